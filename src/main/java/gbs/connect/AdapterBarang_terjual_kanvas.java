/*
 * List adapter showing the sold canvas items: name, then quantity, unit price and line total, with
 * views recycled through a ViewHolder. Tapping the name or the detail finds the item's index in
 * Activity_penjualan_kanvas through setJualBarang(kode, 0) and opens that activity adapter's sale
 * dialog. The delete area asks for confirmation, then sets the item's sold count in
 * Activity_penjualan_kanvas.list_kanvas to zero and calls updateListJual. In this adapter
 * arrayList_jual is only read; every change goes through Activity_penjualan_kanvas's static
 * members.
 */
package gbs.connect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

class AdapterBarang_terjual_kanvas extends BaseAdapter{
	private ArrayList<Barang_terjual_kanvas> arrayList_jual;
    Context ctx;
    private LayoutInflater l_Inflater;
	
	public AdapterBarang_terjual_kanvas(Context context,
			ArrayList<Barang_terjual_kanvas> results) {
		// Keeps the caller's list itself, so the counts and items come straight from it.
		arrayList_jual = results;
        l_Inflater = LayoutInflater.from(context);
        ctx=context;
	}

	@Override
	public int getCount() {
		return arrayList_jual.size();
	}

	@Override
	public Object getItem(int posisi) {
		return arrayList_jual.get(posisi);
	}

	@Override
	public long getItemId(int posisi) {
		// The row position serves as the id.
		return posisi;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
        // Inflates only when no recycled view is given, and caches the child views in the tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.itemlist_penjualan_kanvas_terjual, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.jual_namaProduct);
            holder.txt_detail = (TextView) convertView.findViewById(R.id.jual_detailjual);
            holder.btn_hapus = (RelativeLayout) convertView.findViewById(R.id.jual_hapus);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
		holder.txt_nama.setText(arrayList_jual.get(position).getNama());
		// Listeners are set again on each bind so they capture this row's position.
		holder.txt_nama.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int posisi = Activity_penjualan_kanvas.setJualBarang(arrayList_jual.get(position).getKode(), 0);
				Activity_penjualan_kanvas.adapter.getDialogJual(ctx, posisi);
				
			}
		});
		
		// For 3 sold at 2500 this shows "3\t\t@2500\t\tRp. 7500".
		holder.txt_detail.setText(arrayList_jual.get(position).getTerjual()+
				"\t\t@"+arrayList_jual.get(position).getHargaSatuan()+
				"\t\tRp. "+arrayList_jual.get(position).getTerjual()*
				arrayList_jual.get(position).getHargaSatuan());
		
		holder.txt_detail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int posisi = Activity_penjualan_kanvas.setJualBarang(arrayList_jual.get(position).getKode(), 0);
				Activity_penjualan_kanvas.adapter.getDialogJual(ctx, posisi);
				
			}
		});
		
		
		holder.btn_hapus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The index is looked up when the delete area is tapped and is captured by the Yes
				// handler.
				final int posisi = Activity_penjualan_kanvas.setJualBarang(arrayList_jual.get(position).getKode(), 0);
				
				AlertDialog.Builder builder = 
						new AlertDialog.Builder(AdapterBarang_terjual_kanvas.this.ctx);
				builder.setTitle("Hapus Barang").setMessage("Apakah anda ingin menghapus barang ini?");
				builder.setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 
						 // The item is zeroed rather than removed; updateListJual then refreshes
						 // the sold list.
						 Activity_penjualan_kanvas.list_kanvas.get(posisi).setTerjual(0);
						 Activity_penjualan_kanvas.updateListJual();
					
					
					}})
					// untuk menggagalkan hapus barang
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int id) {
							 dialog.cancel();
						 }});
					builder.show();
				
			}
		});
		
		
		return convertView;
	}
	
	
	
	static class ViewHolder {
		TextView txt_nama, txt_detail;
		RelativeLayout btn_hapus;
    }

}
