package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one table kept in its own database file. Call open() before any other method, since every
 * query uses mDb, which stays null until open() runs; call close() when done.
 */
public class database_tabel_16_ambil_collector_person {

    /**
     * Must stay "_id": Android's CursorAdapter needs a column with this name.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE = "kode";
    public static final String KEY_SALES = "sales";




    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "database_osf16.db";
    private static final String DATABASE_TABLE = "tb_ambil_collector_person";
    private static final int DATABASE_VERSION = 1;


    /**
     * Columns other than _id have no declared type, so SQLite stores each value as passed. Strings
     * stay text and compare as text.
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("
                + KEY_ROWID +  " integer primary key autoincrement, "
                + KEY_KODE + " , "
                + KEY_SALES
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


    public database_tabel_16_ambil_collector_person(Context ctx) {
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
    public database_tabel_16_ambil_collector_person open() throws SQLException {
        // Makes a new helper on every call. getWritableDatabase creates the file and runs onCreate
        // the first time.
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
    public long createPengisi(String kode, String sales) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE, kode);
        initialValues.put(KEY_SALES, sales);


        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // This delete does not reset AUTOINCREMENT: after rows 1 to 5 are removed, the next insert
        // still gets 6.
        Cursor mCursor    =
                mDb.rawQuery("delete from " + DATABASE_TABLE, null);
        mCursor.moveToFirst();
        mCursor.close();


    }


    /**
     * Delete the row with the given rowId
     *
     * @param rowId
     *            id of the row to delete
     * @return true if deleted, false otherwise
     */
    public boolean deletePengisi(long rowId) {

        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


    /**
     * Return a Cursor over all rows in the table
     *
     * @return Cursor over all rows
     */
    public Cursor getAllPengisi() {

        // There is no ORDER BY, so row order is not guaranteed. The caller must close the returned
        // cursor.
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KODE,  KEY_SALES}, null, null, null, null,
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




        // With no match the cursor is empty and moveToFirst returns false, so callers must check
        // before reading. The caller closes the cursor.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KODE,  KEY_SALES},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * rowId is an int, so only ids up to 2147483647 can be matched. Both columns are overwritten,
    * and a null argument stores NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kode,
        String sales

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KODE, kode);
    args.put(KEY_SALES, sales);

    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
