/*
 * Feeds a ListView with sales order line items taken from the list of
 * ItemDetailsList_daftar_aktivitas_so objects given to the constructor. It follows the same
 * recycling pattern as the payment adapter. A row is inflated only when no recycled view is
 * offered, and its views are cached in a ViewHolder kept as the tag. Every field is rewritten on
 * each call to getView.
 */
package gbs.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapterLIST_daftar_aktivitas_so extends BaseAdapter {
    /**
     * As in the payment adapter, each adapter instance keeps its own list, so creating a new
     * adapter does not change the rows shown by any older one.
     */
    private ArrayList<ItemDetailsList_daftar_aktivitas_so> itemDetailsrrayList;
    /**
     * Static, so all instances of this adapter share the same list.
     */
    public static ArrayList arraypilihan=new ArrayList();
    private Integer[] imgid = {};
    private LayoutInflater l_Inflater;
    Context mContext;

    public ItemListBaseAdapterLIST_daftar_aktivitas_so(Context context, ArrayList<ItemDetailsList_daftar_aktivitas_so> results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.itemlist_details_view_aktivitas_so, null);
            holder = new ViewHolder();
            // The layout ids keep payment-style names: text_fak shows the item code, text_tgl the
            // item name, text_tot the price, text_terbaya the unit and text_sisabaya the quantity.
            holder.txt_kodebarang = (TextView) convertView.findViewById(R.id.text_fak);
            holder.txt_namabarang = (TextView) convertView.findViewById(R.id.text_tgl);
            holder.txt_harga = (TextView) convertView.findViewById(R.id.text_tot);
            holder.txt_satuan = (TextView) convertView.findViewById(R.id.text_terbaya);
            holder.txt_jumlah = (TextView) convertView.findViewById(R.id.text_sisabaya);
            holder.rel_tag=(RelativeLayout) convertView.findViewById(R.id.relativeLayout12);
            convertView.setTag(holder);
        } 
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_kodebarang.setText(itemDetailsrrayList.get(position).getKodeBarang());
        holder.txt_namabarang.setText(itemDetailsrrayList.get(position).getNamaBarang());
        holder.txt_harga.setText(itemDetailsrrayList.get(position).getHarga());
        holder.txt_satuan.setText(itemDetailsrrayList.get(position).getSatuan());
        holder.txt_jumlah.setText(itemDetailsrrayList.get(position).getJumlah());
        // Replaces an empty or whitespace-only item name with N/A after the name was set. A null
        // name would throw on trim.
        if(itemDetailsrrayList.get(position).getNamaBarang().trim().equals("")){
        	holder.txt_namabarang.setText("N/A");
        }
        // Visibility is set in both branches so a recycled row does not keep the previous row's
        // panel state; a temp of 0 hides the panel, and any other value shows it.
        if(itemDetailsrrayList.get(position).getTemp()==0){
        	holder.rel_tag.setVisibility(View.GONE);
        }else{
        	holder.rel_tag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    static class ViewHolder {
        TextView txt_kodebarang;
        TextView txt_namabarang;
        TextView txt_harga;
        TextView txt_satuan;
        TextView txt_jumlah;
        RelativeLayout rel_tag;
        ImageView itemImage;
    }
}
