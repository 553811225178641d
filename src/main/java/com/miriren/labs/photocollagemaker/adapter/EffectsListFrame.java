/*
 * Shows frame choices as preview images and swaps to a highlighted copy for the selected frame.
 * Each row holds two image views given the same preview resource, plus a selection marker. For the
 * selected entry the top copy and the marker are shown and the plain copy is hidden, and the
 * reverse happens otherwise. Rows are recycled through a ViewHolderItem kept in the view tag, and
 * ids are positions.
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
import com.miriren.labs.photocollagemaker.list.EffectContainer;

import java.util.List;

public class EffectsListFrame extends BaseAdapter
{

    /**
     * Holds the plain preview, the top preview and the marker of one inflated row.
     */
    static class ViewHolderItem
    {
        ImageView imagenEffecto;
        ImageView imagenEffectoTop;
        ImageView selectedElement;
    }

    private List<EffectContainer> listaFrames;
    private Context mContext;

    public EffectsListFrame(List<EffectContainer> lista, Context Context)
    {
        listaFrames = lista;
        mContext = Context;
    }

    @Override
    public int getCount()
    {
        return listaFrames.size();
    }

    @Override
    public Object getItem(int posicion)
    {
        return listaFrames.get(posicion);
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
            convertView = inflater.inflate(R.layout.adapter_frame, viewGroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = (ImageView) convertView.findViewById(R.id.imgFrame);
            viewHolder.imagenEffectoTop = (ImageView) convertView.findViewById(R.id.imgFrameTop);
            viewHolder.selectedElement = (ImageView) convertView.findViewById(R.id.imgSelectedFrame);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        //Se obtiene el modelo correspondiente a la posicion
        EffectContainer currentFrame = (EffectContainer) getItem(position);

        if (currentFrame != null)
        {

            // Both views get the image on every bind, so a change of selection only needs the
            // visibility changes below.
            viewHolder.imagenEffecto.setImageResource(currentFrame.getFramePreview());
            viewHolder.imagenEffectoTop.setImageResource(currentFrame.getFramePreview());

            // Exactly one of the two preview views is visible at a time. INVISIBLE keeps layout
            // space, so the cell does not change size when the selection moves.
            if (currentFrame.isSelected())
            {
                viewHolder.selectedElement.setVisibility(View.VISIBLE);
                viewHolder.imagenEffectoTop.setVisibility(View.VISIBLE);
                viewHolder.imagenEffecto.setVisibility(View.INVISIBLE);
            }
            else
            {
                viewHolder.selectedElement.setVisibility(View.INVISIBLE);
                viewHolder.imagenEffectoTop.setVisibility(View.INVISIBLE);
                viewHolder.imagenEffecto.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }


}
