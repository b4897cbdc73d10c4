package gbs.connect;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Customer activity log: tab I lists the customers with payment drafts, tab II those with order
 * drafts. The row adapters read the drafts through the static datasource opened here.
 */
public class Activity_daftar_aktivitas_pelanggan extends Activity {

	public static database_TOTAL datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aktivitas_pembayaran);
		datasource = new database_TOTAL(this);
		datasource.open();

		TabHost tabhost = (TabHost) findViewById(R.id.tabhost_famili);
		tabhost.setup();
		TabHost.TabSpec spec1 = tabhost.newTabSpec("TAB 1");
		spec1.setIndicator("PEMBAYARAN");
		spec1.setContent(R.id.tabI);
		TabHost.TabSpec spec2 = tabhost.newTabSpec("TAB 2");
		spec2.setIndicator("PEMESANAN");
		spec2.setContent(R.id.tabII);
		tabhost.addTab(spec1);
		tabhost.addTab(spec2);

		ArrayList<ItemDetails_daftar_pelanggan_aktivitas_pembayaran> pembayaran = new ArrayList<ItemDetails_daftar_pelanggan_aktivitas_pembayaran>();
		Cursor cur = datasource.mDb.rawQuery("select distinct pelanggan, perusahaan_aktif from tb_draft_pembayaran", null);
		while (cur.moveToNext()) {
			ItemDetails_daftar_pelanggan_aktivitas_pembayaran item = new ItemDetails_daftar_pelanggan_aktivitas_pembayaran();
			item.setKodePelanggan(cur.getString(0));
			item.setNama(cur.getString(1));
			pembayaran.add(item);
		}
		cur.close();
		((ListView) findViewById(R.id.listView_harga_barang)).setAdapter(
				new ItemListBaseAdapter_daftar_pelanggan_aktivitas_pembayaran(this, pembayaran));

		ArrayList<ItemDetails_daftar_pelanggan_aktivitas_so> pemesanan = new ArrayList<ItemDetails_daftar_pelanggan_aktivitas_so>();
		cur = datasource.mDb.rawQuery("select distinct pelanggan, perusahaan_aktif from tb_draft_pemesanan", null);
		while (cur.moveToNext()) {
			ItemDetails_daftar_pelanggan_aktivitas_so item = new ItemDetails_daftar_pelanggan_aktivitas_so();
			item.setKodePelanggan(cur.getString(0));
			item.setNama(cur.getString(1));
			pemesanan.add(item);
		}
		cur.close();
		((ListView) findViewById(R.id.listView2)).setAdapter(
				new ItemListBaseAdapter_daftar_pelanggan_aktivitas_so(this, pemesanan));
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}
}
