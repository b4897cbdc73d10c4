package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps tb_ambil_data_barang in its own file, database_osf5.db. open() must run before any other
 * method, and close() before open() throws NullPointerException.
 */
public class database_tabel_5_ambil_data_barang
{
	// Database fields
	public static final String KEY_ROWID = "_id";
	/**
	 * Stored names are the string values. KEY_KETERANGAN fills column tgl, KEY_VARIANT fills sales
	 * and KEY_SATUAN_BRG fills keterangan.
	 */
	public static final String KEY_KODE= "kode_nota";
	public static final String KEY_KETERANGAN = "tgl";
	public static final String KEY_VARIANT ="sales";
	public static final String KEY_BERAT = "tgl_berangkat";
	public static final String KEY_GRP_BRG = "gudang";
	public static final String KEY_IS_KANVAS = "tgl_kembali";
	public static final String KEY_SATUAN_BRG = "keterangan";


	private static final String TAG = "DatabaseUtil";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_NAME = "database_osf5.db";
	private static final String DATABASE_TABLE = "tb_ambil_data_barang";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Untyped columns keep values as bound, and all setters bind strings. AUTOINCREMENT stops
	 * reuse of deleted _id values.
	 */
	private static final String CREATE_PENGISI_TABLE =
			"create table " + DATABASE_TABLE + " ("+ KEY_ROWID + " integer primary key autoincrement, "
			+ KEY_KODE + " , "
			+ KEY_KETERANGAN + " , "
			+ KEY_VARIANT + " , "
			+ KEY_BERAT	+ " , "
			+ KEY_GRP_BRG + " , "
			+ KEY_IS_KANVAS + " , "
			+ KEY_SATUAN_BRG +");";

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
	public database_tabel_5_ambil_data_barang(Context ctx) {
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
	public database_tabel_5_ambil_data_barang open() throws SQLException {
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
							  String keterangan,
							  String sales,
							  String tgl_berangkat,
							  String gudang,
							  String tgl_kembali,
							  String keterangan2) {
		// Arguments follow the column order of the create statement. The argument keterangan lands
		// in column tgl, and keterangan2 lands in column keterangan.
		ContentValues initialValues =  new ContentValues();
		initialValues.put(KEY_KODE, kode);
		initialValues.put(KEY_KETERANGAN, keterangan);
		initialValues.put(KEY_VARIANT, sales);
		initialValues.put(KEY_BERAT, tgl_berangkat);
		initialValues.put(KEY_GRP_BRG, gudang);
		initialValues.put(KEY_IS_KANVAS, tgl_kembali);
		initialValues.put(KEY_SATUAN_BRG, keterangan2);




		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {
		// The delete runs only when the cursor is first moved, so moveToFirst() is required. The
		// autoincrement counter survives.
		Cursor cursor = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		cursor.moveToFirst();
		cursor.close();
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

		// Eight columns, so cursor indexes run 0 to 7: 0 is _id, 1 kode_nota, 7 keterangan.
		// getPengisi uses the same order.
		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID,
				KEY_KODE,
				KEY_KETERANGAN,
				KEY_VARIANT,
				KEY_BERAT,
				KEY_GRP_BRG,
				KEY_IS_KANVAS,
				KEY_SATUAN_BRG}, null, null, null, null, null);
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
						KEY_KODE,
						KEY_KETERANGAN,
						KEY_VARIANT,
						KEY_BERAT,
						KEY_GRP_BRG,
						KEY_IS_KANVAS,
						KEY_SATUAN_BRG
				}, KEY_ROWID + "=" + rowId, null, null, null, null, null);

		// An empty cursor means no row has this _id; moveToFirst() then returns false.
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
								 String kode,                    String keterangan,               String sales,
								 String tgl_berangkat,           String gudang,                   String tgl_kembali,
								 String keterangan2) {
		// All seven columns are replaced; a null argument writes NULL, so pass current values to
		// keep them.
		ContentValues args = new ContentValues();
		args.put(KEY_KODE, kode);
		args.put(KEY_KETERANGAN, keterangan);
		args.put(KEY_VARIANT, sales);
		args.put(KEY_BERAT, tgl_berangkat);
		args.put(KEY_GRP_BRG, gudang);
		args.put(KEY_IS_KANVAS, tgl_kembali);
		args.put(KEY_SATUAN_BRG, keterangan2);


		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
