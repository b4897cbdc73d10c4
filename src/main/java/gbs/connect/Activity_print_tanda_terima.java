/*
 * Builds a print preview of payment records for the faktur values in the "faktur_pilih" extra,
 * which are joined by "<split>". Each value selects rows of tb_draft_pembayaran_akumulasi from the
 * local database, and the rows go into an 8-column string table. That table is given to a
 * CanvasPrintPreviewTandaTerima shown inside a ScrollView. The same view is drawn onto a bitmap
 * 560 pixels wide, with the height from ambilTinggi, and the bitmap is saved twice under
 * SFA/GambarProduct on external storage. The print menu item then opens Activity_PRINT_bluetooth
 * and passes only that height.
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

public class Activity_print_tanda_terima extends Activity {

	/**
	 * Local database helper: every query goes through its mDb, and it is opened in onCreate and
	 * onResume and closed in onPause.
	 */
	private database_TOTAL datasource;
	/**
	 * array_faktur keeps the raw extra. data is the table handed to the preview, with columns in
	 * the order of the SELECT list.
	 */
	String array_faktur, data[][];
	/**
	 * inc is the next free row of data and is shared by every ambil_daftar_faktur call. tinggi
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
		// If the intent has no extras, or no faktur_pilih key, a NullPointerException is thrown
		// here or at the split below.
		array_faktur=myBundle.getString("faktur_pilih"); 
		
		datasource = new database_TOTAL (this);
		
		datasource.open();
		
		// Example: "A<split>B" gives sta = {"A","B"} and a 2-by-8 table. An empty extra gives one
		// element "", so the table gets one row that stays null unless some faktur equals "".
		String [] sta = array_faktur.toString().split("<split>");
		data = new String[sta.length][8];
		
		// Each call advances inc by the rows it reads. All matching rows over all values must
		// therefore fit in sta.length rows.
		inc=0;
		for(int i=0; i<sta.length; i++){
			ambil_daftar_faktur(""+sta[i]);
			Log.i("datakom" ,""+sta[i]);
		}
		
		
		//buat canvasnya
		CanvasPrintPreviewTandaTerima ch= new CanvasPrintPreviewTandaTerima(this);
		ch.setDataPiutang(data);
		
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(ch);
		
		setContentView(scrollView);
		
		tinggi=ch.ambilTinggi();
		
		// The width is fixed at 560 pixels. createBitmap throws IllegalArgumentException if the
		// height is zero or negative.
		Bitmap bitmap= Bitmap.createBitmap(560,ch.ambilTinggi(), Bitmap.Config.ARGB_8888);
		Canvas canvas= new Canvas(bitmap);
		ch.draw(canvas);
		
		// The same bitmap is written twice, first to LAPORAN.jpg and then to LAPORAN_TMP.jpg, in
		// the same folder.
		simpan_foto_ke_sd(bitmap);//untuk laporan
		simpan_foto_ke_sdx(bitmap);
		
	}
	/**
	 * onResume also runs right after onCreate, so on first start open is called twice in a row.
	 * onPause closes the helper again.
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
	 * Runs a query with faktur bound as a parameter and copies every matching row into data from
	 * index inc, one row per record. If nothing matches, nothing is written and the slot stays
	 * null for the next value.
	 */
	private void ambil_daftar_faktur(String faktur){
		
		Cursor cur = (Cursor) null;
		 String queryku = "select kodenota,perusahaan_aktif,tanggal_terakhir_pembayaran,faktur,nilai_faktur,terbayar,sisa_bayar,no_ttf from tb_draft_pembayaran_akumulasi where faktur=?";
		 cur = datasource.mDb.rawQuery(queryku, new String[]{faktur});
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
		    	 data[inc][7]=cur.getString(7);
		    		inc=inc+1;
		    	 
		     }
		    cur.close();
		   }
	}
	/**
	 * Counts every row of tb_draft_pembayaran_akumulasi in one pass, then replaces data with a
	 * table of exactly that many 7-column rows and fills it from a second query. Its local inc
	 * leaves the field inc untouched.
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
	 * Resolves path under the external storage root and creates any missing parent folders. It
	 * returns true if the folder exists or was created, and false with a log entry if mkdirs
	 * fails.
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
	 * Writes the bitmap as PNG, ignoring the quality argument for this lossless format, and
	 * overwrites any existing LAPORAN.jpg. The inner finally closes the stream even if compress or
	 * flush throws. Errors, including a missing folder (FileNotFoundException), are only printed.
	 */
	public void simpan_foto_ke_sd(Bitmap b){
		

		createDirIfNotExists("/SFA/GambarProduct/");
		
		String filename="LAPORAN.jpg";
     	Environment.getExternalStorageDirectory();
     	File dest = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
     	
     	try {
     		FileOutputStream out = new FileOutputStream(dest);
     		try {
     			b.compress(Bitmap.CompressFormat.PNG, 100, out); 
     			out.flush();
     		} finally {
     			out.close();
     		}

     		} catch (FileNotFoundException e) {
     			e.printStackTrace();
     		} catch (IOException e) {
     			e.printStackTrace();
     		} 
	}
	/**
	 * Same as simpan_foto_ke_sd but targets LAPORAN_TMP.jpg.
	 */
	public void simpan_foto_ke_sdx(Bitmap b){
		

		createDirIfNotExists("/SFA/GambarProduct/");
		
		String filename="LAPORAN_TMP.jpg";
     	Environment.getExternalStorageDirectory();
     	File dest = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
     	
     	try {
     		FileOutputStream out = new FileOutputStream(dest);
     		try {
     			b.compress(Bitmap.CompressFormat.PNG, 100, out); 
     			out.flush();
     		} finally {
     			out.close();
     		}

     		} catch (FileNotFoundException e) {
     			e.printStackTrace();
     		} catch (IOException e) {
     			e.printStackTrace();
     		} 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_print_tanda_terima, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false for any other item, so the framework can go on handling it.
		boolean result=false;
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_print:
				
				Intent window_print = new Intent(Activity_print_tanda_terima.this,
						Activity_PRINT_bluetooth.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putInt("tinggi",tinggi);
				window_print.putExtras(myBundle1);
				// Only tinggi travels in the extras. 1122 is the request code the result comes
				// back with.
				startActivityForResult(window_print, 1122);
				result=true;
				break;
		 }
		return result;
	}
}
