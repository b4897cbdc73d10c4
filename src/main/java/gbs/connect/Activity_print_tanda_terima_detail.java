/*
 * Builds a print preview of payment detail rows. The "faktur_pilih" extra holds entries joined by
 * "<split>", and each entry holds fields joined by "<splat>". Fields 0, 1, 2 and 4 of each entry
 * select rows of tb_draft_pembayaran_detail through a four-key query. The 7-column table goes to a
 * CanvasPrintPreviewTandaTerima_Detail inside a ScrollView. The same view is drawn onto a bitmap
 * 560 pixels wide, saved twice under SFA/GambarProduct, and its height is passed to
 * Activity_PRINT_bluetooth from the print menu. Parsing errors are caught, so the preview is still
 * built from the rows filled before the error.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Activity_print_tanda_terima_detail extends Activity {

	private database_TOTAL datasource;
	/**
	 * data holds the rows handed to the preview, with columns in the SELECT order: kodenota,
	 * perusahaan_aktif, tanggal_pembayaran, faktur, nilai_faktur, jenis_pembayaran, alokasi.
	 */
	String array_kodenota, data[][];
	/**
	 * inc is the next free row of data and is shared by both ambil_daftar_faktur overloads. tinggi
	 * keeps the preview height for the print screen.
	 */
	int inc=0,tinggi=0;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// From here on, uncaught exceptions on any thread go to ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		// If the intent has no extras, this throws outside the try below. A null value only fails
		// at the split inside the try, so data stays null and the view receives null.
		array_kodenota=myBundle.getString("faktur_pilih"); 
		
		datasource = new database_TOTAL (this);
		
		datasource.open();
		// Any exception ends parsing at the failing entry, for example an
		// ArrayIndexOutOfBoundsException when an entry has fewer than five fields. Rows filled
		// before it are kept, and later rows stay null.
		try{
			String [] sta = array_kodenota.toString().split("<split>");
			// There is one row per entry, so all matching rows over all entries must fit in
			// sta.length rows.
			data = new String[sta.length][7];
			
			inc=0;
			for(int i=0; i<sta.length; i++){
				// Example: "F1<splat>T1<splat>J1<splat>X<splat>K1" yields faktur F1, tanggal T1,
				// jenis J1 and kodenota K1. Field 3, X, is only logged.
				String[] dtpecahan = sta[i].split("<splat>");
				ambil_daftar_faktur(""+dtpecahan[0], ""+dtpecahan[1],""+dtpecahan[2],""+dtpecahan[4]);
				Log.i("datakomXXX" ,""+sta[i]);
				Log.i("><", dtpecahan[0]+" | "+dtpecahan[1]+" | "+dtpecahan[2]+" | "+dtpecahan[3]);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//buat canvasnya
		CanvasPrintPreviewTandaTerima_Detail ch= new CanvasPrintPreviewTandaTerima_Detail(this);
		ch.setDataPiutang(data);
		
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(ch);
		
		setContentView(scrollView);
		
		tinggi=ch.ambilTinggi();
		
		// The width is fixed at 560 pixels. createBitmap throws IllegalArgumentException on a
		// height of zero or less.
		Bitmap bitmap= Bitmap.createBitmap(560,ch.ambilTinggi(), Bitmap.Config.ARGB_8888);
		Canvas canvas= new Canvas(bitmap);
		ch.draw(canvas);
		
		// The same image is saved as LAPORAN.jpg and as LAPORAN_TMP.jpg.
		simpan_foto_ke_sd(bitmap);//untuk laporan
		simpan_foto_ke_sdx(bitmap);
		
	}
	/**
	 * onResume also runs right after onCreate, so open is called twice on first start. onPause
	 * closes the helper again.
	 */
	@Override
	protected void onResume() {
		// General menjalankan database nya
		datasource.open();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// General menutup program database nya
		datasource.close();
		super.onPause();
	}
	/**
	 * The parameters arrive as faktur, tanggal, jenis, kodenota but are bound as faktur, jenis,
	 * tanggal, kodenota to match the column order in the WHERE clause. Swapping that order would
	 * bind the date to jenis_pembayaran. Each matching row is copied into data at inc, which then
	 * advances.
	 */
	private void ambil_daftar_faktur(String faktur,String tanggal,String jenis,String kodenota){
		
		Cursor cur = (Cursor) null;
		 String queryku = "select kodenota,perusahaan_aktif,tanggal_pembayaran,faktur,nilai_faktur,jenis_pembayaran,alokasi from tb_draft_pembayaran_detail where faktur=? and "
		 		+ "jenis_pembayaran=? and tanggal_pembayaran=? and kodenota=?";
		 cur = datasource.mDb.rawQuery(queryku, new String[]{faktur, jenis, tanggal, kodenota});
		  if (cur != null)
		   {
		    while (cur.moveToNext())
		     {
		    	 Log.i("QUER",""+ cur.getString(0));
		    	 data[inc][0]=cur.getString(0);
		    	 data[inc][1]=cur.getString(1);
		    	 data[inc][2]=cur.getString(2);
		    	 data[inc][3]=cur.getString(3);
		    	 data[inc][4]=cur.getString(4);
		    	 data[inc][5]=cur.getString(5);
		    	 data[inc][6]=cur.getString(6);
		    		inc=inc+1;
		    	 
		     }
		    cur.close();
		   }
	}
	/**
	 * Single-key form that takes every detail row for a faktur, whatever the date, type or
	 * kodenota, and appends them at inc like the four-key form.
	 */
	private void ambil_daftar_faktur(String faktur){
		
		Cursor cur = (Cursor) null;
		 String queryku = "select kodenota,perusahaan_aktif,tanggal_pembayaran,faktur,nilai_faktur,jenis_pembayaran,alokasi from tb_draft_pembayaran_detail where faktur=?";
		 cur = datasource.mDb.rawQuery(queryku, new String[]{faktur});
		  if (cur != null)
		   {
		    while (cur.moveToNext())
		     {
		    	 Log.i("QUER",""+ cur.getString(0));
		    	 data[inc][0]=cur.getString(0);
		    	 data[inc][1]=cur.getString(1);
		    	 data[inc][2]=cur.getString(2);
		    	 data[inc][3]=cur.getString(3);
		    	 data[inc][4]=cur.getString(4);
		    	 data[inc][5]=cur.getString(5);
		    	 data[inc][6]=cur.getString(6);
		    		inc=inc+1;
		    	 
		     }
		   }
	}
	/**
	 * Counts all rows of tb_draft_pembayaran_akumulasi, replaces data with a table of exactly that
	 * size, and fills it from a second query. It uses its own local inc.
	 */
	private void ambil_daftar(){
		int inc=0;
		Cursor cur = (Cursor) null;
		 String queryku = "select kodenota,perusahaan_aktif,tanggal_terakhir_pembayaran,faktur,nilai_faktur,terbayar,sisa_bayar from tb_draft_pembayaran_akumulasi";
		 cur = datasource.mDb.rawQuery(queryku, null);
		  if (cur != null)
		   {
		    while (cur.moveToNext())
		     {
		    		inc++;
		     }
		   }
		  
		  data = new String[inc][7];
		  cur = datasource.mDb.rawQuery(queryku, null);
		  inc=0;
		  if (cur != null)
		   {
		    while (cur.moveToNext())
		     {
		    	 data[inc][0]=cur.getString(0);
		    	 data[inc][1]=cur.getString(1);
		    	 data[inc][2]=cur.getString(2);
		    	 data[inc][3]=cur.getString(3);
		    	 data[inc][4]=cur.getString(4);
		    	 data[inc][5]=cur.getString(5);
		    	 data[inc][6]=cur.getString(6);
		    	 
		    		inc=inc+1;
		    	 
		     }
		   }
	}
	/**
	 * Creates path under the external storage root when it is missing. It returns false, with a
	 * log entry, only when mkdirs fails.
	 */
	public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }
	/**
	 * Saves the bitmap as PNG to LAPORAN.jpg, overwriting any earlier file. The stream is closed
	 * in the try and again in finally, and the second close has no effect by the Closeable
	 * contract. The finally close still runs when compress or flush throws. Errors are only
	 * printed.
	 */
	public void simpan_foto_ke_sd(Bitmap b){
		

		createDirIfNotExists("/SFA/GambarProduct/");
		
		String filename="LAPORAN.jpg";
     	Environment.getExternalStorageDirectory();
     	File dest = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
     	
     	FileOutputStream out = null;
     	try {
     		out = new FileOutputStream(dest);
     		b.compress(Bitmap.CompressFormat.PNG, 100, out); 
     		out.flush();
     		out.close();

     		} catch (FileNotFoundException e) {
     			e.printStackTrace();
     		} catch (IOException e) {
     			e.printStackTrace();
     		} finally {
     			if (out != null) {
     				try {
     					out.close();
     				} catch (IOException e) {
     					e.printStackTrace();
     				}
     			}
     		}
	}
	/**
	 * Same as simpan_foto_ke_sd but writes LAPORAN_TMP.jpg.
	 */
	public void simpan_foto_ke_sdx(Bitmap b){
		

		createDirIfNotExists("/SFA/GambarProduct/");
		
		String filename="LAPORAN_TMP.jpg";
     	Environment.getExternalStorageDirectory();
     	File dest = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
     	
     	FileOutputStream out = null;
     	try {
     		out = new FileOutputStream(dest);
     		b.compress(Bitmap.CompressFormat.PNG, 100, out); 
     		out.flush();
     		out.close();

     		} catch (FileNotFoundException e) {
     			e.printStackTrace();
     		} catch (IOException e) {
     			e.printStackTrace();
     		} finally {
     			if (out != null) {
     				try {
     					out.close();
     				} catch (IOException e) {
     					e.printStackTrace();
     				}
     			}
     		}
	}
	/**
	 * Inflates the same menu resource as Activity_print_tanda_terima, so it has the same
	 * action_print item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_print_tanda_terima, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any other item returns false and is left to the framework.
		boolean result=false;
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_print:
				
				Intent window_print = new Intent(Activity_print_tanda_terima_detail.this,
						Activity_PRINT_bluetooth.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putInt("tinggi",tinggi);
				window_print.putExtras(myBundle1);
				// Only tinggi is sent. 1122 is the request code for the result.
				startActivityForResult(window_print, 1122);
				result=true;
				break;
		 }
		return result;
	}
}
