/*
 * Keeps rows of nama, question, tipe, nomor and sizes in one table of its own SQLite file, with
 * insert, read, update and delete by _id. A caller constructs it with a Context, calls open() to
 * set the handle mDb, uses the other methods, then calls close(). Every method but the constructor
 * and open() needs open() to have run first.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_21_ambil_kolom {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAMA = "nama";
	public static final String KEY_QUESTION = "question";
	public static final String KEY_TIPE = "tipe";
	public static final String KEY_NOMOR = "nomor";
	public static final String KEY_SIZES = "sizes";

	private static final String TAG = "DatabaseUtil";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "database_osf21.db";
	private static final String DATABASE_TABLE = "tb_ambil_kolom";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Non-id columns have no declared type, so SQLite stores values as passed; every put passes a
	 * String, so the values are text and "10" sorts before "9".
	 */
	private static final String CREATE_PENGISI_TABLE = "create table "
			+ DATABASE_TABLE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, " + KEY_NAMA + " , "
			+ KEY_QUESTION + " , " + KEY_TIPE + " , " + KEY_NOMOR + " , "
			+ KEY_SIZES + ");";

	private final Context mCtx;

	/**
	 * onCreate runs only when the file does not yet exist, so editing CREATE_PENGISI_TABLE does
	 * not change a table already on a device.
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

	public database_tabel_21_ambil_kolom(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * getWritableDatabase creates the file and table on first use and throws if the file cannot be
	 * opened; returning this lets construction and open() be chained.
	 */
	public database_tabel_21_ambil_kolom open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the new _id, or -1 if the insert fails; a null argument is stored as SQL NULL.
	 */
	public long createPengisi(String nama, String question, String tipe,
			String nomor, String sizes) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAMA, nama);
		initialValues.put(KEY_QUESTION, question);
		initialValues.put(KEY_TIPE, tipe);
		initialValues.put(KEY_NOMOR, nomor);
		initialValues.put(KEY_SIZES, sizes);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {

		// the delete statement only runs once the cursor is moved
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		c.close();
	}

	public boolean deletePengisi(long rowId) {
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllPengisi() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_NAMA,
				KEY_QUESTION, KEY_TIPE, KEY_NOMOR, KEY_SIZES }, null, null,
				null, null, null);
	}

	/**
	 * The cursor is already moved to its first row; for an unknown id it is empty, so callers must
	 * check getCount() before reading columns.
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_NAMA, KEY_QUESTION, KEY_TIPE, KEY_NOMOR,
				KEY_SIZES }, KEY_ROWID + "=" + rowId, null, null, null, null,
				null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Overwrites all five columns of the row, nulls included; true only if a row with that _id
	 * existed.
	 */
	public boolean updatePengisi(int rowId, String nama, String question,
			String tipe, String nomor, String sizes) {
		ContentValues args = new ContentValues();
		args.put(KEY_NAMA, nama);
		args.put(KEY_QUESTION, question);
		args.put(KEY_TIPE, tipe);
		args.put(KEY_NOMOR, nomor);
		args.put(KEY_SIZES, sizes);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
