/*
 * Holds one draft payment detail row. Its getters and setters store and return values unchanged,
 * but three of the pairs reuse fields named for other things.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_draft_pembayaran_detail extends Activity{
	private int id;
	private int imageNumber;
	private String faktur;
	private String tanggal;
	private String status;
	/**
	 * Holds the invoice value: setNilaiFaktur writes it and getNilaiFaktur reads it, so the field
	 * name total does not match its accessors.
	 */
	private String total;
    /**
     * Holds the payment type through setJenisPembayaran and getJenisPembayaran, despite the field
     * name.
     */
    private String terbayar;
    /**
     * Holds the allocation through setAlokasi and getAlokasi, despite the field name.
     */
    private String sisabayar;
    private int temp;
    
    /**
     * Selection flag that starts false and changes only through setSelected.
     */
    boolean value;
	public void setSelected(boolean cek){
		value= cek;
	}
	public boolean getSelected(){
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
}
