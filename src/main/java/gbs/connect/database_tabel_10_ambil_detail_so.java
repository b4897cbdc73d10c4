/*
 * Keeps rows in the SQLite table tb_ambil_detail_so, in its own file database_osf10.db, with one
 * row for each set of 34 item fields keyed by an autoincrement _id. The fields are quantities,
 * ratios, prices, discounts, subtotals and served amounts. All values are passed and stored as
 * strings. Callers construct with a Context and call open() first; this creates the file and the
 * table on first use through DatabaseHelper. They then insert, read, update or delete rows, and
 * call close() at the end. The KEY constants drive the CREATE statement, inserts, updates and
 * queries alike, so the column list stays consistent across them.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_10_ambil_detail_so {
    
    
    /**
     * Renaming a constant renames the column in every statement of this class, but a database
     * already on the device keeps the old name, because onUpgrade changes nothing.
     */
    public static final String KEY_KODE_NOTA1 = "kode_nota"; 
    public static final String KEY_NO_ITEM = "no_item";
    public static final String KEY_BRG = "brg";
    public static final String KEY_GUDANG1 = "gudang";
    public static final String KEY_KETERANGAN1 = "keterangan";
    public static final String KEY_JML = "jml";
    public static final String KEY_RASIO = "rasio";
    public static final String KEY_JML_BONUS = "jml_bonus";
    public static final String KEY_RASIO_BONUS = "rasio_bonus";
    public static final String KEY_HRG_SATUAN = "hrg_satuan";
    public static final String KEY_HRG_SATUAN_PPN = "hrg_satuan_ppn";
    public static final String KEY_DISC = "disc";
    public static final String KEY_DISC_PPN = "disc_ppn";
    public static final String KEY_DISC_VALUE_PRE = "disc_value_pre";
    public static final String KEY_DISC1 = "disc1";
    public static final String KEY_DISC2 = "disc2";
    public static final String KEY_DISC3 = "disc3";
    public static final String KEY_DISC4 = "disc4";
    public static final String KEY_DISC4_RP = "disc4_rp";
    public static final String KEY_DISC5 = "disc5";
    public static final String KEY_DISC6 = "disc6";
    public static final String KEY_DISC7 = "disc7";
    public static final String KEY_DISC_VALUE_POST = "disc_value_post";
    public static final String KEY_SUB_TOTAL = "sub_total";
    public static final String KEY_SUB_DISC = "sub_disc";
    public static final String KEY_SUB_TOTAL_PPN = "sub_total_ppn";
    public static final String KEY_SUB_DISC_PPN = "sub_disc_ppn";
    public static final String KEY_JML_SUPPLY = "jml_supply";
    public static final String KEY_RASIO_SUPPLY = "rasio_supply";
    public static final String KEY_JML_SERVED = "jml_served";
    public static final String KEY_RASIO_SERVED = "rasio_served";
    public static final String KEY_JML_BONUS_SERVED = "jml_bonus_served";
    public static final String KEY_RASIO_BONUS_SERVED = "rasio_bonus_served";
    public static final String KEY_TERPENUHI = "terpenuhi";
     
    
    
    
    /**
     * SQLite fills this automatically on insert; it is the only key used by delete, get and
     * update.
     */
    public static final String KEY_ROWID = "_id"; 
    private static final String DATABASE_TABLE = "tb_ambil_detail_so";
    private static final String TAG = "DatabaseUtil";
    
    /**
     * A separate file from database_osf.db, so this table is created and versioned independently
     * of the settings table.
     */
    private static final String DATABASE_NAME = "database_osf10.db";
    
     // Database version
    private static final int DATABASE_VERSION = 1;
    
    private DatabaseHelper mDbHelper;
    /**
     * Null until open() runs; any other call before that throws NullPointerException.
     */
    private SQLiteDatabase mDb;

    // Database creation sql statement
    private static final String CREATE_PENGISI_TABLE =
        "create table "+DATABASE_TABLE+" (_id integer primary key autoincrement, "
      +KEY_KODE_NOTA1 +" , "
      +KEY_NO_ITEM +" , "
      +KEY_BRG +" , "
      +KEY_GUDANG1 +" , "
      +KEY_KETERANGAN1 +" , "
      +KEY_JML +" , "
      +KEY_RASIO +" , "
      +KEY_JML_BONUS +" , "
      +KEY_RASIO_BONUS +" , "
      +KEY_HRG_SATUAN +" , "
      +KEY_HRG_SATUAN_PPN +" , "
      +KEY_DISC +" , "
      +KEY_DISC_PPN +" , "
      +KEY_DISC_VALUE_PRE +" , "
      +KEY_DISC1 +" , "
      +KEY_DISC2 +" , "
      +KEY_DISC3 +" , "
      +KEY_DISC4 +" , "
      +KEY_DISC4_RP +" , "
      +KEY_DISC5 +" , "
      +KEY_DISC6 +" , "
      +KEY_DISC7 +" , "
      +KEY_DISC_VALUE_POST +" , "
      +KEY_SUB_TOTAL +" , "
      +KEY_SUB_DISC +" , "
      +KEY_SUB_TOTAL_PPN +" , "
      +KEY_SUB_DISC_PPN +" , "
      +KEY_JML_SUPPLY +" , "
      +KEY_RASIO_SUPPLY +" , "
      +KEY_JML_SERVED +" , "
      +KEY_RASIO_SERVED +" , "
      +KEY_JML_BONUS_SERVED +" , "
      +KEY_RASIO_BONUS_SERVED +" , "
      +KEY_TERPENUHI +");";
      
  

    private final Context mCtx;

    /**
     * onCreate runs only when database_osf10.db does not exist yet, so the table is built once per
     * install.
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

        /**
         * Only logs; with DATABASE_VERSION at 1, no migration runs and the table keeps its first
         * layout.
         */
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
    public database_tabel_10_ambil_detail_so(Context ctx) {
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
    public database_tabel_10_ambil_detail_so open() throws SQLException {
        // getWritableDatabase opens or creates the file, calling onCreate the first time; an
        // SQLException from it reaches the caller.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
 
    public void close() {
        // After this, mDb can no longer be used until open() is called again.
        mDbHelper.close();
    } 
    
    /**
     * Takes 34 strings by position in the same order as the column list. All are String, so
     * swapping two arguments still compiles and silently stores values in the wrong columns.
     */
    public long createPengisi(String kode_nota,
            String no_item,
            String brg,
            String gudang,
            String keterangan,
            String jml,
            String rasio,
            String jml_bonus,
            String rasio_bonus,
            String hrg_satuan,
            String hrg_satuan_ppn,
            String disc,
            String disc_ppn,
            String disc_value_pre,
            String disc1,
            String disc2,
            String disc3,
            String disc4,
            String disc4_rp,
            String disc5,
            String disc6,
            String disc7,
            String disc_value_post,
            String sub_total,
            String sub_disc,
            String sub_total_ppn,
            String sub_disc_ppn,
            String jml_supply,
		    String rasio_supply,
		    String jml_served,
		    String rasio_served,
		    String jml_bonus_served,
		    String rasio_bonus_served,
		    String terpenuhi) {
        // Each put maps one argument to its column; leaving one out would store NULL there, since
        // no column has a default or NOT NULL.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE_NOTA1, kode_nota);
        initialValues.put(KEY_NO_ITEM, no_item);
        initialValues.put(KEY_BRG, brg);
        initialValues.put(KEY_GUDANG1, gudang);
        initialValues.put(KEY_KETERANGAN1, keterangan);
        initialValues.put(KEY_JML, jml);
        initialValues.put(KEY_RASIO, rasio); 
        initialValues.put(KEY_JML_BONUS, jml_bonus);
        initialValues.put(KEY_RASIO_BONUS, rasio_bonus);
        initialValues.put(KEY_HRG_SATUAN, hrg_satuan);
        initialValues.put(KEY_HRG_SATUAN_PPN, hrg_satuan_ppn);
        initialValues.put(KEY_DISC, disc);
        initialValues.put(KEY_DISC_PPN, disc_ppn);
        initialValues.put(KEY_DISC_VALUE_PRE, disc_value_pre);
        initialValues.put(KEY_DISC1, disc1);
        initialValues.put(KEY_DISC2, disc2);
        initialValues.put(KEY_DISC3, disc3);
        initialValues.put(KEY_DISC4, disc4);
        initialValues.put(KEY_DISC4_RP, disc4_rp);
        initialValues.put(KEY_DISC5, disc5);
        initialValues.put(KEY_DISC6, disc6);
        initialValues.put(KEY_DISC7, disc7);
        initialValues.put(KEY_DISC_VALUE_POST, disc_value_post);
        initialValues.put(KEY_SUB_TOTAL, sub_total);
        initialValues.put(KEY_SUB_DISC, sub_disc);
        initialValues.put(KEY_SUB_TOTAL_PPN, sub_total_ppn);
        initialValues.put(KEY_SUB_DISC_PPN, sub_disc_ppn);
        initialValues.put(KEY_JML_SUPPLY, jml_supply);
        initialValues.put(KEY_RASIO_SUPPLY, rasio_supply); 
        initialValues.put(KEY_JML_SERVED, jml_served);
        initialValues.put(KEY_RASIO_SERVED, rasio_served);
        initialValues.put(KEY_JML_BONUS_SERVED, jml_bonus_served);
        initialValues.put(KEY_RASIO_BONUS_SERVED, rasio_bonus_served);
        initialValues.put(KEY_TERPENUHI, terpenuhi);
        
        // Returns the new _id, or -1 if the insert fails.
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
	/**
	 * Removes every row but keeps the table; the autoincrement counter is kept, so new _id values
	 * continue after the old ones.
	 */
	public void deleteAllPengisi() {
		Cursor mCursor1 = mDb.rawQuery("delete from "+DATABASE_TABLE, null);
		// rawQuery only prepares the statement; stepping with moveToFirst is what actually runs
		// the delete, so without this call the rows would remain.
		mCursor1.moveToFirst();
		mCursor1.close();
		
	}

       
    /**
     * rowId is a long, so the concatenated clause is always numeric. Returns true only if a row
     * with that id existed.
     */
    public boolean deletePengisi(long rowId) {
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

	

   
    public Cursor getAllPengisi() {

        // The projection order fixes cursor indexes: 0 _id, 1 kode_nota, 6 jml, and 34 terpenuhi,
        // for 35 columns in total. Reordering this list shifts every index that callers read.
        return mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_KODE_NOTA1,
        		KEY_NO_ITEM,
        		KEY_BRG,
        		KEY_GUDANG1,
        		KEY_KETERANGAN1,
        		KEY_JML,
        		KEY_RASIO ,
        		KEY_JML_BONUS ,
        		KEY_RASIO_BONUS,
        		KEY_HRG_SATUAN,
        		KEY_HRG_SATUAN_PPN,
        		KEY_DISC,
        		KEY_DISC_PPN,
        		KEY_DISC_VALUE_PRE,
        		KEY_DISC1,
        		KEY_DISC2,
        		KEY_DISC3,
        		KEY_DISC4,
        		KEY_DISC4_RP,
        		KEY_DISC5,
        		KEY_DISC6,
        		KEY_DISC7,
        		KEY_DISC_VALUE_POST,
        		KEY_SUB_TOTAL,
        		KEY_SUB_DISC,
        		KEY_SUB_TOTAL_PPN,
        		KEY_SUB_DISC_PPN,
        		KEY_JML_SUPPLY,
        		KEY_RASIO_SUPPLY ,
        		KEY_JML_SERVED ,
        		KEY_RASIO_SERVED,
        		KEY_JML_BONUS_SERVED ,
        		KEY_RASIO_BONUS_SERVED,
        		KEY_TERPENUHI
                }, null, null, null, null, null);
    }
    

    
    public Cursor getPengisi(long rowId) throws SQLException {

        // distinct is true, but _id is unique, so at most one row comes back for a given id.
        Cursor mCursor =
        		mDb.query(true, DATABASE_TABLE, new String[] {
        				KEY_ROWID,
                		KEY_KODE_NOTA1,
                		KEY_NO_ITEM,
                		KEY_BRG,
                		KEY_GUDANG1,
                		KEY_KETERANGAN1,
                		KEY_JML,
                		KEY_RASIO ,
                		KEY_JML_BONUS ,
                		KEY_RASIO_BONUS,
                		KEY_HRG_SATUAN,
                		KEY_HRG_SATUAN_PPN,
                		KEY_DISC,
                		KEY_DISC_PPN,
                		KEY_DISC_VALUE_PRE,
                		KEY_DISC1,
                		KEY_DISC2,
                		KEY_DISC3,
                		KEY_DISC4,
                		KEY_DISC4_RP,
                		KEY_DISC5,
                		KEY_DISC6,
                		KEY_DISC7,
                		KEY_DISC_VALUE_POST,
                		KEY_SUB_TOTAL,
                		KEY_SUB_DISC,
                		KEY_SUB_TOTAL_PPN,
                		KEY_SUB_DISC_PPN,
                		KEY_JML_SUPPLY,
                		KEY_RASIO_SUPPLY ,
                		KEY_JML_SERVED ,
                		KEY_RASIO_SERVED,
                		KEY_JML_BONUS_SERVED ,
                		KEY_RASIO_BONUS_SERVED,
                		KEY_TERPENUHI
        				}, KEY_ROWID + "=" + rowId, null,
                    null, null, null, null);
        // An unknown id leaves the cursor empty and moveToFirst returns false, so callers must
        // check before reading a column.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
    
    /**
     * Replaces all 34 fields of the row in one statement; a null argument overwrites that column
     * with NULL instead of keeping the old value.
     */
    public boolean updatePengisi(int rowId, String kode_nota, 
    		String no_item,
    		String brg,
    		String gudang,
    		String keterangan,
    		String jml,
    		String rasio ,
    		String jml_bonus ,
    		String rasio_bonus,
    		String hrg_satuan,
    		String hrg_satuan_ppn,
    		String disc,
    		String disc_ppn,
    		String disc_value_pre,
    		String disc1,
    		String disc2,
    		String disc3,
    		String disc4,
    		String disc4_rp,
    		String disc5,
    		String disc6,
    		String disc7,
    		String disc_value_post,
    		String sub_total,
    		String sub_disc,
    		String sub_total_ppn,
    		String sub_disc_ppn,
    		String jml_supply,
    		String rasio_supply ,
    		String jml_served ,
    		String rasio_served,
    		String jml_bonus_served ,
    		String rasio_bonus_served,
    		String terpenuhi) { 
		 // Built fresh on each call, so no value carries over from an earlier update.
		 ContentValues args = new ContentValues();
		 
		 args.put(KEY_KODE_NOTA1, kode_nota);
		 args.put(KEY_NO_ITEM, no_item);
        args.put(KEY_BRG, brg);
        args.put(KEY_GUDANG1, gudang);
        args.put(KEY_KETERANGAN1, keterangan);
        args.put(KEY_JML, jml);
        args.put(KEY_RASIO, rasio);
        args.put(KEY_JML_BONUS, jml_bonus);
        args.put(KEY_RASIO_BONUS, rasio_bonus);
        args.put(KEY_HRG_SATUAN, hrg_satuan);
        args.put(KEY_HRG_SATUAN_PPN, hrg_satuan_ppn);
        args.put(KEY_DISC, disc);
        args.put(KEY_DISC_PPN, disc_ppn);
        args.put(KEY_DISC_VALUE_PRE, disc_value_pre);
        args.put(KEY_DISC1, disc1);
        args.put(KEY_DISC2, disc2);
        args.put(KEY_DISC3, disc3);
        args.put(KEY_DISC4, disc4);
        args.put(KEY_DISC4_RP, disc4_rp);
        args.put(KEY_DISC5, disc5);
        args.put(KEY_DISC6, disc6);
        args.put(KEY_DISC7, disc7);
        args.put(KEY_DISC_VALUE_POST, disc_value_post);
        args.put(KEY_SUB_TOTAL, sub_total);
        args.put(KEY_SUB_DISC, sub_disc);
        args.put(KEY_SUB_TOTAL_PPN, sub_total_ppn);
        args.put(KEY_SUB_DISC_PPN, sub_disc_ppn);
        args.put(KEY_JML_SUPPLY, jml_supply);
        args.put(KEY_RASIO_SUPPLY, rasio_supply);
        args.put(KEY_JML_SERVED, jml_served);
        args.put(KEY_RASIO_SERVED, rasio_served);
        args.put(KEY_JML_BONUS_SERVED, jml_bonus_served);
        args.put(KEY_RASIO_BONUS_SERVED, rasio_bonus_served);
        args.put(KEY_TERPENUHI, terpenuhi);
        // Returns true when at least one row changed, and false when no row has that id.
        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
    
    
    
}
