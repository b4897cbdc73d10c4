/*
 * Holds one entry's values behind getters and setters that do no checking. It extends Activity
 * without overriding any lifecycle method. The field names differ from the accessor names:
 * KodeBarang is stored in faktur, NamaBarang in tanggal, Harga in status, Satuan in total, and
 * Jumlah in terbayar. Unset fields read back as null, 0 or false.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetailsList_daftar_aktivitas_so extends Activity {
	
	/**
	 * Selection flag behind setSelected and getSelected. It is package-private, so code in the
	 * same package can also reach it directly.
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
	
	public void setKodeBarang(String kdbrng) {
		this.faktur = kdbrng;
	}
	
	public String getKodeBarang() {
		return this.faktur;
	}
	
	public void setNamaBarang(String arena) {
		this.tanggal = arena;
	}
	
	public String getNamaBarang() {
		return this.tanggal;
	}
	
	public void setHarga(String hrg) {
		this.status = hrg;
	}		
	
	public String getHarga() {
		return this.status;
	}
	
	public void setSatuan(String stn) {
		this.total = stn;
	}		
	
	public String getSatuan() {
		return this.total;
	}
	
	/**
	 * The setter paired with getJumlah; callers must use this exact name.
	 */
	public void serJumlah(String jml) {		
		this.terbayar=jml;
	}
	
	public String getJumlah() {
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
