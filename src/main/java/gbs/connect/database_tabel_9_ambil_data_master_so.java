/*
 * Keeps records in a local SQLite table and offers insert, delete-all, delete by row id, full
 * scan, lookup by row id and full-row update on it. A caller builds the object with a Context,
 * calls open() to create the private SQLiteOpenHelper and get a writable handle in mDb, uses the
 * data methods, then calls close(). Every data method reads mDb, so calling one before open()
 * throws a NullPointerException. The KEY_ constants are the one list of column names used by the
 * CREATE statement, the ContentValues writes and the query projections, all in the same order.
 */
package gbs.connect;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Each instance holds its own helper and its own database handle, so every instance that is opened
 * needs its own close().
 */
public class database_tabel_9_ambil_data_master_so {

    /**
     * Android's CursorAdapter looks for a column named exactly _id. Every lookup, update and
     * delete in this class filters on it.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_KODE_NOTA = "kode_nota";
    public static final String KEY_TGL = "tgl";
    public static final String KEY_CUST = "cust";
    public static final String KEY_SHIP_TO = "ship_to";
    public static final String KEY_SELL_TO = "sell_to";
    public static final String KEY_SALES_AREA = "sales_area";
    public static final String KEY_SALES = "sales";
    public static final String KEY_LAMA_KREDIT = "lama_kredit";
    public static final String KEY_MATA_UANG = "mata_uang";
    public static final String KEY_KURS = "kurs";
    public static final String KEY_KURS_PPN = "kurs_ppn";
    public static final String KEY_DELIVERY_METHOD = "delivery_method";
    public static final String KEY_DELIVERY_DATE = "delivery_date";
    public static final String KEY_PAYMENT_METHOD = "payment_method";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_TOTAL_PPN = "total_ppn";
    public static final String KEY_X_DISC = "x_disc";
    /**
     * The column string is potongan, without the 1. Cursor lookups by name must use the string,
     * not the constant's name.
     */
    public static final String KEY_POTONGAN1 = "potongan";
    public static final String KEY_DISC = "disc";
    public static final String KEY_DISC_PPN = "disc_ppn";
    public static final String KEY_DPP = "dpp";
    public static final String KEY_PPN = "ppn";
    public static final String KEY_PPN_PERSEN = "ppn_persen";
    public static final String KEY_PPN_PERSEN_MANUAL = "ppn_persen_manual";
    public static final String KEY_TOTAL_BAYAR = "total_bayar";
    public static final String KEY_CATATAN = "catatan";
    public static final String KEY_HRG_SATUAN_INCLUDE_PPN = "hrg_satuan_include_ppn";
    public static final String KEY_KETERANGAN = "keterangan";
    public static final String KEY_DIBATALKAN = "dibatalkan";
    public static final String KEY_NO_PO_REQ = "no_po_req";
    public static final String KEY_TGL_PO_REQ = "tgl_po_req";
    public static final String KEY_SO_VIA = "so_via";
    public static final String KEY_NO_POL = "no_pol";
    /**
     * The constant is spelled ESKPEDISI, but the stored column is named ekspedisi.
     */
    public static final String KEY_ESKPEDISI = "ekspedisi";
    public static final String KEY_STATUS_CETAK = "status_cetak";
    public static final String KEY_NO_SC = "no_sc";
    public static final String KEY_SETOR_KE_BANK = "setor_ke_bank";
    public static final String KEY_ANTAR_GUDANG = "antar_gudang";
    public static final String KEY_KODE_PAJAK = "kode_pajak";
    public static final String KEY_KUNJUNGAN = "kunjungan";
    public static final String KEY_JENIS_TRUK = "jenis_truk";
    public static final String KEY_TRIP = "trip";
    public static final String KEY_SPK = "spk";
    public static final String KEY_ALAMAT_KIRIM = "alamat_kirim";
    public static final String KEY_OPERATOR = "operator";
    public static final String KEY_TGL_ENTRY = "tgl_entry";
    public static final String KEY_CREATE_BY = "create_by";
    public static final String KEY_CREATE_DATE = "create_date";
    /**
     * The column is named id_do, so getColumnIndex("is_do") would return -1.
     */
    public static final String KEY_IS_DO = "id_do";
    public static final String KEY_NO_PERJALANAN = "no_perjalanan";
    /**
     * This is the last column, and the only one in the CREATE statement with no separator after
     * it.
     */
    public static final String KEY_IS_CLOSE = "is_close";

