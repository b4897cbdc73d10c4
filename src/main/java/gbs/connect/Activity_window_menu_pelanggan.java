/*
 * Runs the per-customer menu that a salesman sees after checking in at a customer. onCreate reads
 * the customer and trip context from the intent extras and opens the local SQLite store. It loads
 * the remote database name, records the check-in time remotely and locally, and saves the current
 * module and customer in tb_setting. It then wires one click handler per menu tile. Each handler
 * first looks for matching rows in a local table, or in the remote SQL Server connection, and
 * either starts a sub-screen with request code 1122 or shows an information dialog built in
 * onCreateDialog. A side menu is toggled through the posisi_menu and posisi_window flags, which
 * onKeyDown also reads. Checking out through the exit dialog writes the checkout time, finishes
 * the activity, clears the module position and sets MemoriSementara.aktif_sinkron back to true
 * after onCreate had set it to false.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps the customer context received from the intent extras in string fields and forwards the
 * same keys to each sub-screen it opens, so changing one extra key means changing every bundle
 * built below.
 */
public class Activity_window_menu_pelanggan extends Activity {
	
	/**
	 * Filled by the canvas-sale tile just before Activity_penjualan_kanvas starts; the list
	 * travels through this static field, not through the intent. Each click replaces it with a new
	 * list, so rows never pile up across clicks, and a failed query leaves it empty or partly
	 * filled.
	 */
	public static ArrayList<ItemDetails_daftar_penjualan_kanvas> listkanvas;
	
	private RelativeLayout relative_tombol_pembayaran,relative_tombol_pemesanan,relative_tombol_penjualan_kanvas,relative_tombol_tukar_tanda_terima,
	relative_tombol_info_pelanggan, relative_tombol_daftar_tagihan,relative_tombol_menu,relative_tombol_check_out,relative_tombol_tabel_pembayaran,relative_tombol_tabel_pemesanan,relative_tombol_survey,relative_tombol_tabel_pembayaran_detail,
	relative_tombol_tabel_penjualan_kanvas,relative_tombol_penjualan_kanvasX;
	
	Button btn_tabel_pembayaran;
	Button btn_tabel_pemesanan;
	
	private ImageView tombol_pembayaran_nota, tombol_pemesanan, tombol_penjualan_kanvas, tombol_setoran_perjalanan,tombol_tukar_tt,
	tombol_daftar_tagihan,tombol_logout;
	
	private ImageView gbr_pemesanan;
	
	

	/**
	 * All of these come from the intent extras in onCreate except tmplatitude and tmplongitude,
	 * which only baca_latitude_longitude sets. kodenota is the trip code: it keys the
	 * DetailPerjalanan updates and is the noperjalanan parameter in cek_piutang.
	 */
	private String hasil_scan,nama_sales,gudang_sales,kode_sales,perusahaan_aktif,grup_brg_aktif,latitude,longitude,kodenota,tmplatitude,tmplongitude,kode_gudang,kode_pelangganaktif;
	
	
	private TextView text_nama_saless,text_gudang_saless,text_nama_pelanggan;
	
	
	/**
	 * Opened in onCreate, reopened in onResume when isBuka reports it closed, and closed in
	 * onDestroy; the handlers query its mDb directly, so every use must fall inside that window.
	 */
	private database_TOTAL datasource;
	
	
	/**
	 * anim_naik and anim_turun are built with identical parameters in onCreate, so the two groups
	 * of tiles in animasi_home move the same way despite the names.
	 */
	TranslateAnimation anim_naik;
	TranslateAnimation anim_turun;
	
	
	/**
	 * Held so CekKoneksiInternet can reach the connectivity service; it is the activity itself.
	 */
	Context context=this;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Replaces the process-wide default handler, so it also receives uncaught exceptions from
		// other threads, including the FTP upload thread started from the options menu.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		
		setContentView(R.layout.menu_fungsional_pelanggan);
		
		// Every findViewById must finish before animasi_home and the listener setup below, which
		// dereference these fields without null checks.
		relative_tombol_pembayaran = (RelativeLayout) findViewById(R.id.relative_tombol_pembayaran);
		relative_tombol_pemesanan = (RelativeLayout) findViewById(R.id.relative_tombol_pemesanan);
		relative_tombol_penjualan_kanvas = (RelativeLayout) findViewById(R.id.relative_tombol_penjualan_kanvas);
		// The field names and the view ids disagree here: this field gets the view with id
		// relative_tombol_setoran_perjalanan, and relative_tombol_info_pelanggan gets
		// relative_tombol_tukar_tt. The handlers go by field, so keep layout ids and these lines
		// in step when editing either.
		relative_tombol_tukar_tanda_terima = (RelativeLayout) findViewById(R.id.relative_tombol_setoran_perjalanan);
		relative_tombol_info_pelanggan = (RelativeLayout) findViewById(R.id.relative_tombol_tukar_tt);
		relative_tombol_daftar_tagihan = (RelativeLayout) findViewById(R.id.relative_tombol_daftar_tagihan);
		
		relative_tombol_menu = (RelativeLayout) findViewById(R.id.relative_tombol_menu);
		
		relative_tombol_survey = (RelativeLayout) findViewById(R.id.relative_tombol_survey);
		
		relative_tombol_penjualan_kanvasX = (RelativeLayout) findViewById(R.id.relative_tombol_penjualan_kanvasX);
		
