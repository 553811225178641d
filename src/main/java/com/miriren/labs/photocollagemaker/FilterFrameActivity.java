/*
 * Lets the user pick one photo, apply one filter and one frame, and save the result as a JPEG.
 * onCreate wires up the filter list, the frame list and the save button, then asks the picker for
 * a single photo with request code 100. onActivityResult loads the photo into both originalImage
 * and filteredImage. A filter tap recomputes filteredImage from originalImage, and a frame tap
 * stores a drawable id in selectedFrame. Both taps redraw through framedImage, which paints the
 * frame over a fresh copy, and saving draws that same composite again before writing it.
 */
package com.miriren.labs.photocollagemaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.Ragnarok.BitmapFilter;

import com.miriren.labs.photocollagemaker.adapter.EffectsListAdapter;
import com.miriren.labs.photocollagemaker.adapter.EffectsListFrame;
import com.miriren.labs.photocollagemaker.list.EffectContainer;
import com.miriren.labs.photocollagemaker.list.ListGenerator;
import com.miriren.labs.photocollagemaker.widget.HorizontialListView;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The single-image editor: one photo from the picker, a filter from the filter list, a frame
 * from the frame list, and a save button.
 */
public class FilterFrameActivity extends Activity {

	/**
	 * originalImage stays as loaded, and filteredImage is it with the chosen filter, or the very
	 * same object when there is none; both stay null until a photo comes back, which is what gates
	 * filter taps and saving.
	 */
	private Bitmap originalImage, filteredImage;
	/**
	 * Drawable resource id of the chosen frame; 0, its starting value, means no frame.
	 */
	private int selectedFrame;
	private ImageView imgPhoto;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_frame);

		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);

		final List<EffectContainer> filters = ListGenerator.generateMainElements(this);
		// The first filter shows as chosen at the start, which matches filteredImage being
		// originalImage right after a photo loads.
		filters.get(0).setSelected(true);
		final EffectsListAdapter filterAdapter = new EffectsListAdapter(filters, this);
		HorizontialListView listFilters = (HorizontialListView) findViewById(R.id.listViewFilters);
		listFilters.setAdapter(filterAdapter);
		listFilters.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				// Until a photo is picked the tap does nothing, and the selection mark does not
				// move either.
				if (originalImage != null) {
					filteredImage = applyEffect(filters.get(position).getEffectId());
					imgPhoto.setImageBitmap(framedImage());
					select(filters, position);
					filterAdapter.notifyDataSetChanged();
				}
			}
		});

		final List<EffectContainer> frames = ListGenerator.generarListaFrames();
		final EffectsListFrame frameAdapter = new EffectsListFrame(frames, this);
		HorizontialListView listFrames = (HorizontialListView) findViewById(R.id.listViewFrames);
		listFrames.setAdapter(frameAdapter);
		listFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) {
				// The first entry is "no frame".
				selectedFrame = position == 0 ? 0 : frames.get(position).getFramePreview();
				// A frame chosen before any photo is only stored; onActivityResult draws it once
				// the photo arrives.
				if (filteredImage != null) {
					imgPhoto.setImageBitmap(framedImage());
				}
				select(frames, position);
				frameAdapter.notifyDataSetChanged();
			}
		});

		Button btnSave = (Button) findViewById(R.id.btnSaveFilter);
		MainActivity.changeTypeFace(this, btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// There is nothing to save before a photo is loaded.
				if (filteredImage != null) {
					saveImage();
				}
			}
		});

		// The picker is asked for last, after every listener is set; onActivityResult checks for
		// request code 100 to match this call.
		Intent i = new Intent(Action.ACTION_PICK);
		startActivityForResult(i, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled pick, or any other request, leaves the editor without a photo.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			originalImage = StartActivity.scalePicIfNeeded(intent.getStringExtra("single_path"));
			// No filter is set yet, so both fields hold the same bitmap; framedImage copies it, so
			// the frame never paints into the original.
			filteredImage = originalImage;
			imgPhoto.setImageBitmap(framedImage());
		}
	}

	/**
	 * Clears every mark and then sets the one at position, so each list has exactly one selected
	 * entry.
	 */
	private static void select(List<EffectContainer> lista, int position) {
		for (EffectContainer effectContainer : lista) {
			effectContainer.setSelected(false);
		}
		lista.get(position).setSelected(true);
	}

	// The same transforms as the previews of ListGenerator.generateMainElements(Context).
	private Bitmap applyEffect(int effectId) {
		// Every filter starts from originalImage, so choosing a second filter replaces the first
		// instead of stacking on it; any id not listed, such as the no-filter entry, returns
		// originalImage itself.
		switch (effectId) {
		case 30:
			return BitmapFilter.changeStyle(originalImage, 10);
		case 31:
			return BitmapFilter.changeStyle(originalImage, 13);
		case 32:
			return BitmapFilter.changeStyle(originalImage, 19);
		case 33:
			return BitmapFilter.changeStyle(originalImage, 8);
		case 34:
			return BitmapFilter.changeStyle(originalImage, 14);
		case 35:
			return BitmapFilter.changeStyle(originalImage, 1);
		case 36:
			return BitmapFilter.changeStyle(originalImage, 4, 1);
		case 37:
			return BitmapFilter.changeStyle(originalImage, 9);
		case 38:
			return BitmapFilter.changeStyle(originalImage, 17);
		case 39:
			return BitmapFilter.changeStyle(originalImage, 16);
		case 40:
			return ListGenerator.posterEffect(AndroidUtils.bitmapToIntArray(originalImage),
					originalImage.getWidth(), originalImage.getHeight());
		case 53:
			return ListGenerator.embossEffect(AndroidUtils.bitmapToIntArray(originalImage),
					originalImage.getWidth(), originalImage.getHeight());
		case 54:
			return BitmapFilter.changeStyle(originalImage, 7);
		case 55:
			return BitmapFilter.changeStyle(originalImage, 5);
		default:
			// 200: no filter
			return originalImage;
		}
	}

	// The filtered photo with the selected frame drawn over it, as shown and saved.
	private Bitmap framedImage() {
		// The Canvas needs a mutable copy, and drawing on the copy leaves filteredImage untouched,
		// and with it originalImage when no filter is set; drawing on filteredImage directly would
		// add the frame again on each redraw.
		Bitmap finalImage = filteredImage.copy(Bitmap.Config.ARGB_8888, true);
		if (selectedFrame != 0) {
			Drawable frame = getResources().getDrawable(selectedFrame);
			// The frame is stretched to the photo's full size, e.g. a 300 x 200 photo gets a 300 x
			// 200 frame drawn over it.
			frame.setBounds(0, 0, finalImage.getWidth(), finalImage.getHeight());
			frame.draw(new Canvas(finalImage));
		}
		return finalImage;
	}

	// Saves the framed photo as a JPEG in the folder the collage editor saves to.
	private void saveImage() {
		// framedImage builds a new composite, so the saved JPEG matches what imgPhoto shows.
		Bitmap finalImage = framedImage();
		File file = MainActivity.getOutputMediaFile(MainActivity.MEDIA_TYPE_IMAGE);
		try {
			FileOutputStream outStream = new FileOutputStream(file);
			// Quality 100 still goes through lossy JPEG compression.
			finalImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.close();
			// Asks the media scanner to index the new file so it shows up in gallery apps.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			Toast.makeText(getApplicationContext(), R.string.img_saved, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			// A failure only goes to the debug log, and no toast is shown in that case.
			Log.d("PhotoCollage", "File not saved: " + e.getMessage());
		}
	}
}
