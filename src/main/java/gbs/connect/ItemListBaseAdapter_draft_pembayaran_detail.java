/*
 * Binds payment detail rows (faktur, date, status, payment type, allocation) into recycled row
 * views, each with a checkbox. A tick is recorded in the static arraypilihan list as a composite
 * key built by kunciPilihan from four fields, so rows that share a faktur can be ticked
 * separately. getView stores the bound position in the ViewHolder. The click listener is created
 * once per inflated view and reads that position to build the key for whichever row the view
 * currently shows.
 */
package gbs.connect;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter_draft_pembayaran_detail extends BaseAdapter {
	/**
	 * Raw static list of selection keys shared by all instances; a key is added only when absent.
	 */
	public static ArrayList arraypilihan = new ArrayList();
	
    /**
     * Each adapter instance keeps its own list, so a new adapter does not replace the rows of
     * the others.
     */
    private ArrayList<ItemDetails_daftar_draft_pembayaran_detail> itemDetailsrrayList;
    private Integer[] imgid = {
        };
    private LayoutInflater l_Inflater;
    Context mContext;

    public ItemListBaseAdapter_draft_pembayaran_detail(Context context, ArrayList<ItemDetails_daftar_draft_pembayaran_detail> results) {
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

    /**
     * Joins faktur, date, payment type and allocation with "<splat>"; for example, the fields A,
     * B, C, D give "A<splat>B<splat>C<splat>D". Rows with identical values in all four fields
     * share one key, so ticking one shows all of them checked.
     */
    private String kunciPilihan(int pos) {
        ItemDetails_daftar_draft_pembayaran_detail item = itemDetailsrrayList.get(pos);
        return item.getFaktur()+"<splat>"+item.getTanggal()+
				"<splat>"+item.getJenisPembayaran()+
				"<splat>"+item.getAlokasi();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
       final ViewHolder holder;
       if (convertView == null) {
           convertView = l_Inflater.inflate(R.layout.item_details_view_nota_bayar_detail, null);
           holder = new ViewHolder();
           holder.txt_faktur = (TextView) convertView.findViewById(R.id.text_fak);
           holder.txt_tanggal = (TextView) convertView.findViewById(R.id.text_tgl);
           holder.txt_status = (TextView) convertView.findViewById(R.id.text_sts);
           holder.txt_jenisbayar = (TextView) convertView.findViewById(R.id.text_terbaya);
           holder.txt_alokasi = (TextView) convertView.findViewById(R.id.text_sisabaya);
           holder.rel_tag = (RelativeLayout) convertView.findViewById(R.id.relativeLayout12);
           holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
           
           convertView.setTag(holder);
           final ViewHolder itemHolder=holder;
           holder.chkbox.setOnClickListener(new View.OnClickListener() {  
        	    @Override
        	    public void onClick(View v) {

        	    Log.i("status", "status:"+itemHolder.chkbox.isChecked());
        	    itemHolder.chkbox.setSelected(itemHolder.chkbox.isChecked());
        	    // Uses the position saved in the holder during the latest bind, not the position
        	    // captured when the listener was made.
        	    String data_check = kunciPilihan(itemHolder.position);
        	    // Checked adds the key if missing; unchecked removes it if present.
        	    if(itemHolder.chkbox.isChecked()){
        	    	if (!arraypilihan.contains(data_check)) {
			arraypilihan.add(data_check);
        	    	}
                   }else{
                	   if(arraypilihan.contains(data_check)){
                   	arraypilihan.remove(data_check);
                   	}
                   }
        	      
        	    }});
       } else {
           holder = (ViewHolder) convertView.getTag();
       }
       // Refreshed on every bind, including recycled views, so the listener builds the key for the
       // current row.
       holder.position = position;
       // Check state is rebuilt from the selection list each bind, so ticks survive scrolling and
       // view reuse.
       holder.chkbox.setChecked(arraypilihan.contains(kunciPilihan(position)));
       holder.txt_faktur.setText(itemDetailsrrayList.get(position).getFaktur());            
       holder.txt_tanggal.setText(itemDetailsrrayList.get(position).getTanggal());
      

  	  
       holder.txt_status.setText(itemDetailsrrayList.get(position).getStatus());
       holder.txt_jenisbayar.setText(itemDetailsrrayList.get(position).getJenisPembayaran());
       holder.txt_alokasi.setText(itemDetailsrrayList.get(position).getAlokasi());
       // A blank date is shown as "N/A"; getTanggal must not return null, because trim is called
       // on it.
       if(itemDetailsrrayList.get(position).getTanggal().trim().equals("")){
    	   holder.txt_tanggal.setText("N/A");
       }
       // Temp 0 hides the tag layout and any other value shows it; both branches are set because
       // views are recycled.
       if(itemDetailsrrayList.get(position).getTemp()==0){
           holder.rel_tag.setVisibility(View.GONE);
       }else{
    	   holder.rel_tag.setVisibility(View.VISIBLE);  
       }
      
       return convertView;
   }

    /**
     * position is the row this view currently shows; getView writes it and the click listener
     * reads it.
     */
    static class ViewHolder {
        TextView txt_faktur;
        TextView txt_tanggal;
        TextView txt_status;
        TextView txt_jenisbayar;
        TextView txt_alokasi;
        
        ImageView itemImage;
        RelativeLayout rel_tag;
        CheckBox chkbox;
        int position;
    }
}
