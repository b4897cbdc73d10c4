/*
 * A blank, non-interactive TextView placed after each grid cell; its horizontal padding is 0 for
 * zero-width columns and 1 otherwise.
 */
package com.jallavel.datagrid;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

class Spliter2 extends TextView {

	public Spliter2(Context context, DataGrid.MemberCollection mc,int intIndex) {
		super(context);

        this.setBackgroundColor(Color.LTGRAY);
		// This call overrides the line before it, so the background ends up transparent.
		this.setBackgroundColor(Color.TRANSPARENT);
		if (mc.COLUMN_STYLE.get(intIndex).getWitdh() == 0) {
			this.setPadding(0, 12, 0, 3);
		} else {
			this.setPadding(1, 12, 1, 3);
		}
		this.setTextSize(16);
		this.setText("");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch on the spacer.
		return true;
	}

}
