/*
 * Draws one data-grid row: a "Lunas" button, a "Cicil" button, then a text cell per configured
 * column, with a splitter after each cell but the first. "Cicil" asks for an amount in a dialog,
 * while "Lunas" derives one from columns 3, 4 and 7. Either way the row's earlier amount (column
 * 7) is first taken back out of columns 4 to 6 and out of the host screen's static alokasi and
 * totalpembayaran, and then the new amount goes in. The host is chosen by testing the Context
 * against eight screen classes. populate rebinds the row to another record and re-attaches both
 * listeners.
 */
package com.jallavel.datagrid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavel.datatable.DataTable;

import gbs.connect.Activity_window_menu_pelanggan_pembayaran_nota_cek;
import gbs.connect.Activity_window_menu_pelanggan_pembayaran_nota_transfer;
import gbs.connect.Activity_window_menu_pelanggan_pembayaran_nota_tunai;
import gbs.connect.Activity_window_menu_pelanggan_pembayaran_nota_voucher;
import gbs.connect.Activity_window_menu_sales_pembayaran_nota_cek;
import gbs.connect.Activity_window_menu_sales_pembayaran_nota_transfer;
import gbs.connect.Activity_window_menu_sales_pembayaran_nota_tunai;
import gbs.connect.Activity_window_menu_sales_pembayaran_nota_voucher;
import gbs.connect.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * A LinearLayout row that builds its own cells and buttons, and also adds each cell and splitter
 * to the shared MemberCollection lists under its column index. It holds no totals itself: every
 * amount it changes lives in the row's cells or in static fields of the host screen class.
 */
public class Item_dengan_checkbox_tombol_bayar extends LinearLayout{
		CheckBox check_box;
		/**
		 * The "Cicil" button. Its listener asks for an amount, and populate swaps that listener
		 * for one bound to the new record.
		 */
		Button but_edit;
		/**
		 * The "Lunas" button. Its listener applies column 3 minus column 4 plus column 7 as the
		 * row's amount without asking.
		 */
		Button but_bayar;
		/**
		 * Sized from data.getColumnSize() but filled for mc.COLUMN_STYLE.size() columns, so the
		 * style list must not be longer than the row. With 8 row columns and 9 styles, index 8
		 * throws ArrayIndexOutOfBoundsException.
		 */
		private    TextView[] artTextView;
		/**
		 * Holds only the splitter made last. Each Spliter2 is also added to mc.SPLITER_VIEW, which
		 * keeps the earlier ones reachable.
		 */
		private    Spliter2 mTxtContent;
		/**
		 * Shared with other rows built from the same collection. COLUMN_STYLE gives each column's
		 * field name and width, and ITEM_VIEW and SPLITER_VIEW collect views per column index.
		 */
		private    DataGrid.MemberCollection mc;
		/**
		 * The constructor's Context. The click handlers test its class to choose which screen's
		 * static totals, data source and grid to change, and they also use it for the dialog and
		 * the toasts.
		 */
		private    Context mContext;
	
