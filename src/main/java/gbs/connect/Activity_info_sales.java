package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Menu for the salesperson; each button opens a screen and passes kode_sales on.
 */
public class Activity_info_sales extends Activity {
	
	Button btn_targetsales;
	Button btn_laporanso;
	Button btn_datasales;
	String kode_sales;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		setContentView(R.layout.info_sales);	

		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		
		// The starting intent must carry this extra, because getExtras() returns null when it has
		// none.
		kode_sales = myBundle.getString("kode_sales");
		
		// The ids keep their layout names; the trailing comments give each button's role.
		btn_targetsales = (Button)findViewById(R.id.btn_login); // target
		btn_laporanso = (Button)findViewById(R.id.btn_cek); // laporan_so
		btn_datasales= (Button)findViewById(R.id.btn_setor); // data_sales
		
		// ke page target sales
		btn_targetsales.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Intent agenda name = new Intent(from nama asal, target (nama
				// kelas yg dituju));
				Intent window_info_sales = new Intent(Activity_info_sales.this,
						Activity_info_sales_daftar_target.class);

				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_sales",kode_sales);			

				window_info_sales.putExtras(myBundle1);

				// All three screens use request code 1122, so a returning result cannot be told
				// apart by its code alone.
				startActivityForResult(window_info_sales, 1122);

			}
		});
		
		// ke page lap SO
		btn_laporanso.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Intent agenda name = new Intent(from nama asal, target (nama
				// kelas yg dituju));
				Intent window_info_sales = new Intent(Activity_info_sales.this,
						Activity_info_sales_laporan_so.class);

				Bundle myBundle1 = new Bundle();
				myBundle1.putString("kode_sales",kode_sales);			

				window_info_sales.putExtras(myBundle1);

				startActivityForResult(window_info_sales, 1122);
			}
		});
		
		// ke page data sales
		btn_datasales.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Intent agenda name = new Intent(from nama asal, target (nama
						// kelas yg dituju));
						Intent window_info_sales = new Intent(Activity_info_sales.this,
								Activity_info_sales_data_sales.class);

						Bundle myBundle1 = new Bundle();
						myBundle1.putString("kode_sales",kode_sales);			

						window_info_sales.putExtras(myBundle1);

						startActivityForResult(window_info_sales, 1122);
					}
				});
		
	}
	
}
