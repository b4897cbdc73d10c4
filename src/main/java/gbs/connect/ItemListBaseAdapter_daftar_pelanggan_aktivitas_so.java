/*
 * Lists customers, and inside each row nests a second ListView with the order drafts read from the
 * local tb_draft_pemesanan table. The row layout and view ids are shared with the payment activity
 * adapter. Each bind reloads the drafts, makes a fresh nested adapter, and sizes the nested list
 * from the count GetSearchResults left in jumlah. The draft query ignores the row position, so
 * every customer row shows the same items.
 */
package gbs.connect;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

 public class ItemListBaseAdapter_daftar_pelanggan_aktivitas_so extends BaseAdapter {
    /**
     * Static, so a new instance replaces the list every instance reads.
     */
    private static ArrayList<ItemDetails_daftar_pelanggan_aktivitas_so> itemDetailsrrayList;

    private Integer[] imgid = { };

    private LayoutInflater l_Inflater;
    static ArrayList<ItemDetailsList_daftar_aktivitas_so> data_detail;
	public static ItemListBaseAdapterLIST_daftar_aktivitas_so adapter;
	public static ArrayList array_list;
	Context mContext;
	int jumlah=0;
	
    public ItemListBaseAdapter_daftar_pelanggan_aktivitas_so(Context context, ArrayList<ItemDetails_daftar_pelanggan_aktivitas_so> results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        mContext=context;
    }

    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The payment activity row layout is reused, so the nested list is looked up by that
            // layout's listView_draft_piutang id.
            convertView = l_Inflater.inflate(R.layout.item_details_view_daftar_aktivitas_pembayaran, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_kode_nota);
            holder.txt_kodepelanggan = (TextView) convertView.findViewById(R.id.text_alamat_b);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.photo);
            holder.list_aktivitas_pembayaran= (ListView)convertView.findViewById(R.id.listView_draft_piutang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        
        
        // jumlah is reset first because GetSearchResults adds one per row to it.
        jumlah=0;
       data_detail = GetSearchResults();
    	
       adapter = new ItemListBaseAdapterLIST_daftar_aktivitas_so(mContext,data_detail);

      // Binds the Adapter to the ListView
       holder.list_aktivitas_pembayaran.setAdapter(adapter);	
      
    	
       // The height is fixed at 140 pixels per draft row; for example 4 items give 560, and 0
       // items collapse the nested list.
       android.view.ViewGroup.LayoutParams params =holder.list_aktivitas_pembayaran.getLayoutParams();  
       // Fixed height per row so the nested list shows all entries
       params.height=jumlah*140;
     
       holder.list_aktivitas_pembayaran.setLayoutParams(params);  
       holder.list_aktivitas_pembayaran.requestLayout();  
       adapter.notifyDataSetChanged();
      
        
        
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_kodepelanggan.setText(itemDetailsrrayList.get(position).getKodePelanggan());
        return convertView;
    }
    
    
    static class ViewHolder {
        TextView txt_nama;
        TextView txt_kodepelanggan;
        ImageView itemImage;
        ListView list_aktivitas_pembayaran;
       
        
    }
    
    /**
     * Counts the draft order rows into jumlah, then queries again to build one item per row with
     * the code, name, price, unit and quantity stored as raw strings, without reformatting. An
     * exception is printed and whatever items were built are returned.
     */
    private ArrayList<ItemDetailsList_daftar_aktivitas_so> GetSearchResults() {
		ArrayList<ItemDetailsList_daftar_aktivitas_so> results = new ArrayList<ItemDetailsList_daftar_aktivitas_so>();
		Log.i("", "A");
		try {
			Cursor cur = Activity_daftar_aktivitas_pelanggan.datasource.mDb
					.rawQuery("select kode_barang,nama_barang,harga_barang,satuan_barang,jumlah_barang from tb_draft_pemesanan",
							null);

			if (cur != null) {
				while (cur.moveToNext()) {
					jumlah++;


				}
			}

			if (cur != null) {
				cur.close();
			}
			 // A second query is needed because the counting cursor was used up and closed.
			 cur = Activity_daftar_aktivitas_pelanggan.datasource.mDb
						.rawQuery("select kode_barang,nama_barang,harga_barang,satuan_barang,jumlah_barang from tb_draft_pemesanan",
								null);

			if (cur != null) {
				while (cur.moveToNext()) {

					ItemDetailsList_daftar_aktivitas_so item_details = new ItemDetailsList_daftar_aktivitas_so();
					
					item_details.setId(1);
					item_details.setKodeBarang(cur.getString(0));
					item_details.setNamaBarang(cur.getString(1));
					item_details.setHarga(cur.getString(2));
					item_details.setSatuan(cur.getString(3));
					// Passes the stored quantity string as it is.
					item_details.serJumlah(cur.getString(4));
					
					
					item_details.setTemp(1);
					results.add(item_details);
				
					Log.i("", "B" + cur.getString(0));
				}
				cur.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the payment adapter, jumlah is not replaced with results.size(), so it keeps the
		// count from the first pass even when building stopped early.
		Log.i("", "C");
		return results;
	}

  
}
