/*
 * Drives the payment screens through Robolectric as a salesman would, by clicking views and
 * answering dialogs, then checks the device's tables with local and the server's rows with
 * awaitServer. Helpers lead to each screen: paymentCheckIn and checkIn open the sales path's
 * check-in, customerPayment opens the customer menu's payment buttons, and the cash, cheque and
 * transfer helpers fill a screen and save. The fields menu, visit and lastScreen keep screens
 * those helpers opened. Tests for deposits and tables first run a whole payment test, then reuse
 * menu or visit.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Taking payments against the customer's open invoices, handing over paid invoices, depositing
 * the trip's collections and the payment-draft tables, against the SQL Server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * The invoice most tests pay. Its earlier drafts total 500,000 of 1,500,000, because a Cicil
	 * of 400,000 reads back terbayar 900,000. That leaves 1,000,000, so a Lunas payment reads back
	 * terbayar 1,500,000 and sisa_bayar 0.
	 */
	static final String FAKTUR1 = "JKT/01/FJ/2404/0001";
	/**
	 * Appended to local-table queries by plain concatenation; the invoice number holds no quote,
	 * so the SQL literal stays well formed.
	 */
	static final String WHERE1 = " where faktur='" + FAKTUR1 + "'";
	/** The drafts the test saves (the download brings the server's earlier drafts too). */
	static final String MINE = WHERE1 + " and kodenota like 'JKT/01/S001/DP/%'";

	/**
	 * Set by paymentCheckIn, or by customerPayment when still null; later steps of the deposit and
	 * table tests click this same sales menu.
	 */
	Activity_window_menu_sales menu;
	/**
	 * Customer menu opened by the latest customerPayment call; the table test opens the customer's
	 * draft tables from it.
	 */
	Activity_window_menu_pelanggan visit;
	/** The customer's payment buttons, opened by customerPayment. */
	Activity lastScreen;

	/**
	 * Runs before every test, calling newProcess and then StandIn.fresh.
	 */
	@Before
	public void server() throws Exception {
		newProcess();
		StandIn.fresh();
	}

	@Test
	public void checkInForPaymentWithPinOrCardCode() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = paymentCheckIn();
		nota.findViewById(R.id.btn_lanjut).performClick();
		// Pressing Lanjut with neither a PIN nor a card code is refused with a toast before any
		// lookup.
		assertEquals("Anda harus mengisi nomor PIN atau kartu pelanggan", ShadowToast.getTextOfLatestToast());
		type(nota, R.id.edit_kode_pelanggan, "9999");
		nota.findViewById(R.id.btn_lanjut).performClick();
		assertEquals("Data nomor PIN pelanggan tidak ditemukan", ShadowToast.getTextOfLatestToast());
		// With the PIN field emptied, the check-in that follows is made on the card code typed in
		// kanvas_kredit2 alone.
		type(nota, R.id.edit_kode_pelanggan, "");
		type(nota, R.id.kanvas_kredit2, "JKT/01/C002");
		nota.findViewById(R.id.btn_lanjut).performClick();
		assertEquals("Anda berhasil check in untuk Perusahaan Toko Makmur Abadi", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, nota.findViewById(R.id.relative_layout_masuk_kode).getVisibility());
	}

	@Test
	public void cashPaymentOnTheSalesPath() throws Exception {
		// Worked case: 1,200,000 is entered, and Lunas on row 0 takes the invoice's remaining
		// 1,000,000, leaving 200,000 over.
		Activity tunai = salesCashScreen("1200000");
		click(payButton(tunai, 0, 0));
		click(tunai, R.id.button1_kanan);
		// Both dialogs after Simpan are accepted, which keeps the 200,000 left over as the deposit
		// checked below.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Draft pembayaran telah disimpan", shownMessage());

		assertEquals("TUNAI|1000000.0|JKT/01/C001|200000.0", local("select jenis_pembayaran||'|'||alokasi||'|'||pelanggan||'|'||deposit from tb_draft_pembayaran" + MINE));
		assertEquals("1,500,000|0.0", local("select terbayar||'|'||sisa_bayar from tb_draft_pembayaran_akumulasi" + WHERE1));
		assertEquals("1000000.0", local("select alokasi from tb_draft_pembayaran_detail" + MINE));
		// 1,500,000 is the earlier 500,000 plus this draft's 1,000,000.
		awaitServer("select sum(Jml) from DetailDraftPiutang where Faktur='" + FAKTUR1 + "'", "1500000.0000");
		// DPPDeposit is cast to int and then to varchar, so the expected text carries no decimals.
		awaitServer("select BentukDana + ' ' + cast(cast(DPPDeposit as int) as varchar) from MasterDraftPiutang where KodeNota='" + local("select kodenota from tb_draft_pembayaran" + MINE) + "'", "TUNAI 200000");
	}

	@Test
	public void changeTakenOnASaveAnsweredNoIsNotTakenAgain() throws Exception {
		Activity tunai = salesCashScreen("1200000");
		click(payButton(tunai, 0, 0));
		// The first save is declined after 50,000 change is entered, then the same change is
		// entered and accepted. A deposit of 200,000 − 50,000 = 150,000 shows the change was taken
		// once; 100,000 would mean it was taken twice.
		for (int which : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			saveWithChange(tunai, "50000", which);
		}
		assertEquals("Draft pembayaran telah disimpan", shownMessage());
		assertEquals("150000.0", local("select deposit from tb_draft_pembayaran" + MINE));
	}

	@Test
	public void aPaymentDraftIsSentFromADeviceWithADecimalComma() throws Exception {
		startTrip();
		// The draft goes straight into the local table with alokasi written with a decimal point,
		// bypassing the payment screens.
		Activity_login_awal.datasource.Insert_TabelDraftPembayaran("JKT/01/S001/DP/2405/0099", "JKT/01/S001", "Budi Santoso",
				"JKT/01/G01", "JKT/01/C001", "Toko Sinar Jaya", FAKTUR1, "01/04/2024", "1,500,000", "0", "1,500,000", "1,500,000",
				"0", "20/05/2024", "1000000.0", "1000000.0", "", "", "", "", "", "", "TUNAI", TRIP, "", "", "", "", "", "0");
		Locale device = Locale.getDefault();
		// The sync runs under the Indonesian locale, which writes decimals with a comma; the
		// server total must still read 1,000,000.
		Locale.setDefault(new Locale("in", "ID"));
		try {
			new Sinkronisasi(RuntimeEnvironment.getApplication()).mulai_sinkron_pembayaran();
		} finally {
			// Restored in finally, so later tests get the device locale back even when the sync
			// throws.
			Locale.setDefault(device);
		}
		awaitServer("select cast(Total as int) from MasterDraftPiutang where KodeNota='JKT/01/S001/DP/2405/0099'", "1000000");
	}

	@Test
	public void cashPaymentFromTheCustomerMenu() throws Exception {
		customerPayment().findViewById(R.id.btn_login).performClick();
		Activity tunai = open(Activity_window_menu_pelanggan_pembayaran_nota_tunai.class, nextStarted(lastScreen));
		type(tunai, R.id.autoCompleteTextView1, "1000000");
		click(tunai, R.id.btn_lanjut_voucher);
		// Button 1 (Cicil) asks for an amount in a dialog; 400,000 is paid of the 1,000,000
		// entered.
		click(payButton(tunai, 0, 1));
		answerDialog(R.id.editText_jumlah_barang, "400000");
		// 100,000 is taken as change, so the deposit is 1,000,000 − 400,000 − 100,000 = 500,000.
		saveWithChange(tunai, "100000", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Draft pembayaran telah disimpan", shownMessage());

		assertEquals("TUNAI|400000.0|500000.0", local("select jenis_pembayaran||'|'||alokasi||'|'||deposit from tb_draft_pembayaran" + MINE));
		// terbayar 500,000 + 400,000 = 900,000; sisa_bayar 1,500,000 − 900,000 = 600,000.
		assertEquals("900,000|600000.0", local("select terbayar||'|'||sisa_bayar from tb_draft_pembayaran_akumulasi" + WHERE1));
		assertEquals("400000.0", local("select alokasi from tb_draft_pembayaran_detail" + MINE));
	}

	@Test
	public void chequePaymentOnTheSalesPath() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("1111");
		nota.findViewById(R.id.btn_cek).performClick();
		Activity cek = open(Activity_window_menu_sales_pembayaran_nota_cek.class, nextStarted(nota));
		chequeDetailsAndPayInFull(cek);
		// The date picked as 20/06/2030 on the device reaches the server as 2030-06-20.
		awaitServer("select count(*) from MasterDraftPiutang where BentukDana='CEK/BG' and NoCekBG='CG-778899' and TglJatuhTempo='2030-06-20'", "1");
	}

	@Test
	public void chequePaymentFromTheCustomerMenu() throws Exception {
		customerPayment().findViewById(R.id.btn_cek).performClick();
		chequeDetailsAndPayInFull(open(Activity_window_menu_pelanggan_pembayaran_nota_cek.class, nextStarted(lastScreen)));
	}

	@Test
	public void transferPaymentOnTheSalesPath() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("1111");
		nota.findViewById(R.id.btn_transfer).performClick();
		// 1,200,000 over the 1,000,000 due leaves the 200,000 deposit asserted next.
		transferDetailsAndPayInFull(open(Activity_window_menu_sales_pembayaran_nota_transfer.class, nextStarted(nota)), "1200000");
		assertEquals("200000.0", local("select deposit from tb_draft_pembayaran" + MINE));
		awaitServer("select count(*) from MasterDraftPiutang where BentukDana='TRANSFER' and NoRek='0011223344' and DPPDeposit=200000", "1");
	}

	@Test
	public void transferPaymentFromTheCustomerMenu() throws Exception {
		customerPayment().findViewById(R.id.btn_transfer).performClick();
		// Here the amount equals what is due, so nothing is left over.
		transferDetailsAndPayInFull(open(Activity_window_menu_pelanggan_pembayaran_nota_transfer.class, nextStarted(lastScreen)), "1000000");
	}

	@Test
	public void aDeclinedTransferSaveDoesNotTakeTheChangeTwice() throws Exception {
		customerPayment().findViewById(R.id.btn_transfer).performClick();
		Activity transfer = open(Activity_window_menu_pelanggan_pembayaran_nota_transfer.class, nextStarted(lastScreen));
		// On this screen Lanjut comes before the amount, and Button01_search then loads the
		// invoice grid, in the same order as payInFull.
		click(transfer, R.id.btn_lanjut_voucher);
		type(transfer, R.id.autocompletetext_nominal, "1000000");
		click(transfer, R.id.Button01_search);
		click(payButton(transfer, 0, 1));
		answerDialog(R.id.editText_jumlah_barang, "400000");
		// Declined and then accepted with the same 100,000 change; the deposit of 500,000 shows
		// the change was taken once, as in the cash case.
		saveWithChange(transfer, "100000", DialogInterface.BUTTON_NEGATIVE);
		saveWithChange(transfer, "100000", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Draft pembayaran telah disimpan", shownMessage());

		assertEquals("TRANSFER|400000.0|500000.0", local("select jenis_pembayaran||'|'||alokasi||'|'||deposit from tb_draft_pembayaran" + MINE));
	}

	@Test
	public void voucherPaymentIsNotOpenYet() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("2222");
		click(nota, R.id.btn_voucher);
		// The same message comes from both paths: PIN 2222's check-in and the customer menu.
		assertEquals("Anda belum dapat mengakses pembayaran dengan voucher!", shownMessage());
		click(customerPayment(), R.id.btn_voucher);
		assertEquals("Anda belum dapat mengakses pembayaran dengan voucher!", shownMessage());
	}

	@Test
	public void handingOverFullyPaidInvoices() throws Exception {
		// Customer 3333's first handed-over row is invoice 0003.
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("3333");
		nota.findViewById(R.id.btn_setor).performClick();
		Activity_setor_faktur_lunas setor = open(Activity_setor_faktur_lunas.class, nextStarted(nota));
		ListView list = (ListView) setor.findViewById(R.id.listView_draft_piutang);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("JKT/01/FJ/2404/0003", ((TextView) row.findViewById(R.id.text_fak)).getText().toString());
		click(row.findViewById(R.id.button_setor));
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// The row's button text changes once the confirmation is accepted, and the server then
		// records the hand-over date on the sale.
		assertEquals("Telah disetor", ((Button) row.findViewById(R.id.button_setor)).getText().toString());
		awaitServer("select count(*) from MasterJual where KodeNota='JKT/01/FJ/2404/0003' and TglPenyerahanFaktur is not null", "1");
	}

	@Test
	public void aHandOverCheckWithoutTheServerSaysSoAndNotThatAllIsHandedOver() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("3333");
		Activity_window_menu_pelanggan_pembayaran pembayaran = customerPayment();
		// Stopped only after both screens are open, so only the hand-over checks meet the lost
		// connection.
		StandIn.stop();
		nota.findViewById(R.id.btn_setor).performClick();
		assertEquals("Koneksi database gagal! Periksa koneksi Anda", ShadowToast.getTextOfLatestToast());
		// Cleared so the next assertion can only pass on a toast from the second click.
		ShadowToast.reset();
		pembayaran.findViewById(R.id.btn_setor).performClick();
		assertEquals("Koneksi database gagal! Periksa koneksi Anda", ShadowToast.getTextOfLatestToast());
		// No dialog still showing may claim that every invoice is handed over.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing() && "Semua faktur telah disetor!".equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage())));
	}

	@Test
	public void depositingTheTripsCollections() throws Exception {
		// Leaves a saved cash draft and sets menu, which the deposit screen is opened from.
		cashPaymentOnTheSalesPath();
		String draft = local("select kodenota from tb_draft_pembayaran" + MINE);
		menu.findViewById(R.id.relative_tombol_pemesanan).performClick();
		Activity_window_menu_sales_setoran_perjalanan setoran = open(Activity_window_menu_sales_setoran_perjalanan.class, nextStarted(menu));
		click(setoran, R.id.button1_kanan);
		assertEquals("Anda harus memilih kodenota yang akan disetor", shownMessage());
		ListView list = (ListView) setoran.findViewById(R.id.listView_draft);
		// Only the row for the new draft is ticked; other rows are drafts that came from the
		// server.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (draft.equals(((TextView) row.findViewById(R.id.text_fak)).getText().toString()))
				click(row.findViewById(R.id.checkBox1));
		}
		click(setoran, R.id.button1_kanan);
		// An empty slip number is refused with a toast; the slip number and then the bank number
		// are answered in turn.
		answerDialog(R.id.editText_jumlah_barang, "");
		assertEquals("Nomor slip bank harus diisi", ShadowToast.getTextOfLatestToast());
		answerDialog(R.id.editText_jumlah_barang, "SLIP-0501");
		answerDialog(R.id.editText_jumlah_barang, "00004/1010501001000");
		assertEquals("Anda berhasil menyetor nota tersebut", shownMessage());
		assertEquals("SLIP-0501|00004/1010501001000", local("select no_slip_bank_setor||'|'||no_bank_setor from tb_draft_pembayaran where kodenota='" + draft + "'"));
		awaitServer("select count(*) from MasterDraftPiutang where KodeNota='" + draft
				+ "' and NoSlipBank='SLIP-0501' and NoBank='00004/1010501001000' and TglSetor is not null", "1");
	}

	@Test
	public void aRecycledRowOfTheDepositListDepositsTheNoteItShows() throws Exception {
		cashPaymentOnTheSalesPath();
		menu.findViewById(R.id.relative_tombol_pemesanan).performClick();
		Activity_window_menu_sales_setoran_perjalanan setoran = open(Activity_window_menu_sales_setoran_perjalanan.class, nextStarted(menu));
		ListView list = (ListView) setoran.findViewById(R.id.listView_draft);
		// Row 0's view is passed in as the view to reuse for row 1. The note deposited must be the
		// one that reused view shows, not row 0's, which needs at least two drafts in the list.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		String shown = ((TextView) row.findViewById(R.id.text_fak)).getText().toString();
		click(row.findViewById(R.id.checkBox1));
		click(setoran, R.id.button1_kanan);
		answerDialog(R.id.editText_jumlah_barang, "SLIP-0502");
		answerDialog(R.id.editText_jumlah_barang, "00004/1010501001000");
		assertEquals("Anda berhasil menyetor nota tersebut", shownMessage());
		awaitServer("select count(*) from MasterDraftPiutang where KodeNota='" + shown + "' and NoSlipBank='SLIP-0502'", "1");
	}

	@Test
	public void paymentDraftTablesForTheTripAndTheCustomer() throws Exception {
		// Runs the customer-menu cash payment, leaving both visit and menu set for the table
		// buttons.
		cashPaymentFromTheCustomerMenu();
		visit.findViewById(R.id.relative_tombol_tabel_pembayaran).performClick();
		assertEquals(FAKTUR1, cell(open(Activity_tabel_pembayaran_pelangganaktif.class, nextStarted(visit)), 0, 0));
		visit.findViewById(R.id.relative_tombol_tabel_pembayaran_detail).performClick();
		assertEquals(FAKTUR1, cell(open(Activity_tabel_pembayaran_detail_pelangganaktif.class, nextStarted(visit)), 0, 0));
		menu.findViewById(R.id.relative_tombol_tabel_pembayara).performClick();
		Activity tabel = open(Activity_tabel_pembayaran.class, nextStarted(menu));
		assertEquals(FAKTUR1, cell(tabel, 0, 0));
		assertEquals("Toko Sinar Jaya", cell(tabel, 0, 1));
	}

	@Test
	public void pressingLunasAgainKeepsTheInvoicePaid() throws Exception {
		payWithLunasTwice();
		// A second Lunas on the same row must not pay again: terbayar stays 1,500,000 rather than
		// 2,500,000.
		assertEquals("1,500,000|0.0", local("select terbayar||'|'||sisa_bayar from tb_draft_pembayaran_akumulasi" + WHERE1));
	}

	@Test
	public void lunasTwiceOnADeviceThatGroupsDigitsWithDots() throws Exception {
		Locale device = Locale.getDefault();
		Locale.setDefault(new Locale("in", "ID"));
		try {
			payWithLunasTwice();
		} finally {
			Locale.setDefault(device);
		}
		// The comparison is made inside the query and yields 1 when sisa_bayar equals zero, so it
		// holds however the zero was written under the dotted locale.
		assertEquals("1", local("select sisa_bayar = 0 from tb_draft_pembayaran_akumulasi" + WHERE1));
		assertEquals("1000000.0", local("select alokasi from tb_draft_pembayaran" + MINE));
	}

	/** The sales path's cash screen for customer 1111, after amount is entered to allocate over its invoices. */
	private Activity salesCashScreen(String amount) throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = checkIn("1111");
		nota.findViewById(R.id.btn_login).performClick();
		Activity tunai = open(Activity_window_menu_sales_pembayaran_nota_tunai.class, nextStarted(nota));
		type(tunai, R.id.autoCompleteTextView1, amount);
		click(tunai, R.id.btn_lanjut_voucher);
		return tunai;
	}

	/** Saves with the change (kembalian) kept as deposit, answering the save question with which. */
	private void saveWithChange(Activity screen, String change, int which) {
		click(screen, R.id.button1_kanan);
		shownDialog().findViewById(R.id.radio1).performClick();
		answerDialog(R.id.editText_kembalian, change);
		press(shownDialog(), which);
	}

	/**
	 * Presses Lunas twice on row 0 of a 1,200,000 cash screen, then saves, accepting both dialogs.
	 */
	private void payWithLunasTwice() throws Exception {
		Activity tunai = salesCashScreen("1200000");
		click(payButton(tunai, 0, 0));
		click(payButton(tunai, 0, 0));
		click(tunai, R.id.button1_kanan);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Draft pembayaran telah disimpan", shownMessage());
	}

	@Test
	public void theAmountMustBeANumberOfAtLeast1000AndCoverWhatIsPaid() throws Exception {
		Activity tunai = salesCashScreen("seratus");
		// "seratus" is not a number, so the screen toasts at once and builds no invoice grid.
		assertEquals("Input yang dimasukkan harus berupa bilangan desimal", ShadowToast.getTextOfLatestToast());
		type(tunai, R.id.autoCompleteTextView1, "999");
		click(tunai, R.id.btn_lanjut_voucher);
		// 999 is refused as below 1000; 100,000 is then accepted.
		assertEquals("Nominal harus lebih besar dari 1000", ShadowToast.getTextOfLatestToast());
		type(tunai, R.id.autoCompleteTextView1, "100000");
		click(tunai, R.id.btn_lanjut_voucher);

		ShadowToast.reset();
		// Lunas needs the 1,000,000 due, more than the 100,000 entered.
		click(payButton(tunai, 0, 0));
		assertEquals("Alokasi nominal uang tidak mencukupi", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		click(payButton(tunai, 0, 1));
		// A Cicil of 150,000 also exceeds the 100,000 entered and is refused the same way.
		answerDialog(R.id.editText_jumlah_barang, "150000");
		assertEquals("Alokasi nominal uang tidak mencukupi", ShadowToast.getTextOfLatestToast());

		click(tunai, R.id.button1_kanan);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		// With nothing allocated the save fails, and no draft row is written.
		assertEquals("Gagal menyimpan, Anda belum melakukan perubahan data", shownMessage());
		assertEquals("0", local("select count(*) from tb_draft_pembayaran" + MINE));
	}

	/** Checks in for a payment on the sales path with the customer's PIN. */
	private Activity_window_menu_sales_pembayaran_nota checkIn(String pin) throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = paymentCheckIn();
		type(nota, R.id.edit_kode_pelanggan, pin);
		// The click helper idles the main looper, so the check-in's toasts and layout changes have
		// happened when this returns.
		click(nota, R.id.btn_lanjut);
		return nota;
	}

	/** Starts the trip and opens the payment check-in from the sales menu. */
	private Activity_window_menu_sales_pembayaran_nota paymentCheckIn() throws Exception {
		// Keeps the sales menu in menu for tests that later reuse it.
		menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_setoran_perjalanan2).performClick();
		return open(Activity_window_menu_sales_pembayaran_nota.class, nextStarted(menu));
	}

	/**
	 * Scans the first customer's barcode on the sales menu and opens the payment buttons from the
	 * customer menu the app opens.
	 */
	private Activity_window_menu_pelanggan_pembayaran customerPayment() throws Exception {
		// Reuses a sales menu opened earlier in the test, so both payment paths hang off the same
		// one.
		if (menu == null)
			menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_check_in).performClick();
		Intent scan = nextStarted(menu);
		// The scanner's result is handed back by hand, with the customer code as SCAN_RESULT.
		shadowOf(menu).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "JKT/01/C001"));
		visit = open(Activity_window_menu_pelanggan.class, nextStarted(menu));
		visit.findViewById(R.id.relative_tombol_pembayaran).performClick();
		Activity_window_menu_pelanggan_pembayaran pembayaran = open(Activity_window_menu_pelanggan_pembayaran.class, nextStarted(visit));
		// Recorded so callers can take the next activity this screen starts.
		lastScreen = pembayaran;
		return pembayaran;
	}

	/** Page 1 of a cheque screen: bank, cheque number, due date from the calendar; then pays the first invoice in full and checks the drafts. */
	private static void chequeDetailsAndPayInFull(Activity cek) throws Exception {
		type(cek, R.id.autoCompleteTextView1, "BCA");
		type(cek, R.id.edit_username, "CG-778899");
		click(cek, R.id.imageView_calender);
		((DatePicker) shownDialog().findViewById(R.id.datePicker1)).updateDate(2030, 5, 20);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		click(cek, R.id.btn_lanjut_voucher);
		payInFull(cek, "1000000");
		assertEquals("CEK/BG|BCA|CG-778899|20/06/2030", local("select jenis_pembayaran||'|'||no_bank||'|'||no_cek_bank||'|'||tgl_jatuh_tempo_bank from tb_draft_pembayaran" + MINE));
		assertEquals("CEK/BG", local("select jenis_pembayaran from tb_draft_pembayaran_detail" + MINE));
	}

	/** Page 1 of a transfer screen: bank code from the chooser, account number; then pays the first invoice in full and checks the drafts. */
	private static void transferDetailsAndPayInFull(Activity transfer, String amount) throws Exception {
		click(transfer, R.id.btn_daftar_kodebank);
		// Picks the chooser's first bank; idling lets the choice reach the screen before the
		// account number is typed.
		shadowOf(shownDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		type(transfer, R.id.edit_username, "0011223344");
		click(transfer, R.id.btn_lanjut_voucher);
		payInFull(transfer, amount);
		// The expected code is whatever local returns for kode_bank from tb_bank, so the test does
		// not fix a bank.
		assertEquals("TRANSFER|" + local("select kode_bank from tb_bank") + "|0011223344", local("select jenis_pembayaran||'|'||kode_bank_transfer||'|'||no_rek_transfer from tb_draft_pembayaran" + MINE));
		assertEquals("TRANSFER", local("select jenis_pembayaran from tb_draft_pembayaran_detail" + MINE));
	}

	/**
	 * Page 2 of a cheque or transfer screen: the amount, "Lunas" on the first invoice (1,000,000
	 * left to pay), save; money left over is kept as a deposit; then checks that the invoice is paid in full.
	 */
	private static void payInFull(Activity screen, String amount) throws Exception {
		type(screen, R.id.autocompletetext_nominal, amount);
		click(screen, R.id.Button01_search);
		click(payButton(screen, 0, 0));
		click(screen, R.id.button1_kanan);
		// The first dialog is answered only when it holds radioGroup_deposit, so one helper serves
		// amounts with and without money left over.
		if (shownDialog().findViewById(R.id.radioGroup_deposit) != null)
			press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Draft pembayaran telah disimpan", shownMessage());
		assertEquals("1,500,000|0.0", local("select terbayar||'|'||sisa_bayar from tb_draft_pembayaran_akumulasi" + WHERE1));
	}

	/** Button b (0 "Lunas", 1 "Cicil") of row i of the screen's payment grid. */
	private static View payButton(Activity screen, int i, int b) {
		// The grid's first child holds the ListView of rows as its second child; getView with a
		// null view builds a fresh row each call.
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.dataGrid1)).getChildAt(0)).getChildAt(1);
		return ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(b);
	}

	/** The text of column c of row i of the screen's read-only grid. */
	private static String cell(Activity screen, int i, int c) {
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.dataGrid1)).getChildAt(0)).getChildAt(1);
		// Column c is read from child 2*c, so cell texts sit at even child positions of a row.
		return ((TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(2 * c)).getText().toString();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static void click(Activity screen, int id) {
		click(screen.findViewById(id));
	}

	private static void click(View view) {
		view.performClick();
		// Idling runs work posted during the click, so dialogs, toasts and started activities
		// exist before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
