/*
 * Stores customer rows in one SQLite table, tb_ambil_data_pelanggan, inside its own database file,
 * database_osf2.db. A caller builds the class with a Context, calls open() so the nested helper
 * creates the schema if needed and sets the shared mDb handle, then uses the insert, read, update
 * and delete methods, and finally calls close(). Every data method goes through mDb, so open()
 * must come first. Each row holds 28 text columns plus an autoincrement _id, and reads return
 * Cursors whose column order matches the table definition.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_2_ambil_data_pelanggan {
	 /**
	  * Primary key that every single-row method matches on, by building the where clause
	  * "_id=<id>" from a numeric id.
	  */
	 public static final String KEY_ROWID      	= "_id";
	 public static final String KEY_KODE      	= "kode";
	 public static final String KEY_PERUSAHAAN   	= "perusahaan";
	 public static final String KEY_ALAMAT       	= "alamat";
	 public static final String KEY_KODE_NOTA   	= "kode_nota";
	 public static final String KEY_KOTA        	= "kota";
	 public static final String KEY_GROUP_SEGMENT 	= "group_segment";
	 public static final String KEY_SEGMENT      	= "segment";
	 public static final String KEY_BILL_TO      	= "bill_to";
	 public static final String KEY_SELL_TO       = "sell_to";
	 public static final String KEY_DAY_TO_SUBMIT = "day_to_submit";
	 public static final String KEY_DAY_TO_COLLECT = "day_to_collect";
	 public static final String KEY_NOMOR_PIN      = "nomor_pin";
	 public static final String KEY_NOMOR_KARTU    = "nomor_kartu";
	 public static final String KEY_OWNER          = "owner";
	 public static final String KEY_TGL_LAHIR_OWNER = "tgl_lahir_owner";
	 public static final String KEY_GRP_BRG      	= "grp_brg";
	 public static final String KEY_SOF_ONLINE    	= "sof_online";
	 public static final String KEY_CUST        	= "cust";
	 public static final String KEY_GAGAL_KUNJUNG 	= "gagal_kunjung";
	 public static final String KEY_CHECK_IN      	= "check_in";
	 public static final String KEY_CHECK_OUT     	= "check_out";
	 public static final String KEY_KILOMETER     	= "kilometer";
	 public static final String KEY_IS_SURVEY     	= "is_survey";
	 public static final String KEY_IS_SISIPAN    	= "is_sisipan";
	 public static final String KEY_OFFLINE      	= "offline";
	 public static final String KEY_SALES 			= "sales";
	 public static final String KEY_SALES_AREA 		= "sales_area";
	 public static final String KEY_LAMA_KREDIT 	= "lama_kredit";
   /**
    * Log tag; the perjalanan table class uses the same tag, so log lines from both classes appear
    * under one name.
    */
   private static final String TAG = "DatabaseUtil";
   private static final String DATABASE_TABLE = "tb_ambil_data_pelanggan";
   /**
    * This table class has its own file, so its version number and its onCreate run independently
    * of the other table classes.
    */
   private static final String DATABASE_NAME = "database_osf2.db";
   private static final int DATABASE_VERSION = 1;
   /**
    * The columns are declared without types, so SQLite gives them no type affinity and stores each
    * value as supplied; the methods here always supply strings or null. AUTOINCREMENT means an _id
    * is never reused, even after every row has been deleted.
    */
   private static final String CREATE_PENGISI_TABLE = 
       "create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "
       + "kode , "
       + "perusahaan , "
       + "alamat , "
       + "kode_nota , "
       + "kota , "
       + "group_segment , "
       + "segment , "
       + "bill_to , "
	   + "sell_to , "
	   + "day_to_submit , "
	   + "day_to_collect , "
	   + "nomor_pin , "
	   + "nomor_kartu , "
	   + "owner , "
	   + "tgl_lahir_owner , "
	   + "grp_brg , "
	   + "sof_online , "
	   + "cust , "
	   + "gagal_kunjung , "
	   + "check_in , "
	   + "check_out , "
	   + "kilometer , "
	   + "is_survey , "
	   + "is_sisipan , "
	   + "offline , "
	   + "sales , "
	   + "sales_area , "
	   + "lama_kredit);";
   /**
    * Kept only so open() can build the helper.
    */
   private final Context mCtx;

   /**
    * Creates the table when database_osf2.db is first opened; the framework calls onCreate only
    * when the file has no schema yet.
    */
   private static class DatabaseHelper extends SQLiteOpenHelper {

       DatabaseHelper(Context context) {
           // Passing null for the factory uses the default cursor factory; version 1, compared
           // with the version stored in the file, decides whether onCreate or onUpgrade runs.
           super(context, DATABASE_NAME, null, DATABASE_VERSION);
       }

       @Override
       public void onCreate(SQLiteDatabase db) {
           Log.i(TAG, "Creating DataBase: " + CREATE_PENGISI_TABLE); 
           db.execSQL(CREATE_PENGISI_TABLE);
       }

       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           // Only logs: the schema is left as it is on a version change, so raising
           // DATABASE_VERSION alone adds no columns to existing files.
           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                   + newVersion);
       }        
   }     

   /**
    * Both stay null until open(); close() and every data method dereference them, so calling any
    * of these before open() throws a NullPointerException.
    */
   private DatabaseHelper mDbHelper;
   private SQLiteDatabase mDb;

   public database_tabel_2_ambil_data_pelanggan(Context ctx) {
       this.mCtx = ctx;
   }

   public database_tabel_2_ambil_data_pelanggan open() throws SQLException {
       mDbHelper = new DatabaseHelper(mCtx);
       // The first call creates the file and runs onCreate; it may throw if the database cannot be
       // opened for writing.
       mDb = mDbHelper.getWritableDatabase();
       // Returning this lets callers chain construction and opening in one expression.
       return this;
   }

   public void close() {
       // Closing the helper also closes mDb; calling open() again afterwards builds a fresh helper
       // and handle.
       mDbHelper.close();
   }


   /**
    * Inserts one row and returns its new _id, or -1 if SQLite reports an error. Parameters map to
    * columns strictly by position: ip goes to kode, port to perusahaan, usr to alamat, pass to
    * kode_nota, ins to kota and nama_db to group_segment, and the rest go to their same-named
    * columns. A null argument is stored as SQL NULL.
    */
   public long createPengisi(String ip, String port
		   			, String usr, String pass
		   			, String ins, String nama_db
		   			, String segment, String bill_to
		   			, String sell_to, String day_to_submit
		   			, String day_to_collect, String nomor_pin
		   			, String nomor_kartu, String owner
		   			, String tgl_lahir_owner, String grp_brg
		   			, String sof_online, String cust
		   			, String gagal_kunjung, String check_in
		   			, String check_out, String kilometer
		   			, String is_survey, String is_sisipan
		   			, String offline, String sales
		   			, String sales_area, String lama_kredit) {
       ContentValues initialValues = new ContentValues();
       initialValues.put(KEY_KODE, ip);
       initialValues.put(KEY_PERUSAHAAN, port);
       initialValues.put(KEY_ALAMAT, usr);
       initialValues.put(KEY_KODE_NOTA, pass);
       initialValues.put(KEY_KOTA, ins);
       initialValues.put(KEY_GROUP_SEGMENT, nama_db);
       initialValues.put(KEY_SEGMENT, segment);
       initialValues.put(KEY_BILL_TO, bill_to);
       initialValues.put(KEY_SELL_TO, sell_to);
       initialValues.put(KEY_DAY_TO_SUBMIT, day_to_submit);
       initialValues.put(KEY_DAY_TO_COLLECT, day_to_collect);
       initialValues.put(KEY_NOMOR_PIN, nomor_pin);
       initialValues.put(KEY_NOMOR_KARTU, nomor_kartu);
       initialValues.put(KEY_OWNER, owner);
       initialValues.put(KEY_TGL_LAHIR_OWNER, tgl_lahir_owner);
       initialValues.put(KEY_GRP_BRG, grp_brg);
       initialValues.put(KEY_SOF_ONLINE, sof_online);
       initialValues.put(KEY_CUST, cust);
       initialValues.put(KEY_GAGAL_KUNJUNG, gagal_kunjung);
       initialValues.put(KEY_CHECK_IN, check_in);
       initialValues.put(KEY_CHECK_OUT, check_out);
       initialValues.put(KEY_KILOMETER, kilometer);
       initialValues.put(KEY_IS_SURVEY, is_survey);
       initialValues.put(KEY_IS_SISIPAN, is_sisipan);
       initialValues.put(KEY_OFFLINE, offline);
       initialValues.put(KEY_SALES, sales);
       initialValues.put(KEY_SALES_AREA, sales_area);
       initialValues.put(KEY_LAMA_KREDIT, lama_kredit);
       // On a fresh table the first insert returns 1. After three inserts and a deleteAllPengisi,
       // the next insert returns 4, because AUTOINCREMENT keeps the highest id used.
       return mDb.insert(DATABASE_TABLE, null, initialValues);
   }
   
   public void deleteAllPengisi() {
       // rawQuery only prepares the DELETE; the statement runs when the cursor is stepped.
       Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		// Stepping to the first row is what executes the delete and removes the rows; the cursor
		// itself carries no data.
		c.moveToFirst();
		c.close();
   }

   /**
    * Returns true when a row with that _id was removed and false when none matched; for example,
    * deletePengisi(7) deletes where "_id=7".
    */
   public boolean deletePengisi(long rowId) {
       return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
   }

   /**
    * Returns every row in no guaranteed order, since no orderBy is given. Following the
    * projection, column index 0 is _id, 1 is kode and 28 is lama_kredit. The caller owns the
    * cursor and must close it.
    */
   public Cursor getAllPengisi() {
       return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID
    		   , KEY_KODE
    		   , KEY_PERUSAHAAN
    		   , KEY_ALAMAT
    		   , KEY_KODE_NOTA
    		   , KEY_KOTA
    		   , KEY_GROUP_SEGMENT
    		   , KEY_SEGMENT
    		   , KEY_BILL_TO
    		   , KEY_SELL_TO
    		   , KEY_DAY_TO_SUBMIT
    		   , KEY_DAY_TO_COLLECT
    		   , KEY_NOMOR_PIN
    		   , KEY_NOMOR_KARTU
    		   , KEY_OWNER
    		   , KEY_TGL_LAHIR_OWNER
    		   , KEY_GRP_BRG
    		   , KEY_SOF_ONLINE
    		   , KEY_CUST
    		   , KEY_GAGAL_KUNJUNG
    		   , KEY_CHECK_IN
    		   , KEY_CHECK_OUT
    		   , KEY_KILOMETER
    		   , KEY_IS_SURVEY
    		   , KEY_IS_SISIPAN
    		   , KEY_OFFLINE
    		   , KEY_SALES
    		   , KEY_SALES_AREA
    		   , KEY_LAMA_KREDIT}, 
    		   null, 
    		   null, 
    		   null, 
    		   null, 
    		   null);
   }

   public Cursor getPengisi(long id) throws SQLException {
       // distinct=true cannot change the result because _id is unique, so at most one row comes
       // back.
       Cursor mCursor =
               mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID
            		   , KEY_KODE
            		   , KEY_PERUSAHAAN
            		   , KEY_ALAMAT
            		   , KEY_KODE_NOTA
            		   , KEY_KOTA
            		   , KEY_GROUP_SEGMENT
            		   , KEY_SEGMENT
            		   , KEY_BILL_TO
            		   , KEY_SELL_TO
            		   , KEY_DAY_TO_SUBMIT
            		   , KEY_DAY_TO_COLLECT
            		   , KEY_NOMOR_PIN
            		   , KEY_NOMOR_KARTU
            		   , KEY_OWNER
            		   , KEY_TGL_LAHIR_OWNER
            		   , KEY_GRP_BRG
            		   , KEY_SOF_ONLINE
            		   , KEY_CUST
            		   , KEY_GAGAL_KUNJUNG
            		   , KEY_CHECK_IN
            		   , KEY_CHECK_OUT
            		   , KEY_KILOMETER
            		   , KEY_IS_SURVEY
            		   , KEY_IS_SISIPAN
            		   , KEY_OFFLINE
            		   , KEY_SALES
            		   , KEY_SALES_AREA
            		   , KEY_LAMA_KREDIT}, 
			               KEY_ROWID + "=" + id, 
			               null,
			               null, null, null, null);
       // Positions the cursor on the matching row so callers can read columns directly. When no
       // row matches, moveToFirst returns false and getCount() is 0, so callers should check
       // before reading.
       if (mCursor != null) {
           mCursor.moveToFirst();
       }
       return mCursor;
   }

   /**
    * Overwrites all 28 columns of the row with the given _id, using the same positional mapping as
    * createPengisi (ip to kode and so on); passing null clears that column. Returns true if a row
    * changed and false if the id matched nothing.
    */
   public boolean updatePengisi(int id, String ip, String port
			   					, String usr, String pass
			   					, String ins, String nama_db
			   					, String segment, String bill_to
			   					, String sell_to, String day_to_submit
			   					, String day_to_collect, String nomor_pin
			   					, String nomor_kartu, String owner
			   					, String tgl_lahir_owner, String grp_brg
			   					, String sof_online, String cust
			   					, String gagal_kunjung, String check_in
			   					, String check_out, String kilometer
			   					, String is_survey, String is_sisipan
			   					, String offline, String sales
			   					, String sales_area, String lama_kredit) {
       ContentValues args = new ContentValues();
       args.put(KEY_KODE, ip);
       args.put(KEY_PERUSAHAAN, port);
       args.put(KEY_ALAMAT, usr);
       args.put(KEY_KODE_NOTA, pass);
       args.put(KEY_KOTA, ins);
       args.put(KEY_GROUP_SEGMENT, nama_db);
       args.put(KEY_SEGMENT, segment);
       args.put(KEY_BILL_TO, bill_to);
       args.put(KEY_SELL_TO, sell_to);
       args.put(KEY_DAY_TO_SUBMIT, day_to_submit);
       args.put(KEY_DAY_TO_COLLECT, day_to_collect);
       args.put(KEY_NOMOR_PIN, nomor_pin);
       args.put(KEY_NOMOR_KARTU, nomor_kartu);
       args.put(KEY_OWNER, owner);
       args.put(KEY_TGL_LAHIR_OWNER, tgl_lahir_owner);
       args.put(KEY_GRP_BRG, grp_brg);
       args.put(KEY_SOF_ONLINE, sof_online);
       args.put(KEY_CUST, cust);
       args.put(KEY_GAGAL_KUNJUNG, gagal_kunjung);
       args.put(KEY_CHECK_IN, check_in);
       args.put(KEY_CHECK_OUT, check_out);
       args.put(KEY_KILOMETER, kilometer);
       args.put(KEY_IS_SURVEY, is_survey);
       args.put(KEY_IS_SISIPAN, is_sisipan);
       args.put(KEY_OFFLINE, offline);
       args.put(KEY_SALES, sales);
       args.put(KEY_SALES_AREA, sales_area);
       args.put(KEY_LAMA_KREDIT, lama_kredit);
       return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + id, null) > 0;
   }
}
