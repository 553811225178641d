/*
 * Lists crop choices as text labels with a marker on the selected one. getView inflates
 * effect_element_crop for new rows and caches three child views in a ViewHolderItem tag. Each bind
 * passes the label view to MainActivity.changeTypeFace, sets its text from the EffectContainer
 * label and shows or hides the marker by the entry's selected flag. Only the label and the marker
 * are written during a bind.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miriren.labs.photocollagemaker.MainActivity;
import com.miriren.labs.photocollagemaker.R;
import com.miriren.labs.photocollagemaker.list.EffectContainer;

import java.util.List;

public class EffectsListAdapterCrop extends BaseAdapter
{

    /**
     * Holds the views of one inflated row so that recycled rows skip findViewById.
     */
    static class ViewHolderItem
    {
        TextView txtCropR;
        ImageView imagenEffecto;
        ImageView selectedElement;
    }

    private List<EffectContainer> listaEffectos;
    private Context mContext;

    public EffectsListAdapterCrop(List<EffectContainer> lista, Context Context)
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
            convertView = inflater.inflate(R.layout.effect_element_crop, viewGroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imagenEffecto = (ImageView) convertView.findViewById(R.id.imgEffect);
            viewHolder.txtCropR = (TextView) convertView.findViewById(R.id.txtCropRatio);
            viewHolder.selectedElement = (ImageView) convertView.findViewById(R.id.imgSelectedElement);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        //Se obtiene el effecto correspondiente a la posicion
        EffectContainer currentEffect = (EffectContainer) getItem(position);

        // A null entry leaves the recycled row as it was last bound.
        if (currentEffect != null)
        {
            // The typeface is applied on every bind, including recycled rows, so each label gets
            // it however the row was created.
            MainActivity.changeTypeFace(mContext, viewHolder.txtCropR);

            viewHolder.txtCropR.setText(currentEffect.getLabel());

            // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same size
            // whether selected or not.
            if (currentEffect.isSelected())
            {
                viewHolder.selectedElement.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.selectedElement.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }


}
