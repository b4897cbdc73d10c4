/*
 * Records a payment with payment type "CEK/BG" against one customer's open invoices and saves it
 * as a local draft. onCreate reads the sales, customer and kodenota context from the intent extras
 * and builds the draft code. It then wires three buttons that lead the user through two
 * ViewSwitcher steps: enter an amount, load invoice rows into the grid through cek_query1, then
 * save. Invoice rows come from the remote SQL Server connection held by Activity_login_awal when a
 * network is up, or from the local tb_daftar_piutang table otherwise. Saving writes each row that
 * has a non-zero Bayar amount inside one SQLite transaction, then bumps the draft counter in
 * tb_setting and starts a background sync. The static fields alokasi and dtDataSource carry the
 * amount and the grid rows between the button handlers and the dialogs.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Activity_window_menu_pelanggan_pembayaran_nota_cek extends Activity {
	
	/**
	 * Ids passed to showDialog and resolved in onCreateDialog. The Activity builds one Dialog per
	 * id and then reuses it, so each message is fixed once shown.
	 */
	private static final int DIALOG_EXIT=0;
	private static final int DIALOG_OK=1;
private static final int DIALOG_GAGAL=2;
	
	private Button btn_lanjut1; 
	private Button btn_lanjut2;
	private Button btn_simpan;
	ViewSwitcher switcher,switcher2;	
	/**
	 * Tracks which step is showing. It is 0 at the start, 1 after btn_lanjut1 and 2 after the
	 * invoice list has loaded. onKeyDown uses it to decide what Back does.
	 */
	private int posisi_window=0;
	
	/**
	 * Static, so the table and grid outlive this Activity instance. onCreate replaces dtDataSource
	 * with a new empty table each time.
	 */
	public static DataTable dtDataSource;
	DataTable.DataRow drRow;
	public static DataGrid dg;
	String str_alokasi="";
	
	private Context context = this;
	 public static EditText edit_alokasi;
	 
	 public static EditText edit_totalpembayaran;
	  /**
	   * Static. onCreate does not reset alokasi, so it keeps its last value until btn_lanjut2 or
	   * the deposit dialog changes it.
	   */
	  public static double totalpembayaran,alokasi;
	 private AutoCompleteTextView textinput_tunai,edit_bank;

	   /**
	    * Local SQLite helper. Its mDb handle is used directly for raw queries and transactions, so
	    * it must be open before any query runs.
	    */
	   private database_TOTAL datasource;
	   private String   kodenota,
	   					kode_sales,
	   					nama_sales,
	   					gudang_sales,
	   					kode_pelangganaktif,
	   					perusahaan_aktif;
	
/**
 * Filled by ambil_db_dan_tampilkan from the settings table. s_nama is the database name spliced
 * into the remote queries.
 */
String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;


private EditText edit_no_cek,edit_tgl;
private ImageView btn_calender;

/**
 * The choice made in the deposit dialog. 0 keeps alokasi, 1 subtracts the amount typed in
 * edit_kembalian, and 2 sets alokasi to zero. The dialog resets it to 0 each time it opens.
 */
int posisi_radio=0;
private int year, month, day;
/**
 * Set by the deposit dialog's OK handler. True means the choice was valid and the save
 * confirmation should follow.
 */
