/*
 * A gallery entry that pairs a file path on storage with a flag for whether it is selected.
 */
package com.miriren.labs.photocollagemaker;

public class CustomGallery {
    public boolean isSeleted = false;
    public String sdcardPath;
}
