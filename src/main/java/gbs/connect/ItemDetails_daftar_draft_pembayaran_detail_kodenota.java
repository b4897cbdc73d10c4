/*
 * Holds one payment detail row keyed by kodenota, storing and returning each value through getter
 * and setter pairs without conversion. Unlike the other draft payment holders, its string fields
 * start as empty strings, so a getter called before its setter returns "" rather than null.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_draft_pembayaran_detail_kodenota extends Activity{
	private int id;
	/**
	 * Backs isSelected and setSelected. The field check is a second, independent flag behind
	 * setCek and getCek.
	 */
	private boolean selected;
	private int imageNumber;
	private String kodenota="";
	private String tanggal="";
	private String status="";
	/**
	 * The fields total, terbayar and sisabayar back the invoice value, payment type and allocation
	 * accessors, in that order, so the field names do not match their accessors.
	 */
	private String total="";
    private String terbayar="";
    private String sisabayar="";
    private boolean check=false;
    private int temp;
    
    boolean value;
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
        this.kodenota = nama;
    }
    public String getKodenota() {
        return kodenota;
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
    public void setNilaiFaktur(String total) {
        this.total = total;
    }
    public String getNilaiFaktur() {
        return total;
    }
    public void setJenisPembayaran(String temp) {
        this.terbayar = temp;
    }
    public String getJenisPembayaran() {
        return terbayar;
    }  
    public void setAlokasi(String sisa) {
        this.sisabayar = sisa;
    }
    public String getAlokasi() {
        return sisabayar;
    }
    public void setTemp(int temp){
    	this.temp=temp;
    }
    public int getTemp(){
    	return this.temp;
    }
    public void setCek(boolean cek){
    	this.check=cek;
    }
    public boolean getCek(){
    	return this.check;
    }
    public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
