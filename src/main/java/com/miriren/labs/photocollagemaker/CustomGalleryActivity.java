package com.miriren.labs.photocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.miriren.labs.photocollagemaker.adapter.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker, a grid of the device's photos. For Action.ACTION_MULTIPLE_PICK a tap toggles
 * a photo's mark and Done returns the marked paths, in the order shown, in the String[] extra
 * "all_path". For Action.ACTION_PICK a tap returns that photo's path in "single_path". Back
 * returns RESULT_CANCELED.
 */
public class CustomGalleryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);

		final boolean multiple = Action.ACTION_MULTIPLE_PICK.equals(getIntent().getAction());
		final List<CustomGallery> photos = getGalleryPhotos();
		final GalleryAdapter adapter = new GalleryAdapter(this, photos);

		GridView gridGallery = (GridView) findViewById(R.id.gridGallery);
		gridGallery.setAdapter(adapter);
		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				CustomGallery clicked = photos.get(position);
				if (multiple) {
					clicked.isSeleted = !clicked.isSeleted;
					adapter.notifyDataSetChanged();
				} else {
					setResult(RESULT_OK, new Intent().putExtra("single_path", clicked.sdcardPath));
					finish();
				}
			}
		});

		Button btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
		btnGalleryOk.setVisibility(multiple ? View.VISIBLE : View.GONE);
		btnGalleryOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> selected = new ArrayList<String>();
				for (CustomGallery photo : photos) {
					if (photo.isSeleted) {
						selected.add(photo.sdcardPath);
					}
				}
				setResult(RESULT_OK, new Intent().putExtra("all_path", selected.toArray(new String[0])));
				finish();
			}
		});
	}

	// The file paths of the external images, newest first.
	private List<CustomGallery> getGalleryPhotos() {
		List<CustomGallery> photos = new ArrayList<CustomGallery>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery photo = new CustomGallery();
				photo.sdcardPath = cursor.getString(0);
				photos.add(photo);
			}
			cursor.close();
		}
		return photos;
	}
}
