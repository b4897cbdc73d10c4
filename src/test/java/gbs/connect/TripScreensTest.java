/*
 * Drives the trip-level screens under Robolectric, opening each one through the same taps a
 * salesman makes: from the sales menu that startTrip() leads to, or from the login menu. Each test
 * checks three things: what the screen shows, what lands in the device's tables (read through
 * local()), and what the server process started by StandIn comes to hold. GPS fixes go in through
 * the shadow LocationManager by fix(). shown() flattens a view tree, list rows included, into
 * lines of text that the checks search. Every test first calls newProcess() and then
 * StandIn.fresh(), so no test meets rows an earlier test wrote.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Statement;
import java.time.Duration;
import java.util.Locale;

/**
 * The trip-level screens the sales menu (and the login menu) open: activity log, map and
 * position, GPS status, stock map, route, bills, prices, sales info, console, deposit report, exit.
 */
@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {

	/**
	 * Runs before every test. StandIn.fresh() ends any server process still running, leftover ones
	 * included, and starts a new one with its sample data loaded again.
	 */
	@Before
	public void server() throws Exception {
		newProcess();
		StandIn.fresh();
	}

	/**
	 * A draft order is made first, through the order screen of the JKT/01/C003 visit, so the log's
	 * second tab has a row to list. The payment on the first tab is already in the sample data,
	 * since no step here creates it.
	 */
	@Test
	public void activityLogListsPaymentAndOrderDraftsPerCustomer() throws Exception {
		// an order draft for UD Bangun Sejahtera, taken on the order screen of its visit
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.imageView2).performClick();
		Activity_window_menu_pelanggan_pemesanan_baru order = open(Activity_window_menu_pelanggan_pemesanan_baru.class, nextStarted(visit));
		VisitTest.chooseBySearch(order, "Acian");
		answerDialog(R.id.editText_jumlah_barang, "2");
		order.findViewById(R.id.button1_kiri).performClick();
		// The positive answer confirms saving the draft that the log's order tab must later show.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

		// The log opens here from an options item of the login menu, not from the sales menu.
		Activity_login_awal login = open(Activity_login_awal.class, new Intent());
		shadowOf(login).clickMenuItem(R.id.log);
		Activity log = open(Activity_daftar_aktivitas_pelanggan.class, nextStarted(login));

		String payments = shown(log.findViewById(R.id.listView_harga_barang));
		assertTrue(payments, payments.contains("Toko Sinar Jaya") && payments.contains("JKT/01/FJ/2404/0001"));
		((TabHost) log.findViewById(R.id.tabhost_famili)).setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		String orders = shown(log.findViewById(R.id.listView2));
		assertTrue(orders, orders.contains("UD Bangun Sejahtera") && orders.contains("AC00101"));
	}

	@Test
	public void salesMenuMapShowsTheSalesmanAndCustomersAndSendsThePosition() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// The fix has altitude 0. The status line prints latitude and longitude with six decimals,
		// so -6.2251 reads -6.225100.
		fix(menu, -6.2251, 106.8012, 0);
		assertEquals("Satellite: N/A | Latitude: -6.225100 | Longitude: 106.801200",
				((TextView) menu.findViewById(R.id.TextView_infosatelit)).getText().toString());
		MapView map = (MapView) menu.findViewById(R.id.mapviewx);
		assertEquals(-6.2251, map.getMapCenter().getLatitude(), 1e-4);
		// The stock-map test sees 3 markers before a fix and 4 after one, so the 4 here are the
		// trip's three customers plus the salesman's position.
		assertEquals(4, markers(map));

		// Five minutes of main-looper time are let pass so that work the menu posted with a delay
		// gets to run. After that, the server's SalesPerson row for JKT/01/S001 is expected to
		// carry the fix's latitude.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		awaitServer("select count(*) from SalesPerson where Kode='JKT/01/S001' and Latitude=-6.2251", "1");
	}

	@Test
	public void aFixOnADeviceWithADecimalCommaMovesTheMap() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		Locale device = Locale.getDefault();
		// Under the in-ID locale, decimals are written with a comma, as -6,2251, so the fix is
		// delivered while that locale is the default.
		Locale.setDefault(new Locale("in", "ID"));
		try {
			fix(menu, -6.2251, 106.8012, 0);
		} finally {
			// The device locale is restored in finally, even when fix() throws, so later tests in
			// the same JVM do not run under the comma locale.
			Locale.setDefault(device);
		}
		assertEquals(-6.2251, ((MapView) menu.findViewById(R.id.mapviewx)).getMapCenter().getLatitude(), 1e-4);
	}

	@Test
	public void theClosedSalesMenuNoLongerListensToTheGps() throws Exception {
		// The activity is built by hand through ActivityController so the test can drive pause,
		// stop and destroy itself. setup() takes it through create, start and resume.
		ActivityController<Activity_window_menu_sales> menu = Robolectric.buildActivity(Activity_window_menu_sales.class, startTrip()).setup();
		LocationManager gps = (LocationManager) menu.get().getSystemService(Context.LOCATION_SERVICE);
		menu.pause().stop().destroy();
		// After destroy, no location listener may stay registered with the shadow LocationManager.
		assertTrue(shadowOf(gps).getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void gpsStatusShowsTheCurrentFix() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// The first fix has altitude 12 and the second has 20, and the elevation field later reads
		// 8.0, which is 20 − 12. The start button is pressed between the two fixes.
		fix(menu, -6.2251, 106.8012, 12);
		shadowOf(menu).clickMenuItem(R.id.gps_info);
		Activity gps = open(Activity_GPS.class, nextStarted(menu));
		assertEquals("-6.225100", text(gps, R.id.lat));
		// marks reads 1 after the first fix and 2 after the second.
		assertEquals("1", text(gps, R.id.marks));

		gps.findViewById(R.id.btn_start_elevasi).performClick();
		fix(gps, -6.2260, 106.8020, 20);
		assertEquals("106.802000", text(gps, R.id.lng));
		assertEquals("2", text(gps, R.id.marks));
		assertEquals("8.0", text(gps, R.id.elevation));
		gps.findViewById(R.id.btn_back).performClick();
		assertTrue(gps.isFinishing());
	}

	@Test
	public void stockMapShowsTheTripCustomersAndTheStockPosition() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// The tile's intent must carry the trip code under kode_nota before the stock map is
		// opened with it.
		menu.findViewById(R.id.relative_tombol_penjualan_kanvas).performClick();
		Intent started = nextStarted(menu);
		assertEquals(TRIP, started.getStringExtra("kode_nota"));
		Activity stok = open(Activity_Peta_Posisi_Stok.class, started);
		MapView map = (MapView) stok.findViewById(R.id.mapviewx);
		// Before any fix, only the trip's three customers are marked. The fix adds a fourth marker
		// and moves the map's centre to its longitude.
		assertEquals(3, markers(map));

		fix(stok, -6.2251, 106.8012, 0);
		assertEquals(4, markers(map));
		assertEquals(106.8012, map.getMapCenter().getLongitude(), 1e-4);
	}

	@Test
	public void routeShowsVisitStatusAndKeepsTheReasonForACustomerNotVisited() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_pembayaran).performClick();
		Activity route = open(Activity_daftar_pelanggan_yang_dikunjungi.class, nextStarted(menu));
		ListView list = (ListView) route.findViewById(R.id.list_daftar_tagihan);
		// The route lists the trip's three customers. Child 0 is the first row laid out, so its
		// views can be read and clicked.
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("NAMA : TOKO SINAR JAYA", ((TextView) first.findViewById(R.id.text_kode_nota)).getText().toString());
		assertEquals("Belum dikunjungi", ((TextView) first.findViewById(R.id.btn_stat_kunjung)).getText().toString());

		// The reason is typed into the dialog field edit_kilometer. The saved text must land in
		// alasan_pending of JKT/01/C001's row in tb_detail_perjalanan.
		first.findViewById(R.id.btn_alasan).performClick();
		answerDialog(R.id.edit_kilometer, "Toko tutup");
		assertEquals("Toko tutup", local("select alasan_pending from tb_detail_perjalanan where cust='JKT/01/C001'"));
	}

	@Test
	public void billsCarriedForTheTripCountTheDraftPayment() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_tukar_tt2).performClick();
		Activity bills = open(Activity_daftar_tagihan_yang_dibawa.class, nextStarted(menu));
		String shown = shown(bills.findViewById(R.id.list_daftar_tagihan));
		// The first bill shows a total of 1,500,000 and 500,000 paid, so the remaining amount is
		// 1,500,000 − 500,000 = 1,000,000.
		assertTrue(shown, shown.contains("Kode : JKT/01/FJ/2404/0001\nTanggal : 2024-04-10\nPelanggan\nToko Sinar Jaya\n"
				+ "Total\nRp 1,500,000.00\nTerbayar\nRp 500,000.00\nSisa\nRp 1,000,000.00"));
		String voucher = "Kode : JKT/01/VC/2404/0001";
		// indexOf equal to lastIndexOf means the voucher code appears once in the list. The local
		// draft table also holds exactly one row for it.
		assertTrue(shown, shown.contains(voucher) && shown.indexOf(voucher) == shown.lastIndexOf(voucher));
		assertEquals("1", local("select count(*) from tb_draft_pembayaran_akumulasi where faktur='JKT/01/VC/2404/0001'"));
	}

	@Test
	public void billsCarriedForOneCustomer() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_check_in).performClick();
		Intent scan = nextStarted(menu);
		// Checking in is a scan: the scanner intent is answered with SCAN_RESULT, so the customer
		// screen opens for JKT/01/C002.
		shadowOf(menu).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "JKT/01/C002"));
		Activity customer = open(Activity_window_menu_pelanggan.class, nextStarted(menu));
		customer.findViewById(R.id.relative_tombol_daftar_tagihan).performClick();
		Activity bills = open(Activity_daftar_tagihan_yang_dibawa_cust.class, nextStarted(customer));
		String shown = shown(bills.findViewById(R.id.list_daftar_tagihan));
		// Only this customer's bill 0002 may show; bill 0001 must not.
		assertTrue(shown, shown.contains("Kode : JKT/01/FJ/2404/0002") && !shown.contains("JKT/01/FJ/2404/0001"));
	}

	@Test
	public void priceLookUpByNameAndByCodeAndAnEmptySearchClears() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_survey).performClick();
		Activity prices = open(Activity_laporan_harga_barang.class, nextStarted(menu));
		ListView list = (ListView) prices.findViewById(R.id.listView_daftarpesanan);
		// A name search for "portland 50" finds PC5001's product at 62,000 and does not list
		// MU2001.
		search(prices, "portland 50");
		String shown = shown(list);
		assertTrue(shown, shown.contains("SEMEN PORTLAND 50 KG (SAK)") && shown.contains("62,000") && !shown.contains("MU2001"));

		// radio1 switches the search to codes, so "MU20" matches MU2001 and not PC5001.
		prices.findViewById(R.id.radio1).performClick();
		search(prices, "MU20");
		shown = shown(list);
		assertTrue(shown, shown.contains("MU2001") && !shown.contains("PC5001"));
		// A search of a single space leaves the list with no rows.
		search(prices, " ");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void salesTargetAchievement() throws Exception {
		Intent targets = infoSales(R.id.btn_login);
		Statement server = Activity_login_awal.koneksiku.conn.createStatement();
		// A sales event whose period ends 2023-12-31 is added on the server before the list opens.
		// The list must show the 2024 event and leave this one out.
		server.executeUpdate("insert into MasterAcaraSales values ('AC/2023/02', 'SEMEN', '2023-01-01', '2023-12-31')");
		server.executeUpdate("insert into DetailAcaraSales values ('AC/2023/02', 'JKT/01/S001', 10, 20, 0, 0, 0, 0)");
		Activity target = open(Activity_info_sales_daftar_target.class, targets);
		String shown = shown(target.findViewById(R.id.datagrid));
		assertTrue(shown, shown.contains("AC/2024/01") && shown.contains("JKT/01/S001") && !shown.contains("AC/2023/02"));
	}

	@Test
	public void openSalesOrderReportUpToTheChosenDate() throws Exception {
		Activity report = open(Activity_info_sales_laporan_so.class, infoSales(R.id.btn_cek));
		report.findViewById(R.id.button_caleder).performClick();
		((DatePicker) shownDialog().findViewById(R.id.datePicker1)).updateDate(2024, 4, 31);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("31/05/2024", text(report, R.id.editText1_caleder));
		report.findViewById(R.id.button1_lihat_lapora).performClick();
		// The looper is idled so the report's rows are in the grid before shown() reads it.
		shadowOf(Looper.getMainLooper()).idle();
		String shown = shown(report.findViewById(R.id.dataGrid1));
		assertTrue(shown, shown.contains("JKT/01/SO/2405/0001") && shown.contains("Semen Portland 50 kg"));
	}

	@Test
	public void salesmanProfile() throws Exception {
		Activity profile = open(Activity_info_sales_data_sales.class, infoSales(R.id.btn_setor));
		assertEquals("BUDI SANTOSO", text(profile, R.id.text_namasales));
		assertEquals("Group sales : KANVAS", text(profile, R.id.text_grupsales));
		assertEquals("021-5550101", text(profile, R.id.text_telp));
	}

	@Test
	public void consoleSendsOverTheCompanionLinkAndListsTheUsers() throws Exception {
		Intent intent = startTrip();
		// Port 0 lets the system pick a free port. It goes into UDP_Clients.TCPPORT before the
		// menu opens, so the menu's link comes to this socket.
		try (ServerSocket companion = new ServerSocket(0)) {
			UDP_Clients.TCPPORT = companion.getLocalPort();
			Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, intent);
			// The 60-second timeouts keep accept() and readLine() from blocking the test forever
			// if no link comes or no line is sent.
			companion.setSoTimeout(60000);
			Socket link = companion.accept();
			link.setSoTimeout(60000);
			// A line the companion sends must appear as the first chat row. idleUntil keeps the
			// looper running until it does.
			new PrintWriter(link.getOutputStream(), true).println("balasan");
			final ListView chat = (ListView) menu.findViewById(R.id.list_chat);
			idleUntil(() -> chat.getAdapter().getCount() == 1);
			assertEquals("balasan", chat.getAdapter().getItem(0));
			((EditText) menu.findViewById(R.id.edit_data_kirim)).setText("halo");
			// A sent line shows in the list with a "c: " prefix and reaches the socket without it.
			menu.findViewById(R.id.btn_send).performClick();
			assertEquals("c: halo", chat.getAdapter().getItem(1));
			assertEquals("halo", new BufferedReader(new InputStreamReader(link.getInputStream())).readLine());

			// btn_lanjut replaces the chat rows with the user list, and btn_clearlist then leaves
			// the list empty.
			menu.findViewById(R.id.btn_lanjut).performClick();
			assertEquals("ID: 1 User: budi", chat.getAdapter().getItem(0));
			menu.findViewById(R.id.btn_clearlist).performClick();
			assertEquals(0, chat.getAdapter().getCount());
		}
	}

	@Test
	public void depositTotalReportOpensFromTheLoginMenu() throws Exception {
		elsaRunning();
		Activity_login_awal login = open(Activity_login_awal.class, new Intent());
		shadowOf(login).clickMenuItem(R.id.laporan_total_setor);
		Activity report = open(Activity_laporan_total_setoran.class, nextStarted(login));
		// shown() of the content view takes every text on the screen, so only the title's presence
		// is checked.
		assertTrue(shown(report.findViewById(android.R.id.content)).contains("Laporan Total Setoran"));
	}

	@Test
	public void exitFromTheLoginMenuAndTheBackKey() throws Exception {
		elsaRunning();
		Activity_login_awal login = open(Activity_login_awal.class, new Intent());
		// The back key asks before leaving. Answering no must leave the process alive, as
		// ShadowProcess records.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Apakah Anda ingin keluar dari aplikasi?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		// The menu's exit item, answered yes, does kill the process.
		shadowOf(login).clickMenuItem(R.id.exit);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Opens Activity_info_sales from the sales menu and returns the intent its button starts. */
	private static Intent infoSales(int button) throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// The info screen opens from the sales-menu tile relative_tombol_daftar_tagihan2.
		menu.findViewById(R.id.relative_tombol_daftar_tagihan2).performClick();
		Activity info = open(Activity_info_sales.class, nextStarted(menu));
		info.findViewById(button).performClick();
		return nextStarted(info);
	}

	/** Types the text into the price search and presses Search. */
	private static void search(Activity prices, String text) {
		((EditText) prices.findViewById(R.id.kanvas_kredit2)).setText(text);
		prices.findViewById(R.id.Button01_search).performClick();
		// The looper is idled after Search so the results are in the list before the caller reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Delivers a GPS fix to the app. */
	private static void fix(Activity screen, double lat, double lon, double alt) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setAltitude(alt);
		// The fix carries the current time when it is delivered.
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// The looper is idled so the app has handled the fix before the caller checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The markers the map's marker overlay holds. */
	private static int markers(MapView map) {
		// Only the first ItemizedIconOverlay is counted. -1 means the map has none, which fails
		// any count the tests expect.
		for (Overlay overlay : map.getOverlays())
			if (overlay instanceof ItemizedIconOverlay)
				return ((ItemizedIconOverlay<?>) overlay).size();
		return -1;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Every text the view shows, its children's and all its list rows' included, one a line. */
	private static String shown(View view) {
		StringBuilder all = new StringBuilder();
		// A ListView is read through its adapter, one getView per position with no recycled view,
		// so rows past the visible area are read too. Its children are not walked as well, so no
		// row is counted twice.
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				all.append(shown(list.getAdapter().getView(i, null, list)));
			return all.toString();
		}
		if (view instanceof TextView)
			all.append(((TextView) view).getText()).append('\n');
		// Children are read depth first, in child order, after the view's own text.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.append(shown(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}
}
