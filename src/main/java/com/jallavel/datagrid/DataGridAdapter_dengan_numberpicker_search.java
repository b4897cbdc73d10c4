/*
 * Turns the rows of a DataGrid's DataTable into list items, and opens a dialog to edit a product's
 * quantity and unit when an item is tapped. The dialog fills its labels from columns 1 to 5 of the
 * tapped row. It builds the unit spinner from ratio/unit pairs in the local SQLite table
 * tb_satuan, and loads the product picture from external storage or else from a remote URL.
 * Picking a unit recomputes the shown price as base-unit price times that unit's ratio. OK writes
 * quantity, unit, price, line total and ratio back into the row, then pushes the row into the
 * order activity's static data source, grid and list. The chosen unit, chosen ratio and image
 * loader live in adapter fields shared by every row's dialog, so they hold whatever the last
 * dialog set.
 */
package com.jallavel.datagrid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavel.datatable.DataTable;

import gbs.connect.Activity_login_awal;
import gbs.connect.Activity_window_menu_pelanggan_pemesanan_baru;
import gbs.connect.LoaderImageView;
import gbs.connect.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

@SuppressLint("NewApi")
class DataGridAdapter_dengan_numberpicker_search extends BaseAdapter{

	/**
	 * Written by the spinner listener and read by the OK handler; because it is a field, it holds
	 * the unit from whichever dialog last fired a selection.
	 */
	private String sat_pilihan="";
	private Context mContext;
	private DataGrid.MemberCollection mc;
	/**
	 * Reassigned each time a dialog opens; the image lookup and tampil_foto use whichever loader
	 * was set last.
	 */
	LoaderImageView LoaderImageCam1;
	double rasio_pilihan;
	Item_dengan_numberpicker ri;
	/**
	 * The variant code plus ".jpg" is appended to this base to form a picture address.
	 */
	String URL_elsa="http://www.produk-server.example/SFA/GambarProduct/";
	/**
	 * 
	 * @param c
	 * @param mc
	 *            MemberCollections object contains data
	 */
	public DataGridAdapter_dengan_numberpicker_search(Context c, DataGrid.MemberCollection mc) {
		mContext = c;
		
		this.mc = mc;
	}

	public int getCount() {
		
		return mc.DATA_SOURCE.getRowSize();
	}

	public Object getItem(int position) {
		
		return mc.DATA_SOURCE.getRow(position);
	}

	public long getItemId(int position) {
		
		// The id is the position itself, so ids follow rows only while the table's order does not
		// change.
		return position;
	}

	
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listener below can capture the row it must edit.
		final DataTable.DataRow data = mc.DATA_SOURCE.getRow(position);
		
		
		// Recycled views are reused and refilled with populate; the cast below assumes every view
		// the list hands back was built by this adapter.
		if (convertView == null){
			
			ri = new Item_dengan_numberpicker(mContext, mc, data, position) ;
			
		}
		else{
			
			ri = (Item_dengan_numberpicker) convertView;
			
			ri.populate(data);
			
		}

