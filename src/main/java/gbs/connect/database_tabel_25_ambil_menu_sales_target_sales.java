/*
 * Stores target rows of kode, sales, min and max values of qty, berat and nominal, plus total,
 * terpenuhi, prosentase and nama, in one table of its own SQLite file, with insert, read, update
 * and delete by _id. A caller constructs it with a Context, calls open() to set mDbHelper and mDb,
 * then uses the other methods and ends with close(). The nested helper creates the table the first
 * time the file is opened. Every method besides the constructor and open() needs open() to have
 * run.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_25_ambil_menu_sales_target_sales {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_KODE = "kode";
	public static final String KEY_SALES = "sales";
	public static final String KEY_QTY_MIN = "qty_min";
	public static final String KEY_QTY_MAX = "qty_max";
	public static final String KEY_BERAT_MIN = "berat_min";
	public static final String KEY_BERAT_MAX = "berat_max";
	public static final String KEY_NOMINAL_MIN = "nominal_min";
	public static final String KEY_NOMINAL_MAX = "nominal_max";
	public static final String KEY_TOTAL = "total";
	public static final String KEY_TERPENUHI = "terpenuhi";
	public static final String KEY_PROSENTASE = "prosentase";
	public static final String KEY_NAMA = "nama";
	
	private static final String TAG = "DatabaseUtil";

	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static final String DATABASE_NAME = "database_osf25.db";
	private static final String DATABASE_TABLE = "tb_ambil_target_sales";
	private static final int DATABASE_VERSION = 1;

	/**
	 * The twelve data columns have no declared type and every value arrives as a String, so they
	 * are stored as text; comparing qty_min and qty_max in SQL would put "100" below "20".
	 */
	private static final String CREATE_PENGISI_TABLE = "create table "
			+ DATABASE_TABLE + " (" + KEY_ROWID
			+ " integer primary key autoincrement, " + KEY_KODE + " , "
			+ KEY_SALES + " , " + KEY_QTY_MIN +  " , "+ KEY_QTY_MAX +  " , " + KEY_BERAT_MIN + " , " +
			KEY_BERAT_MAX + " , " + KEY_NOMINAL_MIN +  " , "+ KEY_NOMINAL_MAX +  " , "+ KEY_TOTAL +  " , "+ KEY_TERPENUHI +  " , "+ KEY_PROSENTASE +  " , "+ KEY_NAMA + ");";

	private final Context mCtx;

	/**
	 * onCreate runs only when the file is first created, so an edited create statement does not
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

	public database_tabel_25_ambil_menu_sales_target_sales(Context ctx) {
		this.mCtx = ctx;
	}

	public database_tabel_25_ambil_menu_sales_target_sales open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes through the helper and then the handle; both fields are set only by open(), so
	 * calling this first throws a NullPointerException.
	 */
	public void close() {
		mDbHelper.close();
		mDb.close();
	}

	/**
	 * Parameters map to columns in the same order; returns the new _id, or -1 if the insert fails.
	 */
	public long createPengisi(String kode,String sales,String qty_min,String qty_max,String berat_min,String berat_max,String nominal_min,
			 String nominal_max, String total, String terpenuhi, String prosentase, String nama) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE, kode);
		initialValues.put(KEY_SALES, sales);
		initialValues.put(KEY_QTY_MIN, qty_min);
		initialValues.put(KEY_QTY_MAX, qty_max);
		initialValues.put(KEY_BERAT_MIN, berat_min);
		initialValues.put(KEY_BERAT_MAX, berat_max);
		initialValues.put(KEY_NOMINAL_MIN, nominal_min);
		initialValues.put(KEY_NOMINAL_MAX, nominal_max);
		initialValues.put(KEY_TOTAL, total);
		initialValues.put(KEY_TERPENUHI, terpenuhi);
		initialValues.put(KEY_PROSENTASE, prosentase);
		initialValues.put(KEY_NAMA, nama);
		
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {

		// the delete statement only runs once the cursor is moved
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		c.moveToFirst();
		// AUTOINCREMENT keeps its counter after the clear: with rows 1 to 4 removed, the next
		// insert gets _id 5.
		c.close();
	}

	/**
	 * rowId is a long, so the where clause is always a plain number; true when a row was removed.
	 */
	public boolean deletePengisi(long rowId) {
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllPengisi() {
		return mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_KODE, KEY_SALES, KEY_QTY_MIN, KEY_QTY_MAX, KEY_BERAT_MIN, KEY_BERAT_MAX, KEY_NOMINAL_MIN, KEY_NOMINAL_MAX, KEY_TOTAL, KEY_TERPENUHI, KEY_PROSENTASE, KEY_NAMA }, null, null,
				null, null, null);
	}

	/**
	 * The cursor is returned on its first row, or empty when no row matches; callers check
	 * getCount() before reading.
	 */
	public Cursor getPengisi(long rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_KODE, KEY_SALES, KEY_QTY_MIN, KEY_QTY_MAX, KEY_BERAT_MIN, KEY_BERAT_MAX, KEY_NOMINAL_MIN, KEY_NOMINAL_MAX, KEY_TOTAL, KEY_TERPENUHI, KEY_PROSENTASE, KEY_NAMA }, KEY_ROWID + "=" + rowId, null, null, null,
				null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * Overwrites all twelve columns, nulls included; true only if a row with that _id existed.
	 */
	public boolean updatePengisi(int rowId, String kode,String sales, String qty_min, String qty_max, String berat_min,
			String berat_max, String nominal_min, String nominal_max, String total, String terpenuhi, String prosentase,String nama) {
		ContentValues args = new ContentValues();
		args.put(KEY_KODE, kode);
		args.put(KEY_SALES, sales);
		args.put(KEY_QTY_MIN, qty_min);
		args.put(KEY_QTY_MAX, qty_max);
		args.put(KEY_BERAT_MIN, berat_min);
		args.put(KEY_BERAT_MAX, berat_max);
		args.put(KEY_NOMINAL_MIN, nominal_min);
		args.put(KEY_NOMINAL_MAX, nominal_max);
		args.put(KEY_TOTAL, total);
		args.put(KEY_TERPENUHI, terpenuhi);
		args.put(KEY_PROSENTASE, prosentase);
		args.put(KEY_NAMA, nama);
		
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
