/*
 * Holds one visited-customer row. Its three status flags are set from integers, where 0 means
 * false and any other value, including negatives, means true.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_pelanggan_yang_dikunjungi extends Activity {
	private int id;
	private int imageNumber;
	private String nama;
	/**
	 * Backs setAlamat and getAlamat, so this field holds the address.
	 */
	private String pemilik;
	private String kode_pelanggan;
	private boolean offline;
	private boolean gagalkunjung;
	private boolean sisipan;
	/**
	 * Starts null until setAlasan is called, as do nama, pemilik and kode_pelanggan.
	 */
	private String alasan;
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
		this.nama = nama;
	}
	public String getNama() {
		return nama;
	}
	public void setAlamat(String pemilik) {
		this.pemilik = pemilik;
	}
	public String getAlamat() {
		return pemilik;
	}
	/**
	 * For example, 1 or -1 both set the flag to true, and only 0 clears it; setSisipan and
	 * setOffline follow the same rule.
	 */
	public void setGagalkunjung(int stat){
		if(stat==0)
			this.gagalkunjung=false;
		else
			this.gagalkunjung=true;
	}
	public boolean getGagalkunjung(){
		return this.gagalkunjung;
	}
	public void setSisipan(int stat){
		if(stat==0)
			this.sisipan=false;
		else
			this.sisipan=true;
	}
	public boolean getSisipan(){
		return this.sisipan;
	}
	public void setOffline(int stat){
		if(stat==0)
			this.offline=false;
		else
			this.offline=true;
	}
	public boolean getOffline(){
		return this.offline;
	}
	public void setAlasan(String alasan){
		this.alasan=alasan;
	}
	public String getAlasan(){
		return this.alasan;
	}
	public void setKodePelanggan(String kode){
		kode_pelanggan=kode;
	}
	public String getKodePelanggan(){
		return kode_pelanggan;
	}
}
