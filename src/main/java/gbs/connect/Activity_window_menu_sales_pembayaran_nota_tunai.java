/*
 * Records a cash payment against a customer's open invoices and saves it as a draft payment.
 * onCreate reads the intent extras and the stored server settings, builds the nine-column table
 * behind the grid and makes a draft-payment code. The first button checks the cash amount, loads
 * the invoices through cek_query1 (the remote SQL Server over JDBC when a network is up, otherwise
 * the local SQLite copy) and slides to the invoice view. The save button confirms, optionally
 * through tampil_sisa_deposit, then writes one draft row and one detail row per invoice with a
 * non-zero Bayar in a single transaction. After a save it bumps the draft counter and starts a
 * background sync.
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

public class Activity_window_menu_sales_pembayaran_nota_tunai extends Activity{	
	private Button btn_lanjut_voucher,btn_simpan;
	/**
	 * Filled from the intent extras in onCreate and copied into every saved draft row; kodenota
	 * also filters the server invoice query.
	 */
	private String gudang_sales,kodenota,nama_sales,kode_sales,kode_pelangganaktif,perusahaan_aktif;
	/**
	 * Set to 1 once the switcher has moved to the invoice list.
	 */
	private int posisi_window=0;
	ViewSwitcher switcher;
	public static EditText edit_alokasi,edit_totalpembayaran;
	/**
	 * alokasi holds the cash amount entered and decides which save path runs (above 0 goes through
	 * the deposit dialog). totalpembayaran is reset to 0 when the list opens and is written as-is
	 * into each saved row.
	 */
	public static double totalpembayaran,alokasi;
	private AutoCompleteTextView textinput_tunai;
	Context context=this;
	/**
	 * Connection settings filled by ambil_db_dan_tampilkan; s_nama is put into the server queries
	 * as the database name.
	 */
	String str_alokasi="",s_alamatip,s_nama,s_username,s_password,s_instance,s_port;
	public static DataGrid dg;
	/**
	 * Row cells by index: 1 faktur, 2 invoice date, 3 invoice value, 4 paid, 5 remaining, 6
	 * outstanding, 7 Bayar, 8 Potongan. The loaders here do not fill index 0, and the save loops
	 * read Bayar from index 7.
	 */
	public static DataTable dtDataSource;
	DataTable.DataRow drRow;
	private database_TOTAL datasource;
	/**
	 * Shared by cek_query1 and ambildatadraftpembayaran; the inner method swaps in its own timer
	 * and restores this one.
	 */
	Timer tmr_cek;
	/**
	 * Which option of the deposit dialog is chosen: 0, 1 or 2, reset to 0 each time that dialog
	 * opens.
	 */
	int posisi_radio=0;
	/**
	 * Set true as soon as a result row arrives, so the running timer's check stops it instead of
	 * logging.
	 */
	boolean ok=false;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Uncaught exceptions on this thread are handed to ExceptionHandler from here on.
    	Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
    	setContentView(R.layout.input_sales_pembayaran_nota_tunai);
    	
    	btn_lanjut_voucher=(Button)findViewById(R.id.btn_lanjut_voucher);
    	btn_simpan=(Button)findViewById(R.id.button1_kanan);
    	
    	switcher=(ViewSwitcher)findViewById(R.id.switcher);
    	edit_alokasi=(EditText)findViewById(R.id.edit_alokasi);
    	edit_totalpembayaran=(EditText)findViewById(R.id.edit_totalpembayaran);
    	textinput_tunai=(AutoCompleteTextView)findViewById(R.id.autoCompleteTextView1);
    	
    	edit_alokasi.setText("0");
		edit_totalpembayaran.setText("0");
		
		datasource=new database_TOTAL(this);
    	// The database must be open before ambil_db_dan_tampilkan reads the settings table on the
    	// next step.
    	datasource.open();
    	
    	// Must run before cek_query1, which builds its SQL from s_nama.
    	ambil_db_dan_tampilkan();
		
		Intent activi_komunikasi=getIntent();
		// The starting intent has to carry these extras; without a bundle, myBundle is null and
		// the getString calls throw.
		Bundle myBundle=activi_komunikasi.getExtras();
		kode_sales=myBundle.getString("kode_sales");
		nama_sales=myBundle.getString("nama_sales");		
		gudang_sales=myBundle.getString("gudang_sales");
		kodenota=myBundle.getString("kode_nota");		
		kode_pelangganaktif=myBundle.getString("kode_pelanggan_aktif");
		perusahaan_aktif=myBundle.getString("kode_perusahaan_aktif");
		
		dtDataSource= new DataTable();
		// Nine columns, matching the nine column styles of the grid below.
		dtDataSource.addAllColumns(new String[]{"column_1","column_2","column_3","column_4","column_5","column_6","column_7","column_8","column_9"});
		// Needs kode_sales and kodenota from the extras, so it runs after they are read. It is
		// stored statically so that every row of one save shares the same code.
		MemoriSementara.kodenota_DP_aktif=generate_kodenota_DraftPiutang();
		
		dg=(DataGrid)findViewById(R.id.dataGrid1);
		dg.set_pengaturan_tampilan(2);
		// Each style binds a header title to one table column with a fixed width.
		dg.addColumnStyles(new DataGrid.ColumnStyle[]{
	             new DataGrid.ColumnStyle("Pembayaran", "column_1", 250),
	             new DataGrid.ColumnStyle("Faktur", "column_2", 320),
	             new DataGrid.ColumnStyle("Tanggal Faktur", "column_3",350),
	             new DataGrid.ColumnStyle("Nilai Faktur (Rp)", "column_4", 200),
	             new DataGrid.ColumnStyle("Terbayar (Rp)", "column_5", 250),
	             new DataGrid.ColumnStyle("Sisa Bayar (Rp)", "column_6", 250),
	             new DataGrid.ColumnStyle("Outstanding", "column_7", 200),
	             new DataGrid.ColumnStyle("Bayar (Rp)", "column_8", 250),
	             new DataGrid.ColumnStyle("Potongan", "column_9", 200)
	        });         
	     
        dg.setDataSource(dtDataSource);
        dg.refresh();
    	
    	btn_lanjut_voucher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
				String numberAsString = textinput_tunai.getText().toString();
				// Non-numeric text makes parseDouble throw here. The catch below then shows the
				// decimal-number message. Empty text is left to the check below.
				double number = numberAsString.equals("") ? 0 : Double.parseDouble( numberAsString );
				// Empty text gets its own message; otherwise the amount must be at least 1000, so
				// "500" is refused and "1500" goes on.
				if(textinput_tunai.getText().toString().equals(""))
					Toast.makeText(Activity_window_menu_sales_pembayaran_nota_tunai.this, "Nominal tunai harus diisi", Toast.LENGTH_SHORT).show();
				else if(Double.parseDouble(textinput_tunai.getText().toString())<1000)
					Toast.makeText(Activity_window_menu_sales_pembayaran_nota_tunai.this, "Nominal harus lebih besar dari 1000", Toast.LENGTH_SHORT).show();
				else{
					// Appends the invoice rows to dtDataSource before the view changes; the return
					// value is not used.
					cek_query1();
                	alokasi=Double.parseDouble(textinput_tunai.getText().toString());
                	str_alokasi=""+alokasi;
                	// The input is reset after its value has been copied into alokasi and
                	// str_alokasi.
                	textinput_tunai.setText("0");
                	// Grouped with the default locale's separator and no decimals, e.g. 1500000
                	// shows as 1,500,000 in an English locale.
                	edit_alokasi.setText(new DecimalFormat("###,###,###,###,###").format(alokasi));
            		totalpembayaran=0;
            		AnimationUtils animasiku=new AnimationUtils();
            		switcher.setAnimation(animasiku.makeInAnimation(Activity_window_menu_sales_pembayaran_nota_tunai.this.getBaseContext(), true));
            		// Slides to the invoice list; the first view's controls are no longer in
            		// front.
            		switcher.showNext();
            		posisi_window=1;
				}
				}catch(Exception e){
					Toast.makeText(Activity_window_menu_sales_pembayaran_nota_tunai.this, "Input yang dimasukkan harus berupa bilangan desimal", Toast.LENGTH_SHORT).show();
				}
			}
		});
    	
    	btn_simpan.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View arg0) {
    			// A positive cash amount first asks how the change is handled; zero or less goes
    			// straight to the save confirmation.
    			if(alokasi>0){
    				tampil_sisa_deposit();
    			}else{
	    			new AlertDialog.Builder(context)
			        .setTitle("Simpan")
			        .setMessage("Apakah Anda ingin menyimpan data tersebut?")
			        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	// Day-level date stored in the draft and accumulation rows; the detail
			            	// row gets a full timestamp instead.
			            	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	             
		    	            String tanggal = sdf.format(new Date());
		            		
			            	// Counts the rows saved; the success or failure dialog is chosen from
			            	// it.
			            	int ada=0;
			            	datasource.mDb.beginTransaction();
		    		       try{   		    	        
		    		        for(int i=0;i<dtDataSource.getRowSize();i++){
		    		        	// Bayar is cleaned before parsing: the locale grouping separator,
		    		        	// commas and "Rp" are removed, so "Rp 1,250,000" becomes 1250000.
		    		        	// Rows whose Bayar is 0 are skipped, and text that still fails to
		    		        	// parse throws and rolls back the whole save.
		    		        	if(Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim())!=0){
		    			        	String faktur=dtDataSource.getRow(i).get(1);
		    			        	double yg_akan_dibayar=Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim());
		    			        			// The draft header row carries the shared draft code,
		    			        			// the cleaned Bayar amount and, last, alokasi.
		    			        			datasource.Insert_TabelDraftPembayaran(
							    							        MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales,       
							    							        kode_pelangganaktif, perusahaan_aktif,dtDataSource.getRow(i).get(1),dtDataSource.getRow(i).get(2),
							    							        dtDataSource.getRow(i).get(3),dtDataSource.getRow(i).get(4),dtDataSource.getRow(i).get(5),
							    							        dtDataSource.getRow(i).get(6),dtDataSource.getRow(i).get(8),tanggal,
							    							        ""+yg_akan_dibayar,""+totalpembayaran,"","","","",
							    							        "", "", "TUNAI",kodenota,"", "","","","", ""+alokasi);
		    			        	
		    			        	// The remaining amount is invoice value minus paid, e.g.
		    			        	// 2,000,000 − 500,000 gives 1500000.0 (plain double text),
		    			        	// while terbayar is stored grouped.
		    			        	double terbayar=ambil_data_terbayar(faktur);
		        					double sisabayar=Double.parseDouble(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim())-terbayar;
		        					// Keeps the per-invoice running totals current; outstanding is
		        					// copied from table index 6.
		        					datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?"+
	  										   ", tanggal_terakhir_pembayaran=?"+
	  										   ", sisa_bayar=?, outstanding=? where faktur=?",
	  										   new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal,
	  										   ""+sisabayar, ""+dtDataSource.getRow(i).get(6), ""+faktur}); 
		        					
		        					Date today = Calendar.getInstance().getTime();
		        					// Twelve-hour clock with an AM/PM marker.
		        					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		        					String dtime = formatter.format(today);
		        					datasource.Insert_TabelDraftPembayaranDetail(
		    							        MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales,       
		    							        kode_pelangganaktif, perusahaan_aktif,dtDataSource.getRow(i).get(1),dtDataSource.getRow(i).get(2),
		    							        dtDataSource.getRow(i).get(3),dtDataSource.getRow(i).get(4),dtDataSource.getRow(i).get(5),
		    							        dtDataSource.getRow(i).get(6),dtDataSource.getRow(i).get(8),dtime,
		    							        ""+yg_akan_dibayar,""+totalpembayaran,"","","","",
		    							        "", "", "TUNAI",kodenota);
		    			        	// A row that throws rolls back every row of this save, and ada is
		    			        	// reset to 0, so the failure dialog shows.
		    			        	ada++;
		    			        }
		    		        }
		    		        // Marks the transaction for commit only after every row succeeded;
		    		        // endTransaction then commits, otherwise it rolls back.
		    		        datasource.mDb.setTransactionSuccessful();
		    	            } catch(Exception e){
		    	                e.printStackTrace();
		    	                ada=0;
		    	            } finally {
		    	                datasource.mDb.endTransaction();
		    	            }
		    		       // When no row had a non-zero Bayar, ada stays 0 and the failure dialog
		    		       // shows, whose message says nothing was changed.
		    		       if(ada>0){
		    		    	   // The success dialog's OK closes this activity.
		    		    	   showDialog(DIALOG_OK);
		    		    	   // The current draft code was built from the old counter value, so
		    		    	   // the increment prepares the next code and is also written to
		    		    	   // tb_setting.
		    		    	   MemoriSementara.increment_DP=MemoriSementara.increment_DP+1;
		    		    	   update_incremental_pembayaran(MemoriSementara.increment_DP);
					    		// The sync runs on its own thread so the UI is not held; any
					    		// exception it throws is swallowed.
					    		if(CekKoneksiInternet()){	
								      new Thread(new Runnable(){
								 	         public void run()
								 	         {
							 	              	try{
								 	              	Activity_login_awal.sinkronisasiku.mulai_sinkron();
								 	            }catch(Exception e){      	 	         		
								 	            }					 	                
								 	         }
								 	      }).start();
					    		}
		    		       }
		    	        	else
		    	        		showDialog(DIALOG_GAGAL); 		      			    	    
			            }
			        })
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
     * Shows the cash total and three options, then applies the choice to alokasi before the usual
     * save confirmation. Option 0 keeps alokasi, option 1 subtracts the change typed in, option 2
     * sets it to 0. The save steps after Yes are the same as in onCreate's direct path, except the
     * background sync calls mulai_sinkron_pembayaran.
     */
    public void tampil_sisa_deposit() {
    	View promptsView = LayoutInflater.from(context).inflate(R.layout.dialog_input_sisa_deposit,null);
        AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
        dialog_aproval.setView(promptsView);
        RadioGroup rg;
        final EditText edit_kembalian;
        final TextView text_sisa,txt;
        rg=(RadioGroup)promptsView.findViewById(R.id.radioGroup_deposit);
        edit_kembalian=(EditText)promptsView.findViewById(R.id.editText_kembalian);
        text_sisa=(TextView)promptsView.findViewById(R.id.textView_total_tunai);
        txt=(TextView)promptsView.findViewById(R.id.text_kodebarang);
        
        text_sisa.setText("Rp "+new DecimalFormat("###,###,###,###,###").format(alokasi));
        
        // Each opening starts from option 0 with the change field and its label disabled.
        posisi_radio=0;
        edit_kembalian.setEnabled(false);	
    	txt.setEnabled(false);
    	
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        	@Override
        	public void onCheckedChanged(RadioGroup group, int checkedId) {
        		RadioButton radioButton = (RadioButton) findViewById(checkedId);
        		// Only option 1 enables the change field, so a value typed there matters only when
        		// that option is chosen.
        		switch(checkedId){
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
        // Not cancelable, so the dialog closes only through OK or Cancel.
        dialog_aproval
		.setCancelable(false)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				berhasil = false;
				final double alokasi_awal = alokasi;
				// alokasi is changed here, before the save confirmation. Answering No restores
				// the previous value.
				if (posisi_radio == 0){
					berhasil = true;
				}else if (posisi_radio == 1){
					try{
						// Example: alokasi 1,500,000 with change "200000" leaves 1,300,000. Empty
						// or decimal text such as "200.5" makes parseInt throw before alokasi
						// changes, and the dialog is reopened with a message.
						alokasi = alokasi - Integer.parseInt(edit_kembalian.getText().toString());
						berhasil = true;
					}catch(Exception e){
						// Reopening resets the choice to option 0, so the user must pick option 1
						// again.
						tampil_sisa_deposit();
						Toast.makeText(context, "Nominal yang Anda masukkan salah!", Toast.LENGTH_SHORT).show();
					}
				} else {
					// Option 2 zeroes alokasi, so 0 is written as the last field of each saved
					// draft row.
					alokasi = 0;
					berhasil = true;
				}
				if (berhasil) {					
					new AlertDialog.Builder(context)
			         .setTitle("Simpan")
			         .setMessage("Apakah Anda ingin menyimpan data tersebut?")
			         .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			             public void onClick(DialogInterface dialog, int which) {
			             	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	             
			 	            String tanggal = sdf.format(new Date());
			     		
			             	int ada=0;
			             	datasource.mDb.beginTransaction();
			 		       try{   		    	        
			 		        for(int i=0;i<dtDataSource.getRowSize();i++){
			 		        	if(Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim())!=0){
			 			        	String faktur=dtDataSource.getRow(i).get(1);
			 			        	double yg_akan_dibayar=Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim());
			 			        			// The alokasi written here is the value after the
			 			        			// option was applied.
			 			        			datasource.Insert_TabelDraftPembayaran(
							    							        MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales,       
							    							        kode_pelangganaktif, perusahaan_aktif,dtDataSource.getRow(i).get(1),dtDataSource.getRow(i).get(2),
							    							        dtDataSource.getRow(i).get(3),dtDataSource.getRow(i).get(4),dtDataSource.getRow(i).get(5),
							    							        dtDataSource.getRow(i).get(6),dtDataSource.getRow(i).get(8),tanggal,
							    							        ""+yg_akan_dibayar,""+totalpembayaran,"","","","",
							    							        "", "", "TUNAI",kodenota,"", "","","","", ""+alokasi);
			 			        	
			 			        	double terbayar=ambil_data_terbayar(faktur);
			         					double sisabayar=Double.parseDouble(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",","").replaceAll("Rp","").trim())-terbayar;
			         					datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?"+
		  										   ", tanggal_terakhir_pembayaran=?"+
		  										   ", sisa_bayar=?, outstanding=? where faktur=?",
		  										   new Object[]{new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal,
		  										   ""+sisabayar, ""+dtDataSource.getRow(i).get(6), ""+faktur}); 
			         					Date today = Calendar.getInstance().getTime();
			        					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
			        					String dtime = formatter.format(today);
			        					datasource.Insert_TabelDraftPembayaranDetail(
			    							        MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales,       
			    							        kode_pelangganaktif, perusahaan_aktif,dtDataSource.getRow(i).get(1),dtDataSource.getRow(i).get(2),
			    							        dtDataSource.getRow(i).get(3),dtDataSource.getRow(i).get(4),dtDataSource.getRow(i).get(5),
			    							        dtDataSource.getRow(i).get(6),dtDataSource.getRow(i).get(8),dtime,
			    							        ""+yg_akan_dibayar,""+totalpembayaran,"","","","",
			    							        "", "", "TUNAI",kodenota);
			          					// Counted only after both inserts and the update for this
			          					// row succeeded.
			          					ada++;
			 			        }
			 		        }
			 		        datasource.mDb.setTransactionSuccessful();
			 	            } catch(Exception e){
			 	                e.printStackTrace();
			 	                ada=0;
			 	            } finally {
			 	                datasource.mDb.endTransaction();
			 	            }
			 		       if(ada>0){
			 		    	   showDialog(DIALOG_OK);
			 		    	   MemoriSementara.increment_DP=MemoriSementara.increment_DP+1;
			 		    	   update_incremental_pembayaran(MemoriSementara.increment_DP);
			 		    		if(CekKoneksiInternet()){	
			 		    			new Thread(new Runnable(){
			 		    				public void run(){
			 		    					try{
			 		    						// Unlike the direct save path, this sync call is
			 		    						// mulai_sinkron_pembayaran.
			 		    						Activity_login_awal.sinkronisasiku.mulai_sinkron_pembayaran();
			 		    					}catch(Exception e){			 	              	
			 		    					}	            
			 		    				}
			 		    			}).start();
			 		    		}
			 		       }
			 	        	else
			 	        		showDialog(DIALOG_GAGAL); 		      			    	    
			             }
			         })
			         .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			             public void onClick(DialogInterface dialog, int which) {					            
			             	alokasi = alokasi_awal;
			             	        
			             }
			         })
			         .setIcon(android.R.drawable.ic_dialog_alert)
			         .show();
				}
			}
		})
		.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Cancel leaves alokasi as it was and saves nothing.
				dialog.cancel();

			}
		});

        // create alert dialog
        AlertDialog alertDialog = dialog_aproval.create();

        // show it
        alertDialog.show();
    }
    
	/**
	 * Set by the deposit dialog's OK handler to say whether the chosen option was applied and the
	 * save confirmation should show.
	 */
	boolean berhasil=false;
	/**
	 * The statement has no where clause, so the counter and a yyyy/MM/dd hh:mm:ss a timestamp are
	 * written to every row of tb_setting.
	 */
	public void update_incremental_pembayaran(int inc){
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal = formatter.format(today);
    	datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='"+inc+"', tgl_inc='"+tanggal+"' ");
    }
	
    /**
     * Builds sales code / "DP" / yyMM / day letters followed by the counter padded to five digits.
     * Example: kode_sales S01, day 15 and counter 7 give S01/DP/<yyMM>/AE00007; counters above
     * 99999 print more digits.
     */
    public String generate_kodenota_DraftPiutang(){
    	kodenota.split("/");
		String cabang=kode_sales;
		String inisial="DP";
    	
    	Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		String blntahun = formatter.format(today);
		String tanggal="";
		SimpleDateFormat formatter1 = new SimpleDateFormat("dd");
		String tglx = formatter1.format(today);
		// Day text such as "15" becomes "1#5#"; split then gives "1" and "5", dropping the
		// trailing empty piece.
		char[] b = tglx.toCharArray();
		tglx="";
		for(int i=0; i < b.length; i++){
			tglx+=b[i]+"#";
		}
		System.out.println(tglx);
		// each digit of the day is encoded as a letter (0=X, 1=A ... 9=I)
		String[] xx=tglx.split("#");
		for(int i=0;i<xx.length;i++){
			int tgl=Integer.parseInt( xx[i].toString());
			switch(tgl){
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
		// %05d pads with leading zeros, e.g. 7 becomes 00007.
		String formattedNumber = String.format("%05d", MemoriSementara.increment_DP);
		String gabung=cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+(formattedNumber);
		return gabung; 
    }
	
	/**
	 * True when at least one draft row exists for the invoice, false when none or when the cursor
	 * is null.
	 */
	public boolean cek_ada_faktur(String faktur){
		boolean stat=false;		
		Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});
	    if (cur != null){ 
		    while(cur.moveToNext()){		   
				stat=true;
			}
			cur.close();
		}else return stat;
		return stat;
	}

	/**
	 * When several draft rows match, the last one read wins; commas and "Rp" are stripped, e.g.
	 * "Rp 750,000" gives 750000. No match gives 0.
	 */
	public double ambil_data_terbayar(String faktur){
		double data=0;	
		Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});
	    if (cur != null){ 
		    while(cur.moveToNext()){		   
		    	data=Double.parseDouble(cur.getString(0).toString().replaceAll(",","").replaceAll("Rp","").trim());
			}
			cur.close();
		}else return data;
		return data;
	}
	
	/**
	 * Reads the settings cursor by position (1 address, 2 port, 3 user, 4 password, 5 instance, 6
	 * database name); if several rows exist the last one wins.
	 */
	private void ambil_db_dan_tampilkan(){
		Cursor cursor;		
    	cursor=datasource.getAll_TabelSetting();
    	if(cursor!=null){
    		while(cursor.moveToNext()){
    			s_alamatip =""+cursor.getString(1).toString();
    			s_port =""+cursor.getString(2).toString();
    			s_username =""+cursor.getString(3).toString();
    			s_password =""+cursor.getString(4).toString();
    			s_instance =""+cursor.getString(5).toString();
    			s_nama =""+cursor.getString(6).toString();
        	}
    		cursor.close();
        }
    }
	
    @Override
    protected void onResume() {
        // Reopens the database when the activity returns, matching the close in onDestroy.
        datasource.open();
        super.onResume();
    }
    @Override
    protected void onPause() {
    	super.onPause();
    }
    @Override
    protected void onDestroy(){
    	datasource.close();
		super.onDestroy();
    }
    
    /**
     * Fills dtDataSource with the customer's unpaid invoices and returns true if any row was
     * added. The T-SQL batch collects the customer codes whose billto is the active customer,
     * takes one collection note whose noperjalanan equals kodenota, and lists that note's invoices
     * with a non-zero remaining balance. It excludes notes marked BATAL and voucher lines, ordered
     * by date then invoice. Without a network, or on any server error, rows come from
     * tb_daftar_piutang.
     */
    public boolean cek_query1(){
    	boolean stat=false;
    	String query="if (select object_id('tempdb..#cust ')) is not null drop table #cust  " +
                "select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ?   " +
                "if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan  " +
                "select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan=?  " +
                "select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar, cast(0 as integer)Outstanding , " +
            	"cast(0 as integer)Bayar, cast(0 as integer) Potongan " +
            	"from ["+s_nama+"].[dbo].[DetailPenagihan] d,["+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , #cust t,#kodenota_penagihan kp " +
            	" where m.kodenota=d.kodenota   and " +
                "d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0 " +
                " and m.kodenota= kp.kodenota and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0" +
                " order by mj.tgl,mj.kodenota";
    	if(CekKoneksiInternet()){
    		try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
				// The server gets at most 4 seconds for the query; a timeout throws into the local
				// fallback below.
				stmt.setQueryTimeout(4);	
				ok=false;
				// watchdog: after about 4 ticks, stops itself only once data has arrived
				tmr_cek=new Timer(1000, new Runnable(){
					int in=0;
					@Override
					public void run() {
						if(in<4)
							in++;
						else
						{
							in=0;
							try{
								if(!ok)
								{
									throw new Exception("data pedot");
								}
								else
								{
									tmr_cek.stop();
								}
							}catch(Exception e)
							{
								Log.i("SU", "SUU");
								e.printStackTrace();
							}
						}						
					}				
				});
				tmr_cek.start();
                // First parameter is the customer for billto, second the kodenota matched against
                // noperjalanan.
                stmt.setString(1, kode_pelangganaktif);
                stmt.setString(2, kodenota);
                ResultSet rs=stmt.executeQuery();   
                while(rs.next()){                	
                	drRow=dtDataSource.newRow();
                	// Paid includes draft payments not yet posted: server terbayar 300,000 plus
                	// drafts 200,000 gives 500,000, so an invoice of 1,000,000 shows 500,000
                	// remaining.
                	double terbayar=rs.getDouble(5)+ambildatadraftpembayaran(""+rs.getString(2));
					double sisabayar=rs.getDouble(4)-terbayar;
					
					// Outstanding always comes from the local draft table, even on the server
					// path.
					double outstanding=ambildataoutstanding(""+rs.getString(2));
                	drRow.set(1, ""+rs.getString(2));
                	drRow.set(2, ""+rs.getString(3));
                	drRow.set(3,""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4)));
                	drRow.set(4,""+new DecimalFormat("###,###,###,###,###").format(terbayar));
                	drRow.set(5,""+new DecimalFormat("###,###,###,###,###").format(sisabayar));  
					// Outstanding is stored as plain double text, e.g. 0.0, while the money
					// columns are grouped.
					drRow.set(6,""+outstanding);
                	// The query returns Bayar and Potongan as 0, so each row starts with nothing
                	// to pay until it is edited.
                	drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8)));
					drRow.set(8, ""+rs.getString(9));
                	dtDataSource.add(drRow);
                	stat=true;
                	ok=true;
                }
                rs.close();
                stmt.close();
                // ambildatadraftpembayaran puts this timer back in tmr_cek before returning, so
                // this stops it.
                tmr_cek.stop();
                // Redraws the grid with the rows just added.
                dg.refresh();
    		}catch (Exception e) {
    			Log.w("Error connection", "" + e.getMessage());  
    			if(tmr_cek!=null) tmr_cek.stop();
    			
    			// This runs after any failure in the server path; local rows are added only when
    			// no server row was added to dtDataSource.
    			Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{""+kode_pelangganaktif});
    		    if (cur != null && !stat){ 
    			    while(cur.moveToNext()){		        	
    		        	drRow=dtDataSource.newRow();
    		        	double outstanding=ambildataoutstanding(""+cur.getString(1));
    		        	// On this path paid is the stored terbayar plus the local outstanding,
    		        	// e.g. 400,000 + 100,000 = 500,000; an invoice value of 800,000 then shows
    		        	// 300,000 remaining.
    		        	double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",","").replaceAll("Rp","").trim())+outstanding;
    					double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",","").replaceAll("Rp","").trim())-terbayar;
    					
    		        	drRow.set(1, ""+cur.getString(1));
    		        	drRow.set(2, ""+cur.getString(2));
    		        	drRow.set(3,""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",","").replaceAll("Rp","").trim()))); 
    		        	drRow.set(4,""+new DecimalFormat("###,###,###,###,###").format(terbayar));
    		        	drRow.set(5,""+new DecimalFormat("###,###,###,###,###").format(sisabayar)); 
						drRow.set(6,""+outstanding);
    		        	drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",","").replaceAll("Rp","").trim())));
						drRow.set(8, ""+cur.getString(8));
    		        	dtDataSource.add(drRow);	
    		        	stat=true;
    			    }
    		    }
    		}            
    	}else{
    		// No network: the same local mapping as the fallback, with no check on rows already
    		// added.
    		Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[]{""+kode_pelangganaktif});
		    if (cur != null){
		    	while(cur.moveToNext()){		        	
		        	drRow=dtDataSource.newRow();
		        	double outstanding=ambildataoutstanding(""+cur.getString(1));
		        	double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",","").replaceAll("Rp","").trim())+outstanding;
					double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",","").replaceAll("Rp","").trim())-terbayar;
					
		        	drRow.set(1, ""+cur.getString(1));
		        	drRow.set(2, ""+cur.getString(2));
		        	drRow.set(3,""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",","").replaceAll("Rp","").trim()))); 
		        	drRow.set(4,""+new DecimalFormat("###,###,###,###,###").format(terbayar));
		        	drRow.set(5,""+new DecimalFormat("###,###,###,###,###").format(sisabayar)); 
					drRow.set(6,""+outstanding);
		        	drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",","").replaceAll("Rp","").trim())));
					drRow.set(8, ""+cur.getString(8));
		        	dtDataSource.add(drRow);	
		        	stat=true;
			    }
		    }
    	}
    	
    	return stat;
    }
    
    /**
     * True as soon as any network reports CONNECTED; it does not test whether the database server
     * can be reached.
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
    
    /**
     * Returns the outstanding of the last matching draft row, with commas and "Rp" stripped, or 0
     * when none matches.
     */
    private double ambildataoutstanding(String faktur){
		double out=0;
		Cursor cur = datasource.mDb.rawQuery("select outstanding from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});
		 if (cur != null){ 
		    while(cur.moveToNext()){		   
		    	out=Double.parseDouble(cur.getString(0).toString().replaceAll(",","").replaceAll("Rp","").trim());
			}
			cur.close();
		 }else return out;
		 return out;
	}
    
    /**
     * Sums the draft payments for one invoice: the jml values on the server when a network is up,
     * otherwise the terbayar values of local draft rows. A server failure falls back to the local
     * sum, so the result is 0 only when nothing is found on the path used.
     */
    private double ambildatadraftpembayaran(String faktur){
		double terbayar=0;
		if(CekKoneksiInternet()){
			// Keeps the caller's timer so it can be put back after this call's own timer is done.
			Timer tmr_luar=tmr_cek;
    		try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select jml from ["+s_nama+"].dbo.detaildraftpiutang where "
                		+ "Faktur=?");
				stmt.setQueryTimeout(4);	
				// ok and tmr_cek are shared with cek_query1. This method is called inside that
				// method's row loop, so it resets ok on every call and puts the outer timer back in
				// tmr_cek before returning.
				ok=false;
				tmr_cek=new Timer(1000, new Runnable(){
					int in=0;
					@Override
					public void run() {
						if(in<4)
							in++;
						else
						{
							in=0;
							try{
								if(!ok)
								{
									throw new Exception("data pedot");
								}
								else
								{
									tmr_cek.stop();
								}
							}catch(Exception e)
							{
								Log.i("SU", "SUU");
								e.printStackTrace();
							}
						}						
					}				
				});
				tmr_cek.start();
				stmt.setString(1, faktur);
                ResultSet rs=stmt.executeQuery();   
                while(rs.next()){                	
					// Adds every matching line, e.g. 100,000 and 50,000 give 150,000.
					terbayar=terbayar+rs.getDouble(1);
					ok=true;
                }
                rs.close();
                stmt.close();
                tmr_cek.stop();
    		}catch (Exception e) {
    			Log.w("Error connection", "" + e.getMessage());
    			// Stops only the timer made by this call; if the failure came before it was made,
    			// tmr_cek is still the caller's timer and is left running.
    			if(tmr_cek!=tmr_luar) tmr_cek.stop();
    			Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});
    		    if (cur != null){ 
    			    while(cur.moveToNext()){
    			    	terbayar=terbayar+Double.parseDouble(cur.getString(0).toString().replaceAll(",","").replaceAll("Rp","").trim());
    			    }
    			    cur.close();
    		    }
    		}
			tmr_cek=tmr_luar;
		}else{
			Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[]{String.valueOf(faktur)});
		    if (cur != null){ 
			    while(cur.moveToNext()){
			    	terbayar=terbayar+Double.parseDouble(cur.getString(0).toString().replaceAll(",","").replaceAll("Rp","").trim());
			    }
			    cur.close();
		    }
		}
		return terbayar;
	}
    
    /**
     * Ids passed to showDialog and resolved in onCreateDialog.
     */
    private static final int DIALOG_EXIT = 0;
    private static final int DIALOG_OK = 1;
    protected static final int DIALOG_GAGAL = 2;
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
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
     * OK only dismisses, so the user stays on the invoice list and can edit and save again.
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
     * OK ends the activity, returning to the caller after a save.
     */
    private Dialog createDialogSukses() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Draft pembayaran telah disimpan");
        alert.setCancelable(false);
        alert.setTitle("INFORMASI");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {				
				Activity_window_menu_sales_pembayaran_nota_tunai.this.finish();
			}
		});        
        return alert.create();
    }
    
    /**
     * Yes ends the activity without saving; No keeps it open.
     */
    private Dialog createDialogExit() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Apakah anda ingin keluar dari menu pembayaran?");
        alert.setCancelable(false);
        alert.setTitle("INFORMASI");
        alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Activity_window_menu_sales_pembayaran_nota_tunai.this.finish();
			}
		});        
        
        alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {				
			}			
		});
        return alert.create();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		// The back key is consumed and asks for confirmation first; every other key gets the
		// default handling.
		switch(keyCode)
		{	
	
			case KeyEvent.KEYCODE_BACK: 	     	
				showDialog(DIALOG_EXIT);		        	
				return true;
		}
		return super.onKeyDown(keyCode, event);
    }
}
