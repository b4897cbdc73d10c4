package gbs.connect;

import android.app.Activity;

public class Activity_Peta_Posisi_Stok extends Activity {
}
