/*
 * Feeds a ListView with payment activity rows taken from the list of
 * ItemDetailsList_daftar_aktivitas_pembayaran objects passed to the constructor. getCount and
 * getItem read that same list object, not a copy of it. getView inflates a row layout only when no
 * recycled view is offered and caches the row's views in a ViewHolder stored as the view tag. It
 * then rewrites every field from the item at that position, so a recycled row shows the new item's
 * text.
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

public class ItemListBaseAdapterLIST_daftar_aktivitas_pembayaran extends BaseAdapter {
    /**
     * Each adapter instance keeps its own list, so constructing a new adapter does not
     * change the rows shown by any older one.
     */
    private ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran> itemDetailsrrayList;
    /**
     * Static, so one list is shared by every instance of this adapter and lives as long as the
     * class.
     */
    public static ArrayList arraypilihan=new ArrayList();
    private Integer[] imgid = {};
    private LayoutInflater l_Inflater;
    Context mContext;
    public ItemListBaseAdapterLIST_daftar_aktivitas_pembayaran(Context context, ArrayList<ItemDetailsList_daftar_aktivitas_pembayaran> results) {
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
        // Uses the position itself as the id, so an id follows the slot in the list, not the item.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row is not attached here; the ListView
            // attaches it after getView returns.
            convertView = l_Inflater.inflate(R.layout.itemlist_details_view_aktivitas_pembayaran, null);
            holder = new ViewHolder();
            holder.txt_faktur = (TextView) convertView.findViewById(R.id.text_fak);
            holder.txt_tanggal = (TextView) convertView.findViewById(R.id.text_tgl);
            holder.txt_status = (TextView) convertView.findViewById(R.id.text_sts);
            holder.txt_total = (TextView) convertView.findViewById(R.id.text_tot);
            holder.txt_terbayar = (TextView) convertView.findViewById(R.id.text_terbaya);
            holder.txt_sisa_bayar = (TextView) convertView.findViewById(R.id.text_sisabaya);
            holder.rel_tag=(RelativeLayout) convertView.findViewById(R.id.relativeLayout12);
            holder.txt_outstanding=(TextView) convertView.findViewById(R.id.TextView_total_cek);
            convertView.setTag(holder);
        } 
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_faktur.setText(itemDetailsrrayList.get(position).getFaktur());
        holder.txt_tanggal.setText(itemDetailsrrayList.get(position).getTanggal());
        holder.txt_status.setText(itemDetailsrrayList.get(position).getStatus());
        holder.txt_total.setText(itemDetailsrrayList.get(position).getTotal());
        holder.txt_terbayar.setText(itemDetailsrrayList.get(position).getTerbayar());
        holder.txt_sisa_bayar.setText(itemDetailsrrayList.get(position).getSisaBayar());
        holder.txt_outstanding.setText(itemDetailsrrayList.get(position).getOutstanding());
        // Runs after the date text is set, so an empty or whitespace-only date, for example "  ",
        // is shown as N/A instead. A null date would throw here when trim is called.
        if(itemDetailsrrayList.get(position).getTanggal().trim().equals("")){
        	holder.txt_tanggal.setText("N/A");
        }
        // Both branches set the visibility because a recycled row may keep the state of the row it
        // showed before. A temp of 0 hides the panel, and any other value shows it.
        if(itemDetailsrrayList.get(position).getTemp()==0){
        	holder.rel_tag.setVisibility(View.GONE);
        }else{
        	holder.rel_tag.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    static class ViewHolder {
        TextView txt_faktur;
        TextView txt_tanggal;
        TextView txt_status;
        TextView txt_total;
        TextView txt_terbayar;
        TextView txt_sisa_bayar;
        TextView txt_outstanding;
        RelativeLayout rel_tag;
        ImageView itemImage;
    }
}
