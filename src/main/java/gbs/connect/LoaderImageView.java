package gbs.connect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Image view that shows a spinner while its picture loads. The setters may be called from any
 * thread; the view itself is always changed on the main thread.
 */
public class LoaderImageView extends LinearLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageView mImage;
	private ProgressBar mSpinner;
	private volatile Drawable mDrawable;
	/** The address being loaded; a load that a later picture has replaced shows nothing. */
	private volatile String mAlamat;

	public LoaderImageView(Context context) {
		super(context);
		instantiate(context);
	}

	public LoaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		instantiate(context);
	}

	private void instantiate(Context context) {
		setGravity(Gravity.CENTER);
		mImage = new ImageView(context);
		mImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mImage.setVisibility(View.GONE);
		mSpinner = new ProgressBar(context);
		mSpinner.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		mSpinner.setIndeterminate(true);
		addView(mSpinner);
		addView(mImage);
	}

	/** Loads the picture at url on a new thread and shows it. */
	public void setImageDrawable(String url) {
		setImageDrawableVar(url, null);
	}

	/**
	 * Loads the picture at url on a new thread and shows it; with a variant code it also keeps
	 * the picture as /SFA/GambarProduct/<variant>.jpg on external storage, where the product
	 * screens look first.
	 */
	public void setImageDrawableVar(final String url, final String varian) {
		mAlamat = url;
		handler.post(new Runnable() {
			public void run() {
				mImage.setVisibility(View.GONE);
				mSpinner.setVisibility(View.VISIBLE);
			}
		});
		new Thread() {
			public void run() {
				File tujuan = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					in = new URL(url).openStream();
					if (varian != null) {
						tujuan = new File(Environment.getExternalStorageDirectory(), "/SFA/GambarProduct/" + varian + ".jpg");
						tujuan.getParentFile().mkdirs();
						out = new FileOutputStream(tujuan);
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0)
							out.write(buf, 0, n);
						out.close();
						in.close();
						if (url.equals(mAlamat))
							setImageDrawableX(Drawable.createFromPath(tujuan.getAbsolutePath()));
					} else {
						if (url.equals(mAlamat))
							setImageDrawableX(Drawable.createFromStream(in, url));
						in.close();
					}
				} catch (Exception e) {
					Log.e("LoaderImageView", "gagal memuat " + url + ": " + e);
					if (tujuan != null)
						tujuan.delete();
					if (url.equals(mAlamat))
						setImageDrawableX(null);
				} finally {
					try {
						if (out != null)
							out.close();
					} catch (Exception ignored) {
					}
					try {
						if (in != null)
							in.close();
					} catch (Exception ignored) {
					}
				}
			}
		}.start();
	}

	/** Shows the given picture. */
	public void setImageDrawableX(final Drawable drawable) {
		mAlamat = null;
		mDrawable = drawable;
		handler.post(new Runnable() {
			public void run() {
				mImage.setImageDrawable(drawable);
				mImage.setVisibility(View.VISIBLE);
				mSpinner.setVisibility(View.GONE);
			}
		});
	}

	public Drawable getDrawablenya() {
		return mDrawable;
	}
}
