package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * One table in its own database file. Call open() first, since mDb is null until then, and close()
 * when finished.
 */
public class database_tabel_18_ambil_satuan {

    /**
     * CursorAdapter requires a column named "_id".
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KUNCI = "kunci";
    public static final String KEY_BRG = "brg";
    public static final String KEY_RASIO = "rasio";
    public static final String KEY_SATUAN = "satuan";
    public static final String KEY_SATUAN_AKTIF = "satuan_aktif";




    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Each class has its own file. Changing this name starts an empty database and leaves the old
     * file behind.
     */
    private static final String DATABASE_NAME = "database_osf18.db";
    private static final String DATABASE_TABLE = "tb_ambil_satuan";
    private static final int DATABASE_VERSION = 1;


    /**
     * No column besides _id has a type, so values are stored as given. rasio arrives as a String,
     * so ORDER BY rasio puts "10" before "9".
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("
                + KEY_ROWID +  " integer primary key autoincrement, "
                + KEY_KUNCI + " , "
                + KEY_BRG + " , "
                + KEY_RASIO + " , "
                + KEY_SATUAN + " , "
                + KEY_SATUAN_AKTIF
                + ");"
            ;


    /**
     * Database helper class that creates the table on first use.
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
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion);

        }
    }



    private final Context mCtx;


    public database_tabel_18_ambil_satuan(Context ctx) {
        this.mCtx = ctx;
    }


    /**
     * Open the database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException
     *             if the database could be neither opened or created
     */
    public database_tabel_18_ambil_satuan open() throws SQLException {
        // A new helper on every call; the first call creates the file and runs onCreate.
        mDbHelper     = new DatabaseHelper(mCtx);
        mDb           = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }




    /**
     * Insert a new row with the given values.
     *
     * @return rowId or -1 if failed
     */
    public long createPengisi(String kunci, String brg, String rasio, String satuan, String satuan_aktif) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KUNCI, kunci);
        initialValues.put(KEY_BRG, brg);
        initialValues.put(KEY_RASIO, rasio);
        initialValues.put(KEY_SATUAN, satuan);
        initialValues.put(KEY_SATUAN_AKTIF, satuan_aktif);

        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }


    /**
     * Delete the row with the given rowId
     *
     * @param rowId
     *            id of the row to delete
     * @return true if deleted, false otherwise
     */
    public boolean deletePengisi(long rowId) {

        // _id is the primary key, so at most one row is removed. true means that row existed.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // Ids keep rising after this delete: if rows 1 to 3 are removed, the next insert gets 4.
        Cursor mCursor    =
                mDb.rawQuery("delete from " + DATABASE_TABLE, null);
        mCursor.moveToFirst();
        mCursor.close();


    }


    /**
     * Return a Cursor over all rows in the table
     *
     * @return Cursor over all rows
     */
    public Cursor getAllPengisi() {

        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KUNCI,  KEY_BRG,  KEY_RASIO,  KEY_SATUAN,  KEY_SATUAN_AKTIF}, null, null, null, null,
                null);
    }




    /**
     * Return a Cursor positioned at the row that matches the given rowId
     *
     * @param rowId
     *            id of the row to retrieve
     * @return Cursor positioned to matching row, if found
     */
    public Cursor getPengisi(long rowId) throws SQLException {




        // If nothing matches, the cursor is empty and moveToFirst returns false. Check before
        // reading, and close the cursor after use.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KUNCI,  KEY_BRG,  KEY_RASIO,  KEY_SATUAN,  KEY_SATUAN_AKTIF},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * Takes an int id, so only ids up to 2147483647 can be matched. All five columns are
    * overwritten; null arguments store NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kunci,
        String brg,
        String rasio,
        String satuan,
        String satuan_aktif

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KUNCI, kunci);
    args.put(KEY_BRG, brg);
    args.put(KEY_RASIO, rasio);
    args.put(KEY_SATUAN, satuan);
    args.put(KEY_SATUAN_AKTIF, satuan_aktif);


    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