		// Column 6 holds the line total as display text. Removing the locale's grouping separator,
		// commas and "Rp" turns "Rp 48,000" into 48000. A positive total gets the ordered
		// background; otherwise rows alternate between two backgrounds by odd or even position.
		if(Double.parseDouble(data.get(6).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp", "").trim())>0){
			ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_m_ke_k));
		}else{
			if(position%2==1)
				ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_b_ke_k));
			else
				ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_a_ke_k));
		}
		
		// A fresh listener is set on every getView call, replacing any listener left on a recycled
		// view.
		ri.setOnClickListener(new View.OnClickListener() {

			boolean stat=false;
			public void onClick(View arg0) {
				final double harga_default;
					
				// Column 9 is the price of the row's default unit and column 7 that unit's ratio,
				// both cleaned the same way as the total above. For example, 24000 per box with
				// ratio 12 gives 2000 per base unit.
				double harga_default_tmp=Double.parseDouble(data.get(9).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp", "").trim());
				double rasio_default_tmp=Double.parseDouble(data.get(7).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp", "").trim());
		
				// price of a single base unit
				harga_default=harga_default_tmp/rasio_default_tmp;
				LayoutInflater li = LayoutInflater.from(mContext); 
			 			 
			     View promptsView = li.inflate(R.layout.dialog_deskripsi_produk, null);
			 
			     AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
			 
				// set the layout to the alertdialog builder
			     dialog_aproval.setView(promptsView);
			 			 
			 			 // This assignment must come before the picture lookup below, which draws
			 			 // into the loader held by this field.
			 			 LoaderImageCam1=(LoaderImageView) promptsView
							.findViewById(R.id.loaderImagebrg);
				 	ImageView img_produk = (ImageView) promptsView.findViewById(R.id.imageView_gambar);
				 	final TextView text_namaproduk= (TextView) promptsView.findViewById(R.id.textView_namaproduk);
				 	final TextView text_kodeproduk= (TextView) promptsView.findViewById(R.id.textView_kodeproduk);
				 	final TextView text_satuan= (TextView) promptsView.findViewById(R.id.textView_satuan);
				 	final TextView text_harga= (TextView) promptsView.findViewById(R.id.textView_harga);
				 	
				 	final EditText edit_jumlah=(EditText) promptsView.findViewById(R.id.editText_jumlah_barang);
				 	
				 	Button btn_plus=(Button)promptsView.findViewById(R.id.button_plus);
				 	Button btn_minus=(Button)promptsView.findViewById(R.id.button_minus);
				 	
				 	Spinner spinner_satuan=(Spinner) promptsView.findViewById(R.id.spinner_satuan);
				 	
				 	// Column 3 is quantity, 2 name, 1 code, 4 unit and 5 unit price.
				 	edit_jumlah.setText(""+data.get(3));
						text_namaproduk.setText(""+data.get(2));
						text_kodeproduk.setText(""+data.get(1));
						
						text_satuan.setText(" : "+data.get(4));
						text_harga.setText(" : Rp "+data.get(5));
				 	
				 	// Checks local storage first; only if the file is absent does it start the
				 	// remote check.
				 	cek_ada_file_atau_tidak_sdcard(data.get(1));
				 	
					// Each entry has the form "ratio<split>unit" and is split into two parallel
					// arrays indexed like the spinner. If an entry fails to parse, the loop stops
					// and later slots stay null.
					String[] str_satuan1=getSatuanOffline(""+data.get(1));
					
					final String[] str_satuan=new String[str_satuan1.length];
					final Double[] rasio=new Double[str_satuan1.length];
					int i=0;
					try{
						for(;i<str_satuan1.length;i++){
							String[] a=str_satuan1[i].split("<split>");
							str_satuan[i]=a[1];
							rasio[i]=Double.parseDouble(a[0]);
						}
					}catch(Exception e1){
						e1.printStackTrace();
					}
					
					ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(mContext,
			                android.R.layout.simple_spinner_item, str_satuan);
					adapter_state
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					
					spinner_satuan.setAdapter(adapter_state);
					
					// Preselects the row's current unit. A -1 result (unit not found) is clamped
					// to the first entry.
					int spinerPositionState = getIndexSpiner(spinner_satuan, ""+data.get(4));
					
					spinner_satuan.setSelection(Math.max(0, spinerPositionState));
					
					spinner_satuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

						public void onItemSelected(AdapterView<?> parent, 
								View arg1, int posisi, long arg3) {	
							
							String selectedItem=parent.getItemAtPosition(posisi).toString();
							sat_pilihan=selectedItem;
							// Base-unit price times the chosen ratio; with 2000 and ratio 12 the
							// label shows "Rp 24,000".
							double hrgx=harga_default*rasio[posisi];
							
							text_satuan.setText(" : "+selectedItem);
							// The pattern has grouping and no decimal places, so the price is
							// rounded to a whole number.
							text_harga.setText(" : Rp "+new DecimalFormat("###,###,###,###,###").format(hrgx));
							rasio_pilihan=rasio[posisi];
						}
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					      
					});
				 	
				 	img_produk.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							 tampil_foto();
						}
					});
				 	
					LoaderImageCam1.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
							 tampil_foto();
						}
					});
					
					// Adds one to the typed quantity. Text that is not an integer shows a toast
					// and resets the field to 0.
					btn_plus.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
							try{
								int jml = Integer.parseInt(edit_jumlah.getText().toString());
								jml++;
								edit_jumlah.setText(""+jml);
							    
								
						        } catch (Exception e) {
						        	Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
						        	edit_jumlah.setText("0");
						        }
						}
					});
					
					btn_minus.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							
							try{
								int jml = Integer.parseInt(edit_jumlah.getText().toString());
								// Decrements only above zero, so the quantity never goes negative
								// through this button.
								if(jml>0){
									jml--;
								}
								edit_jumlah.setText(""+jml);
							    
								
						        } catch (Exception e) {
						        	Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
						        	edit_jumlah.setText("0");
						        }
						}
					});
					
					
				 
				// set dialog message
					dialog_aproval
					.setCancelable(false)
					.setPositiveButton("OK",
					  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
				    	try{
				    		// The unit price is read back from the label text, so the label must
				    		// keep the " : Rp 24,000" form. Stripping ":", "Rp" and grouping separators turns
				    		// it into 24000.
				    		double harga_asli=Double.parseDouble(text_harga.getText().toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()),"").replaceAll(",","").replaceAll("Rp", "").replaceAll(":", "").trim());
							
							// The quantity is parsed here before any column is written, so a bad
							// quantity leaves the row unchanged. Line total is quantity times unit
							// price: 3 × 24000 gives "72,000" in column 6, and the chosen ratio
							// goes to column 10.
							data.set(3, ""+Integer.parseInt(edit_jumlah.getText().toString()));
							data.set(4, ""+sat_pilihan);
							data.set(5, ""+new DecimalFormat("###,###,###,###,###").format(harga_asli));
							data.set(6, ""+new DecimalFormat("###,###,###,###,###").format(Integer.parseInt(edit_jumlah.getText().toString())*harga_asli));
							data.set(10, ""+rasio_pilihan);
														
							// The row is always edited in place, but only when the context is the
							// order activity does the change reach its data source, grid and list.
							if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
								Log.i("","Activity_window_menu_pelanggan_pemesanan_baru");
								Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
								Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
								Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2),data.get(1),data.get(3),data.get(5),data.get(6));
							}
							
							
				        } catch (Exception e) {
				        	Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
				        	edit_jumlah.setText("0");
				        }
				    }
				  })
				.setNegativeButton("Cancel",
				  new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				    }
				});
			 
					// create alert dialog
					AlertDialog alertDialog = dialog_aproval.create();
			 
					// show it
					alertDialog.show();
			}
			
			// Scans every spinner entry without stopping, so it returns the last matching index,
			// or -1 if none matches.
			public int getIndexSpiner(Spinner spinner_sat, String str)
			{
			     int index=-1;
			     for (int i=0;i<spinner_sat.getAdapter().getCount();i++)
			     {
			    	 String a=spinner_sat.getAdapter().getItem(i).toString();
			    	 
			    	 if (a.equals(str))
			        {
			            index = i;
			        }
			    }
			     return index;
			}
			
			// Needs a code of at least five characters, or charAt throws. Makes two passes over
			// the same query: the first counts rows to size the array, the second fills it. LIKE
			// with % on both sides matches any stored code containing those five characters, and
			// GROUP BY keeps each ratio/unit pair once. Any other context returns an empty array.
			public String[] getSatuanOffline(String kodevarian){
				StringBuilder strb = new StringBuilder();
				
				// the product code is the first 5 characters of the variant code
				for(int i=0;i<5;i++){
					strb.append(kodevarian.charAt(i));
				}
				
				String kodeproduk=strb.toString();
				
				String hasil[];
				int juml=0;
				if (mContext instanceof  Activity_window_menu_pelanggan_pemesanan_baru){
					Log.i("","Activity_window_menu_pelanggan_pemesanan_baru");
					
					Cursor cur=Activity_window_menu_pelanggan_pemesanan_baru.datasource.mDb.rawQuery("select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan", new String[]{"%"+kodeproduk+"%"} );
					if (cur != null ) {
						
						
						 Log.i("Sqlite","tb_satuan added");	
						
						 
						 while(cur.moveToNext()){
							 juml++;
							}
						 cur.close();
					}
				}
				
				hasil=new String[juml];
				
				if (mContext instanceof  Activity_window_menu_pelanggan_pemesanan_baru){
					Log.i("","Activity_window_menu_pelanggan_pemesanan_baru");

					String query="select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan";
					Cursor cur=Activity_window_menu_pelanggan_pemesanan_baru.datasource.mDb.rawQuery(query, new String[]{"%"+kodeproduk+"%"} );
					
					if (cur != null ) {
						Log.i("Sqlite","tb_satuan added");
						int j=0;
						while(cur.moveToNext()){
							// Cursor columns are 0-based: 0 is the ratio and 1 the unit.
							String rasio=cur.getString(0);
							String satuan=cur.getString(1);
							Log.i("Sqlite",""+cur.getString(1));
							hasil[j]=rasio+"<split>"+satuan;
							j++;
						}
						cur.close();
						
					}

				}
				
				return hasil;
			}
			
			// Same two-pass shape as getSatuanOffline but over the JDBC connection held by the
			// login activity. On a failure it shows the message as a toast. The returned array
			// keeps the size from the first pass, with null slots for any entries the second pass
			// did not reach.
			public String[] getSatuan(String kodevarian){
				StringBuilder strb = new StringBuilder();
				
				for(int i=0;i<5;i++){
					strb.append(kodevarian.charAt(i));
				}
				
				String kodeproduk=strb.toString();
				String hasil[];
				int juml=0;
				
				String query="select s.Rasio,upper(s.Satuan) from [Altius2].[dbo].[Satuan] s where s.Brg like ?";
				
			      try {   
						PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query); 
						stmt.setString(1, "%"+kodeproduk+"%");
						ResultSet rs = stmt.executeQuery();
						
						while(rs.next()){
							juml++;
						}
					} 
					catch (Exception e) {
						Log.w("Error connection","" + e.getMessage());
						
						e.printStackTrace();
						
						Toast.makeText(mContext, ""+e.getMessage(), Toast.LENGTH_LONG).show();
					}
				hasil=new String[juml];
				
				  try {   
						PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query); 
						stmt.setString(1, "%"+kodeproduk+"%");
						ResultSet rs = stmt.executeQuery();
						int j=0;
						while(rs.next()){
							// JDBC columns are 1-based, unlike the Cursor indices above.
							String rasio=rs.getString(1);
							String satuan=rs.getString(2);
							
							hasil[j]=rasio+"<split>"+satuan;
							j++;
							
						}

						return hasil;
					} 
					catch (Exception e) {
						Log.w("Error connection","" + e.getMessage());
						
						e.printStackTrace();
						
						Toast.makeText(mContext, ""+e.getMessage(), Toast.LENGTH_LONG).show();
					}
				
				return hasil;
			}
			
			// Sends a HEAD request on a background thread and draws either the remote picture or
			// the default one into the loader. The loader is captured when the method is called,
			// so a later reassignment of the field does not redirect this result.
			public void cek_ada_file_atau_tidak_url(String alamat) {
				final String alamat_fix=alamat;
				final LoaderImageView loader=LoaderImageCam1;
			    Thread thread = new Thread() {
			 
			        @Override
			        public void run() {
			            try {
			                // setFollowRedirects is static and affects every HttpURLConnection in
			                // the process. With redirects off, a redirect response is not 200 and
			                // is treated as a missing file.
			                HttpURLConnection.setFollowRedirects(false);
			                HttpURLConnection con = (HttpURLConnection) new URL(alamat_fix).openConnection();
			                con.setRequestMethod("HEAD");
			                
			                if (con.getResponseCode() == HttpURLConnection.HTTP_OK){
			                	Log.d("FILE_EXISTS", "true");
			                	stat=true;
			                	loader.setImageDrawableVar(alamat_fix,data.get(1));
			                    
			                }else{
			                	Log.d("FILE_EXISTS", "false");
			                	stat=false;
			                	loader.setImageDrawableX(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.produk_default));
			                	
			                }
			            }
			            catch (Exception e) {
			                e.printStackTrace();
			                Log.d("FILE_EXISTS", "false");
			                stat=false;
			                loader.setImageDrawableX(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.produk_default));
			            }
			        }
			 
			    };
			 
			    thread.start();
			}
			
			public void cek_ada_file_atau_tidak_sdcard(String varian){
				// Looks for "<variant>.jpg" in SFA/GambarProduct on external storage and draws it
				// directly when present.
				String filename=varian+".jpg";
			    File file = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
			    if (file.exists()){
			        Log.d("FILE_EXISTS", "true");
			        Drawable mDrawable = Drawable.createFromPath(file.getAbsolutePath());
			        LoaderImageCam1.setImageDrawableX(mDrawable);
			       }else{
				        Log.d("FILE_EXISTS", "false");
				        
				        cek_ada_file_atau_tidak_url(URL_elsa+varian+".jpg");
			       }
				
			}
			
		});		
		return ri;
	}
	
	/**
	 * Writes the bitmap to /SFA/GambarProduct/ on external storage under "<variant>.jpg", where the
	 * lookup reads it. PNG is lossless, so
	 * the quality value 100 has no effect.
	 */
	public void simpan_foto_ke_sd(Bitmap b,String varian){
  	  	
  	  String filename=varian+".jpg";
	   
	   File sd = Environment.getExternalStorageDirectory();
	   
	   File dest = new File(sd, "/SFA/GambarProduct/"+filename);
	   // Creates the folder path if needed so the stream below can open the file.
	   dest.getParentFile().mkdirs();

  	 
	      FileOutputStream out = null;
	      try{
			
	    	  out = new FileOutputStream(dest);
	    	  b.compress(Bitmap.CompressFormat.PNG, 100, out);
	    	  out.flush();
	    	  out.close();
	    	  
		    
	      }
	       catch(FileNotFoundException e){
			   e.printStackTrace();
		      } 
	       catch(IOException e1) { 
	    	   e1.printStackTrace(); 
	       }
	       finally {
	    	   // Runs after a normal close as well, and closing an already closed FileOutputStream
	    	   // has no effect.
	    	   if(out!=null){
	    		   try { out.close(); } catch(IOException e2) { e2.printStackTrace(); }
	    	   }
	       }
	}
	
	/**
	 * Shows the drawable the shared loader holds right now. If the remote picture is still
	 * loading, this is whatever the loader held before that.
	 */
	public void tampil_foto(){
		LayoutInflater li = LayoutInflater.from(mContext); 
 			 
	     View promptsView = li.inflate(R.layout.dialog_foto_besar, null);
	 
	     AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
	 
		// set the layout to the alertdialog builder
	     dialog_aproval.setView(promptsView);
	 			 
	 			 
	 	ImageView img_produk = (ImageView) promptsView.findViewById(R.id.imageView_calender);
	 	img_produk.setImageDrawable(LoaderImageCam1.getDrawablenya());
	 	
	 	dialog_aproval.setCancelable(true);
	 	
	 		AlertDialog alertDialog = dialog_aproval.create();
	 
				// show it
				alertDialog.show();
	}
}
