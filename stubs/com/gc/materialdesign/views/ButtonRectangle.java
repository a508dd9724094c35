// Stand-in for the MaterialDesign library's ButtonRectangle, which no registry here serves:
// a plain Button with the library's setTypeFace.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRectangle extends Button {
	public ButtonRectangle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTypeFace(Typeface typeface) {
		setTypeface(typeface);
	}
}
