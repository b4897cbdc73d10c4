/*
 * Holds one unvisited-customer row with the same integer-to-flag setters as the visited list, plus
 * a kodenota value.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi extends Activity {
	private int id;
	private int imageNumber;
	private String nama;
	/**
	 * Backs setAlamat and getAlamat, so this field holds the address.
	 */
	private String pemilik;
	private boolean offline;
	private boolean gagalkunjung;
	private boolean sisipan;
	/**
	 * These three strings start empty, so their getters return "" before any setter runs, while
	 * nama and pemilik start null.
	 */
	private String alasan="";
	private String kodepelanggan="";
	private String kodenota="";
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
	 * Only 0 gives false; any other integer, for example 3, gives true. setSisipan and setOffline
	 * follow the same rule.
	 */
	public void setGagalkunjung(int stat){
		if(stat==0)
			gagalkunjung=false;
		else
			gagalkunjung=true;
	}
	public boolean getGagalkunjung(){
		return gagalkunjung;
	}
	public void setSisipan(int stat){
		if(stat==0)
			sisipan=false;
		else
			sisipan=true;
	}
	public boolean getSisipan(){
		return sisipan;
	}
	public void setOffline(int stat){
		if(stat==0)
			offline=false;
		else
			offline=true;
	}
	public boolean getOffline(){
		return offline;
	}
	public void setAlasan(String alasan){
		this.alasan=alasan;
	}
	public String getAlasan(){
		return alasan;
	}
	public void setKodePelanggan(String kode){
		kodepelanggan=kode;
	}
	public String getKodePelanggan(){
		return kodepelanggan;
	}
	public void setKodenota(String kode){
		kodenota=kode;
	}
	public String getKodenota(){
		return kodenota;
	}
}
