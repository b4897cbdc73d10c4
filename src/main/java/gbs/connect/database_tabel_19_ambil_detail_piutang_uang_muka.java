package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one table kept in its own database file. open() must be called before the other methods,
 * because they use mDb, which is null until then.
 */
public class database_tabel_19_ambil_detail_piutang_uang_muka {



    /**
     * The name "_id" is what Android's CursorAdapter looks for.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE_NOTA = "kode_nota";
    public static final String KEY_NO_SO = "no_so";
    public static final String KEY_JML = "jml";
    public static final String KEY_PPN = "ppn";
    public static final String KEY_PPN_PERSEN = "ppn_persen";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_TERALOKASI = "teralokasi";






    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "database_osf19.db";
    private static final String DATABASE_TABLE = "tb_ambil_detail_piutang_uang_muka";
    private static final int DATABASE_VERSION = 1;


    /**
     * The columns carry no type, so each value keeps the storage class it was inserted with. jml,
     * ppn, ppn_persen, total and teralokasi arrive as Strings, so SQL comparisons and ORDER BY on
     * them are textual: "9" sorts after "10".
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("

                + KEY_ROWID +  " integer primary key autoincrement, "

                + KEY_KODE_NOTA + " , "
                + KEY_NO_SO + " , "
                + KEY_JML + " , "
                + KEY_PPN + " , "
                + KEY_PPN_PERSEN + " , "
                + KEY_TOTAL + " , "
                + KEY_TERALOKASI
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


    public database_tabel_19_ambil_detail_piutang_uang_muka(Context ctx) {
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
    public database_tabel_19_ambil_detail_piutang_uang_muka open() throws SQLException {
        // The first call creates the file and runs onCreate; later calls reopen it.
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
    public long createPengisi(String kode_nota, String no_so, String jml, String ppn, String ppn_persen, String total, String teralokasi) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE_NOTA, kode_nota);
        initialValues.put(KEY_NO_SO, no_so);
        initialValues.put(KEY_JML, jml);
        initialValues.put(KEY_PPN, ppn);
        initialValues.put(KEY_PPN_PERSEN, ppn_persen);
        initialValues.put(KEY_TOTAL, total);
        initialValues.put(KEY_TERALOKASI, teralokasi);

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

        // The id is a long placed straight into the WHERE clause. Since _id is the primary key, at
        // most one row goes.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // AUTOINCREMENT is not reset here, so ids from removed rows are never issued again.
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

        // With no ORDER BY, row order is not guaranteed. The caller closes the cursor.
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KODE_NOTA,  KEY_NO_SO,  KEY_JML,  KEY_PPN,  KEY_PPN_PERSEN,  KEY_TOTAL,  KEY_TERALOKASI}, null, null, null, null,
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




        // With no matching row the cursor is empty and moveToFirst returns false; callers must
        // check first. The caller owns the cursor.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KODE_NOTA,  KEY_NO_SO,  KEY_JML,  KEY_PPN,  KEY_PPN_PERSEN,  KEY_TOTAL,  KEY_TERALOKASI},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * rowId is an int, so only ids up to 2147483647 can be reached. All seven columns are replaced,
    * and a null argument stores NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kode_nota,
        String no_so,
        String jml,
        String ppn,
        String ppn_persen,
        String total,
        String teralokasi

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KODE_NOTA, kode_nota);
    args.put(KEY_NO_SO, no_so);
    args.put(KEY_JML, jml);
    args.put(KEY_PPN, ppn);
    args.put(KEY_PPN_PERSEN, ppn_persen);
    args.put(KEY_TOTAL, total);
    args.put(KEY_TERALOKASI, teralokasi);


    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
