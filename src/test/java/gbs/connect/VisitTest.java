/*
 * Walks a customer visit under Robolectric: check in by scanning, the survey, the pre-sales order
 * screens, van sales paid in cash and by card, the customer's data, exchanging invoices for a
 * receipt, and checking out. Tests reach the visit through checkIn(), visit() or scan() and then
 * tap the visit menu's tiles. The dialogs each step opens are answered through shownDialog(),
 * press() and answerDialog(). Local helpers let the main looper run (settle), draw a frame so
 * lists lay out their rows (frame), and find the first shown view of a type (find). Results are
 * checked on screen, in the device's tables, and on the server process StandIn restarts before
 * each test.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallavel.datatable.DataTable;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.Statement;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A customer visit: check in by barcode, survey, orders, van sales, customer data, receipt
 * exchange and check out, against the SQL Server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

	/** A visit left open pauses the background sync for the app's process; the next test starts a new one. */
	@Before
	public void server() throws Exception {
		newProcess();
		StandIn.fresh();
	}

	@Test
	public void scanningTheBarcodeChecksInAtTheCustomer() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// A barcode that no customer has gives no visit intent and a toast asking for a rescan.
		assertNull(scan(menu, "8990000000000"));
		assertEquals("Kode pelanggan tidak ditemukan. Ulangi pemindaian barcode", ShadowToast.getTextOfLatestToast());

		Intent visit = scan(menu, "JKT/01/C001");
		assertEquals(Activity_window_menu_pelanggan.class.getName(), visit.getComponent().getClassName());
		assertEquals("JKT/01/C001", visit.getStringExtra("pelanggan_aktif"));
		assertTrue(visit.getBooleanExtra("status_survey", false));
		Activity_window_menu_pelanggan screen = open(Activity_window_menu_pelanggan.class, visit);
		assertEquals("Toko Sinar Jaya", ((TextView) screen.findViewById(R.id.text_nama_pelanggan)).getText().toString());
		// The menu started the survey after the visit screen, because status_survey was true.
		assertEquals(Activity_survey_pelanggan.class.getName(), nextStarted(menu).getComponent().getClassName());
		// The device must hold a check-in time, and tb_setting records the active customer and the
		// module position.
		assertNotEquals("", local("select ifnull(checkin,'') from tb_detail_perjalanan where cust='JKT/01/C001'"));
		assertEquals("JKT/01/C001", local("select pelanggan_akhir from tb_setting"));
		assertEquals("modul_menu_pelanggan_barcode", local("select posisi_modul from tb_setting"));
		awaitServer("select count(*) from DetailPerjalanan where Cust='JKT/01/C001' and Checkin is not null", "1");

		// two customers of the trip under one barcode: the salesman picks the second
		Activity_login_awal.koneksiku.conn.createStatement()
				.executeUpdate("update Pelanggan set GrupCIF='JKT/01/C001' where Kode='JKT/01/C002'");
		// The first scan after the change is cancelled. The idle and the loop then check that no
		// progress dialog is left showing.
		assertNull(scan(menu, "JKT/01/C001"));
		shownDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		assertNull(scan(menu, "JKT/01/C001"));
		AlertDialog chooser = shownDialog();
		// Item 1 of the chooser is JKT/01/C002, shown with its company and the shared group code.
		assertEquals("Perusahaan: Toko Makmur Abadi\nGrup: JKT/01/C001", chooser.getListView().getAdapter().getItem(1).toString());
		shadowOf(chooser).clickOnItem(1);
		visit = nextStarted(menu);
		assertEquals("JKT/01/C002", visit.getStringExtra("pelanggan_aktif"));
		assertEquals("Toko Makmur Abadi", visit.getStringExtra("perusahaan_aktif"));
	}

	@Test
	public void aCheckInWithoutANetworkKeepsItsTimeOnTheDevice() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		// Every network is set disconnected before the scan.
		for (NetworkInfo network : ((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		open(Activity_window_menu_pelanggan.class, scan(menu, "JKT/01/C001"));
		// The pattern '____/__/__ %' matches a date written with slashes followed by a time, which
		// the device kept for the check-in.
		assertEquals("1", local("select count(*) from tb_detail_perjalanan where cust='JKT/01/C001' and checkin like '____/__/__ %'"));
	}

	@Test
	public void theSurveyAnswerIsSavedLocallyAndOnTheServer() throws Exception {
		Activity_window_menu_pelanggan visit = open(Activity_window_menu_pelanggan.class, checkIn("JKT/01/C001"));
		Activity_survey_pelanggan survey = surveyWithTextAnswer(visit);
		survey.findViewById(R.id.button1_kanan).performClick();
		frame(survey);
		// btn_printer ends the survey and finishes the screen. The answer must then be in
		// tb_answer and in the server's Answer row for the trip.
		survey.findViewById(R.id.btn_printer).performClick();
		assertTrue(survey.isFinishing());
		assertEquals("Stok cukup sampai minggu depan", local("select jwb_str from tb_answer where cust='JKT/01/C001' and question='Q001'"));
		awaitServer("select JwbStr from Answer where Cust='JKT/01/C001' and Question='Q001' and NoPerjalanan='" + TRIP + "'",
				"Stok cukup sampai minggu depan");
	}

	@Test
	public void aNumericAnswerLeftUntouchedAfterATextAnswerIsSavedAsZero() throws Exception {
		Activity_window_menu_pelanggan visit = open(Activity_window_menu_pelanggan.class, checkIn("JKT/01/C001"));
		// A NUMERIC column Jumlah, number 2, is added on the server to question Q001 before the
		// survey loads, so the question gets a second field that the test leaves untouched.
		Activity_login_awal.koneksiku.conn.createStatement()
				.executeUpdate("insert into Kolom (Nama, Question, Tipe, Nomor, Sizes) values ('Jumlah', 'Q001', 'NUMERIC', 2, 10)");
		Activity_survey_pelanggan survey = surveyWithTextAnswer(visit);
		survey.findViewById(R.id.button1_kanan).performClick();
		frame(survey);
		survey.findViewById(R.id.button1_kanan).performClick();
		assertEquals("Stok cukup sampai minggu depan", local("select jwb_str from tb_answer where cust='JKT/01/C001' and kolom='Jawaban'"));
		// The untouched numeric field is saved as jwb_num 0, next to the text answer.
		assertEquals("0", local("select jwb_num from tb_answer where cust='JKT/01/C001' and kolom='Jumlah'"));
	}

	@Test
	public void theSurveyAnswerIsKeptOnTheDeviceWithoutAServerConnection() throws Exception {
		Activity_window_menu_pelanggan visit = open(Activity_window_menu_pelanggan.class, checkIn("JKT/01/C001"));
		Activity_survey_pelanggan survey = surveyWithTextAnswer(visit);
		Connection server = Activity_login_awal.koneksiku.conn;
		// The connection is set to null, so saving cannot reach the server. finally restores it so
		// the later steps still have it, and the answer must still land in tb_answer.
		Activity_login_awal.koneksiku.conn = null;
		try {
			survey.findViewById(R.id.button1_kanan).performClick();
		} finally {
			Activity_login_awal.koneksiku.conn = server;
		}
		assertEquals("1", local("select count(*) from tb_answer where cust='JKT/01/C001' and jwb_str='Stok cukup sampai minggu depan'"));
	}

	/** Opens the visit's survey and types the text answer on its first question page. */
	private Activity_survey_pelanggan surveyWithTextAnswer(Activity_window_menu_pelanggan visit) throws Exception {
		Activity_survey_pelanggan survey = open(Activity_survey_pelanggan.class, nextStarted(visit));
		// The first press moves to the question page. frame() lets the pager lay it out, so find()
		// meets the shown EditText.
		survey.findViewById(R.id.button1_kanan).performClick();
		frame(survey);
		find(survey.findViewById(R.id.pager), EditText.class).setText("Stok cukup sampai minggu depan");
		return survey;
	}

	@Test
	public void aPreSalesOrderIsSavedAsADraft() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.imageView2).performClick();
		Activity_window_menu_pelanggan_pemesanan_baru order = open(Activity_window_menu_pelanggan_pemesanan_baru.class, nextStarted(visit));
		// Saving before any line is chosen is refused with a message.
		order.findViewById(R.id.button1_kiri).performClick();
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Gagal menyimpan, Anda belum melakukan perubahan data", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

		// by the search dialog: two palets of the product found by name
		chooseBySearch(order, "Acian");
		AlertDialog product = shownDialog();
		((Spinner) product.findViewById(R.id.spinner_satuan)).setSelection(1);
		settle();
		assertEquals(" : Rp 1,920,000", ((TextView) product.findViewById(R.id.textView_harga)).getText().toString());
		((EditText) product.findViewById(R.id.editText_jumlah_barang)).setText("2");
		press(product, DialogInterface.BUTTON_POSITIVE);
		// 2 palets × 1,920,000 = 3,840,000.
		assertEquals("Rp 3,840,000", ((TextView) order.findViewById(R.id.textView_nominal)).getText().toString());

		// by its row in the grid: four palets instead
		frame(order);
		// The row is looked up by its code column and tapped. The dialog reopens with the stored
		// quantity 2.
		ListView rows = find(order.findViewById(R.id.dataGrid1), ListView.class);
		rows.getChildAt(indexOf(rows, "AC00101")).performClick();
		settle();
		product = shownDialog();
		assertEquals("2", ((EditText) product.findViewById(R.id.editText_jumlah_barang)).getText().toString());
		((EditText) product.findViewById(R.id.editText_jumlah_barang)).setText("4");
		press(product, DialogInterface.BUTTON_POSITIVE);
		// 4 × 1,920,000 = 7,680,000: the new quantity replaces the 2 rather than adding to it.
		assertEquals("Rp 7,680,000", ((TextView) order.findViewById(R.id.textView_nominal)).getText().toString());

		order.findViewById(R.id.button1_kiri).performClick();
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Nota Pra Sales Order telah disimpan", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(order.isFinishing());
		assertEquals("1", local("select count(*) from tb_draft_pemesanan where pelanggan='JKT/01/C003'"));
		// The draft's fields are joined with '|'. rasio 48.0 agrees with the prices: 1,920,000 /
		// 48 = 40,000, the unit price that makes 4 units 160,000 in the drafts test.
		assertEquals("AC00101|4|PALET|1,920,000|7,680,000|48.0", local("select kode_barang||'|'||jumlah_barang||'|'||satuan_barang||'|'"
				+ "||harga_barang||'|'||total_harga||'|'||rasio from tb_draft_pemesanan where kodenota like 'JKT/01/S001/DS/%'"));
	}

	@Test
	public void backOnTheOrderScreenAsksBeforeTheOrderIsLeft() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.imageView2).performClick();
		Activity_window_menu_pelanggan_pemesanan_baru order = open(Activity_window_menu_pelanggan_pemesanan_baru.class, nextStarted(visit));
		chooseBySearch(order, "Acian");
		answerDialog(R.id.editText_jumlah_barang, "3");
		// The back key is sent down and then up. The screen must ask and stay open.
		order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		order.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(order.isFinishing());
		assertEquals("Apakah anda ingin keluar dari menu pemesanan?", shownMessage());
	}

	@Test
	public void theOlderOrderScreenListsAPricedLineAndSavesNothing() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.relative_tombol_penjualan_kanvas).performClick();
		Activity_window_menu_pelanggan_pemesanan order = open(Activity_window_menu_pelanggan_pemesanan.class, nextStarted(visit));
		ListView products = (ListView) order.findViewById(R.id.listView_daftarpesanan);
		// The older screen's list ends with a "Lain - lain" item.
		assertEquals("Lain - lain", ((ItemDetails_daftar_chat) products.getAdapter().getItem(products.getCount() - 1)).getNama());
		shadowOf(products).performItemClick(indexOfName(products, "Semen Portland 50 kg"));
		answerDialog(R.id.editText_jumlah_barang, "5");
		DataTable.DataRow line = Activity_window_menu_pelanggan_pemesanan.dtDataSource.getRow(0);
		// Row 0's columns 0, 1, 2 and 5 hold code, name, quantity 5 and 5 × 62,000 = 310,000.
		assertEquals("PC5001|Semen Portland 50 kg|5|Rp 310,000.00", line.get(0) + "|" + line.get(1) + "|" + line.get(2) + "|" + line.get(5));
		order.findViewById(R.id.button1_kiri).performClick();
		assertEquals("Nota Pra Sales Order telah disimpan", ShadowToast.getTextOfLatestToast());
		assertTrue(order.isFinishing());
		// This screen reports the save and finishes, yet tb_draft_pemesanan stays empty.
		assertEquals("0", local("select count(*) from tb_draft_pemesanan"));
	}

	@Test
	public void aVanSaleIsPaidByCashAndCardsAndBooked() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		Activity_penjualan_kanvas sale = vanSale(visit);
		sell(sale, "PC5001", "150");
		// 150 exceeds the van stock: after 2 are sold, stokaktif stands at 98, so the stock was
		// 100.
		assertEquals("Jumlah yang anda masukkan terlalu besar", ShadowToast.getTextOfLatestToast());
		sale.findViewById(R.id.btn_simpanPK).performClick();
		assertEquals("Anda belum memilih barang", ShadowToast.getTextOfLatestToast());
		sell(sale, "PC5001", "2");
		sell(sale, "PC4001", "1");
		assertEquals("Rp. 185000.0", ((TextView) sale.findViewById(R.id.total_harga)).getText().toString());

		sale.findViewById(R.id.btn_simpanPK).performClick();
		AlertDialog payment = shownDialog();
		EditText cash = (EditText) payment.findViewById(R.id.input_bayar_kanvas);
		EditText debit = (EditText) payment.findViewById(R.id.jual_debit);
		EditText credit = (EditText) payment.findViewById(R.id.jual_kredit1);
		cash.setText("100000");
		// 100,000 in cash alone is short of the 185,000 total, so Pay stays disabled.
		assertFalse(payment.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		debit.setText("50000");
		credit.setText("40000");
		// Focus leaving debit for credit opens the card dialog for the debit amount. Focus then
		// leaving credit for cash opens the dialog for the credit amount, which also asks an
		// expiry date.
		debit.requestFocus();
		credit.requestFocus();
		card(1, "4111222233334444");
		cash.requestFocus();
		settle();
		shownDialog().findViewById(R.id.tgl_expired).performClick();
		DatePickerDialog expiry = (DatePickerDialog) shownDialog();
		// Calendar.SEPTEMBER is 8 since months count from 0. The server's month() of the expiry
		// then reads 9.
		expiry.updateDate(2027, Calendar.SEPTEMBER, 30);
		press(expiry, DialogInterface.BUTTON_POSITIVE);
		card(1, "5500111122223333");
		// 100,000 + 50,000 + 40,000 = 190,000 against 185,000 leaves 5,000 in change.
		assertEquals("Rp. 5000.0", ((TextView) payment.findViewById(R.id.jual_kembalian)).getText().toString());
		press(payment, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Semua Transaksi berhasil", ShadowToast.getTextOfLatestToast());

		String invoice = "(select KodeNota from MasterJual where Cust='JKT/01/C003' and KodeNota like 'JKT/01/S001/FK/%')";
		awaitServer("select count(*) from DetailJual where KodeNota=" + invoice + " and Gudang='JKT/01/G01'", "2");
		awaitServer("select cast(sum(Jml * HrgSatuanPPN) as int) from DetailJual where KodeNota=" + invoice, "185000");
		// Three receivable rows, one each for cash, debit and credit.
		awaitServer("select count(*) from MasterPiutang where Cust='JKT/01/C003' and Keterangan=" + invoice, "3");
		awaitServer("select Bank + ' ' + NoRek from MasterPiutang where BentukDana='KARTU DEBIT'", "MANDIRI 4111222233334444");
		awaitServer("select Bank + ' ' + NoRek + ' ' + cast(month(ExpiredDate) as varchar) from MasterPiutang where BentukDana='KARTU KREDIT'", "BNI 5500111122223333 9");
		// DetailPiutang totals all 190,000 paid, and the 5,000 change is booked apart in
		// DetailPiutangLain.
		awaitServer("select cast(sum(Jml) as int) from DetailPiutang where Faktur=" + invoice, "190000");
		awaitServer("select cast(Jml as int) from DetailPiutangLain where Keterangan='KEMBALIAN'", "5000");
		// 100 − 2 sold = 98 left for PC5001.
		assertEquals("98", local("select stokaktif from tb_penjualan_kanvas where kodebarang='PC5001' and kodepelanggan='JKT/01/C003'"));
		assertEquals("1", local("select jumlah from tb_penjualan_kanvas where kodebarang='PC4001'"));

		sale.finish();
		sale = vanSale(visit);
		sell(sale, "PC4001", "1");
		sale.findViewById(R.id.btn_simpanPK).performClick();
		payment = shownDialog();
		((EditText) payment.findViewById(R.id.input_bayar_kanvas)).setText("50000");
		// 50,000 keeps Pay disabled and 55,000 enables it. The server then gains a fourth
		// receivable row, while the card rows stay at 2.
		assertFalse(payment.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		((EditText) payment.findViewById(R.id.input_bayar_kanvas)).setText("55000");
		press(payment, DialogInterface.BUTTON_POSITIVE);
		awaitServer("select count(*) from MasterPiutang where Cust='JKT/01/C003'", "4");
		awaitServer("select count(*) from MasterPiutang where BentukDana like 'KARTU%'", "2");
	}

	@Test
	public void backOnTheVanSaleAsksBeforeTheSaleIsLeft() throws Exception {
		Activity_penjualan_kanvas sale = vanSale(visit("JKT/01/C003"));
		sale.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sale.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sale.isFinishing());
		assertEquals("Apakah Anda ingin membatalkan penjualan?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(sale.isFinishing());
	}

	@Test
	public void aVanSaleTheServerDoesNotTakeLeavesTheStockAndSaysSo() throws Exception {
		Activity_penjualan_kanvas sale = vanSale(visit("JKT/01/C003"));
		sell(sale, "PC5001", "2");
		sale.findViewById(R.id.btn_simpanPK).performClick();
		AlertDialog payment = shownDialog();
		((EditText) payment.findViewById(R.id.input_bayar_kanvas)).setText("130000");
		// The server process is stopped after the amount is entered and before Pay. The sale must
		// fail with a toast and write no local line.
		StandIn.stop();
		press(payment, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Transaksi gagal disimpan", ShadowToast.getTextOfLatestToast());
		assertEquals("0", local("select count(*) from tb_penjualan_kanvas"));
	}

	@Test
	public void aVanSaleWhoseBankListAndPaymentTheServerCannotTakeTellsTheSalesman() throws Exception {
		Activity_penjualan_kanvas sale = vanSale(visit("JKT/01/C003"));
		sell(sale, "PC5001", "2");
		Statement server = Activity_login_awal.koneksiku.conn.createStatement();
		// Dropping Bank and MasterPiutang on the server makes the bank list and the payment fail
		// to load or save. The salesman must then see the failure toast.
		server.executeUpdate("drop table Bank");
		server.executeUpdate("drop table MasterPiutang");
		sale.findViewById(R.id.btn_simpanPK).performClick();
		AlertDialog payment = shownDialog();
		EditText cash = (EditText) payment.findViewById(R.id.input_bayar_kanvas);
		EditText debit = (EditText) payment.findViewById(R.id.jual_debit);
		cash.setText("80000");
		debit.setText("50000");
		debit.requestFocus();
		cash.requestFocus();
		settle();
		// The debit card dialog is confirmed without a chosen bank.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		press(payment, DialogInterface.BUTTON_POSITIVE);
		// The toast is awaited, since it comes only after work the looper runs.
		idleUntil(() -> ShadowToast.showedToast("Pembayaran gagal disimpan"));
	}

	@Test
	public void vanSaleLinesAreCorrectedAndDeleted() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.relative_tombol_tabel_penjualan_kanvas).performClick();
		// Before any sale, the table tile says there are no drafts.
		assertEquals("Belum terdapat data draft penjualan kanvas!", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		Activity_penjualan_kanvas sale = vanSale(visit);
		sell(sale, "PC5001", "2");
		sale.findViewById(R.id.btn_simpanPK).performClick();
		AlertDialog payment = shownDialog();
		((EditText) payment.findViewById(R.id.input_bayar_kanvas)).setText("130000");
		press(payment, DialogInterface.BUTTON_POSITIVE);

		visit.findViewById(R.id.relative_tombol_tabel_penjualan_kanvas).performClick();
		Activity_tabel_penjualan_kanvas lines = open(Activity_tabel_penjualan_kanvas.class, nextStarted(visit));
		frame(lines);
		ViewGroup row = (ViewGroup) find(lines.findViewById(R.id.dataGrid1), ListView.class).getChildAt(0);
		// In a row, the cell before last edits the line and the last one deletes it.
		row.getChildAt(row.getChildCount() - 2).performClick();
		answerDialog(R.id.editText_jumlah_barang, "5");
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// 5 sold of 100 leaves 95.
		assertEquals("5|95", local("select cast(jumlah as int)||'|'||cast(stokaktif as int) from tb_penjualan_kanvas where kodebarang='PC5001'"));
		// TransferKeluar reads 23 with the 5 counted. Deleting the line lowers it to 23 − 5 = 18.
		awaitServer("select cast(TransferKeluar as int) from PeriodeBrg where Brg='PC5001_'", "23");

		row.getChildAt(row.getChildCount() - 1).performClick();
		assertEquals("Apakah Anda benar ingin menghapus barang tersebut?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("0", local("select count(*) from tb_penjualan_kanvas"));
		awaitServer("select cast(TransferKeluar as int) from PeriodeBrg where Brg='PC5001_'", "18");
	}

	@Test
	public void orderDraftsAreListedCorrectedAndCancelled() throws Exception {
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		Activity_window_menu_pelanggan visit = open(Activity_window_menu_pelanggan.class, scan(menu, "JKT/01/C003"));
		visit.findViewById(R.id.relative_tombol_tabel_pemesanan).performClick();
		assertEquals("Belum terdapat data draft pemesanan!", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		visit.findViewById(R.id.imageView2).performClick();
		Activity_window_menu_pelanggan_pemesanan_baru order = open(Activity_window_menu_pelanggan_pemesanan_baru.class, nextStarted(visit));
		chooseBySearch(order, "Acian");
		answerDialog(R.id.editText_jumlah_barang, "3");
		order.findViewById(R.id.button1_kiri).performClick();
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// The first positive answer confirms the save; the second one closes the message.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

		// the trip's drafts, from the sales menu
		menu.findViewById(R.id.relative_tombol_tabel_pemesana).performClick();
		Activity_tabel_pemesanan trip = open(Activity_tabel_pemesanan.class, nextStarted(menu));
		DataTable.DataRow draft = trip.dtDataSource.getRow(0);
		// Columns 2, 3 and 5 of the trip draft hold customer, product and quantity 3.
		assertEquals("UD Bangun Sejahtera|AC00101|3", draft.get(2) + "|" + draft.get(3) + "|" + draft.get(5));

		// the customer's drafts: four instead of three, then cancelled
		visit.findViewById(R.id.relative_tombol_tabel_pemesanan).performClick();
		Activity_tabel_pemesanan_pelangganaktif drafts = open(Activity_tabel_pemesanan_pelangganaktif.class, nextStarted(visit));
		frame(drafts);
		ViewGroup row = (ViewGroup) find(drafts.findViewById(R.id.dataGrid1), ListView.class).getChildAt(0);
		row.getChildAt(row.getChildCount() - 2).performClick();
		answerDialog(R.id.editText_jumlah_barang, "4");
		assertEquals("Apakah Anda menyetujui perubahan jumlah barang tersebut?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// 4 units come to 160,000, so 40,000 each, replacing the earlier 3.
		assertEquals("4|160,000", local("select jumlah_barang||'|'||total_harga from tb_draft_pemesanan"));
		row.getChildAt(row.getChildCount() - 1).performClick();
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// Cancelling keeps the row marked BATAL and empties the grid's data source.
		assertEquals("BATAL", local("select keterangan from tb_draft_pemesanan"));
		assertEquals(0, Activity_tabel_pemesanan_pelangganaktif.dtDataSource.getRowSize());
	}

	@Test
	public void theCustomerDataShowsTheServerRecord() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		visit.findViewById(R.id.relative_tombol_tukar_tt).performClick();
		Activity_info_pelanggan_data_pelanggan data = open(Activity_info_pelanggan_data_pelanggan.class, nextStarted(visit));
		String shown = "";
		// Five fields are joined with '|' into one string for the check.
		for (int id : new int[] { R.id.text_namasales, R.id.text_kodesales, R.id.text_grupsales, R.id.text_alamat_hm, R.id.text_telp })
			shown += ((TextView) data.findViewById(id)).getText() + "|";
		assertEquals("UD BANGUN SEJAHTERA|Kode : JKT/01/C003|Group CIF : JKT/01/C003|Jl. Kramat Raya 7|021-3900003|", shown);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void invoicesAreExchangedForAReceiptAndItsPreviewIsSaved() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C001");
		visit.findViewById(R.id.relative_tombol_setoran_perjalanan).performClick();
		Activity_window_menu_pelanggan_tukar_tanda_terima exchange = open(Activity_window_menu_pelanggan_tukar_tanda_terima.class, nextStarted(visit));
		// Printing with no invoice chosen is refused.
		exchange.findViewById(R.id.button1_kanan).performClick();
		assertEquals("Anda harus memilih data yang akan dicetak", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

		frame(exchange);
		ListView invoices = (ListView) exchange.findViewById(R.id.listView_draft);
		// frame() lays out the list so child 0 exists, and its checkbox chooses the first invoice.
		invoices.getChildAt(0).findViewById(R.id.checkBox1).performClick();
		exchange.findViewById(R.id.button1_kanan).performClick();
		assertEquals("Apakah Anda ingin menyimpan tanda terima tersebut?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent preview = nextStarted(exchange);
		// The chosen invoice codes travel as one string, each followed by <split>.
		assertEquals("JKT/01/FJ/2404/0001<split>", preview.getStringExtra("faktur_pilih"));
		String receipt = local("select no_ttf from tb_draft_pembayaran_akumulasi where faktur='JKT/01/FJ/2404/0001'");
		assertTrue(receipt, receipt.startsWith("JKT/01/TT/"));
		// The server's invoice row must get the receipt number and the trip code, joined by a
		// space in the query.
		awaitServer("select NoTTF + ' ' + NoPerjalananTTF from MasterJual where KodeNota='JKT/01/FJ/2404/0001'", receipt + " " + TRIP);

		// the preview: the invoice's line from the local tables, and the customer's barcode
		Activity_print_tanda_terima printed = open(Activity_print_tanda_terima.class, preview);
		// The preview view is the first child of the content view's first child.
		CanvasPrintPreviewTandaTerima shown = (CanvasPrintPreviewTandaTerima) ((ViewGroup) ((ViewGroup) printed
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("Toko Sinar Jaya|JKT/01/FJ/2404/0001|1500000.0000|" + receipt,
				shown.data[0][1] + "|" + shown.data[0][3] + "|" + shown.data[0][4] + "|" + shown.data[0][7]);
		// The saved image's height must equal ambilTinggi(), and PrintTest.barcode must read the
		// customer's name from it.
		Bitmap image = BitmapFactory.decodeStream(new FileInputStream(new File(Environment.getExternalStorageDirectory(),
				"/SFA/GambarProduct/LAPORAN.jpg")));
		assertEquals(shown.ambilTinggi(), image.getHeight());
		assertEquals("Toko Sinar Jaya", PrintTest.barcode(image));
	}

	@Test
	public void checkingOutWritesTheTimeAndReturnsToTheSalesMenu() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		// On the visit menu, this tile asks to check out.
		visit.findViewById(R.id.relative_tombol_logout).performClick();
		assertEquals("Apakah Anda ingin checkout dari pelanggan?", shownMessage());
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(visit.isFinishing());
		assertNotEquals("", local("select ifnull(checkout,'') from tb_detail_perjalanan where cust='JKT/01/C003'"));
		// Checking out clears posisi_modul.
		assertEquals("", local("select posisi_modul from tb_setting"));
		awaitServer("select count(*) from DetailPerjalanan where Cust='JKT/01/C003' and Checkout is not null", "1");
	}

	/** Searches the order screen's products for the text and picks the first found. */
	static void chooseBySearch(Activity_window_menu_pelanggan_pemesanan_baru order, String text) {
		order.findViewById(R.id.btn_search).performClick();
		AlertDialog search = shownDialog();
		((EditText) search.findViewById(R.id.kanvas_kredit2)).setText(text);
		search.findViewById(R.id.Button01_search).performClick();
		// The first result is picked, and settle() lets the product dialog show.
		shadowOf((ListView) search.findViewById(R.id.listView_daftarpesanan)).performItemClick(0);
		settle();
	}

	/** Opens the van sale from the visit menu. */
	private static Activity_penjualan_kanvas vanSale(Activity_window_menu_pelanggan visit) throws Exception {
		visit.findViewById(R.id.relative_tombol_penjualan_kanvasX).performClick();
		Activity_penjualan_kanvas sale = open(Activity_penjualan_kanvas.class, nextStarted(visit));
		frame(sale);
		return sale;
	}

	/** Presses the sell button of the product's row and answers the quantity dialog. */
	private static void sell(Activity_penjualan_kanvas sale, String product, String quantity) {
		ListView stock = (ListView) sale.findViewById(R.id.listbarang);
		// The row's view must be laid out, which frame() in vanSale() provides. Every row with the
		// code is pressed.
		for (int i = 0; i < stock.getCount(); i++)
			if (((ItemDetails_daftar_penjualan_kanvas) stock.getAdapter().getItem(i)).getKode().equals(product))
				stock.getChildAt(i).findViewById(R.id.btn_sellkanvas).performClick();
		answerDialog(R.id.dlg_jmlbarang, quantity);
	}

	/** Fills in the card dialog that leaving a card amount opened: the bank offered at that place and the card number. */
	private static void card(int bank, String number) {
		// The card dialog opened by the focus change must be showing first. The second settle()
		// lets the spinner's selection take effect before the number is typed.
		settle();
		AlertDialog card = shownDialog();
		((Spinner) card.findViewById(R.id.bayar_bank)).setSelection(bank);
		settle();
		((EditText) card.findViewById(R.id.bayar_no_kartu)).setText(number);
		press(card, DialogInterface.BUTTON_POSITIVE);
	}

	/** The position of the grid row whose code column holds the code. */
	private static int indexOf(ListView rows, String code) {
		// Column 1 of a grid row holds the product code.
		for (int i = 0; i < rows.getCount(); i++)
			if (((DataTable.DataRow) rows.getAdapter().getItem(i)).get(1).equals(code))
				return i;
		// Ends the test when no row has the code.
		throw new AssertionError("no row " + code);
	}

	/** The position of the product with the name in the older order screen's list. */
	private static int indexOfName(ListView products, String name) {
		for (int i = 0; i < products.getCount(); i++)
			if (((ItemDetails_daftar_chat) products.getAdapter().getItem(i)).getNama().equals(name))
				return i;
		throw new AssertionError("no product " + name);
	}

	/** Lets the main looper run for a second: layouts, animations and posted work. */
	private static void settle() {
		// idleFor advances the clock, so work posted with a delay within that second runs too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Lets the screen's animations run and draws a frame, as the device's display does. */
	private static void frame(Activity screen) {
		settle();
		View window = screen.getWindow().getDecorView();
		// Bitmap.createBitmap throws on a zero width or height, so the window must have been laid
		// out first, which settle() allows.
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The first shown view of the type in the tree. */
	private static <T extends View> T find(View view, Class<T> type) {
		// Only shown views count, so hidden pages and rows are skipped. The search goes depth
		// first in child order and returns null when none matches.
		if (type.isInstance(view) && view.isShown())
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
