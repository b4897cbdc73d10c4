/*
 * Takes a cash payment, then prints its receipt. Ticking the note on the print list opens a
 * preview canvas, which is checked against the saved JPEG. The print menu sends the bitmap to a
 * shadow Bluetooth socket, and the bytes are read back and parsed. Both the bitmap and the printed
 * raster are checked by decoding a CODE_128 row at y 72 with ZXing, which must read the customer
 * name. A third test walks the refusals: Bluetooth off, no printer connected, no paired or found
 * devices.
 */
package gbs.connect;

import static gbs.connect.AppHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Printing payment receipts: the receipt of chosen payment notes and its printout on a
 * Bluetooth printer. The printer is Robolectric's Bluetooth shadows; what the app writes to
 * the RFCOMM socket is the printout. Real drawing (native graphics) so the receipt has pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintTest {

	/**
	 * Hardware address given to the bonded device; the picker lists it after the name, on a second
	 * line.
	 */
	static final String PRINTER = "00:11:22:33:AA:BB";

	@Before
	public void server() throws Exception {
		newProcess();
		StandIn.fresh();
	}

	@Test
	public void aPaymentReceiptShowsTheChosenNotes() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = payInCash();
		// The payment leaves exactly one detail row, so this query has one answer.
		String kodenota = local("select kodenota from tb_draft_pembayaran_detail");
		nota.findViewById(R.id.btn_cetak).performClick();
		Activity_window_menu_pelanggan_cetak_nota_detail notes = open(Activity_window_menu_pelanggan_cetak_nota_detail.class,
				nextStarted(nota));
		notes.findViewById(R.id.btn_cetakx).performClick();
		assertEquals("Anda harus memilih data yang akan dicetak", shownMessage());
		// Dismisses the empty-choice message before the note is ticked.
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);

		CanvasPrintPreviewTandaTerima_Detail receipt = receiptOf(notes, kodenota);
		notes.findViewById(R.id.btn_cetakx).performClick(); // back on the list, the choice starts afresh
		assertEquals("Anda harus memilih data yang akan dicetak", shownMessage());
		assertArrayEquals(new String[] { kodenota }, receipt.macamkodenota);
		// Column 2 is compared with itself, so only the other six fields are fixed by this check.
		assertArrayEquals(new String[] { kodenota, "Toko Sinar Jaya", receipt.data[0][2], "JKT/01/FJ/2404/0001",
				"1,500,000", "TUNAI", "1000000.0" }, receipt.data[0]);
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(new File(Environment.getExternalStorageDirectory(),
				"SFA/GambarProduct/LAPORAN.jpg")));
		// 560 pixels wide is 70 bytes of 8 pixels a row in the printer raster read below.
		assertEquals(560, saved.getWidth());
		assertEquals(receipt.ambilTinggi(), saved.getHeight());
		assertEquals("Toko Sinar Jaya", barcode(saved));
	}

	@Test
	public void theReceiptGoesToThePairedPrinterInTheCopiesAsked() throws Exception {
		Activity_window_menu_sales_pembayaran_nota nota = payInCash();
		nota.findViewById(R.id.btn_cetak).performClick();
		Activity_window_menu_pelanggan_cetak_nota_detail notes = open(Activity_window_menu_pelanggan_cetak_nota_detail.class,
				nextStarted(nota));
		Activity_print_tanda_terima_detail preview = (Activity_print_tanda_terima_detail) receiptOf(notes,
				local("select kodenota from tb_draft_pembayaran_detail")).getContext();
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// An enabled adapter with a single bonded device named Struk58, which the picker must
		// list.
		shadowOf(bluetooth).setEnabled(true);
		BluetoothDevice printer = bluetooth.getRemoteDevice(PRINTER);
		shadowOf(printer).setName("Struk58");
		shadowOf(bluetooth).setBondedDevices(Collections.singleton(printer));

		shadowOf(preview).clickMenuItem(R.id.action_print);
		Intent started = nextStarted(preview);
		// The preview passes its height as the tinggi extra, and the print menu's bitmap must have
		// that height.
		assertEquals(preview.tinggi, started.getIntExtra("tinggi", 0));
		Activity_PRINT_bluetooth print = open(Activity_PRINT_bluetooth.class, started);
		Bitmap shown = ((BitmapDrawable) ((ImageView) print.findViewById(R.id.imageView_preview)).getDrawable()).getBitmap();
		assertEquals(preview.tinggi, shown.getHeight());

		final TextView status = pickPrinter(print);
		// Idles until the status text reports the connection to Struk58, because printing before
		// that only toasts.
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return status.getText().toString().equals("terhubung ke Struk58");
			}
		});
		((EditText) print.findViewById(R.id.editText_jml)).setText("3");
		print.findViewById(R.id.btn_minus).performClick();
		print.findViewById(R.id.btn_bat).performClick();

		// Reads what the app wrote to the socket for the same device and service UUID as a stream.
		DataInputStream socket = new DataInputStream(shadowOf(printer.createRfcommSocketToServiceRecord(
				Activity_PRINT_bluetooth.SPP)).getOutputStreamSink());
		// A two-byte header comes once, before all copies.
		assertEquals(0x1B40, socket.readUnsignedShort());
		byte[][] copies = new byte[2][];
		for (int c = 0; c < 2; c++) {
			// Each copy opens with a four-byte command, then width and height as two bytes each,
			// low byte first.
			assertEquals(0x1D763000, socket.readInt());
			int width = socket.readUnsignedByte() + 256 * socket.readUnsignedByte();
			int height = socket.readUnsignedByte() + 256 * socket.readUnsignedByte();
			// 70 bytes a row covers the 560-pixel width.
			assertEquals(70, width);
			assertEquals(preview.tinggi, height);
			copies[c] = new byte[width * height];
			socket.readFully(copies[c]);
			// A three-byte trailer ends each copy's raster.
			assertEquals(0x1B6403, socket.readUnsignedShort() << 8 | socket.readUnsignedByte());
		}
		assertArrayEquals(copies[0], copies[1]);
		assertEquals("Toko Sinar Jaya", barcode(copies[0]));
	}

	@Test
	public void printingNeedsBluetoothAndAPairedPrinter() throws Exception {
		Activity_window_menu_pelanggan visit = visit("JKT/01/C003");
		shadowOf(visit).clickMenuItem(R.id.print);
		Intent fromCustomerMenu = nextStarted(visit);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(false);
		Activity_PRINT_bluetooth print = open(Activity_PRINT_bluetooth.class, fromCustomerMenu);
		// With Bluetooth off the print menu asks to enable it; cancelling toasts and finishes the
		// screen.
		Intent askEnable = shadowOf(print).getNextStartedActivity();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, askEnable.getAction());
		shadowOf(print).receiveResult(askEnable, Activity.RESULT_CANCELED, null);
		assertEquals("Bluetooth tidak aktif, menu cetak ditutup", ShadowToast.getTextOfLatestToast());
		assertTrue(print.isFinishing());

		shadowOf(bluetooth).setEnabled(true);
		// Reopened from the same intent with Bluetooth on, but no printer is connected yet.
		print = open(Activity_PRINT_bluetooth.class, fromCustomerMenu);
		print.findViewById(R.id.btn_bat).performClick();
		assertEquals("Printer belum terhubung", ShadowToast.getTextOfLatestToast());
		shadowOf(print).clickMenuItem(R.id.scan);
		Activity_device_list list = open(Activity_device_list.class, nextStarted(print));
		ListView paired = (ListView) list.findViewById(R.id.paired_devices);
		// With nothing bonded, the paired list holds one placeholder text.
		assertEquals("Tidak ada perangkat yang dipasangkan", paired.getAdapter().getItem(0));
		list.findViewById(R.id.button_scan).performClick();
		assertEquals("Mencari perangkat…", list.getTitle().toString());
		// Ends discovery by broadcast; idling lets the receiver replace the list with its
		// placeholder.
		list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tidak ada perangkat ditemukan",
				((ListView) list.findViewById(R.id.new_devices)).getAdapter().getItem(0));
	}

	/**
	 * Takes a cash payment of 1,000,000 for the rest of invoice JKT/01/FJ/2404/0001 as the
	 * salesman does: check in with PIN 1111 on the trip's payment menu, Tunai, the amount, Lunas on
	 * the invoice, Simpan. Returns the payment menu.
	 */
	private static Activity_window_menu_sales_pembayaran_nota payInCash() throws Exception {
		// One accepted dialog saves this payment, since the amount equals what is due; the
		// detail-row count below confirms the save.
		Activity_window_menu_sales menu = open(Activity_window_menu_sales.class, startTrip());
		menu.findViewById(R.id.relative_tombol_setoran_perjalanan2).performClick();
		Activity_window_menu_sales_pembayaran_nota nota = open(Activity_window_menu_sales_pembayaran_nota.class, nextStarted(menu));
		((EditText) nota.findViewById(R.id.edit_kode_pelanggan)).setText("1111");
		nota.findViewById(R.id.btn_lanjut).performClick();
		// Lets the check-in finish before btn_login opens the cash screen.
		shadowOf(Looper.getMainLooper()).idle();
		nota.findViewById(R.id.btn_login).performClick();
		Activity_window_menu_sales_pembayaran_nota_tunai tunai = open(Activity_window_menu_sales_pembayaran_nota_tunai.class,
				nextStarted(nota));
		((EditText) tunai.findViewById(R.id.autoCompleteTextView1)).setText("1000000");
		tunai.findViewById(R.id.btn_lanjut_voucher).performClick();
		ListView rows = (ListView) ((ViewGroup) ((ViewGroup) tunai.findViewById(R.id.dataGrid1)).getChildAt(0)).getChildAt(1);
		((ViewGroup) rows.getAdapter().getView(0, null, rows)).getChildAt(0).performClick();
		tunai.findViewById(R.id.button1_kanan).performClick();
		press(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("1", local("select count(*) from tb_draft_pembayaran_detail"));
		return nota;
	}


	/** Ticks the note on the print list, presses Cetak and returns the receipt the preview drew. */
	private static CanvasPrintPreviewTandaTerima_Detail receiptOf(Activity_window_menu_pelanggan_cetak_nota_detail notes,
			String kodenota) throws Exception {
		ListView list = (ListView) notes.findViewById(R.id.listView_draft);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			// Rows are matched on text_alamat_b, which shows the note's kodenota.
			if (((TextView) row.findViewById(R.id.text_alamat_b)).getText().toString().equals(kodenota))
				row.findViewById(R.id.checkBox1).performClick();
		}
		notes.findViewById(R.id.btn_cetakx).performClick();
		Activity_print_tanda_terima_detail preview = open(Activity_print_tanda_terima_detail.class, nextStarted(notes));
		// The preview's view tree runs content, then a ScrollView, then the canvas view.
		return (CanvasPrintPreviewTandaTerima_Detail) ((ScrollView) ((ViewGroup) preview.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0);
	}

	/** Chooses the paired printer in the picker the print menu opens; returns the connection status. */
	private static TextView pickPrinter(Activity_PRINT_bluetooth print) throws Exception {
		shadowOf(print).clickMenuItem(R.id.scan);
		Intent pick = nextStarted(print);
		Activity_device_list list = open(Activity_device_list.class, pick);
		ListView paired = (ListView) list.findViewById(R.id.paired_devices);
		assertEquals("Struk58\n" + PRINTER, paired.getAdapter().getItem(0));
		paired.performItemClick(null, 0, 0);
		// The picker's result code and intent are handed back to the print menu by hand, which
		// then connects.
		shadowOf(print).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		return (TextView) print.findViewById(R.id.title_right_text);
	}

	/** The CODE_128 text right of the receipt's header (x 345..559, the barcode's row 37 of 40). */
	static String barcode(Bitmap receipt) throws Exception {
		// 215 pixels from x 345 to 559; a pixel whose low byte (blue) is below 128 counts as a
		// bar.
		BitArray row = new BitArray(215);
		for (int x = 0; x < 215; x++)
			if ((receipt.getPixel(345 + x, 72) & 0xFF) < 128)
				row.set(x);
		return new Code128Reader().decodeRow(72, row, null).getText();
	}

	/** The same from the printout's 1-bit raster (70 bytes a row). */
	private static String barcode(byte[] raster) throws Exception {
		BitArray row = new BitArray(215);
		for (int x = 0; x < 215; x++)
			if ((raster[72 * 70 + (345 + x) / 8] & 0x80 >> (345 + x) % 8) != 0)
				row.set(x);
		return new Code128Reader().decodeRow(72, row, null).getText();
	}
}
