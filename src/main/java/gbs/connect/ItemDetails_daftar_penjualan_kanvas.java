/*
 * Holds one canvas-sale item row: code, name, warehouse and note codes, stock figures, quantity
 * sold and unit price. Each value is stored and returned unchanged by its setter and getter.
 */
package gbs.connect;

import android.app.Activity;

public class ItemDetails_daftar_penjualan_kanvas extends Activity{
	private int id;
	private int imageNumber;
	private String kode;
	private String nama;
	/**
	 * Stock values are plain ints with no range checks, and nothing in this class compares terjual
	 * against stokaktif or stoklimit.
	 */
	private int stokaktif;
	private int stoklimit;
	/**
	 * Starts at 0, and the unit price starts at 0.0, so an item that was never given a sale count
	 * or price reads as zero.
	 */
	private int terjual=0;
	private String kodegudang;
	private String kodenota;
	private double hargaSatuan=0.0;
	public void setId(int id){
		this.id=id;
	}
	public void setImage(int image){
		this.imageNumber=image;
	}
	public void setKode(String kode){
		this.kode=kode;
	}
	public void setNama(String nama){
		this.nama=nama;
	}
	public void setStokaktif(int stokaktif){
		this.stokaktif=stokaktif;
	}
	public void setStoklimit(int stoklimit){
		this.stoklimit=stoklimit;
	}
	public void setKodenota(String kodenota){
		this.kodenota=kodenota;
	}
	public void setKodegudang(String kodegudang){
		this.kodegudang=kodegudang;
	}
	public void setTerjual(int terjual){
		this.terjual=terjual;
	}
	public void setHargaSatuan(double hargaSatuan){
		this.hargaSatuan=hargaSatuan;
	}
	public int getId(){
		return id;
	}
	public int getImage(){
		return imageNumber;
	}
	public String getKode(){
		return kode;
	}
	public String getNama(){
		return nama;
	}
	public int getStokaktif(){
		return stokaktif;
	}
	public int getStoklimit(){
		return stoklimit;
	}
	public String getKodenota(){
		return kodenota;
	}
	public String getKodegudang(){
		return kodegudang;
	}
	public int getTerjual(){
		return terjual;
	}
	public double getHargaSatuan(){
		return hargaSatuan;
	}
}
