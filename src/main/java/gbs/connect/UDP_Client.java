/*
 * Sends the text "#REQUEST_PORT#SFA" as one UDP datagram from a background AsyncTask, then listens
 * on the same socket. A received packet that matches the #header#...#digits shape, with a header
 * equal to HEADER_APP, sets the static TCPPORT to those digits. The listen loop ends only through
 * an exception, after which the finally block closes the socket.
 */
package gbs.connect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UDP_Client {
	private AsyncTask<Void, Void, Void> async_cient;

	Context mContext;
	public static int TCPPORT = 0;
	public boolean konek = false;

	public String HEADER_APP = "SFA";
	public String Message = "#REQUEST_PORT#" + HEADER_APP;

	InetAddress getBroadcastAddress() throws IOException {
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();

		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		byte[] quads = new byte[4];

		for (int k = 0; k < 4; k++)
			quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
		return InetAddress.getByAddress(quads);
	}
@SuppressLint("NewApi")
public void NachrichtSenden(Context mContext){
		this.mContext = mContext;
		async_cient = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				DatagramSocket ds = null;
				try {
					
					 ds = new DatagramSocket();
					DatagramPacket dp;
					dp = new DatagramPacket(Message.getBytes(), Message.length(),
							InetAddress.getByName("127.0.0.1"), 1434);
					ds.setBroadcast(true);
					ds.send(dp);
					Log.d("UDP Clientku", "Client terkoneksi");
					
				 
					while (true) {
						// A fresh 1024-byte buffer is used for each packet; the part of a longer
						// datagram beyond 1024 bytes is discarded.
						byte[] buf = new byte[1024];
						DatagramPacket packet = new DatagramPacket(buf,
								buf.length);

						// blocked until a packet is received
						ds.receive(packet);

						String data_masuk = new String(packet.getData(), 0,
								packet.getLength());

						Log.d("UDP packet diterima APPS",
								data_masuk + "  " + packet.getLength() + "  "
										+ packet.getData().length);
						Log.d("UDP data aja", data_masuk);

						boolean sesuaiformat_bukaport = false;
						try {
							// Group 1 captures letters between two '#' characters, and group 2
							// captures digits after a later '#'. For "#SFA#abc#5000", group 1 is
							// "SFA" and group 2 is "5000".
							sesuaiformat_bukaport = data_masuk
									.matches("[\\w\\Wa-zA-Z0-9\\s\\#]*?[\\#]([a-zA-Z]*)[\\#][\\w\\Wa-zA-Z0-9\\s]*[\\#]([0-9]*)[\\w\\Wa-zA-Z0-9\\s\\#]*?");
						} catch (PatternSyntaxException aa) {
						}
						if (sesuaiformat_bukaport == true) {
							Pattern regex_ptr = Pattern
									.compile("[\\w\\Wa-zA-Z0-9\\s\\#]*?[\\#]([a-zA-Z]*)[\\#][\\w\\Wa-zA-Z0-9\\s]*[\\#]([0-9]*)[\\w\\Wa-zA-Z0-9\\s\\#]*?");
							Matcher regex_mtr = regex_ptr
									.matcher(data_masuk);
							if (regex_mtr.matches()) {

								String header_text = regex_mtr.group(1);
								if (header_text.equals(HEADER_APP)) {
									// An empty digit group, as in "#SFA#x#", makes parseInt throw,
									// which ends the loop and closes the socket.
									TCPPORT = Integer
											.parseInt(""
													+ regex_mtr.group(2));
									Log.d("TCP", "Eksekusi PORT APPS " + TCPPORT);
								}

							}

						}
						Log.d("UDP Clientku", "Terbaca");
					}
				} catch (Exception e) {
					Log.e("UDP Clientku error", "" + e);
				} finally {
					if (ds != null) {
						ds.close();
						Log.e("UDP Clientku error", "Metu");
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
			}

		};
		// From Honeycomb on, the thread pool keeps this endless loop from holding up other
		// AsyncTasks queued on the default serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async_cient.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else
			async_cient.execute();
	}
}
