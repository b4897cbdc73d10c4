package gbs.connect;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows only the activity_laporan_total_setoran layout; no data is loaded here.
 */
public class Activity_laporan_total_setoran extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laporan_total_setoran);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_laporan_total_setoran, menu);
		return true;
	}

}
