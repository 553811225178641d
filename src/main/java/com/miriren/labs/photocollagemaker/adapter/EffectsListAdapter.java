/*
 * Renders effect entries as a thumbnail with a label and highlights the selected one. getView
 * reuses rows through a ViewHolderItem stored in the view tag and then reads the EffectContainer
 * at the position. An effect id of 100 hides both views; any other id shows them with the label,
 * an image and selection colors. The image comes from the thumbnail resource when one is set, and
 * otherwise from the preview bitmap.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriren.labs.photocollagemaker.R;
import com.miriren.labs.photocollagemaker.list.EffectContainer;

import java.util.List;

public class EffectsListAdapter extends BaseAdapter
{

    /**
     * Holds the label and image views of one inflated row.
     */
    static class ViewHolderItem
    {
        TextView nombreEffecto;
        ImageView imagenEffecto;
    }

    private List<EffectContainer> listaEffectos;
    private Context mContext;

    public EffectsListAdapter(List<EffectContainer> lista, Context Context)
    {
        listaEffectos = lista;
        mContext = Context;
    }

    @Override
    public int getCount()
    {
        return listaEffectos.size();
    }

    @Override
    public Object getItem(int posicion)
    {
        return listaEffectos.get(posicion);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.effect_element_filter, viewGroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = (ImageView) convertView.findViewById(R.id.imgEffect);
            viewHolder.nombreEffecto = (TextView) convertView.findViewById(R.id.txtEffect);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        //Se obtiene el effecto correspondiente a la posicion
        EffectContainer currentEffect = (EffectContainer) getItem(position);

        // A null entry leaves the recycled row exactly as it was last bound.
        if (currentEffect != null)
        {
            // Id 100 hides the row's contents instead of removing the row, so the cell still takes
            // its place in the list.
            if(currentEffect.getEffectId() != 100)
            {
                // Visibility is set again here because a recycled row may have been hidden by the
                // id 100 branch.
                viewHolder.imagenEffecto.setVisibility(View.VISIBLE);
                viewHolder.nombreEffecto.setVisibility(View.VISIBLE);

                viewHolder.nombreEffecto.setText(currentEffect.getLabel());

                if (currentEffect.getThumbnail() != null)
                {
                    // The resource is decoded again on every bind, while the preview bitmap in the
                    // other branch is used as held, without decoding.
                    Bitmap theThumb = BitmapFactory.decodeResource(mContext.getResources(), currentEffect.getThumbnail());
                    viewHolder.imagenEffecto.setImageBitmap(theThumb);
                }
                else if (currentEffect.getPreview() != null)
                {
                    viewHolder.imagenEffecto.setImageBitmap(currentEffect.getPreview());
                }

                // Both the background and the text color are set in each branch, so a recycled row
                // never keeps another item's highlight.
                if (currentEffect.isSelected())
                {
                    viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydotagreen);
                    viewHolder.nombreEffecto.setTextColor(Color.parseColor("#5cd622"));
                }
                else
                {
                    viewHolder.imagenEffecto.setBackgroundResource(R.drawable.mydota);
                    viewHolder.nombreEffecto.setTextColor(Color.parseColor("#ffffff"));
                }
            }
            else
            {
                viewHolder.imagenEffecto.setVisibility(View.GONE);
                viewHolder.nombreEffecto.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


}
