package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one table, tb_ambil_data_penagihan, kept in its own file, database_osf4.db. Call open()
 * before any other method; until then mDb is null and every query throws NullPointerException.
 */
public class database_tabel_4_ambil_data_penagihan
{
	// Database fields
	public static final String KEY_ROWID = "_id";
	/**
	 * What gets stored is the string value, not the constant's name. For example, KEY_CUST fills
	 * column sales and KEY_TOTAL_BAYAR fills tgl_kembali. Look columns up through these constants
	 * or the strings.
	 */
	public static final String KEY_KODE_NOTA1 = "kode_nota";
	public static final String KEY_TGL = "tgl";
	public static final String KEY_CUST = "sales";
	public static final String KEY_SHIP_TO = "tgl_berangkat";
	public static final String KEY_SELL_TO = "gudang";
	public static final String KEY_TOTAL_BAYAR = "tgl_kembali";
	public static final String KEY_TERBAYAR = "keterangan";
	public static final String KEY_SISA_BAYAR = "tgl_entry";
	public static final String KEY_IS_SISIPAN = "tgl_mulai_jalan";
	public static final String KEY_IS_VOUCHER = "is_collector";
	public static final String KEY_IS_DELIVER = "create_by";
	public static final String KEY_NO_PERJALANAN = "operator";
	public static final String KEY_NO_PERJALANAN_TTF = "create_date";
	public static final String KEY_TGL_TTF = "app_tok";
	public static final String KEY_TTF_PERJALANAN = "awal_kilometer";
	public static final String KEY_OUTSTANDING = "akhir_kilometer";
	public static final String KEY_POTONGAN = "minggu_ke";
	public static final String KEY_PILIH = "set_start";
	public static final String KEY_BAYAR = "status";
	public static final String KEY_FAKTUR = "hari_ke";
	public static final String KEY_PERUSAHAAN = "tgl_pulang_jalan";


	private static final String TAG = "DatabaseUtil";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	/**
	 * Database creation sql statement
	 */

	private static final String DATABASE_NAME = "database_osf4.db";
	private static final String DATABASE_TABLE = "tb_ambil_data_penagihan";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Columns are declared without a type, so SQLite gives them no affinity and keeps each value
	 * as bound; every setter here binds strings. AUTOINCREMENT keeps _id values of deleted rows
	 * from being reused.
	 */
	private static final String CREATE_PENGISI_TABLE =
			"create table " + DATABASE_TABLE + " ("+ KEY_ROWID + " integer primary key autoincrement, "
			+ KEY_KODE_NOTA1 + " , "
			+ KEY_TGL + " , "
			+ KEY_CUST + " , "
			+ KEY_SHIP_TO + " , "
			+ KEY_SELL_TO + " , "
			+ KEY_TOTAL_BAYAR + " , "
			+ KEY_TERBAYAR + " , "
			+ KEY_SISA_BAYAR + " , "
			+ KEY_NO_PERJALANAN + " , "
			+ KEY_IS_DELIVER + " , "
			+ KEY_NO_PERJALANAN_TTF + " , "
			+ KEY_TGL_TTF + " , "
			+ KEY_TTF_PERJALANAN + " , "
			+ KEY_OUTSTANDING + " , "
			+ KEY_IS_SISIPAN + " , "
			+ KEY_PERUSAHAAN + " , "
			+ KEY_PILIH + " , "
			+ KEY_BAYAR + " , "
			+ KEY_POTONGAN + " , "
			+ KEY_FAKTUR + " , "
			+ KEY_IS_VOUCHER +");";

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the file does not exist yet, during the first getWritableDatabase()
			// call.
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
	public database_tabel_4_ambil_data_penagihan(Context ctx) {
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
	public database_tabel_4_ambil_data_penagihan open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		// Creates the file and table on first use and throws SQLException if the database cannot
		// be opened for writing.
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Throws NullPointerException if open() was never called, since mDbHelper is still null.
		mDbHelper.close();
	}


