package com.jallavel.datagrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavel.datatable.DataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid: a header row of the column captions above a scrolling list of the rows of a DataTable.
 * Header and rows scroll sideways together when the columns are wider than the view.
 * set_pengaturan_tampilan picks the row widget:
 * 0 and 1 read-only text rows, 2 Item_dengan_checkbox_tombol_bayar (payment rows),
 * 3 Item_dengan_numberpicker through DataGridAdapter_dengan_numberpicker (order rows),
 * 4 Item_dengan_tombolhapus_so (rows with edit and delete buttons).
 */
public class DataGrid extends HorizontalScrollView {

	private final MemberCollection mc = new MemberCollection();
	private LinearLayout header;
	private ListView list;
	private BaseAdapter adapter;
	private int mode = 0;

	public DataGrid(Context context) {
		super(context);
		init();
	}

	public DataGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		header = new LinearLayout(getContext());
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setBackgroundColor(Color.DKGRAY);
		list = new ListView(getContext());

		LinearLayout isi = new LinearLayout(getContext());
		isi.setOrientation(LinearLayout.VERTICAL);
		isi.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		isi.addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(isi, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * The display mode, set before setDataSource, which makes the rows for it.
	 */
	public void set_pengaturan_tampilan(int mode) {
		this.mode = mode;
	}

	/**
	 * Appends columns: a caption at the column's width in the header, and one list per column in
	 * ITEM_VIEW and SPLITER_VIEW for the rows to register their cells in.
	 */
	public void addColumnStyles(ColumnStyle... s) {
		for (ColumnStyle style : s) {
			int i = mc.COLUMN_STYLE.size();
			mc.COLUMN_STYLE.add(style);
			mc.ITEM_VIEW.add(new ArrayList<TextView>());
			mc.SPLITER_VIEW.add(new ArrayList<Spliter2>());

			TextView judul = new TextView(getContext());
			judul.setTextSize(16);
			judul.setPadding(5, 0, 5, 0);
			judul.setTextColor(Color.WHITE);
			judul.setTypeface(Typeface.DEFAULT_BOLD);
			judul.setText(style.header);
			judul.setWidth(style.getWitdh());
			judul.setSingleLine(true);
			judul.setGravity(Gravity.CENTER_VERTICAL);
			header.addView(judul, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			header.addView(new Spliter2(getContext(), mc, i), new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setDataSource(DataTable dt) {
		mc.DATA_SOURCE = dt;
		if (mode == 3) {
			adapter = new DataGridAdapter_dengan_numberpicker(getContext(), mc);
		} else {
			adapter = new DataGridAdapter();
		}
		list.setAdapter(adapter);
	}

	/**
	 * Redraws the rows after the table has changed.
	 */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Some screens fill the table while the grid's page is hidden and do not call refresh()
	 * afterwards (the payment screens' offline lists, the SO report), so the rows are read again
	 * when the grid is shown.
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			refresh();
		}
	}

	/**
	 * Rows of every mode but 3. A recycled row view is filled with its new row through populate.
	 */
	private class DataGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mc.DATA_SOURCE.getRowSize();
		}

		@Override
		public Object getItem(int position) {
			return mc.DATA_SOURCE.getRow(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataTable.DataRow data = mc.DATA_SOURCE.getRow(position);
			if (convertView == null) {
				if (mode == 2) {
					return new Item_dengan_checkbox_tombol_bayar(getContext(), mc, data, position);
				} else if (mode == 4) {
					return new Item_dengan_tombolhapus_so(getContext(), mc, data, position);
				}
				return new Item(getContext(), data);
			}
			if (mode == 2) {
				((Item_dengan_checkbox_tombol_bayar) convertView).populate(data);
			} else if (mode == 4) {
				((Item_dengan_tombolhapus_so) convertView).populate(data);
			} else {
				((Item) convertView).populate(data);
			}
			return convertView;
		}
	}

	/**
	 * A read-only row: one cell per column at the column's width, each followed by a Spliter2,
	 * laid out like the cells of the other rows.
	 */
	private class Item extends LinearLayout {
		private final TextView[] artTextView = new TextView[mc.COLUMN_STYLE.size()];

		Item(Context context, DataTable.DataRow data) {
			super(context);
			setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < artTextView.length; i++) {
				artTextView[i] = new TextView(context);
				artTextView[i].setTextSize(16);
				artTextView[i].setPadding(5, 0, 5, 0);
				artTextView[i].setTextColor(Color.parseColor("#222222"));
				artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
				artTextView[i].setSingleLine(true);
				artTextView[i].setGravity(Gravity.CENTER_VERTICAL);
				mc.ITEM_VIEW.get(i).add(artTextView[i]);
				addView(artTextView[i], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 40));

				Spliter2 spliter = new Spliter2(context, mc, i);
				mc.SPLITER_VIEW.get(i).add(spliter);
				addView(spliter, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 50));
			}
			populate(data);
		}

		void populate(DataTable.DataRow data) {
			for (int i = 0; i < artTextView.length; i++) {
				artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
			}
		}
	}

	/**
	 * One column: its caption, the name of the DataTable column it shows, and its width in pixels.
	 */
	public static class ColumnStyle {
		private final String header;
		private final String fieldName;
		private final int width;

		public ColumnStyle(String header, String fieldName, int width) {
			this.header = header;
			this.fieldName = fieldName;
			this.width = width;
		}

		public String getFieldName() {
			return fieldName;
		}

		public int getWitdh() {
			return width;
		}
	}

	/**
	 * What the grid hands to its row views: the column styles, the data source, and per column
	 * the cells (ITEM_VIEW) and splitters (SPLITER_VIEW) of every row built so far.
	 */
	static class MemberCollection {
		List<ColumnStyle> COLUMN_STYLE = new ArrayList<ColumnStyle>();
		DataTable DATA_SOURCE;
		List<List<TextView>> ITEM_VIEW = new ArrayList<List<TextView>>();
		List<List<Spliter2>> SPLITER_VIEW = new ArrayList<List<Spliter2>>();
	}
}
