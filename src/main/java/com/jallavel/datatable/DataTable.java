package com.jallavel.datatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An in-memory table of String cells with named columns, the data source of a DataGrid. The table
 * holds its rows by reference, so a row is updated or removed by passing the same object back.
 */
public class DataTable {
	private final List<String> kolom = new ArrayList<String>();
	private final List<DataRow> baris = new ArrayList<DataRow>();

	/**
	 * Names the columns in order. A DataGrid.ColumnStyle binds to a column by this name, and
	 * DataRow.set(i, v) fills the column named i-th here.
	 */
	public void addAllColumns(String... names) {
		kolom.addAll(Arrays.asList(names));
	}

	/**
	 * A new empty row with one cell per column. It is not in the table until add is called.
	 */
	public DataRow newRow() {
		return new DataRow();
	}

	public void add(DataRow row) {
		baris.add(row);
	}

	/**
	 * set writes into the row object itself, and the table holds that same object, so an edited
	 * row of this table is already current here. A DataGrid shows it after refresh().
	 */
	public void update(DataRow row) {
	}

	public void remove(DataRow row) {
		baris.remove(row);
	}

	public DataRow getRow(int index) {
		return baris.get(index);
	}

	public int getRowSize() {
		return baris.size();
	}

	/**
	 * One row of String cells. A cell that was never set reads as "".
	 */
	public class DataRow {
		private final String[] isi;

		private DataRow() {
			isi = new String[kolom.size()];
			Arrays.fill(isi, "");
		}

		public void set(int col, String v) {
			isi[col] = v;
		}

		public String get(int col) {
			return isi[col];
		}

		/**
		 * The cell of the column with this name, as given to addAllColumns.
		 */
		public String get(String columnName) {
			return isi[kolom.indexOf(columnName)];
		}

		public int getColumnSize() {
			return isi.length;
		}
	}
}
