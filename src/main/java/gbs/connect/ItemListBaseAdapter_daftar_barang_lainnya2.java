/*
 * Binds a list of ItemDetails_daftar_chat records to ListView rows, each showing a record's name,
 * price and variant code. getView reuses recycled rows through a ViewHolder kept in the view's
 * tag, so the three findViewById lookups run only when a row is first inflated.
 */
package gbs.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter_daftar_barang_lainnya2 extends BaseAdapter {
    /**
     * Static, so every instance of this adapter reads whichever list the most recently constructed
     * instance was given; getCount, getItem and getView all index straight into it by position.
     */
    private static ArrayList<ItemDetails_daftar_chat> itemDetailsrrayList;

    private Integer[] imgid = { };

    private LayoutInflater l_Inflater;

    public ItemListBaseAdapter_daftar_barang_lainnya2(Context context, ArrayList<ItemDetails_daftar_chat> results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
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
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // resolved against the ListView.
            convertView = l_Inflater.inflate(R.layout.item_details_view_barang_lainnya2, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_nama_barang);
            holder.txt_harga = (TextView) convertView.findViewById(R.id.text_hargaX);
            holder.txt_kodevar = (TextView) convertView.findViewById(R.id.text_kode_varian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // All three fields are set on every call, recycled rows included, so a reused view never
        // keeps text from the record it showed before.
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_harga.setText(itemDetailsrrayList.get(position).getHarga());
        holder.txt_kodevar.setText(itemDetailsrrayList.get(position).getKode());
        return convertView;
    }
    
    
    static class ViewHolder {
        TextView txt_nama;
        TextView txt_harga;
        ImageView itemImage;
        TextView txt_kodevar;
       
        
    }


  
}
