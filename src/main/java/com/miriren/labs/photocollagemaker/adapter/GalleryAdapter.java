/*
 * Supplies the picker grid's cells from a list of CustomGallery entries, one cell per entry at its
 * list position. getView reuses recycled cells through a ViewHolderItem kept in the view tag. It
 * decodes each photo scaled down and shows the selection mark from the entry's isSeleted flag, so
 * calling notifyDataSetChanged after changing a flag is enough to redraw the marks.
 */
package com.miriren.labs.photocollagemaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miriren.labs.photocollagemaker.CustomGallery;
import com.miriren.labs.photocollagemaker.R;

import java.util.List;

/**
 * Photo picker grid. Each cell shows a small copy of the photo and a mark when it is selected.
 */
public class GalleryAdapter extends BaseAdapter
{

    /**
     * Caches the two child views so a recycled cell skips findViewById.
     */
    static class ViewHolderItem
    {
        ImageView imgQueue;
        ImageView imgQueueMultiSelected;
    }

    private List<CustomGallery> listaFotos;
    private Context mContext;

    public GalleryAdapter(Context Context, List<CustomGallery> lista)
    {
        mContext = Context;
        // The list is kept, not copied, so the caller's changes show after notifyDataSetChanged.
        listaFotos = lista;
    }

    @Override
    public int getCount()
    {
        return listaFotos.size();
    }

    @Override
    public CustomGallery getItem(int position)
    {
        return listaFotos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup)
    {
        ViewHolderItem viewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.gallery_item, viewGroup, false);
            viewHolder = new ViewHolderItem();
            viewHolder.imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
            viewHolder.imgQueueMultiSelected = (ImageView) convertView.findViewById(R.id.imgQueueMultiSelected);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        CustomGallery currentPhoto = getItem(position);

        // The photo is sampled down to about 150 px on its longer side for the cell.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhoto.sdcardPath, options);
        // Integer division of the longer side by 150: a 400 x 240 photo gives 2 and a 200 x 120
        // cell image, while a longer side under 150 px gives 0, which max raises to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 150);
        options.inJustDecodeBounds = false;
        viewHolder.imgQueue.setImageBitmap(BitmapFactory.decodeFile(currentPhoto.sdcardPath, options));

        // Set on every call because a recycled cell would otherwise keep the previous photo's
        // mark; INVISIBLE keeps the mark's space in the layout.
        viewHolder.imgQueueMultiSelected.setVisibility(currentPhoto.isSeleted ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
