package com.miriren.labs.photocollagemaker.move;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector that hands the touched view to its listener. It reports the focus
 * point between the first two fingers, their span vector and the scale factor from the previous
 * span. As in the framework detector, the previous span moves on only when onScale returns true.
 */
public class ScaleGestureDetector {

	public interface OnScaleGestureListener {
		boolean onScale(View view, ScaleGestureDetector detector);

		boolean onScaleBegin(View view, ScaleGestureDetector detector);

		void onScaleEnd(View view, ScaleGestureDetector detector);
	}

	public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
		@Override
		public boolean onScale(View view, ScaleGestureDetector detector) {
			return false;
		}

		@Override
		public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(View view, ScaleGestureDetector detector) {
		}
	}

	private final OnScaleGestureListener mListener;
	private boolean mInProgress;
	private float mFocusX, mFocusY;
	private final Vector2D mCurrSpanVector = new Vector2D();
	private final Vector2D mPrevSpanVector = new Vector2D();

	public ScaleGestureDetector(OnScaleGestureListener listener) {
		mListener = listener;
	}

	public boolean onTouchEvent(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				readPointers(event);
				mPrevSpanVector.set(mCurrSpanVector);
				mInProgress = mListener.onScaleBegin(view, this);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mInProgress && event.getPointerCount() >= 2) {
				readPointers(event);
				if (mListener.onScale(view, this)) {
					mPrevSpanVector.set(mCurrSpanVector);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mInProgress) {
				mListener.onScaleEnd(view, this);
				mInProgress = false;
			}
			break;
		}
		return true;
	}

	private void readPointers(MotionEvent event) {
		float x0 = event.getX(0), y0 = event.getY(0);
		float x1 = event.getX(1), y1 = event.getY(1);
		mFocusX = (x0 + x1) / 2;
		mFocusY = (y0 + y1) / 2;
		mCurrSpanVector.set(x1 - x0, y1 - y0);
	}

	public boolean isInProgress() {
		return mInProgress;
	}

	public float getFocusX() {
		return mFocusX;
	}

	public float getFocusY() {
		return mFocusY;
	}

	/** The current span's length over the previous one's; 1 while the previous span is empty. */
	public float getScaleFactor() {
		float prev = mPrevSpanVector.length();
		return prev > 0 ? mCurrSpanVector.length() / prev : 1f;
	}

	public Vector2D getCurrentSpanVector() {
		return mCurrSpanVector;
	}
}
