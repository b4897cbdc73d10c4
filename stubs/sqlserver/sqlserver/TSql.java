/*
 * Stand-in for SQL Server + the companion 'ELSA client service', for runs and tests: the T-SQL
 * the app sends, run on H2.
 */
package sqlserver;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The T-SQL part. It splits a batch into statements, carries out the control flow itself
 * (DECLARE, SET, SELECT @v =, IF/ELSE, BEGIN/END, WHILE, cursors, BEGIN TRANSACTION/COMMIT) and
 * hands every query to H2 after turning the T-SQL forms the app's statements use and H2 lacks into
 * H2's terms. Anything else is reported as an error, as a server would.
 */
final class TSql {

	/** Where the results of a batch go (the TDS session writes them as tokens). */
	interface Sink {
		void resultSet(ResultSet rs) throws SQLException;

		/** An update count (or -1 for none) and the statement's TDS command code (0xC3 INSERT, ...). */
		void count(long n, int command);
	}

	/** A server error with SQL Server's number and text. */
	static final class ServerError extends RuntimeException {
		final int number;

		ServerError(int number, String message) {
			super(message);
			this.number = number;
		}
	}

	/** A token: w word (also @var, #temp), q [quoted] name, s 'string', n number, o operator, r H2 text. */
	record Tok(char k, String s) {
		boolean is(String w) {
			return k == 'w' && s.equalsIgnoreCase(w);
		}

		boolean op(String o) {
			return k == 'o' && s.equals(o);
		}

		boolean name() {
			return (k == 'w' && !s.startsWith("@")) || k == 'q';
		}
	}

	/** Column name (lower case) to D datetime, N number, B bit or T text, over all server tables. */
	static final Map<String, Character> COLUMN_TYPES = new HashMap<>();

	/**
	 * These words only end a statement; PRINT, RETURN, EXEC, EXECUTE, TRUNCATE, ALTER, GOTO, BREAK
	 * and CONTINUE have no case in statement(), so a batch with any of them fails with error 102
	 * in this stub, whereas SQL Server runs them.
	 */
	private static final Set<String> STARTS = Set.of("SELECT", "INSERT", "UPDATE", "DELETE", "IF", "ELSE",
			"BEGIN", "END", "DECLARE", "SET", "DROP", "CREATE", "COMMIT", "ROLLBACK", "WHILE", "OPEN", "FETCH",
			"CLOSE", "DEALLOCATE", "PRINT", "RETURN", "EXEC", "EXECUTE", "TRUNCATE", "ALTER", "GOTO", "BREAK",
			"CONTINUE");
	private static final Set<String> LIST_END = Set.of("FROM", "INTO", "WHERE", "GROUP", "ORDER", "HAVING",
			"UNION", "EXCEPT", "INTERSECT");
	/** Session options jTDS sets when it connects; they change nothing here. */
	private static final Set<String> OPTIONS = Set.of("TRANSACTION", "IMPLICIT_TRANSACTIONS", "QUOTED_IDENTIFIER",
			"TEXTSIZE");
	private static final Map<String, String> STYLES = Map.of("101", "MM/dd/yyyy", "103", "dd/MM/yyyy",
			"111", "yyyy/MM/dd", "112", "yyyyMMdd", "120", "yyyy-MM-dd HH:mm:ss", "121", "yyyy-MM-dd HH:mm:ss.SSS",
			"23", "yyyy-MM-dd");
	/** yyyy[-/]MM[-/]dd, yyyyMMdd (groups 1, 3, 4) or MM/dd/yyyy (5, 6, 7); hour, minute, second, fraction, AM/PM. */
	private static final Pattern DATE = Pattern.compile(
			"(?:(\\d{4})([-/]?)(\\d{2})\\2(\\d{2})|(\\d{1,2})/(\\d{1,2})/(\\d{4}))"
					+ "(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,9}))?)?\\s*([AaPp][Mm])?)?");
	private static final String ZERO_DATE = "TIMESTAMP '1900-01-01 00:00:00'";

	private final Connection h2;
	private final Sink sink;
	private final Map<String, Object> vars = new HashMap<>();
	private final Map<String, String> types = new HashMap<>();
	private final Map<String, Iterator<Object[]>> open = new HashMap<>();
	private final Map<String, List<Tok>> cursorQueries = new HashMap<>();
	/** Temp tables made inside an RPC call; SQL Server drops them when the call ends. */
	private final List<String> scopeTemps;
	private final Session session;

	/** What lives as long as the connection: @@FETCH_STATUS. */
	static final class Session {
		int fetchStatus = -1;
	}

	TSql(Connection h2, Session session, Sink sink, boolean rpcScope) {
		this.h2 = h2;
		this.session = session;
		this.sink = sink;
		this.scopeTemps = rpcScope ? new ArrayList<>() : null;
	}

	/** Declares a variable (a DECLARE, or a parameter of a prepared statement) with its value. */
	void declare(String name, String type, Object value) {
		types.put(name.toLowerCase(), type.toLowerCase());
		vars.put(name.toLowerCase(), coerce(value, type.toLowerCase()));
	}

	/** Runs one batch. On an error an open transaction is rolled back and the error is thrown. */
	void run(String batch) throws SQLException {
		try {
			List<Tok> toks = tokenize(batch);
			Parser p = new Parser(toks);
			List<St> all = new ArrayList<>();
			while (p.p < toks.size()) {
				all.add(p.statement());
			}
			for (St s : all) {
				exec(s);
			}
		} catch (SQLException | RuntimeException e) {
			if (!h2.getAutoCommit()) {
				h2.rollback();
				h2.setAutoCommit(true);
			}
			throw e;
		} finally {
			// Only tables made by SELECT ... INTO #t are put in scopeTemps, so a #t made by CREATE
			// TABLE inside the call outlives it here, while SQL Server drops that one too.
			if (scopeTemps != null) {
				for (String t : scopeTemps) {
					try (Statement st = h2.createStatement()) {
						st.execute("DROP TABLE IF EXISTS \"" + t + "\"");
					}
				}
			}
		}
	}

