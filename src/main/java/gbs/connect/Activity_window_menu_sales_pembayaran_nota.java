/*
 * Runs a payment screen for one trip document (kodenota). A salesperson checks a customer in by
 * PIN or customer code, then opens the cash, cheque, transfer or deposit screens. Check-in is a
 * fixed chain of calls: cek_pin or cek_kartu finds kode_pelanggan, ambil_cif turns it into
 * cif_cust, and cek_sisipan chooses between cek_query2 and cek_query1. Those queries fill
 * "#@"-joined customer, company and group lists, and cek_piutang must find open receivables before
 * tampilkan_menu_pembayaran shows the payment panel. Each lookup queries the remote SQL Server
 * connection held by Activity_login_awal when a network is connected, and falls back to local
 * SQLite tables in database_TOTAL when there is no network or the query throws. The steps pass
 * results only through instance fields, so the call order matters.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_window_menu_sales_pembayaran_nota extends Activity {

	/**
	 * tampilkan_menu_pembayaran fades in relative_layout_utama and removes
	 * relative_layout_masuk_kode, the PIN and card entry panel, once check-in succeeds.
	 */
	private RelativeLayout relative_layout_utama, relative_layout_masuk_kode;
	private Button btn_lanjut, btn_voucher, btn_cetak, btn_tunai, btn_cek,
			btn_setor, btn_transfer;
	/**
	 * pengecekanmasuk becomes true when cek_sisipan reports a non-sisipan customer, which routes
	 * check-in to cek_query1 instead of cek_query2.
	 */
	private boolean pengecekanmasuk = false;
	/**
	 * These check-in flags are only written in this class: tpelanggansisipan records which query
	 * path ran, tsedangcheckin is set once customers are found, and tbayarnocheckinkartu is set
	 * true only after cek_query1 finds rows.
	 */
	private boolean tpelanggansisipan = false;
	private boolean tsedangcheckin = false;
	private boolean tbayarnocheckinkartu = false;
	private EditText edit_pin_pelanggan,edit_kartu_pelanggan;
	/**
	 * These come from the launching intent's extras. kodenota is bound as a parameter in every
	 * server query and is forwarded to each payment screen.
	 */
	private String kode_sales, nama_sales, gudang_sales, kodenota;
	private database_TOTAL datasource;

	/**
	 * ambil_db_dan_tampilkan loads these settings. s_nama is spliced into bracketed database names
	 * in the SQL text, so it must be loaded before any lookup builds its query.
	 */
	String s_port, s_instance, s_username, s_password,
			s_alamatip, s_nama;
	Context context = this;
	/**
	 * cek_pin or cek_kartu writes kode_pelanggan and ambil_cif reads it. ambil_cif writes
	 * cif_cust, which cek_sisipan, cek_query1 and cek_query2 use as the group CIF filter.
	 */
	String kode_pelanggan;
	String cif_cust;
	/**
	 * perusahaan_aktif first holds the "#@"-joined company list built by cek_query1 or cek_query2.
	 * The check-in handler then overwrites it with the single company chosen, which the payment
	 * screens receive.
	 */
	private String perusahaan_aktif;
	private String kode_pelanggan_sisipan;
	private String grup_brg_aktif;
	/**
	 * kode_pelangganaktif is the customer chosen at check-in. It is the bill-to key for
	 * cek_piutang and cek_ambil_data_lunas, and it stays null until a check-in selects a customer.
	 */
	private String kode_pelangganaktif;
	private String kode_sales_sisipan;
	/**
	 * Both fields are set on every successful check-in. tanggalwaktu_sekarang holds the selection
	 * time as "yyyy/MM/dd HH:mm:ss".
	 */
	private String tcustpiutangdraft;
	private String tanggalwaktu_sekarang;
	/**
	 * Every lookup shares tmr_cek and ok. Each call replaces tmr_cek with a new watchdog, clears
	 * ok before running its query and sets ok after the query returns.
	 */
	Timer tmr_cek;
	boolean ok = false;
	/**
	 * alert holds the customer picker dialog so its item handler can dismiss it.
	 */
	AlertDialog alert;
	ListView dialog_ListView;

	/**
	 * CUSTOM_DIALOG_ID has the same value as DIALOG_GAGAL, so passing it to showDialog would open
	 * the "Semua faktur telah disetor!" dialog.
	 */
	static final int CUSTOM_DIALOG_ID = 0;

	/**
	 * These ids go to showDialog and are mapped to builders in onCreateDialog.
	 */
	private static final int DIALOG_GAGAL = 0;
	private static final int DIALOG_GAGAL_VOUCHER = 12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From here on, an uncaught exception on any thread without its own handler goes to
		// ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_sales_pembayaran_nota);

		relative_layout_utama = (RelativeLayout) findViewById(R.id.relative_layout_utama);
		relative_layout_masuk_kode = (RelativeLayout) findViewById(R.id.relative_layout_masuk_kode);
		btn_lanjut = (Button) findViewById(R.id.btn_lanjut);
		btn_voucher = (Button) findViewById(R.id.btn_voucher);
		btn_cetak = (Button) findViewById(R.id.btn_cetak);

		// The cash button is bound to the view id btn_login.
		btn_tunai = (Button) findViewById(R.id.btn_login);
		btn_cek = (Button) findViewById(R.id.btn_cek);
		btn_setor = (Button) findViewById(R.id.btn_setor);
		btn_transfer = (Button) findViewById(R.id.btn_transfer);
		edit_pin_pelanggan = (EditText) findViewById(R.id.edit_kode_pelanggan);
		
		edit_kartu_pelanggan = (EditText) findViewById(R.id.kanvas_kredit2);

		// The screen expects extras on the launching intent. If there are none, myBundle is null
		// and the first getString throws.
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		kode_sales = myBundle.getString("kode_sales");
		nama_sales = myBundle.getString("nama_sales");
		gudang_sales = myBundle.getString("gudang_sales");
		kodenota = myBundle.getString("kode_nota");

		// The local database must be open before ambil_db_dan_tampilkan reads the settings table
		// that supplies s_nama.
		datasource = new database_TOTAL(this);
		datasource.open();
		ambil_db_dan_tampilkan();

		btn_lanjut.setOnClickListener(new View.OnClickListener() {
			// status_ada belongs to the listener object and persists between clicks. Every path
			// past the empty-field check reassigns it before it is read.
			boolean status_ada=false;
			@Override
			public void onClick(View arg0) {
				// When both fields are empty, only a toast is shown and no lookup runs.
				if (edit_pin_pelanggan.getText().toString().equals("")
						&& (edit_kartu_pelanggan.getText().toString()
								.equals(""))) {
					Toast
							.makeText(
									Activity_window_menu_sales_pembayaran_nota.this,
									"Anda harus mengisi nomor PIN atau kartu pelanggan",
									Toast.LENGTH_SHORT).show();
				} else {
					// If both fields are filled, the PIN lookup runs first and the card lookup
					// second. The card result then overwrites status_ada and kode_pelanggan, and
					// ambil_cif runs twice.
					if(!edit_pin_pelanggan.getText().toString().equals("")){
					status_ada=cek_pin(edit_pin_pelanggan.getText().toString());
					if (status_ada){
						ambil_cif();	
					}else{
						Toast
						.makeText(
								Activity_window_menu_sales_pembayaran_nota.this,
								"Data nomor PIN pelanggan tidak ditemukan",
								Toast.LENGTH_SHORT).show();
					}
					}
					if(!edit_kartu_pelanggan.getText().toString().equals("")){
					status_ada=cek_kartu(edit_kartu_pelanggan.getText().toString());
					if (status_ada){
						ambil_cif();	
					}else{
						Toast
						.makeText(
								Activity_window_menu_sales_pembayaran_nota.this,
								"Data nomor kartu pelanggan tidak ditemukan",
								Toast.LENGTH_SHORT).show();
					}
					}
				
					// Routing after a match: a sisipan customer, according to cek_sisipan, goes to
					// cek_query2, which searches all active customers on the trip with the same
					// group CIF. Any other customer goes to cek_query1.
					if (status_ada){
					pengecekanmasuk = true;
					if (cek_sisipan()) {
						pengecekanmasuk = false;
					} else {
						pengecekanmasuk = true;
					}
					if (!pengecekanmasuk) {
						cek_banyak_kode_pelanggan_sisipan("12#@12#@");
						tpelanggansisipan=true;
						if (cek_query2()) {
							// More than one joined code means the customer has several accounts.
							// For example, "C1#@C2#@" counts 2, so the picker dialog is shown.
							if (cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan) > 1) {
								tsedangcheckin = true;
								// Before the picker opens, the keyboard is hidden for both fields
								// and both fields are cleared.
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										edit_kartu_pelanggan.getWindowToken(), 0);
								imm.hideSoftInputFromWindow(
										edit_pin_pelanggan.getWindowToken(), 0);
								edit_kartu_pelanggan.setText("");
								edit_pin_pelanggan.setText("");

								final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
								final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
								final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);

								// Each label pairs company i with group i. The three lists come
								// from the same query rows, so the indices line up.
								CharSequence[] items = new CharSequence[plgaktif.length];
								for (int i = 0; i < plgaktif.length; i++) {
									items[i] = "Perusahaan: " + pshaktif[i]
											+ "\nGrup: " + grpaktif[i];
								}
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Activity_window_menu_sales_pembayaran_nota.this);
								builder.setTitle("Pilih Pelanggan");
								builder
										.setItems(
												items,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int item) {
														// On selection, the handler dismisses the picker,
														// keeps only the chosen customer and company, stamps
														// the time, and completes check-in only if
														// cek_piutang finds open invoices.
														alert.dismiss();
														kode_pelangganaktif = plgaktif[item];
														perusahaan_aktif = pshaktif[item];
														SimpleDateFormat dateFormat = new SimpleDateFormat(
																"yyyy/MM/dd HH:mm:ss");

														Calendar cal = Calendar
																.getInstance();
														tanggalwaktu_sekarang = dateFormat
																.format(cal
																		.getTime());
														// If no open receivable is found, only a toast is
														// shown and the entry panel stays in place.
														if (cek_piutang()) {
															tcustpiutangdraft = kode_pelangganaktif;
															tampilkan_menu_pembayaran();
														} else {
															Toast
																	.makeText(
																			Activity_window_menu_sales_pembayaran_nota.this,
																			"Piutang tidak ditemukan untuk customer tersebut",
																			Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});
								// The dialog is stored in the field before it is shown, so the
								// item handler above can dismiss it.
								alert = builder.create();
								alert.show();
							} else {
								tsedangcheckin = true;
								// With a single match, the first list element is used without
								// asking. For example, "C1#@" splits to ["C1"].
								kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
								perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");

								Calendar cal = Calendar.getInstance();
								tanggalwaktu_sekarang = dateFormat.format(cal
										.getTime());
								if (cek_piutang()) {
									tcustpiutangdraft = kode_pelangganaktif;
									tampilkan_menu_pembayaran();
								} else {
									Toast
											.makeText(
													Activity_window_menu_sales_pembayaran_nota.this,
													"Piutang tidak ditemukan untuk customer tersebut",
													Toast.LENGTH_SHORT).show();
								}

							}
						} else {
							// When cek_query2 finds no customers, the check-in flags are cleared.
							tsedangcheckin = false;
							tbayarnocheckinkartu = false;
							Toast
									.makeText(
											Activity_window_menu_sales_pembayaran_nota.this,
											"Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book",
											Toast.LENGTH_SHORT).show();
						}
					} else if (pengecekanmasuk) {
						// The non-sisipan path uses cek_query1, which also requires the customer
						// to belong to kode_sales and the trip code to contain "NJ".
						tpelanggansisipan = false;
						if (cek_query1()) {
							// tbayarnocheckinkartu is set true only on this path.
							tbayarnocheckinkartu = true;
							if (cek_banyak_kode_pelanggan_sisipan(kode_pelanggan_sisipan) > 1) {
								tsedangcheckin = true;
								InputMethodManager imm = (InputMethodManager) getSystemService(
										INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										edit_kartu_pelanggan.getWindowToken(), 0);
								imm.hideSoftInputFromWindow(
										edit_pin_pelanggan.getWindowToken(), 0);
								edit_kartu_pelanggan.setText("");
								edit_pin_pelanggan.setText("");

								final String[] plgaktif = split_pelanggansisipan(kode_pelanggan_sisipan);
								final String[] pshaktif = split_pelanggansisipan(perusahaan_aktif);
								final String[] grpaktif = split_pelanggansisipan(grup_brg_aktif);

								CharSequence[] items = new CharSequence[plgaktif.length];
								for (int i = 0; i < plgaktif.length; i++) {
									items[i] = "Perusahaan: " + pshaktif[i]
											+ "\nGrup: " + grpaktif[i];
								}
								AlertDialog.Builder builder = new AlertDialog.Builder(
										Activity_window_menu_sales_pembayaran_nota.this);
								builder.setTitle("Pilih Pelanggan");
								builder
										.setItems(
												items,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int item) {
														alert.dismiss();
														kode_pelangganaktif = plgaktif[item];
														perusahaan_aktif = pshaktif[item];
														SimpleDateFormat dateFormat = new SimpleDateFormat(
																"yyyy/MM/dd HH:mm:ss");

														Calendar cal = Calendar
																.getInstance();
														tanggalwaktu_sekarang = dateFormat
																.format(cal
																		.getTime());
														if (cek_piutang()) {
															tcustpiutangdraft = kode_pelangganaktif;
															tampilkan_menu_pembayaran();
														} else {
															Toast
																	.makeText(
																			Activity_window_menu_sales_pembayaran_nota.this,
																			"Piutang tidak ditemukan untuk customer tersebut",
																			Toast.LENGTH_SHORT)
																	.show();
														}
													}
												});
								alert = builder.create();
								alert.show();
							} else {
								tsedangcheckin = true;
								kode_pelangganaktif = split_pelanggansisipan(kode_pelanggan_sisipan)[0];
								perusahaan_aktif = split_pelanggansisipan(perusahaan_aktif)[0];
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"yyyy/MM/dd HH:mm:ss");

								Calendar cal = Calendar.getInstance();
								tanggalwaktu_sekarang = dateFormat.format(cal
										.getTime());
								if (cek_piutang()) {
									tcustpiutangdraft = kode_pelangganaktif;
									tampilkan_menu_pembayaran();
								} else {
									Toast
											.makeText(
													Activity_window_menu_sales_pembayaran_nota.this,
													"Piutang tidak ditemukan untuk customer tersebut",
													Toast.LENGTH_SHORT).show();
								}

							}
						} else {
							// When cek_query1 finds no customers, the check-in flags are cleared,
							// as on the sisipan path.
							tsedangcheckin = false;
							tbayarnocheckinkartu = false;
							Toast
									.makeText(
											Activity_window_menu_sales_pembayaran_nota.this,
											"Data pelanggan tidak ditemukan / data pelanggan tidak sesuai root book",
											Toast.LENGTH_SHORT).show();
						}
					}
					}
				}
			}
		});

		relative_layout_masuk_kode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// consumes clicks so they do not reach the views underneath
			}
		});

		// The voucher button always opens the "not available yet" information dialog.
		btn_voucher.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View arg0) {
				showDialog(DIALOG_GAGAL_VOUCHER);
			}
		});

		btn_cetak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The print screen opens without any extras.
				Intent window_print = new Intent(
						Activity_window_menu_sales_pembayaran_nota.this,
						Activity_window_menu_pelanggan_cetak_nota_detail.class);
				startActivity(window_print);
			}
		});

		// The cash, cheque, transfer and deposit screens all receive the same six extras and
		// request code 1122. The customer and company extras are null until a check-in has
		// completed.
		btn_tunai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent window_pembayaran_nota_tunai = new Intent(
						Activity_window_menu_sales_pembayaran_nota.this,
						Activity_window_menu_sales_pembayaran_nota_tunai.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_nota_tunai.putExtras(myBundle1);

				startActivityForResult(window_pembayaran_nota_tunai, 1122);
			}
		});

		btn_cek.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent window_pembayaran_nota_cek = new Intent(
						Activity_window_menu_sales_pembayaran_nota.this,
						Activity_window_menu_sales_pembayaran_nota_cek.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_nota_cek.putExtras(myBundle1);

				startActivityForResult(window_pembayaran_nota_cek, 1122);
			}
		});

		btn_transfer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent window_pembayaran_nota_transfer = new Intent(
						Activity_window_menu_sales_pembayaran_nota.this,
						Activity_window_menu_sales_pembayaran_nota_transfer.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_nota_transfer.putExtras(myBundle1);

				startActivityForResult(window_pembayaran_nota_transfer, 1122);
			}
		});

		btn_setor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The deposit screen opens only when cek_ambil_data_lunas finds at least one fully
				// paid invoice that has not been handed over.
				if (cek_ambil_data_lunas()) {
					Intent window_setor = new Intent(
							Activity_window_menu_sales_pembayaran_nota.this,
							Activity_setor_faktur_lunas.class);
					Bundle myBundle1 = new Bundle();
					myBundle1.putString("nama_sales", nama_sales);
					myBundle1.putString("kode_sales", kode_sales);
					myBundle1.putString("gudang_sales", gudang_sales);
					myBundle1.putString("kode_nota", kodenota);
					myBundle1.putString("kode_pelanggan_aktif",
							kode_pelangganaktif);
					myBundle1
							.putString("kode_perusahaan_aktif", perusahaan_aktif);
					window_setor.putExtras(myBundle1);

					startActivityForResult(window_setor, 1122);
				} else if (!cek_gagal) {
					// The first showDialog call for an id builds the dialog through
					// onCreateDialog; later calls reuse the same dialog.
					showDialog(DIALOG_GAGAL);
				}

			}
		});
	}

	/**
	 * Returns true if at least one invoice is fully paid and has no handover date. There are two
	 * sources. The first is the customer's invoices with sisabayar 0. The second is outstanding
	 * invoices whose summed draft-receivable amount equals sisabayar exactly. Any error returns
	 * false, sets cek_gagal and tells the user, and the caller then shows no "all invoices
	 * deposited" dialog.
	 */
	private boolean cek_ambil_data_lunas() {
		boolean stat = false;
		// cek_gagal is cleared on each call, so it only reflects the most recent query.
		cek_gagal = false;
		
		try {
			// SQL Server local temp tables last for the whole session. Dropping them first lets
			// the batch run again on the shared connection without "already exists" errors.
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn
					.prepareStatement("if (select object_id('tempdb..#cust ')) is not null drop table #cust"+
							" if (select object_id('tempdb..#sumout ')) is not null drop table #sumout"+
							" if (select object_id('tempdb..#listoutstanding ')) is not null drop table #listoutstanding "+
							" select kode into #cust from [" + s_nama + "].dbo.pelanggan where billto= ?" +
							" select d.faktur,Total=sum(d.Jml) INTO #sumout "+
							" from ["+s_nama+"].dbo.DetailDraftPiutang d, ["+s_nama+"].dbo.masterdraftpiutang m "+
							" where m.noperjalanan= ?"+
							" and m.kodenota=d.kodenota "+
							" and isnull(m.keterangan,'') not like '%BATAL%' "+
							" group BY d.faktur "+
							" select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih,d.faktur, mj.tgl, mj.totalbayar, "+
							" mj.terbayar ,mj.sisabayar,mj.TglPenyerahanFaktur,tt.total as outstanding into #listoutstanding "+
							" from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj "+
							" , #cust t, #sumout tt "+
							" where mj.sisabayar<>0 "+
							" and m.kodenota=d.kodenota "+
							" and d.faktur=mj.kodenota "+
							" and mj.cust = t.kode "+
							" and mj.kodenota=tt.faktur and m.KodeNota= ? order by mj.tgl,mj.kodenota"+
							" select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar,"+ 
							" mj.terbayar, mj.sisabayar,  mj.TglPenyerahanFaktur, cast(0 as money) as outstanding "+
							" from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj "+ 
							" where  mj.sisabayar=0 "+
							" and isnull(mj.TglPenyerahanFaktur,'')='' "+ 
							" and m.kodenota=d.kodenota "+  
							" and d.faktur=mj.kodenota " + 
							" and mj.cust = ? and m.KodeNota= ? "+ 
							" UNION ALL "+  
							" select * "+
							" from #listoutstanding "+
							" where abs(sisabayar-outstanding)=0 "+
							" and isnull(TglPenyerahanFaktur,'')='' order by kunci asc");
			// JDBC query timeouts are in seconds. The limit is 50 s, compared with 4 s
			// for the lookups below.
			stmt.setQueryTimeout(50);
			// Parameters 1 and 4 bind the customer (the bill-to filter and mj.cust). Parameters 2,
			// 3 and 5 all bind kodenota, used as the trip number for draft receivables and as the
			// billing document number.
			stmt.setString(1, kode_pelangganaktif);
			stmt.setString(2, kodenota);
			stmt.setString(3, kodenota);
			stmt.setString(4, kode_pelangganaktif);
			stmt.setString(5, kodenota);
			ResultSet rs = stmt.executeQuery();
			// Any returned row makes the result true; the row contents are not read. For example,
			// an invoice with sisabayar 150000 whose draft lines sum to 150000 qualifies, but one
			// whose lines sum to 100000 does not.
			while (rs.next()) {
				stat = true;
			}
			rs.close();
			stmt.close();
			return stat;
		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			cek_gagal = true;
			Toast.makeText(this, "Koneksi database gagal! Periksa koneksi Anda", Toast.LENGTH_SHORT).show();
		}
		return stat;
	}

	/** Set when the last cek_ambil_data_lunas could not ask the server. */
	private boolean cek_gagal;

	private void tampilkan_menu_pembayaran() {
		// The fade runs from fully transparent to opaque over 1000 ms and slows toward the end.
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		// The panel is set invisible, given the animation, then made visible, so the fade plays as
		// it appears.
		relative_layout_utama.setVisibility(LinearLayout.INVISIBLE);
		relative_layout_utama.setAnimation(fadeIn);
		relative_layout_utama.setVisibility(LinearLayout.VISIBLE);
		// GONE removes the entry panel from the layout, not just from view.
		relative_layout_masuk_kode.setVisibility(LinearLayout.GONE);
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit_pin_pelanggan.getWindowToken(),
				0);
		Toast.makeText(Activity_window_menu_sales_pembayaran_nota.this,
				"Anda berhasil check in untuk Perusahaan "+perusahaan_aktif, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Builds a code of the form kode_sales/DP/yyMM/<day letters><counter>. For example, on day 07
	 * with MemoriSementara.increment_DP at 42, the result is kode_sales + "/DP/" + yyMM +
	 * "/XG00042".
	 */
	public String generate_kodenota_DraftPiutang() {
		kodenota.split("/");
		String cabang = kode_sales;

		String inisial = "DP";
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		String blntahun = formatter.format(today);
		String tanggal = "";

		SimpleDateFormat formatter1 = new SimpleDateFormat("dd");

		String tglx = formatter1.format(today);

		// Each day digit is followed by "#", so the split below gives one string per digit: "07"
		// becomes "0#7#", which splits to ["0", "7"].
		char[] chars = tglx.toCharArray();
		tglx = "";
		int i;
		for (i = 0; i < chars.length; i++) {
			tglx = tglx + chars[i] + "#";
		}
		// The "#"-separated digit string is printed to standard output.
		System.out.println(tglx);
		String[] parts = tglx.split("#");
		// each day digit is encoded as a letter (0 -> X, 1..9 -> A..I)
		for (i = 0; i < parts.length; i++) {

			int tgl = Integer.parseInt(parts[i].toString());

			switch (tgl) {
			case 0:
				tanggal = tanggal + "X";
				break;
			case 1:
				tanggal = tanggal + "A";
				break;
			case 2:
				tanggal = tanggal + "B";
				break;
			case 3:
				tanggal = tanggal + "C";
				break;
			case 4:
				tanggal = tanggal + "D";
				break;
			case 5:
				tanggal = tanggal + "E";
				break;
			case 6:
				tanggal = tanggal + "F";
				break;
			case 7:
				tanggal = tanggal + "G";
				break;
			case 8:
				tanggal = tanggal + "H";
				break;
			case 9:
				tanggal = tanggal + "I";
				break;
			}
		}

		String gabung = "";

		// %05d left-pads the counter with zeros to five digits. A counter of 123456 keeps all six
		// digits.
		String formattedNumber = String.format("%05d",
				MemoriSementara.increment_DP);
		gabung = cabang + "/" + inisial + "/" + blntahun + "/" + tanggal
				+ formattedNumber;
		return gabung;
	}

	/**
	 * Reads every settings row, so the last row's values win. Columns 1 to 6 are IP address, port,
	 * user, password, instance and database name; column 0 is skipped. A null column makes
	 * toString throw.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				s_alamatip = cursor.getString(1).toString() + "";
				s_port = cursor.getString(2).toString() + "";
				s_username = cursor.getString(3).toString() + "";
				s_password = cursor.getString(4).toString() + "";
				s_instance = cursor.getString(5).toString() + "";
				s_nama = cursor.getString(6).toString() + "";
			}
			cursor.close();
		}
	}

	@Override
	protected void onResume() {
		// Reopens the local database whenever the screen returns to the foreground. It is closed
		// only in onDestroy.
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
	 * Returns true if any network interface reports CONNECTED. It says nothing about whether the
	 * SQL server is reachable. A null manager or a null info array gives false.
	 */
	public boolean CekKoneksiInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) this.context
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
	 * Matches a PIN against the customer alias code for customers on this trip whose code contains
	 * "NJ", then stores the first match's kode in kode_pelanggan. The local fallback searches
	 * tb_pelanggan by aliaskode alone.
	 */
	public boolean cek_pin(String nomorpin) {
		boolean stat = false;
		// The join matches p.cif to d.cust. Both values are bound as parameters, and the database
		// name is spliced in from s_nama.
		String query = "select DISTINCT p.kode,isnull(p.AliasKode,'') as aliaskode,isnull(p.cif,'') cif,isnull(p.Perusahaan,'') perusahaan"
				+ " FROM ["
				+ s_nama
				+ "].[dbo].[DetailPerjalanan] d, ["
				+ s_nama
				+ "].[dbo].[Pelanggan] p"
				+ " where  p.cif=d.cust "
				+ " AND d.kodenota= ?"
				+ " and p.aliaskode= ?"
				+ " and d.kodenota like '%NJ%' ORDER by kode";
		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement(query);
				stmt.setQueryTimeout(4);
				stmt.setString(1, kodenota);
				stmt.setString(2, nomorpin);

				// Watchdog: the runnable counts its calls. Calls 1 to 4 only increment in. On the
				// fifth call it resets in, and if ok is still false it throws and catches "data
				// pedot" locally, which only logs; otherwise it stops the timer.
				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				// kode_pelanggan is cleared first. When the server returns no row, the result is
				// false and no local fallback runs, because the fallback only runs on an
				// exception.
				kode_pelanggan = "";
				if (rs.next()) {
					stat = true;
					kode_pelanggan = rs.getString(1);
				} else {
					stat = false;
				}
				ok = true;
				tmr_cek.stop();
			} catch (Exception e) {
				// If the server query throws, the method falls back to the local table. Any local
				// row makes the result true, and the last row's kodepelanggan is kept.
				if (tmr_cek != null) tmr_cek.stop();

				Log.w("Error connection", "" + e.getMessage());
				Cursor cur = datasource.mDb
						.rawQuery(
								"select kodepelanggan,aliaskode,grupcif,perusahaan from tb_pelanggan where aliaskode=?",
								new String[] { nomorpin });
				if (cur != null) {
					while (cur.moveToNext()) {
						stat = true;
						kode_pelanggan = cur.getString(0);
					}
				}
			}
		} else {
			// With no connected network, only the local table is searched. If nothing matches,
			// kode_pelanggan keeps its previous value.
			Cursor cur = datasource.mDb
					.rawQuery(
							"select kodepelanggan,aliaskode,grupcif,perusahaan from tb_pelanggan where aliaskode=?",
							new String[] { nomorpin });
			if (cur != null) {
				while (cur.moveToNext()) {
					stat = true;
					kode_pelanggan = cur.getString(0);
				}
			}
		}

		return stat;
	}

	/**
	 * Treats the card number as the customer code itself, p.kode, joined to trip rows by d.cust.
	 * Unlike cek_pin, it has no "NJ" filter.
	 */
	public boolean cek_kartu(String nomorkartu) {
		boolean stat = false;
		String query = "select distinct p.kode,isnull(p.kode,'') as kodepelanggan,isnull(p.cif,'') cif,isnull(p.Perusahaan,'') perusahaan "
				+ " FROM ["
				+ s_nama
				+ "].[dbo].[DetailPerjalanan] d, ["
				+ s_nama
				+ "].[dbo].[Pelanggan] p"
				+ " where   p.kode=d.cust  "
				+ " AND d.kodenota= ?"
				+ " and p.kode= ? " + " ORDER by kode";

		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement(query);
				stmt.setQueryTimeout(4);
				stmt.setString(1, kodenota);
				stmt.setString(2, nomorkartu);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				// kode_pelanggan is not cleared before this read, so a server result with no rows
				// leaves the previous value in place.
				if (rs.next()) {
					stat = true;
					kode_pelanggan = rs.getString(1);
				} else {
					stat = false;
				}
				ok = true;
				tmr_cek.stop();
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());
				// The local fallback matches tb_pelanggan.kodepelanggan exactly against the card
				// number.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select kodepelanggan from tb_pelanggan where kodepelanggan=? ",
								new String[] { nomorkartu });
				if (cur != null) {
					while (cur.moveToNext()) {
						stat = true;
						kode_pelanggan = cur.getString(0);
					}
				}
			}
		} else {
			Cursor cur = datasource.mDb
					.rawQuery(
							"select kodepelanggan from tb_pelanggan where kodepelanggan=? ",
							new String[] { nomorkartu });
			if (cur != null) {
				while (cur.moveToNext()) {
					stat = true;
					kode_pelanggan = cur.getString(0);
				}
			}
		}
		return stat;
	}

	/**
	 * Looks up the group CIF for kode_pelanggan and stores it in cif_cust. Call it only after
	 * cek_pin or cek_kartu has set kode_pelanggan.
	 */
	public void ambil_cif() {
		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement("select cif from ["
								+ s_nama + "].[dbo].[Pelanggan] where kode= ?");
				stmt.setQueryTimeout(4);
				stmt.setString(1, kode_pelanggan);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();

				ResultSet rs = stmt.executeQuery();
				// On the server path, a missing row leaves cif_cust as an empty string.
				cif_cust = "";
				if (rs.next()) {
					cif_cust = rs.getString(1);
					Log.i("", "CIF CUST:" + cif_cust);
				}
				ok = true;
				tmr_cek.stop();
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());

				// The local fallback reads the grupcif column, while the server path reads
				// Pelanggan.cif.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select grupcif from tb_pelanggan where kodepelanggan=? ",
								new String[] { String.valueOf(kode_pelanggan) });
				if (cur != null) {
					while (cur.moveToNext()) {
						cif_cust = cur.getString(0);
					}
				}
			}
		} else {
			Cursor cur = datasource.mDb
					.rawQuery(
							"select grupcif from tb_pelanggan where kodepelanggan=? ",
							new String[] { String.valueOf(kode_pelanggan) });
			if (cur != null) {
				while (cur.moveToNext()) {
					cif_cust = cur.getString(0);
				}
			}
		}
	}

	/**
	 * Decides whether the customer is sisipan. The result is true only when the first column of
	 * the first row is the string "1".
	 */
	public boolean cek_sisipan() {
		boolean stat = false;
		if (CekKoneksiInternet()) {
			try {
				// Pelanggan has no database prefix here, so it resolves against the connection's
				// default database. The first column is the constant cast(0 as bit).
				String query = "select cast(0 as bit)issisipan,d.cust from ["
						+ s_nama
						+ "].[dbo].[detailperjalanan]d,Pelanggan p where "
						+ "kodenota= ?"
						+ " and p.kode=d.Cust "
						+ " and p.GrupCIF= ?"
						+ "  ";
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement(query);
				stmt.setQueryTimeout(4);
				stmt.setString(1, kodenota);
				stmt.setString(2, cif_cust);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					if (rs.getString(1).equals("1")) {
						stat = true;
					} else {
						stat = false;
					}
				} else {
					stat = false;
				}
				ok = true;
				tmr_cek.stop();
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());
				// The local check looks up issisipan where tb_pelanggan.kodepelanggan equals
				// cif_cust, taking at most one row.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select issisipan from tb_pelanggan where kodepelanggan=? limit 1",
								new String[] { String.valueOf(cif_cust) });
				if (cur != null) {
					while (cur.moveToNext()) {
						if (cur.getString(0).equals("1")) {
							stat = true;
						} else {
							stat = false;
						}

					}
				}
			}
		} else {
			Cursor cur = datasource.mDb
					.rawQuery("select issisipan from tb_pelanggan where kodepelanggan=? limit 1",
							new String[] { String.valueOf(cif_cust) });
			if (cur != null) {
				while (cur.moveToNext()) {
					if (cur.getString(0).equals("1")) {
						stat = true;
					} else {
						stat = false;
					}

				}
			}
		}
		return stat;
	}

	/**
	 * Collects every active customer on this trip whose non-blank GrupCIF equals cif_cust, with no
	 * salesperson filter. The codes, companies and groups are stored as "#@"-joined lists.
	 */
	public boolean cek_query2() {
		boolean stat = false;
		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement("SELECT p.kode, p.perusahaan,p.GrupCIF,"
								+ " isnull(d.issurvey,0) as  issurvey,p.sales"
								+ " FROM [" + s_nama
								+ "].[dbo].[DetailPerjalanan] d," + "["
								+ s_nama + "].[dbo].[Pelanggan] p"
								+ " where d.KodeNota= ?"
								+ " and d.Cust=p.kode" +
								" and isnull(p.aktif,0)=1" +
								" AND isnull(p.GrupCIF,'')<>''" + " and"
								+ " p.GrupCIF= ?"
								+ " ORDER by p.kode");
				stmt.setQueryTimeout(4);
				stmt.setString(1, kodenota);
				stmt.setString(2, cif_cust);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				int i = 0;
				StringBuilder sbKode = new StringBuilder();
				StringBuilder sbPerusahaan = new StringBuilder();
				StringBuilder sbGrup = new StringBuilder();
				// The three lists are cleared before reading, so a call with no rows leaves them
				// empty instead of keeping old values.
				perusahaan_aktif = "";
				kode_pelanggan_sisipan = "";
				grup_brg_aktif = "";
				// Each row adds its value plus "#@" to each list. For example, rows (C1, P1, G1)
				// and (C2, P2, G1) give "C1#@C2#@", "P1#@P2#@" and "G1#@G1#@".
				while (rs.next()) {
					sbKode.append(rs.getString(1) + "#@");
					sbPerusahaan.append(rs.getString(2) + "#@");
					sbGrup.append(rs.getString(3) + "#@");
					// kode_sales_sisipan ends up holding the last row's salesperson.
					kode_sales_sisipan = rs.getString(5);
					i++;
					stat = true;
					// ok is set only inside the loop. When there are no rows it stays false, and
					// the watchdog logs on its fifth call if it is still running.
					ok = true;
				}
				tmr_cek.stop();
				kode_pelanggan_sisipan = sbKode.toString();
				perusahaan_aktif = sbPerusahaan.toString();
				grup_brg_aktif = sbGrup.toString();

				return stat;
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());

				int i = 0;
				StringBuilder sbKode = new StringBuilder();
				StringBuilder sbPerusahaan = new StringBuilder();
				StringBuilder sbGrup = new StringBuilder();
				perusahaan_aktif = "";
				kode_pelanggan_sisipan = "";
				grup_brg_aktif = "";
				// The local fallback matches on grupcif only, with no trip or active filter.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select kodepelanggan,perusahaan,grupcif,issurvey,sales from tb_pelanggan where grupcif=?",
								new String[] { String.valueOf(cif_cust) });

				if (cur != null) {
					while (cur.moveToNext()) {
						sbKode.append(cur.getString(0) + "#@");
						sbPerusahaan.append(cur.getString(1) + "#@");
						sbGrup.append(cur.getString(2) + "#@");
						kode_sales_sisipan = cur.getString(4);
						i++;
						stat = true;
					}
					kode_pelanggan_sisipan = sbKode.toString();
					perusahaan_aktif = sbPerusahaan.toString();
					grup_brg_aktif = sbGrup.toString();
					// If the cursor is null, execution falls through to the final return of false,
					// with the lists left empty.
					return stat;
				}
			}
		} else {
			int i = 0;
			StringBuilder sbKode = new StringBuilder();
			StringBuilder sbPerusahaan = new StringBuilder();
			StringBuilder sbGrup = new StringBuilder();
			perusahaan_aktif = "";
			kode_pelanggan_sisipan = "";
			grup_brg_aktif = "";
			Cursor cur = datasource.mDb
					.rawQuery(
							"select kodepelanggan,perusahaan,grupcif,issurvey,sales from tb_pelanggan where grupcif=?",
							new String[] { String.valueOf(cif_cust) });

			if (cur != null) {
				while (cur.moveToNext()) {
					sbKode.append(cur.getString(0) + "#@");
					sbPerusahaan.append(cur.getString(1) + "#@");
					sbGrup.append(cur.getString(2) + "#@");
					kode_sales_sisipan = cur.getString(4);
					i++;
					stat = true;
				}
				kode_pelanggan_sisipan = sbKode.toString();
				perusahaan_aktif = sbPerusahaan.toString();
				grup_brg_aktif = sbGrup.toString();
				return stat;
			}

		}

		return stat;
	}

	public int cek_banyak_kode_pelanggan_sisipan(String daftar) {
		int jml = 0;
		String[] parts = daftar.split("#@");
		for (int i = 0; i < parts.length; i++) {
			jml++;
		}
		return jml;
	}

	public String[] split_pelanggansisipan(String kodepelanggansisipan) {
		String[] parts = kodepelanggansisipan.split("#@");
		return parts;
	}

	/**
	 * Returns true if the chosen customer's bill-to group has any unpaid invoice on this trip's
	 * billing document. An invoice counts only if its billing document is not marked BATAL and its
	 * billing line is not a voucher.
	 */
	public boolean cek_piutang() {
		boolean stat = false;
		// Parameter 1 is the bill-to key, kode_pelangganaktif. Parameter 2 matches
		// masterpenagihan.noperjalanan to kodenota, and one kodenota is taken from the matching
		// rows. That masterpenagihan has no database prefix.
		String query = "if (select object_id('tempdb..#cust ')) is not null drop table #cust   select kode into #cust from ["
				+ s_nama
				+ "].[dbo].[Pelanggan] where billto= ?"
				+ "   "
				+ "if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan "
				+ " select top 1 kodenota into  #kodenota_penagihan from masterpenagihan "
				+ " where noperjalanan= ?"
				+ " select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar,"
				+ " mj.terbayar ,mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan"
				+ " from ["
				+ s_nama
				+ "].[dbo].[DetailPenagihan] d,["
				+ s_nama
				+ "].[dbo].[MasterPenagihan] m,["
				+ s_nama
				+ "].[dbo].[MasterJual] mj , #cust t,#kodenota_penagihan kp "
				+ " where m.kodenota=d.kodenota  "
				+ " and d.faktur=mj.kodenota"
				+ " and mj.cust = t.kode"
				+ " and mj.sisabayar<>0 "
				+ " and m.kodenota= kp.kodenota"
				+ " and isnull(m.keterangan,'') not like '%BATAL%'"
				+ " and isnull(d.isvoucher,0)=0"
				+ " order by mj.tgl,mj.kodenota";

		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement(query);
				stmt.setQueryTimeout(4);
				stmt.setString(1, kode_pelangganaktif);
				stmt.setString(2, kodenota);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				// Only the existence of a first row matters.
				if (rs.next()) {
					stat = true;
				} else {
					stat = false;
				}
				ok = true;
				tmr_cek.stop();
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());

				// The local fallback is true if tb_daftar_piutang has any invoice for the
				// customer.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select faktur from tb_daftar_piutang where pelanggan=? limit 1",
								new String[] { String.valueOf(kode_pelangganaktif) });
				if (cur != null) {
					while (cur.moveToNext()) {
						stat = true;
					}
				}
			}
		} else {
			Cursor cur = datasource.mDb
					.rawQuery(
							"select faktur from tb_daftar_piutang where pelanggan=? limit 1",
							new String[] { String.valueOf(kode_pelangganaktif) });
			if (cur != null) {
				while (cur.moveToNext()) {
					stat = true;
				}
			}
		}
		return stat;
	}

	/**
	 * Works like cek_query2, but also requires p.sales to equal kode_sales and the trip code to
	 * contain "NJ". Parameters are kodenota, kode_sales and cif_cust, in that order.
	 */
	public boolean cek_query1() {
		boolean stat = false;
		if (CekKoneksiInternet()) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn
						.prepareStatement("SELECT p.kode, p.perusahaan,p.GrupCIF,"
								+ " isnull(d.issurvey,0) as issurvey,p.sales"
								+ " FROM [" + s_nama
								+ "].[dbo].[DetailPerjalanan] d," + "["
								+ s_nama + "].[dbo].[Pelanggan] p"
								+ " where d.KodeNota= ?"
								+ " and d.Cust=p.kode and p.sales= ?" +
								" and isnull(p.aktif,0)=1" +
								" AND isnull(p.GrupCIF,'')<>''" + " and"
								+ " p.GrupCIF= ? and"
								+ " d.kodenota like '%NJ%'"
								+ " ORDER by p.kode");
				stmt.setQueryTimeout(4);
				stmt.setString(1, kodenota);
				stmt.setString(2, kode_sales);
				stmt.setString(3, cif_cust);

				ok = false;
				tmr_cek = new Timer(1000, new Runnable() {
					int in = 0;

					public void run() {
						if (in < 4) {
							in++;
						} else {
							in = 0;

							try {

								if (!ok) {
									throw new Exception("data pedot");
								}

								tmr_cek.stop();

							} catch (Exception e) {
								Log.i("SU", "SUU");
								e.printStackTrace();
							}

						}
					}
				});
				tmr_cek.start();
				ResultSet rs = stmt.executeQuery();
				int i = 0;
				StringBuilder sbKode = new StringBuilder();
				StringBuilder sbPerusahaan = new StringBuilder();
				StringBuilder sbGrup = new StringBuilder();
				perusahaan_aktif = "";
				kode_pelanggan_sisipan = "";
				grup_brg_aktif = "";
				while (rs.next()) {
					sbKode.append(rs.getString(1) + "#@");
					sbPerusahaan.append(rs.getString(2) + "#@");
					sbGrup.append(rs.getString(3) + "#@");
					kode_sales_sisipan = rs.getString(5);
					i++;
					stat = true;
					ok = true;
				}
				tmr_cek.stop();
				kode_pelanggan_sisipan = sbKode.toString();
				perusahaan_aktif = sbPerusahaan.toString();
				grup_brg_aktif = sbGrup.toString();

				return stat;
			} catch (Exception e) {
				if (tmr_cek != null) tmr_cek.stop();
				Log.w("Error connection", "" + e.getMessage());

				int i = 0;
				StringBuilder sbKode = new StringBuilder();
				StringBuilder sbPerusahaan = new StringBuilder();
				StringBuilder sbGrup = new StringBuilder();
				perusahaan_aktif = "";
				kode_pelanggan_sisipan = "";
				grup_brg_aktif = "";
				// Like cek_query2, the local fallback matches grupcif only and ignores the
				// salesperson.
				Cursor cur = datasource.mDb
						.rawQuery(
								"select kodepelanggan,perusahaan,grupcif,issurvey,sales from tb_pelanggan where grupcif=?",
								new String[] { String.valueOf(cif_cust) });

				if (cur != null) {
					while (cur.moveToNext()) {
						sbKode.append(cur.getString(0) + "#@");
						sbPerusahaan.append(cur.getString(1) + "#@");
						sbGrup.append(cur.getString(2) + "#@");
						kode_sales_sisipan = cur.getString(4);
						i++;
						stat = true;
					}
					kode_pelanggan_sisipan = sbKode.toString();
					perusahaan_aktif = sbPerusahaan.toString();
					grup_brg_aktif = sbGrup.toString();
					return stat;
				}
			}
		} else {
			int i = 0;
			StringBuilder sbKode = new StringBuilder();
			StringBuilder sbPerusahaan = new StringBuilder();
			StringBuilder sbGrup = new StringBuilder();
			perusahaan_aktif = "";
			kode_pelanggan_sisipan = "";
			grup_brg_aktif = "";
			Cursor cur = datasource.mDb
					.rawQuery(
							"select kodepelanggan,perusahaan,grupcif,issurvey,sales from tb_pelanggan where grupcif=?",
							new String[] { String.valueOf(cif_cust) });

			if (cur != null) {
				while (cur.moveToNext()) {
					sbKode.append(cur.getString(0) + "#@");
					sbPerusahaan.append(cur.getString(1) + "#@");
					sbGrup.append(cur.getString(2) + "#@");
					kode_sales_sisipan = cur.getString(4);
					i++;
					stat = true;
				}
				kode_pelanggan_sisipan = sbKode.toString();
				perusahaan_aktif = sbPerusahaan.toString();
				grup_brg_aktif = sbGrup.toString();
				return stat;
			}
		}
		return stat;
	}

	/**
	 * showDialog calls this for DIALOG_GAGAL and DIALOG_GAGAL_VOUCHER. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case DIALOG_GAGAL:
			dialog = createDialogGagal();
			break;

		case DIALOG_GAGAL_VOUCHER:
			dialog = createDialogBelumVoucher();
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	/**
	 * The dialog is not cancelable, so it can only be closed with OK. The empty listener relies on
	 * AlertDialog closing itself when its button is pressed.
	 */
	private Dialog createDialogBelumVoucher() {

		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda belum dapat mengakses pembayaran dengan voucher!");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return alert.create();

	}

	/**
	 * The deposit button shows this when the invoice query succeeds but returns no eligible
	 * invoice.
	 */
	private Dialog createDialogGagal() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Semua faktur telah disetor!");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return alert.create();
	}

}
