/*
 * Shows one customer's draft order lines from tb_draft_pemesanan, excluding cancelled ones, in a
 * nine-column grid. onCreate reads the sales, customer and nota codes from the intent extras,
 * loads the settings fields and binds an empty DataTable to the grid, then fills it with rows
 * matching the customer code. The database handle, the table and the grid are all static fields,
 * so each new instance replaces the ones held by any earlier instance. onDestroy closes the handle
 * and drops the grid only if this instance owns it.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

public class Activity_tabel_pemesanan_pelangganaktif extends Activity {


    /**********************************************************/
    //untuk database
    public static database_TOTAL datasource;
    /**
     * Each settings row overwrites these; with no rows they remain null.
     */
    String s_alamatip, s_port, s_username, s_password, s_instance, s_nama;
    /**********************************************************/

    String kode_sales;
    String kode_pelangganaktif;
    String kodenota;

    public static DataGrid dg;
    /**
     * Static like dg, so after a new onCreate it refers to the newest instance's table.
     */
    public static DataTable dtDataSource;

    DataTable.DataRow drRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Setup the global exception handler instance and pass it to the
        // application
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));


        // Inflate the page for this activity
        setContentView(R.layout.menu_pelanggan_tabel_pemesanan);
        // Set up the datasource
        datasource = new database_TOTAL(this);
        // Open the database
        datasource.open();

        //mendapatkan variabel dari activity sebelumnya
        Intent activi_komunikasi = getIntent();
        // Required: a launching intent without extras makes this null and the next line throws.
        Bundle myBundle = activi_komunikasi.getExtras();
        this.kode_sales = myBundle.getString("kode_sales");
        // Supplies the pelanggan value that filters the query in ambil_daftar.
        this.kode_pelangganaktif = myBundle.getString("pelanggan_aktif");
        this.kodenota = myBundle.getString("kode_nota");


        ////////////////////////////////

        dtDataSource = new DataTable();
        // Nine columns, so cursor index i lands in column_(i+1) under the matching style.
        dtDataSource.addAllColumns(new String[]{"column_1", "column_2", "column_3", "column_4", "column_5", "column_6", "column_7", "column_8", "column_9"});

        ambil_db_dan_tampilkan();


        // Assigned before ambil_daftar runs, because each row added there calls dg.refresh().
        dg = (DataGrid) findViewById(R.id.dataGrid1);
        //mengatur mode tampilan table sehingga cell menyesuaikan tabel
        dg.set_pengaturan_tampilan(4);
        //mengatur berapa tinggi lebar cell
        dg.addColumnStyles(
                new DataGrid.ColumnStyle[]{
                        new DataGrid.ColumnStyle("Kodenota", "column_1", 300),
                        new DataGrid.ColumnStyle("Tanggal", "column_2", 150),
                        new DataGrid.ColumnStyle("Pelanggan", "column_3", 200),
                        new DataGrid.ColumnStyle("Kode Barang", "column_4", 250),
                        new DataGrid.ColumnStyle("Nama Barang", "column_5", 370),
                        new DataGrid.ColumnStyle("Jumlah Barang", "column_6", 100),
                        new DataGrid.ColumnStyle("Satuan", "column_7", 100),
                        new DataGrid.ColumnStyle("Harga Barang", "column_8", 200),
                        new DataGrid.ColumnStyle("Total", "column_9", 300)
                });
        // Bound while empty; rows appear through the per-row refresh in ambil_daftar.
        dg.setDataSource(dtDataSource);
        dg.refresh();

        ambil_daftar();

    }

    private void ambil_db_dan_tampilkan() {
        // Reads settings columns 1 to 6; a null value in any of them throws at toString.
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
        // Runs after onCreate as well, so the static handle is opened twice on first launch.
        datasource.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Because datasource is static, this closes whichever handle the most recent onCreate
        // stored.
        datasource.close();
        // Keeps a newer instance's grid when this older instance is destroyed.
        if (dg != null && dg.getContext() == this) {
            dg = null;
        }
        super.onDestroy();
    }


    /**
     * Needs both conditions: pelanggan equal to kode_pelangganaktif, and keterangan not containing
     * "batal" in any ASCII case; NULL keterangan rows are dropped too, and a missing extra is
     * matched as the text "null".
     */
    private void ambil_daftar() {
        final Cursor cur = datasource.mDb.rawQuery(
                "select " +
                        "kodenota," +  //0
                        "tanggal_pemesanan," + //1
                        "perusahaan_aktif," + //2
                        "kode_barang," + //3
                        "nama_barang," + //4
                        "jumlah_barang," + //5
                        "satuan_barang," + //6
                        "harga_barang," + //7
                        "total_harga" + //8
                        " from tb_draft_pemesanan where pelanggan=? " +
                        "and keterangan not like '%BATAL%' ",
                new String[]{String.valueOf(kode_pelangganaktif)});
        if (cur != null) {
            while (cur.moveToNext()) {

                drRow = dtDataSource.newRow();
                // Cursor indexes 0 to 8 fill cells 0 to 8 in select-list order.
                drRow.set(0, cur.getString(0));//kodenota
                drRow.set(1, cur.getString(1));//tanggal_pemesanan
                drRow.set(2, cur.getString(2));//perusahaan_aktif
                drRow.set(3, cur.getString(3));//kode_barang
                drRow.set(4, cur.getString(4));//nama_barang
                drRow.set(5, cur.getString(5));//jumlah_barang
                drRow.set(6, cur.getString(6));//satuan_barang
                drRow.set(7, cur.getString(7));//harga_barang
                drRow.set(8, cur.getString(8));//total_harga
                dtDataSource.add(drRow);
                // Each added row triggers a full refresh of the grid.
                dg.refresh();
                Log.i("Sqlite", "tb_draft_pemesanan added");
            }
            cur.close();
        }
    }
}
