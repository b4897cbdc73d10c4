/*
 * Holds sales rows of kode, nama, alamat, kota, telp, supervisor and group_sales in one table of
 * its own SQLite file, with insert, read, update and delete by _id. open() must be called after
 * construction and before other methods because it sets mDbHelper and mDb; close() ends use.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_24_ambil_menu_sales_data_sales {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_KODE = "kode";
	public static final String KEY_NAMA = "nama";
	public static final String KEY_ALAMAT = "alamat";
	public static final String KEY_KOTA = "kota";
	public static final String KEY_TELP = "telp";
	public static final String KEY_SUPERVISOR = "supervisor";
	public static final String KEY_GROUP_SALES = "group_sales";


	private static final String TAG = "DatabaseUtil";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "database_osf24.db";
	private static final String DATABASE_TABLE = "tb_ambil_data_sales";
	private static final int DATABASE_VERSION = 1;

	/**
	 * The seven data columns have no declared type; since every value is put as a String they are
	 * stored as text, so a kode or telp such as "007" keeps its leading zeros.
	 */
	private static final String CREATE_PENGISI_TABLE = "create table "
			+ DATABASE_TABLE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, " + KEY_KODE + " , "
			+ KEY_NAMA + " , " + KEY_ALAMAT + " , "+ KEY_KOTA + " , "+ KEY_TELP + " , "+ KEY_SUPERVISOR + " , "+ KEY_GROUP_SALES + ");";

	private final Context mCtx;

	/**
	 * onCreate runs only for a new file, so changing the create statement does not alter an
	 * existing table.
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

	public database_tabel_24_ambil_menu_sales_data_sales(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * getWritableDatabase creates the file and table on first use and throws when the file cannot
	 * be opened.
	 */
	public database_tabel_24_ambil_menu_sales_data_sales open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the new _id, or -1 if the insert fails; null arguments become SQL NULL.
	 */
	public long createPengisi(String kode, String nama, String alamat, String kota, String telp,String supervisor, String group_sales ) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE, kode);
		initialValues.put(KEY_NAMA, nama);
		initialValues.put(KEY_ALAMAT, alamat);
		initialValues.put(KEY_KOTA, kota);
		initialValues.put(KEY_TELP, telp);
		initialValues.put(KEY_SUPERVISOR, supervisor);
		initialValues.put(KEY_GROUP_SALES, group_sales);

		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {

		// the delete statement only runs once the cursor is moved
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		// Afterwards AUTOINCREMENT still holds the highest id used, so new rows continue above it.
		c.close();
	}

	/**
	 * True only when a row with that _id was removed.
	 */
	public boolean deletePengisi(long rowId) {
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllPengisi() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_KODE, KEY_NAMA, KEY_ALAMAT, KEY_KOTA, KEY_TELP, KEY_SUPERVISOR, KEY_GROUP_SALES }, null, null,
				null, null, null);
	}

	/**
	 * The cursor comes back on its first row; when no row matches it is empty, so check getCount()
	 * before reading.
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_KODE, KEY_NAMA, KEY_ALAMAT, KEY_KOTA, KEY_TELP,KEY_SUPERVISOR,KEY_GROUP_SALES }, KEY_ROWID + "=" + rowId, null, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Writes all seven columns, nulls included; false when no row has that _id.
	 */
	public boolean updatePengisi(int rowId, String kode, String nama,String alamat, String kota, String telp, String supervisor, String group_sales) {
		ContentValues args = new ContentValues();
		args.put(KEY_KODE, kode);
		args.put(KEY_NAMA, nama);
		args.put(KEY_ALAMAT, alamat);
		args.put(KEY_KOTA, kota);
		args.put(KEY_TELP, telp);
		args.put(KEY_SUPERVISOR, supervisor);
		args.put(KEY_GROUP_SALES, group_sales);

		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
