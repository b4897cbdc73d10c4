package gbs.connect;

/**
 * One sold line of a van sale: product code and name, quantity sold and unit price.
 */
public class Barang_terjual_kanvas {
	private String kode;
	private String nama;
	private int terjual;
	private double hargaSatuan;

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
	public int getTerjual() {
		return terjual;
	}
	public void setTerjual(int terjual) {
		this.terjual = terjual;
	}
	public double getHargaSatuan() {
		return hargaSatuan;
	}
	public void setHargaSatuan(double hargaSatuan) {
		this.hargaSatuan = hargaSatuan;
	}
}
