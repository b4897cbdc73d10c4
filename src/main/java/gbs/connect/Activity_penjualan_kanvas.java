/*
 * Runs a mobile sales screen for one salesperson and customer. The stock list comes from
 * Activity_window_menu_pelanggan.listkanvas, and items are picked through the list adapter or a
 * barcode scan. updateListJual totals the sold items, and the save button then opens a payment
 * dialog for cash, debit and credit amounts. On payment, simpan_kanvas stores a MasterJual header
 * and DetailJual rows in one transaction under a code from generate_kodenota_DraftKanvas. It then
 * lowers stock in the local database and posts the payment rows on a background thread. Lists,
 * adapters, views and amounts are static so that the static helpers and the adapter classes share
 * them, and updateListJual must run before the payment dialog because it sets total_harga.
 */
package gbs.connect;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Activity_penjualan_kanvas extends Activity {

	public static Resources res;
	static TextView tHarga;
	static ListView listbarang,listBrgJual;
	static SearchView searchBrg;
	/**
	 * Copied from the launching intent's extras in onCreate; kept static so static helpers such as
	 * generate_kodenota_DraftKanvas and the SQL builders can read them.
	 */
	public static  String kode_sales, kodenota,kode_pelanggan,gudang;
	/**
	 * Rebuilt from list_kanvas on each updateListJual call; it holds only items with a sold count
	 * above zero and backs terjualadapter.
	 */
	public static ArrayList<Barang_terjual_kanvas> list_terjual;
	/**
	 * Same list object as Activity_window_menu_pelanggan.listkanvas, so sold counts and stock
	 * changed here are visible through that field as well.
	 */
	public static ArrayList<ItemDetails_daftar_penjualan_kanvas> list_kanvas;
	public static ItemListBaseAdapter_daftar_penjualan_kanvas adapter;
	public static AdapterBarang_terjual_kanvas terjualadapter;

	FrameLayout frame_utama,frame_menu;
	RelativeLayout tombol_menu,tombol_scane; 
	Button btn_simpan;
	MenuItem btn_next;
	/**
	 * posisi_menu and posisi_window are 0 while only the stock list shows and 1 while frame_menu
	 * with the sold items is visible; the menu toggle, the back key and a finished save all change
	 * them together.
	 */
	int posisi_menu=0;
	int posisi_window=0;
	int posisi_pembayaran=0;
	private String hasil_barcode="";
	/**
	 * Dialog ids passed to showDialog; they match the data_kartu indexes, 0 for the credit card
	 * and 1 for the debit card.
	 */
	private static final int DATE_PICKER_ID0 = 0;
	private static final int DATE_PICKER_ID1 = 1;
	ArrayList<String> databank;
	/**
	 * Two card entries created by isi_data_kartu: index 0 is treated as the credit card and index
	 * 1 as the debit card by every method that reads them.
	 */
	ArrayList<Detail_kartu_transaksi> data_kartu;

	/**
	 * Focus-change counters for the debit and credit fields; they alternate between 0 and 1, so
	 * the card dialog is considered on every second focus change. Being static, they keep their
	 * value across payment dialogs.
	 */
	static int isidebit=0;
	static int isikredit=0;
	/**
	 * total_harga is the sum set by updateListJual; nBayar, nDebit and nKredit are the cash, debit
	 * and credit amounts typed in the payment dialog, and update_data_pembayaran sets nTotal to
	 * their sum and nKembalian to the change.
	 */
	static double total_harga=0,nBayar=0,nDebit=0,nKredit=0,nKembalian=0,nTotal=0;


	/**
	 * Local database opened in onCreate; simpan_kanvas writes the remaining stock of each sold
	 * item through it.
	 */
	public static database_TOTAL datasource;
	static InputMethodManager vInput;
	/**
	 * Expiry labels of whichever card dialog input_account built last; the date picker listeners
	 * write the picked date into them.
	 */
	static TextView expired0,expired1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_penjualan_kanvas);
		res=this.getResources();

		tHarga=(TextView) this.findViewById(R.id.total_harga);
		listbarang=(ListView) this.findViewById(R.id.listbarang);
		listBrgJual=(ListView) this.findViewById(R.id.listBrgJual);
		frame_utama=(FrameLayout) this.findViewById(R.id.frame_utama);
		frame_menu=(FrameLayout) this.findViewById(R.id.frame_menu);
		tombol_scane=(RelativeLayout) this.findViewById(R.id.btn_scane);
		btn_simpan=(Button) this.findViewById(R.id.btn_simpanPK);
		
		searchBrg=(SearchView) findViewById(R.id.searchBrg);
		// Looks up the framework's ids for the SearchView's inner text field and search icon so
		// the field height and icon can be replaced.
		int searchSrcTextId = getResources().getIdentifier("android:id/search_src_text", null, null);
		EditText searchEditText = (EditText)searchBrg.findViewById(searchSrcTextId);
		searchEditText.setHeight(120);

		int search_button= getResources().getIdentifier("android:id/search_button", null, null);
		ImageView searchbuttom = (ImageView) this.searchBrg.findViewById(search_button);
		searchbuttom.setImageResource(R.drawable.search);
		
		vInput=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		datasource = new database_TOTAL(this);
		datasource.open();

		frame_menu.setVisibility(View.GONE);
		Intent activi_komunikasi = this.getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		// onCreate expects the launching intent to carry extras with these keys.
		kode_sales=myBundle.getString("kode_sales");
		kodenota=myBundle.getString("kode_nota");
		gudang=myBundle.getString("kode_gudang");
		kode_pelanggan=myBundle.getString("pelanggan_aktif");
		list_kanvas=Activity_window_menu_pelanggan.listkanvas;
		
		adapter = new ItemListBaseAdapter_daftar_penjualan_kanvas(Activity_penjualan_kanvas.this,list_kanvas);
		listbarang.setAdapter(adapter);	
		adapter.notifyDataSetChanged();
		
		list_terjual=new ArrayList<Barang_terjual_kanvas>();
		terjualadapter = new AdapterBarang_terjual_kanvas(Activity_penjualan_kanvas.this, list_terjual);
		listBrgJual.setAdapter(terjualadapter);
		
		final Calendar c = Calendar.getInstance();
		int tgl = c.get(Calendar.DAY_OF_MONTH);
		int bln = c.get(Calendar.MONTH);
		int thn = c.get(Calendar.YEAR);

		// Seeds both card entries with today's date as the default expiry.
		isi_data_kartu(tgl,bln,thn);

		searchBrg.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				// Filters the stock list on every change of the query; returning false keeps the
				// default SearchView behaviour.
				Activity_penjualan_kanvas.adapter.getFilter().filter(text);
				return false;
			}
		});

		tombol_scane.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				try{
					// Starts an external scanner activity for QR or product codes with request
					// code 0, which onActivityResult checks. If no activity handles the action,
					// the exception is shown in a toast.
					Intent intent = new Intent("com.google.zxing.client.android.SCAN");
					intent.putExtra("SCAN_MODE", "QR_CODE_MODE,PRODUCT_MODE");
					startActivityForResult(intent, 0);
				}catch(Exception e)
				{
					e.printStackTrace();

					Toast.makeText(getApplicationContext(), "ERROR:" + e, Toast.LENGTH_LONG).show();
				}
			}
		});

		btn_simpan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			// list_terjual changes only through updateListJual, which runs when the next-page item
			// opens the sold-items panel, so the dialog works with the totals from that moment.
			if(list_terjual.size()>0)
			{
				create_dialog();
			}
			else{
				Toast.makeText(Activity_penjualan_kanvas.this, "Anda belum memilih barang", Toast.LENGTH_SHORT).show();
			}
			}
		});
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.kanvas_menu, menu);
		btn_next=menu.findItem(R.id.next_page);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection

		switch (item.getItemId()) {
        // Toggles the sold-items panel. Opening it recomputes the sold list and total, fades the
        // panel in and shows the left arrow; closing it fades the panel out and restores the right
        // arrow.
        case R.id.next_page: 
        	if(posisi_menu==0)
			{
        		updateListJual();
        		btn_next.setIcon(R.drawable.nav_kiri);
				Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(1000);
				frame_menu.setAnimation(fadeIn);
				frame_menu.setVisibility(View.VISIBLE);
				posisi_menu=1;
				posisi_window = 1;
			}else
			{
				btn_next.setIcon(R.drawable.nav_kanan);
				Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
				fadeIn.setInterpolator(new DecelerateInterpolator());
				fadeIn.setDuration(1000);
				frame_menu.setAnimation(fadeIn);
				frame_menu.setVisibility(View.GONE);
				posisi_menu=0;
				posisi_window = 0;
			}
	        return true;
	    
		default:
	        break;
		}
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		// Back closes the sold-items panel when it is open. Otherwise it asks whether to cancel
		// the sale and finishes the activity on Ya. Both paths return true, so the key is
		// consumed.
		case KeyEvent.KEYCODE_BACK:
			if(posisi_window==1)
			{
				if(posisi_menu==1)
				{
					btn_next.setIcon(R.drawable.nav_kanan);
					Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
					fadeIn.setInterpolator(new DecelerateInterpolator());
					fadeIn.setDuration(500);
					frame_menu.setAnimation(fadeIn);
					frame_menu.setVisibility(View.GONE);
					posisi_menu=0;
					posisi_window = 0;
				}
				break;
			}
			if(posisi_window==0)
			{
				new android.app.AlertDialog.Builder(this)
				.setTitle("Batal Jual")
				.setMessage("Apakah Anda ingin membatalkan penjualan?")
				.setCancelable(true)
				.setPositiveButton("Ya",
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog,int which){
						Activity_penjualan_kanvas.this.finish();
					}
				}
						)
						.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						})
						.show();
			}
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog builds each dialog only once per id and reuses it afterwards, so the picker's
		// starting date is the one stored in data_kartu at first use.
		switch (id) {
		case DATE_PICKER_ID0:
			return new DatePickerDialog(this, pickerListener0, data_kartu.get(0).getThn(), data_kartu.get(0).getBln(), data_kartu.get(0).getTgl());
		case DATE_PICKER_ID1:
			return new DatePickerDialog(this, pickerListener1, data_kartu.get(1).getThn(), data_kartu.get(1).getBln(), data_kartu.get(1).getTgl());
		}
		return null;
	}
	/**
	 * Stores the picked expiry in the credit entry. The picker's month is zero-based and 1 is
	 * added only for display, so month 11 and day 3 show as year-12-3.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener0 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			data_kartu.get(0).setTgl(selectedDay);
			data_kartu.get(0).setBln(selectedMonth);
			data_kartu.get(0).setThn(selectedYear);
			expired0.setText(selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay+" ");
		}
	};
	/**
	 * Same as the credit listener, but for the debit entry at index 1 and its label.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			data_kartu.get(1).setTgl(selectedDay);
			data_kartu.get(1).setBln(selectedMonth);
			data_kartu.get(1).setThn(selectedYear);
			expired1.setText(selectedYear+"-"+(selectedMonth+1)+"-"+selectedDay+" ");
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 0) {
			if(resultCode == RESULT_OK){

				// Matches by substring, so each item whose code occurs anywhere in the scanned
				// text opens its sale dialog. For example, codes AB and ABC both match a scan of
				// ABC1, and that scan opens two dialogs.
				hasil_barcode =intent.getStringExtra("SCAN_RESULT");
				int stat_jual=0;

				for(int i=0;i<list_kanvas.size();i++)
				{

					if(hasil_barcode.indexOf(list_kanvas.get(i).getKode())>=0)
					{
						adapter.getDialogJual(this,i);
						stat_jual++;
					}
				}
				if(stat_jual==0)
				{
					Toast.makeText(this, "Barang dengan kode "+hasil_barcode+" Tidak di temukan.", Toast.LENGTH_SHORT).show();
				}
			}
			else if(resultCode == RESULT_CANCELED){
				Toast.makeText(this, "Proses is canceled", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Returns the index of the last item whose code equals kode exactly, or -1 when no item
	 * matches.
	 */
	public static int setJualBarang(String kode,int aksi)
	{
		int pos=-1;
		for(int i=0;i<list_kanvas.size();i++)
		{
			if(list_kanvas.get(i).getKode().equals(kode))
			{
				pos=i;
			}
		}
		return pos;
	}
	/**
	 * Rebuilds list_terjual and total_harga from scratch, copying code, name, sold count and unit
	 * price of each item sold. For example, 3 sold at 2000 and 1 sold at 5000 give 11000. It also
	 * hides the keyboard and refreshes both adapters, so it needs the views set in onCreate and
	 * the UI thread.
	 */
	public static void updateListJual()
	{
		
		total_harga=0;
		list_terjual.clear();
		for(int i=0;i<list_kanvas.size();i++)
		{
			if(list_kanvas.get(i).getTerjual()>0)
			{
				total_harga=total_harga+(list_kanvas.get(i).getTerjual()*list_kanvas.get(i).getHargaSatuan());
				Barang_terjual_kanvas terjual=new Barang_terjual_kanvas();
				terjual.setKode(list_kanvas.get(i).getKode());
				terjual.setNama(list_kanvas.get(i).getNama());
				terjual.setTerjual(list_kanvas.get(i).getTerjual());
				terjual.setHargaSatuan(list_kanvas.get(i).getHargaSatuan());
				list_terjual.add(terjual);
			}
		}
		vInput.hideSoftInputFromWindow(searchBrg.getWindowToken(), 0);
		// Concatenating a double shows one decimal place at least, e.g. 11000 displays as Rp.
		// 11000.0.
		tHarga.setText("Rp. "+total_harga); 		
		adapter.notifyDataSetChanged();
		terjualadapter.notifyDataSetChanged();
	}
	/**
	 * Resets the entered amounts and shows the payment dialog with the current total. The Bayar
	 * button stays disabled until cash, debit and credit together cover total_harga. All three
	 * watchers write the shared static amounts and recompute through update_data_pembayaran.
	 */
	protected void create_dialog() {
		nBayar=0;nDebit=0;nKredit=0;nKembalian=0;
		LayoutInflater li = LayoutInflater.from(Activity_penjualan_kanvas.this);
		final View promptsView = li.inflate(R.layout.dialog_bayar_kanvas, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(Activity_penjualan_kanvas.this);

		TextView total_bayar=(TextView) promptsView.findViewById(R.id.text_total);
		total_bayar.setText(""+total_harga);
		
		final EditText bayar=(EditText) promptsView.findViewById(R.id.input_bayar_kanvas);
		bayar.setText("0");
		final EditText debit=(EditText) promptsView.findViewById(R.id.jual_debit);
		debit.setText("0");
		final EditText kredit1=(EditText) promptsView.findViewById(R.id.jual_kredit1);
		kredit1.setText("0");
		final TextView kembalian=(TextView) promptsView.findViewById(R.id.jual_kembalian);
		kembalian.setText("0");
		final TextView kurang=(TextView) promptsView.findViewById(R.id.jual_kurangbayar);
		kurang.setText("0");
		

		builder.setView(promptsView).setTitle("PEMBAYARAN");


		builder
		.setCancelable(true)
		.setPositiveButton("Bayar",
				new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,int which){
				simpan_kanvas();
			}
		}
				);

		// create alert dialog
		final AlertDialog dialog = builder.create();
		dialog.show();
		final Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// AlertDialog creates its buttons during show(), so getButton and disabling must come
		// after dialog.show().
		positive.setEnabled(false);
		
		bayar.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence input, int arg1, int arg2, int arg3) {
				// Text that fails to parse, such as an empty field, counts as 0, so clearing a
				// field sets that amount to zero. A negative number is ignored and the previous
				// amount stays.
				double nilai=0;
				try{
					nilai=Double.parseDouble(input.toString());
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				if(nilai>=0)
				{
					nBayar=nilai;
					
				}
				update_data_pembayaran(dialog,kembalian,kurang);
			}       	
		});
		debit.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence input, int arg1, int arg2, int arg3) {
				double nilai=0;
				try{
					nilai=Double.parseDouble(input.toString());
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				if(nilai>=0)
				{
					nDebit=nilai;
					
				}
				update_data_pembayaran(dialog,kembalian,kurang);
			}       	
		});
		kredit1.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence input, int arg1, int arg2, int arg3) {
				double nilai=0;
				try{
					nilai=Double.parseDouble(input.toString());
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				if(nilai>=0)
				{
					nKredit=nilai;
					
				}
				update_data_pembayaran(dialog,kembalian,kurang);
			}       	
		});

		// Opens the debit card dialog on every second focus change, and only when the field has
		// more than two characters. An amount of 100 opens it; an amount of 50 does not.
		debit.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(isidebit==1)
				{
					if(debit.getText().length()>2)
					{
						input_account(1);
					}
					isidebit=0;
				}else{
					isidebit++;
				}
				
			}
		});
		// Same rule for the credit field, opening the credit card dialog with index 0.
		kredit1.setOnFocusChangeListener(new OnFocusChangeListener(){
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(isikredit==1)
				{
					if(kredit1.getText().length()>2)
					{
						input_account(0);
					}
					isikredit=0;
				}else{
					isikredit++;
				}
			}
		});

	}
	/**
	 * Button id -1 is DialogInterface.BUTTON_POSITIVE. With a total of 11000, cash 5000 and debit
	 * 7000 give nTotal 12000, enable Bayar and show change 1000.0. With only 5000 paid, Bayar is
	 * disabled, 6000.0 is shown as missing and the change is 0.
	 */
	private void update_data_pembayaran(AlertDialog dialog, TextView kembalian,TextView kurang)
	{
		nTotal=nBayar+nDebit+nKredit;

		if(nTotal>=total_harga)
		{
			dialog.getButton(-1).setEnabled(true);
			kembalian.setText("Rp. "+Double.toString(nTotal-total_harga));
			kurang.setText("0");
			nKembalian=(nTotal-total_harga);
		}else
		{
			dialog.getButton(-1).setEnabled(false);
			kurang.setText("Rp. "+Double.toString(total_harga-nTotal));
			kembalian.setText("0");
			nKembalian=0;
		}
	}
	/**
	 * Builds the two card entries in a fixed order, the first read as credit and the second as
	 * debit; bank and card number start empty.
	 */
	private void isi_data_kartu(int tgl,int bln, int thn)
	{
		data_kartu=new ArrayList<Detail_kartu_transaksi>();
		Detail_kartu_transaksi kredit=new Detail_kartu_transaksi("kredit", "", "",tgl,bln,thn);
		Detail_kartu_transaksi debit=new Detail_kartu_transaksi("kredit", "", "",tgl,bln,thn);
		
		data_kartu.add(kredit);
		data_kartu.add(debit);
	}
	/**
	 * Shows a message in a cancelable dialog that has no buttons, so it is dismissed with back or
	 * a tap outside.
	 */
	private void DialogShow(String pesan)
	{
		new android.app.AlertDialog.Builder(this)
		.setTitle("Testing")
		.setMessage(pesan)
		.setCancelable(true)
	
				.show();
	}
	/**
	 * Holds one card payment: type, bank, card number, and expiry as day, zero-based month and
	 * year, the same month convention as Calendar and DatePicker.
	 */
	class Detail_kartu_transaksi extends Activity
	{
		private String jenis, bank, no_kartu;
		private int tgl=0,bln=0,thn=0;
		Detail_kartu_transaksi(){	}
		Detail_kartu_transaksi(String jenis,String bank,String no_kartu,int tgl,int bln,int thn)
		{
			this.jenis=jenis;
			this.bank=bank;
			this.no_kartu=no_kartu;
			this.tgl=tgl;
			this.bln=bln;
			this.thn=thn;
		}
		public String getJenis() {
			return jenis;
		}
		public void setJenis(String jenis) {
			this.jenis = jenis;
		}
		public String getBank() {
			return bank;
		}
		public void setBank(String bank) {
			this.bank = bank;
		}
		public String getNo_kartu() {
			return no_kartu;
		}
		public void setNo_kartu(String no_kartu) {
			this.no_kartu = no_kartu;
		}
		public int getTgl() {
			return tgl;
		}
		public void setTgl(int tgl) {
			this.tgl = tgl;
		}
		public int getBln() {
			return bln;
		}
		public void setBln(int bln) {
			this.bln = bln;
		}
		public int getThn() {
			return thn;
		}
		public void setThn(int thn) {
			this.thn = thn;
		}
	}
	
	/**
	 * Shows the card dialog for entry act, 0 for credit and 1 for debit. It loads bank names
	 * matching the title, prefills the stored bank and card number, and on Ok copies them back
	 * into data_kartu. Only the credit dialog lets the expiry be changed, through picker id 0; the
	 * debit expiry label is hidden.
	 */
	private void input_account(int act)
	{
		
		// inflate dialog view from XML
		LayoutInflater li = LayoutInflater.from(this);
		
		final View promptsView = li.inflate(R.layout.dialog_bayar_kanvas_kk, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String title="";
		int tgl=data_kartu.get(act).getTgl(),bln=data_kartu.get(act).getBln(),thn=data_kartu.get(act).getThn();
		if(act==0)
		{
			title="KARTU KREDIT";
			databank=getBank(title);
			
			expired0= (TextView) promptsView.findViewById(R.id.tgl_expired);
			expired0.setText(thn+"-"+(bln+1)+"-"+tgl+" ");
			expired0.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View arg0) {
					showDialog(DATE_PICKER_ID0);
				}
			});
		}else
		{
			title="KARTU DEBIT";
			databank=getBank(title);
			
			expired1= (TextView) promptsView.findViewById(R.id.tgl_expired);
			expired1.setText(thn+"-"+(bln+1)+"-"+tgl+" ");
			expired1.setVisibility(View.GONE);
		}

		final Spinner plh_pembayaran = (Spinner) promptsView.findViewById(R.id.bayar_bank);
		final EditText no_kartu = (EditText) promptsView.findViewById(R.id.bayar_no_kartu);
		no_kartu.setText(data_kartu.get(act).getNo_kartu());
		
		plh_pembayaran.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,databank));
		// indexOf returns -1 when the stored bank is not in the loaded list, e.g. the empty bank
		// of a fresh entry.
		plh_pembayaran.setSelection(databank.indexOf(data_kartu.get(act).getBank()));
		
		builder.setView(promptsView).setTitle(title);
		
		builder
		.setCancelable(true)
		.setPositiveButton("Ok",
				new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,int which){
				// The bank is overwritten only when the spinner has a selection, so an empty bank
				// list keeps the old value; the card number is always copied.
				if(plh_pembayaran.getSelectedItem()!=null)
					data_kartu.get(act).setBank(plh_pembayaran.getSelectedItem().toString());
				data_kartu.get(act).setNo_kartu(no_kartu.getText().toString());
			}
		}
				).show();
		
      
	}
	
	/**
	 * Writes data to namafile.txt directly under /sdcard, replacing any earlier contents; IO
	 * errors are only printed.
	 */
	@SuppressLint("SdCardPath")
	public static void write_file(String namafile,String data)
	{	

		try{
			String fpath="/sdcard/"+namafile+".txt";
			File file = new File(fpath);
			
			// if file doesnt exists, then create it
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter fw = new FileWriter(file.getAbsoluteFile());
			BufferedWriter bw = new BufferedWriter(fw); 
			bw.write(data);
			bw.close();

			Log.d("Suceess","Sucess");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("SimpleDateFormat")
	protected void simpan_kanvas(){
		String kodenota_draff = generate_kodenota_DraftKanvas();
		int jual=0,sukses=0;	
		Date today = Calendar.getInstance().getTime();
		
		// tanggal holds the day alone in yyyyMMdd form; tanggalwaktu adds the time down to
		// milliseconds for the entry and creation columns.
		final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		final String tanggal = formatter.format(today);

		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");
		final String tanggalwaktu= formatter1.format(today);


			ArrayList<String> params=new ArrayList<String>();
			// The sale code is bound once to a T-SQL variable so every insert in the batch reuses
			// it.
			String query="declare @kodenota varchar(30) select @kodenota=? ";
			params.add(kodenota_draff);
			query+="insert into dbo.MasterJual "+
					"  (KodeNota, Tgl, Cust, ShipTo, SellTo, Sales, LamaKredit, Potongan, RefSource, RefNo, NoPolisi, PaymentMethod, TglFakturPajak, "+
					"NoFakturPajak,  MataUang, Kurs, KursPPN, Keterangan, Keterangan2, Lain2, Catatan, HrgSatuanIncludePPN, PointRecieved, PointKredit, KursPoint, "+
					"NoPickList, TglPickList, StatusCetak, StatusKirim, Retur, DeliveryDate, DeliveryMethod, SalesArea, PPNPersenManual, Ekspedisi, AlamatKirim, "+
					"Setorkebank, NoPOReq, TglPOReq, TglApply, AntarGudang, KodePajak, Operator, TglEntry, CreateBy, CreateDate, PersonPajak2, JabatanPersonPajak2, "+
					"NoRefPOS, BrgDivisi, NoPerjalanan, Checker,DraftRetur, TipeDokumen, NoBeritaAcaraKasir, NoPembelian, InvVia, ReturBeliRef, "+
					"KeteranganUbahBillTO, NoKartu,TelpPembeli) "+
					"select @kodenota, '"+tanggal+"' , ? , ? "+
							" , ? , ?, 0 , 0 , NULL , '', "+
							"'' , 'CASH' , NULL, '', 'IDR' , 1 , 1 , '' ,'' ,NULL, "+
							"NULL, 'True' , 'True' , 0 , 0 , '' , NULL , 0 , 'True' , 'False' , "+
							"'"+tanggal+"' , 'DELIVER' , '001' , 0 , '' , '' , '' , '' , '"+tanggal+"' , '"+tanggal+"' , "+
							"'False' , '01' ,'99/99/SA','"+tanggalwaktu+"','99/99/SA','"+tanggalwaktu+"', 'SA' , '' , NULL , "+
							"(select BrgDivisi from SalesPerson where Kode = ?) ,'' , '' ,"+
							"NULL , NULL , NULL , NULL , "+
							" NULL , NULL , NULL  ,NULL, NULL   ";
			// Five values in order: the customer for Cust, ShipTo and SellTo, then the salesperson
			// for Sales and for the BrgDivisi subquery.
			params.add(kode_pelanggan);
			params.add(kode_pelanggan);
			params.add(kode_pelanggan);
			params.add(kode_sales);
			params.add(kode_sales);

		for(int i=0;i<list_kanvas.size();i++)
		{
			// Only items with a positive sold count get a DetailJual row. NoItem is the list index
			// plus one, so selling the items at indexes 0 and 2 gives NoItem 1 and 3.
			if(list_kanvas.get(i).getTerjual()>0){
				query+=    "insert into dbo.DetailJual (KodeNota, NoItem, Brg, Gudang, Paket, JmlPaket, Jml, Rasio, JmlBonus, "+
						"RasioBonus, HrgSatuanPPN, DiscValuePre, KodeDisc1, Disc1, Disc1Rp, KodeDisc2, Disc2, Disc2Rp, KodeDisc3, Disc3,  "+
						"Disc3Rp, KodeDisc4, Disc4, Disc4Rp, KodeDisc5, Disc5, Disc5Rp, KodeDisc6, Disc6, Disc6Rp,  "+
						"KodeDisc7, Disc7, Disc7Rp, KodeDisc8, Disc8, Disc8Rp, DiscValuePost, Invoice, StokFisik, AliasKode2,  "+
						"HrgPokokManual, Note, Catatan, namaXLS, tipeXLS, satuanXLS, Keterangan, ApprovedBy, NoItemSO, Package,  "+
						"JmlPackage, NoCostCenter)  "+
						"select @kodenota, "+(i+1)+" , ? , ? , '' , "+
						"1 , "+list_kanvas.get(i).getTerjual()+" , 1 , 0 , 1 , "+list_kanvas.get(i).getHargaSatuan()+" , 0 , '' , 0 , "+
						"0 , '' , 0 , 0 , '' , 0 ,  "+
						"0 , '' , 0 , 0 , '' , 0 , "+
						"0 , '' , 0 , 0 , "+
						"'' , 0 , 0 , '' , 0 , 0 , 0 , NULL , NULL , NULL , "+
						"0 , '' , '' , '' , '' , '' , NULL , NULL , NULL , '_' ,  "+
						"1 , (select top 1 Kode from CostCenter where Kode like left(?,6)+'%')  ";
				// Three values per row: the item code with an underscore appended for Brg, the
				// item's warehouse, and the salesperson code whose first six characters select the
				// cost center.
				params.add(list_kanvas.get(i).getKode()+"_");
				params.add(list_kanvas.get(i).getKodegudang());
				params.add(kode_sales);
				sukses+=1;
				jual+=1;
			}
		}
		// Saves the built SQL text to tanggalwaktu.txt; the name is literal text, so each save
		// replaces the previous copy.
		write_file("tanggalwaktu",query);
		
		try {
			// Wraps the batch in BEGIN TRANSACTION and COMMIT. On an SQLException,
			// batalkan_transaksi runs on the shared connection, a toast is shown, and the method
			// returns before any local stock changes.
			executeUpdate("BEGIN TRANSACTION "+query+" COMMIT", params);
		} catch(SQLException e) {
			e.printStackTrace();
			Activity_login_awal.koneksiku.batalkan_transaksi();
			Toast.makeText(this, "Transaksi gagal disimpan", Toast.LENGTH_SHORT).show();
			return;
		}
		// The stock on the device changes only once the server has the sale.
		for(int i=0;i<list_kanvas.size();i++)
		{
			if(list_kanvas.get(i).getTerjual()>0){
				// Remaining stock is active stock minus the sold count, so 10 on hand and 3 sold
				// leave 7. The row goes to the local table with unit PCS, and the sold count is
				// reset so the next sale starts empty.
				int stok_sisa=list_kanvas.get(i).getStokaktif()-list_kanvas.get(i).getTerjual();
				datasource.Insert_TabelPenjualanKanvas(kodenota_draff,list_kanvas.get(i).getKode(),list_kanvas.get(i).getNama(), stok_sisa, list_kanvas.get(i).getTerjual(), "PCS", kode_pelanggan);
				list_kanvas.get(i).setStokaktif(stok_sisa);
				list_kanvas.get(i).setTerjual(0);
			}
		}
		// The worker thread reads nBayar, nDebit, nKredit, nKembalian and data_kartu when it runs,
		// not when the thread is created.
		final String kodenota_draftx=kodenota_draff;
		Thread process=new Thread() {
			public void run(){
				ArrayList<String> params=new ArrayList<String>();
				// Each payment code is the sale code with characters 16 and 17 replaced by a
				// two-letter tag: PT for cash, PD for debit, PK for credit. The sale code
				// therefore needs at least 17 characters.
				String query="declare @kodenota varchar(30) select @kodenota=? ";
				params.add(kodenota_draftx);
					// Each payment kind with a positive amount adds a MasterPiutang header and a
					// DetailPiutang row pointing back to the sale. Each kind adds three values:
					// the customer, then the salesperson twice for Operator and CreateBy.
					if(nBayar>0)
					{
						query+="Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, "+
								"Operator, TglEntry, CreateBy, CreateDate, BGStatus) values "+
								"(left(@kodenota,15)+'PT'+right(@kodenota,len(@kodenota)-17),'"+tanggal+"',?,'IDR',"+nBayar+",'TUNAI','"+tanggal+"',@kodenota,?,'"+
								tanggalwaktu+"',?,'"+tanggalwaktu+"','SUDAH') "+
								"insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values "+
								"(left(@kodenota,15)+'PT'+right(@kodenota,len(@kodenota)-17),@kodenota,"+nBayar+",'IDR') ";
						params.add(kode_pelanggan);
						params.add(kode_sales);
						params.add(kode_sales);
					}
					if(nDebit>0)
					{
						// card data is typed by the user, so single quotes are escaped
						query+="Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, "+
									"Operator, TglEntry, CreateBy, CreateDate, BGStatus, NoCekBG, SetorKeBank, Bank, Norek) values "+
									"(left(@kodenota,15)+'PD'+right(@kodenota,len(@kodenota)-17),'"+tanggal+"',?,'IDR',"+nDebit+",'KARTU DEBIT','"+tanggal+"',@kodenota,?,'"+
										tanggalwaktu+"',?,'"+tanggalwaktu+"','SUDAH','','00004/1010501002000','"+data_kartu.get(1).getBank().replace("'", "''")+"','"+data_kartu.get(1).getNo_kartu().replace("'", "''")+"') "+
									"insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values "+
									"(left(@kodenota,15)+'PD'+right(@kodenota,len(@kodenota)-17),@kodenota,"+nDebit+",'IDR') ";
						params.add(kode_pelanggan);
						params.add(kode_sales);
						params.add(kode_sales);
					}
					if(nKredit>0)
					{
						// The expiry is written as month/day/year with the month made one-based,
						// so stored month 11 and day 3 become 12/3/year.
						String expired=(data_kartu.get(0).getBln()+1)+"/"+data_kartu.get(0).getTgl()+"/"+data_kartu.get(0).getThn();
						query+="Insert into dbo.MasterPiutang (kodenota, tgl, cust, matauang, total, BentukDana, tglcair, keterangan, "+
									"Operator, TglEntry, CreateBy, CreateDate, BGStatus, NoCekBG, SetorKeBank, Bank, Norek,ExpiredDate) values "+
									"(left(@kodenota,15)+'PK'+right(@kodenota,len(@kodenota)-17),'"+tanggal+"',?,'IDR',"+nKredit+",'KARTU KREDIT','"+tanggal+"',@kodenota,?,'"+
										tanggalwaktu+"',?,'"+tanggalwaktu+"','SUDAH','','00004/1010501002000','"+data_kartu.get(0).getBank().replace("'", "''")+"','"+data_kartu.get(0).getNo_kartu().replace("'", "''")+"','"+expired+"') "+
									"insert into dbo.DetailPiutang(kodenota, faktur, jml,matauang) values "+
									"(left(@kodenota,15)+'PK'+right(@kodenota,len(@kodenota)-17),@kodenota,"+nKredit+",'IDR') ";
						params.add(kode_pelanggan);
						params.add(kode_sales);
						params.add(kode_sales);
					}
					// Change is recorded as a DetailPiutangLain row under the PT-tagged code. Its
					// cost center is the first one whose code starts with the salesperson code's
					// first six characters.
					if(nKembalian>0)
					{
						query+="declare @costcenterkembalian varchar(11) select top 1 @costcenterkembalian=kode from costcenter where kode like left(?,6)+'%' "+
							"insert into dbo.DetailPiutangLain (kodenota, noitem, noperkiraan, keterangan, jml, nocostcenter,jmlrp,kurs,matauang) "+
							"values (left(@kodenota,15)+'PT'+right(@kodenota,len(@kodenota)-17),1,'00004/1010501002000','KEMBALIAN',"+nKembalian+",@costcenterkembalian,"+nKembalian+",1,'IDR') ";
						params.add(kode_sales);
					}
				
				// This runs on the worker thread, so failures reach the user through
				// runOnUiThread; the sale itself is already committed at that point.
				try {
					executeUpdate("BEGIN TRANSACTION  "+query+"  COMMIT", params);
				} catch (SQLException e) {
					e.printStackTrace();
					Activity_login_awal.koneksiku.batalkan_transaksi();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(Activity_penjualan_kanvas.this, "Pembayaran gagal disimpan", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		};
		// The confirmation toast and the panel reset follow right after the thread starts, without
		// waiting for the payment result.
		process.start();
		String pesan="";
		if (jual==sukses)
		{
			pesan="Semua Transaksi berhasil";
		}
		else
		{
			pesan="Beberapa Transaksi berhasil";
		}
		Toast.makeText(this, pesan, Toast.LENGTH_SHORT).show();
		btn_next.setIcon(R.drawable.nav_kanan);
		Animation fadeIn = new AlphaAnimation(1.0f, 0.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		frame_menu.setAnimation(fadeIn);
		frame_menu.setVisibility(View.GONE);
		posisi_menu=0;
		posisi_window = 0;
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * Binds each entry of params as a string to the ? marks in order, so the list length must
	 * equal the number of marks in sql. The statement runs once on the connection held by
	 * Activity_login_awal.koneksiku.
	 */
	private static void executeUpdate(String sql, List<String> params) throws SQLException {
		PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) {
			stmt.setString(i + 1, params.get(i));
		}
		stmt.executeUpdate();
	}
	/**
	 * Loads the stock lines of kode_sales. It joins that salesperson's transfers to active product
	 * variants whose code appears in the transferred item code, keeping non-zero stock in the
	 * transfer's source warehouse. Rows are numbered from 0 in read order, and on any error the
	 * rows read so far are returned.
	 */
	private ArrayList<ItemDetails_daftar_penjualan_kanvas> getListKanvas() {
		ArrayList<ItemDetails_daftar_penjualan_kanvas> listkanvas = new ArrayList<ItemDetails_daftar_penjualan_kanvas>();
		try {
			PreparedStatement stm = Activity_login_awal.koneksiku.conn.prepareStatement(
	 	" select dt.KodeNota,pv.kode,pv.keterangan, st.StokAktif,st.StokLimit, st.Gudang from MasterTransfer mt, detailtransfer dt, ProductVariant pv, Stok st where " +
	 	" mt.sales=? and dt.KodeNota=mt.KodeNota and dt.brg like '%'+pv.kode+'%' and pv.aktif=1 and st.Brg=dt.brg and st.StokAktif<>0 and dt.AsalGudang=st.Gudang");
			stm.setString(1, kode_sales);
			ResultSet rs = stm.executeQuery();
			int i=0;
			while(rs.next()){
				Log.w("Data:",rs.getString(3));
				ItemDetails_daftar_penjualan_kanvas kanvas=new ItemDetails_daftar_penjualan_kanvas();
				kanvas.setId(i);
				kanvas.setKodenota(rs.getString(1));
				kanvas.setKode(rs.getString(2));
				kanvas.setNama(rs.getString(3));
				kanvas.setStokaktif(rs.getInt(4));
				kanvas.setStoklimit(rs.getInt(5));
				kanvas.setKodegudang(rs.getString(6));
				listkanvas.add(kanvas);
				i++;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return listkanvas;
	}
	/**
	 * Returns bank names whose type starts with jenis, or whose type is the literal '%', ordered
	 * by priority and then name. On any error it returns what was read so far, possibly an empty
	 * list.
	 */
	private ArrayList<String> getBank(String jenis){
		ArrayList<String> databank = new ArrayList<String>();
		try {
			Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
			ResultSet rs = stmt.executeQuery("select Bank from Bank where jenis like '"+jenis+"%' or jenis='%' order by prioritas, bank ");
			while(rs.next()){
				Log.w("Data Bank:" ,rs.getString(1));
				databank.add(rs.getString(1));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return databank;
	}
	/**
	 * Returns true as soon as one network reports CONNECTED; returns false when none does or the
	 * service is unavailable.
	 */
	public boolean isConnectingToInternet(){
        ConnectivityManager connectivity = (ConnectivityManager) 
            getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) 
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) 
                for (int i = 0; i < info.length; i++) 
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) 
                    {
                        return true;
                    }

        }
        return false;
	}
	@SuppressLint("SimpleDateFormat")
	public static String generate_kodenota_DraftKanvas()
	{
		String cabang=kode_sales;
		String inisial="FK";
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		String blntahun = formatter.format(today);
		String tanggal="";
		
		formatter = new SimpleDateFormat("dd");
		String tglx = formatter.format(today);
		// Putting a # after each character and splitting on it yields one string per digit of the
		// two-digit day, so 07 gives 0 and 7.
		char[] b = tglx.toCharArray();
		tglx="";
		for (int i=0;i<b.length;i++){
			tglx+=b[i]+"#";
		}
		System.out.println(tglx);
		String[] xx = tglx.split("#");
		// each digit of the day is encoded as a letter (0 -> X, 1..9 -> A..I)
		for ( int i=0;i<xx.length;i++) {
			int tgl = Integer.parseInt(xx[i].toString());
			switch(tgl){
			case 0:
				tanggal+="X";break;
			case 1:
				tanggal+="A";break;
			case 2:
				tanggal+="B";break;
			case 3:
				tanggal+="C";break;
			case 4:
				tanggal+="D";break;
			case 5:
				tanggal+="E";break;
			case 6:
				tanggal+="F";break;
			case 7:
				tanggal+="G";break;
			case 8:
				tanggal+="H";break;
			case 9:
				tanggal+="I";break;
			}
		}
		// The counter is zero-padded to five digits and advanced on every attempt, so its value
		// carries over between calls.
		String formattedNumber = String.format("%05d", MemoriSementara.increment_FK);
		MemoriSementara.increment_FK++;
		String gabung = cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber;
		int kode_ada=0;
		// keep generating numbers until one is not yet used in MasterJual; a failed check keeps
		// the last number, and the sale's own insert then reports the failure
		while(kode_ada==0)
		{
			try {
				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(
						"if not exists( select * from dbo.MasterJual where kodenota = ?) "+
								"begin "+
								"select 'yes' as Hasil "+
								"end "+
								"else begin "+
								"select 'no' as Hasil "+
								"end"
						);
				stmt.setString(1, gabung);
				ResultSet rs = stmt.executeQuery();
				// The check returns a single row with yes when the code is unused. A no draws the
				// next counter value, and the outer loop checks the new code.
				while(rs.next()){
					if(rs.getString(1).toString().equals("yes"))
					{
						kode_ada=1;
						break;
					}else{
						formattedNumber = String.format("%05d", MemoriSementara.increment_FK);
						MemoriSementara.increment_FK++;
						gabung = cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber;
					}
				}
			} catch(SQLException e) {
				e.printStackTrace();
				break;
			}
		}	
		return gabung;
	}
}
