package com.jabistudio.androidjhlabs.filter;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

/**
 * Replacement for android-jhlabs' EdgeFilter: hands the pixels to the JH Labs filter of
 * com.jhlabs:filters.
 */
public class EdgeFilter extends com.jhlabs.image.EdgeFilter {

    public int[] filter(int[] src, int width, int height) {
        return AndroidUtils.filter(this, src, width, height);
    }
}
