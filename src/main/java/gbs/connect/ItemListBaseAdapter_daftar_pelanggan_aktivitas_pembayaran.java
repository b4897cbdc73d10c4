/*
 * Lists customers, and inside each row nests a second ListView with the payment drafts read from
 * the local tb_draft_pembayaran table. Each time a row is bound, getView reloads the drafts,
 * builds a fresh nested adapter, and fixes the nested list's height from the row count it stored
 * in the jumlah field. GetSearchResults must run before the height is set, because it is the step
 * that fills jumlah. The draft query does not depend on the row position, so every customer row
 * shows the same set of drafts.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

 public class ItemListBaseAdapter_daftar_pelanggan_aktivitas_pembayaran extends BaseAdapter {
    /**
     * Static, so a new instance replaces the list all instances read.
     */
    private static ArrayList<ItemDetails_daftar_pelanggan_aktivitas_pembayaran> itemDetailsrrayList;

    private Integer[] imgid = { };

    private LayoutInflater l_Inflater;
    /**
     * The detail list and the nested adapter are static and get overwritten on every bind; they
     * always refer to the row bound most recently.
     */
    static ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran> data_detail;
	public static ItemListBaseAdapterLIST_daftar_aktivitas_pembayaran adapter;
	public static ArrayList array_list;
	Context mContext;
	/**
	 * Row count of the draft table, written by GetSearchResults and read to size the nested list.
	 */
	int jumlah=0;
	
    public ItemListBaseAdapter_daftar_pelanggan_aktivitas_pembayaran(Context context, ArrayList<ItemDetails_daftar_pelanggan_aktivitas_pembayaran> results) {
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
        
        
        
        // jumlah is reset before the query, because GetSearchResults counts rows by adding to it.
        jumlah=0;
       data_detail = GetSearchResults();
    	
       adapter = new ItemListBaseAdapterLIST_daftar_aktivitas_pembayaran(mContext,data_detail);

      // Binds the Adapter to the ListView
       holder.list_aktivitas_pembayaran.setAdapter(adapter);	
      
    	
       // The height is in pixels, 160 per draft row; for example 3 drafts give 480, and an empty
       // table gives 0, which hides the nested list.
       android.view.ViewGroup.LayoutParams params =holder.list_aktivitas_pembayaran.getLayoutParams();  
       // Fixed height per row so the nested list shows all entries
       params.height=jumlah*160;
     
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
     * Reads every draft payment and formats the four money columns for display. A first pass only
     * counts rows into jumlah, and a second query builds the items. Any exception is printed and
     * the rows built so far are returned.
     */
    private ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran> GetSearchResults() {
		ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran> results = new ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran>();
		Log.i("", "A");
		Cursor cur = null;
		try {
			cur = Activity_daftar_aktivitas_pelanggan.datasource.mDb
					.rawQuery("select faktur, tanggal_pembayaran,nilai_faktur,terbayar,sisa_bayar,outstanding from tb_draft_pembayaran",
							null);

			if (cur != null) {
				while (cur.moveToNext()) {
					jumlah++;


				}
				cur.close();
			}

			 // The same query runs again because the first cursor was used up by the counting pass
			 // and then closed.
			 cur = Activity_daftar_aktivitas_pelanggan.datasource.mDb
						.rawQuery("select faktur, tanggal_pembayaran,nilai_faktur,terbayar,sisa_bayar,outstanding from tb_draft_pembayaran",
								null);

			if (cur != null) {
				while (cur.moveToNext()) {

					ItemDetailsList_daftar_aktivitas_pembayaran item_details = new ItemDetailsList_daftar_aktivitas_pembayaran();

					item_details.setId(1);
					item_details.setFaktur(cur.getString(0));
					item_details.setTanggal(cur.getString(1));
					// Each amount drops commas and any "Rp", is parsed as a double and regrouped
					// in the default locale. For example "Rp 1,500,000" becomes 1500000.0 and then
					// "1,500,000" under a comma-grouping locale. A value that will not parse
					// throws and ends the loop.
					item_details.setTotal(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(2).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					item_details.setTerbayar(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					item_details.setSisaBayar(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					item_details.setOutstanding(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
					item_details.setTemp(1);
					results.add(item_details);
				
					Log.i("", "B" + cur.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the second cursor, even when parsing threw partway through.
			if (cur != null) {
				cur.close();
			}
		}
		// Overwrites the counted total with the number of items actually built, so after a partial
		// failure the height matches the rows that are shown.
		jumlah = results.size();

		Log.i("", "C");
		return results;
	}

  
}
