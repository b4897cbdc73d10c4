package gbs.connect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout that takes over a horizontal drag from its children once it passes twice the touch
 * slop.
 */
public class FrameLayoutFling extends FrameLayout{
	
	private int tmp=0;
	
    /**
     * Constructor. Simple enough.
     *
     * @param context Context in which it is used.
     */
	public FrameLayoutFling(Context context) {
		super(context);
    }
	
	public FrameLayoutFling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The MotionEvent object for the down event that triggered the current drag.
     * Used to determine the zero point for determining the drag distance.
     */
    protected MotionEvent downStart = null;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The framework recycles events after dispatch, so a copy is kept.
                downStart = MotionEvent.obtain(ev); // we need to clone the event
                break;
            case MotionEvent.ACTION_MOVE:
            	// tmp is never reset; a move only sets downStart when no ACTION_DOWN was seen.
            	// Gestures measure from their ACTION_DOWN.
            	if(tmp==0 && downStart==null){ // we only need to clone the event first time we run.
            		downStart = MotionEvent.obtain(ev);
            		tmp=1;
            	}
                float dist = ev.getX() - downStart.getX();
                if (Math.abs(dist) > 2 * ViewConfiguration.getTouchSlop()) {
                	// Returning true steals the gesture: children get ACTION_CANCEL, and later
                	// events go to onTouchEvent.
                	return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
