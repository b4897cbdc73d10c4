/*
 * Shows every row of the local tb_draft_pembayaran table in a seven-column grid. onCreate opens a
 * database_TOTAL handle, reads the launching intent's extras and loads the settings fields. It
 * then binds an empty DataTable to the grid and only afterwards fills it, refreshing the grid
 * after each added row. The grid reference is a static field shared by all instances, and
 * onDestroy clears it only while it still belongs to the instance being destroyed.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

public class Activity_tabel_pembayaran extends Activity{


    /**********************************************************/
//untuk database
    private database_TOTAL datasource;
    /**
     * Filled from the settings cursor; when it has several rows, each loop pass overwrites these
     * so the last row wins, and when it has none they stay null.
     */
    String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
    /**********************************************************/

    String kodenota;

    /**
     * Static, so it outlives any single activity instance and is reassigned by every new onCreate.
     */
    public static DataGrid dg;
    /**
     * Holds the rows the grid shows; its column names must match the field names used in the
     * column styles below.
     */
    DataTable dtDataSource ;

    /**
     * Scratch reference to the row being built, reassigned for every cursor row.
     */
    DataTable.DataRow drRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Setup the global exception handler instance and pass it to the
        // application
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));


        // Inflate the page for this activity
        setContentView(R.layout.menu_pelanggan_tabel_pembayaran);
        // Set up the datasource
        datasource = new database_TOTAL(this);
        // Open the database
        datasource.open();

        //mendapatkan variabel dari activity sebelumnya
        Intent activi_komunikasi = getIntent();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with extras or the next line throws.
        Bundle myBundle = activi_komunikasi.getExtras();
        this.kodenota = myBundle.getString("kode_nota");

        ////////////////////////////////

        dtDataSource = new DataTable();
        // Cell i of a new row lands in column_(i+1), so set(0) fills column_1 "Faktur" and set(6)
        // fills column_7 "Outstanding".
        dtDataSource.addAllColumns(new String[]{"column_1","column_2","column_3","column_4","column_5","column_6","column_7"});

        ambil_db_dan_tampilkan();


        dg = (DataGrid) findViewById(R.id.dataGrid1);
        //mengatur mode tampilan table sehingga cell menyesuaikan tabel
        dg.set_pengaturan_tampilan(0);
        //mengatur berapa tinggi lebar cell
        dg.addColumnStyles(
                new DataGrid.ColumnStyle[]{
                        new DataGrid.ColumnStyle("Faktur", "column_1", 350),
                            new DataGrid.ColumnStyle("Pelanggan", "column_2", 200),
                                    new DataGrid.ColumnStyle("Tanggal", "column_3", 200),
                            new DataGrid.ColumnStyle("Nilai Faktur", "column_4", 250),
                        new DataGrid.ColumnStyle("Terbayar", "column_5", 200),

                        new DataGrid.ColumnStyle("Kodenota", "column_6", 350),
                        new DataGrid.ColumnStyle("Outstanding", "column_7", 250),
                        });
        // The table is bound while still empty; rows added later become visible through the
        // refresh calls inside ambil_daftar.
        dg.setDataSource(dtDataSource);
        dg.refresh();

        // Must come after dg is assigned, because ambil_daftar calls dg.refresh() for each row and
        // would otherwise hit null or a previous instance's grid.
        ambil_daftar();

    }

    /**
     * Copies columns 1 to 6 of the settings cursor into the string fields and skips column 0; each
     * of those columns must be non-null, since toString is called on the value returned.
     */
    private void ambil_db_dan_tampilkan() {
        Cursor cursor = datasource.getAll_TabelSetting();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // alamat_ip,port,username,password,instance,nama_konfig
                s_alamatip = "" + cursor.getString(1).toString();
                s_port = "" + cursor.getString(2).toString();
                s_username = "" + cursor.getString(3).toString();
                s_password = "" + cursor.getString(4).toString();
                s_instance = "" + cursor.getString(5).toString();
                s_nama = "" + cursor.getString(6).toString();
            }
            cursor.close();
        }
    }

    /**
     * Also runs right after onCreate, so open is called twice on first launch and once more on
     * each later return to the screen.
     */
    @Override
    protected void onResume() {
        datasource.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        datasource.close();
        // dg is static: if a newer instance has already replaced it, its context is that instance
        // and the reference is left alone, so only a grid created by this instance is dropped.
        if (dg != null && dg.getContext() == this) {
            dg = null;
        }
        super.onDestroy();
    }



    /**
     * Reads all draft payment rows with no filter and appends one grid row per cursor row, closing
     * the cursor once it is exhausted.
     */
    private void ambil_daftar() {
        final Cursor cur = datasource.mDb.rawQuery(
                "select " +
                        "kodenota," +  //kode untuk matching data
                        "perusahaan_aktif," + //perusahaan_aktif
                        "tanggal_pembayaran,"+ // tanggal_pembayaran
                        "jenis_pembayaran,"+   // jenis_pembayaran
                        "nilai_faktur," +       //nilai_faktur
                        "terbayar," + //terbayar
                        "no_bank," + //no_bank
                        "no_cek_bank," + //no_cek_bank
                        "no_voucher," + //no_voucher
                        "nilai_voucher," +//nilai_voucher
                        "faktur,"+ //FAKTUR
                        "outstanding"+ // outstanding

                        " from tb_draft_pembayaran", null );
        if ( cur != null ) {
            while ( cur.moveToNext() ) {

                drRow = dtDataSource.newRow();
                // Cursor indexes follow the select list, so 10 is faktur, 4 nilai_faktur, 5
                // terbayar and 11 outstanding; jenis_pembayaran and the bank and voucher columns
                // are not placed in the grid.
                drRow.set(0, cur.getString(10));//faktur
                drRow.set(1, cur.getString(1));//perusahaan_aktif
                drRow.set(2, cur.getString(2));//tanggal_pembayaran
                drRow.set(3, cur.getString(4));//nilai_faktur
                drRow.set(4, cur.getString(5));//terbayar
                drRow.set(6, cur.getString(11));//outstanding
                // Written after cell 6, which does not matter because each set targets its own
                // index; kodenota shows under the "Kodenota" header in column_6.
                drRow.set(5, cur.getString(0)); //kodenota
                dtDataSource.add(drRow );
                // Refreshing inside the loop redraws the grid once per added row, so a cursor of n
                // rows causes n refreshes.
                dg.refresh();
                Log.i("Sqlite", "tb_draft_pembayaran added");
            }
            cur.close();
        }
    }

    private void ambil_daftar2() {
        final Cursor cur = datasource.mDb.rawQuery(
                "select " +
                        "kodenota," +
                        "tanggal_pembayaran,"+
                        "jenis_pembayaran,"+
                        "terbayar," +
                        "sisa_bayar," +
                        "outstanding,"+
                        "no_bank," +
                        "no_cek_bank," +
                        "no_voucher," +
                        "nilai_voucher," +
                        "faktur"+
                        " from tb_draft_pembayaran", null );
        if ( cur != null ) {
            while ( cur.moveToNext() ) {

                drRow = dtDataSource.newRow();
                drRow.set(0, cur.getString(0));//kodenota
                drRow.set(1, cur.getString(1));//tanggal_pembayaran
                drRow.set(2, cur.getString(2));//jenis_pembayaran
                drRow.set(3, cur.getString(3));//terbayar
                drRow.set(4, cur.getString(4));//sisa_bayar
                drRow.set(5, cur.getString(5));//outstanding
                drRow.set(6, cur.getString(6));//no_bank
                drRow.set(7, cur.getString(7));//no_cek_bank
                drRow.set(8, cur.getString(8));//no_voucher
                drRow.set(9, cur.getString(9));//nilai_voucher
                drRow.set(10, cur.getString(10));//faktur
                dtDataSource.add(drRow );
                dg.refresh();
                Log.i("Sqlite", "tb_draft_pembayaran added");
            }
        }
    }

}
