/*
 * Drives the login screen of a sales app. It checks a user's open trip against a SQL Server
 * database reached through koneksiku.conn. When the device is offline or a server query throws, it
 * falls back to local SQLite tables through datasource, then opens the sales menu with the trip's
 * codes. When the stored trip is closed and its return date is before today, a kilometre dialog
 * and an approval dialog lead to a worker thread that wipes the local tables, copies server rows
 * into them while a progress dialog advances, and reopens the trip. The static Handlers read
 * contextstatic, btn_login and text_status, so they need onCreate to have set those first.
 * onCreate also seeds the settings row, resets or loads the draft counters, starts the UDP client
 * and a process watchdog, and offers an APK download when the remote version number is higher than
 * the installed one.
 */
package gbs.connect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class Activity_login_awal extends Activity {

	/**
	 * Local SQLite wrapper shared by every method here; its mDb is queried directly with raw SQL.
	 * It is opened in onCreate, opened again in every onResume and closed in onDestroy.
	 */
	public static database_TOTAL datasource;
	/**
	 * Static so the static handler_status can enable btn_login without an activity reference; they
	 * are assigned in onCreate before any handler message can use them.
	 */
	public static Button btn_login, btn_save, btn_lanjut_sesi;
	/**
	 * Sales identity of the current trip, filled either from the server row in cek_sales or from
	 * the last tb_no_perjalanan row, then passed to the menu activity and spliced into the
	 * download queries. kode_sales must contain at least one "/" because the download splits it
	 * and reads part 1.
	 */
	public static String kode_sales,gudang_sales,nama_sales,sales_area,kode_gudang_sales;
	/**
	 * Dialog ids handed to showDialog and switched on in onCreateDialog; each value must stay
	 * distinct, otherwise one case would shadow another.
	 */
	private static final int DIALOG_EXIT = 2;
	private static final int DIALOG_GAGAL = 0;
	private static final int DIALOG_GAGAL_KONEK = 32;
	private static final int DIALOG_GAGAL_SESI = 123;
	private static final int DIALOG_GAGAL_DOWNLOAD = 23;
	private static final int DIALOG_RESTART = 3;
	/**
	 * Log tag used by the APK download task for errors and progress values.
	 */
	public static final String LOG_TAG = "Android Downloader";
	/**
	 * Built together with koneksiku, either eagerly in onCreate or on the first login click;
	 * update_kilometer_awal calls its mulai_sinkron after a new trip starts.
	 */
	public static Sinkronisasi sinkronisasiku;
	/**
	 * Every server query reads koneksiku.conn as a JDBC Connection, so this object must exist
	 * before any login check. The login handler tests conn for null before its online checks.
	 */
	public static Koneksiku koneksiku;
	public static Activity fa;
	/**
	 * Set to false each time koneksiku and sinkronisasiku are constructed in this class.
	 */
	public static boolean tmp_deklar = true;
	private static boolean status_konek = false;
	/**
	 * Replaced with a fresh instance by handler_reset_koneksi.
	 */
	public static UDP_Clients UDP_client;
	/**
	 * Trip code used to filter the return-date check, the kilometre update and most download
	 * queries; it must be set by cek_sales or a tb_no_perjalanan read before those run.
	 */
	String kodenota;
	EditText edit_alamat_ip, edit_port, edit_user_sql, edit_pass_sql,
			edit_instance, edit_db;
	/**
	 * Both flags become 1 while the settings panel is visible; onKeyDown needs both at 1 to close
	 * the panel on Back, and posisi_window 0 to offer the exit dialog.
	 */
	private int stat_setting_layout = 0;
	private RelativeLayout relative_layout_setting_ip, relative_layout_utama,
			rel_log1, rel_log2, rel_log3, rel_con;
	int posisi_window = 0;
	/**
	 * 0 until the first login click, which builds the connection objects from the typed
	 * credentials and sets it to 1, so later clicks reuse that connection.
	 */
	int tmp_konek=0;
	final Context context = this;
	/**
	 * Spinner shown by handler_reset_koneksi while the UDP client is recreated, and dismissed when
	 * handler_status receives "OK".
	 */
	static ProgressDialog staticProgressDlg; 
	/**
	 * Activity context for the static handlers, which cannot reach the instance; set in onCreate
	 * right after setContentView.
	 */
	static	Context contextstatic;
	/**
	 * Connection settings loaded by ambil_db_dan_tampilkan. s_port takes UDP_Clients.TCPPORT
	 * rather than the saved port, and s_nama is the database name placed in brackets in every
	 * server query.
	 */
	public static String s_alamatip, s_port, s_username, s_password,
			s_instance, s_nama;
	static TextView text_status;
	EditText edit_username, edit_password;
	/**
	 * Captured from the input fields on each login click and bound as the username and password
	 * parameters of the server trip queries and of the local tb_no_perjalanan lookup.
	 */
	String userkode, passkode;
	private int status_proses = 0;
	boolean stat_usr = false;
	/**
	 * Id of the horizontal download dialog; onCreateDialog stores it in mProgressDialog, which the
	 * download task updates.
	 */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 14;
	/**
	 * Non-cancelable dialog holding the per-table status icons and the progress bar. It is shown
	 * before the local tables are wiped and dismissed by jalankan_aktivity_menu_sales or by the
	 * failure path of the approval worker.
	 */
	AlertDialog progresDialog;
	/**
	 * Gains 9 after each of ten download phases, reaching 90, and is then set to 100 after the
	 * bank accounts are copied.
	 */
	ProgressBar progresX;
	/**
	 * Root of external storage; the APK is written to the my_downloads folder under it.
	 */
	File rootDir = Environment.getExternalStorageDirectory();
	public String fileName = "SFA.apk"; 
	public String fileURL = "https://updates.example/product/SFA.apk";
	String noperjalanan;
	TextView textview_versi;
	
	Timer tmr_d,tmr_cek;
	int tick = 0;
	/**
	 * Spinner that handler_status shows on "MUL" and dismisses on "OK" or "ERR".
	 */
	static ProgressDialog ringProgressDialogX;
	/**
	 * Icons in the download dialog, each switched to the stat1 drawable on the UI thread when its
	 * phase of the copy finishes.
	 */
	ImageView image_barang,image_laporanso,image_satuan,image_pelanggan,image_sales,image_perjalanan,image_kategori,image_survey,
	image_fakturpiutang,image_penagihan,image_bank;
	
	String jabatan;
	/**
	 * Receives failures from the approval worker thread under the key "dtgagal"; messages are
	 * handled on the looper of the thread that created the activity, which makes touching the
	 * dialog, keyboard and toast legal there.
	 */
	final Handler handler_gagal = new Handler() {
		public void handleMessage(Message msg) {
			String dataudp = msg.getData().getString("dtgagal");
			if (dataudp != null) {
				if (ringProgressDialog != null
						&& ringProgressDialog.isShowing()) {
					ringProgressDialog.dismiss();
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The soft keyboard may still be open from the approval code field, so it is
				// hidden before the toast.
				imm.hideSoftInputFromWindow(edit_alamat_ip.getWindowToken(), 0);
				Toast.makeText(Activity_login_awal.this, "Error: "+dataudp, Toast.LENGTH_SHORT).show();
				
			}
		};
	};
	
	/**
	 * Shows the "dataudp" string as a toast through contextstatic; messages without that key are
	 * ignored.
	 */
	final static Handler handler_udp = new Handler() {
		public void handleMessage(Message msg) {
			String dataudp = msg.getData().getString("dataudp");
			if (dataudp != null) {
				Toast.makeText(contextstatic, ""+dataudp, Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	
	
	ProgressDialog ringProgressDialog;
	
	/**
	 * On a "dtreset" message, shows a cancelable spinner and builds a new UDP client, which is
	 * sent the static context.
	 */
	final static Handler handler_reset_koneksi = new Handler() {
		public void handleMessage(Message msg) {
			String data = msg.getData().getString("dtreset");
			if (data != null) {
				
				staticProgressDlg = ProgressDialog.show(contextstatic,
						"Harap tunggu", "Reconnecting to ELSA Client ...",
						true);
				staticProgressDlg.setCancelable(true);

				UDP_client = null;
				UDP_client = new UDP_Clients();
				UDP_client.NachrichtSenden(contextstatic);
			}
		};
	};

	/**
	 * Maps status strings to UI state. "OK" enables login, shows Ready and closes both spinners;
	 * "MUL" shows a connecting spinner; "ERR" shows Offline and closes that spinner. Any other
	 * value or a missing key does nothing.
	 */
	final static Handler handler_status = new Handler() {
		public void handleMessage(Message msg) {
			String data = msg.getData().getString("status");
			if (data != null) {
				if(data.equals("OK"))
				{
					btn_login.setEnabled(true);
					text_status.setText("Ready");
					if (staticProgressDlg!= null
							&& staticProgressDlg.isShowing()) {
						staticProgressDlg.dismiss();

					} 
					
					if (ringProgressDialogX != null
							&& ringProgressDialogX.isShowing()) {
						ringProgressDialogX.dismiss();

					}
				}
				else if(data.equals("MUL"))
				{
					text_status.setText("Connecting to server ..."); 
					// Each "MUL" assigns a new dialog to ringProgressDialogX, so the "OK" and
					// "ERR" branches can only dismiss the most recent one.
					ringProgressDialogX = ProgressDialog.show(contextstatic,
							"Harap tunggu", "Connecting to database..",
							true);
					ringProgressDialogX.setCancelable(true);
				}
				else if(data.equals("ERR"))
				{
					 	text_status.setText("Offline");
					if (ringProgressDialogX != null
							&& ringProgressDialogX.isShowing()) {
						ringProgressDialogX.dismiss();

					}
				}
				
				 
			}
		};
	};

	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: window features before setContentView, views before the
		// settings are loaded into them, and the progress dialog built before any listener can
		// show it.
		super.onCreate(savedInstanceState);

		// *** DEFAULT EXCEPTION HANDLER ***//
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
				Activity_login_awal.this));
if(Build.VERSION.SDK_INT<= 9 && Build.VERSION.SDK_INT<= 10)
{
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
}
else
{
	requestWindowFeature(Window.FEATURE_ACTION_BAR);
}
		
		
		setContentView(R.layout.window_login_awal);
		// Set immediately so the static handlers and the fa reference point at this instance
		// before any network or UDP work starts.
		contextstatic = this;
		fa = this;

		/** MENGATASI ERROR NETWORK ON MAIN THREAD **/
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// The login click, cek_versi_apk and the download checks do network I/O on the main
		// thread; permitting everything stops StrictMode from rejecting those calls with
		// NetworkOnMainThreadException.
		StrictMode.setThreadPolicy(policy);

		// START DB
		datasource = new database_TOTAL(Activity_login_awal.this);

		// Must be open before the settings check below reads tb_setting.
		datasource.open();
		// END DB
		// START DEKLARASI
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_save = (Button) findViewById(R.id.btn_lanjut);
		btn_lanjut_sesi = (Button) findViewById(R.id.btn_lanjut_sesi);
		// Login starts enabled; handler_status only re-enables it and sets the status text.
		btn_login.setEnabled(true);
		text_status = (TextView) findViewById(R.id.text_status);

		// END DEKLARASI
		edit_username = (EditText) findViewById(R.id.edit_username);
		edit_password = (EditText) findViewById(R.id.edit_password);
		edit_alamat_ip = (EditText) findViewById(R.id.edit_kode_pelanggan);
		edit_port = (EditText) findViewById(R.id.edit_port);
		edit_user_sql = (EditText) findViewById(R.id.edit_user_sql);
		edit_pass_sql = (EditText) findViewById(R.id.edit_pass_sql);
		edit_instance = (EditText) findViewById(R.id.edit_instance_sql);
		edit_db = (EditText) findViewById(R.id.edit_nama_db);
		relative_layout_setting_ip = (RelativeLayout) findViewById(R.id.relative_layout_masuk_kode);
		relative_layout_utama = (RelativeLayout) findViewById(R.id.relative_layout_utama);
		textview_versi=(TextView) findViewById(R.id.textview_versi);
		rel_log1 = (RelativeLayout) findViewById(R.id.rel_log1);
		rel_log2 = (RelativeLayout) findViewById(R.id.rel_log2);
		rel_log3 = (RelativeLayout) findViewById(R.id.rel_log3);
		rel_con = (RelativeLayout) findViewById(R.id.rel_con);

		/** CEK DB **/
		Cursor cur = null;
		cur = datasource.getAll_TabelSetting();
		if (cur.getCount() == 0) {
			datasource.Insert_TabelSetting("127.0.0.1", "1433", "sa",
					"DB_PASSWORD", "SQLEXPRESS", "altius2", "true", "", "", "","1","1","");
		}
		cur.close();
		/** CEK DB **/

		ambil_db_dan_tampilkan();

		 
		// When a non-default server address is saved, the connection objects are built now from
		// the saved SQL credentials. The first login click still rebuilds them, because tmp_konek
		// starts at 0 whichever branch ran here.
		if(!edit_alamat_ip.getText().toString().equals("127.0.0.1"))
		{
			koneksiku = new Koneksiku(Activity_login_awal.this, s_alamatip,
					s_port, s_nama, s_instance, s_username, s_password);

			sinkronisasiku = new Sinkronisasi(Activity_login_awal.this);

			tmp_deklar = false;
		}
		
		
		
		// Draft counters restart each day. If tgl_inc is dated before today, both counters are
		// written back as 1 with a fresh stamp; otherwise the stored counters are loaded into
		// MemoriSementara.
		if(cek_tanggal_incremental_lebih_kecil())
		{
			update_incremental_pembayaran(1);
			update_incremental_SO(1);
		}
		else
		{
			set_incremental_memori();
		}
			
		
		 
		// Builds, but does not show, the download progress dialog and keeps references to its
		// icons and bar so the worker can update them through runOnUiThread.
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_progres_download, null);

		AlertDialog.Builder dialog_progres = new AlertDialog.Builder(context);

		dialog_progres.setView(promptsView);

		image_barang = (ImageView) promptsView.findViewById(R.id.ImageView_barang);
		image_laporanso = (ImageView) promptsView.findViewById(R.id.ImageView_laporanso);
		image_satuan=(ImageView) promptsView.findViewById(R.id.ImageView_satuan);
		image_pelanggan=(ImageView) promptsView.findViewById(R.id.ImageView_pelanggan);
		image_sales=(ImageView) promptsView.findViewById(R.id.ImageView_sales);
		image_perjalanan=(ImageView) promptsView.findViewById(R.id.ImageView_perjalanan);
		image_kategori=(ImageView) promptsView.findViewById(R.id.ImageView_kategorI);
		image_survey=(ImageView) promptsView.findViewById(R.id.ImageView_survey);
		image_fakturpiutang=(ImageView) promptsView.findViewById(R.id.ImageView_fakturpiutang);
		image_penagihan=(ImageView) promptsView.findViewById(R.id.ImageView_penagihan);
		image_bank=(ImageView) promptsView.findViewById(R.id.ImageView_bank);
		
	    
		
		progresX = (ProgressBar) promptsView.findViewById(R.id.progressBar1);
 
		// Not cancelable, so the dialog stays up while the worker copies tables; it is closed by
		// code only.
		dialog_progres.setCancelable(false);

		progresDialog = dialog_progres.create(); 
		
		
		
		/** ONCLICKLISTENER BUTTON LANJUT_SESI **/
		btn_lanjut_sesi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Resuming works only while tutup_perjalanan reads "false". The loop leaves the
				// values of the last tb_no_perjalanan row in the fields; when the table is empty,
				// the fields keep their previous values and the menu still opens.
				if (cek_tutup_perjalanan() == false) {
					Cursor cur = null;
					cur = datasource.mDb
							.rawQuery(
									"select * from tb_no_perjalanan",
									null);
					if (cur != null) {

						while (cur.moveToNext()) {
							kodenota = cur.getString(1);						
							kode_sales = cur.getString(3);
							nama_sales = cur.getString(5);
							gudang_sales = cur.getString(6);
							sales_area = cur.getString(7);
							kode_gudang_sales = cur.getString(2);
						}

						jalankan_aktivity_menu_sales();
					}
				} else { 
					// A closed trip cannot be resumed here; a new one has to go through login.
					showDialog(DIALOG_GAGAL_SESI);
				}

				 
			}
		});

		/**ONCLICKLISTENER BUTTON LOGIN**/
		btn_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any exception in the checks, including a missing connection object, is caught at
				// the end and shown as a toast instead of ending the process.
				try {
					
					userkode = edit_username.getText().toString();
					passkode = edit_password.getText().toString();
					// First click only: the connection is rebuilt from the typed credentials,
					// replacing any object built in onCreate from the saved SQL login.
					if(tmp_konek==0)
					{
						 

							koneksiku = new Koneksiku(Activity_login_awal.this, s_alamatip,
									s_port, s_nama, s_instance, userkode, passkode);
							tmp_deklar = false;
							sinkronisasiku = new Sinkronisasi(Activity_login_awal.this);
							Log.d("Bismillah","Bismillah");
							tmp_konek=1;
					}
					// Only a CONNECTED network interface is checked here, so reaching the server
					// is judged separately by conn being non-null.
					if (CekKoneksiInternet()) {
						if (koneksiku.conn != null) {
							// cek_sales runs the server trip query; only an exception there falls
							// back to the local table, and a successful query with no row means
							// the user has no open trip.
							if (cek_sales()) {
								// CEK APAKAH ADA SISA PERJALANAN
								if (cek_tutup_perjalanan()) {
									// Closed trip with a return date before today: a new trip
									// starts with the kilometre dialog. A return date of today or
									// later, or no date at all, shows the trip-ended dialog.
									if (cek_tanggal_tutup_perjalanan_lebih_kecil()==true) {
										tampil_dialog_kilometer_awal();
									} else {
										showDialog(DIALOG_GAGAL_SESI);
									}

								} else {
									// Open trip: the local tb_no_perjalanan row overwrites what
									// cek_sales set, so the menu gets the values stored at the
									// last download.
									Cursor cur=null;
									cur = datasource.mDb
											.rawQuery(
													"select * from tb_no_perjalanan",
													null);
									if (cur != null) {

										while (cur.moveToNext()) {
											kodenota = cur.getString(1);						
											kode_sales = cur.getString(3);
											nama_sales = cur.getString(5);
											gudang_sales = cur.getString(6);
											sales_area = cur.getString(7);
											kode_gudang_sales = cur.getString(2);
										}
 
										jalankan_aktivity_menu_sales();
									} 
								} 
 								// Credentials are cleared after both the closed-trip and open-trip
 								// outcomes, so a failed or repeated attempt starts from empty
 								// fields.
 								edit_username.setText("");
								edit_password.setText("");
							} else {

								showDialog(DIALOG_GAGAL_SESI);
								edit_username.setText("");
								edit_password.setText("");

							}
						} else {
							// The connection-failure dialog's OK button kills the process, so the
							// user restarts the app to retry.
							showDialog(DIALOG_GAGAL_KONEK);

						}
					}else {

						/************* OPSI OFFLINE **********************/
						if (cek_sales()) { 
							// CEK APAKAH ADA SISA PERJALANAN
							if (cek_tutup_perjalanan()) {
								// Offline, the same decisions run against local tables only,
								// because CekKoneksiInternet returned false inside cek_sales and
								// the date check.
								if (cek_tanggal_tutup_perjalanan_lebih_kecil()==true) {
									tampil_dialog_kilometer_awal();
								} else {
									showDialog(DIALOG_GAGAL_SESI);
								}

							} else {
								Cursor cur=null;
								cur = datasource.mDb
										.rawQuery(
												"select * from tb_no_perjalanan",
												null);
								if (cur != null) {

									while (cur.moveToNext()) {
										kodenota = cur.getString(1);						
										kode_sales = cur.getString(3);
										nama_sales = cur.getString(5);
										gudang_sales = cur.getString(6);
										sales_area = cur.getString(7);
										kode_gudang_sales = cur.getString(2);
									}

									jalankan_aktivity_menu_sales();
								} 
							}

							 
							edit_username.setText("");
							edit_password.setText("");
							
						} else {
							showDialog(DIALOG_GAGAL_SESI);
 							edit_username.setText("");
							edit_password.setText("");
							
						}
						/****************** OPSI OFFLINE**********************/
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(Activity_login_awal.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
				}  
			}

		});

		/**ONCLICKLISTENER BUTTON SAVE**/
		btn_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Saves the six settings fields into row 1 and reloads the static settings. The
				// connection objects still hold the old values, so the restart dialog relaunches
				// the app to run onCreate again.
				datasource
						.update_TabelSetting(1, edit_alamat_ip.getText()
								.toString(), edit_port.getText().toString(),
								edit_user_sql.getText().toString(),
								edit_pass_sql.getText().toString(), edit_instance
										.getText().toString(), edit_db.getText()
										.toString());
				ambil_db_dan_tampilkan();
					
				Toast.makeText(Activity_login_awal.this, "Tersimpan",
						Toast.LENGTH_SHORT).show();
				// The keyboard is hidden through the address field's window token; any view in
				// this window would serve.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    			imm.hideSoftInputFromWindow(edit_alamat_ip.getWindowToken(), 0);
    			tampil_dil();
			}
		});

		/** UDP CONNECT **/
		// -------------------- UDP (User Datagram Protokol) ------------------
		UDP_client = new UDP_Clients();
		// Starts the UDP client for this activity; handler_reset_koneksi later replaces it with a
		// new instance.
		UDP_client.NachrichtSenden(this);

		// Close the app when the ELSA client service process is not running
		Timer timer;
		// Watchdog: each time the Timer runs this, it scans the running processes for the
		// companion service name and kills this app's own process if no match is found.
		timer = new Timer(1000, new Runnable() {

			@Override
			public void run() {

				ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				List<ActivityManager.RunningAppProcessInfo> activityes = manager
						.getRunningAppProcesses();

				boolean ada = false;
				// The scan runs through the whole list without breaking; one match is enough to
				// keep the app alive.
				for (int i = 0; i < activityes.size(); i++) {
					if (activityes.get(i).processName
							.equals("example.gbs.elsaclientservice")) {
						ada = true;
					}
				}

				if (ada == false) {
					int pid = android.os.Process.myPid();
					android.os.Process.killProcess(pid);
				}
			}
		});
		timer.start();
	
	 
		// Both versions are compared as doubles, and each reads 0 on failure. A remote read that
		// fails gives 0, so no prompt appears. Version text compares as a decimal, so "1.10"
		// counts as 1.1 and is lower than "1.9".
		if(cek_versi_app()< cek_versi_apk())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			builder.setTitle("INFO UPDATE")
			.setMessage("Anda direkomendasikan untuk melakukan update aplikasi.")
			.setPositiveButton("Update", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The folder must exist before DownloadFileAsync opens its output file inside
					// it.
					checkAndCreateDirectory("/my_downloads");
		            new DownloadFileAsync().execute(fileURL);
				}
		  }).setNegativeButton("Lain kali", new DialogInterface.OnClickListener() {
		        // "Later" only closes the dialog; the check runs again on the next onCreate.
		        public void onClick(DialogInterface dialog, int which) {
		            
		        }
		   }).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}

	
	/**
	 * Probes a URL with a HEAD request on a new thread and only logs the result, true for HTTP 200
	 * and false for any other code or exception, so callers get no return value.
	 */
	public void cek_ada_file_atau_tidak_url(final String alamat)
	{
		Thread t = new Thread(){
			public void run(){
				try 
				{
					// This switch is static, so it turns off redirect following for every
					// HttpURLConnection in the process, and a redirect response is logged as
					// false.
					HttpURLConnection.setFollowRedirects(false);
					HttpURLConnection con =  (HttpURLConnection) new URL(alamat).openConnection();
					con.setRequestMethod("HEAD");
					
					if(con.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						Log.d("FILE_EXISTS","true");
					}
					else
					{
						Log.d("FILE_EXISTS","false");
					}
						
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					Log.d("FILE_EXISTS","false");
				}
			}
		};
		t.start();
	}
	
	/**
	 * Reads the remote version file on the calling thread, concatenates all lines without
	 * separators, trims and parses the text as a double. A URL or I/O error leaves 0.
	 */
	public double cek_versi_apk() {
		double versi=0;
		try 
		{
			URL url = new URL("https://updates.example/product/versi_sfa.txt");
	        BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

	        String str;
	        StringBuilder sb=new StringBuilder(100);
	        while ((str = in.readLine()) != null) 
	        {
	            sb.append(str);
	        }

	        Log.d("","ver:"+sb.toString());
	        in.close();
	        versi=Double.parseDouble(sb.toString().trim());
		} 
		catch (MalformedURLException e) {
		} 
		catch (IOException e) {
		}
		
		return versi;
	}
	 
	/**
	 * Parses the installed versionName as a double and shows it in textview_versi, so it must run
	 * after that view is found. Any exception leaves 0, which makes any positive remote version
	 * trigger the update prompt.
	 */
	public double cek_versi_app() {
		double versi=0;
		PackageInfo pinfo;
		try {
			pinfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			String versionName = pinfo.versionName;
			Log.i("", "versi app:"+versionName);
			versi=Double.parseDouble(versionName.toString().trim());
			textview_versi.setText(""+versi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return versi;
	}
	
	/**
	 * dirName is appended to the storage root path as plain text, so it must start with "/";
	 * mkdirs also creates missing parents, and its result is not checked.
	 */
	public void checkAndCreateDirectory(String dirName){
	    File new_dir = new File( rootDir + dirName );
	    if( !new_dir.exists() ){
	    	new_dir.mkdirs();
	    }
	}
	
	/*******************************
	 **** DOWNLOAD FILE TASK *******
	 *******************************/
    class DownloadFileAsync extends AsyncTask<String, String, String> {
    	
       /**
        * showDialog with this id makes onCreateDialog create mProgressDialog, which
        * onProgressUpdate needs before the first progress value arrives.
        */
       @Override
       protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
       }

       /**
        * Returns null on success or the error text on failure; onPostExecute uses that null test
        * to choose between installing and showing a toast. The file is fetched from the fileURL
        * field.
        */
       @Override
       protected String doInBackground(String... aurl) {
           HttpURLConnection c = null;
           FileOutputStream f = null;
           InputStream in = null;
           try {
                URL url = new URL(fileURL);
                
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                // A non-200 reply becomes an IOException so the catch block returns it as the
                // failure text.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + c.getResponseCode());
                }
                int lenghtOfFile = c.getContentLength();
                
                
                
                // Overwrites any earlier SFA.apk in my_downloads.
                f = new FileOutputStream(new File(rootDir + "/my_downloads/",fileName));
 
                in = c.getInputStream();
                
                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;

                // Example: a 2,048,000-byte file after 1,000 full buffers has total 1,024,000, and
                // 1,024,000 × 100 / 2,048,000 publishes "50". total is a long, so total × 100 does
                // not overflow for large files.
                while ((len1 = in.read(buffer)) > 0)
                {
                	total += len1;
                	if (lenghtOfFile > 0)
                		publishProgress(""+(int) ((total * 100) / lenghtOfFile));
                	f.write(buffer, 0, len1);
                }
                
                // Closed here and again in finally; a second close on a closed stream has no
                // effect under the Closeable contract.
                f.close();
                
           } catch (Exception e) {
                Log.d(LOG_TAG, "" + e.getMessage());
                // Prefixing "" makes even a null exception message into the non-null text "null",
                // so the failure path is still taken.
                return "" + e.getMessage();
           } finally {
                try { if (f != null) f.close(); } catch (IOException e) { }
                try { if (in != null) in.close(); } catch (IOException e) { }
                if (c != null) c.disconnect();
           }
           return null;
       }

       @Override
       protected void onProgressUpdate(String... progress) {
                Log.d(LOG_TAG,progress[0]);
                // Progress travels as text and is parsed back into the 0–100 value set on the
                // horizontal dialog.
                mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

       @Override
       protected void onPostExecute(String unused) {
    	   
    	   dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
    	   // A non-null result is the error text from doInBackground; the installer is not started
    	   // in that case.
    	   if (unused != null) {
    		   Toast.makeText(Activity_login_awal.this, "Download gagal: " + unused, Toast.LENGTH_LONG).show();
    		   return;
    	   }
       
    	   // Hands the saved APK to the package installer and then kills this process, so the app
    	   // is not running while the installer replaces it.
    	   Intent intent = new Intent(Intent.ACTION_VIEW);
    	   intent.setDataAndType(Uri.fromFile(new File(rootDir + "/my_downloads/", fileName)), "application/vnd.android.package-archive");
    	   startActivity(intent);
    	   int pid = android.os.Process.myPid();
           android.os.Process.killProcess(pid);
       
       }
    }

    
    /**
     * Returns true when the trip's return date, date part only, is strictly before today. With a
     * connection it reads the server row for kodenota; if that query throws, or when offline, it
     * reads every local tb_master_perjalanan row. Empty dates and an empty result leave false.
     */
    public boolean cek_tanggal_tutup_perjalanan_lebih_kecil()
	{
		boolean lebih=false;
		String[] d;
		Date date=null;
		if (CekKoneksiInternet()) {
			try {
				Statement stmt = koneksiku.conn.createStatement();
				// Caps the server query at 5 seconds so a slow server falls into the local
				// fallback instead of blocking the main thread longer.
				stmt.setQueryTimeout(5);
				ResultSet rs = stmt
						.executeQuery("select isnull(tglkembali,'') from ["
								+ s_nama + "].dbo.masterperjalanan where kodenota='"+kodenota+"' ");
				while (rs.next()) {
					System.out.println("Hasil: "+rs.getString(1));
					
					if(!rs.getString(1).equals(""))
					{
						// Only the text before the first space is kept, so a value such as "D
						// 13:45:00" is compared as day D alone.
						d = rs.getString(1).split(" ");
						String dat = d[0];
						DateFormat formatter; 
					    
					    
					    formatter = new SimpleDateFormat("yyyy-MM-dd");
					    
					    try {
							date = (Date)formatter.parse(dat);
							System.out.println(date.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
						} 
					    
					    // Today is formatted and parsed back to get midnight, so comparing it with
					    // a parsed date at midnight ignores the time of day.
					    Date today = Calendar.getInstance().getTime();
					    
					    String tanggal = formatter.format(today);
					    try {
							today = (Date)formatter.parse(tanggal); 
							System.out.println(today.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
						} 
					    
					    // Earlier sets true and later sets false, while an equal day leaves the
					    // value from any previous row. If parsing failed, date is still null,
					    // compareTo throws, and the outer catch switches to the local table.
					    if(date.compareTo(today)<0)
					    {
					    	System.out.println("lebih kecil");
					    	lebih=true;
					    }
					    else if(date.compareTo(today)>0)
					    {
					    	System.out.println("lebih besar");
					    	lebih=false;
					    }
					    else
					    {
					    	System.out.println("sama");
					   
					    }
					}
				}
				
			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
				
				// Fallback when the server query fails: same comparison against the local master
				// trip rows, not filtered by kodenota.
				try {
					Cursor cur = null;
					cur = datasource.mDb.rawQuery("select tglkembali from tb_master_perjalanan", null);
					if (cur != null) {
						Log.i("Sqlite", "tb_master_perjalanan added");

						while (cur.moveToNext()) {
							System.out.println("Hasil: "+cur.getString(0));
							
							if(!cur.getString(0).equals(""))
							{
								d = cur.getString(0).split(" ");
								String dat = d[0];
								DateFormat formatter; 
							    
							    
							    formatter = new SimpleDateFormat("yyyy-MM-dd");
							    
							    try {
									date = (Date)formatter.parse(dat);
									System.out.println(date.getDate());
								} catch (ParseException ex) {
									e.printStackTrace();
								} 
							    
							    Date today = Calendar.getInstance().getTime();
							    
							    String tanggal = formatter.format(today);
							    try {
									today = (Date)formatter.parse(tanggal); 
									System.out.println(today.getDate());
								} catch (ParseException ex) {
									e.printStackTrace();
								} 
							    
							    if(date.compareTo(today)<0)
							    {
							    	System.out.println("lebih kecil");
							    	lebih=true;
							    }
							    else if(date.compareTo(today)>0)
							    {
							    	System.out.println("lebih besar");
							    	lebih=false;
							    }
							    else
							    {
							    	System.out.println("sama");
							   
							    }
							}
						}
					}
				}
				catch(Exception ex)
				{
					e.printStackTrace();
				}
			}

		} else {
			// Offline path: the same comparison over every local master trip row.
			try {
				Cursor cur = null;
				cur = datasource.mDb.rawQuery("select tglkembali from tb_master_perjalanan", null);
				if (cur != null) {
					Log.i("Sqlite", "tb_master_perjalanan added");

					while (cur.moveToNext()) {
						System.out.println("Hasil: "+cur.getString(0));
						
						if(!cur.getString(0).equals(""))
						{
							d = cur.getString(0).split(" ");
							String dat = d[0];
							DateFormat formatter; 
						    
						    
						    formatter = new SimpleDateFormat("yyyy-MM-dd");
						    
						    try {
								date = (Date)formatter.parse(dat);
								System.out.println(date.getDate());
							} catch (ParseException e) {
								e.printStackTrace();
							} 
						    
						    Date today = Calendar.getInstance().getTime();
						    
						    String tanggal = formatter.format(today);
						    try {
								today = (Date)formatter.parse(tanggal); 
								System.out.println(today.getDate());
							} catch (ParseException e) {
								e.printStackTrace();
							} 
						    
						    if(date.compareTo(today)<0)
						    {
						    	System.out.println("lebih kecil");
						    	lebih=true;
						    }
						    else if(date.compareTo(today)>0)
						    {
						    	System.out.println("lebih besar");
						    	lebih=false;
						    }
						    else
						    {
						    	System.out.println("sama");
						   
						    }
						}
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		} 
		
		return lebih;
	} 
    
    /**
     * Writes the payment draft counter and stamps tgl_inc in every tb_setting row. The "yyyy/MM/dd
     * hh:mm:ss a" stamp starts with the slash date that cek_tanggal_incremental_lebih_kecil parses
     * from its first space-separated token.
     */
    public void update_incremental_pembayaran(int inc)
	{ 
	    Date today = Calendar.getInstance().getTime();
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
	    String tanggal = formatter.format(today);
	 
	    datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='"+inc+"', tgl_inc='"+tanggal+"' ");
	    
	}
    
    /**
     * Same as update_incremental_pembayaran for the sales order draft counter, sharing the same
     * tgl_inc stamp.
     */
    public void update_incremental_SO(int inc){
  	    Date today = Calendar.getInstance().getTime();
  	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
  	    String tanggal = formatter.format(today);
  	 
  	    datasource.mDb.execSQL("update tb_setting set inc_draft_so='"+inc+"', tgl_inc='"+tanggal+"' ");
  	    
  	}
	
	
	/**
	 * Shows the restart notice once the settings are saved.
	 */
	private void tampil_dil()
	{
		showDialog(DIALOG_RESTART);
	}


	/** DIALOG RESTART **/
	private Dialog createDialogRestart() {
		// Not cancelable, so the only way out is OK, which relaunches the app with the new
		// settings.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Aplikasi di-restart otomatis untuk penggunaan setting tersebut");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI"); 
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 
				restart_app();

			}
		});
		return alert.create();
	}
	
	/**
	 * Starts the package's launch intent with NEW_TASK and CLEAR_TOP, which removes activities
	 * above an existing instance in the task. The current process is not killed.
	 */
	public void restart_app()
	{
		Intent i = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	

	/**
	 * Opens and closes one direct jTDS connection with the saved settings and shows any error as a
	 * toast. Loading the driver class registers it with DriverManager before getConnection is
	 * called.
	 */
	private void login_tes() {
		try {
			String driver = "net.sourceforge.jtds.jdbc.Driver";
			Class.forName(driver).newInstance();

			// The host, port, database and instance come from the static settings, with login and
			// socket timeouts both set to 50.
			String connString = "jdbc:jtds:sqlserver://" + s_alamatip + ":" + s_port + "/"
					+ s_nama + ";instance=" + s_instance + ";loginTimeout=50;"
					+ "socketTimeout=50;";
			String username = s_username;
			String password = s_password;
		 
			Connection conn = DriverManager
					.getConnection(connString, username, password);
			Log.i("Connection", "open");
			conn.createStatement(); 
			conn.close();
			
				
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			e.printStackTrace();
			Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	 
	
	/**
	 * True when tgl_inc is dated before today. Its first token is parsed as "yyyy/MM/dd", the
	 * format written by the update_incremental methods, and compared with today at midnight. An
	 * empty stamp or a parse exception leaves false.
	 */
	public boolean cek_tanggal_incremental_lebih_kecil()
	{
		boolean lebih=false;
		String[] d;

		try {
			Cursor cur = null;
			cur = datasource.mDb.rawQuery("select tgl_inc from tb_setting", null);

			if (cur != null) {
				Log.i("Sqlite", "tb_so added");

				while (cur.moveToNext()) {
					System.out.println("Hasil: "+cur.getString(0));
					
					if(!cur.getString(0).equals(""))
					{
						d = cur.getString(0).split(" ");
						String dat = d[0];
						DateFormat formatter; 
					    
					    Date date=null;
					    formatter = new SimpleDateFormat("yyyy/MM/dd");
					    
					    try {
							date = (Date)formatter.parse(dat);
							System.out.println(date.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
						} 
					    
					    Date today = Calendar.getInstance().getTime();
					    
					    String tanggal = formatter.format(today);
					    try {
							today = (Date)formatter.parse(tanggal); 
							System.out.println(today.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
						} 
					    
					    // Once any row is earlier the result stays true, because no branch sets it
					    // back to false.
					    if(date.compareTo(today)<0)
					    {
					    	System.out.println("lebih kecil");
					    	lebih=true;
					    }
					    else 
					    {
					    	System.out.println("lebih besar atau sama");
					    }
					       
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}

		 

		return lebih;
		
	}
	
	
	/**
	 * Copies the two draft counters from tb_setting into MemoriSementara as ints, with the last
	 * row winning. A non-numeric or null value throws inside the try and is only printed. The
	 * return value is false in every case.
	 */
	public boolean set_incremental_memori() {
		boolean lebih = false;

		try {
			Cursor cur = null;
			cur = datasource.mDb.rawQuery("select inc_draft_pembayaran,inc_draft_so from tb_setting", null);

			if (cur != null) {
				Log.i("Sqlite", "tb_so added");

				while (cur.moveToNext()) {
					MemoriSementara.increment_DP=Integer.parseInt(cur.getString(0));
					MemoriSementara.increment_DS=Integer.parseInt(cur.getString(1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lebih;
	}
	
	
	
	/**
	 * Approval step after the kilometre dialog. Only an empty code is rejected. Any other text
	 * hides the keyboard, wipes local data if the trip is closed, and starts the worker that
	 * downloads and reopens the trip.
	 */
	public void tampil_dialog_aproval()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_aproval_satpam, null);

		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);

		dialog_aproval.setView(promptsView);

		final EditText userInput = (EditText) promptsView.findViewById(R.id.edit_kode_satpam); 
		dialog_aproval
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int id) {
			  
						if (userInput.getText().toString().equals("")) {
							Toast.makeText(Activity_login_awal.this, "Kode aproval salah",
									Toast.LENGTH_SHORT).show();

						} else { 
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(edit_alamat_ip.getWindowToken(), 0);
	        				 
	        				 
							// The wipe runs on the UI thread before the worker starts, so the
							// worker only fills tables that are already empty.
							if (cek_tutup_perjalanan()) {
								// HAPUS DATA LOKAL SEBELUMNYA
								 	progresDialog.show();
									cek_hapus_database();
							}
							
							// The server copy runs off the UI thread so the progress dialog can
							// repaint between phases.
							new Thread(new Runnable(){
					    		  @Override
					    		  public void run(){                  
					    		   try
					    		   {
					    		    // The worker ends up calling jalankan_aktivity_menu_sales,
					    		    // which shows a Toast; Toast needs a Looper on the calling
					    		    // thread and would throw without this prepare.
					    		    Looper.prepare(); 
					    		    
					    		    // After the copy, the trip is reopened only if
					    		    // cek_data_offline finds the key tables filled:
					    		    // tutup_perjalanan becomes "false" and the entered start
					    		    // kilometre is written.
					    		    if (cek_tutup_perjalanan()) {
											// AMBIL DATA DARI SERVER
					    		    	 	ambil_database_server_dan_transfer_ke_baru();
					    		    		
							   				if (cek_data_offline()) { 
												// KEMBALIKAN TUTUP PERJALANAN = FALSE;
												update_status_tutup_perjalanan("false");
												// KEMBALIKAN KILOMETER AWAL
												update_kilometer_awal(kilometerawal);
										}
									}
									
					    		    // Success opens the menu straight from the worker. Failure
					    		    // goes to the UI thread, where the failure dialog is shown
					    		    // only if the progress dialog was up, which happens only when
					    		    // the trip was closed.
					    		    if (cek_data_offline()) {
											jalankan_aktivity_menu_sales();
										} else {
											Activity_login_awal.this.runOnUiThread(new Runnable() {
												public void run() {
													if (progresDialog.isShowing()) {
														progresDialog.dismiss();
														showDialog(DIALOG_GAGAL);
													}
												}
											});
										}

					    		   } catch(final Exception e) {
					    		       /** Failed Reader connection ***/
					    		    Message msgObj = handler_gagal.obtainMessage();
					       	        // Any exception from the copy is sent to handler_gagal under
					       	        // "dtgagal", so the dialog and toast work happens on its
					       	        // looper rather than this worker.
					       	        Bundle b = new Bundle();
					       	        b.putString("dtgagal", ""+e.getMessage()); 
					       	        e.printStackTrace(); 
					       	        msgObj.setData(b);
					       	        handler_gagal.sendMessage(msgObj);
					    		   }
					    		  }
					    		}).start(); 
							
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// show it
		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();
	}
	
	
	/**
	 * Returns true unless the last tb_setting row's tutup_perjalanan equals "false" in any letter
	 * case; an empty table gives false, and a null value throws from toLowerCase.
	 */
	public boolean cek_tutup_perjalanan()
	{
		boolean bool = false;

		Cursor cur = datasource.mDb.rawQuery("select tutup_perjalanan from tb_setting", null);
		if (cur != null) { 
			while (cur.moveToNext()) {
				int surv = cur.getColumnIndex("tutup_perjalanan");

				if(cur.getString(surv).toLowerCase().toString().equals("false"))
					bool = false;
				else
					bool = true;
				
				Log.i("Sqlite", "tutup: " + cur.getString(surv)+" download: " + bool);
			}
			cur.close();

		}
		
		return bool;
	}
	
	public void update_status_tutup_perjalanan(String st)
	{
		// No WHERE clause, so every settings row gets the new value.
		datasource.mDb.execSQL("update tb_setting set tutup_perjalanan='"+st+"'" );
	}
	
	/**
	 * Stamps the current trip's departure date and time fields and its start kilometre in the
	 * local master row, then, if a network is up, starts synchronisation on a new thread whose
	 * exceptions are swallowed.
	 */
	public void update_kilometer_awal(String kiloawal)
	{ 
		Date today = Calendar.getInstance().getTime();

	    // 12-hour clock with a marker, so a departure at 14:05 is stored as "02:05:00 PM" after
	    // the date. The same text goes into both the date and time columns.
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
	    String tanggal = formatter.format(today);
	    
	    SimpleDateFormat formatter1 = new SimpleDateFormat("hh:mm:ss a");
	    formatter1.format(today);
	   
	    datasource.mDb.execSQL(
	    		"update tb_master_perjalanan set tglberangkat='"+tanggal+"', jamberangkat='" +tanggal+"', awal_kilometer='"+kiloawal+"' where kodenota='"+kodenota+"' " );
	    
	    if(CekKoneksiInternet())
	    {
	    	new Thread(new Runnable(){
	    		  @Override
	    		  public void run(){                   
	    		   try
	    		   {
	    		    sinkronisasiku.mulai_sinkron();
	    		    
	    		   } catch(final Exception e) {
	    		   }
	    		  }
	    		}).start(); 
	    	
	    }
	    
	}
	
	/**
	 * True as soon as any network interface reports CONNECTED. It says nothing about whether the
	 * database server is reachable, which is why the login also checks the JDBC connection.
	 */
	public boolean CekKoneksiInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++)
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

		}
		return false;

	}
	
	/**
	 * Asks for the start kilometre. The date field shows today as dd/MM/yyyy for display and is
	 * not read back. An empty entry reopens this dialog after a toast; otherwise the text is kept
	 * in kilometerawal and the approval dialog opens.
	 */
	public void tampil_dialog_kilometer_awal()
	{
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_kilometer_awal, null);

		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);

		dialog_aproval.setView(promptsView);

		final EditText edit_kilometer = (EditText) promptsView.findViewById(R.id.edit_kilometer); 
		 
		
		EditText edit_tanggal=(EditText) promptsView.findViewById(R.id.editTanggal);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String tanggal = sdf.format(new Date());
		edit_tanggal.setText(tanggal);
		
		dialog_aproval
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int id) {
			  
						if (edit_kilometer.getText().toString().equals("")) {
							Toast.makeText(Activity_login_awal.this, "Kilometer harus diisi",
									Toast.LENGTH_SHORT).show();
							tampil_dialog_kilometer_awal();

						} else {
							// Stored as text without a number check; update_kilometer_awal writes
							// it into the local master row as given.
							kilometerawal=edit_kilometer.getText().toString();
							tampil_dialog_aproval();
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// show it
		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();
	}
	
	/**
	 * Carries the entered kilometre from the kilometre dialog to the approval worker thread.
	 */
	String kilometerawal="";
	
	/**
	 * Looks up the salesperson by username and password on the server and, on a match, replaces
	 * userkode and kode_sales with the server values. When the query throws or the device is
	 * offline, it reads tb_no_perjalanan by username, and the last row wins.
	 */
	private boolean ambil_userkode() {
		boolean hasil = false;

		/*************** CEK KONEKSI DB ****************/
		if (CekKoneksiInternet()) {
			
			try {
				PreparedStatement stmt = koneksiku.conn
						.prepareStatement("select username,sales from ["
								+ s_nama + "].[dbo].[SalesPerson] where username=?"
								+ " and password=?");
				stmt.setQueryTimeout(4);
				stmt.setString(1, userkode);
				stmt.setString(2, passkode);
				ResultSet rs = stmt.executeQuery();

				if (rs.next()) {
					hasil = true;
					userkode = rs.getString(1);
					kode_sales = rs.getString(2);
				} else {
					hasil = false;
				}
				 
			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
	
				e.printStackTrace();
				
				
				/******************** OFFLINE ********************/
 
				Cursor cur = datasource.mDb
						.rawQuery(
								"select username,sales from tb_no_perjalanan where username=?",
										new String[] { userkode });
				if (cur != null) {

					while (cur.moveToNext()) {
						hasil = true;
						userkode = cur.getString(0);
						kode_sales = cur.getString(1);
					}
				}
				 

			} 
		} else {
			 

			Cursor cur = datasource.mDb
					.rawQuery(
							"select username,sales from tb_no_perjalanan where username=?",
									new String[] { userkode });
			if (cur != null) {

				while (cur.moveToNext()) {
					hasil = true;
					userkode = cur.getString(0); 
					kode_sales = cur.getString(1);
				}
			}

		}

		/*************** CEK KONEKSI DB ****************/

		return hasil;
	}

	/**
	 * Same open-trip query as cek_sales, but it only reports whether a row exists. Offline or on
	 * any exception it returns false, because it has no local fallback.
	 */
	private boolean cek_ada_perjalanan() {
		boolean hasil = false;

		/*************** CEK KONEKSI DB ****************/
		if (CekKoneksiInternet()) {
			try {
				// An open trip is one with no return date, no cancel or close marker in
				// keterangan, zero end kilometre, no tglpulangjalan, a code containing NJ, and
				// matching branch prefixes via Kategori.cabang. It must also belong to this user
				// with an active customer. With no ORDER BY, which row TOP 1 returns is not fixed.
				PreparedStatement stmt = koneksiku.conn
						.prepareStatement("select TOP 1 m.kodenota,m.gudang,m.sales,m.SetStart,sp.nama, g.keterangan,p.SalesArea, sp.username as username, sp.Password  from ["
								+ s_nama
								+ "].[dbo].[MasterPerjalanan] m, ["
								+ s_nama
								+ "].[dbo].[Staff] s, ["
								+ s_nama
								+ "].[dbo].[SalesPerson] sp, ["
								+ s_nama
								+ "].[dbo].[Gudang] g, ["
								+ s_nama
								+ "].[dbo].[Kategori] k,["
								+ s_nama
								+ "].[dbo].[Pelanggan] p "
								+ " where   (m.tglkembali='' or m.TglKembali is null)  and isnull(m.keterangan,'') not like  '%<BATAL>%'  and isnull(m.keterangan,'') not like  '%<CLOSEL>%'  and isnull(m.akhirkilometer,0)=0  and m.tglpulangjalan is null  and sp.username=?"
								+ "  and sp.password=?"
								+ "  and m.kodenota like '%NJ%'  and sp.kode=m.sales and m.gudang=g.kode and m.kodenota like k.cabang+'%' and g.kode like k.cabang+'%' and sp.kode like k.cabang+'%' and ISNULL(p.Aktif,0)=1  and m.Sales=p.sales");
				stmt.setQueryTimeout(4);
				stmt.setString(1, userkode);
				stmt.setString(2, passkode);
				ResultSet rs = stmt.executeQuery();

				if (rs.next()) {
					hasil = true;
				} else {
					hasil = false;
				}

			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
			} 
		}

		/*************** CEK KONEKSI DB ****************/

		return hasil;
	}
	
	
	
	
	/**
	 * Finds the user's open trip and fills the trip fields from it. Only an exception falls back
	 * to the local tb_no_perjalanan row matched on username and password; a server answer with no
	 * row returns false directly.
	 */
	private boolean cek_sales() {
		boolean hasil = false;

		/*************** CEK KONEKSI DB ****************/
		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = koneksiku.conn
						.prepareStatement("select TOP 1 m.kodenota,m.gudang,m.sales,m.SetStart,sp.nama, g.keterangan,p.SalesArea, sp.username as username, sp.Password  from ["
								+ s_nama
								+ "].[dbo].[MasterPerjalanan] m, ["
								+ s_nama
								+ "].[dbo].[Staff] s, ["
								+ s_nama
								+ "].[dbo].[SalesPerson] sp, ["
								+ s_nama
								+ "].[dbo].[Gudang] g, ["
								+ s_nama
								+ "].[dbo].[Kategori] k,["
								+ s_nama
								+ "].[dbo].[Pelanggan] p "
								+ " where   (m.tglkembali='' or m.TglKembali is null)  and isnull(m.keterangan,'') not like  '%<BATAL>%'  and isnull(m.keterangan,'') not like  '%<CLOSEL>%'  and isnull(m.akhirkilometer,0)=0  and m.tglpulangjalan is null  and sp.username=?"
								+ "  and sp.password=?"
								+ "  and m.kodenota like '%NJ%'  and sp.kode=m.sales and m.gudang=g.kode and m.kodenota like k.cabang+'%' and g.kode like k.cabang+'%' and sp.kode like k.cabang+'%' and ISNULL(p.Aktif,0)=1  and m.Sales=p.sales");
				stmt.setQueryTimeout(4);
				stmt.setString(1, userkode);
				stmt.setString(2, passkode);
				ResultSet rs = stmt.executeQuery();

				if (rs.next()) {
					Log.i("","ASS");
					hasil = true;
					// Column mapping: 1 trip code, 2 warehouse code, 3 salesperson code, 5
					// salesperson name, 6 warehouse description, 7 sales area. The local fallback
					// reads the same indices, with local index 0 not read.
					kodenota = rs.getString(1);
					kode_sales=rs.getString(3);
					nama_sales=rs.getString(5);
					gudang_sales=rs.getString(6);
					sales_area=rs.getString(7);
					kode_gudang_sales = rs.getString(2);
				} else {
					Log.i("","UU");
					Log.i("","u:"+userkode);
					hasil = false;
				}

			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
				e.printStackTrace();

				/******************** OFFLINE ********************/

				Cursor cur = datasource.mDb
						.rawQuery(
								"select * from tb_no_perjalanan where username=? and password=?",
								new String[] { userkode, passkode });
				// The fallback loop keeps the last matching row, and no row leaves the result
				// false.
				if (cur != null) {

					while (cur.moveToNext()) {
						hasil = true;
						kodenota = cur.getString(1);
						 
						kode_sales=cur.getString(3);
						nama_sales=cur.getString(5);
						gudang_sales=cur.getString(6);
						sales_area=cur.getString(7);
						kode_gudang_sales = cur.getString(2);
					}
				}
				 

			} 
		} else {
			/************* OPSI OFFLINE **********************/

			Cursor cur = datasource.mDb
					.rawQuery(
							"select * from tb_no_perjalanan where username=? and password=?",
							new String[] { userkode, passkode });
			if (cur != null) {

				while (cur.moveToNext()) {
					hasil = true;
					kodenota = cur.getString(1); 
					kode_sales=cur.getString(3);
					nama_sales=cur.getString(5);
					gudang_sales=cur.getString(6);
					sales_area=cur.getString(7);
					kode_gudang_sales = cur.getString(2);
				}
			}

		}

		/*************** CEK KONEKSI DB ****************/

		return hasil;
	}

	/**
	 * Shows a cancelable spinner that a background thread dismisses after about 5 seconds,
	 * whatever work is going on.
	 */
	public void tampilkan_progres_download() {
		ringProgressDialog = ProgressDialog.show(Activity_login_awal.this,
				"Harap tunggu ...", "Downloading database ...", true);
		ringProgressDialog.setCancelable(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
				}
				ringProgressDialog.dismiss();

			}
		}).start();

	}

	/**
	 * Copies settings columns 1 to 6 into the edit fields and the static settings; with several
	 * rows the last one wins.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();

		if (cursor != null) {

			while (cursor.moveToNext()) {

				edit_alamat_ip.setText("" + cursor.getString(1).toString());
				edit_port.setText("" + cursor.getString(2).toString());
				edit_user_sql.setText("" + cursor.getString(3).toString());
				edit_pass_sql.setText("" + cursor.getString(4).toString());
				edit_instance.setText("" + cursor.getString(5).toString());
				edit_db.setText("" + cursor.getString(6).toString());
				s_alamatip = "" + cursor.getString(1).toString();
				// The port used for connections is UDP_Clients.TCPPORT, so the saved port column
				// is only shown in the edit field.
				s_port = ""+UDP_Clients.TCPPORT;
				s_username = "" + cursor.getString(3).toString();
				s_password = "" + cursor.getString(4).toString();
				s_instance = "" + cursor.getString(5).toString();
				s_nama = "" + cursor.getString(6).toString();
			}
			cursor.close();

		}
	}

	/**
	 * Empties the local copies before a new download: for each table it logs column 1 of every row
	 * and then deletes all rows. tb_setting is not touched, so the closed-trip flag and counters
	 * survive. tb_no_perjalanan is emptied too.
	 */
	public void cek_hapus_database() {
		Cursor cursor;

		cursor = datasource.getAll_TabelHargaBarang();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelHargaBarang();
		cursor.close();

		cursor = datasource.getAll_TabelSales();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelSales();
		cursor.close();

		cursor = datasource.getAll_TabelPelanggan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelPelanggan();
		cursor.close();

		cursor = datasource.getAll_TabelProductVariant();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelProductVariant();
		cursor.close();

		cursor = datasource.getAll_TabelProduct();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelProduct();
		cursor.close();

		cursor = datasource.getAll_TabelDetailPerjalanan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDetailPerjalanan();
		cursor.close();

		cursor = datasource.getAll_TabelMasterPerjalanan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelMasterPerjalanan();
		cursor.close();

		cursor = datasource.getAll_TabelKategori();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelKategori();
		cursor.close();

		cursor = datasource.getAll_TabelDraftPembayaran();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDraftPembayaran();
		cursor.close();

		cursor = datasource.getAll_TabelDraftPemesanan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDraftPemesanan();
		cursor.close();
		
		cursor = datasource.getAll_TabelSO();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelSO();
		cursor.close();
		

		cursor = datasource.getAll_TabelSatuan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelSatuan();
		cursor.close();

		cursor = datasource.getAll_TabelDaftarPiutang();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDaftarPiutang();
		cursor.close();

		cursor = datasource.getAll_TabelDataPerjalanan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDataPerjalanan();
		cursor.close();

		cursor = datasource.getAll_TabelDataPenagihan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDataPenagihan();
		cursor.close();

		cursor = datasource.getAll_TabelDraftPembayaranAkumulasi();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDraftPembayaranAkumulasi();
		cursor.close();

		cursor = datasource.getAll_TabelDraftPembayaranDetail();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDraftPembayaranDetail();
		cursor.close();

		cursor = datasource.getAll_TabelQuestion();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelQuestion();
		cursor.close();

		cursor = datasource.getAll_TabelKolom();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelKolom();
		cursor.close();

		cursor = datasource.getAll_TabelAnswer();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelAnswer();
		cursor.close();

		cursor = datasource.getAll_TabelDaftarPiutang();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDaftarPiutang();
		cursor.close();

		cursor = datasource.getAll_TabelDataPenagihan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelDataPenagihan();
		cursor.close();
		
		// Clearing tb_no_perjalanan means resume and offline login find no row until the download
		// writes it again.
		cursor = datasource.getAll_TabelNoPerjalanan();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelNoPerjalanan();
		cursor.close();
		
		cursor = datasource.getAll_TabelLaporanSO();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelLaporanSO();
		cursor.close();
		
		cursor = datasource.getAll_TabelBank();
		if (cursor != null) {

			while (cursor.moveToNext()) {
				Log.d("SQLite", "Ada: " + cursor.getString(1).toString());
			}

		}
		datasource.delete_AllTabelBank();
		cursor.close();
		
	}
	
	/**
	 * Copies the data for the trip in kodenota and the salesperson in kode_sales from the server
	 * into the local tables, one phase at a time. Each phase catches its own exception, only logs
	 * it and closes ringProgressDialog, so later phases still run and cek_data_offline judges the
	 * result.
	 */
	private void ambil_database_server_dan_transfer_ke_baru() {
		int jumlah=0;
		// Counting query: builds temporary tables of the salesperson's supplier-division variants
		// with their latest positive purchase price, and returns how many price rows there are.
		String query="if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang  "
				+ "if (select object_id('tempdb..#listbrg '))  is not null drop table #listbrg  "
				+ "if (select object_id('tempdb..#listharga '))   is not null drop table #listharga  "
				+ "if (select object_id('tempdb..#listhargarange '))  is not null drop table #listhargarange   "
				+ "select pv.kode,pv.keterangan,pv.Kode as variant,pv.Product as kodeproduk   "
				+ "  into #listbrg from  ["+s_nama+"].[dbo].[salesperson] s, ["+s_nama+"].[dbo].[divisisupplier] d, "
				+ "    ["+s_nama+"].[dbo].[productsupplier] p,  ["+s_nama+"].[dbo].[productvariant] pv "
				+ "     where s.brgdivisi=d.BrgDivisi and p.supplier=d.supplier  and p.product=pv.product   "
				+ "    and s.kode= '"+kode_sales+"'  select   h.Cabang,h.TglMulai, h.Product,h.Rasio,h.HrgBeli,  "
				+ "     t.keterangan,t.kodeproduk into #listharga  from ["+s_nama+"].[dbo].[ProductPriceBeli] h, "
				+ "      ["+s_nama+"].[dbo].[Kategori] k, #listbrg t  where  h.Cabang=k.KategoriCabang  and "
				+ "   t.kode=h.Product  and h.TglMulai=(SELECT MAX(tg.TglMulai)  "
				+ "  FROM ["+s_nama+"].[dbo].[ProductPriceBeli] tg where t.kode=tg.Product)   and h.hrgbeli>0  group by h.Cabang,t.variant,   "
				+ "  h.Product,h.TglMulai,h.Rasio,h.HrgBeli,h.Supplier, t.keterangan,t.kodeproduk   "
				+ "select COUNT(*) from #listharga lh";
		
		try {

			Statement stmt = koneksiku.conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				jumlah = Integer.parseInt(rs.getString(1));  
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			e.printStackTrace();
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		// Pages of 100: the count is divided and rounded up. Example: 250 rows gives 250/100 = 2
		// and 2.5 > 2, so 3 pages cover rows 1–100, 101–200 and 201–300. A count of 0, including a
		// failed count, gives no pages.
		int min=0, max=100;
		int perulangan=(int) jumlah/max;
		
		double hsl=(double) jumlah/max;
		
		if(hsl>perulangan) perulangan++;
		
		
		// Ambil data harga per 100 baris
		for(int i=0;i<perulangan;i++)
		{
			// Each page rebuilds the temporary tables, adds a branch filter the count query lacks,
			// keeps the first 10000 price rows, and joins active units with a matching ratio. It
			// returns the rows numbered in (min, max].
			query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang  "
					+ "if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg  "
					+ "if (select object_id('tempdb..#listharga ')) is not null drop table #listharga  "
					+ "if (select object_id('tempdb..#listhargarange ')) is not null drop table #listhargarange  "
					+ "select pv.kode,pv.keterangan,pv.Kode as variant,pv.Product as kodeproduk into #listbrg from "
					+ " ["+s_nama+"].[dbo].[salesperson] s, ["+s_nama+"].[dbo].[divisisupplier] d, "
					+ "["+s_nama+"].[dbo].[productsupplier] p, ["+s_nama+"].[dbo].[productvariant] pv "
					+ " where s.brgdivisi=d.BrgDivisi and p.supplier=d.supplier  and p.product=pv.product "
					+ " and s.kode= '"+kode_sales+"' and s.Kode like '%'+d.Cabang+'%' "
					+ "  select   h.Cabang,h.TglMulai, h.Product,h.Rasio,h.HrgBeli,"
					+ " t.keterangan,t.kodeproduk into #listharga  from ["+s_nama+"].[dbo].[ProductPriceBeli] h, "
					+ "["+s_nama+"].[dbo].[Kategori] k, #listbrg t  where  h.Cabang=k.KategoriCabang "
					+ "and t.kode=h.Product  and h.TglMulai=(SELECT MAX(tg.TglMulai) "
					+ "FROM ["+s_nama+"].[dbo].[ProductPriceBeli] tg where t.kode=tg.Product) "
					+ "and h.hrgbeli>0  group by h.Cabang,t.variant, "
					+ "h.Product,h.TglMulai,h.Rasio,h.HrgBeli,h.Supplier, t.keterangan,t.kodeproduk "
					+ "select * into #listhargarange from( "
					+ "select lh.product,lh.rasio,lh.hrgbeli,lh.keterangan,ROW_NUMBER() "
					+ "over(order by lh.product desc) as row ,lh.kodeproduk from #listharga lh "
					+ "group by lh.product,lh.rasio,lh.hrgbeli,lh.keterangan,lh.kodeproduk "
					+ ")a WHERE a.row > 0 and a.row <= 10000 and a.hrgbeli!=0 "
					+ "select * from( select dr.product,upper(s.Satuan) as satuan,dr.hrgbeli,upper(dr.keterangan) as keterangan,dr.rasio,dr.kodeproduk,"
					+ "ROW_NUMBER() over(order by dr.product asc) as row "
					+ "from #listhargarange dr,["+s_nama+"].[dbo].[Satuan] s where s.Brg=dr.kodeproduk and isnull(s.SatuanAktif,0)=1 and s.Rasio=dr.rasio group by dr.product,dr.rasio,dr.hrgbeli,dr.keterangan,s.Satuan,dr.kodeproduk "
					+ ")a WHERE a.row > "+min+" and a.row <= "+max+" and a.hrgbeli!=0";
		  				
			/****MASUKKAN DATA ***/
			int inc=0;
			
			try { 
				
				Statement stmt = koneksiku.conn.createStatement();
				ResultSet rs = stmt.executeQuery(query);
	 
				while (rs.next()) {
					 
					// The last column is the ROW_NUMBER from the page query, read as an int.
					datasource.Insert_TabelSO(
							rs.getString(1), 
							rs.getString(2), 
							rs.getString(3),
							rs.getString(4),
							rs.getString(5), 
							rs.getString(6),
							rs.getInt(7));
					
					Log.i("H", "H"+inc+" | "+rs.getString(1));
					inc++;
				} 
				stmt.close();

			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
				e.printStackTrace();
				
				if (ringProgressDialog != null
						&& ringProgressDialog.isShowing()) {
					ringProgressDialog.dismiss();

				} 
			}  
			
			

			// Slides the window so the next page asks for the next 100 row numbers.
			min+=100;
			max+=100;
		}
		
		// Views may only be touched on the UI thread, so each progress step is posted there; ten
		// steps of 9 bring the bar to 90.
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				progresX.setProgress(progresX.getProgress()+9);
			 
				image_barang.setImageResource(R.drawable.stat1);
			} 
		});
		
		
		// Branch prefix from the first two "/"-separated parts of kode_sales, so "A/B/C" gives
		// "A/B"; a code without "/" throws here and ends the copy through the caller's catch.
		String[] bagian = kode_sales.split("/");
		String cabang=bagian[0]+"/"+bagian[1];
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.format(new Date());
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
		sdf1.format(new Date());
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	    
				image_laporanso.setImageResource(R.drawable.stat1);				 
				progresX.setProgress(progresX.getProgress()+9);
			} 
		});
		
		query="";
		// Units of every product in the salesperson's supplier divisions, one row per product,
		// ratio and unit name.
		query="select s.brg,s.Rasio,upper(s.Satuan) as satuan from ( "
				+ "select pv.Product from ["+s_nama+"].[dbo].[salesperson] s, "
				+ "["+s_nama+"].[dbo].[divisisupplier] d,  ["+s_nama+"].[dbo].[productsupplier] p, "
				+ " ["+s_nama+"].[dbo].[productvariant] pv  where s.brgdivisi=d.BrgDivisi "
				+ "and p.supplier=d.supplier  and p.product=pv.product  and s.kode= '"+kode_sales+"' "
				+ ")a,["+s_nama+"].[dbo].[Satuan] s where  a.Product=s.Brg  group by s.Brg,s.Rasio,s.Satuan";
		
		
		try { 
			int inc=0;
			Statement stmt = koneksiku.conn.createStatement();
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {

				datasource.Insert_TabelSatuan(
						rs.getString(1),
						rs.getString(2), 
						rs.getString(3));
				Log.i("I", "I"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			e.printStackTrace();
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				image_satuan.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		
		query="";
		// Customers on this trip's detail lines that are active and assigned to the trip's
		// salesperson; Offline is computed as 1 for a visit that did not fail and has a check-in.
		query = "select [Kode] as KodePelanggan,p.Perusahaan,  "
				+ " isnull(p.Alamat,'') as Alamat,  "
				+ " isnull(p.Penghubung,'') as penghubung,  "
				+ " isnull(p.Segment,'') as Segment,  "
				+ " p.DayToSubmit, p.DayToCollect, p.NomorPin, "
				+ " isnull(p.BillTo,'') as BillTo, isnull(p.SellTo,'') as SellTo, "
				+ " isnull(p.CreditLimit,'') as CreditLimit, isnull(p.AliasKode,'') as AliasKode,"
				+ " isnull(p.BrgDivisi,'') as BrgDivisi, "
				+ " isnull(p.NomorKartu,'') as NomorKartu, p.sales,p.GrupCIF, "
				+ " isnull(p.Salesarea,'') as Salesarea, p.lamakredit, "
				+ " isnull(p.Latitude,'') as Latitude, isnull(p.Longitude,'') as Longitude, "
				+ " isnull(d.GagalKunjung,0) as GagalKunjung, d.Checkin, d.Checkout, "
				+ " isnull(d.kilometer,0) as kilometer, isnull(d.IsSurvey,0) as IsSurvey, "
				+ " isnull(d.IsSisipan,0) as IsSisipan,"
				+ " Offline=CASE when d.gagalkunjung=0 AND d.checkin IS not null then "
				+ " cast(1 as bit)  else cast(0 as bit)  end  from ["+s_nama+"].[dbo].[MasterPerjalanan] m,"
						+ " ["+s_nama+"].[dbo].[Pelanggan] p,["+s_nama+"].[dbo].[DetailPerjalanan] d   "
						+ " where  d.Cust=p.kode and  m.KodeNota =d.KodeNota  and m.KodeNota='"+kodenota+"'  and ISNULL(p.Aktif,0)=1  and m.Sales=p.sales";
		
		try {
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			Log.i("B", "B");
			int inc = 0;

			// All 27 result columns are passed in query order, so the column list above and the
			// insert parameters must change together.
			while (rs.next()) {
				datasource.Insert_TabelPelanggan(
						rs.getString(1), rs.getString(2),
						rs.getString(3), rs.getString(4), rs.getString(5),
						rs.getString(6), rs.getString(7), rs.getString(8),
						rs.getString(9), rs.getString(10), rs.getString(11),
						rs.getString(12), rs.getString(13), rs.getString(14),
						rs.getString(15), rs.getString(16), rs.getString(17),
						rs.getString(18), rs.getString(19), rs.getString(20),
						rs.getString(21), rs.getString(22), rs.getString(23),
						rs.getString(24), rs.getString(25), rs.getString(26),
						rs.getString(27));
				Log.i("B", "B" + inc + " | " + rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}

		 
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	  
				image_pelanggan.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		
		query="";
		// The salesperson's own row, with "N/A" when the phone is null.
		query = "select kode,nama,isnull(alamat,'') as alamat,isnull(kota,'') as kota,isnull(telp,'N/A'),"
				+ "isnull(groupsales,'') as grupsales,isnull(GambarPath,'') as gambarpath"
				+ " from ["+s_nama+"].[dbo].[SalesPerson] where kode = '"+kode_sales+"' ";
		
		try {
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			Log.i("B", "B");
			int inc = 0;

			while (rs.next()) {
				datasource.Insert_TabelSales(rs.getString(1),
						rs.getString(2), rs.getString(3), rs.getString(4),
						rs.getString(5), rs.getString(6), rs.getString(7) );
				Log.i("BS", "BS" + inc + " | " + rs.getString(1));
				inc++; 
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	  
				image_sales.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		 
			
		// Up to 10 active products ordered by LevelProduct descending, each given a variant code
		// of its product code plus "01".
		query = "select top 10  b.kode+'01' as kodevariant, isnull(b.keterangan,'')"
				+ " as keterangan, isnull(b.kode,'') as kode, "
				+ " isnull(b.berat,'0') as berat, isnull(b.Grup,'') as Grup, "
				+ " isnull(b.LevelProduct,'') as LevelProduct from "
				+ "["+s_nama+"].[dbo].[Product] b where ISNULL(b.Aktif,0)=1 order by b.LevelProduct desc";
		
		// inc is reused as a row counter for logging in each following phase.
		int inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				datasource.Insert_TabelProduct(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4),
						rs.getString(5), 
						rs.getString(6));
				Log.i("D", "D"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
		if (ringProgressDialog != null
				&& ringProgressDialog.isShowing()) {
			ringProgressDialog.dismiss();

		} 
		} 
		
		 
		// Detail lines of this trip; columns 4, 5 and 11 are replaced by empty strings in the
		// local insert.
		query = "select  isnull(d.KodeNota,'') as KodeNota, "
				+ "isnull(d.Cust,'') as Cust, isnull(d.GagalKunjung,'') as GagalKunjung, "
				+ "isnull(d.Checkin,'') as Checkin, isnull(d.Checkout,'') as Checkout, "
				+ "d.kilometer, " 
				+ "ISNULL(d.issurvey,'') as issurvey, "
				+ "ISNULL(d.issisipan,'') as issisipan, "
				+ "ISNULL(d.latitude,'') as latitude, "
				+ "ISNULL(d.longitude,'') as longitude, "
				+ "ISNULL(d.alasanpending,'') as alasanpending  "
				+ "from ["+s_nama+"].[dbo].[DetailPerjalanan] d where KodeNota='"+kodenota+"'" ;
		
		
		
		try {

			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			inc=0;
			while (rs.next()) {
				datasource.Insert_TabelDetailPerjalanan(
						rs.getString(1), rs.getString(2), rs.getString(3), 
						"", "", rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9), rs.getString(10), "");
				Log.i("E", "E"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
 
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		// The trip's master row; the local return date it stores is what the offline date check
		// reads later.
		query = "select isnull(m.KodeNota,'') as KodeNota, isnull(m.tgl,'') as tgl, "
				+ "isnull(m.Sales,'') as Sales, isnull(m.TglBerangkat,'') as TglBerangkat, "
				+ "isnull(m.Gudang,'') as Gudang,isnull(m.TglKembali,'') as TglKembali,"
				+ "isnull(m.Sopir,'') as Sopir,isnull(m.SudahKembali,'0') as SudahKembali,"
				+ "isnull(m.JamBerangkat,'') as JamBerangkat,isnull(m.JamKembali,'') as JamKembali, "
				+ "isnull(m.Kota,'') as Kota, isnull(m.KMAwal,'') as kilometerAwal, "
				+ "isnull(m.KMAkhir,'') as kilometerAkhir from ["+s_nama+"].[dbo].[MasterPerjalanan] m where KodeNota='"+kodenota+"'";
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			inc=0;
			while (rs.next()) {
				datasource.Insert_TabelMasterPerjalanan(
						rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), 
						rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9), 
						rs.getString(10), rs.getString(11), rs.getString(12), rs.getString(13));
				Log.i("F", "F"+inc+" | "+rs.getString(1));
				inc++;
				
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				image_perjalanan.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});

		// All branch category rows, with no filter.
		query = "select  isnull(k.Cabang,'') as Cabang, isnull(k.KategoriCabang,'') "
				+ "as KategoriCabang, isnull(k.Branch,'') as Branch, isnull(k.Divisi,'') "
				+ "as Divisi, isnull(k.NamaCabang,'') as NamaCabang from "
				+ "["+s_nama+"].[dbo].[Kategori] k";
 
		
		
		try { 
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			inc=0;
			while (rs.next()) {
				datasource.Insert_TabelKategori(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4), 
						rs.getString(5));

				Log.i("G", "G"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			 
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	  
				
				image_kategori.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
 

		
		
		
		// Collection invoices: the first collection note of this trip goes into a temporary table,
		// and its sales invoices are unioned with its vouchers. Vouchers carry zero paid and
		// remaining amounts and no due date.
		query = "if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan "
				+ " select top 1 kodenota into  #kodenota_penagihan from ["+s_nama+"].[dbo].[MasterPenagihan]  "
				+ "where noperjalanan='"+kodenota+"'  select x.KodeNota,x.Tgl,x.TotalBayar,x.Terbayar,x.SisaBayar,x.Perusahaan,x.issisipan,x.isvoucher,"
				+ "x.BillTo as pelanggan, ISNULL(CONVERT(VARCHAR(23), x.tgljatuhtempo,121),'') as tgljatuhtempo  "
				+ "from  ( "
				+ " select mj.KodeNota,mj.Tgl,mj.TotalBayar,mj.Terbayar,mj.SisaBayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher, p.BillTo,"
				+ "mj.Tgl+mj.LamaKredit as tgljatuhtempo  from ["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d, "
				+ "["+s_nama+"].[dbo].[MasterJual] mj, ["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp  "
				+ "where   m.kodenota=d.kodenota  and d.faktur=mj.kodenota  AND mj.Cust=p.kode    "
				+ " and m.KodeNota= kp.kodenota  and isnull(m.keterangan,'') "
				+ "not like '%<BATAL>%'  and isnull(m.keterangan,'') not like '%<CLOSE>%'  "
				+ "and isnull(mj.keterangan,'') not like '%<BATAL>%'  and mp.sales= '"+kode_sales+"'  and mp.kodenota like '%NJ%'  union "
				+ " select mj.novoucher,mj.Tglvoucher,mj.totalreward,cast(0 as money) as terbayar,cast(0 as money) as sisabayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher,p.BillTo,null as tgljatuhtempo   "
				+ " from ["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d, "
				+ "["+s_nama+"].[dbo].[DetailAcaraCust] mj, ["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp  "
				+ "where m.kodenota=d.kodenota  and d.faktur=mj.novoucher  "
				+ "AND (mj.Cust=p.kode or mj.billto=p.kode)  and m.KodeNota=kp.kodenota  "
				+ "and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') "
				+ "not like '%<CLOSE>%'  and mp.sales= '"+kode_sales+"'  "
				+ "and mp.kodenota like '%NJ%' ) "
				+ " x  ORDER BY x.Perusahaan,x.kodenota";				
				
				
	/****MASUKKAN DATA ***/
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
 
				// Paid now counts local draft payments too. Example: total 1,000,000, server paid
				// 200,000 and drafts summing 300,000 give paid 500,000 and remaining 500,000. Each
				// row also costs two extra server queries for the draft sum and the draft date.
				double terbayar = rs.getDouble(4)+ambildatadraftpembayaran(""+rs.getString(1));
				double sisabayar = rs.getDouble(3) - terbayar;
				String tglbayar=ambiltgldraftpembayaran(rs.getString(1));
				datasource.Insert_TabelDraftPembayaranAkumulasi(
						kodenota,
						kode_sales,
						nama_sales,
						gudang_sales,
						rs.getString(9),
						rs.getString(6),
						rs.getString(1),
						rs.getString(2), 
						rs.getString(3), 
						""+terbayar, 
						""+sisabayar,
						"0",
						rs.getString(7),
						rs.getString(8), tglbayar, "", "", "");

				Log.i("J", "J"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		// Payment drafts are taken only when their payment date equals today as "yyyy/MM/dd".
		Date today = Calendar.getInstance().getTime();
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	    String tanggal = formatter.format(today);
		query = "select d.KodeNota,d.Faktur,d.MataUang,d.Kurs,d.Jml,d.JmlRp,"
				+ "d.Cair,CONVERT(varchar,d.TglBayar ,103) 'TglBayar', m.BentukDana, m.NoPerjalanan, "
				+ "isnull(m.NoSlipBank,'') as noslipbank ,ISNULL(CONVERT(VARCHAR(23), m.TglSetor,121),'') as tglsetor,"
				+ "isnull(m.NoBank,'') as nobank  , isnull(m.Bank,'') as kodebank, isnull(m.NoRek,'') as norek, "
				+ "isnull(m.deposit,'') as deposit  from ["+s_nama+"].dbo.detaildraftpiutang d,  "
				+ "["+s_nama+"].dbo.MasterDraftPiutang m  where m.KodeNota=d.KodeNota and d.TglBayar='"+tanggal+"' ";
		
		
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
				// Indices of the returned array: 0 invoice code, 1 date, 2 total, 3 paid, 5
				// company, 8 customer. If the invoice is not found, all entries are null,
				// parseDouble throws, and the rest of this phase is skipped.
				String data[]=ambiluntukupdatedraftpembayaran(rs.getString(2));
				double terbayar = Double.parseDouble(data[3])+ambildatadraftpembayaran(""+data[0]);
				// Outstanding here is the draft sum alone, while paid adds the draft sum to the
				// server's paid amount.
				double outstanding=ambildatadraftpembayaran(""+data[0]);
				double sisabayar = Double.parseDouble(data[2]) - terbayar;
				// Amounts are grouped with commas and no decimals, so 1234567.6 is stored as
				// "1,234,568".
				datasource.Insert_TabelDraftPembayaran(
						rs.getString(1), kode_sales, nama_sales, gudang_sales, data[8], data[5], rs.getString(2), data[1],
						new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(data[2])), 
						new DecimalFormat("###,###,###,###,###").format(terbayar), 
						new DecimalFormat("###,###,###,###,###").format(sisabayar), 
						new DecimalFormat("###,###,###,###,###").format(outstanding), "0", 
						rs.getString(8), ""+rs.getInt(5), ""+data[2], "", "", "", "", "", "",
						rs.getString(9),
						rs.getString(10),
						rs.getString(11),
						rs.getString(12),
						rs.getString(13),
						rs.getString(14),
						rs.getString(15),
						rs.getString(16));

				Log.i("K", "K"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		} 
 
		
		// Active survey questions, with text and description upper-cased.
		query = "select kode,upper(isi) as isi,rowlimit,nomor,upper(keterangan) as keterangan,aktif,kategori from ["+s_nama+"].[dbo].[Question]  "
				+ "where isnull(aktif,0)=1 order by kode";
		
		
		
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
				datasource.Insert_TabelQuestion(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4),
						rs.getString(5), 
						rs.getString(6),
						rs.getString(7));
				Log.i("L", "L"+inc+" | "+rs.getString(1));
				inc++;
				
			}
			stmt.close();
			 
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
	 
		// Answer columns that belong to active questions.
		query = "select upper(k.nama) as nama,  k.question,  k.tipe,  k.nomor,  k.sizes  "
				+ "from ["+s_nama+"].[dbo].[Kolom] k, ["+s_nama+"].[dbo].[question] q  where q.kode=k.question  and isnull(q.aktif,0)=1  "
				+ "order by k.nama";
		
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
				datasource.Insert_TabelKolom(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4),
						rs.getString(5));
				Log.i("M", "M"+inc+" | "+rs.getString(1));
				inc++;
			} 
			stmt.close();
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		
		// Survey answers recorded for this trip; the first ten columns are copied in table order.
		query ="select *  from ["+s_nama+"].[dbo].[Answer]  where noperjalanan= '"+kodenota+"'  "
				+ "order by kodenota";
		
		
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
				datasource.Insert_TabelAnswer(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4),
						rs.getString(5),
						rs.getString(6),
						rs.getString(7),
						rs.getString(8),
						rs.getString(9), 
						rs.getString(10));
				Log.i("N", "N"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();
			 
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				image_survey.setImageResource(R.drawable.stat1);				
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		
		
		// Unpaid, non-voucher invoices of this trip's first collection note, except notes marked
		// as cancelled. Column 1, the selection flag, is not stored locally.
		query = "if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan  "
				+ "select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan='"+kodenota+"' "
				+ " select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar,"
				+ " cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan, "
				+ " p.kode as pelanggan  from  ["+s_nama+"].[dbo].[DetailPenagihan] d,"
				+ "["+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , ["+s_nama+"].[dbo].[Pelanggan] p, #kodenota_penagihan kp "
				+ " where m.kodenota=d.kodenota  and d.faktur=mj.kodenota  and mj.cust = p.kode  and mj.sisabayar<>0 "
				+ " and m.kodenota= kp.kodenota  and isnull(m.keterangan,'') not like '%BATAL%' "
				+ "and isnull(d.isvoucher,0)=0  order by mj.tgl,mj.kodenota";

		
		inc=0;
		
		try { 
			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
 
			while (rs.next()) {
				datasource.Insert_TabelDaftarPiutang(
						rs.getString(2),
						rs.getString(3),
						rs.getString(4), 
						rs.getString(5),
						rs.getString(6),
						rs.getString(7),
						rs.getString(8),
						rs.getString(9), 
						rs.getString(10));
				Log.i("O", "O"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();
			 
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			 
			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				image_fakturpiutang.setImageResource(R.drawable.stat1);				 
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		
		 
		// Same invoice-and-voucher query as the draft accumulation phase, this time stored raw in
		// the collection table.
		query = "if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan "
				+ " select top 1 kodenota into  #kodenota_penagihan from ["+s_nama+"].[dbo].[MasterPenagihan]  "
				+ "where noperjalanan='"+kodenota+"'  select x.KodeNota,x.Tgl,x.TotalBayar,x.Terbayar,x.SisaBayar,x.Perusahaan,x.issisipan,x.isvoucher,"
				+ "x.BillTo as pelanggan, ISNULL(CONVERT(VARCHAR(23), x.tgljatuhtempo,121),'') as tgljatuhtempo  "
				+ "from  ( "
				+ " select mj.KodeNota,mj.Tgl,mj.TotalBayar,mj.Terbayar,mj.SisaBayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher, p.BillTo,"
				+ "mj.Tgl+mj.LamaKredit as tgljatuhtempo  from ["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d, "
				+ "["+s_nama+"].[dbo].[MasterJual] mj, ["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp  "
				+ "where   m.kodenota=d.kodenota  and d.faktur=mj.kodenota  AND mj.Cust=p.kode    "
				+ " and m.KodeNota= kp.kodenota  and isnull(m.keterangan,'') "
				+ "not like '%<BATAL>%'  and isnull(m.keterangan,'') not like '%<CLOSE>%'  "
				+ "and isnull(mj.keterangan,'') not like '%<BATAL>%'  and mp.sales= '"+kode_sales+"'  and mp.kodenota like '%NJ%'  union "
				+ " select mj.novoucher,mj.Tglvoucher,mj.totalreward,cast(0 as money) as terbayar,cast(0 as money) as sisabayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher,p.BillTo,null as tgljatuhtempo   "
				+ " from ["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d, "
				+ "["+s_nama+"].[dbo].[DetailAcaraCust] mj, ["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp  "
				+ "where m.kodenota=d.kodenota  and d.faktur=mj.novoucher  "
				+ "AND (mj.Cust=p.kode or mj.billto=p.kode)  and m.KodeNota=kp.kodenota  "
				+ "and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') "
				+ "not like '%<CLOSE>%'  and mp.sales= '"+kode_sales+"'  "
				+ "and mp.kodenota like '%NJ%' ) "
				+ " x  ORDER BY x.Perusahaan,x.kodenota";
		
		/****MASUKKAN DATA PENAGIHAN ***/
		 inc=0;
		 try { 
		 		Statement stmt = koneksiku.conn.createStatement();
		 		stmt.setQueryTimeout(5);
		 		ResultSet rs = stmt.executeQuery(query);
	 
		 		while (rs.next()) {
		 			datasource.Insert_TabelDataPenagihan(
		 					rs.getString(1),
		 					rs.getString(2),
		 					rs.getString(3), 
		 					rs.getString(4), 
		 					rs.getString(5), 
		 					rs.getString(6),
		 					rs.getString(7), 
		 					rs.getString(8),
		 					rs.getString(9),  
		 					rs.getString(10));
		 			Log.i("P", "P"+inc+" | "+rs.getString(1));
		 			inc++;
		 		} 
		 		stmt.close();

		 	} catch (Exception e) {
		 		Log.w("Error connection", "" + e.getMessage());
		 		
		 		if (ringProgressDialog != null
		 				&& ringProgressDialog.isShowing()) {
		 			ringProgressDialog.dismiss();

		 		} 
		 	}
		
		/****MASUKKAN DATA PENAGIHAN ***/
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	   
				image_penagihan.setImageResource(R.drawable.stat1);			 
				progresX.setProgress(progresX.getProgress()+9);
			}
		});
		 
		/****MASUKKAN DATA NO PERJALANAN ***/
		
		query = "select TOP 1 m.kodenota,m.gudang,m.sales,m.SetStart,sp.nama, g.keterangan,p.SalesArea, sp.username as username, sp.Password  from ["
				+ s_nama
				+ "].[dbo].[MasterPerjalanan] m, ["
				+ s_nama
				+ "].[dbo].[Staff] s, ["
				+ s_nama
				+ "].[dbo].[SalesPerson] sp, ["
				+ s_nama
				+ "].[dbo].[Gudang] g, ["
				+ s_nama
				+ "].[dbo].[Kategori] k,["
				+ s_nama
				+ "].[dbo].[Pelanggan] p "
				+ " where   (m.tglkembali='' or m.TglKembali is null)  and isnull(m.keterangan,'') not like  '%<BATAL>%'  and isnull(m.keterangan,'') not like  '%<CLOSEL>%'  and isnull(m.akhirkilometer,0)=0  and m.tglpulangjalan is null  and sp.username=?"
				+ "  and sp.password=?"
				+ "  and m.kodenota like '%NJ%'  and sp.kode=m.sales and m.gudang=g.kode and m.kodenota like k.cabang+'%' and g.kode like k.cabang+'%' and sp.kode like k.cabang+'%' and ISNULL(p.Aktif,0)=1  and m.Sales=p.sales";
		 
		// Stores the open trip row with the username and password, which the offline login and
		// resume paths later match against.
		inc=0;
		try { 	 
			PreparedStatement stmt = koneksiku.conn.prepareStatement(query);
			stmt.setQueryTimeout(5);
			stmt.setString(1, userkode);
			stmt.setString(2, passkode);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				datasource.Insert_TabelNoPerjalanan(
						rs.getString(1), 
						rs.getString(2), 
						rs.getString(3),
						rs.getString(4),
						rs.getString(5), 
						rs.getString(6),
						rs.getString(7),
						rs.getString(8),
						rs.getString(9));

				Log.i("Q", "Q"+inc+" | "+rs.getString(1));
				inc++; 
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		// Bank accounts whose number starts with a category's bank prefix, for categories whose
		// branch text contains the prefix derived from kode_sales.
		query="select mp.nomor, mp.Keterangan from ["+s_nama+"].dbo.MasterPerkiraan mp, "
				+ "["+s_nama+"].dbo.Kategori k where Nomor like k.Bank+'%' and k.Cabang like '%"+cabang+"%'";
		
		inc=0;
		
		try {

			
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);

			while (rs.next()) {
				datasource.Insert_TabelBank(
						rs.getString(1), 
					    rs.getString(2));
				Log.i("QX", "QX"+inc+" | "+rs.getString(1));
				inc++;
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			if (ringProgressDialog != null
					&& ringProgressDialog.isShowing()) {
				ringProgressDialog.dismiss();

			} 
		}
		
		
		Activity_login_awal.this.runOnUiThread(new Runnable() {  
			public void run() {	 
				image_bank.setImageResource(R.drawable.stat1);
				// The last step sets the bar to 100 instead of adding 9.
				progresX.setProgress(100);
			}
		});
		
		

	}
	
	/**
	 * Returns the nine columns of this trip's invoice or voucher whose code equals faktur, with
	 * the last match winning. When there is no match or the query fails, every entry stays null.
	 */
	private String[] ambiluntukupdatedraftpembayaran(String faktur) {

		String[] data =new String[9];
		String query = "select x.KodeNota,x.Tgl,x.TotalBayar,x.Terbayar,x.SisaBayar,x.Perusahaan,x.issisipan,x.isvoucher,"
				+ "x.BillTo as pelanggan  from ( "
				+ " select mj.KodeNota,mj.Tgl,mj.TotalBayar,mj.Terbayar,mj.SisaBayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher, p.BillTo "
				+ "from ["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d, "
				+ "["+s_nama+"].[dbo].[MasterJual] mj, "
				+ "["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp  "
				+ "where   m.kodenota=d.kodenota  and d.faktur=mj.kodenota  "
				+ "AND mj.Cust=p.kode  and   m.KodeNota= '"+kodenota+"'  "
				+ "and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') not like '%<CLOSE>%'  "
				+ "and isnull(mj.keterangan,'') not like '%<BATAL>%'  and m.kodenota=mp.kodenota   "
				+ "and mp.sales= '"+kode_sales+"'  and mp.kodenota like '%NJ%'  "
				+ "union  select mj.novoucher,mj.Tglvoucher,mj.totalreward,cast(0 as money) as terbayar,cast(0 as money) as sisabayar,p.Perusahaan, "
				+ "isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher,p.BillTo  from "
				+ "["+s_nama+"].[dbo].[MasterPenagihan] m, "
				+ "["+s_nama+"].[dbo].[DetailPenagihan] d,"
				+ " ["+s_nama+"].[dbo].[DetailAcaraCust] mj, "
				+ "["+s_nama+"].[dbo].[Pelanggan] p, "
				+ "["+s_nama+"].[dbo].[MasterPerjalanan] mp  "
				+ "where m.kodenota=d.kodenota  and d.faktur=mj.novoucher  "
				+ "AND (mj.Cust=p.kode or mj.billto=p.kode)  and m.KodeNota= '"+kodenota+"'  "
				+ "and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') "
				+ "not like '%<CLOSE>%'  and m.kodenota=mp.kodenota   "
				+ "and mp.sales= '"+kode_sales+"'  and mp.kodenota like '%NJ%' ) "
				+ " x where x.KodeNota='"+faktur+"'  ORDER BY x.Perusahaan,x.kodenota";

		try

		{
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery(query);
			while (rs.next()) {
				for(int i=0;i<data.length;i++)
				{
					data[i]=rs.getString(i+1); 
					
				}
				
				
			}

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

		}
		return data;
	}

	
	
	/**
	 * Sums jml over every payment draft line of the invoice; no lines give 0, and a failure part
	 * way keeps the sum read so far.
	 */
	private double ambildatadraftpembayaran(String faktur) {

		double terbayar=0;

		try

		{
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery("select jml from ["+s_nama+"].dbo.detaildraftpiutang where Faktur='"+faktur+"'");

			while (rs.next()) {
				terbayar +=  rs.getDouble(1);
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

		}
		return terbayar;
	}
	
	
	/**
	 * Returns the payment date of the last draft line for the invoice as dd/mm/yyyy (style 103),
	 * or "" when there is none.
	 */
	private String ambiltgldraftpembayaran(String faktur) {

		String tgl="";

		try

		{
			Statement stmt = koneksiku.conn.createStatement();
			stmt.setQueryTimeout(5);
			ResultSet rs = stmt.executeQuery("select CONVERT(varchar,d.TglBayar ,103) 'TglBayar' from ["+s_nama+"].dbo.detaildraftpiutang d where Faktur='"+faktur+"'");

			while (rs.next()) {
				tgl =  rs.getString(1);
			}
			stmt.close();

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

		}
		return tgl;
	}



	/**
	 * Also runs on the approval worker thread, so both dialogs are dismissed first and the menu
	 * activity is started with the trip fields in the bundle under request code 2424.
	 */
	public void jalankan_aktivity_menu_sales() {

		if (ringProgressDialog != null && ringProgressDialog.isShowing()) {
			ringProgressDialog.dismiss();
 
		}
		
		// progresDialog is created in onCreate, so it exists by the time any login path reaches
		// here.
		if (progresDialog.isShowing()) {
			progresDialog.dismiss();
 
		}
		
		
		Intent window_sales = new Intent(this,
				Activity_window_menu_sales.class);
		Bundle myBundle1 = new Bundle();
		myBundle1.putString("kode_sales", kode_sales);
		myBundle1.putString("nama_sales", nama_sales);
		myBundle1.putString("gudang_sales", gudang_sales);
		myBundle1.putString("kode_nota", kodenota);
		myBundle1.putString("kode_gudang", kode_gudang_sales);
		window_sales.putExtras(myBundle1);

		startActivityForResult(window_sales, 2424);
		Toast.makeText(Activity_login_awal.this, "Anda berhasil log in",
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Logs columns 1 and 2 of each row the query returns.
	 */
	public void tes_select() {
		Log.i("tes select", "tes");
		Cursor cur = datasource.mDb.rawQuery(
				"select top 10 * from tb_product_variant", null);

		if (cur != null) {

			while (cur.moveToNext()) {
				Log.i("Hasil", cur.getString(1).toString() + " | "
						+ cur.getString(2).toString());

			}

		}

	}

	/**
	 * Checks whether the key local tables hold at least one row. Success needs all of them except
	 * tb_laporan_so, whose flag is read but not required. Example: an empty laporan table with the
	 * rest filled gives true, while an empty customer table gives false.
	 */
	public boolean cek_data_offline() {

		boolean stat[] = { false, false,	false, false, false, false, false,false }, status;

		Cursor cur = datasource.mDb.rawQuery(
				"select * from tb_so limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[0] = true;
				Log.i("", "tb_so ada");
			}
			cur.close();
		} 

		cur = datasource.mDb.rawQuery(
				"select  * from tb_laporan_so limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[1] = true;
				Log.i("", "tb_laporan_so ada");
			}
			cur.close();
		} 
		
		cur = datasource.mDb.rawQuery(
				"select  * from tb_satuan limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[2] = true;
				Log.i("", "tb_satuan ada");
			}
			cur.close();
		} 

		cur = datasource.mDb.rawQuery(
				"select * from tb_pelanggan limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[3] = true;
				Log.i("", "tb_pelanggan ada");
			}
			cur.close();
		} 

		cur = datasource.mDb.rawQuery(
				"select  * from tb_sales limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[4] = true;
				Log.i("", "tb_sales ada");
			}
			cur.close();
		} 

		cur = datasource.mDb.rawQuery("select * from tb_detail_perjalanan limit 1",
				null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[5] = true;
				Log.i("", "tb_detail_perjalanan ada");
			}
			cur.close();
		} 

		cur = datasource.mDb.rawQuery(
				"select  * from tb_master_perjalanan limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[6] = true;
				Log.i("", "tb_master_perjalanan ada");
			}
			cur.close();
		} 
		
		
		cur = datasource.mDb.rawQuery(
				"select * from tb_kategori limit 1", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				stat[7] = true;
				Log.i("", "tb_kategori ada");
			}
			cur.close();
		} 

		/******** STATUS ********/

		if (stat[0] == true && stat[2] == true && stat[3] == true
				&& stat[4] == true && stat[5] == true 
				&& stat[6] == true && stat[7] == true) 
			status = true;
		

		else
			status = false;

		// The result gates both the trip reopening in the approval worker and the choice between
		// opening the menu and showing the failure dialog.
		return status;
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate as well, so datasource is opened a second time on first launch.
		datasource.open();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the local database when the activity ends; the static datasource then refers to a
		// closed wrapper until the next onCreate.
		datasource.close();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * Created by onCreateDialog for the download id and updated by
	 * DownloadFileAsync.onProgressUpdate.
	 */
	private ProgressDialog mProgressDialog;
	
	/**
	 * showDialog calls this once per id and reuses the dialog afterwards, so mProgressDialog is
	 * built on the first download only.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		final Dialog res;
		// Ids with no case return null, and showDialog then has no dialog to show.
		switch (id) {
		case DIALOG_EXIT:
			res = createDialogExit();
			break;
		case DIALOG_GAGAL:
			res = createDialogGagal();
			break;
		case DIALOG_GAGAL_SESI:
			res = createDialogGagalSesi();
			break;
		case DIALOG_RESTART:
			res = createDialogRestart();
			break;
		case DIALOG_GAGAL_KONEK:
			res = createDialogGagalKoneksi();
			break;
		case DIALOG_GAGAL_DOWNLOAD:
			res = createDialogGagalDownload();
			break;
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage("Downloading file\u2026");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;
		 
		default:
			res = null;
			break;

		}
		return res;
	}

	/**
	 * Shown by the approval worker when the copy leaves key tables empty; OK only closes it.
	 */
	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Ada masalah dalam download data. Restart GPRS dan aplikasi Anda");
		alert.setCancelable(false);
		alert.setTitle("PERINGATAN");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
 
			}
		});
		return alert.create();
	}

	/**
	 * Trip-ended notice used by resume and login when no usable open trip exists; OK only closes
	 * it.
	 */
	private Dialog createDialogGagalSesi() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Data perjalanan sudah berakhir!");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
 
			}
		});
		return alert.create();
	}

	/** DIALOG GAGAL DOWNLOAD **/
	private Dialog createDialogGagalDownload() {
		// OK kills the process, so the user restarts the app after a failed database download.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Download database gagal! Periksa koneksi Anda");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
 
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		});
		return alert.create();
	}

	 
	
	/** DIALOG GAGAL KONEKSI **/
	private Dialog createDialogGagalKoneksi() {
		// OK kills the process after a database connection failure, which means the connection is
		// built again from scratch on the next launch.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Koneksi database gagal! Periksa koneksi, username dan password Anda");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
 
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		});
		return alert.create();
	}

	/** DIALOG EXIT **/
	private Dialog createDialogExit() {
		// "Ya" kills the process at once, and "Tidak" only closes the dialog.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setMessage("Apakah Anda ingin keluar dari aplikasi?");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
 
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}
		});
		alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return alert.create();
	}

	/** ONCLICK TOMBOL BACK **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the settings panel if it is open, then on the main view asks whether
		// to exit. In every other state it goes to the default handling.
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (posisi_window == 1 && stat_setting_layout == 1) {
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(1000);
				// Setting INVISIBLE and then VISIBLE around setAnimation makes the fade-in run
				// when the main layout is shown again.
				relative_layout_utama.setVisibility(View.INVISIBLE);
				relative_layout_utama.setAnimation(fadeIn);
				relative_layout_utama.setVisibility(View.VISIBLE);
				relative_layout_setting_ip.setVisibility(View.GONE);
				stat_setting_layout = 0;
				posisi_window = 0;
				result = true;
				break;
			}
			if (posisi_window == 0) {
				showDialog(DIALOG_EXIT);
				result = true;
				break;
			}
			// otherwise fall through to the default handling

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/** MENAMPILKAN FOLDER DI UTAMA **/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login_menu, menu);
		// Returning true makes the options menu appear.
		return true;
	}

	/** MENGATASI PEMILIHAN FOLDER **/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items not listed return false, so the framework keeps handling the selection.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.set_up:
			// Opens the settings panel with a fade-in only when it is not already shown, and sets
			// both flags that onKeyDown checks.
			if (stat_setting_layout == 0) {
				Animation fadeIn = new AlphaAnimation(0, 1);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(1000);
				relative_layout_setting_ip.setAnimation(fadeIn);
				relative_layout_setting_ip.setVisibility(View.VISIBLE);
				stat_setting_layout = 1;
				posisi_window = 1;
			}
			break;

		// Opens the activity list screen.
		case R.id.log:
			Intent window_log = new Intent(this,	Activity_daftar_aktivitas_pelanggan.class);
			startActivity(window_log);
			break;

		case R.id.laporan_total_setor:
			Intent window_laporan_total_setor = new Intent(this,Activity_laporan_total_setoran.class);
			startActivity(window_laporan_total_setor);
			break;

		case R.id.exit:
			showDialog(DIALOG_EXIT);
			break;

		default:
			result = false;
			break;
		}
		return result;
	}


}
