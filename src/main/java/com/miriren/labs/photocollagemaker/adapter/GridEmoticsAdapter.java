/*
 * Shows a grid of emoticon images with a tick over the selected ones. Each EmoticElement supplies
 * a drawable resource id and a selected flag. getView sets the image from the id and shows or
 * hides the tick by the flag. Cells are recycled through a ViewHolderItem stored in the view tag,
 * and getItemId returns the position.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miriren.labs.photocollagemaker.R;
import com.miriren.labs.photocollagemaker.list.EmoticElement;

import java.util.List;

public class GridEmoticsAdapter extends BaseAdapter
{

    /**
     * Holds the image and tick views of one inflated cell.
     */
    static class ViewHolderItem
    {
        ImageView emoticImage;
        ImageView emoticTick;
    }

    private List<EmoticElement> theEmotics;
    private Context mContext;

    public GridEmoticsAdapter(Context mC, List<EmoticElement> theF)
    {
        mContext = mC;
        theEmotics = theF;
    }

    @Override
    public int getCount()
    {
        return theEmotics.size();
    }

    @Override
    public Object getItem(int position) {
        return theEmotics.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    // Shows the emoticon and a tick when it is selected
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.emoticons_content, parent, false);
            viewHolder = new ViewHolderItem();
            viewHolder.emoticImage = (ImageView) convertView.findViewById(R.id.imgEmoticons);
            viewHolder.emoticTick = (ImageView) convertView.findViewById(R.id.imgEmoticonsTick);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        //Se obtiene el emoticon correspondiente a la posicion
        EmoticElement currentEmotic = (EmoticElement) getItem(position);

        // A null element leaves the recycled cell as it was last bound.
        if (currentEmotic != null)
        {
            viewHolder.emoticImage.setImageResource(currentEmotic.getDrawableId());

            // The tick is set in both branches, so a recycled cell never carries another item's
            // tick, and INVISIBLE keeps its space in the cell.
            if (currentEmotic.isSelected())
                viewHolder.emoticTick.setVisibility(View.VISIBLE);
            else
                viewHolder.emoticTick.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
