/*
 * Builds one horizontal grid row from a DataTable row: each column style in the shared
 * DataGrid.MemberCollection gets a text cell followed by a Spliter2 divider, and both are
 * registered in the collection's per-column view lists. Plus and minus click handlers change the
 * quantity in column 3, recompute the total in column 6 from the price in column 5, and write both
 * back into the row. When the row is hosted by Activity_window_menu_pelanggan_pemesanan_baru, each
 * change is pushed to that activity's static data source, grid and order list. populate rebinds an
 * existing row to new data and replaces both handlers.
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

public class Item_dengan_numberpicker extends LinearLayout {
	
	private Context mContext;
	/**
	 * One cell per column style, at the same index as in mc.COLUMN_STYLE; populate reuses these
	 * cells, so it expects the same column count as the constructor saw.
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
     * Written only by the minus handlers, so it holds the quantity the last minus click wrote.
     */
    int jml;
	
	/**
	 * Shared with the grid: the constructor appends this row's cells to ITEM_VIEW.get(i) and its
	 * dividers to SPLITER_VIEW.get(i), so both lists need an entry for every column index.
	 */
	private DataGrid.MemberCollection mc;
	private Spliter2 mTxtContent;
	
	
	
	public Item_dengan_numberpicker(Context context, DataGrid.MemberCollection mc, final DataTable.DataRow data, final int posisi){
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
			
			// Cell text is looked up by the style's field name, while the click handlers address
			// the row by position (1, 2, 3, 5, 6).
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
			artTextView[i].setSingleLine(true);
			artTextView[i].setGravity(Gravity.CENTER_VERTICAL);
			
			mc.ITEM_VIEW.get(i).add(artTextView[i]);	
			
			
			// Column 0 gets a width of 1 pixel, so it is still laid out and registered but shows
			// almost nothing.
			if(i==0) {
				addView(artTextView[i],new LayoutParams(1,40));
				
			} else if(i==3) {
				addView(artTextView[i],new LayoutParams(LayoutParams.WRAP_CONTENT,40));
				
				
			} else {
				addView(artTextView[i],new LayoutParams(LayoutParams.WRAP_CONTENT,40));
			}
			
			
			// intCellSpliter counts up with i, so each cell, including the last, is followed by a
			// divider.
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
				// Thousands commas and the "Rp" prefix are stripped before parsing, e.g. "Rp
				// 12,500" becomes "12500" and "3" stays 3.
				int jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				// At 100 the quantity stays 100, but the total is still rewritten and the activity
				// is still notified.
				if(jml < 100) {
					jml += 1;
				} 
				
				double harga_asli = Double.parseDouble(data.get(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
				
				
				data.set(3, jml+"");
				// Total = quantity × unit price, grouped by the default locale, e.g. 4 × 12500.0
				// gives "50,000" in an English locale.
				data.set(6, new DecimalFormat("###,###,###,###,###").format((jml * harga_asli))+"");
				
				// The activity is notified in this order: its data source is updated, its grid is
				// refreshed, then its order list gets the row's columns 2, 1, 3, 5 and 6.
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
				// Both parses run before any set, so bad input leaves the row unchanged. Every
				// exception here is logged.
				try {
					jml = Integer.parseInt(data.get(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					// At 0 the quantity stays 0, and the branch below then removes the row from
					// the order list again.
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
							// Once the quantity reaches 0, the entry is removed from the
							// activity's list using the key in column 1 and is not updated.
							Activity_window_menu_pelanggan_pemesanan_baru.hapus_dari_listview(data.get(1));
						}
						
						
					}
				} catch(Exception x) {
					Log.e("Item_dengan_numberpicker", "minus click failed", x);
				}
			}
		});
			
	}
	
	/**
	 * Reuses this row for another data row: widths and texts are refreshed from mc, but the grid
	 * registrations and dividers made in the constructor stay as they are.
	 */
	public void populate(final DataTable.DataRow data) {
		for(int i = 0; i < mc.COLUMN_STYLE.size(); i++) {
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
		}
		
		// The handlers are replaced so that clicks change the newly bound row and not the one
		// captured by the constructor.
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
					Log.e("Item_dengan_numberpicker", "minus click failed", x);
				}
			}
		});
		
		
	}
}
