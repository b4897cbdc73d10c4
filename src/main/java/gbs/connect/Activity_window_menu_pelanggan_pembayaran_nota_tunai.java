/*
 * Records a cash payment by a salesperson against the active customer's open invoices and saves it
 * as a local draft payment. onCreate does four things in order: it reads the connection settings
 * from the local setting table, takes the sales, note and customer codes from the intent extras,
 * binds a nine-column DataTable to the grid, and builds the draft note code. The first button
 * checks the cash amount, fills the table through cek_query1 and moves the ViewSwitcher to the
 * invoice page. Saving writes draft, accumulation and detail rows for each invoice with a nonzero
 * Bayar value inside one SQLite transaction. On success it advances the draft counter and, when a
 * network is connected, starts a sync on a background thread.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The public static fields below are assigned by each onCreate, so code elsewhere in the package
 * that reads them sees the values from the most recently created instance.
 */
public class Activity_window_menu_pelanggan_pembayaran_nota_tunai extends Activity {


	private Button btn_lanjut_voucher, btn_simpan;

	/**
	 * Filled by ambil_db_dan_tampilkan from the local setting table. Of these, only s_nama is read
	 * in this class, where it is spliced into the remote queries as the database name.
	 */
	String s_alamatip, s_port, s_username, s_password, s_instance, s_nama;
	/**
	 * Scratch row that cek_query1 reassigns for every result row before adding it to dtDataSource.
	 */
	DataTable.DataRow drRow;
	/**
	 * Taken from the intent extras. kode_sales becomes the first segment of the draft note code,
	 * and kodenota is bound as noperjalanan in the remote invoice query and stored with every
	 * saved row.
	 */
	private String kode_sales, nama_sales, kodenota, gudang_sales;

	// posisi tampilan pada switcher
	private int posisi_window = 0;
	// total pembayaran
	public static double totalpembayaran;
	/**
	 * Ids passed to showDialog and resolved in onCreateDialog.
	 */
	private static final int DIALOG_EXIT = 0;
	private static final int DIALOG_OK = 1;
	protected static final int DIALOG_GAGAL = 2;
	/**
	 * Opened in onCreate and again in onResume, and closed in onDestroy. Its mDb handle is used
	 * directly for the transactions and raw queries in this class.
	 */
	private database_TOTAL datasource;

	private AutoCompleteTextView textinput_tunai;
	private String kode_pelangganaktif, perusahaan_aktif;
	/**
	 * The cash amount entered on the first page. When it is above zero, saving goes through the
	 * deposit dialog, and its value is stored as the last field of each draft row.
	 */
	public static double alokasi;
	/**
	 * Row indexes 0 to 8 line up with column_1 to column_9. cek_query1 fills index 1 faktur, 2
	 * date, 3 invoice value, 4 paid, 5 remaining, 6 outstanding, 7 Bayar and 8 Potongan; index 0
	 * is not set here.
	 */
	public static DataTable dtDataSource;
	String str_alokasi = "";
	public static DataGrid dg;
	public static EditText edit_alokasi, edit_totalpembayaran;
	ViewSwitcher switcher;

	

