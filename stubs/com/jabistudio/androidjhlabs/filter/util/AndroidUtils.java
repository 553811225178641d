package com.jabistudio.androidjhlabs.filter.util;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

/**
 * Replacement for the android-jhlabs helper: moves packed ARGB pixels between Bitmaps, int arrays
 * and the JH Labs filters of com.jhlabs:filters.
 */
public class AndroidUtils {

    public static int[] bitmapToIntArray(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /** Runs one JH Labs filter over width * height pixels in row order. */
    public static int[] filter(BufferedImageOp op, int[] src, int width, int height) {
        BufferedImage in = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        in.setRGB(0, 0, width, height, src, 0, width);
        return op.filter(in, null).getRGB(0, 0, width, height, null, 0, width);
    }
}
