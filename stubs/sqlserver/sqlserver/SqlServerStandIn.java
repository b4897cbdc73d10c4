/*
 * Stand-in for SQL Server + the companion 'ELSA client service', for runs and tests: one program
 * that answers, on this machine, what the app reaches through jTDS and the companion app.
 */
package sqlserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The app reaches its company database only through the real jTDS driver and learns the port from
 * a companion service on the device; neither can be had here, so this one program plays both on
 * 127.0.0.1:
 * <ul>
 * <li>UDP 1434: the SQL Server Browser answer jTDS asks for (the TCP port of the instance, default
 * SQLEXPRESS), and the companion's answer to the app's "#REQUEST_PORT#SFA"
 * ("#SFA#127.0.0.1:&lt;tds port&gt;#&lt;link port&gt;", the form UDP_Clients reads);</li>
 * <li>TCP link port (default 5000): the companion's line socket, accepted and kept open;</li>
 * <li>TCP TDS port (default 1433): a TDS endpoint for jTDS ({@link TdsSession}) whose SQL runs on
 * a fresh in-memory H2 database loaded from schema.sql and data.sql.</li>
 * </ul>
 * Start it from the project folder with {@code java -cp <test classpath> sqlserver.SqlServerStandIn};
 * it prints "stand-in ready ..." once it listens. System properties: standin.dir (folder of the
 * .sql files, default stubs/sqlserver), standin.database (altius2), standin.instance (SQLEXPRESS),
 * standin.tdsPort (1433), standin.linkPort (5000).
 */
public final class SqlServerStandIn {

	private SqlServerStandIn() {
	}

	public static void main(String[] args) throws Exception {
		String dir = System.getProperty("standin.dir", "stubs/sqlserver");
		String database = System.getProperty("standin.database", "altius2");
		String instance = System.getProperty("standin.instance", "SQLEXPRESS");
		int tdsPort = Integer.getInteger("standin.tdsPort", 1433);
		int linkPort = Integer.getInteger("standin.linkPort", 5000);
		String url = "jdbc:h2:mem:" + database + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE"
				+ ";CASE_INSENSITIVE_IDENTIFIERS=TRUE;IGNORECASE=TRUE;NON_KEYWORDS=ROW,VALUE;DB_CLOSE_DELAY=-1";

		// The owner keeps the in-memory database alive; clients log in as the users data.sql makes.
		Connection owner = DriverManager.getConnection(url, "standin_owner", UUID.randomUUID().toString());
		try (Statement st = owner.createStatement()) {
			for (String file : new String[] {"schema.sql", "data.sql"}) {
				String path = Path.of(dir, file).toAbsolutePath().toString().replace("'", "''");
				st.execute("RUNSCRIPT FROM '" + path + "' CHARSET 'UTF-8'");
			}
			Set<String> mixed = new HashSet<>();
			try (ResultSet rs = st.executeQuery("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS"
					+ " WHERE TABLE_SCHEMA = 'dbo'")) {
				while (rs.next()) {
					String name = rs.getString(1).toLowerCase(), type = rs.getString(2);
					char kind = type.startsWith("TIMESTAMP") || type.equals("DATE") ? 'D'
							: type.equals("BOOLEAN") ? 'B'
							: type.matches("TINYINT|SMALLINT|INTEGER|BIGINT|NUMERIC|DECIMAL|REAL|DOUBLE.*") ? 'N' : 'T';
					Character before = TSql.COLUMN_TYPES.put(name, kind);
					if (before != null && before != kind) {
						mixed.add(name);
					}
				}
			}
			TSql.COLUMN_TYPES.keySet().removeAll(mixed);
		}

		InetAddress local = InetAddress.getByName("127.0.0.1");
		DatagramSocket udp = new DatagramSocket(new InetSocketAddress(local, 1434));
		ServerSocket link = new ServerSocket(linkPort, 50, local);
		ServerSocket tds = new ServerSocket(tdsPort, 50, local);
		start(() -> answerUdp(udp, instance, tdsPort, linkPort));
		start(() -> {
			while (true) {
				try {
					Socket s = link.accept();
					start(() -> keepLink(s));
				} catch (IOException e) {
					return;
				}
			}
		});
		System.out.println("stand-in ready: SQL Server instance " + instance + " (database " + database
				+ ") on TCP 127.0.0.1:" + tdsPort + ", SQL Browser and companion on UDP 127.0.0.1:1434"
				+ ", companion link on TCP 127.0.0.1:" + linkPort);
		System.out.flush();
		// it ends with the program that started it (a test run may end without its shutdown hooks)
		ProcessHandle.current().parent().ifPresent(p -> p.onExit().thenRun(() -> System.exit(0)));
		while (true) {
			start(new TdsSession(tds.accept(), url, database));
		}
	}

	private static void start(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	/** SQL Server Browser requests (0x02, 0x03, 0x04 + instance) and the companion's port request. */
	private static void answerUdp(DatagramSocket udp, String instance, int tdsPort, int linkPort) {
		byte[] buf = new byte[2048];
		while (true) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				udp.receive(p);
				byte[] d = Arrays.copyOf(p.getData(), p.getLength());
				String text = new String(d, StandardCharsets.ISO_8859_1);
				byte[] reply = null;
				boolean forInstance = d.length > 1 && d[0] == 4
						&& text.substring(1).replace("\0", "").equalsIgnoreCase(instance);
				if (d.length > 0 && (d[0] == 2 || d[0] == 3 || forInstance)) {
					byte[] info = ("ServerName;STANDIN;InstanceName;" + instance
							+ ";IsClustered;No;Version;8.00.2039;tcp;" + tdsPort + ";;").getBytes(StandardCharsets.US_ASCII);
					reply = new byte[info.length + 3];
					reply[0] = 5;
					reply[1] = (byte) info.length;
					reply[2] = (byte) (info.length >> 8);
					System.arraycopy(info, 0, reply, 3, info.length);
				} else if (text.startsWith("#REQUEST_PORT#")) {
					String header = text.substring("#REQUEST_PORT#".length()).trim();
					reply = ("#" + header + "#127.0.0.1:" + tdsPort + "#" + linkPort).getBytes(StandardCharsets.US_ASCII);
				}
				if (reply != null) {
					udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
				}
			} catch (IOException e) {
				if (udp.isClosed()) {
					return;
				}
			}
		}
	}

	/** The companion's line link: read what the app sends, keep the socket open until it closes it. */
	private static void keepLink(Socket s) {
		try (s; BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			while (r.readLine() != null) {
				// the app's lines need no answer
			}
		} catch (IOException e) {
			// link closed
		}
	}
}
