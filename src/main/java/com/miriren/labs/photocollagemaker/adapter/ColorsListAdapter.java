/*
 * Binds a list of color ints to swatch cells, one per position, for an AdapterView. getView
 * inflates color_content only when no recycled row is given and caches its ImageView in a
 * ViewHolderItem tag. On every bind it then either tints the shape drawable with the item's color
 * or, for the value -100, shows the transparent image. The caller's list is kept by reference, not
 * copied.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miriren.labs.photocollagemaker.R;

import java.util.List;

public class ColorsListAdapter extends BaseAdapter
{

    /**
     * Caches the swatch view of an inflated row so that recycled rows skip findViewById.
     */
    static class ViewHolderItem
    {
        ImageView imagenColor;
    }

    private List<Integer> listaColores;
    private Context mContext;

    /**
     * The list must be non-null, because getCount reads its size.
     */
    public ColorsListAdapter(List<Integer> lista, Context Context)
    {
        listaColores = lista;
        mContext = Context;
    }

    @Override
    public int getCount()
    {
        return listaColores.size();
    }

    @Override
    public Object getItem(int posicion)
    {
        return listaColores.get(posicion);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.color_content, viewGroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imagenColor = (ImageView) convertView.findViewById(R.id.imgTheColor);


            // Storing the holder in the tag is what lets the else branch recover it from a
            // recycled view.
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        //Se obtiene el color correspondiente a la posicion
        Integer theColor = (Integer) getItem(position);

        // Shape drawable tinted with the item color; -100 marks the transparent entry
        Drawable colorItem = mContext.getResources().getDrawable(R.drawable.someshape);

        if(theColor != -100)
        {
            // MULTIPLY multiplies each channel of the shape by the color's channel, so white areas
            // of the shape take the color exactly while darker shading is kept.
            colorItem.setColorFilter(theColor, PorterDuff.Mode.MULTIPLY);
            viewHolder.imagenColor.setImageDrawable(colorItem);
        }
        else
        {
            viewHolder.imagenColor.setImageResource(R.drawable.transparent);
        }

        return convertView;
    }


}