		/**
		 * Builds the views from data and attaches both click listeners, which capture this data
		 * object and keep acting on it until populate replaces them. mc.ITEM_VIEW must hold a list
		 * for every style index, and mc.SPLITER_VIEW one for every index from 1 up.
		 */
		public Item_dengan_checkbox_tombol_bayar(Context context, DataGrid.MemberCollection mc , DataTable.DataRow data,int posisi ) 
		{
			super(context);

			mContext =context;
			this.mc = mc;
			// Created before the loop because the loop adds both buttons when it reaches column 0,
			// ahead of the first cell.
			but_bayar=new Button(context);
			but_bayar.setText("Lunas");
			but_edit=new Button(context);
			but_edit.setText("Cicil");
			check_box=new CheckBox(context);
			check_box.setText("");
			

			// Horizontal, so children sit left to right in the order they are added: Lunas, Cicil,
			// cell 0, then each later cell followed by its splitter.
			setOrientation(LinearLayout.HORIZONTAL);
	
			artTextView = new TextView[data.getColumnSize()] ;
			// Counts the splitters added. It is only raised for i from 1, so at each check it
			// equals i - 1, which is below COLUMN_STYLE.size(). As a result every column from 1 on
			// gets a splitter.
			int intCellSpliter = 0;
			
			// Cells follow the style order, not the row's column order, because each cell's text
			// is looked up by its style's field name.
			for (int i=0 ;i<mc.COLUMN_STYLE.size();i++)
	       {   
	           	    // Every cell gets the same look: size-16 text, 5-pixel side padding, no
	           	    // background, and dark text kept on one line.
	           	    artTextView[i] = new TextView(mContext);
	           	    artTextView[i].setTextSize(16);
	           	    artTextView[i].setPadding(5, 0, 5, 0);
	           	    artTextView[i].setBackgroundColor(Color.TRANSPARENT);
	           	    artTextView[i].setTextColor(Color.parseColor("#222222"));
	                artTextView[i].setText( data.get(mc.COLUMN_STYLE.get(i).getFieldName()) );
	                // Sets the cell width from getWitdh. For cells after the first this is the
	                // width they take, since their layout width is WRAP_CONTENT.
	                artTextView[i].setWidth( mc.COLUMN_STYLE.get(i).getWitdh() );
	                artTextView[i].setSingleLine(true);
	                artTextView[i].setGravity(Gravity.CENTER_VERTICAL);
	                // Adds the cell to the per-column list at index i, so list i gathers column
	                // i's cell from every row built with this mc.
	                mc.ITEM_VIEW.get(i).add(artTextView[i]);
	                // Column 0 is where the two buttons are inserted, so they come before any
	                // cell. Cell 0 itself gets a fixed 10 by 40 pixel layout, and that exact width
	                // wins over the width set from its style.
	                if(i==0){
	           	     // Both buttons use fixed 120 by 60 pixel layout sizes.
	           	     addView(but_bayar, new LayoutParams(120, 60));
		           	 addView(but_edit, new LayoutParams(120, 60));
	           	     addView(artTextView[i], new LayoutParams( 10, 40));
	                 }
	           
					// Spliter
			if( i != 0 )
            {	           	    
			      // Later cells wrap their content at 40 pixels high, taking the width set from
			      // their style above.
			      addView(artTextView[i], new LayoutParams(LayoutParams.WRAP_CONTENT, 40));
			      if( intCellSpliter < mc.COLUMN_STYLE.size() )
			      { 
			    	  // Each splitter gets the collection and its column index. mTxtContent is
			    	  // overwritten on every pass.
			    	  mTxtContent = new Spliter2( getContext(), mc , i);
					  // Stored under the same index as its cell, so index 0 of SPLITER_VIEW
					  // receives nothing from this row.
					  mc.SPLITER_VIEW.get(i).add( mTxtContent );
					  // Splitters are 50 pixels high, 10 more than the cells.
					  addView( mTxtContent , new LayoutParams(LayoutParams.WRAP_CONTENT,50));
					  intCellSpliter++;			   
			      }
		    }	
	}

	// Listener for "Cicil". The data it reads and writes is the constructor's parameter, captured
	// here.
	but_edit.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// A fresh dialog view is inflated on each click, so nothing typed in an earlier dialog
			// carries over.
			LayoutInflater li = LayoutInflater.from(mContext);
			View promptsView = li.inflate(R.layout.dialog_input_uang_buat_bayar, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setView(promptsView);
			// The layout's textView_namaproduk and editText_jumlah_barang views serve as the
			// prompt title and the amount field.
			TextView judul = (TextView) promptsView.findViewById( R.id.textView_namaproduk );
			judul.setText("Masukkan Nominal Pembayaran");
			
			// Final so the OK listener can read the field when the button is pressed, long after
			// this method has returned.
			final EditText edit_nominal = (EditText) promptsView.findViewById( R.id.editText_jumlah_barang );
			// set dialog message
			alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						// Runs on OK. With setCancelable(false), the back key and outside touches
						// do not close the dialog, so only OK or Cancel end it.
						public void onClick(DialogInterface dialog,int id) {
							// Empty or non-numeric input makes parseDouble throw
							// NumberFormatException inside this handler. It is caught here and the
							// dialog closes with no row or total touched.
							double uang;
							try {
								// parseDouble allows surrounding spaces but no grouping: " 250000
								// " parses, while "250,000" throws and the handler returns.
								uang = Double.parseDouble(edit_nominal.getText().toString());
							} catch (NumberFormatException e) {
								return;
							}
								// The screen classes are tested in order and the first match wins.
								// A Context of none of the eight classes leaves everything
								// unchanged once the amount is parsed.
								if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_cek)
								{
									Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_cek");
									// The limit is alokasi plus this row's earlier amount, which is
									// handed back below. An amount equal to that sum is accepted. A
									// larger amount is rejected, and nothing changes.
									if(uang>Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										// The toast is the only effect of a rejected amount: the
										// row, alokasi and totalpembayaran keep their values. Only
										// an upper bound is tested, so zero or a negative amount
										// goes to the else branch.
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// bayar first holds the row's earlier amount, so it can be
										// undone before the new one goes in. The strip chain
										// removes the device's grouping separator, commas, "Rp"
										// and surrounding spaces: with a device separator of ".",
										// "Rp 1.250.000" becomes "1250000".
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Column 6 loses only commas and "Rp", not the device's
										// grouping separator. With "." grouping, a value such as
										// "1.250.000" throws here, while the comma-grouped text
										// written back below parses.
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Read before the undo step so the earlier amount can be
										// added back to it.
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Undo step. With an earlier amount of 100,000 and columns
										// 4, 5 and 6 at 300,000, 700,000 and 300,000, they become
										// 200,000, 800,000 and 200,000. Column 6 moves the same
										// way as column 4.
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										// alokasi gets the earlier amount back and totalpembayaran
										// gives it up, so the two keep the same sum. In the
										// example, alokasi goes from 500,000 to 600,000.
										Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi +=  bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran -= bayar ;
										
										// Apply step: bayar now carries the new amount into column
										// 7. Continuing with 250,000, columns 4, 5 and 6 become
										// 450,000, 550,000 and 450,000.
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										// The net change to alokasi is the earlier amount minus
										// the new one: 500,000 + 100,000 - 250,000 = 350,000.
										// totalpembayaran rises by 150,000.
										Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi -=  bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran +=  bayar ;
										
										// This pattern has no fraction digits, so amounts are
										// rounded half-even to whole units when written back.
										// Grouping always uses the comma, so the next click can
										// strip it and parse the value.
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										// Columns 4 and 5 keep the same sum through both steps,
										// since each step adds to one what it takes from the
										// other. Here 300,000 + 700,000 and 450,000 + 550,000 are
										// both 1,000,000.
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										// Column 7 now holds the amount just applied, and the next
										// click on this row takes exactly this back first.
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The changed row goes back to the screen's static data
										// source before its static grid is refreshed.
										Activity_window_menu_pelanggan_pembayaran_nota_cek.dtDataSource.update(data);
										Activity_window_menu_pelanggan_pembayaran_nota_cek.dg.refresh();
										// The totals fields are formatted with the device's
										// default symbols, so their grouping separator follows the
										// device, while the cells stay comma-grouped.
										Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi) );
										Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_transfer)
								{
									Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_cek");
									// Transfer screen: the same rule, against its own static
									// alokasi. With alokasi 50,000 and an earlier 20,000 the limit
									// is 70,000, so 80,000 is refused and 70,000 is accepted.
									if(uang>Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// Same undo-then-apply sequence as the cek branch, on the
										// transfer screen's statics and this row.
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										// Accepting 70,000 in the example above leaves alokasi at
										// 50,000 + 20,000 - 70,000 = 0.
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi +=  bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran -= bayar ;
										
										// From here bayar is the new amount. Columns 4 to 7 are
										// rebuilt from the parsed values, not from the cells'
										// text.
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi -=  bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
										
										// Written in the same comma-grouped, whole-number form, so
										// the next click's strip chain can read it.
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The transfer screen's data source and grid, updated in
										// the same order as in the other branches.
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.dtDataSource.update(data);
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.dg.refresh();
										// Shown with default-locale grouping, as in every branch.
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi) );
										Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_tunai)
								{
									Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_tunai");
									// Tunai screen: the same limit of alokasi plus column 7. A
									// zero amount passes, and with an earlier 40,000 it hands the
									// whole 40,000 back.
									if(uang>Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// The earlier amount, read from column 7 again in this
										// branch.
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Continuing the zero example: column 5 rises by 40,000,
										// and columns 4 and 6 fall by 40,000.
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi +=  bayar;
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran -= bayar ;
										
										// Applying zero leaves columns 4 to 6 where the undo put
										// them, and column 7 becomes "0".
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi -=  bayar;
										// alokasi ends 40,000 higher than before the click, and
										// totalpembayaran 40,000 lower.
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
										
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The tunai screen's own static data source and grid.
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.dtDataSource.update(data);
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.dg.refresh();
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi) );
										Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_voucher)
								{
									// On the voucher screen the OK handler only logs, so the
									// entered amount changes neither the row nor any total.
									Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_voucher");
								}
								else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_cek)
								{
									Log.i("","Activity_window_menu_sales_pembayaran_nota_cek");
									// Sales cek screen: the rule and steps match the pelanggan
									// screens but use
									// Activity_window_menu_sales_pembayaran_nota_cek's statics. A
									// negative entry such as -10,000 passes this check.
									if(uang>Activity_window_menu_sales_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// Continuing: with an earlier 30,000, the undo hands
										// 30,000 back to alokasi.
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										Activity_window_menu_sales_pembayaran_nota_cek.alokasi +=  bayar;
										Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran -= bayar ;
										
										// Applying -10,000 then lowers columns 4 and 6 by 10,000
										// more, raises column 5 by 10,000, and leaves column 7
										// showing "-10,000".
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										// alokasi ends 40,000 higher than before: 30,000 from the
										// undo plus 10,000 from the negative amount.
										Activity_window_menu_sales_pembayaran_nota_cek.alokasi -=  bayar;
										Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran +=  bayar ;
										
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The sales cek screen's data source and grid.
										Activity_window_menu_sales_pembayaran_nota_cek.dtDataSource.update(data);
										Activity_window_menu_sales_pembayaran_nota_cek.dg.refresh();
										Activity_window_menu_sales_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.alokasi) );
										Activity_window_menu_sales_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_transfer)
								{
									Log.i("","Activity_window_menu_sales_pembayaran_nota_cek");
									// Sales transfer screen: the limit is its own alokasi plus
									// this row's column 7.
									if(uang>Activity_window_menu_sales_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// Column 7 is parsed a second time after the limit check,
										// now as the amount to undo.
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Undo against the sales transfer screen's statics.
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										Activity_window_menu_sales_pembayaran_nota_transfer.alokasi +=  bayar;
										Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran -= bayar ;
										
										// Apply the entered amount to this screen's statics.
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										Activity_window_menu_sales_pembayaran_nota_transfer.alokasi -=  bayar;
										Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
										
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The sales transfer screen's data source and grid.
										Activity_window_menu_sales_pembayaran_nota_transfer.dtDataSource.update(data);
										Activity_window_menu_sales_pembayaran_nota_transfer.dg.refresh();
										Activity_window_menu_sales_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.alokasi) );
										Activity_window_menu_sales_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_tunai)
								{
									Log.i("","Activity_window_menu_sales_pembayaran_nota_tunai");
									// Sales tunai screen: the same limit and the same steps
									// against its own statics.
									if(uang>Activity_window_menu_sales_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
									{
										Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
									}
									else
									{
										// The earlier amount, taken back first.
										double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
										double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
										// Undo step for the sales tunai screen.
										sisa_bayar += bayar;
										terbayar -= bayar;
										outstanding -= bayar;
										Activity_window_menu_sales_pembayaran_nota_tunai.alokasi +=  bayar;
										Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran -= bayar ;
										
										// Apply step for the sales tunai screen.
										bayar = uang;
										sisa_bayar -= uang;
										terbayar += uang;
										outstanding += uang;
										Activity_window_menu_sales_pembayaran_nota_tunai.alokasi -=  bayar;
										Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
										
										data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
										data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
										data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
										data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
										// The sales tunai screen's data source and grid.
										Activity_window_menu_sales_pembayaran_nota_tunai.dtDataSource.update(data);
										Activity_window_menu_sales_pembayaran_nota_tunai.dg.refresh();
										Activity_window_menu_sales_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.alokasi) );
										Activity_window_menu_sales_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran) );
									}
								}
								else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_voucher)
								{
									// Sales voucher screen: it only logs, as on the pelanggan
									// voucher screen.
									Log.i("","Activity_window_menu_sales_pembayaran_nota_voucher");
								}
							}
					})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
						// Cancel closes the dialog and leaves the row untouched.
						public void onClick(DialogInterface dialog,int id) {
							dialog.cancel();
						}
					});
			
			
			// The dialog is built and shown again on each click of "Cicil".
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		}
	});

	// "Lunas" pays the rest of the invoice in one go. The amount is column 3 minus column 4 plus
	// column 7, then it goes through the same take-back-and-apply steps as "Cicil". Example with nothing yet on
	// the row: 1,000,000 - 400,000 = 600,000. terbayar ends at 1,000,000 and sisa_bayar falls by
	// 600,000.
	but_bayar.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
				// Overwritten at once by the amount computed below.
				double uang = 0;
				
				// Column 4 still includes this row's current amount, so column 7 is added back
				// when the difference is taken. A cell that is not a plain number after stripping
				// throws NumberFormatException here, before any branch runs.
				uang = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) - Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) ;
				
					// The branches mirror the "Cicil" handler. The only difference is that the
					// amount is computed rather than entered.
					if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_cek)
					{
						Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_cek");
						// When the remainder exceeds the available allocation plus this row's
						// current amount, only the toast is shown and nothing is written.
						if(uang>Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Example: column 3 at 1,000,000, column 4 at 700,000 and column 7 at
							// 200,000 give an amount of 500,000. It is accepted if alokasi is at
							// least 300,000.
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							// The undo brings column 4 to 500,000. The apply then adds 500,000, so
							// column 4 ends at 1,000,000, equal to column 3.
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi +=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran -= bayar ;
							
							// The new row amount is the remainder plus the earlier amount, so
							// alokasi only loses the 300,000 difference.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi -=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran +=  bayar ;
							
							// In the example, column 7 is written as "500,000".
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The pelanggan cek screen's data source and grid.
							Activity_window_menu_pelanggan_pembayaran_nota_cek.dtDataSource.update(data);
							Activity_window_menu_pelanggan_pembayaran_nota_cek.dg.refresh();
							// The displayed totals follow the device's default grouping.
							Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi) );
							Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran) );
							
						}
					}
					else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_transfer)
					{
						Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_transfer");
						// Transfer screen. Example where column 4 already equals column 3: both at
						// 1,000,000 with column 7 at 400,000 give 400,000, so the click has no net
						// effect.
						if(uang>Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// The undo uses the same 400,000 that the apply then puts back.
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							// In that example, alokasi and totalpembayaran end where they started.
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi +=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran -= bayar ;
							
							// Apply step on the transfer screen's statics.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi -=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
							
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The transfer screen's data source and grid.
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.dtDataSource.update(data);
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.dg.refresh();
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi) );
							Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran) );
							
						}
					}
					else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_tunai)
					{
						Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_tunai");
						// Tunai screen. Example: column 3 at 800,000 with columns 4 and 7 at 0
						// gives 800,000. With alokasi at 500,000 the click is refused.
						if(uang>Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Reached only when the remainder fits within the limit.
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							// Undo on the tunai screen's statics.
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi +=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran -= bayar ;
							
							// Apply the remainder as the row's new amount.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi -=  bayar;
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
							
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The tunai screen's data source and grid.
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.dtDataSource.update(data);
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.dg.refresh();
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi) );
							Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran) );
							
						}
					}
					else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_voucher)
					{
						// Voucher screen: "Lunas" only logs here, after the amount has been
						// computed.
						Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_voucher");
					}
					else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_cek)
					{
						Log.i("","Activity_window_menu_sales_pembayaran_nota_cek");
						// Sales cek screen: the same limit and steps, on its own statics.
						if(uang>Activity_window_menu_sales_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// The earlier amount, undone first.
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							// Undo against the sales cek screen's totals.
							Activity_window_menu_sales_pembayaran_nota_cek.alokasi +=  bayar;
							Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran -= bayar ;
							
							// Apply the computed remainder.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_sales_pembayaran_nota_cek.alokasi -=  bayar;
							Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran +=  bayar ;
							
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The sales cek screen's data source and grid.
							Activity_window_menu_sales_pembayaran_nota_cek.dtDataSource.update(data);
							Activity_window_menu_sales_pembayaran_nota_cek.dg.refresh();
							Activity_window_menu_sales_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.alokasi) );
							Activity_window_menu_sales_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran) );
						}
					}
					else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_transfer)
					{
						Log.i("","Activity_window_menu_sales_pembayaran_nota_transfer");
						// Sales transfer screen: the same rule on its own alokasi.
						if(uang>Activity_window_menu_sales_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							// Undo on the sales transfer screen's totals.
							Activity_window_menu_sales_pembayaran_nota_transfer.alokasi +=  bayar;
							Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran -= bayar ;
							
							// Apply the computed remainder.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_sales_pembayaran_nota_transfer.alokasi -=  bayar;
							Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
							
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The sales transfer screen's data source and grid.
							Activity_window_menu_sales_pembayaran_nota_transfer.dtDataSource.update(data);
							Activity_window_menu_sales_pembayaran_nota_transfer.dg.refresh();
							Activity_window_menu_sales_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.alokasi) );
							Activity_window_menu_sales_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran) );
						}
					}
					else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_tunai)
					{
						Log.i("","Activity_window_menu_sales_pembayaran_nota_tunai");
						// Sales tunai screen: the same rule on its own alokasi.
						if(uang>Activity_window_menu_sales_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
						{
							Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
						}
						else
						{
							double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
							sisa_bayar += bayar;
							terbayar -= bayar;
							outstanding -= bayar;
							// Undo on the sales tunai screen's totals.
							Activity_window_menu_sales_pembayaran_nota_tunai.alokasi +=  bayar;
							Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran -= bayar ;
							
							// Apply the computed remainder.
							bayar = uang;
							sisa_bayar -= uang;
							terbayar += uang;
							outstanding += uang;
							Activity_window_menu_sales_pembayaran_nota_tunai.alokasi -=  bayar;
							Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
							
							data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
							data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
							data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
							data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
							// The sales tunai screen's data source and grid.
							Activity_window_menu_sales_pembayaran_nota_tunai.dtDataSource.update(data);
							Activity_window_menu_sales_pembayaran_nota_tunai.dg.refresh();
							Activity_window_menu_sales_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.alokasi) );
							Activity_window_menu_sales_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran) );
						}
					}
					else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_voucher)
					{
						// Sales voucher screen: only logs.
						Log.i("","Activity_window_menu_sales_pembayaran_nota_voucher");
					}
		}});
	}
		
		/**
		 * Rebinds this row view to another record. It updates each cell's width and text, then
		 * replaces both listeners with ones that capture the new data. Views, splitters and the
		 * ITEM_VIEW and SPLITER_VIEW entries stay as the constructor built them, and the column 0
		 * cell keeps its 10-pixel layout width.
		 */
		public void populate(DataTable.DataRow data) 
		{
			// Bounded by the style list, so the artTextView array from the constructor must be at
			// least as long, and the new record must carry every field the styles name.
			for (int i=0 ;i<mc.COLUMN_STYLE.size();i++)
    		{
				 artTextView[i].setWidth( mc.COLUMN_STYLE.get(i).getWitdh() );
             	 // Text is taken by the style's field name, as in the constructor.
             	 artTextView[i].setText(data.get( mc.COLUMN_STYLE.get(i).getFieldName() ));
    	    }
			// Without this step, clicks would still edit the constructor's record while the cells
			// show this one, because each listener captures the data it was created with.
			but_edit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// As in the constructor, each click inflates a new dialog view.
					LayoutInflater li = LayoutInflater.from(mContext);
					View promptsView = li.inflate(R.layout.dialog_input_uang_buat_bayar, null);
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
					alertDialogBuilder.setView(promptsView);
					// The same layout views serve as the title and the amount field.
					TextView judul = (TextView) promptsView.findViewById( R.id.textView_namaproduk );
					judul.setText("Masukkan Nominal Pembayaran");
					
					// Final so the OK listener can read it later.
					final EditText edit_nominal = (EditText) promptsView.findViewById( R.id.editText_jumlah_barang );
					// set dialog message
					alertDialogBuilder.setCancelable(false).setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								// The OK handler. The data it edits is populate's parameter.
								public void onClick(DialogInterface dialog,int id) {
									// Empty or non-numeric input is caught here and ignored,
									// before anything is changed.
									double uang;
									try {
										// The same parse rule as the constructor's dialog: plain
										// digits with an optional sign and decimal point, spaces
										// allowed around them.
										uang = Double.parseDouble(edit_nominal.getText().toString());
									} catch (NumberFormatException e) {
										return;
									}
									
										// The first matching screen class wins, and a Context of
										// none of the eight leaves everything unchanged.
										if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_cek)
										{
											Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_cek");
											// The same rule as in the constructor: the limit is
											// alokasi plus this row's earlier amount.
											if(uang>Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The new record's earlier amount, which is what
												// gets undone.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												// Undo step. With earlier 50,000 and column 4 at
												// 50,000, column 4 drops to 0 before the new amount
												// is added.
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi +=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran -= bayar ;
												
												// Apply step: the new amount becomes column 7 and
												// moves columns 4 to 6.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi -=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran +=  bayar ;
												
												// Written back rounded to whole units with comma
												// grouping, which the next parse strips.
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The pelanggan cek screen's data source and grid.
												Activity_window_menu_pelanggan_pembayaran_nota_cek.dtDataSource.update(data);
												Activity_window_menu_pelanggan_pembayaran_nota_cek.dg.refresh();
												// Totals shown in default-locale grouping.
												Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi) );
												Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran) );
											}
										}
										else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_transfer)
										{
											Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_transfer");
											// Transfer screen branch, with the same limit rule.
											if(uang>Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The earlier amount, undone first.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												// Undo on the transfer screen's statics.
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi +=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran -= bayar ;
												
												// Apply the entered amount.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi -=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
												
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The transfer screen's data source and grid.
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.dtDataSource.update(data);
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.dg.refresh();
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi) );
												Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran) );
											}
										}
										else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_tunai)
										{
											Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_tunai");
											// Tunai screen branch, with the same limit rule.
											if(uang>Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The earlier amount, undone first.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												// Undo on the tunai screen's statics.
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi +=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran -= bayar ;
												
												// Apply the entered amount.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi -=  bayar;
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
												
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The tunai screen's data source and grid.
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.dtDataSource.update(data);
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.dg.refresh();
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi) );
												Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran) );
											}
										}
										else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_voucher)
										{
											// Voucher screen: logs only, so nothing changes.
											Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_voucher");
										}
										else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_cek)
										{
											Log.i("","Activity_window_menu_sales_pembayaran_nota_cek");
											// Sales cek screen branch, with the same limit rule.
											if(uang>Activity_window_menu_sales_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The earlier amount, undone first.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												// Undo on the sales cek screen's statics.
												Activity_window_menu_sales_pembayaran_nota_cek.alokasi +=  bayar;
												Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran -= bayar ;
												
												// Apply the entered amount.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_sales_pembayaran_nota_cek.alokasi -=  bayar;
												Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran +=  bayar ;
												
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The sales cek screen's data source and grid.
												Activity_window_menu_sales_pembayaran_nota_cek.dtDataSource.update(data);
												Activity_window_menu_sales_pembayaran_nota_cek.dg.refresh();
												
												// Totals shown in default-locale grouping.
												Activity_window_menu_sales_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.alokasi) );
												Activity_window_menu_sales_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran) );
											}
										}
										else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_transfer)
										{
											Log.i("","Activity_window_menu_sales_pembayaran_nota_transfer");
											// Sales transfer screen branch, with the same limit
											// rule.
											if(uang>Activity_window_menu_sales_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The earlier amount, undone first.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												// Undo on the sales transfer screen's statics.
												Activity_window_menu_sales_pembayaran_nota_transfer.alokasi +=  bayar;
												Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran -= bayar ;
												
												// Apply the entered amount.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_sales_pembayaran_nota_transfer.alokasi -=  bayar;
												Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
												
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The sales transfer screen's data source and grid.
												Activity_window_menu_sales_pembayaran_nota_transfer.dtDataSource.update(data);
												Activity_window_menu_sales_pembayaran_nota_transfer.dg.refresh();
												Activity_window_menu_sales_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.alokasi) );
												Activity_window_menu_sales_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran) );
												
											}
										}
										else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_tunai)
										{
											Log.i("","Activity_window_menu_sales_pembayaran_nota_tunai");
											// Sales tunai screen branch, with the same limit rule.
											if(uang>Activity_window_menu_sales_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
											{
												Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
											}
											else
											{
												// The earlier amount, undone first.
												double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
												double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
												sisa_bayar += bayar;
												terbayar -= bayar;
												outstanding -= bayar;
												// Undo on the sales tunai screen's statics.
												Activity_window_menu_sales_pembayaran_nota_tunai.alokasi +=  bayar;
												Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran -= bayar ;
												
												// Apply the entered amount.
												bayar = uang;
												sisa_bayar -= uang;
												terbayar += uang;
												outstanding += uang;
												Activity_window_menu_sales_pembayaran_nota_tunai.alokasi -=  bayar;
												Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
												
												data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
												data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
												data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
												data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
												// The sales tunai screen's data source and grid.
												Activity_window_menu_sales_pembayaran_nota_tunai.dtDataSource.update(data);
												Activity_window_menu_sales_pembayaran_nota_tunai.dg.refresh();
												
												// Totals shown in default-locale grouping.
												Activity_window_menu_sales_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.alokasi) );
												Activity_window_menu_sales_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran) );
											}
										}
										else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_voucher)
										{
											// Sales voucher screen: logs only.
											Log.i("","Activity_window_menu_sales_pembayaran_nota_voucher");
										}
								}
							})
						.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
								// Cancel closes the dialog without touching the record.
								public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
								}
							});
					
					
					// Built and shown on each click.
					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				}
			});

			// The "Lunas" listener bound to populate's record. The amount and branches are the
			// same as in the constructor's version.
			but_bayar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					
					// Overwritten below by the computed remainder.
					double uang = 0;
					
					// Remainder = column 3 minus column 4 plus column 7 of the new row. Column 4
					// still includes any amount already applied to that row, which column 7 adds back.
					uang = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) - Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()) ;
					
						// First matching screen class wins. A cell that does not parse has already
						// thrown in the line above, before any branch runs.
						if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_cek)
						{
							Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_cek");
							if(uang>Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, taken back first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								// Undo. With column 7 at 0, nothing moves here, and the apply
								// below does all the work.
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi +=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran -= bayar ;
								
								// Apply. Using the 1,000,000 and 400,000 example, column 4 ends at
								// 1,000,000 and alokasi falls by 600,000.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi -=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran +=  bayar ;
								
								// Cells written back comma-grouped, as in every branch.
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The pelanggan cek screen's data source and grid.
								Activity_window_menu_pelanggan_pembayaran_nota_cek.dtDataSource.update(data);
								Activity_window_menu_pelanggan_pembayaran_nota_cek.dg.refresh();
								Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.alokasi) );
								Activity_window_menu_pelanggan_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_cek.totalpembayaran) );
								
							}
						}
						else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_transfer)
						{
							Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_transfer");
							// Transfer screen branch, with the same limit rule.
							if(uang>Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, undone first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								// Undo on the transfer screen's statics.
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi +=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran -= bayar ;
								
								// Apply the computed remainder.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi -=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
								
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The transfer screen's data source and grid.
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.dtDataSource.update(data);
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.dg.refresh();
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.alokasi) );
								Activity_window_menu_pelanggan_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_transfer.totalpembayaran) );
								
							}
						}
						else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_tunai)
						{
							Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_tunai");
							// Tunai screen branch, with the same limit rule.
							if(uang>Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, undone first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								// Undo on the tunai screen's statics.
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi +=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran -= bayar ;
								
								// Apply the computed remainder.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi -=  bayar;
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
								
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The tunai screen's data source and grid.
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.dtDataSource.update(data);
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.dg.refresh();
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.alokasi) );
								Activity_window_menu_pelanggan_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_pelanggan_pembayaran_nota_tunai.totalpembayaran) );
								
							}
						}
						else if(mContext instanceof Activity_window_menu_pelanggan_pembayaran_nota_voucher)
						{
							// Voucher screen: logs only.
							Log.i("","Activity_window_menu_pelanggan_pembayaran_nota_voucher");
						}
						else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_cek)
						{
							Log.i("","Activity_window_menu_sales_pembayaran_nota_cek");
							// Sales cek screen branch, with the same limit rule.
							if(uang>Activity_window_menu_sales_pembayaran_nota_cek.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, undone first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								// Undo on the sales cek screen's statics.
								Activity_window_menu_sales_pembayaran_nota_cek.alokasi +=  bayar;
								Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran -= bayar ;
								
								// Apply the computed remainder.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_sales_pembayaran_nota_cek.alokasi -=  bayar;
								Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran +=  bayar ;
								
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The sales cek screen's data source and grid.
								Activity_window_menu_sales_pembayaran_nota_cek.dtDataSource.update(data);
								Activity_window_menu_sales_pembayaran_nota_cek.dg.refresh();
								Activity_window_menu_sales_pembayaran_nota_cek.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.alokasi) );
								Activity_window_menu_sales_pembayaran_nota_cek.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_cek.totalpembayaran) );
							}
						}
						else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_transfer)
						{
							Log.i("","Activity_window_menu_sales_pembayaran_nota_transfer");
							// Sales transfer screen branch, with the same limit rule.
							if(uang>Activity_window_menu_sales_pembayaran_nota_transfer.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, undone first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								// Undo on the sales transfer screen's statics.
								Activity_window_menu_sales_pembayaran_nota_transfer.alokasi +=  bayar;
								Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran -= bayar ;
								
								// Apply the computed remainder.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_sales_pembayaran_nota_transfer.alokasi -=  bayar;
								Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran +=  bayar ;
								
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The sales transfer screen's data source and grid.
								Activity_window_menu_sales_pembayaran_nota_transfer.dtDataSource.update(data);
								Activity_window_menu_sales_pembayaran_nota_transfer.dg.refresh();
								Activity_window_menu_sales_pembayaran_nota_transfer.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.alokasi) );
								Activity_window_menu_sales_pembayaran_nota_transfer.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_transfer.totalpembayaran) );
							}
						}
						else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_tunai)
						{
							Log.i("","Activity_window_menu_sales_pembayaran_nota_tunai");
							// Sales tunai screen branch, with the same limit rule.
							if(uang>Activity_window_menu_sales_pembayaran_nota_tunai.alokasi + Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim()))
							{
								Toast.makeText(mContext, "Alokasi nominal uang tidak mencukupi", Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The earlier amount, undone first.
								double bayar = Double.parseDouble( data.get(7).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double outstanding = Double.parseDouble( data.get(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
								double nilai_faktur = Double.parseDouble( data.get(3).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double sisa_bayar = Double.parseDouble( data.get(5).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								double terbayar = Double.parseDouble( data.get(4).toString().replace(""+new DecimalFormatSymbols().getGroupingSeparator(),"").replaceAll(",", "").replaceAll("Rp", "").trim());
								sisa_bayar += bayar;
								terbayar -= bayar;
								outstanding -= bayar;
								// Undo on the sales tunai screen's statics.
								Activity_window_menu_sales_pembayaran_nota_tunai.alokasi +=  bayar;
								Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran -= bayar ;
								
								// Apply the computed remainder.
								bayar = uang;
								sisa_bayar -= uang;
								terbayar += uang;
								outstanding += uang;
								Activity_window_menu_sales_pembayaran_nota_tunai.alokasi -=  bayar;
								Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran +=  bayar ;
								
								data.set(4,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(terbayar));
								data.set(5,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(sisa_bayar));
								data.set(6,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(outstanding));
								data.set(7,new DecimalFormat("###,###,###,###,###", new DecimalFormatSymbols(Locale.US)).format(bayar));
								// The sales tunai screen's data source and grid.
								Activity_window_menu_sales_pembayaran_nota_tunai.dtDataSource.update(data);
								Activity_window_menu_sales_pembayaran_nota_tunai.dg.refresh();
								Activity_window_menu_sales_pembayaran_nota_tunai.edit_alokasi.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.alokasi) );
								Activity_window_menu_sales_pembayaran_nota_tunai.edit_totalpembayaran.setText( new DecimalFormat("###,###,###,###,###").format(Activity_window_menu_sales_pembayaran_nota_tunai.totalpembayaran) );
							}
						}
						else if(mContext instanceof Activity_window_menu_sales_pembayaran_nota_voucher)
						{
							// Sales voucher screen: logs only, after the remainder is computed.
							Log.i("","Activity_window_menu_sales_pembayaran_nota_voucher");
						}
			}});
			
			
		}
	}
