/*
 * Keeps the app's local SQLite store in one class: string constants hold twenty-six table names,
 * their CREATE TABLE statements and their column names, and a nested SQLiteOpenHelper runs every
 * CREATE statement the first time the database file is made. A caller builds the wrapper with a
 * Context, calls open() to place a writable SQLiteDatabase in mDb, then uses the per-table insert,
 * delete, delete-all, read-all, read-by-id and update methods, and calls close() when done. Every
 * data method goes through the shared mDb handle, so none of them may run before open() or after
 * close(). Rows are addressed by the autoincrement _id column, and most values travel and are
 * stored as strings.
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
 * Single access object for every table: one instance owns one helper and one database handle at a
 * time. Column-name constants are public so other code can read cursors by name, while table names
 * and CREATE strings stay private to this class.
 */
public class database_TOTAL {

	/**
	 * Log tag used by the helper when it logs each CREATE statement and the upgrade notice.
	 */
	private static final String TAG = "DatabaseUtil";
	/**
	 * Rebuilt by every call to open(); close() goes through it, so close() before open() throws
	 * NullPointerException.
	 */
	private DatabaseHelper mDbHelper ;
	/**
	 * Writable handle from the helper, null until open() runs. It is public, so outside code can
	 * query it directly, and every method below dereferences it with no check, which makes open()
	 * a precondition for all of them.
	 */
	public SQLiteDatabase mDb;
	/**
	 * Context kept from the constructor and used only when open() builds the helper.
	 */
	private final Context mCtx;
	/**
	 * File name that the helper opens, or creates on first use, in the app's database directory.
	 */
	private static final String DATABASE_NAME = "database_sfa_altius.db";
	/**
	 * Version handed to the helper; a higher number on an existing file triggers onUpgrade, which
	 * only logs, so the stored tables keep the columns they already had.
	 */
	private static final int DATABASE_VERSION = 1 ;
	
	/**
	 * Table names, numbered in the order onCreate creates them. The same constants feed the CREATE
	 * strings and every CRUD call, so changing one changes both the table that is created and the
	 * table every method targets.
	 */
	private static final String _1_TABLE_SETTING_SFA = "tb_setting"; 
	private static final String _2_TABLE_PRODUCT = "tb_product"; 
	private static final String _3_TABLE_PRODUCT_VARIANT = "tb_product_variant"; 
	private static final String _4_TABLE_HARGA_BARANG = "tb_harga_barang"; 
	private static final String _5_TABLE_DETAIL_PERJALANAN = "tb_detail_perjalanan"; 
	private static final String _6_TABLE_PELANGGAN = "tb_pelanggan"; 
	private static final String _7_TABLE_MASTER_PERJALANAN = "tb_master_perjalanan"; 
	private static final String _8_TABLE_KATEGORI = "tb_kategori"; 
	private static final String _9_TABLE_DRAFT_PEMBAYARAN = "tb_draft_pembayaran"; 
	private static final String _10_TABLE_DRAFT_PEMESANAN = "tb_draft_pemesanan"; 
	private static final String _11_TABLE_SO = "tb_so"; 
	private static final String _12_TABLE_SATUAN = "tb_satuan"; 
	private static final String _13_TABLE_DAFTAR_PIUTANG = "tb_daftar_piutang"; 
	private static final String _14_TABLE_DATA_PERJALANAN = "tb_data_perjalanan"; 
	private static final String _15_TABLE_DATA_PENAGIHAN = "tb_data_penagihan"; 
	private static final String _16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI = "tb_draft_pembayaran_akumulasi"; 
	private static final String _17_TABLE_DRAFT_PEMBAYARAN_DETAIL = "tb_draft_pembayaran_detail"; 
	private static final String _18_TABLE_QUESTION = "tb_question"; 
	private static final String _19_TABLE_KOLOM = "tb_kolom"; 
	private static final String _20_TABLE_ANSWER = "tb_answer"; 
	private static final String _21_TABLE_NO_PERJALANAN = "tb_no_perjalanan";
	private static final String _22_TABLE_SALES = "tb_sales"; 
	private static final String _23_TABLE_LAPORAN_SO = "tb_laporan_so";
	private static final String _24_TABLE_BANK = "tb_bank"; 
	private static final String _25_TABLE_PENJUALAN_KANVAS = "tb_penjualan_kanvas"; 
	private static final String _26_TABLE_PIUTANG_KANVAS = "tb_piutang_kanvas"; 
	
	
	/**
	 * Settings table. Apart from the integer _id, every column is text with no NOT NULL or UNIQUE
	 * rule, so SQLite stores whatever strings are passed, including nulls and repeated rows; the
	 * statement's trailing semicolon is accepted by execSQL.
	 */
	private static final String CREATE_TABLE_SETTING_SFA = "create table "+ _1_TABLE_SETTING_SFA + " ("
			+ "_id integer primary key autoincrement, "
			+ "ip_address text, "
			+ "port text, "
			+ "username text, "
			+ "password text, "
			+ "instance text, "
			+ "nama_db text, "
			+ "tutup_perjalanan text, "
			+ "sales_akhir text, "
			+ "pelanggan_akhir text, "
			+ "posisi_modul text, "
			+ "inc_draft_pembayaran text, "
			+ "inc_draft_so text, "
			+ "tgl_inc text);";
	
	/**
	 * Product rows. The insert and update methods write kodevariant last although it is the second
	 * column here, and getAll_TabelProduct returns it at cursor index 6 rather than at its table
	 * position.
	 */
	private static final String CREATE_TABLE_PRODUCT = "create table "+ _2_TABLE_PRODUCT + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodevariant text, "
			+ "keterangan text, "
			+ "kode text, "
			+ "berat text, "
			+ "grup text, "
			+ "levelproduct text);";
	
	/**
	 * Product variant rows. The satuan column is filled from the argument named grup in both
	 * insert and update, and the read methods return keterangan before kode, the reverse of the
	 * table order.
	 */
	private static final String CREATE_TABLE_PRODUCTVARIANT = "create table "+ _3_TABLE_PRODUCT_VARIANT + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode text, "
			+ "keterangan text, "
			+ "product text, "
			+ "satuan text, "
			+ "gambar text, "
			+ "aliaskode text);";
	
	/**
	 * Price rows. rasio, hrgbeli and tglmulai are text, so numbers keep the exact string passed in
	 * and compare as text: "9000" sorts above "12500" because '9' is greater than '1'.
	 */
	private static final String CREATE_TABLE_HARGA_BARANG = "create table "+ _4_TABLE_HARGA_BARANG + " ("
			+ "_id integer primary key autoincrement, "
			+ "product text, "
			+ "keterangan text, "
			+ "rasio text, "
			+ "hrgbeli text, "
			+ "cabang text, "
			+ "tglmulai text);";
	
	/**
	 * Per-visit rows tied to a trip by kodenota and to a customer by cust. Coordinates and
	 * kilometer are text, so a value such as "-6.2" is kept exactly as given rather than
	 * converted.
	 */
	private static final String CREATE_TABLE_DETAIL_PERJALANAN = "create table "+ _5_TABLE_DETAIL_PERJALANAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "cust text, "
			+ "gagalkunjung text, "
			+ "checkin text, "
			+ "checkout text, "
			+ "kilometer text, "
			+ "issurvey text, "
			+ "issisipan text, "
			+ "latitude text, "
			+ "longitude text, "
			+ "alasan_pending text);";
	
	/**
	 * Customer master with 27 columns after _id. The visit fields near the end, gagalkunjung
	 * through issisipan, use the same names as the columns of tb_detail_perjalanan, and offline
	 * comes last.
	 */
	private static final String CREATE_TABLE_PELANGGAN = "create table "+ _6_TABLE_PELANGGAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodepelanggan text, "
			+ "perusahaan text, "
			+ "alamat text, "
			+ "penghubung text, "
			+ "segment text, "
			+ "daytosubmit text, "
			+ "daytocollect text, "
			+ "nomorpin text, "
			+ "billto text, "
			+ "sellto text, "
			+ "creditlimit text, "
			+ "aliaskode text, "
			+ "brgdivisi text, "
			+ "nomorkartu text, "
			+ "sales text, "
			+ "grupcif text, "
			+ "salesarea text, "
			+ "lamakredit text, "
			+ "latitude text, "
			+ "longitude text, "
			+ "gagalkunjung text, "
			+ "checkin text, "
			+ "checkout text, "
			+ "kilometer text, "
			+ "issurvey text, "
			+ "issisipan text, "
			+ "offline text);";
	
	/**
	 * Trip header rows. awal_kilometer is declared before akhir_kilometer, and both read methods
	 * return them in that order, at cursor indexes 12 and 13.
	 */
	private static final String CREATE_TABLE_MASTER_PERJALANAN = "create table "+ _7_TABLE_MASTER_PERJALANAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "tgl text, "
			+ "sales text, "
			+ "penghubung text, "
			+ "tglberangkat text, "
			+ "gudang text, "
			+ "tglkembali text, "
			+ "sopir text, "
			+ "sudahkembali text, "
			+ "jamberangkat text, "
			+ "jamkembali text, "
			+ "kota text, "
			+ "awal_kilometer text, "
			+ "akhir_kilometer text);";
	
	/**
	 * Branch category rows of five text columns, all five written by both insert and update.
	 */
	private static final String CREATE_TABLE_KATEGORI = "create table "+ _8_TABLE_KATEGORI + " ("
			+ "_id integer primary key autoincrement, "
			+ "cabang text, "
			+ "kategoricabang text, "
			+ "branch text, "
			+ "divisi text, "
			+ "namacabang text);";
	
	/**
	 * Payment draft rows with 30 text columns after _id. The first 24 match
	 * tb_draft_pembayaran_detail column for column; the last six, no_slip_bank_setor through
	 * deposit, exist only here.
	 */
	private static final String CREATE_TABLE_DRAFT_PEMBAYARAN = "create table "+ _9_TABLE_DRAFT_PEMBAYARAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "kode_sales text, "
			+ "nama_sales text, "
			+ "gudang_sales text, "
			+ "pelanggan text, "
			+ "perusahaan_aktif text, "
			+ "faktur text, "
			+ "tanggal_faktur text, "
			+ "nilai_faktur text, "
			+ "terbayar text, "
			+ "sisa_bayar text, "
			+ "outstanding text, "
			+ "potongan text, "
			+ "tanggal_pembayaran text, "
			+ "alokasi text, "
			+ "total_bayar text, "
			+ "no_bank text, "
			+ "no_cek_bank text, "
			+ "tgl_jatuh_tempo_bank text, "
			+ "no_voucher text, "
			+ "nilai_voucher text, "
			+ "tgl_voucher text, "
			+ "jenis_pembayaran text, "
			+ "no_perjalanan text, "
			+ "no_slip_bank_setor text, "
			+ "tgl_setor text, "
			+ "no_bank_setor text, "
			+ "kode_bank_transfer text, "
			+ "no_rek_transfer text, "
			+ "deposit text);";
	
	/**
	 * Order draft lines, one row per item. jumlah_barang, harga_barang, diskon_barang and
	 * total_harga are all text, and nothing in this class computes total_harga; it is stored
	 * exactly as passed.
	 */
	private static final String CREATE_TABLE_DRAFT_PEMESANAN = "create table "+ _10_TABLE_DRAFT_PEMESANAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "kode_sales text, "
			+ "nama_sales text, "
			+ "gudang_sales text, "
			+ "pelanggan text, "
			+ "perusahaan_aktif text, "
			+ "tanggal_pemesanan text, "
			+ "kode_barang text, "
			+ "nama_barang text, "
			+ "jumlah_barang text, "
			+ "satuan_barang text, "
			+ "harga_barang text, "
			+ "diskon_barang text, "
			+ "total_harga text, "
			+ "rasio text, "
			+ "keterangan text);";
	
	/**
	 * Order lines keyed by kode_variant and kode_produk; row is declared integer, and
	 * Insert_TabelSO and update_TabelSO pass it as a Java int.
	 */
	private static final String CREATE_TABLE_SO = "create table "+ _11_TABLE_SO + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_variant text, "
			+ "satuan text, "
			+ "harga_beli text, "
			+ "keterangan text, "
			+ "rasio text, "
			+ " text, "
			+ "kode_produk text, "
			+ "row integer);";
	
	/**
	 * Unit rows pairing a kode_produk with a rasio and a satuan name. Nothing stops two rows from
	 * holding the same product and unit.
	 */
	private static final String CREATE_TABLE_SATUAN = "create table "+ _12_TABLE_SATUAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_produk text, "
			+ "rasio text, "
			+ "satuan text);";
	
	/**
	 * Receivable list rows per faktur. total_bayar, terbayar, sisa_bayar, outstanding, bayar and
	 * potongan are all text, so any sums over them need the strings parsed first.
	 */
	private static final String CREATE_TABLE_DAFTAR_PIUTANG = "create table "+ _13_TABLE_DAFTAR_PIUTANG + " ("
			+ "_id integer primary key autoincrement, "
			+ "faktur text, "
			+ "tgl text, "
			+ "total_bayar text, "
			+ "terbayar text, "
			+ "sisa_bayar text, "
			+ "outstanding text, "
			+ "bayar text, "
			+ "potongan text, "
			+ "pelanggan text);";
	
	/**
	 * Trip data rows with 21 text columns after _id. keterangan_gambar is the column that the
	 * constant COL_DATA_PERJALANAN_KETERANGAN_GUDANG points at, and only akhir_kilometer is
	 * present, with no starting kilometer column.
	 */
	private static final String CREATE_TABLE_DATA_PERJALANAN = "create table "+ _14_TABLE_DATA_PERJALANAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_nota text, "
			+ "tgl text, "
			+ "sales text, "
			+ "tgl_berangkat text, "
			+ "gudang text, "
			+ "tgl_kembali text, "
			+ "sopir text, "
			+ "sudah_kembali text, " 
			+ "jam_berangkat text, "
			+ "jam_kembali text, "
			+ "kota text, "
			+ "akhir_kilometer text, "
			+ "no_draft_perjalanan text, "
			+ "no_pol text, "
			+ "kendaraan text, "
			+ "kode_sales text, "
			+ "nama_sales text, "
			+ "no_kartu text, "
			+ "keterangan_gambar text, "
			+ "cabang text, "
			+ "kode_nota_penagihan text);";
	
	/**
	 * Collection rows per kode_nota, with is_sisipan and is_voucher held as text flags and
	 * tgl_jatuh_tempo as a text date.
	 */
	private static final String CREATE_TABLE_DATA_PENAGIHAN = "create table "+ _15_TABLE_DATA_PENAGIHAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_nota text, "
			+ "tgl text, "
			+ "total_bayar text, "
			+ "terbayar text, "
			+ "sisa_bayar text, "
			+ "perusahaan text, "
			+ "is_sisipan text, "
			+ "is_voucher text, "
			+ "pelanggan text, "
			+ "tgl_jatuh_tempo text);";
	
	/**
	 * Accumulated payment rows. sisa_bayar is declared real, unlike the text sisa_bayar of the
	 * other payment tables, so SQLite converts numeric strings passed to it: "2500" is stored as
	 * 2500.0, while text that does not read as a number stays text.
	 */
	private static final String CREATE_TABLE_DRAFT_PEMBAYARAN_AKUMULASI = "create table "+ _16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "kode_sales text, "
			+ "nama_sales text, "
			+ "gudang_sales text, "
			+ "pelanggan text, "
			+ "perusahaan_aktif text, "
			+ "faktur text, "
			+ "tanggal_faktur text, "
			+ "nilai_faktur text, "
			+ "terbayar text, "
			+ "sisa_bayar real, "
			+ "outstanding text, "
			+ "is_sisipan text, "
			+ "is_voucher text, "
			+ "tanggal_terakhir_pembayaran text, "
			+ "no_ttf text, "
			+ "tgl_ttf text, "
			+ "no_perjalanan_ttf text);";
	
	/**
	 * Payment detail rows carrying the first 24 columns of tb_draft_pembayaran, ending at
	 * no_perjalanan.
	 */
	private static final String CREATE_TABLE_DRAFT_PEMBAYARAN_DETAIL = "create table "+ _17_TABLE_DRAFT_PEMBAYARAN_DETAIL + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "kode_sales text, "
			+ "nama_sales text, "
			+ "gudang_sales text, "
			+ "pelanggan text, "
			+ "perusahaan_aktif text, "
			+ "faktur text, "
			+ "tanggal_faktur text, "
			+ "nilai_faktur text, "
			+ "terbayar text, "
			+ "sisa_bayar text, "
			+ "outstanding text, "
			+ "potongan text, "
			+ "tanggal_pembayaran text, "
			+ "alokasi text, "
			+ "total_bayar text, "
			+ "no_bank text, "
			+ "no_cek_bank text, "
			+ "tgl_jatuh_tempo_bank text, "
			+ "no_voucher text, "
			+ "nilai_voucher text, "
			+ "tgl_voucher text, "
			+ "jenis_pembayaran text, "
			+ "no_perjalanan text);";
	
	/**
	 * Survey question rows; rowlimit, nomor and aktif are text, so comparisons against them follow
	 * text rules.
	 */
	private static final String CREATE_TABLE_QUESTION = "create table "+ _18_TABLE_QUESTION + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode text, "
			+ "isi text, "
			+ "rowlimit text, "
			+ "nomor text, "
			+ "keterangan text, "
			+ "aktif text, "
			+ "kategori text);";
	
	/**
	 * Answer-column definitions linked to a question by the question text column; sizes holds the
	 * size value as text.
	 */
	private static final String CREATE_TABLE_KOLOM = "create table "+ _19_TABLE_KOLOM + " ("
			+ "_id integer primary key autoincrement, "
			+ "nama text, "
			+ "question text, "
			+ "tipe text, "
			+ "nomor text, "
			+ "sizes text);";
	
	/**
	 * Survey answers keyed by kodenota, question, kolom, nomor and cust. The four jwb_ columns are
	 * all text, so date, number and flag answers are each kept in their string form.
	 */
	private static final String CREATE_TABLE_ANSWER = "create table "+ _20_TABLE_ANSWER + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "question text, "
			+ "kolom text, "
			+ "nomor text, "
			+ "cust text, "
			+ "jwb_str text, "
			+ "jwb_bit text, "
			+ "jwb_date text, "
			+ "jwb_num text, "
			+ "no_perjalanan text);";
	
	/**
	 * Trip-number rows that also carry username and password. COLLATE NOCASE on those two columns
	 * makes comparisons on them ignore ASCII case, so a WHERE on username = 'ADMIN' also matches a
	 * stored 'admin'.
	 */
	private static final String CREATE_TABLE_NO_PERJALANAN = "create table "+ _21_TABLE_NO_PERJALANAN + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "gudang text, "
			+ "sales text, "
			+ "set_start text, "
			+ "nama text, "
			+ "keterangan text, "
			+ "sales_area text, "
			+ "username text COLLATE NOCASE , "
			+ "password text COLLATE NOCASE );";
	
	/**
	 * Salesperson rows; gambar_path holds a path string and no image data.
	 */
	private static final String CREATE_TABLE_SALES = "create table "+ _22_TABLE_SALES + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_sales text, "
			+ "nama text, "
			+ "alamat text, "
			+ "kota text, "
			+ "telp text, "
			+ "grup_sales text, "
			+ "gambar_path text);";
	
	/**
	 * Sales order report rows; jml and jmlbonus are text quantities, each paired with its own
	 * satuan column.
	 */
	private static final String CREATE_TABLE_LAPORAN_SO = "create table "+ _23_TABLE_LAPORAN_SO + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "tgl text, "
			+ "barang text, "
			+ "jml text, "
			+ "satuan text, "
			+ "jmlbonus text, "
			+ "satuanbonus text, "
			+ "terpenuhi text, "
			+ "perusahaan text, "
			+ "lamahari text, "
			+ "kodepelanggan text );";
	
	/**
	 * Bank lookup rows of a code and a name.
	 */
	private static final String CREATE_TABLE_BANK = "create table "+ _24_TABLE_BANK + " ("
			+ "_id integer primary key autoincrement, "
			+ "kode_bank text, "
			+ "nama_bank text );";
	
	/**
	 * Canvas sales lines. stokaktif, jumlah and hargasatuan are real, so an int 5 passed in reads
	 * back as 5.0 and getString returns "5.0".
	 */
	private static final String CREATE_TABLE_PENJUALAN_KANVAS = "create table "+ _25_TABLE_PENJUALAN_KANVAS + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenotadraf text, "
			+ "kodebarang text, "
			+ "namabarang text, "
			+ "stokaktif real, "
			+ "jumlah real, "
			+ "satuan text, "
			+ "kodepelanggan text, "
			+ "kodesales text, "
			+ "kodegudang text, "
			+ "hargasatuan real );";
	
	/**
	 * Canvas receivable rows. nominal is text while the insert and update methods pass a double,
	 * so SQLite stores the number's text form, for example 1500.0 becomes "1500.0".
	 */
	private static final String CREATE_TABLE_PIUTANG_KANVAS = "create table "+ _26_TABLE_PIUTANG_KANVAS + " ("
			+ "_id integer primary key autoincrement, "
			+ "kodenota text, "
			+ "jenispiutang text, "
			+ "nominal text, "
			+ "bank text, "
			+ "nokartu text, "
			+ "expired text ,"
			+ "kodepelanggan text , "
			+ "kodesales text);";
	
	
	// Table tb_setting
	public static final String COL_SETTING_KEY_ROWID = "_id";
	/**
	 * Column names for tb_setting. Each string must equal a column in CREATE_TABLE_SETTING_SFA: an
	 * unknown name makes query and update throw, and makes insert return -1.
	 */
	public static final String COL_SETTING_KEY_IP_ADDRESS = "ip_address";
	public static final String COL_SETTING_KEY_PORT = "port";
	public static final String COL_SETTING_KEY_USERNAME = "username";
	public static final String COL_SETTING_KEY_PASSWORD = "password";
	public static final String COL_SETTING_KEY_INSTANCE = "instance";
	public static final String COL_SETTING_KEY_NAMA_DB = "nama_db";
	public static final String COL_SETTING_KEY_TUTUP_PERJALANAN = "tutup_perjalanan";
	public static final String COL_SETTING_KEY_SALES_AKHIR = "sales_akhir";
	public static final String COL_SETTING_KEY_PELANGGAN_AKHIR = "pelanggan_akhir";
	public static final String COL_SETTING_KEY_POSISI_MODUL = "posisi_modul";
	public static final String COL_SETTING_KEY_INC_DRAFT_PEMBAYARAN = "inc_draft_pembayaran";
	public static final String COL_SETTING_KEY_INC_DRAFT_SO = "inc_draft_so";
	public static final String COL_SETTING_KEY_TGL_INC = "tgl_inc";
	
