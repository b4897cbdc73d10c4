/*
 * Binds a list of canvas-sale products to rows that show the name, the code, the remaining stock
 * (stock minus sold) and the sold count, each with a sell button and a tappable picture. The sell
 * button opens a quantity dialog; its OK stores the new sold count on the item, refreshes the rows
 * and calls Activity_penjualan_kanvas.updateListJual. A row's picture comes from a local file
 * under SFA/GambarProduct named by product code, or else from a background HEAD check against the
 * remote picture folder. The view's tag makes that check ignore answers for rows recycled in the
 * meantime. The filter matches names against the full backup list and swaps the displayed list;
 * both lists are static, so all adapter instances share them.
 */
package gbs.connect;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ItemListBaseAdapter_daftar_penjualan_kanvas extends BaseAdapter implements Filterable{
    /**
     * List the rows are read from. It starts as the constructor's list and is replaced by each
     * published filter result.
     */
    private static ArrayList<ItemDetails_daftar_penjualan_kanvas> itemDetailsrrayList;
    /**
     * Full list kept for filtering. It is only assigned in the constructor, so every search starts
     * from all products.
     */
    private static ArrayList<ItemDetails_daftar_penjualan_kanvas> listcadangan;
    private LayoutInflater l_Inflater;
    /**
     * ctx serves the dialogs, toasts and inflaters. The remote picture check sets stat to whether
     * its last HEAD answer was 200.
     */
    Context ctx ;boolean stat =false;

    /**
     * Base of the remote picture folder; the product code and ".jpg" are appended to it.
     */
    String URL_elsa = "http://www.produk-gambar.example/SFA/GambarProduct/";


    /**
     * Both static lists get the same list object here, so until a filter result is published the
     * displayed list and the backup list are one and the same.
     */
    public ItemListBaseAdapter_daftar_penjualan_kanvas(Context context, ArrayList<ItemDetails_daftar_penjualan_kanvas> results) {
        itemDetailsrrayList = results;
        listcadangan = results;
        l_Inflater =  LayoutInflater.from(context);
        ctx=context;
    }

    /**
     * Counts the displayed list, so after a search only the matching products become rows.
     */
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    public Object getItem(int position) {
        return itemDetailsrrayList.get(position);
    }

    /**
     * The id is the position in the displayed list, so it changes when a filter shrinks or
     * restores the list.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills a row from the product at position, reusing a recycled row and its cached holder when
     * one is passed in.
     */
    @SuppressLint("SdCardPath")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and kept in the holder stored as the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.itemlist_penjualan_kanvas, null);

            holder = new ViewHolder();
            holder.txt_nama = (TextView) convertView.findViewById(R.id.text_namaProduct);
            holder.txt_kode = (TextView) convertView.findViewById(R.id.text_kodebarang);
            holder.itemImage = (ImageView)convertView.findViewById(R.id.image_product);
            holder.txt_stokaktif = (TextView) convertView.findViewById(R.id.text_stokaktif);
            holder.txt_stoklimit = (TextView) convertView.findViewById(R.id.text_stoklimit);
            holder.btn_sell = (Button) convertView.findViewById(R.id.btn_sellkanvas);
            holder.loadImage = (LoaderImageView)convertView.findViewById(R.id.loaderImagebrg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A final copy lets the picture listener reach this row's LoaderImageView.
        final ViewHolder holder1 = holder;

        // Sets the image view's tag to this product's code before any load starts, so a late
        // remote answer for the row's previous product is ignored.
        cek_ada_file_atau_tidak_sdcard(holder.loadImage,itemDetailsrrayList.get(position).getKode());

        holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
        holder.txt_kode.setText("( "+itemDetailsrrayList.get(position).getKode()+" )");
        // Remaining stock is stock minus sold; e.g. stock 10 with 3 sold shows "Stok : 7".
        holder.txt_stokaktif.setText("Stok : " +(itemDetailsrrayList.get(position).getStokaktif()-itemDetailsrrayList.get(position).getTerjual()));
        holder.txt_stoklimit.setText("Terjual : "  +itemDetailsrrayList.get(position).getTerjual());

        // Listeners are set again on every bind, so a recycled row's button opens the dialog for
        // its current position, not the one it first showed.
        holder.btn_sell.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                getDialogJual(ctx,position);
             }
        });

        holder.itemImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                tampil_foto(holder1.loadImage);
            }
        });



        return convertView;
    }


    /**
     * Builds the quantity dialog for one product. The field starts at the current sold count, plus
     * and minus step it, and the price line shows unit price times quantity; only OK writes the
     * quantity back.
     */
    public void getDialogJual (Context ctx, final int position){

        final View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_penjualan_kanvas, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        final TextView dlg_nama   =(TextView) dialogView.findViewById(R.id.dlg_namaProduct);
        dlg_nama.setText(itemDetailsrrayList.get(position).getNama());

        final TextView dlg_kode   =(TextView) dialogView.findViewById(R.id.dlg_kodebarang);
        dlg_kode.setText("( "+itemDetailsrrayList.get(position).getKode()+" )");

        final TextView dlg_stok = (TextView) dialogView.findViewById(R.id.dlg_stokaktif);
        // Unlike the row, this line shows the full stock and the limit, not stock minus sold.
        dlg_stok.setText("Stok : " +itemDetailsrrayList.get(position).getStokaktif()+"  Limit : "+itemDetailsrrayList.get(position).getStoklimit());

        final TextView dlg_limit  = (TextView) dialogView.findViewById(R.id.dlg_stoklimit);
        // E.g. a unit price of 2500.0 with 4 sold shows "Harga : 10000.0".
        Double harga = (itemDetailsrrayList.get(position).getHargaSatuan() * itemDetailsrrayList.get(position).getTerjual());
        dlg_limit.setText("Harga : "  +harga);

        final EditText dlg_edit = (EditText)  dialogView.findViewById(R.id.dlg_jmlbarang);
        dlg_edit.setText(""+itemDetailsrrayList.get(position).getTerjual());

        Button btn_plus = (Button)  dialogView.findViewById(R.id.dlg_btn_plus);
        btn_plus.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // An empty field is only reset to 0 here; the next press does the step.
                if (dlg_edit.getText().toString().equals("")){
                    dlg_edit.setText("0");
                }else{
                    int x =Integer.parseInt(dlg_edit.getText().toString());

                    // Plus steps up only while the quantity is below stock, so stock is the
                    // highest value it reaches. E.g. with stock 5, 4 becomes 5, 5 stays 5, and a
                    // typed 7 resets to 0 with a zero price.
                    if (x<itemDetailsrrayList.get(position).getStokaktif()){

                        x++;
                        dlg_edit.setText(""+ x);
                        Double harga = (itemDetailsrrayList.get(position).getHargaSatuan() * x);
                        dlg_limit.setText("Harga : " +harga);

                    }else if (x>itemDetailsrrayList.get(position).getStokaktif()){
                        dlg_edit.setText("0");
                        dlg_limit.setText("Harga : " + "0.00");
                    }
                }

            }
        });

        Button btn_minus = (Button)  dialogView.findViewById(R.id.dlg_btn_minus);
        btn_minus.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (dlg_edit.getText().toString().equals("")){
                    dlg_edit.setText("0");
                }else{
                    int x =Integer.parseInt(dlg_edit.getText().toString());
                    // Minus stops at 0, so it never produces a negative quantity.
                    if (x>0){

                        x--;
                        dlg_edit.setText(""+ x);
                        Double harga = (itemDetailsrrayList.get(position).getHargaSatuan() * x);
                        dlg_limit.setText("Harga : " +harga);

                    }
                    // A typed value above stock is still reset after the step; e.g. with stock 5,
                    // 9 steps to 8 and then becomes 0.
                    if (x>itemDetailsrrayList.get(position).getStokaktif()){
                        dlg_edit.setText("0");
                        dlg_limit.setText("Harga : " + "0.00");
                    }

                }

            }
        });

        builder.setView(dialogView);
        // OK checks the field once more. An empty field stores nothing, and a quantity above stock
        // shows a toast and stores nothing; any other value becomes the item's sold count.
        builder.setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (dlg_edit.getText().toString().equals("")){
                            dlg_edit.setText("0");
                         }else{
                             int x =Integer.parseInt(dlg_edit.getText().toString());
                             if (x>itemDetailsrrayList.get(position).getStokaktif()){
                                dlg_edit.setText("0");
                                Toast.makeText(ctx,"Jumlah yang anda masukkan terlalu besar", Toast.LENGTH_SHORT).show();
                            }else{
                                // The filtered list holds the same item objects as the backup
                                // list, so the new sold count stays after the search is cleared.
                                itemDetailsrrayList.get(position).setTerjual(x);
                                notifyDataSetChanged();
                                // Refreshes this adapter's rows first, then lets the activity
                                // update its own sales list.
                                Activity_penjualan_kanvas.updateListJual();

                            }
                        }
                  }
            }).show();


    }



    /**
     * Holds the views of one inflated row and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView txt_nama,txt_kode,txt_stokaktif,txt_kodenota,txt_stoklimit;
        ImageView itemImage;
        Button btn_sell;
        LoaderImageView loadImage;

    }

    /**
     * Each call returns a new Filter. Its search runs off the UI thread and its result is
     * published on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override // menentukan system pencarianya
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.d("Pesan", "**** PERFORM FILTERING for: " + constraint);
                FilterResults results = new FilterResults();

                // Kalau tidak ada yang dicari / diisi
                if(constraint == null || constraint.length() == 0){
                    results.values = listcadangan;
                    results.count = listcadangan.size();
                }

                // Kalau ada yang dicari
                else {
                    ArrayList<ItemDetails_daftar_penjualan_kanvas> filteredResults = new ArrayList<ItemDetails_daftar_penjualan_kanvas>();


                    // Jalankan pengecekan pencarian data
                    // menurut nama
                    for(ItemDetails_daftar_penjualan_kanvas list : listcadangan){
                        // Case-insensitive substring match on the name; e.g. "sus" matches "Susu
                        // Coklat".
                        if(list.getNama().toString().toUpperCase().indexOf(constraint.toString().toUpperCase()) >= 0){
                            filteredResults.add(list);
                        }
                    }

                    // Kirim hasil pencarian
                    results.values = filteredResults;
                    results.count = filteredResults.size();


                }
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override // update list dengan menyesuaikan keyword yang diketik
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.d( "pesan", "**** PUBLISHING RESULTS for: " + constraint);
                // Only the displayed list is replaced; the backup list stays whole for the next
                // search.
                itemDetailsrrayList = (ArrayList<ItemDetails_daftar_penjualan_kanvas>) results.values;
                notifyDataSetChanged();

            }
        };
    }


    /**
     * Runs a HEAD request on a new thread. A 200 answer hands the URL to the LoaderImageView; any
     * other answer or an exception sets the default product drawable instead. Each branch first
     * checks that the view's tag still equals varian.
     */
    public void cek_ada_file_atau_tidak_url (final LoaderImageView loadImage ,final String alamat,final String varian){
        new Thread() {
            public void run() {
                try {
                    // This setting is static on HttpURLConnection and applies to every connection
                    // in the process. With it, a redirect comes back as a 3xx code and counts as
                    // missing.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con = (HttpURLConnection) new URL(alamat).openConnection();

                    con.setRequestMethod("HEAD");
                    // Only 200 counts as found; every other code takes the default image path.
                    if (con.getResponseCode() == 200) {// HttpURLConnection.HTTP_OK
                        Log.d("FILE_EXISTS", "true");
                        stat = true;
                        // A recycled row that now shows another product keeps its own picture.
                        if (varian.equals(loadImage.getTag()))
                            loadImage.setImageDrawableVar(alamat,varian);

                     } else {
                        Log.d("FILE_EXISTS", "false");
                        stat = false;

                         try{
                             if (varian.equals(loadImage.getTag()))
                                 loadImage.setImageDrawableX(Activity_penjualan_kanvas.res.getDrawable(R.drawable.produk_default));
                         }catch (Exception e){
                             e.printStackTrace();
                             Toast.makeText(ctx,"Gagal Low : "+e.getMessage(), Toast.LENGTH_SHORT).show();
                         }
                     }

                } catch (Exception e) {
                    // On network or URL errors the default product image is shown.
                    e.printStackTrace();
                    Log.d("FILE_EXISTS", "false");
                    stat = false;
                    if (varian.equals(loadImage.getTag()))
                        loadImage.setImageDrawableX(Activity_penjualan_kanvas.res.getDrawable(R.drawable.produk_default));
                }
            }
        }.start();

    }


    /**
     * Tags the view with the product code, then shows the local picture if the file exists.
     * Otherwise it starts the remote check and logs the link through
     * Activity_penjualan_kanvas.write_file.
     */
    public void cek_ada_file_atau_tidak_sdcard(LoaderImageView loadImage,String varian){

        final String filename = varian+".jpg";
        // The view's tag names the product it shows now, for the checks of late answers.
        loadImage.setTag(varian);

        // The local path is SFA/GambarProduct/<code>.jpg under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "/SFA/GambarProduct/" + filename);

        // A local file wins, so no network request is made for products whose picture is stored on
        // the device.
        if (file.exists()) {
            Log.d("FILE_EXISTS", "true");

            Drawable mDrawable =  Drawable.createFromPath(file.getAbsolutePath()) ;

            loadImage.setImageDrawableX(mDrawable);
        }else{
            Log.d("FILE_EXISTS", "false");
              cek_ada_file_atau_tidak_url(loadImage, URL_elsa+varian+".jpg",varian);
              Activity_penjualan_kanvas.write_file("Link Gambar",URL_elsa+varian+".jpg");
        }

    }


    /**
     * Shows, in a cancelable dialog, whatever drawable the row's LoaderImageView holds at the time
     * of the tap.
     */
    public void tampil_foto(LoaderImageView loadImage) {
        View promptsView = LayoutInflater.from(ctx).inflate(R.layout.dialog_foto_besar, null);
        final Builder dialog_aproval = new Builder(ctx);

        ImageView view = (ImageView) promptsView.findViewById(R.id.imageView_calender);
        view.setImageDrawable(loadImage.getDrawablenya());

        dialog_aproval.setView(promptsView);
        dialog_aproval.setCancelable(true);

        AlertDialog alertDialog = dialog_aproval.create();
        alertDialog.show();
    }



}
