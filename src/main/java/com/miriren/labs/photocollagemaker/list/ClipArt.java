package com.miriren.labs.photocollagemaker.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriren.labs.photocollagemaker.R;

/**
 * An emoticon placed on the canvas. Dragging it moves it through its layout margins, so getLeft
 * and getTop follow. The turn handle rotates the image, the delete handle removes it from the
 * canvas, and touching it shows both handles again.
 */
public class ClipArt extends RelativeLayout {
	private final ImageView imageView;
	private final TextView btnDelete, btnTurn;
	private final int drawableImg;
	private boolean active = true;
	private float degreesCoco, startDegrees, startAngle, prevRawX, prevRawY;

	public ClipArt(Context context, int drawableImg) {
		super(context);
		this.drawableImg = drawableImg;
		float density = getResources().getDisplayMetrics().density;
		int handle = (int) (24 * density);
		int size = (int) (80 * density);

		imageView = new ImageView(context);
		imageView.setImageResource(drawableImg);
		LayoutParams imageParams = new LayoutParams(size, size);
		imageParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
		addView(imageView, imageParams);

		// The handles sit on the image's top-left and bottom-right corners: the ClipArt wraps the
		// image and both handles, and its centre, about which the turn handle turns, is the image's.
		btnDelete = handle(context, R.string.clip_delete, Color.RED, handle, 0);
		btnTurn = handle(context, R.string.clip_turn, Color.BLUE, handle, size);

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) getParent()).removeView(ClipArt.this);
				active = false;
			}
		});

		btnTurn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int[] location = new int[2];
				getLocationOnScreen(location);
				float angle = (float) Math.toDegrees(Math.atan2(
						event.getRawY() - location[1] - getHeight() / 2f,
						event.getRawX() - location[0] - getWidth() / 2f));
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					startAngle = angle;
					startDegrees = degreesCoco;
				} else {
					degreesCoco = startDegrees + angle - startAngle;
					imageView.setRotation(degreesCoco);
				}
				return true;
			}
		});

		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					bringToFront();
					btnDelete.setVisibility(View.VISIBLE);
					btnTurn.setVisibility(View.VISIBLE);
					prevRawX = event.getRawX();
					prevRawY = event.getRawY();
				} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
					// Whole pixels move the margins; the rest waits for the next move.
					int dx = (int) (event.getRawX() - prevRawX);
					int dy = (int) (event.getRawY() - prevRawY);
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
					params.leftMargin += dx;
					params.topMargin += dy;
					setLayoutParams(params);
					prevRawX += dx;
					prevRawY += dy;
				}
				return true;
			}
		});
	}

	private TextView handle(Context context, int label, int color, int size, int offset) {
		TextView handle = new TextView(context);
		handle.setText(label);
		handle.setTextColor(Color.WHITE);
		handle.setBackgroundColor(color);
		handle.setGravity(Gravity.CENTER);
		LayoutParams params = new LayoutParams(size, size);
		params.setMargins(offset, offset, 0, 0);
		addView(handle, params);
		return handle;
	}

	/** Hides the handles. */
	public void disableAll() {
		btnDelete.setVisibility(View.INVISIBLE);
		btnTurn.setVisibility(View.INVISIBLE);
	}

	public boolean isActive() {
		return active;
	}
	public ImageView getImageView() {
		return imageView;
	}
	public int getDrawableImg() {
		return drawableImg;
	}
	public float getDegreesCoco() {
		return degreesCoco;
	}
}
