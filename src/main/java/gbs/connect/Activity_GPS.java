package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * GPS status: shows each fix the LocationManager gives (the last known one at once), the number
 * of fixes and the elevation from the altitude where btn_start_elevasi was pressed.
 */
public class Activity_GPS extends Activity implements LocationListener {
	private static final int _10_detik = 10000;
	private static final int _10_meter = 10;
	private LocationManager mLocMgr;
	private TextView text_time, text_acc, text_lat, text_lng, text_alt, text_bear, text_speed, text_marks, text_elevation;
	private int n = 0;
	private double start_elevasi = 0;
	private double tmp_altitude = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_kondisi);
		text_time = (TextView) findViewById(R.id.time);
		text_acc = (TextView) findViewById(R.id.acc);
		text_lat = (TextView) findViewById(R.id.lat);
		text_lng = (TextView) findViewById(R.id.lng);
		text_alt = (TextView) findViewById(R.id.alt);
		text_bear = (TextView) findViewById(R.id.bear);
		text_speed = (TextView) findViewById(R.id.speed);
		text_marks = (TextView) findViewById(R.id.marks);
		text_elevation = (TextView) findViewById(R.id.elevation);
		findViewById(R.id.btn_start_elevasi).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				start_elevasi = tmp_altitude;
				text_elevation.setText("0.0");
			}
		});
		findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, _10_detik, _10_meter, this);
		Location last = mLocMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null)
			onLocationChanged(last);
	}

	@Override
	protected void onPause() {
		mLocMgr.removeUpdates(this);
		super.onPause();
	}

	@Override
	public void onLocationChanged(Location location) {
		n++;
		tmp_altitude = location.getAltitude();
		text_time.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(location.getTime()));
		text_acc.setText("" + location.getAccuracy());
		text_lat.setText(String.format("%f", location.getLatitude()));
		text_lng.setText(String.format("%f", location.getLongitude()));
		text_alt.setText("" + location.getAltitude());
		text_bear.setText("" + location.getBearing());
		text_speed.setText("" + location.getSpeed());
		text_marks.setText("" + n);
		text_elevation.setText("" + (tmp_altitude - start_elevasi));
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
