/*
 * Holds one trip deposit row. Its accessors reuse field names from the draft payment holder, so
 * the stored field often differs from the accessor name.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_setoran_perjalanan extends Activity {
	private int id;
	private int imageNumber;
	/**
	 * Written by setKodenota and read by getKodenota, so this field holds the note code.
	 */
	private String faktur;
	private String tanggal;
	private String status;
	private String total;
	/**
	 * Holds the cheque/BG number through setNoCekBG and getNocekBG; note that the two names are
	 * capitalised differently.
	 */
	private String terbayar;
	/**
	 * Holds the due date through setTglJatuhTempo and getTglJatuhTempo.
	 */
	private String sisabayar;
	/**
	 * Starts false, and only setTelahUpdate changes it.
	 */
	private boolean telahupdate;
	private int temp;

	boolean value;

	public void setSelected(boolean cek) {
		value = cek;
	}

	public boolean getSelected() {
		return value;
	}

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

	public void setKodenota(String nama) {
		this.faktur = nama;
	}

	public String getKodenota() {
		return faktur;
	}

	public void setTanggal(String harga) {
		this.tanggal = harga;
	}

	public String getTanggal() {
		return tanggal;
	}

	public void setStatus(String kode) {
		this.status = kode;
	}

	public String getStatus() {
		return status;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTotal() {
		return total;
	}

	public void setNoCekBG(String temp) {
		this.terbayar = temp;
	}

	public String getNocekBG() {
		return terbayar;
	}

	public void setTglJatuhTempo(String sisa) {
		this.sisabayar = sisa;
	}

	public String getTglJatuhTempo() {
		return sisabayar;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public int getTemp() {
		return this.temp;
	}

	public void setTelahUpdate(boolean temp) {
		this.telahupdate = temp;
	}

	public boolean getTelahUpdate() {
		return this.telahupdate;
	}
}
