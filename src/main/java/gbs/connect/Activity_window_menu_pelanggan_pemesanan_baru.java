/*
 * Lets a salesperson build a draft order for one customer. onCreate reads the sales, customer and
 * note codes from the launching Intent and opens the local SQLite database. It then loads every
 * tb_so product into a DataGrid with quantity 0 and builds a draft note code. Products are picked
 * through a search dialog; tapping a result opens a second dialog that sets quantity, unit and
 * price on the matching grid row and mirrors that row into the order ListView, whose sum
 * hitung_total_harga shows. On Simpan, each grid row with a non-zero total is written to the draft
 * table, the draft counter is raised and persisted, and a background sync starts when a network is
 * connected. Grid, list, adapter and total are static and shared with the static list helpers, so
 * onCreate must run before those helpers.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Activity_window_menu_pelanggan_pemesanan_baru extends Activity{

	// ====================================================================================
	/*
	 * STRUKTUR PROPERTI - PROPERTI YANG BESIFAT GLOBAL UNTUK
	 * CLASS INI
	 */
	// ====================================================================================

	private static final int DIALOG_EXIT=0;
	/**
	 * Dialog ids passed to showDialog and mapped in onCreateDialog: the exit confirmation for the
	 * back key, success after a save that wrote at least one row, and failure when no row was
	 * written.
	 */
	private static final int DIALOG_OK=1;
	protected static final int DIALOG_GAGAL = 2;

	TabHost tabhost;

	private Button btn_simpan,btn_search;

	//deklarasi variabel untuk mengatur nilai daftar produk yang ditampilkan
	public static int range_min=0;
	/**
	 * Row window for the product loaders: rows with row > range_min and row <= range_max. onCreate
	 * replaces range_max with the tb_so row count before the first load. ambil_produk_dengan_range
	 * moves the window forward by 100 after a successful fetch.
	 */
	public static int range_max=100;

	// --- Properti =============================================

	public static database_TOTAL datasource;

	/**
	 * Grid data with eleven string columns: 1 variant code, 2 name, 3 quantity, 4 unit, 5 unit
	 * price, 6 line total, and columns 7 to 10 hidden at width 0. Column 10 is overwritten with
	 * the chosen unit ratio when a line is edited. It is static so dialog callbacks and the static
	 * list helpers work on the same table.
	 */
	public static DataTable dtDataSource;
	public static DataGrid dg;
	static DataTable.DataRow drRow;
	static Context mContext;
	public static Resources res;
	private String hasil_scan,nama_sales,gudang_sales,grup_brg_aktif;
	private String kode_pelangganaktif;
	private String perusahaan_aktif;

	public static ItemListBaseAdapter_daftar_pesanan adapter;
	static ArrayList<ItemDetails_daftar_pesanan> data_detail;

	/**
	 * Sum of every order line total, rebuilt by hitung_total_harga after each list change;
	 * str_harga_total keeps the same sum as unformatted text.
	 */
	public static double harga_total;
	private static TextView text_harga_total;
	static private String str_harga_total="";
	/**
	 * Both come from the Intent extras. kode_sales is the prefix of the generated draft code and
	 * the only bound parameter of the server product query.
	 */
	private static String kodenota,kode_sales;

	public static ArrayList array_list;

	ListView list_tagihan,list_pesanan;

	/**
	 * Static so it can be reached outside onCreate. It is hidden in onCreate, and its click
	 * appends the current row window again and hides it.
	 */
	public  static Button  btn_tampil_lain;
	private String sat_pilihan="";

	//================================================================
	//Property untuk koneksi ke database melalui wifi
	String s_alamatip;
	/**
	 * Connection settings copied from tb_setting by ambil_db_dan_tampilkan. s_nama is static
	 * because the static server query uses it as the database name.
	 */
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	public static String s_nama;
	AlertDialog alertDialog;

	final Context context = this;

	//ArrayAdapter untuk hasil pencarian produk
	ItemListBaseAdapter_daftar_barang_lainnya2 adapter_search;
	/**
	 * Backing list of adapter_search. Every search and every opening of the search dialog empties
	 * it in place, so the adapter keeps pointing at the same list object.
	 */
	ArrayList<ItemDetails_daftar_chat> list_search=new ArrayList<ItemDetails_daftar_chat>();

	/**
	 * Ratio of the unit last picked in the item dialog spinner; the OK handler copies it into grid
	 * column 10.
	 */
	double rasio_pilihan;

	LoaderImageView LoaderImageCam1;

	/**
	 * Base address for product images; the variant code plus ".jpg" is appended when no local file
	 * exists.
	 */
	String URL_elsa="http://images.example/SFA/GambarProduct/";
	/**
	 * Variant code of the search result last tapped. The OK handler looks for it in grid column 1
	 * to find the row to update.
	 */
	String kodevar="";

	/**
	 * Set only when handler_progres shows a progress dialog; it holds that dialog.
	 */
	ProgressDialog pg=null;

	/**
	 * Search mode chosen by the radio group: 0 searches descriptions, 1 searches variant codes; it
	 * starts at 0.
	 */
	int posisi=0;

	/**
	 * A message whose bundle has "progres" = "muncul" shows a non-cancelable progress dialog and
	 * stores it in pg. A missing key or any other value does nothing.
	 */
	final Handler handler_progres=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String data=msg.getData().getString("progres");
			if(data==null)return;

			if(data.equals("muncul")){
				pg=ProgressDialog.show(Activity_window_menu_pelanggan_pemesanan_baru.this, "Harap tunggu", "Loading data ...", true);
				pg.setCancelable(false);
			}
		}

	};

	// ---------------------------------------------------------------------------------------------------------
	// UNTUK MEMULAI MENU APLIKASI
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// menangani error yang tidak tertangkap
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		// Memanggil referensi halaman yang digunakan
		setContentView(R.layout.menu_pelanggan_pemesanan_baru);
		// mContext and res are static and assigned here. Static helpers and the dialog code read
		// them, so they point at the most recently created instance.
		mContext = this;
		res = getResources();

		// --------------------------------------------------------------------------------
		// referensi ke objek-objek tampilan dan inisialisai
		// variabel yang digunakan
		btn_simpan = (Button) findViewById(R.id.button1_kiri);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_tampil_lain=(Button) findViewById(R.id.btn_tampil_lain);
		list_pesanan=(ListView)findViewById(R.id.listView_daftarpesanan);
		text_harga_total = (TextView)findViewById(R.id.textView_nominal);
		text_harga_total.setText("Rp 0");

		// -- Parameter Tab host ---------------------------------------------------------------------------

		tabhost = (TabHost) findViewById(R.id.tabhost_famili);
		// setup() must run before addTab on a TabHost found by id. Tab 1 holds the input grid and
		// tab 2 the order list.
		tabhost.setup();
		TabHost.TabSpec spec1 = tabhost.newTabSpec("TAB 1");

		// Setting up tab 1
		spec1.setContent(R.id.tab1);
		spec1.setIndicator("INPUT");
		// -----------------------
		TabHost.TabSpec spec21 = tabhost.newTabSpec("TAB 2");
		spec21.setIndicator("DAFTAR PEMESANAN");
		spec21.setContent(R.id.tab2);
		tabhost.addTab(spec1);
		tabhost.addTab(spec21);

		// Menyimpan Variabel yang di terima dari Activity sebelumnya
		Intent activi_komunikasi = getIntent();
		// Every extra below is read from this Bundle without a null check, so the launching Intent
		// must carry extras.
		Bundle myBundle = activi_komunikasi.getExtras();

		//data sales, pelanggan dan nota
		nama_sales = myBundle.getString("nama_sales");
		kode_sales=myBundle.getString("kode_sales");
		gudang_sales=myBundle.getString("gudang_sales");
		kode_pelangganaktif=myBundle.getString("pelanggan_aktif");
		perusahaan_aktif=myBundle.getString("perusahaan_aktif");
		grup_brg_aktif=myBundle.getString("grup_brg_aktif");
		kodenota=myBundle.getString("kode_nota");

		// Order matters here. The database must be open before ambil_db_dan_tampilkan reads
		// tb_setting and before the product loads. kodenota and kode_sales must already be set
		// because generate_kodenota_DraftSO uses both.
		datasource = new database_TOTAL(this);
		datasource.open();
		ambil_db_dan_tampilkan();
		adapter_search = new ItemListBaseAdapter_daftar_barang_lainnya2(this,list_search);
		// The draft code is fixed here for the whole screen. All rows saved by Simpan share it,
		// even though the counter is raised only after the save.
		MemoriSementara.kodenota_DS_aktif=generate_kodenota_DraftSO();

		// ---------------------------------------------------------------------------------------

		// Set up data source
		dtDataSource = new DataTable();
		// Eleven keys so that column positions 0 to 10 match the set(index) calls used everywhere
		// else.
		dtDataSource.addAllColumns(new String[] {"column_0","column_1", "column_2",
				"column_3", "column_4","column_5","column_6","column_7","column_8","column_9","column_10"});

		dg = (DataGrid) findViewById(R.id.dataGrid1);
		dg.set_pengaturan_tampilan(3);
		// Each style is header, column key and width. Width 0 hides columns 7 to 10, and width 5
		// leaves column 0 nearly invisible.
		dg.addColumnStyles(new DataGrid.ColumnStyle[] {
				new DataGrid.ColumnStyle("", "column_0", 5),
				new DataGrid.ColumnStyle("Kode", "column_1", 150),
				new DataGrid.ColumnStyle("Barang", "column_2", 440),
				new DataGrid.ColumnStyle("Jumlah", "column_3", 150),
				new DataGrid.ColumnStyle("Satuan", "column_4", 200),
				new DataGrid.ColumnStyle("Harga", "column_5", 200),
				new DataGrid.ColumnStyle("Total", "column_6", 250),
				new DataGrid.ColumnStyle("", "column_7", 0),
				new DataGrid.ColumnStyle("", "column_8", 0),
				new DataGrid.ColumnStyle("", "column_9", 0),
				new DataGrid.ColumnStyle("", "column_10", 0) });
		dg.setDataSource(dtDataSource);

		// data_detail and adapter must exist before any static list helper runs, because those
		// helpers use them without checks.
		data_detail = new ArrayList<ItemDetails_daftar_pesanan>();
		array_list= new ArrayList();

		adapter=new ItemListBaseAdapter_daftar_pesanan(this, data_detail);
		list_pesanan.setAdapter(adapter);

		//SEMBUNYIKAN DULU TOMBOL TAMPILKAN LAINNYA KARENA BELUM DIPERLUKAN
		btn_tampil_lain.setVisibility(View.GONE);

		//-------------------------------------------------------------------------------
		//MENGAMBIL SEMUA PRODUK/BARANG SECARA OFFLINE

		range_max=getBanyak_record();
		// With range_min 0 and range_max set to the row count, the first load takes rows 1 to
		// count. For example, 250 rows in tb_so gives row > 0 and row <= 250.
		ambil_semua_produk_offline(range_min, range_max);

		// -----------------------------------------------------------------------------------------
		// SET TOMBOL SEARCH

		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tampil_dialog_search();
			}
		});

		// ---------------------------------------------------------------------------------------
		// EVENT TOMBOL SIMPAN

		btn_simpan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Confirmation dialog. Only the positive button saves anything; the negative
				// button just closes it.
				new AlertDialog.Builder(Activity_window_menu_pelanggan_pemesanan_baru.this.context)
						.setTitle("Simpan")
						.setMessage(
								"Apakah Anda ingin menyimpan data tersebut?")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {

										// Every saved row gets this day/month/year date string.
										SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
										String tanggal=sdf.format(new Date());

										// Counts the rows actually inserted; zero means the
										// failure dialog is shown.
										int ada=0;
										try {
											// Column 6 is stripped of grouping separators, commas
											// and "Rp", then parsed. "12,500" becomes 12500 and is
											// saved, while "0" is skipped. A parse or insert
											// failure jumps to the catch, so rows already inserted
											// stay and ada keeps its count. The warehouse passed
											// is Activity_login_awal.kode_gudang_sales, and column
											// 10 supplies the ratio argument.
											for(int i=0;i<dtDataSource.getRowSize();i++){

												//jika total harga bukan nol
												if(Double.parseDouble(dtDataSource.getRow(i).get(6).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim())!=0){
													//menambah baris ke tabel draft pemesanan
													datasource.Insert_TabelDraftPemesanan(MemoriSementara.kodenota_DS_aktif,kode_sales,nama_sales,Activity_login_awal.kode_gudang_sales,kode_pelangganaktif, perusahaan_aktif,tanggal, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4),  dtDataSource.getRow(i).get(5),"0%", dtDataSource.getRow(i).get(6), dtDataSource.getRow(i).get(10), "");
													ada++;
												}

											}

										} catch (Exception e) {
											e.printStackTrace();
										}

										// Success shows DIALOG_OK, whose OK button finishes the
										// activity, so the screen closes after a save.
										if(ada>0){
											//menampilkan dialog sukses habis simpan
											showDialog(DIALOG_OK);

											//MENAMBAHKAN INCREMENT SETELAH BERHASIL DISIMPAN
											MemoriSementara.increment_DS++;
											// Persists the raised counter in tb_setting. The code
											// used for this save was built from the previous
											// value, so the next screen gets the next number.
											update_incremental_SO(MemoriSementara.increment_DS);

											//================================================================================
											//BAGIAN UNTUK SINKRONISASI SUPAYA OTOMATIS KIRIM SAAT BISA KONEKSI
											if(CekKoneksiInternet()){
												// The sync runs on its own thread to keep network
												// I/O off the UI thread. Any exception is swallowed
												// without a message, and the rows inserted above are
												// not touched here.
												Thread thread = new Thread(new Runnable() {
													public void run() {
														try{
															Activity_login_awal.sinkronisasiku.mulai_sinkron_pemesanan();
														}
														catch(Exception e){

														}
													}
												});

												thread.start();
											}
											//=================================================================================

										}
										else{
											//menampilkan dialog gagal habis simpan
											showDialog(DIALOG_GAGAL);
										}

									}
								})
						.setNegativeButton(android.R.string.no,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {

									}
								})

						.setIcon(android.R.drawable.ic_dialog_alert)
						.show();

			}
		});

		// --------------------------------------------------------------------------------------------
		//MEMBUAT TOMBOL TAMPILKAN LAINNYA

		btn_tampil_lain.setOnClickListener(new View.OnClickListener() {

			// Appends rows for the current range_min/range_max window; existing grid rows are
			// kept, not replaced.
			@Override
			public void onClick(View v) {
				//MENGAMBIL SEMUA PRODUK/BARANG SECARA OFFLINE
				ambil_semua_produk_offline(range_min, range_max);

				// A 100 ms fade plays as the button is hidden.
				Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
				fadeOut.setInterpolator(new AccelerateInterpolator());
				fadeOut.setDuration(100);

				btn_tampil_lain.setAnimation(fadeOut);
				btn_tampil_lain.setVisibility(View.GONE);

			}
		});

	}//akhir on create

	/**
	 * Shows the product search dialog. Each opening clears the shared results list. The radio
	 * group sets posisi, the search button runs search_produk_offline, and tapping a result opens
	 * the unit and quantity dialog. The dialog is kept in alertDialog so that tapping a result can
	 * close it.
	 */
	public void tampil_dialog_search(){

		//=============================================================
		//Tampilan dialog pencarian produk

		AlertDialog.Builder dialog_aproval;
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_search_so, null);
		dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		EditText edit_keterangan=(EditText)promptsView.findViewById(R.id.kanvas_kredit2);
		Button btn_Search=(Button)promptsView.findViewById(R.id.Button01_search);
		ListView list_lainnya=(ListView)promptsView.findViewById(R.id.listView_daftarpesanan);
		list_lainnya.setAdapter(adapter_search);
		RadioGroup radioGroup = (RadioGroup)promptsView.findViewById(R.id.radioGroup_deposit);
		// Empties the results left from an earlier search before the dialog appears.
		list_search.removeAll(list_search);
		adapter_search.notifyDataSetChanged();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId)
				{
				case R.id.radio0:
					posisi=0;
					break;
				case R.id.radio1:
					posisi=1;
					break;
				}
			}
		});

		//================================================
		//handle event klik list produk search

		list_lainnya.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			boolean stat=false;

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Results are ItemDetails_daftar_chat objects built by search_produk_offline, so
				// price and ratio are still text here.
				Object o = list_lainnya.getItemAtPosition(position);
				ItemDetails_daftar_chat obj_itemDetails = (ItemDetails_daftar_chat)o;

				//ngambil kode variant
				kodevar=obj_itemDetails.getKode();

				//hitung harga per satuan
				double harga_default=Double.parseDouble(obj_itemDetails.getHarga().toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim());
				// harga_satuan below is the price of one base unit, the listed price divided by
				// its unit ratio. For example, 120,000 for a unit of ratio 12 gives 10,000. A
				// ratio of 0 yields Infinity rather than an exception.
				double rasio_default=Double.parseDouble(obj_itemDetails.getRasio().toString().replaceAll(",", "").replaceAll("Rp", "").trim());

				//harga satuan jumlah satu
				final double harga_satuan=harga_default/rasio_default;

				//=====================================================================
				//TUJUAN : Menampilkan dialog untuk memilih satuan dan jumlah

				AlertDialog.Builder dialog_aproval;
				LayoutInflater li = LayoutInflater.from(mContext);
				View promptsView = li.inflate(R.layout.dialog_deskripsi_produk, null);
				dialog_aproval = new AlertDialog.Builder(mContext);
				dialog_aproval.setView(promptsView);
				// Stored in a field so tampil_foto and the image loaders reach the image view of
				// the latest item dialog.
				LoaderImageCam1=(LoaderImageView) promptsView.findViewById(R.id.loaderImagebrg);

				ImageView img_produk=(ImageView)promptsView.findViewById(R.id.imageView_gambar);
				TextView text_namaproduk=(TextView)promptsView.findViewById(R.id.textView_namaproduk);
				TextView text_kodeproduk=(TextView)promptsView.findViewById(R.id.textView_kodeproduk);
				TextView text_satuan=(TextView)promptsView.findViewById(R.id.textView_satuan);
				TextView text_harga=(TextView)promptsView.findViewById(R.id.textView_harga);
				EditText edit_jumlah=(EditText)promptsView.findViewById(R.id.editText_jumlah_barang);
				Button btn_plus=(Button)promptsView.findViewById(R.id.button_plus);
				Button btn_minus=(Button)promptsView.findViewById(R.id.button_minus);
				Spinner spinner_satuan=(Spinner)promptsView.findViewById(R.id.spinner_satuan);

				//isi tampilan dari properti item barang
				text_namaproduk.setText(""+obj_itemDetails.getNama());
				text_kodeproduk.setText(""+obj_itemDetails.getKode());
				text_satuan.setText(" : "+obj_itemDetails.getSatuan());
				text_harga.setText(" : Rp "+obj_itemDetails.getHarga());

				// Tries the local image file first; only when it is missing does the HTTP check
				// run.
				cek_ada_file_atau_tidak_sdcard(obj_itemDetails.getKode());

				// Each entry is "ratio<split>unit", as built by getSatuanOffline.
				String str_s[]=getSatuanOffline(""+obj_itemDetails.getKode());

				String str_satuan[]=new String[str_s.length];
				final Double rasio[]=new Double[str_s.length];
				// Entries are split into ratio and unit name. A bad entry stops the loop and
				// leaves later slots null.
				try {
					for(int i=0;i<str_s.length;i++){
						String as[]=str_s[i].split("<split>");
						str_satuan[i]=as[1];
						rasio[i]=Double.parseDouble(as[0]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(Activity_window_menu_pelanggan_pemesanan_baru.mContext,
						android.R.layout.simple_spinner_item, str_satuan);

				adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				spinner_satuan.setAdapter(adapter_state);
				// getIndexSpiner returns -1 when the item's unit is not in the list; Math.max
				// falls back to the first unit.
				spinner_satuan.setSelection(Math.max(0, getIndexSpiner(spinner_satuan,""+obj_itemDetails.getSatuan())));

				//===========================================
				//nilai per item
				spinner_satuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
				{
					// Each selection reprices the dialog as harga_satuan times the chosen ratio,
					// for example 10,000 × 6 = 60,000 shown as "Rp 60,000". The unit name and
					// ratio are kept in sat_pilihan and rasio_pilihan for the OK handler.
					@Override
					public void onItemSelected(AdapterView<?> parent, View arg1, int posisi,
							long arg3)
					{
						String selectedItem = parent.getItemAtPosition(posisi).toString();
						sat_pilihan=selectedItem;

						double hrgx=harga_satuan*rasio[posisi];

						text_satuan.setText(" : "+selectedItem);
						// This pattern prints no decimals and rounds half-even, so 10,416.67 is
						// shown as "10,417". The OK handler parses this rounded text back.
						text_harga.setText(" : Rp "+new DecimalFormat("###,###,###,###,###").format(hrgx));

						//set rasio barangnya
						rasio_pilihan=rasio[posisi];

					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{
						// Do nothing.
					}
				});

				//====================================================================
				//TOMBOL PERBESAR GAMBAR DI KLIK
				img_produk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tampil_foto();
					}
				});

				LoaderImageCam1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						tampil_foto();
					}
				});

				//=============================================
				//Tombol plus dan minus dipencet

				btn_plus.setOnClickListener(new View.OnClickListener() {

					// The quantity text must parse as an int. Otherwise a toast is shown and the
					// field is reset to "0".
					@Override
					public void onClick(View arg0) {
						try{
							int jml=Integer.parseInt(edit_jumlah.getText().toString());
							jml++;
							edit_jumlah.setText(""+jml);
						}
						catch(Exception e){
							Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
							edit_jumlah.setText("0");
						}
					}
				});

				btn_minus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Decrements only above 0, so the quantity never goes negative through
						// this button.
						try{
							int jml=Integer.parseInt(edit_jumlah.getText().toString());
							if(jml>0)
								jml--;
							edit_jumlah.setText(""+jml);
						}
						catch(Exception e){
							Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
							edit_jumlah.setText("0");
						}

					}
				});

				//====================================

				// set dialog message
				dialog_aproval
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									// Applies the dialog to the grid row whose code matches
									// kodevar. If no row matches, nothing changes.
									public void onClick(
											DialogInterface dialog, int id) {

										try{
											//AMBIL DATA PADA BARIS DENGAN KOLOM PERTAMA YANG SAMA

											int posisi=0;
											boolean ada=false;

											// Scans all rows, so if a code appears more than once
											// the last match is the row updated.
											for(int i=0;i<dtDataSource.getRowSize();i++){

												String kodevarX=dtDataSource.getRow(i).get(1).toString();
												if(kodevarX.equals(kodevar)){
													posisi=i;
													ada=true;
												}
											}

											// The price comes from the shown text and the quantity
											// must parse as an int, so "2.5" lands in the catch.
											// The line total is quantity × price, for example 3 ×
											// 60,000 = 180,000, stored formatted in column 6. Both
											// parses run before the first set call, so a parse
											// failure leaves the row unchanged.
											if(ada){
												// text_harga shows " : Rp x,xxx", so the colon, "Rp"
												// and the grouping separators are all stripped before parsing.
												double harga_asli=Double.parseDouble(text_harga.getText().toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").replaceAll(":", "").trim());

												//hasil input disimpan ke datatabel
												dtDataSource.getRow(posisi).set(3,""+Integer.parseInt(edit_jumlah.getText().toString()));
												dtDataSource.getRow(posisi).set(4,""+sat_pilihan);
												dtDataSource.getRow(posisi).set(5,""+new DecimalFormat("###,###,###,###,###").format(harga_asli));
												dtDataSource.getRow(posisi).set(6,""+new DecimalFormat("###,###,###,###,###").format(Integer.parseInt(edit_jumlah.getText().toString())*harga_asli));

												// Column 10 now holds the chosen unit's ratio;
												// Simpan passes this column to the draft table.
												dtDataSource.getRow(posisi).set(10,""+rasio_pilihan);

												//melakukan update nilai list daftar barang
												if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
													Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
													// The grid is redrawn, then update_listview mirrors
													// grid columns 2, 1, 3, 5 and 6 into the order list
													// and recomputes the total.
													dtDataSource.update(dtDataSource.getRow(posisi));
													dg.refresh();

													//update listview pesanan
													update_listview(dtDataSource.getRow(posisi).get(2),dtDataSource.getRow(posisi).get(1),dtDataSource.getRow(posisi).get(3),dtDataSource.getRow(posisi).get(5),dtDataSource.getRow(posisi).get(6));

												}

											}

										}
										catch(Exception e){
											// Any failure in the handler shows the exception text
											// and resets the quantity field to "0".
											Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
											edit_jumlah.setText("0");
										}

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										dialog.cancel();
									}
								});

				// create alert dialog
				AlertDialog alertDialogx = dialog_aproval.create();
				// show it
				alertDialogx.show();
				// alertDialog still holds the search dialog, so the search dialog closes once the
				// item dialog is up.
				alertDialog.cancel();
				//===================================================================

			}

			// Returns the last position whose text equals satuan exactly, case included, or -1
			// when none does.
			public int getIndexSpiner(Spinner spinner_sat, String satuan){
				int index=-1;
				for(int i=0; i<spinner_sat.getAdapter().getCount();i++){
					String item_satuan=spinner_sat.getAdapter().getItem(i).toString();
					if(item_satuan.equals(satuan)){
						index=i;
					}
				}

				return index;
			}

			// Reads a variant's units from tb_satuan in two passes. The first pass counts rows to
			// size the array, and the second fills it with "ratio<split>unit". The product code is
			// the first five characters of the variant code, so a shorter code throws
			// StringIndexOutOfBoundsException. When mContext is not this activity, an empty array
			// is returned.
			public String[] getSatuanOffline(String kodevarian){

				//ambil 5 karakter pertama untuk mengambil kode produk dari kodevarian
				StringBuilder strb=new StringBuilder();
				for(int i=0;i<5;i++){
					strb.append(kodevarian.charAt(i));
				}

				String kodeproduk=strb.toString();
				//mencari jumlah baris untuk menginisialisasi variabel array jumlah
				int juml=0;

				if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
					Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
					// The LIKE pattern matches any kode_produk containing the five characters, and
					// the GROUP BY folds duplicate ratio/unit pairs into one row.
					Cursor cur = datasource.mDb.rawQuery("select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan", new String[]{"%"+kodeproduk+"%"});

					if (cur != null) {
						Log.i("Sqlite", "tb_satuan added");

						while (cur.moveToNext()) {
							juml++;
						}
						cur.close();

					}
				}

				String hasil[]=new String[juml];

				if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
					Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
					// Both passes group by rasio/satuan, so this pass returns as many rows as were
					// counted.
					Cursor cur = datasource.mDb.rawQuery("select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan", new String[]{"%"+kodeproduk+"%"});

					if (cur != null) {
						Log.i("Sqlite", "tb_satuan added");
						int j = 0;
						while (cur.moveToNext()) {
							Log.i("Sqlite", "" + cur.getString(1));
							// The "<split>" separator must match the split in the caller, which
							// reads part 0 as the ratio and part 1 as the unit.
							hasil[j] = cur.getString(0) + "<split>"
									+cur.getString(1);
							j++;
						}
						cur.close();
						return hasil;
					}
				}

				return hasil;

			}

			// Server counterpart of getSatuanOffline over the JDBC connection of
			// Activity_login_awal. It uses the same five-character code, the same count-then-fill
			// passes and upper-cased unit names. Errors are logged and shown as a toast; if the
			// counting pass fails, the result is an empty array.
			public String[] getSatuan(String kodevarian){

				//ambil 5 karakter pertama untuk mengambil kode produk dari kodevarian
				StringBuilder strb=new StringBuilder();
				for(int i=0;i<5;i++){
					strb.append(kodevarian.charAt(i));
				}

				String kodeproduk=strb.toString();
				//mencari jumlah baris untuk menginisialisasi variabel array jumlah
				int juml=0;

				String query="select s.Rasio,upper(s.Satuan) from [Altius2].[dbo].[Satuan] s " +
						"where s.Brg like ?";

				try {

					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setString(1, "%"+kodeproduk+"%");
					// Query terhadap table
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
						juml++;
					}
				} catch (Exception e) {
					Log.w("Error connection", ""+ e.getMessage());
					e.printStackTrace();
					Toast.makeText(mContext, ""+ e.getMessage() ,Toast.LENGTH_LONG).show();
				}

				// The array is sized from the first pass; the second pass fills it in the same
				// order.
				String hasil[]=new String[juml];

				try {

					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setString(1, "%"+kodeproduk+"%");
					// Query terhadap table
					ResultSet rs = stmt.executeQuery();
					int j=0;
					while (rs.next()) {
						hasil[j]=rs.getString(1)+"<split>"+rs.getString(2);
						j++;
					}
					return hasil;
				} catch (Exception e) {
					Log.w("Error connection", ""+ e.getMessage());
					e.printStackTrace();
					Toast.makeText(mContext, ""+ e.getMessage() ,Toast.LENGTH_LONG).show();
				}

				return hasil;

			}

			// Checks the image URL with an HTTP HEAD request on a background thread. A 200
			// response loads the image by URL and variant code; any other code, or an exception,
			// shows the default product drawable. The loader and kodevar are copied first, so a
			// later tap cannot change what this thread updates.
			public void cek_ada_file_atau_tidak_url(String alamat){
				final LoaderImageView loader=LoaderImageCam1;
				final String kode=kodevar;
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							// setFollowRedirects is a static, process-wide setting. With it off, a
							// redirect response is not 200 and is treated as missing.
							HttpURLConnection.setFollowRedirects(false);
							HttpURLConnection con =
									(HttpURLConnection) new URL(alamat).openConnection();
							con.setRequestMethod("HEAD");
							if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
								Log.d("FILE_EXISTS", "true");
								stat=true;
								loader.setImageDrawableVar(alamat, kode);
							}
							else{
								Log.d("FILE_EXISTS", "false");
								stat=false;
								loader.setImageDrawableX(res.getDrawable(R.drawable.produk_default));
							}
						}
						catch (Exception e) {
							e.printStackTrace();
							Log.d("FILE_EXISTS", "false");
							stat=false;
							loader.setImageDrawableX(res.getDrawable(R.drawable.produk_default));
						}
					}
				};

				thread.start();

			}

			// Looks for <variant>.jpg under SFA/GambarProduct on external storage. A present file
			// is decoded directly into the loader; otherwise the URL check runs.
			public void cek_ada_file_atau_tidak_sdcard(String varian){
				String filename=varian+".jpg";
				File file = new File(Environment.getExternalStorageDirectory(), "/SFA/GambarProduct/"+filename);
				if (file.exists()) {
					Log.d("FILE_EXISTS", "true");

					Drawable mDrawable=Drawable.createFromPath(file.getAbsolutePath());
					LoaderImageCam1.setImageDrawableX(mDrawable);
				}
				else{
					Log.d("FILE_EXISTS", "false");

					//akses ke internet dan ke alamat url
					//mengambil gambar produk dari server dengan alamat tertentu
					cek_ada_file_atau_tidak_url(URL_elsa+varian+".jpg");
				}
			}

		});

		//================================================
		btn_Search.setOnClickListener(new View.OnClickListener() {
			// The entered text is cleared from the box and trimmed; blank input only empties the
			// results.
			public void onClick(View arg0) {

				String str_keterangan=edit_keterangan.getText().toString();
				edit_keterangan.setText("");
				str_keterangan=str_keterangan.trim();
				if(str_keterangan.equals("")){
					list_search.removeAll(list_search);
					adapter_search.notifyDataSetChanged();
				}
				else{
					search_produk_offline(str_keterangan);
				}

			}

		});

		//============================================================================================

		// set dialog message
		dialog_aproval
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		alertDialog = dialog_aproval.create();
		// show it
		alertDialog.show();

	}

	//menampilkan gambar produk dalam ukuran besar
	public void tampil_foto(){
		// Shows whatever drawable LoaderImageCam1 currently holds in a larger cancelable dialog,
		// which is the image of the latest item dialog or the default drawable.
		LayoutInflater li = LayoutInflater.from(mContext);
		View promptsView = li.inflate(R.layout.dialog_foto_besar, null);
		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
		dialog_aproval.setView(promptsView);

		ImageView img_produk=(ImageView)promptsView.findViewById(R.id.imageView_calender);
		img_produk.setImageDrawable(LoaderImageCam1.getDrawablenya());

		AlertDialog alertDialog;
		dialog_aproval
				.setCancelable(true);

		// create alert dialog
		alertDialog = dialog_aproval.create();
		// show it
		alertDialog.show();

	}

	/**
	 * Refills list_search from tb_so with rows whose description (posisi 0) or variant code
	 * (posisi 1) contains the text. The text is bound as a parameter and wrapped in % wildcards.
	 */
	public void search_produk_offline(String keterangan){
		list_search.removeAll(list_search);
		adapter_search.notifyDataSetChanged();
		String query="";
		String[] args=null;
		//cari berdasarkan keterangan
		if(posisi==0){
			query="select kode_variant,keterangan,harga_beli,satuan,rasio from tb_so where keterangan like ?";
			args=new String[]{"%"+keterangan+"%"};
		}
		//cari berdasarkan kode variant
		else if(posisi==1){
			query="select kode_variant,keterangan,harga_beli,satuan,rasio from tb_so where kode_variant like ?";
			args=new String[]{"%"+keterangan+"%"};
		}

		Cursor cur = datasource.mDb.rawQuery(query, args);

		if (cur != null) {
			Log.i("Sqlite", "tb_so added");

			while (cur.moveToNext()) {
				ItemDetails_daftar_chat item_details = new ItemDetails_daftar_chat();
				item_details.setId(1);
				item_details.setKode(""+cur.getString(0));
				item_details.setNama(""+cur.getString(1));
				// The purchase price is reformatted with grouping, for example 12500 becomes
				// "12,500"; the item dialog strips the grouping again before dividing by the
				// ratio.
				item_details.setHarga(""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(2))));
				item_details.setSatuan(""+cur.getString(3));
				item_details.setRasio(""+cur.getString(4));

				list_search.add(item_details);

				adapter_search.notifyDataSetChanged();
			}
			cur.close();
		}
	}

	//untuk menyimpan data terakhir dari kiriman simpledraft sales order (pra-pemesanan
	public void update_incremental_SO(int inc){
		// The UPDATE has no WHERE clause, so every tb_setting row gets the counter and timestamp.
		// hh and a give a 12-hour clock with an AM/PM marker.
		Date today = Calendar.getInstance().getTime();
		java.text.SimpleDateFormat formatter;
		formatter=new java.text.SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal=formatter.format(today);

		datasource.mDb.execSQL("update tb_setting set inc_draft_so='"+inc+"', tgl_inc='"+tanggal+"' ");

	}

	//UNTUK GENERATE KODENOTA SIMPLEDRAFT SO
	public String generate_kodenota_DraftSO(){

		//generate untuk menampilkan kode nota
		kodenota.split("/");
		// The result is kode_sales/DS/yyMM/ followed by the day as letters and a five-digit
		// counter. For example, sales code S01 on day 07 with counter 42 gives
		// S01/DS/<yyMM>/XG00042.
		String cabang=""+kode_sales;
		String inisial="DS";

		//date
		Date today = Calendar.getInstance().getTime();
		java.text.SimpleDateFormat formatter=new java.text.SimpleDateFormat("yyMM");
		String blntahun=formatter.format(today);

		String tglx,tanggal="";
		formatter=new java.text.SimpleDateFormat("dd");
		tglx=formatter.format(today);

		char[] karakter_tgl = tglx.toCharArray();

		tglx = new String();

		//hanya menambahkan # untuk membedakan karakter dengan tanggal yang mempunyai 2 karakter
		for (int i = 0; i < karakter_tgl.length; i++) {
			// Each day digit gets a trailing #, so split("#") yields one string per digit: "07"
			// becomes "0#7#" and then ["0","7"].
			tglx+=karakter_tgl[i]+"#";
		}
		System.out.println(tglx);

		String xx[]=tglx.split("#");

		//setiap digit tanggal diganti dengan huruf
		for (int i = 0; i < xx.length; i++) {

			// Digits map 0 to X and 1 to 9 onto A to I, so day 07 becomes "XG" and day 31 becomes
			// "CA".
			int tgl=Integer.parseInt(xx[i].toString());
			switch (tgl) {
			case 0:
				tanggal+="X";
				break;
			case 1:
				tanggal+="A";
				break;
			case 2:
				tanggal+="B";
				break;
			case 3:
				tanggal+="C";
				break;
			case 4:
				tanggal+="D";
				break;
			case 5:
				tanggal+="E";
				break;
			case 6:
				tanggal+="F";
				break;
			case 7:
				tanggal+="G";
				break;
			case 8:
				tanggal+="H";
				break;
			case 9:
				tanggal+="I";
				break;
			}

		}

		//menambahkan increment
		//MEMFORMAT INCREMENT
		String formattedNumber = String.format("%05d", MemoriSementara.increment_DS);

		// %05d pads to five digits, so 42 becomes 00042; values above 99999 simply print longer.
		String gabung=cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber;

		return gabung;

	}

	/**
	 * Appends an order line without looking for an existing code and does not recompute the total.
	 * update_listview replaces by code and recomputes.
	 */
	public static void tambah_ke_listview(String nama,String kode,String jumlah,String harga, String hrgtot){
		ItemDetails_daftar_pesanan item_details = new ItemDetails_daftar_pesanan();
		item_details.setId(1);
		item_details.setNama(nama);
		item_details.setKode(kode);
		item_details.setJumlah(jumlah);
		item_details.setHarga(harga);
		item_details.setHargaTotal(hrgtot);

		data_detail.add(item_details);

		adapter.notifyDataSetChanged();

	}

	//update listview
	public static void update_listview(String nama,String kode,String jumlah,String harga, String hrgtot){
		// Searches for the first entry with the same code. A match is replaced by a fresh item;
		// otherwise one is appended. As long as lines are added only here, each code appears once.
		boolean stat=false;
		int index = 0 ;

		for(int i=0;i<data_detail.size();i++){

			if(data_detail.get(i).getKode().toString().equals(kode)){
				stat=true;
				index=i;
				break;
			}

		}

		if(!stat){
			ItemDetails_daftar_pesanan item_details = new ItemDetails_daftar_pesanan();
			item_details.setId(1);
			item_details.setNama(nama);
			item_details.setKode(kode);
			item_details.setJumlah(jumlah);
			item_details.setHarga(harga);
			item_details.setHargaTotal(hrgtot);

			data_detail.add(item_details);

		}

		else{
			ItemDetails_daftar_pesanan item_details = new ItemDetails_daftar_pesanan();
			item_details.setId(1);
			item_details.setNama(nama);
			item_details.setKode(kode);
			item_details.setJumlah(jumlah);
			item_details.setHarga(harga);
			item_details.setHargaTotal(hrgtot);

			data_detail.set(index, item_details);

		}

		adapter.notifyDataSetChanged();
		// The total is recomputed after each change so the label follows the list.
		hitung_total_harga();

	}

	/**
	 * Removes the first entry with the given code, then recomputes the total. When nothing
	 * matches, index keeps its starting 0; on an empty list, remove(0) throws
	 * IndexOutOfBoundsException.
	 */
	public static void hapus_dari_listview(String kode){
		int index = 0 ;

		for(int i=0;i<data_detail.size();i++){

			if(data_detail.get(i).getKode().toString().equals(kode)){
				index=i;
				break;
			}

		}

		data_detail.remove(index);

		adapter.notifyDataSetChanged();
		hitung_total_harga();

	}

	public static void hitung_total_harga(){

		// The total is rebuilt from every entry on each change, so it always matches the list.
		// Each entry's total must parse as a number once grouping separators and "Rp" are removed.
		harga_total=0;
		for(int i=0;i<data_detail.size();i++){

			harga_total+=Double.parseDouble(data_detail.get(i).getHargaTotal().toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim());

		}

		// The label drops decimals with half-even rounding, while str_harga_total keeps the raw
		// double text, for example "180000.0".
		text_harga_total.setText("Rp "+ new DecimalFormat("###,###,###,###,###").format(harga_total));
		str_harga_total=""+harga_total;

	}

	/**
	 * Returns count(*) of tb_so, or 0 when the cursor is null; onCreate uses it as the upper bound
	 * of the first load.
	 */
	public int getBanyak_record(){

		int jumlah=0;

		Cursor cur = datasource.mDb.rawQuery("select count(*) from tb_so", null);

		if (cur != null) {
			Log.i("Sqlite", "tb_so added");

			while (cur.moveToNext()) {
				jumlah=Integer.parseInt(cur.getString(0));
			}
			cur.close();

			return jumlah;
		}
		return jumlah;

	}

	/**
	 * Appends tb_so rows in the window (min, max] as grid rows with quantity 0 and total 0.
	 * Columns are read by position from select *, so the layout depends on tb_so's column order: 1
	 * is the code, 4 the name, 2 the unit, 3 the price (also copied into column 9), 5 goes to
	 * column 7, and 6 to columns 8 and 10.
	 */
	public void ambil_semua_produk_offline(int min,int max){

		// min and max are ints concatenated into the statement, so only numbers reach this SQL.
		Cursor cur = datasource.mDb.rawQuery("select * from tb_so where row>"+min+" and row<="+max, null);
		if (cur != null) {
			Log.i("Sqlite", "tb_so added");

			while (cur.moveToNext()) {
				drRow=dtDataSource.newRow();
				drRow.set(0, "");
				drRow.set(1, cur.getString(1));
				drRow.set(2, cur.getString(4));
				drRow.set(3, "0");
				drRow.set(4, cur.getString(2));
				drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3))));
				drRow.set(6, ""+new DecimalFormat("###,###,###,###,###").format(0));
				drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(5))));
				drRow.set(8, cur.getString(6));
				drRow.set(9, new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3))));
				drRow.set(10, cur.getString(6));

				dtDataSource.add(drRow);
				dg.refresh();
			}
			cur.close();
		}

	}

	/**
	 * Server version of the product load. One SQL Server batch builds temp tables of the
	 * salesperson's products, their latest non-zero purchase prices and active units, then returns
	 * rows numbered by product inside (min, max]. Result columns 1 to 6 are product, unit, price,
	 * description, ratio and product code, mapped into the same grid layout as the offline load.
	 * On success the window moves forward by 100; on failure it stays and a toast shows the error.
	 */
	public static void ambil_produk_dengan_range(int min,int max){

		// String.valueOf turns a null s_nama into "null". Doubling ] keeps the name inside its
		// [...] brackets in the query.
		String nama_db=String.valueOf(s_nama).replace("]", "]]");
		String query="if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang " +
				" if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg " +
				" if (select object_id('tempdb..#listharga ')) is not null drop table #listharga " +
				" if (select object_id('tempdb..#listhargarange ')) is not null drop table #listhargarange " +
				" select pv.kode,pv.keterangan,pv.Kode as variant,pv.Product as kodeproduk into #listbrg from " +
				" ["+nama_db+"].[dbo].[salesperson] s, ["+nama_db+"].[dbo].[divisisupplier] d, ["+nama_db+"].[dbo].[productsupplier] p, ["+nama_db+"].[dbo].[productvariant] pv " +
				" where s.brgdivisi=d.BrgDivisi and p.supplier=d.supplier " +
				" and p.product=pv.product " +
				" and s.kode= ? " +
				" select   h.Cabang,h.TglMulai, h.Product,h.Rasio,h.HrgBeli, t.keterangan,t.kodeproduk into #listharga " +
				" from ["+nama_db+"].[dbo].[ProductPriceBeli] h, ["+nama_db+"].[dbo].[Kategori] k, #listbrg t " +
				" where  h.Cabang=k.KategoriCabang " +
				"and t.kode=h.Product " +
				" and h.TglMulai=(SELECT MAX(tg.TglMulai) FROM ["+nama_db+"].[dbo].[ProductPriceBeli] tg where t.kode=tg.Product) " +
				"and h.hrgbeli>0 " +
				" group by h.Cabang,t.variant, h.Product,h.TglMulai,h.Rasio,h.HrgBeli,h.Supplier, t.keterangan,t.kodeproduk " +
				"select * into #listhargarange from( select lh.product,lh.rasio,lh.hrgbeli,lh.keterangan,ROW_NUMBER() over(order by lh.product desc) as row ,lh.kodeproduk from #listharga lh group by lh.product,lh.rasio,lh.hrgbeli,lh.keterangan,lh.kodeproduk )a " +
				"WHERE a.row > 0 and a.row <= 10000 and a.hrgbeli!=0 select * from( select dr.product,upper(s.Satuan) as satuan,dr.hrgbeli,upper(dr.keterangan) as keterangan,dr.rasio," +
				"dr.kodeproduk,ROW_NUMBER() over(order by dr.product asc) as row from #listhargarange dr,[" +
				""+nama_db+"].[dbo].[Satuan] s where s.Brg=dr.kodeproduk and isnull(s.SatuanAktif,0)=1 and " +
				"s.Rasio=dr.rasio group by dr.product,dr.rasio,dr.hrgbeli,dr.keterangan,s.Satuan,dr.kodeproduk )a WHERE a.row > "+min+" and a.row <= "+max+" and a.hrgbeli!=0";
		PreparedStatement stmt = null;

		try {

			stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			// The only ? in the batch is the salesperson code in the first SELECT INTO.
			stmt.setString(1, kode_sales);
			// Query terhadap table
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				drRow=dtDataSource.newRow();
				drRow.set(0, "");
				drRow.set(1, rs.getString(1));
				drRow.set(2, rs.getString(4));
				drRow.set(3, "0");
				drRow.set(4, rs.getString(2));
				drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(rs.getString(3))));
				drRow.set(6, ""+new DecimalFormat("###,###,###,###,###").format(0));
				drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(rs.getString(5))));
				drRow.set(8, rs.getString(6));
				drRow.set(9, new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(rs.getString(3))));
				drRow.set(10, rs.getString(6));
				dtDataSource.add(drRow);
				dg.refresh();

			}

			// The next window starts where this one ended. For example, (0,100] is followed by
			// (100,200].
			range_min=range_max;
			range_max+=100;
		}
		catch (Exception e) {
			Log.w("Error connection", ""+ e.getMessage());
			e.printStackTrace();
			Toast.makeText(mContext, ""+ e.getMessage() ,Toast.LENGTH_LONG).show();
		}
		finally {
			// Closing the statement in finally also releases its ResultSet, on both the success
			// and error paths.
			try {
				if(stmt!=null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Appends four rows of fixed text with the loop index appended, for example "Kode Coba/0" and
	 * "Barang Coba/0".
	 */
	public void tambah_data_tes(){

		for(int i=0;i<4;i++){

			drRow=dtDataSource.newRow();
			drRow.set(0, "");
			drRow.set(1, "Kode Coba/"+i);
			drRow.set(2, "Barang Coba/"+i);
			drRow.set(3, "");
			drRow.set(4, "10"+i);
			drRow.set(5, "Rp. 80,000"+i);
			drRow.set(6, "Rp. 100,000"+i);

			dtDataSource.add(drRow);
			dg.refresh();

		}

	}

	/**
	 * Checks Wi-Fi, then mobile, then the active network, and returns true if any reports
	 * connected; a null entry counts as not connected.
	 */
	public boolean CekKoneksiInternet2(){
		boolean terhubung=true;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork == null || !wifiNetwork.isConnected()) {
			NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetwork == null || !mobileNetwork.isConnected()) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if (activeNetwork == null || !activeNetwork.isConnected()) {
					terhubung=false;
				}
			}
		}
		return terhubung;
	}

	/**
	 * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. This is the check
	 * the save path uses before starting a sync.
	 */
	public boolean CekKoneksiInternet(){

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}

		}
		return false;

	}

	/**
	 * Copies connection settings from tb_setting columns 1 to 6. With several rows the last row
	 * wins, and a null column throws on toString.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				s_alamatip=""+cursor.getString(1).toString();
				s_port=""+cursor.getString(2).toString();
				s_username=""+cursor.getString(3).toString();
				s_password=""+cursor.getString(4).toString();
				s_instance=""+cursor.getString(5).toString();
				s_nama=""+cursor.getString(6).toString();
			}
			cursor.close();

			return;
		}

	}

	/**
	 * Opens the database on every resume, including the first one right after onCreate has already
	 * opened it; onDestroy closes it.
	 */
	@Override
	protected void onResume() {
		datasource.open();

		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		datasource.close();

		super.onDestroy();
	}

	/**
	 * Called through showDialog; the Activity creates each id's dialog once and reuses it on later
	 * calls.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_EXIT:
			dialog = createDialogExit();
			break;
		case DIALOG_OK:
			dialog = createDialogSukses();
			break;
		case DIALOG_GAGAL:
			dialog = createDialogGagal();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	// ------------- Muncul dialog menampilkan sukses
	private Dialog createDialogSukses() {
		// The OK button finishes the activity, so a successful save ends order entry on this
		// screen.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Nota Pra Sales Order telah disimpan");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		return alert.create();
	}

	// ------------- Muncul dialog menampilkan Gagal
	private Dialog createDialogGagal() {
		// Shown when Simpan wrote no row, either because every line total is zero or because the
		// first row failed to parse or insert.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Gagal menyimpan, Anda belum melakukan perubahan data");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		return alert.create();
	}

	// ------------- Muncul dialog Keluar
	private Dialog createDialogExit() {
		// Confirming finishes the activity; the entered lines are not saved.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Apakah anda ingin keluar dari menu pemesanan?");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("Ya",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		alert.setNegativeButton("Tidak",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		return alert.create();
	}

	// ------------- tombol back ditekan
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation instead of leaving directly. Returning true consumes
		// the key, and other keys get default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showDialog(DIALOG_EXIT);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
