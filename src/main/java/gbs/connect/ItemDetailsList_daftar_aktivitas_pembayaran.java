/*
 * Holds one entry's values in private fields behind paired getters and setters, plus a selection
 * flag, an id, an image number and an updated flag. It extends Activity but overrides no lifecycle
 * method, so all its state comes through these setters. The setters do no checking or conversion:
 * strings are stored as given, and unset fields read back as null, 0 or false.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetailsList_daftar_aktivitas_pembayaran extends Activity {
	
	/**
	 * Selection flag behind setSelected and getSelected. It is package-private, so code in the
	 * same package can also read or set it directly.
	 */
	boolean value;
	private String faktur;
	private String tanggal;
	private String status;
	private String total;	
	private String terbayar;
	private String sisabayar;
	private String outstanding;
	private int id;
	private int temp;
	private int imageNumber;
	private boolean telahupdate;
	
	public void setSelected(boolean mselected) {
		value = mselected;
	}
	
	public boolean getSelected() {
		return value;
	}	
	
	public int getImage() {
		return imageNumber;
	}
	
	public void setImage(int number) {
		this.imageNumber = number;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setFaktur(String no_faktur) {
		this.faktur = no_faktur;
	}
	
	public String getFaktur() {
		return this.faktur;
	}
	
	public void setTanggal(String tgl) {
		this.tanggal = tgl;
	}
	
	public String getTanggal() {
		return this.tanggal;
	}
	
	public void setStatus(String stts) {
		this.status = stts;
	}		
	
	public String getStatus() {
		return this.status;
	}
	
	public void setTotal(String ttl) {
		this.total = ttl;
	}		
	
	public String getTotal() {
		return this.total;
	}
	
	public void setTerbayar(String terbyr) {		
		this.terbayar=terbyr;
	}
	
	public String getTerbayar() {
		return this.terbayar;
	}
	
	public void setSisaBayar(String sisa) {		
		this.sisabayar=sisa;
	}
	
	public String getSisaBayar() {
		return this.sisabayar;
	}
	
	public void setOutstanding(String otstnding) {		
		this.outstanding=otstnding;
	}
	
	public String getOutstanding() {
		return this.outstanding;
	}
	
	public void setTemp(int tmp) {		
		this.temp=tmp;
	}
	
	public int getTemp() {
		return this.temp;
	}
	
	public void setTelahUpdate(boolean tlh) {
		this.telahupdate = tlh;
	}
	
	public boolean getTelahUpdate() {
		return this.telahupdate;
	}	
}
