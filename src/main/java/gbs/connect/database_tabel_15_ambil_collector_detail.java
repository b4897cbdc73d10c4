/*
 * Keeps rows of six values (kode_nota, np, voucher, tgl_jatuh_tempo, jml, cust) in a table inside
 * its own SQLite file, database_osf15.db. Use it in this order: construct it with a Context, call
 * open so the helper creates or opens the file and sets mDb, then call the row methods, and close
 * at the end. Rows are addressed by their AUTOINCREMENT _id.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_15_ambil_collector_detail
{	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_KODE_NOTA = "kode_nota";
	public static final String KEY_NP = "np";
	public static final String KEY_VOUCHER = "voucher";
	public static final String KEY_TGL_JATUH_TEMPO = "tgl_jatuh_tempo";
	public static final String KEY_JML = "jml";
	public static final String KEY_CUST = "cust";
	private static final String TAG = "DatabaseUtil";  
	private static final String DATABASE_TABLE = "tb_ambil_collector_detail";
	private static final String DATABASE_NAME = "database_osf15.db";
	private static final int DATABASE_VERSION = 1;  
	/**
	 * The columns have no declared type, so jml and the other values are kept as the strings
	 * passed in, not as numbers.
	 */
	private static final String CREATE_PENGISI_TABLE =
		"create table tb_ambil_collector_detail (_id integer primary key autoincrement, "
		+ KEY_KODE_NOTA 
		+ " , " 
		+ KEY_NP 
		+ " , " 
		+ KEY_VOUCHER 
		+ " , " 
		+ KEY_TGL_JATUH_TEMPO 
		+ " , " 
		+ KEY_JML 
		+ " , " 
		+ KEY_CUST +");";    
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb; 
	private final Context mCtx;   
	/**
	 * onCreate creates the table the first time database_osf15.db is opened. At version 1,
	 * onUpgrade changes nothing and only logs.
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
	public database_tabel_15_ambil_collector_detail(Context ctx)  
	{
		this.mCtx = ctx;      
	}    
	public database_tabel_15_ambil_collector_detail open() throws SQLException 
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
	 * Values go in by position: the first to kode_nota, the second to np, through the sixth to
	 * cust. Returns the new _id, or -1 when SQLite rejects the row.
	 */
	public long createPengisi(String ip, String port, String usr, String pass, String ins, String nama_db)  
	{ 
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_KODE_NOTA, ip);
		initialValues.put(KEY_NP, port);
		initialValues.put(KEY_VOUCHER, usr);
		initialValues.put(KEY_TGL_JATUH_TEMPO, pass);
		initialValues.put(KEY_JML, ins);
		initialValues.put(KEY_CUST, nama_db);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}
	/**
	 * rowId is turned into text for the where clause, so 9 gives "_id=9". Returns true when a row
	 * was removed.
	 */
	public boolean deletePengisi(long rowId)  
	{ 
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0; 
	}     
	/**
	 * Clears the table but keeps the AUTOINCREMENT counter, so the next insert gets an _id above
	 * every earlier one.
	 */
	public void deleteAllPengisi()  
	{
		// rawQuery is lazy; moveToFirst makes the delete actually run
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null); 
		c.moveToFirst(); 
		c.close();
	}    
	/**
	 * Index 0 is _id, then indexes 1 to 6 follow the order listed here. No order-by is set, so the
	 * row order is not guaranteed.
	 */
	public Cursor getAllPengisi() 
	{ 
		return mDb.query(DATABASE_TABLE, 
				new String[] {KEY_ROWID, KEY_KODE_NOTA, KEY_NP, KEY_VOUCHER, KEY_TGL_JATUH_TEMPO, KEY_JML, KEY_CUST, },  
				null,  
				null, 
				null,  
				null,  
				null); 
	}    
	/**
	 * Returns a cursor positioned on the row with that _id, or an empty cursor when none exists;
	 * the caller must close it.
	 */
	public Cursor getPengisi(long rowId) throws SQLException  
	{      
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {  
				KEY_ROWID, KEY_KODE_NOTA, KEY_NP, KEY_VOUCHER, KEY_TGL_JATUH_TEMPO, KEY_JML, KEY_CUST },  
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
	 * Rewrites all six columns in the same argument order as createPengisi; false means no row had
	 * that _id.
	 */
	public boolean updatePengisi(int rowId, String ip, String port, String usr, String pass, String ins, String nama_db)  
	{
		ContentValues args = new ContentValues();
		args.put(KEY_KODE_NOTA, ip);
		args.put(KEY_NP, port);
		args.put(KEY_VOUCHER, usr);
		args.put(KEY_TGL_JATUH_TEMPO, pass);
		args.put(KEY_JML, ins);
		args.put(KEY_CUST, nama_db);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}	
}
