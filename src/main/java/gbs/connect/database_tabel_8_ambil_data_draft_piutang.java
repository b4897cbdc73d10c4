/*
 * Keeps a local SQLite table of 32 untyped columns plus an autoincrement _id, and wraps insert,
 * delete, read and update calls on it. A caller builds an instance with a Context, calls open() to
 * get the writable database held in mDb, uses the row methods, and ends with close(). The nested
 * helper creates the table the first time the database file is made. Every row method goes through
 * mDb, so open() must come first. Inserts and updates take one string per column, matched by
 * argument position, and reads hand back Cursors that the caller must close.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_8_ambil_data_draft_piutang {
	
		/**
		 * Android's CursorAdapter expects a column named _id, which this primary key supplies; the
		 * row methods also pick rows by it.
		 */
		public static final String KEY_ROWID = "_id";
		/**
		 * These names are used both in the create statement and as ContentValues keys; renaming
		 * one here changes the schema only for newly created database files.
		 */
		public static final String KEY_KODE_NOTA = "kode_nota";
		public static final String KEY_TGL = "tgl";
		public static final String KEY_CUST = "cust";
		public static final String KEY_MATA_UANG = "mata_uang";
		public static final String KEY_NO_AC = "no_ac";
		public static final String KEY_TOTAL = "total";
		public static final String KEY_KETERANGAN = "keterangan";
		public static final String KEY_DEPOSIT = "deposit";
		public static final String KEY_LAIN2 = "lain2";
		public static final String KEY_KURS = "kurs";
		public static final String KEY_BANK = "bank";
		public static final String KEY_NO_PERJALANAN = "no_perjalanan";
		public static final String KEY_NO_CEK_BG = "no_cek_bg";
		public static final String KEY_TGL_JATUH_TEMPO = "tgl_jatuh_tempo";
		public static final String KEY_BG_STATUS = "bg_status";
		public static final String KEY_TGL_CAIR = "tgl_cair";
		public static final String KEY_SETOR_KE_BANK = "setor_ke_bank";
		public static final String KEY_NO_KLAIM = "no_klaim";
		public static final String KEY_NO_BUKTI_BANK = "no_bukti_bank";
		public static final String KEY_OPERATOR = "operator";
		public static final String KEY_TGL_ENTRY = "tgl_entry";
		public static final String KEY_ALOKASI = "alokasi";
		public static final String KEY_SISA_ALOKASI = "sisa_alokasi";
		public static final String KEY_STATUS = "status";
		public static final String KEY_NO_SLIP_BANK = "no_slip_bank";
		public static final String KEY_NO_BANK = "no_bank";
		public static final String KEY_TGL_SETOR = "tgl_setor";
		public static final String KEY_IS_COLLECTOR = "is_collector";
		public static final String KEY_STATUS_CETAK = "status_cetak";
		public static final String KEY_NO_COLLECTOR = "no_collector";
		public static final String KEY_POTONGAN = "potongan";
		public static final String KEY_APPROVE_CUST = "approve_cust";
		
	/**
	 * Log tag for the create and upgrade messages.
	 */
	private final static String TAG = "DatabaseUtil";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes existing files go through onUpgrade rather than
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_TABLE = "tb_ambil_data_draft_piutang";
	private static final String DATABASE_NAME = "database_osf8.db";
	
	/**
	 * Columns after _id carry no declared type, so SQLite keeps each value with the type it
	 * arrives in; every value here is put as a String, so all are stored as text.
	 */
	private static final String CREATE_PENGISI_TABLE =
			"create table " + DATABASE_TABLE + " (" + KEY_ROWID + " integer primary key autoincrement, "
					+ KEY_KODE_NOTA + " , " + KEY_TGL + " , " + KEY_CUST + " , " + KEY_MATA_UANG + " , " + KEY_NO_AC + " , " + KEY_TOTAL + " , " + KEY_KETERANGAN + " , " + KEY_DEPOSIT + " , " + KEY_LAIN2 + " , " + KEY_KURS + " , " + KEY_BANK + " , " + KEY_NO_PERJALANAN + " , " + KEY_NO_CEK_BG + " , " + KEY_TGL_JATUH_TEMPO + " , " + KEY_BG_STATUS + " , " + KEY_TGL_CAIR + " , " + KEY_SETOR_KE_BANK + " , " + KEY_NO_KLAIM + " , " + KEY_NO_BUKTI_BANK + " , " + KEY_OPERATOR + " , " + KEY_TGL_ENTRY + " , " + KEY_ALOKASI + " , " + KEY_SISA_ALOKASI + " , " + KEY_STATUS + " , " + KEY_NO_SLIP_BANK + " , " + KEY_NO_BANK + " , " + KEY_TGL_SETOR + " , " + KEY_IS_COLLECTOR + " , " + KEY_STATUS_CETAK + " , " + KEY_NO_COLLECTOR + " , " + KEY_POTONGAN + " , " + KEY_APPROVE_CUST + ");";

		
	private final Context mCtx;

	/**
	 * Opens the database file named above. onCreate runs only when that file has no schema yet, so
	 * later edits to the create statement do not reach a file that already exists.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			Log.i(TAG, "Creating DataBase: " + CREATE_PENGISI_TABLE);
			db.execSQL(CREATE_PENGISI_TABLE);
			
		}

		/**
		 * Only logs; the table and its rows stay as they are when the version number changes.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);
		}
	}

	/**
	 * Both stay null until open() runs; close() and every row method dereference them.
	 */
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	
	public database_tabel_8_ambil_data_draft_piutang(Context ctx) {
		this.mCtx = ctx;
	}
	

	/**
	 * getWritableDatabase creates or opens the file and can throw if that fails; returning this
	 * lets a caller chain the constructor with open().
	 */
	public database_tabel_8_ambil_data_draft_piutang open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closing the helper also closes mDb. Calling this before open() throws a NullPointerException
	 * because mDbHelper is still null.
	 */
	public void close() {
		mDbHelper.close();
	}

	
	/**
	 * Arguments are stored by position, not by name. The first goes to kode_nota and the second to
	 * tgl, and the 18th, named cust, lands in no_klaim, so callers must pass values in the order
	 * of the KEY_ constants. Returns the new _id, or -1 when the insert fails.
	 */
	public long createPengisi(String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin, String nomor_kartu, String owner, String tgl_lahir_owner, String grp_brg, String sof_online, String cust, String gagal_kunjung, String check_in, String check_out, String kilometer, String is_survey, String is_sisipan, String offline, String sales, String sales_area, String lama_kredit, String no_kartu, String kode_gudang, String keterangan_gudang, String cabang) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE_NOTA, ip);
		initialValues.put(KEY_TGL, port);
		initialValues.put(KEY_CUST, usr);
		initialValues.put(KEY_MATA_UANG, pass);
		initialValues.put(KEY_NO_AC, ins);
		initialValues.put(KEY_TOTAL, nama_db);
		initialValues.put(KEY_KETERANGAN, segment);
		initialValues.put(KEY_DEPOSIT, bill_to);
		initialValues.put(KEY_LAIN2, sell_to);
		initialValues.put(KEY_KURS, day_to_submit);
		initialValues.put(KEY_BANK, day_to_collect);
		initialValues.put(KEY_NO_PERJALANAN, nomor_pin);
		initialValues.put(KEY_NO_CEK_BG, nomor_kartu);
		initialValues.put(KEY_TGL_JATUH_TEMPO, owner);
		initialValues.put(KEY_BG_STATUS, tgl_lahir_owner);
		initialValues.put(KEY_TGL_CAIR, grp_brg);
		initialValues.put(KEY_SETOR_KE_BANK, sof_online);
		initialValues.put(KEY_NO_KLAIM, cust);
		initialValues.put(KEY_NO_BUKTI_BANK, gagal_kunjung);
		initialValues.put(KEY_OPERATOR, check_in);
		initialValues.put(KEY_TGL_ENTRY, check_out);
		initialValues.put(KEY_ALOKASI, kilometer);
		initialValues.put(KEY_SISA_ALOKASI, is_survey);
		initialValues.put(KEY_STATUS, is_sisipan);
		initialValues.put(KEY_NO_SLIP_BANK, offline);
		initialValues.put(KEY_NO_BANK, sales);
		initialValues.put(KEY_TGL_SETOR, sales_area);
		initialValues.put(KEY_IS_COLLECTOR, lama_kredit);
		initialValues.put(KEY_STATUS_CETAK, no_kartu);
		initialValues.put(KEY_NO_COLLECTOR, kode_gudang);
		initialValues.put(KEY_POTONGAN, keterangan_gudang);
		initialValues.put(KEY_APPROVE_CUST, cabang);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	
	public void deleteAllPengisi() {
		// rawQuery only prepares the statement; moving the cursor is what runs the delete, and the
		// cursor is then closed. All rows go, and AUTOINCREMENT keeps later _id values rising past
		// the deleted ones.
		Cursor mCursor = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		mCursor.moveToFirst();
		mCursor.close();
	}

	
	/**
	 * rowId is concatenated into the where clause; returns false when no row has that _id.
	 */
	public boolean deletePengisi(long rowId) {

		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	
	/**
	 * Returns every row with no filter, grouping or order, so row order is whatever SQLite yields;
	 * column indexes follow the KEY_ order with _id at index 0.
	 */
	public Cursor getAllPengisi() {

		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_KODE_NOTA, KEY_TGL, KEY_CUST, KEY_MATA_UANG, KEY_NO_AC, KEY_TOTAL, KEY_KETERANGAN, KEY_DEPOSIT, KEY_LAIN2, KEY_KURS, KEY_BANK, KEY_NO_PERJALANAN, KEY_NO_CEK_BG, KEY_TGL_JATUH_TEMPO, KEY_BG_STATUS, KEY_TGL_CAIR, KEY_SETOR_KE_BANK, KEY_NO_KLAIM, KEY_NO_BUKTI_BANK, KEY_OPERATOR, KEY_TGL_ENTRY, KEY_ALOKASI, KEY_SISA_ALOKASI, KEY_STATUS, KEY_NO_SLIP_BANK, KEY_NO_BANK, KEY_TGL_SETOR, KEY_IS_COLLECTOR, KEY_STATUS_CETAK, KEY_NO_COLLECTOR, KEY_POTONGAN, KEY_APPROVE_CUST }, null, null, null, null, null);
	}

	
	/**
	 * distinct is set, but _id is unique, so at most one row matches.
	 */
	public Cursor getPengisi(long id) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE,
				new String[] { KEY_ROWID, KEY_KODE_NOTA, KEY_TGL, KEY_CUST, KEY_MATA_UANG, KEY_NO_AC, KEY_TOTAL, KEY_KETERANGAN, KEY_DEPOSIT, KEY_LAIN2, KEY_KURS, KEY_BANK, KEY_NO_PERJALANAN, KEY_NO_CEK_BG, KEY_TGL_JATUH_TEMPO, KEY_BG_STATUS, KEY_TGL_CAIR, KEY_SETOR_KE_BANK, KEY_NO_KLAIM, KEY_NO_BUKTI_BANK, KEY_OPERATOR, KEY_TGL_ENTRY, KEY_ALOKASI, KEY_SISA_ALOKASI, KEY_STATUS, KEY_NO_SLIP_BANK, KEY_NO_BANK, KEY_TGL_SETOR, KEY_IS_COLLECTOR, KEY_STATUS_CETAK, KEY_NO_COLLECTOR, KEY_POTONGAN, KEY_APPROVE_CUST }, KEY_ROWID + "="
						+ id, null, null, null, null, null);
		// Positions the cursor on the row. For an unknown id the cursor is empty, moveToFirst
		// returns false, and the empty cursor is still returned, so callers should check it before
		// reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	
	/**
	 * Rewrites all 32 columns of the row whose _id equals id, using the same positional mapping as
	 * createPengisi, so a null argument sets that column to NULL.
	 */
	public boolean updatePengisi(int id, String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin, String nomor_kartu, String owner, String tgl_lahir_owner, String grp_brg, String sof_online, String cust, String gagal_kunjung, String check_in, String check_out, String kilometer, String is_survey, String is_sisipan, String offline, String sales, String sales_area, String lama_kredit, String no_kartu, String kode_gudang, String keterangan_gudang, String cabang) {
		ContentValues args = new ContentValues();
		args.put(KEY_KODE_NOTA, ip);
		args.put(KEY_TGL, port);
		args.put(KEY_CUST, usr);
		args.put(KEY_MATA_UANG, pass);
		args.put(KEY_NO_AC, ins);
		args.put(KEY_TOTAL, nama_db);
		args.put(KEY_KETERANGAN, segment);
		args.put(KEY_DEPOSIT, bill_to);
		args.put(KEY_LAIN2, sell_to);
		args.put(KEY_KURS, day_to_submit);
		args.put(KEY_BANK, day_to_collect);
		args.put(KEY_NO_PERJALANAN, nomor_pin);
		args.put(KEY_NO_CEK_BG, nomor_kartu);
		args.put(KEY_TGL_JATUH_TEMPO, owner);
		args.put(KEY_BG_STATUS, tgl_lahir_owner);
		args.put(KEY_TGL_CAIR, grp_brg);
		args.put(KEY_SETOR_KE_BANK, sof_online);
		args.put(KEY_NO_KLAIM, cust);
		args.put(KEY_NO_BUKTI_BANK, gagal_kunjung);
		args.put(KEY_OPERATOR, check_in);
		args.put(KEY_TGL_ENTRY, check_out);
		args.put(KEY_ALOKASI, kilometer);
		args.put(KEY_SISA_ALOKASI, is_survey);
		args.put(KEY_STATUS, is_sisipan);
		args.put(KEY_NO_SLIP_BANK, offline);
		args.put(KEY_NO_BANK, sales);
		args.put(KEY_TGL_SETOR, sales_area);
		args.put(KEY_IS_COLLECTOR, lama_kredit);
		args.put(KEY_STATUS_CETAK, no_kartu);
		args.put(KEY_NO_COLLECTOR, kode_gudang);
		args.put(KEY_POTONGAN, keterangan_gudang);
		args.put(KEY_APPROVE_CUST, cabang);
		// Returns false when no row has that id. id is an int here while the other row methods
		// take a long, so _id values above Integer.MAX_VALUE cannot be reached through this
		// method.
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + id, null) > 0;
	}
}
