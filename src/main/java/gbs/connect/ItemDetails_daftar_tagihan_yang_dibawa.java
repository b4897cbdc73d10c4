/*
 * Holds one carried bill row. Values pass through setters and getters unchanged, and amounts are
 * kept as strings.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_tagihan_yang_dibawa extends Activity{
	private int id;
	private int imageNumber;
	/**
	 * Written by setNama and read by getNama, so the name accessors carry the note code.
	 */
	private String kodenota;
	private String tanggal;
	private String terbayar;
	private String totalbayar;
	private String sisabayar;
	/**
	 * Written by setminus and read by getminus; it starts false.
	 */
	private boolean status;
	/**
	 * Starts null until setPelanggan is called.
	 */
	private String pelanggan;
    public int getImage() {
		return imageNumber;
	}
	public void setImage(int imageNumber) {
		this.imageNumber = imageNumber;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNama(String nama) {
		this.kodenota = nama;
	}
	public String getNama() {
		return kodenota;
	}
	public void setTanggal(String tanggal) {
		this.tanggal = tanggal;
	}
	public String getTanggal() {
		return tanggal;
	}
	public void setTerbayar(String ter) {
		this.terbayar = ter;
	}
	public String getTerbayar() {
		return terbayar;
	}
	public void setTotalbayar(String tot) {
		this.totalbayar = tot;
	}
	public String getTotalbayar() {
		return totalbayar;
	}
	public void setSisabayar(String sis) {
		this.sisabayar = sis;
	}
	public String getSisabayar() {
		return sisabayar;
	}
	public void setminus(boolean sis) {
		this.status = sis;
	}
	public boolean getminus() {
		return status;
	}
	public void setPelanggan(String sis) {
		this.pelanggan = sis;
	}
	public String getPelanggan() {
		return pelanggan;
	}
}
