/*
 * Plain holder for one order-summary line; every value except id is kept as a string exactly as
 * set, so callers parse quantity and prices themselves if they need numbers.
 */
package gbs.connect;

/**
 * Holds one line of the order summary: product, quantity, unit price and line total as shown.
 */
public class ItemDetails_daftar_pesanan {
	private int id;
	private String nama;
	private String kode;
	private String jumlah;
	private String harga;
	/**
	 * Stored as given; nothing here derives it from jumlah and harga or checks that it matches
	 * them.
	 */
	private String hargaTotal;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNama() {
		return nama;
	}
	public void setNama(String nama) {
		this.nama = nama;
	}
	public String getKode() {
		return kode;
	}
	public void setKode(String kode) {
		this.kode = kode;
	}
	public String getJumlah() {
		return jumlah;
	}
	public void setJumlah(String jumlah) {
		this.jumlah = jumlah;
	}
	public String getHarga() {
		return harga;
	}
	public void setHarga(String harga) {
		this.harga = harga;
	}
	public String getHargaTotal() {
		return hargaTotal;
	}
	public void setHargaTotal(String hargaTotal) {
		this.hargaTotal = hargaTotal;
	}
}
