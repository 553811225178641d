package com.miriren.labs.photocollagemaker.list;

import android.graphics.Bitmap;

/**
 * One entry of the effect, crop, typo and frame lists: an id, a label string id, an optional
 * preview bitmap, thumbnail drawable and frame drawable, and whether it is selected.
 */
public class EffectContainer {
	private int effectId, label, framePreview;
	private Bitmap preview;
	private Integer thumbnail;
	private boolean selected;

	public EffectContainer(int effectId, int label) {
		this.effectId = effectId;
		this.label = label;
	}

	public int getEffectId() {
		return effectId;
	}
	public int getLabel() {
		return label;
	}
	public Bitmap getPreview() {
		return preview;
	}
	public void setPreview(Bitmap preview) {
		this.preview = preview;
	}
	public Integer getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(Integer thumbnail) {
		this.thumbnail = thumbnail;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public int getFramePreview() {
		return framePreview;
	}
	public void setFramePreview(int framePreview) {
		this.framePreview = framePreview;
	}
}
