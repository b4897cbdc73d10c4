package gbs.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * What the device does around the app in the tests: the companion service's process, the user's
 * taps on the login flow, and waiting for the app's background work.
 */
public class AppHost {

	/** The sample salesman of the stand-in's data. */
	public static final String USERNAME = "budi";
	public static final String PASSWORD = "rahasia";
	/** The open trip of the sample data. */
	public static final String TRIP = "JKT/01/NJ/2405/0001";

	/**
	 * What a new start of the app's process gives, for each test: the static state back at its
	 * defaults (a customer visit pauses the sync) and a new AsyncTask pool (each login screen's
	 * companion listener keeps a pool thread for good).
	 */
	public static void newProcess() {
		MemoriSementara.aktif_sinkron = true;
		ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
	}

	/** Lists the companion service among the running processes, as the login screen expects. */
	public static void elsaRunning() {
		ActivityManager.RunningAppProcessInfo elsa = new ActivityManager.RunningAppProcessInfo();
		elsa.processName = "example.gbs.elsaclientservice";
		ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo();
		app.processName = "gbs.connect";
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(app, elsa));
	}

	/** Runs the main looper and waits, until the condition holds or 60 s have passed. */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Opens the login screen and presses Login with the given credentials. */
	public static Activity_login_awal login(String username, String password) throws Exception {
		elsaRunning();
		Activity_login_awal login = Robolectric.buildActivity(Activity_login_awal.class).setup().get();
		((EditText) login.findViewById(R.id.edit_username)).setText(username);
		((EditText) login.findViewById(R.id.edit_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return login;
	}

	/** Types the text into the field of the showing dialog that holds it and presses its OK button. */
	public static void answerDialog(int field, String text) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog dialog = shown.get(i);
			if (dialog.isShowing() && dialog.findViewById(field) != null) {
				((EditText) dialog.findViewById(field)).setText(text);
				((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no dialog shows that field");
	}

	/** The dialog shown last that still shows. */
	public static AlertDialog shownDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return (AlertDialog) shown.get(i);
		throw new AssertionError("no dialog shows");
	}

	/** The message of the dialog shown last that still shows. */
	public static String shownMessage() {
		return shadowOf(shownDialog()).getMessage().toString();
	}

	/** Presses a button of the dialog (DialogInterface.BUTTON_...) and lets the app handle it. */
	public static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen to start another Activity and returns the intent it started. */
	public static Intent nextStarted(final Activity from) throws Exception {
		final Intent[] started = new Intent[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/**
	 * Starts today's trip as the salesman does: login, starting km, approval code, then the
	 * download; returns the intent of the sales menu the app opens.
	 */
	public static Intent startTrip() throws Exception {
		Activity_login_awal login = login(USERNAME, PASSWORD);
		answerDialog(R.id.edit_kilometer, "1200");
		answerDialog(R.id.edit_kode_satpam, "SATPAM1");
		return nextStarted(login);
	}

	/** The first cell of a query on the app's local database. */
	public static String local(String sql) {
		Cursor cur = Activity_login_awal.datasource.mDb.rawQuery(sql, null);
		cur.moveToFirst();
		return cur.getString(0);
	}

	/** Waits until the stand-in answers the query's first cell with the expected text. */
	public static void awaitServer(final String sql, final String expected) throws Exception {
		final String[] last = new String[1];
		try {
			idleUntil(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					ResultSet rs = Activity_login_awal.koneksiku.conn.createStatement().executeQuery(sql);
					last[0] = rs.next() ? rs.getString(1) : "(no row)";
					return expected.equals(last[0]);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(sql + ": expected " + expected + " but the server has " + last[0]);
		}
	}

	/** Starts the trip, presses check-in on the sales menu and scans the code; returns the visit's Intent. */
	public static Intent checkIn(String barcode) throws Exception {
		return scan(open(Activity_window_menu_sales.class, startTrip()), barcode);
	}

	/** Checks in at the customer with the code and opens the visit menu, leaving aside a survey it starts. */
	public static Activity_window_menu_pelanggan visit(String barcode) throws Exception {
		Activity_window_menu_pelanggan visit = open(Activity_window_menu_pelanggan.class, checkIn(barcode));
		while (shadowOf(visit).getNextStartedActivity() != null)
			;
		return visit;
	}

	/** Presses check-in and answers the scanner's request with the code; returns what the menu starts next. */
	public static Intent scan(Activity_window_menu_sales menu, String barcode) throws Exception {
		menu.findViewById(R.id.relative_tombol_check_in).performClick();
		Intent scanner = shadowOf(menu).getNextStartedActivity();
		if (!"com.google.zxing.client.android.SCAN".equals(scanner.getAction()))
			throw new AssertionError("check-in started " + scanner);
		shadowOf(menu).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(menu).getNextStartedActivity();
	}

	/** Opens the screen the intent names, as Android does. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
