package gbs.connect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Set;

/**
 * Printer picker of Activity_PRINT_bluetooth: lists the paired devices and, after a scan, the
 * devices found nearby; a tap returns the device's address under EXTRA_ADDRESS.
 */
public class Activity_device_list extends Activity {

	static final String EXTRA_ADDRESS = "device_address";

	private BluetoothAdapter adapter;
	private ArrayAdapter<String> perangkat_baru;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_list);
		setTitle(R.string.select_device);
		setResult(RESULT_CANCELED);
		adapter = BluetoothAdapter.getDefaultAdapter();

		ArrayAdapter<String> terpasang = new ArrayAdapter<String>(this, R.layout.device_name);
		perangkat_baru = new ArrayAdapter<String>(this, R.layout.device_name);
		ListView list_terpasang = (ListView) findViewById(R.id.paired_devices);
		ListView list_baru = (ListView) findViewById(R.id.new_devices);
		list_terpasang.setAdapter(terpasang);
		list_baru.setAdapter(perangkat_baru);
		list_terpasang.setOnItemClickListener(pilih);
		list_baru.setOnItemClickListener(pilih);

		Set<BluetoothDevice> bonded = adapter.getBondedDevices();
		if (bonded != null && bonded.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice d : bonded)
				terpasang.add(d.getName() + "\n" + d.getAddress());
		} else {
			terpasang.add(getString(R.string.none_paired));
		}

		findViewById(R.id.button_scan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				setTitle(R.string.scanning);
				findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
				perangkat_baru.clear();
				adapter.cancelDiscovery();
				adapter.startDiscovery();
			}
		});

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(penerima, filter);
	}

	/** Found devices that are not paired yet join the second list; the end of a scan restores the title. */
	private final BroadcastReceiver penerima = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice d = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (d.getBondState() != BluetoothDevice.BOND_BONDED)
					perangkat_baru.add(d.getName() + "\n" + d.getAddress());
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
				setTitle(R.string.select_device);
				if (perangkat_baru.getCount() == 0)
					perangkat_baru.add(getString(R.string.none_found));
			}
		}
	};

	/** A device's row ends with its 17-character address; the "none" rows have none. */
	private final AdapterView.OnItemClickListener pilih = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			String baris = (String) parent.getItemAtPosition(position);
			if (!baris.contains("\n"))
				return;
			adapter.cancelDiscovery();
			Intent hasil = new Intent();
			hasil.putExtra(EXTRA_ADDRESS, baris.substring(baris.length() - 17));
			setResult(RESULT_OK, hasil);
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		if (adapter != null)
			adapter.cancelDiscovery();
		unregisterReceiver(penerima);
		super.onDestroy();
	}
}
