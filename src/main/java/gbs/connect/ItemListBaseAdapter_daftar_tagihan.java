/*
 * Binds bill entries to rows showing the nota code, date, total, paid amount, remaining amount and
 * customer, and colours each row by the item's getminus flag. Rows are inflated once with their
 * views cached in a ViewHolder tag, and recycled rows get new text and colours. The list field is
 * static, so a newly built adapter replaces the list for every instance.
 */
package gbs.connect;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter_daftar_tagihan extends BaseAdapter
{
    /**
     * The rows' data; each constructor call replaces it for all instances.
     */
    private static ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> itemDetailsrrayList;


    private Integer[] imgid = {

    };
    private LayoutInflater l_Inflater;

    public ItemListBaseAdapter_daftar_tagihan(Context context, ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> results)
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
     * Inflates a row only when no recycled view is given; otherwise the holder in the row's tag
     * supplies the views.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = l_Inflater.inflate(R.layout.item_details_view_tagihan, null);
            holder = new ViewHolder();
            // The view for the nota code is filled from getNama below.
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_kode_nota);
            holder.txt_tanggal = (TextView) convertView.findViewById(R.id.text_tanggal);
            holder.itemImage = (ImageView)convertView.findViewById(R.id.photo);
            holder.txt_totalbayar = (TextView) convertView.findViewById(R.id.text_nil_totalbayar);
            holder.txt_terbayar = (TextView) convertView.findViewById(R.id.text_nil_terbayar);
            holder.txt_sisabayar = (TextView) convertView.findViewById(R.id.text_nil_sisabayar);
            holder.txt_pelanggan = (TextView) convertView.findViewById(R.id.text_nil_pelanggan);
            holder.stat_warna = (RelativeLayout) convertView.findViewById(R.id.relative_status_warna);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // Values go to setText as their getters return them, with no formatting here.
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_tanggal.setText(itemDetailsrrayList.get(position).getTanggal());
        holder.txt_totalbayar.setText(itemDetailsrrayList.get(position).getTotalbayar());
        holder.txt_terbayar.setText(itemDetailsrrayList.get(position).getTerbayar());
        holder.txt_sisabayar.setText(itemDetailsrrayList.get(position).getSisabayar());
        holder.txt_pelanggan.setText(itemDetailsrrayList.get(position).getPelanggan());

        // Both branches set both colours, because a recycled row would otherwise keep the colours
        // of the entry it showed before. When getminus is true, the remaining amount is black on a
        // translucent green band (alpha byte 55). When it is false, the remaining amount is pink
        // on a light grey band.
        if (itemDetailsrrayList.get(position).getminus()){

           holder.txt_sisabayar.setTextColor(Color.BLACK);
           holder.stat_warna.setBackgroundColor(Color.parseColor("#5533cc66"));

        }else{
            holder.txt_sisabayar.setTextColor(Color.parseColor("#ff0066"));
            holder.stat_warna.setBackgroundColor(Color.parseColor("#eeeeee"));

        }

        return convertView;
    }

    /**
     * Caches one row's views, including the band whose background marks the entry's status.
     */
    static class ViewHolder
    {
        TextView txt_nama,txt_tanggal,txt_totalbayar,txt_terbayar,txt_sisabayar,txt_pelanggan ;
        ImageView itemImage;
        RelativeLayout stat_warna;

    }

}
