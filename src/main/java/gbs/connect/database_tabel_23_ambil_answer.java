/*
 * Stores answer rows of ten text fields, from kode_hota through no_perjalanan, in one table of its
 * own SQLite file, and offers insert, read, update and delete by _id. A caller constructs it with
 * a Context and calls open(), which sets mDbHelper and mDb, before any other method, and calls
 * close() when done. The nested helper creates the table the first time the file is opened.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_23_ambil_answer {
	public static final String KEY_ROWID = "_id";
	/**
	 * The stored column is named kode_hota, the same as the createPengisi and updatePengisi
	 * parameter; hand-written SQL must use that literal or this constant.
	 */
	public static final String KEY_KODE_NOTA = "kode_hota";
	public static final String KEY_QUESTION = "question";
	public static final String KEY_KOLOM = "kolom";
	public static final String KEY_NOMOR = "nomor";
	public static final String KEY_CUST = "cust";
	public static final String KEY_JWB_STR = "jwb_str";
	public static final String KEY_JWB_BIT = "jwb_bit";
	public static final String KEY_JWB_DATE = "jwb_date";
	public static final String KEY_JWB_NUM = "jwb_num";
	public static final String KEY_NO_PERJALANAN = "no_perjalanan";

	private static final String TAG = "DatabaseUtil";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "database_osf23.db";
	private static final String DATABASE_TABLE = "tb_ambil_answer";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Columns besides _id carry no type, so values stay as passed; jwb_bit, jwb_date and jwb_num
	 * all arrive as Strings and are stored as text, so in SQL "9" is greater than "10".
	 */
	private static final String CREATE_PENGISI_TABLE = "create table "
			+ DATABASE_TABLE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, " + KEY_KODE_NOTA + " , "
			+ KEY_QUESTION + " , " + KEY_KOLOM + " , " + KEY_NOMOR + " , "
			+ KEY_CUST + " , " + KEY_JWB_STR + " , " + KEY_JWB_BIT + " , "
			+ KEY_JWB_DATE + " , " + KEY_JWB_NUM + " , " + KEY_NO_PERJALANAN
			+ ");";

	private final Context mCtx;

	/**
	 * onCreate runs only when the file is new; existing devices keep whatever table they were
	 * created with.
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

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);

		}
	}

	public database_tabel_23_ambil_answer(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Throws if the file cannot be opened for writing; returns this for chaining after the
	 * constructor.
	 */
	public database_tabel_23_ambil_answer open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Arguments map one-to-one to columns in the same order; returns the new _id, or -1 when the
	 * insert fails.
	 */
	public long createPengisi(String kode_hota, String question, String kolom,
			String nomor, String cust, String jwb_str, String jwb_bit,
			String jwb_date, String jwb_num, String no_perjalanan) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE_NOTA, kode_hota);
		initialValues.put(KEY_QUESTION, question);
		initialValues.put(KEY_KOLOM, kolom);
		initialValues.put(KEY_NOMOR, nomor);
		initialValues.put(KEY_CUST, cust);
		initialValues.put(KEY_JWB_STR, jwb_str);
		initialValues.put(KEY_JWB_BIT, jwb_bit);
		initialValues.put(KEY_JWB_DATE, jwb_date);
		initialValues.put(KEY_JWB_NUM, jwb_num);
		initialValues.put(KEY_NO_PERJALANAN, no_perjalanan);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {

		// the delete statement only runs once the cursor is moved
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		// After clearing, AUTOINCREMENT keeps counting from the highest id used, so ids are not
		// reused.
		c.close();
	}

	public boolean deletePengisi(long rowId) {
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllPengisi() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_KODE_NOTA, KEY_QUESTION, KEY_KOLOM, KEY_NOMOR, KEY_CUST,
				KEY_JWB_STR, KEY_JWB_BIT, KEY_JWB_DATE, KEY_JWB_NUM,
				KEY_NO_PERJALANAN }, null, null, null, null, null);
	}

	/**
	 * The returned cursor is already on its first row, or empty when no row has rowId; check
	 * getCount() before reading.
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_KODE_NOTA, KEY_QUESTION, KEY_KOLOM, KEY_NOMOR,
				KEY_CUST, KEY_JWB_STR, KEY_JWB_BIT, KEY_JWB_DATE, KEY_JWB_NUM,
				KEY_NO_PERJALANAN }, KEY_ROWID + "=" + rowId, null, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Overwrites all ten columns, nulls included; true only when a row with that _id existed.
	 */
	public boolean updatePengisi(int rowId, String kode_hota, String question,
			String kolom, String nomor, String cust, String jwb_str,
			String jwb_bit, String jwb_date, String jwb_num,
			String no_perjalanan) {
		ContentValues args = new ContentValues();
		args.put(KEY_KODE_NOTA, kode_hota);
		args.put(KEY_QUESTION, question);
		args.put(KEY_KOLOM, kolom);
		args.put(KEY_NOMOR, nomor);
		args.put(KEY_CUST, cust);
		args.put(KEY_JWB_STR, jwb_str);
		args.put(KEY_JWB_BIT, jwb_bit);
		args.put(KEY_JWB_DATE, jwb_date);
		args.put(KEY_JWB_NUM, jwb_num);
		args.put(KEY_NO_PERJALANAN, no_perjalanan);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
