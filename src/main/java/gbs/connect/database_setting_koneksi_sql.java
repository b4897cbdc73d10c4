/*
 * Keeps connection settings as text rows in the SQLite table tb_setting_koneksi_sql, inside the
 * file database_osf.db: address, port, username, password, instance and database name. Callers
 * build the object with a Context and must call open() before any other method. open() creates the
 * file and the table on first use through DatabaseHelper, and close() releases it. Every method
 * apart from close works through the mDb that open() sets. Rows are added, read, changed and
 * removed by their autoincrement _id.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_setting_koneksi_sql {
	/**
	 * Returns column 1, which under the table's column order is ip_address, from the last row
	 * read; an empty table gives "".
	 */
	public String tes_select() { 
		String hasil="";
		Cursor cur = mDb.rawQuery("select * from tb_setting_koneksi_sql", null); 
		if (cur != null) {
			while (cur.moveToNext()) {
				// Overwritten on each row, so only the final row's value survives the loop.
				hasil=cur.getString(1);
			}
			cur.close();
			return hasil;

		}
		return hasil;
	}
    
	
	
    public static final String KEY_IP_ADDRESS = "ip_address"; 
    public static final String KEY_PORT = "port";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_INSTANCE = "instance";
    public static final String KEY_NAMA_DB = "nama_db";
    public static final String KEY_ROWID = "_id"; 
    private static final String DATABASE_TABLE = "tb_setting_koneksi_sql";
    private static final String TAG = "DatabaseUtil";
    
    private static final String DATABASE_NAME = "database_osf.db";
    
     // Database version
    private static final int DATABASE_VERSION = 1;
    
    /**
     * Both stay null until open(), so calling any query or close() first throws
     * NullPointerException.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    // Database creation sql statement
    private static final String CREATE_PENGISI_TABLE =
        "create table "+DATABASE_TABLE+" (_id integer primary key autoincrement, "
      +KEY_IP_ADDRESS +" text not null, "
      +KEY_PORT +" text not null, "
      +KEY_USERNAME +" text not null, "
      +KEY_PASSWORD +" text not null, "
      +KEY_INSTANCE +" text not null, "
      +KEY_NAMA_DB +" text not null);";  
  

    private final Context mCtx;

    /**
     * SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so the table
     * is created exactly once per install.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper { 

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            
        }

        @Override
        public void onCreate(SQLiteDatabase db) { 
            
            Log.i(TAG,
                    "Creating DataBase: " + CREATE_PENGISI_TABLE);
            db.execSQL(CREATE_PENGISI_TABLE); 
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs; the existing table is left unchanged, so a schema change here would not
            // reach devices that already have the file.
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
    public database_setting_koneksi_sql(Context ctx) {
        this.mCtx = ctx;
    }
    
    /**
     * Open the database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public database_setting_koneksi_sql open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // Opening writable creates the file and runs onCreate on first use; if that fails,
        // SQLException reaches the caller.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
 
    public void close() {
        mDbHelper.close();
    } 
    
    /**
     * Returns the new _id, or -1 if the insert fails; every column is NOT NULL, so a null argument
     * gives -1.
     */
    public long createPengisi(String ip_address, String port, String username, String password, String instance, String nama_db) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_IP_ADDRESS, ip_address);
        initialValues.put(KEY_PORT, port);
        initialValues.put(KEY_USERNAME, username);
        initialValues.put(KEY_PASSWORD, password);
        initialValues.put(KEY_INSTANCE, instance);
        initialValues.put(KEY_NAMA_DB, nama_db);
        
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }


   
    public boolean deletePengisi(long rowId) {
        // rowId is a long, so the concatenated clause is always a plain number. Returns true only
        // when a row was actually removed.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


 
    public Cursor getAllPengisi() {

        // Column order fixes the cursor indexes: 0 _id, 1 ip_address, 2 port, through 6 nama_db.
        return mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, KEY_IP_ADDRESS,  
        		KEY_PORT, 
        		KEY_USERNAME,
        		KEY_PASSWORD,
        		KEY_INSTANCE,
        		KEY_NAMA_DB
                }, null, null, null, null, null);
    }
    

    
    public Cursor getPengisi(long rowId) throws SQLException {

        Cursor mCursor =
        		mDb.query(true, DATABASE_TABLE, new String[] {
        				KEY_ROWID,KEY_IP_ADDRESS,
        				KEY_PORT,
        				KEY_USERNAME,
        				KEY_PASSWORD,
        				KEY_INSTANCE,
        				KEY_NAMA_DB
        				}, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        // When no row has this id, the cursor is empty and moveToFirst returns false, so callers
        // must check before reading.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    public boolean updatePengisi(int rowId, String ip_address, String port, String username, String password, String instance, String nama_db) { 
		 ContentValues args = new ContentValues();
		 args.put(KEY_IP_ADDRESS, ip_address);
		 args.put(KEY_PORT, port);
		 args.put(KEY_USERNAME, username);
		 args.put(KEY_PASSWORD, password);
		 args.put(KEY_INSTANCE, instance);
		 args.put(KEY_NAMA_DB, nama_db); 
        // Overwrites all six settings of the row; false means no row had that id.
        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    
}
