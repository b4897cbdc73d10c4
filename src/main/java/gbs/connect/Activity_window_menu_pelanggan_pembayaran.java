/*
 * Shows the payment menu for the active customer and note. onCreate reads the sales, customer,
 * company and note codes from the intent extras and loads the server database name s_nama from
 * local settings. It then wires the six buttons. Voucher shows a not-available dialog, print opens
 * the note-selection screen, and cash, cheque and transfer each open their payment screen with the
 * same six extras. The hand-over button first runs cek_ambil_data_lunas on the connection held in
 * Activity_login_awal.koneksiku, and it opens Activity_setor_faktur_lunas only when that query
 * finds rows.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Activity_window_menu_pelanggan_pembayaran extends Activity {
	private String nama_sales, kode_sales, gudang_sales, hasil_scan, kodenota,
			kode_pelangganaktif, perusahaan_aktif, grup_brg_aktif;
	private Button btn_voucher, btn_cetak, btn_tunai, btn_cek, btn_setor,btn_transfer;
	private static final int DIALOG_GAGAL = 0;
	private static final int DIALOG_GAGAL_VOUCHER = 1;
	private database_TOTAL datasource;
	String s_alamatip,s_port,s_username,s_password,s_instance;
	/**
	 * s_nama is static, so it holds whatever value was loaded last by any instance. It is placed
	 * inside square brackets as the database name in every table reference of the hand-over query.
	 */
	static String s_nama;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_pelanggan_pembayaran);

		Intent activi_komunikasi = getIntent();
		// The intent must carry extras, or myBundle is null and the reads below throw.
		Bundle myBundle = activi_komunikasi.getExtras();
		nama_sales = myBundle.getString("nama_sales");
		kode_sales = myBundle.getString("kode_sales");
		hasil_scan = myBundle.getString("hasil_scan");
		gudang_sales = myBundle.getString("gudang_sales");
		kode_pelangganaktif = myBundle.getString("pelanggan_aktif");
		perusahaan_aktif = myBundle.getString("perusahaan_aktif");
		grup_brg_aktif = myBundle.getString("grup_brg_aktif");
		kodenota = myBundle.getString("kode_nota");

		datasource = new database_TOTAL(this);
		datasource.open();
		// This must run before any hand-over click, because the query text is built from s_nama.
		ambil_db_dan_tampilkan();

		btn_voucher = (Button) findViewById(R.id.btn_voucher);
		btn_cetak = (Button) findViewById(R.id.btn_cetak);
		btn_tunai = (Button) findViewById(R.id.btn_login);
		btn_cek = (Button) findViewById(R.id.btn_cek);
		btn_setor = (Button) findViewById(R.id.btn_setor);
		btn_transfer = (Button) findViewById(R.id.btn_transfer);
		
		btn_voucher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(DIALOG_GAGAL_VOUCHER); // belum bisa akses voucher
			}
		});

		btn_cetak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No extras are passed; the print screen works only from the local draft table.
				Intent window_print = new Intent(
						Activity_window_menu_pelanggan_pembayaran.this,
						Activity_window_menu_pelanggan_cetak_nota_detail.class);
				startActivity(window_print);
			}
		});

		btn_tunai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_pembayaran_tunai = new Intent(
						Activity_window_menu_pelanggan_pembayaran.this,
						Activity_window_menu_pelanggan_pembayaran_nota_tunai.class);
				// The keys change on the way out: the incoming pelanggan_aktif and
				// perusahaan_aktif are forwarded as kode_pelanggan_aktif and
				// kode_perusahaan_aktif.
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_tunai.putExtras(myBundle1);
				// The cash, cheque, transfer and hand-over screens all use request code 1122.
				startActivityForResult(window_pembayaran_tunai, 1122);
			}
		});

		btn_cek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent window_pembayaran_cek = new Intent(
						Activity_window_menu_pelanggan_pembayaran.this,
						Activity_window_menu_pelanggan_pembayaran_nota_cek.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_cek.putExtras(myBundle1);
				startActivityForResult(window_pembayaran_cek, 1122);
			}
		});
		btn_transfer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent window_pembayaran_transfer = new Intent(
						Activity_window_menu_pelanggan_pembayaran.this,
						Activity_window_menu_pelanggan_pembayaran_nota_transfer.class);
				Bundle myBundle1 = new Bundle();
				myBundle1.putString("nama_sales", nama_sales);
				myBundle1.putString("kode_sales", kode_sales);
				myBundle1.putString("gudang_sales", gudang_sales);
				myBundle1.putString("kode_nota", kodenota);
				myBundle1.putString("kode_pelanggan_aktif", kode_pelangganaktif);
				myBundle1.putString("kode_perusahaan_aktif", perusahaan_aktif);
				window_pembayaran_transfer.putExtras(myBundle1);
				startActivityForResult(window_pembayaran_transfer, 1122);
			}

		});

		btn_setor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A false result from no rows shows the "all invoices handed over" dialog; a failed
				// query has already told the user so.
				if (cek_ambil_data_lunas()) {
					Intent window_setor = new Intent(
							Activity_window_menu_pelanggan_pembayaran.this,
							Activity_setor_faktur_lunas.class);
					Bundle myBundle1 = new Bundle();
					myBundle1.putString("nama_sales", nama_sales);
					myBundle1.putString("kode_sales", kode_sales);
					myBundle1.putString("gudang_sales", gudang_sales);
					myBundle1.putString("kode_nota", kodenota);
					myBundle1.putString("kode_pelanggan_aktif",
							kode_pelangganaktif);
					myBundle1.putString("kode_perusahaan_aktif",
							perusahaan_aktif);
					window_setor.putExtras(myBundle1);
					startActivityForResult(window_setor, 1122);
				} else if (!cek_gagal) {
					showDialog(DIALOG_GAGAL);
				}
			}
		});
	}
	
	/**
	 * The last settings row wins, as in the loop fields. The finally block closes the cursor even
	 * when a null column makes toString throw.
	 */
	private void ambil_db_dan_tampilkan(){
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			try {
			while (cursor.moveToNext()) {
				s_alamatip = "" + cursor.getString(1).toString();
				s_port = "" + cursor.getString(2).toString();
				s_username = "" + cursor.getString(3).toString();
				s_password = "" + cursor.getString(4).toString();
				s_instance = "" + cursor.getString(5).toString();
				s_nama = "" + cursor.getString(6).toString();
			}
			} finally {
				cursor.close();
			}
		}
	}

	@Override
	protected void onResume() {
		datasource.open();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_GAGAL:
			dialog = createDialogGagal();
			break;
		case DIALOG_GAGAL_VOUCHER:
			dialog = createDialogBelumVoucher();
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	private Dialog createDialogBelumVoucher() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda belum dapat mengakses pembayaran dengan voucher!");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		return alert.create();
	}

	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Semua faktur telah disetor!");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		return alert.create();
	}

	/** Set when the last cek_ambil_data_lunas could not ask the server. */
	private boolean cek_gagal;

	// true when the note still has settled invoices that have not been handed over
	private boolean cek_ambil_data_lunas() {
		// stat becomes true only if the last SELECT in the batch returns at least one row. Any
		// exception, including a missing connection, leaves it false, sets cek_gagal and tells
		// the user.
		boolean stat = false;
		// Reset on every call, so a failure on an earlier click does not hide the dialog on a
		// later one.
		cek_gagal = false;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// The batch first drops the session temp tables if they exist, so running it again on
			// the same connection does not collide with the tables from the previous run. #cust
			// collects the customers whose billto is the active customer. #sumout sums the draft
			// receivable amounts per invoice for the trip numbered by the note, skipping drafts
			// whose keterangan contains BATAL. #listoutstanding holds this collection note's
			// unpaid invoices with that sum. The final SELECT returns two groups of invoices that
			// have no hand-over date: those with sisabayar 0 for the customer, and those whose
			// sisabayar equals the drafted total exactly.
			stmt = Activity_login_awal.koneksiku.conn
					.prepareStatement("if (select object_id('tempdb..#cust ')) is not null "
							+ "drop table #cust "
							+ "if (select object_id('tempdb..#sumout ')) is not null "
							+ "	drop table #sumout "
							+ "if (select object_id('tempdb..#listoutstanding ')) is not null "
							+ "	drop table #listoutstanding "
							+ "select kode into #cust from ["+s_nama+"].dbo.pelanggan where billto= ? "
							+ "select d.faktur,Total=sum(d.Jml) INTO #sumout "
							+ " from ["+s_nama+"].dbo.DetailDraftPiutang d, ["+s_nama+"].dbo.masterdraftpiutang m "
							+ " where m.noperjalanan= ? "
							+ " and m.kodenota=d.kodenota "
							+ " and isnull(m.keterangan,'') not like '%BATAL%' "
							+ " group BY d.faktur "
							+ " select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih,d.faktur, mj.tgl, mj.totalbayar, mj.terbayar "
							+ ",mj.sisabayar,mj.TglPenyerahanFaktur,tt.total as outstanding into #listoutstanding "
							+ " from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj , #cust t, #sumout tt "
							+ " where mj.sisabayar<>0 "
							+ " and m.kodenota=d.kodenota "
							+ " and d.faktur=mj.kodenota "
							+ " and mj.cust = t.kode "
							+ " and mj.kodenota=tt.faktur "
							+ " and m.KodeNota= ? "
							+ " order by mj.tgl,mj.kodenota "
							+ " select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar,  "
							+ "mj.sisabayar,  mj.TglPenyerahanFaktur, cast(0 as money) as outstanding "
							+ " from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj "
							+ " where  mj.sisabayar=0 "
							+ " and isnull(mj.TglPenyerahanFaktur,'')='' "
							+ " and m.kodenota=d.kodenota "
							+ " and d.faktur=mj.kodenota "
							+ " and mj.cust = ? "
							+ " and m.KodeNota= ? "
							+ " UNION ALL "
							+ " select * from #listoutstanding where abs(sisabayar-outstanding)=0 "
							+ " and isnull(TglPenyerahanFaktur,'')='' order by kunci asc");
			// The timeout is in seconds: 50 s at most.
			stmt.setQueryTimeout(50);
			// The indexes follow the order of the ? marks in the text: billto, noperjalanan, the
			// first m.KodeNota, mj.cust, and the second m.KodeNota. The note code is therefore
			// bound three times and the customer code twice.
			stmt.setString(1, kode_pelangganaktif);
			stmt.setString(2, kodenota);
			stmt.setString(3, kodenota);
			stmt.setString(4, kode_pelangganaktif);
			stmt.setString(5, kodenota);
			rs = stmt.executeQuery();

			// Only the presence of rows matters: one row is enough to return true, and no column
			// is read.
			while (rs.next()) {
				stat = true;
			}

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			cek_gagal = true;
			Toast.makeText(this, "Koneksi database gagal! Periksa koneksi Anda", Toast.LENGTH_SHORT).show();
		} finally {
			// Each close has its own guard, so a failing close on the result set neither skips
			// closing the statement nor changes the returned value.
			try { if (rs != null) rs.close(); } catch (Exception e) {}
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
		}
		return stat;
	}
}
