/*
 * Backs a list of product rows and, when a row is tapped, opens a dialog to set that row's
 * quantity and unit. getView binds each DataTable row and highlights rows that already carry a
 * line total. It also attaches a click handler that reads units from a local SQLite table, loads
 * the product image from external storage or else over HTTP, and on OK rewrites the row's
 * quantity, unit, price, total and ratio columns. The unit price is the row's default price
 * divided by its default ratio, times the chosen unit's ratio. The fields LoaderImageCam1,
 * sat_pilihan and rasio_pilihan are shared by every dialog and hold the values of the most recent
 * one.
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
class DataGridAdapter_dengan_numberpicker extends BaseAdapter {
	        /**
	         * Context used to inflate dialogs and show toasts. It is also checked against the
	         * order activity to decide whether units are read and rows are written back.
	         */
	        private Context mContext;
	       private DataGrid.MemberCollection mc;
	       /* saat membuat class DataGridAdapter, parameter yang diminta
	        * adalah Context dan MemberCollection.
	        */
	        Item_dengan_numberpicker ri;
			/**
			 * Ratio of the unit last chosen in a dialog's spinner. The OK handler stores it in
			 * column 10.
			 */
			double rasio_pilihan;
			/**
			 * Image view of the most recently opened dialog. It is reassigned on every row tap and
			 * read by tampil_foto.
			 */
			LoaderImageView LoaderImageCam1;
			/**
			 * Unit text last chosen in the spinner, written to column 4 on OK. It starts as an
			 * empty string.
			 */
			private String sat_pilihan = "";
	        public DataGridAdapter_dengan_numberpicker(Context context, DataGrid.MemberCollection mc) {
	            this.mContext = context;
	            this.mc = mc;
	        }
	        
	        @Override
	        public int getCount() {
	            // The row count is read from DATA_SOURCE on each call, so the list size follows
	            // that table.
	            return mc.DATA_SOURCE.getRowSize();
	        }
	
	        @Override
	        public Object getItem(int position) {
	          return mc.DATA_SOURCE.getRow(position);
	        }
	
	        @Override
	        public long getItemId(int position) {
	            // The position doubles as the id, because the rows carry no separate key here.
	            return position;
	        }
	
	        @Override
	        @SuppressLint("NewApi")
			public View getView(final int position, View convertView, ViewGroup parent) {
	
	        	 // The row is final so the click handler and dialog below can read and write this
	        	 // same DataRow after getView returns.
	        	 final DataTable.DataRow data = mc.DATA_SOURCE.getRow(position);
	
	            // A recycled view is repopulated with the new row instead of being built fresh.
	            // The cast relies on this adapter having created every view it gets back.
	            if (convertView == null) {
	                ri = new Item_dengan_numberpicker(mContext,mc, data, position);
	            } else {
	                ri = (Item_dengan_numberpicker)convertView;
	                ri.populate(data);
	            }
	
	        	// Column 6 is the line total written on OK, so rows already ordered get the
	        	// highlight background. The others alternate by position. Grouping separators and "Rp"
	        	// are stripped so the formatted text parses.
	        	if (Double.parseDouble(data.get(6).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim())>0) {
	        		ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_m_ke_k));
				}else if (position % 2 == 1) {
					 ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_b_ke_k));
                } else {
                    ri.setBackground(Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.btn_a_ke_k));
                }
	            // A new listener replaces the old one on every bind, so a recycled view always
	            // opens the dialog for the row it now shows.
	            ri.setOnClickListener(new View.OnClickListener() {
					// Set by the HTTP image check: true when the HEAD request answered 200, false
					// on any other code or an exception.
					boolean stat = false;
					
					@Override
					public void onClick(View arg0) {
						
						// Column 9 holds the default price and column 7 the default ratio. Both
						// are parsed after stripping separators and "Rp".
						double harga_default = Double.parseDouble(data.get(9).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim());
						double rasio_default=Double.parseDouble(data.get(7).toString().replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").trim());
						// Price of one base unit, e.g. a price of 12000 with a ratio of 12 gives
						// 1000. A ratio of 0 yields Infinity or NaN rather than an exception,
						// since this is double division.
						final double harga_satuan=harga_default/rasio_default;
						
						LayoutInflater li = LayoutInflater.from(mContext);
						View promptsView = li.inflate(R.layout.dialog_deskripsi_produk, null);
                		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
	            		dialog_aproval.setView(promptsView);
	            		
	            		// Overwrites the shared field so the image lookups and tampil_foto work on
	            		// this dialog's view.
	            		LoaderImageCam1 = (LoaderImageView) promptsView.findViewById(R.id.loaderImagebrg);
	            		final ImageView img_produk = (ImageView) promptsView.findViewById(R.id.imageView_gambar);
	            		final TextView text_namaproduk = (TextView) promptsView.findViewById(R.id.textView_namaproduk);
	            		final TextView text_kodeproduk = (TextView) promptsView.findViewById(R.id.textView_kodeproduk);
	            		final TextView text_satuan = (TextView) promptsView.findViewById(R.id.textView_satuan);
	            		final TextView text_harga = (TextView) promptsView.findViewById(R.id.textView_harga);
	            		final EditText edit_jumlah = (EditText) promptsView.findViewById(R.id.editText_jumlah_barang);
	            		final Button btn_plus = (Button) promptsView.findViewById(R.id.button_plus);
	            		final Button btn_minus = (Button) promptsView.findViewById(R.id.button_minus);
	            		final Spinner spinner_satuan = (Spinner) promptsView.findViewById(R.id.spinner_satuan);
	            		
	            		// Fields are prefilled from the row: quantity from column 3, name from 2,
	            		// code from 1, unit from 4 and price from 5.
	            		edit_jumlah.setText(""+data.get(3)); 
	            		text_namaproduk.setText(""+data.get(2));
	            		text_kodeproduk.setText(""+data.get(1));
	            		text_satuan.setText(" : "+data.get(4));
	            		text_harga.setText(" : Rp "+data.get(5));
	            		
			        	// Starts the image lookup. When the file is not on external storage, the
			        	// lookup continues on a background thread.
			        	cek_ada_file_atau_tidak_sdcard(data.get(1));

		            	// Each entry has the form "ratio<split>unit". The loop below splits it
		            	// into parallel arrays, so spinner index i matches rasio[i].
		            	String[] str_s = getSatuanOffline(""+data.get(1));
			            
		                String[] str_satuan=new String[str_s.length];
		                final Double[] rasio=new Double[str_s.length];
		                
			            
		                // A malformed entry stops the loop and leaves the later slots of both
		                // arrays null. The exception is only printed.
		                try {

		    				for (int i = 0; i < str_s.length; i++) {
					            String[] parts=str_s[i].split("<split>");
					            str_satuan[i]=parts[1];
					            rasio[i]=Double.parseDouble(parts[0]);
		    				}
	
		    			} catch (Exception e1) {
		    				e1.printStackTrace();
		    			}
						  
						  ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item,str_satuan);   
					       adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					       spinner_satuan.setAdapter(adapter_state);
					       // Selects the row's current unit. When no spinner item matches it
					       // exactly, the first item is selected.
					       spinner_satuan.setSelection(Math.max(0, getIndexSpiner(spinner_satuan, ""+data.get(4))));
					       spinner_satuan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					            @Override
					            public void onItemSelected(AdapterView<?> parent, View arg1, int posisi,long arg3) {
					                String selectedItem = parent.getItemAtPosition(posisi).toString();
					    			sat_pilihan=selectedItem;
					    			
					    			// e.g. a base price of 1000 and a unit ratio of 6 give 6000.
					    			double hrgx = harga_satuan*rasio[posisi];
					    			// Whole-number pattern with grouping, e.g. 6000.0 becomes
					    			// "6,000" when the default locale groups with commas. The
					    			// parse on OK strips those separators.
					    			text_harga.setText(" : Rp "+new DecimalFormat("###,###,###,###,###").format(hrgx));
					    			text_satuan.setText(" : "+selectedItem);
					    			rasio_pilihan=rasio[posisi];
					            }
					            @Override
					            public void onNothingSelected(AdapterView<?> arg0) {
	
					            }
					        });
		            		
					       img_produk.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) { tampil_foto();}
						});
		            		
		            		LoaderImageCam1.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {tampil_foto();}
						});

		            		btn_plus.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {

									    try {
									        // Only whole numbers parse. Text like "2.5" or an
									        // empty field shows the toast and resets the quantity
									        // to 0.
									        int jml=Integer.parseInt(edit_jumlah.getText().toString());
									        edit_jumlah.setText(""+ ++jml);
									    } catch (Exception e) {
									      Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
									      edit_jumlah.setText("0");
									    }
									    
									
								}
							});
		            		btn_minus.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									    try {
									    	 int jml=Integer.parseInt(edit_jumlah.getText().toString());
										        // The count never goes below zero. An entry of 0 is
										        // written back unchanged.
										        if (jml>0) {
										        	jml--;
												}
										        edit_jumlah.setText(""+ jml);
									    } catch (Exception e) {
									      Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
									      edit_jumlah.setText("0");
									    }
								}
							});

		            		// The dialog is not cancelable, so it closes only through OK or
		            		// Cancel.
		            		dialog_aproval.setCancelable(false).setPositiveButton("OK",
		                                 new DialogInterface.OnClickListener() {
		                             public void onClick(DialogInterface dialog,int id) {
		                            	 
		                            	 try {
		                            		 String data_hrg = text_harga.getText().toString();
		                            		 // Strips the " : Rp " prefix and the grouping separators
		                            		 // (commas and the locale's own) that the spinner handler wrote.
		                            		 double harga_asli=Double.parseDouble(data_hrg.replace(String.valueOf(new DecimalFormatSymbols().getGroupingSeparator()), "").replaceAll(",", "").replaceAll("Rp", "").replaceAll(":", "").trim());
			                            	 // The quantity is reparsed from the field. A
			                            	 // non-integer entry throws here, before any column
			                            	 // has been set.
			                            	 data.set(3, ""+Integer.parseInt(edit_jumlah.getText().toString()));
			                            	 data.set(4, ""+sat_pilihan);
			                            	 data.set(5, ""+new DecimalFormat("###,###,###,###,###").format(harga_asli));
			                            	 // The line total is quantity times unit price, e.g. 3
			                            	 // × 6000 gives "18,000". getView then reads that back
			                            	 // as a positive total and highlights the row.
			                            	 data.set(6, new DecimalFormat("###,###,###,###,###").format(Integer.parseInt(edit_jumlah.getText().toString())*harga_asli)); 
			                            	 data.set(10, ""+rasio_pilihan);
			                            	 
			                            	 // Write-back to the activity's data source, grid and
			                            	 // list happens only for that activity. From any other
			                            	 // context the row object changes but nothing is
			                            	 // refreshed.
			                            	 if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
			       	                         Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");

			                            			 Activity_window_menu_pelanggan_pemesanan_baru.dtDataSource.update(data);
			                            			 Activity_window_menu_pelanggan_pemesanan_baru.dg.refresh();
			                            			 
			                            			 Activity_window_menu_pelanggan_pemesanan_baru.update_listview(data.get(2), data.get(1), data.get(3), data.get(5),data.get(6));
			                            			 
																			       	 }
			                            	  

											} catch (Exception e) {
											      Toast.makeText(mContext, "Masukkan harus berupa desimal"+e.getMessage(), Toast.LENGTH_LONG).show();
											      edit_jumlah.setText("0");
											}

		                            	 
		                             }
		                        }).setNegativeButton("Cancel",
		                                new DialogInterface.OnClickListener() {
		                            public void onClick(DialogInterface dialog,int id) { dialog.cancel(); }});
		            		
		            		AlertDialog alertDialog = dialog_aproval.create();
		            		
		            		alertDialog.show();	
								
					}
					
					// Linear scan comparing items with equals. It returns the last matching index,
					// or -1 when no item matches.
					public int getIndexSpiner(Spinner spinner_sat, String str){
				        int index=-1;
				        for (int i=0;i<spinner_sat.getAdapter().getCount();i++) {
				            String item = spinner_sat.getAdapter().getItem(i).toString();
				            if(item.equals(str)) {
				                index = i;
				            }
				         }
				        return index;
				      }
					
					
					// Reads distinct ratio/unit pairs from the local tb_satuan table whose
					// kode_produk contains the first five characters of the code. The query runs
					// twice: the first pass counts rows to size the array and the second fills it.
					// A code shorter than five characters throws StringIndexOutOfBoundsException.
					// Outside the order activity the result is an empty array.
					@SuppressWarnings("resource")
					public String[] getSatuanOffline(String kodevarian) {
						
				        StringBuilder strb = new StringBuilder();
				        for (int i = 0; i<5 ; i++)
				        {
				            strb.append(kodevarian.charAt(i));
				        }
				        String kodeproduk=strb.toString();

			            int juml=0; 

		    			
		    			if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
	   	                         Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
	   	                         
	   	                         final Cursor cur = Activity_window_menu_pelanggan_pemesanan_baru.datasource.mDb.rawQuery("select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan", new String[] { "%"+kodeproduk+"%" });
		            	    	  if (cur != null) {
		            	    	  Log.i("Sqlite","tb_satuan added");
		            	    	  while(cur.moveToNext()){
		                          	 
		            	    		  juml++;
		            	    	  }
		            	    	  cur.close();
									
									
		            	    	  		}
	   	                         }
		    			 
						
			            String[] hasil = new String [juml];
			            
			            if(mContext instanceof Activity_window_menu_pelanggan_pemesanan_baru){
	   	                         Log.i("", "Activity_window_menu_pelanggan_pemesanan_baru");
	   	                         
	   	                         final Cursor cur = Activity_window_menu_pelanggan_pemesanan_baru.datasource.mDb.rawQuery("select rasio,satuan from tb_satuan where kode_produk like ? group by rasio,satuan", new String[] { "%"+kodeproduk+"%" });
		            	    	  if (cur != null) {
		            	    	  Log.i("Sqlite","tb_satuan added");
		            	    	  int j=0;
		            	    	  while(cur.moveToNext()){
		                          	 
		            	    		  Log.i("Sqlite",""+cur.getString(1));
		            	    		  hasil[j]=cur.getString(0)+"<split>"+cur.getString(1);
										j++;
		                          	  
		                          	 
		            	    	  }
		            	    	 
								cur.close();
								return hasil;
		            	    	  		}
	   	                         }

			            return hasil;
						}	
					
					// Same two-pass count-then-fill, done over JDBC against a Satuan table matched
					// on Brg with the same five-character prefix and the unit upper-cased. A
					// failure in either pass is logged and shown as a toast. A failure in the
					// second pass leaves the remaining slots null.
					public String[] getSatuan(String kodevarian) {
						
				        StringBuilder strb = new StringBuilder();
				        for (int i = 0; i<5 ; i++)
				        {
				            strb.append(kodevarian.charAt(i));
				        }
				        String kodeproduk=strb.toString();
				        
			            int juml=0; 

		    			String query = "select s.Rasio,upper(s.Satuan) from [Altius2].[dbo].[Satuan] s where s.Brg like ?";
		    		    try {
		    				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
		    				stmt.setString(1, "%"+kodeproduk+"%");
		    			    ResultSet rs = stmt.executeQuery();
		    			    while (rs.next()) {
		    			    	juml++;
								
							}
		    			    
		    			} catch (Exception e) {
		    			        Log.w("Error connection", "" + e.getMessage());
		    			        e.printStackTrace();
		    			        Toast.makeText(mContext,""+e.getMessage(), Toast.LENGTH_LONG).show();
		    			    }
						
			            String[] hasil = new String [juml];

		    		    try {
		    				PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
		    				stmt.setString(1, "%"+kodeproduk+"%");
		    			    ResultSet rs = stmt.executeQuery();
		    			    int j=0;
		    			    while (rs.next()) {
		    			    	hasil[j]=rs.getString(1)+"<split>"+rs.getString(2);
										j++;
		    			    }
		    			    
		    			} catch (Exception e) {
		    			        Log.w("Error connection", "" + e.getMessage());
		    			        e.printStackTrace();
		    			        Toast.makeText(mContext,""+e.getMessage(), Toast.LENGTH_LONG).show();
		    			    }
		    		    
			            return hasil;
			            
						}
					
					
		            // Runs a HEAD request on a new thread so the network call stays off the UI
		            // thread.
		            public void cek_ada_file_atau_tidak_url(final String alamat) {
		            	// Captures the current dialog's view so that a later tap, which reassigns
		            	// LoaderImageCam1, does not redirect this thread's result.
		            	final LoaderImageView loader = LoaderImageCam1;
		            	new Thread(){

		            	    public void run()  {
		    					// This static setting turns off redirect following for every
		    					// HttpURLConnection created afterwards in the process, so a
		    					// redirected address counts as missing.
		    					HttpURLConnection.setFollowRedirects(false);
		            	        HttpURLConnection con;
								try {
									con = (HttpURLConnection) new URL(alamat).openConnection();
									con.setRequestMethod("HEAD");
			            	        // Only a 200 response loads the remote image. Any other code,
			            	        // or an exception, shows the default product drawable.
			            	        if (con.getResponseCode() == HttpURLConnection.HTTP_OK)  {  
			            	          Log.d("FILE_EXISTS", "true");
			            	          
			            	            stat=true;
			            	            
			            	            loader.setImageDrawableVar(alamat,data.get(1));
			            	        } else {
			            	        	 Log.d("FILE_EXISTS", "false");
			            	        	 stat=false;
			            	        	 loader.setImageDrawableX( Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.produk_default));

				            	    }
								} catch (Exception e) {
									e.printStackTrace();
									Log.d("FILE_EXISTS", "false");
									stat=false;
									loader.setImageDrawableX( Activity_window_menu_pelanggan_pemesanan_baru.res.getDrawable(R.drawable.produk_default));
								}
		            	      	}
		            	    }.start();
		            }
		            

				// Looks for <varian>.jpg under SFA/GambarProduct on external storage and shows it
				// directly. Otherwise it appends the same name to URL_elsa and hands it to the
				// HTTP check.
				public void cek_ada_file_atau_tidak_sdcard(final String varian){
			        
			        String filename="";

		        	 filename = varian+".jpg";
			        
			        File file = new File(Environment.getExternalStorageDirectory(),"/SFA/GambarProduct/"+filename);
			        if(file.exists()){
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
				     * Base address for remote product images. The file name appended to it is the
				     * code plus ".jpg".
				     */
				    String URL_elsa="http://images.example/SFA/GambarProduct/";
				    
					/**
					 * Writes the bitmap to the same SFA/GambarProduct/<varian>.jpg path that
					 * cek_ada_file_atau_tidak_sdcard reads, creating the folders first. The data
					 * is PNG-encoded despite the .jpg name, and PNG ignores the quality value of
					 * 100.
					 */
					public void simpan_foto_ke_sd(Bitmap b, String varian){
						Bitmap bitmap = b;
				 
				        // Find the SD Card path
				        String filename="";
				        filename = varian+".jpg";
				        File sd = Environment.getExternalStorageDirectory();
				        File dest = new File(sd, "/SFA/GambarProduct/"+filename);
				        dest.getParentFile().mkdirs();
				 
				        FileOutputStream out = null;
				        try {
							out = new FileOutputStream(dest);
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					        
					        out.flush();
			                out.close();
			                
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							// Closes the stream here when the write throws before the close in the
							// try block.
							if (out != null) {
								try {
									out.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
				        
				    }
				    
				    /**
				     * Shows the drawable of the last opened dialog's image view, enlarged, in a
				     * cancelable dialog. It shows whatever image the lookups have set on that view
				     * so far.
				     */
				    public void tampil_foto(){
				    	LayoutInflater li = LayoutInflater.from(mContext);
		                View promptsView = li.inflate(R.layout.dialog_foto_besar, null);
		                AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(mContext);
		                dialog_aproval.setView(promptsView);
		            	final ImageView img_produk = (ImageView) promptsView.findViewById(R.id.imageView_calender);
                		 img_produk.setImageDrawable(LoaderImageCam1.getDrawablenya());
		            	dialog_aproval.setCancelable(true);
		            	AlertDialog alertDialog = dialog_aproval.create();
		                alertDialog.show();	
				    }
		        
		    }