	/** An H2 error as SQL Server would report it: its number and the first line of its text. */
	static ServerError fromH2(SQLException e) {
		// Only the H2 codes below get SQL Server numbers; any other H2 error comes back as 50000
		// with H2's own text, where SQL Server gives its own number and message.
		String m = String.valueOf(e.getMessage());
		int cut = m.indexOf("; SQL statement:");
		m = (cut >= 0 ? m.substring(0, cut) : m).replaceAll("\\s*\\[\\d+-\\d+]$", "").trim();
		Matcher q = Pattern.compile("\"([^\"]*)\"").matcher(m);
		String name = q.find() ? q.group(1) : "";
		name = name.substring(name.lastIndexOf('.') + 1);
		Matcher near = Pattern.compile("\\[\\*]([^\\s\"]*)").matcher(m);
		return switch (e.getErrorCode()) {
			case 42102, 42103, 42104, 90079 -> new ServerError(208, "Invalid object name '" + name + "'.");
			case 42122 -> new ServerError(207, "Invalid column name '" + name + "'.");
			case 42101 -> new ServerError(2714, "There is already an object named '" + name + "' in the database.");
			case 22007 -> new ServerError(241, "Conversion failed when converting date and/or time from character string.");
			case 22018 -> new ServerError(245, "Conversion failed: " + m);
			case 42000, 42001 -> new ServerError(102, "Incorrect syntax near '" + (near.find() ? near.group(1) : "") + "'.");
			default -> new ServerError(50000, m);
		};
	}

	// ---------------------------------------------------------------- tokens

