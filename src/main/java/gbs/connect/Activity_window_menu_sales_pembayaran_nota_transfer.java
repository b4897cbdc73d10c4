/*
 * Records a bank-transfer payment draft against a customer's unpaid invoices for one collection
 * note. onCreate loads the connection settings from local storage, reads the salesperson, note,
 * customer and company from the launching Intent, builds the draft note code, and loads the bank
 * list from local storage. The second "next" button checks the transfer amount, fills the invoice
 * grid from the remote database or, failing that, from the local tb_daftar_piutang copy, and moves
 * to the grid view. Saving walks the grid rows that have a nonzero payment and writes draft,
 * accumulation and detail rows in one SQLite transaction. On success it bumps the draft counter
 * and starts a background sync when a network is up.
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
import java.util.Date;

public class Activity_window_menu_sales_pembayaran_nota_transfer extends Activity {

	/**
	 * Tracks which view is showing so the back key knows what to do: 0 at start, 1 after the first
	 * next button, 2 once the invoice grid is shown.
	 */
	private int posisi_window=0;

	private Button btn_lanjut1,btn_lanjut2,btn_simpan;
	private AutoCompleteTextView textinput_tunai;

	ViewSwitcher switcher,switcher2;
	private database_TOTAL datasource;
	/**
	 * Static, so the grid rows outlive this instance and are shared by every instance of this
	 * screen. Column index 7 holds the amount to pay for the invoice, and saving reads it back
	 * from there.
	 */
	public static DataTable dtDataSource;
	public static DataGrid dg;
	private String kode_sales,nama_sales,gudang_sales,kodenota,kode_pelangganaktif,perusahaan_aktif;
	public static EditText edit_alokasi, edit_totalpembayaran;
	/**
	 * alokasi is the transfer amount accepted by the second next button. The deposit dialog may
	 * lower it or set it to zero before it is stored with each draft row. Being static, it keeps
	 * its value across instances.
	 */
	public static double alokasi,totalpembayaran;
	private EditText edit_no_rekening ;
	private AutoCompleteTextView edit_kode_bank;
	Button btn_daftar_kodebank;
	/**
	 * Filled by ambil_db_dan_tampilkan. s_nama is put between brackets as the database name in
	 * every remote query, so it must be loaded before any of them run.
	 */
	String s_alamatip,s_nama,s_instance,s_port,s_username,s_password;
    /**
     * Parallel arrays: noBank[i] and namaBank[i] describe the same bank. Both are sized from a
     * count query before being filled.
     */
    String[] noBank,namaBank;
	/**
	 * Kept as a field so the item click inside the bank picker can dismiss the dialog that holds
	 * it.
	 */
	AlertDialog alert;

	DataTable.DataRow drRow;
	String str_alokasi ="";

	private static final int DIALOG_EXIT =0;
	private static final int DIALOG_OK =1 ;
	private static final int DIALOG_GAGAL =2 ;

	private Context context = this;
	/**
	 * Which deposit option is selected in tampil_sisa_deposit: 0 keep the amount, 1 subtract a
	 * change amount, 2 set it to zero.
	 */
	int posisi_radio=0 ;
	boolean berhasil = false;

	private int day;
	private int month;
	private int year;

	/**
	 * The order of steps matters here. Settings are read before any remote query needs s_nama, and
	 * the Intent extras are read before generate_kodenota_DraftPiutang splits kodenota and uses
	 * kode_sales.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Any uncaught exception on any thread from here on goes to ExceptionHandler for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new  ExceptionHandler(this));
		setContentView( R.layout.input_pelanggan_pembayaran_nota_transfer);

		btn_lanjut1=(Button)findViewById(R.id.btn_lanjut_voucher);
		btn_lanjut2=(Button)findViewById(R.id.Button01_search);
		btn_simpan=(Button)findViewById(R.id.button1_kanan);
		switcher =(ViewSwitcher)findViewById(R.id.switcher);
		switcher2 =(ViewSwitcher)findViewById(R.id.ViewSwitcher01);
		btn_daftar_kodebank =(Button)findViewById(R.id.btn_daftar_kodebank);
		edit_kode_bank =(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		edit_no_rekening =(EditText) findViewById(R.id.edit_username);

		edit_alokasi=(EditText) findViewById(R.id.edit_alokasi);
		edit_totalpembayaran=(EditText) findViewById(R.id.edit_totalpembayaran);
		textinput_tunai =(AutoCompleteTextView)findViewById(R.id.autocompletetext_nominal);

		// Both summary fields start at "0" so they show a number before any amount is entered.
		edit_alokasi.setText("0");
		edit_totalpembayaran.setText("0");

		datasource= new database_TOTAL(this);
		// The database is opened here and again in onResume. onDestroy closes it.
		datasource.open();
		ambil_db_dan_tampilkan();
		//untuk membuka komunikasi activity
		Intent activi_komunikasi=getIntent();
		// getExtras is dereferenced right away, so this screen must be started with an Intent that
		// carries these extras.
		Bundle myBundle= activi_komunikasi.getExtras();
		kode_sales=myBundle.getString("kode_sales");
		nama_sales=myBundle.getString("nama_sales");
		gudang_sales=myBundle.getString("gudang_sales");
		kodenota=myBundle.getString("kode_nota");
		kode_pelangganaktif=myBundle.getString("kode_pelanggan_aktif");
		perusahaan_aktif =myBundle.getString("kode_perusahaan_aktif");

		//chamber of grid
		dtDataSource = new DataTable();
		// Nine columns, matched by name to the nine column styles below. Code that fills rows sets
		// indexes 1 to 8 and leaves index 0 (Pembayaran) empty.
		dtDataSource.addAllColumns(new String[]{"column_1", "column_2", "column_3", "column_4","column_5"
				, "column_6", "column_7", "column_8","column_9"});

		// The draft note code is fixed once per screen opening. Every row saved from this screen
		// shares it until the counter is bumped and the screen is opened again.
		MemoriSementara.kodenota_DP_aktif=generate_kodenota_DraftPiutang();

		dg = (DataGrid) findViewById(R.id.dataGrid1);
		// The argument is passed as is to the DataGrid library. Its meaning is not shown here.
		dg.set_pengaturan_tampilan(2);
		dg.addColumnStyles(new DataGrid.ColumnStyle[]{new DataGrid.ColumnStyle("Pembayaran", "column_1", 250),
				new DataGrid.ColumnStyle("Faktur", "column_2", 350),
				new DataGrid.ColumnStyle("Tanggal Faktur", "column_3", 200),
				new DataGrid.ColumnStyle("Nilai Faktur", "column_4", 200),
				new DataGrid.ColumnStyle("Terbayar", "column_5", 250)
				, new DataGrid.ColumnStyle("Sisa Bayar", "column_6", 250),
				new DataGrid.ColumnStyle("Outstanding", "column_7", 200)
				, new DataGrid.ColumnStyle("Bayar", "column_8", 250),
				new DataGrid.ColumnStyle("Potongan", "column_9", 100)});

		dg.setDataSource(dtDataSource);
		dg.refresh();
		// The bank picker uses only the local tb_bank table. The remote ambildatabank is never
		// called from this screen.
		ambildatabank_offline();


		// The first next button only slides the first switcher forward. No input is checked at
		// this step.
		btn_lanjut1.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(final View arg0) {
						AnimationUtils navu =new AnimationUtils();
						switcher.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), true));
						switcher.showNext();
						posisi_window=1;
					}
				});

		btn_lanjut2.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(final View arg0) {
						try {
							// An empty field counts as 0 so the checks below can run. Non-numeric
							// text throws here and lands in the catch, which shows the "must be a
							// decimal number" toast.
							double dan=textinput_tunai.getText().toString().equals("") ? 0 : Double.parseDouble(textinput_tunai.getText().toString());
							if(textinput_tunai.getText().toString().equals(""))
							{
								Toast toast0;
								toast0 =Toast.makeText(Activity_window_menu_sales_pembayaran_nota_transfer.this, "Nominal tunai harus diisi", Toast.LENGTH_SHORT);
								toast0.show();
							}
							else if (dan < 1000)
							{
								Toast toast0;
								toast0 =Toast.makeText(Activity_window_menu_sales_pembayaran_nota_transfer.this, "Nominal harus lebih besar dari 1000", Toast.LENGTH_SHORT);
								toast0.show();
							}
							else {
								// Appends the invoice rows for this customer and note to
								// dtDataSource. It is called before the amount is stored, so the
								// grid is filled even if a later step fails.
								cek_query1();

								alokasi=Double.parseDouble(textinput_tunai.getText().toString());
								str_alokasi= alokasi+"";
								// The input is reset to "0" after its value is copied into alokasi
								// and str_alokasi.
								textinput_tunai.setText("0");
								// Shown with grouping: 1500000 becomes "1,500,000" in a locale
								// whose grouping separator is a comma.
								edit_alokasi.setText(new DecimalFormat("###,###,###,###,###").format(alokasi));
								// The payment total starts at zero for the grid view that is about
								// to be shown.
								totalpembayaran=0;
								AnimationUtils navu =new AnimationUtils();
								switcher2.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), true));
								switcher2.showNext();
								posisi_window = 2;
							}
						}catch (Exception e)
						{
							Toast toast;
							toast =Toast.makeText(Activity_window_menu_sales_pembayaran_nota_transfer.this, "Input yang dimasukkan harus berupa bilangan desimal", Toast.LENGTH_SHORT);
							toast.show();
						}
					}
				});

		btn_daftar_kodebank.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(final View arg0) {
						// Nothing happens if the bank arrays were never built. A zero-length list
						// still opens an empty picker.
						if(noBank==null||namaBank== null){} else
						{
							CharSequence[] items = new CharSequence[noBank.length];
							for(int i =0; i< noBank.length; i++)
							{
								// Each entry shows the bank name, then "Kode:" and the code on a
								// second line. The picked index maps back to noBank to fill the
								// code field.
								items[i] =namaBank[i]+"\nKode: "+noBank[i];
							}

							AlertDialog.Builder builder = new AlertDialog.Builder(Activity_window_menu_sales_pembayaran_nota_transfer.this);
							builder.setTitle("Pilih Kode Bank");
							builder.setItems(items, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int item) {
									edit_kode_bank.setText(noBank[item]);
									alert.dismiss();
								}
							});
							alert = builder.create();
							alert.show();
						}}
				});

		btn_simpan.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(final View arg0) {
						// A positive amount first goes through the deposit dialog, which may
						// change alokasi. A zero amount goes straight to the save confirmation.
						if(alokasi>0)
						{
							tampil_sisa_deposit();
						}
						else {

							new AlertDialog.Builder(context)
									.setTitle("Simpan")
									.setMessage("Apakah Anda ingin menyimpan data tersebut?")
									.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
											String tanggal = sdf.format(new Date());
											int ada =0;
											// All inserts and updates for every row share one
											// transaction. If any step throws,
											// setTransactionSuccessful is skipped, endTransaction
											// rolls everything back, and ada is forced to 0.
											datasource.mDb.beginTransaction();
											try {
												for(int i = 0;i<dtDataSource.getRowSize();i++) {
													// The Bayar text is stripped of the locale grouping
													// separator, commas and "Rp" before parsing. For
													// example, "Rp 250,000" becomes 250000. Rows whose
													// value parses to 0 are skipped, and a value that
													// does not parse aborts the whole save.
													if(Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim())!=0) {
														String faktur = dtDataSource.getRow(i).get(1);
														double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
														// Writes the draft row with payment type "TRANSFER",
														// the bank code, the account number and the current
														// alokasi as the last argument.
														datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,Activity_login_awal.kode_gudang_sales
																, kode_pelangganaktif,perusahaan_aktif
																, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4)
																, dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6)
																,dtDataSource.getRow(i).get(8), tanggal, yg_akan_dibayar + "","" + dtDataSource.getRow(i).get(4)
																,"","","","","","","TRANSFER",kodenota,"","","",edit_kode_bank.getText().toString(),edit_no_rekening.getText().toString(),alokasi+"");
														// Reads back the terbayar stored for this faktur in
														// tb_draft_pembayaran, after the insert above has
														// run inside the same transaction. When several rows
														// match, the last one read is used.
														double terbayar = ambil_data_terbayar(faktur);
														// Remaining balance = invoice value (grid column 3,
														// parsed after removing grouping and "Rp") minus
														// terbayar. For example, 500000 - 150000 = 350000.
														double sisabayar = new DecimalFormat("###,###,###,###,###").parse(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll("Rp", "").trim()).doubleValue() - terbayar;
														// Refreshes the accumulated totals for this faktur.
														// The update is bound by parameters, so faktur is
														// never spliced into the SQL text.
														datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
																new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, "" + sisabayar, "" + dtDataSource.getRow(i).get(6), "" + faktur});
														Date today = Calendar.getInstance().getTime();
														// hh with a means a 12-hour clock with an AM/PM
														// marker, so the detail row keeps the time of day
														// next to the date.
														SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
														String dtime = formatter.format(today);
														datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,Activity_login_awal.kode_gudang_sales
																, kode_pelangganaktif, perusahaan_aktif
																, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4)
																, dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6)
																,dtDataSource.getRow(i).get(8), dtime, yg_akan_dibayar + "","" + dtDataSource.getRow(i).get(4)
																,"",edit_no_rekening.getText().toString(),"","","","","TRANSFER",kodenota);

														// Counts the rows saved. If nothing was counted, the
														// save is reported as failed even when no error
														// happened.
														ada++;
													}
												}
												datasource.mDb.setTransactionSuccessful();
											}catch (Exception e) {
												e.printStackTrace();
												ada = 0;
											} finally {
												datasource.mDb.endTransaction();
											}
											// The counter is bumped only after a committed save
											// with at least one row, so a failed save does not use
											// up a note number.
											if(ada>0) {
												showDialog(DIALOG_OK);
												MemoriSementara.increment_DP++;
												// Persists the new counter value so a later screen
												// builds the next code from it.
												update_incremental_pembayaran(MemoriSementara.increment_DP);

												if(CekKoneksiInternet())
												{
															// The sync runs on its own thread so the UI thread
															// does not block on the network. Its errors are
															// swallowed, and the draft stays saved locally
															// either way.
															Thread t1=new Thread(new Runnable()
															{
																@Override
																public void run() {
																	try {
																		Activity_login_awal.sinkronisasiku.mulai_sinkron_pembayaran();
																	} catch (Exception e) {


																	}
																}
															});
															t1.start();

												}
											}
											else
												showDialog(DIALOG_GAGAL);

										}})
									.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
										}
									})
									.setIcon(android.R.drawable.ic_dialog_alert)
									.show();
						}
					}
				});
	}

	/**
	 * Opens the deposit dialog for a positive alokasi. The user can keep it, subtract a change
	 * amount, or zero it, and then confirm the save. The save path matches the zero-amount path in
	 * onCreate, except that it syncs through mulai_sinkron.
	 */
	public void tampil_sisa_deposit(){

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptView = layoutInflater.inflate(R.layout.dialog_input_sisa_deposit, null);
		final AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptView);

		final RadioGroup rg = (RadioGroup) promptView.findViewById(R.id.radioGroup_deposit);
		final EditText edit_kembalian = (EditText) promptView.findViewById(R.id.editText_kembalian);
		final TextView text_sisa =(TextView)promptView.findViewById(R.id.textView_total_tunai);
		final TextView txt =(TextView)promptView.findViewById(R.id.text_kodebarang);

		// Shows the current amount, for example "Rp 1,500,000", so the user sees what is about to
		// be kept or reduced.
		text_sisa.setText("Rp "+ new DecimalFormat("###,###,###,###,###").format(alokasi));
		// Each opening starts on the "keep" option with the change field disabled, matching the
		// initial radio state.
		posisi_radio=0;

		edit_kembalian.setEnabled(false);
		txt.setEnabled(false);

		// Listen to radio selection
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton rb = (RadioButton) findViewById(checkedId);

				// Only option 1 enables the change field. The other two disable it again, so
				// switching back ignores any text typed there.
				switch (checkedId) {

					case R.id.radio0:
						posisi_radio=0;
						edit_kembalian.setEnabled(false);
						txt.setEnabled(false);
						break;
					case R.id.radio1:
						posisi_radio=1;
						edit_kembalian.setEnabled(true);
						edit_kembalian.setSelectAllOnFocus(true);
						txt.setEnabled(true);
						break;
					case R.id.radio2:
						posisi_radio=2;
						edit_kembalian.setEnabled(false);
						txt.setEnabled(false);
						break;
				}
			}
		});

		dialog_aproval.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id)
							{
								berhasil=false;
								// Saved so that answering "no" on the confirmation can undo the
								// change made below.
								final double alokasi_awal = alokasi;
								//check set sisa
								if(posisi_radio==0)
								{
									berhasil=true;
								}
								else if(posisi_radio==1)
								{
									try {
										// Option 1 subtracts a whole-number change amount. For
										// example, 1500000 - 200000 leaves alokasi at 1300000.
										// Text that is not an integer throws, so berhasil stays
										// false, the dialog is reopened and a toast explains the
										// error.
										alokasi = alokasi - Integer.parseInt(edit_kembalian.getText().toString());
										berhasil=true;
									} catch (Exception ee) {
										tampil_sisa_deposit();
										Toast toast;
										toast = Toast.makeText(context, "Nominal yang Anda masukkan salah!", Toast.LENGTH_SHORT);
										toast.show();
									}
								}
								else
								{
									// Option 2 stores the draft with a zero amount.
									alokasi=0;
									berhasil=true;
								}

								// The confirmation appears only when an option was applied
								// successfully.
								if(berhasil) {
									new AlertDialog.Builder(context)
											.setTitle("Simpan")
											.setMessage("Apakah Anda ingin menyimpan data tersebut?")
											.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
													String tanggal = sdf.format(new Date());
													int ada = 0;
													// Same transaction rules as the direct save: any
													// exception rolls back all rows and reports failure.
													datasource.mDb.beginTransaction();
													try {
														for (int i = 0; i < dtDataSource.getRowSize(); i++) {
															if (Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) != 0) {
																String faktur = dtDataSource.getRow(i).get(1);
																double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
																datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,Activity_login_awal.kode_gudang_sales
																		, kode_pelangganaktif, perusahaan_aktif
																		, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4)
																		, dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6)
																		, dtDataSource.getRow(i).get(8), tanggal, yg_akan_dibayar + "", "" + dtDataSource.getRow(i).get(4)
																		, "", "", "", "", "", "", "TRANSFER", kodenota, "", "", "", edit_kode_bank.getText().toString(), edit_no_rekening.getText().toString(), alokasi + "");
																double terbayar = ambil_data_terbayar(faktur);
																double sisabayar = new DecimalFormat("###,###,###,###,###").parse(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll("Rp", "").trim()).doubleValue() - terbayar;
																datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
																		new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, "" + sisabayar, "" + dtDataSource.getRow(i).get(6), "" + faktur});
																Date today = Calendar.getInstance().getTime();
																SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
																String dtime = formatter.format(today);
																datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales,Activity_login_awal.kode_gudang_sales
																		, kode_pelangganaktif, perusahaan_aktif
																		, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3), dtDataSource.getRow(i).get(4)
																		, dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6)
																		, dtDataSource.getRow(i).get(8), dtime, yg_akan_dibayar + "", "" + dtDataSource.getRow(i).get(4)
																		, "", edit_no_rekening.getText().toString(), "", "", "", "", "TRANSFER", kodenota);

																ada++;
															}
														}
														datasource.mDb.setTransactionSuccessful();
													} catch (Exception e) {
														e.printStackTrace();
														ada = 0;
													} finally {
														datasource.mDb.endTransaction();
													}
													if (ada > 0) {
														showDialog(DIALOG_OK);
														MemoriSementara.increment_DP++;
														update_incremental_pembayaran(MemoriSementara.increment_DP);

														if(CekKoneksiInternet())
														{
															Thread t1=new Thread(new Runnable()
															{
																@Override
																public void run() {
																	try {
																		// This path calls mulai_sinkron, while the
																		// zero-amount save calls mulai_sinkron_pembayaran.
																		Activity_login_awal.sinkronisasiku.mulai_sinkron();
																	} catch (Exception e) {


																	}
																}
															});
															t1.start();

														}
													} else
														showDialog(DIALOG_GAGAL);

												}
											})
											.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													// Restores the amount from before the option was
													// applied, so reopening the dialog starts from the
													// original value.
													alokasi = alokasi_awal;
												}
											})
											.setIcon(android.R.drawable.ic_dialog_alert)
											.show();
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id)
							{
								// Cancel leaves alokasi unchanged because no option has been
								// applied yet.
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();
	}

	/**
	 * Saves the draft counter and the time of the change in tb_setting. The statement has no WHERE
	 * clause, so every row in that table is updated.
	 */
	public void update_incremental_pembayaran(int inc)
	{
		//save  db
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal = formatter.format(today);
		//edit
		datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='"+inc+"', tgl_inc='"+tanggal+"' ");
	}

	/**
	 * Builds the draft note code as kode_sales/DP/yyMM/ followed by one letter per digit of the
	 * day and the counter padded to five digits. The counter comes from
	 * MemoriSementara.increment_DP. kodenota must not be null, because it is split first.
	 */
	public String generate_kodenota_DraftPiutang()
	{

		String[] bagian=kodenota.split("/");
		String CABANG  = kode_sales ;
		String SATUAN  = "DP" ;
		//ambil tahun bulan
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		String blntahun = formatter.format(today);

		//format tanggal sesuai ketentuan

		String tanggal="";
		SimpleDateFormat formatter1 = new SimpleDateFormat("dd");
		String tglx = formatter1.format(today);
		char[] karakter = tglx.toCharArray();
		tglx="";
		// Puts a "#" after each digit of the two-digit day so the split below yields one digit per
		// element. For example, "07" becomes "0#7#" and then ["0","7"].
		for(int i = 0; i<karakter.length; i++) {
			tglx=tglx+karakter[i]+"#";

		}
		System.out.println(tglx);
		String pemisah = "#";
		String[] potonganTanggal = tglx.split(pemisah);

		// Maps each day digit to a letter, with 0 mapped to X and 1 to 9 mapped to A through I.
		// For example, day 07 gives "XG" and day 15 gives "AE".
		for(int i = 0; i < potonganTanggal.length ;i++) {
			int tgl = Integer.parseInt(potonganTanggal[i].toString());
			switch(tgl) {
				case 0 : tanggal=tanggal+"X";break;
				case 1 : tanggal=tanggal+"A";break;
				case 2 : tanggal=tanggal+"B";break;
				case 3 : tanggal=tanggal+"C";break;
				case 4 : tanggal=tanggal+"D";break;
				case 5 : tanggal=tanggal+"E";break;
				case 6 : tanggal=tanggal+"F";break;
				case 7 : tanggal=tanggal+"G";break;
				case 8 : tanggal=tanggal+"H";break;
				case 9 : tanggal=tanggal+"I";break;
			}

		}

		// pad the counter with leading zeros
		String formattedNumber = String.format("%05d",MemoriSementara.increment_DP);
		String gabung =CABANG+"/"+SATUAN+"/"+blntahun+"/"+tanggal+formattedNumber;
		return gabung;
	}

	/**
	 * Returns true when tb_draft_pembayaran has at least one row for the given faktur, and false
	 * when it has none.
	 */
	public boolean cek_ada_faktur(String faktur) {
		boolean stat = false;
		Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});

		if (cur != null) {
			while (cur.moveToNext()) {
				stat = true;
			}
		}
		return stat;
	}

	/**
	 * Returns the terbayar of the last matching draft row, or 0 when the faktur has no draft.
	 * Commas and "Rp" are removed before parsing, and text that still does not parse throws to the
	 * caller.
	 */
	public double ambil_data_terbayar(String faktur) {
		double data =0;
		Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});

		if (cur != null) {
			while (cur.moveToNext()) {
				data = Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
			}
			cur.close();
		}
		return data;
	}

	/**
	 * Returns true if any network interface reports CONNECTED. This only reflects the link state
	 * and does not prove the remote server can be reached.
	 */
	public boolean CekKoneksiInternet()
	{
		boolean HasConnect = false;

		//Using ConnectivityManager to check for Network Connection
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

			if (info != null) {
				//check whether any network is in a connected state
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						HasConnect = true;
					}
				}
			}
		}
		return HasConnect;
	}
	/**
	 * Pads a number to at least two digits: 7 becomes "07", and 12 stays "12".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Appends invoice rows to dtDataSource and returns true if it added any. When a network is up,
	 * it queries the remote database. If that query throws before adding a row, it falls back to
	 * tb_daftar_piutang. With no network, it reads tb_daftar_piutang directly. Existing grid rows
	 * are never cleared here.
	 */
	public boolean cek_query1() {

		boolean stat = false;


		// The batch first gathers the customer codes whose billto is the given customer, then
		// takes one collection note whose noperjalanan matches. It lists that note's non-voucher,
		// non-cancelled invoices that still have a balance, oldest first, with Pilih, Outstanding,
		// Bayar and Potongan returned as zero placeholders.
		String query = "if (select object_id('tempdb..#cust ')) is not null drop table #cust" +
				"  select kode into #cust from [" + s_nama + "].[dbo].[Pelanggan] where billto= ?" +
				"   if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan " +
				" select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan=? "+
				" select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar " +
				",mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan from [" + s_nama + "].[dbo].[DetailPenagihan] d," +
				"[" + s_nama + "].[dbo].[MasterPenagihan] m,[" + s_nama + "].[dbo].[MasterJual] mj , #cust t,#kodenota_penagihan kp " +
				" where m.kodenota=d.kodenota   and d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0  " +
				"and m.kodenota= kp.kodenota and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota";

		if(CekKoneksiInternet()){
		PreparedStatement stmt = null;
		try {
			stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			// The remote query is given 5 seconds. A timeout throws into the catch below, which
			// falls back to local data.
			stmt.setQueryTimeout(5);
			// The first parameter fills billto with the customer code. The second fills
			// noperjalanan with the note code from the Intent.
			stmt.setString(1, kode_pelangganaktif);
			stmt.setString(2, kodenota);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				drRow = dtDataSource.newRow();

				// Paid so far = amount paid on the server plus the sum of that invoice's
				// server-side draft amounts. For example, 100000 + 50000 = 150000, and with a
				// total of 500000 the remaining balance is 350000.
				double terbayar = rs.getDouble(5) + ambildatadraftpembayaran("" + rs.getString(2));
				double sisabayar = rs.getDouble(4) - terbayar;

				// Outstanding comes from the local draft table and is stored unformatted, unlike
				// the money columns around it.
				double outstanding = ambildataoutstanding("" + rs.getString(2));

				drRow.set(1, "" + rs.getString(2));
				drRow.set(2, "" + rs.getString(3));
				drRow.set(3, "" + new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4)));
				drRow.set(4, "" + new DecimalFormat("###,###,###,###,###").format(terbayar));
				drRow.set(5, "" + new DecimalFormat("###,###,###,###,###").format(sisabayar));
				drRow.set(6, "" + outstanding);
				// Column 8 of the result is the Bayar placeholder, so each row starts with a
				// payment of 0.
				drRow.set(7, "" + new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8)));
				drRow.set(8, "" + rs.getString(9));
				dtDataSource.add(drRow);
				stat = true;

			}
			dg.refresh();


		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());

			// The fallback runs only if the exception hit before any remote row was added. This
			// keeps the grid from mixing partial remote rows with local rows.
			Cursor cur = stat ? null : datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{String.valueOf(kode_pelangganaktif)});

			if (cur != null) {
				while (cur.moveToNext()) {
					drRow = dtDataSource.newRow();

					double outstanding = ambildataoutstanding("" + cur.getString(1));
					// Offline, paid so far = the stored paid amount plus the local outstanding
					// draft amount. For example, with a paid amount of 100000, an outstanding
					// amount of 50000 and a value of 500000, the remaining balance is 350000.
					double terbayar = Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+ outstanding;
					double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;

					drRow.set(1, "" + cur.getString(1));
					drRow.set(2, "" + cur.getString(2));
					drRow.set(3, "" + new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					drRow.set(4, "" + new DecimalFormat("###,###,###,###,###").format(terbayar));
					drRow.set(5, "" + new DecimalFormat("###,###,###,###,###").format(sisabayar));
					drRow.set(6, "" + outstanding);
					drRow.set(7, "" + new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					drRow.set(8, "" + cur.getString(8));

					dtDataSource.add(drRow);

					stat= true;
				}
				cur.close();
			}
		} finally {
			// The statement is closed whether the query worked or not, and any close error is
			// ignored.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}
	}
	else
		{
			// Same row building as the fallback above, used when no network is up at all.
			Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{String.valueOf(kode_pelangganaktif)});

			if (cur != null) {
				while (cur.moveToNext()) {
					drRow = dtDataSource.newRow();

					double outstanding = ambildataoutstanding("" + cur.getString(1));
					double terbayar = Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+ outstanding;
					double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;

					drRow.set(1,""+cur.getString(1));
					drRow.set(2,""+cur.getString(2));
					drRow.set(3, "" + new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					drRow.set(4, "" + new DecimalFormat("###,###,###,###,###").format(terbayar));
					drRow.set(5, "" + new DecimalFormat("###,###,###,###,###").format(sisabayar));
					drRow.set(6, "" + outstanding);
					drRow.set(7, "" + new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					drRow.set(8, "" + cur.getString(8));

					dtDataSource.add(drRow);

					stat = true;
				}
				cur.close();
			}
		}

		return stat;
	}

	/**
	 * Builds the bank list from the remote chart of accounts for the sales branch. A count query
	 * sizes the arrays and a second query fills them in order. If the count fails, the arrays end
	 * up empty.
	 */
	private void ambildatabank() {

		String[] bagian = kode_sales.split("/");
		// The branch is the first two "/"-separated parts of kode_sales. For example, "A/B/C"
		// gives "A/B". A code with fewer than two parts throws here, outside any try.
		String cabang = bagian[0] + "/" + bagian[1];
		int jumlah = 0;
		try {

			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select count(*) from [" + s_nama + "].dbo.MasterPerkiraan mp, [" + s_nama + "].dbo.Kategori k where Nomor like k.Bank+'%' and k.Cabang=?");
			stmt.setQueryTimeout(50);
			stmt.setString(1, cabang);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				jumlah = Integer.parseInt(rs.getString(1)) ;
				Log.i("","juml:"+jumlah);
			}


		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
		}
		noBank = new String[jumlah];
		namaBank= new String[jumlah];

		try {

			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select mp.nomor, mp.Keterangan from [" + s_nama + "].dbo.MasterPerkiraan mp, [" + s_nama + "].dbo.Kategori k where Nomor like k.Bank+'%' and k.Cabang=?");
			stmt.setQueryTimeout(50);
			stmt.setString(1, cabang);
			ResultSet rs = stmt.executeQuery();

			int i = 0 ;
			while (rs.next()) {

				noBank[i] =""+ rs.getString(1);
				namaBank[i] = ""+rs.getString(2);
				i++;
			}


		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Builds the bank picker arrays from the local tb_bank table. It counts the rows first to size
	 * both arrays, then fills them in table order.
	 */
	private void ambildatabank_offline() {
		int jumlah = 0;
		Cursor cur = datasource.mDb.rawQuery("select count(*) from tb_bank", null);

		if (cur != null) {
			while (cur.moveToNext()) {
				jumlah = Integer.parseInt(cur.getString(0));
				Log.i("","juml:"+jumlah);
			}
			cur.close();
		}
		noBank = new String[jumlah];
		namaBank= new String[jumlah];
		cur = datasource.mDb.rawQuery("select kode_bank,nama_bank from tb_bank", null);

		if (cur != null) {
			int i = 0 ;
			while (cur.moveToNext()) {

				noBank[i] =""+ cur.getString(0);
				namaBank[i] = ""+cur.getString(1);
				i++;
			}
			cur.close();
		}
	}


	/**
	 * Sums every jml recorded for the faktur in the remote detaildraftpiutang. It returns 0 when
	 * there are none, or the partial sum reached if the query fails partway.
	 */
	private double ambildatadraftpembayaran(String faktur) {
		double terbayar = 0;

		try {

			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select jml from [" + s_nama + "].dbo.detaildraftpiutang " +
					"where Faktur=?");
			stmt.setQueryTimeout(50);
			stmt.setString(1, faktur);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				terbayar = terbayar + rs.getDouble(1);
			}

		} catch (Exception e) {

			Log.w("Error connection", "" + e.getMessage());
		}

		return terbayar;
	}

	/**
	 * Returns the outstanding value of the last local draft row for the faktur, or 0 when there is
	 * none.
	 */
	private double ambildataoutstanding(String faktur) {
		double out= 0;

		Cursor cur = datasource.mDb.rawQuery("select outstanding from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});

		if (cur != null) {
			while (cur.moveToNext()) {
				out = Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) ;
			}
			cur.close();
		}
		return out;
	}
	/**
	 * Reads the connection settings from the local settings table. When the table has several
	 * rows, the last one read wins. When it has none, the fields stay null and later remote
	 * queries use "null" as the database name.
	 */
	private void ambil_db_dan_tampilkan(){

		Cursor cursor=datasource.getAll_TabelSetting();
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
		}
	}


	/**
	 * Reopens the local database each time the screen comes back to the foreground, since saving
	 * and queries use datasource.mDb directly.
	 */
	protected void onResume(){
		datasource.open();
		super.onResume();
	}
	protected void onPause(){
		super.onPause();
	}
	protected void onDestroy(){
		datasource.close();
		super.onDestroy();
	}

	/**
	 * Maps the DIALOG_* ids to their builders. Any other id gets null, so showDialog with an
	 * unknown id shows nothing.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case 0:
				dialog = createDialogExit();
				break;
			case 1:
				dialog = createDialogSukses();
				break;
			case 2:
				dialog= createDialogGagal();
				break;

			default:
				dialog = null;
		}
		return dialog;
	}
	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Shown when the commit did not save any row, whether because every Bayar was zero or
		// because an error rolled the transaction back.
		alert.setMessage("Gagal menyimpan, Anda belum melakukan perubahan data");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
			}	});
		return alert.create();
	}
	private Dialog createDialogSukses() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Draft pembayaran telah disimpan");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
			// After a successful save, OK closes this screen. Any later payment starts a fresh
			// screen with a new note code.
			finish();

			}	});
		return alert.create();
	}
	private Dialog createDialogExit() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Apakah anda ingin keluar dari menu pembayaran?");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();

			}	});
		alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return alert.create();
	}
	/**
	 * The back key walks the views backward. From the first-step view it slides back to the start,
	 * and from the start or the invoice grid it asks before leaving. Other keys go to the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:

				if(posisi_window==1){

					AnimationUtils navu =new AnimationUtils();
					switcher.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), true));
					// Slides back to the amount view without clearing what was entered.
					switcher.showPrevious();
					posisi_window=0;
				}
				else if (posisi_window==2){
					showDialog(DIALOG_EXIT);
				}
				else if (posisi_window==0){
					showDialog(DIALOG_EXIT);
				}

				break;


			default:
				handled= super.onKeyDown(keyCode, event);

		}
		return handled;
	}


	/**
	 * Builds an insert into tb_draft_pembayaran by joining the arguments straight into the SQL
	 * text, without quotes or binding. Any SQL error is caught and printed, so callers get no sign
	 * of failure.
	 */
	public void insert_penyimpananData(String kodenota,String kode_sales,String nama_sales
			, String gudang_sales, String pelanggan,String perusahaan_aktif, String faktur, String tanggal_faktur, String nilai_faktur
			, String terbayar, String sisa_bayar, String outstanding, String potongan, String tangal_pembayaran
			, String alokasi, String total_bayar,String no_bank,String no_cek_bank, String tgl_jatuh_tempo_bank
			, String no_voucher, String nilai_voucher, String tgl_voucher, String jenis_pembayaran ){
		try {
			datasource.mDb.execSQL("insert into tb_draft_pembayaran (kodenota,kode_sales,nama_sales,gudang_sales,pelanggan,perusahaan_aktif,faktur,tanggal_faktur," +
					"nilai_faktur,terbayar,sisa_bayar,outstanding,potongan,tanggal_pembayaran,alokasi,total_bayar,no_bank,no_cek_bank,tgl_jatuh_tempo_bank,no_voucher,tgl_voucher,jenis_pembayaran) values " +
					"("+kodenota+","+kode_sales+","+nama_sales+","+gudang_sales+","+pelanggan+","+perusahaan_aktif+","+faktur+","+tanggal_faktur
					+","+nilai_faktur+","+terbayar+","+sisa_bayar+","+outstanding+","+potongan+","+tangal_pembayaran
					+","+alokasi+","+total_bayar +","+ no_bank +","+no_cek_bank +","+tgl_jatuh_tempo_bank +","+no_voucher+","+ nilai_voucher +","+ tgl_voucher +","+ jenis_pembayaran +",)");

		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
