/*
 * Keeps rows of two values, nomor and keterangan, in a table inside its own SQLite file,
 * database_osf11.db, and lets callers insert, read, update and delete those rows by _id. A caller
 * builds the object with a Context, calls open to create or open the file through the nested
 * helper, then uses the row methods, and ends with close. Every row method works through mDb, and
 * only open sets it, so open must come first.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_11_ambil_data_perkiraan_bank
{	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NOMOR = "nomor";
	public static final String KEY_KETERANGAN = "keterangan";
	private static final String TAG = "DatabaseUtil";  
	private static final String DATABASE_TABLE = "tb_ambil_data_perkiraan_bank";
	private static final String DATABASE_NAME = "database_osf11.db";
	private static final int DATABASE_VERSION = 1;  
	/**
	 * Neither data column has a declared type, so SQLite stores each value exactly as passed; here
	 * that is always the String from ContentValues.
	 */
	private static final String CREATE_PENGISI_TABLE =
		"create table tb_ambil_data_perkiraan_bank (_id integer primary key autoincrement, "
		+ KEY_NOMOR + " , " + KEY_KETERANGAN +");";    
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb; 
	private final Context mCtx;   
	/**
	 * onCreate runs only when database_osf11.db does not exist yet, and it builds the single
	 * table; onUpgrade only logs and leaves the table as it is.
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
	public database_tabel_11_ambil_data_perkiraan_bank(Context ctx)  
	{
		this.mCtx = ctx;      
	}    
	public database_tabel_11_ambil_data_perkiraan_bank open() throws SQLException 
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
	 * The first argument goes into nomor and the second into keterangan. Returns the new _id, or
	 * -1 when SQLite rejects the insert.
	 */
	public long createPengisi(String ip, String port)  
	{ 
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NOMOR, ip);
		initialValues.put(KEY_KETERANGAN, port);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}
	public void deleteAllPengisi()  
	{
		// rawQuery is lazy; moveToFirst makes the delete actually run
		Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null); 
		c.moveToFirst(); 
		c.close();
	}    
	public boolean deletePengisi(long rowId)  
	{ 
		return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0; 
	}     
	public Cursor getAllPengisi() 
	{ 
		return mDb.query(DATABASE_TABLE, 
				new String[] {KEY_ROWID, KEY_NOMOR, KEY_KETERANGAN, },  
				null,  
				null, 
				null,  
				null,  
				null); 
	}    
	/**
	 * The _id is written straight into the where text, so rowId 7 gives "_id=7". The cursor is
	 * left on the matching row; with no match it is empty and moveToFirst returns false, so check
	 * getCount before reading, and close the cursor when done.
	 */
	public Cursor getPengisi(long rowId) throws SQLException  
	{      
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {  
				KEY_ROWID, KEY_NOMOR, KEY_KETERANGAN },  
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
	public boolean updatePengisi(int rowId, String ip, String port)  
	{
		ContentValues args = new ContentValues();
		args.put(KEY_NOMOR, ip);
		args.put(KEY_KETERANGAN, port);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}	
}
