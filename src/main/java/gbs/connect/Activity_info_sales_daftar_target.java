/*
 * Shows a grid of one salesperson's progress against the sales targets of the event running today.
 * onCreate loads the server database name from the local settings table. ambil_daftar then runs
 * one T-SQL batch over the shared login connection and copies each returned row into an
 * eleven-column DataTable. The DataGrid is styled and bound to that table last. The local
 * database_TOTAL handle is opened in onCreate and on each resume, and closed in onDestroy.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.ResultSet;
import java.sql.Statement;

public class Activity_info_sales_daftar_target extends Activity {

    /**
     * Filled from the last settings row; of these, only s_nama is read in this class, as the
     * server database name spliced into every table reference. kode_sales comes from the launching
     * intent and filters the final result set.
     */
    String s_alamatip,s_port,s_username,s_password,s_instance,s_nama,kode_sales;
    private database_TOTAL datasource;

    /**
     * Holds the grid rows; column_1 to column_11 are matched by name in the column styles and by
     * position in ambil_daftar.
     */
    DataTable dtDataSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler as the process-wide default, so uncaught exceptions on any thread
        // go to ExceptionHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Activity_info_sales_daftar_target.this));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.coba_grid);
        datasource = new database_TOTAL(this);
        datasource.open();
        Intent activi_komunikasi = getIntent();
        // getExtras() is dereferenced directly, so the launching intent must carry extras
        // containing kode_sales.
        kode_sales	= activi_komunikasi.getExtras().getString("kode_sales");

        dtDataSource = new DataTable();
        // Columns must exist before ambil_daftar adds rows, since each row sets its cells by index
        // 0 to 10.
        dtDataSource.addAllColumns("column_1","column_2","column_3","column_4","column_5","column_6","column_7","column_8","column_9","column_10","column_11");
        // Must run before ambil_daftar, because the query text embeds s_nama, which stays null
        // until this sets it.
        ambil_db_dan_tampilkan();
        ambil_daftar();

        DataGrid dg = (DataGrid) findViewById(R.id.datagrid);
        dg.set_pengaturan_tampilan(0);

        // Captions follow the column order of the temp table the query returns: code, sales code,
        // the three min/max pairs, total, fulfilled flag and percentage.
        dg.addColumnStyles(
                new DataGrid.ColumnStyle("Kode","column_1",200),
                new DataGrid.ColumnStyle("Sales","column_2",150),
                new DataGrid.ColumnStyle("Quantity Min","column_3",200),
                new DataGrid.ColumnStyle("Quantity Max","column_4",200),
                new DataGrid.ColumnStyle("Berat Min","column_5",180),
                new DataGrid.ColumnStyle("Berat Max","column_6",180),
                new DataGrid.ColumnStyle("Nominal Min","column_7",200),
                new DataGrid.ColumnStyle("Nominal Max","column_8",200),
                new DataGrid.ColumnStyle("Total","column_9",100),
                new DataGrid.ColumnStyle("Terpenuhi","column_10",180),
                new DataGrid.ColumnStyle("Prosentase","column_11",200)
        );

        // Bound only after all rows are loaded; refresh redraws the grid from dtDataSource.
        dg.setDataSource(dtDataSource);
        dg.refresh();
    }


    /**
     * Walks every row of the local settings table and keeps the values of the last one, reading
     * columns 1 to 6 in order. An empty table leaves every field null.
     */
    private void ambil_db_dan_tampilkan() {
        Cursor cur = datasource.getAll_TabelSetting();
        if(cur != null)
        {
            while(cur.moveToNext())
            {
                s_alamatip = "" + cur.getString(1).toString();
                s_port = "" + cur.getString(2).toString();
                s_username = "" + cur.getString(3).toString();
                s_password = "" + cur.getString(4).toString();
                s_instance = "" + cur.getString(5).toString();
                s_nama = "" + cur.getString(6).toString();
            }
            cur.close();
        }
    }

    /**
     * Reopens the local database handle each time the activity returns to the foreground; the
     * single close is in onDestroy.
     */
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
        super.onDestroy();
    }

    // Computes each sales target's total, fulfilment flag and percentage (by quantity, weight or nominal)
    private void ambil_daftar()
    {
        String isi_qry="";
        String table="";

        // The script's existence check and drop both test tempdb..#temp by that literal name, so
        // this value must stay #temp or those checks stop matching the table.
        table="#temp";

        // The script takes the event (Kode, segment, date range) from MasterAcaraSales whose dates
        // span today, the last day included. It then
        // copies that event's DetailAcaraSales rows into the temp table with total, Terpenuhi and
        // Prosentase zeroed. A cursor then scores each row by the first pair whose min and max are
        // both non-zero: quantity, then weight, then nominal. A row with no such pair keeps all
        // three at 0. Sales whose Keterangan contains BATAL are excluded, and BETWEEN includes
        // both dates. For SEMEN, quantity sums Jml; other segments sum Jml*Rasio. These branches
        // use unqualified names and #kategori, so they resolve in the connection's current session
        // and database rather than s_nama. Terpenuhi becomes 1 once total reaches the minimum,
        // including totals above the maximum. Prosentase is measured against the maximum: total
        // 150 with QtyMax 200 gives 75.0000.
        isi_qry="declare @segment varchar(30) "+
		"   DECLARE @tglawal datetime "+
		"   DECLARE @tglakhir datetime "+

		"   DECLARE @kode varchar(30) "+

		"   select @kode=Kode, "+
		"   @segment=jenisproduct, "+
		"   @tglawal=TglAwal, "+
		"   @tglakhir=TglAkhir "+
		"   FROM ["+s_nama+"].[dbo].[MasterAcaraSales] where TglAwal<=getdate() and getdate()<TglAkhir+1  "+
		"   declare @Koded varchar(30) "+
		"   declare @Sales varchar(30) "+
		"   declare @QtyMin numeric(18,0)  "+
		"   declare @QtyMax numeric(18,0)  "+
		"   declare @BeratMin numeric(18,0)  "+
		"   declare @BeratMax numeric(18,0)  "+
		"   declare @NominalMin money "+
		"   declare @NominalMax money "+
		"   if (select object_id('tempdb..#temp')) is not null drop table "+table+" "+
		"   select Kode,Sales,QtyMin,QtyMax,BeratMin,BeratMax,NominalMin,NominalMax, "+
		"   cast(0 AS NUMERIC(18,4) ) as total, "+
		"   cast(0 as bit) as Terpenuhi, "+
		"   cast(0 AS NUMERIC(18,4)) as Prosentase  "+
		"   into "+table+" from ["+s_nama+"].[dbo].[DetailAcaraSales] where Kode=@kode   "+
		"   DECLARE Detailacarasales_Cursor CURSOR FOR "+
		"   select Kode,Sales,QtyMin,QtyMax,BeratMin,BeratMax,NominalMin,NominalMax  "+
		"   from ["+s_nama+"].[dbo].[DetailAcaraSales] where kode=@kode "+
		"   OPEN Detailacarasales_Cursor  "+
   		"   FETCH NEXT FROM Detailacarasales_Cursor  "+
		"   INTO @Koded,@Sales,@QtyMin,@QtyMax,@BeratMin,@BeratMax,@NominalMin,@NominalMax "+

		"   WHILE @@FETCH_STATUS = 0 "+
		"   BEGIN "+
		"    "+
		"   if (@QtyMin<>0 and @qtymax<>0) "+
		"   begin if(@segment='SEMEN')  "+
		"   begin   "+
		"   update "+table+" SET total= isnull( (select sum(d.Jml) "+    
		"   from ["+s_nama+"].[dbo].[MasterJual] m, ["+s_nama+"].[dbo].[DetailJual] d, ["+s_nama+"].[dbo].[Barang] b, ["+s_nama+"].[dbo].[Kategori] k "+
		"            where m.kodenota=d.KodeNota and isnull(m.Keterangan,'') not like '%BATAL%' and m.kodenota like k.cabang+'%'      "+
		"   and d.brg=b.kode and b.grup= @segment and m.sales= @Sales "+
		"   AND m.Tgl BETWEEN @tglawal and @tglakhir) ,0) "+
		"   where kode=@Koded and sales=@Sales   "+
		"   update "+table+" SET terpenuhi=1 "+  
		"   where ( (total between @QtyMin AND @QtyMax) OR (total > @QtyMax) ) "+
		"   and kode=@Koded and sales=@sales "+            
		"   update "+table+" SET prosentase= round( ((total*100)/@QtyMax) ,4 ) where kode=@Koded and sales=@Sales   "+
		"   end "+

		"   else "+
		"   begin   "+
		"   update "+table+" SET total=isnull( (select sum(d.Jml*d.Rasio)   "+
		"   from masterjual m, detailjual d, Barang b, #kategori k "+
		"      where m.kodenota=d.KodeNota and isnull(m.Keterangan,'') not like '%BATAL%' and m.kodenota like k.cabang+'%'  "+
		"   and d.brg=b.kode and b.grup= @segment and m.sales= @Sales   "+
		"   AND m.Tgl BETWEEN @tglawal and @tglakhir ) ,0) "+
		"   where kode=@Koded and sales=@Sales "+
		"   update "+table+" SET terpenuhi=1 "+       
		"           where ( (total between @QtyMin AND @QtyMax) OR (total > @QtyMax) ) and kode=@Koded and sales=@sales   "+
		"   update "+table+" SET prosentase= round( ((total*100)/@QtyMax) ,4 ) where kode=@Koded and sales=@Sales ";
        // Weight branches sum Jml*berat (times Rasio outside SEMEN), then divide by 1,000,000
        // before comparing with BeratMin and BeratMax. For example, a raw sum of 2,500,000 becomes
        // total 2.5000, and with BeratMax 5 that gives Prosentase 50.0000. The nominal branch sums
        // totalbayar of whole invoices that contain at least one item of the segment; EXISTS
        // counts each such invoice once. If no event spans today, @kode stays NULL, Kode=@kode
        // matches nothing and the grid is empty. If several events span today, one event's values
        // are kept, with no defined order.
        isi_qry=isi_qry+"   "+
                "   end; "+
                "   end  "+
                "  "+
                "    "+

                "   else if (@BeratMin<>0 and @BeratMax<>0) "+
                "   begin "+

                "   if(@segment='SEMEN')  "+
                "   begin   "+
                "   update "+table+" SET total=isnull( (select sum(d.Jml*b.berat)     "+     
                "   from ["+s_nama+"].[dbo].[MasterJual] m, ["+s_nama+"].[dbo].[DetailJual] d, ["+s_nama+"].[dbo].[Barang] b, ["+s_nama+"].[dbo].[Kategori] k "+
                "            where m.kodenota=d.KodeNota and isnull(m.Keterangan,'') not like '%BATAL%' and m.kodenota like k.cabang+'%'      "+
                "   and d.brg=b.kode and b.grup= @segment and m.sales= @Sales "+
                "  AND m.Tgl BETWEEN @tglawal and @tglakhir ) ,0 ) "+

                "   where kode=@Koded and sales=@Sales "+
                "   update "+table+" SET total= round( (total/1000000) ,4 ) where kode=@Koded and sales=@Sales  "+
                "   update "+table+" SET terpenuhi=1   "+
                "   where ( (total between @BeratMin AND @BeratMax) OR (total > @BeratMax) ) and kode=@Koded and sales=@sales   "+     
                "   update "+table+" SET prosentase= round( ((total*100)/@BeratMax) ,4 ) where kode=@Koded and sales=@Sales   "+
                "   end    "+


                "   else   "+

                "   begin "+ 
                "   update "+table+" SET total=isnull( (select sum(d.Jml*d.Rasio*b.Berat) "+    
                "   from masterjual m, detailjual d, Barang b, #kategori k       "+         
                "      where m.kodenota=d.KodeNota and isnull(m.Keterangan,'') not like '%BATAL%' and m.kodenota like k.cabang+'%' "+     
                "   and d.brg=b.kode and b.grup= @segment and m.sales= @Sales "+
                "  AND m.Tgl BETWEEN @tglawal and @tglakhir ) ,0) "+

                "   where kode=@Koded and sales=@Sales "+
                "  update "+table+" SET total= round( (total/1000000) ,4 ) where kode=@Koded and sales=@Sales  "+
                "   update "+table+" SET terpenuhi=1   "+
                "   where ( (total between @BeratMin AND @BeratMax) OR (total > @BeratMax) ) and kode=@Koded and sales=@sales  "+
                " update "+table+" SET prosentase= round( ((total*100)/@BeratMax) ,4 ) where kode=@Koded and sales=@Sales  "+
                "   end   "+
                "   end  "+

                "  "+
                "    "+

                "   else if @NominalMin<>0 and @NominalMax<>0 "+
                "   begin "+

                "   update "+table+" SET total=isnull( (select sum(m.totalbayar) from ["+s_nama+"].[dbo].[MasterJual] m "+
                "  where isnull(m.Keterangan,'') not like '%BATAL%' and exists (select 1 from ["+s_nama+"].[dbo].[Kategori] k where m.kodenota like k.cabang+'%')  "+
                "   and exists (select 1 from ["+s_nama+"].[dbo].[DetailJual] d, ["+s_nama+"].[dbo].[Barang] b where d.KodeNota=m.kodenota and d.brg=b.kode and b.grup= @segment) and m.sales= @Sales  "+
                "  AND m.Tgl BETWEEN @tglawal and @tglakhir ) ,0 )  "+
                "   where kode=@Koded and sales=@Sales  "+
                " update "+table+" SET terpenuhi=1   "+
                "   where ( (total between @NominalMin AND @NominalMax) OR (total > @NominalMax) ) and kode=@Koded and sales=@sales   "+
                " update "+table+" SET prosentase= round( ((total*100)/@NominalMax) ,4 ) where kode=@Koded and sales=@Sales  "+
                "  "+
                "   end  "+
                "   FETCH NEXT FROM Detailacarasales_Cursor   "+
                "   INTO @Koded,@Sales,@QtyMin,@QtyMax,@BeratMin,@BeratMax,@NominalMin,@NominalMax "+
                "   END  "+
                "   CLOSE Detailacarasales_Cursor  "+
                "   DEALLOCATE Detailacarasales_Cursor  "+

                "   SELECT t.*,sp.nama from "+table+" t,["+s_nama+"].[dbo].[SalesPerson] sp   "+
                "   where t.sales=sp.kode and sp.kode= '"+(kode_sales == null ? null : kode_sales.replace("'", "''"))+"'  "+
                "   order BY t.kode,t.sales  "+
                "   if (select object_id('tempdb..#temp')) is not null drop table "+table;

        // The batch returns only rows for kode_sales, joined to SalesPerson, with single quotes in
        // the code doubled so it stays one string literal. The temp table is dropped at the end,
        // and also at the start if it already exists, so a rerun on the same session starts clean.
        Statement stmt = null;
        try{
            stmt = Activity_login_awal.koneksiku.conn.createStatement();
            // The fifty-second limit covers the whole batch, cursor loop included; a timeout
            // throws and is reported by the catch below.
            stmt.setQueryTimeout(50);
            ResultSet rs = stmt.executeQuery(isi_qry);

            while(rs.next()){
                DataTable.DataRow drRow = dtDataSource.newRow();
                // The SELECT returns t.* (eleven columns) plus sp.nama as a twelfth; only the
                // first eleven are copied, so the Sales column shows the code rather than the
                // name.
                int n = 11;

                for (int i=0; i<n;i++){
                    // JDBC columns are 1-based while DataRow cells are 0-based; a SQL NULL becomes
                    // the text "null" through the string concatenation.
                    drRow.set(i, ""+rs.getString(i+1));
                }
                dtDataSource.add(drRow);
            }
        }catch(Exception e){
            // Any failure, whether connection or SQL, is logged and shown as a toast; rows added
            // before the failure stay in the table and are still displayed.
            Log.w("Error connection",""+e.getMessage());
            Toast.makeText(Activity_info_sales_daftar_target.this, ""+e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }finally{
            if (stmt != null) {
                // Under JDBC, closing the statement also closes its open ResultSet, so rs needs no
                // separate close.
                try { stmt.close(); } catch (Exception ignored) { }
            }
        }
    }
}