	/**
	 * Insert a new row with the values provided.
	 *
	 * @return rowId or -1 if failed
	 */
	public long createPengisi(String kode_nota,
							  String tgl,
							  String sales,
							  String tgl_berangkat,
							  String gudang,
							  String tgl_kembali,
							  String keterangan,
							  String tgl_entry,
							  String operator,
							  String create_by,
							  String create_date,
							  String app_tok,
							  String awal_kilometer,
							  String akhir_kilometer,
							  String tgl_mulai_jalan,
							  String tgl_pulang_jalan,
							  String set_start,
							  String status,
							  String minggu_ke,
							  String hari_ke,
							  String is_collector) {
		// Each parameter is named after the column string it fills, e.g. tgl_kembali goes to
		// KEY_TOTAL_BAYAR, whose column is tgl_kembali. A null argument stores NULL.
		ContentValues initialValues =  new ContentValues();
		initialValues.put(KEY_KODE_NOTA1, kode_nota);
		initialValues.put(KEY_TGL, tgl);
		initialValues.put(KEY_CUST, sales);
		initialValues.put(KEY_SHIP_TO, tgl_berangkat);
		initialValues.put(KEY_SELL_TO, gudang);
		initialValues.put(KEY_TOTAL_BAYAR, tgl_kembali);
		initialValues.put(KEY_TERBAYAR, keterangan);
		initialValues.put(KEY_SISA_BAYAR, tgl_entry);
		initialValues.put(KEY_NO_PERJALANAN, operator);
		initialValues.put(KEY_IS_DELIVER, create_by);
		initialValues.put(KEY_NO_PERJALANAN_TTF, create_date);
		initialValues.put(KEY_TGL_TTF, app_tok);
		initialValues.put(KEY_TTF_PERJALANAN, awal_kilometer);
		initialValues.put(KEY_OUTSTANDING, akhir_kilometer);
		initialValues.put(KEY_IS_SISIPAN, tgl_mulai_jalan);
		initialValues.put(KEY_PERUSAHAAN, tgl_pulang_jalan);
		initialValues.put(KEY_PILIH, set_start);
		initialValues.put(KEY_BAYAR, status);
		initialValues.put(KEY_POTONGAN, minggu_ke);
		initialValues.put(KEY_FAKTUR, hari_ke);
		initialValues.put(KEY_IS_VOUCHER, is_collector);


		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	public void deleteAllPengisi() {
		// rawQuery only prepares the statement and SQLite runs it when the cursor is first moved,
		// so moveToFirst() is what empties the table. The autoincrement counter is not reset.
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

		// False when no row has this _id.
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all rows in the table
	 *
	 * @return Cursor over all rows
	 */
	public Cursor getAllPengisi() {

		// The projection order fixes cursor indexes: 22 columns, 0 is _id, 1 kode_nota, 9
		// operator, 21 is_collector. Reads by position rely on this order, which getPengisi
		// repeats.
		return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_KODE_NOTA1,
				KEY_TGL, KEY_CUST, KEY_SHIP_TO, KEY_SELL_TO,
				KEY_TOTAL_BAYAR, KEY_TERBAYAR, KEY_SISA_BAYAR, KEY_NO_PERJALANAN,
				KEY_IS_DELIVER, KEY_NO_PERJALANAN_TTF, KEY_TGL_TTF, KEY_TTF_PERJALANAN,
				KEY_OUTSTANDING, KEY_IS_SISIPAN, KEY_PERUSAHAAN, KEY_PILIH,
				KEY_BAYAR, KEY_POTONGAN, KEY_FAKTUR, KEY_IS_VOUCHER
		}, null, null, null, null, null);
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
								KEY_ROWID, KEY_KODE_NOTA1,
								KEY_TGL, KEY_CUST, KEY_SHIP_TO,
								KEY_SELL_TO, KEY_TOTAL_BAYAR, KEY_TERBAYAR,
								KEY_SISA_BAYAR, KEY_NO_PERJALANAN, KEY_IS_DELIVER,
								KEY_NO_PERJALANAN_TTF, KEY_TGL_TTF, KEY_TTF_PERJALANAN,
								KEY_OUTSTANDING, KEY_IS_SISIPAN, KEY_PERUSAHAAN,
								KEY_PILIH, KEY_BAYAR, KEY_POTONGAN, KEY_FAKTUR, KEY_IS_VOUCHER
						}, KEY_ROWID + "=" + rowId, null, null, null, null, null);

		// With no matching row, moveToFirst() returns false and the cursor is empty, so check
		// before reading a column.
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
								 String kode_nota,
								 String tgl,
								 String sales,
								 String tgl_berangkat,
								 String gudang,
								 String tgl_kembali,
								 String keterangan,
								 String tgl_entry,
								 String operator,
								 String create_by,
								 String create_date,
								 String app_tok,
								 String awal_kilometer,
								 String akhir_kilometer,
								 String tgl_mulai_jalan,
								 String tgl_pulang_jalan,
								 String set_start,
								 String status,
								 String minggu_ke,
								 String hari_ke,
								 String is_collector) {
		// Every column is overwritten, so pass the current value for fields meant to stay; null
		// sets NULL.
		ContentValues args = new ContentValues();
		args.put(KEY_KODE_NOTA1, kode_nota);
		args.put(KEY_TGL, tgl);
		args.put(KEY_CUST, sales);
		args.put(KEY_SHIP_TO, tgl_berangkat);
		args.put(KEY_SELL_TO, gudang);
		args.put(KEY_TOTAL_BAYAR, tgl_kembali);
		args.put(KEY_TERBAYAR, keterangan);
		args.put(KEY_SISA_BAYAR, tgl_entry);
		args.put(KEY_NO_PERJALANAN, operator);
		args.put(KEY_IS_DELIVER, create_by);
		args.put(KEY_NO_PERJALANAN_TTF, create_date);
		args.put(KEY_TGL_TTF, app_tok);
		args.put(KEY_TTF_PERJALANAN, awal_kilometer);
		args.put(KEY_OUTSTANDING, akhir_kilometer);
		args.put(KEY_IS_SISIPAN, tgl_mulai_jalan);
		args.put(KEY_PERUSAHAAN, tgl_pulang_jalan);
		args.put(KEY_PILIH, set_start);
		args.put(KEY_BAYAR, status);
		args.put(KEY_POTONGAN, minggu_ke);
		args.put(KEY_FAKTUR, hari_ke);
		args.put(KEY_IS_VOUCHER, is_collector);


		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}
}
