package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one table in its own database file. open() must run before any other method, because mDb
 * stays null until then.
 */
public class database_tabel_17_ambil_program_pelanggan {



    /**
     * Named "_id" so CursorAdapter can bind these cursors.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE = "kode";
    public static final String KEY_KETERANGAN = "keterangan";
    public static final String KEY_CUST = "cust";




    /**
     * Shared with the other table classes, so log lines do not show which database wrote them.
     */
    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "database_osf17.db";
    private static final String DATABASE_TABLE = "tb_ambil_program_pelanggan";
    private static final int DATABASE_VERSION = 1;



    /**
     * The untyped columns keep whatever storage class the value had on insert. Since every setter
     * passes a String, all values are text.
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("
                + KEY_ROWID +  " integer primary key autoincrement, "
                + KEY_KODE + " , "
                + KEY_KETERANGAN + " , "
                + KEY_CUST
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


    public database_tabel_17_ambil_program_pelanggan(Context ctx) {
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
    public database_tabel_17_ambil_program_pelanggan open() throws SQLException {
        // The first call on a device creates the file and runs onCreate.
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
    public long createPengisi(String kode, String keterangan, String cust) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE, kode);
        initialValues.put(KEY_KETERANGAN, keterangan);
        initialValues.put(KEY_CUST, cust);


        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // AUTOINCREMENT keeps counting after this delete, so ids from removed rows are not handed
        // out again.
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

        // Rows come back in no fixed order. The caller owns and closes the cursor.
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KODE, KEY_KETERANGAN, KEY_CUST}, null, null, null, null,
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




        // An empty cursor means no row has this id; moveToFirst then leaves it unpositioned. The
        // caller closes it.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KODE, KEY_KETERANGAN, KEY_CUST},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * The id is an int, unlike the long taken by deletePengisi and getPengisi. All three columns
    * are replaced, and a null argument stores NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kode,
        String keterangan,
        String cust

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KODE, kode);
    args.put(KEY_KETERANGAN, keterangan);
    args.put(KEY_CUST, cust);

    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
