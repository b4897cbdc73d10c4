/*
 * Tests a trip from start to close under Robolectric against a freshly started server process:
 * logging in and starting the trip, logging in again to a started trip, continuing a session,
 * logging out, syncing, and closing. Device tables are checked through local(), server tables
 * through awaitServer(), and messages through toasts and shown dialogs. giveReasons() gives every
 * customer of the close-trip list a not-visited reason. The close test needs these reasons before
 * it can close the trip, and the sync test sends them to the server.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in, starting, syncing and closing the trip against the SQL Server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripTest {

	/**
	 * Runs before each test, so the server holds only its sample data.
	 */
	@Before
	public void server() throws Exception {
		newProcess();
		StandIn.fresh();
	}

	@Test
	public void startingTheTripDownloadsTheMasterData() throws Exception {
		Activity_login_awal login = login(USERNAME, PASSWORD);
		// An empty kilometre answer is refused with a toast, and the dialog is answered again with
		// 1200.
		answerDialog(R.id.edit_kilometer, "");
		assertEquals("Kilometer harus diisi", ShadowToast.getTextOfLatestToast());
		answerDialog(R.id.edit_kilometer, "1200");
		answerDialog(R.id.edit_kode_satpam, "SATPAM1");
		Intent menu = nextStarted(login);

		assertEquals(Activity_window_menu_sales.class.getName(), menu.getComponent().getClassName());
		assertEquals(TRIP, menu.getStringExtra("kode_nota"));
		assertEquals("Budi Santoso", menu.getStringExtra("nama_sales"));
		// Each listed table must hold at least one row after the download.
		for (String table : new String[] { "tb_so", "tb_satuan", "tb_pelanggan", "tb_sales", "tb_product",
				"tb_detail_perjalanan", "tb_master_perjalanan", "tb_kategori", "tb_question", "tb_kolom",
				"tb_answer", "tb_daftar_piutang", "tb_data_penagihan", "tb_draft_pembayaran_akumulasi",
				"tb_no_perjalanan", "tb_bank" })
			assertNotEquals(table, "0", local("select count(*) from " + table));
		// The sample data holds three customers.
		assertEquals("3", local("select count(*) from tb_pelanggan"));
		assertEquals("1200", local("select awal_kilometer from tb_master_perjalanan"));
		assertEquals("false", local("select tutup_perjalanan from tb_setting"));
		// The starting kilometres must also reach the server's masterperjalanan row for the trip.
		awaitServer("select KMAwal from masterperjalanan where kodenota='" + TRIP + "'", "1200");
	}

	@Test
	public void loginOnlineReopensTheStartedTripAndRefusesAWrongPassword() throws Exception {
		// A trip is started first, so the login has a started trip to reopen.
		startTrip();
		Activity_login_awal login = login(USERNAME, PASSWORD);
		Intent menu = nextStarted(login);
		assertEquals(Activity_window_menu_sales.class.getName(), menu.getComponent().getClassName());
		assertEquals(TRIP, menu.getStringExtra("kode_nota"));
		assertEquals("Anda berhasil log in", ShadowToast.getTextOfLatestToast());

		// A wrong password shows the connection-failure message.
		login(USERNAME, "salah");
		assertEquals("Koneksi database gagal! Periksa koneksi, username dan password Anda", shownMessage());
	}

	@Test
	public void continuingTheSessionNeedsAnOpenTrip() throws Exception {
		// With no trip started, continuing the session is refused with a message.
		elsaRunning();
		Activity_login_awal login = open(Activity_login_awal.class, new Intent());
		login.findViewById(R.id.btn_lanjut_sesi).performClick();
		assertEquals("Data perjalanan sudah berakhir!", shownMessage());

		// Once a trip is started, the same button opens the menu with the trip code.
		startTrip();
		login = open(Activity_login_awal.class, new Intent());
		login.findViewById(R.id.btn_lanjut_sesi).performClick();
		assertEquals(TRIP, nextStarted(login).getStringExtra("kode_nota"));
	}

	@Test
	public void loggingOutEndsTheSessionButKeepsTheTrip() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_logout).performClick();
		assertEquals("Budi Santoso, Apakah Anda ingin mengakhiri sesi ini?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
		// Logging out finishes the menu, but tutup_perjalanan stays false, so the trip remains
		// open.
		assertEquals("false", local("select tutup_perjalanan from tb_setting"));
	}

	@Test
	public void syncNowSendsTheTripDataAndThePosition() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(-6.2251);
		fix.setLongitude(106.8012);
		LocationManager gps = (LocationManager) menu.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(gps).simulateLocation(fix);
		// The looper is idled so the menu has the fix before the sync sends it.
		shadowOf(Looper.getMainLooper()).idle();
		giveReasons(menu, "Toko tutup");
		// The negative answer declines the dialog that follows the saved reasons, so the trip
		// stays open for the sync.
		press(shownDialog(), DialogInterface.BUTTON_NEGATIVE);

		menu.findViewById(R.id.relative_tombol_syncx).performClick();
		awaitServer("select count(*) from SalesPerson where Kode='JKT/01/S001' and Latitude=-6.2251 and Longitude=106.8012", "1");
		// All three customers' rows on the server must carry the reason, so the count is 3.
		awaitServer("select count(*) from DetailPerjalanan where KodeNota='" + TRIP + "' and alasanpending='Toko tutup'", "3");
	}

	@Test
	public void closingTheTripNeedsReasonsKilometresAndApproval() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_tutupperjalananx).performClick();
		// Confirming the close before any reason is given is refused with a toast.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Anda harus mengisi alasan tidak mengunjungi pelanggan", ShadowToast.getTextOfLatestToast());

		giveReasons(menu, "Pemilik tidak ada");
		answerDialog(R.id.edit_kilometer, "");
		assertEquals("Kilometer harus diisi", ShadowToast.getTextOfLatestToast());
		answerDialog(R.id.edit_kilometer, "1350");
		answerDialog(R.id.edit_kode_satpam, "SATPAM1");
		// The success dialog is kept and pressed only after the checks, so the menu stays open
		// while the tables are read.
		AlertDialog closed = shownDialog();
		assertEquals("Anda telah berhasil menutup perjalanan. Sesi akan ditutup secara otomatis!", shownMessage());

		assertEquals("true", local("select tutup_perjalanan from tb_setting"));
		assertEquals("1350", local("select akhir_kilometer from tb_master_perjalanan"));
		// Each of the three customers' rows on the device must hold the reason.
		assertEquals("3", local("select count(*) from tb_detail_perjalanan where alasan_pending='Pemilik tidak ada'"));
		awaitServer("select KMAkhir from masterperjalanan where kodenota='" + TRIP + "'", "1350");
		// The server's trip row must also get a tglkembali value.
		awaitServer("select count(*) from masterperjalanan where kodenota='" + TRIP + "' and tglkembali is not null", "1");
		press(closed, DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	/**
	 * Opens the list of customers not visited from the close-trip tile, types the reason for each
	 * and saves the list.
	 */
	private static void giveReasons(Activity_window_menu_sales menu, String reason) {
		menu.findViewById(R.id.relative_tombol_tutupperjalananx).performClick();
		AlertDialog reasons = shownDialog();
		ListView customers = (ListView) reasons.findViewById(R.id.listView_draft_piutang);
		for (int i = 0; i < customers.getAdapter().getCount(); i++) {
			// A null view with position i selects that customer. Its reason is then typed and
			// stored with Button01_search, and the row's text_alamat_b must show it.
			customers.performItemClick(null, i, i);
			((EditText) reasons.findViewById(R.id.autocompletetext_nominal)).setText(reason);
			reasons.findViewById(R.id.Button01_search).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(reason, ((TextView) customers.getChildAt(i).findViewById(R.id.text_alamat_b)).getText().toString());
		}
		press(reasons, DialogInterface.BUTTON_POSITIVE);
	}
}
