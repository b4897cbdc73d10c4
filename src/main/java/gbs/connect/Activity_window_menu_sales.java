/*
 * Main menu screen for a sales session. It reads the sales codes and kodenota from the launching
 * intent, opens the local database, and wires tiles that start other screens with those values.
 * GPS fixes flow from listener through updateLocation into mHandler, which redraws the map markers
 * and keeps latitudeX/longitudeX for later use. A scan result goes from onActivityResult to
 * handler_hasil_scan, then to cek_dan_ambil_sisipan and cek_query1 or cek_query2, and finally to
 * panggil_aktivity_pelanggan; each lookup tries the remote database first and falls back to local
 * tables. Closing chains the reason, kilometer and approval dialogs, and a timer syncs
 * periodically.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.MinimapOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.util.constants.MapViewConstants;

public class Activity_window_menu_sales extends Activity implements LocationListener,MapViewConstants {
	/**
	 * Ids for showDialog. onCreateDialog builds each dialog from its id, so the values must stay
	 * distinct. DIALOG_SO_GAGAL has no case there, so its default branch returns null for that id.
	 */
	private static final int DIALOG_EXIT= 2 ;
	private static final int DIALOG_PEMBAYARAN_GAGAL= 3 ;
	private static final int DIALOG_PEMESANAN_GAGAL= 4 ;
	private static final int DIALOG_SETOR_GAGAL= 5 ;
	public static final int DIALOG_SO_GAGAL= 6 ;
	private static final int DIALOG_TAGIHAN_GAGAL= 7 ;
	private static final int DIALOG_TUTUP= 1 ;
	private EditText edit_alamat_ip;
	private EditText edit_port;
	/**
	 * Filled from tb_setting by ambil_db_dan_tampilkan. s_nama is spliced into the remote queries
	 * as the bracketed database name, so it must be set before any scan lookup runs.
	 */
	String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
	private EditText edit_user_sql;
	private EditText edit_pass_sql;
	private EditText edit_instance_sql;
	private Button btn_send;
	private Button btn_connect;
	private Button btn_clearlist;
	private Button btn_kanan;
	private Button btn_kiri;
	private EditText edit_text;
	private RelativeLayout relative_layout_setting_ip;
	private RelativeLayout relative_layout_data;
	private RelativeLayout relative_tombol_check_in;
	private RelativeLayout tombol_daftar_kunjungan;
	private RelativeLayout tombol_logout;
	private RelativeLayout tombol_pembayaran_nota;
	private RelativeLayout tombol_setoran_perjalanan;
	private RelativeLayout tombol_posisi_stock;
	private RelativeLayout tombol_daftar_tagihan;
	private RelativeLayout tombol_infosales;
	private RelativeLayout tombol_laporan_harga;
	/**
	 * Raw list of strings that list_chat shows through MyCustomAdapter. btn_send,
	 * connectTask.onProgressUpdate and query2 append to it, and each must call
	 * notifyDataSetChanged afterwards.
	 */
	private ArrayList array_list;
	private MyCustomAdapter adapter;
	/**
	 * Created inside connectTask.doInBackground, so it stays null until that thread has started.
	 * btn_send and onDestroy check for null before they use it.
	 */
	private TCPClient tcpclient;
	private RelativeLayout tombol_menu_atas;
	private FrameLayout frame_utama;
	private FrameLayout frame_menu;
	private TextView text_nama_sales;
	private TextView text_gudang_sales;
	/**
	 * The five values below come from the launching intent's extras. kodenota is the key that
	 * every local and remote lookup in this class filters on.
	 */
	private String nama_sales;
	private String gudang_sales;
	private String kode_sales;
	private String kode_gudang;
	private String kodenota;
	private RelativeLayout relative_tombol_sisipan;
	private RelativeLayout relative_tombol_tutup_perjalanan;
	private RelativeLayout relative_tombol_sinkronisasi;
	private RelativeLayout relative_tombol_tabel_pemesanan;
	private RelativeLayout relative_tombol_tabel_pembayaran;
	/**
	 * LokasiManager serves onStart, setup and onStop together with listener. mLocMgr holds the
	 * registration for this activity's own callbacks, which onDestroy removes.
	 */
	private LocationManager LokasiManager;
	private LocationManager mLocMgr;
	private TextView text_infosatelit ;
	/**
	 * Opened in onCreate before anything reads a table, reopened in onResume if it was closed, and
	 * closed only in onDestroy. Every query in this class goes through its mDb.
	 */
	private database_TOTAL datasource;
	TranslateAnimation anim_naik;
	TranslateAnimation anim_turun;
	/**
	 * Main-thread handler that applies the GPS values posted by updateLocation; the message switch
	 * is built in onCreate.
	 */
	private Handler mHandler;
	ProgressDialog progressDialog;
	/**
	 * Counts the UPDATE_MARK messages handled. It is static, so the count survives a new instance
	 * of the activity within the same process.
	 */
	private static int n = 0;
	/**
	 * Name of the file under GPS_SFA on external storage that WriteToFile appends mark lines to.
	 */
	private static String file_name =null;
	AlertDialog alert;
	Timer tmr_update;
	/**
	 * Message codes for mHandler. UPDATE_LAT and UPDATE_LNG store coordinates and UPDATE_MARK
	 * writes a log line. The time, accuracy and altitude codes carry text that the handler does
	 * not store. Each value must differ from the others because handleMessage switches on it.
	 */
	private static final int  UPDATE_ADDRESS =1; 
	private static final int UPDATE_LAT =2; 
	private static final int UPDATE_LNG =7; 
	
	private static final int UPDATE_TIME =3; 
	private static final int UPDATE_ALT =5;
	private static final int UPDATE_ACC =4; 
	private static final int UPDATE_MARK =6;
	private static double start_elevasi =0;
	/**
	 * Last altitude read by updateLocation; it is 0 when the fix has no altitude.
	 */
	private static double tmp_altitude =0;
	/**
	 * Passed by setup to requestLocationUpdates for listener as the minimum time (10000 ms) and
	 * minimum distance (10 m) between updates.
	 */
	private static final int _10_detik = 10000;
	private static final int _10_meter = 10;
	protected static final String TAG = "GPS";
	/**
	 * Same views as the tombol_* tiles, found through the same ids. animasi_home animates them as
	 * one group.
	 */
	RelativeLayout tabel_daftar_kunjungan;
	RelativeLayout tabel_setoran_perjalanan;
	RelativeLayout tabel_posisi_stock;
	RelativeLayout tabel_pembayaran_nota;
	RelativeLayout tabel_penagihan;
	RelativeLayout tabel_info_sales;
    ViewPager myViewPager;
	/**
	 * Two entries, so MyViewPagerAdapter reports two pages. instantiateItem maps positions 0 and 1
	 * only.
	 */
	private List<String> data;
	private ResourceProxy mResourceProxy; 
	private MapView mapView;
	private MapController mapController;
	private ItemizedOverlay<OverlayItem> mMyLocationOverlay;
	
	/**
	 * After cek_query1 or cek_query2 these hold '#@'-joined lists with one entry per matching row.
	 * Once a row is chosen, they are overwritten with that single entry, which then goes to the
	 * next activity.
	 */
	private String grup_brg_aktif;
	private String perusahaan_aktif;
	
	/**
	 * Sales code of the last row read by cek_query1 or cek_query2, since each row overwrites it.
	 */
	private String kode_sales_sisipan;
	
	/**
	 * Time of the last selection, formatted as yyyy/MM/dd HH:mm:ss.
	 */
	private String tanggalwaktu_sekarang;
	Drawable MarkerSales;
	Drawable MarkerPelanggan;
	private String kode_pelanggan_sisipan;
	boolean enable_gps = true;
	boolean surveyx;
	/**
	 * Kode chosen on the last scan. It is null until a scan selects one, and until then the
	 * draft-order tile queries with the text "null" produced by String.valueOf.
	 */
	private String kode_pelangganaktif;
	private String tcustpiutangdraft;
	private String kode_pertanyaan;
	/**
	 * Computed once, when the instance is built, from n at that moment. The handler copies this
	 * string into satelit after a successful write.
	 */
	String Smarks=String.valueOf(n);
	Context context = this;
	/**
	 * Marker list for the overlay. Index 0 is always the sales marker and the rest come from
	 * tb_pelanggan, which is why the marker loops start at 1.
	 */
	ArrayList<OverlayItem> items_posisi_titik_gps;
	/**
	 * Display strings: empty before the first message, then "N/A" or a number. The X copies keep
	 * only numeric text, and they are what update_posisi_sales and panggil_aktivity_pelanggan
	 * send.
	 */
	private String latitude = "";
	private String longitude = "";
	private String satelit = "";
	private String latitudeX = "";
	private String longitudeX = "";
	/**
	 * issisipan value set by cek_dan_ambil_sisipan. The text "1" selects the cek_query2 branch and
	 * anything else selects cek_query1.
	 */
	String sisipan = "";
	/**
	 * 1 while frame_menu is shown and frame_utama is shifted 190 px left, 0 otherwise. Every
	 * handler that hides the menu resets it to 0.
	 */
	private int posisi_menu=0;
	private int stat_setting_layout=0;
	/**
	 * Tracks the menu state for onKeyDown. Only tombol_menu_atas and the back key change it.
	 */
	int posisi_window=0;
	private String hasil_barcode="";
	/**
	 * Value entered in tampil_dialog_kilometer_akhir.
	 * update_status_tutup_perjalanan_dan_sinkron_semua writes it to tb_master_perjalanan.
	 */
	int kilometer_akhir=0;
	/**
	 * Index of the row being edited in the tampil_daftar_belum_dikunjungi list; btn_simpan writes
	 * the reason back to that row.
	 */
	int posisixx =0;
	/**
	 * Only onLocationChanged does work here, and it forwards to updateLocation. setup registers
	 * this listener and onStop removes it.
	 */
	private final LocationListener listener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			updateLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	/**
	 * Flags set while a scan is processed. They record which lookup branch ran, whether a
	 * selection is in progress and whether cek_query1 matched. The failure paths reset the last
	 * two.
	 */
	private boolean pengecekanmasuk =false;
	private boolean tpelanggansisipan =false;
	private boolean tsedangcheckin =false;
	private boolean tbayarnocheckinkartu =false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before the layout is built, so an exception thrown below on any thread without
		// its own handler goes to ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.menu_fungsional_sales);


		// The extras must be present: getExtras returns null when the intent has none, and the
		// first getString would then throw.
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		kode_sales = myBundle.getString("kode_sales");
		nama_sales = myBundle.getString("nama_sales");
		gudang_sales = myBundle.getString("gudang_sales");
		kodenota = myBundle.getString("kode_nota");
		kode_gudang = myBundle.getString("kode_gudang");

		
		// Opened before ambil_db_dan_tampilkan, because that method reads tb_setting through it.
		datasource = new database_TOTAL(this);
		datasource.open(); 	
		
		ambil_db_dan_tampilkan();
		// Created before the adapter below, which receives this same list.
		array_list = new ArrayList();
		relative_layout_setting_ip = (RelativeLayout) findViewById(R.id.relative_layout_masuk_kode);
		relative_layout_data = (RelativeLayout) findViewById(R.id.relativeLayout6);
		relative_tombol_check_in = (RelativeLayout) findViewById(R.id.relative_tombol_check_in);
		tombol_daftar_kunjungan = (RelativeLayout) findViewById(R.id.relative_tombol_pembayaran);
		tombol_daftar_tagihan = (RelativeLayout) findViewById(R.id.relative_tombol_tukar_tt2);
		tombol_infosales = (RelativeLayout) findViewById(R.id.relative_tombol_daftar_tagihan2);
		tombol_pembayaran_nota = (RelativeLayout) findViewById(R.id.relative_tombol_setoran_perjalanan2);
		tombol_setoran_perjalanan = (RelativeLayout) findViewById(R.id.relative_tombol_pemesanan);
		tombol_posisi_stock = (RelativeLayout) findViewById(R.id.relative_tombol_penjualan_kanvas);
		tombol_logout = (RelativeLayout) findViewById(R.id.relative_tombol_logout);
		tombol_laporan_harga = (RelativeLayout) findViewById(R.id.relative_tombol_survey);
		tombol_menu_atas = (RelativeLayout) findViewById(R.id.relative_tombol_menu);
		frame_utama =(FrameLayout) findViewById(R.id.frame_utama);
		frame_menu =(FrameLayout) findViewById(R.id.frame_menu);
		text_infosatelit = (TextView) findViewById(R.id.TextView_infosatelit);
		relative_tombol_sisipan = (RelativeLayout) findViewById(R.id.relative_tombol_sisipanx);
		relative_tombol_tutup_perjalanan = (RelativeLayout) findViewById(R.id.relative_tombol_tutupperjalananx);
		relative_tombol_sinkronisasi = (RelativeLayout) findViewById(R.id.relative_tombol_syncx);
		relative_tombol_tabel_pembayaran = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_pembayara);		
		relative_tombol_tabel_pemesanan = (RelativeLayout) findViewById(R.id.relative_tombol_tabel_pemesana);	
		btn_kanan = (Button) findViewById(R.id.button1_kanan);
		btn_kiri = (Button) findViewById(R.id.button1_kiri);
		tabel_daftar_kunjungan = (RelativeLayout) findViewById(R.id.relative_tombol_pembayaran);
		tabel_setoran_perjalanan = (RelativeLayout) findViewById(R.id.relative_tombol_pemesanan);
		tabel_posisi_stock = (RelativeLayout) findViewById(R.id.relative_tombol_penjualan_kanvas);
		tabel_pembayaran_nota = (RelativeLayout) findViewById(R.id.relative_tombol_setoran_perjalanan2);
		tabel_penagihan = (RelativeLayout) findViewById(R.id.relative_tombol_tukar_tt2);
		tabel_info_sales = (RelativeLayout) findViewById(R.id.relative_tombol_daftar_tagihan2);
		
		text_nama_sales = (TextView) findViewById(R.id.text_nama_sales);
		// nama_sales must be non-null here, because toUpperCase is called on it.
		text_nama_sales.setText(nama_sales.toUpperCase());
		text_gudang_sales = (TextView) findViewById(R.id.text_gudang_sales);
		text_gudang_sales.setText(gudang_sales);
		edit_text = (EditText) findViewById(R.id.edit_data_kirim);
		edit_alamat_ip =(EditText) findViewById(R.id.edit_kode_pelanggan);
		edit_port =(EditText) findViewById(R.id.edit_port);
		edit_user_sql =(EditText) findViewById(R.id.edit_user_sql);
		edit_pass_sql =(EditText) findViewById(R.id.edit_pass_sql);
		edit_instance_sql =(EditText) findViewById(R.id.edit_instance_sql);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_connect = (Button) findViewById(R.id.btn_lanjut);
		btn_clearlist =(Button) findViewById(R.id.btn_clearlist);
		list_chat = (ListView) findViewById(R.id.list_chat);
		adapter = new MyCustomAdapter(this,array_list);
		list_chat.setAdapter(adapter);
		// The console links to the companion's port once UDP_Clients has learnt it; the task stays
		// in tcpclient.run(), so it goes to the thread pool as UDP_Clients' own task does.
		if(UDP_Clients.TCPPORT>0){
			edit_alamat_ip.setText("127.0.0.1");
			edit_port.setText(""+UDP_Clients.TCPPORT);
			new connectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
		}
		/*Animasi*/
		anim_naik = new TranslateAnimation(0,0,60,0);
		// Both animations start 60 px below the view and move into place over 1300 ms with an
		// overshoot. They are identical and are kept separate only for the two tile rows in
		// animasi_home.
		anim_naik.setInterpolator(new OvershootInterpolator());
		anim_naik.setDuration(1300L);
		anim_turun = new TranslateAnimation(0,0,60,0);
		anim_turun.setInterpolator(new OvershootInterpolator());
		anim_turun.setDuration(1300L);
		// Getting the sample data to show in ViewPager
        this.data = new ArrayList<String>();
        // Only the number of entries matters; the adapter never reads their text.
        this.data.add("1");
        this.data.add("2"); 
        this.myViewPager = (ViewPager) findViewById(R.id.pager);
       
        this.myViewPager.setAdapter(new MyViewPagerAdapter(this,this.data));
        // Stops the parent from intercepting while a finger is down, so horizontal drags reach the
        // pager, and gives interception back on ACTION_UP. Returning false leaves the event to the
        // pager itself.
        this.myViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				 v.getParent().requestDisallowInterceptTouchEvent(true);
				final int action = event.getAction();
		        switch (action & MotionEvent.ACTION_MASK) {
		           case MotionEvent.ACTION_UP: {
		              v.getParent().requestDisallowInterceptTouchEvent(false);
		              break;
		           }
		        }
			return false;
				}
		});
        this.myViewPager.setOnPageChangeListener(new OnPageChangeListener() {

    			@Override
    			public void onPageScrolled(int position, float offset, int offsetPixels) {
    				// Requested again on every scroll step so the parent stays out while a page
    				// moves.
    				myViewPager.getParent().requestDisallowInterceptTouchEvent(true);
    				

    			}

    			@Override
    			public void onPageSelected(int position) {
    			}
    			@Override
    			public void onPageScrollStateChanged(int state) {
    				

    			}

    		});
		
		// Called after every tile has been found above, because it changes their visibility.
		animasi_home();
		
		text_infosatelit.setText("Satellite: "
			    + "N/A" + " | Latitude: " + "N/A" + " | Longitude: " + "N/A");

		/*Inisialisasi MAP*/
        mResourceProxy = new DefaultResourceProxyImpl(getApplicationContext());
        mapView = (MapView) findViewById(R.id.mapviewx);
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        // Zoom buttons are off, so pinch gestures from multi-touch handle zooming.
        mapView.setBuiltInZoomControls(false);
      
        mapView.setMultiTouchControls(true);
        mapController = (MapController) mapView.getController();
        // Zoom 14 on a fixed start point until the first fix. mHandler recentres the map once both
        // coordinates are numeric.
        mapController.setZoom(14);   
        GeoPoint point_tengah = new GeoPoint(-7.272537,112.742730);
        mapController.setCenter(point_tengah);
        mapController.animateTo(point_tengah);
        // Location service used for the registration below and for its removal in onDestroy.
        mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
  	    
		// Registers this activity for GPS updates, but its own LocationListener methods are empty.
		// The positions that reach the map come from listener, which is registered in setup().
		// onDestroy removes this registration.
		mLocMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 100, this);
		// Loaded once and reused each time mHandler rebuilds the markers.
		MarkerSales = getResources().getDrawable(R.drawable.logo_sales);
		MarkerPelanggan = getResources().getDrawable(R.drawable.logo_pelanggan);
		items_posisi_titik_gps = new ArrayList<OverlayItem>();
	
		// The sales marker starts at the same fixed point as the map centre.
		items_posisi_titik_gps.add(new OverlayItem("Sales", "Posisi sales sekarang", point_tengah)); 
		items_posisi_titik_gps.get(0).setMarker(MarkerSales);
		
		// A row is skipped when its latitude or longitude fails to parse or parses to 0. An empty
		// string throws, the catch leaves 0, and the check below then drops the row.
		Cursor cur = datasource.mDb.rawQuery("select latitude, longitude from tb_pelanggan", null);
		if (cur != null){
			while(cur.moveToNext()){
				double lat = 0;
				double lon = 0;
				try{
					lat = Double.parseDouble(cur.getString(0));
					lon = Double.parseDouble(cur.getString(1));
				}catch(Exception es){}
				if(lat!=0&&lon!=0)
				items_posisi_titik_gps.add(new OverlayItem("Pelanggan", "Posisi sales sekarang", new GeoPoint(lat,lon)));
			}
			// Starts at 1 so that item 0 keeps the sales drawable.
			for(int i=1; i<items_posisi_titik_gps.size(); i++){
				items_posisi_titik_gps.get(i).setMarker(MarkerPelanggan);
			}
		}
		// Single taps return true, so they are consumed with no action. Long presses return false
		// and pass on.
		mMyLocationOverlay = new ItemizedIconOverlay<OverlayItem>(items_posisi_titik_gps,
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					@Override
					public boolean onItemSingleTapUp(final int index,
							final OverlayItem item) {
						return true;
						
					}
					@Override
					public boolean onItemLongPress(final int index,
							final OverlayItem item) {						
						return false;
					}
				}, mResourceProxy);
        mapView.getOverlays().add(mMyLocationOverlay);
        // Held in a final local so the handler can re-add the same minimap after it clears the
        // overlays.
        final MinimapOverlay miniMapOverlay = new MinimapOverlay(this, mapView.getTileRequestCompleteHandler());
        mapView.getOverlays().add(miniMapOverlay);
		
		// Created on the main thread, so messages from updateLocation are handled there. Each
		// message changes at most one field, then the shared tail always runs. The tail turns
		// empty values into "N/A", recentres the map and rebuilds the overlay when both
		// coordinates are numeric, and refreshes the info text. One fix posts six messages, so the
		// tail runs six times per fix.
		mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg)
	        {
	        switch (msg.what)
	        	{
	        	case UPDATE_TIME:
	        	
	        	break;
	        	case UPDATE_LAT: 
	        	latitude = (String) msg.obj;
	        	latitudeX = latitude;
	        	break;
	        	
	        	case UPDATE_ACC:
	        	
	        	break;
	        	case UPDATE_ALT:
	        	
	        	break;
	        	case UPDATE_MARK:
	        	// n counts every mark message, whether or not the write succeeds; satelit changes
	        	// only when WriteToFile returns true.
	        	n++;
	        	if(WriteToFile((String) msg.obj))
	    		satelit = Smarks;
	        	break;
	        	case UPDATE_LNG:
	        	longitude = (String) msg.obj;
	        	longitudeX = longitude;
	        	break;
	        	}
	        	
	    		if(satelit.equals("")) satelit = "N/A";
	    		if(latitude.equals("")) latitude = "N/A";
	    		if(longitude.equals("")) longitude = "N/A";

	    		// parseDouble would throw on "N/A", so recentring waits until both the UPDATE_LAT
	    		// and the UPDATE_LNG message have arrived at least once.
	    		if(!(latitude.equals("N/A")) && !(longitude.equals("N/A"))){
	    		mapController.setCenter(new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
	    		mapController.animateTo(new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
	    			
	    		 
		        // removeAll with the list itself empties it. The list is then refilled with the
		        // new sales point first and the tb_pelanggan points after it, read again from the
		        // database.
		        items_posisi_titik_gps.removeAll(items_posisi_titik_gps);
		    	items_posisi_titik_gps.add(new OverlayItem("Sales", "Posisi sales sekarang", new GeoPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)))); 
				items_posisi_titik_gps.get(0).setMarker(MarkerSales);
				Cursor cur = datasource.mDb.rawQuery("select latitude, longitude from tb_pelanggan", null);
				if (cur != null){
					while(cur.moveToNext()){
						double lat = 0;
						double lon = 0;
						try{
							lat = Double.parseDouble(cur.getString(0));
							lon = Double.parseDouble(cur.getString(1));
						}catch(Exception es){}
						if(lat!=0&&lon!=0)
						items_posisi_titik_gps.add(new OverlayItem("Pelanggan", "Posisi sales sekarang", new GeoPoint(lat,lon)));
					}
					for(int i=1; i<items_posisi_titik_gps.size(); i++){
						items_posisi_titik_gps.get(i).setMarker(MarkerPelanggan);
					}
				}
				
			
		        // A new overlay wraps the refilled list; the old overlay is dropped together with
		        // the others below.
		        mMyLocationOverlay = new ItemizedIconOverlay<OverlayItem>(items_posisi_titik_gps,
						new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
							@Override
							public boolean onItemSingleTapUp(final int index,
									final OverlayItem item) {
								return true;
								
							}
							@Override
							public boolean onItemLongPress(final int index,
									final OverlayItem item) {						
								return false;
							}
						}, mResourceProxy);
		        // All overlays are removed, then the minimap and the marker overlay are added back
		        // in the same order as in onCreate.
		        mapView.getOverlays().removeAll(mapView.getOverlays());
		        mapView.getOverlays().add(miniMapOverlay);
		        mapView.getOverlays().add(mMyLocationOverlay);
	    		}
        	// Runs for every message, so the text shows the latest stored values even when the map
        	// did not move.
        	text_infosatelit.setText("Satellite: "
    			    + satelit + " | Latitude: " + latitude + " | Longitude: " + longitude);

	    		
	        }
	    };
	 

	
	
	// Loaded once and reused on each click of the page arrows.
	final Animation animationPrevious = AnimationUtils.loadAnimation(this, R.anim.btn_style_previous);
    final Animation animationNext = AnimationUtils.loadAnimation(this, R.anim.btn_style_next);
		btn_kiri.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	btn_kiri.startAnimation(animationPrevious);
	        	// ViewPager clamps the index to its page range, so pressing left on page 0 or
	        	// right on page 1 leaves the page unchanged.
	        	myViewPager.setCurrentItem(myViewPager.getCurrentItem() - 1);
	        }
	    });
		
		btn_kanan.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	btn_kanan.startAnimation(animationNext);
	        	myViewPager.setCurrentItem(myViewPager.getCurrentItem() + 1);
	        }
	    });
		/*BUTTON TCP*/
		btn_send.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// The message is listed with a "c: " prefix even when tcpclient is null; it is
				// sent only when the client exists.
				String message = edit_text.getText().toString();
		    	array_list.add("c: "+message); 
		    	if(tcpclient!=null)
		    		tcpclient.sendMessage(message);
		    	adapter.notifyDataSetChanged();
		    	edit_text.setText("");
				
			}
			
		});
		
		btn_connect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Runs query2, which lists the remote [user] rows into array_list on the main
				// thread.
				query2();
				
			}

		});
		btn_clearlist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				array_list.clear();
				adapter.notifyDataSetChanged();
				
			}

		});
		
		
		
		// Each tile passes the sales identity and kodenota in a Bundle. All tiles use request code
		// 1122, and onActivityResult acts only on code 0, so results from these screens are
		// ignored.
		tombol_daftar_kunjungan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_daftar_kunjungan= new Intent (Activity_window_menu_sales.this,Activity_daftar_pelanggan_yang_dikunjungi.class);
				
				Bundle myBundle1= new Bundle();
				//add (key,value) pairs to bundle.
				myBundle1.putString("nama_sales",nama_sales);
				myBundle1.putString("kode_sales",kode_sales);
				myBundle1.putString("gudang_sales",gudang_sales);
				myBundle1.putString("kode_nota", kodenota);

				//add bundle of extras to Intent object
				window_daftar_kunjungan.putExtras(myBundle1);
				startActivityForResult(window_daftar_kunjungan, 1122);
			}
		});
		
		tombol_daftar_tagihan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// stat becomes true if tb_data_penagihan has at least one row. With no rows,
				// DIALOG_TAGIHAN_GAGAL is shown instead of the screen.
				boolean stat =false;
				Cursor cur = datasource.mDb.rawQuery("select * from tb_data_penagihan ",null);
				if (cur != null) {
					while (cur.moveToNext()) {
						stat=true;
					}
				}
				if(stat==true){
					Intent window_daftar_tagihan= new Intent (Activity_window_menu_sales.this,Activity_daftar_tagihan_yang_dibawa.class);
					
					Bundle myBundle1= new Bundle();
					//add (key,value) pairs to bundle.
					myBundle1.putString("nama_sales",nama_sales);
					myBundle1.putString("kode_sales",kode_sales);
					myBundle1.putString("gudang_sales",gudang_sales);
					myBundle1.putString("kode_nota", kodenota);
	
					//add bundle of extras to Intent object
					window_daftar_tagihan.putExtras(myBundle1);
					startActivityForResult(window_daftar_tagihan, 1122);
				}else{
					showDialog(DIALOG_TAGIHAN_GAGAL);
				}
			}
		});
		
		tombol_laporan_harga.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent window_info_sales= new Intent (Activity_window_menu_sales.this,Activity_laporan_harga_barang.class);
				Bundle myBundle1= new Bundle();
				myBundle1.putString("kode_sales",kode_sales);
				
				window_info_sales.putExtras(myBundle1);
				startActivityForResult(window_info_sales, 1122);
			}
		});
		
		tombol_infosales.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_info_sales= new Intent (Activity_window_menu_sales.this,Activity_info_sales.class);
				Bundle myBundle1= new Bundle();
				//add (key,value) pairs to bundle.
				myBundle1.putString("kode_sales",kode_sales);
				
				//add bundle of extras to Intent object
				window_info_sales.putExtras(myBundle1);
				startActivityForResult(window_info_sales, 1122);
			}
		});
		
		relative_tombol_check_in.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					// Cleared so that the periodic timer skips its sync once the scan flow starts.
					MemoriSementara.aktif_sinkron=false;
					// Closes the menu the same way as the other handlers do. frame_utama slides
					// from -190 px back to 0 over 700 ms while frame_menu fades out over 500 ms,
					// then posisi_menu returns to 0.
					if(posisi_menu==1){
			        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
						anim.setDuration(700);
						Animation fadeIn = new AlphaAnimation(1,0);          
					    fadeIn.setInterpolator(new DecelerateInterpolator());
					    fadeIn.setDuration(500);
					    frame_utama.setAnimation(anim);
					    frame_menu.setAnimation(fadeIn);
						frame_utama.setX(0);
						frame_menu.setVisibility(View.GONE);
						posisi_menu=0;
			        }
					// Starts the scanner by intent action with request code 0, which
					// onActivityResult picks up. If no app handles the action,
					// startActivityForResult throws and the catch shows the error as a toast.
					Intent intent = new Intent("com.google.zxing.client.android.SCAN");
					intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE"); // "PRODUCT_MODE for bar codes
					startActivityForResult(intent, 0);				
	
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "ERROR:" + e, Toast.LENGTH_LONG).show();
				}
			}
		});
	
		tombol_pembayaran_nota.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Intent window_pembayaran_nota= new Intent (Activity_window_menu_sales.this,Activity_window_menu_sales_pembayaran_nota.class);
				Bundle myBundle1= new Bundle();
				//add (key,value) pairs to bundle.
				myBundle1.putString("nama_sales",nama_sales);
				myBundle1.putString("kode_sales",kode_sales);
				myBundle1.putString("gudang_sales",gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
	
				//add bundle of extras to Intent object
				window_pembayaran_nota.putExtras(myBundle1);
				startActivityForResult(window_pembayaran_nota, 1122);				
			}
		});
	
		tombol_setoran_perjalanan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Groups draft payments whose tgl_setor, no_bank_setor and no_slip_bank_setor are
				// all empty. The screen opens only when at least one such group exists; otherwise
				// DIALOG_SETOR_GAGAL is shown.
				String query = "select d.kodenota,d.tanggal_pembayaran," +
						"sum(d.alokasi) as total,d.jenis_pembayaran,d.no_cek_bank," +
						"d.tgl_jatuh_tempo_bank from tb_draft_pembayaran d where " +
						"d.tgl_setor='' and d.no_bank_setor='' and d.no_slip_bank_setor='' group by d.kodenota,d.tanggal_pembayaran,d.jenis_pembayaran,d.no_cek_bank,d.tgl_jatuh_tempo_bank";
				boolean ada = false;
				Cursor cur = datasource.mDb.rawQuery(query, null);
				if(cur!=null){
					while(cur.moveToNext()){
						ada=true;
					}
				}
				if(ada==true){
					Intent window_setoran= new Intent (Activity_window_menu_sales.this,Activity_window_menu_sales_setoran_perjalanan.class);
					Bundle myBundle1= new Bundle();
					//add (key,value) pairs to bundle.
					myBundle1.putString("kode_nota", kodenota);
		
					//add bundle of extras to Intent object
					window_setoran.putExtras(myBundle1);
					startActivityForResult(window_setoran, 1122);
				}else{
					showDialog(DIALOG_SETOR_GAGAL);
				}
			}
		});
	
		tombol_posisi_stock.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_posisi= new Intent (Activity_window_menu_sales.this,Activity_Peta_Posisi_Stok.class);
				Bundle myBundle1= new Bundle();
				//add (key,value) pairs to bundle.
				myBundle1.putString("kode_nota", kodenota);
	
				//add bundle of extras to Intent object
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi, 1122);				
			}
		});
		// A click on the map opens the same screen as tombol_posisi_stock, with the same extras.
		mapView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_posisi= new Intent (Activity_window_menu_sales.this,Activity_Peta_Posisi_Stok.class);
				Bundle myBundle1= new Bundle();
				//add (key,value) pairs to bundle.
				myBundle1.putString("kode_nota", kodenota);
				//add bundle of extras to Intent object
				window_posisi.putExtras(myBundle1);
				startActivityForResult(window_posisi, 1122);				
			}
		});
	
	
		relative_tombol_sisipan.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	
		relative_tombol_tabel_pembayaran.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean ada_record=false;
				// Any row in tb_draft_pembayaran enables the table screen. With no rows,
				// DIALOG_PEMBAYARAN_GAGAL is shown.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran ",null);
				if(cur!=null){
					while(cur.moveToNext()){
						ada_record=true;
					}	
				}
				
				if(ada_record==true){
					Intent window_posisi= new Intent (Activity_window_menu_sales.this,Activity_tabel_pembayaran.class);
					Bundle myBundle1= new Bundle();
					//add (key,value) pairs to bundle.
					myBundle1.putString("kode_nota", kodenota);
					myBundle1.putString("kode_sales",kode_sales);
	                
					
					//add bundle of extras to Intent object
					window_posisi.putExtras(myBundle1);
					startActivityForResult(window_posisi, 1122);
					// The menu is closed after the screen starts, so it is already hidden on
					// return.
					if(posisi_menu==1){
			        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
						anim.setDuration(700);
						Animation fadeIn = new AlphaAnimation(1,0);          
					    fadeIn.setInterpolator(new DecelerateInterpolator());
					    fadeIn.setDuration(500);
					    frame_utama.setAnimation(anim);
					    frame_menu.setAnimation(fadeIn);
						frame_utama.setX(0);
						frame_menu.setVisibility(View.GONE);
						posisi_menu=0;
			        }
				}else{
					showDialog(DIALOG_PEMBAYARAN_GAGAL);
				}
			}
		});
	
		relative_tombol_tabel_pemesanan.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				boolean ada_record=false;
				String query = "select kodenota,tanggal_pemesanan,perusahaan_aktif,kode_barang,nama_barang,jumlah_barang," +
						"satuan_barang,harga_barang,total_harga from tb_draft_pemesanan where pelanggan=?";
				// Filtered by the kode chosen on the last scan. Before any scan, this binds the
				// text "null".
				Cursor cur = datasource.mDb.rawQuery(query,new String[]{String.valueOf(kode_pelangganaktif)});
				if(cur!=null){
					while(cur.moveToNext()){
						ada_record=true;
					}	
				}
				
				if(ada_record==true){			
					Intent window_posisi= new Intent (Activity_window_menu_sales.this,Activity_tabel_pemesanan.class);
					Bundle myBundle1= new Bundle();
					//add (key,value) pairs to bundle.
					myBundle1.putString("kode_nota", kodenota);
					myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
					myBundle1.putString("kode_sales", kode_sales);
					//add bundle of extras to Intent object
					window_posisi.putExtras(myBundle1);
					startActivityForResult(window_posisi, 1122);
					if(posisi_menu==1){
			        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
						anim.setDuration(700);
						Animation fadeIn = new AlphaAnimation(1,0);          
					    fadeIn.setInterpolator(new DecelerateInterpolator());
					    fadeIn.setDuration(500);
					    frame_utama.setAnimation(anim);
					    frame_menu.setAnimation(fadeIn);
						frame_utama.setX(0);
						frame_menu.setVisibility(View.GONE);
						posisi_menu=0;
			        }
				}else{
					showDialog(DIALOG_PEMESANAN_GAGAL);
				}
			}
		});
		relative_tombol_tutup_perjalanan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Rows that still lack both a checkin and a reason must get reasons first. That
				// dialog opens tampil_dialog_kilometer_akhir itself, so both branches end in the
				// same dialog.
				if(cek_ada_daftar_pelanggan_yang_belum_dikunjungi()){
					tampil_daftar_belum_dikunjungi();
				}else{
					tampil_dialog_kilometer_akhir();
				}
				if(posisi_menu==1){
		        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
					anim.setDuration(700);
					Animation fadeIn = new AlphaAnimation(1,0);          
				    fadeIn.setInterpolator(new DecelerateInterpolator());
				    fadeIn.setDuration(500);
				    frame_utama.setAnimation(anim);
				    frame_menu.setAnimation(fadeIn);
					frame_utama.setX(0);
					frame_menu.setVisibility(View.GONE);
					posisi_menu=0;
		        }
			}
		});
		
		
		relative_tombol_sinkronisasi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 // The sync and the remote position update run on a new thread because both use
				 // network connections. Any exception is swallowed there.
				 new Thread(new Runnable(){
				        public void run(){
				        	try{
				        		Activity_login_awal.sinkronisasiku.mulai_sinkron();
					        	update_posisi_sales();	        		
				        	}catch(Exception e){
				        		
				        	}
				        }
				    }).start();	
	        	if(posisi_menu==1){
		        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
					anim.setDuration(700);
					Animation fadeIn = new AlphaAnimation(1,0);          
				    fadeIn.setInterpolator(new DecelerateInterpolator());
				    fadeIn.setDuration(500);
				    frame_utama.setAnimation(anim);
				    frame_menu.setAnimation(fadeIn);
					frame_utama.setX(0);
					frame_menu.setVisibility(View.GONE);
					posisi_menu=0;
		        }
			}
		});
	
		tombol_logout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only asks for confirmation; the activity finishes only if Ya is picked in
				// createDialogExit.
				showDialog(DIALOG_EXIT);
				if(posisi_menu==1){
		        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
					anim.setDuration(700);
					Animation fadeIn = new AlphaAnimation(1,0);          
				    fadeIn.setInterpolator(new DecelerateInterpolator());
				    fadeIn.setDuration(500);
				    frame_utama.setAnimation(anim);
				    frame_menu.setAnimation(fadeIn);
					frame_utama.setX(0);
					frame_menu.setVisibility(View.GONE);
					posisi_menu=0;
		        }
			}
		});
	
		tombol_menu_atas.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening slides frame_utama 190 px left and fades frame_menu in over 1000 ms;
				// closing reverses it. posisi_window follows posisi_menu so that the back key can
				// close the menu.
				if(posisi_menu==0){
		        	TranslateAnimation anim = new TranslateAnimation(0,-190,0,0);	
					anim.setDuration(700);
					AnimationSet animSet = new AnimationSet(true);
					animSet.setFillEnabled(true);
					animSet.addAnimation(anim);
					Animation fadeIn = new AlphaAnimation(0,1);          
				    fadeIn.setInterpolator(new DecelerateInterpolator());
				    fadeIn.setDuration(1000);
				    frame_menu.setAnimation(fadeIn);
				    frame_menu.setVisibility(View.VISIBLE);
					frame_utama.setX(-190);
					posisi_menu=1;
					posisi_window=1;
		        }else{
		        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
					anim.setDuration(700);
					Animation fadeIn = new AlphaAnimation(1,0);          
				    fadeIn.setInterpolator(new DecelerateInterpolator());
				    fadeIn.setDuration(500);
				    frame_utama.setAnimation(anim);
				    frame_menu.setAnimation(fadeIn);
					frame_utama.setX(0);
					frame_menu.setVisibility(View.GONE);
					posisi_menu=0;
					posisi_window=0;
		        	
		        }	
			}
		});
	
		// An empty listener still makes frame_menu clickable, so touches on its blank area stop
		// there.
		frame_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		
		// periodic sync every 5 minutes
		tmr_update =  new Timer(300000, new Runnable() {
	 		 public void run() {
	 			 // Syncs only when aktif_sinkron is set and a network reports connected; the work
	 			 // itself runs on its own thread.
	 			 if(MemoriSementara.aktif_sinkron&&CekKoneksiInternet()){
	 				 new Thread(new Runnable(){
	 				        public void run(){
	 				        	try{
	 				        		Activity_login_awal.sinkronisasiku.mulai_sinkron();
	 					        	update_posisi_sales();		        		
	 				        	}catch(Exception e){
	 				        		
	 				        	}
	 				        }
	 				 }).start();		 				 
	 			 }
	 			 
	 		   		}
	 		});
		// Stopped by the approval dialog once the closing step succeeds.
		tmr_update.start();
	   	}
	
	
	
	/**
	 * Sets tutup_perjalanan to st. Stamps every tb_master_perjalanan row as returned, with the
	 * current time and kilometer_akhir. If a network is connected, starts a background sync. The
	 * 'hh ... a' pattern is a 12-hour clock with a marker, so 14:05:09 is written as 02:05:09
	 * followed by the locale's PM text. The same string fills both tglkembali and jamkembali.
	 */
	public void update_status_tutup_perjalanan_dan_sinkron_semua(String st){
		Date today = Calendar.getInstance().getTime();  
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");  
		String tanggal = formatter.format(today);
		datasource.mDb.execSQL("update tb_setting set tutup_perjalanan='"+st+"'");
		datasource.mDb.execSQL("update tb_master_perjalanan set tglkembali='"+tanggal+"', jamkembali='"+tanggal+"',akhir_kilometer='"+kilometer_akhir+"',sudahkembali='1' ");
		
		if(CekKoneksiInternet()){
			 new Thread(new Runnable(){
			        public void run(){
			        	try{
			        		Activity_login_awal.sinkronisasiku.mulai_sinkron();
			        	}catch(Exception e){
			        		
			        	}
			        }
			    }).start();			
		}
			
	}
	
	/**
	 * Sends the last numeric coordinates for kode_sales to the remote SalesPerson table. Offline
	 * it does nothing, and errors are logged and dropped. Before the first fix, latitudeX and
	 * longitudeX are empty strings, and those are what get sent. Callers run it on a worker
	 * thread.
	 */
	public void update_posisi_sales(){
		if(CekKoneksiInternet()){
			try{
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("update SalesPerson set Latitude=?, Longitude=? where Kode=?");
				stmt.setString(1, latitudeX);
				stmt.setString(2, longitudeX);
				stmt.setString(3, kode_sales);
				stmt.executeUpdate();
			}catch(Exception e){
				Log.w("Error connection","" + e.getMessage()+". Tidak dapat melakukan update data");
			}
		
		}
	}
	
	/**
	 * First step of the chain, with a date field pre-filled with today as dd/MM/yyyy. OK with an
	 * empty field shows a toast and opens a fresh copy of the dialog. Otherwise the number goes
	 * into kilometer_akhir and the approval dialog follows. Cancel ends the chain with nothing
	 * written.
	 */
	public void tampil_dialog_kilometer_akhir(){
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_kilometer_akhir, null);
		Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		final EditText edit_kilometer =(EditText) promptsView.findViewById(R.id.edit_kilometer);
		EditText edit_tanggal =(EditText) promptsView.findViewById(R.id.editTanggal);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String tanggal = sdf.format(new Date()); 
		edit_tanggal.setText(tanggal);
		// set dialog message
		dialog_aproval.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
					if(edit_kilometer.getText().toString().equals("")){
						Toast.makeText(Activity_window_menu_sales.this, "Kilometer harus diisi", Toast.LENGTH_SHORT).show();
						tampil_dialog_kilometer_akhir();
					}else{
						kilometer_akhir=Integer.parseInt(edit_kilometer.getText().toString());
						tampil_dialog_aproval();
						
					}
				}
			}).setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = dialog_aproval.create();
			// show it
			alertDialog.show();
	}
	
	/**
	 * Last step of the chain; only emptiness of the entered text is checked here. On OK the data
	 * is written and synced, DIALOG_TUTUP appears, and the timer stops; that dialog's OK finishes
	 * the activity. An empty entry only shows a toast, and the dialog closes without reopening, so
	 * the chain restarts from the tile.
	 */
	public void tampil_dialog_aproval(){
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_aproval_satpam, null);
		Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		final EditText userInput =(EditText) promptsView.findViewById(R.id.edit_kode_satpam);
		// set dialog message
		dialog_aproval.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
					if(userInput.getText().toString().equals("")){
						Toast.makeText(Activity_window_menu_sales.this, "Kode aproval salah", Toast.LENGTH_SHORT).show();
					}else{
						update_status_tutup_perjalanan_dan_sinkron_semua("true");
						showDialog(DIALOG_TUTUP);
						tmr_update.stop();
					}
				}
			}).setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = dialog_aproval.create();
			// show it
			alertDialog.show();
	}
	
	/**
	 * Lists rows that have no checkin and no reason. Tapping a row flips the ViewSwitcher to an
	 * editor pre-filled with that row's reason. btn_simpan copies the text into the row and flips
	 * back; btn_batal flips back without copying. The dialog's Simpan button then stores the
	 * reasons.
	 */
	public void tampil_daftar_belum_dikunjungi(){
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.menu_sales_pelanggan_belum_dikunjungi, null);
		Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);		
		final AutoCompleteTextView text_alasan =(AutoCompleteTextView) promptsView.findViewById(R.id.autocompletetext_nominal);
		final ViewSwitcher switcher = (ViewSwitcher) promptsView.findViewById(R.id.switcher);
		Button btn_batal =(Button) promptsView.findViewById(R.id.btn_batal);
		Button btn_simpan =(Button) promptsView.findViewById(R.id.Button01_search);
		final ListView list_pelanggan = (ListView) promptsView.findViewById(R.id.listView_draft_piutang);
		final ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi> data_detail = ambil_data_tidak_dikunjungi();
		ItemListBaseAdapter_daftar_tidak_kunjungan Item_List_detail_piutang = new ItemListBaseAdapter_daftar_tidak_kunjungan(this, data_detail);
		list_pelanggan.setAdapter(Item_List_detail_piutang);
		
		list_pelanggan.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) { 
	        	Object o = list_pelanggan.getItemAtPosition(position); 
	        	ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi details_daftar_pelanggan_yang_tidak_dikunjungi = (ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi)o; 
	        	posisixx = position;
	        	switcher.showNext();
	        	text_alasan.setText(data_detail.get(posisixx).getAlasan());
	        	
	        } 
	    }); 
		btn_batal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new android.view.animation.AnimationUtils();
				switcher.setAnimation(AnimationUtils.makeInAnimation
						(getBaseContext(), true));
				switcher.showPrevious();
			}
		});
		
		btn_simpan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				data_detail.get(posisixx).setAlasan(text_alasan.getText().toString());
				Item_List_detail_piutang.notifyDataSetChanged();
				new android.view.animation.AnimationUtils();
				switcher.setAnimation(AnimationUtils.makeInAnimation
						(getBaseContext(), true));
				switcher.showPrevious();
			}
		});

		// set dialog message
		dialog_aproval.setCancelable(false).setPositiveButton("Simpan", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// tmp becomes 1 if any row still has an empty reason. Filled rows are written even
				// when other rows are empty.
				int tmp=0;
				for(int i=0; i<data_detail.size(); i++){
					// Concatenation turns a null reason into the text "null", which is not empty.
					String alasan=""+data_detail.get(i).getAlasan();
					if(alasan.equals("")){
						tmp=1;
					}else{
						datasource.mDb.execSQL("update tb_detail_perjalanan set alasan_pending=? where cust=? and kodenota=?",
								new Object[]{alasan, String.valueOf(data_detail.get(i).getKodePelanggan()), String.valueOf(data_detail.get(i).getKodenota())});

					}
				}
				// Logs columns 1 to 11 of every tb_detail_perjalanan row, for diagnosis.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_detail_perjalanan", null);
				if(cur!=null){
					while(cur.moveToNext()){
						Log.i("", "=========================");
						for (int i=1;i<12;i++){
							Log.v("tes",(i)+":"+cur.getString(i));
						}
					}         
				}
				
					// If a row was left empty, the dialog is rebuilt. Rows saved above now have a
					// reason, so they drop out of the new list, which leaves only the empty ones.
					if(tmp==0){
						tampil_dialog_kilometer_akhir();
					}else{
						Toast.makeText(Activity_window_menu_sales.this, "Anda harus mengisi alasan tidak mengunjungi pelanggan", Toast.LENGTH_SHORT).show();
						tampil_daftar_belum_dikunjungi();
					}
				}
			}).setNegativeButton("Batal",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});

			// create alert dialog
			AlertDialog alertDialog = dialog_aproval.create();
			
			// show it
			alertDialog.show();
	}
	
	/**
	 * Same query as ambil_data_tidak_dikunjungi, so true means that list will have at least one
	 * row. Rows join tb_pelanggan on kodepelanggan = cust and need both checkin and alasan_pending
	 * to be empty.
	 */
	private boolean cek_ada_daftar_pelanggan_yang_belum_dikunjungi(){
		boolean ada=false;
		Cursor cur=datasource.mDb.rawQuery("select p.perusahaan, p.alamat,p.issisipan,p.offline,p.kodepelanggan,d.kodenota from tb_pelanggan p, tb_detail_perjalanan d where d.checkin='' and p.kodepelanggan=d.cust and d.alasan_pending=''", null);
		if(cur!=null){
			while(cur.moveToNext()){
				ada=true;
			}	
			return ada;
		}else{
			return ada;
		}
			 
	}
	
	/**
	 * Builds one item per row of that query. issisipan and offline must hold integer text, because
	 * Integer.parseInt throws otherwise. Every item gets id 1. The kode and kodenota are stored
	 * with "" +, so a null column becomes "null".
	 */
	private ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi> ambil_data_tidak_dikunjungi(){
		ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi> results = new ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi>();
		Cursor cur=datasource.mDb.rawQuery("select p.perusahaan, p.alamat,p.issisipan,p.offline,p.kodepelanggan,d.kodenota from tb_pelanggan p, tb_detail_perjalanan d where d.checkin='' and p.kodepelanggan=d.cust and d.alasan_pending=''", null);
		if(cur!=null){
			while(cur.moveToNext()){
				ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi item_details = new ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi();
				item_details.setId(1);	
				item_details.setNama(("Nama : "+cur.getString(0)).toUpperCase());
        	
				item_details.setAlamat("Alamat : "+cur.getString(1));
				item_details.setSisipan(Integer.parseInt(cur.getString(2)));
				item_details.setOffline(Integer.parseInt(cur.getString(3)));
				item_details.setKodePelanggan(""+cur.getString(4));
				item_details.setKodenota(""+cur.getString(5));
        	
				results.add(item_details);
			}
			return results;
		}else{
			return results;
		}
			 
	}
	/**
	 * Reads every tb_setting row, so with several rows the last one wins. Columns 1 to 6 go, in
	 * order, to s_alamatip, s_port, s_username, s_password, s_instance and s_nama.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				s_alamatip = "" + cursor.getString(1).toString();
				s_port = "" + cursor.getString(2).toString();
				s_username = "" + cursor.getString(3).toString();
				s_password = "" + cursor.getString(4).toString();
				s_instance = "" + cursor.getString(5).toString();
				s_nama = "" + cursor.getString(6).toString();
				}
			cursor.close();
			}
	}
	
	 @Override
	     protected void onResume() {
		 // Reopens the database before the base resume if it was closed while another screen ran.
		 if(!datasource.isBuka()){datasource.open();}
		         super.onResume();
		    }

	@Override
	protected void onPause() {		
		// The database stays open while paused; only onDestroy closes it.
		datasource.isBuka();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Closes the database, stops any TCP client and removes this activity's own GPS
		// registration. listener was already removed in onStop.
		datasource.close();
		if(tcpclient!=null) tcpclient.stopClient();
		mLocMgr.removeUpdates(this);
		super.onDestroy();
	}
	
	 /**
	  * Runs on every start. With GPS off, a dialog that cannot be cancelled offers only Ok, which
	  * finishes the activity; otherwise setup registers listener. enable_gps records the outcome,
	  * so onStop removes listener only when setup ran.
	  */
	 @Override
	 protected void onStart() {
	        super.onStart();

	        LokasiManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	        enable_gps = LokasiManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	        if (!enable_gps) {
	            AlertDialog.Builder builder = new AlertDialog.Builder(this);
	            builder.setMessage("GPS location is turned off!")
	                    .setCancelable(false)
	                    .setPositiveButton("Ok",
	                            new DialogInterface.OnClickListener() {
	                                public void onClick(DialogInterface dialog, int id) {
	                                	finish();
	                                }
	                            }); 
	            AlertDialog alert = builder.create();
	            alert.show();
	        } else {
	            setup();
	        }
	    }

	    @Override
	    protected void onStop() {
	        super.onStop();

	        if (enable_gps) {
	            LokasiManager.removeUpdates(listener);
	        }
	    }
	    /**
	     * Removes any earlier registration first, so repeated starts never register listener
	     * twice. Then it requests GPS updates and pushes the last known fix through updateLocation
	     * at once, so the map moves without waiting for a new fix.
	     */
	    private void setup() {
	        Location gpsLocation = null;

	        LokasiManager.removeUpdates(listener);
	        if (LokasiManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
	            LokasiManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER,
	            		_10_detik, _10_meter, listener);
	            gpsLocation =
	            		LokasiManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
	        }
	        
	     
	        if (gpsLocation != null ) {
	            updateLocation(gpsLocation);
	        }
	    }
		/**
		 * Turns a fix into handler messages, and optional values stay 0 when the fix lacks them.
		 * The mark line joins time, latitude, longitude, altitude, accuracy, bearing and speed
		 * with ';' and ends with a ';'. For example, time 1000, latitude -1.5, longitude 2.25 and
		 * nothing else give "1000;-1.5;2.25;0.0;0.0;0.0;0.0;". Messages are queued as LAT, LNG,
		 * TIME, ACC, ALT, MARK and handled in that order.
		 */
		private void updateLocation(Location location) {
	    	
	    	long getTime = location.getTime();
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	    	String FgetTime= dateFormat.format(getTime);
	        
	    	float acc = 0;
	        double alt = 0; 
	        float bear = 0; 
	        float speed = 0;
	        
	        if (location.hasAccuracy()) 
	        	acc = location.getAccuracy();
	        
	        if (location.hasAltitude()) 
	        	alt = location.getAltitude();
	        
	        if (location.hasBearing()) 
	        	bear = location.getBearing();
	        
	        if (location.hasSpeed()) 
	        	speed = location.getSpeed();
	        
	        double latitude =location.getLatitude();
	        double longitude= location.getLongitude();
	    	// Static, so the value outlives this instance.
	    	tmp_altitude = alt;
	    	String toMark = getTime + ";" + latitude+";"+longitude+";"+alt+";"+acc+";"+bear+";"+speed+";";
	    	
	        // "%f" gives six decimals, so -1.5 becomes "-1.500000", with a decimal point on any
	        // device. The handler parses this text back into a GeoPoint.
	        Message.obtain(mHandler, 
	                UPDATE_LAT, String.format(Locale.US, "%f", latitude)).sendToTarget();
	        Message.obtain(mHandler, 
	                UPDATE_LNG, String.format(Locale.US, "%f", longitude)).sendToTarget();
	        Message.obtain(mHandler, 
	                UPDATE_TIME, FgetTime).sendToTarget();
	        	    	
	    	Message.obtain(mHandler, 
	                UPDATE_ACC, acc+" meters").sendToTarget();
	        // Formatted with two decimals in the default locale, so altitude 12.3 gives "12.30
	        // meters" where the decimal mark is a point. The handler does not store this value.
	        Message.obtain(mHandler, 
	                UPDATE_ALT, String.format("%.2f", alt)+" meters").sendToTarget();
	        Message.obtain(mHandler, 
	                UPDATE_MARK, toMark).sendToTarget();
	    }
	    /**
	     * Current local time in the pattern HH_mm_ss_yyyy_MM_dd. For example, 14:05:09 gives a
	     * string starting "14_05_09_", followed by year, month and day separated by underscores.
	     * The result holds only digits and underscores.
	     */
	    public static String CurrentDateFormatted() {
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("HH_mm_ss_yyyy_MM_dd");
	        Date date = new Date();
	        String ret = dateFormat.format(date);
	        return ret;

	    }
	    
	    /**
	     * Appends one line to GPS_SFA/<file_name> under external storage, opening the file in
	     * append mode and closing it after each write. FileWriter does not create folders, so a
	     * missing GPS_SFA folder gives FileNotFoundException and a false result. Any other I/O
	     * error also returns false.
	     */
	    private boolean WriteToFile(String data)
	    {
	        boolean success = true;
	        try {
	            // Get an instance of the SDCard Directory
	        	File extStore = Environment.getExternalStorageDirectory();
	          // then we add 'GPS_SFA' directory 
	          // and finaly our file to this path
	        	String SD_PATH = extStore.getAbsolutePath();
	            File gps_data = new File(SD_PATH+"/GPS_SFA/"+file_name);
	        	FileWriter writer = new FileWriter(gps_data, true);
	            writer.append(data + "\n");
	            writer.flush();
	            writer.close();
	            Log.d(TAG, "Data saved OK");
	        } catch (FileNotFoundException e) {
	            Log.d(TAG, "File not found: " + e.getMessage());
	            success = false;
	        } catch (IOException e) {
	            Log.d(TAG, "Error accessing file: " + e.getMessage());
	            success = false;
	        }
	        return success;
	    }
	    
	  /**
	   * Returns true as soon as any network reports CONNECTED. It does not show that the database
	   * server can be reached, which is why the remote lookups still catch exceptions and fall
	   * back to local tables.
	   */
	  public boolean CekKoneksiInternet(){
	        ConnectivityManager connectivity = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivity != null) {
	                NetworkInfo[] info = connectivity.getAllNetworkInfo();
	                if (info != null) {
	                        for (int i = 0; i < info.length; i++) {
	                                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
	                                        return true;
	                                }
	                        }
	                }
	        }
	        return false;
	}
	  
	  
	  
	  /**
	   * Handles only the scanner's result (request 0) with RESULT_OK; the 1122 screens also return
	   * here and are ignored. The barcode goes into hasil_barcode and a progress dialog that
	   * cannot be cancelled is shown. Processing is posted to handler_hasil_scan, so it runs after
	   * this callback returns. The Bundle text carries an "APP: " prefix, but the handler only
	   * checks that it is non-empty, and the lookups read hasil_barcode.
	   */
	  @Override
		public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		  
			if (requestCode == 0) {
				if (resultCode == RESULT_OK) {						
					progressDialog = ProgressDialog.show(this,
			        		"Harap tunggu", "Memproses Barcode ...", true);
					progressDialog.setCancelable(false);
					hasil_barcode = intent.getStringExtra("SCAN_RESULT"); 
					Message msgObjx = handler_hasil_scan.obtainMessage();
					Bundle bx = new Bundle();
					bx.putString("hasil_barcode", "APP: "+hasil_barcode);
					msgObjx.setData(bx);
					handler_hasil_scan.sendMessage(msgObjx);
					
				}
			}
			
		}

		/** Cancelling a scan's customer chooser closes the scan's progress dialog. */
		final DialogInterface.OnCancelListener pilihan_dibatalkan = new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				progressDialog.dismiss();
			}
		};

		/**
		 * Processes a scan on the main thread. cek_dan_ambil_sisipan must match first, and it sets
		 * sisipan: "1" leads to cek_query2 with tpelanggansisipan true, anything else to
		 * cek_query1. Either query fills the '#@' lists. More than one part shows a chooser; one
		 * part is used directly. Every path ends in panggil_aktivity_pelanggan or a toast, and
		 * both close the progress dialog.
		 */
		final Handler handler_hasil_scan = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.getData().getString("hasil_barcode");
				Log.i("", "A");
				if (data != null && !data.equals("")){					
					if (cek_dan_ambil_sisipan(hasil_barcode)) {
						Log.i("", "B");
						if(sisipan.equals("1")){
							pengecekanmasuk=false;
						}else{
							pengecekanmasuk=true;
						}

						if(pengecekanmasuk==false){	//QUERY 2
							Log.i("", "C");
							cek_banyak_kode_pelanggan_sisipan("12#@12#@");
							tpelanggansisipan=true;
							if(cek_query2()){			
								// The part count picks the path: "C1#@C2#@" splits into two codes
								// and shows the chooser, while "C1#@" splits into one and starts
								// directly.
								if(cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan)>1){
									tsedangcheckin=true;
									final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
									final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
									final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);
									// The three lists are split from rows of the same query, so
									// index i in each list belongs to the same row.
									final CharSequence[] items = new CharSequence[plgaktif.length];
									for(int i=0; i<plgaktif.length;i++){
										items[i] = "Perusahaan: "+pshaktif[i]+"\nGrup: "+grpaktif[i];
									}
									final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Activity_window_menu_sales.this);
									builder.setTitle("Pilih Pelanggan");
									builder.setItems(items, new DialogInterface.OnClickListener() {
									    public void onClick(DialogInterface dialog, int item) {
									    	// alert is the field assigned below before show, so it
									    	// refers to this chooser when an item is picked.
									    	alert.dismiss();
							        	kode_pelangganaktif = plgaktif[item];
							        	perusahaan_aktif = pshaktif[item];
							        	grup_brg_aktif = grpaktif[item];
										SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
										Calendar cal = Calendar.getInstance();
										tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
										// survey is true only when the chosen kode has no answer
										// row for this kodenota and an active question exists;
										// otherwise it is false.
										if(cek_answer_pelanggan()==false){
											if(cek_kode_pertanyaan()){
												panggil_aktivity_pelanggan(true);
											}else{				
												panggil_aktivity_pelanggan(false);
											}
									
										}else{	
											panggil_aktivity_pelanggan(false);
										}
									       
									    }
									});
									// Backing out of the chooser closes the progress dialog. A
									// pick reaches panggil_aktivity_pelanggan, which closes it
									// instead.
									builder.setOnCancelListener(pilihan_dibatalkan);
									alert = builder.create();
									alert.show();
								}else{
									tsedangcheckin=true;
									// Only one row matched, so element 0 of each list is that
									// row's value.
									kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
									perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
									grup_brg_aktif = split_pelanggansisipan(grup_brg_aktif)[0];
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Calendar cal = Calendar.getInstance();
									tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
									if(cek_answer_pelanggan()==false){
										if(cek_kode_pertanyaan()){
											panggil_aktivity_pelanggan(true);
										}else{				
											panggil_aktivity_pelanggan(false);
										}
								
									}else{		
										panggil_aktivity_pelanggan(false);
									}
								}
							}else{
								// No rows matched, so the flags are reset and the progress dialog
								// is closed to make the screen usable again.
								tsedangcheckin=false;
								tbayarnocheckinkartu=false;
								Toast.makeText(Activity_window_menu_sales.this, "Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book", Toast.LENGTH_SHORT).show();
								if(progressDialog.isShowing()){
									progressDialog.dismiss();
								}
							}
						
						
						
						}else{
							if(pengecekanmasuk==true){	//QUERY 1
								Log.i("", "D");
								tpelanggansisipan=false;
								if(cek_query1()){			
									// Set only on the cek_query1 branch, and only when it matches.
									tbayarnocheckinkartu=true;
									if(cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan)>1){
										tsedangcheckin=true;
										final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
										final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
										final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);
										final CharSequence[] items = new CharSequence[plgaktif.length];
										for(int i=0; i<plgaktif.length;i++){
											items[i] = "Perusahaan: "+pshaktif[i]+"\nGrup: "+grpaktif[i];
										}
										final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Activity_window_menu_sales.this);
										builder.setTitle("Pilih Pelanggan");
										builder.setItems(items, new DialogInterface.OnClickListener() {
										    public void onClick(DialogInterface dialog, int item) {
										    	alert.dismiss();
								        	kode_pelangganaktif = plgaktif[item];
								        	perusahaan_aktif = pshaktif[item];
								        	grup_brg_aktif = grpaktif[item];
											SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
											Calendar cal = Calendar.getInstance();
											tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
											if(cek_answer_pelanggan()==false){
												if(cek_kode_pertanyaan()){
													panggil_aktivity_pelanggan(true);
												}else{				
													panggil_aktivity_pelanggan(false);
												}
										
											}else{	
												panggil_aktivity_pelanggan(false);
											}
										       
										    }
										});
										builder.setOnCancelListener(pilihan_dibatalkan);
										alert = builder.create();
										alert.show();
									}else{

										tsedangcheckin=true;
										kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
										perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
										grup_brg_aktif = split_pelanggansisipan(grup_brg_aktif)[0];
										SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
										Calendar cal = Calendar.getInstance();
										tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
										if(cek_answer_pelanggan()==false){
											if(cek_kode_pertanyaan()){
												panggil_aktivity_pelanggan(true);
											}else{				
												panggil_aktivity_pelanggan(false);
											}
									
										}else{		
											panggil_aktivity_pelanggan(false);
										}
									
									}
								}else{
									tsedangcheckin=false;
									tbayarnocheckinkartu=false;
									Toast.makeText(Activity_window_menu_sales.this, "Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book", Toast.LENGTH_SHORT).show();
									if(progressDialog.isShowing()){
										progressDialog.dismiss();
									}
								}
								
								
							}
						}
					}else{
						// cek_dan_ambil_sisipan found no match, so the scan is rejected and the
						// progress dialog closed.
						Toast.makeText(Activity_window_menu_sales.this, "Kode pelanggan tidak ditemukan. Ulangi pemindaian barcode", Toast.LENGTH_SHORT).show();	
						if(progressDialog.isShowing()){
							progressDialog.dismiss();
						}
					}

					 		
				}
			}
		};
	
		final Handler handler_progres_barcode = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String data = msg.getData().getString("data_progres");
				if (data != null) {
					data.equals("");
				}
			}
		};
		
		/**
		 * Starts the next screen with the selection, the scanned code, the survey flag and
		 * latitudeX/longitudeX (empty strings before the first fix), then closes the progress
		 * dialog. progressDialog must already exist, since every caller shows one first.
		 */
		public void panggil_aktivity_pelanggan(boolean survey){   
			Log.i("", "AKK");
	        // start the activity- checkin
	        
			Intent window_checkin= new Intent (Activity_window_menu_sales.this,Activity_window_menu_pelanggan.class);
			Bundle myBundle1= new Bundle();
			//add (key,value) pairs to bundle.
			myBundle1.putString("nama_sales",nama_sales);
			myBundle1.putString("kode_sales",kode_sales);
			myBundle1.putString("kode_gudang",kode_gudang);
			myBundle1.putString("gudang_sales",gudang_sales);
			myBundle1.putString("hasil_scan", hasil_barcode);
			myBundle1.putString("pelanggan_aktif", kode_pelangganaktif);
			myBundle1.putString("perusahaan_aktif", perusahaan_aktif);
			myBundle1.putString("grup_brg_aktif", grup_brg_aktif);
			myBundle1.putBoolean("status_survey", survey);
			myBundle1.putString("latitude", latitudeX);
			myBundle1.putString("longitude", longitudeX);
			myBundle1.putString("kode_nota", kodenota);

			//add bundle of extras to Intent object
			window_checkin.putExtras(myBundle1);
			startActivityForResult(window_checkin, 1122);
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		}
		public boolean cek_query1(){
			boolean stat = false;
			if(CekKoneksiInternet()){
				try{
					// s_nama is spliced in as the database name, while kodenota and the scanned
					// code are bound as parameters.
					String query = "SELECT p.kode, p.perusahaan,p.GrupCIF, isnull(d.issurvey,0) as issurvey,p.sales FROM [" +s_nama+"].[dbo].[DetailPerjalanan] d, ["
							+s_nama+"].[dbo].[Pelanggan] p where d.KodeNota=? and p.kode=d.Cust and isnull(p.aktif,0)=1 AND isnull(p.GrupCIF,'')<>''  and p.GrupCIF= ?  ORDER by p.kode";
					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(5);
					stmt.setString(1, kodenota);
					stmt.setString(2, hasil_barcode);
					ResultSet rs = stmt.executeQuery();
				
					int i =0;
					StringBuilder kodeBuilder = new StringBuilder();
					StringBuilder perusahaanBuilder = new StringBuilder();
					StringBuilder grupBuilder = new StringBuilder();
					// Reset before reading, so a query with no rows leaves empty strings rather
					// than the previous scan's lists.
					perusahaan_aktif = "";
					kode_pelanggan_sisipan = "";
					grup_brg_aktif = "";
					while(rs.next())
					{
						kodeBuilder.append(rs.getString(1) + "#@");
						perusahaanBuilder.append(rs.getString(2) + "#@");
						grupBuilder.append(rs.getString(3) + "#@");
						// Overwritten for each row, so it ends with the last row's value.
						kode_sales_sisipan= rs.getString(5);
						i++;
						stat= true;
					}
					kode_pelanggan_sisipan = kodeBuilder.toString();		
					perusahaan_aktif = perusahaanBuilder.toString();
					grup_brg_aktif = grupBuilder.toString();
					return stat;
				}catch (Exception e){
					Log.w("Error connection", "" + e.getMessage());
			        Cursor cur = datasource.mDb.rawQuery("select p.kodepelanggan,p.perusahaan,p.grupcif,d.issurvey,p.sales,d.* from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
			        		new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
			        if(cur!=null){
			        	int i =0;
			        	StringBuilder kodeBuilder = new StringBuilder();
						StringBuilder perusahaanBuilder = new StringBuilder();
						StringBuilder grupBuilder = new StringBuilder();
						perusahaan_aktif = "";
						kode_pelanggan_sisipan = "";
						grup_brg_aktif = "";
			        	while(cur.moveToNext()){
			        		kodeBuilder.append(cur.getString(0) + "#@");
							perusahaanBuilder.append(cur.getString(1) + "#@");
							grupBuilder.append(cur.getString(2) + "#@");
							kode_sales_sisipan= cur.getString(4);
							i++;
							stat= true;
			        	}		
						kode_pelanggan_sisipan = kodeBuilder.toString();		
						perusahaan_aktif = perusahaanBuilder.toString();
						grup_brg_aktif = grupBuilder.toString();
						return stat;
			        }
				}
			}else{
		        Cursor cur = datasource.mDb.rawQuery("select p.kodepelanggan,p.perusahaan,p.grupcif,d.issurvey,p.sales,d.* from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
		        		new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
		        if(cur!=null){
		        	int i =0;
		        	StringBuilder kodeBuilder = new StringBuilder();
					StringBuilder perusahaanBuilder = new StringBuilder();
					StringBuilder grupBuilder = new StringBuilder();
					perusahaan_aktif = "";
					kode_pelanggan_sisipan = "";
					grup_brg_aktif = "";
		        	while(cur.moveToNext()){
		        		kodeBuilder.append(cur.getString(0) + "#@");
						perusahaanBuilder.append(cur.getString(1) + "#@");
						grupBuilder.append(cur.getString(2) + "#@");
						kode_sales_sisipan= cur.getString(4);
						i++;
						stat= true;
		        	}		
					kode_pelanggan_sisipan = kodeBuilder.toString();		
					perusahaan_aktif = perusahaanBuilder.toString();
					grup_brg_aktif = grupBuilder.toString();
					return stat;
		        }
			}
			return stat;
		}
		
		/**
		 * Same remote query, local fallback and list filling as cek_query1. The two branches in
		 * handler_hasil_scan differ only in the flags they set.
		 */
		public boolean cek_query2(){
			boolean stat = false;
			if(CekKoneksiInternet()){
				try{
					String query = "SELECT p.kode, p.perusahaan,p.GrupCIF, isnull(d.issurvey,0) as issurvey,p.sales FROM [" +s_nama+"].[dbo].[DetailPerjalanan] d, ["
							+s_nama+"].[dbo].[Pelanggan] p where d.KodeNota=? and p.kode=d.Cust and isnull(p.aktif,0)=1 AND isnull(p.GrupCIF,'')<>''  and p.GrupCIF= ?  ORDER by p.kode";
					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(5);
					stmt.setString(1, kodenota);
					stmt.setString(2, hasil_barcode);
					ResultSet rs = stmt.executeQuery();
				
					int i =0;
					StringBuilder kodeBuilder = new StringBuilder();
					StringBuilder perusahaanBuilder = new StringBuilder();
					StringBuilder grupBuilder = new StringBuilder();
					perusahaan_aktif = "";
					kode_pelanggan_sisipan = "";
					grup_brg_aktif = "";
					while(rs.next())
					{
						kodeBuilder.append(rs.getString(1) + "#@");
						perusahaanBuilder.append(rs.getString(2) + "#@");
						grupBuilder.append(rs.getString(3) + "#@");
						kode_sales_sisipan= rs.getString(5);
						i++;
						stat= true;
					}
					kode_pelanggan_sisipan = kodeBuilder.toString();		
					perusahaan_aktif = perusahaanBuilder.toString();
					grup_brg_aktif = grupBuilder.toString();
					return stat;
				}catch (Exception e){
					Log.w("Error connection", "" + e.getMessage());
			        Cursor cur = datasource.mDb.rawQuery("select p.kodepelanggan,p.perusahaan,p.grupcif,d.issurvey,p.sales,d.* from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
			        		new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
			        if(cur!=null){
			        	int i =0;
			        	StringBuilder kodeBuilder = new StringBuilder();
						StringBuilder perusahaanBuilder = new StringBuilder();
						StringBuilder grupBuilder = new StringBuilder();
						perusahaan_aktif = "";
						kode_pelanggan_sisipan = "";
						grup_brg_aktif = "";
			        	while(cur.moveToNext()){
			        		kodeBuilder.append(cur.getString(0) + "#@");
							perusahaanBuilder.append(cur.getString(1) + "#@");
							grupBuilder.append(cur.getString(2) + "#@");
							kode_sales_sisipan= cur.getString(4);
							i++;
							stat= true;
			        	}
						kode_pelanggan_sisipan = kodeBuilder.toString();		
						perusahaan_aktif = perusahaanBuilder.toString();
						grup_brg_aktif = grupBuilder.toString();
						return stat;
			        }
				}
			}else{
		        Cursor cur = datasource.mDb.rawQuery("select p.kodepelanggan,p.perusahaan,p.grupcif,d.issurvey,p.sales,d.* from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
		        		new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
		        if(cur!=null){
		        	int i =0;
		        	StringBuilder kodeBuilder = new StringBuilder();
					StringBuilder perusahaanBuilder = new StringBuilder();
					StringBuilder grupBuilder = new StringBuilder();
					perusahaan_aktif = "";
					kode_pelanggan_sisipan = "";
					grup_brg_aktif = "";
		        	while(cur.moveToNext()){
		        		kodeBuilder.append(cur.getString(0) + "#@");
						perusahaanBuilder.append(cur.getString(1) + "#@");
						grupBuilder.append(cur.getString(2) + "#@");
						kode_sales_sisipan= cur.getString(4);
						i++;
						stat= true;
		        	}
					kode_pelanggan_sisipan = kodeBuilder.toString();		
					perusahaan_aktif = perusahaanBuilder.toString();
					grup_brg_aktif = grupBuilder.toString();
					return stat;
		        }
			}
			return stat;
		}
	
		public int cek_banyak_kode_pelanggan_sisipan(String kodeSisipan){
			int jml =0;
			String[] parts = kodeSisipan.split("#@");
	          for(int i=0; i < parts.length; i++)
	        	  jml++;
			return jml;
		}
		/**
		 * Uses the same split as the count above, so any index below that count is valid here.
		 */
		public String[] split_pelanggansisipan(String kodepelanggansisipan){
			String[] parts = kodepelanggansisipan.split("#@");
			return parts;
		}
		
		/**
		 * Returns true when the scanned code matches a row on this kodenota, and sets sisipan. The
		 * remote query's first column is a constant zero bit, so on that path sisipan never holds
		 * "1" and the caller takes the cek_query1 branch. The remote path reads only the first
		 * row. The local fallback reads d.issisipan and keeps the last matching row's value.
		 */
		public Boolean cek_dan_ambil_sisipan(String barcode) {
			Boolean si = false;
			if(CekKoneksiInternet()){
				try{
					String query="select cast(0 as bit)issisipan,d.cust from ["+s_nama+"].[dbo].[detailperjalanan]d,Pelanggan p where kodenota= ?" +
					" and p.kode=d.Cust  and p.GrupCIF= ?  ";
					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(5);
					stmt.setString(1, kodenota);
					stmt.setString(2, barcode);
					ResultSet rs = stmt.executeQuery();
					if(rs.next()) {
						si = true;
						sisipan = rs.getString(1);
						Log.v("", "" + rs.getString(1));
					}
				}catch (Exception e){
					Log.w("Error connection", "" + e.getMessage());
					
					 Cursor cur = datasource.mDb.rawQuery("select d.issisipan from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
							 new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
					if(cur!=null){
			        	while(cur.moveToNext()){
			        		si = true;
			        		sisipan= cur.getString(0);
			        	}
			        }
				}
			}else{
				 Cursor cur = datasource.mDb.rawQuery("select d.issisipan from tb_detail_perjalanan d, tb_pelanggan p where  d.kodenota=? and p.kodepelanggan=d.cust and p.grupcif=? order by p.kodepelanggan",
						 new String[]{String.valueOf(kodenota), String.valueOf(hasil_barcode)});
				if(cur!=null){
		        	while(cur.moveToNext()){
		        		si = true;
		        		sisipan= cur.getString(0);
		        	}
		        }
			}
	        return si;
		}
		/**
		 * Returns true when an answer row exists for kode_pelangganaktif on kodenota. It tries the
		 * remote [Answer] table first with a 5 s timeout, and uses tb_answer locally if that
		 * throws or no network is connected.
		 */
		public Boolean cek_answer_pelanggan() {
			Boolean si = false;
			if(CekKoneksiInternet()){
				try{

					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select top 1 cust from ["+s_nama+"].[dbo].[Answer] where cust= ? and noperjalanan= ?");
					stmt.setQueryTimeout(5);
					stmt.setString(1, kode_pelangganaktif);
					stmt.setString(2, kodenota);
					ResultSet rs = stmt.executeQuery();
					while(rs.next()) {
						si = true;
						Log.w("Answer", "" + rs.getString(1));
				}
					return si;
				}catch (Exception e){
					Log.w("Error connection", "" + e.getMessage());
					Cursor cur = datasource.mDb.rawQuery("select cust from tb_answer where cust=? and no_perjalanan=?  limit 1",
							new String[]{String.valueOf(kode_pelangganaktif), String.valueOf(kodenota)});
					if (cur != null) {
						while (cur.moveToNext()) {
							si = true;
							Log.w("Answer", "" + cur.getString(0));
						}
					}
				}			
			}else{
				Cursor cur = datasource.mDb.rawQuery("select cust from tb_answer where cust=? and no_perjalanan=?  limit 1",
						new String[]{String.valueOf(kode_pelangganaktif), String.valueOf(kodenota)});
				if (cur != null) {
					while (cur.moveToNext()) {
						si = true;
						Log.w("Answer", "" + cur.getString(0));
					}
				}
			}

			return si;		
		}
		
		/**
		 * Returns true when any question row exists. Remotely, only active rows whose keterangan
		 * does not contain BATAL count. The local tb_question query has no such filter, so offline
		 * any row counts.
		 */
		public Boolean cek_kode_pertanyaan() {
			Boolean si = false;
			Log.w("Question","eksek");
			String query = "select top 1 kode from ["+s_nama+"].[dbo].[Question] where isnull(keterangan,'') not like '%BATAL%' and isnull(aktif,0)<>0 order by nomor";
			if(CekKoneksiInternet()){
				try{
					Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
					stmt.setQueryTimeout(5);
					ResultSet rs = stmt.executeQuery(query);
			
					while(rs.next()){
						si = true;
						Log.w("Question", "" + rs.getString(1));
					}
					return si;
				}catch (Exception e){
					Log.w("Error connection", "" + e.getMessage());
					Cursor cur = datasource.mDb.rawQuery("select kode from tb_question order by nomor limit 1", null);
					if(cur != null){
						while(cur.moveToNext()){
							si = true;
							Log.w("Question", "" +cur.getString(0));
						}
					}
				}
			}else{
				Cursor cur = datasource.mDb.rawQuery("select kode from tb_question order by nomor limit 1", null);
				if(cur != null){
					while(cur.moveToNext()){
						si = true;
						Log.w("Question", "" +cur.getString(0));
					}
				}
			}
			return si;
		}
		private ListView list_chat; 
	    
		
	/**
	 * Each tile is hidden, given its animation, then shown, so the animation plays as it appears.
	 * The three anim_turun tiles share one Animation object and the three anim_naik tiles share
	 * the other; both objects have the same motion.
	 */
	public void animasi_home(){
		tabel_daftar_kunjungan.setVisibility(View.INVISIBLE);
		tabel_setoran_perjalanan.setVisibility(View.INVISIBLE);
		tabel_posisi_stock.setVisibility(View.INVISIBLE);
		tabel_pembayaran_nota.setVisibility(View.INVISIBLE);
		tabel_penagihan.setVisibility(View.INVISIBLE);
		tabel_info_sales.setVisibility(View.INVISIBLE);
		
		tabel_daftar_kunjungan.setAnimation(anim_turun);
		tabel_setoran_perjalanan.setAnimation(anim_turun);
		tabel_posisi_stock.setAnimation(anim_turun);
		tabel_pembayaran_nota.setAnimation(anim_naik);
		tabel_penagihan.setAnimation(anim_naik);
		tabel_info_sales.setAnimation(anim_naik);
		
		tabel_daftar_kunjungan.setVisibility(View.VISIBLE);
		tabel_setoran_perjalanan.setVisibility(View.VISIBLE);
		tabel_posisi_stock.setVisibility(View.VISIBLE);
		tabel_pembayaran_nota.setVisibility(View.VISIBLE);
		tabel_penagihan.setVisibility(View.VISIBLE);
		tabel_info_sales.setVisibility(View.VISIBLE);
	}							
	
	
	/*Database Koneksi*/
	public void query2(){
		// Lists every row of the remote [user] table in array_list as "ID: <n> User: <name>". The
		// query runs on the main thread with a 5 s timeout. Any error, including a missing
		// connection, becomes a toast.
		array_list.clear();
		adapter.notifyDataSetChanged();
		try{
			Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery("select * from [user]");
			String[] str= new String[2];
			while(rs.next())
			{
				Log.w("Data:", rs.getString(2));
				array_list.add("ID: "+rs.getInt(1)+" User: "+rs.getString(2));  
				adapter.notifyDataSetChanged();
				str[0]=""+rs.getInt(1);
				str[1]=""+rs.getString(2);
				createBaris_tabel(2,str);
			}
		}catch (Exception e){
			Log.w("Error connection", "" + e.getMessage());
			Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Builds a TableRow of jum_kolom cells from data, so data must hold at least jum_kolom
	 * entries.
	 */
	public void createBaris_tabel(int jum_kolom, String[] data) {
		TableRow baris = new TableRow(this);
		for (int i = 0; i < jum_kolom; i++) {
			baris.addView(createKolom_tabel(""+data[i]));     
		}
	}

	// add textview to row
	public TextView createKolom_tabel(String data) {
		// Black text padded 5 px on the left and 10 px on the right. The second setGravity
		// replaces the first, which leaves CENTER_VERTICAL.
		TextView tv = new TextView(this);
		tv.setText(data);     
		tv.setTextColor(Color.parseColor("#000000"));
		tv.setGravity(Gravity.LEFT);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(5, 0, 10, 0);
		return tv;
	}
	
	/**
	 * Runs the TCP client on a background thread. Each received message goes through
	 * publishProgress to onProgressUpdate on the main thread, which appends it to array_list.
	 * SERVERIP and SERVERPORT are static fields set from the edit fields before run. run keeps the
	 * thread busy for the life of the connection, and the task returns null only after it ends.
	 */
	public class connectTask extends AsyncTask<String,String,TCPClient> {
		@Override
		protected TCPClient doInBackground(String... message) {
			//we create a TCPClient object and
 		tcpclient = new TCPClient(new TCPClient.OnMessageReceived() {
				@Override
				//here the messageReceived method is implemented
				public void messageReceived(String message) {
					//this method calls the onProgressUpdate
					publishProgress(message);
				}
			});
			TCPClient.SERVERIP = edit_alamat_ip.getText().toString();
			// The port text must be an integer; onCreate sets it from UDP_Clients.TCPPORT.
			TCPClient.SERVERPORT = Integer.parseInt(edit_port.getText().toString());
			tcpclient.run();
			return null;
		}
		
 		@Override
		protected void onProgressUpdate(String...values) {
			super.onProgressUpdate(values);
			//in the arrayList we add the messaged received from server
			array_list.add(values[0]);
	    	adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onLocationChanged(Location location) {
		
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	  /**
	   * Back closes the menu when posisi_window is 1 and otherwise asks for confirmation to exit.
	   * handled stays true for back, so back never reaches the default handling. Other keys do.
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	      boolean handled = true;
	      
	      switch (keyCode) {
	          case KeyEvent.KEYCODE_BACK:
	        	  if(posisi_window==1){
        			   if(posisi_menu==1){
        		        	TranslateAnimation anim = new TranslateAnimation(-190,0,0,0);	
        					anim.setDuration(700);
        					Animation fadeIn = new AlphaAnimation(1,0);          
        				    fadeIn.setInterpolator(new DecelerateInterpolator());
        				    fadeIn.setDuration(500);
        				    frame_utama.setAnimation(anim);
        				    frame_menu.setAnimation(fadeIn);
        					frame_utama.setX(0);
        					frame_menu.setVisibility(View.GONE);
        					posisi_menu=0;
        					posisi_window=0;
        		        }
        			   break;
	        	  }
	        	  if(posisi_window==0){
	        		  showDialog(DIALOG_EXIT);
	        		  break;
	        	  }
	          default:
	              handled = super.onKeyDown(keyCode, event);
	      }
	      return handled;
	  }

	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.option_menu, menu);
			return true;
		}

		/**
		 * Exit asks for confirmation and gps_info opens Activity_GPS. scan_barcode opens
		 * Activity_daftar_aktivitas_pelanggan, not the scanner. Unknown items return false.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean handled = true;
			Intent window_gps_info; 
			switch (item.getItemId()) {
		
			case R.id.exit:
				showDialog(DIALOG_EXIT);
				break;
			case R.id.gps_info:
				window_gps_info = new Intent(this,Activity_GPS.class);
				startActivity(window_gps_info);
				break;
			case R.id.scan_barcode:
				Intent window_log = new Intent(this,Activity_daftar_aktivitas_pelanggan.class);
				startActivity(window_log);
				break;
			

			default:
				handled = false;
			}
			return handled;
		}
		
		/**
		 * showDialog calls this once per id and reuses the dialog after that, so the exit text
		 * keeps the nama_sales it had when first created.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog;
			switch (id) {
			case DIALOG_EXIT:
				dialog = createDialogExit();
				break;
			case DIALOG_TUTUP:
				dialog = createDialogTutup();
				break;
			case DIALOG_PEMBAYARAN_GAGAL:
				dialog = createDialogTidakBisaAksesTabelPembayaran();
				break;
			case DIALOG_PEMESANAN_GAGAL:
				dialog = createDialogTidakBisaAksesTabelPemesanan();
				break;
			case DIALOG_SETOR_GAGAL:
				dialog = createDialogTidakBisaAksesSetoran();
				break;
			case DIALOG_TAGIHAN_GAGAL:
				dialog = createDialogTidakBisaAksesDaftarTagihan();
				break;
			default:
				dialog = null;
			}
			return dialog;
		}
		
		/**
		 * One of the info dialogs for the tiles' empty cases. It cannot be cancelled, and OK only
		 * closes it.
		 */
		private Dialog createDialogTidakBisaAksesDaftarTagihan() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Daftar tagihan tidak ditemukan pada perjalanan hari ini");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return alert.create();
		}
		private Dialog createDialogTidakBisaAksesSetoran() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Belum terdapat nota untuk setoran perjalanan!");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return alert.create();
		}
		
		private Dialog createDialogTidakBisaAksesTabelPembayaran() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Belum terdapat data draft pembayaran!");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return alert.create();
		}
		
		private Dialog createDialogTidakBisaAksesTabelPemesanan() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Belum terdapat data draft pemesanan!");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return alert.create();
		}
		/**
		 * Shown after the closing step; its OK finishes the activity.
		 */
		private Dialog createDialogTutup() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Anda telah berhasil menutup perjalanan. Sesi akan ditutup secara otomatis!");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new
					DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface dialog, int which) {
				
					finish();
				}
			});
			return alert.create();
		}
		
		/**
		 * Ya finishes the activity; Tidak only closes the dialog.
		 */
		private Dialog createDialogExit() { 
			Builder alert = new AlertDialog.Builder(this);
			alert.setMessage(nama_sales+", Apakah Anda ingin mengakhiri sesi ini?");
			alert.setCancelable(false);
			alert.setTitle("KELUAR");
			alert.setPositiveButton("Ya", new
					DialogInterface.OnClickListener() { 
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert.setNegativeButton("Tidak", new
					DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Tidak melakukan apa-apa
				}
			});
			return alert.create();
		}
		
		
		/**
		 * Same scan lookup as handler_hasil_scan, run as an AsyncTask. onPreExecute shows a
		 * cancellable progress dialog, doInBackground runs the lookups, and onPostExecute closes
		 * the dialog. With several matches on the cek_query2 branch, it posts "alert1" to
		 * Activity_login_awal.handler_status instead of building a chooser. Exceptions are logged.
		 */
		private class LongOperation  extends AsyncTask<String, Void, String> {
			 
	        @Override
	        protected void onPreExecute() {
	            // Things to be done before execution of long running operation. For
	            // example showing ProgessDialog
	        	progressDialog = new ProgressDialog(Activity_window_menu_sales.this);
	            progressDialog.setTitle("Processing...");
	            progressDialog.setMessage("Please wait...");
	            progressDialog.setCancelable(true);
	            progressDialog.show();
	        }
	 
	        @Override
	        protected String doInBackground(String... params) {
	        	try {
	        	if (cek_dan_ambil_sisipan(hasil_barcode)) {
					if(sisipan.equals("1")){
						pengecekanmasuk=false;
					}else{
						pengecekanmasuk=true;
					}

					if(pengecekanmasuk==false){	//QUERY 2
						cek_banyak_kode_pelanggan_sisipan("12#@12#@");
						tpelanggansisipan=true;
						if(cek_query2()){			
							if(cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan)>1){
								tsedangcheckin=true;
								final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
								final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
								final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);
								final CharSequence[] items = new CharSequence[plgaktif.length];
								for(int i=0; i<plgaktif.length;i++){
									items[i] = "Perusahaan: "+pshaktif[i]+"\nGrup: "+grpaktif[i];
								}

								Message msgObjx = Activity_login_awal.handler_status.obtainMessage();
								Bundle bx = new Bundle();						
								bx.putString("data_progres", "alert1");									
								msgObjx.setData(bx);
								Activity_login_awal.handler_status.sendMessage(msgObjx);
							}else{
								tsedangcheckin=true;
								kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
								perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
								grup_brg_aktif = split_pelanggansisipan(grup_brg_aktif)[0];
								SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Calendar cal = Calendar.getInstance();
								tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
								if(cek_answer_pelanggan()==false){
									if(cek_kode_pertanyaan()){
										panggil_aktivity_pelanggan(true);
									}else{				
										panggil_aktivity_pelanggan(false);
									}
							
								}else{		
									panggil_aktivity_pelanggan(false);
								}
							}
						}else{
							tsedangcheckin=false;
							tbayarnocheckinkartu=false;
							Toast.makeText(Activity_window_menu_sales.this, "Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book", Toast.LENGTH_SHORT).show();
						}
					}else{
						if(pengecekanmasuk==true){	//QUERY 1
							tpelanggansisipan=false;
							if(cek_query1()){			
								tbayarnocheckinkartu=true;
								if(cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan)>1){
									tsedangcheckin=true;
									final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
									final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
									final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);
									final CharSequence[] items = new CharSequence[plgaktif.length];
									for(int i=0; i<plgaktif.length;i++){
										items[i] = "Perusahaan: "+pshaktif[i]+"\nGrup: "+grpaktif[i];
									}
									final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Activity_window_menu_sales.this);
									builder.setTitle("Pilih Pelanggan");
									builder.setItems(items, new DialogInterface.OnClickListener() {
									    public void onClick(DialogInterface dialog, int item) {
									    	alert.dismiss();
							        	kode_pelangganaktif = plgaktif[item];
							        	perusahaan_aktif = pshaktif[item];
							        	grup_brg_aktif = grpaktif[item];
										SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
										Calendar cal = Calendar.getInstance();
										tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
										if(cek_answer_pelanggan()==false){
											if(cek_kode_pertanyaan()){
												panggil_aktivity_pelanggan(true);
											}else{				
												panggil_aktivity_pelanggan(false);
											}
									
										}else{	
											panggil_aktivity_pelanggan(false);
										}
									       
									    }
									});
									alert = builder.create();
									alert.show();
								}else{

									tsedangcheckin=true;
									kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
									perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
									grup_brg_aktif = split_pelanggansisipan(grup_brg_aktif)[0];
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
									Calendar cal = Calendar.getInstance();
									tanggalwaktu_sekarang=dateFormat.format(cal.getTime());
									if(cek_answer_pelanggan()==false){
										if(cek_kode_pertanyaan()){
											panggil_aktivity_pelanggan(true);
										}else{				
											panggil_aktivity_pelanggan(false);
										}
								
									}else{		
										panggil_aktivity_pelanggan(false);
									}
								
								}
							}else{
								tsedangcheckin=false;
								tbayarnocheckinkartu=false;
								Toast.makeText(Activity_window_menu_sales.this, "Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book", Toast.LENGTH_SHORT).show();
							}
							
							
						}
					}
				}else{
					Toast.makeText(Activity_window_menu_sales.this, "Kode pelanggan tidak ditemukan. Ulangi pemindaian barcode", Toast.LENGTH_SHORT).show();	
				}
	        	}catch (Exception e) {
	        		Log.e("ERROR", e.getMessage());       
	        		e.printStackTrace();      
	        	}
				return null;
	        }
	        @Override
	        protected void onPostExecute(String result) {
	        	progressDialog.dismiss();
			}
	    }

	/**
	 * Pages are views already present in the activity layout, found by id rather than inflated.
	 * Positions 0 and 1 map to linear_page1 and linear_page2.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
	    private Context ctx;
	    private List<String> data;
	 
	    public MyViewPagerAdapter(Context ctx, List<String> data) {
	        this.ctx = ctx;
	        this.data = data;
	    }
	 
	    /**
	     * Get the number of pages which is equal to
	     * number of elements in the data list
	     */
	    @Override
	    public int getCount() {
	        return this.data.size();
	    }
	 
	    /**
	     * This determines whether the object has to be re-instantiated
	     * when notifyDataSetChanged() is called
	     * (POSITION_NONE means yes, always re-instantiate)
	     */
	    @Override
	    public int getItemPosition(Object object) {
	        return POSITION_NONE;
	    }
	 
	    /**
	     * This is called when a page has to be created.
	     * Depending on the position in the ViewPager / list
	     * we will return the appropriate layout for that page
	     */
	    @Override
	    public Object instantiateItem(View collection, int position) {
	        // Resource Id of the layout of the page
	        int resId = 0;
	 
	        // Determine which id to user when creating the layout
	        // depending on the position of the layout
	        switch (position) {
	            case 0:
	                resId = R.id.linear_page1;
	                break;
	            case 1:
	                resId = R.id.linear_page2;
	                break;
	               
	        }
	 
	        // Return the layout that has already been loaded
	        return findViewById(resId);
	    }
	 
	    /**
	     * When a page is no longer visible it is destroyed
	     * We remove its layout from the list
	     */
	    @Override
	    public void destroyItem(View collection, int position, Object view) {
	        ((ViewPager) collection).removeView((View) view);
	    }
	 
	    /**
	     * Determines whether the View associates with the object key
	     * Here we simply return if view == object;
	     */
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // instantiateItem returns the page view itself, so identity is the match.
	        return view == object;
	    }
	 
	    @Override
	    public Parcelable saveState() {
	        // No state is saved, because the pages come back from the layout itself.
	        return null;
	    }
	 
	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader) {
	        /** do nothing */}
	 
	    @Override
	    public void startUpdate(View container) {
	        /** do nothing */}
	 
	    @Override
	    public void finishUpdate(View container) {
	        /** do nothing */}
	 
	    

	}

}
