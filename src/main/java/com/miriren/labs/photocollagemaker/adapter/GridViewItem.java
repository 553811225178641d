/*
 * Holds one grid entry's icon string, which only the constructor sets.
 */
package com.miriren.labs.photocollagemaker.adapter;

public class GridViewItem {
    
    public final String icon;
   
    
    public GridViewItem (String icon) {
        this.icon = icon;
    }
}