boolean berhasil=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before any view work, so an uncaught exception in any thread of the process
		// that has no handler of its own goes to ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
				Activity_window_menu_pelanggan_pembayaran_nota_cek.this));
		
		setContentView(R.layout.input_pelanggan_pembayaran_nota_cek);
		btn_lanjut1 = (Button)findViewById(R.id.btn_lanjut_voucher);
		btn_lanjut2 = (Button)findViewById(R.id.Button01_search);
		btn_simpan = (Button)findViewById(R.id.button1_kanan);
		switcher =(ViewSwitcher)this.findViewById(R.id.switcher);
		switcher2 =(ViewSwitcher)this.findViewById(R.id.ViewSwitcher01);
		
		edit_bank=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
		edit_no_cek=(EditText)findViewById(R.id.edit_username);
		edit_tgl=(EditText)findViewById(R.id.edit_password);
		btn_calender =(ImageView)findViewById(R.id.imageView_calender);
		
		edit_alokasi=(EditText)findViewById(R.id.edit_alokasi);
		edit_totalpembayaran=(EditText)findViewById(R.id.edit_totalpembayaran);
		
		textinput_tunai=(AutoCompleteTextView)findViewById(R.id.autocompletetext_nominal);
		
		edit_alokasi.setText("0");
		edit_totalpembayaran.setText("0");
		
        // Must be open before ambil_db_dan_tampilkan, which reads the settings table through it,
        // and before any handler runs a query.
        datasource = new database_TOTAL(this);
        datasource.open();
        
        ambil_db_dan_tampilkan();
		
		// getExtras returns null when the starting Intent had no extras, and then the next line
		// throws. kode_nota must also be present, because generate_kodenota_DraftPiutang splits
		// it.
		Intent activi_komunikasi = getIntent();
				Bundle myBundle = activi_komunikasi.getExtras();
				kode_sales = myBundle.getString("kode_sales");
				nama_sales = myBundle.getString("nama_sales");
				gudang_sales= myBundle.getString("gudang_sales");
				kodenota= myBundle.getString("kode_nota");	
				kode_pelangganaktif= myBundle.getString("kode_pelanggan_aktif");
				perusahaan_aktif= myBundle.getString("kode_perusahaan_aktif");
						
			// Nine columns that match the nine grid styles below. Rows are filled by index, so
			// index 1 is column_2 (Faktur) and index 7 is column_8 (Bayar), the amount the save
			// loop reads; index 0 is never set.
			dtDataSource = new DataTable();
		    dtDataSource.addAllColumns(new String[]{ "column_1", "column_2","column_3", "column_4", "column_5",
		    		"column_6", "column_7","column_8", "column_9" ,});
		  
		    // Built once per screen from MemoriSementara.increment_DP as it stands now. The save
		    // paths increment that counter afterwards, so the next screen gets the next number.
		    MemoriSementara.kodenota_DP_aktif=generate_kodenota_DraftPiutang();
				
				
				// Column widths are given in the same order as the DataTable columns. The grid
				// shows dtDataSource, and refresh must be called after rows are added.
				dg = (DataGrid) findViewById(R.id.dataGrid1);
				dg.set_pengaturan_tampilan(2);
				dg.addColumnStyles(new DataGrid.ColumnStyle[]{
						new DataGrid.ColumnStyle("Pembayaran", "column_1", 250),
						new DataGrid.ColumnStyle("Faktur", "column_2", 350),
						new DataGrid.ColumnStyle("Tanggal Faktur", "column_3", 200),
						new DataGrid.ColumnStyle("Nilai Faktur",  "column_4", 200),
						new DataGrid.ColumnStyle("Terbayar",  "column_5", 250),
						new DataGrid.ColumnStyle("Sisa Bayar",  "column_6", 250),
						new DataGrid.ColumnStyle("Outstanding",  "column_7", 200),
						new DataGrid.ColumnStyle("Bayar",  "column_8", 250),
						new DataGrid.ColumnStyle("Potongan",  "column_9", 100)});
				
				 dg.setDataSource(dtDataSource);
			    
			    dg.refresh(); 
			    
			    // First step: it only slides the first ViewSwitcher to its next page.
			    btn_lanjut1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						
						    
						new AnimationUtils();
						switcher.setAnimation(AnimationUtils.makeInAnimation(Activity_window_menu_pelanggan_pembayaran_nota_cek.this.getBaseContext(),true));
						switcher.showNext();
						posisi_window=1;
					}});
			    // Second step. For example, "50000" passes both checks, becomes alokasi 50000.0
			    // and shows as "50,000" in a locale with comma grouping, and the input box is
			    // reset to "0".
			    btn_lanjut2.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						try{
							// Any text that is not a number throws here and shows the decimal-input
							// toast. Amounts below 1000 are refused.
							double dan = textinput_tunai.getText().toString().equals("") ? 0 : Double.parseDouble(textinput_tunai.getText().toString());
							if(textinput_tunai.getText().toString().equals("")){
								Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_cek.this, "Nominal tunai harus diisi" , Toast.LENGTH_SHORT).show();
							}else if(dan<1000){
								Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_cek.this, "Nominal harus lebih besar dari 1000" , Toast.LENGTH_SHORT).show();
							}
							else{
								
								// Rows are appended to dtDataSource. The step advances whether or
								// not cek_query1 found any rows.
								cek_query1();
						    	// Parsed again from the same text, which has already passed the
						    	// checks above.
						    	alokasi=Double.parseDouble(textinput_tunai.getText().toString());
						    	str_alokasi=String.valueOf(alokasi);
						    	textinput_tunai.setText("0");
						    	edit_alokasi.setText(new DecimalFormat("###,###,###,###,###").format(alokasi));
						    	totalpembayaran=0;
						    	
						    	new AnimationUtils();
								switcher2.setAnimation(AnimationUtils.makeInAnimation(Activity_window_menu_pelanggan_pembayaran_nota_cek.this.getBaseContext(),true));
								switcher2.showNext();
								posisi_window=2;
								
								
							}
						}catch (Exception ex) {
							Toast.makeText(Activity_window_menu_pelanggan_pembayaran_nota_cek.this, "Input yang dimasukkan harus berupa bilangan desimal" , Toast.LENGTH_SHORT).show();
						}
						
					}});
			    
			    // Save. A positive alokasi goes through the deposit dialog first, which decides
			    // how much of it stays recorded. Zero or a negative value goes straight to the
			    // confirmation below.
			    btn_simpan.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						
						if(alokasi>0){
							tampil_sisa_deposit();
						}else{
							  new AlertDialog.Builder(context)
					            .setTitle("Simpan")
					            .setMessage("Apakah Anda ingin menyimpan data tersebut?")
					            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					                public void onClick(DialogInterface dialog, int which) {
					                	
					                	double yg_akan_dibayar = 0;
					                	
										int ada=0;
										   
										   // The date in dd/MM/yyyy form, stored as the payment
										   // date and as tanggal_terakhir_pembayaran.
										   SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
											 String tanggal = sdf.format(new Date());
											 // All inserts and updates for all rows commit
											 // together. endTransaction in finally rolls
											 // everything back unless setTransactionSuccessful was
											 // reached.
											 datasource.mDb.beginTransaction();
										   
										    try {
										    	

												// Walks every grid row in order. Rows whose Bayar
												// amount is zero are skipped.
												for (int j = 0; j < dtDataSource.getRowSize(); j++) {
								    			// The text is stripped of the locale grouping
								    			// separator, commas and "Rp" before parsing, so "Rp
								    			// 1,250,000" becomes 1250000. Any leftover text
								    			// makes parseDouble throw, which rolls back the
								    			// whole save.
								    			if(Double.parseDouble(dtDataSource.getRow(j).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim())!=0){
								    			String faktur  = dtDataSource.getRow(j).get(1);
								    			yg_akan_dibayar=Double.parseDouble(dtDataSource.getRow(j).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								    			
								    			datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
								    					dtDataSource.getRow(j).get(1), dtDataSource.getRow(j).get(2),dtDataSource.getRow(j).get(3), dtDataSource.getRow(j).get(4),dtDataSource.getRow(j).get(5),dtDataSource.getRow(j).get(6),dtDataSource.getRow(j).get(8),
														tanggal, String.valueOf(yg_akan_dibayar), dtDataSource.getRow(j).get(4)+"",edit_bank.getText().toString(),edit_no_cek.getText().toString(),edit_tgl.getText().toString(),"","","","CEK/BG",kodenota,"","","","","",String.valueOf(alokasi));
														
														// Reads back terbayar for this invoice from
														// tb_draft_pembayaran after the insert above. When
														// several rows match, the last one read wins.
														double terbayar    = ambil_data_terbayar(faktur);
														// The remaining amount is the invoice value (index
														// 3) minus terbayar. For example, 1,000,000 - 250000
														// = 750000.0, stored as the plain text "750000.0"
														// while terbayar is stored with grouping.
														double sisabayar   = Double.parseDouble(dtDataSource.getRow(j).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar ;
														
														
														// Updates every tb_draft_pembayaran_akumulasi row
														// with this faktur. If none exists, nothing is
														// written and no error is raised.
														datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=?" +
																" where faktur=?", new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, ""+sisabayar, dtDataSource.getRow(j).get(6), faktur});
														
														// Detail rows get a timestamp with a 12-hour clock
														// and an AM/PM marker rather than the plain date
														// used above.
														Date today = Calendar.getInstance().getTime();
												        SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy hh:mm:ss a");
												        String dtime = formatter.format(today);
																		     
												        // Takes the same values as the summary insert, but
												        // with the timestamp and without the trailing empty
												        // fields and alokasi.
												        datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
												    					dtDataSource.getRow(j).get(1), dtDataSource.getRow(j).get(2),dtDataSource.getRow(j).get(3), dtDataSource.getRow(j).get(4),dtDataSource.getRow(j).get(5),dtDataSource.getRow(j).get(6),dtDataSource.getRow(j).get(8),
												    					dtime, String.valueOf(yg_akan_dibayar ), dtDataSource.getRow(j).get(4)+"",edit_bank.getText().toString(),edit_no_cek.getText().toString(),edit_tgl.getText().toString(),"","","","CEK/BG",kodenota);
								    			// ada counts only rows that got all three writes. An
								    			// exception leaves the loop at that row, and the rows
								    			// already written are rolled back.
								    			ada++;
								    			}
										    	}
										    	// Reached only when every row succeeded. The commit
										    	// itself happens in endTransaction.
										    	datasource.mDb.setTransactionSuccessful();
										    	
										    	
										    	
											} catch (Exception e) {
												e.printStackTrace();
												// Any failure counts as zero saved rows, so the
												// failure dialog is shown. The rollback happens in
												// finally.
												ada=0;
											} finally {
												datasource.mDb.endTransaction();
											}
											
										    
										
										// ada is also 0 when no row had a Bayar amount. In that
										// case an empty transaction commits and the failure dialog
										// appears.
										if(ada>0){			 
											    	
											showDialog(DIALOG_OK);
											// Incremented in memory and then persisted to
											// tb_setting, so the next draft code uses the new
											// number.
											MemoriSementara.increment_DP++;
											update_incremental_pembayaran(MemoriSementara.increment_DP);	
											if(CekKoneksiInternet()){
												// Runs on a plain background thread so the sync does
												// not block the UI. Exceptions from it are
												// discarded.
												new Thread(new Runnable()
												{
													public void run()
													{
														try
														{
															 // This path sends only the payments, while the
															 // deposit path sends every table with mulai_sinkron.
															 Activity_login_awal.sinkronisasiku.mulai_sinkron_pembayaran();
														}
														catch (Exception localException)
														{}
													}
												}).start();	
												}
										}else{
											showDialog(DIALOG_GAGAL);
										}
									    	
										
									    	
					                }
					            })
					            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					                public void onClick(DialogInterface dialog, int which) {
					                    // do nothing
					                }
					            })
					            .setIcon(android.R.drawable.ic_dialog_alert)
					             .show();
						}
				}
				});
			    
			    btn_calender.setOnClickListener(new View.OnClickListener() {
					 
					@Override
					public void onClick(View v) {
						tampil_dialog_input_tanggal();
					}
		
				});
	}
	
		/**
		 * Shown when alokasi is positive at save time. It lets the user choose how alokasi is
		 * adjusted, then runs the same per-row save as the direct path. Cancel leaves alokasi
		 * unchanged.
		 */
		public void tampil_sisa_deposit(){
			LayoutInflater factory = LayoutInflater.from(context);
			final View promptsView = factory.inflate(R.layout.dialog_input_sisa_deposit, null);
			
			AlertDialog.Builder dialog_aproval= new AlertDialog.Builder(context);
			 
			dialog_aproval.setView(promptsView);
			
			final RadioGroup rg =(RadioGroup)promptsView.findViewById(R.id.radioGroup_deposit);
			final EditText edit_kembalian=(EditText)promptsView.findViewById(R.id.editText_kembalian);
			final TextView text_sisa=(TextView)promptsView.findViewById(R.id.textView_total_tunai);
			final TextView txt=(TextView)promptsView.findViewById(R.id.text_kodebarang);
			// Shows the current amount, for example "Rp 50,000" for 50000 in a locale with comma
			// grouping.
			text_sisa.setText("Rp "+new DecimalFormat("###,###,###,###,###").format(alokasi));
			// Reset to choice 0 with the edit field disabled, so a reopened dialog does not keep
			// the last choice. Only choice 1 enables the field.
			posisi_radio=0;
			edit_kembalian.setEnabled(false);
			txt.setEnabled(false);
			
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				  
				
				public void onCheckedChanged(RadioGroup group, int checkedId) {
		           // find which radio button is selected
		           RadioButton button = (RadioButton) findViewById(checkedId);
		                        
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
		            
		            
		           default: 
		             break; 
		             
		           } // end switch 
		        }
		          } );
	       
			
	        // Not cancelable, so the dialog closes only through OK or Cancel.
	        dialog_aproval.setCancelable(false)
	        .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	            	
	            	// Reset on each OK press. It stays false only when the amount for choice 1
	            	// fails to parse.
	            	berhasil=false;
	            	double kembalian=0;
	            	if(posisi_radio==0){
	            		berhasil=true;	
	            	}else if(posisi_radio==1){
	            		try{
	            			// Only whole numbers are accepted, so "20,000" or "20000.5" fails. On
	            			// a confirmed save alokasi is reduced, for example 50000 - 20000 = 30000.
	            			kembalian =Integer.parseInt(edit_kembalian.getText().toString());
	            			berhasil=true;
	            		}catch (Exception e) {
	            			// Opens a fresh copy of this dialog, because the current one closes as
	            			// any positive button does.
	            			tampil_sisa_deposit();
	            			Toast.makeText(context, "Nominal yang Anda masukkan salah!", Toast.LENGTH_SHORT).show();
	            		}
	            	}
	            	else{
	            		// Choice 2 zeroes alokasi at once, before the confirmation. The failure
	            		// path later adds back only potong, which is 0 here.
	            		alokasi =0;
	            		berhasil=true;	
	            	}
	            	// Copied into a final local so the inner listener can read it. kembalian stays
	            	// 0 for choices 0 and 2.
	            	final double potong=kembalian;
	            	if(berhasil){
	            		 new AlertDialog.Builder(context)
				            .setTitle("Simpan")
				            .setMessage("Apakah Anda ingin menyimpan data tersebut?")
				            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                	
				                	double yg_akan_dibayar = 0;
				                	
									int ada=0;
									   
									   SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
										 String tanggal = sdf.format(new Date());
										 // Subtracted before the transaction, so the
										 // String.valueOf(alokasi) written into each row is the
										 // reduced value.
										 alokasi -= potong;
										 datasource.mDb.beginTransaction();
									   
									    try {
									    	

											// Same per-row steps as the direct save path: insert
											// the row, recompute terbayar and the remaining
											// amount, update the running total, then insert the
											// detail row.
											for (int j = 0; j < dtDataSource.getRowSize(); j++) {
							    			if(Double.parseDouble(dtDataSource.getRow(j).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim())!=0){
							    				String faktur  = dtDataSource.getRow(j).get(1);
								    			yg_akan_dibayar=Double.parseDouble(dtDataSource.getRow(j).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							    			datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
							    					dtDataSource.getRow(j).get(1), dtDataSource.getRow(j).get(2),dtDataSource.getRow(j).get(3), dtDataSource.getRow(j).get(4),dtDataSource.getRow(j).get(5),dtDataSource.getRow(j).get(6),dtDataSource.getRow(j).get(8),
													tanggal, String.valueOf(yg_akan_dibayar), dtDataSource.getRow(j).get(4)+"",edit_bank.getText().toString(),edit_no_cek.getText().toString(),edit_tgl.getText().toString(),"","","","CEK/BG",kodenota,"","","","","",String.valueOf(alokasi));
									    					
															double terbayar    = ambil_data_terbayar(faktur);
															double sisabayar   = Double.parseDouble(dtDataSource.getRow(j).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar ;
															
															
															datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=?" +
																	" where faktur=?", new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, ""+sisabayar, dtDataSource.getRow(j).get(6), faktur});
															
															Date today = Calendar.getInstance().getTime();
													        SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy hh:mm:ss a");
													        String dtime = formatter.format(today);
																			     
													        datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, kode_pelangganaktif, perusahaan_aktif,
													    					dtDataSource.getRow(j).get(1), dtDataSource.getRow(j).get(2),dtDataSource.getRow(j).get(3), dtDataSource.getRow(j).get(4),dtDataSource.getRow(j).get(5),dtDataSource.getRow(j).get(6),dtDataSource.getRow(j).get(8),
													    					dtime, String.valueOf(yg_akan_dibayar ), dtDataSource.getRow(j).get(4)+"",edit_bank.getText().toString(),edit_no_cek.getText().toString(),edit_tgl.getText().toString(),"","","","CEK/BG",kodenota);
									    					ada++;
									    			}
											    	}
											    	datasource.mDb.setTransactionSuccessful();
											    	
											    	
											    	
												} catch (Exception e) {
													e.printStackTrace();
													ada=0;
												} finally {
													datasource.mDb.endTransaction();
												}
												
											    
											
											if(ada>0){			 
												    	
												showDialog(DIALOG_OK);
												MemoriSementara.increment_DP++;
												update_incremental_pembayaran(MemoriSementara.increment_DP);	
												if(CekKoneksiInternet()){
													new Thread(new Runnable()
													{
														public void run()
														{
															try
															{
																 // Starts the sync on a background thread. Any
																 // exception it throws is discarded.
																 Activity_login_awal.sinkronisasiku.mulai_sinkron();
															}
															catch (Exception localException)
															{}
														}
													}).start();	
													}
											}else{
												// Restores the amount subtracted before the
												// transaction, so after a failed save alokasi is as
												// it was for choices 0 and 1.
												alokasi += potong;
												showDialog(DIALOG_GAGAL);
											}
										    	
											
										    	
						                }
						            })
						            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						                public void onClick(DialogInterface dialog, int which) {
						                    // do nothing
						                }
						            })
						            .setIcon(android.R.drawable.ic_dialog_alert)
						             .show();
	            	}
	            	
	            	
	            }
	          })
	        .setNegativeButton("Cancel",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	             // Closes the dialog without touching alokasi or posisi_radio.
	             dialog.cancel();
	            }
	          });
	 
	         AlertDialog alertDialog = dialog_aproval.create();
	         
	         alertDialog.show();
	  }
	
	/**
	 * Writes the counter and a yyyy/MM/dd hh:mm:ss a timestamp into tb_setting. The statement has
	 * no WHERE clause, so every row of the table gets them.
	 */
	public void update_incremental_pembayaran(int inc){
		
		Date today = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd hh:mm:ss a");
        String tanggal = formatter.format(today);
        
        datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='"+inc+"', tgl_inc='"+tanggal+"' ");
	}
	
	/**
	 * Builds a draft code of the form kode_sales/DP/yyMM/ followed by the day letters and a
	 * five-digit counter. For example, on day 15 with increment_DP at 42 the tail is "AE00042".
	 */
	public String generate_kodenota_DraftPiutang(){
		
		
			String kodenota_bts[] = kodenota.split("/");
			String  cabang = kode_sales, inisial="DP", tglx="" , tanggal="" , blntahun ="";
			
			Date today = Calendar.getInstance().getTime();
	        SimpleDateFormat formatter = new SimpleDateFormat ("yyMM");
	        blntahun = formatter.format(today);
	        
	        
	        String tgl="";
	        
	        SimpleDateFormat formatter1 = new SimpleDateFormat ("dd");
	        tglx = formatter1.format(today);
	        
		    // Each day digit is followed by a "#", so "15" becomes "1#5#". split then drops the
		    // trailing empty piece, leaving one string per digit.
		    char b[]=new char[tglx.toCharArray().length];
			  b=tglx.toCharArray();
			 
		    tglx ="";
		    for (int i=0;i<b.length;i++){
		    	tglx+=b[i]+"#";
		    }
		    System.out.println(tglx);
		
		    String xx[] = tglx.split("#");

	    // each day digit is encoded as a letter (0 = X, 1..9 = A..I)
	    for (int j=0; j<xx.length; j++) {
	    	tgl=xx[j].toString();
	    	int a = Integer.parseInt(tgl);
	    	
	  	  switch (a) {
		  case 1: tanggal=tanggal+"A"; break;
		  case 2: tanggal=tanggal+"B"; break;
		  case 3: tanggal=tanggal+"C"; break;
		  case 4: tanggal=tanggal+"D"; break;
		  case 5: tanggal=tanggal+"E"; break;
		  case 6: tanggal=tanggal+"F"; break;
		  case 7: tanggal=tanggal+"G"; break;
		  case 8: tanggal=tanggal+"H"; break;
		  case 9: tanggal=tanggal+"I"; break;
		  case 0: tanggal=tanggal+"X"; break;
		  default: break;
	  				}
	    }
	    
 		// %05d pads to five digits, so 42 becomes "00042". A counter above 99999 simply gives more
 		// digits.
 		String formattedNumber  = String.format("%05d", MemoriSementara.increment_DP);

		// Joined with slashes. The day letters and the counter have no separator between them.
		String gabung=cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+""+formattedNumber;


		return gabung;
	}
	
	/**
	 * Returns true when tb_draft_pembayaran has at least one row for faktur.
	 */
	public boolean cek_ada_faktur(String faktur){
		 boolean stat = false;
		Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran where faktur=?", new String[]{""+faktur});
		if(cur!=null){
		while(cur.moveToNext()){
			    stat=true;
		}
		}
		return stat;
	}
	
	/**
	 * Returns terbayar of the last matching row, with commas and "Rp" removed, or 0 when none
	 * matches. Other text in the value throws NumberFormatException to the caller, and inside a
	 * save that rolls the transaction back.
	 */
	public double ambil_data_terbayar(String faktur){
		 double data = 0;
		Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[]{""+faktur});
		if(cur!=null){
		while(cur.moveToNext()){
			    data= Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
		}
		cur.close();
		}
		return data;
	}
	
	/**
	 * Returns true if any network reports CONNECTED. It does not test whether the remote server
	 * answers, so cek_query1 still has to fall back when the query fails.
	 */
	public boolean CekKoneksiInternet(){
	    boolean sukses = false;
	    ConnectivityManager connec = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);

	    if (connec != null) {
	        NetworkInfo[] info = connec.getAllNetworkInfo();
	        if (info != null) {
	            for(int i = 0;i < info.length;i++){
	                if (info[i].getState() == NetworkInfo.State.CONNECTED){
	                    sukses = true;
	                    break;
	                }
	            }
	        }
	    }
	    return sukses;
	}
	
	/**
	 * Pads to two digits, so 5 becomes "05". Values of 10 and above, such as a year, are returned
	 * unchanged.
	 */
	private static String pad(int c) {
	    if (c >= 10)
	       return String.valueOf(c);
	    else
	       return "0" + String.valueOf(c);
	}
	
	 /**
	  * Writes the picked date into edit_tgl as dd/MM/yyyy. Cancel leaves edit_tgl unchanged.
	  */
	 public void tampil_dialog_input_tanggal(){
			LayoutInflater factory = LayoutInflater.from(context);
			final View promptsView = factory.inflate(R.layout.dialog_input_tanggal, null);
			
			AlertDialog.Builder dialog_aproval= new AlertDialog.Builder(context);
			 
			dialog_aproval.setView(promptsView);
			
			final DatePicker dtpick =(DatePicker)promptsView.findViewById(R.id.datePicker1);
			
	        dialog_aproval.setCancelable(false)
	        .setPositiveButton("OK",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	            	year =  dtpick.getYear();
	       		 	month = dtpick.getMonth();
	       		 	day =   dtpick.getDayOfMonth();
	       		 	// DatePicker months are 0-based, hence month + 1. Day 5 of the first month
	       		 	// becomes "05/01/" followed by the year.
	       		 	edit_tgl.setText(pad(day)+ "/" + pad(month + 1) + "/" + pad(year));
	            }
	          })
	        .setNegativeButton("Cancel",
	          new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog,int id) {
	             dialog.cancel();
	            }
	          });
	 
	         AlertDialog alertDialog = dialog_aproval.create();
	         
	         alertDialog.show();
	  }
	
	/**
	 * Appends invoice rows to dtDataSource and returns true if at least one was added. With a
	 * connected network it runs the batch below, and if that throws at any point it logs the error
	 * and reads the local table instead. Without a network it reads the local table directly.
	 */
	public boolean cek_query1(){
		boolean stat = false;
		// The batch fills #cust with customer codes whose billto is the active customer, and
		// #kodenota_penagihan with one kodenota whose noperjalanan equals kodenota. It then lists
		// that collection's invoices that have a non-zero sisabayar, are not marked BATAL and are
		// not vouchers, oldest first. The Outstanding, Bayar and Potongan columns come back as 0.
		String query  =   "if (select object_id('tempdb..#cust ')) is not null drop table #cust "+ 
						  " select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ? "+ 
						  "  if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan "+ 
						  " select top 1 kodenota into  #kodenota_penagihan from masterpenagihan " +
						  " where noperjalanan=?"+ 
						  "  select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan "+ 
						  "from ["+s_nama+"].[dbo].[DetailPenagihan] d,["+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , #cust t,#kodenota_penagihan kp "+ 
						  " where m.kodenota=d.kodenota  "+ 
						  " and d.faktur=mj.kodenota"+ 
						  " and mj.cust = t.kode"+ 
						  " and mj.sisabayar<>0 "+ 
						  " and m.kodenota= kp.kodenota" +
						  " and isnull(m.keterangan,'') not like '%BATAL%'" +
						  " and isnull(d.isvoucher,0)=0" +
						  " order by mj.tgl,mj.kodenota";
		
		if(CekKoneksiInternet()){
		    try {
		    	PreparedStatement stmt =  Activity_login_awal.koneksiku.conn.prepareStatement(query);
			    // A 5-second query timeout. A timeout throws and leads to the local fallback.
			    stmt.setQueryTimeout(5);
			    stmt.setString(1, kode_pelangganaktif);
			    stmt.setString(2, kodenota);

				ResultSet rs   = stmt.executeQuery();
				// Rows are collected first and added only after the whole result set is read. A
				// failure partway through therefore adds no server rows before the fallback fills
				// the table from local data.
				List<DataTable.DataRow> baris = new ArrayList<DataTable.DataRow>();
				
				while(rs.next()){
					drRow = dtDataSource.newRow();
					// terbayar is the server's terbayar plus the sum of server draft amounts for
					// this invoice. For example, a total of 1,000,000 with terbayar 300,000 and
					// drafts of 200,000 gives terbayar 500,000 and sisabayar 500,000.
					double terbayar = rs.getDouble(5)+ambildatadraftpembayaran(""+rs.getString(2));
				    double sisabayar= rs.getDouble(4) - terbayar;;
				    // Read from local drafts and stored unformatted, for example "0.0".
				    double outstanding = ambildataoutstanding(""+rs.getString(2));
					drRow.set(1, ""+rs.getString(2)); 
					drRow.set(2, ""+rs.getString(3)); 
					drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4))); 
					drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format(terbayar)); 
					drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar)); 
					drRow.set(6, ""+outstanding); 
					drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8))); 
					drRow.set(8, ""+rs.getString(9)); 
					
					baris.add(drRow);
					stat=true;
				}
				rs.close();
				stmt.close();
				for (DataTable.DataRow r : baris) {
					dtDataSource.add(r);
				}
				dg.refresh(); 
			}
			catch (Exception e) {
				Log.w("Error connection","" + e.getMessage());
				
				// server unreachable: fall back to the local receivables table
				Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{""+kode_pelangganaktif});
				 if (cur != null) {
				        while (cur.moveToNext()) {
				        	
				        	drRow = dtDataSource.newRow();
				        	
				        	 double outstanding = ambildataoutstanding(""+cur.getString(1));
							 // Offline, terbayar is local column 4 plus the local outstanding. For
							 // example, a value of "1,000,000", a paid amount of "300,000" and
							 // outstanding of 100000 give terbayar 400,000 and sisabayar 600,000.
							 double terbayar =   Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+outstanding;
						     double sisabayar= Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
				 	
						     drRow.set(1, ""+cur.getString(1)); 
						     drRow.set(2, ""+cur.getString(2)); 
						     drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))); 
						     drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format(terbayar)); 
						     drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar)); 
						     drRow.set(6, ""+outstanding); 
						     drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))); 
							 drRow.set(8, ""+cur.getString(8));
				     
				        	dtDataSource.add(drRow);
				        	stat=true;
				        }
				        cur.close();
				    }
			}
		}else{
			
			// Without a network only local rows are loaded. Each numeric column must be a plain
			// number once commas and "Rp" are removed, or parseDouble throws to the caller.
			Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{""+kode_pelangganaktif});
			 if (cur != null) {
			        while (cur.moveToNext()) {
			        	
			        	drRow = dtDataSource.newRow();
			        	
			        	 double outstanding = ambildataoutstanding(""+cur.getString(1));
		
						 double terbayar =   Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+outstanding;
					     double sisabayar= Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
			 	
					     drRow.set(1, ""+cur.getString(1)); 
					     drRow.set(2, ""+cur.getString(2)); 
					     drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))); 
					     drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format(terbayar)); 
					     drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar)); 
					     drRow.set(6, ""+outstanding); 
					     drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim()))); 
						 drRow.set(8, ""+cur.getString(8));
			     
			        	dtDataSource.add(drRow);
			        	stat=true;
			        }
			        cur.close();
			    }
		}
		
			 
		return stat;
		
	}
	
	/**
	 * Sums jml over every server detaildraftpiutang row for faktur. Any failure is logged and the
	 * sum reached so far is returned, which is 0 if the statement never ran. It is called once per
	 * invoice row, each call with a 50-second timeout.
	 */
	private double ambildatadraftpembayaran(String faktur){ 
    	PreparedStatement stmt;
    	double terbayar=0;
    	try {
		    stmt =  Activity_login_awal.koneksiku.conn.prepareStatement("select jml from ["+s_nama+"].dbo.detaildraftpiutang where Faktur=?");
		    stmt.setQueryTimeout(50);
		    stmt.setString(1, faktur);
		    ResultSet rs = stmt.executeQuery();
		    while(rs.next()){
		    	terbayar +=rs.getDouble(1);
		    }
		    rs.close();
		    stmt.close();
    	}catch (Exception e) {
			Log.w("Error connection","" + e.getMessage());
		}
		return terbayar;
    }
	
	/**
	 * Returns the local outstanding for faktur from the last matching tb_draft_pembayaran row,
	 * with commas and "Rp" removed, or 0 when none matches.
	 */
	private double ambildataoutstanding(String faktur){
		double out=0;
		
		Cursor cur = datasource.mDb.rawQuery("select outstanding from tb_draft_pembayaran where faktur=?", new String[]{""+faktur});
		if(cur!=null){
		while(cur.moveToNext()){
			    out=Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
		}
		cur.close();
		}
		return out;
		
    	
    }
	
	/**
	 * Reads the settings cursor. When there are several rows, the last row's values remain. A NULL
	 * column makes toString throw.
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
       }
	}
	
	 /**
	  * Reopens the helper on every resume, including the first one right after onCreate has
	  * already opened it.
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
	  protected void onDestroy()
	  {
		  // Closed only here, so handlers and dialogs can query the database at any time before
		  // destruction.
		  datasource.close();
		  
	    super.onDestroy();
	     
	  }
	  
	  /**
	   * Called by showDialog the first time each id is shown. The Activity then reuses that
	   * Dialog, and an unknown id returns null.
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
		      break;
		    }
		    return dialog;
		  }
	  
		
		
		/**
		 * Shown when ada is 0, either after an exception or when no row had a Bayar amount. OK
		 * only dismisses it, so the user stays on the screen.
		 */
		private Dialog createDialogGagal() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Gagal menyimpan, Anda belum melakukan perubahan data");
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
		 * OK finishes the Activity, so a successful save closes the screen.
		 */
		private Dialog createDialogSukses() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Draft pembayaran telah disimpan");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			
			return alert.create();
		}
		  
		/**
		 * Asks before leaving. "Ya" finishes the Activity, and "Tidak" just dismisses the dialog.
		 */
		private Dialog createDialogExit() {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Apakah anda ingin keluar dari menu pembayaran?");
			alert.setCancelable(false);
			alert.setTitle("INFORMASI");
			alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			return alert.create();
		}
		/**
		 * Back on step 1 slides the first switcher back to step 0. On step 0 or 2 it asks before
		 * leaving. Other keys get the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		     
		        boolean pressBack = true;
				 switch (keyCode) {
		         case KeyEvent.KEYCODE_BACK:
		        	   if(posisi_window==1){
							
							new AnimationUtils();
							switcher.setAnimation(AnimationUtils.makeInAnimation(Activity_window_menu_pelanggan_pembayaran_nota_cek.this.getBaseContext(),true));
							switcher.showPrevious();
							posisi_window=0;	
						}else if(posisi_window==2){
							showDialog(DIALOG_EXIT);
							
						}else if(posisi_window==0){
							showDialog(DIALOG_EXIT);
							
						}else{
							pressBack = super.onKeyDown(keyCode, event);
						}
		        	   break;
		        	 
		         default:
		             pressBack = super.onKeyDown(keyCode, event);
		     }       
		        return pressBack;
		}
	
		 /**
		  * Binds 22 values in the order of the column list into tb_draft_pembayaran. Exceptions
		  * are printed and not rethrown, so the caller cannot tell whether the insert worked.
		  */
		 public void insert_penyimpananData(String kodenota, String kode_sales, String nama_sales, String gudang_sales, String pelanggan, String perusahaan_aktif,
					String faktur, String tanggal_faktur, String nilai_faktur, String terbayar, String sisa_bayar, String outstanding,
					String potongan, String tangal_pembayaran, String alokasi, String total_bayar, String no_bank, String no_cek_bank,
					String tgl_jatuh_tempo_bank, String no_voucher, String nilai_voucher,String tgl_voucher, String jenis_pembayaran) {
				try {
					datasource.mDb.execSQL("insert into tb_draft_pembayaran"
							+ " (kodenota,kode_sales,nama_sales,gudang_sales,pelanggan," +
							"perusahaan_aktif,faktur,tanggal_faktur,nilai_faktur,terbayar," +
							"sisa_bayar,outstanding,potongan,tanggal_pembayaran,alokasi," +
							"total_bayar,no_bank,no_cek_bank,tgl_jatuh_tempo_bank,no_voucher,tgl_voucher,jenis_pembayaran)"
							+ " values " +
							"(?,?,?,?,?," +
							"?,?,?,?,?," +
							"?,?,?,?,?," +
							"?,?,?,?,?,?,?)",
							new Object[]{kodenota, kode_sales, nama_sales, gudang_sales, pelanggan,
							perusahaan_aktif, faktur, tanggal_faktur, nilai_faktur, terbayar,
							sisa_bayar, outstanding, potongan, tangal_pembayaran, alokasi,
							total_bayar, no_bank, no_cek_bank, tgl_jatuh_tempo_bank, no_voucher, tgl_voucher, jenis_pembayaran});
					
					
					
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

		 }
