package gbs.connect;

import android.app.Activity;

public class Activity_daftar_aktivitas_pelanggan extends Activity {

	public static database_TOTAL datasource;
}
