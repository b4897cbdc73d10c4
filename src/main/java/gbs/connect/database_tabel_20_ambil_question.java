package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * One table in its own database file. Every method after the constructor needs open() first,
 * because mDb is null until then.
 */
public class database_tabel_20_ambil_question {

    /**
     * CursorAdapter needs a column called "_id".
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE = "kode";
    public static final String KEY_ISI = "isi";
    public static final String KEY_ROW_LIMIT = "row_limit";
    public static final String KEY_NOMOR = "nomor";
    public static final String KEY_KETERANGAN = "keterangan";
    public static final String KEY_AKTIF = "aktif";
    public static final String KEY_KATEGORI = "kategori";



    /**
     * The same tag is used by the other table classes, so logs do not show which database they
     * came from.
     */
    private static final String TAG = "DatabaseUtil";


    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "database_osf20.db";
    private static final String DATABASE_TABLE = "tb_ambil_question";
    private static final int DATABASE_VERSION = 1;


    /**
     * The columns have no declared type, so values keep the storage class they had on insert.
     * row_limit, nomor and aktif arrive as Strings, so ORDER BY nomor places "10" before "2".
     */
    private static final String CREATE_PENGISI_TABLE =
        "create table " + DATABASE_TABLE + " ("
                + KEY_ROWID +  " integer primary key autoincrement, "
                + KEY_KODE + " , "
                + KEY_ISI + " , "
                + KEY_ROW_LIMIT + " , "
                + KEY_NOMOR + " , "
                + KEY_KETERANGAN + " , "
                + KEY_AKTIF + " , "
                + KEY_KATEGORI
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


    public database_tabel_20_ambil_question(Context ctx) {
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
    public database_tabel_20_ambil_question open() throws SQLException {
        // Creates a new helper on every call. On first use the file is created and onCreate runs.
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
    public long createPengisi(String kode, String isi, String row_limit, String nomor, String keterangan, String aktif, String kategori) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_KODE, kode);
        initialValues.put(KEY_ISI, isi);
        initialValues.put(KEY_ROW_LIMIT, row_limit);
        initialValues.put(KEY_NOMOR, nomor);
        initialValues.put(KEY_KETERANGAN, keterangan);
        initialValues.put(KEY_AKTIF, aktif);
        initialValues.put(KEY_KATEGORI, kategori);



        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }


    /**
     * Delete all rows from the table. Moving the cursor makes the statement run.
     */
    public void deleteAllPengisi() {
        // AUTOINCREMENT is kept across this delete: ids of removed rows are not reused.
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

        // Because _id is the primary key, at most one row is deleted. true means it existed.
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }


    /**
     * Return a Cursor over all rows in the table
     *
     * @return Cursor over all rows
     */
    public Cursor getAllPengisi() {

        // No ORDER BY, so rows come back in no guaranteed order. The caller closes the cursor.
        return mDb.query(DATABASE_TABLE, new String[] {
                KEY_ROWID,  KEY_KODE, KEY_ISI, KEY_ROW_LIMIT, KEY_NOMOR, KEY_KETERANGAN, KEY_AKTIF, KEY_KATEGORI}, null, null, null, null,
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




        // When no row matches, the cursor is empty and moveToFirst returns false. Check before
        // reading and close after use.
        Cursor mCursor =

                mDb.query(true, DATABASE_TABLE, new String[] {
                                KEY_ROWID,  KEY_KODE, KEY_ISI, KEY_ROW_LIMIT, KEY_NOMOR, KEY_KETERANGAN, KEY_AKTIF, KEY_KATEGORI},
                        KEY_ROWID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }


        return mCursor;


    }


   /**
    * rowId is an int, so only ids up to 2147483647 can be matched. All seven columns are replaced,
    * and a null argument stores NULL.
    */
   public boolean updatePengisi(
        int rowId,
        String kode,
        String isi,
        String row_limit,
        String nomor,
        String keterangan,
        String aktif,
        String kategori

     ) {
    ContentValues args = new ContentValues();
    args.put(KEY_KODE, kode);
    args.put(KEY_ISI, isi);
    args.put(KEY_ROW_LIMIT, row_limit);
    args.put(KEY_NOMOR, nomor);
    args.put(KEY_KETERANGAN, keterangan);
    args.put(KEY_AKTIF, aktif);
    args.put(KEY_KATEGORI, kategori);


    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;



    }



}
