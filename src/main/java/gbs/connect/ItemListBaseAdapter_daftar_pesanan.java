/*
 * Binds order lines to rows that show the product name, the code in parentheses, the ordered
 * quantity, the price and the total price. Rows are inflated once with their views cached in a
 * ViewHolder tag, and recycled rows only get new text. The list field is static, so a newly built
 * adapter replaces the list for every instance.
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

public class ItemListBaseAdapter_daftar_pesanan extends BaseAdapter
{
    /**
     * The rows' data; each constructor call replaces it for all instances.
     */
    private static ArrayList<ItemDetails_daftar_pesanan> itemDetailsrrayList;


    private Integer[] imgid = {

    };
    private LayoutInflater l_Inflater;

    public ItemListBaseAdapter_daftar_pesanan(Context context, ArrayList<ItemDetails_daftar_pesanan> results)
    {
        itemDetailsrrayList = results;
        l_Inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return itemDetailsrrayList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return itemDetailsrrayList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Inflates a row only when no recycled view is given; otherwise the holder kept in the row's
     * tag supplies the views.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = l_Inflater.inflate(R.layout.item_details_view_daftar_pemesanan, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.textView_namabrg);
            holder.txt_kode = (TextView) convertView.findViewById(R.id.textView_kode);
            holder.itemImage = (ImageView)convertView.findViewById(R.id.photo);
            holder.txt_jumlah = (TextView) convertView.findViewById(R.id.textView_jumlahpesan);
            holder.txt_harga = (TextView) convertView.findViewById(R.id.textView_harganya);
            holder.txt_hargatotal = (TextView) convertView.findViewById(R.id.textView_hargatotal);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Quantity, price and total go to setText as their getters return them, with no formatting
        // here. Only the code gets parentheses; e.g. code A12 shows "(A12)".
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_kode.setText("("+itemDetailsrrayList.get(position).getKode()+")");
        holder.txt_jumlah.setText(itemDetailsrrayList.get(position).getJumlah());
        holder.txt_harga.setText(itemDetailsrrayList.get(position).getHarga());
        holder.txt_hargatotal.setText(itemDetailsrrayList.get(position).getHargaTotal());

        return convertView;
    }

    /**
     * Caches one row's views so they are looked up only when the row is inflated.
     */
    static class ViewHolder
    {
        TextView txt_nama,txt_kode,txt_jumlah,txt_harga,txt_hargatotal ;
        ImageView itemImage;
    }

}
