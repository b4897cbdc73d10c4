/*
 * Keeps rows of six values (cust, no_voucher, tgl_voucher, status_voucher, tgl_offset,
 * total_reward) in a table inside its own SQLite file, database_osf13.db. A caller constructs it
 * with a Context, calls open so the nested helper creates or opens the file and sets mDb, then
 * inserts, reads, updates or deletes rows by _id, and finally calls close. Calling any row method
 * before open fails, because mDb is still null.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_13_ambil_voucher
{	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_CUST = "cust";
	public static final String KEY_NO_VOUCHER = "no_voucher";
	public static final String KEY_TGL_VOUCHER = "tgl_voucher";
	public static final String KEY_STATUS_VOUCHER = "status_voucher";
	public static final String KEY_TGL_OFFSET = "tgl_offset";
	public static final String KEY_TOTAL_REWARD = "total_reward";
	private static final String TAG = "DatabaseUtil";  
	private static final String DATABASE_TABLE = "tb_ambil_voucher";
	private static final String DATABASE_NAME = "database_osf13.db";
	private static final int DATABASE_VERSION = 1;  
	/**
	 * The six data columns carry no type, so whatever string is put into them is stored and read
	 * back as text.
	 */
	private static final String CREATE_PENGISI_TABLE =
		"create table tb_ambil_voucher (_id integer primary key autoincrement, "
		+ KEY_CUST 
		+ " , " 
		+ KEY_NO_VOUCHER 
		+ " , " 
		+ KEY_TGL_VOUCHER 
		+ " , " 
		+ KEY_STATUS_VOUCHER 
		+ " , " 
		+ KEY_TGL_OFFSET 
		+ " , " 
		+ KEY_TOTAL_REWARD +");";    
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb; 
	private final Context mCtx;   
	/**
	 * onCreate runs only on the first open of database_osf13.db; the version stays at 1, and
	 * onUpgrade only writes a log line.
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
	public database_tabel_13_ambil_voucher(Context ctx)  
	{
		this.mCtx = ctx;      
	}    
	public database_tabel_13_ambil_voucher open() throws SQLException 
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
	 * Arguments fill the columns in order: the first to cust, the second to no_voucher, through
	 * the sixth to total_reward. The result is the new _id, or -1 if the insert fails.
	 */
	public long createPengisi(String ip, String port, String usr, String pass, String ins, String nama_db)  
	{ 
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_CUST, ip);
		initialValues.put(KEY_NO_VOUCHER, port);
		initialValues.put(KEY_TGL_VOUCHER, usr);
		initialValues.put(KEY_STATUS_VOUCHER, pass);
		initialValues.put(KEY_TGL_OFFSET, ins);
		initialValues.put(KEY_TOTAL_REWARD, nama_db);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}
	/**
	 * Builds the where text from the number, so rowId 12 gives "_id=12". Returns true when at
	 * least one row was removed.
	 */
	public boolean deletePengisi(long rowId)  
	{ 
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0; 
	}     
	/**
	 * Removes every row, but the AUTOINCREMENT counter keeps its value, so new rows continue
	 * numbering after the highest _id used before.
	 */
	public void deleteAllPengisi()  
	{
		// rawQuery is lazy; moveToFirst makes the delete actually run
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null); 
		c.moveToFirst(); 
		c.close();
	}    
	/**
	 * Column index 0 is _id, and 1 to 6 follow the order listed here; with no order-by, the row
	 * order is not fixed.
	 */
	public Cursor getAllPengisi() 
	{ 
		return mDb.query(DATABASE_TABLE, 
				new String[] {KEY_ROWID, KEY_CUST, KEY_NO_VOUCHER, KEY_TGL_VOUCHER, KEY_STATUS_VOUCHER, KEY_TGL_OFFSET, KEY_TOTAL_REWARD, },  
				null,  
				null, 
				null,  
				null,  
				null); 
	}    
	/**
	 * Returns a cursor already moved to the matching row, or an empty one when no row has that
	 * _id; the caller closes it.
	 */
	public Cursor getPengisi(long rowId) throws SQLException  
	{      
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {  
				KEY_ROWID, KEY_CUST, KEY_NO_VOUCHER, KEY_TGL_VOUCHER, KEY_STATUS_VOUCHER, KEY_TGL_OFFSET, KEY_TOTAL_REWARD },  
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
	 * Overwrites all six columns of the row using the same argument order as createPengisi; false
	 * means no row had that _id.
	 */
	public boolean updatePengisi(int rowId, String ip, String port, String usr, String pass, String ins, String nama_db)  
	{
		ContentValues args = new ContentValues();
		args.put(KEY_CUST, ip);
		args.put(KEY_NO_VOUCHER, port);
		args.put(KEY_TGL_VOUCHER, usr);
		args.put(KEY_STATUS_VOUCHER, pass);
		args.put(KEY_TGL_OFFSET, ins);
		args.put(KEY_TOTAL_REWARD, nama_db);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}	
}
