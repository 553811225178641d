/*
 * Fills a grid with cells that each display in a different font, taken from a list of font names.
 * getView reuses cells through a ViewHolderItem tag, turns the name at the position into an asset
 * path and applies the loaded Typeface to the cell's TextView. The cell's text itself comes from
 * the layout, because only the typeface is set here.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miriren.labs.photocollagemaker.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    /**
     * Holds the TextView of one inflated grid cell.
     */
    static class ViewHolderItem
    {
        TextView nombreFont;
    }

    private List<String> theFonts;
    private Context mContext;

    public GridAdapter(Context mC, List<String> theF)
    {
        this.mContext = mC;
        this.theFonts = theF;
    }

    @Override
    public int getCount()
    {
        return theFonts.size();
    }

    @Override
    public Object getItem(int position) {
        return theFonts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    // Shows each grid cell in the font loaded from assets/fonts
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.grid_content, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.nombreFont = (TextView) convertView.findViewById(R.id.txtGridCont);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Names are given without folder or extension, so for example a name "Sans" becomes the
        // asset path "fonts/Sans.ttf".
        String currentFont = "fonts/"+getItem(position)+".ttf";

        // The typeface is loaded from assets again on every bind, and nothing is cached between
        // cells.
        Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), currentFont);
        viewHolder.nombreFont.setTypeface(myTypeface);

        return convertView;
    }

}