    /**
     * Tag for the log lines written when the table is created and when an upgrade is reported.
     */
    private static final String TAG = "DatabaseUtil";
    /**
     * Set by open() and read by close(). It is null until open() has run.
     */
    private DatabaseHelper mDbHelper;
    /**
     * The writable handle used by every insert, query, update and delete here.
     */
    private SQLiteDatabase mDb;
    /**
     * Every instance opens this same file, so rows persist across instances and app restarts.
     */
    private static final String DATABASE_NAME = "database_osf9.db";
    private static final String DATABASE_TABLE = "tb_ambil_data_master_so";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open of an existing
     * file. onCreate runs only for a file that does not exist yet.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Kept so that open() can build the helper later. The constructor does not touch the database.
     */
    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * A null cursor factory makes queries return SQLite's default cursor type.
         */
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only when the database file does not exist yet, during the
         * first getWritableDatabase() in open(). It logs the full DDL string before running it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            Log.i(TAG, "Creating DataBase: " + CREATE_PENGISI_TABLE);
            db.execSQL(CREATE_PENGISI_TABLE);

        }

        /**
         * Only logs the old and new versions. The existing table and its rows are left as they
         * are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion);
        }
    }

    /**
     * The columns after _id have no declared type, so SQLite gives them no type affinity and
     * stores each value as passed. Because the methods here pass strings, numbers such as total
     * compare as text; for example, "10" sorts before "9". The string is built only from
     * constants, so it is a compile-time constant, and its place after DatabaseHelper does not
     * matter. AUTOINCREMENT keeps ids increasing even after rows are deleted.
     */
    private static final String CREATE_PENGISI_TABLE =
            "create table " + DATABASE_TABLE + " ("
                    + KEY_ROWID + " integer primary key autoincrement, "
                    + KEY_KODE_NOTA + " , "
                    + KEY_TGL + " , "
                    + KEY_CUST + " , "
                    + KEY_SHIP_TO + " , "
                    + KEY_SELL_TO + " , "
                    + KEY_SALES_AREA + " , "
                    + KEY_SALES + " , "
                    + KEY_LAMA_KREDIT + " , "
                    + KEY_MATA_UANG + " , "
                    + KEY_KURS + " , "
                    + KEY_KURS_PPN + " , "
                    + KEY_DELIVERY_METHOD + " , "
                    + KEY_DELIVERY_DATE + " , "
                    + KEY_PAYMENT_METHOD + " , "
                    + KEY_TOTAL + " , "
                    + KEY_TOTAL_PPN + " , "
                    + KEY_X_DISC + " , "
                    + KEY_POTONGAN1 + " , "
                    + KEY_DISC + " , "
                    + KEY_DISC_PPN + " , "
                    + KEY_DPP + " , "
                    + KEY_PPN + " , "
                    + KEY_PPN_PERSEN + " , "
                    + KEY_PPN_PERSEN_MANUAL + " , "
                    + KEY_TOTAL_BAYAR + " , "
                    + KEY_CATATAN + " , "
                    + KEY_HRG_SATUAN_INCLUDE_PPN + " , "
                    + KEY_KETERANGAN + " , "
                    + KEY_DIBATALKAN + " , "
                    + KEY_NO_PO_REQ + " , "
                    + KEY_TGL_PO_REQ + " , "
                    + KEY_SO_VIA + " , "
                    + KEY_NO_POL + " , "
                    + KEY_ESKPEDISI + " , "
                    + KEY_STATUS_CETAK + " , "
                    + KEY_NO_SC + " , "
                    + KEY_SETOR_KE_BANK + " , "
                    + KEY_ANTAR_GUDANG + " , "
                    + KEY_KODE_PAJAK + " , "
                    + KEY_KUNJUNGAN + " , "
                    + KEY_JENIS_TRUK + " , "
                    + KEY_TRIP + " , "
                    + KEY_SPK + " , "
                    + KEY_ALAMAT_KIRIM + " , "
                    + KEY_OPERATOR + " , "
                    + KEY_TGL_ENTRY + " , "
                    + KEY_CREATE_BY + " , "
                    + KEY_CREATE_DATE + " , "
                    + KEY_IS_DO + " , "
                    + KEY_NO_PERJALANAN + " , "
                    + KEY_IS_CLOSE + ""
                    + ");";

    /**
     * Only stores the Context. Call open() before any other method.
     */
    public database_tabel_9_ambil_data_master_so(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Builds a new helper on each call and asks it for a writable database, which creates the file
     * and table through onCreate on first use. It returns this so calls can be chained, for
     * example new database_tabel_9_ambil_data_master_so(ctx).open(). It throws SQLException when
     * the database cannot be opened.
     */
    public database_tabel_9_ambil_data_master_so open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes the handle in mDb. mDbHelper must have been set by open();
     * otherwise this throws a NullPointerException.
     */
    public void close() {
        mDbHelper.close();
    }

    /**
     * Inserts one new row from 51 strings and returns its row id, or -1 if the insert fails.
     * Values are stored by position, not by parameter name: the first argument (ip) goes to
     * kode_nota, the second (port) goes to tgl, and so on down to is_close, as the put calls below
     * show. A null argument stores SQL NULL in that column. _id is not set here, so SQLite assigns
     * the next one.
     */
    public long createPengisi(
            String ip,
            String port,
            String usr,
            String pass,
            String ins,
            String nama_db,
            String segment,
            String bill_to,
            String sell_to,
            String day_to_submit,
            String day_to_collect,
            String nomor_pin,
            String nomor_kartu,
            String owner,
            String tgl_lahir_owner,
            String grp_brg,
            String sof_online,
            String cust,
            String gagal_kunjung,
            String check_in,
            String check_out,
            String kilometer,
            String is_survey,
            String is_sisipan,
            String offline,
            String sales,
            String sales_area,
            String lama_kredit,
            String no_kartu,
            String kode_gudang,
            String keterangan_gudang,
            String cabang,
            String no_pol,
            String ekspedisi,
            String status_cetak,
            String no_sc,
            String setor_ke_bank,
            String antar_gudang,
            String kode_pajak,
            String kunjungan,
            String jenis_truk,
            String trip,
            String spk,
            String alamat_kirim,
            String operator,
            String tgl_entry,
            String create_by,
            String create_date,
            String id_do,
            String no_perjalanan,
            String is_close) {

        ContentValues initialValues = new ContentValues();

        // The puts follow the table's column order, which is why the nth parameter lands in the
        // nth data column.
        initialValues.put(KEY_KODE_NOTA, ip);
        initialValues.put(KEY_TGL, port);
        initialValues.put(KEY_CUST, usr);
        initialValues.put(KEY_SHIP_TO, pass);
        initialValues.put(KEY_SELL_TO, ins);
        initialValues.put(KEY_SALES_AREA, nama_db);
        initialValues.put(KEY_SALES, segment);
        initialValues.put(KEY_LAMA_KREDIT, bill_to);
        initialValues.put(KEY_MATA_UANG, sell_to);
        initialValues.put(KEY_KURS, day_to_submit);
        initialValues.put(KEY_KURS_PPN, day_to_collect);
        initialValues.put(KEY_DELIVERY_METHOD, nomor_pin);
        initialValues.put(KEY_DELIVERY_DATE, nomor_kartu);
        initialValues.put(KEY_PAYMENT_METHOD, owner);
        initialValues.put(KEY_TOTAL, tgl_lahir_owner);
        initialValues.put(KEY_TOTAL_PPN, grp_brg);
        initialValues.put(KEY_X_DISC, sof_online);
        initialValues.put(KEY_POTONGAN1, cust);
        initialValues.put(KEY_DISC, gagal_kunjung);
        initialValues.put(KEY_DISC_PPN, check_in);
        initialValues.put(KEY_DPP, check_out);
        initialValues.put(KEY_PPN, kilometer);
        initialValues.put(KEY_PPN_PERSEN, is_survey);
        initialValues.put(KEY_PPN_PERSEN_MANUAL, is_sisipan);
        initialValues.put(KEY_TOTAL_BAYAR, offline);
        initialValues.put(KEY_CATATAN, sales);
        initialValues.put(KEY_HRG_SATUAN_INCLUDE_PPN, sales_area);
        initialValues.put(KEY_KETERANGAN, lama_kredit);
        initialValues.put(KEY_DIBATALKAN, no_kartu);
        initialValues.put(KEY_NO_PO_REQ, kode_gudang);
        initialValues.put(KEY_TGL_PO_REQ, keterangan_gudang);
        initialValues.put(KEY_SO_VIA, cabang);
        initialValues.put(KEY_NO_POL, no_pol);
        initialValues.put(KEY_ESKPEDISI, ekspedisi);
        initialValues.put(KEY_STATUS_CETAK, status_cetak);
        initialValues.put(KEY_NO_SC, no_sc);
        initialValues.put(KEY_SETOR_KE_BANK, setor_ke_bank);
        initialValues.put(KEY_ANTAR_GUDANG, antar_gudang);
        initialValues.put(KEY_KODE_PAJAK, kode_pajak);
        initialValues.put(KEY_KUNJUNGAN, kunjungan);
        initialValues.put(KEY_JENIS_TRUK, jenis_truk);
        initialValues.put(KEY_TRIP, trip);
        initialValues.put(KEY_SPK, spk);
        initialValues.put(KEY_ALAMAT_KIRIM, alamat_kirim);
        initialValues.put(KEY_OPERATOR, operator);
        initialValues.put(KEY_TGL_ENTRY, tgl_entry);
        initialValues.put(KEY_CREATE_BY, create_by);
        initialValues.put(KEY_CREATE_DATE, create_date);
        initialValues.put(KEY_IS_DO, id_do);
        initialValues.put(KEY_NO_PERJALANAN, no_perjalanan);
        initialValues.put(KEY_IS_CLOSE, is_close);

        // Unlike insertOrThrow, insert logs the error and returns -1 when an insert fails instead
        // of throwing.
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }

    /**
     * Removes every row but keeps the table. Because of AUTOINCREMENT, the next insert still gets
     * an id above the largest one ever used: after ids 1 to 5 are deleted, the next row gets 6.
     */
    public void deleteAllPengisi() {
        Cursor c = mDb.rawQuery("delete from " + DATABASE_TABLE, null);
        // rawQuery is lazy; moving the cursor makes the delete run
        c.moveToFirst();
        // The cursor is closed only after moveToFirst has made the delete run.
        c.close();
    }

    /**
     * Deletes the row whose _id equals rowId and returns true only if a row was removed. An id
     * that does not exist returns false. rowId is a long, so the where clause built from it holds
     * only digits and an optional minus sign.
     */
    public boolean deletePengisi(long rowId) {
        return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
    }

    /**
     * Returns a cursor over every row with all 52 columns in table order, so index 0 is _id and
     * index 1 is kode_nota. No where clause or ordering is given, so rows come back in whatever
     * order SQLite chooses. The cursor starts before the first row, and the caller is responsible
     * for closing it.
     */
    public Cursor getAllPengisi() {
        return mDb.query(DATABASE_TABLE, new String[]{
                        KEY_ROWID,
                        KEY_KODE_NOTA,
                        KEY_TGL,
                        KEY_CUST,
                        KEY_SHIP_TO,
                        KEY_SELL_TO,
                        KEY_SALES_AREA,
                        KEY_SALES,
                        KEY_LAMA_KREDIT,
                        KEY_MATA_UANG,
                        KEY_KURS,
                        KEY_KURS_PPN,
                        KEY_DELIVERY_METHOD,
                        KEY_DELIVERY_DATE,
                        KEY_PAYMENT_METHOD,
                        KEY_TOTAL,
                        KEY_TOTAL_PPN,
                        KEY_X_DISC,
                        KEY_POTONGAN1,
                        KEY_DISC,
                        KEY_DISC_PPN,
                        KEY_DPP,
                        KEY_PPN,
                        KEY_PPN_PERSEN,
                        KEY_PPN_PERSEN_MANUAL,
                        KEY_TOTAL_BAYAR,
                        KEY_CATATAN,
                        KEY_HRG_SATUAN_INCLUDE_PPN,
                        KEY_KETERANGAN,
                        KEY_DIBATALKAN,
                        KEY_NO_PO_REQ,
                        KEY_TGL_PO_REQ,
                        KEY_SO_VIA,
                        KEY_NO_POL,
                        KEY_ESKPEDISI,
                        KEY_STATUS_CETAK,
                        KEY_NO_SC,
                        KEY_SETOR_KE_BANK,
                        KEY_ANTAR_GUDANG,
                        KEY_KODE_PAJAK,
                        KEY_KUNJUNGAN,
                        KEY_JENIS_TRUK,
                        KEY_TRIP,
                        KEY_SPK,
                        KEY_ALAMAT_KIRIM,
                        KEY_OPERATOR,
                        KEY_TGL_ENTRY,
                        KEY_CREATE_BY,
                        KEY_CREATE_DATE,
                        KEY_IS_DO,
                        KEY_NO_PERJALANAN,
                        KEY_IS_CLOSE}, null, null, null, null, null
        );
    }

    /**
     * Looks up one row by _id with DISTINCT and the same 52-column projection, then moves the
     * cursor to the first row so callers can read columns at once. If no row matches, the cursor
     * is empty and reading a column from it throws. Check getCount() before reading.
     */
    public Cursor getPengisi(long id) throws SQLException {
        Cursor mCursor =
                mDb.query(true, DATABASE_TABLE,
                        new String[]{
                                KEY_ROWID,
                                KEY_KODE_NOTA,
                                KEY_TGL,
                                KEY_CUST,
                                KEY_SHIP_TO,
                                KEY_SELL_TO,
                                KEY_SALES_AREA,
                                KEY_SALES,
                                KEY_LAMA_KREDIT,
                                KEY_MATA_UANG,
                                KEY_KURS,
                                KEY_KURS_PPN,
                                KEY_DELIVERY_METHOD,
                                KEY_DELIVERY_DATE,
                                KEY_PAYMENT_METHOD,
                                KEY_TOTAL,
                                KEY_TOTAL_PPN,
                                KEY_X_DISC,
                                KEY_POTONGAN1,
                                KEY_DISC,
                                KEY_DISC_PPN,
                                KEY_DPP,
                                KEY_PPN,
                                KEY_PPN_PERSEN,
                                KEY_PPN_PERSEN_MANUAL,
                                KEY_TOTAL_BAYAR,
                                KEY_CATATAN,
                                KEY_HRG_SATUAN_INCLUDE_PPN,
                                KEY_KETERANGAN,
                                KEY_DIBATALKAN,
                                KEY_NO_PO_REQ,
                                KEY_TGL_PO_REQ,
                                KEY_SO_VIA,
                                KEY_NO_POL,
                                KEY_ESKPEDISI,
                                KEY_STATUS_CETAK,
                                KEY_NO_SC,
                                KEY_SETOR_KE_BANK,
                                KEY_ANTAR_GUDANG,
                                KEY_KODE_PAJAK,
                                KEY_KUNJUNGAN,
                                KEY_JENIS_TRUK,
                                KEY_TRIP,
                                KEY_SPK,
                                KEY_ALAMAT_KIRIM,
                                KEY_OPERATOR,
                                KEY_TGL_ENTRY,
                                KEY_CREATE_BY,
                                KEY_CREATE_DATE,
                                KEY_IS_DO,
                                KEY_NO_PERJALANAN,
                                KEY_IS_CLOSE
                        }, KEY_ROWID + "=" + id, null,
                        null, null, null, null);
        // _id is the primary key, so at most one row can match and DISTINCT cannot change the
        // count. The result of moveToFirst is not kept.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        // The caller owns the returned cursor and must close it.
        return mCursor;
    }

    /**
     * Overwrites all 51 data columns of the row whose _id equals id, using the same positional
     * mapping as createPengisi (ip to kode_nota, port to tgl, and so on to is_close). There is no
     * partial update: a null argument writes NULL over the stored value. Returns true if a row
     * with that id existed and false otherwise.
     */
    public boolean updatePengisi(
            int id,
            String ip,
            String port,
            String usr,
            String pass,
            String ins,
            String nama_db,
            String segment,
            String bill_to,
            String sell_to,
            String day_to_submit,
            String day_to_collect,
            String nomor_pin,
            String nomor_kartu,
            String owner,
            String tgl_lahir_owner,
            String grp_brg,
            String sof_online,
            String cust,
            String gagal_kunjung,
            String check_in,
            String check_out,
            String kilometer,
            String is_survey,
            String is_sisipan,
            String offline,
            String sales,
            String sales_area,
            String lama_kredit,
            String no_kartu,
            String kode_gudang,
            String keterangan_gudang,
            String cabang,
            String no_pol,
            String ekspedisi,
            String status_cetak,
            String no_sc,
            String setor_ke_bank,
            String antar_gudang,
            String kode_pajak,
            String kunjungan,
            String jenis_truk,
            String trip,
            String spk,
            String alamat_kirim,
            String operator,
            String tgl_entry,
            String create_by,
            String create_date,
            String id_do,
            String no_perjalanan,
            String is_close) {
        ContentValues args = new ContentValues();

        args.put(KEY_KODE_NOTA, ip);
        args.put(KEY_TGL, port);
        args.put(KEY_CUST, usr);
        args.put(KEY_SHIP_TO, pass);
        args.put(KEY_SELL_TO, ins);
        args.put(KEY_SALES_AREA, nama_db);
        args.put(KEY_SALES, segment);
        args.put(KEY_LAMA_KREDIT, bill_to);
        args.put(KEY_MATA_UANG, sell_to);
        args.put(KEY_KURS, day_to_submit);
        args.put(KEY_KURS_PPN, day_to_collect);
        args.put(KEY_DELIVERY_METHOD, nomor_pin);
        args.put(KEY_DELIVERY_DATE, nomor_kartu);
        args.put(KEY_PAYMENT_METHOD, owner);
        args.put(KEY_TOTAL, tgl_lahir_owner);
        args.put(KEY_TOTAL_PPN, grp_brg);
        args.put(KEY_X_DISC, sof_online);
        args.put(KEY_POTONGAN1, cust);
        args.put(KEY_DISC, gagal_kunjung);
        args.put(KEY_DISC_PPN, check_in);
        args.put(KEY_DPP, check_out);
        args.put(KEY_PPN, kilometer);
        args.put(KEY_PPN_PERSEN, is_survey);
        args.put(KEY_PPN_PERSEN_MANUAL, is_sisipan);
        args.put(KEY_TOTAL_BAYAR, offline);
        args.put(KEY_CATATAN, sales);
        args.put(KEY_HRG_SATUAN_INCLUDE_PPN, sales_area);
        args.put(KEY_KETERANGAN, lama_kredit);
        args.put(KEY_DIBATALKAN, no_kartu);
        args.put(KEY_NO_PO_REQ, kode_gudang);
        args.put(KEY_TGL_PO_REQ, keterangan_gudang);
        args.put(KEY_SO_VIA, cabang);
        args.put(KEY_NO_POL, no_pol);
        args.put(KEY_ESKPEDISI, ekspedisi);
        args.put(KEY_STATUS_CETAK, status_cetak);
        args.put(KEY_NO_SC, no_sc);
        args.put(KEY_SETOR_KE_BANK, setor_ke_bank);
        args.put(KEY_ANTAR_GUDANG, antar_gudang);
        args.put(KEY_KODE_PAJAK, kode_pajak);
        args.put(KEY_KUNJUNGAN, kunjungan);
        args.put(KEY_JENIS_TRUK, jenis_truk);
        args.put(KEY_TRIP, trip);
        args.put(KEY_SPK, spk);
        args.put(KEY_ALAMAT_KIRIM, alamat_kirim);
        args.put(KEY_OPERATOR, operator);
        args.put(KEY_TGL_ENTRY, tgl_entry);
        args.put(KEY_CREATE_BY, create_by);
        args.put(KEY_CREATE_DATE, create_date);
        args.put(KEY_IS_DO, id_do);
        args.put(KEY_NO_PERJALANAN, no_perjalanan);
        args.put(KEY_IS_CLOSE, is_close);

        // update returns the number of rows changed, and the primary-key filter keeps that number
        // at 0 or 1.
        return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + id, null) > 0;
    }
}
