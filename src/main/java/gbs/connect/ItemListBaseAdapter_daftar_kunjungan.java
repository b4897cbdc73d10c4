/*
 * Shows the customers on a visit list, each with its name, address and three flags as check boxes,
 * plus a button marking whether the customer has been visited. For each row bound, getView asks
 * the local tb_detail_perjalanan table whether any trip detail for that customer has an empty
 * checkin, then styles the status button and shows or hides the reason button. The reason button
 * opens a modal dialog that is prefilled from the same table and writes the edited reason back for
 * that customer. The database handle and the drawable resources come from static fields on
 * Activity_daftar_pelanggan_yang_dikunjungi, so that activity must set them before this adapter
 * binds any row.
 */
package gbs.connect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi") public class ItemListBaseAdapter_daftar_kunjungan extends BaseAdapter {
    /**
     * Static, so constructing another instance replaces the list that every instance reads.
     */
    private static ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi> itemDetailsrrayList;

    private Integer[] imgid = { };

    private LayoutInflater l_Inflater;
    
    /**
     * Kept so the reason dialog can be built from this context; it has to be a context that can
     * host a dialog window.
     */
    Context mContext;

    public ItemListBaseAdapter_daftar_kunjungan(Context context, ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi> results) {
        itemDetailsrrayList = results;
        l_Inflater = LayoutInflater.from(context);
        mContext = context;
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

    @SuppressLint("NewApi") public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.item_details_view_kunjungan, null);
            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_kode_nota);
            holder.txt_pemilik = (TextView) convertView.findViewById(R.id.text_tanggal);
            holder.cek_gagalkunjung = (CheckBox) convertView.findViewById(R.id.check_gagal_kunjung);
            holder.cek_offline = (CheckBox) convertView.findViewById(R.id.check_offline);
            holder.cek_sisipan = (CheckBox) convertView.findViewById(R.id.check_sisipan);
            holder.itemImage = (ImageView) convertView.findViewById(R.id.photo);
            holder.btn_stat_kunjungan= (Button)convertView.findViewById(R.id.btn_stat_kunjung);
            holder.btn_alasan= (Button)convertView.findViewById(R.id.btn_alasan);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // These values are reassigned on every bind because a recycled row may still hold the
        // previous customer's text and check states.
        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_pemilik.setText(itemDetailsrrayList.get(position).getAlamat());
        holder.cek_gagalkunjung.setChecked(itemDetailsrrayList.get(position).getGagalkunjung());
        holder.cek_sisipan.setChecked(itemDetailsrrayList.get(position).getSisipan());
        holder.cek_offline.setChecked(itemDetailsrrayList.get(position).getOffline());
        // This runs one database query each time a row is bound, so scrolling re-reads the table
        // for every row that comes into view.
        if(cek_ada_yang_belum_kunjung(itemDetailsrrayList.get(position).getKodePelanggan())){
        	holder.btn_stat_kunjungan.setText("Belum dikunjungi");
        	holder.btn_alasan.setVisibility(View.VISIBLE);
        	// Depends on the static res field of the activity being set already.
        	holder.btn_stat_kunjungan.setBackground(Activity_daftar_pelanggan_yang_dikunjungi.res.getDrawable(R.drawable.btn_penagihan));
        }
        else{
        	// The else branch resets everything the if branch changes (text, reason button
        	// visibility and background), because a recycled row may last have shown a customer
        	// who was not yet visited.
        	holder.btn_stat_kunjungan.setText("Sudah dikunjungi");
        	holder.btn_alasan.setVisibility(View.GONE);
        	holder.btn_stat_kunjungan.setBackground(null);
        	holder.btn_stat_kunjungan.setBackgroundColor(Color.parseColor("#33cc66"));
        }
        // A new listener is attached on every bind, so the button on a recycled row always targets
        // the customer now shown through the captured final position.
        holder.btn_alasan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
             tampil_dialog_alasan(itemDetailsrrayList.get(position).getKodePelanggan());
            }
        });
        return convertView;
    }
    
    
    static class ViewHolder {
        TextView txt_nama;
        TextView txt_pemilik;
        ImageView itemImage;
        CheckBox cek_gagalkunjung;
        CheckBox cek_sisipan;
        CheckBox cek_offline;
        Button btn_alasan;
        Button btn_stat_kunjungan;
    }


    // True when the customer still has a trip detail row without check-in
    private boolean cek_ada_yang_belum_kunjung(String kodepelanggan){
    	// Any single matching row is enough to return true; with no rows, or a null cursor, the
    	// result stays false.
    	boolean stat=false;
    	// Only a checkin equal to the empty string matches; in SQLite a NULL checkin is not equal
    	// to ''.
    	Cursor cur = Activity_daftar_pelanggan_yang_dikunjungi.datasource.mDb.rawQuery("select * from tb_detail_perjalanan d where d.checkin='' and d.cust=?", new String[] { String.valueOf(kodepelanggan) });
		if (cur != null) {
			while (cur.moveToNext()) {
				stat=true;
				Log.i("", "cek:"+cur.getString(1));
		}
			cur.close();
		}
    	return stat;
    }
    
    /**
     * Opens a non-cancelable dialog holding the stored pending reason for the customer; OK saves
     * the edited text and Cancel closes without writing.
     */
    public void tampil_dialog_alasan(final String pelanggan) {
		LayoutInflater li = LayoutInflater.from(mContext);
		View promptsView = li.inflate(R.layout.dialog_input_alasan, null);
		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder((mContext));

		dialog_aproval.setView(promptsView);

		// This field receives and returns the reason text.
		EditText edit_alasan = (EditText) promptsView
				.findViewById(R.id.edit_kilometer);
		
		Cursor	cur = Activity_daftar_pelanggan_yang_dikunjungi.datasource.mDb.rawQuery("select alasan_pending from tb_detail_perjalanan where cust=?", new String[] { pelanggan });
		if (cur != null) {
			// Each row overwrites the text, so when the customer has several trip detail rows the
			// last one read is shown; with no rows the field keeps its layout default.
			while (cur.moveToNext()) {
				Log.i("", "=========================");
				edit_alasan.setText(cur.getString(0).toString());
		}
			cur.close();
		}
		
		// set dialog message
		dialog_aproval
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Writes the same reason to every tb_detail_perjalanan row for this
						// customer, not just one of them.
						Activity_daftar_pelanggan_yang_dikunjungi.datasource.mDb.execSQL("update tb_detail_perjalanan set alasan_pending=? where cust=? ", new Object[] { edit_alasan.getText().toString(), pelanggan });
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Because setCancelable(false) is set, back and outside touches do
								// not dismiss the dialog; only these two buttons close it.
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = dialog_aproval.create();
		// show it
		alertDialog.show();
	
		
		
	}

}
