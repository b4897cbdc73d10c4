/*
 * Keeps rows of twelve values in a table inside its own SQLite file, database_osf14.db, with
 * methods to insert, read all rows or one row by _id, overwrite and delete. The constructor only
 * stores the Context. open then builds the helper, which creates the table on first use, and
 * fetches the writable mDb that every row method needs, and close releases it. Callers read
 * columns through the public KEY_ constants, whose column strings differ from the words in the
 * constant names.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_14_ambil_collector_master
{	
	public static final String KEY_ROWID = "_id";
	/**
	 * The column strings are the same twelve used by the grid table class (brg, keterangan, jml
	 * and so on). KEY_KODE_NOTA therefore reads column brg, and KEY_DITERIMA_DARI reads
	 * disc_value_pre. The files differ, so the two tables never meet.
	 */
	public static final String KEY_KODE_NOTA = "brg";
	public static final String KEY_TGL = "keterangan";
	public static final String KEY_COLLECTOR = "jml";
	public static final String KEY_MATA_UANG = "rasio";
	public static final String KEY_KETERANGAN = "jml_bonus";
	public static final String KEY_JENIS_PENERIMAAN = "rasio_bonus";
	public static final String KEY_OPERATOR = "hrg_satuan_ppn";
	public static final String KEY_TGL_ENTRY = "disc1";
	public static final String KEY_CREATE_BY = "disc2";
	public static final String KEY_CREATE_DATE = "disc3";
	public static final String KEY_NO_PERJALANAN = "disc4";
	public static final String KEY_DITERIMA_DARI = "disc_value_pre";
	private static final String TAG = "DatabaseUtil";  
	private static final String DATABASE_TABLE = "tb_ambil_collector_master";
	private static final String DATABASE_NAME = "database_osf14.db";
	private static final int DATABASE_VERSION = 1;  
	/**
	 * Each column is declared without a type, so SQLite stores the strings given by ContentValues
	 * unchanged.
	 */
	private static final String CREATE_PENGISI_TABLE =
		"create table tb_ambil_collector_master (_id integer primary key autoincrement, "
		+ KEY_KODE_NOTA 
		+ " , " 
		+ KEY_TGL 
		+ " , " 
		+ KEY_COLLECTOR 
		+ " , " 
		+ KEY_MATA_UANG 
		+ " , " 
		+ KEY_KETERANGAN 
		+ " , " 
		+ KEY_JENIS_PENERIMAAN 
		+ " , " 
		+ KEY_OPERATOR 
		+ " , " 
		+ KEY_TGL_ENTRY 
		+ " , " 
		+ KEY_CREATE_BY 
		+ " , " 
		+ KEY_CREATE_DATE 
		+ " , " 
		+ KEY_NO_PERJALANAN 
		+ " , " 
		+ KEY_DITERIMA_DARI 
		+ ");";    
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb; 
	private final Context mCtx;   
	/**
	 * On the first open of database_osf14.db, onCreate runs the create statement; at version 1,
	 * onUpgrade only logs.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{ 
		DatabaseHelper(Context context) 
		{ 
			super(context, DATABASE_NAME, null, DATABASE_VERSION); 
		} 
		@Override 
		public void onCreate(SQLiteDatabase db) 
		{ 
			Log.i(TAG, "Creating DataBase: " + CREATE_PENGISI_TABLE); 
			db.execSQL(CREATE_PENGISI_TABLE); 
		} 
		@Override 
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{ 
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion); 
		} 
	} 
	public database_tabel_14_ambil_collector_master(Context ctx)  
	{
		this.mCtx = ctx;      
	}    
	/**
	 * getWritableDatabase may throw if the file cannot be opened; in that case mDb stays unset,
	 * and later row calls fail.
	 */
	public database_tabel_14_ambil_collector_master open() throws SQLException 
	{ 
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase(); 
		return this; 
	}     
	public void close() 
	{ 
		mDbHelper.close(); 
	}   
	/**
	 * Arguments go in by position: the first to KEY_KODE_NOTA (column brg), the second to KEY_TGL
	 * (column keterangan), through the twelfth to KEY_DITERIMA_DARI (column disc_value_pre).
	 * Returns the new _id, or -1 when the insert fails.
	 */
	public long createPengisi(String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin)  
	{ 
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE_NOTA, ip);
		initialValues.put(KEY_TGL, port);
		initialValues.put(KEY_COLLECTOR, usr);
		initialValues.put(KEY_MATA_UANG, pass);
		initialValues.put(KEY_KETERANGAN, ins);
		initialValues.put(KEY_JENIS_PENERIMAAN, nama_db);
		initialValues.put(KEY_OPERATOR, segment);
		initialValues.put(KEY_TGL_ENTRY, bill_to);
		initialValues.put(KEY_CREATE_BY, sell_to);
		initialValues.put(KEY_CREATE_DATE, day_to_submit);
		initialValues.put(KEY_NO_PERJALANAN, day_to_collect);
		initialValues.put(KEY_DITERIMA_DARI, nomor_pin);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}
	/**
	 * After this, AUTOINCREMENT still remembers the highest _id ever given, so numbering continues
	 * from there instead of starting again at 1.
	 */
	public void deleteAllPengisi()  
	{
		// rawQuery is lazy; moveToFirst makes the delete actually run
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null); 
		c.moveToFirst(); 
		c.close(); 
	}    
	/**
	 * The where text is built from the number, e.g. rowId 3 gives "_id=3". True means at least one
	 * row was deleted.
	 */
	public boolean deletePengisi(long rowId)  
	{ 
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0; 
	}     
	/**
	 * Cursor indexes match this projection: _id at 0, KEY_KODE_NOTA at 1, up to KEY_DITERIMA_DARI
	 * at 12. Row order is not specified because no order-by is passed.
	 */
	public Cursor getAllPengisi() 
	{ 
		return mDb.query(DATABASE_TABLE, 
				new String[] {KEY_ROWID, KEY_KODE_NOTA, KEY_TGL, KEY_COLLECTOR, KEY_MATA_UANG, 
				KEY_KETERANGAN, KEY_JENIS_PENERIMAAN, KEY_OPERATOR, 
				KEY_TGL_ENTRY, KEY_CREATE_BY, KEY_CREATE_DATE, KEY_NO_PERJALANAN, KEY_DITERIMA_DARI},  
				null,  
				null, 
				null,  
				null,  
				null); 
	}    
	/**
	 * At most one row matches the unique _id. The cursor is left on it, or is empty when nothing
	 * matches; check getCount, and close the cursor afterwards.
	 */
	public Cursor getPengisi(long rowId) throws SQLException  
	{      
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {  
				KEY_ROWID, KEY_KODE_NOTA, KEY_TGL, KEY_COLLECTOR, KEY_MATA_UANG, 
				KEY_KETERANGAN, KEY_JENIS_PENERIMAAN, KEY_OPERATOR, 
				KEY_TGL_ENTRY, KEY_CREATE_BY, KEY_CREATE_DATE, KEY_NO_PERJALANAN, KEY_DITERIMA_DARI },  
				KEY_ROWID + "=" + rowId, 
				null,
				null, 
				null,  
				null,  
				null);  
		if (mCursor != null)  
		{ 
			mCursor.moveToFirst();  
		}  
		return mCursor;  
	}    
	/**
	 * Uses the same positional mapping as createPengisi and overwrites all twelve columns; a null
	 * argument stores NULL. The result is true only when a row with that _id exists.
	 */
	public boolean updatePengisi(int rowId, String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin)  
	{
		ContentValues args = new ContentValues();
		args.put(KEY_KODE_NOTA, ip);
		args.put(KEY_TGL, port);
		args.put(KEY_COLLECTOR, usr);
		args.put(KEY_MATA_UANG, pass);
		args.put(KEY_KETERANGAN, ins);
		args.put(KEY_JENIS_PENERIMAAN, nama_db);
		args.put(KEY_OPERATOR, segment);
		args.put(KEY_TGL_ENTRY, bill_to);
		args.put(KEY_CREATE_BY, sell_to);
		args.put(KEY_CREATE_DATE, day_to_submit);
		args.put(KEY_NO_PERJALANAN, day_to_collect);
		args.put(KEY_DITERIMA_DARI, nomor_pin);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}	
}
