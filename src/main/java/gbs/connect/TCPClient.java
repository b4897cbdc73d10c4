/*
 * run() blocks the thread that calls it for the life of the connection, so it is meant for a
 * background thread while sendMessage and stopClient come from others. The socket and writer are
 * volatile fields shared between those threads; the writer exists only between a successful
 * connect and the end of run, so sends outside that window are dropped without error.
 */
package gbs.connect;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Line-oriented TCP client. run() connects to SERVERIP:SERVERPORT and hands each line it reads
 * to the listener until stopClient() or the server closes the link; sendMessage writes one line.
 */
public class TCPClient {

	/**
	 * Static, so all clients share them; they must be set before run() opens the socket.
	 */
	public static String SERVERIP = "127.0.0.1";
	public static int SERVERPORT;

	private OnMessageReceived mMessageListener = null;
	private volatile boolean mRun = false;
	private volatile Socket socket;
	private volatile PrintWriter out;

	public TCPClient(OnMessageReceived listener) {
		mMessageListener = listener;
	}

	public void sendMessage(String message) {
		// Reads the field once so the finally block of run clearing it cannot turn it null between
		// the check and the write.
		PrintWriter w = out;
		if (w != null && !w.checkError()) {
			w.println(message);
			w.flush();
		}
	}

	/**
	 * Closing the socket wakes a readLine blocked in run, which then throws and leaves through its
	 * finally block.
	 */
	public void stopClient() {
		mRun = false;
		try {
			if (socket != null)
				socket.close();
		} catch (Exception e) {
			Log.e("TCP", "close: " + e);
		}
	}

	public void run() {
		mRun = true;
		try {
			socket = new Socket(SERVERIP, SERVERPORT);
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			Log.d("TCP", "terhubung " + SERVERIP + ":" + SERVERPORT);
			String line;
			// mRun is checked only between lines, so a stop takes effect at the next line or when
			// the socket close breaks the read.
			while (mRun && (line = in.readLine()) != null) {
				if (mMessageListener != null)
					mMessageListener.messageReceived(line);
			}
		} catch (Exception e) {
			Log.e("TCP", "error: " + e);
		} finally {
			// Cleared before closing so any later sendMessage becomes a no-op instead of writing
			// to a closed stream.
			out = null;
			stopClient();
		}
	}

	public interface OnMessageReceived {
		public void messageReceived(String message);
	}
}
