/*
 * Copies field-sales records kept in the device's local SQLite database to a remote SQL Server
 * database, over the JDBC connection held in Activity_login_awal.koneksiku. The constructor opens
 * the local data source and loads connection settings, among them s_nama, the remote database name
 * used to qualify most remote tables. Each ambil_* method walks one local table with a cursor and,
 * for every row while MemoriSementara.aktif_sinkron is true, passes the row's columns to its
 * sinkron_* partner. That partner builds one T-SQL batch as text that inserts the record when it
 * is missing and updates it otherwise. Errors in a partner are logged and the loop goes on with
 * the next row.
 */
package gbs.connect;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the opened local data source and the settings read once at construction; every sync method
 * reads datasource.mDb directly, so the constructor must finish before any of them runs.
 */
public class Sinkronisasi {
    Context mContext;
    /**
     * Opened in the constructor and kept open for the object's lifetime; no method here closes it.
     */
    private database_TOTAL datasource;
    boolean spembayaran_aktif = false;
    boolean spemesanan_aktif = false;
    /**
     * Settings loaded by ambil_db_dan_tampilkan; only s_nama is used below, as the bracketed
     * database name in the trip, payment and order statements.
     */
    String s_alamatip;
    String s_port;
    String s_username;
    String s_password;
    String s_instance;
    String s_nama;
    /**
     * datasource.open() has to come before ambil_db_dan_tampilkan, because that method queries the
     * settings table through the same data source.
     */
    public Sinkronisasi(Context context) {
        mContext=context;
        datasource = new database_TOTAL(mContext);
        datasource.open();
        ambil_db_dan_tampilkan();
    }
    /**
     * Reads columns 1 to 6 of every settings row and skips column 0; when there are several rows
     * the last one wins, and when there are none the fields stay null. A null column throws
     * NullPointerException at toString, which is not caught here.
     */
    private void ambil_db_dan_tampilkan() {
        Cursor cursor = datasource.getAll_TabelSetting();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                s_alamatip = ""+cursor.getString(1).toString();
                s_port = ""+cursor.getString(2).toString();
                s_username = ""+cursor.getString(3).toString();
                s_password = ""+cursor.getString(4).toString();
                s_instance = ""+cursor.getString(5).toString();
                s_nama = ""+cursor.getString(6).toString();
            }
            cursor.close();
        }
    }
    /**
     * Runs payments, orders, trip details and then trip masters, one after another on the calling
     * thread; each step reads its whole local table, so the call blocks until every row has been
     * sent.
     */
    public void mulai_sinkron(){
        ambil_tabel_pembayaran_sikron();
        ambil_tabel_pemesanan_sikron();
        ambil_tabel_detail_perjalanan_sinkron();
        ambil_tabel_master_perjalanan_sinkron();
    }
    /**
     * Sends the local van-sales lines first and then the van-sales receipts. Both passes use the
     * same date stamps, taken once at the start: tanggal in yyyyMMdd and tanggalwaktu in yyyyMMdd
     * HH:mm:ss.SSS.
     */
    private void ambil_tabel_penjualan_kanvas_sinkron(){
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String tanggal = sdf.format(today);
        sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");
        String tanggalwaktu = sdf.format(today);
        SQLiteDatabase db_cari = datasource.mDb;
        Cursor mCursor_cari = db_cari.rawQuery("select kodenotadraf,kodebarang,namabarang,stokaktif,jumlah,kodepelanggan,kodesales,kodegudang,hargasatuan  from tb_penjualan_kanvas", null);
        // id becomes the remote NoItem. It starts at 1 and rises for each row sent across the
        // whole table, not per note, so three rows of two different notes get 1, 2 and 3.
        int id=1;
        if (mCursor_cari != null) {
            while (mCursor_cari.moveToNext()) {
                // The flag is checked per row, so clearing it elsewhere stops further sends while
                // the cursor is still read to the end and closed.
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL", mCursor_cari.getString(0) + "|" + mCursor_cari.getString(1) + "|" + mCursor_cari.getString(2) + "|" + mCursor_cari.getString(3) + "|" + mCursor_cari.getString(4) + "|" + mCursor_cari.getString(5) + "|" + mCursor_cari.getString(6) + "|" + mCursor_cari.getString(7) + "|" + mCursor_cari.getString(8));
                    // The argument order differs from the select order: column 7 goes to
                    // kodegudang, column 8 to hargaSatuan and column 6 to kode_sales.
                    sinkron_tabel_penjualan_kanvas(mCursor_cari.getString(0),id,mCursor_cari.getString(1),mCursor_cari.getString(2),mCursor_cari.getString(3),mCursor_cari.getString(4),mCursor_cari.getString(5),mCursor_cari.getString(7),mCursor_cari.getString(8),mCursor_cari.getString(6),tanggal,tanggalwaktu);
                    id+=1;
                }

            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
        // The receipts pass runs after the sales pass, so a note's MasterJual rows are sent before
        // its receipt rows.
        mCursor_cari = db_cari.rawQuery("select kodenota,jenispiutang,nominal,bank,nokartu,expired,kodepelanggan,kodesales  from tb_piutang_kanvas", null);
        if (mCursor_cari != null) {
            while (mCursor_cari.moveToNext()) {
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL", mCursor_cari.getString(0) + "|" + mCursor_cari.getString(1) + "|" + mCursor_cari.getString(2) + "|" + mCursor_cari.getString(3) + "|" + mCursor_cari.getString(4) + "|" + mCursor_cari.getString(5) + "|" + mCursor_cari.getString(6) + "|" + mCursor_cari.getString(7));
                    sinkron_tabel_piutang_kanvas(mCursor_cari.getString(0),mCursor_cari.getString(1),mCursor_cari.getString(2),mCursor_cari.getString(3),mCursor_cari.getString(4),mCursor_cari.getString(5),mCursor_cari.getString(6),mCursor_cari.getString(7),tanggal,tanggalwaktu);
                }
            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
    }
    private void sinkron_tabel_piutang_kanvas(String kodenota,String jenispiutang,String nominal,String bank,String nokartu,String expired,String pelanggan,String kode_sales,String tanggal,String tanggalwaktu){
        // The receipt note @kodenota_piutang is the sale note with characters 16 and 17 replaced
        // by a two-letter kind code. For a 20-character note, left(…,15) keeps the first 15
        // characters and right(…,3) keeps the last 3.
        String query="declare @kodenota varchar(30) declare @kodenota_piutang varchar(30) select @kodenota='"+kodenota+"' ";
        try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            // Cash: when no MasterPiutang row exists it inserts the master and one DetailPiutang
            // line for the full amount; otherwise it overwrites the master total and inserts or
            // overwrites the detail amount, so a resend leaves one line holding the newest
            // nominal.
            if(jenispiutang.equals("TUNAI")){
                query+="Select @kodenota_piutang = left(@kodenota,15)+'PT'+right(@kodenota,len(@kodenota)-17) "+
                    "if not exists( select * from dbo.MasterPiutang where kodenota = @kodenota_piutang) begin "+
                    "Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, Operator, TglEntry, CreateBy, CreateDate, BGStatus) "+
                    " values (@kodenota_piutang,'"+tanggal+"','"+pelanggan+"','IDR',"+nominal+",'TUNAI','"+tanggal+"',@kodenota,'"+kode_sales+"','"+tanggalwaktu+"','"+kode_sales+"','"+tanggalwaktu+"','SUDAH') "+
                    " insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang, @kodenota,"+nominal+",'IDR') "+
                    "end "+
                    " "+
                    " else begin "+
                    " update dbo.MasterPiutang SET total = "+nominal+" where kodenota = @kodenota_piutang "+
                    " "+
                    "if not exists( select * from dbo.DetailPiutang where kodenota = @kodenota_piutang) begin "+
                    "insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang, @kodenota,"+nominal+",'IDR') "+
                    "end "+
                    "else begin "+
                    "update dbo.DetailPiutang SET jml = "+nominal+" where kodenota = @kodenota_piutang "+
                    "end "+
                    "end";
            }//if(jenispiutang.equals("TUNAI")){
            // Debit card: same insert-or-update flow with code PD, adding the bank, the card
            // number and a fixed bank account in SetorKeBank.
            if(jenispiutang.equals("KARTU DEBIT")){
                query+="Select @kodenota_piutang = left(@kodenota,15)+'PD'+right(@kodenota,len(@kodenota)-17) "+
                        "if not exists( select * from dbo.MasterPiutang where kodenota = @kodenota_piutang) begin "+
                        " Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, Operator, TglEntry, CreateBy, CreateDate, BGStatus, NoCekBG, SetorKeBank, Bank, Norek) " +
                        " values (@kodenota_piutang,'"+tanggal+"','"+pelanggan+"','IDR',"+nominal+",'KARTU DEBIT','"+tanggal+"',@kodenota,'"+kode_sales+"','"+tanggalwaktu+"','"+kode_sales+"','"+tanggalwaktu+"','SUDAH','','00004/1010501002000','"+bank+"','"+nokartu+"') "+
                        " insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang,@kodenota,"+nominal+",'IDR') "+
                        "end"+
                        " "+
                        " else  begin "+
                        " update dbo.MasterPiutang SET total = "+nominal+" where kodenota = @kodenota_piutang "+
                        " "+
                        "if not exists( select * from dbo.DetailPiutang where kodenota = @kodenota_piutang) begin "+
                        "insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang, @kodenota,"+nominal+",'IDR') "+
                        "end "+
                        "else begin "+
                        "update dbo.DetailPiutang SET jml = "+nominal+" where kodenota = @kodenota_piutang "+
                        "end "+
                        "end";
            }//if(jenispiutang.equals("KARTU DEBIT")){
            // Credit card: same flow with code PK, also storing the expiry value text in
            // ExpiredDate.
            if(jenispiutang.equals("KARTU KREDIT")){
                query+="Select @kodenota_piutang = left(@kodenota,15)+'PK'+right(@kodenota,len(@kodenota)-17) "+
                        "if not exists( select * from dbo.MasterPiutang where kodenota = @kodenota_piutang) begin "+
                "Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, Operator, TglEntry, CreateBy, CreateDate, BGStatus, NoCekBG, SetorKeBank, Bank, Norek,ExpiredDate) "+
                "values (@kodenota_piutang,'"+tanggal+"','"+pelanggan+"','IDR',"+nominal+",'KARTU KREDIT','"+tanggal+"',@kodenota,'"+kode_sales+"','"+tanggalwaktu+"','"+kode_sales+"','"+tanggalwaktu+"','SUDAH','','00004/1010501002000','"+bank+"','"+nokartu+"','"+expired+"') "+
                "insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang,@kodenota,"+nominal+",'IDR') " +
                "end "+
                " "+
                " else  begin "+
                " update dbo.MasterPiutang SET total = "+nominal+" where kodenota = @kodenota_piutang "+
                " "+
                "if not exists( select * from dbo.DetailPiutang where kodenota = @kodenota_piutang) begin "+
                "insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values (@kodenota_piutang, @kodenota,"+nominal+",'IDR') "+
                "end "+
                "else begin "+
                "update dbo.DetailPiutang SET jml = "+nominal+" where kodenota = @kodenota_piutang "+
                "end "+
                "end";
            }//if(jenispiutang.equals("KARTU KREDIT")){

            // Change returned: uses the cash code PT, so it attaches to the cash receipt of the
            // same note. It only acts when that MasterPiutang row already exists, so the TUNAI row
            // must have been sent earlier in this pass.
            if(jenispiutang.equals("KEMBALIAN")){
                // The cost center is the first costcenter code starting with the first six
                // characters of the sales code; if none matches, the variable stays NULL.
                query+="Select @kodenota_piutang = left(@kodenota,15)+'PT'+right(@kodenota,len(@kodenota)-17) "+
                        "declare @costcenterkembalian varchar(11) select top 1 @costcenterkembalian=kode from costcenter where kode like left('"+kode_sales+"',6)+'%' "+ //CARI YG MIRIP DULU
                        " "+
                        "if exists( select * from dbo.MasterPiutang where kodenota = @kodenota_piutang) begin "+
                        "if not exists( select * from dbo.DetailPiutangLain where kodenota = @kodenota_piutang) begin "+
                        "insert into dbo.DetailPiutangLain (kodenota, noitem, noperkiraan, keterangan, jml, nocostcenter,jmlrp,kurs,matauang) "+
                        "values (@kodenota_piutang,1,'00004/1010501002000','KEMBALIAN',"+nominal+",@costcenterkembalian,"+nominal+",1,'IDR') "+
                        "end "+
                        " "+
                        " else begin "+
                        "update dbo.DetailPiutangLain SET jml = "+nominal+" where kodenota = @kodenota_piutang "+
                        "end "+
                        "end";
            }//if(jenispiutang.equals("KEMBALIAN")){
            // The whole batch runs between BEGIN TRANSACTION and COMMIT, so the master and detail
            // writes for one receipt are applied as a unit.
            stmt.executeUpdate("BEGIN TRANSACTION "+query+" COMMIT");
        } catch (Exception e) {
            Log.w("Error connection master Piutang", "" + e.getMessage());
            // On any failure the shared connection's batalkan_transaksi is called before the loop
            // moves to the next row.
            Activity_login_awal.koneksiku.batalkan_transaksi();
            e.printStackTrace();
        }
    }
    /**
     * Inserts a MasterJual header with fixed defaults (CASH payment, IDR, DELIVER, area 001)
     * together with the first DetailJual line when the note is new. For an existing note it
     * inserts the item line if it is absent, or else overwrites its quantity.
     */
    private void sinkron_tabel_penjualan_kanvas(String kodenota,int no,String kodebarang,String namabarang,String stokaktif,String jumlah,String pelanggan,String kodegudang,String hargaSatuan,String kode_sales,String tanggal,String tanggalwaktu){
        // Item codes are stored with a trailing underscore, and the existence check and the update
        // use the same suffixed form so they find the inserted row. The update also matches on
        // NoItem, which comes from the row's position in the local table.
        String query="declare @kodenota varchar(30)  select @kodenota='"+kodenota+"' "+

        "if not exists( select * from dbo.MasterJual where kodenota = @kodenota) begin "+
        "insert into dbo.MasterJual   (KodeNota, Tgl, Cust, ShipTo, SellTo, Sales, LamaKredit, Potongan, RefSource, RefNo, "+
        "NoPolisi, PaymentMethod, TglFakturPajak, NoFakturPajak,  MataUang, Kurs, KursPPN, Keterangan, Keterangan2, Lain2, "+
        "Catatan, HrgSatuanIncludePPN, PointRecieved, PointKredit, KursPoint, NoPickList, TglPickList, StatusCetak, StatusKirim, Retur, "+
        "DeliveryDate, DeliveryMethod, SalesArea, PPNPersenManual, Ekspedisi, AlamatKirim, Setorkebank, NoPOReq, TglPOReq, TglApply, "+
        "AntarGudang, KodePajak, Operator, TglEntry, CreateBy, CreateDate, PersonPajak2, JabatanPersonPajak2, NoRefPOS, "+
        "BrgDivisi, NoPerjalanan, Checker,DraftRetur, TipeDokumen, NoBeritaAcaraKasir, NoPembelian, InvVia, ReturBeliRef, "+
        "KeteranganUbahBillTO, NoKartu,TelpPembeli) "+
        "select @kodenota, '"+tanggal+"' , '"+pelanggan+"' , '"+pelanggan+"' , '"+pelanggan+"' , '"+kode_sales+"', 0 , 0 , NULL , '', "+
        "'' , 'CASH' , NULL, '', 'IDR' , 1 , 1 , '' ,'' ,NULL, "+
        "NULL, 'True' , 'True' , 0 , 0 , '' , NULL , 0 , 'True' , 'False' , "+
        "'"+tanggal+"' , 'DELIVER' , '001' , 0 , '' , '' , '' , '' , '"+tanggal+"' , '"+tanggal+"' , "+
        "'False' , '01' ," +
        "'99/99/SA','"+tanggalwaktu+"','99/99/SA','"+tanggalwaktu+"', 'SA' , '' , NULL , (select BrgDivisi from SalesPerson where Kode = '"+kode_sales+"') ,"+
        "'' , '' ,NULL , NULL , NULL , NULL ,  NULL , NULL , NULL  ,NULL, NULL    "+

        "insert into dbo.DetailJual (KodeNota, NoItem, Brg, Gudang, Paket, JmlPaket, Jml, Rasio, JmlBonus, RasioBonus, "+
        "HrgSatuanPPN, DiscValuePre, KodeDisc1, Disc1, Disc1Rp, KodeDisc2, Disc2, Disc2Rp, KodeDisc3, Disc3,  "+
        "Disc3Rp, KodeDisc4, Disc4, Disc4Rp, KodeDisc5, Disc5, Disc5Rp, KodeDisc6, Disc6, Disc6Rp,  "+
        "KodeDisc7, Disc7, Disc7Rp, KodeDisc8, Disc8, Disc8Rp, DiscValuePost, Invoice, StokFisik, AliasKode2,  "+
        "HrgPokokManual, Note, Catatan, namaXLS, tipeXLS, satuanXLS, Keterangan, ApprovedBy, NoItemSO, Package,  "+
        "JmlPackage, NoCostCenter)  "+
        "select @kodenota, "+no+" , '"+kodebarang+"_' , '"+kodegudang+"' , '' , 1 , "+jumlah+" , 1 , 0 , 1 , " +
        ""+hargaSatuan+" , 0 , '' , 0 , 0 , '' , 0 , 0 , '' , 0 ,  "+
        "0 , '' , 0 , 0 , '' , 0 , 0 , '' , 0 , 0 , "+
        "'' , 0 , 0 , '' , 0 , 0 , 0 , NULL , NULL , NULL , "+
        "0 , '' , '' , '' , '' , '' , NULL , NULL , NULL , '_' ,  "+
        "1 , (select top 1 Kode from CostCenter where Kode like left('"+kode_sales+"',6)+'%')  "+
        " end " +
        " else begin " +
        " " +
        "if not exists( select * from dbo.DetailJual where kodenota = @kodenota and brg = '"+kodebarang+"_') begin  " +
        "insert into dbo.DetailJual (KodeNota, NoItem, Brg, Gudang, Paket, JmlPaket, Jml, Rasio, JmlBonus, RasioBonus, "+
        "HrgSatuanPPN, DiscValuePre, KodeDisc1, Disc1, Disc1Rp, KodeDisc2, Disc2, Disc2Rp, KodeDisc3, Disc3,  "+
        "Disc3Rp, KodeDisc4, Disc4, Disc4Rp, KodeDisc5, Disc5, Disc5Rp, KodeDisc6, Disc6, Disc6Rp,  "+
        "KodeDisc7, Disc7, Disc7Rp, KodeDisc8, Disc8, Disc8Rp, DiscValuePost, Invoice, StokFisik, AliasKode2,  "+
        "HrgPokokManual, Note, Catatan, namaXLS, tipeXLS, satuanXLS, Keterangan, ApprovedBy, NoItemSO, Package,  "+
        "JmlPackage, NoCostCenter)  "+
        "select @kodenota, "+no+" , '"+kodebarang+"_' , '"+kodegudang+"' , '' , 1 , "+jumlah+" , 1 , 0 , 1 , " +
        ""+hargaSatuan+" , 0 , '' , 0 , 0 , '' , 0 , 0 , '' , 0 ,  "+
        "0 , '' , 0 , 0 , '' , 0 , 0 , '' , 0 , 0 , "+
        "'' , 0 , 0 , '' , 0 , 0 , 0 , NULL , NULL , NULL , "+
        "0 , '' , '' , '' , '' , '' , NULL , NULL , NULL , '_' ,  "+
        "1 , (select top 1 Kode from CostCenter where Kode like left('"+kode_sales+"',6)+'%')  "+
        " end  " +
        " " +
        "else begin  "+
        " UPDATE dbo.DetailJual SET jml = "+jumlah+" where kodenota = @kodenota and NoItem = "+no+" "+
        "and Brg ='"+kodebarang+"_' "+
        " end " +
        "end";
        // Runs the batch inside BEGIN TRANSACTION and COMMIT; a failure is only logged here.
        try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            stmt.executeUpdate("BEGIN TRANSACTION "+query+" COMMIT");
        } catch (Exception e) {
            Log.w("Error connection master Piutang", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends only the payment drafts, without touching orders or trips.
     */
    public void mulai_sinkron_pembayaran(){
        ambil_tabel_pembayaran_sikron();
    }
    /**
     * Sends only the order drafts.
     */
    public void mulai_sinkron_pemesanan(){
        ambil_tabel_pemesanan_sikron();
    }
    /**
     * Reads eight named columns per trip and passes them unchanged as text to the update.
     */
    private void ambil_tabel_master_perjalanan_sinkron(){
        SQLiteDatabase db_cari = datasource.mDb;
        Cursor mCursor_cari = db_cari.rawQuery("select kodenota,tglberangkat,tglkembali,sudahkembali,jamberangkat,jamkembali,awal_kilometer,akhir_kilometer from tb_master_perjalanan", null);
        if (mCursor_cari != null) {
            while (mCursor_cari.moveToNext()) {
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL",mCursor_cari.getString(0)+"|"+mCursor_cari.getString(1)+"|"+mCursor_cari.getString(2)+"|"+mCursor_cari.getString(3)+"|"+mCursor_cari.getString(4)+"|"+mCursor_cari.getString(5)+"|"+mCursor_cari.getString(6)+"|"+mCursor_cari.getString(7));
                    sinkron_tabel_master_perjalanan(mCursor_cari.getString(0),mCursor_cari.getString(1),mCursor_cari.getString(2) ,mCursor_cari.getString(3),mCursor_cari.getString(4),mCursor_cari.getString(5),mCursor_cari.getString(6),mCursor_cari.getString(7));
                }
            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
    }//private void ambil_tabel_master_perjalanan_sinkron(){
    /**
     * Only updates an existing remote trip row matched by kodenota; if the remote table has no
     * such row, the statement affects nothing and no row is created.
     */
    private void sinkron_tabel_master_perjalanan(String kodenota,String tglberangkat,String tglkembali,String sudahkembali,String jamberangkat,String jamkembali,String kiloawal,String kiloakhir){
        try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            // Style 120 of CONVERT is the ODBC canonical yyyy-mm-dd hh:mi:ss form, so the local
            // date and time texts must already be in that shape or the statement fails and is
            // logged.
            stmt.executeUpdate(" update ["+s_nama+"].dbo.masterperjalanan set tglberangkat=CONVERT(datetime, '"+tglberangkat+"', 120), " +
                    "tglkembali=CONVERT(datetime, '"+tglkembali+"', 120), sudahkembali='"+sudahkembali+"', jamberangkat=CONVERT(datetime, '"+jamberangkat+"', 120), " +
                    "jamkembali=CONVERT(datetime, '"+jamkembali+"', 120), KMAwal='"+kiloawal+"', KMAkhir='"+kiloakhir+"' where kodenota='"+kodenota+"' ");
        } catch (Exception e) {
            Log.w("Error connection master perjalanan", "" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Uses select * and reads columns 1 to 11 by position, skipping column 0, so the sync depends
     * on the local table's column order.
     */
    private void ambil_tabel_detail_perjalanan_sinkron(){
        SQLiteDatabase db_cari = datasource.mDb;
        Cursor mCursor_cari = db_cari.rawQuery("select * from tb_detail_perjalanan", null);
        if (mCursor_cari != null) {
            while (mCursor_cari.moveToNext()) {
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL",mCursor_cari.getString(1)+"|"+mCursor_cari.getString(2)+"|"+mCursor_cari.getString(3)+"|"+mCursor_cari.getString(4)+"|"+mCursor_cari.getString(5)+"|"+mCursor_cari.getString(6)+"|"+mCursor_cari.getString(7)+"|"+mCursor_cari.getString(8)+"|"+mCursor_cari.getString(9)+"|"+mCursor_cari.getString(10)+"|"+mCursor_cari.getString(11));
                    sinkron_tabel_detail_perjalanan(mCursor_cari.getString(1),mCursor_cari.getString(2),mCursor_cari.getString(3) ,mCursor_cari.getString(4),mCursor_cari.getString(5),mCursor_cari.getString(6),mCursor_cari.getString(7),mCursor_cari.getString(8),mCursor_cari.getString(9),mCursor_cari.getString(10),mCursor_cari.getString(11));
                }
            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
    }//private void ambil_tabel_detail_perjalanan_sinkron(){
    /**
     * Updates the remote visit row matched by both kodenota and cust; missing rows are not
     * created.
     */
    private void sinkron_tabel_detail_perjalanan(String kodenota,String cust,String gagalkunjung,String checkin,String checkout,String kilometer,String issurvey,String issisipan,String latitude,String longitude,String alasan_pending){
        try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            // kilometer is written without quotes, so it must be numeric text; an empty value
            // makes the statement fail.
            stmt.executeUpdate(" update ["+s_nama+"].dbo.detailperjalanan set gagalkunjung='"+gagalkunjung+"', " +
                    "checkin='"+checkin+"', checkout='"+checkout+"', kilometer="+kilometer+", " +
                    "issurvey='"+issurvey+"', issisipan='"+issisipan+"', latitude='"+latitude+"', " +
                    "longitude='"+longitude+"', alasanpending='"+alasan_pending+"' " +
                    "where kodenota='"+kodenota+"' and cust='"+cust+"' ");
        } catch (Exception e) {
            Log.w("Error connection detail perjalanan", "" + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Sends payment drafts. Rows that share column 1 (the draft note) and follow one another in
     * the cursor are summed, so the master total written for the last row of a run covers the
     * whole run.
     */
    private void ambil_tabel_pembayaran_sikron(){
        SQLiteDatabase db_cari = datasource.mDb;
        Cursor mCursor_cari = db_cari.rawQuery("select * from tb_draft_pembayaran", null);
        if (mCursor_cari != null) {
            String Xkodetmp="";
            double total=0;
            while (mCursor_cari.moveToNext()) {
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL",mCursor_cari.getString(1)+"|"+mCursor_cari.getString(2)+"|"+mCursor_cari.getString(3)+"|"+mCursor_cari.getString(4)+"|"+mCursor_cari.getString(5)+"|"+mCursor_cari.getString(6)+"|"+mCursor_cari.getString(7)+"|"+mCursor_cari.getString(8)+"|"+mCursor_cari.getString(9)+"|"+mCursor_cari.getString(10)+"|"+mCursor_cari.getString(11)+"|"+mCursor_cari.getString(12)+"|"+mCursor_cari.getString(13)+"|"+mCursor_cari.getString(14)+"|"+mCursor_cari.getString(15)+"|"+mCursor_cari.getString(16)+"|"+mCursor_cari.getString(17)+"|"+mCursor_cari.getString(18)+"|"+mCursor_cari.getString(19)+"|"+mCursor_cari.getString(20)+"|"+mCursor_cari.getString(21)+"|"+mCursor_cari.getString(22)+"|"+mCursor_cari.getString(23));
                    // Column 14 is split on slashes and reassembled in reverse, so day/month/year
                    // text becomes yearmonthday with no separators. Fewer than three parts throws
                    // ArrayIndexOutOfBoundsException, which is not caught in this method.
                    String[] x = mCursor_cari.getString(14).toString().split("/");
                    String tgl = x[2]+x[1]+x[0];
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    String tanggal = sdf.format(new Date());
                    // With rows holding Rp 1,500 and Rp 2,000 under one code, the first sets total
                    // to 1500 and the second raises it to 3500. A different code restarts the sum
                    // from that row's amount.
                    String Xkode=mCursor_cari.getString(1);
                    if(Xkode.equals(Xkodetmp)){
                        // Commas and the Rp prefix are removed before parsing, so the grouped
                        // amount text becomes a plain number.
                        total+=Double.parseDouble(mCursor_cari.getString(15).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
                        Log.i("total",""+total+" | "+mCursor_cari.getString(10));
                    }//if(Xkode.equals(Xkodetmp)){
                    else{
                        total=Double.parseDouble(mCursor_cari.getString(15).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
                        Xkodetmp=Xkode;
                    }//else{

                    // Stays empty for cash, which makes sinkron_tabel_pembayaran write NULL for
                    // the due date.
                    String tgljatuhtempo="";
                    // For non-cash rows the due date in column 19 is reordered into year/month/day
                    // with slashes. A malformed value is caught here and leaves the due date
                    // empty.
                    if(!mCursor_cari.getString(23).toLowerCase().equals("tunai")){
                        try{
                            String[] a = mCursor_cari.getString(19).split("/");
                            tgljatuhtempo=a[2]+"/"+a[1]+"/"+a[0];
                        }catch (Exception e) {
                            e.printStackTrace();
                        }//catch (Exception e) {

                    }//if(!mCursor_cari.getString(23).toLowerCase().equals("tunai")){
                    // The pattern ###.00 in US symbols gives two decimals with a dot and no
                    // grouping: 3500 becomes 3500.00, and 0.5 becomes .50 because no integer digit
                    // is required. Column 15 is passed unparsed as the detail amount, and today's
                    // date fills both entry dates.
                    sinkron_tabel_pembayaran(mCursor_cari.getString(7),tgl,"",mCursor_cari.getString(5),"IDR",new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US)).format(total),"0","0","","",tanggal,tanggal,mCursor_cari.getString(23),"BELUM","0",mCursor_cari.getString(1),mCursor_cari.getString(15),mCursor_cari.getString(24),mCursor_cari.getString(18),tgljatuhtempo,mCursor_cari.getString(25),mCursor_cari.getString(26),mCursor_cari.getString(27),mCursor_cari.getString(28),mCursor_cari.getString(29),mCursor_cari.getString(30));
                }
            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
    }//private void ambil_tabel_pembayaran_sikron(){
    private void sinkron_tabel_pembayaran(String faktur,String tgl,String nopenagihan,String cust,String matauang,String total,String statuscetak,String statuscetakfakturpajak,String tgllaporpajak,String tglfakturpajak,String tglentry,String createdate,String bentukdana,String bgstatus,String statuscetakkuitansi,String kodenota,String jumlahbayar,String noperjalanan,String nocekbg,String tgljatuhtempo,String noslipbank,String tglsetor,String nobank,String kodebank,String norek,String deposit){
        // An empty due date becomes the SQL literal NULL; any other value is wrapped in CONVERT
        // style 120.
        String s="NULL";
        if(tgljatuhtempo.equals(""))s="NULL";
        else s="CONVERT(datetime, '"+tgljatuhtempo+"', 120)";
        Statement stmt = null;
        try {
            stmt = Activity_login_awal.koneksiku.conn.createStatement();
            // The master draft is inserted once per kodenota, and later rows only overwrite its
            // total with the running sum. The detail line is keyed by kodenota and faktur, so each
            // invoice in a draft gets one line whose amount and pay date are overwritten on
            // resend.
            stmt.executeUpdate(" if not exists(  SELECT * FROM ["+s_nama+"].[dbo].[masterdraftpiutang]  where  kodenota='"+kodenota+"'  ) "+
                    "  begin  insert into ["+s_nama+"].[dbo].[masterdraftpiutang] (kodenota,tgl,nopenagihan,nocollector,cust,matauang,keterangan,total,lain2,dppdeposit,kurs,statuscetak,statuscetakfakturpajak,"+
                    "  tgllaporpajak,tglfakturpajak,operator,tglentry,createby,createdate,bentukdana,ppn,bgstatus,statuscetakkuitansi,NoPerjalanan,NoCekBG,TglJatuhTempo,NoSlipBank,TglSetor,NoBank,Bank,NoRek)  " +
                    " values('"+kodenota+"','"+tgl+"','','','"+cust+"','"+matauang+"',''," +total+",0,"+deposit+",1,"+statuscetak+","+statuscetakfakturpajak+",'"+tgllaporpajak+"','"+tglfakturpajak+"','99/99/SA','"+tglentry+"','99/99/SA','"+createdate+"','"+bentukdana+"',0,'"+bgstatus+"',"+statuscetakkuitansi+",'"+noperjalanan+"','"+nocekbg+"',"+s+",'"+noslipbank+"',NULL,'"+nobank+"','"+kodebank+"','"+norek+"' "+
                    " ) end" +
                    "	  else  begin  update ["+s_nama+"].[dbo].[masterdraftpiutang] set Total='"+total+"' where kodenota='"+kodenota+"'   end " +
                    "if not exists(  select * from ["+s_nama+"].[dbo].[DetailDraftPiutang]  where KodeNota='"+kodenota+"' and  Faktur='"+faktur+"'  ) " +
                    " begin"+
                    "	insert into "+s_nama+".dbo.DetailDraftPiutang (KodeNota,Faktur,MataUang,Jml,JmlRp,TglBayar)" +
                    "	values ('"+kodenota+"','"+faktur+"','"+matauang+"','"+jumlahbayar+"','"+jumlahbayar+"','"+tgl+"') " +
                    " end " +
                    " else " +
                    " begin"+
                    "	update ["+s_nama+"].dbo.DetailDraftPiutang set Jml='"+jumlahbayar+"',JmlRp='"+jumlahbayar+"', TglBayar='"+tgl+"' " +
                    " where Faktur='"+faktur+"'  and kodenota='"+kodenota+"' " +
                    "  end");
        } catch (Exception e) {
            Log.w("Error connection PEMBAYARAN", "" + e.getMessage());
            e.printStackTrace();
        } finally {
            // The statement is closed in finally whether the update succeeded or threw.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Sends order drafts. noitem numbers the lines within a run of rows sharing column 1, so codes
     * A, A, B get 1, 2, 1; this holds only when rows of one order are adjacent in the cursor.
     */
    private void ambil_tabel_pemesanan_sikron(){
        int noitem=1;
        SQLiteDatabase db_cari = datasource.mDb;
        Cursor mCursor_cari = db_cari.rawQuery("select * from tb_draft_pemesanan", null);
        if (mCursor_cari != null) {
            String Xkodetmp="";
            while (mCursor_cari.moveToNext()) {
                if(MemoriSementara.aktif_sinkron){
                    Log.i("SQL",mCursor_cari.getString(1)+"|"+mCursor_cari.getString(2)+"|"+mCursor_cari.getString(3)+"|"+mCursor_cari.getString(4)+"|"+mCursor_cari.getString(5)+"|"+mCursor_cari.getString(6)+"|"+mCursor_cari.getString(7)+"|"+mCursor_cari.getString(8)+"|"+mCursor_cari.getString(9)+"|"+mCursor_cari.getString(10)+"|"+mCursor_cari.getString(11)+"|"+mCursor_cari.getString(12)+"|"+mCursor_cari.getString(13)+"|"+mCursor_cari.getString(14));
                    String Xkode=mCursor_cari.getString(1);
                    if(Xkode.equals(Xkodetmp)){
                        noitem+=1;
                    }//if(Xkode.equals(Xkodetmp)){
                    else{
                        noitem=1;
                        Xkodetmp=Xkode;
                    }//else{
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                    String tanggal = sdf.format(new Date());
                    // Strips the default locale's grouping separator, commas, Rp and colons before
                    // parsing, so the price text has to reduce to a plain number or parseDouble
                    // throws, which is not caught in this method.
                    double hrg = Double.parseDouble(mCursor_cari.getString(12).replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").replaceAll(":", "").trim());
                    // Adds 9 percent to the parsed price: 10000 becomes 10900.0, and string
                    // concatenation passes it on in Java's double form, 10900.0.
                    double hargasatppn = hrg+((9 * hrg) / 100);
                    // Column 5 fills both cust and sellto, and the sales area comes from
                    // Activity_login_awal.sales_area. Concatenating column 16 with an empty string
                    // turns a null note into the text null.
                    sinkron_tabel_pemesanan(mCursor_cari.getString(1),mCursor_cari.getString(5),mCursor_cari.getString(5),mCursor_cari.getString(2),Activity_login_awal.sales_area,tanggal,mCursor_cari.getString(8),mCursor_cari.getString(4),""+mCursor_cari.getString(16),mCursor_cari.getString(10),mCursor_cari.getString(15),""+hargasatppn,noitem);
                }
            }//while (mCursor_cari.moveToNext()) {

            mCursor_cari.close();
        }//if (mCursor_cari != null) {
    }//private void ambil_tabel_pemesanan_sikron(){
    /**
     * Runs two separate statements with no transaction. The first inserts the order header and the
     * line when they are absent; the second then overwrites quantity and note for the line, so a
     * resend updates an existing line. A failure in the first is logged, and the second still
     * runs.
     */
    private void sinkron_tabel_pemesanan(String kodenota,String cust,String sellto,String kodesales,String sales_area,String tglentry,String kodebarang,String gudang,String keterangan,String jumlahbarang,String rasio,String hargasatuanppn,int noitem){
        try {
            String query="";
            // The header is keyed by KodeNota alone. The line is keyed by KodeNota, the item code
            // with its underscore suffix, and Gudang, while the later update matches only KodeNota
            // and the item code, so it reaches that item in every warehouse.
            query="  if not exists(  SELECT * FROM ["+s_nama+"].[dbo].[Masterdraftso]	where		KodeNota='"+kodenota+"' 	)  "+
                    " begin  "+
                    "insert into ["+s_nama+"].[dbo].masterdraftso (KodeNota,tgl,Cust,ShipTo,SellTo,Sales,SalesArea,MataUang,DeliveryDate,Dibatalkan,TglEntry,Disc,keterangan,catatan) "+
                    "values(  '"+kodenota+"','"+tglentry+"','"+cust+"','"+cust+"','"+sellto+"','"+kodesales+"','"+sales_area+"','IDR','"+tglentry+"','0','"+tglentry+"',0,'','')"+
                    " " +
                    "" +
                    " end"+
                    "  if not exists(  SELECT * FROM ["+s_nama+"].[dbo].DetailDraftSO  where  KodeNota='"+sqlStr(kodenota)+"' and	 Brg='"+sqlStr(kodebarang)+"_' and	 Gudang='"+sqlStr(gudang)+"'  )"+
                    "	begin"+
                    "	insert into ["+s_nama+"].[dbo].DetailDraftSO (KodeNota,noitem,Brg,Gudang,Keterangan, Jml,Rasio,HrgSatuanPPN, " +
                    "Disc1,Disc2,Disc3,Disc4,Disc5,Disc6,Disc7,Disc8,Disc1Rp,Disc2Rp,Disc3Rp,Disc4Rp,Disc5Rp,Disc6Rp,Disc7Rp,Disc8Rp) "+
                    "values('"+sqlStr(kodenota)+"','"+noitem+"','"+sqlStr(kodebarang)+"_','"+sqlStr(gudang)+"','"+sqlStr(keterangan)+"', 		  "+jumlahbarang+","+rasio+",'"+hargasatuanppn+"'," +
                    "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0)"+
                    "	end";
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            stmt.executeUpdate(query);
        } catch (Exception e) {
            Log.w("Error connection PEMESANAN", "" + e.getMessage());
        }
        // Fresh lines get the same values back; for existing lines this is the only path that
        // changes jml and keterangan.
        try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
            stmt.executeUpdate(" update ["+s_nama+"].dbo.detaildraftSO set jml='"+jumlahbarang+"', keterangan='"+sqlStr(keterangan)+"' where kodenota='"+sqlStr(kodenota)+"' and brg='"+sqlStr(kodebarang)+"_' ");
        } catch (Exception e) {
            Log.w("Error connection PEMESANAN", "" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Doubles each single quote so the text can sit inside a T-SQL string literal: a'b becomes
     * a''b. Null is returned as null, which string concatenation then writes as the text null.
     */
    private String sqlStr(String s) {
        return s == null ? null : s.replace("'", "''");
    }

}
