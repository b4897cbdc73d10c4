/*
 * Builds one horizontal grid row for the search view from a DataTable row: each column style in
 * the shared DataGrid.MemberCollection yields a text cell and a Spliter2 divider, both recorded in
 * the collection's per-column view lists. Plus and minus handlers adjust the quantity in column 3
 * within 0 to 100 and recompute the total in column 6 from the price in column 5. The changed row
 * is then passed to Activity_window_menu_pelanggan_pemesanan_baru's static data source, grid and
 * order list when that activity is the context. populate points an existing row at new data and
 * replaces the handlers.
 */
package com.jallavel.datagrid;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jallavel.datatable.DataTable;

import gbs.connect.Activity_window_menu_pelanggan_pemesanan_baru;
import gbs.connect.R;

import java.text.DecimalFormat;

public class Item_dengan_numberpicker_search extends LinearLayout {
	
	private Context mContext;
	/**
	 * Indexed like mc.COLUMN_STYLE; populate writes to these same cells, so the column count must
	 * not change between construction and rebinding.
	 */
	private TextView artTextView[];	
	ImageButton but_del;
	Button btn_plus;
	Button btn_minus;
	NumberPicker numberpicker_jumlah;
	TextView textview;
	CheckBox check_box;
	EditText edit_jumlah;
    /**
     * Only the minus handlers assign this; the plus handlers use a local of the same name.
     */
    int jml;
	
	/**
	 * The constructor adds to ITEM_VIEW.get(i) and SPLITER_VIEW.get(i) for every column index i,
	 * so both lists must already hold that many entries.
	 */
	private DataGrid.MemberCollection mc;
	private Spliter2 mTxtContent;
	
	
	
