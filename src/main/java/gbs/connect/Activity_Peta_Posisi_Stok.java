package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;

/**
 * Stock-position map: an osmdroid map, as the sales menu's, with the canvas stock where the
 * salesman's GPS puts it and the customers of the trip named by the "kode_nota" extra.
 */
public class Activity_Peta_Posisi_Stok extends Activity implements LocationListener {
	private MapView mapView;
	private MapController mapController;
	private ItemizedIconOverlay<OverlayItem> overlay_posisi;
	private OverlayItem posisi_stok;
	private LocationManager mLocMgr;
	private database_TOTAL datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peta_posisi_stok);
		String kodenota = getIntent().getExtras().getString("kode_nota");

		mapView = (MapView) findViewById(R.id.mapviewx);
		mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
		mapView.setMultiTouchControls(true);
		mapController = (MapController) mapView.getController();
		mapController.setZoom(14);
		mapController.setCenter(new GeoPoint(-7.272537, 112.742730));

		// Customers whose coordinates do not parse or are 0 are left off, as on the sales menu.
		ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		datasource = new database_TOTAL(this);
		datasource.open();
		Cursor cur = datasource.mDb.rawQuery("select p.perusahaan, p.latitude, p.longitude from tb_detail_perjalanan d, tb_pelanggan p"
				+ " where d.cust=p.kodepelanggan and d.kodenota=?", new String[] { kodenota });
		while (cur.moveToNext()) {
			double lat = 0, lon = 0;
			try {
				lat = Double.parseDouble(cur.getString(1));
				lon = Double.parseDouble(cur.getString(2));
			} catch (Exception e) {
			}
			if (lat != 0 && lon != 0) {
				OverlayItem item = new OverlayItem("Pelanggan", cur.getString(0), new GeoPoint(lat, lon));
				item.setMarker(getResources().getDrawable(R.drawable.logo_pelanggan));
				items.add(item);
			}
		}
		cur.close();
		overlay_posisi = new ItemizedIconOverlay<OverlayItem>(items,
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					@Override
					public boolean onItemSingleTapUp(final int index, final OverlayItem item) {
						return true;
					}

					@Override
					public boolean onItemLongPress(final int index, final OverlayItem item) {
						return false;
					}
				}, new DefaultResourceProxyImpl(getApplicationContext()));
		mapView.getOverlays().add(overlay_posisi);
		mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocMgr.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
		Location last = mLocMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null)
			onLocationChanged(last);
	}

	@Override
	protected void onPause() {
		mLocMgr.removeUpdates(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}

	/** Moves the stock marker to the fix and centres the map on it. */
	@Override
	public void onLocationChanged(Location location) {
		GeoPoint titik = new GeoPoint(location.getLatitude(), location.getLongitude());
		if (posisi_stok != null)
			overlay_posisi.removeItem(posisi_stok);
		posisi_stok = new OverlayItem("Sales", "Posisi stok kanvas", titik);
		posisi_stok.setMarker(getResources().getDrawable(R.drawable.logo_sales));
		overlay_posisi.addItem(posisi_stok);
		mapController.setCenter(titik);
		mapView.invalidate();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity__peta__posisi__stok, menu);
		return true;
	}
}
