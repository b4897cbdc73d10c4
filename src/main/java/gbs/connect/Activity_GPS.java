package gbs.connect;

import android.app.Activity;

public class Activity_GPS extends Activity {
}