		relative_tombol_tabel_pembayaran = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_pembayaran);
		relative_tombol_tabel_pemesanan = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_pemesanan);
		
		// The checkout tile is the view with id relative_tombol_logout; its handler only opens the
		// exit dialog.
		relative_tombol_check_out = (RelativeLayout) findViewById(R.id.relative_tombol_logout);
		
		relative_tombol_tabel_pembayaran_detail = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_pembayaran_detail);
		
		relative_tombol_tabel_penjualan_kanvas = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_penjualan_kanvas);
		
		tombol_pembayaran_nota = (ImageView) findViewById(R.id.img_tombol_pembayaran);
		tombol_pemesanan = (ImageView) findViewById(R.id.img_tombol_setoran);
		tombol_penjualan_kanvas = (ImageView) findViewById(R.id.img_tombol_posisi);
		
		tombol_setoran_perjalanan = (ImageView) findViewById(R.id.img_tombol_pembayaran_nota);
		tombol_tukar_tt = (ImageView) findViewById(R.id.img_tombol_penagihan);
		tombol_daftar_tagihan = (ImageView) findViewById(R.id.img_tombol_info_sales);
		tombol_logout = (ImageView) findViewById(R.id.img_btn_logout);
		// frame_utama is the main content, which the menu toggle shifts sideways; frame_menu is
		// the side menu shown or hidden beside it.
		frame_utama = (FrameLayout) findViewById(R.id.frame_utama);
		frame_menu = (FrameLayout) findViewById(R.id.frame_menu);
		gbr_pemesanan = (ImageView) findViewById(R.id.imageView2);
		
		btn_tabel_pembayaran= (Button) findViewById(R.id.Button01_search);
		btn_tabel_pemesanan= (Button) findViewById(R.id.button1_kiri);
		
		
		// Arguments are fromX, toX, fromY, toY: the view starts 60 px below its place and settles
		// at 0, with the overshoot interpolator carrying it briefly past that before returning,
		// over 1300 ms.
		anim_naik = new TranslateAnimation(0.0f, 0.0f, 60, 0.0f);
		anim_naik.setInterpolator(new OvershootInterpolator()); 
		anim_naik.setDuration(1300);
		
		anim_turun = new TranslateAnimation(0.0f, 0.0f, 60, 0.0f);
		anim_turun.setInterpolator(new OvershootInterpolator()); 
		anim_turun.setDuration(1300);
		
		
		
		// Must run after the views are bound and both animations exist, since it attaches
		// anim_naik and anim_turun to the tiles.
		animasi_home();
		
		
		
		Intent activi_komunikasi=getIntent();
		// The caller must supply extras. A missing bundle, or a missing nama_sales, throws a
		// NullPointerException further down, because getExtras and the later toUpperCase are used
		// unchecked.
		Bundle myBundle = activi_komunikasi.getExtras();

        nama_sales = myBundle.getString("nama_sales");
        kode_sales= myBundle.getString("kode_sales");
        hasil_scan= myBundle.getString("hasil_scan");
        gudang_sales= myBundle.getString("gudang_sales");
        kode_gudang= myBundle.getString("kode_gudang");
        kode_pelangganaktif= myBundle.getString("pelanggan_aktif");
        perusahaan_aktif= myBundle.getString("perusahaan_aktif");
        grup_brg_aktif= myBundle.getString("grup_brg_aktif");
        
        // getBoolean yields false when the key is absent, so callers that omit it never get the
        // automatic survey screen.
        boolean status_survey=myBundle.getBoolean("status_survey");
        
        latitude=myBundle.getString("latitude");
        longitude=myBundle.getString("longitude");
        kodenota=myBundle.getString("kode_nota");
        
        
        // The store must be open before ambil_db_dan_tampilkan, update_db_checkin and the
        // tb_setting updates below, which all use it right away.
        datasource = new database_TOTAL(this);
    	datasource.open();
        
        
        
        // Loads s_nama, the remote database name, which cek_piutang and baca_latitude_longitude
        // splice into their queries; calling them before this line would put "null" into the table
        // names.
        ambil_db_dan_tampilkan();
        
       
        
        
        // Stays false while this customer screen is open; only the "Ya" button of the checkout
        // dialog sets it back to true.
        MemoriSementara.aktif_sinkron=false;
        // update_db_checkin writes the remote check-in time only with a connected network; the
        // local one is written either way.
        update_db_checkin();
        
        
        // Both tb_setting updates have no WHERE clause, so they overwrite the column in every row
        // of that table.
        update_posisi_modul("modul_menu_pelanggan_barcode");
        update_pelanggan_terakhir(kode_pelangganaktif);
       
        
        
        text_nama_saless=(TextView) findViewById(R.id.text_nama_sales);
        text_gudang_saless=(TextView) findViewById(R.id.text_gudang_sales);
        text_nama_pelanggan=(TextView) findViewById(R.id.text_nama_pelanggan);
        
        text_nama_saless.setText(nama_sales.toUpperCase());
        text_gudang_saless.setText(gudang_sales);
        text_nama_pelanggan.setText(perusahaan_aktif);
        
        
        
        
        // When the caller asks for a survey, the survey screen opens at once on top of this menu.
        // The listeners below are still registered, so the menu works once that screen returns.
        if(status_survey==true){
        
        Intent window_daftar_survey=new Intent(Activity_window_menu_pelanggan.this, Activity_survey_pelanggan.class);
        Bundle myBundle1 = new Bundle();
        
        myBundle1.putString("nama_sales",nama_sales); 
    	myBundle1.putString("kode_sales",kode_sales); 
    	myBundle1.putString("gudang_sales",gudang_sales); 
    	myBundle1.putString("hasil_scan",hasil_scan);
    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		myBundle1.putString("kode_nota",kodenota);
		
		window_daftar_survey.putExtras(myBundle1);
    	
		// Every sub-screen here uses request code 1122, which onActivityResult does not handle, so
		// results coming back from them are ignored.
		startActivityForResult(window_daftar_survey,  1122);
        }
        
      //-----------------------------------------------------------------------------------------------------------------  
      relative_tombol_pembayaran.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				menupembayaran();
			}
		});
      
      //----------------------------------------------------------------------------------------------------------------
      gbr_pemesanan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Orders are blocked only when both checks fail. For example, a bill whose due
				// date is before today, with a remaining amount of "Rp 150,000", makes lebihx true
				// and cek_pelunasan false, so the dialog shows. With the same bill fully paid
				// (total 0), cek_pelunasan is true and the order screen opens.
				boolean lebihx=false;
				lebihx=cek_lebih_tanggal_jatuh_tempo();
				
				if(lebihx==true&& cek_pelunasan()==false){
					
					showDialog(DIALOG_SO_GAGAL);
					
				}else{
					
				Intent window_pemesanan=new Intent(Activity_window_menu_pelanggan.this, Activity_window_menu_pelanggan_pemesanan_baru.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
				window_pemesanan.putExtras(myBundle1);
		    	
				startActivityForResult(window_pemesanan,  1122);
			}
			}
		});
        
      
      //--------------------------------------------------------------------------------------------------------------  
      relative_tombol_penjualan_kanvasX.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// A fresh list on every click, so the next screen sees only the rows read by this
				// click.
				listkanvas=new ArrayList<ItemDetails_daftar_penjualan_kanvas>();
				
				try {
					// Runs on the UI thread over the remote connection, for at most 5 s. The sales
					// filter is the logged-in salesman. Only rows with nonzero stock from the
					// transfer's source warehouse are kept. The LIKE lets one transfer row match
					// every variant whose code it contains.
					String sql=" select dt.KodeNota,pv.kode,pv.keterangan, st.StokAktif,st.StokLimit, st.Gudang,dt.HrgSatuan from"
							+ " MasterTransfer mt, detailtransfer dt, ProductVariant pv, Stok st where " 
							+ " mt.sales=? and dt.KodeNota=mt.KodeNota and dt.brg like '%'+pv.kode+'%' and pv.aktif=1 and st.Brg=dt.brg and st.StokAktif<>0 and dt.AsalGudang=st.Gudang order by pv.kode ASC";
					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(sql);
					stmt.setQueryTimeout(5);
					stmt.setString(1, kode_sales);
					ResultSet rs = stmt.executeQuery();
					// i becomes each item's id, its 0-based position in the pv.kode order of the
					// result.
					int i=0;
					while (rs.next()){
						Log.w("Data:", rs.getString(3));
						ItemDetails_daftar_penjualan_kanvas kanvas=new ItemDetails_daftar_penjualan_kanvas();
						kanvas.setId(i);
						kanvas.setKodenota(rs.getString(1));
						kanvas.setKode(rs.getString(2));
						kanvas.setNama(rs.getString(3));
						// JDBC getInt and getDouble return 0 for SQL NULL, so a missing limit or
						// price arrives as zero rather than failing.
						kanvas.setStokaktif(rs.getInt(4));
						kanvas.setStoklimit(rs.getInt(5));
						kanvas.setKodegudang(rs.getString(6));
						kanvas.setHargaSatuan(rs.getDouble(7));
						listkanvas.add(kanvas);
						i=i+1;
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				
				
				
				// The product rows are not in this bundle; the canvas-sale screen gets them only
				// through listkanvas.
				Intent window_penjualan=new Intent(Activity_window_menu_pelanggan.this, Activity_penjualan_kanvas.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales);
		    	myBundle1.putString("kode_gudang",kode_gudang);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);	
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);	
		    	myBundle1.putString("kode_nota",kodenota);
		    	
		    	window_penjualan.putExtras(myBundle1);
		    	
				startActivityForResult(window_penjualan,  1122);
			}
		});
      //----------------------------------------------------------------------------------------------------------------  
      relative_tombol_penjualan_kanvas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// This tile starts Activity_window_menu_pelanggan_pemesanan with no due-date or
				// payment check, unlike the image handler above that leads to the new-order
				// screen.
				Intent window_pemesanan=new Intent(Activity_window_menu_pelanggan.this, Activity_window_menu_pelanggan_pemesanan.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
				window_pemesanan.putExtras(myBundle1);
		    	
				startActivityForResult(window_pemesanan,  1122);
							}
		});
      
      //----------------------------------------------------------------------------------------------------------------  
      relative_tombol_tukar_tanda_terima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Cursor curx = datasource.mDb.rawQuery("select faktur,tanggal_terakhir_pembayaran,nilai_faktur,terbayar,sisa_bayar from tb_draft_pembayaran_akumulasi", null);
		        if(curx!=null){
		        while(curx.moveToNext()){
		      	  
		      	  Log.i("", "faktur:"+curx.getString(0));
		  			Log.i("", "tgl:"+curx.getString(1));
		  			Log.i("", "nil:"+curx.getString(2));
		  			
		  			Log.i("", "terbayar:"+curx.getString(3));
		  			Log.i("", "sisa:"+curx.getString(4));
		  		
		        }
		        }
		        
		        
		        // stat turns true on the first row for this customer; tukar tanda terima opens
		        // only when tb_draft_pembayaran_akumulasi holds at least one row for the active
		        // customer.
		        boolean stat=false;
				Cursor cur = datasource.mDb.rawQuery("select faktur,tanggal_terakhir_pembayaran,nilai_faktur,terbayar,sisa_bayar from tb_draft_pembayaran_akumulasi where pelanggan=? ", new String[]{kode_pelangganaktif});
		        if(cur!=null){
		        while(cur.moveToNext()){
		      	  stat=true;
		      		
		        }
		        }
		        
		        if(stat==true){
		        Intent window_pemesanan=new Intent(Activity_window_menu_pelanggan.this, Activity_window_menu_pelanggan_tukar_tanda_terima.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
				window_pemesanan.putExtras(myBundle1);
		    	
				startActivityForResult(window_pemesanan,  1122);
		        }else
		        	showDialog(DIALOG_TT_GAGAL);
			}
		});
      
      //-------------------------------------------------------------------------------------------------------------
      relative_tombol_info_pelanggan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Customer info has no precondition and always opens.
				Intent window_info_pelanggan=new Intent(Activity_window_menu_pelanggan.this, Activity_info_pelanggan_data_pelanggan.class);
		        
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
		    	window_info_pelanggan.putExtras(myBundle1);
				startActivityForResult(window_info_pelanggan,  1122);
				
				
				
			}
		});
      //-------------------------------------------------------------------------------------------------------------
      relative_tombol_survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The check is global: one question in tb_question with a matching tb_kolom row
				// enables the survey for any customer, since the query does not filter by
				// customer.
				boolean stat_survey=false;
				Cursor cur_survey = datasource.mDb.rawQuery("select q.kode,q.keterangan,k.nama,k.question,k.tipe,k.nomor,k.sizes " +
						" from  tb_question q, tb_kolom k  where q.kode=k.question  order by kode,k.nomor", null);
		        if(cur_survey!=null){
		        while(cur_survey.moveToNext()){
		        	stat_survey=true;
		      	  
		        }
		        }
				
		        if(stat_survey==true){
				Intent window_daftar_survey=new Intent(Activity_window_menu_pelanggan.this, Activity_survey_pelanggan.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("gudang_sales",gudang_sales); 
		    	myBundle1.putString("hasil_scan",hasil_scan);
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
		    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
		    	window_daftar_survey.putExtras(myBundle1);
		    	
				startActivityForResult(window_daftar_survey,  1122);
		        }else
		        	showDialog(DIALOG_SURVEY_GAGAL);
			}
		});
      //-------------------------------------------------------------------------------------------------------------
      relative_tombol_daftar_tagihan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			  
				// The bill list opens only when tb_data_penagihan has at least one row for this
				// customer. Its bundle below carries just four extras, fewer than the other
				// screens get.
				boolean stat=false;
				Cursor cur = datasource.mDb.rawQuery("select * from tb_data_penagihan where pelanggan=? ", new String[]{kode_pelangganaktif});
		        if(cur!=null){
		        while(cur.moveToNext()){
		      	  stat=true;
		      	  		
		        }
		        }
			  
			  if(stat==true){
			Intent window_daftar_tagihan=new Intent(Activity_window_menu_pelanggan.this, Activity_daftar_tagihan_yang_dibawa_cust.class);
		        Bundle myBundle1 = new Bundle();
		        
		        myBundle1.putString("nama_sales",nama_sales); 
		    	myBundle1.putString("kode_sales",kode_sales); 
		    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
		    	myBundle1.putString("kode_nota",kodenota);
		    	
		    	window_daftar_tagihan.putExtras(myBundle1);
		    	
				startActivityForResult(window_daftar_tagihan,  1122);
			  }else
				  showDialog(DIALOG_TAGIHAN_GAGAL);
			}
		});
      //----------------------------------------------------------------------------------------------------------------
      relative_tombol_tabel_pembayaran.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				  // The payment table opens only when tb_draft_pembayaran has a row for this
				  // customer. The payment-detail tile further down runs the same query and shows
				  // the same failure dialog.
				  boolean ada_record=false;
                  String query="select kodenota,perusahaan_aktif,tanggal_pembayaran,jenis_pembayaran,nilai_faktur,terbayar,no_bank,no_cek_bank,no_voucher,nilai_voucher,faktur, outstanding from tb_draft_pembayaran where pelanggan=?";
                  Cursor cur = datasource.mDb.rawQuery(query, new String[]{kode_pelangganaktif});
          		  if(cur!=null){
          		  while(cur.moveToNext()){
          		  ada_record=true;
          		   }
          		  }
          		   
          		  if(ada_record==true){
				Intent window_posisi = new Intent(Activity_window_menu_pelanggan.this, Activity_tabel_pembayaran_pelangganaktif.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_sales", kode_sales);
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi,  1122);
          		  }else
        			  showDialog(DIALOG_TABELPEMBAYARAN_GAGAL);
					
			}
		});
      
      //----------------------------------------------------------------------------------------------------------------
      relative_tombol_tabel_pemesanan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				  // The order table opens only when tb_draft_pemesanan has a row for this
				  // customer.
				  boolean ada_record=false;
				  String query="select kodenota,tanggal_pemesanan,perusahaan_aktif,kode_barang,nama_barang,jumlah_barang,satuan_barang,harga_barang,total_harga from tb_draft_pemesanan where pelanggan=?";
                  Cursor cur = datasource.mDb.rawQuery(query, new String[]{kode_pelangganaktif});
          		  if(cur!=null){
          		  while(cur.moveToNext()){
          		  ada_record=true;
          		   }
          		  }
          		   
          		  if(ada_record==true){
				Intent window_posisi = new Intent(Activity_window_menu_pelanggan.this, Activity_tabel_pemesanan_pelangganaktif.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_sales", kode_sales);
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi,  1122);
          		  }else
        			  showDialog(DIALOG_PEMESANAN_GAGAL);
					
			}
		});
      //----------------------------------------------------------------------------------------------------------------
      relative_tombol_tabel_pembayaran_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				  boolean ada_record=false;
                  String query="select kodenota,perusahaan_aktif,tanggal_pembayaran,jenis_pembayaran,nilai_faktur,terbayar,no_bank,no_cek_bank,no_voucher,nilai_voucher,faktur, outstanding from tb_draft_pembayaran where pelanggan=?";
                  Cursor cur = datasource.mDb.rawQuery(query, new String[]{kode_pelangganaktif});
          		  if(cur!=null){
          		  while(cur.moveToNext()){
          		  ada_record=true;
          		   }
          		  }
          		   
          		  if(ada_record==true){
				Intent window_posisi = new Intent(Activity_window_menu_pelanggan.this, Activity_tabel_pembayaran_detail_pelangganaktif.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_sales", kode_sales);
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi,  1122);
          		  }else
        			  showDialog(DIALOG_TABELPEMBAYARAN_GAGAL);
					
			}
		});
      //----------------------------------------------------------------------------------------------------------------
      relative_tombol_tabel_penjualan_kanvas.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				  // Draft canvas sales are keyed by kodepelanggan. This bundle also passes
				  // kode_gudang, which the other table screens do not receive.
				  boolean ada_record=false;
                  String query="select kodenotadraf, kodebarang, namabarang, stokaktif, jumlah,satuan from tb_penjualan_kanvas where kodepelanggan=?";
                  Cursor cur = datasource.mDb.rawQuery(query, new String[]{kode_pelangganaktif});
          		  if(cur!=null){
          		  while(cur.moveToNext()){
          		  ada_record=true;
          		   }
          		  }
          		   
          		  if(ada_record==true){
				Intent window_posisi = new Intent(Activity_window_menu_pelanggan.this, Activity_tabel_penjualan_kanvas.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("kode_gudang", kode_gudang);
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi,  1122);
          		  }else
        			  showDialog(DIALOG_PENJUALANKANVAS_GAGAL);
					
			}
		});
      //----------------------------------------------------------------------------------------------------------------
      relative_tombol_check_out.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Checkout itself happens only when the user confirms in the dialog built by
				// createDialogExit.
				showDialog(DIALOG_EXIT);
			}
		});
      
      
      // consume clicks on the side menu so they do not reach the views below
      frame_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
      
      
      relative_tombol_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// posisi_menu 0 means the side menu is closed. Opening attaches only the fade-in
				// to frame_menu, and frame_utama moves to x = -190 through setX. Both flags become
				// 1, so the back key then closes the menu instead of asking to check out.
				if(posisi_menu==0){
				 TranslateAnimation anim = new TranslateAnimation(0, -190, 0, 0);
				 anim.setDuration(700);
				 AnimationSet animSet = new AnimationSet(true);
				 animSet.setFillEnabled(true);
				 animSet.addAnimation(anim);
				 
				 Animation fadeIn = new AlphaAnimation(0, 1);
				 fadeIn.setInterpolator(new DecelerateInterpolator());
				 fadeIn.setDuration(1000);

				 frame_menu.setAnimation(fadeIn);
				 frame_menu.setVisibility(View.VISIBLE);
				 frame_utama.setX(-190);
				 posisi_menu=1;
				posisi_window=1;
				
				}else{
					 // Closing slides frame_utama from -190 back to 0 over 700 ms while the menu
					 // fades out over 500 ms and is set GONE. onKeyDown repeats these same steps
					 // for the back key.
					 TranslateAnimation anim2 = new TranslateAnimation(-190, 0, 0, 0);
					 anim2.setDuration(700);
					 Animation fadeIn = new AlphaAnimation(1, 0);
					 fadeIn.setInterpolator(new DecelerateInterpolator());
					 fadeIn.setDuration(500);

					 frame_utama.setAnimation(anim2);
					  frame_menu.setAnimation(fadeIn);
					 frame_utama.setX(0);
					 frame_menu.setVisibility(View.GONE);
					 
					 posisi_menu=0;
					posisi_window=0;
				}
			}
		});
      
      
	}

	
	/**
	 * Opens the payment screen only when cek_piutang finds at least one open receivable. That
	 * check can block the UI thread for up to the 4 s query timeout when online.
	 */
	public void menupembayaran() {
		boolean ada_piutang=false;
		ada_piutang=cek_piutang();
		if(ada_piutang==true){
		Intent window_pembayaran=new Intent(Activity_window_menu_pelanggan.this, Activity_window_menu_pelanggan_pembayaran.class);
        Bundle myBundle1 = new Bundle();
        
        myBundle1.putString("nama_sales",nama_sales); 
    	myBundle1.putString("kode_sales",kode_sales); 
    	myBundle1.putString("gudang_sales",gudang_sales); 
    	myBundle1.putString("hasil_scan",hasil_scan);
    	myBundle1.putString("pelanggan_aktif",kode_pelangganaktif);
    	myBundle1.putString("perusahaan_aktif",perusahaan_aktif);
    	myBundle1.putString("grup_brg_aktif",grup_brg_aktif);	
    	myBundle1.putString("kode_nota",kodenota);
    	
    	window_pembayaran.putExtras(myBundle1);
    	
		startActivityForResult(window_pembayaran,  1122);
		}else
			showDialog(DIALOG_PEMBAYARAN_GAGAL);
		
	}


	public void update_posisi_modul(String posisi){
		datasource.mDb.execSQL("update tb_setting set posisi_modul=?", new Object[]{posisi});		
	}


	public void update_pelanggan_terakhir(String pel){
		datasource.mDb.execSQL("update tb_setting set pelanggan_akhir=?", new Object[]{pel});		
	}
	
	
	/**
	 * Same overdue test as cek_lebih_tanggal_jatuh_tempo, but without the outer catch or the
	 * empty-string guard. An empty, NULL or unparsable due date therefore throws out of this
	 * method instead of being skipped.
	 */
	public boolean cek_lebih_tanggal_jatuh_temposs(){
		boolean lebih=false;
		 Cursor cur = datasource.mDb.rawQuery("select tgl_jatuh_tempo from tb_data_penagihan where pelanggan=?", new String[]{kode_pelangganaktif});
	        if(cur!=null){
	          Log.i("Sqlite", "tb_so added");
	          while(cur.moveToNext()){
	        	  System.out.println("Hasil: "+cur.getString(0));
	        	 
	        	// Keeps only the text before the first space, so a "yyyy-MM-dd HH:mm:ss" value is
	        	// reduced to its date part before parsing.
	        	String[] dt= cur.getString(0).split(" ");
	        	String dat=dt[0];
	        	 
	        	  Date date = null;
	  		    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	  		    try {
	  		        date = formatter.parse(dat);
	  		        System.out.println(date.getDate());
	  		    } catch (ParseException e) {
	  		        e.printStackTrace();
	  		    }
	  		    
	          Date today = Calendar.getInstance().getTime();
	  		    String tanggal = formatter.format(today);
	  		    try {
	  				today = formatter.parse(tanggal);
	  				System.out.println(today.getDate());
	  			} catch (ParseException e) {
	  				e.printStackTrace();
	  			}
				 
				 if (date.compareTo(today) < 0)
				 {
					 System.out.println("lebih kecil");
				     lebih=true;
				 }else
		                  System.out.println("lebih besar atau sama");
				
	          }
	        }
		
		return lebih;
	}
 
	
	/**
	 * Sums the remaining amounts of this customer's accumulated payment drafts and reports paid
	 * when the total is at most zero. With no rows the total stays 0, so the result is true. A
	 * null cursor, a NULL value or an unparsable amount leaves the result false, the last two
	 * through the catch.
	 */
	public boolean cek_pelunasan(){
		boolean lunas=false;
		
		try{
		 Cursor cur = datasource.mDb.rawQuery("select sisa_bayar from tb_draft_pembayaran_akumulasi where pelanggan=?", new String[]{kode_pelangganaktif});
		 double total=0;
		 
	        if(cur!=null){
	          Log.i("Sqlite", "tb_so added");
	          while(cur.moveToNext()){
	        	  String str=cur.getString(0).toString();
	    		    // Strips thousands separators and the currency prefix: "Rp 1,250,000" becomes
	    		    // "1250000" and parses to 1250000.0.
	    		    str=	str.replaceAll(",", "").replaceAll("Rp", "").trim();
	    		    double sisanya=Double.parseDouble(str);
	    		    total=total+sisanya;
	          }
	          if(total>0){
	        	  lunas=false;
	          }else
	        	  lunas=true;
	        }
		}catch(Exception e){
        	e.printStackTrace();
        	
        }
		return lunas;
	}
	
	/**
	 * Returns true once any non-empty due date for this customer falls strictly before today; a
	 * due date equal to today does not count. A NULL value or an unparsable date throws inside the
	 * try. The catch then returns the result found so far and skips the remaining rows.
	 */
	public boolean cek_lebih_tanggal_jatuh_tempo(){
		boolean lebih=false;
		try{
		 Cursor cur = datasource.mDb.rawQuery("select tgl_jatuh_tempo from tb_data_penagihan where pelanggan=?", new String[]{kode_pelangganaktif});
	        if(cur!=null){
	          Log.i("Sqlite", "tb_so added");
	          while(cur.moveToNext()){
	        	  System.out.println("Hasil: "+cur.getString(0));
	        	  if(!cur.getString(0).equals("")){
	        		  String dat= cur.getString(0).split(" ")[0];
		        	 
		        	  Date date = null;
		  		    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		  		    try {
		  		        date = formatter.parse(dat);
		  		        System.out.println(date.getDate());
		  		    } catch (ParseException e) {
		  		        e.printStackTrace();
		  		    }
		  		    
		          // Formatting today and parsing it back drops the time of day, so both sides are
		          // midnight and the comparison is by calendar day.
		          Date today = Calendar.getInstance().getTime();
		  		    String tanggal = formatter.format(today);
		  		    try {
		  				today = formatter.parse(tanggal);
		  				System.out.println(today.getDate());
		  			} catch (ParseException e) {
		  				e.printStackTrace();
		  			}
					 
					 if (date.compareTo(today) < 0)
					 {
						 System.out.println("lebih kecil");
					     lebih=true;
					 }else
			                  System.out.println("lebih besar atau sama");
	        	  }
	          }
	        }
		}catch(Exception e){
        	e.printStackTrace();
        	
        }
		return lebih;
	}
	
	
	/**
	 * True as soon as any network the system lists is CONNECTED. The remote server may still be
	 * unreachable, which the callers' catch blocks absorb.
	 */
	public boolean CekKoneksiInternet() {
		// Cek ketersedian koneksi
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					// jika terdapat koneksi
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}

		return false;
	}
	
	/**
	 * Online, runs one T-SQL batch. It collects the customer codes whose billto is the active
	 * customer into #cust, and one collection note of this trip into #kodenota_penagihan. It then
	 * selects unpaid invoices on that note that are not cancelled and not vouchers. Returns true
	 * when that yields a row. If the remote query throws, and whenever offline, it falls back to
	 * any tb_daftar_piutang row for the customer. An empty remote result returns false without the
	 * fallback.
	 */
	public boolean cek_piutang(){
		boolean stat=false;
		
		
		  // Temp tables live for the whole connection, so each is dropped first if an earlier call
		  // left it behind; without this, select into would fail on the second call.
		  String query=
			  "if (select object_id('tempdb..#cust ')) is not null drop table #cust  select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ?  " +
			  " if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan  select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan=?  " +
			  "select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan from ["+s_nama+"].[dbo].[DetailPenagihan] d,[" +
		  				""+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , " +
		  				"#cust t,#kodenota_penagihan kp  where m.kodenota=d.kodenota   and d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0  and m.kodenota= kp.kodenota " +
		  				"and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota";
		  
		
		
		if(CekKoneksiInternet()==true){
			try{				
				PreparedStatement stmt=null;
			    stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			    stmt.setQueryTimeout(4);
			    stmt.setString(1, kode_pelangganaktif);
			    stmt.setString(2, kodenota);
			    ResultSet rs = stmt.executeQuery();
			    
				    if(rs.next()){
					    stat=true;
				    }else{
				    	stat=false;
				    }
				    
				
			} catch (Exception e) {
			            Log.w("Error connection","" + e.getMessage());
		         
		         
		         Cursor cur = datasource.mDb.rawQuery("select faktur from tb_daftar_piutang where pelanggan=? limit 1", new String[]{kode_pelangganaktif});
		         
		         if(cur!=null){
		        	  while(cur.moveToNext()){
				      	  stat=true;
				      }
		         }
		         
		         
		      }
	        
		}else{
		
		Cursor cur = datasource.mDb.rawQuery("select faktur from tb_daftar_piutang where pelanggan=? limit 1", new String[]{kode_pelangganaktif});
        
        if(cur!=null){
      	  while(cur.moveToNext()){
      	  stat=true;
        }
	}
		}
        return stat;
	}

	/**
	 * Builds a draft code as kode_sales/DP/yyMM/ followed by the day letters and a 5-digit
	 * counter. With kode_sales "S01", day 10 and increment_DP 7, the tail is "AX00007", giving
	 * "S01/DP/<yyMM>/AX00007". The counter is only read here, so callers must advance it to keep
	 * codes distinct.
	 */
	public String generate_kodenota_DraftPiutang(){
		String k_n=kodenota;
		String[] xx=k_n.split("/");
		String cabang=kode_sales;
		String inisial="DP";
		// get current date time with Date()
		Date today = Calendar.getInstance().getTime();
		
		 SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		 String blntahun = formatter.format(today);
		 
		 // each digit of the day is encoded as a letter (0 -> X, 1..9 -> A..I)
		 String tanggal = "";
		 SimpleDateFormat formatter1= new SimpleDateFormat("dd");
		 String tglx=formatter1.format(today);
		 
		 // Puts a '#' after each digit so the split yields one digit per element: day "05" becomes
		 // "0#5#", then {"0","5"}, and the switch turns that into "XE". "dd" is always two digits,
		 // so the result is always two letters.
		 char[] b=tglx.toCharArray();
		 tglx="";
		 for(int i=0;i<b.length;i++){
			 tglx=tglx+b[i]+"#";
		 }
		 System.out.println(tglx);
		 
		 String[] xxx=tglx.split("#");
		 for(int i=0;i<xxx.length;i++){
			 int tgl=Integer.parseInt(xxx[i].toString());
			 switch (tgl){
			 case 1:
				 tanggal=tanggal+"A";
				 break;
			 case 2:
				 tanggal=tanggal+"B";
				 break;
			 case 3:
				 tanggal=tanggal+"C";
				 break;
			 case 4:
				 tanggal=tanggal+"D";
				 break;
			 case 5:
				 tanggal=tanggal+"E";
				 break;
			 case 6:
				 tanggal=tanggal+"F";
				 break;
			 case 7:
				 tanggal=tanggal+"G";
				 break;
			 case 8:
				 tanggal=tanggal+"H";
				 break;
			 case 9:
				 tanggal=tanggal+"I";
				 break;
			 case 0:
				 tanggal=tanggal+"X";
				 break;
			 }
		 }
	
		
		 // %05d pads to five digits (7 gives "00007"); counters of 100000 or more print in full
		 // and lengthen the code.
		 String formattedNumber = String.format("%05d",MemoriSementara.increment_DP);
		 String gabung=""+cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber+"";
		return gabung;
	}
	
	/**
	 * Same layout as generate_kodenota_DraftPiutang, but with the DS prefix and the counter
	 * MemoriSementara.increment_DS.
	 */
	public String generate_kodenota_DraftSO(){
		
		String k_n=kodenota;
		String[] xx=k_n.split("/");
		String cabang=kode_sales;
		String inisial="DS";
		// get current date time with Date()
		Date today = Calendar.getInstance().getTime();
		
		 SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		 String blntahun = formatter.format(today);
		 
		 // each digit of the day is encoded as a letter (0 -> X, 1..9 -> A..I)
		 String tanggal = "";
		 SimpleDateFormat formatter1= new SimpleDateFormat("dd");
		 String tglx=formatter1.format(today);
		 
		 char[] b=tglx.toCharArray();
		 tglx="";
		 for(int i=0;i<b.length;i++){
			 tglx=tglx+b[i]+"#";
		 }
		 System.out.println(tglx);
		 
		 String[] xxx=tglx.split("#");
		 for(int i=0;i<xxx.length;i++){
			 int tgl=Integer.parseInt(xxx[i].toString());
			 switch (tgl){
			 case 1:
				 tanggal=tanggal+"A";
				 break;
			 case 2:
				 tanggal=tanggal+"B";
				 break;
			 case 3:
				 tanggal=tanggal+"C";
				 break;
			 case 4:
				 tanggal=tanggal+"D";
				 break;
			 case 5:
				 tanggal=tanggal+"E";
				 break;
			 case 6:
				 tanggal=tanggal+"F";
				 break;
			 case 7:
				 tanggal=tanggal+"G";
				 break;
			 case 8:
				 tanggal=tanggal+"H";
				 break;
			 case 9:
				 tanggal=tanggal+"I";
				 break;
			 case 0:
				 tanggal=tanggal+"X";
				 break;
			 }
		 }
		 String formattedNumber = String.format("%05d",MemoriSementara.increment_DS);
		 String gabung=""+cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber+"";
		return gabung;		
	}
	
	FrameLayout frame_menu;
	FrameLayout frame_utama;
	/**
	 * posisi_window and posisi_menu are always set together by the toggle and by onKeyDown; 1
	 * means the side menu is open.
	 */
	int posisi_window=0;
	int posisi_menu=0;
	
	
	/**
	 * Hides six tiles, attaches the slide-up animations and shows them again. setAnimation only
	 * schedules the animation, so it plays when the tiles are next drawn. Each animation object is
	 * shared by three tiles, so those three move in step; the other tiles appear without
	 * animation.
	 */
	public void animasi_home(){
	
        relative_tombol_pembayaran.setVisibility(View.INVISIBLE);
        relative_tombol_pemesanan.setVisibility(View.INVISIBLE);
        relative_tombol_penjualan_kanvas.setVisibility(View.INVISIBLE);
        
        relative_tombol_tukar_tanda_terima.setVisibility(View.INVISIBLE);
        relative_tombol_info_pelanggan.setVisibility(View.INVISIBLE);
        relative_tombol_daftar_tagihan.setVisibility(View.INVISIBLE);
        
        relative_tombol_pembayaran.setAnimation(anim_turun);
        relative_tombol_pemesanan.setAnimation(anim_turun);
        relative_tombol_penjualan_kanvas.setAnimation(anim_turun);
        
        relative_tombol_tukar_tanda_terima.setAnimation(anim_naik);
        relative_tombol_info_pelanggan.setAnimation(anim_naik);
        relative_tombol_daftar_tagihan.setAnimation(anim_naik);
        
        
        
        
        relative_tombol_pembayaran.setVisibility(View.VISIBLE);
        relative_tombol_pemesanan.setVisibility(View.VISIBLE);
        relative_tombol_penjualan_kanvas.setVisibility(View.VISIBLE);
        
        relative_tombol_tukar_tanda_terima.setVisibility(View.VISIBLE);
        relative_tombol_info_pelanggan.setVisibility(View.VISIBLE);
        relative_tombol_daftar_tagihan.setVisibility(View.VISIBLE);
        
        
	}
	
	/**
	 * Reads the settings columns by position, 1 to 6, skipping column 0. With several rows the
	 * last row wins. A NULL column throws from toString, and nothing here catches it.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			while (cursor.moveToNext()) {

				s_alamatip = ""+ cursor.getString(1).toString();
				s_port = ""+ cursor.getString(2).toString();
				s_username = ""+ cursor.getString(3).toString();
				s_password = ""+ cursor.getString(4).toString();
				s_instance = ""+ cursor.getString(5).toString();
				s_nama = ""+ cursor.getString(6).toString();

			}
			cursor.close();
		}
	}
	
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	/**
	 * s_nama is the remote database name placed inside the bracketed table names of the remote
	 * queries.
	 */
	String s_nama;
	
	@Override
    protected void onResume() {
        // The store is reopened only when closed, so returning from a sub-screen does not open it
        // twice.
        if (datasource.isBuka() == false)
        	datasource.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        datasource.isBuka();
    }

    @Override
    protected void onDestroy() {
    	// Closed here, after which the dialog and click handlers must not run queries.
    	datasource.close();
        super.onDestroy();
    }
    
    /**
     * Reads the customer's stored coordinates from the remote Pelanggan table into tmplatitude and
     * tmplongitude, waiting up to 50 s on the calling thread. On any failure the error is logged
     * and both fields keep their previous values.
     */
    public void baca_latitude_longitude() {
  		
  		try {
				PreparedStatement stmt = null;
				
				String query ="select Latitude, Longitude " +
  						"from ["+ s_nama+ "].[dbo].[Pelanggan] where Kode=?";
				stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
				stmt.setQueryTimeout(50);
				stmt.setString(1, kode_pelangganaktif);
				
  				ResultSet rs = stmt.executeQuery();
  				if (rs.next()) {
  					
  					tmplatitude=rs.getString(1);
  					tmplongitude=rs.getString(2);
  					
  					
  				}
			    }
			catch (Exception e) {
			            Log.w("Error connection","" + e.getMessage());
		      }
  		
  		
  	} 
    
    /**
     * Records the check-in time. When a network is connected, it updates the remote
     * DetailPerjalanan row for this customer and trip, including the coordinates from the extras.
     * It then always writes the same time string to the local tb_detail_perjalanan, so a remote
     * failure still leaves the local record.
     */
    public void update_db_checkin(){
    	// get current date time with Date()
    	Date today = Calendar.getInstance().getTime();
    	
    	    // hh is the 12-hour clock, with the AM/PM marker from "a" in the device's default
    	    // locale; the remote update and the local row both receive this exact string.
    	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
    	    String tanggal = formatter.format(today);
    	    
    	
    	if(CekKoneksiInternet()==true){
			try {
					PreparedStatement stmt = null;

					String query ="update DetailPerjalanan set Latitude=?, Longitude=?, checkin=CONVERT(datetime, ?, 120) where Cust=?  and kodenota=? ";
					stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(4);
					stmt.setString(1, latitude);
					stmt.setString(2, longitude);
					stmt.setString(3, tanggal);
					stmt.setString(4, kode_pelangganaktif);
					stmt.setString(5, kodenota);
					stmt.executeUpdate();

				} catch (Exception e) {
					Log.w("Error connection", e.getMessage() + ". Tidak dapat melakukan update data");
		      }
	    	 }
	    	
	    	
	    	
	    	datasource.mDb.execSQL("update tb_detail_perjalanan set checkin=? where cust=? and kodenota=?", new Object[]{tanggal, kode_pelangganaktif, kodenota}); 
    	
    }
    
    /**
     * Same two-step write as update_db_checkin for the checkout time, without coordinates and with
     * a 7 s remote timeout.
     */
    public void update_db_checkout(){
    	// get current date time with Date()
    	Date today = Calendar.getInstance().getTime();
    	
    	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
    	    String tanggal = formatter.format(today);
    	    
    	  if(CekKoneksiInternet()==true){
			try {
					PreparedStatement stmt = null;

					String query ="update DetailPerjalanan set checkout=CONVERT(datetime, ?, 120) where Cust=?  and kodenota=? ";
					stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(7);
					stmt.setString(1, tanggal);
					stmt.setString(2, kode_pelangganaktif);
					stmt.setString(3, kodenota);
					stmt.executeUpdate();

				} catch (Exception e) {
					Log.w("Error connection", e.getMessage() + ". Tidak dapat melakukan update data");
		      }
			}
    	  	
    	datasource.mDb.execSQL("update tb_detail_perjalanan set checkout=? where cust=? and kodenota=?", new Object[]{tanggal, kode_pelangganaktif, kodenota}); 

    }
    
  //setting foto
	Bitmap fotonya;
	
	/**
	 * Writes to the root of external storage, replacing any earlier capture; the FTP upload reads
	 * the same file. PNG ignores the quality argument of 100.
	 */
	public void simpan_foto_ke_sd() {
		String filename = "fotonya.jpg";
		File sd = Environment.getExternalStorageDirectory();
		File dest = new File(sd, filename);

		try {
			FileOutputStream out = new FileOutputStream(dest);
			try {
				fotonya.compress(Bitmap.CompressFormat.PNG, 100, out);

				// The finally block closes the stream even if compress or flush throws; either
				// failure is then only printed by the catches below.
				out.flush();
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Only request code 0, the camera intent from the options menu, is handled. Without an
		 // output file, the camera app returns a small bitmap in the "data" extra, and that bitmap
		 // is what gets saved.
		 if (requestCode == 0) {
		        if (resultCode == RESULT_OK){
		            fotonya = (Bitmap) data.getExtras().get("data");
		            
		            simpan_foto_ke_sd();
		        }
		    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu to add items to the action bar
		getMenuInflater().inflate(R.menu.pelanggan_menu, menu);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle option selection
		switch (item.getItemId()) {
		case R.id.exit:
			showDialog(DIALOG_EXIT);

			return true;
			
		case R.id.capture:
			
			// The action string of the standard camera capture intent; its result arrives in
			// onActivityResult with request code 0.
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(intent, 0);
			
			return true;
			
		case R.id.upload_ftp:
			
			
			// An indeterminate spinner that the user can cancel, so it can be dismissed even if
			// the upload never reports back.
			final ProgressDialog ringProgressDialog = ProgressDialog.show(Activity_window_menu_pelanggan.this, "Harap tunggu", "Upload gambar ...", true);
			ringProgressDialog.setCancelable(true);
			
			
			//-----------------------------upload-------------------------------------------------
			
			new Thread(new  Runnable(){  
			    // Runs off the UI thread because recent Android versions reject network calls on
			    // the main thread. The FTP errors listed below are caught inside, so the dialog is
			    // dismissed after them. Any other exception lands in the empty outer catch, which
			    // skips the dismiss, and the dialog then stays until the user cancels it.
			    public void  run () {  
			    try {  
			    	
			    	
			    FTPClient ftp = new FTPClient();
			    // explicit TLS: the login and the photo do not cross the network in the clear
			    ftp.setSecurity(FTPClient.SECURITY_FTPES);
				try {
			    	// connect returns the server's welcome lines; the first one is printed.
			    	System.out.println(ftp.connect("ftp.upload.example")[0]);
			    	ftp.login("FTP_USERNAME", "FTP_PASSWORD");
			    	
			    	
			    	// Uploads the file saved by simpan_foto_ke_sd into the current remote
			    	// directory. If no photo has been captured yet, the local file is missing and
			    	// the upload fails into the IOException catch.
			    	ftp.upload(new File(Environment.getExternalStorageDirectory(), "fotonya.jpg"));
			    	
			    
			    }  catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (FTPIllegalReplyException e) {
					e.printStackTrace();
				} catch (FTPException e) {
					e.printStackTrace();
				} catch (FTPDataTransferException e) {
					e.printStackTrace();
				} catch (FTPAbortedException e) {
					e.printStackTrace();
				}
			        
			    
				
				ringProgressDialog.dismiss();
			    } catch (Exception e) {
			        
			        
			    }
			    }
			  }).start();
					
			
			//--------------------------------------------------------------------
			
			return true;
			
		case R.id.print:
			
			// Opens the Bluetooth print screen with no extras and no result.
			Intent window_print=new Intent(Activity_window_menu_pelanggan.this, Activity_PRINT_bluetooth.class);
      	  
      	  startActivity(window_print);
			
			
			return true;

		default:
			// Returning false leaves other menu items to the platform's default handling.
			return false;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			
			// The back key never finishes the activity directly. With the side menu open it only
			// closes the menu; otherwise it opens the checkout dialog, so leaving always goes
			// through checkout.
			if(posisi_window==1){
				
				if(posisi_menu==1){
					 TranslateAnimation anim2 = new TranslateAnimation(-190, 0, 0, 0);
					 anim2.setDuration(700);
					 Animation fadeIn = new AlphaAnimation(1, 0);
					 fadeIn.setInterpolator(new DecelerateInterpolator());
					 fadeIn.setDuration(500);

					 frame_utama.setAnimation(anim2);
					  frame_menu.setAnimation(fadeIn);
					 frame_utama.setX(0);
					 frame_menu.setVisibility(View.GONE);
					 
					 posisi_menu=0;
					posisi_window=0;
				}
			
			}else{
			if(posisi_window==0){
				showDialog(DIALOG_EXIT);
			}else
				return super.onKeyDown(keyCode, event);
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	//-----------------------------------method create dialog-----------------------------------
	private static final int DIALOG_EXIT = 2;
	private static final int DIALOG_TABELPEMBAYARAN_GAGAL = 3;
	private static final int DIALOG_PEMESANAN_GAGAL = 4;
	private static final int DIALOG_PEMBAYARAN_GAGAL = 5;
	private static final int DIALOG_TAGIHAN_GAGAL = 6;
	static final int DIALOG_SO_GAGAL = 7;
	private static final int DIALOG_SURVEY_GAGAL = 8;
	private static final int DIALOG_TT_GAGAL = 9;
	private static final int DIALOG_PENJUALANKANVAS_GAGAL = 10;
	

	@Override
	protected Dialog onCreateDialog(int id) {
		// Unknown ids return null, so adding a new id also needs a case here.
		Dialog dialog;
		switch (id) {
		
		case DIALOG_TABELPEMBAYARAN_GAGAL:
			dialog = createDialogTidakBisaAksesTabelPembayaran();
			break;
		case DIALOG_PEMESANAN_GAGAL:
			dialog = createDialogTidakBisaAksesTabelPemesanan();
			break;
		case DIALOG_PENJUALANKANVAS_GAGAL:
			dialog = createDialogTidakBisaAksesTabelPenjualanKanvas();
			break;
		case DIALOG_PEMBAYARAN_GAGAL:
			dialog = createDialogTidakBisaAksesPembayaran();
			break;
		case DIALOG_TAGIHAN_GAGAL:
			dialog = createDialogTidakBisaAksesDaftarTagihan();
			break;
		case DIALOG_SO_GAGAL:
			dialog = createDialogTidakBisaAksesSO();
			break;
		case DIALOG_SURVEY_GAGAL:
			dialog = createDialogTidakBisaAksesSurvey();
			break;
		case DIALOG_TT_GAGAL:
			dialog = createDialogTidakBisaAksesTT();
			break;
		case DIALOG_EXIT:
			dialog = createDialogExit();
			break;

		default:
			dialog = null;
		}
		return dialog;
	}
	
	/**
	 * Shown when the customer has no accumulated payment draft to exchange for a receipt. It
	 * cannot be cancelled, and OK only closes it.
	 */
	private Dialog createDialogTidakBisaAksesTT() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Belum ada faktur untuk tukar TT");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shown when the local question tables are empty; OK only closes it.
	 */
	private Dialog createDialogTidakBisaAksesSurvey() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Survey tidak ditemukan untuk pelanggan tersebut");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shown by menupembayaran when cek_piutang finds no open receivable for the customer.
	 */
	private Dialog createDialogTidakBisaAksesPembayaran() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Pelanggan tidak memiliki tagihan yang belum lunas");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shown when tb_data_penagihan has no row for this customer.
	 */
	private Dialog createDialogTidakBisaAksesDaftarTagihan() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Pelanggan tidak memiliki daftar tagihan");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shown when an overdue bill exists and the payment drafts are not settled, as decided in the
	 * image click handler.
	 */
	private Dialog createDialogTidakBisaAksesSO() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda tidak dapat melakukan pemesanan, karena ada faktur lebih dari tanggal jatuh tempo atau Anda belum melunasi tagihan");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shared by the payment table and the payment-detail tiles when tb_draft_pembayaran has no row
	 * for the customer.
	 */
	private Dialog createDialogTidakBisaAksesTabelPembayaran() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Belum terdapat data draft pembayaran!");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Shown when tb_draft_pemesanan has no row for the customer.
	 */
	private Dialog createDialogTidakBisaAksesTabelPemesanan() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Belum terdapat data draft pemesanan!");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}
	
	/**
	 * Shown when tb_penjualan_kanvas has no row for the customer.
	 */
	private Dialog createDialogTidakBisaAksesTabelPenjualanKanvas() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Belum terdapat data draft penjualan kanvas!");
				
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		

		// Option pilihan dialog
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}

	/**
	 * Built once and reused by the checkout tile, the options menu exit item and the back key.
	 * "Tidak" only closes the dialog.
	 */
	private Dialog createDialogExit() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Apakah Anda ingin checkout dari pelanggan?");
				
		alert.setCancelable(false);
		alert.setTitle("CHECK OUT");
		

		// Option pilihan dialog
		alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
					// The checkout time is written before finish. finish does not stop this
					// handler, so the lines after it still run while datasource is open, because
					// onDestroy comes later.
					update_db_checkout();
					
					finish();
					
					// Clearing the module position undoes the value saved in onCreate.
					update_posisi_modul("");
					
					MemoriSementara.aktif_sinkron=true;

			}
		});

		alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		AlertDialog alertDialog = alert.create();
		return alertDialog;
	}
	
}
