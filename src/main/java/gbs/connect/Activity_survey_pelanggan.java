/*
 * Runs a customer survey as a series of swipeable pages. Questions come from the remote database
 * behind Activity_login_awal.koneksiku.conn when a network is up, and from a local SQLite copy
 * when it is not or when the remote query throws. onCreate reads the caller's extras and the local
 * settings, then cek_question fills the shared data list with one "kode<split>text<split>type"
 * entry per question, between a MULAI intro page and a FINISH page, and the pager adapter builds
 * each page from that same list. Answer widgets write into the static jawabanXX, and pressing next
 * passes it with the current page's fields (kept up to date by onPageScrolled) to insert_answer,
 * which saves it remotely when connected and locally on every call. If no question row is found,
 * the activity closes at once.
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
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Activity_survey_pelanggan extends Activity {
	/**
	 * Filled from the last row of the local settings table by ambil_db_dan_tampilkan. Of these,
	 * only s_nama is read in this class: it is spliced in as the database name in every remote
	 * query.
	 */
	String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
	ViewPager myViewPager;
	public int location = 0;
	Button btn_next,btn_back,btn_finish;
	/**
	 * Shared by reference with MyViewPagerAdapter, so the entries cek_question clears or adds are
	 * exactly what getCount and instantiateItem see after notifyDataSetChanged.
	 */
	private List<String> data;
	private boolean adapertanyaan=false;
	private String nama_sales,kode_sales,hasil_scan,gudang_sales, kodenota,
	kode_pelanggan,kode_pelangganaktif,perusahaan_aktif,grup_brg_aktif;
	private database_TOTAL datasource;
	// the first page is MULAI; the pager reports a page to onPageScrolled only once it scrolls
	String pertanyaanX,kode_pertanyaanX,tipe_pertanyaanX="MULAI";
	/**
	 * Answer buffer for the page on screen. The radio group listener and the text watchers write
	 * it, and the next button reads it and resets it to "". Because it is static, every instance
	 * of this activity shares it.
	 */
	public static String jawabanXX = "";
	private static final int DIALOG_EXIT 	= 2;
	private static final int DIALOG_SURVEY_GAGAL 	= 0;
	Context context = this;
	/**
	 * Running answer number saved with each answer. It starts at 1 and rises only after both local
	 * statements succeed, so the third answer saved without error is stored with nomor 3.
	 */
	int nomor=1;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
    	setContentView(R.layout.survey_pelanggan);
    	
    	Intent activi_komunikasi = getIntent();
	    Bundle myBundle = activi_komunikasi.getExtras();
	    // pelanggan_aktif is the customer every answer is keyed by, and kode_nota is written into
	    // NoPerjalanan / no_perjalanan.
	    nama_sales		=myBundle.getString("nama_sales");
	    kode_sales		=myBundle.getString("kode_sales");
	    hasil_scan		=myBundle.getString("hasil_scan");
	    gudang_sales		=myBundle.getString("gudang_sales");
	    kode_pelangganaktif		=myBundle.getString("pelanggan_aktif");
	    perusahaan_aktif = myBundle.getString("perusahaan_aktif");
	    grup_brg_aktif = myBundle.getString("grup_brg_aktif");
	    kodenota = myBundle.getString("kode_nota");  
	    
	    // Opened before ambil_db_dan_tampilkan and cek_question, because both query it; onDestroy
	    // closes it.
	    datasource = new database_TOTAL(this);
	    datasource.open();
	    
	    ambil_db_dan_tampilkan();
	    
	    btn_next   = (Button) findViewById(R.id.button1_kanan);
		btn_back= (Button) findViewById(R.id.button1_kiri);	
		btn_finish= (Button)findViewById(R.id.btn_printer);
		
		// These six entries are not in the kode<split>text<split>type form. cek_question, called
		// below, clears the list on each of its paths and refills it.
		data = new ArrayList<String>();
		data.add("1");
		data.add("2");
		data.add("3");
		data.add("4");
		data.add("5");
		data.add("6");
			
		   myViewPager = (ViewPager) findViewById(R.id.pager);
		   myViewPager.setAdapter(new MyViewPagerAdapter(this, data));
		   
		   
		   
		   // Must come after setAdapter, because cek_question calls
		   // myViewPager.getAdapter().notifyDataSetChanged(), which would throw on a null adapter.
		   mulai_survey();

			
			
			myViewPager.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				
				 
				
				@Override
				 public void onPageScrolled(int position, float arg1, int arg2) {
					 
					 
					 
					 
					 // position is the first page currently visible. Mid-swipe from page 1 to page
					 // 2 it stays 1 until page 2 settles, while swiping back from 2 to 1 it
					 // becomes 1 at once. The three fields below are what the next button saves.
					 String data_pertanyaan = data.get(position);
					 
					 // String.split keeps leading empty strings, so "<split>Terima kasih telah
					 // melakukan survey<split>FINISH" gives ["", "Terima kasih...", "FINISH"], and
					 // kode_pertanyaanX is "" on the intro and closing pages.
					 String[] parts = data_pertanyaan.split("<split>");
					 
					 kode_pertanyaanX = parts[0];
					 pertanyaanX = parts[1];
					 tipe_pertanyaanX = parts[2];
					
					 // Every branch hides back. Finish shows only on the FINISH page, and next
					 // shows on all other pages.
					 if(parts[2].equals("FINISH")){
						 btn_back.setVisibility(View.GONE);
						 btn_next.setVisibility(View.GONE);
						 btn_finish.setVisibility(View.VISIBLE);
					 }
					 else if(parts[2].equals("MULAI")){
						 btn_back.setVisibility(View.GONE);
						 btn_next.setVisibility(View.VISIBLE);
						 btn_finish.setVisibility(View.GONE);
					 }
					 else{
						 btn_back.setVisibility(View.GONE);
						 btn_finish.setVisibility(View.GONE);
						 btn_next.setVisibility(View.VISIBLE);
					 } 
				 }

				

				@Override
				public void onPageSelected(int arg0) {
				}
				                
			});
		
			btn_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					 // The intro and closing pages carry no answer, so they only advance. A
					 // question page saves jawabanXX first and then clears it, so a left-over
					 // value is not saved again for the next question.
					 if(tipe_pertanyaanX.equals("FINISH") || tipe_pertanyaanX.equals("MULAI") ){
						 
					 }
					 else
					 {
									
				
						 insert_answer(tipe_pertanyaanX,kode_pertanyaanX,pertanyaanX,jawabanXX);
						 jawabanXX = "";
					 }
					 
					 // Moving the page makes onPageScrolled run again and reload the current
					 // fields for the new page.
					 myViewPager.setCurrentItem(myViewPager.getCurrentItem() + 1);
				}
			});
			
			btn_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					myViewPager.setCurrentItem(myViewPager.getCurrentItem() - 1);
				}
			});
			
			btn_finish.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each answer was already saved when next was pressed, so closing here writes
					// nothing more.
					finish();
				} 
			});
	}

	
	
	/**
	 * Reads columns 1 to 6 (column 0 is skipped) of every settings row. Each row overwrites the
	 * fields, so with two rows the second row's values remain, and with no rows the fields stay
	 * null.
	 */
	private void ambil_db_dan_tampilkan(){
		Cursor cur = datasource.getAll_TabelSetting();
		if (cur != null) {
			while (cur.moveToNext()) {
				s_alamatip=""+cur.getString(1).toString();
				s_port=""+cur.getString(2).toString();
				s_username=""+cur.getString(3).toString();
				s_password=""+cur.getString(4).toString();
				s_instance=""+cur.getString(5).toString();
				s_nama=""+cur.getString(6).toString();
				
			}
			cur.close();
			
		}
	}
	@Override
	protected void onResume() {
		// Opens the database on every resume, including the first one right after onCreate has
		// already opened it.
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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		switch (keyCode) {                                           
		// Consuming the back key leaves only these ways out: the finish button, an empty survey in
		// mulai_survey, or Ya in the exit dialog.
		case KeyEvent.KEYCODE_BACK:
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
    protected Dialog onCreateDialog(final int id) {
            Dialog dialog = null;
            
            switch (id) {
	            case DIALOG_EXIT:
	            	dialog = createDialogExit();
	                    break;
	            case DIALOG_SURVEY_GAGAL:
	            	dialog = createDialogTidakBisaAksesSurvey();
	                    break;
	                    
            }
            return dialog;
    }
    
    /**
     * Not cancelable, so the user must press OK, which only dismisses it.
     */
    private Dialog createDialogTidakBisaAksesSurvey() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Survey tidak ditemukan untuk pelanggan tersebut");
        alert.setCancelable(false);
        alert.setTitle("INFORMASI");
        
        alert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {
                        	
                        }
                });            
        return alert.create();                                                
    }
    
    /**
     * Not cancelable. Ya closes the activity without further saving, and Tidak only dismisses.
     */
    private Dialog createDialogExit() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Apakah anda ingin membatalkan survey?");
        alert.setCancelable(false);
        alert.setTitle("INFORMASI");
        
        alert.setPositiveButton("Ya",
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {
                        	finish();
                        }
                });
        
        alert.setNegativeButton("Tidak",
                new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int id) {
                        	
                        }
                });
        return alert.create();                                                
    }
	
	
	/**
	 * Closes the activity when cek_question finds no question row. The reason is only logged; no
	 * dialog is shown.
	 */
	public void mulai_survey(){
		adapertanyaan = false;		
		if(!cek_question()){
			adapertanyaan = false;
			Log.w("survey", "Survey tidak ditemukan untuk pelanggan tersebut");
			
			finish();
			
		}		
	}
	
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, and false
	 * when there is no ConnectivityManager or no network. A connected network does not mean the
	 * database answers; cek_question's catch covers that.
	 */
	public boolean CekKoneksiInternet(){
		ConnectivityManager connec =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		  if (connec != null) {
			  android.net.NetworkInfo[] info = connec.getAllNetworkInfo();
		  
		      if (info != null) {
		    	  for (int i = 0; i < info.length; i++) {
		    		  if (info[i].getState() == NetworkInfo.State.CONNECTED)
		    			  return true;
		    	  }
		       }
		  }
		return false;
	}
	
	// Each page entry has the form "kode<split>pertanyaan<split>tipe"
	public Boolean cek_question(){
		// si turns true on the first row, and tmp makes the MULAI entry go in once, before the
		// first question. Rows for questions A and B give [MULAI, A, B, FINISH]; no rows give
		// [FINISH] and a false result.
		Boolean si= false;
		int tmp = 0;
		
		// There are three paths: remote when connected, local when the remote attempt throws, and
		// local when not connected. Each path starts by clearing data.
		if(CekKoneksiInternet()){
			try {
				Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
				try {
				// Bounds the wait for the remote query at 5 seconds.
				stmt.setQueryTimeout(5);
				
		
				// Skips questions whose keterangan contains <BATAL> and questions whose aktif is
				// null or 0. It joins each question to its Kolom rows and orders by question code,
				// then Kolom nomor, so each Kolom row becomes one page.
				ResultSet rs = stmt.executeQuery("select q.Kode,q.Keterangan,k.*  from [" + s_nama + "].[dbo].[question] q, [" + s_nama + "].[dbo].[Kolom] k where isnull(q.keterangan,'') not like '%<BATAL>%' AND q.Kode=k.Question and isnull(q.aktif,0)<>0  order by kode,k.nomor" );
				
				data.clear();
			   
				while (rs.next()) {
					si = true;
					
					
					
					// Index 1 is q.Kode, and 3 and 5 are the first and third columns of k.*. They
					// are used as the page text and type, in the same places as k.nama and k.tipe
					// in the local query.
					String kode_question = rs.getString(1);
					String nama_question = rs.getString(3);
					String tipe_question = rs.getString(5);
					
					if(tmp==0)
			    	{
			    		tmp = 1;
			    		data.add("<split>Tekan tombol lanjut untuk memulai pengisian survey<split>MULAI") ;
			    		
			    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
			    		data.add(temp_data) ;
			    	}
			    	else
			    	{
			    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
			    		data.add(temp_data) ;
			    	}
				}
				
				 data.add("<split>Terima kasih telah melakukan survey<split>FINISH");
				 
				// Rebuilds every page from the new list; this works because getItemPosition
				// returns POSITION_NONE.
				myViewPager.getAdapter().notifyDataSetChanged();
				 
				// Returning inside the try still runs the finally, so the statement is closed on
				// success as well as on failure.
				return si;
				} finally {
					stmt.close();
				}
			} 
			catch (Exception e) {
				Log.w("Error connection", ""+e.getMessage());
				
				// Clears data again, so rows added before a failure mid-read are not mixed with
				// local rows.
				data.clear();
				// The local query applies no aktif or <BATAL> filter; it takes every question
				// joined to its tb_kolom rows.
				Cursor cur = datasource.mDb.rawQuery("select q.kode,q.keterangan,k.nama,k.question,k.tipe,k.nomor,k.sizes  from  tb_question q, tb_kolom k  where q.kode=k.question  order by kode,k.nomor", null);
				
				if (cur != null) {
					while (cur.moveToNext()) {
						si = true;
						
						
						
						// 0-based cursor indices: 0 is q.kode, 2 is k.nama (page text), and 4 is
						// k.tipe (page type).
						String kode_question = cur.getString(0);
						String nama_question = cur.getString(2);
						String tipe_question = cur.getString(4);
						
						if(tmp==0)
				    	{
							tmp = 1;
				    		data.add("<split>Tekan tombol lanjut untuk memulai pengisian survey<split>MULAI") ;
				    		
				    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
				    		data.add(temp_data) ;
				    	}
				    	else
				    	{
				    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
				    		data.add(temp_data) ;
				    	}
					}
					cur.close();
					
					data.add("<split>Terima kasih telah melakukan survey<split>FINISH");
					 
					
					myViewPager.getAdapter().notifyDataSetChanged();
					// With a null cursor, control falls through to return false with no FINISH
					// entry added.
					return si;
				}
				
				
			}
		}
		else
		{
			// Same local rebuild as in the catch branch above, used when no network is connected.
			data.clear();
			Cursor cur = datasource.mDb.rawQuery("select q.kode,q.keterangan,k.nama,k.question,k.tipe,k.nomor,k.sizes  from  tb_question q, tb_kolom k  where q.kode=k.question  order by kode,k.nomor", null);
			
			if (cur != null) {
				while (cur.moveToNext()) {
					si = true;
					
					
					String kode_question = cur.getString(0);
					String nama_question = cur.getString(2);
					String tipe_question = cur.getString(4);
					
					if(tmp==0)
			    	{
						tmp = 1;
			    		data.add("<split>Tekan tombol lanjut untuk memulai pengisian survey<split>MULAI") ;
			    		
			    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
			    		data.add(temp_data) ;
			    	}
			    	else
			    	{
			    		String temp_data = kode_question+"<split>"+nama_question+"<split>"+tipe_question;
			    		data.add(temp_data) ;
			    	}
				}
				cur.close();
				
				
				data.add("<split>Terima kasih telah melakukan survey<split>FINISH");
				 
				
				myViewPager.getAdapter().notifyDataSetChanged();
				return si;
			}
		}
		return si;
	}
	
	/**
	 * Builds one page view per entry of the shared list. Its data field is the activity's own list
	 * object.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
		   private Context ctx;
		   private List<String> data;

		   public MyViewPagerAdapter(Context ctx, List<String>data) {
		      this.ctx = ctx;
		      this.data = data;
		   }

		   @Override
		   public int getCount() {
		      return data.size();
		   }

		   @Override
		   public int getItemPosition(Object objek) {
		      // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all built
		      // pages, so pages built from an older list are replaced.
		      return POSITION_NONE;
		   }

		   @Override
		   public boolean isViewFromObject(View view, Object objek) {
		      // Matches because instantiateItem returns the page layout itself as the key object.
		      return view == objek;
		   }

		   @Override
		   public void destroyItem(View container, int position, Object object) {
		      ((ViewPager) container).removeView((View) object);
		   }

		   /**
		    * Nests layout_utama > ScrollView > layout_child, which holds the text and a widget for
		    * the type. It handles CHOICE, MULAI, FINISH, STRING and NUMERIC; any other type gets
		    * an empty page. The page is added to the pager and returned as its own key.
		    */
		   @Override
		   public Object instantiateItem(View view, int position) {
			   
			   LinearLayout layout_utama = new LinearLayout(ctx);
			   layout_utama.setOrientation(LinearLayout.VERTICAL);
			   LinearLayout.LayoutParams param
			    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
			    LayoutParams.FILL_PARENT,
			    1.0f);
			   layout_utama.setLayoutParams(param);
			   layout_utama.setPadding(10, 10, 10, 10);
			   
			   
			   ScrollView scroll = new ScrollView(ctx);
			   LinearLayout.LayoutParams param_scroll
			    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
			     LayoutParams.FILL_PARENT);
			   scroll.setLayoutParams(param_scroll);
			   
			   
			   
			   
			   // Same format as in onPageScrolled: index 0 is the question code, 1 the text shown,
			   // and 2 the type that picks the widget below.
			   String data_pertanyaan = data.get(position);
				 
			   String[] parts = data_pertanyaan.split("<split>");
				 
			   String tipe_pertanyaan = parts[2];
			   String pertanyaan = parts[1];
			   String kode_pertanyaan = parts[0];
			   
			   TextView text_pertanyaan = new TextView(ctx);
			   text_pertanyaan.setText(pertanyaan);
			   LinearLayout.LayoutParams paramtext
			    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
			     LayoutParams.FILL_PARENT);
			   text_pertanyaan.setLayoutParams(paramtext);
			   text_pertanyaan.setGravity(Gravity.CENTER_HORIZONTAL);
			   text_pertanyaan.setTextSize(20.0f);
			   text_pertanyaan.setPadding(0, 20, 0, 20);
			   
			   			   
			   // CHOICE always offers the same three fixed options, whatever the question.
			   if(tipe_pertanyaan.equals("CHOICE")){
				    				   				  	
					final RadioButton[] rb = new RadioButton[3];
					   
					   RadioGroup rg = new RadioGroup(ctx);
					   rg.setOrientation(RadioGroup.VERTICAL);
					   
					   for(int i=0; i<rb.length; i++){
					       rb[i]  = new RadioButton(ctx);
					       rg.addView(rb[i]);
					   }
					   		rb[0].setText("Jarang");
					   		rb[1].setText("Tidak Pernah");
					   		rb[2].setText("Ya");
					   
					   		// Ya is checked before the listener is attached, so the default does
					   		// not set jawabanXX. insert_answer turns an empty choice answer into
					   		// "Ya", which matches this default.
					   		rb[2].setChecked(true);
				
					   LinearLayout layout_child = new LinearLayout(ctx);
					   layout_child.setOrientation(LinearLayout.VERTICAL);
					   LinearLayout.LayoutParams param2
					    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					    LayoutParams.FILL_PARENT,
					    1.0f);
					   layout_child.setLayoutParams(param2);
				
				
					   layout_utama.addView(scroll);
					   
					   layout_child.addView(text_pertanyaan, paramtext);
					   layout_child.addView(rg);
					   
					   
					   scroll.addView(layout_child);
					   rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// checkedId is the id the RadioGroup assigned to the button. The lookup
						// goes through the activity's whole view hierarchy, which contains this
						// page.
						RadioButton btn = (RadioButton) findViewById(checkedId);
						if(btn != null){
							Log.v("",""+btn.getText());
							jawabanXX = (String) btn.getText();
						}
					}
					});
					
			   }
			   else if(tipe_pertanyaan.equals("MULAI")){
				   
				   
				   
				   // The intro page shows an image above the text and has no input, so next saves
				   // nothing for it.
				   ImageView gambar_akhir = new ImageView(ctx);
				   gambar_akhir.setImageDrawable(getResources().getDrawable(R.drawable.ico_survey_awal));
				   
				   
				   LinearLayout layout_child = new LinearLayout(ctx);
				   layout_child.setOrientation(LinearLayout.VERTICAL);
				   LinearLayout.LayoutParams param2
				    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				    LayoutParams.FILL_PARENT,
				    1.0f);
				   layout_child.setLayoutParams(param2);
				   
				   
				   layout_utama.addView(scroll);
				   
				   
				   layout_child.addView(gambar_akhir);
				   layout_child.addView(text_pertanyaan, paramtext);
				  
				   scroll.addView(layout_child);
				   
			   }
			   else if(tipe_pertanyaan.equals("FINISH")){
				   
				   // The closing page is laid out the same way as the intro, with its own image;
				   // only finish is shown here.
				   ImageView gambar_akhir = new ImageView(ctx);
				   gambar_akhir.setImageDrawable(getResources().getDrawable(R.drawable.ico_survey_akhir));
				   
				   
				   LinearLayout layout_child = new LinearLayout(ctx);
				   layout_child.setOrientation(LinearLayout.VERTICAL);
				   LinearLayout.LayoutParams param2
				    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				    LayoutParams.FILL_PARENT,
				    1.0f);
				   layout_child.setLayoutParams(param2);
				   
				   
				   layout_utama.addView(scroll);
				   
				   
				   layout_child.addView(gambar_akhir);
				   layout_child.addView(text_pertanyaan, paramtext);
				  
				   scroll.addView(layout_child);
			   }
			   else if(tipe_pertanyaan.equals("STRING")){
				   
				   EditText edit_input = new EditText(ctx);
				   edit_input.setInputType(InputType.TYPE_CLASS_TEXT);
				   
				   
				   LinearLayout layout_child = new LinearLayout(ctx);
				   layout_child.setOrientation(LinearLayout.VERTICAL);
				   LinearLayout.LayoutParams param2
				    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				    LayoutParams.FILL_PARENT,
				    1.0f);
				   layout_child.setLayoutParams(param2);
				   
				   
				   layout_utama.addView(scroll);
				   
				   
				   layout_child.addView(text_pertanyaan, paramtext);
				   layout_child.addView(edit_input);
				  
				   scroll.addView(layout_child);
				   
				   
				   // Cleared when this page's view is built, not when the page is shown.
				   jawabanXX="";
				   edit_input.addTextChangedListener(new TextWatcher() {

					      public void onTextChanged(CharSequence s, int start, int before, int count) {
					      }

					      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					      }

					      // Copies the full text on each edit, so jawabanXX always holds the
					      // latest contents.
					      public void afterTextChanged(Editable s) {
					    		Log.v("",""+s);
					    		jawabanXX = ""+s;
					      }
					 });
				   
				   
			   }
			   else if(tipe_pertanyaan.equals("NUMERIC")){
				   
				   EditText edit_input = new EditText(ctx);
				   edit_input.setInputType(InputType.TYPE_CLASS_NUMBER);
				   // The field starts at "0" before the watcher is attached, so an untouched field
				   // leaves jawabanXX "" and insert_answer saves 0. Select-all on focus lets
				   // typing replace the 0.
				   edit_input.setText("0");
				   edit_input.setSelectAllOnFocus(true);
				   
				   LinearLayout layout_child = new LinearLayout(ctx);
				   layout_child.setOrientation(LinearLayout.VERTICAL);
				   LinearLayout.LayoutParams param2
				    = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				    LayoutParams.FILL_PARENT,
				    1.0f); 
				   layout_child.setLayoutParams(param2);
				   
				   
				   layout_utama.addView(scroll);
				   
				   
				   layout_child.addView(text_pertanyaan, paramtext);
				   layout_child.addView(edit_input);
				  
				   scroll.addView(layout_child);
				   
				   
				   jawabanXX="";
				   edit_input.addTextChangedListener(new TextWatcher() {

					      public void onTextChanged(CharSequence s, int start, int before, int count) {
					      }

					      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					      }

					      public void afterTextChanged(Editable s) {
					    		Log.v("",""+s);
					    		jawabanXX = ""+s;
					      }
					 });
				   
				   
			   }
			   
			   
			   ((ViewPager)view).addView(layout_utama);

			   
		      return layout_utama;
		   }

		   @Override
		   public void restoreState(Parcelable state, ClassLoader loader) {
		   }

		   @Override
		   public Parcelable saveState() {
		      // Together with the empty restoreState, the pager keeps no adapter state; pages are
		      // always rebuilt from data.
		      return null;
		   }

		   @Override
		   public void startUpdate(View container) {
		   }

		   @Override
		   public void finishUpdate(View container) {
		   }
		}
	
	
	/**
	 * Saves one answer, keyed by customer and Kolom text (pertanyaan). The value goes into one of
	 * three typed columns, which is written to the remote Answer table when connected and to the
	 * local tb_answer table on every call.
	 */
	private void insert_answer(String tipe_pertanyaan,String kode_pertanyaan,String pertanyaan,String jawaban){
		
		Date today = Calendar.getInstance().getTime();
		// The format is 12-hour time with an AM/PM marker; the same string is bound to both the
		// remote and the local date column.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal = formatter.format(today); 
		
		int jwbBIT = 0;
		int jwbNUM = 0;
		String jwbSTR = "";
	
		 
		// The comparisons are lowercased, so "NUMERIC" from the page matches. Choice and string go
		// to jwbSTR, numeric to jwbNUM, and any other type to jwbBIT. An empty numeric answer
		// becomes 0, and " 12 " trims to 12.
		if (tipe_pertanyaan.toString().toLowerCase().equals("choice")) {
			if(jawaban.equals("")){
				jawaban = "Ya";
			}
			jwbSTR = jawaban;
		} else if (tipe_pertanyaan.toString().toLowerCase().equals("numeric")) {
			if(jawaban.equals("")){
				jawaban = "0";
			}
			jwbNUM = Integer.parseInt((jawaban.toString().trim()));
		} else if (tipe_pertanyaan.toString().toLowerCase().equals("string")) {
			jwbSTR = jawaban;
		} else { 
			if(jawaban.equals("")){
				jawaban = "0";
			}
			jwbBIT = Integer.parseInt((jawaban.toString().trim()));
		}
		
		Log.i("jawaban "+nomor, ""+jawaban);
		
		
		 // A failed remote write is only logged; the local write below still runs.
		 if (CekKoneksiInternet()) {
			try {
				 
				// Inserts when no row exists for this customer and Kolom and updates that row
				// otherwise, so answering again overwrites the earlier answer. The 18 placeholders
				// are bound in text order: 1–2 for the check, 3–12 for the insert, 13–16 for the
				// update's SET and 17–18 for its WHERE.
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("if not exists(select * from [" + s_nama + "].dbo.answer where Cust=?  and Kolom=? ) " +
				" begin " +
				"insert into [" + s_nama + "].dbo.Answer (KodeNota, Question, Kolom, Nomor, Cust,JwbStr,JwbBit,JwbDate,JwbNum,NoPerjalanan) values  (?,?,?,?,?,?,?,CONVERT(datetime, ?, 120),?,?)" +
				" end  " +
			  "  else " +
			  " begin " +
			  " update [" + s_nama + "].dbo.Answer set JwbStr=?,JwbBit=?,JwbNum=?,JwbDate=CONVERT(datetime, ?, 120)" +
			  " where Kolom=? and Cust=? " +
			  " end" );
				// Bounds the wait for the remote write at 7 seconds.
				stmt.setQueryTimeout(7);
				stmt.setString(1, kode_pelangganaktif);
				stmt.setString(2, pertanyaan);
				stmt.setString(3, tipe_pertanyaan);
				stmt.setString(4, kode_pertanyaan);
				stmt.setString(5, pertanyaan);
				stmt.setString(6, String.valueOf(nomor));
				stmt.setString(7, kode_pelangganaktif);
				stmt.setString(8, jwbSTR);
				stmt.setInt(9, jwbBIT);
				stmt.setString(10, tanggal);
				stmt.setInt(11, jwbNUM);
				stmt.setString(12, kodenota);
				stmt.setString(13, jwbSTR);
				stmt.setInt(14, jwbBIT);
				stmt.setInt(15, jwbNUM);
				stmt.setString(16, tanggal);
				stmt.setString(17, pertanyaan);
				stmt.setString(18, kode_pelangganaktif);
				stmt.executeUpdate();
				stmt.close();
			}
			catch (Exception e) {
				Log.w("Error connection Survey", ""+e.getMessage());
			}
		}
		
		try {
			// The insert adds a row only when none exists for this customer and Kolom. The update
			// then runs in both cases, rewriting only the answer fields. Answering the same Kolom
			// twice keeps the first row's nomor and jwb_date but takes the new values.
			datasource.mDb.execSQL(" insert into tb_answer (kodenota,question,kolom,nomor,cust,jwb_str,jwb_bit,jwb_date,jwb_num,no_perjalanan) select  ?,?,?,?,?,?,?,?,?,?  where not exists (select * from tb_answer where cust=? and kolom=?) ",
					new Object[] { tipe_pertanyaan, kode_pertanyaan, pertanyaan, String.valueOf(nomor), kode_pelangganaktif, jwbSTR, String.valueOf(jwbBIT), tanggal, String.valueOf(jwbNUM), kodenota, kode_pelangganaktif, pertanyaan });
			datasource.mDb.execSQL("update tb_answer set jwb_str=?, jwb_bit=?, jwb_num=? where kolom=? and cust=? ",
					new Object[] { jwbSTR, String.valueOf(jwbBIT), String.valueOf(jwbNUM), pertanyaan, kode_pelangganaktif });
			// Reached only when both local statements succeed, so a failed write does not use up a
			// number.
			nomor = nomor+1;
		} 
		catch (Exception e) {
			Log.w("Error connection SURVEY insert", ""+e.getMessage());
		}
		
		
		// Logs columns 1 to 10 of every saved answer for this customer, skipping column 0.
		Cursor cur = datasource.mDb.rawQuery("select * from tb_answer where cust=?", new String[] { String.valueOf(kode_pelangganaktif) });
		if (cur != null) {
			while (cur.moveToNext()) {
				Log.i("", "=========================");
		    	for(int a=1; a<=10; a++){
		      		Log.v("tes", a+":"+cur.getString(a));
		      	}
			}
			cur.close();
			
		}
		
	}
}
