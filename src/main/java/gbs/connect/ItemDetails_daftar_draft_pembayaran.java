/*
 * Holds the values of one draft payment row in private fields. Each setter writes a field and its
 * paired getter reads it back, with no conversion or checking, so whatever string or number is
 * stored comes back unchanged. Amounts such as total, paid and remaining are kept as strings, not
 * numbers.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_draft_pembayaran extends Activity{
	private int id;
	private int imageNumber;
	private String faktur;
	private String tanggal;
	private String status;
	private String total;
    private String terbayar;
    private String sisabayar;
    /**
     * Starts false, and only setTelahUpdate changes it.
     */
    private boolean telahupdate;
    /**
     * Plain integer slot read back by getTemp; nothing in this class gives its values a meaning.
     */
    private int temp;
    
    /**
     * Selection flag written by setSelected and read by getSelected; it is false until setSelected
     * is called.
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
    public void setTemp(int temp){
    	this.temp=temp;
    }
    public int getTemp(){
    	return this.temp;
    }
    public void setTelahUpdate(boolean temp){
    	this.telahupdate=temp;
    }
    public boolean getTelahUpdate(){
    	return this.telahupdate;
    }
}