	// Table tb_sales
	public static final String COL_SALES_KEY_ROWID = "_id";
	/**
	 * Column names for tb_sales; the read methods list them in this order, so cursor index 7 is
	 * gambar_path.
	 */
	public static final String COL_SALES_KEY_KODE_SALES = "kode_sales";
	public static final String COL_SALES_KEY_NAMA = "nama";
	public static final String COL_SALES_KEY_ALAMAT = "alamat";
	public static final String COL_SALES_KEY_KOTA = "kota";
	public static final String COL_SALES_KEY_TELP = "telp";
	public static final String COL_SALES_KEY_GRUP_SALES = "grup_sales";
	public static final String COL_SALES_KEY_GAMBAR_PATH = "gambar_path";
	
	// Table tb_bank
	public static final String COL_DATA_BANK_ROWID = "_id";
	/**
	 * Column names for tb_bank; kode_bank and nama_bank are the only data columns.
	 */
	public static final String COL_DATA_BANK_KODE = "kode_bank";
	public static final String COL_DATA_BANK_NAMA = "nama_bank";
	
	// Table tb_penjualan_kanvas
	public static final String COL_PENJUALAN_KANVAS_ROWID = "_id";
	/**
	 * Column names for tb_penjualan_kanvas, including the three real columns stokaktif, jumlah and
	 * hargasatuan.
	 */
	public static final String COL_PENJUALAN_KANVAS_KODENOTADRAF = "kodenotadraf";
	public static final String COL_PENJUALAN_KANVAS_KODEBARANG = "kodebarang";
	public static final String COL_PENJUALAN_KANVAS_NAMABARANG = "namabarang";
	public static final String COL_PENJUALAN_KANVAS_STOKAKTIF = "stokaktif";
	public static final String COL_PENJUALAN_KANVAS_JUMLAH = "jumlah";
	public static final String COL_PENJUALAN_KANVAS_SATUAN = "satuan";
	public static final String COL_PENJUALAN_KANVAS_KODEPELANGGAN = "kodepelanggan";
	public static final String COL_PENJUALAN_KANVAS_KODESALES = "kodesales";
	public static final String COL_PENJUALAN_KANVAS_KODEGUDANG = "kodegudang";
	public static final String COL_PENJUALAN_KANVAS_HARGASATUAN = "hargasatuan";
	
	// Table tb_piutang_kanvas
	public static final String COL_PIUTANG_KANVAS_ROWID = "_id";
	/**
	 * Column names for tb_piutang_kanvas; nominal names a text column even though callers pass a
	 * double.
	 */
	public static final String COL_PIUTANG_KANVAS_KODENOTA = "kodenota";
	public static final String COL_PIUTANG_KANVAS_JENISPIUTANG = "jenispiutang";
	public static final String COL_PIUTANG_KANVAS_NOMINAL = "nominal";
	public static final String COL_PIUTANG_KANVAS_BANK = "bank";
	public static final String COL_PIUTANG_KANVAS_NOKARTU = "nokartu";
	public static final String COL_PIUTANG_KANVAS_EXPIRED = "expired";
	public static final String COL_PIUTANG_KANVAS_KODEPELANGGAN = "kodepelanggan";
	public static final String COL_PIUTANG_KANVAS_KODESALES = "kodesales";
	
	// Table tb_laporan_so
	public static final String COL_DATA_LAPORAN_SO_ROWID = "_id";
	/**
	 * Column names for tb_laporan_so, in table order, so the read methods return kodepelanggan at
	 * cursor index 11.
	 */
	public static final String COL_DATA_LAPORAN_SO_KODENOTA = "kodenota";
	public static final String COL_DATA_LAPORAN_SO_TGL = "tgl";
	public static final String COL_DATA_LAPORAN_SO_BARANG = "barang";
	public static final String COL_DATA_LAPORAN_SO_JML = "jml";
	public static final String COL_DATA_LAPORAN_SO_SATUAN = "satuan";
	public static final String COL_DATA_LAPORAN_SO_JMLBONUS = "jmlbonus";
	public static final String COL_DATA_LAPORAN_SO_SATUANBONUS = "satuanbonus";
	public static final String COL_DATA_LAPORAN_SO_TERPENUHI = "terpenuhi";
	public static final String COL_DATA_LAPORAN_SO_PERUSAHAAN = "perusahaan";
	public static final String COL_DATA_LAPORAN_SO_LAMAHARI = "lamahari";
	public static final String COL_DATA_LAPORAN_SO_KODEPELANGGAN = "kodepelanggan";
	
	// Table tb_no_perjalanan
	public static final String COL_NO_PERJALANAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_no_perjalanan; username and password name the two NOCASE columns.
	 */
	public static final String COL_NO_PERJALANAN_KEY_KODENOTA = "kodenota";
	public static final String COL_NO_PERJALANAN_KEY_GUDANG = "gudang";
	public static final String COL_NO_PERJALANAN_KEY_SALES = "sales";
	public static final String COL_NO_PERJALANAN_KEY_SET_START = "set_start";
	public static final String COL_NO_PERJALANAN_KEY_NAMA = "nama";
	public static final String COL_NO_PERJALANAN_KEY_KETERANGAN = "keterangan";
	public static final String COL_NO_PERJALANAN_KEY_SALES_AREA = "sales_area";
	public static final String COL_NO_PERJALANAN_KEY_USERNAME = "username";
	public static final String COL_NO_PERJALANAN_KEY_PASSWORD = "password";
	
	// Table tb_answer
	public static final String COL_DATA_ANSWER_KEY_ROWID = "_id";
	/**
	 * Column names for tb_answer; the four JWB constants name the alternative answer columns.
	 */
	public static final String COL_DATA_ANSWER_KEY_KODENOTA = "kodenota";
	public static final String COL_DATA_ANSWER_KEY_QUESTION = "question";
	public static final String COL_DATA_ANSWER_KEY_KOLOM = "kolom";
	public static final String COL_DATA_ANSWER_KEY_NOMOR = "nomor";
	public static final String COL_DATA_ANSWER_KEY_CUST = "cust";
	public static final String COL_DATA_ANSWER_KEY_JWB_STR = "jwb_str";
	public static final String COL_DATA_ANSWER_KEY_JWB_BIT = "jwb_bit";
	public static final String COL_DATA_ANSWER_KEY_JWB_DATE = "jwb_date";
	public static final String COL_DATA_ANSWER_KEY_JWB_NUM = "jwb_num";
	public static final String COL_DATA_ANSWER_KEY_NO_PERJALANAN = "no_perjalanan";
	
	// Table tb_kolom
	public static final String COL_DATA_KOLOM_KEY_ROWID = "_id";
	/**
	 * Column names for tb_kolom; SIZES maps to the plural column name sizes.
	 */
	public static final String COL_DATA_KOLOM_KEY_NAMA = "nama";
	public static final String COL_DATA_KOLOM_KEY_QUESTION = "question";
	public static final String COL_DATA_KOLOM_KEY_TIPE = "tipe";
	public static final String COL_DATA_KOLOM_KEY_NOMOR = "nomor";
	public static final String COL_DATA_KOLOM_KEY_SIZES = "sizes";
	
	// Table tb_question
	public static final String COL_DATA_QUESTION_KEY_ROWID = "_id";
	/**
	 * Column names for tb_question; ROW_LIMIT maps to the single word rowlimit.
	 */
	public static final String COL_DATA_QUESTION_KEY_KODE = "kode";
	public static final String COL_DATA_QUESTION_KEY_ISI = "isi";
	public static final String COL_DATA_QUESTION_KEY_ROW_LIMIT = "rowlimit";
	public static final String COL_DATA_QUESTION_KEY_NOMOR = "nomor";
	public static final String COL_DATA_QUESTION_KEY_KETERANGAN = "keterangan";
	public static final String COL_DATA_QUESTION_KEY_AKTIF = "aktif";
	public static final String COL_DATA_QUESTION_KEY_KATEGORI = "kategori";
	
	// Table tb_daftar_piutang
	public static final String COL_DAFTAR_PIUTANG_KEY_ROWID = "_id";
	/**
	 * Column names for tb_daftar_piutang; unlike most groups these carry no KEY infix apart from
	 * the row id.
	 */
	public static final String COL_DAFTAR_PIUTANG_FAKTUR = "faktur";
	public static final String COL_DAFTAR_PIUTANG_TGL = "tgl";
	public static final String COL_DAFTAR_PIUTANG_BAYAR = "bayar";
	public static final String COL_DAFTAR_PIUTANG_POTONGAN = "potongan";
	public static final String COL_DAFTAR_PIUTANG_TOTAL_BAYAR = "total_bayar";
	public static final String COL_DAFTAR_PIUTANG_TERBAYAR = "terbayar";
	public static final String COL_DAFTAR_PIUTANG_SISA_BAYAR = "sisa_bayar";
	public static final String COL_DAFTAR_PIUTANG_OUTSTANDING = "outstanding";
	public static final String COL_DAFTAR_PIUTANG_PELANGGAN = "pelanggan";
	
	// Table tb_satuan
	public static final String COL_SATUAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_satuan; KODE_PRODUK has no KEY infix while the other two do.
	 */
	public static final String COL_SATUAN_KODE_PRODUK = "kode_produk";
	public static final String COL_SATUAN_KEY_RASIO = "rasio";
	public static final String COL_SATUAN_KEY_SATUAN = "satuan";
	
	// Table tb_so
	public static final String COL_SO_KEY_ROWID = "_id";
	/**
	 * Column names for tb_so; ROW names the integer column row.
	 */
	public static final String COL_SO_KODE_VARIANT = "kode_variant";
	public static final String COL_SO_SATUAN = "satuan";
	public static final String COL_SO_HARGA_BELI = "harga_beli";
	public static final String COL_SO_KETERANGAN = "keterangan";
	public static final String COL_SO_RASIO = "rasio";
	public static final String COL_SO_KODE_PRODUK = "kode_produk";
	public static final String COL_SO_ROW = "row";
	
	// Table tb_draft_pemesanan
	public static final String COL_DRAFT_PEMESANAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_draft_pemesanan; the PELANGGAN_AKTIF constant names the plain pelanggan
	 * column.
	 */
	public static final String COL_DRAFT_PEMESANAN_KEY_KODENOTA = "kodenota";
	public static final String COL_DRAFT_PEMESANAN_KEY_KODE_SALES = "kode_sales";
	public static final String COL_DRAFT_PEMESANAN_KEY_NAMA_SALES = "nama_sales";
	public static final String COL_DRAFT_PEMESANAN_KEY_GUDANG_SALES = "gudang_sales";
	public static final String COL_DRAFT_PEMESANAN_KEY_PELANGGAN_AKTIF = "pelanggan";
	public static final String COL_DRAFT_PEMESANAN_KEY_PERUSAHAAN_AKTIF = "perusahaan_aktif";
	public static final String COL_DRAFT_PEMESANAN_KEY_TANGGAL_PEMESANAN  = "tanggal_pemesanan";
	public static final String COL_DRAFT_PEMESANAN_KEY_KODE_BARANG = "kode_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_NAMA_BARANG = "nama_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_JUMLAH_BARANG = "jumlah_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_SATUAN_BARANG = "satuan_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_HARGA_BARANG = "harga_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_DISKON_BARANG = "diskon_barang";
	public static final String COL_DRAFT_PEMESANAN_KEY_TOTAL_HARGA = "total_harga";
	public static final String COL_DRAFT_PEMESANAN_KEY_RASIO = "rasio";
	public static final String COL_DRAFT_PEMESANAN_KEY_KETERANGAN = "keterangan";
	
	// Table tb_draft_pembayaran
	public static final String COL_DRAFT_PEMBAYARAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_draft_pembayaran; PELANGGAN_AKTIF again names the plain pelanggan
	 * column, and the last six exist only in this table.
	 */
	public static final String COL_DRAFT_PEMBAYARAN_KEY_KODENOTA = "kodenota";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_KODE_SALES = "kode_sales";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NAMA_SALES = "nama_sales";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_GUDANG_SALES = "gudang_sales";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_PELANGGAN_AKTIF = "pelanggan";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_PERUSAHAAN_AKTIF = "perusahaan_aktif";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_FAKTUR = "faktur";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_FAKTUR  = "tanggal_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NILAI_FAKTUR = "nilai_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TERBAYAR = "terbayar";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_SISA_BAYAR = "sisa_bayar";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_OUTSTANDING = "outstanding";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_POTONGAN = "potongan";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_PEMBAYARAN = "tanggal_pembayaran";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_ALOKASI = "alokasi";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TOTAL_BAYAR = "total_bayar";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_BANK = "no_bank";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_CEK_BANK = "no_cek_bank";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TGL_JATUH_TEMPO_BANK = "tgl_jatuh_tempo_bank";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_VOUCHER = "no_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NILAI_VOUCHER = "nilai_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TGL_VOUCHER = "tgl_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_JENIS_PEMBAYARAN = "jenis_pembayaran";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_PERJALANAN = "no_perjalanan";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_SLIP_BANK_SETOR = "no_slip_bank_setor";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_TGL_SETOR= "tgl_setor";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_BANK_SETOR = "no_bank_setor";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_KODE_BANK_TRANSFER= "kode_bank_transfer";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_NO_REK_TRANSFER = "no_rek_transfer";
	public static final String COL_DRAFT_PEMBAYARAN_KEY_DEPOSIT = "deposit";
	
	// Table tb_draft_pembayaran_akumulasi
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID = "_id";
	/**
	 * Column names for tb_draft_pembayaran_akumulasi; TANGGAL_PEMBAYARAN maps to
	 * tanggal_terakhir_pembayaran, not tanggal_pembayaran.
	 */
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODENOTA = "kodenota";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODE_SALES = "kode_sales";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NAMA_SALES = "nama_sales";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_GUDANG_SALES = "gudang_sales";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PELANGGAN_AKTIF = "pelanggan";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PERUSAHAAN_AKTIF = "perusahaan_aktif";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_FAKTUR = "faktur";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_FAKTUR  = "tanggal_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NILAI_FAKTUR = "nilai_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TERBAYAR = "terbayar";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_SISA_BAYAR = "sisa_bayar";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_OUTSTANDING = "outstanding";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISSISIPAN = "is_sisipan";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISVOUCHER = "is_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_PEMBAYARAN = "tanggal_terakhir_pembayaran";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_TTF = "no_ttf";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TGL_TTF  = "tgl_ttf";
	public static final String COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_PERJALANAN_TTF = "no_perjalanan_ttf";
	
	// Table tb_draft_pembayaran_detail
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID = "_id";
	/**
	 * Column names for tb_draft_pembayaran_detail; each string equals the one used by the
	 * tb_draft_pembayaran group, so either set reads a cursor from either table.
	 */
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODENOTA = "kodenota";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODE_SALES = "kode_sales";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NAMA_SALES = "nama_sales";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_GUDANG_SALES = "gudang_sales";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PELANGGAN_AKTIF = "pelanggan";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PERUSAHAAN_AKTIF = "perusahaan_aktif";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_FAKTUR = "faktur";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_FAKTUR  = "tanggal_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_FAKTUR = "nilai_faktur";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TERBAYAR = "terbayar";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_SISA_BAYAR = "sisa_bayar";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_OUTSTANDING = "outstanding";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_POTONGAN = "potongan";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_PEMBAYARAN = "tanggal_pembayaran";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ALOKASI = "alokasi";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TOTAL_BAYAR = "total_bayar";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_BANK = "no_bank";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_CEK_BANK = "no_cek_bank";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_JATUH_TEMPO_BANK = "tgl_jatuh_tempo_bank";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_VOUCHER = "no_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_VOUCHER = "nilai_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_VOUCHER = "tgl_voucher";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_JENIS_PEMBAYARAN = "jenis_pembayaran";
	public static final String COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_PERJALANAN = "no_perjalanan";
	
	// Table tb_kategori
	public static final String COL_KATEGORI_KEY_ROWID = "_id";
	/**
	 * Column names for tb_kategori; the strings are lowercase run-together words such as
	 * kategoricabang.
	 */
	public static final String COL_KATEGORI_KEY_CABANG = "cabang";
	public static final String COL_KATEGORI_KEY_KATEGORI_CABANG = "kategoricabang";
	public static final String COL_KATEGORI_KEY_BRANCH = "branch";
	public static final String COL_KATEGORI_KEY_DIVISI = "divisi";
	public static final String COL_KATEGORI_KEY_NAMA_CABANG = "namacabang";
	
	// Table tb_data_perjalanan
	public static final String COL_DATA_PERJALANAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_data_perjalanan, which use underscores (kode_nota, tgl_berangkat) where
	 * tb_master_perjalanan uses run-together names.
	 */
	public static final String COL_DATA_PERJALANAN_KODE_NOTA = "kode_nota";
	public static final String COL_DATA_PERJALANAN_TGL = "tgl";
	public static final String COL_DATA_PERJALANAN_SALES = "sales";
	public static final String COL_DATA_PERJALANAN_TGL_BERANGKAT = "tgl_berangkat";
	public static final String COL_DATA_PERJALANAN_GUDANG = "gudang";
	public static final String COL_DATA_PERJALANAN_TGL_KEMBALI = "tgl_kembali";
	public static final String COL_DATA_PERJALANAN_SOPIR = "sopir";
	public static final String COL_DATA_PERJALANAN_SUDAH_KEMBALI = "sudah_kembali";
	public static final String COL_DATA_PERJALANAN_JAM_BERANGKAT = "jam_berangkat";
	public static final String COL_DATA_PERJALANAN_JAM_KEMBALI = "jam_kembali";
	public static final String COL_DATA_PERJALANAN_KOTA = "kota";
	public static final String COL_DATA_PERJALANAN_AKHIR_KILOMETER = "akhir_kilometer";
	public static final String COL_DATA_PERJALANAN_NO_DRAFT_PERJALANAN  = "no_draft_perjalanan";
	public static final String COL_DATA_PERJALANAN_NO_POL = "no_pol";
	public static final String COL_DATA_PERJALANAN_KENDARAAN  = "kendaraan";
	public static final String COL_DATA_PERJALANAN_KODE_SALES  = "kode_sales";
	public static final String COL_DATA_PERJALANAN_NAMA_SALES  = "nama_sales";
	public static final String COL_DATA_PERJALANAN_NO_KARTU  = "no_kartu";
	/**
	 * This constant's string is keterangan_gambar, the column actually declared in
	 * tb_data_perjalanan.
	 */
	public static final String COL_DATA_PERJALANAN_KETERANGAN_GUDANG  = "keterangan_gambar";
	public static final String COL_DATA_PERJALANAN_CABANG  = "cabang";
	public static final String COL_DATA_PERJALANAN_KODE_NOTA_PENAGIHAN = "kode_nota_penagihan";
	
	// Table tb_data_penagihan
	public static final String COL_DATA_PENAGIHAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_data_penagihan, including the two text flags is_sisipan and is_voucher.
	 */
	public static final String COL_DATA_PENAGIHAN_KODE_NOTA = "kode_nota";
	public static final String COL_DATA_PENAGIHAN_TGL = "tgl";
	public static final String COL_DATA_PENAGIHAN_TOTAL_BAYAR = "total_bayar";
	public static final String COL_DATA_PENAGIHAN_TERBAYAR = "terbayar";
	public static final String COL_DATA_PENAGIHAN_SISA_BAYAR = "sisa_bayar";
	public static final String COL_DATA_PENAGIHAN_PELANGGAN = "pelanggan";
	public static final String COL_DATA_PENAGIHAN_PERUSAHAAN = "perusahaan";
	public static final String COL_DATA_PENAGIHAN_IS_SISIPAN  = "is_sisipan";
	public static final String COL_DATA_PENAGIHAN_IS_VOUCHER  = "is_voucher";
	public static final String COL_DATA_PENAGIHAN_TGL_JATUH_TEMPO  = "tgl_jatuh_tempo";
	
	// Table tb_master_perjalanan 
	public static final String COL_MASTER_PERJALANAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_master_perjalanan; the two kilometer constants are declared akhir first
	 * but the read methods list awal first.
	 */
	public static final String COL_MASTER_PERJALANAN_KEY_KODENOTA = "kodenota";
	public static final String COL_MASTER_PERJALANAN_KEY_TGL = "tgl";
	public static final String COL_MASTER_PERJALANAN_KEY_SALES = "sales";
	public static final String COL_MASTER_PERJALANAN_KEY_TGL_BERANGKAT = "tglberangkat";
	public static final String COL_MASTER_PERJALANAN_KEY_GUDANG = "gudang";
	public static final String COL_MASTER_PERJALANAN_KEY_TGL_KEMBALI = "tglkembali";
	public static final String COL_MASTER_PERJALANAN_KEY_SOPIR = "sopir";
	public static final String COL_MASTER_PERJALANAN_KEY_SUDAH_KEMBALI = "sudahkembali";
	public static final String COL_MASTER_PERJALANAN_KEY_JAM_BERANGKAT = "jamberangkat";
	public static final String COL_MASTER_PERJALANAN_KEY_JAM_KEMBALI = "jamkembali";
	public static final String COL_MASTER_PERJALANAN_KEY_KOTA = "kota";
	public static final String COL_MASTER_PERJALANAN_KEY_AKHIR_KILOMETER = "akhir_kilometer";
	public static final String COL_MASTER_PERJALANAN_KEY_AWAL_KILOMETER = "awal_kilometer";
	
