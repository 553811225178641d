package com.miriren.labs.photocollagemaker.move;

import android.graphics.PointF;

/**
 * A span between two fingers, as a vector.
 */
public class Vector2D extends PointF {

	public Vector2D() {
		super();
	}

	public Vector2D(float x, float y) {
		super(x, y);
	}

	/** The signed turn from vector1 to vector2 in degrees, between -180 and 180. */
	public static float getAngle(Vector2D vector1, Vector2D vector2) {
		double from = Math.atan2(vector1.y, vector1.x);
		double to = Math.atan2(vector2.y, vector2.x);
		return (float) Math.toDegrees(Math.atan2(Math.sin(to - from), Math.cos(to - from)));
	}
}
