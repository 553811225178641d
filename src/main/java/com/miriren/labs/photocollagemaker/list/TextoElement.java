/*
 * Holds one text overlay's TextView together with its active and visible flags and its x and y
 * position; it only stores these values, so the flags start false and the positions start at 0
 * until their setters run.
 */
package com.miriren.labs.photocollagemaker.list;

import android.widget.TextView;

public class TextoElement {
	private TextView textview;
	private boolean activeElement,visible;
	private float posY,posX;
	
	public TextView getTextview() {
		return textview;
	}
	public void setTextview(TextView textview) {
		this.textview = textview;
	}
	public boolean isActiveElement() {
		return activeElement;
	}
	public void setActiveElement(boolean activeElement) {
		this.activeElement = activeElement;
	}
	public boolean isVisible() {
		return visible;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public float getPosY() {
		return posY;
	}
	public void setPosY(float posY) {
		this.posY = posY;
	}
	public float getPosX() {
		return posX;
	}
	public void setPosX(float posX) {
		this.posX = posX;
	}
	
	

}
