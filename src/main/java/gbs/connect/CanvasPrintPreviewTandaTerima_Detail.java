/*
 * Draws one payment block per distinct nota code taken from column 0 of the data, stacking the
 * blocks down a view of fixed 3050-pixel height. setDataPiutang stores the rows and builds the
 * sorted list of distinct codes that both onDraw and ambilTinggi walk, so it must run first. Each
 * block repeats the header and a Code 128 barcode of row 0's customer field. It then lists the
 * rows whose code matches and a total of column 6, and the next block starts where the last one
 * ended. ambilTinggi replays the same spacing to report the stacked height.
 */
package gbs.connect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CanvasPrintPreviewTandaTerima_Detail  extends View{
    
	private static final int BLACK = 0xff000000;
	private static final int WHITE = 0xFFFFFFFF;
	String mText;
	Paint paint= new Paint();
	Context mContext;
	String[][] data;
	/**
	 * Starts at 500. onDraw and ambilTinggi overwrite it, and ambilTinggi returns it unchanged
	 * when there are no codes.
	 */
	int tinggi=500,lebar;			
	String kode[];
	/**
	 * kode holds column 0 of every row; this array holds its distinct values, sorted, one per
	 * drawn block.
	 */
	String macamkodenota[];
	
	//TANDA TERIMA PIUTANG
	public CanvasPrintPreviewTandaTerima_Detail(Context contex) {		
		
		super(contex);
		mContext=contex;
	    paint.setColor(Color.WHITE);
	    paint.setStyle(Style.FILL);
	    setFocusable(true);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 3050;
        setMeasuredDimension(width, height);
    }
	
	/**
	 * onDraw reads up to column 6, so each row needs at least seven entries.
	 */
	public void setDataPiutang(String dataku[][]){
		data=new String[dataku.length][7];
		data=dataku;
		kode=new String[data.length];
        for(int i=0;i<data.length;i++){
        	kode[i]=data[i][0];        	
        }
        // Duplicates collapse, so codes A, B, A give two blocks. Codes that differ only in case
        // stay separate entries.
        macamkodenota=printUnique(kode).toArray(new String[printUnique(kode).size()]);
        // The HashSet has no defined order, so the blocks get their order from this
        // case-insensitive sort, which puts "A1" before "a2".
        Arrays.sort(macamkodenota, String.CASE_INSENSITIVE_ORDER);			        
        
	}
	
	/**
	 * Adds every element to uniqueSet whether or not it was already seen, so the result is just
	 * the distinct values, with no order.
	 */
	public static Set<String> printUnique(String[] strArray) {
	    Set<String> set = new HashSet<String>();
	    Set<String> uniqueSet = new HashSet<String>();
	    for(int i = 0; i < strArray.length; i++) {
	        boolean b = set.add(strArray[i]);
	        if(!b){//Already contains
	        	uniqueSet.add(strArray[i]);
	        }else{
	        	uniqueSet.add(strArray[i]);
	        }	        
	    }
	    return uniqueSet;
	}
	
    @Override
    protected void onDraw(Canvas canvas) {		
    	// Prints each distinct code to standard output on every draw.
    	for(int xx=0;xx<macamkodenota.length;xx++){
        	System.out.println("KodePil:"+macamkodenota[xx]);
        }
    	double total_faktur=0,total_sisabayar=0;
    	// y_plus is the top of the current block. Its y_awal is y_plus + 150, so its first row
    	// sits at y_plus + 240.
    	int y_plus=0;    	
    	paint.setColor(Color.WHITE);
    	canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    	tinggi=canvas.getHeight();
    	lebar=canvas.getWidth();
        int x;    
        int y_data=90;
        // With no rows, macamkodenota is empty, this loop never runs, row 0 is never read, and
        // only the white background is drawn.
        for(x=0;x<macamkodenota.length;x++){        	    
        	
        	// Totals reset for each block, so each TOTAL covers only that code's rows.
        	total_faktur=0;total_sisabayar=0;
        	int y_awal=y_plus+150;
        	paint.setTextSize(22);    	    	
        	paint.setFilterBitmap(true);
        	paint.setAntiAlias(true);
        	paint.setColor(Color.BLACK);      
        	
        	SimpleDateFormat sdf= new SimpleDateFormat("dd/MM/yyyy");    	
            String tanggal = sdf.format(new Date());
        	    	    	
        	canvas.drawText("KODE NOTA : "+ macamkodenota[x], 10, 25+y_plus, paint);
            // The customer and barcode come from row 0 in every block, whichever code the block
            // shows.
            canvas.drawText("PELANGGAN : "+ data[0][1], 10, 55+y_plus, paint);
            canvas.drawText("TANGGAL   : "+tanggal, 10, 85+y_plus, paint);
            
            String barcode_data=""+data[0][1];
            Bitmap bitmap = null;
    		try {
    			// A WriterException or rejected content leaves bitmap null, and the block is then
    			// drawn without a barcode.
    			bitmap = encodeAsBitmap(barcode_data, BarcodeFormat.CODE_128, 90, 40);
    		} catch (WriterException e) {
    			e.printStackTrace();
    		}
            
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, canvas.getWidth()/2+70, 35+y_plus, paint);
            }
        	    	
        	paint.setTextAlign(Paint.Align.CENTER);  
            paint.setTextSize(30);        
        	canvas.drawText ("TANDA BUKTI PEMBAYARAN", (canvas.getWidth()/2), y_awal+20, paint);
            canvas.drawLine(0, y_awal+35, canvas.getWidth(), y_awal+35, paint);  
        	
        	paint.setTextSize(22); 
        	paint.setTextAlign(Paint.Align.LEFT);    	    	
        	
        	// A quarter of the width, cut by integer division. JENIS and ALOKASI start at two and
        	// three quarters, for example 192 and 288 on a 384-pixel canvas.
        	double pjg=canvas.getWidth()/4;
    		canvas.drawText("FAKTUR", 10, y_awal+60, paint);
            canvas.drawText("JENIS", (int)pjg*2, y_awal+60, paint);
            canvas.drawText("ALOKASI", (int)pjg*3, y_awal+60, paint);
            canvas.drawLine(0, y_awal+65, canvas.getWidth(), y_awal+65, paint);
            
            paint.setTextSize(20);
            int i;    
            // Reset for each block. Every row is scanned, and only rows whose column 0 equals this
            // code are drawn, each 30 pixels below the last.
            y_data=90;
            for(i=0;i<data.length;i++){
            	if((data[i][0].equals(macamkodenota[x]))){
                	canvas.drawText(""+data[i][3], 10, y_data+y_awal,paint);   	
                	canvas.drawText(""+data[i][5].toString(), (int)pjg*2, y_data+y_awal, paint);   	
                	// Column 5 is drawn as plain text under JENIS. Column 6 is parsed after
                	// removing commas and "Rp", so "Rp 75,000" becomes 75000.0; non-numeric text
                	// throws NumberFormatException. Column 4 must parse the same way.
                	canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(data[i][6].toString().replaceAll(",", "").replaceAll("Rp","").trim()))), (int)pjg*3, y_data+y_awal, paint);
                	y_data+=30;        
                	total_faktur+=Double.parseDouble(data[i][4].toString().replaceAll(",","").replaceAll("Rp","").trim());
            		total_sisabayar+=Double.parseDouble(data[i][6].toString().replaceAll(",","").replaceAll("Rp","").trim());                	
            	}
            }  
            

            canvas.drawLine(0, y_data+y_awal-20, canvas.getWidth(), y_data+y_awal-20, paint);  
            
            paint.setTextSize(22);
            canvas.drawText("TOTAL", 10,y_data+y_awal+10, paint);
                           
            paint.setTextSize(20);            
            // Only the ALOKASI total, summed from column 6, is printed.
            canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(total_sisabayar)), (int)pjg*3, y_data+y_awal+10, paint);
            canvas.drawLine(0, y_data+y_awal+20, canvas.getWidth(), y_data+y_awal+20, paint);
            
            canvas.drawText("Keterangan : ", 10, y_data+y_awal+50, paint);        
            
            // The block ends 150 pixels below the last row. A block with two matching rows ends at
            // y_plus + 450, which becomes the next block's y_plus.
            tinggi=y_data+y_awal+150;        
        	y_plus=tinggi;     
        	
        }
              
    }
        
    /**
     * Replays onDraw's spacing without drawing. Each block adds 390 plus 30 per matching row, so
     * codes with 2 and 1 rows reach 450 and then 870. The result is also stored in tinggi.
     */
    public int ambilTinggi(){
    	int y_plus=0;
        int i;    
        int y_data=90;
        int x;    
        for(x=0;x<macamkodenota.length;x++){        	    
        	int y_awal=y_plus+150;
        	y_data=90;
        	for(i=0;i<data.length;i++){
            	if((data[i][0].equals(macamkodenota[x]))){        		        		            	
                	y_data+=30;        
            	}
            }  	
        	tinggi=y_data+y_awal+150;        
        	y_plus=tinggi;     
        }  
        
        return tinggi;
    }
    
    /**
     * Captures the view through its drawing cache, so the view must be laid out first. The image
     * covers the full 3050-pixel height.
     */
    public Bitmap getBitmap(){    	
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(this.getDrawingCache());
        this.setDrawingCacheEnabled(false);
        return bmp;
    }     

    private void drawTextOnCanvas(Canvas canvas, String text){
        canvas.drawPaint(paint);
        TextView tv = new TextView(mContext);
        tv.setText(mText);
        tv.setTextColor(Color.BLACK);
        tv.setDrawingCacheEnabled(true);
        tv.measure(
        		MeasureSpec.makeMeasureSpec(canvas.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(canvas.getHeight(), MeasureSpec.EXACTLY));
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());
        canvas.drawBitmap(tv.getDrawingCache(), 0, 0, paint);
        tv.setDrawingCacheEnabled(false);
    }

    public void setText(String text){
        mText = text;
    }
    
    /**
     * Returns null for null contents or when the writer throws IllegalArgumentException. A
     * CHARACTER_SET hint is added only for characters above 0xFF.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        String contentsToEncode = contents;
        if (contentsToEncode == null) {
            return null;
        }
        Map<EncodeHintType,Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
        if (encoding != null) {
          hints = new EnumMap<EncodeHintType,Object>(EncodeHintType.class);
          hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        
        BitMatrix result;
        Bitmap bitmap=null;
        try {
          result = writer.encode(contentsToEncode, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
          // Unsupported format
          return null;
        }
        
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
          int offset = y * width;
          for (int x = 0; x < width; x++) {
            pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
          }
        }
        
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
      }
    
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
          for (int i = 0; i < contents.length(); i++) {
            // A character above 0xFF falls outside ISO-8859-1, so UTF-8 is requested. Otherwise
            // null leaves the writer's default charset.
            if (contents.charAt(i) > 0xFF) {
              return "UTF-8";
            }
          }
          return null;
        }
}
