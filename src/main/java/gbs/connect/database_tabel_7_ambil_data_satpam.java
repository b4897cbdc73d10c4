package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps tb_ambil_data_satpam in database_osf7.db. Call open() before any other method and close()
 * only after it.
 */
public class database_tabel_7_ambil_data_satpam
{
	// Database fields
	public static final String KEY_ROWID = "_id";
	public static final String KEY_KODE = "kode";
	public static final String KEY_NAMA = "nama";
	public static final String KEY_NOMOR_KARTU = "nomor_kartu";



	private static final String TAG = "DatabaseUtil";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_NAME = "database_osf7.db";
	private static final String DATABASE_TABLE = "tb_ambil_data_satpam";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Untyped columns keep the strings as bound. AUTOINCREMENT keeps deleted _id values from
	 * coming back.
	 */
	private static final String CREATE_PENGISI_TABLE =
			"create table " + DATABASE_TABLE + " ("+ KEY_ROWID + " integer primary key autoincrement, "
			+ KEY_KODE + " , "
			+ KEY_NAMA + " , "
			+ KEY_NOMOR_KARTU +");";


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
	public database_tabel_7_ambil_data_satpam(Context ctx) {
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
	public database_tabel_7_ambil_data_satpam open() throws SQLException {
		// The first call creates the file and table; SQLException if not writable.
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
	public long createPengisi(String kode,
							  String nama,
							  String nomor_kartu) {
		ContentValues initialValues =  new ContentValues();
		initialValues.put(KEY_KODE, kode);
		initialValues.put(KEY_NAMA, nama);
		initialValues.put(KEY_NOMOR_KARTU, nomor_kartu);



		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {
		// The delete happens when the cursor is first moved, so moveToFirst() cannot be dropped.
		// The autoincrement counter is kept.
		Cursor cursor = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		try {
			cursor.moveToFirst();
		} finally {
			cursor.close();
		}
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

		// Cursor indexes: 0 _id, 1 kode, 2 nama, 3 nomor_kartu; getPengisi uses the same order.
		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_KODE,
				KEY_NAMA, KEY_NOMOR_KARTU}, null, null, null, null, null);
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

				mDb.query(true, DATABASE_TABLE, new String[]
						{
								KEY_ROWID, KEY_KODE, KEY_NAMA, KEY_NOMOR_KARTU
						}, KEY_ROWID + "=" + rowId, null, null, null, null, null);

		// When no row matches, the cursor is empty and moveToFirst() returns false.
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
								 String kode,
								 String nama,
								 String nomor_kartu) {
		// All three columns are replaced; a null argument stores NULL.
		ContentValues args = new ContentValues();
		args.put(KEY_KODE, kode);
		args.put(KEY_NAMA, nama);
		args.put(KEY_NOMOR_KARTU, nomor_kartu);




		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
