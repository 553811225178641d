/*
 * Unlike SimpleCropView's CropImageView, whose crop frame the user drags and resizes by touch,
 * this stub handles no touches: the frame stays the largest centred rectangle of the mode's ratio,
 * e.g. 4:3 on a 400 by 240 bitmap gives 320 by 240 at left 40.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Replacement for the SimpleCropView library's CropImageView. It shows the image with the crop
 * frame of the chosen mode, the largest centred rectangle of the mode's ratio (FIT_IMAGE and FREE
 * take the whole image), and getCroppedBitmap cuts that frame from the bitmap it was given.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), SQUARE(1, 1), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private final Paint framePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint guidePaint = new Paint();
    // The crop list starts with its 1:1 entry selected.
    private CropMode cropMode = CropMode.SQUARE;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        guidePaint.setStrokeWidth(1);
    }

    public void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setHandleColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    public void setGuideColor(int color) {
        guidePaint.setColor(color);
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedBitmap() {
        Rect frame = frame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The crop frame in the bitmap's pixels. */
    private Rect frame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (cropMode.ratioX == 0) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = width * cropMode.ratioY / cropMode.ratioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * cropMode.ratioX / cropMode.ratioY;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF(frame());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3;
            float y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, guidePaint);
            canvas.drawLine(frame.left, y, frame.right, y, guidePaint);
        }
        canvas.drawRect(frame, framePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(frame.left, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.top, radius, handlePaint);
        canvas.drawCircle(frame.left, frame.bottom, radius, handlePaint);
        canvas.drawCircle(frame.right, frame.bottom, radius, handlePaint);
    }
}