	// Table tb_pelanggan
	public static final String COL_PELANGGAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_pelanggan; all 27 data columns have a constant, used in the same order
	 * by every method of the table.
	 */
	public static final String COL_PELANGGAN_KEY_KODE_PELANGGAN = "kodepelanggan";
	public static final String COL_PELANGGAN_KEY_PERUSAHAAN = "perusahaan";
	public static final String COL_PELANGGAN_KEY_ALAMAT = "alamat";
	public static final String COL_PELANGGAN_KEY_PENGHUBUNG = "penghubung";
	public static final String COL_PELANGGAN_KEY_SEGMENT = "segment";
	public static final String COL_PELANGGAN_KEY_DAY_TO_SUBMIT = "daytosubmit";
	public static final String COL_PELANGGAN_KEY_DAY_TO_COLLECT = "daytocollect";
	public static final String COL_PELANGGAN_KEY_NOMOR_PIN = "nomorpin";
	public static final String COL_PELANGGAN_KEY_BILL_TO = "billto";
	public static final String COL_PELANGGAN_KEY_SELL_TO = "sellto";
	public static final String COL_PELANGGAN_KEY_CREDIT_LIMIT = "creditlimit";
	public static final String COL_PELANGGAN_KEY_ALIASKODE = "aliaskode";
	public static final String COL_PELANGGAN_KEY_BRG_DIVISI = "brgdivisi";
	public static final String COL_PELANGGAN_KEY_NOMOR_KARTU = "nomorkartu";
	public static final String COL_PELANGGAN_KEY_SALES = "sales";
	public static final String COL_PELANGGAN_KEY_GRUP_CIF = "grupcif";
	public static final String COL_PELANGGAN_KEY_SALES_AREA = "salesarea";
	public static final String COL_PELANGGAN_KEY_LAMA_KREDIT = "lamakredit";
	public static final String COL_PELANGGAN_KEY_LATITUDE = "latitude";
	public static final String COL_PELANGGAN_KEY_LONGITUDE = "longitude";
	public static final String COL_PELANGGAN_KEY_GAGAL_KUNJUNG = "gagalkunjung";
	public static final String COL_PELANGGAN_KEY_CHECKIN = "checkin";
	public static final String COL_PELANGGAN_KEY_CHECKOUT = "checkout";
	public static final String COL_PELANGGAN_KEY_KILOMETER = "kilometer";
	public static final String COL_PELANGGAN_KEY_ISSURVEY = "issurvey";
	public static final String COL_PELANGGAN_KEY_ISSISIPAN = "issisipan";
	public static final String COL_PELANGGAN_KEY_OFFLINE = "offline";
	
	// Table tb_detail_perjalanan
	public static final String COL_DETAIL_PERJALANAN_KEY_ROWID = "_id";
	/**
	 * Column names for tb_detail_perjalanan; IS_SURVEY and IS_SISIPAN map to issurvey and
	 * issisipan without underscores.
	 */
	public static final String COL_DETAIL_PERJALANAN_KEY_KODENOTA = "kodenota";
	public static final String COL_DETAIL_PERJALANAN_KEY_CUST = "cust";
	public static final String COL_DETAIL_PERJALANAN_KEY_GAGAL_KUNJUNG = "gagalkunjung";
	public static final String COL_DETAIL_PERJALANAN_KEY_CHECKIN = "checkin";
	public static final String COL_DETAIL_PERJALANAN_KEY_CHECKOUT = "checkout";
	public static final String COL_DETAIL_PERJALANAN_KEY_KILOMETER = "kilometer";
	public static final String COL_DETAIL_PERJALANAN_KEY_IS_SURVEY = "issurvey";
	public static final String COL_DETAIL_PERJALANAN_KEY_IS_SISIPAN = "issisipan";
	public static final String COL_DETAIL_PERJALANAN_KEY_LATITUDE = "latitude";
	public static final String COL_DETAIL_PERJALANAN_KEY_LONGITUDE = "longitude";
	public static final String COL_DETAIL_PERJALANAN_KEY_ALASAN_PENDING = "alasan_pending";
	
	// Table tb_harga_barang
	public static final String COL_BARANG_KEY_ROWID = "_id";
	/**
	 * Column names for tb_harga_barang; the BARANG prefix is used for this price table.
	 */
	public static final String COL_BARANG_KEY_PRODUCT = "product";
	public static final String COL_BARANG_KEY_KETERANGAN = "keterangan";
	public static final String COL_BARANG_KEY_RASIO = "rasio";
	public static final String COL_BARANG_KEY_HRG_BELI = "hrgbeli";
	public static final String COL_BARANG_KEY_CABANG = "cabang";
	public static final String COL_BARANG_KEY_TGL_MULAI = "tglmulai";
	
	// Table tb_product_variant
	public static final String COL_PRODUCT_VARIANT_KEY_ROWID = "_id";
	/**
	 * Column names for tb_product_variant; SATUAN is written from the grup argument by insert and
	 * update.
	 */
	public static final String COL_PRODUCT_VARIANT_KODE = "kode";
	public static final String COL_PRODUCT_VARIANT_KETERANGAN = "keterangan";
	public static final String COL_PRODUCT_VARIANT_PRODUCT = "product";
	public static final String COL_PRODUCT_VARIANT_SATUAN = "satuan";
	public static final String COL_PRODUCT_VARIANT_GAMBAR = "gambar";
	public static final String COL_PRODUCT_VARIANT_ALIASKODE = "aliaskode";
	
	// Table tb_product
	public static final String COL_PRODUCT_KEY_ROWID = "_id";
	/**
	 * Column names for tb_product; KODE_VARIANT maps to kodevariant.
	 */
	public static final String COL_PRODUCT_KODE_VARIANT = "kodevariant";
	public static final String COL_PRODUCT_KETERANGAN = "keterangan";
	public static final String COL_PRODUCT_KODE = "kode";
	public static final String COL_PRODUCT_BERAT = "berat";
	public static final String COL_PRODUCT_GRUP = "grup";
	public static final String COL_PRODUCT_LEVELPRODUCT = "levelproduct";
	
	/**
	 * Reads every tb_setting row with select * and keeps column 1 of the last row read. With
	 * select *, index 0 is _id and index 1 is ip_address, so if two rows hold ip_address "A" and
	 * then "B", the result is "B". An empty table leaves the loop unentered and returns the empty
	 * string.
	 */
	public String tes_select(){
		String gudang = "";
		// The cursor is checked for null before use, and the result is only assigned inside the
		// loop, so no row means no change to the starting value.
		Cursor cur = mDb.rawQuery("select * from "+ _1_TABLE_SETTING_SFA,null);
		if (cur != null){
			while(cur.moveToNext()){
				// Overwritten on every pass, so only the final row's value survives.
				gudang = cur.getString(1);
			}
			// Closed here because the cursor never leaves this method.
			cur.close();
		}
		return gudang;
	}

	/**
	 * Empties one table; every delete_All method funnels through here. The table name is
	 * concatenated into the SQL, and the callers in this class pass only the private table-name
	 * constants.
	 */
	private void deleteAllRows(String table){
		Cursor cur = mDb.rawQuery("delete from "+ table, null);
		// rawQuery only prepares a cursor; its SQL runs when the cursor is first moved or counted,
		// so this call is what actually executes the delete. Without it no row would be removed.
		cur.moveToFirst();
		// Closing releases the compiled statement; the delete has already run by this point.
		cur.close();
	}

	/* -------------------Constructor Section ------------------- */

	public database_TOTAL(Context ctx) {
		// Stores the Context only. No database is touched until open(), so mDb stays null after
		// construction.
		mCtx = ctx;
	}
	

	/**
	 * Each call builds a fresh helper and replaces mDb. getWritableDatabase creates the file and
	 * runs onCreate on first use, and throws if the database cannot be opened for writing.
	 * Returning this lets construction and opening chain, as in new database_TOTAL(ctx).open().
	 */
	public database_TOTAL open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * True while mDb is open. It throws NullPointerException if open() has never run, because mDb
	 * is then null.
	 */
	public boolean isBuka(){
		boolean stat = false;
		 if (mDb.isOpen()) {
	           stat =  true;
		 }
		 return stat;
	}
	
	/**
	 * Exact negation of isBuka(), with the same NullPointerException when open() has not run.
	 */
	public boolean isTutup(){
		boolean stat = false;
		 if (!mDb.isOpen()) {
	           stat =  true;
		 }
		 return stat;
	}

	/**
	 * Closes the helper, which closes the database it handed out. mDb keeps that closed handle, so
	 * isTutup() then returns true and any CRUD call fails until open() is called again.
	 */
	public void close() {
		mDbHelper.close();
	}

	/**
	 * Config Class-DatabaseHelper
	 * 
	 */

	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * The null CursorFactory selects the default cursor class; the name and version constants
		 * decide which file is opened and whether onCreate or onUpgrade runs.
		 */
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		/**
		 * Called by the helper only when the file has no schema version yet; it logs and executes
		 * the twenty-six CREATE statements one after another. The helper wraps this in a
		 * transaction, so if any statement throws, no table is kept, the version stays unset, and
		 * onCreate runs again on the next open.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_SETTING_SFA);
			// The settings table is created first; since no statement declares foreign keys, the
			// order of the CREATE calls has no effect on whether they succeed.
			db.execSQL(CREATE_TABLE_SETTING_SFA);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_PRODUCT);
			db.execSQL(CREATE_TABLE_PRODUCT);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_PRODUCTVARIANT);
			db.execSQL(CREATE_TABLE_PRODUCTVARIANT);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_HARGA_BARANG);
			db.execSQL(CREATE_TABLE_HARGA_BARANG);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_DETAIL_PERJALANAN);
			db.execSQL(CREATE_TABLE_DETAIL_PERJALANAN);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_PELANGGAN);
			db.execSQL(CREATE_TABLE_PELANGGAN);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_MASTER_PERJALANAN);
			db.execSQL(CREATE_TABLE_MASTER_PERJALANAN);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_KATEGORI);
			db.execSQL(CREATE_TABLE_KATEGORI);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_DRAFT_PEMBAYARAN);
			db.execSQL(CREATE_TABLE_DRAFT_PEMBAYARAN);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_DRAFT_PEMESANAN);
			db.execSQL(CREATE_TABLE_DRAFT_PEMESANAN);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_SO);
			// Executes the tb_so statement built above, the only one with an integer data column
			// besides _id.
			db.execSQL(CREATE_TABLE_SO);
			
			Log.i(TAG, "Creating DataBase: " + CREATE_TABLE_SATUAN);
			db.execSQL(CREATE_TABLE_SATUAN);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_DAFTAR_PIUTANG);
			db.execSQL(CREATE_TABLE_DAFTAR_PIUTANG);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_DATA_PERJALANAN);
			db.execSQL(CREATE_TABLE_DATA_PERJALANAN);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_DATA_PENAGIHAN);
			db.execSQL(CREATE_TABLE_DATA_PENAGIHAN);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_DRAFT_PEMBAYARAN_AKUMULASI);
			// Creates the table whose sisa_bayar column is real, which changes how values passed
			// as strings are stored there.
			db.execSQL(CREATE_TABLE_DRAFT_PEMBAYARAN_AKUMULASI);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_DRAFT_PEMBAYARAN_DETAIL);
			db.execSQL(CREATE_TABLE_DRAFT_PEMBAYARAN_DETAIL);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_QUESTION);
			db.execSQL(CREATE_TABLE_QUESTION);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_KOLOM);
			db.execSQL(CREATE_TABLE_KOLOM);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_ANSWER);
			db.execSQL(CREATE_TABLE_ANSWER);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_NO_PERJALANAN);
			// Creates tb_no_perjalanan with its NOCASE username and password columns.
			db.execSQL(CREATE_TABLE_NO_PERJALANAN);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_SALES);
			db.execSQL(CREATE_TABLE_SALES);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_LAPORAN_SO);
			db.execSQL(CREATE_TABLE_LAPORAN_SO);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_BANK);
			db.execSQL(CREATE_TABLE_BANK);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_PENJUALAN_KANVAS);
			// Creates the canvas sales table with its three real columns.
			db.execSQL(CREATE_TABLE_PENJUALAN_KANVAS);
			
			Log.i(TAG, "Creating database: "+ CREATE_TABLE_PIUTANG_KANVAS);
			// Last table created; a new table would be added after this line and would appear only
			// in files created from then on.
			db.execSQL(CREATE_TABLE_PIUTANG_KANVAS);
		}

		// Method is called during an upgrade of the database,
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only writes a warning; no table is altered or dropped. On an existing install a
			// version bump therefore leaves the old schema in place, and columns later added to
			// the CREATE strings stay absent there.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);
		}
	}

	/** CRUD - Table tb_setting */

	public long Insert_TabelSetting(String ip, String port , String usr, String pass, String ins, String nama_db,
			String tutup_perjalanan, String sales_akhir, String pelangganakhir, String posisimodul,
			String incdraftpembayaran, String incdraftso, String tglinc){
		// Fills all thirteen setting columns from the arguments in order. Nothing stops several
		// setting rows from existing, and tes_select reports whichever row it reads last.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_SETTING_KEY_IP_ADDRESS, ip);
		initialValues.put(COL_SETTING_KEY_PORT,port);
		initialValues.put(COL_SETTING_KEY_USERNAME, usr);
		initialValues.put(COL_SETTING_KEY_PASSWORD, pass);
		initialValues.put(COL_SETTING_KEY_INSTANCE, ins);
		initialValues.put(COL_SETTING_KEY_NAMA_DB, nama_db);
		initialValues.put(COL_SETTING_KEY_TUTUP_PERJALANAN, tutup_perjalanan);
		initialValues.put(COL_SETTING_KEY_SALES_AKHIR, sales_akhir);
		initialValues.put(COL_SETTING_KEY_PELANGGAN_AKHIR, pelangganakhir);
		initialValues.put(COL_SETTING_KEY_POSISI_MODUL, posisimodul);
		initialValues.put(COL_SETTING_KEY_INC_DRAFT_PEMBAYARAN, incdraftpembayaran);
		initialValues.put(COL_SETTING_KEY_INC_DRAFT_SO, incdraftso);
		initialValues.put(COL_SETTING_KEY_TGL_INC, tglinc);
		// insert returns the new _id, or -1 if SQLite rejects the row instead of throwing.
		return mDb.insert(_1_TABLE_SETTING_SFA, null, initialValues);
	}
	
