/*
 * Draws a receipt onto the view's canvas from a table of string rows. The header uses the first
 * row's nota code and customer, today's date, and a Code 128 barcode of the customer field. Below
 * it come one two-line entry per row and then totals. setDataPiutang must run before the view
 * draws or ambilTinggi is called, since both read the stored array. onMeasure always reports a
 * height of 3050, ambilTinggi reports how much of that the content uses, and getBitmap captures
 * the drawn view.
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
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class CanvasPrintPreviewTandaTerima  extends View{
    
	private static final int BLACK = 0xff000000;
	private static final int WHITE = 0xFFFFFFFF;
	String mText;
	Paint paint= new Paint();
	Context mContext;
	/**
	 * Set by setDataPiutang; onDraw reads columns 0, 1 and 3 to 7, so each row needs at least
	 * eight entries.
	 */
	String[][] data;
	int tinggi,lebar;	
	
	//TANDA TERIMA PIUTANG
	public CanvasPrintPreviewTandaTerima(Context contex) {		
		
		super(contex);
		mContext=contex;
	    paint.setColor(Color.WHITE);
	    paint.setStyle(Style.FILL);
	    setFocusable(true);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's offer, but the height is always 3050 pixels whatever the row
        // count.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 3050;
        setMeasuredDimension(width, height);
    }
	
	/**
	 * Keeps a reference to the caller's array, so later changes to its rows show on the next draw.
	 */
	public void setDataPiutang(String dataku[][]){
		data=new String[dataku.length][8];
		data=dataku;
	}
	
    @Override
    protected void onDraw(Canvas canvas) {		
    	double total_faktur=0,total_terbayar=0,total_sisabayar=0;
    	// y_awal plus y_data (which starts at 90) puts the first row's baseline at 240, just under
    	// the column-header rule at 215.
    	int y_awal=150;
    	paint.setColor(Color.WHITE);
    	canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
    	tinggi=canvas.getHeight();
    	lebar=canvas.getWidth();
    	paint.setTextSize(22);    	    	
    	paint.setFilterBitmap(true);
    	paint.setAntiAlias(true);
    	paint.setColor(Color.BLACK);      
    	
    	SimpleDateFormat sdf= new SimpleDateFormat("dd/MM/yyyy");    	
        String tanggal = sdf.format(new Date());
    	    	    	
    	// The header reads only row 0, so data must hold at least one row or this throws
    	// ArrayIndexOutOfBoundsException.
    	canvas.drawText("KODE NOTA : "+ data[0][0], 10, 25, paint);
        canvas.drawText("PELANGGAN : "+ data[0][1], 10, 55, paint);
        canvas.drawText("TANGGAL   : "+tanggal, 10, 85, paint);
        
        String barcode_data=""+data[0][1];
        Bitmap bitmap = null;
		try {
			// Asks for a 90 by 40 Code 128 image. A WriterException, or content the writer
			// rejects, leaves bitmap null, and the header is then drawn without a barcode.
			bitmap = encodeAsBitmap(barcode_data, BarcodeFormat.CODE_128, 90, 40);
		} catch (WriterException e) {
			e.printStackTrace();
		}
        
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, canvas.getWidth()/2+70, 35, paint);
        }
    	    	
    	paint.setTextAlign(Paint.Align.CENTER);  
        paint.setTextSize(30);        
    	canvas.drawText ("BUKTI TANDA TERIMA", (canvas.getWidth()/2), 170, paint);
        canvas.drawLine(0, 185, canvas.getWidth(), 185, paint);  
    	
    	paint.setTextSize(22); 
    	paint.setTextAlign(Paint.Align.LEFT);    	    	
    	
    	// A quarter of the width, cut by integer division. The cast binds to pjg before the
    	// multiply, so a 384-pixel canvas puts the TERBAYAR and SISA BAYAR columns at 192 and 288.
    	double pjg=canvas.getWidth()/4;
		canvas.drawText("FAKTUR", 10, 210, paint);
        canvas.drawText("TERBAYAR", (int)pjg*2, 210, paint);
        canvas.drawText("SISA BAYAR", (int)pjg*3, 210, paint);
        canvas.drawLine(0, 215, canvas.getWidth(), 215, paint);
        
        paint.setTextSize(20);
        int i;    
        int y_data=90;
        // Each row takes 60 pixels: the amounts line at y, the NO TTF line at y+30 and a rule at
        // y+40. The first row sits at 240, 270 and 280, the second at 300, 330 and 340.
        for(i=0;i<data.length;i++){
        	paint.setTextAlign(Paint.Align.LEFT);  	
        	canvas.drawText(""+data[i][3], 10, y_data+y_awal,paint);   	
        	// Amounts are cleaned by removing commas and "Rp" and trimming, so "Rp 1,250,000"
        	// parses as 1250000.0; any other non-numeric text throws NumberFormatException. The
        	// pattern groups thousands with the default locale's separator and drops the fraction
        	// digits.
        	canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(data[i][5].toString().replaceAll(",", "").replaceAll("Rp","").trim()))), (int)pjg*2, y_data+y_awal, paint);
        	canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(Double.parseDouble(data[i][6].toString().replaceAll(",", "").replaceAll("Rp","").trim()))), (int)pjg*3, y_data+y_awal, paint);
        	y_data+=30;    
        	canvas.drawText("NO TTF: "+data[i][7].toString(), 10, y_data+y_awal, paint);
        	y_data+=30;   
        	canvas.drawLine(0, y_data+y_awal-20, canvas.getWidth(), y_data+y_awal-20, paint);            	
        	
        	// Column 4 must parse the same way as columns 5 and 6, even though it is not drawn per
        	// row.
        	total_faktur+=Double.parseDouble(data[i][4].toString().replaceAll(",","").replaceAll("Rp","").trim());
    		total_terbayar+=Double.parseDouble(data[i][5].toString().replaceAll(",","").replaceAll("Rp","").trim());
    		total_sisabayar+=Double.parseDouble(data[i][6].toString().replaceAll(",","").replaceAll("Rp","").trim());
        }  

        canvas.drawLine(0, y_data+y_awal-20, canvas.getWidth(), y_data+y_awal-20, paint);  
        
        paint.setTextSize(22);
        // With one row, TOTAL is at 310, the closing rule at 320 and Keterangan at 350. The totals
        // reuse the TERBAYAR and SISA BAYAR column positions.
        canvas.drawText("TOTAL", 10,y_data+y_awal+10, paint);
                       
        paint.setTextSize(20);
        canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(total_terbayar)), (int)pjg*2, y_data+y_awal+10, paint);
        canvas.drawText("Rp "+(new DecimalFormat("###,###,###,###,###").format(total_sisabayar)), (int)pjg*3, y_data+y_awal+10, paint);
        canvas.drawLine(0, y_data+y_awal+20, canvas.getWidth(), y_data+y_awal+20, paint);
        
        canvas.drawText("Keterangan : ", 10, y_data+y_awal+50, paint);              	              
    }
    
    /**
     * Content height for the current data: 390 plus 60 per row (its line and its NO TTF line, as
     * onDraw draws them), so 3 rows give 570. setDataPiutang must be called first.
     */
    public int ambilTinggi(){
    	int y_awal=150;
        int i;    
        int y_data=90;
        for(i=0;i<data.length;i++){        	
        	y_data+=60;    
    	
        }  
        // Also stores the result in tinggi, replacing the canvas height that onDraw wrote there.
        tinggi=y_data+y_awal+150;
        return tinggi;
    }
    
    /**
     * Captures the view through its drawing cache, so the view must already be measured and laid
     * out. The image is the view's full 3050-pixel height, not the height ambilTinggi returns.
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
     * CHARACTER_SET hint is added only when guessAppropriateEncoding finds a character above 0xFF.
     * The writer may make the matrix wider than img_width if the code needs more modules.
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
        // Pixels are laid out row by row: the module at (x, y) lands at y*width + x, which matches
        // setPixels with a stride of width.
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
            // null leaves the writer's default charset in place.
            if (contents.charAt(i) > 0xFF) {
              return "UTF-8";
            }
          }
          return null;
        }
}
