/*
 * Binds a list of draft payment rows into recycled row views and lets the user tick rows. Each row
 * shows faktur, date, status, total, paid and remaining amount. getView inflates a row once and
 * caches its child views in a ViewHolder, and on every bind it stores the position on the
 * checkbox. The click listener reads that tag to add or remove the current row's faktur in the
 * static arraypilihan list. Check state is redrawn from that list on each bind, except that rows
 * flagged as updated are forced unchecked and disabled and show a button.
 */
package gbs.connect;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter_draft_pembayaran extends BaseAdapter {
	/**
	 * Raw static list of selected faktur strings, shared by every instance and readable from other
	 * classes; a faktur is added only when absent, so each appears at most once.
	 */
	public static ArrayList arraypilihan = new ArrayList();
	
    /**
     * Static, so every instance of this class reads the list passed to the most recently
     * constructed adapter.
     */
    private static ArrayList<ItemDetails_daftar_draft_pembayaran> itemDetailsrrayList;
    private Integer[] imgid = {
        };
    private LayoutInflater l_Inflater;
    Context mContext;

    public ItemListBaseAdapter_draft_pembayaran(Context context, ArrayList<ItemDetails_daftar_draft_pembayaran> results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        mContext=context;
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
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder holder;
       if (convertView == null) {
           convertView = l_Inflater.inflate(R.layout.item_details_view_tt, null);
           holder = new ViewHolder();  
           holder.txt_faktur = (TextView) convertView.findViewById(R.id.text_fak);
           holder.txt_tanggal = (TextView) convertView.findViewById(R.id.text_tgl);
           holder.txt_status = (TextView) convertView.findViewById(R.id.text_sts);
           holder.txt_total = (TextView) convertView.findViewById(R.id.text_tot);
           holder.txt_terbayar = (TextView) convertView.findViewById(R.id.text_terbaya);
           holder.txt_sisa_bayar = (TextView) convertView.findViewById(R.id.text_sisabaya);
           holder.rel_tag = (RelativeLayout) convertView.findViewById(R.id.relativeLayout12);
           holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
           holder.btn_status = (Button) convertView.findViewById(R.id.btn_batal);
           
           convertView.setTag(holder);
           final ViewHolder itemHolder=holder;
           // The listener is created once per inflated view and that view is reused for other
           // rows, so it cannot capture position; it reads the row from the checkbox tag instead.
           holder.chkbox.setOnClickListener(new View.OnClickListener() {  
        	    @Override
        	    public void onClick(View v) {

        	    Log.i("status", "status:"+itemHolder.chkbox.isChecked());
        	    itemHolder.chkbox.setSelected(itemHolder.chkbox.isChecked());
        	    // The tag holds the position from the latest bind, so a recycled view acts on the
        	    // row it currently shows.
        	    int pos = (Integer) itemHolder.chkbox.getTag();
        	    // Checked adds the faktur if missing; unchecked removes its single copy if
        	    // present.
        	    if(itemHolder.chkbox.isChecked()){
        	    	if (!arraypilihan.contains(itemDetailsrrayList.get(pos)
					.getFaktur())) {
			arraypilihan.add(itemDetailsrrayList.get(pos)
					.getFaktur());
        	    	}
                   }else{
                	   if(arraypilihan.contains(itemDetailsrrayList.get(pos)
    						.getFaktur())){
                   	arraypilihan.remove(itemDetailsrrayList.get(pos)
    						.getFaktur());
                   	}
                   }
        	      
        	    }});
       } else {
           holder = (ViewHolder) convertView.getTag();
       }
       // Must run on every bind, including recycled views, or a click would act on the row the
       // view showed before.
       holder.chkbox.setTag(position);
       // Restores the tick from the selection list, so any row whose faktur is in the list shows
       // checked.
       holder.chkbox.setChecked(arraypilihan.contains(itemDetailsrrayList.get(position).getFaktur()));
       holder.txt_faktur.setText(itemDetailsrrayList.get(position).getFaktur());            
       holder.txt_tanggal.setText(itemDetailsrrayList.get(position).getTanggal());
      

  	  
       holder.txt_status.setText(itemDetailsrrayList.get(position).getStatus());
       holder.txt_total.setText(itemDetailsrrayList.get(position).getTotal());
       holder.txt_terbayar.setText(itemDetailsrrayList.get(position).getTerbayar());
       holder.txt_sisa_bayar.setText(itemDetailsrrayList.get(position).getSisaBayar());
       // A blank or whitespace-only date replaces the text just set with "N/A"; getTanggal must
       // not return null, since trim is called on it.
       if(itemDetailsrrayList.get(position).getTanggal().trim().equals("")){
    	   holder.txt_tanggal.setText("N/A");
       }
       // Temp 0 hides the tag layout and any other value shows it; both branches set visibility
       // because a recycled view keeps the previous row's state.
       if(itemDetailsrrayList.get(position).getTemp()==0){
           holder.rel_tag.setVisibility(View.GONE);
       }else{
    	   holder.rel_tag.setVisibility(View.VISIBLE);  
       }
       // The else branch re-enables the box and hides the button, which is needed when the
       // recycled view last showed an updated row.
       if(itemDetailsrrayList.get(position).getTelahUpdate()){
    	   holder.chkbox.setChecked(false);
    	   holder.chkbox.setEnabled(false);
    	   holder.btn_status.setVisibility(View.VISIBLE);
       }
       else{
                 	   
    	  holder.chkbox.setEnabled(true);
    	  holder.btn_status.setVisibility(View.GONE);
       }

       return convertView;
   }

    /**
     * Caches the child views found once per inflated row, so later binds skip findViewById.
     */
    static class ViewHolder {
        TextView txt_faktur;
        TextView txt_tanggal;
        TextView txt_status;
        TextView txt_total;
        TextView txt_terbayar;
        TextView txt_sisa_bayar;
        
        ImageView itemImage;
        RelativeLayout rel_tag;
        CheckBox chkbox;
        Button btn_status;
    }
}
