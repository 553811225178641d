package com.jabistudio.androidjhlabs.filter;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

/**
 * Replacement for android-jhlabs' PosterizeFilter: hands the pixels to the JH Labs filter of
 * com.jhlabs:filters.
 */
public class PosterizeFilter extends com.jhlabs.image.PosterizeFilter {

    public int[] filter(int[] src, int width, int height) {
        return AndroidUtils.filter(this, src, width, height);
    }
}
