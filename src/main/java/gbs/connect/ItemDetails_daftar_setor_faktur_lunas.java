/*
 * Holds one fully paid invoice row for deposit, storing each value through getter and setter pairs
 * without conversion. Besides the same fields as the draft payment holder, it carries a delivery
 * date in tgl_deliver.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_setor_faktur_lunas extends Activity {
	private int id;
	private int imageNumber;
	private String faktur;
	private String tanggal;
	private String status;
	/**
	 * Amounts are kept as strings exactly as given; no parsing or formatting happens in this
	 * class.
	 */
	private String total;
	private String terbayar;
	private String sisabayar;
	private int temp;
	/**
	 * Starts null until setTglDeliver is called.
	 */
	private String tgl_deliver;
	
	/**
	 * Selection flag behind setSelected and getSelected; it starts false.
	 */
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

	public void setFaktur(String nama) {
		this.faktur = nama;
	}

	public String getFaktur() {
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

	public void setTerbayar(String temp) {
		this.terbayar = temp;
	}

	public String getTerbayar() {
		return terbayar;
	}

	public void setSisaBayar(String sisa) {
		this.sisabayar = sisa;
	}

	public String getSisaBayar() {
		return sisabayar;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public int getTemp() {
		return this.temp;
	}
	
	public void setTglDeliver(String dt){
		tgl_deliver=dt;
	}
	
	public String getTglDeliver(){
		return tgl_deliver;
	}
}
