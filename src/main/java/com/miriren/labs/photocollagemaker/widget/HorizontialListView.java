package com.miriren.labs.photocollagemaker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontally scrolling list of adapter items, inflated from layouts. The framework's Gallery
 * already lays its items out in one scrolling row and reports item clicks.
 */
@SuppressWarnings("deprecation")
public class HorizontialListView extends Gallery {

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
