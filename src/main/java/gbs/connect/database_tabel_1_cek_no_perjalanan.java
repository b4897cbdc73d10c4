package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * One table in its own database file. open() has to run before the other methods, since mDb stays
 * null until it does; close() releases the helper.
 */
public class database_tabel_1_cek_no_perjalanan {

    /**
     * Kept as "_id" for CursorAdapter, which requires that column name.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE_NOTA = "kode_nota";
    public static final String KEY_GUDANG = "gudang";
    public static final String KEY_SALES = "sales";
    public static final String KEY_SETSTART = "set_start";
    public static final String KEY_NAMA = "nama";
    public static final String KEY_KETERANGAN = "keterangan";



    /**
     * Shared with the other table classes, so log lines do not tell which database wrote them.
     */
    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "database_osf1.db";
    /**
     * Package-visible rather than private, so other classes in gbs.connect can read it. The name
     * refers to a table inside database_osf1.db only.
     */
    static final String DATABASE_TABLE = "tb_cek_no_perjalanan";
    private static final int DATABASE_VERSION = 1;


    /**
     * No types are declared after _id, so values are stored as given. Every setter passes Strings,
     * which then compare and sort as text.
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("
                + KEY_ROWID +  " integer primary key autoincrement, "
                + KEY_KODE_NOTA + " , "
                + KEY_GUDANG + " , "
                + KEY_SALES + " , "
                + KEY_SETSTART + " , "
                + KEY_NAMA + " , "
                + KEY_KETERANGAN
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


    public database_tabel_1_cek_no_perjalanan(Context ctx) {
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
    public database_tabel_1_cek_no_perjalanan open() throws SQLException {
        // A new helper on every call. getWritableDatabase creates the file and runs onCreate the
        // first time.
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
    public long createPengisi(String kode_nota, String gudang, String sales, String setstart, String nama, String keterangan) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE_NOTA, kode_nota);
        initialValues.put(KEY_GUDANG, gudang);
        initialValues.put(KEY_SALES, sales);
        initialValues.put(KEY_SETSTART, setstart);
        initialValues.put(KEY_NAMA, nama);
        initialValues.put(KEY_KETERANGAN, keterangan);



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

        // _id is the primary key, so this removes at most one row; false means the id was not
        // present.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // After this delete, AUTOINCREMENT continues from the highest id ever used: with ids 1 to
        // 4 deleted, the next insert gets 5.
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

        // Row order is not fixed without ORDER BY. The caller must close the cursor.
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KODE_NOTA,  KEY_GUDANG,  KEY_SALES, KEY_SETSTART, KEY_NAMA, KEY_KETERANGAN}, null, null, null, null,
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




        // An empty cursor means no row has this id, and moveToFirst then returns false. Callers
        // must check and close it.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KODE_NOTA,  KEY_GUDANG,  KEY_SALES, KEY_SETSTART, KEY_NAMA, KEY_KETERANGAN},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * The int id limits matches to ids up to 2147483647. All six columns are overwritten; null
    * arguments store NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kode_nota,
        String gudang,
        String sales,
        String setstart,
        String nama,
        String keterangan

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KODE_NOTA, kode_nota);
    args.put(KEY_GUDANG, gudang);
    args.put(KEY_SALES, sales);
    args.put(KEY_SETSTART, setstart);
    args.put(KEY_NAMA, nama);
    args.put(KEY_KETERANGAN, keterangan);



    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
