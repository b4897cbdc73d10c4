package gbs.connect;

/**
 * One customer in the activity log's payment list: name and customer code.
 */
public class ItemDetails_daftar_pelanggan_aktivitas_pembayaran {
	private String nama;
	private String kodePelanggan;

	public String getNama() {
		return nama;
	}
	public void setNama(String nama) {
		this.nama = nama;
	}
	public String getKodePelanggan() {
		return kodePelanggan;
	}
	public void setKodePelanggan(String kodePelanggan) {
		this.kodePelanggan = kodePelanggan;
	}
}
