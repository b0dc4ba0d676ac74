/*
 * Keeps the inherited medium-bold text and makes TextView believe it always has focus, which its
 * marquee scrolling depends on. Focus changes are passed on only when focus is gained, so losing
 * focus is never reported to the parent class.
 */
package com.velbevan.workplus.ui.component.textview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class MarqueeTextView extends MediumBoldTextView{
	public MarqueeTextView(Context context) {
		this(context, null);
	}
	public MarqueeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// A loss of focus is dropped here, so TextView's handling for losing focus never runs.
		if (focused)
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused)
			super.onWindowFocusChanged(focused);
	}
	@Override
	public boolean isFocused() {
		return true;
	}
}
