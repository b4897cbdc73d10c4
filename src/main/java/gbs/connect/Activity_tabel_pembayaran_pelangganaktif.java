/*
 * Shows the draft payments of one customer from tb_draft_pembayaran in the same seven-column
 * layout as the unfiltered payment table. onCreate reads the customer code from the intent extras,
 * loads the settings fields and binds an empty DataTable to the static grid. Only then does it
 * fill the table with the matching rows, refreshing after each one. onDestroy closes the database
 * handle and drops the static grid only if this instance owns it.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

public class Activity_tabel_pembayaran_pelangganaktif extends Activity{


    /**********************************************************/
//untuk database
    private database_TOTAL datasource;
    /**
     * Each settings row overwrites these, so they end with the last row's values, or null if there
     * was none.
     */
    String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
    /**********************************************************/

    String kode_sales;
    String kode_pelangganaktif;
    String kodenota;

    public static DataGrid dg;
    DataTable dtDataSource ;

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
        // Extras are required; without them this is null and the next line throws.
        Bundle myBundle = activi_komunikasi.getExtras();
        this.kode_sales = myBundle.getString("kode_sales");
        // The only filter applied in ambil_daftar.
        this.kode_pelangganaktif = myBundle.getString("pelanggan_aktif");
        this.kodenota = myBundle.getString("kode_nota");


        ////////////////////////////////

        dtDataSource = new DataTable();
        // Seven cells per row; cell 5 maps to the "Kodenota" style in column_6 and cell 6 to
        // "Outstanding" in column_7.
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
        dg.setDataSource(dtDataSource);
        dg.refresh();

        // Must follow the dg assignment, since each added row calls dg.refresh().
        ambil_daftar();

    }

    /**
     * Reads columns 1 to 6 of the settings cursor; a null in any of them throws at toString.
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

    @Override
    protected void onResume() {
        // Also runs after onCreate, so open is called twice on first launch.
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
        // Leaves the static grid alone when a newer instance has already replaced it.
        if (dg != null && dg.getContext() == this) {
            dg = null;
        }
        super.onDestroy();
    }



    /**
     * Same columns as the unfiltered list but restricted to pelanggan equal to
     * kode_pelangganaktif; a missing extra becomes the literal text "null" through String.valueOf.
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

                        " from tb_draft_pembayaran where pelanggan=?",
                new String[]{String.valueOf(kode_pelangganaktif)} );
        if ( cur != null ) {
            while ( cur.moveToNext() ) {

                drRow = dtDataSource.newRow();
                // Index 10 is faktur, 4 nilai_faktur, 5 terbayar and 11 outstanding in the select
                // list.
                drRow.set(0, cur.getString(10));//faktur
                drRow.set(1, cur.getString(1));//perusahaan_aktif
                drRow.set(2, cur.getString(2));//tanggal_pembayaran
                drRow.set(3, cur.getString(4));//nilai_faktur
                drRow.set(4, cur.getString(5));//terbayar
                drRow.set(6, cur.getString(11));//outstanding
                // Order of the set calls does not matter because each writes its own cell index.
                drRow.set(5, cur.getString(0)); //kodenota
                dtDataSource.add(drRow );
                // The grid is redrawn once for every row added.
                dg.refresh();
                Log.i("Sqlite", "tb_draft_pembayaran added");
            }
            cur.close();
        }
    }


}
