package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps tb_ambil_data_pricelist in database_osf6.db, separate from the other table files. open()
 * must come first, since mDb stays null until then.
 */
public class database_tabel_6_ambil_data_pricelist
{
	// Database fields
	public static final String KEY_ROWID = "_id";
	public static final String KEY_CABANG = "cabang";
	public static final String KEY_TGL = "tgl";
	public static final String KEY_BRG = "brg";
	public static final String KEY_RASIO = "rasio";
	public static final String KEY_KOTA = "kota";
	public static final String KEY_SEGMENT = "segment";
	public static final String KEY_HRG = "hrg";


	private static final String TAG = "DatabaseUtil";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_NAME = "database_osf6.db";
	private static final String DATABASE_TABLE = "tb_ambil_data_pricelist";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Columns carry no type and every setter binds strings, so rasio and hrg are stored as text.
	 * SQL comparisons and ORDER BY on them are textual, e.g. "9" sorts after "10".
	 */
	private static final String CREATE_PENGISI_TABLE =
			"create table " + DATABASE_TABLE + " ("+ KEY_ROWID + " integer primary key autoincrement, "
			+ KEY_CABANG + " , "
			+ KEY_TGL + " , "
			+ KEY_BRG + " , "
			+ KEY_RASIO	+ " , "
			+ KEY_KOTA + " , "
			+ KEY_SEGMENT + " , "
			+ KEY_HRG +");";

	private final Context mCtx;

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

	/**
	 * Constructor - takes the context to allow the database to be
	 * opened/created
	 *
	 * @param ctx the Context within which to work
	 */
	public database_tabel_6_ambil_data_pricelist(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 *
	 * @return this (self reference, allowing this to be chained in an
	 *         initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	@SuppressWarnings("deprecation")
	public database_tabel_6_ambil_data_pricelist open() throws SQLException {
		// The first call creates the file and runs onCreate; SQLException if it cannot be opened
		// for writing.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}


	/**
	 * Insert a new row with the values provided.
	 *
	 * @return rowId or -1 if failed
	 */
	public long createPengisi(String cabang,
							  String tgl,
							  String brg,
							  String rasio,
							  String kota,
							  String segment,
							  String hrg) {
		ContentValues initialValues =  new ContentValues();
		initialValues.put(KEY_CABANG, cabang);
		initialValues.put(KEY_TGL, tgl);
		initialValues.put(KEY_BRG, brg);
		initialValues.put(KEY_RASIO, rasio);
		initialValues.put(KEY_KOTA, kota);
		initialValues.put(KEY_SEGMENT, segment);
		initialValues.put(KEY_HRG, hrg);



		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {
		// SQLite executes the delete only once the cursor is stepped, so moveToFirst() is what
		// clears the table.
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		c.close();
	}

	/**
	 * Delete the row with the given rowId
	 *
	 * @param rowId id of row to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deletePengisi(long rowId) {

		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all rows in the table
	 *
	 * @return Cursor over all rows
	 */
	public Cursor getAllPengisi() {

		// Cursor indexes follow this list: 0 _id, 1 cabang, 6 segment, 7 hrg.
		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID,
				KEY_CABANG,
				KEY_TGL,
				KEY_BRG,
				KEY_RASIO,
				KEY_KOTA,
				KEY_SEGMENT,
				KEY_HRG}, null, null, null, null, null);
	}

	/**
	 * Return a Cursor positioned at the row that matches the given rowId
	 *
	 * @param rowId id of row to retrieve
	 * @return Cursor positioned to matching row, if found
	 * @throws SQLException if the row could not be retrieved
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor =

				mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
						KEY_CABANG,
						KEY_TGL,
						KEY_BRG,
						KEY_RASIO,
						KEY_KOTA,
						KEY_SEGMENT,
						KEY_HRG
				}, KEY_ROWID + "=" + rowId, null, null, null, null, null);

		// No match leaves the cursor empty and moveToFirst() false; check before reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Update the row specified by rowId with the values passed in
	 *
	 * @param rowId id of row to update
	 * @return true if the row was successfully updated, false otherwise
	 */
	public boolean updatePengisi(int rowId,
								 String cabang,
								 String tgl,
								 String brg,
								 String rasio,
								 String kota,
								 String segment,
								 String hrg) {
		// Overwrites every column; null arguments store NULL.
		ContentValues args = new ContentValues();
		args.put(KEY_CABANG, cabang);
		args.put(KEY_TGL, tgl);
		args.put(KEY_BRG, brg);
		args.put(KEY_RASIO, rasio);
		args.put(KEY_KOTA, kota);
		args.put(KEY_SEGMENT, segment);
		args.put(KEY_HRG, hrg);


		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