	public boolean delete_TabelSetting(long rowId) {
		
		// The row id is concatenated as a number, so rowId 3 builds _id=3; the result is true only
		// when a row was actually removed.
		return mDb.delete(_1_TABLE_SETTING_SFA, COL_SETTING_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public Cursor getAll_TabelSetting(){
		// Unfiltered, unordered cursor over the listed columns: index 0 is _id and index 13 is
		// tgl_inc. The caller owns the cursor and must close it.
		return mDb.query(_1_TABLE_SETTING_SFA,
				new String[] {COL_SETTING_KEY_ROWID, COL_SETTING_KEY_IP_ADDRESS,
				COL_SETTING_KEY_PORT, COL_SETTING_KEY_USERNAME,
				COL_SETTING_KEY_PASSWORD, COL_SETTING_KEY_INSTANCE,
				COL_SETTING_KEY_NAMA_DB, COL_SETTING_KEY_TUTUP_PERJALANAN,
				COL_SETTING_KEY_SALES_AKHIR, COL_SETTING_KEY_PELANGGAN_AKHIR,
				COL_SETTING_KEY_POSISI_MODUL, COL_SETTING_KEY_INC_DRAFT_PEMBAYARAN,
				COL_SETTING_KEY_INC_DRAFT_SO, COL_SETTING_KEY_TGL_INC}, null, null, null, null, null);
	}
	
	public Cursor get_TabelSetting_id(long id) throws SQLException {

		// A lookup by primary key gives zero or one row, so the distinct flag cannot merge
		// anything here.
		Cursor mCursor =

		mDb.query(true, _1_TABLE_SETTING_SFA, new String[] {
				COL_SETTING_KEY_ROWID, COL_SETTING_KEY_IP_ADDRESS,COL_SETTING_KEY_PORT,
				COL_SETTING_KEY_USERNAME,COL_SETTING_KEY_PASSWORD,COL_SETTING_KEY_INSTANCE,
				COL_SETTING_KEY_NAMA_DB, COL_SETTING_KEY_TUTUP_PERJALANAN,
				COL_SETTING_KEY_SALES_AKHIR, COL_SETTING_KEY_PELANGGAN_AKHIR,
				COL_SETTING_KEY_POSISI_MODUL, COL_SETTING_KEY_INC_DRAFT_PEMBAYARAN,
				COL_SETTING_KEY_INC_DRAFT_SO, COL_SETTING_KEY_TGL_INC
				}, COL_SETTING_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		if (mCursor != null) {
			// The boolean from moveToFirst is dropped. For an unknown id the cursor is empty and
			// sits past its end, so callers must check getCount() before reading columns.
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelSetting(int id, String ip, String port, String usr, String pass, String ins, String nama_db
			){
		// Only the six connection columns are replaced; tutup_perjalanan, sales_akhir and the
		// other progress columns keep their stored values.
		ContentValues args = new ContentValues();
		args.put(COL_SETTING_KEY_IP_ADDRESS, ip);
		args.put(COL_SETTING_KEY_PORT, port);
		args.put(COL_SETTING_KEY_USERNAME, usr);
		args.put(COL_SETTING_KEY_PASSWORD, pass);
		args.put(COL_SETTING_KEY_INSTANCE, ins);
		args.put(COL_SETTING_KEY_NAMA_DB, nama_db);
		// True when a row with this id existed; since _id is the primary key, at most one row
		// changes.
		return mDb.update(_1_TABLE_SETTING_SFA, args, COL_SETTING_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*-----------------------------------------------*/
	/** CRUD - Table tb_sales */

	public long Insert_TabelSales(String keterangan, String nama, String alamat, String kota, String telp, String grupsales
			, String path){
		// The argument named keterangan is stored in kode_sales; the remaining six go to their
		// same-named columns.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_SALES_KEY_KODE_SALES, keterangan);
		initialValues.put(COL_SALES_KEY_NAMA,nama);
		initialValues.put(COL_SALES_KEY_ALAMAT, alamat);
		initialValues.put(COL_SALES_KEY_KOTA, kota);
		initialValues.put(COL_SALES_KEY_TELP, telp);
		initialValues.put(COL_SALES_KEY_GRUP_SALES, grupsales);
		initialValues.put(COL_SALES_KEY_GAMBAR_PATH, path);
		// Returns the new _id, or -1 when the insert fails.
		return mDb.insert(_22_TABLE_SALES, null, initialValues);
	}
	
	public boolean delete_TabelSales(long rowId) {

		// Removes the single row whose _id equals rowId; false means no such row.
		return mDb.delete(_22_TABLE_SALES, COL_SALES_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelSales(){
		// Empties tb_sales. AUTOINCREMENT keeps its counter, so if the highest _id ever used was
		// 40, the next insert gets 41 even after this.
		deleteAllRows(_22_TABLE_SALES);
	}
	
	public Cursor getAll_TabelSales(){
		// Cursor columns follow the list: kode_sales at index 1 and gambar_path at index 7.
		return mDb.query(_22_TABLE_SALES,
				new String[] {COL_SALES_KEY_ROWID, COL_SALES_KEY_KODE_SALES,
				COL_SALES_KEY_NAMA, COL_SALES_KEY_ALAMAT,
				COL_SALES_KEY_KOTA, COL_SALES_KEY_TELP,
				COL_SALES_KEY_GRUP_SALES, COL_SALES_KEY_GAMBAR_PATH}, null, null, null, null, null);
	}
	
	public Cursor get_TabelSales_id(long id) throws SQLException {

		// Same seven columns as getAll_TabelSales, limited to one row id.
		Cursor mCursor =

		mDb.query(true, _22_TABLE_SALES, new String[] {
				COL_SALES_KEY_ROWID, COL_SALES_KEY_KODE_SALES,COL_SALES_KEY_NAMA,
				COL_SALES_KEY_ALAMAT,COL_SALES_KEY_KOTA,COL_SALES_KEY_TELP,
				COL_SALES_KEY_GRUP_SALES, COL_SALES_KEY_GAMBAR_PATH
				}, COL_SALES_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Leaves the cursor on its only row when the id exists, and past the end when it does not.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelSales(int id, String keterangan, String nama, String alamat, String kota, String telp,
			String grupsales, String path){
		// Overwrites all seven data columns; passing null for one sets that column to NULL rather
		// than leaving it unchanged.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_SALES_KEY_KODE_SALES, keterangan);
		initialValues.put(COL_SALES_KEY_NAMA,nama);
		initialValues.put(COL_SALES_KEY_ALAMAT, alamat);
		initialValues.put(COL_SALES_KEY_KOTA, kota);
		initialValues.put(COL_SALES_KEY_TELP, telp);
		initialValues.put(COL_SALES_KEY_GRUP_SALES, grupsales);
		initialValues.put(COL_SALES_KEY_GAMBAR_PATH, path);
		// The int id is concatenated into the where clause, so only that one row can change.
		return mDb.update(_22_TABLE_SALES, initialValues, COL_SALES_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_product */

	public long Insert_TabelProduct(String variant, String keterangan, String kode, String berat, String grup
			, String levelproduct){
		// The first argument, variant, is written to kodevariant; the others map by name, with put
		// order irrelevant to where values land.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PRODUCT_KETERANGAN, keterangan);
		initialValues.put(COL_PRODUCT_KODE,kode);
		initialValues.put(COL_PRODUCT_BERAT, berat);
		initialValues.put(COL_PRODUCT_GRUP, grup);
		initialValues.put(COL_PRODUCT_LEVELPRODUCT, levelproduct);
		initialValues.put(COL_PRODUCT_KODE_VARIANT, variant);
		// The new _id, or -1 on failure.
		return mDb.insert(_2_TABLE_PRODUCT, null, initialValues);
	}
	
	public boolean delete_TabelProduct(long rowId) {
		// Deletes one product row by _id; false when none matched.
		return mDb.delete(_2_TABLE_PRODUCT, COL_PRODUCT_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelProduct(){
		 // Empties tb_product through the shared helper, keeping the autoincrement counter.
		 deleteAllRows(_2_TABLE_PRODUCT);
	}
	
	public Cursor getAll_TabelProduct(){
		// Cursor order differs from the table: keterangan at 1, kode at 2, berat at 3, grup at 4,
		// levelproduct at 5 and kodevariant at 6.
		return mDb.query(_2_TABLE_PRODUCT,
				new String[] {COL_PRODUCT_KEY_ROWID, COL_PRODUCT_KETERANGAN,
				COL_PRODUCT_KODE, COL_PRODUCT_BERAT,
				COL_PRODUCT_GRUP, COL_PRODUCT_LEVELPRODUCT, COL_PRODUCT_KODE_VARIANT}, null, null, null, null, null);
	}
	
	public Cursor get_TabelProduct_id(long id) throws SQLException {

		// One-row version of the product read, with the same column order as getAll_TabelProduct.
		Cursor mCursor =

		mDb.query(true, _2_TABLE_PRODUCT, new String[] {
				COL_PRODUCT_KEY_ROWID, COL_PRODUCT_KETERANGAN,COL_PRODUCT_KODE,
				COL_PRODUCT_BERAT,COL_PRODUCT_GRUP,COL_PRODUCT_LEVELPRODUCT,
				COL_PRODUCT_KODE_VARIANT
				}, COL_PRODUCT_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if found; an unknown id leaves an empty cursor.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelProduct(int id, String variant, String keterangan, String kode, String berat, String grup,
			String levelproduct){
		// Replaces all six data columns of the matching product row, writing variant to
		// kodevariant as insert does.
		ContentValues args = new ContentValues();
		args.put(COL_PRODUCT_KETERANGAN, keterangan);
		args.put(COL_PRODUCT_KODE, kode);
		args.put(COL_PRODUCT_BERAT, berat);
		args.put(COL_PRODUCT_GRUP, grup);
		args.put(COL_PRODUCT_LEVELPRODUCT,levelproduct);
		args.put(COL_PRODUCT_KODE_VARIANT, variant);
		
		// True when a row with this id was updated.
		return mDb.update(_2_TABLE_PRODUCT, args, COL_PRODUCT_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_product_variant */

	public long Insert_TabelProductVariant(String kode, String keterangan, String product, String grup, String gambar
			, String aliaskode){
		// The value passed as grup is stored in the satuan column; kode, keterangan, product,
		// gambar and aliaskode go to their own columns.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PRODUCT_VARIANT_KETERANGAN, keterangan);
		initialValues.put(COL_PRODUCT_VARIANT_KODE,kode);
		initialValues.put(COL_PRODUCT_VARIANT_PRODUCT, product);
		initialValues.put(COL_PRODUCT_VARIANT_SATUAN, grup);
		initialValues.put(COL_PRODUCT_VARIANT_GAMBAR, gambar);
		initialValues.put(COL_PRODUCT_VARIANT_ALIASKODE, aliaskode);
		// Returns the new _id, or -1 if the insert is rejected.
		return mDb.insert(_3_TABLE_PRODUCT_VARIANT, null, initialValues);
	}
	
	public boolean delete_TabelProductVariant(long rowId) {
		
		// Deletes the variant row with this _id; false when it did not exist.
		return mDb.delete(_3_TABLE_PRODUCT_VARIANT, COL_PRODUCT_VARIANT_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelProductVariant(){
		// Clears every variant row; _id numbering continues from the last value used.
		deleteAllRows(_3_TABLE_PRODUCT_VARIANT);
	}
	
	public Cursor getAll_TabelProductVariant(){
		// Cursor index 1 is keterangan and index 2 is kode, the reverse of the table order; index
		// 4 is satuan.
		return mDb.query(_3_TABLE_PRODUCT_VARIANT,
				new String[] {COL_PRODUCT_VARIANT_KEY_ROWID, COL_PRODUCT_VARIANT_KETERANGAN,
				COL_PRODUCT_VARIANT_KODE, COL_PRODUCT_VARIANT_PRODUCT,
				COL_PRODUCT_VARIANT_SATUAN, COL_PRODUCT_VARIANT_GAMBAR, 
				COL_PRODUCT_VARIANT_ALIASKODE}, null, null, null, null, null);
	}
	
	public Cursor get_TabelProductVariant_id(long id) throws SQLException {

		// One-row read with the same column order as getAll_TabelProductVariant.
		Cursor mCursor =

		mDb.query(true, _3_TABLE_PRODUCT_VARIANT, new String[] {
						COL_PRODUCT_VARIANT_KEY_ROWID,COL_PRODUCT_VARIANT_KETERANGAN,COL_PRODUCT_VARIANT_KODE,
						COL_PRODUCT_VARIANT_PRODUCT,COL_PRODUCT_VARIANT_SATUAN,COL_PRODUCT_VARIANT_GAMBAR,
						COL_PRODUCT_VARIANT_ALIASKODE
				}, COL_PRODUCT_VARIANT_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// The cursor points at the row when the id exists; callers should still test getCount().
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelProductVariant(int id, String kode, String keterangan, String product, String grup, String gambar, String aliskode){
		// grup again lands in satuan, and aliskode goes to aliaskode.
		ContentValues args = new ContentValues();
		args.put(COL_PRODUCT_VARIANT_KETERANGAN, keterangan);
		args.put(COL_PRODUCT_VARIANT_KODE, kode);
		args.put(COL_PRODUCT_VARIANT_PRODUCT, product);
		args.put(COL_PRODUCT_VARIANT_SATUAN, grup);
		args.put(COL_PRODUCT_VARIANT_GAMBAR, gambar);
		args.put(COL_PRODUCT_VARIANT_ALIASKODE, aliskode);
		
		// True when the variant row existed.
		return mDb.update(_3_TABLE_PRODUCT_VARIANT, args, COL_PRODUCT_VARIANT_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_harga_barang */

	public long Insert_TabelHargaBarang(String kod, String keterangan, String ras, String hrg, String cbg 
			, String tgl){
		// kod goes to product, ras to rasio, hrg to hrgbeli, cbg to cabang and tgl to tglmulai,
		// all as text.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_BARANG_KEY_PRODUCT, kod);
		initialValues.put(COL_BARANG_KEY_KETERANGAN,keterangan);
		initialValues.put(COL_BARANG_KEY_RASIO, ras);
		initialValues.put(COL_BARANG_KEY_HRG_BELI, hrg);
		initialValues.put(COL_BARANG_KEY_CABANG, cbg);
		initialValues.put(COL_BARANG_KEY_TGL_MULAI, tgl);
		// The new _id or -1.
		return mDb.insert(_4_TABLE_HARGA_BARANG, null, initialValues);
	}
	
	public boolean delete_TabelHargaBarang(long rowId) {
		// Deletes one price row by _id.
		return mDb.delete(_4_TABLE_HARGA_BARANG, COL_BARANG_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelHargaBarang(){
		// Empties the price table; rows for every product and branch are removed together.
		deleteAllRows(_4_TABLE_HARGA_BARANG);
	}
	
	public Cursor getAll_TabelHargaBarang(){
		// Cursor order matches the table: product at 1 through tglmulai at 6.
		return mDb.query(_4_TABLE_HARGA_BARANG,
				new String[] {COL_BARANG_KEY_ROWID, COL_BARANG_KEY_PRODUCT,
				COL_BARANG_KEY_KETERANGAN, COL_BARANG_KEY_RASIO,
				COL_BARANG_KEY_HRG_BELI, COL_BARANG_KEY_CABANG, 
				COL_BARANG_KEY_TGL_MULAI}, null, null, null, null, null);
	}
	
	public Cursor get_TabelHargaBarang_id(long id) throws SQLException {

		// Price row by _id, same columns as getAll_TabelHargaBarang.
		Cursor mCursor =

		mDb.query(true, _4_TABLE_HARGA_BARANG, new String[] {
				COL_BARANG_KEY_ROWID, COL_BARANG_KEY_PRODUCT,COL_BARANG_KEY_KETERANGAN,
				COL_BARANG_KEY_RASIO,COL_BARANG_KEY_HRG_BELI,COL_BARANG_KEY_CABANG,
				COL_BARANG_KEY_TGL_MULAI
				}, COL_BARANG_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves to the only row; an absent id gives an empty cursor.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelHargaBarang(int id, String kod, String keterangan, String ras, String hrg, String cbg, String tgl){
		// Rewrites all six price columns of one row.
		ContentValues args = new ContentValues();
		args.put(COL_BARANG_KEY_PRODUCT, kod);
		args.put(COL_BARANG_KEY_KETERANGAN, keterangan);
		args.put(COL_BARANG_KEY_RASIO, ras);
		args.put(COL_BARANG_KEY_HRG_BELI, hrg);
		args.put(COL_BARANG_KEY_CABANG,cbg);
		args.put(COL_BARANG_KEY_TGL_MULAI, tgl);
		
		// True when the row existed and was updated.
		return mDb.update(_4_TABLE_HARGA_BARANG, args, COL_BARANG_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_detail_perjalanan */

	public long Insert_TabelDetailPerjalanan(String kod, String cust, String gag, String in, String out 
			, String kilo, String sur, String sis, String latitude, String longitude, String alasanpending){
		// Arguments map in table order: kod to kodenota, cust, gag to gagalkunjung, in and out to
		// checkin and checkout, kilo, sur to issurvey, sis to issisipan, then coordinates and
		// alasanpending.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_KODENOTA, kod);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_CUST,cust);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_GAGAL_KUNJUNG, gag);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_CHECKIN, in);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_CHECKOUT, out);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_KILOMETER, kilo);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_IS_SURVEY, sur);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_IS_SISIPAN, sis);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_LATITUDE, latitude);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_LONGITUDE, longitude);
		initialValues.put(COL_DETAIL_PERJALANAN_KEY_ALASAN_PENDING, alasanpending);
		// The new _id or -1.
		return mDb.insert(_5_TABLE_DETAIL_PERJALANAN, null, initialValues);
	}
	
	public boolean delete_TabelDetailPerjalanan(long rowId) {
		// Deletes one visit row; false when the _id is unknown.
		return mDb.delete(_5_TABLE_DETAIL_PERJALANAN, COL_DETAIL_PERJALANAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDetailPerjalanan(){
		// Clears every visit row of every trip at once.
		deleteAllRows(_5_TABLE_DETAIL_PERJALANAN);
	}
	
	public Cursor getAll_TabelDetailPerjalanan(){
		// Cursor order matches the table: kodenota at 1, latitude at 9, longitude at 10 and
		// alasan_pending at 11.
		return mDb.query(_5_TABLE_DETAIL_PERJALANAN,
				new String[] {COL_DETAIL_PERJALANAN_KEY_ROWID, COL_DETAIL_PERJALANAN_KEY_KODENOTA,
				COL_DETAIL_PERJALANAN_KEY_CUST, COL_DETAIL_PERJALANAN_KEY_GAGAL_KUNJUNG,
				COL_DETAIL_PERJALANAN_KEY_CHECKIN, COL_DETAIL_PERJALANAN_KEY_CHECKOUT,
				COL_DETAIL_PERJALANAN_KEY_KILOMETER, COL_DETAIL_PERJALANAN_KEY_IS_SURVEY,
				COL_DETAIL_PERJALANAN_KEY_IS_SISIPAN, COL_DETAIL_PERJALANAN_KEY_LATITUDE,
				COL_DETAIL_PERJALANAN_KEY_LONGITUDE, COL_DETAIL_PERJALANAN_KEY_ALASAN_PENDING}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDetailPerjalanan_id(long id) throws SQLException {
		// One visit row by _id, same column order as getAll_TabelDetailPerjalanan.
		Cursor mCursor =
		mDb.query(true, _5_TABLE_DETAIL_PERJALANAN, new String[] {
				COL_DETAIL_PERJALANAN_KEY_ROWID, COL_DETAIL_PERJALANAN_KEY_KODENOTA,COL_DETAIL_PERJALANAN_KEY_CUST,
				COL_DETAIL_PERJALANAN_KEY_GAGAL_KUNJUNG,COL_DETAIL_PERJALANAN_KEY_CHECKIN,COL_DETAIL_PERJALANAN_KEY_CHECKOUT,
				COL_DETAIL_PERJALANAN_KEY_KILOMETER,COL_DETAIL_PERJALANAN_KEY_IS_SURVEY, COL_DETAIL_PERJALANAN_KEY_IS_SISIPAN,
				COL_DETAIL_PERJALANAN_KEY_LATITUDE, COL_DETAIL_PERJALANAN_KEY_LONGITUDE,
				COL_DETAIL_PERJALANAN_KEY_ALASAN_PENDING
				}, COL_DETAIL_PERJALANAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the single row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDetailPerjalanan(int id, String kod, String cust, String gag, String in, String out,
			String kilo, String sur, String sis, String latitude, String longitude, String alasanpending){
		// All eleven visit columns are replaced; nulls overwrite stored values with NULL.
		ContentValues args = new ContentValues();
		args.put(COL_DETAIL_PERJALANAN_KEY_KODENOTA, kod);
		args.put(COL_DETAIL_PERJALANAN_KEY_CUST, cust);
		args.put(COL_DETAIL_PERJALANAN_KEY_GAGAL_KUNJUNG, gag);
		args.put(COL_DETAIL_PERJALANAN_KEY_CHECKIN, in);
		args.put(COL_DETAIL_PERJALANAN_KEY_CHECKOUT,out);
		args.put(COL_DETAIL_PERJALANAN_KEY_KILOMETER, kilo);
		args.put(COL_DETAIL_PERJALANAN_KEY_IS_SURVEY,sur);
		args.put(COL_DETAIL_PERJALANAN_KEY_IS_SISIPAN, sis);
		args.put(COL_DETAIL_PERJALANAN_KEY_LATITUDE, latitude);
		args.put(COL_DETAIL_PERJALANAN_KEY_LONGITUDE, longitude);
		args.put(COL_DETAIL_PERJALANAN_KEY_ALASAN_PENDING, alasanpending);
		
		// True when the visit row with this id existed.
		return mDb.update(_5_TABLE_DETAIL_PERJALANAN, args, COL_DETAIL_PERJALANAN_KEY_ROWID + "=" + id, null) > 0;
	}

	/*--------------------------------------------*/
	/** CRUD - Table tb_pelanggan */
	
	public long Insert_TabelPelanggan(String kod, String prsh, String alamat, String peng, String seg,
			String dts, String dtc, String pin, String bilto, String selto, String lim, String alias,
			String brgdiv, String kart, String sales, String grpcif, String area, String lamakrd,
			String lat, String lon, String gagalkunjung, String checkin, String checkout,
			String kilo, String issurvey, String issisipan, String offline){
		// Takes the 27 column values in table order, from kod for kodepelanggan to offline. Every
		// value is a string, so creditlimit and lamakredit are stored as text.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PELANGGAN_KEY_KODE_PELANGGAN, kod);
		initialValues.put(COL_PELANGGAN_KEY_PERUSAHAAN,prsh);
		initialValues.put(COL_PELANGGAN_KEY_ALAMAT, alamat);
		initialValues.put(COL_PELANGGAN_KEY_PENGHUBUNG, peng);
		initialValues.put(COL_PELANGGAN_KEY_SEGMENT, seg);
		initialValues.put(COL_PELANGGAN_KEY_DAY_TO_SUBMIT, dts);
		initialValues.put(COL_PELANGGAN_KEY_DAY_TO_COLLECT, dtc);
		initialValues.put(COL_PELANGGAN_KEY_NOMOR_PIN, pin);
		initialValues.put(COL_PELANGGAN_KEY_BILL_TO, bilto);
		initialValues.put(COL_PELANGGAN_KEY_SELL_TO, selto);
		initialValues.put(COL_PELANGGAN_KEY_CREDIT_LIMIT, lim);
		initialValues.put(COL_PELANGGAN_KEY_ALIASKODE, alias);
		initialValues.put(COL_PELANGGAN_KEY_BRG_DIVISI, brgdiv);
		initialValues.put(COL_PELANGGAN_KEY_NOMOR_KARTU, kart);
		initialValues.put(COL_PELANGGAN_KEY_SALES, sales);
		initialValues.put(COL_PELANGGAN_KEY_GRUP_CIF, grpcif);
		initialValues.put(COL_PELANGGAN_KEY_SALES_AREA, area);
		initialValues.put(COL_PELANGGAN_KEY_LAMA_KREDIT, lamakrd);
		initialValues.put(COL_PELANGGAN_KEY_LATITUDE, lat);
		initialValues.put(COL_PELANGGAN_KEY_LONGITUDE, lon);
		initialValues.put(COL_PELANGGAN_KEY_GAGAL_KUNJUNG, gagalkunjung);
		initialValues.put(COL_PELANGGAN_KEY_CHECKIN, checkin);
		initialValues.put(COL_PELANGGAN_KEY_CHECKOUT, checkout);
		initialValues.put(COL_PELANGGAN_KEY_KILOMETER, kilo);
		initialValues.put(COL_PELANGGAN_KEY_ISSURVEY, issurvey);
		initialValues.put(COL_PELANGGAN_KEY_ISSISIPAN, issisipan);
		initialValues.put(COL_PELANGGAN_KEY_OFFLINE, offline);
		// Returns the new customer _id or -1.
		return mDb.insert(_6_TABLE_PELANGGAN, null, initialValues);
	}
	
	public boolean delete_TabelPelanggan(long rowId) {
		// Deletes one customer row by _id.
		return mDb.delete(_6_TABLE_PELANGGAN, COL_PELANGGAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelPelanggan(){
		// Empties the customer table, including any check-in state kept in its visit columns.
		deleteAllRows(_6_TABLE_PELANGGAN);
	}
	
	public Cursor getAll_TabelPelanggan(){
		// 28 cursor columns in table order: _id at 0, kodepelanggan at 1, latitude at 19,
		// longitude at 20 and offline at 27.
		return mDb.query(_6_TABLE_PELANGGAN,
				new String[] {COL_PELANGGAN_KEY_ROWID, COL_PELANGGAN_KEY_KODE_PELANGGAN,
				COL_PELANGGAN_KEY_PERUSAHAAN, COL_PELANGGAN_KEY_ALAMAT,
				COL_PELANGGAN_KEY_PENGHUBUNG, COL_PELANGGAN_KEY_SEGMENT, 
				COL_PELANGGAN_KEY_DAY_TO_SUBMIT, COL_PELANGGAN_KEY_DAY_TO_COLLECT,
				COL_PELANGGAN_KEY_NOMOR_PIN, COL_PELANGGAN_KEY_BILL_TO,
				COL_PELANGGAN_KEY_SELL_TO, COL_PELANGGAN_KEY_CREDIT_LIMIT, 
				COL_PELANGGAN_KEY_ALIASKODE,COL_PELANGGAN_KEY_BRG_DIVISI,
				COL_PELANGGAN_KEY_NOMOR_KARTU, COL_PELANGGAN_KEY_SALES, 
				COL_PELANGGAN_KEY_GRUP_CIF,COL_PELANGGAN_KEY_SALES_AREA,
				COL_PELANGGAN_KEY_LAMA_KREDIT, COL_PELANGGAN_KEY_LATITUDE, 
				COL_PELANGGAN_KEY_LONGITUDE, COL_PELANGGAN_KEY_GAGAL_KUNJUNG,
				COL_PELANGGAN_KEY_CHECKIN, COL_PELANGGAN_KEY_CHECKOUT, 
				COL_PELANGGAN_KEY_KILOMETER, COL_PELANGGAN_KEY_ISSURVEY,
				COL_PELANGGAN_KEY_ISSISIPAN, COL_PELANGGAN_KEY_OFFLINE
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelPelanggan_id(long id) throws SQLException {
		// Single-customer read with the same 28 columns.
		Cursor mCursor =
				mDb.query(true, _6_TABLE_PELANGGAN, new String[] {
				COL_PELANGGAN_KEY_ROWID, COL_PELANGGAN_KEY_KODE_PELANGGAN,
				COL_PELANGGAN_KEY_PERUSAHAAN, COL_PELANGGAN_KEY_ALAMAT,
				COL_PELANGGAN_KEY_PENGHUBUNG, COL_PELANGGAN_KEY_SEGMENT, 
				COL_PELANGGAN_KEY_DAY_TO_SUBMIT, COL_PELANGGAN_KEY_DAY_TO_COLLECT,
				COL_PELANGGAN_KEY_NOMOR_PIN, COL_PELANGGAN_KEY_BILL_TO,
				COL_PELANGGAN_KEY_SELL_TO, COL_PELANGGAN_KEY_CREDIT_LIMIT, 
				COL_PELANGGAN_KEY_ALIASKODE,COL_PELANGGAN_KEY_BRG_DIVISI,
				COL_PELANGGAN_KEY_NOMOR_KARTU, COL_PELANGGAN_KEY_SALES, 
				COL_PELANGGAN_KEY_GRUP_CIF,COL_PELANGGAN_KEY_SALES_AREA,
				COL_PELANGGAN_KEY_LAMA_KREDIT, COL_PELANGGAN_KEY_LATITUDE, 
				COL_PELANGGAN_KEY_LONGITUDE, COL_PELANGGAN_KEY_GAGAL_KUNJUNG,
				COL_PELANGGAN_KEY_CHECKIN, COL_PELANGGAN_KEY_CHECKOUT, 
				COL_PELANGGAN_KEY_KILOMETER, COL_PELANGGAN_KEY_ISSURVEY,
				COL_PELANGGAN_KEY_ISSISIPAN, COL_PELANGGAN_KEY_OFFLINE
				}, COL_PELANGGAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if the id exists; otherwise the cursor is empty.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelPelanggan(int id, String kode, String perusahaan, String alamat, String penghubung, String segment
			, String dts, String dtc, String pin, String billto, String sellto, String cred, String alias, String brgdiv
			, String kart, String sales, String grpcif, String salesarea, String lamakrd, String lat, String lon, String gagalkunjung
			, String checkin, String checkout, String kilo, String issurvey, String issisipan, String offline){
		// Replaces all 27 customer columns; updating only the visit fields still requires passing
		// every other value back.
		ContentValues args = new ContentValues();
		args.put(COL_PELANGGAN_KEY_KODE_PELANGGAN, kode);
		args.put(COL_PELANGGAN_KEY_PERUSAHAAN, perusahaan);
		args.put(COL_PELANGGAN_KEY_ALAMAT, alamat);
		args.put(COL_PELANGGAN_KEY_PENGHUBUNG,penghubung);
		args.put(COL_PELANGGAN_KEY_SEGMENT, segment);
		args.put(COL_PELANGGAN_KEY_DAY_TO_SUBMIT, dts);
		args.put(COL_PELANGGAN_KEY_DAY_TO_COLLECT,dtc);
		args.put(COL_PELANGGAN_KEY_NOMOR_PIN, pin);
		args.put(COL_PELANGGAN_KEY_BILL_TO, billto);
		args.put(COL_PELANGGAN_KEY_SELL_TO, sellto);
		args.put(COL_PELANGGAN_KEY_CREDIT_LIMIT, cred);
		args.put(COL_PELANGGAN_KEY_ALIASKODE, alias);
		args.put(COL_PELANGGAN_KEY_BRG_DIVISI, brgdiv);
		args.put(COL_PELANGGAN_KEY_NOMOR_KARTU, kart);
		args.put(COL_PELANGGAN_KEY_SALES, sales);
		args.put(COL_PELANGGAN_KEY_GRUP_CIF, grpcif);
		args.put(COL_PELANGGAN_KEY_SALES_AREA, salesarea);
		args.put(COL_PELANGGAN_KEY_LAMA_KREDIT, lamakrd);
		args.put(COL_PELANGGAN_KEY_LATITUDE, lat);
		args.put(COL_PELANGGAN_KEY_LONGITUDE, lon);
		args.put(COL_PELANGGAN_KEY_GAGAL_KUNJUNG, gagalkunjung);
		args.put(COL_PELANGGAN_KEY_CHECKIN, checkin);
		args.put(COL_PELANGGAN_KEY_CHECKOUT, checkout);
		args.put(COL_PELANGGAN_KEY_KILOMETER, kilo);
		args.put(COL_PELANGGAN_KEY_ISSURVEY, issurvey);
		args.put(COL_PELANGGAN_KEY_ISSISIPAN, issisipan);
		args.put(COL_PELANGGAN_KEY_OFFLINE, offline);
		
		// True when the customer row existed.
		return mDb.update(_6_TABLE_PELANGGAN, args, COL_PELANGGAN_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_master_perjalanan */

	public long Insert_TabelMasterPerjalanan(String kod, String tgl, String sales, String tglbrgk, String gudang
			, String tglkmbli, String sopir, String sdhkmbli, String jambrgkt, String jamkmbli, String kota
			,String akhirkilo, String brgdiv){
		// kod to kodenota, tgl, sales, the dates, gudang, sopir, sdhkmbli to sudahkembali, the
		// times and kota; the argument named akhirkilo is written to awal_kilometer and the one
		// named brgdiv to akhir_kilometer, so a call ending "100", "180" stores 100 as awal and
		// 180 as akhir.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_MASTER_PERJALANAN_KEY_KODENOTA, kod);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_TGL,tgl);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_SALES, sales);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_TGL_BERANGKAT, tglbrgk);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_TGL_KEMBALI, tglkmbli);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_GUDANG, gudang);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_SOPIR, sopir);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_SUDAH_KEMBALI, sdhkmbli);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_JAM_BERANGKAT, jambrgkt);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_JAM_KEMBALI, jamkmbli);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_KOTA, kota);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_AWAL_KILOMETER, akhirkilo);
		initialValues.put(COL_MASTER_PERJALANAN_KEY_AKHIR_KILOMETER, brgdiv);
		// The new trip _id or -1.
		return mDb.insert(_7_TABLE_MASTER_PERJALANAN, null, initialValues);
	}
	
	public boolean delete_TabelMasterPerjalanan(long rowId) {
		// Deletes one trip header by _id.
		return mDb.delete(_7_TABLE_MASTER_PERJALANAN, COL_MASTER_PERJALANAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelMasterPerjalanan(){
		 // Clears all trip headers.
		 deleteAllRows(_7_TABLE_MASTER_PERJALANAN);
	}
	
	public Cursor getAll_TabelMasterPerjalanan(){
		// Cursor order: kodenota 1, tgl 2, sales 3, tglberangkat 4, gudang 5, tglkembali 6, sopir
		// 7, sudahkembali 8, jamberangkat 9, jamkembali 10, kota 11, awal_kilometer 12,
		// akhir_kilometer 13.
		return mDb.query(_7_TABLE_MASTER_PERJALANAN,
				new String[] {COL_MASTER_PERJALANAN_KEY_ROWID, COL_MASTER_PERJALANAN_KEY_KODENOTA,
				COL_MASTER_PERJALANAN_KEY_TGL, COL_MASTER_PERJALANAN_KEY_SALES,
				COL_MASTER_PERJALANAN_KEY_TGL_BERANGKAT, COL_MASTER_PERJALANAN_KEY_GUDANG, 
				COL_MASTER_PERJALANAN_KEY_TGL_KEMBALI, COL_MASTER_PERJALANAN_KEY_SOPIR,
				COL_MASTER_PERJALANAN_KEY_SUDAH_KEMBALI, COL_MASTER_PERJALANAN_KEY_JAM_BERANGKAT,
				COL_MASTER_PERJALANAN_KEY_JAM_KEMBALI, COL_MASTER_PERJALANAN_KEY_KOTA, 
				COL_MASTER_PERJALANAN_KEY_AWAL_KILOMETER,COL_MASTER_PERJALANAN_KEY_AKHIR_KILOMETER
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelMasterPerjalanan_id(long id) throws SQLException {
		// One trip header by _id, with the same fourteen columns as getAll_TabelMasterPerjalanan.
		Cursor mCursor =
				mDb.query(true, _7_TABLE_MASTER_PERJALANAN, new String[] {
				COL_MASTER_PERJALANAN_KEY_ROWID, COL_MASTER_PERJALANAN_KEY_KODENOTA,
				COL_MASTER_PERJALANAN_KEY_TGL, COL_MASTER_PERJALANAN_KEY_SALES,
				COL_MASTER_PERJALANAN_KEY_TGL_BERANGKAT, COL_MASTER_PERJALANAN_KEY_GUDANG, 
				COL_MASTER_PERJALANAN_KEY_TGL_KEMBALI, COL_MASTER_PERJALANAN_KEY_SOPIR,
				COL_MASTER_PERJALANAN_KEY_SUDAH_KEMBALI, COL_MASTER_PERJALANAN_KEY_JAM_BERANGKAT,
				COL_MASTER_PERJALANAN_KEY_JAM_KEMBALI, COL_MASTER_PERJALANAN_KEY_KOTA, 
				COL_MASTER_PERJALANAN_KEY_AWAL_KILOMETER,COL_MASTER_PERJALANAN_KEY_AKHIR_KILOMETER
				}, COL_MASTER_PERJALANAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves to the row when present; an empty cursor otherwise.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelMasterPerjalanan(int id, String kode, String tgl, String sales, String tgl_brngkt, String gudang,
			String tgl_kmbli, String sopir, String sdhkmbli, String jam_brgkt, String jam_kmbali, String kota,
			String akhirkilo, String nodraf){
		// As in insert, akhirkilo fills awal_kilometer and the argument named nodraf fills
		// akhir_kilometer.
		ContentValues args = new ContentValues();
		args.put(COL_MASTER_PERJALANAN_KEY_KODENOTA, kode);
		args.put(COL_MASTER_PERJALANAN_KEY_TGL, tgl);
		args.put(COL_MASTER_PERJALANAN_KEY_SALES, sales);
		args.put(COL_MASTER_PERJALANAN_KEY_TGL_BERANGKAT, tgl_brngkt);
		args.put(COL_MASTER_PERJALANAN_KEY_TGL_KEMBALI, tgl_kmbli);
		args.put(COL_MASTER_PERJALANAN_KEY_GUDANG, gudang);
		args.put(COL_MASTER_PERJALANAN_KEY_SOPIR, sopir);
		args.put(COL_MASTER_PERJALANAN_KEY_SUDAH_KEMBALI, sdhkmbli);
		args.put(COL_MASTER_PERJALANAN_KEY_JAM_BERANGKAT, jam_brgkt);
		args.put(COL_MASTER_PERJALANAN_KEY_JAM_KEMBALI, jam_kmbali);
		args.put(COL_MASTER_PERJALANAN_KEY_KOTA, kota);
		args.put(COL_MASTER_PERJALANAN_KEY_AWAL_KILOMETER, akhirkilo);
		args.put(COL_MASTER_PERJALANAN_KEY_AKHIR_KILOMETER, nodraf);
		
		// True when the trip header existed.
		return mDb.update(_7_TABLE_MASTER_PERJALANAN, args, COL_MASTER_PERJALANAN_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_kategori */

	public long Insert_TabelKategori(String cabnag, String katecab, String bran, String div, String nmcbg){
		// cabnag goes to cabang, katecab to kategoricabang, bran to branch, div to divisi and
		// nmcbg to namacabang.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_KATEGORI_KEY_CABANG, cabnag);
		initialValues.put(COL_KATEGORI_KEY_KATEGORI_CABANG,katecab);
		initialValues.put(COL_KATEGORI_KEY_BRANCH, bran);
		initialValues.put(COL_KATEGORI_KEY_DIVISI, div);
		initialValues.put(COL_KATEGORI_KEY_NAMA_CABANG, nmcbg);
		// Returns the new _id or -1.
		return mDb.insert(_8_TABLE_KATEGORI, null, initialValues);
	}
	
	public boolean delete_TabelKategori(long rowId) {
		// Deletes one category row by _id.
		return mDb.delete(_8_TABLE_KATEGORI, COL_KATEGORI_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelKategori(){
		// Empties the category table.
		deleteAllRows(_8_TABLE_KATEGORI);
	}
	
	public Cursor getAll_TabelKategori(){
		// Cursor order matches the table: cabang at 1 through namacabang at 5.
		return mDb.query(_8_TABLE_KATEGORI,
				new String[] {COL_KATEGORI_KEY_ROWID, COL_KATEGORI_KEY_CABANG,
				COL_KATEGORI_KEY_KATEGORI_CABANG, COL_KATEGORI_KEY_BRANCH,
				COL_KATEGORI_KEY_DIVISI, COL_KATEGORI_KEY_NAMA_CABANG}, null, null, null, null, null);
	}
	
	public Cursor get_TabelKategori_id(long id) throws SQLException {
		// The array initializer ends with a trailing comma, which Java allows; the projection
		// still has six columns.
		Cursor mCursor =
				mDb.query(true, _8_TABLE_KATEGORI, new String[] {
				COL_KATEGORI_KEY_ROWID, COL_KATEGORI_KEY_CABANG,COL_KATEGORI_KEY_KATEGORI_CABANG,
				COL_KATEGORI_KEY_BRANCH,COL_KATEGORI_KEY_DIVISI,COL_KATEGORI_KEY_NAMA_CABANG,
				}, COL_KATEGORI_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the single category row if it exists.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelKategori(int id, String cbg, String katcbg, String bran, String div, String nmcbg) {
		// Replaces all five category columns for one row.
		ContentValues args = new ContentValues();
		args.put(COL_KATEGORI_KEY_CABANG, cbg);
		args.put(COL_KATEGORI_KEY_KATEGORI_CABANG, katcbg);
		args.put(COL_KATEGORI_KEY_BRANCH, bran);
		args.put(COL_KATEGORI_KEY_DIVISI, div);
		args.put(COL_KATEGORI_KEY_NAMA_CABANG, nmcbg);
		
		// True when the category row existed.
		return mDb.update(_8_TABLE_KATEGORI, args, COL_KATEGORI_KEY_ROWID + "=" + id, null) > 0;
	}

	/*--------------------------------------------*/
	/** CRUD - Table tb_draft_pembayaran */

	public long Insert_TabelDraftPembayaran(String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar, String sisabayar, 
			String outstanding, String potongan, String tglbayar, String alokasi, String totalbayar, String nobank, 
			String nocek, String tgljatuhtempo, String novoucher, String nilaivoucher, String tglvoucher, String jenispembayaran,
			String noperjalanan, String noslipbanksetor, String tglsetor, String nobanksetor, String kodebanktransfer,
			String norek, String deposit){
		// The thirty arguments follow the table's column order, from kodenota to deposit; amounts
		// such as nilaifaktur, terbayar and sisabayar are kept as the strings given.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_KODE_SALES,kodesales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NAMA_SALES, namasales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_GUDANG_SALES, gudangsales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_PELANGGAN_AKTIF, pelanggan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_PERUSAHAAN_AKTIF, perusahaan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_FAKTUR, faktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_FAKTUR, tglfaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NILAI_FAKTUR, nilaifaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TERBAYAR,terbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_OUTSTANDING, outstanding);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_POTONGAN, potongan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_ALOKASI, alokasi);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TOTAL_BAYAR, totalbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_BANK, nobank);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_CEK_BANK, nocek);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_JATUH_TEMPO_BANK, tgljatuhtempo);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_VOUCHER, novoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NILAI_VOUCHER, nilaivoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_VOUCHER, tglvoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_JENIS_PEMBAYARAN, jenispembayaran);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_PERJALANAN, noperjalanan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_SLIP_BANK_SETOR, noslipbanksetor);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_SETOR, tglsetor);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_BANK_SETOR, nobanksetor);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_KODE_BANK_TRANSFER, kodebanktransfer);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_NO_REK_TRANSFER, norek);
		initialValues.put(COL_DRAFT_PEMBAYARAN_KEY_DEPOSIT, deposit);
		// The new draft _id or -1.
		return mDb.insert(_9_TABLE_DRAFT_PEMBAYARAN, null, initialValues);
	}
	
	public boolean delete_TabelDraftPembayaran(long rowId) {
		
		// Deletes one payment draft row by its numeric _id.
		return mDb.delete(_9_TABLE_DRAFT_PEMBAYARAN, COL_DRAFT_PEMBAYARAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDraftPembayaran(){
		 // Removes every payment draft row.
		 deleteAllRows(_9_TABLE_DRAFT_PEMBAYARAN);
	}
	
	public Cursor getAll_TabelDraftPembayaran(){
		// 31 cursor columns in table order: kodenota at 1, total_bayar at 16, no_perjalanan at 24
		// and deposit at 30.
		return mDb.query(_9_TABLE_DRAFT_PEMBAYARAN,
				new String[] {COL_DRAFT_PEMBAYARAN_KEY_ROWID, COL_DRAFT_PEMBAYARAN_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_KEY_POTONGAN,
				COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_PEMBAYARAN, COL_DRAFT_PEMBAYARAN_KEY_ALOKASI,
				COL_DRAFT_PEMBAYARAN_KEY_TOTAL_BAYAR,COL_DRAFT_PEMBAYARAN_KEY_NO_BANK,
				COL_DRAFT_PEMBAYARAN_KEY_NO_CEK_BANK, COL_DRAFT_PEMBAYARAN_KEY_TGL_JATUH_TEMPO_BANK,
				COL_DRAFT_PEMBAYARAN_KEY_NO_VOUCHER, COL_DRAFT_PEMBAYARAN_KEY_NILAI_VOUCHER,
				COL_DRAFT_PEMBAYARAN_KEY_TGL_VOUCHER, COL_DRAFT_PEMBAYARAN_KEY_JENIS_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_KEY_NO_PERJALANAN, COL_DRAFT_PEMBAYARAN_KEY_NO_SLIP_BANK_SETOR,
				COL_DRAFT_PEMBAYARAN_KEY_TGL_SETOR, COL_DRAFT_PEMBAYARAN_KEY_NO_BANK_SETOR,
				COL_DRAFT_PEMBAYARAN_KEY_KODE_BANK_TRANSFER, COL_DRAFT_PEMBAYARAN_KEY_NO_REK_TRANSFER,
				COL_DRAFT_PEMBAYARAN_KEY_DEPOSIT
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDraftPembayaran_id(long id) throws SQLException {
		// One draft row by _id with the same 31 columns.
		Cursor mCursor =
				mDb.query(true, _9_TABLE_DRAFT_PEMBAYARAN, new String[] {
				COL_DRAFT_PEMBAYARAN_KEY_ROWID, COL_DRAFT_PEMBAYARAN_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_KEY_POTONGAN,
				COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_PEMBAYARAN, COL_DRAFT_PEMBAYARAN_KEY_ALOKASI,
				COL_DRAFT_PEMBAYARAN_KEY_TOTAL_BAYAR,COL_DRAFT_PEMBAYARAN_KEY_NO_BANK,
				COL_DRAFT_PEMBAYARAN_KEY_NO_CEK_BANK, COL_DRAFT_PEMBAYARAN_KEY_TGL_JATUH_TEMPO_BANK,
				COL_DRAFT_PEMBAYARAN_KEY_NO_VOUCHER, COL_DRAFT_PEMBAYARAN_KEY_NILAI_VOUCHER,
				COL_DRAFT_PEMBAYARAN_KEY_TGL_VOUCHER, COL_DRAFT_PEMBAYARAN_KEY_JENIS_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_KEY_NO_PERJALANAN, COL_DRAFT_PEMBAYARAN_KEY_NO_SLIP_BANK_SETOR,
				COL_DRAFT_PEMBAYARAN_KEY_TGL_SETOR, COL_DRAFT_PEMBAYARAN_KEY_NO_BANK_SETOR,
				COL_DRAFT_PEMBAYARAN_KEY_KODE_BANK_TRANSFER, COL_DRAFT_PEMBAYARAN_KEY_NO_REK_TRANSFER,
				COL_DRAFT_PEMBAYARAN_KEY_DEPOSIT
				}, COL_DRAFT_PEMBAYARAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when found; callers must check getCount() before reading.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDraftPembayaran(String id, String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar, String sisabayar, 
			String outstanding, String potongan, String tglbayar, String alokasi, String totalbayar, String nobank, 
			String nocek, String tgljatuhtempo, String novoucher, String nilaivoucher, String tglvoucher, String jenispembayaran,
			String noperjalanan, String noslipbanksetor, String tglsetor, String nobanksetor, String kodeebank,
			String norek, String deposit){
		// Unlike most updates this one takes the id as a String; all thirty columns are replaced,
		// with kodeebank written to kode_bank_transfer.
		ContentValues args = new ContentValues();
		args.put(COL_DRAFT_PEMBAYARAN_KEY_KODENOTA, kodenota);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_KODE_SALES,kodesales);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NAMA_SALES, namasales);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_GUDANG_SALES, gudangsales);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_PELANGGAN_AKTIF, pelanggan);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_PERUSAHAAN_AKTIF, perusahaan);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_FAKTUR, faktur);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_FAKTUR, tglfaktur);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NILAI_FAKTUR, nilaifaktur);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TERBAYAR,terbayar);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_SISA_BAYAR, sisabayar);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_OUTSTANDING, outstanding);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_POTONGAN, potongan);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_ALOKASI, alokasi);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TOTAL_BAYAR, totalbayar);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_BANK, nobank);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_CEK_BANK, nocek);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_JATUH_TEMPO_BANK, tgljatuhtempo);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_VOUCHER, novoucher);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NILAI_VOUCHER, nilaivoucher);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_VOUCHER, tglvoucher);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_JENIS_PEMBAYARAN, jenispembayaran);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_PERJALANAN, noperjalanan);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_SLIP_BANK_SETOR, noslipbanksetor);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_TGL_SETOR, tglsetor);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_BANK_SETOR, nobanksetor);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_KODE_BANK_TRANSFER, kodeebank);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_NO_REK_TRANSFER, norek);
		args.put(COL_DRAFT_PEMBAYARAN_KEY_DEPOSIT, deposit);
		
		// The id is bound as an argument rather than concatenated. _id has integer affinity, so
		// "12" matches row 12; a null id becomes the text "null" through String.valueOf and
		// matches no row.
		return mDb.update(_9_TABLE_DRAFT_PEMBAYARAN, args, COL_DRAFT_PEMBAYARAN_KEY_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_draft_pemesanan */

	public long Insert_TabelDraftPemesanan(String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String tglpesan, String kodebarang, String namabarang, String jumlahbarang, String satuan, String harga, 
			String diskon, String total, String rasio, String keterangan){
		// Sixteen arguments in table order, from kodenota through keterangan; tglpesan goes to
		// tanggal_pemesanan and satuan to satuan_barang.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_KODE_SALES,kodesales);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_NAMA_SALES, namasales);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_GUDANG_SALES, gudangsales);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_PELANGGAN_AKTIF, pelanggan);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_PERUSAHAAN_AKTIF, perusahaan);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_TANGGAL_PEMESANAN, tglpesan);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_KODE_BARANG, kodebarang);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_NAMA_BARANG, namabarang);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_JUMLAH_BARANG,jumlahbarang);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_SATUAN_BARANG, satuan);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_HARGA_BARANG, harga);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_DISKON_BARANG, diskon);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_TOTAL_HARGA, total);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_RASIO, rasio);
		initialValues.put(COL_DRAFT_PEMESANAN_KEY_KETERANGAN, keterangan);
		// The new order line _id or -1.
		return mDb.insert(_10_TABLE_DRAFT_PEMESANAN, null, initialValues);
	}
	
	public boolean delete_TabelDraftPemesanan(long rowId) {
		// Deletes one order line by _id.
		return mDb.delete(_10_TABLE_DRAFT_PEMESANAN, COL_DRAFT_PEMESANAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDraftPemesanan(){
		// Empties the order draft table, removing lines of every kodenota.
		deleteAllRows(_10_TABLE_DRAFT_PEMESANAN);
	}
	
	public Cursor getAll_TabelDraftPemesanan(){
		// Cursor order matches the table: kode_barang at 8, total_harga at 14, rasio at 15 and
		// keterangan at 16.
		return mDb.query(_10_TABLE_DRAFT_PEMESANAN,
				new String[] {COL_DRAFT_PEMESANAN_KEY_ROWID, COL_DRAFT_PEMESANAN_KEY_KODENOTA,
				COL_DRAFT_PEMESANAN_KEY_KODE_SALES, COL_DRAFT_PEMESANAN_KEY_NAMA_SALES,
				COL_DRAFT_PEMESANAN_KEY_GUDANG_SALES, COL_DRAFT_PEMESANAN_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMESANAN_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMESANAN_KEY_TANGGAL_PEMESANAN,
				COL_DRAFT_PEMESANAN_KEY_KODE_BARANG, COL_DRAFT_PEMESANAN_KEY_NAMA_BARANG,
				COL_DRAFT_PEMESANAN_KEY_JUMLAH_BARANG, COL_DRAFT_PEMESANAN_KEY_SATUAN_BARANG,
				COL_DRAFT_PEMESANAN_KEY_HARGA_BARANG, COL_DRAFT_PEMESANAN_KEY_DISKON_BARANG,
				COL_DRAFT_PEMESANAN_KEY_TOTAL_HARGA,COL_DRAFT_PEMESANAN_KEY_RASIO,
				COL_DRAFT_PEMESANAN_KEY_KETERANGAN 
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDraftPemesanan_id(long id) throws SQLException {
		// One order line by _id with the same 17 columns.
		Cursor mCursor =
				mDb.query(true, _10_TABLE_DRAFT_PEMESANAN, new String[] {
				COL_DRAFT_PEMESANAN_KEY_ROWID, COL_DRAFT_PEMESANAN_KEY_KODENOTA,
				COL_DRAFT_PEMESANAN_KEY_KODE_SALES, COL_DRAFT_PEMESANAN_KEY_NAMA_SALES,
				COL_DRAFT_PEMESANAN_KEY_GUDANG_SALES, COL_DRAFT_PEMESANAN_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMESANAN_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMESANAN_KEY_TANGGAL_PEMESANAN,
				COL_DRAFT_PEMESANAN_KEY_KODE_BARANG, COL_DRAFT_PEMESANAN_KEY_NAMA_BARANG,
				COL_DRAFT_PEMESANAN_KEY_JUMLAH_BARANG, COL_DRAFT_PEMESANAN_KEY_SATUAN_BARANG,
				COL_DRAFT_PEMESANAN_KEY_HARGA_BARANG, COL_DRAFT_PEMESANAN_KEY_DISKON_BARANG,
				COL_DRAFT_PEMESANAN_KEY_TOTAL_HARGA,COL_DRAFT_PEMESANAN_KEY_RASIO,
				COL_DRAFT_PEMESANAN_KEY_KETERANGAN 
				}, COL_DRAFT_PEMESANAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDraftPemesanan(String id, String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
		String perusahaan, String tglpesan, String kodebarang, String namabarang, String jumlahbarang, String satuan, String harga, 
		String diskon, String total, String rasio, String keterangan){
		// Replaces all sixteen order columns of the row named by the String id.
		ContentValues args = new ContentValues();
		args.put(COL_DRAFT_PEMESANAN_KEY_KODENOTA, kodenota);
		args.put(COL_DRAFT_PEMESANAN_KEY_KODE_SALES,kodesales);
		args.put(COL_DRAFT_PEMESANAN_KEY_NAMA_SALES, namasales);
		args.put(COL_DRAFT_PEMESANAN_KEY_GUDANG_SALES, gudangsales);
		args.put(COL_DRAFT_PEMESANAN_KEY_PELANGGAN_AKTIF, pelanggan);
		args.put(COL_DRAFT_PEMESANAN_KEY_PERUSAHAAN_AKTIF, perusahaan);
		args.put(COL_DRAFT_PEMESANAN_KEY_TANGGAL_PEMESANAN, tglpesan);
		args.put(COL_DRAFT_PEMESANAN_KEY_KODE_BARANG, kodebarang);
		args.put(COL_DRAFT_PEMESANAN_KEY_NAMA_BARANG, namabarang);
		args.put(COL_DRAFT_PEMESANAN_KEY_JUMLAH_BARANG,jumlahbarang);
		args.put(COL_DRAFT_PEMESANAN_KEY_SATUAN_BARANG, satuan);
		args.put(COL_DRAFT_PEMESANAN_KEY_HARGA_BARANG, harga);
		args.put(COL_DRAFT_PEMESANAN_KEY_DISKON_BARANG, diskon);
		args.put(COL_DRAFT_PEMESANAN_KEY_TOTAL_HARGA, total);
		args.put(COL_DRAFT_PEMESANAN_KEY_RASIO, rasio);
		args.put(COL_DRAFT_PEMESANAN_KEY_KETERANGAN, keterangan);
		
		// Binds the id as a parameter, so "7" matches _id 7 through integer affinity.
		return mDb.update(_10_TABLE_DRAFT_PEMESANAN, args, COL_DRAFT_PEMESANAN_KEY_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_so */

	public long Insert_TabelSO(String variant, String satuan, String hrgbeli, String keterangan, String rasio
			, String kodeproduk, int row ){
		// variant goes to kode_variant and hrgbeli to harga_beli; row is put as an int and stored
		// in the integer column row.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_SO_KODE_VARIANT, variant);
		initialValues.put(COL_SO_SATUAN,satuan);
		initialValues.put(COL_SO_HARGA_BELI, hrgbeli);
		initialValues.put(COL_SO_KETERANGAN, keterangan);
		initialValues.put(COL_SO_RASIO, rasio);
		initialValues.put(COL_SO_KODE_PRODUK, kodeproduk);
		initialValues.put(COL_SO_ROW,row);
		// The new _id or -1.
		return mDb.insert(_11_TABLE_SO, null, initialValues);
	}
	
	public boolean delete_TabelSO(long rowId) {
		// Deletes one order line of tb_so by _id.
		return mDb.delete(_11_TABLE_SO, COL_SO_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelSO(){
		// Empties tb_so.
		deleteAllRows(_11_TABLE_SO);
	}
	
	public Cursor getAll_TabelSO(){
		// Cursor order: kode_variant 1, satuan 2, harga_beli 3, keterangan 4, rasio 5, kode_produk
		// 6, row 7.
		return mDb.query(_11_TABLE_SO,
				new String[] {COL_SO_KEY_ROWID, COL_SO_KODE_VARIANT,
				COL_SO_SATUAN, COL_SO_HARGA_BELI,
				COL_SO_KETERANGAN, COL_SO_RASIO, 
				COL_SO_KODE_PRODUK,COL_SO_ROW}, null, null, null, null, null);
	}
	
	public Cursor get_TabelSO_id(long id) throws SQLException {
		// Single row of tb_so with the same eight columns.
		Cursor mCursor =
				mDb.query(true, _11_TABLE_SO, new String[] {
				COL_SO_KEY_ROWID, COL_SO_KODE_VARIANT,
				COL_SO_SATUAN, COL_SO_HARGA_BELI,
				COL_SO_KETERANGAN, COL_SO_RASIO, 
				COL_SO_KODE_PRODUK,COL_SO_ROW
				}, COL_SO_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when it exists.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelSO(int id, String variant, String satuan, String hrgbeli, String keterangan, String rasio
			, String kodeproduk, int row){
		// Replaces the seven listed columns of the matching row, row again as an int.
		ContentValues args = new ContentValues();
		args.put(COL_SO_KODE_VARIANT, variant);
		args.put(COL_SO_SATUAN, satuan);
		args.put(COL_SO_HARGA_BELI, hrgbeli);
		args.put(COL_SO_KETERANGAN, keterangan);
		args.put(COL_SO_RASIO,rasio);
		args.put(COL_SO_KODE_PRODUK, kodeproduk);
		args.put(COL_SO_ROW, row);
		
		// True when the row existed.
		return mDb.update(_11_TABLE_SO, args, COL_SO_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_satuan */

	public long Insert_TabelSatuan(String kodeproduk, String rasio, String satuan){
		// Stores one product-unit pair; repeated calls with the same values add duplicate rows.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_SATUAN_KODE_PRODUK, kodeproduk);
		initialValues.put(COL_SATUAN_KEY_RASIO,rasio);
		initialValues.put(COL_SATUAN_KEY_SATUAN, satuan);
		// The new _id or -1.
		return mDb.insert(_12_TABLE_SATUAN, null, initialValues);
	}
	
	public boolean delete_TabelSatuan(long rowId) {
		// Deletes one unit row by _id.
		return mDb.delete(_12_TABLE_SATUAN, COL_SATUAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelSatuan(){
		// Clears every unit row for every product.
		deleteAllRows(_12_TABLE_SATUAN);
	}
	
	public Cursor getAll_TabelSatuan(){
		// Cursor order: kode_produk 1, rasio 2, satuan 3.
		return mDb.query(_12_TABLE_SATUAN,
				new String[] {COL_SATUAN_KEY_ROWID, COL_SATUAN_KODE_PRODUK,
				COL_SATUAN_KEY_RASIO, COL_SATUAN_KEY_SATUAN
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelSatuan_id(long id) throws SQLException {
		// One unit row by _id.
		Cursor mCursor =
				mDb.query(true, _12_TABLE_SATUAN, new String[] {
				COL_SATUAN_KEY_ROWID, COL_SATUAN_KODE_PRODUK,
				COL_SATUAN_KEY_RASIO, COL_SATUAN_KEY_SATUAN
				}, COL_SATUAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves onto the row when found.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelSatuan(int id, String kodeproduk, String rasio, String satuan){
		// Replaces product code, ratio and unit name of one row.
		ContentValues args = new ContentValues();
		args.put(COL_SATUAN_KODE_PRODUK, kodeproduk);
		args.put(COL_SATUAN_KEY_RASIO, rasio);
		args.put(COL_SATUAN_KEY_SATUAN, satuan);
		
		// True when the unit row existed.
		return mDb.update(_12_TABLE_SATUAN, args, COL_SATUAN_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_daftar_piutang */

	public long Insert_TabelDaftarPiutang(String faktur, String tgl, String totalbayar, String terbayar, String sisabayar, 
			String outstanding, String bayar, String potongan, String pelanggan){
		// Nine arguments in table order, faktur through pelanggan, all stored as text.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DAFTAR_PIUTANG_FAKTUR, faktur);
		initialValues.put(COL_DAFTAR_PIUTANG_TGL,tgl);
		initialValues.put(COL_DAFTAR_PIUTANG_TOTAL_BAYAR, totalbayar);
		initialValues.put(COL_DAFTAR_PIUTANG_TERBAYAR, terbayar);
		initialValues.put(COL_DAFTAR_PIUTANG_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DAFTAR_PIUTANG_OUTSTANDING, outstanding);
		initialValues.put(COL_DAFTAR_PIUTANG_BAYAR,bayar);
		initialValues.put(COL_DAFTAR_PIUTANG_POTONGAN, potongan);
		initialValues.put(COL_DAFTAR_PIUTANG_PELANGGAN, pelanggan);
		// The new _id or -1.
		return mDb.insert(_13_TABLE_DAFTAR_PIUTANG, null, initialValues);
	}
	
	public boolean delete_TabelDaftarPiutang(long rowId) {
		// Deletes one receivable row by _id.
		return mDb.delete(_13_TABLE_DAFTAR_PIUTANG, COL_DAFTAR_PIUTANG_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDaftarPiutang(){
		// Empties the receivable list.
		deleteAllRows(_13_TABLE_DAFTAR_PIUTANG);
	}
	
	public Cursor getAll_TabelDaftarPiutang(){
		// Cursor order matches the table: faktur 1, tgl 2, total_bayar 3, terbayar 4, sisa_bayar
		// 5, outstanding 6, bayar 7, potongan 8, pelanggan 9.
		return mDb.query(_13_TABLE_DAFTAR_PIUTANG,
				new String[] {COL_DAFTAR_PIUTANG_KEY_ROWID, COL_DAFTAR_PIUTANG_FAKTUR,
				COL_DAFTAR_PIUTANG_TGL, COL_DAFTAR_PIUTANG_TOTAL_BAYAR,
				COL_DAFTAR_PIUTANG_TERBAYAR, COL_DAFTAR_PIUTANG_SISA_BAYAR, 
				COL_DAFTAR_PIUTANG_OUTSTANDING, COL_DAFTAR_PIUTANG_BAYAR,
				COL_DAFTAR_PIUTANG_POTONGAN, COL_DAFTAR_PIUTANG_PELANGGAN
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDaftarPiutang_id(long id) throws SQLException {
		// One receivable row by _id with the same ten columns.
		Cursor mCursor =
				mDb.query(true, _13_TABLE_DAFTAR_PIUTANG, new String[] {
				COL_DAFTAR_PIUTANG_KEY_ROWID, COL_DAFTAR_PIUTANG_FAKTUR,
				COL_DAFTAR_PIUTANG_TGL, COL_DAFTAR_PIUTANG_TOTAL_BAYAR,
				COL_DAFTAR_PIUTANG_TERBAYAR, COL_DAFTAR_PIUTANG_SISA_BAYAR,
				COL_DAFTAR_PIUTANG_OUTSTANDING, COL_DAFTAR_PIUTANG_BAYAR,
				COL_DAFTAR_PIUTANG_POTONGAN, COL_DAFTAR_PIUTANG_PELANGGAN
				}, COL_DAFTAR_PIUTANG_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDaftarPiutang(int id, String faktur, String tgl, String totalbayar, String terbayar, String sisabayar,
			String outstanding, String bayar, String potongan, String pelanggan){
		// Replaces all nine receivable columns.
		ContentValues args = new ContentValues();
		args.put(COL_DAFTAR_PIUTANG_FAKTUR, faktur);
		args.put(COL_DAFTAR_PIUTANG_TGL, tgl);
		args.put(COL_DAFTAR_PIUTANG_TOTAL_BAYAR, totalbayar);
		args.put(COL_DAFTAR_PIUTANG_TERBAYAR, terbayar);
		args.put(COL_DAFTAR_PIUTANG_SISA_BAYAR,sisabayar);
		args.put(COL_DAFTAR_PIUTANG_OUTSTANDING, outstanding);
		args.put(COL_DAFTAR_PIUTANG_BAYAR,bayar);
		args.put(COL_DAFTAR_PIUTANG_POTONGAN, potongan);
		args.put(COL_DAFTAR_PIUTANG_PELANGGAN,pelanggan);
		
		// True when the row existed.
		return mDb.update(_13_TABLE_DAFTAR_PIUTANG, args, COL_DAFTAR_PIUTANG_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_data_perjalanan*/

	public long Insert_TabelDataPerjalanan(String kodenota, String tgl, String sales, String tglberangkat, String gudang
			, String tglkembali, String sopir, String sudahkembali, String jamberangkat, String jamkembali, String kota
			, String akhirkilometer, String nodraftperjalanan, String nopol, String kendaraan
			, String kodesales, String namasales, String nokartu, String keterangangudang, String cabang, String kodenotapenagihan){
		// Twenty-one arguments in table order; keterangangudang is written to the
		// keterangan_gambar column and kodenotapenagihan to kode_nota_penagihan.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_PERJALANAN_KODE_NOTA, kodenota);
		initialValues.put(COL_DATA_PERJALANAN_TGL, tgl);
		initialValues.put(COL_DATA_PERJALANAN_SALES, sales);
		initialValues.put(COL_DATA_PERJALANAN_TGL_BERANGKAT,tglberangkat);
		initialValues.put(COL_DATA_PERJALANAN_GUDANG, gudang);
		initialValues.put(COL_DATA_PERJALANAN_TGL_KEMBALI, tglkembali);
		initialValues.put(COL_DATA_PERJALANAN_SOPIR, sopir);
		initialValues.put(COL_DATA_PERJALANAN_SUDAH_KEMBALI,sudahkembali);
		initialValues.put(COL_DATA_PERJALANAN_JAM_BERANGKAT, jamberangkat);
		initialValues.put(COL_DATA_PERJALANAN_JAM_KEMBALI,jamkembali);
		initialValues.put(COL_DATA_PERJALANAN_KOTA, kota);
		initialValues.put(COL_DATA_PERJALANAN_AKHIR_KILOMETER, akhirkilometer);
		initialValues.put(COL_DATA_PERJALANAN_NO_DRAFT_PERJALANAN, nodraftperjalanan);
		initialValues.put(COL_DATA_PERJALANAN_NO_POL, nopol);
		initialValues.put(COL_DATA_PERJALANAN_KENDARAAN, kendaraan);
		initialValues.put(COL_DATA_PERJALANAN_KODE_SALES, kodesales);
		initialValues.put(COL_DATA_PERJALANAN_NAMA_SALES, namasales);
		initialValues.put(COL_DATA_PERJALANAN_NO_KARTU, nokartu);
		initialValues.put(COL_DATA_PERJALANAN_KETERANGAN_GUDANG, keterangangudang);
		initialValues.put(COL_DATA_PERJALANAN_CABANG, cabang);
		initialValues.put(COL_DATA_PERJALANAN_KODE_NOTA_PENAGIHAN, kodenotapenagihan);
		// The new trip-data _id or -1.
		return mDb.insert(_14_TABLE_DATA_PERJALANAN, null, initialValues);
	}
	
	public boolean delete_TabelDataPerjalanan(long rowId) {
		// Deletes one trip-data row by _id.
		return mDb.delete(_14_TABLE_DATA_PERJALANAN, COL_DATA_PERJALANAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDataPerjalanan(){
		// Empties tb_data_perjalanan.
		deleteAllRows(_14_TABLE_DATA_PERJALANAN);
	}
	
	public Cursor getAll_TabelDataPerjalanan(){
		// Cursor order matches the table: kode_nota 1, akhir_kilometer 12, no_draft_perjalanan 13,
		// keterangan_gambar 19, cabang 20, kode_nota_penagihan 21.
		return mDb.query(_14_TABLE_DATA_PERJALANAN,
				new String[] {COL_DATA_PERJALANAN_KEY_ROWID, COL_DATA_PERJALANAN_KODE_NOTA,
				COL_DATA_PERJALANAN_TGL, COL_DATA_PERJALANAN_SALES,
				COL_DATA_PERJALANAN_TGL_BERANGKAT, COL_DATA_PERJALANAN_GUDANG, 
				COL_DATA_PERJALANAN_TGL_KEMBALI, COL_DATA_PERJALANAN_SOPIR, 
				COL_DATA_PERJALANAN_SUDAH_KEMBALI, COL_DATA_PERJALANAN_JAM_BERANGKAT,
				COL_DATA_PERJALANAN_JAM_KEMBALI, COL_DATA_PERJALANAN_KOTA,
				COL_DATA_PERJALANAN_AKHIR_KILOMETER, COL_DATA_PERJALANAN_NO_DRAFT_PERJALANAN,
				COL_DATA_PERJALANAN_NO_POL, COL_DATA_PERJALANAN_KENDARAAN,
				COL_DATA_PERJALANAN_KODE_SALES, COL_DATA_PERJALANAN_NAMA_SALES,
				COL_DATA_PERJALANAN_NO_KARTU, COL_DATA_PERJALANAN_KETERANGAN_GUDANG,
				COL_DATA_PERJALANAN_CABANG, COL_DATA_PERJALANAN_KODE_NOTA_PENAGIHAN
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDataPerjalanan_id(long id) throws SQLException {
		// One trip-data row by _id with the same 22 columns.
		Cursor mCursor =
				mDb.query(true, _14_TABLE_DATA_PERJALANAN, new String[] {
				COL_DATA_PERJALANAN_KEY_ROWID, COL_DATA_PERJALANAN_KODE_NOTA,
				COL_DATA_PERJALANAN_TGL, COL_DATA_PERJALANAN_SALES,
				COL_DATA_PERJALANAN_TGL_BERANGKAT, COL_DATA_PERJALANAN_GUDANG, 
				COL_DATA_PERJALANAN_TGL_KEMBALI, COL_DATA_PERJALANAN_SOPIR, 
				COL_DATA_PERJALANAN_SUDAH_KEMBALI, COL_DATA_PERJALANAN_JAM_BERANGKAT,
				COL_DATA_PERJALANAN_JAM_KEMBALI, COL_DATA_PERJALANAN_KOTA,
				COL_DATA_PERJALANAN_AKHIR_KILOMETER, COL_DATA_PERJALANAN_NO_DRAFT_PERJALANAN,
				COL_DATA_PERJALANAN_NO_POL, COL_DATA_PERJALANAN_KENDARAAN,
				COL_DATA_PERJALANAN_KODE_SALES, COL_DATA_PERJALANAN_NAMA_SALES,
				COL_DATA_PERJALANAN_NO_KARTU, COL_DATA_PERJALANAN_KETERANGAN_GUDANG,
				COL_DATA_PERJALANAN_CABANG, COL_DATA_PERJALANAN_KODE_NOTA_PENAGIHAN
				}, COL_DATA_PERJALANAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when found.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDataPerjalanan(int id, String kodenota, String tgl, String sales, String tglberangkat, String gudang,
			String tglkembali, String sopir, String sudahkembali, String jamberangkat, String jamkembali, String kota, 
			String akhirkilometer, String nodraftperjalanan, String nopol, String kendaraan
			, String kodesales, String namasales, String nokartu, String keterangangudang, String cabang, String kodenotapenagihan){
		// Replaces all twenty-one columns, keterangangudang again landing in keterangan_gambar.
		ContentValues args = new ContentValues();
		args.put(COL_DATA_PERJALANAN_KODE_NOTA, kodenota);
		args.put(COL_DATA_PERJALANAN_TGL, tgl);
		args.put(COL_DATA_PERJALANAN_SALES, sales);
		args.put(COL_DATA_PERJALANAN_TGL_BERANGKAT,tglberangkat);
		args.put(COL_DATA_PERJALANAN_GUDANG, gudang);
		args.put(COL_DATA_PERJALANAN_TGL_KEMBALI, tglkembali);
		args.put(COL_DATA_PERJALANAN_SOPIR, sopir);
		args.put(COL_DATA_PERJALANAN_SUDAH_KEMBALI, sudahkembali);
		args.put(COL_DATA_PERJALANAN_JAM_BERANGKAT, jamberangkat);
		args.put(COL_DATA_PERJALANAN_JAM_KEMBALI,jamkembali);
		args.put(COL_DATA_PERJALANAN_KOTA, kota);
		args.put(COL_DATA_PERJALANAN_AKHIR_KILOMETER, akhirkilometer);
		args.put(COL_DATA_PERJALANAN_NO_DRAFT_PERJALANAN, nodraftperjalanan);
		args.put(COL_DATA_PERJALANAN_NO_POL, nopol);
		args.put(COL_DATA_PERJALANAN_KENDARAAN, kendaraan);
		args.put(COL_DATA_PERJALANAN_KODE_SALES, kodesales);
		args.put(COL_DATA_PERJALANAN_NAMA_SALES, namasales);
		args.put(COL_DATA_PERJALANAN_NO_KARTU, nokartu);
		args.put(COL_DATA_PERJALANAN_KETERANGAN_GUDANG, keterangangudang);
		args.put(COL_DATA_PERJALANAN_CABANG, cabang);
		args.put(COL_DATA_PERJALANAN_KODE_NOTA_PENAGIHAN, kodenotapenagihan);
		
		// True when the trip-data row existed.
		return mDb.update(_14_TABLE_DATA_PERJALANAN, args, COL_DATA_PERJALANAN_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_data_penagihan*/

	public long Insert_TabelDataPenagihan(String kodenota, String tgl, String totalbayar, String terbayar, String sisabayar
			, String perusahaan, String issisipan, String isvoucher, String pelanggan, String tgljatuhtempo){
		// Ten arguments; perusahaan comes before the two flags and pelanggan after them, matching
		// the table, so the put order here is only cosmetic.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_PENAGIHAN_KODE_NOTA, kodenota);
		initialValues.put(COL_DATA_PENAGIHAN_TGL, tgl);
		initialValues.put(COL_DATA_PENAGIHAN_TOTAL_BAYAR, totalbayar);
		initialValues.put(COL_DATA_PENAGIHAN_TERBAYAR,terbayar);
		initialValues.put(COL_DATA_PENAGIHAN_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DATA_PENAGIHAN_PERUSAHAAN, perusahaan);
		initialValues.put(COL_DATA_PENAGIHAN_IS_SISIPAN, issisipan);
		initialValues.put(COL_DATA_PENAGIHAN_IS_VOUCHER,isvoucher);
		initialValues.put(COL_DATA_PENAGIHAN_PELANGGAN, pelanggan);
		initialValues.put(COL_DATA_PENAGIHAN_TGL_JATUH_TEMPO, tgljatuhtempo);
		// The new collection _id or -1.
		return mDb.insert(_15_TABLE_DATA_PENAGIHAN, null, initialValues);
	}
	
	public boolean delete_TabelDataPenagihan(long rowId) {
		// Deletes one collection row by _id.
		return mDb.delete(_15_TABLE_DATA_PENAGIHAN, COL_DATA_PENAGIHAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDataPenagihan(){
		// Empties the collection table.
		deleteAllRows(_15_TABLE_DATA_PENAGIHAN);
	}
	
	public Cursor getAll_TabelDataPenagihan(){
		// Cursor order: kode_nota 1, tgl 2, total_bayar 3, terbayar 4, sisa_bayar 5, perusahaan 6,
		// is_sisipan 7, is_voucher 8, pelanggan 9, tgl_jatuh_tempo 10.
		return mDb.query(_15_TABLE_DATA_PENAGIHAN,
				new String[] {COL_DATA_PENAGIHAN_KEY_ROWID, COL_DATA_PENAGIHAN_KODE_NOTA,
				COL_DATA_PENAGIHAN_TGL, COL_DATA_PENAGIHAN_TOTAL_BAYAR,
				COL_DATA_PENAGIHAN_TERBAYAR, COL_DATA_PENAGIHAN_SISA_BAYAR, 
				COL_DATA_PENAGIHAN_PERUSAHAAN, COL_DATA_PENAGIHAN_IS_SISIPAN, 
				COL_DATA_PENAGIHAN_IS_VOUCHER, COL_DATA_PENAGIHAN_PELANGGAN,
				COL_DATA_PENAGIHAN_TGL_JATUH_TEMPO
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDataPenagihan_id(long id) throws SQLException {
		// One collection row by _id.
		Cursor mCursor =
				mDb.query(true, _15_TABLE_DATA_PENAGIHAN, new String[] {
				COL_DATA_PENAGIHAN_KEY_ROWID, COL_DATA_PENAGIHAN_KODE_NOTA,
				COL_DATA_PENAGIHAN_TGL, COL_DATA_PENAGIHAN_TOTAL_BAYAR,
				COL_DATA_PENAGIHAN_TERBAYAR, COL_DATA_PENAGIHAN_SISA_BAYAR, 
				COL_DATA_PENAGIHAN_PERUSAHAAN, COL_DATA_PENAGIHAN_IS_SISIPAN, 
				COL_DATA_PENAGIHAN_IS_VOUCHER, COL_DATA_PENAGIHAN_PELANGGAN,
				COL_DATA_PENAGIHAN_TGL_JATUH_TEMPO
				}, COL_DATA_PENAGIHAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves onto the row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDataPenagihan(int id, String kodenota, String tgl, String totalbayar, String terbayar, 
			String sisabayar, String perusahaan, String issisipan, String isvoucher, String pelanggan
			, String tgljatuhtempo){
		// Replaces all ten collection columns of one row.
		ContentValues args = new ContentValues();
		args.put(COL_DATA_PENAGIHAN_KODE_NOTA, kodenota);
		args.put(COL_DATA_PENAGIHAN_TGL, tgl);
		args.put(COL_DATA_PENAGIHAN_TOTAL_BAYAR, totalbayar);
		args.put(COL_DATA_PENAGIHAN_TERBAYAR, terbayar);
		args.put(COL_DATA_PENAGIHAN_SISA_BAYAR, sisabayar);
		args.put(COL_DATA_PENAGIHAN_PERUSAHAAN, perusahaan);
		args.put(COL_DATA_PENAGIHAN_IS_SISIPAN, issisipan);
		args.put(COL_DATA_PENAGIHAN_IS_VOUCHER, isvoucher);
		args.put(COL_DATA_PENAGIHAN_PELANGGAN, pelanggan);
		args.put(COL_DATA_PENAGIHAN_TGL_JATUH_TEMPO, tgljatuhtempo);
		
		// True when the row existed.
		return mDb.update(_15_TABLE_DATA_PENAGIHAN, args, COL_DATA_PENAGIHAN_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_draft_pembayaran_akumulasi */

	public long Insert_TabelDraftPembayaranAkumulasi(String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar, String sisabayar, 
			String outstanding, String isisipan, String ivoucher, String tglbayar, String nottf,
			String tglttf, String noperjalananttf){
		// Eighteen arguments; sisabayar goes into the real sisa_bayar column, so "2500" is stored
		// as 2500.0, and tglbayar is written to tanggal_terakhir_pembayaran.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODE_SALES,kodesales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NAMA_SALES, namasales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_GUDANG_SALES, gudangsales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PELANGGAN_AKTIF, pelanggan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PERUSAHAAN_AKTIF, perusahaan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_FAKTUR, faktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_FAKTUR, tglfaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NILAI_FAKTUR, nilaifaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TERBAYAR,terbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_OUTSTANDING, outstanding);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISSISIPAN, isisipan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISVOUCHER, ivoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_TTF, nottf);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TGL_TTF, tglttf);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_PERJALANAN_TTF, noperjalananttf);
		
		// The new _id or -1.
		return mDb.insert(_16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI, null, initialValues);
	}
	
	public boolean delete_TabelDraftPembayaranAkumulasi(long rowId) {
		
		// Deletes one accumulated row by _id.
		return mDb.delete(_16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDraftPembayaranAkumulasi(){
		 // Empties the accumulated payment table.
		 deleteAllRows(_16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI);
	}
	
	public Cursor getAll_TabelDraftPembayaranAkumulasi(){
		// Cursor order: sisa_bayar at 11, is_sisipan 13, is_voucher 14,
		// tanggal_terakhir_pembayaran 15, no_ttf 16, tgl_ttf 17, no_perjalanan_ttf 18; getString
		// on index 11 returns a converted number as "2500.0".
		return mDb.query(_16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI,
				new String[] {COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISSISIPAN,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISVOUCHER, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_TTF,COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TGL_TTF, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_PERJALANAN_TTF
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDraftPembayaranAkumulasi_id(long id) throws SQLException {
		// One accumulated row by _id, same 19 columns.
		Cursor mCursor =
				mDb.query(true, _16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI, new String[] {
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISSISIPAN,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISVOUCHER, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_TTF,COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TGL_TTF, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_PERJALANAN_TTF
						}, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if it exists.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDraftPembayaranAkumulasi(int id, String kodenota, String kodesales, String namasales, String gudangsales
			, String pelanggan, String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar
			, String sisabayar, String outstanding, String isisipan, String ivoucher, String tglbayar
			,String nottf, String tglttf, String noperjalananttf){
		// This update takes an int id and concatenates it, unlike the String-id updates of the
		// other payment tables; all eighteen columns are replaced.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_KODE_SALES,kodesales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NAMA_SALES, namasales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_GUDANG_SALES, gudangsales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PELANGGAN_AKTIF, pelanggan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_PERUSAHAAN_AKTIF, perusahaan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_FAKTUR, faktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_FAKTUR, tglfaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NILAI_FAKTUR, nilaifaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TERBAYAR,terbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_OUTSTANDING, outstanding);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISSISIPAN, isisipan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ISVOUCHER, ivoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_TTF, nottf);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_TGL_TTF, tglttf);
		initialValues.put(COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_NO_PERJALANAN_TTF, noperjalananttf);
		// True when the row existed.
		return mDb.update(_16_TABLE_DRAFT_PEMBAYARAN_AKUMULASI,initialValues, COL_DRAFT_PEMBAYARAN_AKUMULASI_KEY_ROWID + "=" + id, null) > 0;
	}

	/*--------------------------------------------*/

	/** CRUD - Table tb_draft_pembayaran_detail */

	public long Insert_TabelDraftPembayaranDetail(String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar, String sisabayar, 
			String outstanding, String potongan, String tglbayar, String alokasi, String totalbayar, String nobank, 
			String nocek, String tgljatuhtempo, String novoucher, String nilaivoucher, String tglvoucher, String jenispembayaran,
			String noperjalanan){
		// Twenty-four arguments matching the first 24 columns of tb_draft_pembayaran, kodenota
		// through noperjalanan.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODE_SALES,kodesales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NAMA_SALES, namasales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_GUDANG_SALES, gudangsales);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PELANGGAN_AKTIF, pelanggan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PERUSAHAAN_AKTIF, perusahaan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_FAKTUR, faktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_FAKTUR, tglfaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_FAKTUR, nilaifaktur);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TERBAYAR,terbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_SISA_BAYAR, sisabayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_OUTSTANDING, outstanding);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_POTONGAN, potongan);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ALOKASI, alokasi);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TOTAL_BAYAR, totalbayar);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_BANK, nobank);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_CEK_BANK, nocek);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_JATUH_TEMPO_BANK, tgljatuhtempo);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_VOUCHER, novoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_VOUCHER, nilaivoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_VOUCHER, tglvoucher);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_JENIS_PEMBAYARAN, jenispembayaran);
		initialValues.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_PERJALANAN, noperjalanan);
		
		// The new detail _id or -1.
		return mDb.insert(_17_TABLE_DRAFT_PEMBAYARAN_DETAIL, null, initialValues);
	}
	
	public boolean delete_TabelDraftPembayaranDetail(long rowId) {
		
		// Deletes one detail row by _id.
		return mDb.delete(_17_TABLE_DRAFT_PEMBAYARAN_DETAIL, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelDraftPembayaranDetail(){
		 // Empties the payment detail table.
		 deleteAllRows(_17_TABLE_DRAFT_PEMBAYARAN_DETAIL);
	}
	
	public Cursor getAll_TabelDraftPembayaranDetail(){
		// Cursor order matches the table, with kodenota at 1 and no_perjalanan at 24.
		return mDb.query(_17_TABLE_DRAFT_PEMBAYARAN_DETAIL,
				new String[] {COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_POTONGAN,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_PEMBAYARAN, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ALOKASI,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TOTAL_BAYAR,COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_BANK,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_CEK_BANK, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_JATUH_TEMPO_BANK,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_VOUCHER, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_VOUCHER,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_VOUCHER, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_JENIS_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_PERJALANAN
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelDraftPembayaranDetail_id(long id) throws SQLException {
		// One detail row by _id with the same 25 columns.
		Cursor mCursor =
				mDb.query(true, _17_TABLE_DRAFT_PEMBAYARAN_DETAIL, new String[] {
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODENOTA,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODE_SALES, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NAMA_SALES,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_GUDANG_SALES, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PELANGGAN_AKTIF,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PERUSAHAAN_AKTIF, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_FAKTUR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_FAKTUR, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_FAKTUR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TERBAYAR, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_SISA_BAYAR,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_OUTSTANDING, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_POTONGAN,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_PEMBAYARAN, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ALOKASI,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TOTAL_BAYAR,COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_BANK,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_CEK_BANK, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_JATUH_TEMPO_BANK,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_VOUCHER, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_VOUCHER,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_VOUCHER, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_JENIS_PEMBAYARAN,
				COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_PERJALANAN
				}, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when found.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelDraftPembayaranDetail(String id, String kodenota, String kodesales, String namasales , String gudangsales, String pelanggan,
			String perusahaan, String faktur, String tglfaktur, String nilaifaktur, String terbayar, String sisabayar, 
			String outstanding, String potongan, String tglbayar, String alokasi, String totalbayar, String nobank, 
			String nocek, String tgljatuhtempo, String novoucher, String nilaivoucher, String tglvoucher, String jenispembayaran,
			String noperjalanan){
		// Replaces all twenty-four detail columns of the row named by the String id.
		ContentValues args = new ContentValues();
		
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODENOTA, kodenota);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_KODE_SALES,kodesales);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NAMA_SALES, namasales);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_GUDANG_SALES, gudangsales);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PELANGGAN_AKTIF, pelanggan);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_PERUSAHAAN_AKTIF, perusahaan);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_FAKTUR, faktur);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_FAKTUR, tglfaktur);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_FAKTUR, nilaifaktur);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TERBAYAR,terbayar);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_SISA_BAYAR, sisabayar);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_OUTSTANDING, outstanding);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_POTONGAN, potongan);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TANGGAL_PEMBAYARAN, tglbayar);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ALOKASI, alokasi);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TOTAL_BAYAR, totalbayar);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_BANK, nobank);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_CEK_BANK, nocek);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_JATUH_TEMPO_BANK, tgljatuhtempo);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_VOUCHER, novoucher);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NILAI_VOUCHER, nilaivoucher);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_TGL_VOUCHER, tglvoucher);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_JENIS_PEMBAYARAN, jenispembayaran);
		args.put(COL_DRAFT_PEMBAYARAN_DETAIL_KEY_NO_PERJALANAN, noperjalanan);
		// Bound-parameter match on _id, so a numeric string selects that row and a null id selects
		// none.
		return mDb.update(_17_TABLE_DRAFT_PEMBAYARAN_DETAIL,args, COL_DRAFT_PEMBAYARAN_DETAIL_KEY_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_question */

	public long Insert_TabelQuestion(String kodenota, String isi, String rowlimit, String nomor, String keterangan
			, String aktif, String kategori){
		// The argument named kodenota is stored in the kode column; the rest map by name.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_QUESTION_KEY_KODE, kodenota);
		initialValues.put(COL_DATA_QUESTION_KEY_ISI, isi);
		initialValues.put(COL_DATA_QUESTION_KEY_ROW_LIMIT, rowlimit);
		initialValues.put(COL_DATA_QUESTION_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_QUESTION_KEY_KETERANGAN, keterangan);
		initialValues.put(COL_DATA_QUESTION_KEY_AKTIF, aktif);
		initialValues.put(COL_DATA_QUESTION_KEY_KATEGORI, kategori);
		// The new question _id or -1.
		return mDb.insert(_18_TABLE_QUESTION, null, initialValues);
	}
	
	public boolean delete_TabelQuestion(long rowId) {
		// Deletes one question by _id.
		return mDb.delete(_18_TABLE_QUESTION, COL_DATA_QUESTION_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelQuestion(){
		// Removes all questions; answer-column and answer rows in other tables are left untouched.
		deleteAllRows(_18_TABLE_QUESTION);
	}
	
	public Cursor getAll_TabelQuestion(){
		// Cursor order: kode 1, isi 2, rowlimit 3, nomor 4, keterangan 5, aktif 6, kategori 7.
		return mDb.query(_18_TABLE_QUESTION,
				new String[] {COL_DATA_QUESTION_KEY_ROWID, COL_DATA_QUESTION_KEY_KODE,
				COL_DATA_QUESTION_KEY_ISI, COL_DATA_QUESTION_KEY_ROW_LIMIT,
				COL_DATA_QUESTION_KEY_NOMOR, COL_DATA_QUESTION_KEY_KETERANGAN, 
				COL_DATA_QUESTION_KEY_AKTIF,COL_DATA_QUESTION_KEY_KATEGORI}, null, null, null, null, null);
	}
	
	public Cursor get_TabelQuestion_id(long id) throws SQLException {
		// One question row by _id.
		Cursor mCursor =
				mDb.query(true, _18_TABLE_QUESTION, new String[] {
				COL_DATA_QUESTION_KEY_ROWID, COL_DATA_QUESTION_KEY_KODE,
				COL_DATA_QUESTION_KEY_ISI, COL_DATA_QUESTION_KEY_ROW_LIMIT,
				COL_DATA_QUESTION_KEY_NOMOR, COL_DATA_QUESTION_KEY_KETERANGAN, 
				COL_DATA_QUESTION_KEY_AKTIF,COL_DATA_QUESTION_KEY_KATEGORI
				}, COL_DATA_QUESTION_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves onto the row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelQuestion(int id, String kodenota, String isi, String rowlimit, String nomor
			,String keterangan, String aktif, String kategori){
		// Replaces all seven question columns, kodenota again going to kode.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_QUESTION_KEY_KODE, kodenota);
		initialValues.put(COL_DATA_QUESTION_KEY_ISI, isi);
		initialValues.put(COL_DATA_QUESTION_KEY_ROW_LIMIT, rowlimit);
		initialValues.put(COL_DATA_QUESTION_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_QUESTION_KEY_KETERANGAN, keterangan);
		initialValues.put(COL_DATA_QUESTION_KEY_AKTIF, aktif);
		initialValues.put(COL_DATA_QUESTION_KEY_KATEGORI, kategori);
		// True when the question existed.
		return mDb.update(_18_TABLE_QUESTION, initialValues, COL_DATA_QUESTION_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_kolom */

	public long Insert_TabelKolom(String nama, String question, String tipe, String nomor, String size){
		// size goes to sizes; the other four arguments map by name.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_KOLOM_KEY_NAMA, nama);
		initialValues.put(COL_DATA_KOLOM_KEY_QUESTION, question);
		initialValues.put(COL_DATA_KOLOM_KEY_TIPE, tipe);
		initialValues.put(COL_DATA_KOLOM_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_KOLOM_KEY_SIZES, size);
		// The new _id or -1.
		return mDb.insert(_19_TABLE_KOLOM, null, initialValues);
	}
	
	public boolean delete_TabelKolom(long rowId) {
		// Deletes one answer-column definition by _id.
		return mDb.delete(_19_TABLE_KOLOM, COL_DATA_KOLOM_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelKolom(){
		// Empties tb_kolom.
		deleteAllRows(_19_TABLE_KOLOM);
	}
	
	public Cursor getAll_TabelKolom(){
		// Cursor order: nama 1, question 2, tipe 3, nomor 4, sizes 5.
		return mDb.query(_19_TABLE_KOLOM,
				new String[] {COL_DATA_KOLOM_KEY_ROWID, COL_DATA_KOLOM_KEY_NAMA,
				COL_DATA_KOLOM_KEY_QUESTION, COL_DATA_KOLOM_KEY_TIPE,
				COL_DATA_KOLOM_KEY_NOMOR, COL_DATA_KOLOM_KEY_SIZES}, null, null, null, null, null);
	}
	
	public Cursor get_TabelKolom_id(long id) throws SQLException {
		// One column definition by _id.
		Cursor mCursor =
				mDb.query(true, _19_TABLE_KOLOM, new String[] {
				COL_DATA_KOLOM_KEY_ROWID, COL_DATA_KOLOM_KEY_NAMA,
				COL_DATA_KOLOM_KEY_QUESTION, COL_DATA_KOLOM_KEY_TIPE,
				COL_DATA_KOLOM_KEY_NOMOR, COL_DATA_KOLOM_KEY_SIZES
				}, COL_DATA_KOLOM_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row if present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelKolom(int id, String nama, String question, String tipe, String nomor, String size){
		// Replaces all five column-definition fields.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_KOLOM_KEY_NAMA, nama);
		initialValues.put(COL_DATA_KOLOM_KEY_QUESTION, question);
		initialValues.put(COL_DATA_KOLOM_KEY_TIPE, tipe);
		initialValues.put(COL_DATA_KOLOM_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_KOLOM_KEY_SIZES, size);
		// True when the row existed.
		return mDb.update(_19_TABLE_KOLOM, initialValues, COL_DATA_KOLOM_KEY_ROWID + "=" + id, null) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_answer */

	public long Insert_TabelAnswer(String kodenota, String question, String kolom, String nomor, String cust
			, String jwbstr, String jwbbit, String jwbdate, String jwbnum, String noperj){
		// Writes all four answer columns on every call, so unused ones hold whatever the caller
		// passes, null included; noperj goes to no_perjalanan.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_ANSWER_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DATA_ANSWER_KEY_QUESTION, question);
		initialValues.put(COL_DATA_ANSWER_KEY_KOLOM, kolom);
		initialValues.put(COL_DATA_ANSWER_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_ANSWER_KEY_CUST, cust);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_STR, jwbstr);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_BIT, jwbbit);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_DATE,jwbdate );
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_NUM, jwbnum);
		initialValues.put(COL_DATA_ANSWER_KEY_NO_PERJALANAN, noperj);
		// The new answer _id or -1.
		return mDb.insert(_20_TABLE_ANSWER, null, initialValues);
	}
	
	public boolean delete_TabelAnswer(long rowId) {
		// Deletes one answer by _id.
		return mDb.delete(_20_TABLE_ANSWER, COL_DATA_ANSWER_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelAnswer(){
		// Empties tb_answer for every trip and customer.
		deleteAllRows(_20_TABLE_ANSWER);
	}
	
	public Cursor getAll_TabelAnswer(){
		// Cursor order: kodenota 1, question 2, kolom 3, nomor 4, cust 5, jwb_str 6, jwb_bit 7,
		// jwb_date 8, jwb_num 9, no_perjalanan 10.
		return mDb.query(_20_TABLE_ANSWER,
				new String[] {COL_DATA_ANSWER_KEY_ROWID, COL_DATA_ANSWER_KEY_KODENOTA,
				COL_DATA_ANSWER_KEY_QUESTION, COL_DATA_ANSWER_KEY_KOLOM,
				COL_DATA_ANSWER_KEY_NOMOR, COL_DATA_ANSWER_KEY_CUST, 
				COL_DATA_ANSWER_KEY_JWB_STR, COL_DATA_ANSWER_KEY_JWB_BIT,
				COL_DATA_ANSWER_KEY_JWB_DATE, COL_DATA_ANSWER_KEY_JWB_NUM,
				COL_DATA_ANSWER_KEY_NO_PERJALANAN}, null, null, null, null, null);
	}
	
	public Cursor get_TabelAnswer_id(long id) throws SQLException {
		// One answer row by _id.
		Cursor mCursor =
				mDb.query(true, _20_TABLE_ANSWER, new String[] {
				COL_DATA_ANSWER_KEY_ROWID, COL_DATA_ANSWER_KEY_KODENOTA,
				COL_DATA_ANSWER_KEY_QUESTION, COL_DATA_ANSWER_KEY_KOLOM,
				COL_DATA_ANSWER_KEY_NOMOR, COL_DATA_ANSWER_KEY_CUST, 
				COL_DATA_ANSWER_KEY_JWB_STR, COL_DATA_ANSWER_KEY_JWB_BIT,
				COL_DATA_ANSWER_KEY_JWB_DATE, COL_DATA_ANSWER_KEY_JWB_NUM,
				COL_DATA_ANSWER_KEY_NO_PERJALANAN
				}, COL_DATA_ANSWER_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when found.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelAnswer(String id, String kodenota, String question, String kolom, String nomor, String cust
			, String jwbstr, String jwbbit, String jwbdate, String jwbnum, String noperj){
		// Replaces all ten answer columns of the row named by the String id.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_ANSWER_KEY_KODENOTA, kodenota);
		initialValues.put(COL_DATA_ANSWER_KEY_QUESTION, question);
		initialValues.put(COL_DATA_ANSWER_KEY_KOLOM, kolom);
		initialValues.put(COL_DATA_ANSWER_KEY_NOMOR, nomor);
		initialValues.put(COL_DATA_ANSWER_KEY_CUST, cust);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_STR, jwbstr);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_BIT, jwbbit);
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_DATE,jwbdate );
		initialValues.put(COL_DATA_ANSWER_KEY_JWB_NUM, jwbnum);
		initialValues.put(COL_DATA_ANSWER_KEY_NO_PERJALANAN, noperj);
		// Binds the id as a parameter rather than concatenating it.
		return mDb.update(_20_TABLE_ANSWER, initialValues, COL_DATA_ANSWER_KEY_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_no_perjalanan */

	public long Insert_TabelNoPerjalanan(String kodenota, String gudang, String sales, String setstart, String nama
			, String keterangan, String salesarea, String username, String password){
		// Nine arguments in table order; username and password go into the NOCASE columns, so
		// later comparisons on them ignore letter case.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_NO_PERJALANAN_KEY_KODENOTA, kodenota);
		initialValues.put(COL_NO_PERJALANAN_KEY_GUDANG, gudang);
		initialValues.put(COL_NO_PERJALANAN_KEY_SALES, sales);
		initialValues.put(COL_NO_PERJALANAN_KEY_SET_START, setstart);
		initialValues.put(COL_NO_PERJALANAN_KEY_NAMA, nama);
		initialValues.put(COL_NO_PERJALANAN_KEY_KETERANGAN, keterangan);
		initialValues.put(COL_NO_PERJALANAN_KEY_SALES_AREA, salesarea);
		initialValues.put(COL_NO_PERJALANAN_KEY_USERNAME,username);
		initialValues.put(COL_NO_PERJALANAN_KEY_PASSWORD, password);
		// The new _id or -1.
		return mDb.insert(_21_TABLE_NO_PERJALANAN, null, initialValues);
	}
	
	public boolean delete_TabelNoPerjalanan(long rowId) {
		// Deletes one trip-number row by _id.
		return mDb.delete(_21_TABLE_NO_PERJALANAN, COL_NO_PERJALANAN_KEY_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelNoPerjalanan(){
		// Empties tb_no_perjalanan, removing the stored username and password with it.
		deleteAllRows(_21_TABLE_NO_PERJALANAN);
	}
	
	public Cursor getAll_TabelNoPerjalanan(){
		// Cursor order: kodenota 1, gudang 2, sales 3, set_start 4, nama 5, keterangan 6,
		// sales_area 7, username 8, password 9.
		return mDb.query(_21_TABLE_NO_PERJALANAN,
				new String[] {COL_NO_PERJALANAN_KEY_ROWID, COL_NO_PERJALANAN_KEY_KODENOTA,
				COL_NO_PERJALANAN_KEY_GUDANG, COL_NO_PERJALANAN_KEY_SALES,
				COL_NO_PERJALANAN_KEY_SET_START, COL_NO_PERJALANAN_KEY_NAMA, 
				COL_NO_PERJALANAN_KEY_KETERANGAN, COL_NO_PERJALANAN_KEY_SALES_AREA,
				COL_NO_PERJALANAN_KEY_USERNAME, COL_NO_PERJALANAN_KEY_PASSWORD}, null, null, null, null, null);
	}
	
	public Cursor get_TabelNoPerjalanan_id(long id) throws SQLException {
		// One trip-number row by _id.
		Cursor mCursor =
				mDb.query(true, _21_TABLE_NO_PERJALANAN, new String[] {
				COL_NO_PERJALANAN_KEY_ROWID, COL_NO_PERJALANAN_KEY_KODENOTA,
				COL_NO_PERJALANAN_KEY_GUDANG, COL_NO_PERJALANAN_KEY_SALES,
				COL_NO_PERJALANAN_KEY_SET_START, COL_NO_PERJALANAN_KEY_NAMA, 
				COL_NO_PERJALANAN_KEY_KETERANGAN, COL_NO_PERJALANAN_KEY_SALES_AREA,
				COL_NO_PERJALANAN_KEY_USERNAME, COL_NO_PERJALANAN_KEY_PASSWORD
				}, COL_NO_PERJALANAN_KEY_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when it exists.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelNoPerjalanan(String id, String kodenota, String gudang, String sales, String setstart, String nama
			, String keterangan, String salesarea, String username, String password){
		// Replaces all nine columns of the row named by the String id.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_NO_PERJALANAN_KEY_KODENOTA, kodenota);
		initialValues.put(COL_NO_PERJALANAN_KEY_GUDANG, gudang);
		initialValues.put(COL_NO_PERJALANAN_KEY_SALES, sales);
		initialValues.put(COL_NO_PERJALANAN_KEY_SET_START, setstart);
		initialValues.put(COL_NO_PERJALANAN_KEY_NAMA, nama);
		initialValues.put(COL_NO_PERJALANAN_KEY_KETERANGAN, keterangan);
		initialValues.put(COL_NO_PERJALANAN_KEY_SALES_AREA, salesarea);
		initialValues.put(COL_NO_PERJALANAN_KEY_USERNAME,username);
		initialValues.put(COL_NO_PERJALANAN_KEY_PASSWORD, password);
		// Parameter-bound match on _id.
		return mDb.update(_21_TABLE_NO_PERJALANAN, initialValues, COL_NO_PERJALANAN_KEY_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_laporan_so */

	public long Insert_TabelLaporanSO(String kodenota, String tgl, String brg, String jml, String satuan
			, String jmlbonus, String satuanbonus, String terpenuhi, String perusahaan, String lamahari, String kodepelanggan){
		// Eleven arguments in table order; brg is written to barang.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_LAPORAN_SO_KODENOTA, kodenota);
		initialValues.put(COL_DATA_LAPORAN_SO_TGL, tgl);
		initialValues.put(COL_DATA_LAPORAN_SO_BARANG, brg);
		initialValues.put(COL_DATA_LAPORAN_SO_JML, jml);
		initialValues.put(COL_DATA_LAPORAN_SO_SATUAN, satuan);
		initialValues.put(COL_DATA_LAPORAN_SO_JMLBONUS, jmlbonus);
		initialValues.put(COL_DATA_LAPORAN_SO_SATUANBONUS, satuanbonus);
		initialValues.put(COL_DATA_LAPORAN_SO_TERPENUHI,terpenuhi);
		initialValues.put(COL_DATA_LAPORAN_SO_PERUSAHAAN, perusahaan);
		initialValues.put(COL_DATA_LAPORAN_SO_LAMAHARI, lamahari);
		initialValues.put(COL_DATA_LAPORAN_SO_KODEPELANGGAN, kodepelanggan);
		// The new report _id or -1.
		return mDb.insert(_23_TABLE_LAPORAN_SO, null, initialValues);
	}
	
	public boolean delete_TabelLaporanSO(long rowId) {
		// Deletes one report row by _id.
		return mDb.delete(_23_TABLE_LAPORAN_SO, COL_DATA_LAPORAN_SO_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelLaporanSO(){
		// Empties the sales order report table.
		deleteAllRows(_23_TABLE_LAPORAN_SO);
	}
	
	public Cursor getAll_TabelLaporanSO(){
		// Cursor order matches the table: kodenota 1 through kodepelanggan 11, with terpenuhi at 8
		// and lamahari at 10.
		return mDb.query(_23_TABLE_LAPORAN_SO,
				new String[] {COL_DATA_LAPORAN_SO_ROWID, COL_DATA_LAPORAN_SO_KODENOTA,
				COL_DATA_LAPORAN_SO_TGL, COL_DATA_LAPORAN_SO_BARANG,
				COL_DATA_LAPORAN_SO_JML, COL_DATA_LAPORAN_SO_SATUAN, 
				COL_DATA_LAPORAN_SO_JMLBONUS, COL_DATA_LAPORAN_SO_SATUANBONUS,
				COL_DATA_LAPORAN_SO_TERPENUHI, COL_DATA_LAPORAN_SO_PERUSAHAAN,
				COL_DATA_LAPORAN_SO_LAMAHARI, COL_DATA_LAPORAN_SO_KODEPELANGGAN}, null, null, null, null, null);
	}
	
	public Cursor get_TabelLaporanSO_id(long id) throws SQLException {
		// One report row by _id.
		Cursor mCursor =
				mDb.query(true, _23_TABLE_LAPORAN_SO, new String[] {
				COL_DATA_LAPORAN_SO_ROWID, COL_DATA_LAPORAN_SO_KODENOTA,
				COL_DATA_LAPORAN_SO_TGL, COL_DATA_LAPORAN_SO_BARANG,
				COL_DATA_LAPORAN_SO_JML, COL_DATA_LAPORAN_SO_SATUAN, 
				COL_DATA_LAPORAN_SO_JMLBONUS, COL_DATA_LAPORAN_SO_SATUANBONUS,
				COL_DATA_LAPORAN_SO_TERPENUHI, COL_DATA_LAPORAN_SO_PERUSAHAAN,
				COL_DATA_LAPORAN_SO_LAMAHARI, COL_DATA_LAPORAN_SO_KODEPELANGGAN
				}, COL_DATA_LAPORAN_SO_ROWID + "=" + id, null, null,
				null, null, null);

		// Moves onto the row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelLaporanSO(String id, String kodenota, String tgl, String brg, String jml, String satuan
			, String jmlbonus, String satuanbonus, String terpenuhi, String peruusahaan, String lamahari, String kodepelanggan){
		// Replaces all eleven report columns; peruusahaan is written to perusahaan.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_DATA_LAPORAN_SO_KODENOTA, kodenota);
		initialValues.put(COL_DATA_LAPORAN_SO_TGL, tgl);
		initialValues.put(COL_DATA_LAPORAN_SO_BARANG, brg);
		initialValues.put(COL_DATA_LAPORAN_SO_JML, jml);
		initialValues.put(COL_DATA_LAPORAN_SO_SATUAN, satuan);
		initialValues.put(COL_DATA_LAPORAN_SO_JMLBONUS, jmlbonus);
		initialValues.put(COL_DATA_LAPORAN_SO_SATUANBONUS, satuanbonus);
		initialValues.put(COL_DATA_LAPORAN_SO_TERPENUHI,terpenuhi);
		initialValues.put(COL_DATA_LAPORAN_SO_PERUSAHAAN, peruusahaan);
		initialValues.put(COL_DATA_LAPORAN_SO_LAMAHARI, lamahari);
		initialValues.put(COL_DATA_LAPORAN_SO_KODEPELANGGAN, kodepelanggan);
		// Parameter-bound match on _id.
		return mDb.update(_23_TABLE_LAPORAN_SO, initialValues, COL_DATA_LAPORAN_SO_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_bank */

	public long Insert_TabelBank(String kodebank, String bank){
		// kodebank goes to kode_bank and bank to nama_bank.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_DATA_BANK_KODE, kodebank);
		initialValues.put(COL_DATA_BANK_NAMA, bank);
		// The new bank _id or -1.
		return mDb.insert(_24_TABLE_BANK, null, initialValues);
	}
	
	public boolean delete_TabelBank(long rowId) {
		// Deletes one bank row by _id.
		return mDb.delete(_24_TABLE_BANK, COL_DATA_BANK_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelBank(){
		// Empties the bank lookup table.
		deleteAllRows(_24_TABLE_BANK);
	}
	
	public Cursor getAll_TabelBank(){
		// Cursor order: kode_bank 1, nama_bank 2.
		return mDb.query(_24_TABLE_BANK,
				new String[] {COL_DATA_BANK_ROWID, COL_DATA_BANK_KODE,
				COL_DATA_BANK_NAMA}, null, null, null, null, null);
	}
	
	public Cursor get_TabelBank_id(long id) throws SQLException {
		// One bank row by _id.
		Cursor mCursor =
				mDb.query(true, _24_TABLE_BANK, new String[] {
				COL_DATA_BANK_ROWID, COL_DATA_BANK_KODE,
				COL_DATA_BANK_NAMA
				}, COL_DATA_BANK_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelBank(String id, String kodenota, String tgl){
		// The argument named kodenota is written to kode_bank and the one named tgl to nama_bank.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_DATA_BANK_KODE, kodenota);
		initialValues.put(COL_DATA_BANK_NAMA, tgl);
		// Parameter-bound match on _id.
		return mDb.update(_24_TABLE_BANK, initialValues, COL_DATA_BANK_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_penjualan_kanvas */

	public long Insert_TabelPenjualanKanvas(String kodenota, String kodebarang, String namabarang, int stokaktif, int jumlah
			, String satuan, String kodepelanggan){
		// Shorter insert: kodesales, kodegudang and hargasatuan are not put, so they stay NULL.
		// stokaktif and jumlah are ints stored in real columns, so 3 reads back as 3.0.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PENJUALAN_KANVAS_KODENOTADRAF, kodenota);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEBARANG, kodebarang);
		initialValues.put(COL_PENJUALAN_KANVAS_NAMABARANG, namabarang);
		initialValues.put(COL_PENJUALAN_KANVAS_STOKAKTIF, stokaktif);
		initialValues.put(COL_PENJUALAN_KANVAS_JUMLAH, jumlah);
		initialValues.put(COL_PENJUALAN_KANVAS_SATUAN, satuan);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEPELANGGAN, kodepelanggan);
		// The new line _id or -1.
		return mDb.insert(_25_TABLE_PENJUALAN_KANVAS, null, initialValues);
	}
	
	public long Insert_TabelPenjualanKanvasfull(String kodenota, String kodebarang, String namabarang, int stokaktif, int jumlah
			, String satuan, String kodepelanggan, String sales, String gudang, double harga){
		// Full insert that also writes kodesales, kodegudang and the double harga into
		// hargasatuan; use this when those fields are needed later.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PENJUALAN_KANVAS_KODENOTADRAF, kodenota);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEBARANG, kodebarang);
		initialValues.put(COL_PENJUALAN_KANVAS_NAMABARANG, namabarang);
		initialValues.put(COL_PENJUALAN_KANVAS_STOKAKTIF, stokaktif);
		initialValues.put(COL_PENJUALAN_KANVAS_JUMLAH, jumlah);
		initialValues.put(COL_PENJUALAN_KANVAS_SATUAN, satuan);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEPELANGGAN, kodepelanggan);
		initialValues.put(COL_PENJUALAN_KANVAS_KODESALES, sales);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEGUDANG, gudang);
		initialValues.put(COL_PENJUALAN_KANVAS_HARGASATUAN, harga);
		// The new line _id or -1.
		return mDb.insert(_25_TABLE_PENJUALAN_KANVAS, null, initialValues);
	}
	
	public boolean delete_TabelPenjualanKanvas(long rowId) {
		// Deletes one canvas sales line by _id.
		return mDb.delete(_25_TABLE_PENJUALAN_KANVAS, COL_PENJUALAN_KANVAS_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelPenjualanKanvas(){
		// Empties the canvas sales table.
		deleteAllRows(_25_TABLE_PENJUALAN_KANVAS);
	}
	
	public Cursor getAll_TabelPenjualanKanvas(){
		// Cursor order: kodenotadraf 1, kodebarang 2, namabarang 3, stokaktif 4, jumlah 5, satuan
		// 6, kodepelanggan 7, kodesales 8, kodegudang 9, hargasatuan 10.
		return mDb.query(_25_TABLE_PENJUALAN_KANVAS,
				new String[] {COL_PENJUALAN_KANVAS_ROWID, COL_PENJUALAN_KANVAS_KODENOTADRAF,
				COL_PENJUALAN_KANVAS_KODEBARANG, COL_PENJUALAN_KANVAS_NAMABARANG,
				COL_PENJUALAN_KANVAS_STOKAKTIF, COL_PENJUALAN_KANVAS_JUMLAH, 
				COL_PENJUALAN_KANVAS_SATUAN, COL_PENJUALAN_KANVAS_KODEPELANGGAN,
				COL_PENJUALAN_KANVAS_KODESALES, COL_PENJUALAN_KANVAS_KODEGUDANG,
				COL_PENJUALAN_KANVAS_HARGASATUAN}, null, null, null, null, null);
	}
	
	public Cursor get_TabelPenjualanKanvas_id(long id) throws SQLException {
		// One canvas sales line by _id.
		Cursor mCursor =
				mDb.query(true, _25_TABLE_PENJUALAN_KANVAS, new String[] {
				COL_PENJUALAN_KANVAS_ROWID, COL_PENJUALAN_KANVAS_KODENOTADRAF,
				COL_PENJUALAN_KANVAS_KODEBARANG, COL_PENJUALAN_KANVAS_NAMABARANG,
				COL_PENJUALAN_KANVAS_STOKAKTIF, COL_PENJUALAN_KANVAS_JUMLAH, 
				COL_PENJUALAN_KANVAS_SATUAN, COL_PENJUALAN_KANVAS_KODEPELANGGAN,
				COL_PENJUALAN_KANVAS_KODESALES, COL_PENJUALAN_KANVAS_KODEGUDANG,
				COL_PENJUALAN_KANVAS_HARGASATUAN
				}, COL_PENJUALAN_KANVAS_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when found.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelPenjualanKanvas(String id, String kodenota, String kodebarang, String namabarang, int stokaktif, int jumlah
			, String satuan, String kodepelanggan, String sales, String gudang, double harga){
		// Replaces all ten columns, including the three that the shorter insert leaves NULL.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_PENJUALAN_KANVAS_KODENOTADRAF, kodenota);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEBARANG, kodebarang);
		initialValues.put(COL_PENJUALAN_KANVAS_NAMABARANG, namabarang);
		initialValues.put(COL_PENJUALAN_KANVAS_STOKAKTIF, stokaktif);
		initialValues.put(COL_PENJUALAN_KANVAS_JUMLAH, jumlah);
		initialValues.put(COL_PENJUALAN_KANVAS_SATUAN, satuan);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEPELANGGAN, kodepelanggan);
		initialValues.put(COL_PENJUALAN_KANVAS_KODESALES, sales);
		initialValues.put(COL_PENJUALAN_KANVAS_KODEGUDANG, gudang);
		initialValues.put(COL_PENJUALAN_KANVAS_HARGASATUAN, harga);
		// Parameter-bound match on _id.
		return mDb.update(_25_TABLE_PENJUALAN_KANVAS, initialValues, COL_PENJUALAN_KANVAS_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
	
	/*--------------------------------------------*/
	/** CRUD - Table tb_piutang_kanvas */

	public long Insert_TabelPiutangKanvas(String kodenota, String jenis, double nominal, String bank, String nokartu
			, String expired, String pelanggan, String sales){
		// nominal is a double put into a text column, so 1500.0 is stored as "1500.0"; jenis goes
		// to jenispiutang, pelanggan to kodepelanggan and sales to kodesales.
		ContentValues initialValues = new ContentValues();	
		initialValues.put(COL_PIUTANG_KANVAS_KODENOTA, kodenota);
		initialValues.put(COL_PIUTANG_KANVAS_JENISPIUTANG, jenis);
		initialValues.put(COL_PIUTANG_KANVAS_NOMINAL, nominal);
		initialValues.put(COL_PIUTANG_KANVAS_BANK, bank);
		initialValues.put(COL_PIUTANG_KANVAS_NOKARTU, nokartu);
		initialValues.put(COL_PIUTANG_KANVAS_EXPIRED, expired);
		initialValues.put(COL_PIUTANG_KANVAS_KODEPELANGGAN, pelanggan);
		initialValues.put(COL_PIUTANG_KANVAS_KODESALES, sales);
		// The new receivable _id or -1.
		return mDb.insert(_26_TABLE_PIUTANG_KANVAS, null, initialValues);
	}
	
	public boolean delete_TabelPiutangKanvas(long rowId) {
		// Deletes one canvas receivable by _id.
		return mDb.delete(_26_TABLE_PIUTANG_KANVAS, COL_PIUTANG_KANVAS_ROWID + "=" + rowId, null) > 0;
	}
	
	public void delete_AllTabelPiutangKanvas(){
		// Empties the canvas receivable table.
		deleteAllRows(_26_TABLE_PIUTANG_KANVAS);
	}
	
	public Cursor getAll_TabelPiutangKanvas(){
		// Cursor order: kodenota 1, jenispiutang 2, nominal 3, bank 4, nokartu 5, expired 6,
		// kodepelanggan 7, kodesales 8.
		return mDb.query(_26_TABLE_PIUTANG_KANVAS,
				new String[] {COL_PIUTANG_KANVAS_ROWID, COL_PIUTANG_KANVAS_KODENOTA,
				COL_PIUTANG_KANVAS_JENISPIUTANG, COL_PIUTANG_KANVAS_NOMINAL,
				COL_PIUTANG_KANVAS_BANK, COL_PIUTANG_KANVAS_NOKARTU, 
				COL_PIUTANG_KANVAS_EXPIRED, COL_PIUTANG_KANVAS_KODEPELANGGAN,
				COL_PIUTANG_KANVAS_KODESALES
				}, null, null, null, null, null);
	}
	
	public Cursor get_TabelPiutangKanvas_id(long id) throws SQLException {
		// One canvas receivable row by _id.
		Cursor mCursor =
				mDb.query(true, _26_TABLE_PIUTANG_KANVAS, new String[] {
				COL_PIUTANG_KANVAS_ROWID, COL_PIUTANG_KANVAS_KODENOTA,
				COL_PIUTANG_KANVAS_JENISPIUTANG, COL_PIUTANG_KANVAS_NOMINAL,
				COL_PIUTANG_KANVAS_BANK, COL_PIUTANG_KANVAS_NOKARTU, 
				COL_PIUTANG_KANVAS_EXPIRED, COL_PIUTANG_KANVAS_KODEPELANGGAN,
				COL_PIUTANG_KANVAS_KODESALES
				}, COL_PIUTANG_KANVAS_ROWID + "=" + id, null, null,
				null, null, null);

		// Positions on the row when present.
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public boolean update_TabelPiutangKanvas(String id, String kodenota, String jenis, double nominal, String bank, String nokartu
			, String expired, String pelanggan, String sales){
		// Replaces all eight columns; nominal is again stored as the text form of the double.
		ContentValues initialValues = new ContentValues();
		initialValues.put(COL_PIUTANG_KANVAS_KODENOTA, kodenota);
		initialValues.put(COL_PIUTANG_KANVAS_JENISPIUTANG, jenis);
		initialValues.put(COL_PIUTANG_KANVAS_NOMINAL, nominal);
		initialValues.put(COL_PIUTANG_KANVAS_BANK, bank);
		initialValues.put(COL_PIUTANG_KANVAS_NOKARTU, nokartu);
		initialValues.put(COL_PIUTANG_KANVAS_EXPIRED, expired);
		initialValues.put(COL_PIUTANG_KANVAS_KODEPELANGGAN, pelanggan);
		initialValues.put(COL_PIUTANG_KANVAS_KODESALES, sales);
		// Parameter-bound match on _id; a null id matches no row.
		return mDb.update(_26_TABLE_PIUTANG_KANVAS, initialValues, COL_PIUTANG_KANVAS_ROWID + "=?", new String[] {String.valueOf(id)}) > 0;
	}
}
