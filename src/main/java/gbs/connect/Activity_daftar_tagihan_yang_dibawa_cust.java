/*
 * Shows the invoices and vouchers on the billing note carried for the active customer, with the
 * amounts paid and still owed. onCreate reads the caller's sales, note and customer codes and
 * loads server settings from the local settings table, so s_nama names the remote database. It
 * then builds the list once through GetSearchResults. That method queries the remote SQL Server
 * over the shared JDBC connection when any network is up, and reads the local tb_data_penagihan
 * copy when there is no network or the query throws. For each row it adds draft payments from
 * ambildatadraftpembayaran, which uses the same remote-then-local fallback.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Activity_daftar_tagihan_yang_dibawa_cust extends Activity {
	Context context = this;
	 Timer tmr_cek;
	boolean ok = false;
	String nama_sales;
	/**
	 * Local SQLite helper, opened in onCreate and again in onResume and closed only in onDestroy.
	 * Its mDb handle is queried directly for offline data.
	 */
	private database_TOTAL datasource;
	ListView list_tagihan;
	private ArrayAdapter<String> data_list_array;
	private ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> data_detail;
	String kode_sales;
	String kodenota;
	String kode_pelangganaktif;
	/**
	 * Filled from the last row of the local settings table. Of these, only s_nama is read here, as
	 * the bracketed remote database name in every SQL string.
	 */
	String s_alamatip,s_port,s_username,s_password,s_nama,s_instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daftar_tagihan);
		
		datasource = new database_TOTAL(Activity_daftar_tagihan_yang_dibawa_cust.this);
		datasource.open();
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		
		nama_sales = myBundle.getString("nama_sales");
		kode_sales = myBundle.getString("kode_sales");
		// This note code is bound to MasterPenagihan.noperjalanan as the first query parameter,
		// not to a KodeNota column.
		kodenota = myBundle.getString("kode_nota");// tagihan yg aktif
		kode_pelangganaktif = myBundle.getString("pelanggan_aktif");// plgn aktif

		// load the server connection settings
		ambil_db_dan_tampilkan();

		list_tagihan = (ListView) findViewById(R.id.list_daftar_tagihan);

		// Runs on the UI thread and blocks until the remote query (4 s timeout) and one draft
		// lookup per row (5 s each) finish or fail.
		data_detail = GetSearchResults();
		list_tagihan.setAdapter(new ItemListBaseAdapter_daftar_tagihan(this, data_detail));
	}

	/**
	 * Walks every settings row, so with several rows the last one's values win.
	 */
	private void ambil_db_dan_tampilkan() {
		
		Cursor cursor = datasource.getAll_TabelSetting();
		
		if (cursor != null) {
			
			while (cursor.moveToNext()) {
				
				s_alamatip = ""+cursor.getString(1).toString();
				s_port = ""+cursor.getString(2).toString();
				s_username = ""+cursor.getString(3).toString();
				s_password = ""+cursor.getString(4).toString();
				s_instance = ""+cursor.getString(5).toString();
				s_nama = ""+cursor.getString(6).toString();
				
			}
			cursor.close();
		}
	}

	@Override
	protected void onResume() {
		// Reopens the database that onDestroy closes. On first start this follows the open already
		// done in onCreate.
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

	/**
	 * Returns true as soon as any network interface reports CONNECTED. That says nothing about
	 * whether the SQL server answers, which is why callers also fall back on query errors.
	 */
	public boolean CekKoneksiInternet()
	{
		ConnectivityManager connectivity = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) 
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) 
				for (int i = 0; i < info.length; i++) 
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						return true;
					}

		}
		return false;
	}

	/**
	 * Sums the draft payments recorded against one invoice code. It reads detaildraftpiutang.jml
	 * from the server, or the local tb_draft_pembayaran.alokasi strings when offline or when the
	 * remote query throws, and returns 0 when no draft exists.
	 */
	private double ambildatadraftpembayaran(String faktur) {
		double terbayar =0;
		
		if (CekKoneksiInternet()) 
		{
			PreparedStatement stmt = null;
			try {
				stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select jml from [" + s_nama + "].dbo.detaildraftpiutang where Faktur=?");
				stmt.setQueryTimeout(5);
				stmt.setString(1, faktur);
				ResultSet rs = stmt.executeQuery(); // query disini	

				while (rs.next()) {

					terbayar +=rs.getDouble(1);
				}
				stmt.close();

			} catch (Exception e) {
				Log.w("Error connection", "" + e.getMessage());
				if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
				// Reset so that a partial sum from rows read before the failure is not added to
				// the local total.
				terbayar = 0;
				Cursor cur = datasource.mDb.rawQuery("select alokasi from tb_draft_pembayaran where faktur=?", new String[]{faktur});
				
				if (cur != null) {
					while (cur.moveToNext()) {
						
						// Local amounts are stored as formatted text, so commas and "Rp" are
						// stripped before parsing. For example, "Rp 1,250,000.00" becomes
						// "1250000.00" and adds 1250000.0. A value that still fails to parse
						// throws out of this catch block.
						terbayar += Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												
					}
					cur.close();
				}
			}
			
		}else{
			Cursor cur = datasource.mDb.rawQuery("select alokasi from tb_draft_pembayaran where faktur=?", new String[]{faktur});
			
			if (cur != null) {
				while (cur.moveToNext()) {
					terbayar += Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				}
				cur.close();
			}
		}
				
		return terbayar;
	}
	
	private ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> GetSearchResults() {
		 	ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> results = new ArrayList<ItemDetails_daftar_tagihan_yang_dibawa>();
		 	ItemDetails_daftar_tagihan_yang_dibawa item_details;

			// Copies one billing note for the trip into a temp table, dropping any copy left by an
			// earlier run on this connection. It then unions invoices from MasterJual with
			// vouchers from DetailAcaraCust on that note. Notes marked <BATAL> or <CLOSE>, and
			// invoices marked <BATAL>, are left out. Voucher rows carry 0 paid and 0 remaining.
			// The due date is Tgl plus LamaKredit, or '' when null, as for a voucher.
			String query =""+
			"if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan"+  
			"   select top 1 kodenota into  #kodenota_penagihan from ["+s_nama+"].[dbo].[MasterPenagihan] "+  
			" where noperjalanan=? "+  			
			" select x.KodeNota,x.Tgl,x.TotalBayar,x.Terbayar,x.SisaBayar,x.Perusahaan,x.issisipan,x.isvoucher,x.BillTo as pelanggan, ISNULL(CONVERT(VARCHAR(23), x.tgljatuhtempo,121),'') as tgljatuhtempo "+  
			" from "+  
			" ( "+  
			" select mj.KodeNota,mj.Tgl,mj.TotalBayar,mj.Terbayar,mj.SisaBayar,p.Perusahaan, isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher, p.BillTo,mj.Tgl+mj.LamaKredit as tgljatuhtempo "+   
			" from ["+s_nama+"].[dbo].[MasterPenagihan] m, ["+s_nama+"].[dbo].[DetailPenagihan] d, ["+s_nama+"].[dbo].[MasterJual] mj, ["+s_nama+"].[dbo].[Pelanggan] p, ["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp "+   
			" where   m.kodenota=d.kodenota  and d.faktur=mj.kodenota  AND mj.Cust=p.kode     and m.KodeNota= kp.kodenota  and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') not like '%<CLOSE>%'  and isnull(mj.keterangan,'') not like '%<BATAL>%'  and mp.sales= ? "+   
			" and mp.kodenota like '%NJ%'  and p.BillTo=? "+
			" union "+  
			" select mj.novoucher,mj.Tglvoucher,mj.totalreward,cast(0 as money) as terbayar,cast(0 as money) as sisabayar,p.Perusahaan, isnull(d.issisipan,0) as issisipan,isnull(d.isvoucher,0) as isvoucher,p.BillTo,null as tgljatuhtempo   "+   
			" from ["+s_nama+"].[dbo].[MasterPenagihan] m, ["+s_nama+"].[dbo].[DetailPenagihan] d, ["+s_nama+"].[dbo].[DetailAcaraCust] mj, ["+s_nama+"].[dbo].[Pelanggan] p, ["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp  "+   
			" where m.kodenota=d.kodenota  and d.faktur=mj.novoucher  AND (mj.Cust=p.kode or mj.billto=p.kode)  and m.KodeNota=kp.kodenota  and isnull(m.keterangan,'') not like '%<BATAL>%'  and isnull(m.keterangan,'') not like '%<CLOSE>%'   "+ 
			" and mp.sales= ? "+   
			" and mp.kodenota like '%NJ%'  and p.BillTo=? "+
			") "+  
			" x "+  
			" ORDER BY x.Perusahaan,x.kodenota";
			
			// The online path binds five parameters in SQL order: the note code for noperjalanan,
			// then the sales code and customer BillTo once for each half of the union.
			if (CekKoneksiInternet()) 
			{
				PreparedStatement stmt = null;
				try {
					stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					stmt.setQueryTimeout(4);
					stmt.setString(1, kodenota);
					stmt.setString(2, kode_sales);
					stmt.setString(3, kode_pelangganaktif);
					stmt.setString(4, kode_sales);
					stmt.setString(5, kode_pelangganaktif);
					ResultSet rs = stmt.executeQuery(); // query disini	

					while (rs.next()) {

						item_details = new ItemDetails_daftar_tagihan_yang_dibawa();

						item_details.setId(1);

						item_details.setNama("Kode : "+rs.getString(1));
						item_details.setTanggal("Tanggal : "+rs.getDate(2));// tanggal
						// Uses the device's default locale separators. For example, 1000000 shows
						// as "Rp 1,000,000.00" where the grouping mark is a comma.
						item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(rs.getDouble(3)));		// totalbayar
						
						// The paid amount combines the server's Terbayar with pending drafts: a
						// total of 1,000,000 with Terbayar 300,000 and drafts of 200,000 gives
						// terbayar 500,000 and sisabayar 500,000. Each row issues another query on
						// the same connection while this result set is still open.
						double terbayar = rs.getDouble(4) + ambildatadraftpembayaran(""+rs.getString(1));
						
						double sisabayar = rs.getDouble(3) - terbayar;
						
						item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));	// terbayar
						item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));	// sisa bayar
						
						// The minus flag follows the server's SisaBayar column (index 5), not the
						// sisabayar computed with drafts above. Voucher rows carry 0 there, so
						// they are always flagged.
						if (rs.getDouble(5) <= 0) {
							// jika sisa bayar <=0 maka tampilkan minus

							item_details.setminus(true);
						} else {
							item_details.setminus(false);
						}
						
						results.add(item_details);
					}

					stmt.close();
				} catch (Exception e) {
					Log.w("Error connection", "" + e.getMessage());
					if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
					// Drops the rows added before the failure so the local list does not repeat
					// them.
					results.clear();
					// The offline copy of the bills is filtered only by customer code, not by note
					// or sales code. Columns 1 to 5 are read as code, date, total, paid and
					// remaining.
					Cursor cur = datasource.mDb.rawQuery("select * from tb_data_penagihan where pelanggan=? ", new String[]{String.valueOf(kode_pelangganaktif)});
					
					if (cur != null) {
						while (cur.moveToNext()) {

							item_details = new ItemDetails_daftar_tagihan_yang_dibawa();

							item_details.setId(1);

							item_details.setNama("Kode : "+cur.getString(1));
							item_details.setTanggal("Tanggal : "+cur.getString(2));
							// Stored amounts are strings such as "Rp 1,000,000.00", so they are
							// cleaned to a plain number before being reformatted.
							item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
							
							// Drafts are still looked up here. ambildatadraftpembayaran checks
							// connectivity again and may try the server once more before it uses
							// tb_draft_pembayaran.
							double terbayar = Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) + ambildatadraftpembayaran(""+cur.getString(1));
							double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
							
							item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));	// terbayar
							item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));	// sisa bayar
							
							if (Double.parseDouble(cur.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) <= 0) {
								// jika sisa bayar <=0 maka tampilkan minus

								item_details.setminus(true);
							} else {
								item_details.setminus(false);
							}

							results.add(item_details);
						}
						cur.close();
					}
				}
				
			}else{
				// Uses the same local mapping as the error path above, here when no network is
				// connected at all.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_data_penagihan where pelanggan=? ", new String[]{String.valueOf(kode_pelangganaktif)});
				
				if (cur != null) {
					while (cur.moveToNext()) {

						item_details = new ItemDetails_daftar_tagihan_yang_dibawa();

						item_details.setId(1);

						item_details.setNama("Kode : "+cur.getString(1));
						item_details.setTanggal("Tanggal : "+cur.getString(2));
						item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
						
						double terbayar = Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) + ambildatadraftpembayaran(""+cur.getString(1));
						double sisabayar = Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
						
						item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));	// terbayar
						item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));	// sisa bayar
						
						// As in the online path, the flag uses stored column 5 rather than the
						// sisabayar computed with drafts.
						if (Double.parseDouble(cur.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) <= 0) {
							// jika sisa bayar <=0 maka tampilkan minus

							item_details.setminus(true);
						} else {
							item_details.setminus(false);
						}

						results.add(item_details);
					}
					cur.close();
				}
			}
			
			return results;
	}

}