	Context context = this;
	/**
	 * Deposit dialog choice: 0 keeps the whole remainder allocated, 1 returns part of it as
	 * change, 2 allocates nothing. berhasil tells the OK handler whether to go on to the save
	 * confirmation.
	 */
	int posisi_radio = 0;
	boolean berhasil = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// penanganan exception yang tidak tertangkap
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Activity_window_menu_pelanggan_pembayaran_nota_tunai.this));
		setContentView(R.layout.input_pelanggan_pembayaran_nota_tunai);

		
		btn_lanjut_voucher = (Button) findViewById(R.id.btn_lanjut_voucher);
		btn_simpan = (Button) findViewById(R.id.button1_kanan);
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		edit_alokasi = (EditText) findViewById(R.id.edit_alokasi);
		edit_totalpembayaran = (EditText) findViewById(R.id.edit_totalpembayaran);
		textinput_tunai = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);

		edit_alokasi.setText("0");
		edit_totalpembayaran.setText("0");

		// The datasource must be open before the settings are read, and the settings must be
		// loaded before cek_query1 runs, because the remote queries need s_nama.
		datasource = new database_TOTAL(this);
		datasource.open();
		ambil_db_dan_tampilkan();

		// mendapatkan nilai passing data dari menu sebelumnya
		Intent activi_komunikasi = getIntent();
		// getExtras returns null when the starting intent carries no extras; in that case the
		// getString calls below throw and onCreate fails.
		Bundle myBundle = activi_komunikasi.getExtras();
		this.kode_sales = myBundle.getString("kode_sales");
		this.nama_sales = myBundle.getString("nama_sales");
		this.gudang_sales = myBundle.getString("gudang_sales");
		this.kodenota = myBundle.getString("kode_nota");
		this.kode_pelangganaktif = myBundle.getString("kode_pelanggan_aktif");
		this.perusahaan_aktif = myBundle.getString("kode_perusahaan_aktif");

		// The extras are read before this point because generate_kodenota_DraftPiutang uses
		// kode_sales as the code prefix and calls split on kodenota, which throws if that extra
		// was absent.
		dtDataSource = new DataTable();
		dtDataSource.addAllColumns(new String[] { "column_1", "column_2", "column_3", "column_4", "column_5", "column_6", "column_7", "column_8", "column_9" });

		// buat kode nota draft piutang
		MemoriSementara.kodenota_DP_aktif = generate_kodenota_DraftPiutang();

		dg = (DataGrid) findViewById(R.id.dataGrid1);
		dg.set_pengaturan_tampilan(2);
		dg.addColumnStyles(new DataGrid.ColumnStyle[] { new DataGrid.ColumnStyle("Pembayaran", "column_1", 250),
				new DataGrid.ColumnStyle("Faktur", "column_2", 350), new DataGrid.ColumnStyle("Tanggal Faktur", "column_3", 200),
				new DataGrid.ColumnStyle("Nilai Faktur", "column_4", 200), new DataGrid.ColumnStyle("Terbayar", "column_5", 250), new DataGrid.ColumnStyle("Sisa Bayar", "column_6", 250),
				new DataGrid.ColumnStyle("Outstanding", "column_7", 200), new DataGrid.ColumnStyle("Bayar", "column_8", 250), new DataGrid.ColumnStyle("Potongan", "column_9", 100) });

		dg.setDataSource(dtDataSource);

		dg.refresh();

		// lanjut ke daftar faktur setelah nominal tunai diisi
		btn_lanjut_voucher.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try {
					// An empty field parses as 0 so that it reaches the empty-field message
					// instead of throwing. Text that is not numeric throws and falls into the
					// catch below. For example, "500" gets the minimum message and "1500" goes on
					// to load invoices.
					double dan = textinput_tunai.getText().toString().equals("") ? 0 : Double.parseDouble(textinput_tunai.getText().toString());
					if (textinput_tunai.getText().toString().equals("")) {
						Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_tunai.this, "Nominal tunai harus diisi", Toast.LENGTH_SHORT).show();
					} else if (dan < 1000) {
						Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_tunai.this, "Nominal harus lebih besar dari 1000", Toast.LENGTH_SHORT).show();
					} else {

						// Appends the customer's invoices to dtDataSource. Its boolean result is
						// ignored, so the page switches even when no invoice was found.
						cek_query1();

						alokasi = Double.parseDouble(textinput_tunai.getText().toString());
						str_alokasi = "" + alokasi ;
						textinput_tunai.setText("0");

						// Shown with grouping and no fraction digits. For example, 1500000.0
						// becomes 1,500,000 in a locale whose grouping separator is a comma.
						edit_alokasi.setText(new DecimalFormat("###,###,###,###,###").format(alokasi));

						// This class sets totalpembayaran only here, and the value is then written
						// into every saved draft and detail row.
						totalpembayaran = 0;

						AnimationUtils animasi = new AnimationUtils();
						switcher.setAnimation(animasi.makeInAnimation(getBaseContext(), true));
						switcher.showNext();
						posisi_window = 1;

					}
				} catch (Exception e) {
					// Any exception in the try lands here, including a parse failure inside
					// cek_query1's local path, and each one is reported as an input error.
					Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_tunai.this, "Input yang dimasukkan harus berupa bilangan desimal", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		// klik event untuk menyimpan draft pembayaran
		btn_simpan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// alokasi is at least 1000 after a successful first step, so that path always
				// opens the deposit dialog. Otherwise the save confirmation is shown directly.
				if (alokasi > 0) {
					tampil_sisa_deposit();
				} else {
					new AlertDialog.Builder(context).setTitle("Simpan").setMessage("Apakah Anda ingin menyimpan data tersebut?")
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									// The draft and accumulation rows get a date only. The detail
									// row further down gets a full timestamp.
									SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
									String tanggal = sdf.format(new java.util.Date());
									// Counts the rows that were saved. If it is still 0 after the
									// loop, either no row had a Bayar amount or the transaction
									// was rolled back, and the failure dialog is shown.
									int ada = 0;
									// Any exception ends the loop and rolls back the rows written
									// before it, so ada is reset and nothing is saved.
									datasource.mDb.beginTransaction();
									try {
										// menyimpan draft pembayaran untuk setiap faktur
										// yang dibayar dan memperbarui akumulasinya

										for (int i = 0; i < dtDataSource.getRowSize(); i++) {

											// Only rows with a nonzero Bayar (index 7) are saved.
											// The locale's grouping separator, the commas and "Rp"
											// are stripped first.
											if (Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) != 0) {


												String faktur = dtDataSource.getRow(i).get(1);
												// Parsed again from the same cell. For example, "Rp
												// 1,250,000" becomes 1250000.0 after the grouping
												// separator, the commas and "Rp" are removed.
												double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "")
														.replaceAll("Rp", "").trim());

												datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,
														Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
														dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2),
														dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4),
														dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6),
														dtDataSource.getRow(i).get(8), tanggal, yg_akan_dibayar + "", totalpembayaran + "", "", "", "", "",
														"", "", "TUNAI", kodenota, "", "", "", "", "", alokasi + "");

												// Read from tb_draft_pembayaran through
												// ambil_data_terbayar, which returns the last
												// matching row's value, or 0 when no row matches.
												double terbayar = ambil_data_terbayar(faktur);
												// Remaining is the invoice value at index 3 minus
												// terbayar. For example, 2,000,000 − 500,000 stores
												// "1500000.0" unformatted, while terbayar is stored
												// with grouping. The UPDATE that follows changes
												// only existing accumulation rows for this faktur
												// and inserts none.
												double sisabayar = Double.parseDouble(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "")
														.replaceAll("Rp", "").trim())
														- terbayar;

												// update dan inserting
												datasource.mDb
														.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
																new Object[] { new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, "" + sisabayar,
																		String.valueOf(dtDataSource.getRow(i).get(6)), String.valueOf(faktur) });
												// hh is the 12-hour clock, so the timestamp relies
												// on the trailing AM/PM marker.
												Date today = Calendar.getInstance().getTime();
												 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
												 String dtime = formatter.format(today);

												datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,
														Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
														dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2),
														dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4),
														dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6),
														dtDataSource.getRow(i).get(8), dtime, yg_akan_dibayar + "",
														totalpembayaran + "", "", "", "", "", "", "", "TUNAI", kodenota);

												ada++;
											}
										}
										// Reached only if every row was processed without
										// throwing. endTransaction in the finally block then
										// commits; without this call it rolls back.
										datasource.mDb.setTransactionSuccessful();
									} catch (Exception ex) {
										ex.printStackTrace();
										ada = 0;
									} finally {
										datasource.mDb.endTransaction();
									}

									if (ada > 0) {

										// Managed dialogs are created once per id and reused. The
										// OK button of this dialog finishes the activity.
										showDialog(DIALOG_OK);

										// IncrementalPiutang
										MemoriSementara.increment_DP++;
										// The counter is raised only after a successful save and
										// then written to tb_setting. The code already generated
										// for this screen used the value from before the
										// increment, so the next screen gets the next number.
										update_incremental_pembayaran(MemoriSementara.increment_DP);

										if (CekKoneksiInternet() == true) {

											// Runs without blocking the UI. Exceptions from the
											// sync are swallowed, so a failed sync leaves the
											// saved draft in place and shows no message.
											new Thread(new Runnable() {
												public void run() {
													try {
														// sinkronisasi data pembayaran
														Activity_login_awal.sinkronisasiku.mulai_sinkron_pembayaran();
													} catch (Exception ex) {

													}
												}
											}).start();
										}

									} else {

										// The screen and its table stay as they were, so the user
										// can edit and try saving again.
										showDialog(DIALOG_GAGAL);

									}

								}

							}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// do nothing
								}
							}).setIcon(android.R.drawable.ic_dialog_alert).show();
				}

			}

		});

	}

	/**
	 * Shows the allocated cash, asks how to treat the remainder, then runs the same save loop as
	 * the simple path. The differences are that alokasi is reduced by any returned change before
	 * rows are written and restored if saving fails, and that the sync call is mulai_sinkron.
	 */
	public void tampil_sisa_deposit() {

		LayoutInflater li = LayoutInflater.from(context);
		final View promptsView = li.inflate(R.layout.dialog_input_sisa_deposit, null);

		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);

		RadioGroup rg = (RadioGroup) promptsView.findViewById(R.id.radioGroup_deposit);
		final EditText edit_kembalian = (EditText) promptsView.findViewById(R.id.editText_kembalian);
		TextView text_sisa = (TextView) promptsView.findViewById(R.id.textView_total_tunai);
		final TextView txt = (TextView) promptsView.findViewById(R.id.text_kodebarang);

		text_sisa.setText("Rp " + new DecimalFormat("###,###,###,###,###").format(alokasi));

		// Reset on every opening because these fields are shared across instances of this dialog,
		// and an invalid change amount reopens the dialog through a recursive call.
		posisi_radio = 0;
		berhasil = false;
		edit_kembalian.setEnabled(false);
		txt.setEnabled(false);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton button = (RadioButton) findViewById(checkedId);
				switch (checkedId) {
				case R.id.radio0:
					posisi_radio = 0;
					edit_kembalian.setEnabled(false);
					txt.setEnabled(false);
					break;
				case R.id.radio1:

					posisi_radio = 1;
					edit_kembalian.setEnabled(true);
					edit_kembalian.setSelectAllOnFocus(true);
					txt.setEnabled(true);

					break;
				case R.id.radio2:

					posisi_radio = 2;
					edit_kembalian.setEnabled(false);
					txt.setEnabled(false);
					break;
				}

			}
		});

		// set dialog message
		dialog_aproval.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// tentukan posisi radio
				double kembalian = 0;
				// Choice 2 zeroes alokasi at once, before the confirmation, so answering no there
				// still leaves it at zero.
				if (posisi_radio == 0) {
					// seluruh sisa tetap dialokasikan
					berhasil = true;
				} else if (posisi_radio == 1) {
					// sebagian sisa dikembalikan
					try {
						// Only a plain integer is accepted. "500000" works, while "500,000" or
						// "500000.5" throw, which reopens the dialog with a message and leaves
						// berhasil false so nothing is saved.
						kembalian = Integer.parseInt(edit_kembalian.getText().toString());
						berhasil = true;
					} catch (Exception e) {

						tampil_sisa_deposit();
						Toast.makeText(context, "Nominal yang Anda masukkan salah!", Toast.LENGTH_SHORT).show();
					}

				} else {
					// tidak ada sisa yang dialokasikan
					alokasi = 0;
					berhasil = true;

				}
				// Final copy so that the confirmation listener below can read the change amount.
				final double potong = kembalian;

				if (berhasil == true) {

					new AlertDialog.Builder(context).setTitle("Simpan").setMessage("Apakah Anda ingin menyimpan data tersebut?")
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
									String tanggal = sdf.format(new java.util.Date());
									int ada = 0;
									// For example, an allocation of 2,000,000 with 500,000 change
									// stores 1500000.0 as the allocation in each draft row.
									alokasi = alokasi - potong;
									datasource.mDb.beginTransaction();
									try {
										// menyimpan draft pembayaran untuk setiap faktur
										// yang dibayar dan memperbarui akumulasinya

										for (int i = 0; i < dtDataSource.getRowSize(); i++) {

											if (Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) != 0) {


												String faktur = dtDataSource.getRow(i).get(1);
												double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "")
														.replaceAll("Rp", "").trim());

												datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,
														Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
														dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2),
														dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4),
														dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6),
														dtDataSource.getRow(i).get(8), tanggal, yg_akan_dibayar + "", totalpembayaran + "", "", "", "", "",
														"", "", "TUNAI", kodenota, "", "", "", "", "", alokasi + "");
												

												double terbayar = ambil_data_terbayar(faktur);
												double sisabayar = Double.parseDouble(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "")
														.replaceAll("Rp", "").trim())
														- terbayar;

												// update dan inserting
												datasource.mDb
														.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
																new Object[] { new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, "" + sisabayar,
																		String.valueOf(dtDataSource.getRow(i).get(6)), String.valueOf(faktur) });
												Date today = Calendar.getInstance().getTime();
												 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
												 String dtime = formatter.format(today);

												datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,
														Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
														dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2),
														dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4),
														dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6),
														dtDataSource.getRow(i).get(8), dtime, yg_akan_dibayar + "",
														totalpembayaran + "", "", "", "", "", "", "", "TUNAI", kodenota);

												ada++;
												
											}
										}
										datasource.mDb.setTransactionSuccessful();
									} catch (Exception ex) {
										ex.printStackTrace();
										ada = 0;
									} finally {
										datasource.mDb.endTransaction();
									}

									if (ada > 0) {

										showDialog(DIALOG_OK);

										// IncrementalPiutang
										MemoriSementara.increment_DP++;
										update_incremental_pembayaran(MemoriSementara.increment_DP);

										if (CekKoneksiInternet() == true) {

											new Thread(new Runnable() {
												public void run() {
													try {
														// sinkronisasi data
														Activity_login_awal.sinkronisasiku.mulai_sinkron();
													} catch (Exception ex) {

													}
												}
											}).start();
										}

									} else {

										// Adds the change back so that a later retry does not
										// subtract it twice.
										alokasi = alokasi + potong;
										showDialog(DIALOG_GAGAL);

									}

								}

							}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// do nothing
								}
							}).setIcon(android.R.drawable.ic_dialog_alert).show();

				}

			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Closes the dialog without saving. posisi_radio and alokasi keep whatever the
				// radio handler and OK handler left.
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();

	}

	/**
	 * The UPDATE has no WHERE clause, so every tb_setting row gets the counter and a 12-hour
	 * timestamp. inc is an int, so only digits are concatenated into the SQL.
	 */
	public void update_incremental_pembayaran(int inc) {

		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal = formatter.format(today);
		datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='" + inc + "', tgl_inc='" + tanggal + "' ");

	}

	/**
	 * Builds the code as kode_sales/DP/yyMM/ followed by one letter per day digit (0→X, 1→A … 9→I)
	 * and the counter padded to five digits. For example, sales "S01", day 07 and counter 12 give
	 * S01/DP/<yyMM>/XG00012.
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
		char[] b = tglx.toCharArray();
		tglx = "";
		// Joins the digits with '#' so that split yields one string per digit. For example, "07"
		// becomes "0#7#", which splits to ["0","7"] because split drops the trailing empty string.
		for (int i = 0; i < b.length; i++) {
			tglx = tglx + b[i] + "#";

		}
		System.out.println(tglx);
		String[] xx = tglx.split("#");
		// setiap digit tanggal diganti dengan huruf
		for (int i = 0; i < xx.length; i++) {

			int tgl = Integer.parseInt(xx[i].toString());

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
		// Values above 99999 are printed in full, which makes the code longer.
		String formattedNumber = String.format("%05d", MemoriSementara.increment_DP);
		String gabung = cabang + "/" + inisial + "/" + blntahun + "/" + tanggal + formattedNumber;
		return gabung;
	}

	/**
	 * Sums jml over every remote draft-detail row for the faktur. If the query fails, it logs the
	 * error and returns the sum gathered so far, which is 0 when nothing was read.
	 */
	private double ambildatadraftpembayaran(String faktur) {
		double terbayar = 0;
		try {
			// The database name is spliced into the brackets; only the faktur is bound. The
			// timeout is 50 seconds.
			String Query = "select jml from [" + s_nama + "].dbo.detaildraftpiutang where Faktur=?";
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(Query);
			stmt.setQueryTimeout(50);
			stmt.setString(1, faktur);

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {

				terbayar = terbayar + rs.getDouble(1);

			}
			rs.close();
			stmt.close();

			return terbayar;
		}

		catch (Exception e) {

			Log.w("Error connection", "" + e.getMessage());
			return terbayar;
		}

	}

	public boolean cek_ada_faktur(String faktur) {

		boolean stat = false;
		Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran where faktur=?", new String[] { String.valueOf(faktur) });
		if (cur != null) {
			while (cur.moveToNext()) {
				stat = true;
			}
		}

		// stat tidak ada, berarti simpan baru
		// stat ada artinya update

		return stat;

	}

	/**
	 * Keeps the value of the last matching row, or 0 when none match. Commas and "Rp" are removed
	 * before parsing, and a non-numeric value throws, which rolls back the save transaction that
	 * called it.
	 */
	public double ambil_data_terbayar(String faktur) {
		double data = 0;
		Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[] { String.valueOf(faktur) });
		if (cur != null) {
			while (cur.moveToNext()) {
				data = Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
			}
			cur.close();
		}
		return data;
	}

	/**
	 * Reads every tb_setting row, so the last row's columns 1 to 6 win. A NULL column makes
	 * toString throw.
	 */
	private void ambil_db_dan_tampilkan() {
		// membaca pengaturan koneksi dari tabel setting

		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			while (cursor.moveToNext()) {

				this.s_alamatip = "" + cursor.getString(1).toString();
				this.s_port = "" + cursor.getString(2).toString();
				this.s_username = "" + cursor.getString(3).toString();
				this.s_password = "" + cursor.getString(4).toString();
				this.s_instance = "" + cursor.getString(5).toString();
				this.s_nama = "" + cursor.getString(6).toString();

			}
			cursor.close();
		}
	}

	/**
	 * onResume also runs right after onCreate, so open is called twice when the screen starts.
	 */
	protected void onResume() {

		datasource.open();
		super.onResume();

	}

	protected void onPause() {

		super.onPause();

	}
	
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();

	}
	
	// mengambil daftar faktur pelanggan aktif yang akan dibayar
	public boolean cek_query1() {
		boolean stat = false;
		 // The remote batch first builds #cust from the customer codes whose billto is the active
		 // customer, and #kodenota_penagihan from the first collection note whose noperjalanan
		 // equals kodenota. It then lists that customer's invoices on that note that still have a
		 // nonzero balance, are not cancelled and are not vouchers, ordered by date and code.
		 // Outstanding, Bayar and Potongan come back as 0.
		 String query = "if (select object_id('tempdb..#cust ')) is not null drop table #cust "
				 +" select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ?  "
				 +" if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan " 
				 +" select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan=? "
				 +" select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar, "
				 +"cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan from ["+s_nama+"].[dbo].[DetailPenagihan] d,[" +s_nama+"].[dbo].[MasterPenagihan] m,[" + s_nama+"].[dbo].[MasterJual] mj , "
				 +"#cust t,#kodenota_penagihan kp  where m.kodenota=d.kodenota   and d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0  and m.kodenota= kp.kodenota and "
				 +"isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota" ;

		// This checks only for a connected network. A server or query failure is handled by the
		// local fallback in the catch block.
		if (CekKoneksiInternet() == true) {
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
				stmt.setQueryTimeout(5);
				stmt.setString(1, kode_pelangganaktif);
				stmt.setString(2, kodenota);
				ResultSet rs = stmt.executeQuery();
				// Rows are collected and added only after the loop ends, so if the query fails
				// partway no remote rows reach the table and the local fallback fills it instead.
				List<DataTable.DataRow> baris = new ArrayList<DataTable.DataRow>();
				while (rs.next()) {

					drRow = dtDataSource.newRow();
					// Server paid amount plus the remote draft sum. For example, a total of
					// 1,000,000 with 200,000 paid and 300,000 in drafts shows 500,000 paid and
					// 500,000 remaining.
					double terbayar=rs.getDouble(5)+ambildatadraftpembayaran(""+rs.getString(2));
					double sisabayar=rs.getDouble(4)-terbayar;
					// Taken from the local draft table and stored unformatted, so it shows as
					// "0.0" when no draft exists.
					double outstanding=ambildataoutstanding(""+rs.getString(2));
					drRow.set(1, ""+rs.getString(2));
					drRow.set(2, ""+rs.getString(3));
					drRow.set(3, ""+ (new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4))));
					drRow.set(4,""+(new DecimalFormat("###,###,###,###,###").format(terbayar)));
					drRow.set(5, ""+(new DecimalFormat("###,###,###,###,###").format(sisabayar)));
					drRow.set(6, ""+outstanding);
					drRow.set(7, ""+(new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8))));
					drRow.set(8, ""+rs.getString(9));
					baris.add(drRow);
					stat = true;

				}

				rs.close();
				stmt.close();
				for (DataTable.DataRow r : baris) {
					dtDataSource.add(r);
				}

				dg.refresh();

			}

			catch (Exception e) {

				Log.w("Error connection", "" + e.getMessage());

				Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[] { String.valueOf(kode_pelangganaktif) });
				if (cur != null) {
					while (cur.moveToNext()) {

						drRow = dtDataSource.newRow();
						
						double outstanding=ambildataoutstanding(""+cur.getString(1));
						// Locally, the paid amount is the stored paid value in column 4 plus the
						// outstanding draft amount, and the remaining amount is the invoice value
						// in column 3 minus that sum.
						double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+outstanding;
						double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())-terbayar;

						drRow.set(1, ""+cur.getString(1));
						drRow.set(2, ""+cur.getString(2));
						drRow.set(3, ""+ (new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))));
						drRow.set(4,""+(new DecimalFormat("###,###,###,###,###").format(terbayar)));
						drRow.set(5, ""+(new DecimalFormat("###,###,###,###,###").format(sisabayar)));
						drRow.set(6, ""+outstanding);
						drRow.set(7, ""+(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))));
						drRow.set(8, ""+cur.getString(8));
						dtDataSource.add(drRow);
						stat = true;
					}
					cur.close();
				}

			}

		} else {

			// The offline path fills the table the same way as the fallback above.
			Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[] { String.valueOf(kode_pelangganaktif) });
			if (cur != null) {
				while (cur.moveToNext()) {

					drRow = dtDataSource.newRow();
					
					double outstanding=ambildataoutstanding(""+cur.getString(1));
					double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+outstanding;
					double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())-terbayar;

					drRow.set(1, ""+cur.getString(1));
					drRow.set(2, ""+cur.getString(2));
					drRow.set(3, ""+ (new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))));
					drRow.set(4,""+(new DecimalFormat("###,###,###,###,###").format(terbayar)));
					drRow.set(5, ""+(new DecimalFormat("###,###,###,###,###").format(sisabayar)));
					drRow.set(6, ""+outstanding);
					drRow.set(7, ""+(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))));
					drRow.set(8, ""+cur.getString(8));
					dtDataSource.add(drRow);
					stat = true;
				}
				cur.close();
			}

		}

		// True when at least one row was added by whichever path ran.
		return stat;

	}
	
	/**
	 * Returns the outstanding value of the last matching local draft row, or 0.0 when there is
	 * none. Commas and "Rp" are removed before parsing.
	 */
	private double ambildataoutstanding(String faktur) {
		double out=0.0;
		Cursor cur = datasource.mDb.rawQuery("select outstanding from tb_draft_pembayaran where faktur=?", new String[] { String.valueOf(faktur) });
		if (cur != null) {
			while (cur.moveToNext()) {
				out=Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				
			}
		}
		
		if (cur != null) {
			cur.close();
		}
		return out;
		
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It does not check whether the
	 * database server can be reached.
	 */
	public boolean CekKoneksiInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
	
	// membuat dialog informasi sesuai id
	protected Dialog onCreateDialog(int id) {
		// Called once per id by showDialog; the result is cached and reused afterwards. An unknown
		// id yields null.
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
			break;
		}
		return dialog;
	}

	private Dialog createDialogSukses() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Draft pembayaran telah disimpan");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// tutup menu
				finish();
			}
		});

		return alert.create();
	}

	/**
	 * OK only dismisses the dialog, so the user stays on the screen with the data still entered.
	 */
	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Gagal menyimpan, Anda belum melakukan perubahan data");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

		return alert.create();
	}

	private Dialog createDialogExit() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Apakah anda ingin keluar dari menu pembayaran?");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// tutup menu
				finish();
			}
		});

		alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});

		return alert.create();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the screen closes only when the user answers Ya
		// in the exit dialog.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// konfirmasi keluar saat tombol kembali ditekan
			 showDialog(DIALOG_EXIT);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
