/*
 * Binds ItemDetails_daftar_chat records to price report rows, each showing the item name with its
 * unit in parentheses, the price and the variant code. Recycled rows reuse a ViewHolder kept in
 * the view tag, so the view lookups happen only when a row is inflated.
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

public class ItemListBaseAdapter_daftar_laporan_harga extends BaseAdapter {
    /**
     * Static, so the list passed to the most recently constructed instance is the one every
     * instance shows.
     */
    private static ArrayList<ItemDetails_daftar_chat> itemDetailsrrayList;

    private Integer[] imgid = { };

    private LayoutInflater l_Inflater;

    public ItemListBaseAdapter_daftar_laporan_harga(Context context, ArrayList<ItemDetails_daftar_chat> results) {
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
            // applied against the ListView.
            convertView = l_Inflater.inflate(R.layout.item_details_view_laporan_harga_barang, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_nama_barang);
            holder.txt_harga = (TextView) convertView.findViewById(R.id.text_hargaX);
            holder.txt_kodevar= (TextView) convertView.findViewById(R.id.text_kode_varian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // The name and unit are concatenated for display; for example a name of Gula with a unit
        // of kg shows as "Gula (kg)", and a null unit shows as "Gula (null)".
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama()+" ("+itemDetailsrrayList.get(position).getSatuan()+")");
        // Price and code are shown exactly as stored, with no number formatting.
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
