/*
 * Renders one data-grid row as a horizontal strip. Each column style in mc gets a single-line text
 * cell followed by a spacer, and an edit button and a delete button come last. Both buttons open
 * confirmation dialogs and then branch on the hosting activity. On the order-draft screen they
 * write to that activity's local database with execSQL. On the canvas-sales screen they first run
 * a JDBC update through the connection held by Activity_login_awal and only then write locally.
 * Either path then changes the activity's static dtDataSource and refreshes its static dg, and
 * populate rebinds an existing row to another DataRow.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavel.datatable.DataTable;

import gbs.connect.Activity_login_awal;
import gbs.connect.Activity_tabel_pemesanan_pelangganaktif;
import gbs.connect.Activity_tabel_penjualan_kanvas;
import gbs.connect.R;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Item_dengan_tombolhapus_so extends LinearLayout{
	/**
	 * One cell per column style, but the array is sized by the row's column count, so the style
	 * count must not exceed the row's column count or indexing fails.
	 */
	private TextView[] artTextView;
	/**
	 * Holds only the most recently created spacer; every spacer is also kept in mc's SPLITER_VIEW
	 * list for its column.
	 */
	private Spliter2 mTxtContent;
	private DataGrid.MemberCollection mc;
	private Context mContext;
	
	/**
	 * The delete and edit listeners are first set in the constructor and then replaced by
	 * populate, so they always act on the row last bound.
	 */
	ImageButton but_hapus;
	ImageButton but_edit;
	

	/**
	 * The constructor adds children left to right in display order, and its listeners capture this
	 * data row until populate replaces them.
	 */
	public Item_dengan_tombolhapus_so(final Context context, DataGrid.MemberCollection mc,final DataTable.DataRow data, int posisi) {
		super(context);

		mContext = context;
		this.mc = mc;
		but_hapus = new ImageButton(context);
		but_hapus.setImageResource(R.drawable.ico_del);
		
		but_edit = new ImageButton(context);
		but_edit.setImageResource(R.drawable.ico_edit);
		
		this.setOrientation(LinearLayout.HORIZONTAL);
		artTextView = new TextView[data.getColumnSize()];

		int intCellSpliter = 0;
		for (int i = 0; i < mc.COLUMN_STYLE.size(); i++) {
			artTextView[i] = new TextView(mContext);

			artTextView[i].setTextSize(16);
			artTextView[i].setPadding(5, 0, 5, 0);
			artTextView[i].setBackgroundColor(Color.TRANSPARENT);
			artTextView[i].setTextColor(Color.parseColor("#222222"));
			// Cell text is looked up in the row by the style's field name, and the width comes
			// from the same style.
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());

			artTextView[i].setSingleLine(true);
			artTextView[i].setGravity(Gravity.CENTER_VERTICAL);
			// Appends this cell to mc's list for column i, so each constructed row grows that
			// shared list.
			mc.ITEM_VIEW.get(i).add(artTextView[i]);

			addView(artTextView[i], new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 40));

		  // Add Spliter
			if (intCellSpliter < (mc.COLUMN_STYLE.size())) {
				mTxtContent = new Spliter2(getContext(), mc, i);
				mc.SPLITER_VIEW.get(i).add(mTxtContent);
				this.addView(mTxtContent, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 50));
				intCellSpliter = intCellSpliter + 1;

			}

		}

		// Heights are raw pixels (40 for cells, 50 for spacers, 60 for buttons), and the edit
		// button sits before the delete button.
		addView(but_edit, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 60));
		addView(but_hapus, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 60));
		
		
		
		but_hapus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				new AlertDialog.Builder(mContext)
			    .setTitle("Delete entry")
			    .setMessage("Apakah Anda benar ingin menghapus barang tersebut?")
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	
			        // The host type picks the storage path; a host that is neither activity makes
			        // the confirmation do nothing.
			        if(mContext instanceof Activity_tabel_pemesanan_pelangganaktif)
					{
			        	Log.i("", "Activity_tabel_pemesanan_pelangganaktif");
						// Order-draft rows are marked 'BATAL' rather than deleted, keyed by column
						// 0 and the item code in column 3; nothing here catches an exception from
						// this call.
						Activity_tabel_pemesanan_pelangganaktif.datasource.mDb.execSQL("update tb_draft_pemesanan set keterangan='BATAL' where kodenota=? and kode_barang=?", new Object[]{data.get(0), data.get(3)});
						
						Toast.makeText(mContext, "Barang "+data.get(3)+" telah dihapus", Toast.LENGTH_SHORT).show();
						Activity_tabel_pemesanan_pelangganaktif.dtDataSource.remove(data);
						Activity_tabel_pemesanan_pelangganaktif.dg.refresh();
					
					}
					else if(mContext instanceof Activity_tabel_penjualan_kanvas)
					{
						Log.i("", "Activity_tabel_penjualan_kanvas");
						try {
							// The JDBC update runs first. It lowers TransferKeluar by the row's
							// quantity for the latest period. If it throws SQLException, the local
							// delete, the data-source removal and the refresh are all skipped, so
							// the row stays visible.
							String query =" UPDATE dbo.PeriodeBrg SET TransferKeluar = TransferKeluar - ? WHERE Brg = ? and Gudang = '00003/01/0000002' and Periode = (select MAX(kode) from dbo.MstPeriode)";
							PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
							try {
							// Column 4 holds the quantity and is bound as a string, leaving
							// numeric conversion to the database; column 1 is the item code,
							// matched with "_" appended.
							stmt.setString(1, data.get(4));
							stmt.setString(2, data.get(1)+"_");
							stmt.executeUpdate();
							} finally {
								// The finally block closes the statement even when executeUpdate
								// throws, and the exception still reaches the catch below.
								stmt.close();
							}
							
							Toast.makeText(mContext, "Barang "+data.get(2)+" telah dihapus", Toast.LENGTH_SHORT).show();
							// The local row is deleted by note code in column 0 and item code in
							// column 1, which are the same keys the edit path uses.
							Activity_tabel_penjualan_kanvas.datasource.mDb.execSQL(" DELETE FROM tb_penjualan_kanvas where kodenotadraf=? and kodebarang=? ", new Object[]{data.get(0), data.get(1)});
							Activity_tabel_penjualan_kanvas.dtDataSource.remove(data);
							Activity_tabel_penjualan_kanvas.dg.refresh();
							
						} catch (SQLException e) {
							e.printStackTrace();
							Toast.makeText(mContext, "Error query : "+e.getMessage(), Toast.LENGTH_LONG).show();
						}										
					}
					
			        }
			    })
			    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        }
			    })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			     .show();
			}
		});
		
		
		
		
		
		/****************************************** Proses Edit Jumlah Awal***************************************/
		 
		
		
		but_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Editing takes two dialogs: this one collects the new quantity, and only the
				// "yes" of the second confirmation applies it; setCancelable(false) keeps the back
				// key from dismissing the input dialog.
				LayoutInflater li = LayoutInflater.from(mContext);
				View promptsView = li.inflate(R.layout.dialog_edit_jumlah_barang,
						null);
				final AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
				dialog_aproval.setView(promptsView);
				final EditText edit_jumlah = (EditText) promptsView.findViewById(R.id.editText_jumlah_barang);
													
				// set dialog message
				dialog_aproval
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										
										
										new AlertDialog.Builder(mContext)
									    .setTitle("Edit entry")
									    .setMessage("Apakah Anda menyetujui perubahan jumlah barang tersebut?")
									    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int which) { 
									        
									        // Any exception in either branch, including a
									        // NumberFormatException from parsing, lands in the
									        // catch below; it shows a toast and puts "0" back into
									        // the input field.
									        try 
											{
									        // Unlike delete, any host other than the order-draft
									        // activity takes the canvas branch.
									        if(mContext instanceof Activity_tabel_pemesanan_pelangganaktif)
											{
												// Commas and "Rp" are stripped before parsing, so
												// input "1,500" becomes 1500.0.
												double jumlah_input = Double.parseDouble(edit_jumlah.getText().toString().replaceAll(",","").replaceAll("Rp","").trim());
												// Price in column 7 loses the locale grouping
												// separator, commas and "Rp", so "Rp12,000" becomes
												// 12000.0.
												double harga_barang = Double.parseDouble(data.get(7).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp","").trim());
												// Column 8 is parsed the same way; if it is not
												// numeric, the whole edit aborts into the catch.
												double diskon_barang = Double.parseDouble(data.get(8).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp","").trim());
												
												// For example, 1500 × 12000 gives 18000000.0.
												double total = jumlah_input * harga_barang;
												
												// The pattern has no fraction digits, so the total
												// is rounded to a whole number with grouping, such
												// as "18,000,000". That string goes into column 8
												// and total_harga, and a later edit parses it back.
												String tot = new DecimalFormat("###,###,###,###,###").format(total);
												
												
												
												Toast.makeText(mContext, "Jumlah barang ("+data.get(3)+") telah diedit", Toast.LENGTH_SHORT).show();
												// Column 5 gets the raw input text, not the parsed
												// number. The row is changed in memory before the
												// data source and grid are updated and before the
												// local write.
												data.set(8, tot);
												data.set(5, edit_jumlah.getText().toString());
												Log.i("", "Activity_tabel_pemesanan_pelangganaktif");
												Activity_tabel_pemesanan_pelangganaktif.dtDataSource.update(data);
												Activity_tabel_pemesanan_pelangganaktif.dg.refresh();
												Activity_tabel_pemesanan_pelangganaktif.datasource.mDb.execSQL("update tb_draft_pemesanan set jumlah_barang=?, total_harga=? where kodenota=? and kode_barang=?", new Object[]{edit_jumlah.getText().toString(), tot, data.get(0), data.get(3)});
											}
											else 
											{
												Log.i("", "Activity_tabel_penjualan_kanvas");
												// This path needs plain integer text; input such as
												// "1,500" or "2.5" fails here and goes to the catch.
												int jumlah = Integer.parseInt(edit_jumlah.getText().toString());
												int jumlah_old = Integer.parseInt(data.get(4));
												int stok_sisa = Integer.parseInt(data.get(3));
												// New remaining stock adds back the old quantity:
												// stock 10, old 5, new 8 gives (10+5)−8 = 7.
												int stok = (stok_sisa + jumlah_old) - jumlah;
												
												try 
												{
													// This uses the same statement as delete, with delta
													// old − new. Old 5 and new 8 give −3, so
													// TransferKeluar rises by 3; going from 5 to 2
													// lowers it by 3.
													String query =" UPDATE dbo.PeriodeBrg SET TransferKeluar = TransferKeluar - ? WHERE Brg = ? and Gudang = '00003/01/0000002' and Periode = (select MAX(kode) from dbo.MstPeriode)";
													PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
													try {
													stmt.setInt(1, jumlah_old-jumlah);
													stmt.setString(2, data.get(1)+"_");
													stmt.executeUpdate();
													} finally {
														stmt.close();
													}
													
													Log.i("Query Update", query);
													
													Toast.makeText(mContext, "Jumlah barang ("+data.get(2)+") telah diedit", Toast.LENGTH_SHORT).show();
													// Stock (column 3) and quantity (column 4) change in
													// memory only after the JDBC update succeeds; an
													// SQLException leaves the row and the local table
													// untouched.
													data.set(3,""+stok);
													data.set(4,""+jumlah);
													
													Activity_tabel_penjualan_kanvas.dtDataSource.update(data);
													Activity_tabel_penjualan_kanvas.dg.refresh();
													// The two integers are put into the SQL text, while
													// the keys, columns 0 and 1, are bound as arguments.
													Activity_tabel_penjualan_kanvas.datasource.mDb.execSQL("update tb_penjualan_kanvas set jumlah="+jumlah+", stokaktif = "+stok+" where kodenotadraf=? and kodebarang=?", new Object[]{data.get(0), data.get(1)});
													
												} catch (SQLException e) {
													e.printStackTrace();
													Toast.makeText(mContext, "Error query : "+e.getMessage(), Toast.LENGTH_LONG).show();
												}
												
																				
											}	
											} catch (Exception e) {
												Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
								                edit_jumlah.setText("0");
								            }	
									        }
									    })
									    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int which) { 
									        }
									    })
									    .setIcon(android.R.drawable.ic_dialog_alert)
									     .show();

											
											
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Closing the input dialog here applies no change.
										dialog.cancel();
									}
								});
				
				AlertDialog alertDialog = dialog_aproval.create();

				// show it
				alertDialog.show();
				
			}
		});
		
		/****************************************** Proses Edit Jumlah Akhir***************************************/
		
		
		
		
		
		
	}

	
	
	/**
	 * Rebinds this existing view to another row. It resets each cell's width and text for the
	 * current column styles and replaces both listeners so their dialogs act on the new row. It
	 * creates no views and adds nothing to mc's lists, so the style count must still fit the array
	 * built by the constructor.
	 */
	public void populate(final DataTable.DataRow data) {

		for (int i = 0; i < mc.COLUMN_STYLE.size(); i++) 
		{
			artTextView[i].setWidth(mc.COLUMN_STYLE.get(i).getWitdh());
			artTextView[i].setText(data.get(mc.COLUMN_STYLE.get(i).getFieldName()));
		}
		
		but_hapus.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
				
				new AlertDialog.Builder(mContext)
			    .setTitle("Delete entry")
			    .setMessage("Apakah Anda benar ingin menghapus barang tersebut?")
			    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	
			        if(mContext instanceof Activity_tabel_pemesanan_pelangganaktif)
					{
			        	Log.i("", "Activity_tabel_pemesanan_pelangganaktif");
			        	// On this path the toast appears before the local update and data-source
			        	// removal run.
			        	Toast.makeText(mContext, "Barang "+data.get(3)+" telah dihapus", Toast.LENGTH_SHORT).show();
						Activity_tabel_pemesanan_pelangganaktif.datasource.mDb.execSQL("update tb_draft_pemesanan set keterangan='BATAL' where kodenota=? and kode_barang=?", new Object[]{data.get(0), data.get(3)});
						Activity_tabel_pemesanan_pelangganaktif.dtDataSource.remove(data);
						Activity_tabel_pemesanan_pelangganaktif.dg.refresh();
					
					}else if(mContext instanceof Activity_tabel_penjualan_kanvas)
					{
						Log.i("", "Activity_tabel_penjualan_kanvas");
						try {
							String query = " UPDATE dbo.PeriodeBrg SET TransferKeluar = TransferKeluar - ? WHERE Brg = ? and Gudang = '00003/01/0000002' and Periode = (select MAX(kode) from dbo.MstPeriode)";	
							PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
							try {
							// Same order as in the constructor: the JDBC update must succeed
							// before the local delete and grid refresh.
							stmt.setString(1, data.get(4));
							stmt.setString(2, data.get(1)+"_");
							stmt.executeUpdate();
							} finally {
								stmt.close();
							}
							
							Toast.makeText(mContext, "Barang "+data.get(2)+" telah dihapus", Toast.LENGTH_SHORT).show();
							Activity_tabel_penjualan_kanvas.datasource.mDb.execSQL(" DELETE FROM tb_penjualan_kanvas where kodenotadraf=? and kodebarang=? ", new Object[]{data.get(0), data.get(1)});
							Activity_tabel_penjualan_kanvas.dtDataSource.remove(data);
							Activity_tabel_penjualan_kanvas.dg.refresh();
							
						} catch (SQLException e) {
							e.printStackTrace();
							Toast.makeText(mContext, "Error query : "+e.getMessage(), Toast.LENGTH_LONG).show();
						}														
					}
					
			        }
			    })
			    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        }
			    })
			    .setIcon(android.R.drawable.ic_dialog_alert)
			     .show();
			}
		});
		
		
		/****************************************** Proses Edit Jumlah Awal***************************************/
		 
		
		
		but_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				LayoutInflater li = LayoutInflater.from(mContext);
				View promptsView = li.inflate(R.layout.dialog_edit_jumlah_barang,
						null);
				final AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
				dialog_aproval.setView(promptsView);
				final EditText edit_jumlah = (EditText) promptsView.findViewById(R.id.editText_jumlah_barang);
													
				// set dialog message
				dialog_aproval
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										
										
										new AlertDialog.Builder(mContext)
									    .setTitle("Edit entry")
									    .setMessage("Apakah Anda menyetujui perubahan jumlah barang tersebut?")
									    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int which) { 
									        
									        try 
											{
									        if(mContext instanceof Activity_tabel_pemesanan_pelangganaktif)
											{
												// The same parsing and formatting as the
												// constructor's edit path, applied to the row passed
												// to populate.
												double jumlah_input = Double.parseDouble(edit_jumlah.getText().toString().replaceAll(",","").replaceAll("Rp","").trim());
												double harga_barang = Double.parseDouble(data.get(7).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp","").trim());
												double diskon_barang = Double.parseDouble(data.get(8).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp","").trim());
												
												double total = jumlah_input * harga_barang;
												
												String tot = new DecimalFormat("###,###,###,###,###").format(total);
												
												
												
												Toast.makeText(mContext, "Jumlah barang ("+data.get(3)+") telah diedit", Toast.LENGTH_SHORT).show();
												data.set(8, tot);
												data.set(5, edit_jumlah.getText().toString());
												
												Activity_tabel_pemesanan_pelangganaktif.dtDataSource.update(data);
												Activity_tabel_pemesanan_pelangganaktif.dg.refresh();
												Activity_tabel_pemesanan_pelangganaktif.datasource.mDb.execSQL("update tb_draft_pemesanan set jumlah_barang=?, total_harga=? where kodenota=? and kode_barang=?", new Object[]{edit_jumlah.getText().toString(), tot, data.get(0), data.get(3)});
											}
											else 
											{
												Log.i("", "Activity_tabel_penjualan_kanvas");
												int jumlah = Integer.parseInt(edit_jumlah.getText().toString());
												int jumlah_old = Integer.parseInt(data.get(4));
												int stok_sisa = Integer.parseInt(data.get(3));
												int stok = (stok_sisa + jumlah_old) - jumlah;
												
												try {
													String query =" UPDATE dbo.PeriodeBrg SET TransferKeluar = TransferKeluar - ? WHERE Brg = ? and Gudang = '00003/01/0000002' and Periode = (select MAX(kode) from dbo.MstPeriode)";	
													PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
													try {
													stmt.setInt(1, jumlah_old-jumlah);
													stmt.setString(2, data.get(1)+"_");
													stmt.executeUpdate();
													} finally {
														stmt.close();
													}
													
													Log.i("Query Update", query);
													// Here the in-memory row is updated before the
													// toast; the data source, the grid and then the
													// local table follow.
													data.set(3,""+stok);
													data.set(4,""+jumlah);
													Toast.makeText(mContext, "Jumlah barang ("+data.get(2)+") telah diedit", Toast.LENGTH_SHORT).show();
													Activity_tabel_penjualan_kanvas.dtDataSource.update(data);
													Activity_tabel_penjualan_kanvas.dg.refresh();
													Activity_tabel_penjualan_kanvas.datasource.mDb.execSQL("update tb_penjualan_kanvas set jumlah="+jumlah+", stokaktif = "+stok+" where kodenotadraf=? and kodebarang=?", new Object[]{data.get(0), data.get(1)});
													
													
												} catch (SQLException e) {
													e.printStackTrace();
													Toast.makeText(mContext, "Error query : "+e.getMessage(), Toast.LENGTH_LONG).show();
												}
												
																				
											}	
											} catch (Exception e) {
												// Resets the input to "0" after any parsing or
												// database failure in either branch.
												Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
								                edit_jumlah.setText("0");
								            }	
									        }
									    })
									    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
									        public void onClick(DialogInterface dialog, int which) { 
									        }
									    })
									    .setIcon(android.R.drawable.ic_dialog_alert)
									     .show();

											
											
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});
				
				AlertDialog alertDialog = dialog_aproval.create();

				// show it
				alertDialog.show();
				
			}
		});
		
		/****************************************** Proses Edit Jumlah Akhir***************************************/
		
	}

}
