package com.miriren.labs.photocollagemaker.collagelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo of the collage. It keeps the original bitmap, the cropped one and the filtered one,
 * and shows the last one set. A new crop drops an earlier filter result, so the photo shown is
 * the photo saved.
 */
public class CollageView extends ImageView {
	private boolean active;
	private Bitmap originalImage, croppedBitmap, modifiedImage;

	public CollageView(Context context) {
		super(context);
	}

	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public Bitmap getOriginalImage() {
		return originalImage;
	}
	public void setOriginalImage(Bitmap originalImage) {
		this.originalImage = originalImage;
	}
	public Bitmap getCroppedBitmap() {
		return croppedBitmap;
	}
	public void setCroppedBitmap(Bitmap croppedBitmap) {
		this.croppedBitmap = croppedBitmap;
		this.modifiedImage = null;
		setImageBitmap(croppedBitmap);
	}
	public Bitmap getModifiedImage() {
		return modifiedImage;
	}
	public void setModifiedImage(Bitmap modifiedImage) {
		this.modifiedImage = modifiedImage;
		setImageBitmap(modifiedImage);
	}
}
