package gbs.connect;

/**
 * Holds one product row of the order and price lists: code, name, price, unit and unit ratio.
 */
public class ItemDetails_daftar_chat {
	private int id;
	private String kode;
	private String nama;
	private String harga;
	private String satuan;
	private String rasio;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getKode() {
		return kode;
	}
	public void setKode(String kode) {
		this.kode = kode;
	}
	public String getNama() {
		return nama;
	}
	public void setNama(String nama) {
		this.nama = nama;
	}
	public String getHarga() {
		return harga;
	}
	public void setHarga(String harga) {
		this.harga = harga;
	}
	public String getSatuan() {
		return satuan;
	}
	public void setSatuan(String satuan) {
		this.satuan = satuan;
	}
	public String getRasio() {
		return rasio;
	}
	public void setRasio(String rasio) {
		this.rasio = rasio;
	}
}
