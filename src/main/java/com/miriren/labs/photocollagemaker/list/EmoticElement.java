package com.miriren.labs.photocollagemaker.list;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One emoticon or sticker of the emoticon panel: its id, drawable, thumbnail and whether it is
 * selected.
 */
public class EmoticElement {
	private int id, drawableId;
	private Bitmap thumbnail;
	private boolean selected;

	public EmoticElement(int id, Context context) {
		this.id = id;
	}

	public EmoticElement(int id, Context context, int drawableId, Bitmap thumbnail) {
		this(id, context);
		this.drawableId = drawableId;
		this.thumbnail = thumbnail;
	}

	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