	public Item_dengan_numberpicker_search(Context context, DataGrid.MemberCollection mc, final DataTable.DataRow data, final int posisi){
		super(context);					
		
		mContext	= context;
		
		this.mc = mc;	
		
		but_del	= new ImageButton(context);
		but_del.setImageResource(R.drawable.ico_del);
		
		textview	= new TextView(context);
		textview.setText("");
		
		btn_plus	= new Button(context);
		btn_minus	= new Button(context);
		
		btn_plus.setText("+");
		btn_plus.setTextSize(17);
		
		btn_minus.setText("-");
		btn_minus.setTextSize(17);
		
		check_box	= new CheckBox(context);
		check_box.setText("");
		check_box.setEnabled(false);
		
		numberpicker_jumlah	= new NumberPicker(context);
		numberpicker_jumlah.setMaxValue(100);
		numberpicker_jumlah.setMinValue(0);
		
		edit_jumlah	= new EditText(context);
		edit_jumlah.setText("0");
		edit_jumlah.setGravity(Gravity.CENTER);
		edit_jumlah.setClickable(false);
		edit_jumlah.setFocusable(false);
		edit_jumlah.setEnabled(false);
		
		this.setOrientation(LinearLayout.HORIZONTAL); 
		
		artTextView = new TextView[data.getColumnSize()];
		
		int intCellSpliter = 0 ;
		
		for(int i = 0; i < mc.COLUMN_STYLE.size(); i++){
			artTextView[i] = new TextView(mContext);
			artTextView[i].setTextSize(16);
			artTextView[i].setPadding(5, 0, 5, 0);
			artTextView[i].setBackgroundColor(Color.TRANSPARENT);
			
			artTextView[i].setTextColor(Color.parseColor("#222222"));
			
			// Text comes from the field named by the style, whereas the handlers read and write
			// fixed positions in the row.
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
			artTextView[i].setSingleLine(true);
			artTextView[i].setGravity(Gravity.CENTER_VERTICAL);
			
			mc.ITEM_VIEW.get(i).add(artTextView[i]);	
			
			
			if(i==0) {
				// A 1-pixel width keeps column 0 in the layout and in ITEM_VIEW while leaving it
				// almost invisible.
				addView(artTextView[i],new LayoutParams(1,40));
				
			} else if(i==3) {
				addView(artTextView[i],new LayoutParams(LayoutParams.WRAP_CONTENT,40));
				
				
			} else {
				addView(artTextView[i],new LayoutParams(LayoutParams.WRAP_CONTENT,40));
			}
			
			
			// The counter rises with i, so a divider follows each cell, the last one included.
			if(intCellSpliter < mc.COLUMN_STYLE.size())  {
				mTxtContent = new Spliter2(getContext(), mc , i);
				mc.SPLITER_VIEW.get(i).add(mTxtContent);
				
				addView(mTxtContent, new LayoutParams(LayoutParams.WRAP_CONTENT, 50));
				intCellSpliter++;
			}
		}	//end for
		
		// column 3 holds the quantity, column 5 the unit price, column 6 the total
		btn_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Commas and "Rp" are removed first, so "1,200" parses as 1200.
				int jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				if(jml < 100) {
					jml += 1;
				} 
				
				double harga_asli = Double.parseDouble(data.get(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				
				
				data.set(3, jml+"");
				// Example: quantity 2 and price "Rp 7,500" (7500.0) give 15000, written with
				// default-locale grouping as "15,000" in an English locale.
				data.set(6, new DecimalFormat("###,###,###,###,###").format((jml * harga_asli))+"");
				
				// Outside that activity, the row data still changes but nothing else is told about
				// it.
				if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru) {
					Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
					Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
					Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
					
					Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2), data.get(1), data.get(3), data.get(5), data.get(6));
					
				}
				
			}
		});
		
		btn_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// Exceptions from parsing or from the activity calls land in the empty catch
					// below; if a parse fails, neither column has been changed yet.
					jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					if(jml > 0) {
						jml -= 1;
					} 
					
					double harga_asli = Double.parseDouble(data.get(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					
					
					data.set(3, jml+"");
					data.set(6, new DecimalFormat("###,###,###,###,###").format((jml * harga_asli))+"");
					
					if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru) {
						Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
						Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
						Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
						
						// A quantity above 0 updates the order-list entry; 0 removes it by the key
						// in column 1.
						if(jml > 0) {
							Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2), data.get(1), data.get(3), data.get(5), data.get(6));
						} else {
							Activity_window_menu_pelanggan_pemesanan_baru.hapus_dari_listview(data.get(1));
						}
						
						
					}
				} catch(Exception x) {
					
				}
			}
		});
			
	}
	
	/**
	 * Rebinds a recycled row: cell widths and texts follow the new data, and the registrations
	 * made at construction stay untouched.
	 */
	public void populate(final DataTable.DataRow data) {
		for(int i = 0; i < mc.COLUMN_STYLE.size(); i++) {
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
		}
		
		// A fresh listener captures the new row, so later clicks modify it rather than the row
		// passed to the constructor.
		btn_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				if(jml < 100) {
					jml += 1;
				} 
				
				double harga_asli = Double.parseDouble(data.get(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				
				data.set(3, jml+"");
				data.set(6, new DecimalFormat("###,###,###,###,###").format((jml * harga_asli))+"");
				
				if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru) {
					Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
					Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
					Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
					
					Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2), data.get(1), data.get(3), data.get(5), data.get(6));
				}
			}
		});
		
		btn_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					// As in the constructor's minus handler, the quantity cannot go below 0, and
					// at 0 the row is removed from the activity's list rather than updated.
					jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					if(jml > 0) {
						jml -= 1;
					} 
					
					double harga_asli = Double.parseDouble(data.get(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					
					data.set(3, jml+"");
					data.set(6, new DecimalFormat("###,###,###,###,###").format((jml * harga_asli))+"");
					
					if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru) {
						Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
						Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
						Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
						
						if(jml > 0) {
							Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2), data.get(1), data.get(3), data.get(5), data.get(6));
						} else {
							Activity_window_menu_pelanggan_pemesanan_baru.hapus_dari_listview(data.get(1));
						}
						
						
					}
				} catch(Exception x) {
					
				}
			}
		});
		
		
	}
}
