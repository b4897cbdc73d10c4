/*
 * Stand-in for SQL Server + the companion 'ELSA client service', for runs and tests: the TDS side
 * of one client connection.
 */
package sqlserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One client connection speaking TDS 7.1 (what jTDS 1.3.1 calls TDS 8.0, its default). It answers pre-login
 * and login (the login name and password are an H2 user of the database; any other pair is
 * refused with error 18456), SQL batches, and the RPCs jTDS makes for PreparedStatement
 * (sp_prepare, sp_execute, sp_unprepare, sp_executesql). Each connection has its own H2 session,
 * so its temp tables are its own.
 */
final class TdsSession implements Runnable, TSql.Sink {

	private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34}; // SQL_Latin1_General_CP1_CI_AS
	private static final int PACKET = 4096;
	private static final Map<Integer, String> PROCS = Map.of(10, "sp_executesql", 11, "sp_prepare",
			12, "sp_execute", 15, "sp_unprepare");
	private static final LocalDate EPOCH = LocalDate.of(1900, 1, 1);

	private final Socket socket;
	private final String url;
	private final String database;
	private final ByteArrayOutputStream buf = new ByteArrayOutputStream();
	private final TSql.Session session = new TSql.Session();
	private final Map<Integer, String[]> prepared = new HashMap<>();
	private int nextHandle = 1;
	private boolean inRpc;
	private Connection h2;
	private DataInputStream in;
	private OutputStream out;

	TdsSession(Socket socket, String url, String database) {
		this.socket = socket;
		this.url = url;
		this.database = database;
	}

	@Override
	public void run() {
		try (socket) {
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new BufferedOutputStream(socket.getOutputStream());
			int[] type = new int[1];
			byte[] msg;
			while ((msg = read(type)) != null) {
				if (type[0] == 0x12) {
					// The client's pre-login message is ignored and the same fixed reply is always
					// sent, whereas SQL Server builds its pre-login reply from the options the
					// client asked for.
					buf.writeBytes(new byte[] {0, 0, 11, 0, 6, 1, 0, 17, 0, 1, (byte) 0xFF, 8, 0, 7, (byte) 0xF7, 0, 0, 2});
				} else if (type[0] == 0x10) {
					if (!login(msg)) {
						flush();
						return;
					}
				} else if (h2 == null) {
					return;
				} else if (type[0] == 0x01 || type[0] == 0x03) {
					try {
						if (type[0] == 0x01) {
							batch(new String(msg, StandardCharsets.UTF_16LE));
						} else {
							rpc(new Reader(msg));
						}
					} catch (RuntimeException e) {
						error(e instanceof TSql.ServerError x ? x.number : 50000, 16, String.valueOf(e.getMessage()));
						done(type[0] == 0x01 ? 0xFD : 0xFE, 0x02, 0);
					}
				} else if (type[0] == 0x06) {
					done(0xFD, 0x20, 0); // attention: the request is already answered
				} else {
					return;
				}
				flush();
			}
		} catch (IOException | SQLException e) {
			// the client went away
		} finally {
			try {
				if (h2 != null) {
					h2.close();
				}
			} catch (SQLException e) {
				// nothing left to do
			}
		}
	}

	/** One client message, joined from its packets; null at end of stream. */
	private byte[] read(int[] type) throws IOException {
		ByteArrayOutputStream m = new ByteArrayOutputStream();
		byte[] h = new byte[8];
		while (true) {
			try {
				in.readFully(h);
			} catch (EOFException e) {
				return null;
			}
			type[0] = h[0] & 0xFF;
			byte[] body = new byte[(((h[2] & 0xFF) << 8) | (h[3] & 0xFF)) - 8];
			in.readFully(body);
			m.write(body);
			if ((h[1] & 1) != 0) {
				return m.toByteArray();
			}
		}
	}

	/** Sends what was written as reply packets (type 4). */
	private void flush() throws IOException {
		byte[] d = buf.toByteArray();
		buf.reset();
		int off = 0, id = 1;
		do {
			int len = Math.min(PACKET - 8, d.length - off);
			boolean last = off + len >= d.length;
			out.write(new byte[] {4, (byte) (last ? 1 : 0), (byte) ((len + 8) >> 8), (byte) (len + 8), 0, 0,
					(byte) id++, 0});
			out.write(d, off, len);
			off += len;
		} while (off < d.length);
		out.flush();
	}

	// ---------------------------------------------------------------- login

	private boolean login(byte[] m) throws IOException {
		String user = field(m, 40, false), password = field(m, 44, true), db = field(m, 68, false);
		try {
			h2 = DriverManager.getConnection(url, user, password);
			try (Statement st = h2.createStatement()) {
				st.execute("SET SCHEMA dbo");
			}
		} catch (SQLException e) {
			h2 = null;
			error(18456, 14, "Login failed for user '" + user + "'.");
			done(0xFD, 0x02, 0);
			return false;
		}
		if (!db.isEmpty() && !db.equalsIgnoreCase(database)) {
			error(4060, 11, "Cannot open database \"" + db + "\" requested by the login. The login failed.");
			error(18456, 14, "Login failed for user '" + user + "'.");
			done(0xFD, 0x02, 0);
			return false;
		}
		envChange(1, database, "master");
		buf.write(0xE3);
		short2(8);
		buf.write(7);
		buf.write(5);
		buf.write(COLLATION, 0, 5);
		buf.write(0);
		// The packet size is always 4096 in this stub, whatever size the client asked for in its
		// login, unlike SQL Server, which accepts the size the client requests within its limits.
		envChange(4, String.valueOf(PACKET), String.valueOf(PACKET));
		byte[] prog = "Microsoft SQL Server".getBytes(StandardCharsets.UTF_16LE);
		buf.write(0xAD);
		short2(1 + 4 + 1 + prog.length + 4);
		buf.writeBytes(new byte[] {1, 0x71, 0, 0, 1, (byte) (prog.length / 2)});
		buf.writeBytes(prog);
		buf.writeBytes(new byte[] {8, 0, 7, (byte) 0xF7}); // 8.00.2039
		done(0xFD, 0, 0);
		return true;
	}

	/** A login field: UCS-2 text at the offset/length pair at index at; the password is unscrambled. */
	private static String field(byte[] m, int at, boolean password) {
		int off = (m[at] & 0xFF) | (m[at + 1] & 0xFF) << 8, len = 2 * ((m[at + 2] & 0xFF) | (m[at + 3] & 0xFF) << 8);
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int x = m[off + i] & 0xFF;
			b[i] = (byte) (password ? (((x << 4) & 0xF0) | (x >> 4)) ^ 0x5A : x);
		}
		return new String(b, StandardCharsets.UTF_16LE);
	}

	// ---------------------------------------------------------------- requests

	private void batch(String sql) throws SQLException {
		inRpc = false;
		if (runReported(sql, null, List.of())) {
			done(0xFD, 0, 0);
		} else {
			done(0xFD, 0x02, 0);
		}
	}

	private void rpc(Reader r) throws SQLException {
		while (r.more()) {
			int nameLen = r.u16();
			// Only the four procedure ids in PROCS get a name; any other id becomes "?" and fails
			// with error 2812. SQL Server runs the other system procedures that can be named by
			// id.
			String proc = nameLen == 0xFFFF ? PROCS.getOrDefault(r.u16(), "?") : r.text(nameLen * 2, true);
			r.u16(); // option flags
			List<Object> vals = new ArrayList<>();
			while (r.more() && r.peek() != 0x80 && r.peek() != 0xFF) {
				r.text(r.u8() * 2, true); // parameter name
				r.u8(); // status
				vals.add(r.value());
			}
			if (r.more()) {
				r.u8(); // the separator before the next call
			}
			int more = r.more() ? 1 : 0;
			inRpc = true;
			boolean ok = true;
			switch (proc.toLowerCase()) {
				case "sp_prepare" -> {
					int handle = nextHandle++;
					prepared.put(handle, new String[] {Objects.toString(vals.get(1), ""), (String) vals.get(2)});
					returnStatus();
					buf.write(0xAC);
					short2(0);
					bVarchar("@handle");
					buf.writeBytes(new byte[] {1, 0, 0, 0, 0, 0x26, 4, 4});
					int4(handle);
				}
				case "sp_execute" -> {
					String[] p = prepared.get(((Number) vals.get(0)).intValue());
					if (p == null) {
						error(8179, 16, "Could not find prepared statement with handle " + vals.get(0) + ".");
						ok = false;
					} else {
						ok = runReported(p[1], p[0], vals.subList(1, vals.size()));
					}
				}
				case "sp_executesql" -> ok = runReported((String) vals.get(0),
						vals.size() > 1 ? (String) vals.get(1) : "", vals.subList(Math.min(2, vals.size()), vals.size()));
				case "sp_unprepare" -> {
					prepared.remove(((Number) vals.get(0)).intValue());
					returnStatus();
				}
				default -> {
					error(2812, 16, "Could not find stored procedure '" + proc + "'.");
					ok = false;
				}
			}
			done(0xFE, more | (ok ? 0 : 0x02), 0);
		}
	}

	/**
	 * Runs a batch, with the parameters of a prepared statement ("@P0 nvarchar(4000),@P1 int") as
	 * declared variables; results and errors go to the client. False after an error.
	 */
	private boolean runReported(String sql, String defs, List<Object> values) throws SQLException {
		try {
			TSql t = new TSql(h2, session, this, defs != null);
			if (defs != null && !defs.isBlank()) {
				String[] parts = defs.split(",(?![^(]*\\))");
				for (int i = 0; i < parts.length && i < values.size(); i++) {
					String[] def = parts[i].trim().split("\\s+", 2);
					t.declare(def[0], def.length > 1 ? def[1] : "sql_variant", values.get(i));
				}
			}
			t.run(sql);
			if (defs != null) {
				returnStatus();
			}
			return true;
		} catch (TSql.ServerError e) {
			error(e.number, 16, e.getMessage());
		} catch (SQLException e) {
			TSql.ServerError x = TSql.fromH2(e);
			error(x.number, 16, x.getMessage());
		} catch (RuntimeException e) {
			error(50000, 16, String.valueOf(e));
		}
		return false;
	}

	// ---------------------------------------------------------------- results

	@Override
	public void count(long n, int command) {
		done(inRpc ? 0xFF : 0xFD, n >= 0 ? 0x11 : 0x01, command, Math.max(n, 0));
	}

	@Override
	public void resultSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		char[] kind = new char[n];
		int[] scale = new int[n];
		buf.write(0x81);
		short2(n);
		for (int i = 0; i < n; i++) {
			int p = md.getPrecision(i + 1), s = md.getScale(i + 1);
			kind[i] = switch (md.getColumnType(i + 1)) {
				case Types.BIT, Types.BOOLEAN -> 'b';
				case Types.TINYINT, Types.SMALLINT, Types.INTEGER -> 'i';
				case Types.BIGINT -> 'l';
				case Types.NUMERIC, Types.DECIMAL -> md.getColumnTypeName(i + 1).startsWith("DECFLOAT") ? 'f'
						: p == 19 && s == 4 ? 'm' : 'd';
				case Types.REAL, Types.FLOAT, Types.DOUBLE -> 'f';
				case Types.TIMESTAMP, Types.TIMESTAMP_WITH_TIMEZONE -> 't';
				default -> 's';
			};
			short2(0); // user type
			// Every column is marked nullable in this stub, unlike SQL Server, which sends the
			// real nullability of each column.
			short2(1); // nullable
			switch (kind[i]) {
				case 'b' -> buf.writeBytes(new byte[] {0x68, 1});
				case 'i' -> buf.writeBytes(new byte[] {0x26, 4});
				case 'l' -> buf.writeBytes(new byte[] {0x26, 8});
				case 'm' -> buf.writeBytes(new byte[] {0x6E, 8});
				case 'f' -> buf.writeBytes(new byte[] {0x6D, 8});
				case 't' -> buf.writeBytes(new byte[] {0x6F, 8});
				case 'd' -> {
					if (p > 38) { // keep the integer digits, give up scale, as SQL Server does
						s = Math.max(0, 38 - Math.min(p - s, 38));
						p = 38;
					}
					scale[i] = s;
					buf.writeBytes(new byte[] {0x6A, 17, (byte) Math.max(p, 1), (byte) s});
				}
				default -> {
					buf.write(0xE7);
					short2(8000);
					buf.write(COLLATION, 0, 5);
				}
			}
			bVarchar(md.getColumnLabel(i + 1));
		}
		long rows = 0;
		while (rs.next()) {
			rows++;
			buf.write(0xD1);
			for (int i = 0; i < n; i++) {
				value(rs, i + 1, kind[i], scale[i]);
			}
		}
		done(inRpc ? 0xFF : 0xFD, 0x11, rows);
	}

	private void value(ResultSet rs, int c, char kind, int scale) throws SQLException {
		switch (kind) {
			case 'b' -> {
				boolean v = rs.getBoolean(c);
				buf.writeBytes(rs.wasNull() ? new byte[] {0} : new byte[] {1, (byte) (v ? 1 : 0)});
			}
			case 'i', 'l' -> {
				long v = rs.getLong(c);
				if (rs.wasNull()) {
					buf.write(0);
				} else if (kind == 'i') {
					buf.write(4);
					int4((int) v);
				} else {
					buf.write(8);
					int4((int) v);
					int4((int) (v >> 32));
				}
			}
			case 'f' -> {
				double v = rs.getDouble(c);
				if (rs.wasNull()) {
					buf.write(0);
				} else {
					long bits = Double.doubleToLongBits(v);
					buf.write(8);
					int4((int) bits);
					int4((int) (bits >> 32));
				}
			}
			case 'm', 'd' -> {
				BigDecimal v = rs.getBigDecimal(c);
				if (v == null) {
					buf.write(0);
				} else if (kind == 'm') {
					long x = v.movePointRight(4).setScale(0, RoundingMode.HALF_UP).longValueExact();
					buf.write(8);
					int4((int) (x >> 32));
					int4((int) x);
				} else {
					BigInteger u = v.setScale(scale, RoundingMode.HALF_UP).unscaledValue();
					byte[] mag = u.abs().toByteArray();
					if (mag.length > 17 || (mag.length == 17 && mag[0] != 0)) {
						throw new TSql.ServerError(8115, "Arithmetic overflow error converting expression to data type numeric.");
					}
					buf.write(17);
					buf.write(u.signum() < 0 ? 0 : 1);
					for (int i = 0; i < 16; i++) {
						buf.write(i < mag.length ? mag[mag.length - 1 - i] : 0);
					}
				}
			}
			case 't' -> {
				Timestamp ts = rs.getTimestamp(c);
				if (ts == null) {
					buf.write(0);
				} else {
					LocalDateTime t = ts.toLocalDateTime();
					long days = ChronoUnit.DAYS.between(EPOCH, t.toLocalDate());
					long ticks = Math.round(t.toLocalTime().toNanoOfDay() * 300.0 / 1e9);
					if (ticks >= 300L * 86400) {
						days++;
						ticks = 0;
					}
					buf.write(8);
					int4((int) days);
					int4((int) ticks);
				}
			}
			default -> {
				String v = rs.getString(c);
				if (v == null) {
					short2(0xFFFF);
				} else {
					// Text longer than 4000 characters is cut short without a warning or error in
					// this stub, whereas SQL Server sends the whole value.
					byte[] b = (v.length() > 4000 ? v.substring(0, 4000) : v).getBytes(StandardCharsets.UTF_16LE);
					short2(b.length);
					buf.write(b, 0, b.length);
				}
			}
		}
	}

	// ---------------------------------------------------------------- tokens

	private void done(int token, int status, long count) {
		done(token, status, token == 0xFE ? 0 : 0xC1, count);
	}

	/** DONE, DONEPROC or DONEINPROC; jTDS takes a row count only when the command is not SELECT (0xC1). */
	private void done(int token, int status, int command, long count) {
		buf.write(token);
		short2(status);
		short2(command);
		int4((int) count);
	}

	private void returnStatus() {
		buf.write(0x79);
		int4(0);
	}

	private void error(int number, int severity, String message) {
		byte[] m = message.getBytes(StandardCharsets.UTF_16LE), srv = "STANDIN".getBytes(StandardCharsets.UTF_16LE);
		buf.write(0xAA);
		short2(4 + 1 + 1 + 2 + m.length + 1 + srv.length + 1 + 2);
		int4(number);
		buf.write(1);
		buf.write(severity);
		short2(m.length / 2);
		buf.write(m, 0, m.length);
		buf.write(srv.length / 2);
		buf.write(srv, 0, srv.length);
		buf.write(0);
		short2(1);
	}

	private void envChange(int type, String now, String before) {
		buf.write(0xE3);
		short2(1 + 1 + 2 * now.length() + 1 + 2 * before.length());
		buf.write(type);
		bVarchar(now);
		bVarchar(before);
	}

	private void bVarchar(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_16LE);
		buf.write(b.length / 2);
		buf.write(b, 0, b.length);
	}

	private void short2(int v) {
		buf.write(v);
		buf.write(v >> 8);
	}

	private void int4(int v) {
		short2(v);
		short2(v >> 16);
	}

	/** Reads the parts of an RPC request. */
	private static final class Reader {
		private final byte[] b;
		private int p;

		Reader(byte[] b) {
			this.b = b;
		}

		boolean more() {
			return p < b.length;
		}

		int peek() {
			return b[p] & 0xFF;
		}

		int u8() {
			return b[p++] & 0xFF;
		}

		int u16() {
			return u8() | u8() << 8;
		}

		int i32() {
			return u16() | u16() << 16;
		}

		long i64() {
			return (i32() & 0xFFFFFFFFL) | (long) i32() << 32;
		}

		String text(int len, boolean unicode) {
			String s = new String(b, p, len, unicode ? StandardCharsets.UTF_16LE : Charset.forName("windows-1252"));
			p += len;
			return s;
		}

		/** A parameter value: type info, then the value, for the types jTDS sends. */
		Object value() {
			int type = u8();
			switch (type) {
				case 0x38 -> {
					return i32();
				}
				case 0x26, 0x68, 0x6D, 0x6E, 0x6F -> {
					u8();
					int len = u8();
					if (len == 0) {
						return null;
					}
					return switch (type) {
						case 0x26 -> len == 1 ? u8() : len == 2 ? (short) u16() : len == 4 ? i32() : i64();
						case 0x68 -> u8() != 0;
						case 0x6D -> len == 4 ? Float.intBitsToFloat(i32()) : Double.longBitsToDouble(i64());
						case 0x6E -> BigDecimal.valueOf(len == 4 ? i32() : ((long) i32() << 32) | (i32() & 0xFFFFFFFFL), 4);
						default -> {
							int days = i32(), ticks = i32();
							yield Timestamp.valueOf(EPOCH.plusDays(days).atStartOfDay()
									.plusNanos(Math.round(ticks * 1e9 / 300)));
						}
					};
				}
				case 0x6A, 0x6C -> {
					u8();
					u8();
					int scale = u8(), len = u8();
					if (len == 0) {
						return null;
					}
					boolean positive = u8() == 1;
					byte[] mag = new byte[len - 1];
					for (int i = 0; i < mag.length; i++) {
						mag[mag.length - 1 - i] = b[p++];
					}
					BigInteger u = new BigInteger(1, mag);
					return new BigDecimal(positive ? u : u.negate(), scale);
				}
				case 0xE7, 0xEF, 0xA7, 0xAF -> {
					u16();
					p += 5;
					int len = u16();
					return len == 0xFFFF ? null : text(len, type == 0xE7 || type == 0xEF);
				}
				case 0x63, 0x23 -> {
					i32();
					p += 5;
					return text(i32(), type == 0x63);
				}
				default -> throw new TSql.ServerError(8009, "The incoming tabular data stream (TDS) remote procedure call "
						+ "(RPC) protocol stream is incorrect. Data type 0x" + Integer.toHexString(type) + " is unknown.");
			}
		}
	}
}
