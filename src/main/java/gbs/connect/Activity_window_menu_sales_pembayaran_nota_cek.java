/*
 * Collects a cheque or giro payment against one customer's open invoices and saves it as a draft
 * payment in the local SQLite database. onCreate reads the sales, note and customer keys from the
 * launching Intent, builds the draft code and an empty nine-column grid, and wires the buttons.
 * The first button flips the outer ViewSwitcher. The second checks the entered amount, loads
 * invoices through cek_query1, stores the amount in alokasi and flips the inner switcher. Saving
 * goes straight to a confirmation when alokasi is zero, and otherwise through tampil_sisa_deposit
 * first. Both save paths walk the grid rows inside one transaction and share the static grid,
 * alokasi and totalpembayaran.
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
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Activity_window_menu_sales_pembayaran_nota_cek extends  Activity{
	
    /**
     * Holds the grid rows as strings. Index 1 is the invoice, 2 its date, 3 its value, 4 paid, 5
     * remaining, 6 outstanding, 7 the amount to pay and 8 the discount. Index 0 is never set in
     * this class. Because the field is static, it is shared by every instance of this activity.
     */
    public static DataTable dtDataSource;
	public static DataGrid dg;
	/**
	 * Outer switcher, flipped forward by btn_lanjut1 and back by the back key.
	 */
	ViewSwitcher switcher;
	private  Button btn_lanjut1;
	private  Button btn_lanjut2 ;
	private database_TOTAL datasource;
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	String s_nama;
	/**
	 * Page state read by onKeyDown: 0 is the first page, 1 is after btn_lanjut1 and 2 is after a
	 * successful btn_lanjut2. Nothing here moves it from 2 back to 1.
	 */
	private int posisi_window = 0 ;
	ViewSwitcher switcher2;
	private AutoCompleteTextView  edit_bank;
    private EditText  edit_no_cek;
    private String kode_sales,nama_sales,gudang_sales,kodenota,kode_pelangganaktif,perusahaan_aktif;
    private EditText  edit_tgl;
    private ImageView btn_calender;
    /**
     * Set only by the date dialog. month keeps the zero-based value that DatePicker returns.
     */
    private int year;
	private int month;
	private int day;
	/**
	 * alokasi starts as the amount entered on the second step. tampil_sisa_deposit may lower it or
	 * zero it, and its value is passed to every draft row. This class only ever sets
	 * totalpembayaran to 0 before passing it to the draft rows.
	 */
	public static double alokasi,totalpembayaran;
	/**
	 * Text copy of alokasi, written on the second step.
	 */
	String str_alokasi = "";
	public static EditText edit_alokasi;
	private AutoCompleteTextView textinput_tunai ;
	public static EditText edit_totalpembayaran;
	private Button btn_simpan;
	private Context context = this;
	/**
	 * Radio choice in tampil_sisa_deposit: 0 keeps alokasi, 1 subtracts the entered change, and 2
	 * zeroes it.
	 */
	int posisi_radio = 0;
	 /**
	  * Scratch row reused by each loop in cek_query1. Each pass replaces it with a new row before
	  * adding it.
	  */
	 DataTable.DataRow drRow;
    /**
     * Set by the OK handler of the deposit dialog. Only a true value leads on to the save
     * confirmation.
     */
    boolean berhasil = false;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Replaces the default handler for uncaught exceptions on every thread in the process, not
        // only for this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.input_sales_pembayaran_nota_cek);

		
		btn_lanjut1 = (Button) findViewById(R.id.btn_lanjut_voucher);
		btn_lanjut2 = (Button ) findViewById(R.id.Button01_search);
		btn_simpan = (Button ) findViewById(R.id.button1_kanan);
		switcher = (ViewSwitcher) findViewById(R.id.switcher);
		switcher2 = (ViewSwitcher) findViewById(R.id.ViewSwitcher01);
		edit_bank = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
		edit_no_cek = (EditText) findViewById(R.id.edit_username);
		edit_tgl = (EditText) findViewById(R.id.edit_password);
		btn_calender = (ImageView) findViewById(R.id.imageView_calender);
		edit_alokasi = (EditText) findViewById(R.id.edit_alokasi);
	    edit_totalpembayaran = (EditText) findViewById(R.id.edit_totalpembayaran);
		textinput_tunai = (AutoCompleteTextView) findViewById(R.id.autocompletetext_nominal);
		// Both summary fields start at "0" until the second step formats the amount.
		edit_alokasi.setText("0");
	    edit_totalpembayaran.setText("0");
	    
        
		// open database
		datasource = new database_TOTAL(this);
		// The database must be open before ambil_db_dan_tampilkan reads the settings through it.
		// s_nama, which names the server database in every query, comes from there.
		datasource.open();
		ambil_db_dan_tampilkan();
		Intent activi_komunikasi = getIntent();
		// The launching Intent must carry extras. With none, getExtras returns null and the reads
		// below throw.
		Bundle myBundle = activi_komunikasi.getExtras();
        kode_sales = myBundle.getString("kode_sales");
        nama_sales = myBundle.getString("nama_sales");
        gudang_sales = myBundle.getString("gudang_sales");
        kodenota = myBundle.getString("kode_nota");
        kode_pelangganaktif = myBundle.getString("kode_pelanggan_aktif");
        perusahaan_aktif = myBundle.getString("kode_perusahaan_aktif");
   	// Must run after kode_sales and kodenota are read, because the code is prefixed with
   	// kode_sales and kodenota is split. The result is shared through MemoriSementara and used by
   	// every row of both save paths.
   	MemoriSementara.kodenota_DP_aktif = generate_kodenota_DraftPiutang(); 
        // create datasource
         dtDataSource = new DataTable();
           
      
         // The nine columns map one to one onto the nine ColumnStyles below, in order, so a row
         // index n shows under the n-th heading.
         dtDataSource.addAllColumns(new String[] { "column_1","column_2","column_3","column_4","column_5","column_6","column_7","column_8", "column_9" });
       

        // create datagrid
       dg = (DataGrid) findViewById(R.id.dataGrid1);
           
        dg.set_pengaturan_tampilan(2);

        // set datagrid style
        dg.addColumnStyles(new DataGrid.ColumnStyle[] {
        		new DataGrid.ColumnStyle("Pembayaran", "column_1", 250) ,
                new DataGrid.ColumnStyle("Faktur", "column_2", 320),
                new DataGrid.ColumnStyle("Tanggal Faktur", "column_3", 350),
                new DataGrid.ColumnStyle("Nilai Faktur (Rp)", "column_4", 200),
                new DataGrid.ColumnStyle("Terbayar (Rp)", "column_5", 250),
                new DataGrid.ColumnStyle("Sisa Bayar (Rp)", "column_6", 250),
                new DataGrid.ColumnStyle("Outstanding", "column_7", 200),
                new DataGrid.ColumnStyle("Bayar (Rp)", "column_8", 250),
                new DataGrid.ColumnStyle("Potongan", "column_9", 200)

		});

        // The grid starts bound to the empty table. cek_query1 appends rows later and refreshes dg
        // itself.
        dg.setDataSource(dtDataSource);
        dg.refresh();
      
        // Moves to the next page without any validation.
        btn_lanjut1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				new AnimationUtils();
				// pada ViewSwitcher kita lalu mendefinisikan animation. kita
				// buat fungsi makeInAnimation. ketika fungsi ini bernilai true.
				// berarti kita akan mebuat Animation Move dari kiri
				switcher.setAnimation(AnimationUtils.makeInAnimation(
						getBaseContext(), true));
				// kemudian kita membuat fungsi untuk mulai beranimasi.
				switcher.showNext();
				// Lets the back key return to the first page.
				posisi_window = 1 ;
       
				
			}
		});
		
		// Validates the cheque amount, loads the invoices, then shows the payment page.
		btn_lanjut2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					
					// Parsing first sends non-numeric text to the catch below, so the user sees
					// the decimal-number message. Empty text is left to the check below.
					if(!textinput_tunai.getText().toString().equals("")) Double.parseDouble(textinput_tunai.getText().toString());
					if(textinput_tunai.getText().toString().equals("")){
						Toast.makeText(Activity_window_menu_sales_pembayaran_nota_cek.this, "Nominal tunai harus diisi", Toast.LENGTH_SHORT).show();
					}else if(Double.parseDouble(textinput_tunai.getText().toString())< 1000){
						Toast.makeText(Activity_window_menu_sales_pembayaran_nota_cek.this, "Nominal harus lebih besar dari 1000", Toast.LENGTH_SHORT).show();
					}else{
						// Runs on the UI thread before the page flips and appends rows to
						// dtDataSource. With a connection, it can wait on the server query.
						cek_query1();
	                	
						// For example, "2500000" becomes 2500000.0. It is shown as 2,500,000,
						// using the default locale's grouping separator.
						alokasi = Double.parseDouble(textinput_tunai.getText().toString());
						str_alokasi = ""+alokasi;
						// Clears the input to "0" after its value has been copied into alokasi.
						textinput_tunai.setText("0");
						edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(alokasi));
				        // Reset here so that every draft row saved afterwards carries 0.
				        totalpembayaran = 0;
						 
				
				
						new AnimationUtils();
						// pada ViewSwitcher kita lalu mendefinisikan animation. kita
						// buat fungsi makeInAnimation. ketika fungsi ini bernilai true.
						// berarti kita akan mebuat Animation Move dari kiri
						switcher2.setAnimation(AnimationUtils.makeInAnimation(
								getBaseContext(), true));
						// kemudian kita membuat fungsi untuk mulai beranimasi.
						switcher2.showNext();
						// From this page, the back key only offers the exit dialog.
						posisi_window = 2 ;
					}
				}
				catch(Exception e){
					Toast.makeText(Activity_window_menu_sales_pembayaran_nota_cek.this, "Input yang dimasukkan harus berupa bilangan desimal", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
		
        btn_simpan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				// A positive amount must first be settled in the deposit dialog, which then runs
				// the same save. A zero amount goes straight to the confirmation.
				if(alokasi>0){
					tampil_sisa_deposit();
				}
				else{					
					new AlertDialog.Builder(context)
					.setTitle("Simpan")
			        .setMessage("Apakah Anda ingin menyimpan data tersebut?")
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int which) {
					
					    	// Date only. It goes on draft rows and on the accumulation update,
					    	// while detail rows get the full timestamp built further down.
					    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                       	 String tanggal = sdf.format(new Date()); 
	               		 int ada = 0;
	               		 // Every insert and update for all rows commits together. If any row
	               		 // throws, endTransaction rolls all of them back.
	               		 datasource.mDb.beginTransaction();
	               		 try{
		         	        for( int i=0;i< dtDataSource.getRowSize();i++){
                          	    
		                     		 // The Bayar column is cleaned before parsing. The locale
		                     		 // grouping separator, commas and "Rp" are removed, so with
		                     		 // "." grouping, "150.000" becomes 150000.0. Rows that parse
		                     		 // to 0 are skipped, and a non-numeric cell throws and fails
		                     		 // the whole save.
		                     		 if(Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) != 0){
		                     		 String faktur = dtDataSource.getRow(i).get(1);
		                     		 double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
                               
                            	
                            	 // Every row of this save shares kodenota_DP_aktif. The warehouse
                            	 // comes from Activity_login_awal.kode_gudang_sales, the payment
                            	 // type is fixed as "CEK/BG", and the current alokasi is the last
                            	 // argument.
                            	 datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, 
                            			 kode_pelangganaktif,perusahaan_aktif, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3),
                            			 		 dtDataSource.getRow(i).get(4), dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6), dtDataSource.getRow(i).get(8), tanggal,""+yg_akan_dibayar,""+totalpembayaran, edit_bank.getText().toString(), edit_no_cek.getText().toString(), edit_tgl.getText().toString(),"","", "", "CEK/BG", kodenota, "", "", "", "", "", ""+alokasi);
                           	
                           	 
                           	 // Called after the insert, so the new draft row is already in
                           	 // tb_draft_pembayaran. The returned value is that of the last
                           	 // matching row the cursor yields.
                           	 double terbayar = ambil_data_terbayar(faktur) ;
         					 // Remaining amount = invoice value minus terbayar. For example,
         					 // "1.000.000" with "." grouping parses to 1000000, and 1000000 -
         					 // 400000 = 600000.
         					 double sisabayar = new DecimalFormat("###,###,###,###,###").parse(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll("Rp", "").trim()).doubleValue() - terbayar;
         					
         					// Stores terbayar with grouping, sisabayar as a raw double string such
         					// as "600000.0", and outstanding as the grid text. If no accumulation
         					// row has this invoice, no row changes.
         					datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
         							new Object[] { new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, ""+sisabayar, ""+dtDataSource.getRow(i).get(6), ""+faktur });
         					
           
         					  Date today = Calendar.getInstance().getTime();
          					 // A 12-hour clock with an AM/PM marker, used only for detail rows.
          					 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
          					String dtime = formatter.format(today);
         					 
                       	 // Same fields as the draft row, but with the timestamp. Where the draft
                       	 // row gets totalpembayaran, this row gets the paid text from index 4. No
                       	 // alokasi argument is passed.
                       	 datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, 
                       			 kode_pelangganaktif,perusahaan_aktif, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3),
                        			 		 dtDataSource.getRow(i).get(4), dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6), dtDataSource.getRow(i).get(8), dtime,""+yg_akan_dibayar,""+dtDataSource.getRow(i).get(4), edit_bank.getText().toString(), edit_no_cek.getText().toString(), edit_tgl.getText().toString(),"","", "", "CEK/BG", kodenota);
                           	
                           
                           	 // Counts the rows written. It stays 0 when every Bayar cell is 0.
                           	 ada++;
                     	
		                     		}
		         	        }
		         	        // Reached only when the loop finishes without an exception, so only
		         	        // then does endTransaction commit.
		         	        datasource.mDb.setTransactionSuccessful();
	               		 }
                         	 catch(Exception e){
                         		 // Makes a rolled-back save report failure below.
                         		 ada = 0;
	                     		 
                         		 e.printStackTrace();
	                     		 
	                     	 }
	                     	 finally{
	                     		 // Commits or rolls back, depending on whether
	                     		 // setTransactionSuccessful was reached.
	                     		 datasource.mDb.endTransaction();
	                     	 }
	                     	 // The success dialog closes the activity when its OK is pressed.
	                     	 // Failure covers both an exception and a grid with no non-zero Bayar
	                     	 // cell.
	                     	 if(ada>0){
	                     		showDialog(DIALOG_OK);	 
		                     	 // The counter is raised only after a committed save, and the new
		                     	 // value is written to tb_setting. kodenota_DP_aktif is not
		                     	 // regenerated here.
		                     	 MemoriSementara.increment_DP++;
		                     	 
		                     	 update_incremental_pembayaran(MemoriSementara.increment_DP);
		                     	// Sync runs off the UI thread and any exception is dropped. A save
		                     	// never fails because of sync. This path sends every table with
		                     	// mulai_sinkron, the deposit path only the payments.
		                     	if(CekKoneksiInternet()){
			                    		 
			                             Thread thr = new Thread(new Runnable() {
			                 		            public void run() {
			                 		            	
			                 		                try {
			                 		                	Activity_login_awal.sinkronisasiku.mulai_sinkron();
			                 		                }
			                 		                catch (Exception ex) { }
			                 		            }
			                 		        });
			                 		        thr.start();
			                             }
	                     	 }
	                     	 else{
	                     		// The user stays on the page and can change the amounts and save
	                     		// again.
	                     		showDialog(DIALOG_GAGAL);	 
		                      }
			   
					    }
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					    // Declining leaves everything unchanged.
					    public void onClick(DialogInterface dialog, int which) {
					   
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
			
			
			// The chosen date becomes the cheque date text in edit_tgl.
			tampil_dialog_input_tanggal();
			}
	});   
		
	}

	  /**
	   * Shows the remaining amount with three choices, which set posisi_radio. OK applies the
	   * choice to alokasi, then asks for confirmation and saves with the same steps as the direct
	   * path. Cancel only closes the dialog.
	   */
	  public void tampil_sisa_deposit(){

	  	    LayoutInflater li = LayoutInflater.from(context);
	  		View promptsView = li.inflate(R.layout.dialog_input_sisa_deposit, null);

	  		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);

	        // set dialog layout to alertdialog builder
	  		dialog_aproval.setView(promptsView);
	  		final RadioGroup rg = ( RadioGroup ) promptsView.findViewById(R.id.radioGroup_deposit) ;
	  		final EditText edit_kembalian = ( EditText ) promptsView.findViewById(R.id.editText_kembalian) ;
	  		final TextView text_sisa = ( TextView ) promptsView.findViewById(R.id.textView_total_tunai) ;
	  		final TextView txt = ( TextView ) promptsView.findViewById(R.id.text_kodebarang) ;
	  		 // Shows the amount as, for example, "Rp 2,500,000".
	  		 text_sisa.setText("Rp " + new DecimalFormat("###,###,###,###,###").format(alokasi));
	         // Each opening starts on choice 0, with the change field disabled to match.
	         posisi_radio = 0 ;       
	         edit_kembalian.setEnabled(false);
	         txt.setEnabled(false);
	   	       rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	   	             public void onCheckedChanged(RadioGroup group, int checkedId) {       
	   	               RadioButton button = (RadioButton) findViewById(checkedId);
	   	               // Only choice 1 enables the change field. Choices 0 and 2 disable it again.
	   	               switch(checkedId) {
	   	                 case R.id.radio0:
	   	                	 posisi_radio = 0 ;
	   	                	 edit_kembalian.setEnabled(false);
	   	   	                 txt.setEnabled(false);
	   	                 break;
	   	                 case R.id.radio1:
	   	                	 posisi_radio = 1 ;
	   	                	 edit_kembalian.setEnabled(true);
	   	                	 // Selects the whole entry when focused, so typing replaces it.
	   	                	 edit_kembalian.setSelectAllOnFocus(true);
	   	                	 txt.setEnabled(true);
	   	                 break;
	   	                 case R.id.radio2:
	   	                	 posisi_radio = 2 ;
	   	                	 edit_kembalian.setEnabled(false);
		   	                 txt.setEnabled(false);
	   	                 break; 
	   	               }       

	   	             }
	   	           });
	                          	        
	        dialog_aproval
	                .setCancelable(false)
	                .setPositiveButton("OK",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog,int id) { 
	                            // Answering No to the save confirmation below restores alokasi.
	                            final double alokasi_awal = alokasi;
	                            // Choice 0 saves alokasi unchanged.
	                            if(posisi_radio==0){
	                            	   berhasil = true;
	                            }
	                            else if(posisi_radio == 1){
	                            
		                            	  try{
		                          	    	 
		                          	    	 
		                            		  // For example, 2500000 minus "100000" gives 2400000.
		                            		  // Integer.parseInt rejects empty text, decimals and
		                            		  // grouping such as "100.000", which lands in the
		                            		  // catch.
		                            		  alokasi =  alokasi - Integer.parseInt(edit_kembalian.getText().toString());
		                            		  berhasil = true; 
		                          	    	 
		                          	     }
		                          	     catch(Exception e){
		                          	    	
		                          	    	 berhasil = false;
		                          	    	 // Reopens a fresh dialog with choice 0, and no save
		                          	    	 // is offered for the failed entry.
		                          	    	 tampil_sisa_deposit();
		                          	    	 Toast.makeText(Activity_window_menu_sales_pembayaran_nota_cek.this.context, "Nominal yang Anda masukkan salah!", Toast.LENGTH_SHORT).show();
		                          	     }
		                            
		                           
	                            	
	                            }
	                            else{
	                           
	                            	// Choice 2 saves every row with alokasi 0.
	                            	alokasi = 0 ; 
	                          	      
	                            	berhasil = true;
	                            	 		
	                            	}
	                            	
	                            	// false only after a failed change entry, which has already
	                            	// reopened the dialog.
	                            	if(berhasil){
	                            	
	                    			new AlertDialog.Builder(context)
	        						.setTitle("Simpan")
	        				        .setMessage("Apakah Anda ingin menyimpan data tersebut?")
	        						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	        						    public void onClick(DialogInterface dialog, int which) {
	        						
	        						    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	                                  	 String tanggal = sdf.format(new Date()); 
	        		               		 int ada = 0;
	        		               		 // Same transaction, row filter, inserts and accumulation
	        		               		 // update as the direct save, using the adjusted alokasi.
	        		               		 datasource.mDb.beginTransaction();
	        		               		 try{
	        			         	        for( int i=0;i< dtDataSource.getRowSize();i++){
	                                    	    
	        			                     		 if(Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) != 0){
	        			                     		 String faktur = dtDataSource.getRow(i).get(1);
	        			                     		 double yg_akan_dibayar = Double.parseDouble(dtDataSource.getRow(i).get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
	                                          
	                                       	
	                                       	 datasource.Insert_TabelDraftPembayaran(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, 
	                                       			 kode_pelangganaktif,perusahaan_aktif, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3),
	                                        			 		 dtDataSource.getRow(i).get(4), dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6), dtDataSource.getRow(i).get(8), tanggal,""+yg_akan_dibayar,""+totalpembayaran, edit_bank.getText().toString(), edit_no_cek.getText().toString(), edit_tgl.getText().toString(),"","", "", "CEK/BG", kodenota, "", "", "", "", "", ""+alokasi);
	                                      	
	                                      	 
	                                      	 double terbayar = ambil_data_terbayar(faktur) ;
	                					 double sisabayar = new DecimalFormat("###,###,###,###,###").parse(dtDataSource.getRow(i).get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll("Rp", "").trim()).doubleValue() - terbayar;
	                					
	                					datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set terbayar=?, tanggal_terakhir_pembayaran=?, sisa_bayar=?, outstanding=? where faktur=?",
	                							new Object[] { new DecimalFormat("###,###,###,###,###").format(terbayar), tanggal, ""+sisabayar, ""+dtDataSource.getRow(i).get(6), ""+faktur });
	                					
	                     
	                					  Date today = Calendar.getInstance().getTime();
	                 					 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
	                 					String dtime = formatter.format(today);
	                					 
	                                   	 datasource.Insert_TabelDraftPembayaranDetail(MemoriSementara.kodenota_DP_aktif, kode_sales, nama_sales, Activity_login_awal.kode_gudang_sales, 
	                                   			 kode_pelangganaktif,perusahaan_aktif, dtDataSource.getRow(i).get(1), dtDataSource.getRow(i).get(2), dtDataSource.getRow(i).get(3),
	                                    			 		 dtDataSource.getRow(i).get(4), dtDataSource.getRow(i).get(5), dtDataSource.getRow(i).get(6), dtDataSource.getRow(i).get(8), dtime,""+yg_akan_dibayar,""+dtDataSource.getRow(i).get(4), edit_bank.getText().toString(), edit_no_cek.getText().toString(), edit_tgl.getText().toString(),"","", "", "CEK/BG", kodenota);
	                                      	
	                                      
	                                      	 ada++;
	                                	
	        			                     		}
	        			         	        }
	        			         	        datasource.mDb.setTransactionSuccessful();
	        		               		 }
	                                    	 catch(Exception e){
	                                    		 ada = 0;
	        			                     	
	                                    		 e.printStackTrace();
	        			                     	
	        			                     	 }
	        			                     	 finally{
	        			                     		 datasource.mDb.endTransaction();
	        			                     	 }
	                                    	 // Success and failure are handled as in the direct
	                                    	 // path, including the counter update.
	                                    	 if(ada>0){
	                                    		showDialog(DIALOG_OK);	 
	        		                     	 MemoriSementara.increment_DP++;
	        		                     	
	        		                     	 update_incremental_pembayaran(MemoriSementara.increment_DP);
	        		                     	if(CekKoneksiInternet()){
	        			                    		 
	        			                             Thread thr = new Thread(new Runnable() {
	        			                 		            public void run() {
	        			                 		            	
	        			                 		                try {
	        			                 		                	Activity_login_awal.sinkronisasiku.mulai_sinkron_pembayaran();
	        			                 		                }
	        			                 		                catch (Exception ex) { }
	        			                 		            }
	        			                 		        });
	        			                 		        thr.start();
	        			                             }
	                                    	 }
	                                    	 else{ 
	                                    		 showDialog(DIALOG_GAGAL);	 
	        		                      }
	        				   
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
	                .setNegativeButton("Cancel",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog,int id) {
	                                // Cancel leaves alokasi unchanged and saves nothing.
	                                dialog.cancel();
	                            }
	                        });
	        AlertDialog alertDialog = dialog_aproval.create();
	        alertDialog.show();
	    }	
	  
	  /**
	   * Writes the counter and a yyyy/MM/dd 12-hour timestamp. With no WHERE clause, every row of
	   * tb_setting is updated. The int is placed into the SQL text directly.
	   */
	  public void update_incremental_pembayaran(int inc){
			
			 Date today = Calendar.getInstance().getTime();
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
				String tanggal = formatter.format(today);
			datasource.mDb.execSQL("update tb_setting set inc_draft_pembayaran='"+inc+"', tgl_inc='"+tanggal+"' ");
		}
	  
	  /**
	   * Builds kode_sales/DP/yyMM/ + day letters + five-digit counter. For example, with
	   * kode_sales "K", day 07 and counter 12, it gives "K/DP/<yyMM>/XG00012".
	   */
	  public String generate_kodenota_DraftPiutang(){
			
			// kodenota must be non-null here, or this call throws.
			kodenota.split("/");
		    	
		    	String cabang = kode_sales;
		  
		    	String inisial = "DP";
		    	
		    	Date today = Calendar.getInstance().getTime();
		    	 SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		   	 String blntahun = formatter.format(today);
		    	
		   	 String tanggal = "" ;
		   	  SimpleDateFormat formatter1 = new SimpleDateFormat("dd");
		 	 String tglx = formatter1.format(today);
		    	 // "07" becomes "0#7#". split then gives ["0","7"], because split drops the
		    	 // trailing empty piece.
		    	 char[] chars = tglx.toCharArray();
		   	  tglx = "" ;
		   	  for (int i = 0; i < chars.length; i++) {
		   		  
		   		tglx += chars[i] + "#";
		   	  
		   	  }
		   	 System.out.println(tglx);
		   	String[] xx = tglx.split("#");
		   	// each day digit is encoded as a letter (0 -> X, 1..9 -> A..I)
		   	for (int i = 0; i < xx.length; i++) {
		    	  
		    	  int tgl = Integer.parseInt(xx[i].toString());
		    	   switch (tgl) {
					case 0:
						tanggal += "X";
						break;
					case 1:
						tanggal += "A";
						break;
					case 2:
						tanggal += "B";
						break;
					case 3:
						tanggal += "C";
						break;
					case 4:
						tanggal += "D";
						break;
					case 5:
						tanggal += "E";
						break;
					case 6:
						tanggal += "F";
						break;
					case 7:
						tanggal += "G";
						break;
					case 8:
						tanggal += "H";
						break;
					case 9:
						tanggal += "I";
						break;
					}
			}
		    	 // Pads to five digits, so 12 becomes "00012". Values of 100000 or more keep all
		    	 // their digits.
		    	 String formattedNumber = String.format("%05d", MemoriSementara.increment_DP);
		    	 String gabung = cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber;
				return gabung;
			}
	  /**
	   * Returns true as soon as any network reports CONNECTED. It says nothing about whether the
	   * database server can be reached.
	   */
	  public boolean CekKoneksiInternet(){
	    	ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	        if (connectivity != null)  { 
	            NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
	            if (info != null) 
	                for (int i = 0; i < info.length; i++) 
	                    if (info[i].getState() == NetworkInfo.State.CONNECTED)                           
	                    {   return true;    }                     
	        }     
	        return false; 
	    }
	  /**
	   * Returns true when tb_draft_pembayaran has at least one row for the invoice.
	   */
	  public boolean cek_ada_faktur(String faktur){
			boolean stat = false ;
			
				//CEK APAKAH SUDAH ADA DATA
				Cursor cur = datasource.mDb.rawQuery("select * from tb_draft_pembayaran where faktur=?", new String[] { ""+faktur });
				
				if (cur != null) {
					while (cur.moveToNext()) {
						
						stat = true;
					}
				}
			
			return stat;
		}
	  
	  /**
	   * Each row overwrites data2, so the last row returned wins. With no rows the result is 0.
	   * Commas and "Rp" are removed before parsing.
	   */
	  public double ambil_data_terbayar(String faktur){
			double data2 = 0 ; 
			
				//CEK APAKAH SUDAH ADA DATA
				Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[] { ""+faktur });
				
				if (cur != null) {
					while (cur.moveToNext()) {
						
						data2 = Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					}
					cur.close();
				}
				
				return data2;
		}
	  
	  /**
	   * Two-digit padding: 7 gives "07" and 12 gives "12". A four-digit year passes through
	   * unchanged.
	   */
	  private static String pad(int c) {
			if (c >= 10)
			   return String.valueOf(c);
			else
			   return "0" + String.valueOf(c);
		}
		
	  /**
	   * The dialog cannot be dismissed by tapping outside. Only OK changes edit_tgl.
	   */
	  public void tampil_dialog_input_tanggal(){

	  	    LayoutInflater li = LayoutInflater.from(context);
	  		View promptsView = li.inflate(R.layout.dialog_input_tanggal, null);

	  		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);

	        // set dialog layout to alertdialog builder
	  		dialog_aproval.setView(promptsView);
	        final DatePicker dtpick = (DatePicker) promptsView.findViewById(R.id.datePicker1);
	 	       	                        
	        dialog_aproval
	                .setCancelable(false)
	                .setPositiveButton("OK",
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog,int id) { 
	                            	
	                            	year = dtpick.getYear();
	           						month = dtpick.getMonth();
	           						day = dtpick.getDayOfMonth();
	           						// month is zero-based, hence +1. For example, day 5 and month
	           						// 2 give "05/03/" followed by the year.
	           						edit_tgl.setText(pad(day)+"/"+pad(month+1)+"/"+pad(year));  	 	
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
	   * Reads columns 1 to 6 of tb_setting into the connection fields. With several rows the last
	   * one wins, and with none the fields stay null.
	   */
	  private void ambil_db_dan_tampilkan() {
			
			Cursor cursor = datasource.getAll_TabelSetting();
			if (cursor != null) {
				while (cursor.moveToNext()) {
					s_alamatip = ""+ cursor.getString(1).toString();
					s_port =  ""+cursor.getString(2).toString();
					s_username =  ""+cursor.getString(3).toString();
					s_password =  ""+cursor.getString(4).toString();
					s_instance =  ""+cursor.getString(5).toString();
					s_nama =  ""+ cursor.getString(6).toString();
				}
				cursor.close();
				
				
			}
		}
	  
	  @Override
	    protected void onResume() {
	    	// Reopens the database each time the activity resumes. The only close is in onDestroy.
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
	     * Shared by both watch timers. It is set false before a server query and true once a row
	     * is read.
	     */
	    boolean ok = false;
	    /**
	     * Watch timer for ambildatadraftpembayaran.
	     */
	    Timer tmr_cek;
	    /**
	     * Watch timer for cek_query1. It is stopped on success and in the catch.
	     */
	    Timer tmr_cek_faktur;
	    
	    /**
	     * Loads the customer's open invoices into the grid and returns true if any row was added.
	     * Rows are appended to dtDataSource, never cleared. The server query is T-SQL against
	     * database s_nama. It keeps invoices with a non-zero sisabayar that are on the collection
	     * note matching kodenota, whose note text does not contain BATAL and that are not
	     * vouchers. With no network, or on an error before any server row was added, rows come from
	     * the local tb_daftar_piutang instead.
	     */
	    public boolean cek_query1(){
	    	boolean stat =false;
	    	
	    	
	    	// Parameter 1 matches Pelanggan.billto and parameter 2 matches noperjalanan.
	    	// masterpenagihan in the second statement has no database prefix, so it resolves in
	    	// the connection's current database. The nine selected columns line up with grid
	    	// indexes 0 to 8, and the last three are constant zeros.
	    	String query = "if (select object_id('tempdb..#cust ')) is not null drop table #cust  select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ?   if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan  select top 1 kodenota into  #kodenota_penagihan from masterpenagihan  where noperjalanan=?  select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan from ["+s_nama+"].[dbo].[DetailPenagihan] d,["+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , #cust t,#kodenota_penagihan kp  where m.kodenota=d.kodenota   and d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0  and m.kodenota= kp.kodenota and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota";
	    	
	    		if(CekKoneksiInternet()){
	    		try{
	    			// If Activity_login_awal.koneksiku or its conn is null, this throws and
	    			// control goes to the local fallback in the catch.
	    			PreparedStatement stmt =  Activity_login_awal.koneksiku.conn.prepareStatement(query);
	    		 	// JDBC timeouts are in seconds, so the driver may cancel the query after 4.
	    		 	stmt.setQueryTimeout(4);
		    		 ok = false;
			    	 // The Runnable counts four runs, and on the fifth resets its count. It then
			    	 // either logs an exception while ok is still false, or stops the timer once
			    	 // ok is true. It never cancels the statement.
			    	 tmr_cek_faktur = new Timer(1000, new Runnable()
			    		{
			    		    int in = 0;
	
			    		    public void run()
			    		    {
			    		    	if (in < 4) {
			    		    		in++;
			    		    	}else{
				    		    	in = 0;
				    		    	try {
				    		    		if (ok==false){
				    		    			throw new Exception("data pedot");
				    		    		}
				    		    		tmr_cek_faktur.stop();

					  	    		} catch (Exception e) {
	
					  	    			Log.i("SU", "SUU");
					  	    			e.printStackTrace();
					  	    		}
			    		    	}
	
			    		    }
			    		});
	
			    	 tmr_cek_faktur.start();
	
		    		// The customer key fills the billto filter and kodenota fills noperjalanan.
		    		stmt.setString(1, ""+kode_pelangganaktif);
		    		stmt.setString(2, ""+kodenota);
		    		ResultSet rs = stmt.executeQuery();
		    	
		    	while(rs.next()){
		    		drRow = dtDataSource.newRow();
		  
		        	  // Server terbayar plus draft payments for the invoice. For example, 200000 +
		        	  // 150000 = 350000, so a 1000000 invoice has 650000 left.
		        	  double terbayar = rs.getDouble(5)+ ambildatadraftpembayaran(""+rs.getString(2));
		        	double sisabayar = rs.getDouble(4)- terbayar;
		        	// Read from the local draft table only. It is 0 when the invoice has no draft
		        	// row.
		        	double outstanding = ambildataoutstanding(""+rs.getString(2));
		        	 
		        	 drRow.set(1, ""+rs.getString(2) );
		           	drRow.set(2, ""+rs.getString(3));
		           	drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4)));
			        drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format((terbayar)));
		           	drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar));
		           	drRow.set(6, ""+outstanding);
		           	// The query returns 0 for Bayar, so every new row starts with nothing to pay
		           	// until the user edits index 7.
		           	drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8)));
		           	drRow.set(8, ""+rs.getString(9));
		           	 
		           	dtDataSource .add(drRow);
		           	
		           	stat = true;
	                ok = true;
		    		
		    	}
		    	// Stops the watch only after all rows are read. The timer is also stopped in the
		    	// catch.
		    	tmr_cek_faktur.stop();
		    	rs.close();
		    	stmt.close();
		    	// Needed so that appended rows show before the page flips.
		    	dg.refresh();
		    	return stat;
	    		}
	    	
	    	catch(Exception e){
				Log.w("Error connection","" + e.getMessage());
				// The timer may still be null if prepareStatement threw before it was created.
				if (tmr_cek_faktur != null) tmr_cek_faktur.stop();
				// Local tb_daftar_piutang columns are read by position: 1 invoice, 2 date, 3
				// total, 4 paid, 7 amount to pay, 8 discount. The table is not read when a server
				// row was already added, so no invoice shows twice.
				Cursor cur = stat ? null : datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[] { ""+kode_pelangganaktif });
				
				if (cur != null) {
					
					while (cur.moveToNext()) {
						drRow = dtDataSource.newRow();
						double outstanding = ambildataoutstanding(""+cur.getString(1));
			        	  // Locally, terbayar is the stored paid amount plus the draft
			        	  // outstanding, not plus the draft payments as on the server path. For
			        	  // example, 300000 + 100000 = 400000.
			        	  double terbayar =Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+ outstanding;
			        		double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())- terbayar;
			        		
			        		
			        		drRow.set(1, ""+cur.getString(1));
			        		drRow.set(2, ""+cur.getString(2));
			        		drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
			        		drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format((terbayar)));
			        		drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar));
			        		drRow.set(6, ""+outstanding);
			        		drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
			        		drRow.set(8, ""+cur.getString(8));
			        		
			        		dtDataSource .add(drRow);
			        		
			        		stat = true;
					}
					cur.close();
					
					
				}
				
				
			}	
	    	}
	    	else{
				

				// Same row mapping as the fallback in the catch, used when no network is reported
				// at all.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_daftar_piutang where pelanggan=?", new String[] { ""+kode_pelangganaktif });
				
				if (cur != null) {
					stat = false;
					
					while (cur.moveToNext()) {
						drRow = dtDataSource.newRow();
						double outstanding = ambildataoutstanding(""+cur.getString(1));
		        	  double terbayar =Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())+ outstanding;
		        		double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())- terbayar;
		        		
		        		
		        		drRow.set(1, ""+cur.getString(1));
		        		drRow.set(2, ""+cur.getString(2));
		        		drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
		        		drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format((terbayar)));
		        		drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(sisabayar));
		        		drRow.set(6, ""+outstanding);
		        		drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
		        		drRow.set(8, ""+cur.getString(8));
		        		
		        		dtDataSource .add(drRow);
		        		
		        		stat = true;
					}
					cur.close();
					
					
				}
				
				
			
	    	}
			
			
			return stat;
		}
	    
	    /**
	     * Returns the outstanding value of the last matching draft row, or 0 when there is none.
	     */
	    private double ambildataoutstanding(String faktur) {
			double out =0 ;
			Cursor cur = datasource.mDb.rawQuery("select outstanding from tb_draft_pembayaran where faktur=?", new String[] { ""+faktur });
			if (cur != null) {
				while (cur.moveToNext()) {
					
					out= Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				}
				cur.close();
				
				
			}
			
			
			return out;
		}

		/**
		 * Sums the jml values of all server detail rows for the invoice. On an exception, or with
		 * no network, it sums terbayar over all local draft rows for the invoice instead.
		 */
		private double ambildatadraftpembayaran(String faktur) {
			double terbayar = 0;
			if(CekKoneksiInternet()){
			try {
    			// s_nama is placed into the SQL text, while the invoice is bound as a parameter.
    			PreparedStatement stmt =  Activity_login_awal.koneksiku.conn.prepareStatement("select jml from ["+s_nama+"].dbo.detaildraftpiutang where Faktur=?");
    		 	stmt.setQueryTimeout(4);
	    		 ok = false;
		    	 tmr_cek = new Timer(1000, new Runnable()
		    		{
		    		    int in = 0;

		    		    public void run()
		    		    {
		    		    	if (in < 4) {
		    		    		in++;
		    		    	}else{
			    		    	in = 0;
			    		    	try {
			    		    		if (ok==false){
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

	    		stmt.setString(1, ""+faktur);
	    		ResultSet rs = stmt.executeQuery();
	    	
	    	while(rs.next()){
	    		
	    		// Adds every returned row, so several drafts for one invoice accumulate.
	    		terbayar += rs.getDouble(1);
	    		ok = true;
	    	}
	    	tmr_cek.stop();
	    	rs.close();
	    	stmt.close();
			}
			catch(Exception e){
				Log.w("Error connection","" + e.getMessage());
				// Unlike ambil_data_terbayar, this adds up all rows instead of keeping the last
				// one.
				Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[] { ""+faktur });
				if (cur != null) {
					while (cur.moveToNext()) {
						
						terbayar = terbayar + Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					}
					
					
				}
				
			}
			}else{
			Cursor cur = datasource.mDb.rawQuery("select terbayar from tb_draft_pembayaran where faktur=?", new String[] { ""+faktur });
			if (cur != null) {
				while (cur.moveToNext()) {
					
					terbayar = terbayar + Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				}
				
				
			}
				
				
			}
			
			return terbayar ;
		}
	    
	    /**
	     * With showDialog, the Activity creates each id's dialog once and reuses it afterwards.
	     * Unknown ids return null.
	     */
	    @SuppressWarnings("deprecation")
		@Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog ;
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
		 * OK only closes the dialog, leaving the grid and amounts as they were.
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
	     * OK closes the activity, which ends the payment flow after a committed save.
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
		 * Yes closes the activity without saving, and No only closes the dialog.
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
		 * Ids passed to showDialog and matched in onCreateDialog.
		 */
		private static final int DIALOG_EXIT = 0;
		private static final int DIALOG_OK = 1;
		protected static final int DIALOG_GAGAL = 2;

		/**
		 * The back key is always consumed here. Page 1 returns to page 0, while pages 0 and 2 ask
		 * before leaving. Other keys go to the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean handled = true;
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Returns from the second view of the outer switcher to the first.
				if (posisi_window == 1){
					
					new AnimationUtils();
					// pada ViewSwitcher kita lalu mendefinisikan animation. kita
					// buat fungsi makeInAnimation. ketika fungsi ini bernilai true.
					// berarti kita akan mebuat Animation Move dari kiri
					switcher.setAnimation(AnimationUtils.makeInAnimation(
							getBaseContext(), true));
					// kemudian kita membuat fungsi untuk mulai beranimasi.
					switcher.showPrevious();
					posisi_window = 0;
				}
				else if (posisi_window ==2 ){
					showDialog(DIALOG_EXIT);
				}
				else if (posisi_window==0){
					showDialog(DIALOG_EXIT);
				}
				break;

			default:
				handled = super.onKeyDown(keyCode, event);
			}
			return handled;
		}
}