	static List<Tok> tokenize(String sql) {
		List<Tok> out = new ArrayList<>();
		int i = 0, n = sql.length();
		while (i < n) {
			char c = sql.charAt(i);
			char d = i + 1 < n ? sql.charAt(i + 1) : 0;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && d == '-') {
				i = sql.indexOf('\n', i);
				i = i < 0 ? n : i;
			} else if (c == '/' && d == '*') {
				int e = sql.indexOf("*/", i + 2);
				i = e < 0 ? n : e + 2;
			} else if (c == '\'' || ((c == 'N' || c == 'n') && d == '\'')) {
				i += c == '\'' ? 1 : 2;
				StringBuilder b = new StringBuilder();
				while (true) {
					if (i >= n) {
						throw new ServerError(105, "Unclosed quotation mark after the character string '" + b + "'.");
					}
					char x = sql.charAt(i++);
					if (x == '\'' && i < n && sql.charAt(i) == '\'') {
						b.append('\'');
						i++;
					} else if (x == '\'') {
						break;
					} else {
						b.append(x);
					}
				}
				out.add(new Tok('s', b.toString()));
			} else if (c == '[' || c == '"') {
				int e = sql.indexOf(c == '[' ? ']' : '"', i + 1);
				if (e < 0) {
					throw new ServerError(105, "Unclosed quotation mark before the character string '" + sql.substring(i) + "'.");
				}
				out.add(new Tok('q', sql.substring(i + 1, e)));
				i = e + 1;
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
				int s = i;
				while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || "_@#$".indexOf(sql.charAt(i)) >= 0)) {
					i++;
				}
				out.add(new Tok('w', sql.substring(s, i)));
			} else if (Character.isDigit(c) || (c == '.' && Character.isDigit(d))) {
				int s = i;
				while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
					i++;
				}
				out.add(new Tok('n', sql.substring(s, i)));
			} else {
				String two = "" + c + d;
				boolean pair = List.of("<>", "!=", "<=", ">=", "*=").contains(two);
				out.add(new Tok('o', pair ? two : String.valueOf(c)));
				i += pair ? 2 : 1;
			}
		}
		return out;
	}

	/** H2 text of a token list. */
	static String text(List<Tok> ts) {
		StringBuilder b = new StringBuilder();
		Tok prev = null;
		for (Tok t : ts) {
			if (b.length() > 0 && !(prev.op(".") || t.op("."))) {
				b.append(' ');
			}
			switch (t.k) {
				case 's' -> b.append('\'').append(t.s.replace("'", "''")).append('\'');
				case 'q' -> b.append('"').append(t.s.replace("\"", "\"\"")).append('"');
				case 'w' -> b.append(t.s.startsWith("#") ? "\"" + t.s + "\"" : t.s);
				default -> b.append(t.s);
			}
			prev = t;
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- statements

	/** A parsed statement: kind, its tokens, and its parts. */
	private static final class St {
		final char kind; // q query, b block, i if, w while, d declare, c cursor, o open, f fetch, x close,
						 // z deallocate, s set @v, a select @v =, t begin tran, m commit, r rollback, n nothing
		List<Tok> t = List.of();
		St then, other;
		List<St> body = List.of();
		String name;
		List<String> names = List.of();
		List<List<Tok>> typeToks = List.of();

		St(char kind) {
			this.kind = kind;
		}
	}

	private static final class Parser {
		final List<Tok> t;
		int p;

		Parser(List<Tok> t) {
			this.t = t;
		}

		boolean at(String w) {
			return p < t.size() && t.get(p).is(w);
		}

		Tok next() {
			if (p >= t.size()) {
				throw new ServerError(102, "Incorrect syntax near the end of the batch.");
			}
			return t.get(p++);
		}

		St statement() {
			Tok k = next();
			String w = k.k == 'w' ? k.s.toUpperCase() : "";
			St s;
			switch (w) {
				case "BEGIN" -> {
					if (at("TRAN") || at("TRANSACTION")) {
						p++;
						return new St('t');
					}
					s = new St('b');
					s.body = new ArrayList<>();
					while (!at("END")) {
						s.body.add(statement());
					}
					p++;
				}
				case "IF", "WHILE" -> {
					s = new St(w.equals("IF") ? 'i' : 'w');
					int from = p;
					skipTo();
					s.t = t.subList(from, p);
					s.then = statement();
					while (p < t.size() && t.get(p).op(";")) {
						p++;
					}
					if (s.kind == 'i' && at("ELSE")) {
						p++;
						s.other = statement();
					}
				}
				case "DECLARE" -> {
					Tok v = next();
					if (at("CURSOR")) {
						p++;
						if (!next().is("FOR")) {
							throw near(t.get(p - 1));
						}
						s = new St('c');
						s.name = v.s.toLowerCase();
						s.t = query();
						return s;
					}
					s = new St('d');
					s.names = new ArrayList<>();
					s.typeToks = new ArrayList<>();
					while (true) {
						if (!v.s.startsWith("@")) {
							throw near(v);
						}
						int from = p;
						while (p < t.size() && !t.get(p).op(",") && !boundary(t.get(p))) {
							if (t.get(p).op("(")) {
								while (!t.get(p).op(")")) {
									p++;
								}
							}
							p++;
						}
						s.names.add(v.s);
						s.typeToks.add(t.subList(from, p));
						if (p < t.size() && t.get(p).op(",")) {
							p++;
							v = next();
						} else {
							break;
						}
					}
				}
				case "SET" -> {
					if (p + 1 < t.size() && t.get(p).s.startsWith("@") && t.get(p + 1).op("=")) {
						s = new St('s');
						s.name = t.get(p).s;
						p += 2;
						int from = p;
						skipTo();
						s.t = t.subList(from, p);
					} else if (p < t.size() && (OPTIONS.contains(t.get(p).s.toUpperCase())
							|| (t.get(p).is("ROWCOUNT") && p + 1 < t.size() && t.get(p + 1).s.equals("0")))) {
						skipTo();
						s = new St('n');
					} else {
						// Any other SET, such as SET NOCOUNT ON or SET ROWCOUNT 10, fails here
						// with error 102, though SQL Server accepts it.
						throw near(p < t.size() ? t.get(p) : k);
					}
				}
				case "OPEN", "CLOSE", "DEALLOCATE" -> {
					s = new St(w.charAt(0) == 'O' ? 'o' : w.charAt(0) == 'C' ? 'x' : 'z');
					s.name = next().s.toLowerCase();
				}
				case "FETCH" -> {
					if (at("NEXT")) {
						p++;
					}
					if (at("FROM")) {
						p++;
					}
					s = new St('f');
					s.name = next().s.toLowerCase();
					if (!next().is("INTO")) {
						throw near(t.get(p - 1));
					}
					s.names = new ArrayList<>(List.of(next().s));
					while (p < t.size() && t.get(p).op(",")) {
						p++;
						s.names.add(next().s);
					}
				}
				case "COMMIT", "ROLLBACK" -> {
					if (at("TRAN") || at("TRANSACTION") || at("WORK")) {
						p++;
					}
					s = new St(w.equals("COMMIT") ? 'm' : 'r');
				}
				case "SELECT", "INSERT", "UPDATE", "DELETE", "DROP", "CREATE" -> {
					p--;
					s = new St('q');
					s.t = query();
					if (w.equals("SELECT") && assigns(s.t)) {
						St a = new St('a');
						a.t = s.t;
						return a;
					}
				}
				default -> {
					if (k.op(";")) {
						return new St('n');
					}
					throw near(k);
				}
			}
			return s;
		}

		/** Does this SELECT assign variables (SELECT [TOP n] @v = ...)? */
		private static boolean assigns(List<Tok> q) {
			int i = 1;
			if (q.size() > i && q.get(i).is("TOP")) {
				i += 2;
			}
			return q.size() > i + 1 && q.get(i).s.startsWith("@") && !q.get(i).s.startsWith("@@")
					&& q.get(i + 1).op("=");
		}

		/** One query statement, up to the token that starts the next statement. */
		List<Tok> query() {
			int from = p;
			String first = next().s.toUpperCase();
			boolean bodySeen = false;
			int depth = 0, cases = 0;
			while (p < t.size()) {
				Tok x = t.get(p);
				if (x.op("(")) {
					depth++;
				} else if (x.op(")")) {
					depth--;
				} else if (depth == 0) {
					if (x.is("CASE")) {
						cases++;
					} else if (x.is("END") && cases > 0) {
						cases--;
					} else if (cases == 0 && boundary(x)) {
						Tok prev = t.get(p - 1);
						boolean setOp = prev.is("UNION") || prev.is("ALL") || prev.is("EXCEPT") || prev.is("INTERSECT");
						boolean more = (x.is("SELECT") && (setOp || (first.equals("INSERT") && !bodySeen)))
								|| (x.is("SET") && first.equals("UPDATE") && !bodySeen);
						if (!more) {
							break;
						}
						bodySeen = true;
					} else if (x.is("VALUES")) {
						bodySeen = true;
					}
				}
				p++;
			}
			return t.subList(from, p);
		}

		/** Skips a condition or an expression: up to the next statement at paren depth 0. */
		void skipTo() {
			int depth = 0;
			while (p < t.size()) {
				Tok x = t.get(p);
				if (x.op("(")) {
					depth++;
				} else if (x.op(")")) {
					depth--;
				} else if (depth == 0 && boundary(x)) {
					return;
				}
				p++;
			}
		}

		static boolean boundary(Tok x) {
			return x.op(";") || (x.k == 'w' && STARTS.contains(x.s.toUpperCase()));
		}
	}

	static ServerError near(Tok t) {
		return new ServerError(102, "Incorrect syntax near '" + t.s + "'.");
	}

	// ---------------------------------------------------------------- running

	private void exec(St s) throws SQLException {
		switch (s.kind) {
			case 'b' -> {
				for (St x : s.body) {
					exec(x);
				}
			}
			case 'i' -> {
				if (truth(s.t)) {
					exec(s.then);
				} else if (s.other != null) {
					exec(s.other);
				}
			}
			case 'w' -> {
				while (truth(s.t)) {
					exec(s.then);
				}
			}
			case 'd' -> {
				for (int i = 0; i < s.names.size(); i++) {
					// The value is always null: an initializer such as DECLARE @n int = 5 ends up
					// in the type text ('int = 5'), so @n starts NULL here, while SQL Server gives
					// it 5; declaring a name twice just resets it, where SQL Server raises an
					// error.
					declare(s.names.get(i), text(s.typeToks.get(i)), null);
				}
			}
			case 's' -> assign(s.name, scalar(s.t));
			case 'a' -> selectAssign(s.t);
			case 'c' -> cursorQueries.put(s.name, s.t);
			case 'o' -> openCursor(s.name);
			case 'f' -> fetch(s);
			case 'x' -> open.remove(s.name);
			case 'z' -> {
				open.remove(s.name);
				cursorQueries.remove(s.name);
			}
			// There is no transaction count: a nested BEGIN TRANSACTION changes nothing and the
			// first COMMIT ends all of it, whereas in SQL Server an inner COMMIT only lowers
			// @@TRANCOUNT.
			case 't' -> h2.setAutoCommit(false);
			case 'm', 'r' -> {
				if (h2.getAutoCommit()) {
					throw new ServerError(3902, "The " + (s.kind == 'm' ? "COMMIT" : "ROLLBACK")
							+ " TRANSACTION request has no corresponding BEGIN TRANSACTION.");
				}
				if (s.kind == 'm') {
					h2.commit();
				} else {
					h2.rollback();
				}
				h2.setAutoCommit(true);
			}
			case 'n' -> {
			}
			default -> query(s.t);
		}
	}

	private void query(List<Tok> in) throws SQLException {
		List<Tok> t = rewrite(in);
		String first = t.get(0).s.toUpperCase();
		int into = first.equals("SELECT") ? topLevel(t, 0, "INTO") : -1;
		try (Statement st = h2.createStatement()) {
			if (into > 0) {
				// SELECT ... INTO #t FROM ... makes the table from the query
				Tok target = t.get(into + 1);
				List<Tok> select = new ArrayList<>(t.subList(0, into));
				select.addAll(t.subList(into + 2, t.size()));
				boolean temp = target.s.startsWith("#");
				st.execute("CREATE " + (temp ? "LOCAL TEMPORARY " : "") + "TABLE " + text(List.of(target))
						+ " AS " + text(select));
				if (temp && scopeTemps != null) {
					scopeTemps.add(target.s);
				}
				try (ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM " + text(List.of(target)))) {
					rs.next();
					sink.count(rs.getLong(1), 0xC1);
				}
			} else if (st.execute(text(t))) {
				try (ResultSet rs = st.getResultSet()) {
					sink.resultSet(rs);
				}
			} else {
				int command = List.of("INSERT", "DELETE", "UPDATE").indexOf(first);
				sink.count(command < 0 ? -1 : st.getUpdateCount(), command < 0 ? 0 : 0xC3 + command);
			}
		}
	}

	private boolean truth(List<Tok> cond) throws SQLException {
		List<Tok> q = new ArrayList<>(tokenize("SELECT CASE WHEN"));
		q.addAll(cond);
		q.addAll(tokenize("THEN 1 ELSE 0 END"));
		return ((Number) scalarOf(q)).intValue() == 1;
	}

	private Object scalar(List<Tok> expr) throws SQLException {
		List<Tok> q = new ArrayList<>(List.of(new Tok('w', "SELECT")));
		q.addAll(expr);
		return scalarOf(q);
	}

	private Object scalarOf(List<Tok> q) throws SQLException {
		try (Statement st = h2.createStatement(); ResultSet rs = st.executeQuery(text(rewrite(q)))) {
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/** SELECT @a = x, @b = y FROM ...: the last row's values go into the variables. */
	private void selectAssign(List<Tok> in) throws SQLException {
		List<Tok> t = new ArrayList<>(in);
		List<String> targets = new ArrayList<>();
		List<int[]> items = items(t, 0);
		for (int i = items.size() - 1; i >= 0; i--) {
			int[] it = items.get(i);
			if (!t.get(it[0]).s.startsWith("@") || !t.get(it[0] + 1).op("=")) {
				throw new ServerError(141, "A SELECT statement that assigns a value to a variable must not be combined "
						+ "with data-retrieval operations.");
			}
			targets.add(0, t.get(it[0]).s);
			t.subList(it[0], it[0] + 2).clear();
		}
		try (Statement st = h2.createStatement(); ResultSet rs = st.executeQuery(text(rewrite(t)))) {
			while (rs.next()) {
				for (int i = 0; i < targets.size(); i++) {
					assign(targets.get(i), rs.getObject(i + 1));
				}
			}
		}
	}

	private void assign(String name, Object value) {
		String key = name.toLowerCase();
		if (!types.containsKey(key)) {
			throw new ServerError(137, "Must declare the scalar variable \"" + name + "\".");
		}
		vars.put(key, coerce(value, types.get(key)));
	}

	private void openCursor(String name) throws SQLException {
		List<Tok> q = cursorQueries.get(name);
		if (q == null) {
			throw new ServerError(16916, "A cursor with the name '" + name + "' does not exist.");
		}
		List<Object[]> rows = new ArrayList<>();
		// All rows are read at OPEN, so FETCH never sees later table changes, as with a STATIC
		// cursor; a SQL Server cursor declared without STATIC or INSENSITIVE can see them.
		try (Statement st = h2.createStatement(); ResultSet rs = st.executeQuery(text(rewrite(q)))) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
		}
		open.put(name, rows.iterator());
	}

	private void fetch(St s) {
		Iterator<Object[]> it = open.get(s.name);
		if (it == null) {
			throw new ServerError(16917, "Cursor is not open.");
		}
		if (!it.hasNext()) {
			session.fetchStatus = -1;
			return;
		}
		Object[] row = it.next();
		for (int i = 0; i < s.names.size() && i < row.length; i++) {
			assign(s.names.get(i), row[i]);
		}
		session.fetchStatus = 0;
	}

	// ---------------------------------------------------------------- values

	private static Object coerce(Object v, String type) {
		if (v == null) {
			return null;
		}
		// The n of char(n) or varchar(n) is not kept, so a longer value is stored whole, where SQL
		// Server cuts it to n characters.
		if (type.contains("char") || type.contains("text")) {
			return v instanceof Timestamp ts ? ts.toString() : v.toString();
		}
		if (type.startsWith("bit")) {
			// Only '1' or 'true' give 1, so the number 5 becomes 0 here, while SQL Server turns
			// any nonzero number into 1.
			return v instanceof Boolean b ? (b ? 1 : 0) : truthy(v.toString()) ? 1 : 0;
		}
		if (type.startsWith("int") || type.startsWith("smallint") || type.startsWith("tinyint")) {
			return v instanceof Number n ? n.intValue() : Integer.parseInt(v.toString().trim());
		}
		if (type.startsWith("numeric") || type.startsWith("decimal") || type.contains("money")) {
			return v instanceof BigDecimal b ? b : new BigDecimal(v.toString().trim());
		}
		// Every type naming 'date' keeps the full Timestamp: a date variable keeps its time and
		// datetime keeps every fraction digit, where SQL Server drops the time for date and rounds
		// datetime to steps of 1/300 second.
		if (type.contains("date")) {
			return v instanceof Timestamp ? v : Timestamp.valueOf(parseDate(v.toString()));
		}
		return v;
	}

	private static boolean truthy(String s) {
		return s.trim().equals("1") || s.trim().equalsIgnoreCase("true");
	}

	/** The token that stands for a variable's value in H2's SQL. */
	private static Tok literal(Object v) {
		if (v == null) {
			return new Tok('w', "NULL");
		}
		if (v instanceof Number n) {
			return new Tok('n', n instanceof BigDecimal b ? b.toPlainString() : n.toString());
		}
		if (v instanceof Boolean b) {
			return new Tok('n', b ? "1" : "0");
		}
		if (v instanceof Timestamp ts) {
			return new Tok('r', "TIMESTAMP '" + ts + "'");
		}
		return new Tok('s', v.toString());
	}

	/**
	 * Reads a date the way SQL Server reads a string into datetime: '' is 1900-01-01, and the
	 * forms the app writes are accepted: 'yyyyMMdd', 'yyyy/MM/dd', 'yyyy-MM-dd' and 'MM/dd/yyyy'
	 * (SQL Server's default us_english order), each with an optional time, 12-hour with AM/PM or
	 * 24-hour with a fraction.
	 */
	static LocalDateTime parseDate(String s) {
		if (s.isBlank()) {
			return LocalDateTime.of(1900, 1, 1, 0, 0);
		}
		Matcher m = DATE.matcher(s.trim());
		if (!m.matches()) {
			throw new ServerError(241, "Conversion failed when converting date and/or time from character string.");
		}
		boolean ymd = m.group(1) != null;
		int h = m.group(8) == null ? 0 : Integer.parseInt(m.group(8));
		if (m.group(12) != null) {
			h = h % 12 + (Character.toUpperCase(m.group(12).charAt(0)) == 'P' ? 12 : 0);
		}
		try {
			return LocalDateTime.of(Integer.parseInt(m.group(ymd ? 1 : 7)), Integer.parseInt(m.group(ymd ? 3 : 5)),
					Integer.parseInt(m.group(ymd ? 4 : 6)), h, m.group(9) == null ? 0 : Integer.parseInt(m.group(9)),
					m.group(10) == null ? 0 : Integer.parseInt(m.group(10)),
					m.group(11) == null ? 0 : Integer.parseInt((m.group(11) + "00000000").substring(0, 9)));
		} catch (java.time.DateTimeException e) {
			throw new ServerError(242, "The conversion of a varchar data type to a datetime data type resulted in an "
					+ "out-of-range value.");
		}
	}

	/** A valid date in one of the app's forms that H2 does not read: with '/' or with AM/PM. */
	private static boolean appDate(String s) {
		Matcher m = DATE.matcher(s);
		if (!m.matches() || !(s.contains("/") || m.group(12) != null)) {
			return false;
		}
		try {
			parseDate(s);
			return true;
		} catch (ServerError e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- rewriting into H2's terms

	private List<Tok> rewrite(List<Tok> in) throws SQLException {
		List<Tok> t = new ArrayList<>();
		for (Tok k : in) {
			if (k.k == 'w' && k.s.startsWith("@@")) {
				k = global(k.s);
			} else if (k.k == 'w' && k.s.startsWith("@")) {
				if (!types.containsKey(k.s.toLowerCase())) {
					throw new ServerError(137, "Must declare the scalar variable \"" + k.s + "\".");
				}
				k = literal(vars.get(k.s.toLowerCase()));
			}
			// Such a string is rewritten wherever it stands, not only beside a date: inserting
			// '01/02/2024' into a text column stores '2024-01-02 00:00:00.0' here, while SQL
			// Server stores the string as written.
			t.add(k.k == 's' && appDate(k.s) ? new Tok('s', Timestamp.valueOf(parseDate(k.s)).toString()) : k);
		}
		// [db].[dbo].[T], [db].dbo.T, db.dbo.T: every database name means this one database
		for (int i = t.size() - 5; i >= 0; i--) {
			if (t.get(i).name() && t.get(i + 1).op(".") && t.get(i + 2).name() && t.get(i + 3).op(".")
					&& t.get(i + 4).name()) {
				t.subList(i, i + 2).clear();
			}
		}
		for (int i = t.size() - 1; i >= 0; i--) {
			// OBJECT_ID becomes 1 or NULL, never the object's real id, and only the one-argument
			// form is rewritten.
			if (t.get(i).is("OBJECT_ID") && i + 3 < t.size() && t.get(i + 2).k == 's' && t.get(i + 3).op(")")) {
				boolean exists = objectExists(t.get(i + 2).s);
				t.subList(i, i + 4).clear();
				t.add(i, new Tok('r', exists ? "1" : "NULL"));
			} else if (t.get(i).is("CONVERT") && i + 1 < t.size() && t.get(i + 1).op("(")) {
				convert(t, i);
			}
		}
		for (int i = t.size() - 1; i >= 0; i--) {
			if (t.get(i).is("SELECT")) {
				aliases(t, i);
			}
		}
		outerJoin(t);
		typedLiterals(t);
		return t;
	}

	private Tok global(String name) {
		return switch (name.toUpperCase()) {
			case "@@FETCH_STATUS" -> new Tok('n', String.valueOf(session.fetchStatus));
			case "@@MAX_PRECISION" -> new Tok('n', "38");
			default -> throw new ServerError(137, "Must declare the scalar variable \"" + name + "\".");
		};
	}

	/** object_id('tempdb..#t') or object_id('dbo.T'): is there such a table in this session? */
	private boolean objectExists(String name) throws SQLException {
		String n = name.trim();
		// Database and schema parts are dropped, so a table of that name in any schema counts,
		// where SQL Server looks in the schema named.
		n = n.substring(n.lastIndexOf('.') + 1).replace("[", "").replace("]", "");
		try (PreparedStatement ps = h2.prepareStatement(
				"SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?")) {
			ps.setString(1, n);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				return rs.getInt(1) > 0;
			}
		}
	}

	/** CONVERT(type, x [, style]) into CAST, FORMATDATETIME or a TIMESTAMP literal. */
	private static void convert(List<Tok> t, int at) {
		int close = close(t, at + 1);
		List<int[]> args = args(t, at + 1, close);
		if (args.size() < 2 || args.size() > 3) {
			throw near(t.get(at));
		}
		List<Tok> type = t.subList(args.get(0)[0], args.get(0)[1]);
		List<Tok> x = new ArrayList<>(t.subList(args.get(1)[0], args.get(1)[1]));
		String style = args.size() == 3 ? text(t.subList(args.get(2)[0], args.get(2)[1])) : null;
		String ty = type.get(0).s.toLowerCase();
		List<Tok> out = new ArrayList<>();
		// The style is ignored here: CONVERT(datetime, '02/01/2024', 103) reads 1 February, while
		// SQL Server reads 2 January; CONVERT(date, ...) also keeps the time, which SQL Server
		// drops.
		if (ty.contains("date")) {
			if (x.size() == 1 && x.get(0).k == 's') {
				out.add(new Tok('r', "TIMESTAMP '" + Timestamp.valueOf(parseDate(x.get(0).s)) + "'"));
			} else {
				out.addAll(tokenize("CAST("));
				out.addAll(x);
				out.addAll(tokenize("AS TIMESTAMP)"));
			}
		} else if (style != null && ty.contains("char")) {
			// Only the seven styles in STYLES are known; others SQL Server has, such as 104 or
			// 108, give error 281 here.
			String pattern = STYLES.get(style);
			if (pattern == null) {
				throw new ServerError(281, style + " is not a valid style number when converting from datetime to a "
						+ "character string.");
			}
			out.addAll(tokenize("FORMATDATETIME("));
			out.addAll(x);
			out.add(new Tok('o', ","));
			out.add(new Tok('s', pattern));
			out.add(new Tok('o', ")"));
		} else {
			out.addAll(tokenize("CAST("));
			out.addAll(x);
			out.add(new Tok('w', "AS"));
			out.addAll(type);
			out.add(new Tok('o', ")"));
		}
		t.subList(at, close + 1).clear();
		t.addAll(at, out);
	}

	/** In a select list: alias = expr becomes expr AS alias, and expr 'alias' becomes expr AS "alias". */
	private static void aliases(List<Tok> t, int select) {
		List<int[]> items = items(t, select);
		for (int i = items.size() - 1; i >= 0; i--) {
			int a = items.get(i)[0], b = items.get(i)[1];
			if (b - a > 2 && t.get(a).name() && t.get(a + 1).op("=")) {
				Tok alias = t.get(a);
				t.subList(a, a + 2).clear();
				t.add(b - 2, new Tok('w', "AS"));
				t.add(b - 1, alias);
			} else if (b - a >= 2 && t.get(b - 1).k == 's') {
				Tok prev = t.get(b - 2);
				boolean operand = prev.k == 'w' || prev.k == 'q' || prev.k == 'n' || prev.op(")");
				if (operand && !prev.is("ELSE") && !prev.is("THEN")) {
					t.set(b - 1, new Tok('q', t.get(b - 1).s));
					if (!prev.is("AS")) {
						t.add(b - 1, new Tok('w', "AS"));
					}
				}
			}
		}
	}

	/** The items of the select list that starts at t[select], as [from, to) pairs. */
	private static List<int[]> items(List<Tok> t, int select) {
		int i = select + 1;
		while (i < t.size() && (t.get(i).is("DISTINCT") || t.get(i).is("ALL"))) {
			i++;
		}
		if (i < t.size() && t.get(i).is("TOP")) {
			i = t.get(i + 1).op("(") ? close(t, i + 1) + 1 : i + 2;
		}
		List<int[]> out = new ArrayList<>();
		int from = i, depth = 0;
		for (; i <= t.size(); i++) {
			Tok x = i < t.size() ? t.get(i) : null;
			boolean end = x == null || (depth == 0 && (x.op(")") || x.op(";")
					|| (x.k == 'w' && LIST_END.contains(x.s.toUpperCase()))));
			if (end || (depth == 0 && x.op(","))) {
				out.add(new int[] {from, i});
				from = i + 1;
				if (end) {
					break;
				}
			} else if (x.op("(")) {
				depth++;
			} else if (x.op(")")) {
				depth--;
			}
		}
		return out;
	}

	/** The old outer join a.x *= b.y: b moves out of the FROM list into LEFT JOIN b ON a.x = b.y. */
	private static void outerJoin(List<Tok> t) {
		int star;
		while ((star = topLevel(t, 0, "*=")) > 0) {
			int from = topLevel(t, 0, "FROM"), where = topLevel(t, 0, "WHERE");
			int l = star - 1, r = star + 1;
			while (l > 1 && t.get(l - 1).op(".")) {
				l -= 2;
			}
			int rEnd = r + 1;
			while (rEnd + 1 < t.size() && t.get(rEnd).op(".")) {
				rEnd += 2;
			}
			if (from < 0 || where < 0 || star < where) {
				throw near(t.get(star));
			}
			String alias = t.get(r).s;
			List<Tok> on = new ArrayList<>(t.subList(l, star));
			on.add(new Tok('o', "="));
			on.addAll(t.subList(r, rEnd));
			// drop the condition and the AND that joins it
			int cutFrom = l, cutTo = rEnd;
			if (t.get(l - 1).is("AND")) {
				cutFrom = l - 1;
			} else if (rEnd < t.size() && t.get(rEnd).is("AND")) {
				cutTo = rEnd + 1;
			}
			t.subList(cutFrom, cutTo).clear();
			List<int[]> tables = args(t, from, where);
			List<Tok> joined = new ArrayList<>();
			List<Tok> outer = null;
			for (int[] tb : tables) {
				List<Tok> item = t.subList(tb[0], tb[1]);
				if (outer == null && item.get(item.size() - 1).s.equalsIgnoreCase(alias)) {
					outer = new ArrayList<>(item);
				} else {
					if (!joined.isEmpty()) {
						joined.addAll(tokenize("CROSS JOIN"));
					}
					joined.addAll(item);
				}
			}
			if (outer == null) {
				throw new ServerError(4104, "The multi-part identifier \"" + alias + "\" could not be bound.");
			}
			joined.addAll(tokenize("LEFT JOIN"));
			joined.addAll(outer);
			joined.add(new Tok('w', "ON"));
			joined.addAll(on);
			t.subList(from + 1, where).clear();
			t.addAll(from + 1, joined);
		}
	}

	/**
	 * A string literal next to a column whose type is known takes that type's meaning, as SQL
	 * Server converts it: '' is 1900-01-01 for datetime and 0 for numbers and bit, '12.5' is a
	 * number, and '0'/'1'/'True'/'False' are bit values. Places: comparisons and SET col = '', ISNULL(col, ''), and the
	 * values of INSERT (cols) VALUES/SELECT.
	 */
	private static void typedLiterals(List<Tok> t) {
		for (int i = 0; i < t.size(); i++) {
			if (t.get(i).k != 's') {
				continue;
			}
			// COLUMN_TYPES is keyed by bare column name, and a name whose type differs between
			// tables has no entry, so a literal beside it stays text, where SQL Server converts by
			// the column's real type.
			Character ty = null;
			if (i > 0 && comparison(t.get(i - 1))) {
				ty = typeBefore(t, i - 2);
			} else if (i + 1 < t.size() && comparison(t.get(i + 1))) {
				ty = typeAt(t, i + 2);
			} else if (i > 1 && t.get(i - 1).op(",") && i + 1 < t.size() && t.get(i + 1).op(")")) {
				int open = open(t, i + 1);
				if (open > 0 && (t.get(open - 1).is("ISNULL") || t.get(open - 1).is("COALESCE"))) {
					ty = typeAt(t, open + 1);
				}
			}
			t.set(i, typed(t.get(i), ty));
		}
		if (t.get(0).is("INSERT")) {
			int cols = 1;
			while (cols < t.size() && !t.get(cols).op("(")) {
				if (t.get(cols).is("SELECT") || t.get(cols).is("VALUES")) {
					return;
				}
				cols++;
			}
			if (cols >= t.size() || t.get(cols + 1).is("SELECT")) {
				return;
			}
			int colsEnd = close(t, cols);
			List<int[]> names = args(t, cols, colsEnd);
			List<int[]> values;
			if (colsEnd + 2 < t.size() && t.get(colsEnd + 1).is("VALUES")) {
				values = args(t, colsEnd + 2, close(t, colsEnd + 2));
			} else if (colsEnd + 1 < t.size() && t.get(colsEnd + 1).is("SELECT")) {
				values = items(t, colsEnd + 1);
			} else {
				return;
			}
			for (int i = 0; i < names.size() && i < values.size(); i++) {
				int[] v = values.get(i);
				if (v[1] - v[0] == 1 && t.get(v[0]).k == 's') {
					t.set(v[0], typed(t.get(v[0]), COLUMN_TYPES.get(t.get(names.get(i)[1] - 1).s.toLowerCase())));
				}
			}
		}
	}

	private static Tok typed(Tok s, Character ty) {
		if (ty == null) {
			return s;
		}
		String v = s.s.trim();
		if (ty == 'D' && v.isEmpty()) {
			return new Tok('r', ZERO_DATE);
		}
		// '' gives 0 for every number column here, decimal and numeric included, while SQL Server
		// raises a conversion error for decimal and numeric.
		if (ty == 'N' && (v.isEmpty() || v.matches("-?\\d+(\\.\\d+)?"))) {
			return new Tok('n', v.isEmpty() ? "0" : v);
		}
		if (ty == 'B' && (v.isEmpty() || v.equals("0") || v.equalsIgnoreCase("false"))) {
			return new Tok('r', "FALSE");
		}
		if (ty == 'B' && (v.equals("1") || v.equalsIgnoreCase("true"))) {
			return new Tok('r', "TRUE");
		}
		return s;
	}

	private static boolean comparison(Tok o) {
		return o.k == 'o' && List.of("=", "<>", "!=", "<", ">", "<=", ">=").contains(o.s);
	}

	/** The type of the operand that ends at t[end]. */
	private static Character typeBefore(List<Tok> t, int end) {
		if (end < 0) {
			return null;
		}
		Tok x = t.get(end);
		if (x.op(")")) {
			int open = open(t, end);
			return open > 0 ? typeAt(t, open - 1) : null;
		}
		return x.name() ? COLUMN_TYPES.get(x.s.toLowerCase()) : x.k == 'r' && x.s.startsWith("TIMESTAMP") ? 'D' : null;
	}

	/** The type of the operand that starts at t[at]: a column, ISNULL/COALESCE of one, or a CAST. */
	private static Character typeAt(List<Tok> t, int at) {
		if (at >= t.size()) {
			return null;
		}
		Tok x = t.get(at);
		boolean call = at + 1 < t.size() && t.get(at + 1).op("(");
		if (call && (x.is("ISNULL") || x.is("COALESCE"))) {
			return typeAt(t, at + 2);
		}
		if (call && x.is("CAST")) {
			int as = at + 2;
			for (int depth = 0; as < t.size() && !(depth == 0 && t.get(as).is("AS")); as++) {
				depth += t.get(as).op("(") ? 1 : t.get(as).op(")") ? -1 : 0;
			}
			String ty = as + 1 < t.size() ? t.get(as + 1).s.toLowerCase() : "";
			if (ty.contains("date") || ty.contains("timestamp")) {
				return 'D';
			}
			return ty.equals("bit") ? (Character) 'B' : null;
		}
		if (x.k == 'r' && x.s.startsWith("TIMESTAMP")) {
			return 'D';
		}
		if (!x.name() || call) {
			return null;
		}
		while (at + 2 < t.size() && t.get(at + 1).op(".") && t.get(at + 2).name()) {
			at += 2;
		}
		return COLUMN_TYPES.get(t.get(at).s.toLowerCase());
	}

	/** Index of the first token w (word or operator) at paren depth 0 from t[from], or -1. */
	private static int topLevel(List<Tok> t, int from, String w) {
		int depth = 0;
		for (int i = from; i < t.size(); i++) {
			Tok x = t.get(i);
			if (x.op("(")) {
				depth++;
			} else if (x.op(")")) {
				depth--;
			} else if (depth == 0 && (x.is(w) || x.op(w))) {
				return i;
			}
		}
		return -1;
	}

	private static int close(List<Tok> t, int open) {
		int depth = 0;
		for (int i = open; i < t.size(); i++) {
			depth += t.get(i).op("(") ? 1 : t.get(i).op(")") ? -1 : 0;
			if (depth == 0) {
				return i;
			}
		}
		throw new ServerError(102, "Incorrect syntax near '" + t.get(t.size() - 1).s + "'.");
	}

	private static int open(List<Tok> t, int close) {
		int depth = 0;
		for (int i = close; i >= 0; i--) {
			depth += t.get(i).op(")") ? 1 : t.get(i).op("(") ? -1 : 0;
			if (depth == 0) {
				return i;
			}
		}
		return -1;
	}

	/** The comma-separated parts between t[open] and t[close] (exclusive), as [from, to) pairs. */
	private static List<int[]> args(List<Tok> t, int open, int close) {
		List<int[]> out = new ArrayList<>();
		int from = open + 1, depth = 0;
		for (int i = open + 1; i <= close; i++) {
			if (i == close || (depth == 0 && t.get(i).op(","))) {
				out.add(new int[] {from, i});
				from = i + 1;
			} else {
				depth += t.get(i).op("(") ? 1 : t.get(i).op(")") ? -1 : 0;
			}
		}
		return out;
	}
}
