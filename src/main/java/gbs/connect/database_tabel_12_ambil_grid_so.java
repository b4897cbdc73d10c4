/*
 * Keeps rows of twelve values, brg through disc_value_pre, in a table inside a separate SQLite
 * file, database_osf12.db. Callers can insert a row, read all rows or one by _id, overwrite a row
 * and delete one or all rows. The call order is construct with a Context, then open, then the row
 * methods, then close, because every row method uses the mDb handle that open assigns.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_12_ambil_grid_so
{	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_BRG = "brg";
	public static final String KEY_KETERANGAN = "keterangan";
	public static final String KEY_JML = "jml";
	public static final String KEY_RASIO = "rasio";
	public static final String KEY_JML_BONUS = "jml_bonus";
	public static final String KEY_RASIO_BONUS = "rasio_bonus";
	public static final String KEY_HRG_SATUAN_PPN = "hrg_satuan_ppn";
	public static final String KEY_DISC1 = "disc1";
	public static final String KEY_DISC2 = "disc2";
	public static final String KEY_DISC3 = "disc3";
	public static final String KEY_DISC4 = "disc4";
	public static final String KEY_DISC_VALUE_PRE = "disc_value_pre";
	private static final String TAG = "DatabaseUtil";  
	private static final String DATABASE_TABLE = "tb_ambil_grid_so";
	private static final String DATABASE_NAME = "database_osf12.db";
	private static final int DATABASE_VERSION = 1;  
	/**
	 * Twelve columns with no declared type, joined by " , ". SQLite keeps the strings that
	 * ContentValues hands it unchanged. Column order here only matters to a SELECT *, because the
	 * queries below name their columns.
	 */
	private static final String CREATE_PENGISI_TABLE =
		"create table tb_ambil_grid_so (_id integer primary key autoincrement, "
		+ KEY_BRG 
		+ " , " 
		+ KEY_KETERANGAN 
		+ " , " 
		+ KEY_JML 
		+ " , " 
		+ KEY_RASIO 
		+ " , " 
		+ KEY_JML_BONUS 
		+ " , " 
		+ KEY_RASIO_BONUS 
		+ " , " 
		+ KEY_HRG_SATUAN_PPN 
		+ " , " 
		+ KEY_DISC1 
		+ " , " 
		+ KEY_DISC2 
		+ " , " 
		+ KEY_DISC3 
		+ " , " 
		+ KEY_DISC4 
		+ " , " 
		+ KEY_DISC_VALUE_PRE 
		+ ");";    
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb; 
	private final Context mCtx;   
	/**
	 * Binds this class to file version 1. onCreate runs the create statement once, when the file
	 * is first made; later opens skip it.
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
	public database_tabel_12_ambil_grid_so(Context ctx)  
	{
		this.mCtx = ctx;      
	}    
	/**
	 * getWritableDatabase creates the file and triggers onCreate when needed. If the database
	 * cannot be opened it throws, and mDb then stays unset.
	 */
	public database_tabel_12_ambil_grid_so open() throws SQLException 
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
	 * Values are stored by argument position, not by parameter name: the first goes to brg, the
	 * second to keterangan, and so on until the twelfth lands in disc_value_pre. Returns the new
	 * _id, or -1 on failure.
	 */
	public long createPengisi(String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin)  
	{ 
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_BRG, ip);
		initialValues.put(KEY_KETERANGAN, port);
		initialValues.put(KEY_JML, usr);
		initialValues.put(KEY_RASIO, pass);
		initialValues.put(KEY_JML_BONUS, ins);
		initialValues.put(KEY_RASIO_BONUS, nama_db);
		initialValues.put(KEY_HRG_SATUAN_PPN, segment);
		initialValues.put(KEY_DISC1, bill_to);
		initialValues.put(KEY_DISC2, sell_to);
		initialValues.put(KEY_DISC3, day_to_submit);
		initialValues.put(KEY_DISC4, day_to_collect);
		initialValues.put(KEY_DISC_VALUE_PRE, nomor_pin);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}
	/**
	 * Because _id is AUTOINCREMENT, emptying the table does not restart the numbering. If the last
	 * _id was 40, the next insert after this call still gets 41.
	 */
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
	/**
	 * Cursor column indexes follow this projection: _id is 0, brg is 1, and so on up to
	 * disc_value_pre at 12. With no order-by, the row order is whatever SQLite yields.
	 */
	public Cursor getAllPengisi() 
	{ 
		return mDb.query(DATABASE_TABLE, 
				new String[] {KEY_ROWID, KEY_BRG, KEY_KETERANGAN, KEY_JML, KEY_RASIO, 
				KEY_JML_BONUS, KEY_RASIO_BONUS, KEY_HRG_SATUAN_PPN, 
				KEY_DISC1, KEY_DISC2, KEY_DISC3, KEY_DISC4, KEY_DISC_VALUE_PRE},  
				null,  
				null, 
				null,  
				null,  
				null); 
	}    
	/**
	 * _id is unique, so at most one row comes back. The cursor sits on that row, or is empty when
	 * there is no match; the caller must close it.
	 */
	public Cursor getPengisi(long rowId) throws SQLException  
	{      
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {  
				KEY_ROWID, KEY_BRG, KEY_KETERANGAN, KEY_JML, KEY_RASIO, 
				KEY_JML_BONUS, KEY_RASIO_BONUS, KEY_HRG_SATUAN_PPN, 
				KEY_DISC1, KEY_DISC2, KEY_DISC3, KEY_DISC4, KEY_DISC_VALUE_PRE },  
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
	 * Uses the same positional mapping as createPengisi and writes all twelve columns, so a null
	 * argument sets that column to NULL. Returns true only if a row with that _id existed.
	 */
	public boolean updatePengisi(int rowId, String ip, String port, String usr, String pass, String ins, String nama_db, String segment, String bill_to, String sell_to, String day_to_submit, String day_to_collect, String nomor_pin)  
	{
		ContentValues args = new ContentValues();
		args.put(KEY_BRG, ip);
		args.put(KEY_KETERANGAN, port);
		args.put(KEY_JML, usr);
		args.put(KEY_RASIO, pass);
		args.put(KEY_JML_BONUS, ins);
		args.put(KEY_RASIO_BONUS, nama_db);
		args.put(KEY_HRG_SATUAN_PPN, segment);
		args.put(KEY_DISC1, bill_to);
		args.put(KEY_DISC2, sell_to);
		args.put(KEY_DISC3, day_to_submit);
		args.put(KEY_DISC4, day_to_collect);
		args.put(KEY_DISC_VALUE_PRE, nomor_pin);
		return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
	}	
}
