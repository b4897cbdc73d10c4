/*
 * Opens a jTDS JDBC connection to a SQL Server database inside its constructor. It reports
 * progress through Activity_login_awal.handler_status as a Bundle whose "status" is "MUL" before
 * connecting, then "OK" or "ERR". The connection is left in the public conn field; on failure that
 * field stays null.
 */
package gbs.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

public class Koneksiku {

	public Connection conn;
	String alamat, port, instance, nama, uname, pword;
	Context context;

	public Koneksiku(Context ctx, String alamatx, String portx, String namax,
			String instancex, String unamex, String pwordx) {

		alamat = alamatx;
		port = portx;
		nama = namax;
		instance = instancex;
		uname = unamex;
		pword = pwordx;
		context = ctx;
		// The connect call blocks for up to loginTimeout=10 seconds, and socketTimeout=60 bounds
		// later reads, both in seconds.
		try {
			Message msgObjx = Activity_login_awal.handler_status
					.obtainMessage();
			Bundle bx = new Bundle();
			bx.putString("status", "MUL");
			msgObjx.setData(bx);
			Activity_login_awal.handler_status.sendMessage(msgObjx);
			Log.i("Connection", "mulai");
			String driver = "net.sourceforge.jtds.jdbc.Driver";
			// Loads the jTDS driver class so it registers with DriverManager before the URL is
			// resolved.
			Class.forName(driver).newInstance();
			String connString = "jdbc:jtds:sqlserver://" + alamatx + ":" + portx
					+ "/" + namax + ";" + "instance=" + instancex + ";"
					+ "loginTimeout=10;" + "socketTimeout=60;";
			String username = unamex;
			String password = pwordx;
			conn = DriverManager.getConnection(connString, username, password);
			Log.i("Connection", "open");
			
			msgObjx = Activity_login_awal.handler_status.obtainMessage();
			Bundle bundleOk = new Bundle();
			bundleOk.putString("status", "OK");
			msgObjx.setData(bundleOk);
			Activity_login_awal.handler_status.sendMessage(msgObjx);
		} catch (Exception e) {
			e.printStackTrace();
			
			Log.e("", "salah metu");
			Message msgObjx = Activity_login_awal.handler_status
					.obtainMessage();
			Bundle bx = new Bundle();
			bx.putString("status", "ERR");
			msgObjx.setData(bx);
			Activity_login_awal.handler_status.sendMessage(msgObjx);
		}
	}

	/**
	 * Rolls back a batch that failed inside BEGIN TRANSACTION, so the connection is not left in
	 * an open transaction.
	 */
	public void batalkan_transaksi() {
		try {
			Statement rb = conn.createStatement();
			// The @@TRANCOUNT check makes this a no-op when no transaction is open; if conn is
			// null, the exception is caught and only printed.
			rb.execute("IF @@TRANCOUNT > 0 ROLLBACK");
			rb.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
