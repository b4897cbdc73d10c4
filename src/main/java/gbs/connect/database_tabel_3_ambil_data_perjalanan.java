/*
 * Keeps trip records in one table, tb_ambil_data_perjalanan, inside its own database file,
 * database_osf3.db, which is separate from the customer table's file. Calls follow a fixed order:
 * construct with a Context, then call open() so the nested helper creates the schema if needed and
 * sets the shared mDb handle. After that, use the insert, query, update and delete methods, then
 * call close(). Each row holds 33 text columns plus an autoincrement _id. Writes take one String
 * per column in table order, and reads return Cursors in that same column order.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class database_tabel_3_ambil_data_perjalanan {
	 /**
	  * The only key used to address single rows; getPengisi, deletePengisi and updatePengisi build
	  * "_id=<id>" from it.
	  */
	 public static final String KEY_ROWID      			= "_id";
	 /**
	  * The constant names end in 1, but the columns they name are plain kode_nota and sales; only
	  * the string value reaches SQLite.
	  */
	 public static final String KEY_KODE_NOTA1      	= "kode_nota";
	 public static final String KEY_TGL   				= "tgl";
	 public static final String KEY_SALES1       		= "sales";
	 public static final String KEY_TGL_BERANGKAT   	= "tgl_berangkat";
	 public static final String KEY_GUDANG        		= "gudang";
	 public static final String KEY_TGL_KEMBALI 		= "tgl_kembali";
	 public static final String KEY_KETERANGAN      		= "keterangan";
	 public static final String KEY_TGL_ENTRY 			= "tgl_entry";
	 public static final String KEY_OPERATOR        	= "operator";
	 public static final String KEY_CREATE_BY 			= "create_by";
	 public static final String KEY_CREATE_DATE         = "create_date";
	 /**
	  * The constant is named APP_STOK while the column it names is app_tok. Writes and queries
	  * always go through this constant, so the column name in CREATE_PENGISI_TABLE must stay in
	  * step with it.
	  */
	 public static final String KEY_APP_STOK 			= "app_tok";
	 public static final String KEY_AWAL_KILOMETER        	= "awal_kilometer";
	 public static final String KEY_AKHIR_KILOMETER 		= "akhir_kilometer";
	 public static final String KEY_TGL_MULAI_JALAN      	= "tgl_mulai_jalan";
	 public static final String KEY_TGL_PULANG_JALAN 		= "tgl_pulang_jalan";
	 public static final String KEY_SET_START         	= "set_start";
	 public static final String KEY_STATUS 				= "status";
	 public static final String KEY_MINGGU_KE        	= "minggu_ke";
	 public static final String KEY_HARI_KE 			= "hari_ke";
	 public static final String KEY_IS_COLLECTOR        = "is_collector";
	 public static final String KEY_SATPAM 				= "satpam";
	 public static final String KEY_IS_COLLECTOR_BG        	= "is_collector_bg";
	 public static final String KEY_IS_COLLECTOR_TRANSFER 	= "is_collector_transfer";
	 public static final String KEY_IS_COLLECTOR_VOUCHER      	= "is_collector_voucher";
	 public static final String KEY_NO_NJ 					= "no_nj";
	 public static final String KEY_KODE_SALES         		= "kode_sales";
	 public static final String KEY_NAMA_SALES 				= "nama_sales";
	 public static final String KEY_NO_KARTU     		   	= "no_kartu";
	 public static final String KEY_KODE_GUDANG 			= "kode_gudang";
	 public static final String KEY_KETERANGAN_GUDANG      	= "keterangan_gudang";
	 public static final String KEY_CABANG 					= "cabang";
	 public static final String KEY_KODE_NOTA_PENAGIHAN     = "kode_nota_penagihan";
   /**
    * Same tag as the customer table class, so logs from both classes share one name.
    */
   private static final String TAG = "DatabaseUtil";
   private static final String DATABASE_TABLE = "tb_ambil_data_perjalanan";
   /**
    * This is a separate file from database_osf2.db, so each file has its own version counter and
    * its own onCreate.
    */
   private static final String DATABASE_NAME = "database_osf3.db";
   private static final int DATABASE_VERSION = 1;
   /**
    * The columns are typeless, so SQLite applies no type affinity and keeps values as supplied,
    * here strings or NULL. The column order here is also the order of the parameters of
    * createPengisi and updatePengisi and of the projections in the read methods.
    */
   private static final String CREATE_PENGISI_TABLE = 
       "create table " + DATABASE_TABLE + " (_id integer primary key autoincrement, "
       + "kode_nota , "
       + "tgl , "
       + "sales , "
       + "tgl_berangkat , "
       + "gudang , "
       + "tgl_kembali , "
       + "keterangan , "
       + "tgl_entry , "
       + "operator , "
       + "create_by , "
       + "create_date , "
       + "app_tok , "
       + "awal_kilometer , "
	   + "akhir_kilometer , "
       + "tgl_mulai_jalan , "
       + "tgl_pulang_jalan , "
       + "set_start , "
       + "status , "
       + "minggu_ke , "
	   + "hari_ke , "
       + "is_collector , "
       + "satpam , "
       + "is_collector_bg , "
       + "is_collector_transfer , "
       + "is_collector_voucher , "
	   + "no_nj , "
       + "kode_sales , "
       + "nama_sales , "
	   + "no_kartu , "
       + "kode_gudang , "
	   + "keterangan_gudang , "
	   + "cabang , "
	   + "kode_nota_penagihan);";
   /**
    * Held only so open() can build the helper.
    */
   private final Context mCtx;

   /**
    * Runs onCreate once, when database_osf3.db has no schema yet; later opens at version 1 skip
    * it.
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
           // Only logs; a version bump does not alter the table, so raising DATABASE_VERSION alone
           // leaves existing files with their old columns.
           Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                   + newVersion);
       }        
   }     

   /**
    * Both stay null until open(); calling close() or any data method before open() throws a
    * NullPointerException.
    */
   private DatabaseHelper mDbHelper;
   private SQLiteDatabase mDb;

   public database_tabel_3_ambil_data_perjalanan(Context ctx) {
       this.mCtx = ctx;
   }

   public database_tabel_3_ambil_data_perjalanan open() throws SQLException {
       mDbHelper = new DatabaseHelper(mCtx);
       // The first call creates the file and, through onCreate, the table; it may throw if the
       // file cannot be opened for writing.
       mDb = mDbHelper.getWritableDatabase();
       return this;
   }

   public void close() {
       // Also closes the handle held in mDb; open() can be called again afterwards and builds a
       // new helper.
       mDbHelper.close();
   }
     
   /**
    * Inserts one trip row and returns its _id, or -1 on an SQLite error. Each of the 33 arguments
    * goes to the column in the same position, with app_stok written to column app_tok. Null
    * arguments become SQL NULL.
    */
   public long createPengisi(String kode_nota, String tgl, String sales
		   , String tgl_berangkat, String gudang, String tgl_kembali
		   , String keterangan, String tgl_entry, String operator
		   , String create_by, String create_date, String app_stok
		   , String awal_kilometer, String akhir_kilometer, String tgl_mulai_jalan
		   , String tgl_pulang_jalan, String set_start, String status
		   , String minggu_ke, String hari_ke, String is_collector
		   , String satpam, String is_collector_bg, String is_collector_transfer
		   , String is_collector_voucher, String no_nj, String kode_sales
		   , String nama_sales, String no_kartu, String kode_gudang
		   , String keterangan_gudang, String cabang, String kode_nota_penagihan) {
       ContentValues initialValues = new ContentValues();
       initialValues.put(KEY_KODE_NOTA1, kode_nota);
       initialValues.put(KEY_TGL, tgl);
       initialValues.put(KEY_SALES1, sales);
       initialValues.put(KEY_TGL_BERANGKAT, tgl_berangkat);
       initialValues.put(KEY_GUDANG, gudang);
       initialValues.put(KEY_TGL_KEMBALI, tgl_kembali);
       initialValues.put(KEY_KETERANGAN, keterangan);
       initialValues.put(KEY_TGL_ENTRY, tgl_entry);
       initialValues.put(KEY_OPERATOR, operator);
       initialValues.put(KEY_CREATE_BY, create_by);
       initialValues.put(KEY_CREATE_DATE, create_date);
       initialValues.put(KEY_APP_STOK, app_stok);
       initialValues.put(KEY_AWAL_KILOMETER, awal_kilometer);
       initialValues.put(KEY_AKHIR_KILOMETER, akhir_kilometer);
       initialValues.put(KEY_TGL_MULAI_JALAN, tgl_mulai_jalan);
       initialValues.put(KEY_TGL_PULANG_JALAN, tgl_pulang_jalan);
       initialValues.put(KEY_SET_START, set_start);
       initialValues.put(KEY_STATUS, status);
       initialValues.put(KEY_MINGGU_KE, minggu_ke);
       initialValues.put(KEY_HARI_KE, hari_ke);
       initialValues.put(KEY_IS_COLLECTOR, is_collector);
       initialValues.put(KEY_SATPAM, satpam);
       initialValues.put(KEY_IS_COLLECTOR_BG, is_collector_bg);
       initialValues.put(KEY_IS_COLLECTOR_TRANSFER, is_collector_transfer);
       initialValues.put(KEY_IS_COLLECTOR_VOUCHER, is_collector_voucher);
       initialValues.put(KEY_NO_NJ, no_nj);
       initialValues.put(KEY_KODE_SALES, kode_sales);
       initialValues.put(KEY_NAMA_SALES, nama_sales);
       initialValues.put(KEY_NO_KARTU, no_kartu);
       initialValues.put(KEY_KODE_GUDANG, kode_gudang);
       initialValues.put(KEY_KETERANGAN_GUDANG, keterangan_gudang);
       initialValues.put(KEY_CABANG, cabang);
       initialValues.put(KEY_KODE_NOTA_PENAGIHAN, kode_nota_penagihan);
       // On an empty new table this returns 1. Ids keep rising after deleteAllPengisi because
       // AUTOINCREMENT remembers the highest id used, so three inserts, a delete-all and one more
       // insert give 4.
       return mDb.insert(DATABASE_TABLE, null, initialValues);
   }
   
   public void deleteAllPengisi() {
       // rawQuery only prepares the DELETE; the statement runs when the cursor is first stepped.
       Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
		// This step is what executes the delete; closing the cursor without stepping it would
		// leave the rows in place.
		c.moveToFirst();
		c.close();
   }

   /**
    * Returns true when a row with that _id existed and was removed. For example, deletePengisi(12)
    * deletes where "_id=12" and returns false if the table has no such row.
    */
   public boolean deletePengisi(long rowId) {
       return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
   }

   /**
    * Returns the whole table in no guaranteed order, since no orderBy is passed. Column index 0 is
    * _id, 1 is kode_nota, 12 is app_tok and 33 is kode_nota_penagihan. The caller must close the
    * cursor.
    */
   public Cursor getAllPengisi() {
       return mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID
    		   , KEY_KODE_NOTA1
    		   , KEY_TGL
    		   , KEY_SALES1
    		   , KEY_TGL_BERANGKAT
    		   , KEY_GUDANG
    		   , KEY_TGL_KEMBALI
    		   , KEY_KETERANGAN
    		   , KEY_TGL_ENTRY
    		   , KEY_OPERATOR
    		   , KEY_CREATE_BY
    		   , KEY_CREATE_DATE
    		   , KEY_APP_STOK
    		   , KEY_AWAL_KILOMETER
    		   , KEY_AKHIR_KILOMETER
    		   , KEY_TGL_MULAI_JALAN
    		   , KEY_TGL_PULANG_JALAN
    		   , KEY_SET_START
    		   , KEY_STATUS
    		   , KEY_MINGGU_KE
    		   , KEY_HARI_KE
    		   , KEY_IS_COLLECTOR
    		   , KEY_SATPAM
    		   , KEY_IS_COLLECTOR_BG
    		   , KEY_IS_COLLECTOR_TRANSFER
    		   , KEY_IS_COLLECTOR_VOUCHER
			   , KEY_NO_NJ
			   , KEY_KODE_SALES
			   , KEY_NAMA_SALES
			   , KEY_NO_KARTU
			   , KEY_KODE_GUDANG
			   , KEY_KETERANGAN_GUDANG
			   , KEY_CABANG
			   , KEY_KODE_NOTA_PENAGIHAN}, 
    		   null, 
    		   null, 
    		   null, 
    		   null, 
    		   null);
   }

   public Cursor getPengisi(long id) throws SQLException {
       // distinct=true cannot change the result because _id is unique, so at most one row matches.
       Cursor mCursor =
               mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID
            		   , KEY_KODE_NOTA1
            		   , KEY_TGL
            		   , KEY_SALES1
            		   , KEY_TGL_BERANGKAT
            		   , KEY_GUDANG
            		   , KEY_TGL_KEMBALI
            		   , KEY_KETERANGAN
            		   , KEY_TGL_ENTRY
            		   , KEY_OPERATOR
            		   , KEY_CREATE_BY
            		   , KEY_CREATE_DATE
            		   , KEY_APP_STOK
            		   , KEY_AWAL_KILOMETER
            		   , KEY_AKHIR_KILOMETER
            		   , KEY_TGL_MULAI_JALAN
            		   , KEY_TGL_PULANG_JALAN
            		   , KEY_SET_START
            		   , KEY_STATUS
            		   , KEY_MINGGU_KE
            		   , KEY_HARI_KE
            		   , KEY_IS_COLLECTOR
            		   , KEY_SATPAM
            		   , KEY_IS_COLLECTOR_BG
            		   , KEY_IS_COLLECTOR_TRANSFER
            		   , KEY_IS_COLLECTOR_VOUCHER
					   , KEY_NO_NJ
					   , KEY_KODE_SALES
					   , KEY_NAMA_SALES
					   , KEY_NO_KARTU
					   , KEY_KODE_GUDANG
					   , KEY_KETERANGAN_GUDANG
					   , KEY_CABANG
					   , KEY_KODE_NOTA_PENAGIHAN}, 
			               KEY_ROWID + "=" + id, 
			               null,
			               null, null, null, null);
       // Moves to the matching row so columns can be read at once. When id matches nothing,
       // moveToFirst returns false and the cursor is empty, so check its count before reading.
       if (mCursor != null) {
           mCursor.moveToFirst();
       }
       return mCursor;
   }

   /**
    * Replaces all 33 columns of the row with the given _id in one statement, using the same
    * positional mapping as createPengisi; a null argument clears that column. Returns true if a
    * row changed and false if no row has that id.
    */
   public boolean updatePengisi(int id
		   , String kode_nota, String tgl, String sales
		   , String tgl_berangkat, String gudang, String tgl_kembali
		   , String keterangan, String tgl_entry, String operator
		   , String create_by, String create_date, String app_stok
		   , String awal_kilometer, String akhir_kilometer, String tgl_mulai_jalan
		   , String tgl_pulang_jalan, String set_start, String status
		   , String minggu_ke, String hari_ke, String is_collector
		   , String satpam, String is_collector_bg, String is_collector_transfer
		   , String is_collector_voucher, String no_nj, String kode_sales
		   , String nama_sales, String no_kartu, String kode_gudang
		   , String keterangan_gudang, String cabang, String kode_nota_penagihan) {
       ContentValues args = new ContentValues();
       args.put(KEY_KODE_NOTA1, kode_nota);
       args.put(KEY_TGL, tgl);
       args.put(KEY_SALES1, sales);
       args.put(KEY_TGL_BERANGKAT, tgl_berangkat);
       args.put(KEY_GUDANG, gudang);
       args.put(KEY_TGL_KEMBALI, tgl_kembali);
       args.put(KEY_KETERANGAN, keterangan);
       args.put(KEY_TGL_ENTRY, tgl_entry);
       args.put(KEY_OPERATOR, operator);
       args.put(KEY_CREATE_BY, create_by);
       args.put(KEY_CREATE_DATE, create_date);
       args.put(KEY_APP_STOK, app_stok);
       args.put(KEY_AWAL_KILOMETER, awal_kilometer);
       args.put(KEY_AKHIR_KILOMETER, akhir_kilometer);
       args.put(KEY_TGL_MULAI_JALAN, tgl_mulai_jalan);
       args.put(KEY_TGL_PULANG_JALAN, tgl_pulang_jalan);
       args.put(KEY_SET_START, set_start);
       args.put(KEY_STATUS, status);
       args.put(KEY_MINGGU_KE, minggu_ke);
       args.put(KEY_HARI_KE, hari_ke);
       args.put(KEY_IS_COLLECTOR, is_collector);
       args.put(KEY_SATPAM, satpam);
       args.put(KEY_IS_COLLECTOR_BG, is_collector_bg);
       args.put(KEY_IS_COLLECTOR_TRANSFER, is_collector_transfer);
       args.put(KEY_IS_COLLECTOR_VOUCHER, is_collector_voucher);
       args.put(KEY_NO_NJ, no_nj);
       args.put(KEY_KODE_SALES, kode_sales);
       args.put(KEY_NAMA_SALES, nama_sales);
       args.put(KEY_NO_KARTU, no_kartu);
       args.put(KEY_KODE_GUDANG, kode_gudang);
       args.put(KEY_KETERANGAN_GUDANG, keterangan_gudang);
       args.put(KEY_CABANG, cabang);
       args.put(KEY_KODE_NOTA_PENAGIHAN, kode_nota_penagihan);
       // update returns the number of rows changed; with a unique _id this is 0 or 1, so the
       // comparison turns it into found or not found.
       return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + id, null) > 0;
   }
}
