/*
 * Keeps rows of question, kolom and keterangan in one table of its own SQLite file and offers
 * insert, read, update and delete by _id. After construction with a Context, open() must run
 * before any other method because it sets mDbHelper and mDb; close() ends the session.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_22_ambil_choice {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_QUESTION = "question";
	public static final String KEY_KOLOM = "kolom";
	public static final String KEY_KETERANGAN = "keterangan";

	private static final String TAG = "DatabaseUtil";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "database_osf22.db";
	private static final String DATABASE_TABLE = "tb_ambil_choice";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Untyped columns keep whatever is put; all three values arrive as Strings, so they are stored
	 * as text.
	 */
	private static final String CREATE_PENGISI_TABLE = "create table "
			+ DATABASE_TABLE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, " + KEY_QUESTION + " , "
			+ KEY_KOLOM + " , " + KEY_KETERANGAN + ");";

	private final Context mCtx;

	/**
	 * onCreate runs only on first creation of the file, so a changed CREATE_PENGISI_TABLE does not
	 * reach an existing database.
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

	public database_tabel_22_ambil_choice(Context ctx) {
		this.mCtx = ctx;
	}

	public database_tabel_22_ambil_choice open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the new _id, or -1 if the insert fails.
	 */
	public long createPengisi(String question, String kolom, String keterangan) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_QUESTION, question);
		initialValues.put(KEY_KOLOM, kolom);
		initialValues.put(KEY_KETERANGAN, keterangan);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {

		// the delete statement only runs once the cursor is moved
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		// The table is empty afterwards, but AUTOINCREMENT keeps its counter: with ids 1 to 3
		// cleared, the next row gets 4.
		c.close();
	}

	/**
	 * rowId is a long, so the where clause is always a plain number; true if a row was removed.
	 */
	public boolean deletePengisi(long rowId) {
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllPengisi() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_QUESTION, KEY_KOLOM, KEY_KETERANGAN }, null, null,
				null, null, null);
	}

	/**
	 * Returns a cursor already on its first row; for an id not in the table it is empty and must
	 * be checked with getCount().
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_QUESTION, KEY_KOLOM, KEY_KETERANGAN },
				KEY_ROWID + "=" + rowId, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	public boolean updatePengisi(int rowId, String question, String kolom,
			String keterangan) {
		ContentValues args = new ContentValues();
		args.put(KEY_QUESTION, question);
		args.put(KEY_KOLOM, kolom);
		args.put(KEY_KETERANGAN, keterangan);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
