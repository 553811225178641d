/*
 * Runs a photo collage editor. Photos chosen through a multi-pick intent become draggable
 * CollageView tiles in one layout, and emoticon clip art and text labels go into a second layout
 * above it. Toolbar images switch which panel is visible (emoticon grid, text entry, effects
 * strip, crop), and each panel acts on whichever tile or label the touch listener last marked
 * active. Effects run on a worker thread and hand their bitmap back to the tile, and a crop stores
 * a cropped bitmap on the tile. Saving redraws every tile, label and active clip art onto one
 * scaled bitmap and writes it as a JPEG; sharing saves first and then sends that file. The element
 * lists and layouts are static fields so the static helpers and the static touch listener can
 * reach them, which means init() has to run before any touch arrives.
 */
package com.miriren.labs.photocollagemaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.Ragnarok.BitmapFilter;

import com.miriren.labs.photocollagemaker.adapter.ColorsListAdapter;
import com.miriren.labs.photocollagemaker.adapter.EffectsListAdapter;
import com.miriren.labs.photocollagemaker.adapter.EffectsListAdapterCrop;
import com.miriren.labs.photocollagemaker.adapter.GridAdapter;
import com.miriren.labs.photocollagemaker.adapter.GridEmoticsAdapter;
import com.miriren.labs.photocollagemaker.collagelib.CollageView;
import com.miriren.labs.photocollagemaker.list.ClipArt;
import com.miriren.labs.photocollagemaker.list.EffectContainer;
import com.miriren.labs.photocollagemaker.list.EmoticElement;
import com.miriren.labs.photocollagemaker.list.ListGenerator;
import com.miriren.labs.photocollagemaker.list.TextoElement;
import com.miriren.labs.photocollagemaker.move.ScaleGestureDetector;
import com.miriren.labs.photocollagemaker.move.Vector2D;
import com.miriren.labs.photocollagemaker.widget.HorizontialListView;
import com.isseiaoki.simplecropview.CropImageView;
import com.jabistudio.androidjhlabs.filter.EdgeFilter;
import com.jabistudio.androidjhlabs.filter.EmbossFilter;
import com.jabistudio.androidjhlabs.filter.PosterizeFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity {

	Context mContext;
	CropImageView cropImageView;
	TextView titleText;
	Bitmap modifiedBitmap = null;

	/**
	 * Cycles through 1, 2 and 3, which the save dialog labels low, medium and high;
	 * generateFinalImage multiplies the layout size by 1, 1.5 or 2 to match.
	 */
	private int imageQuality;
	/**
	 * Border colour drawn around every photo on export. The value -100 is the picker's first
	 * "none" entry and makes the export skip the border.
	 */
	private int selectedColor;
	private int selectedEmotiNum;
	/**
	 * Background fill of the export. The value -100 clears the canvas to transparent instead of
	 * filling it.
	 */
	private int selectedBackColor;
	List<EmoticElement> listaEmoticons;

	private static String TAG = "PhotoCollage";

	/**
	 * Bitmap produced by the most recent successful call to generateFinalImage.
	 */
	private Bitmap finalImage;
	/**
	 * File written by the last successful save. createShareIntent sets it to null before saving
	 * and shares only if the save set it again.
	 */
	private File mediaF;
	/**
	 * Watcher currently attached to the text entry, kept so the next opening of the text panel can
	 * detach it.
	 */
	private TextWatcher previewWatcher;
	static final int MEDIA_TYPE_IMAGE = 1;
	private boolean activateDrawing = false;

	// generic
	private GridEmoticsAdapter adapterFaces, adapterFood, adapterAnimals,
			adapterTravel, adapterObj, adapterNature,
			adapterActivity, adapterComic;
	/**
	 * Adapter currently shown in the emoticon grid; item clicks refresh only this one.
	 */
	GridEmoticsAdapter adapterEmoticons;
	private ProgressBar progreso;
	/**
	 * Tile captured when the crop panel opens or an effect is tapped; the crop button writes its
	 * result into this tile.
	 */
	private CollageView selectedCollage;
	/**
	 * Emoticons toggled on in the grid, possibly across several categories, until they are
	 * accepted or the panel is reopened.
	 */
	private List<EmoticElement> selectedElements;
	/**
	 * Every clip art added so far, in order. Its size modulo 8 sets where the next one is placed,
	 * and export draws only the entries whose isActive is true.
	 */
	private List<ClipArt> allClipElements = new ArrayList<ClipArt>();

	// views modes
	static List<CollageView> collageElements;
	/**
	 * Created in initializeTextMove. It is static, like the tile list, so discardActiveElements
	 * and the static touch listener can walk it.
	 */
	static List<TextoElement> textoElements;
	/**
	 * Holds only CollageView tiles. generateFinalImage casts every child of this layout to
	 * CollageView, so other view types must go into elementEmojis instead.
	 */
	static RelativeLayout elementArea;
	/**
	 * Holds the clip art and the text labels, which sit above the photo tiles.
	 */
	static RelativeLayout elementEmojis;
	static HorizontialListView horizontalListView;
	static ViewGroup cropContent, textArea;
	/**
	 * Shown while something is active and hidden again whenever discardActiveElements runs.
	 */
	private static ImageButton btnRemoveActive;

	/**
	 * Sets the defaults, builds every panel, then opens the picker with request code 200, which
	 * onActivityResult handles.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = this;

		// These are the same defaults the save dialog restores each time it opens.
		selectedColor = Color.WHITE;
		selectedBackColor = Color.BLACK;
		imageQuality = 2;

		// Must come before the picker starts, because picked photos are added to elementArea and
		// use the lists that init creates.
		init();
		Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);
		startActivityForResult(i, 200);

	}

	/**
	 * Order matters here: initializeTextMove creates textoElements, which the remove button and
	 * discardActiveElements iterate, and initializeCrop sets cropImageView, which the crop button
	 * reads.
	 */
	private void init() {
		
		// initialize all tabs

		initializeShareSave();
		initializeTextMove();
		initializeCrop();

		// initialize main activites

		titleText = (TextView) findViewById(R.id.txtTitleFilter);
		changeTypeFace(mContext, titleText);

		progreso = (ProgressBar) findViewById(R.id.progressBar1);
		btnRemoveActive = (ImageButton) findViewById(R.id.btnRemoveActive);
		collageElements = new ArrayList<CollageView>();
		elementEmojis = (RelativeLayout) findViewById(R.id.elementsEmojis);

		elementArea = (RelativeLayout) findViewById(R.id.elementsArea);
		// Tapping empty space in the photo area clears every active highlight and closes the text
		// and effects panels.
		elementArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				discardActiveElements();
				discartViews();
			}
		});

		final ViewGroup emoticonsControls = (ViewGroup) findViewById(R.id.emoticonsControls);
		final ViewGroup textOptionsAll = (ViewGroup) findViewById(R.id.textOptionsAll);
		textArea = (ViewGroup) findViewById(R.id.textControls);
		horizontalListView = (HorizontialListView) findViewById(R.id.listViewImgEffects);
		cropContent = (ViewGroup) findViewById(R.id.cropImageContent);

		// Removes at most one tile and one label, the first active one in each list. The break
		// right after remove ends each loop before the iterator moves on over the changed list.
		btnRemoveActive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// remove active element

				for (CollageView collage : collageElements) {
					if (collage.isActive()) {
						collageElements.remove(collage);
						elementArea.removeView(collage);
						btnRemoveActive.setVisibility(View.INVISIBLE);
						break;
					}
				}

				// Labels are children of elementEmojis, not elementArea, so they are removed from
				// that layout.
				for (TextoElement textElement : textoElements) {
					if (textElement.isActiveElement()) {
						textoElements.remove(textElement);
						elementEmojis.removeView(textElement.getTextview());
						btnRemoveActive.setVisibility(View.INVISIBLE);
						break;
					}
				}
			}
		});

		ImageView imTextPictures = (ImageView) findViewById(R.id.imTextPictures);
		// Closes every panel and reopens the picker. New photos are added next to the existing
		// tiles and do not replace them.
		imTextPictures.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// hide all views
				if (horizontalListView.getVisibility() == View.VISIBLE)
					horizontalListView.setVisibility(View.INVISIBLE);

				if (emoticonsControls.getVisibility() == View.VISIBLE)
					emoticonsControls.setVisibility(View.INVISIBLE);

				if (cropContent.getVisibility() == View.VISIBLE)
					cropContent.setVisibility(View.INVISIBLE);

				if (textOptionsAll.getVisibility() == View.VISIBLE)
					textOptionsAll.setVisibility(View.INVISIBLE);

				if (textArea.getVisibility() == View.VISIBLE)
					textArea.setVisibility(View.INVISIBLE);
				activateDrawing = false;

				Intent i = new Intent(Action.ACTION_MULTIPLE_PICK);
				startActivityForResult(i, 200);
			}
		});

		final TextView numero = (TextView) findViewById(R.id.txtSelectedNum);

		// emoticon panel: one grid shows the list of the chosen category
		selectedElements = new ArrayList<EmoticElement>();
		adapterFaces = new GridEmoticsAdapter(mContext, ListGenerator.generarListaFaces(mContext));
		adapterFood = new GridEmoticsAdapter(mContext, ListGenerator.generarListaFood(mContext));
		adapterAnimals = new GridEmoticsAdapter(mContext, ListGenerator.generarListaAnimales(mContext));
		adapterTravel = new GridEmoticsAdapter(mContext, ListGenerator.generarListaTravel(mContext));
		adapterObj = new GridEmoticsAdapter(mContext, ListGenerator.generarListaObjects(mContext));
		adapterNature = new GridEmoticsAdapter(mContext, ListGenerator.generarListaNature(mContext));
		adapterActivity = new GridEmoticsAdapter(mContext, ListGenerator.generarListaActivity(mContext));
		adapterComic = new GridEmoticsAdapter(mContext, ListGenerator.generarListaComic(mContext));

		final GridView gridEmoticons = (GridView) findViewById(R.id.gridEmoticons);
		// The two arrays run in parallel by index, eight entries each, so button c shows
		// categories[c].
		GridEmoticsAdapter[] categories = { adapterFaces, adapterFood, adapterAnimals,
				adapterTravel, adapterObj, adapterNature, adapterActivity, adapterComic };
		int[] categoryButtons = { R.id.btnEmoFaces, R.id.btnEmoFood, R.id.btnEmoAnimals,
				R.id.btnEmoTravel, R.id.btnEmoObjects, R.id.btnEmoNature,
				R.id.btnEmoActivity, R.id.btnEmoComic };
		for (int c = 0; c < categoryButtons.length; c++) {
			// Each loop pass keeps its own final copy, so every button's listener captures its own
			// adapter rather than the last one.
			final GridEmoticsAdapter category = categories[c];
			findViewById(categoryButtons[c]).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					adapterEmoticons = category;
					gridEmoticons.setAdapter(category);
				}
			});
		}
		// The faces category is shown until another category button is pressed.
		adapterEmoticons = adapterFaces;
		gridEmoticons.setAdapter(adapterFaces);

		// Toggles the tapped emoticon. Its selected flag stays on the element, so picks survive
		// switching categories, and the counter shows the total across all categories.
		gridEmoticons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView,
					int position, long id) {
				EmoticElement clicked = (EmoticElement) parentView
						.getItemAtPosition(position);
				clicked.setSelected(!clicked.isSelected());
				if (clicked.isSelected()) {
					selectedElements.add(clicked);
				} else {
					selectedElements.remove(clicked);
				}
				selectedEmotiNum = selectedElements.size();
				numero.setText(String.valueOf(selectedEmotiNum));
				adapterEmoticons.notifyDataSetChanged();
			}
		});

		Button btnAcceptEmoticons = (Button) findViewById(R.id.btnAcceptEmoticons);
		changeTypeFace(mContext, btnAcceptEmoticons);
		btnAcceptEmoticons.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each pick goes on the canvas a little below and right of the one before.
				for (EmoticElement emoticElement : selectedElements) {
					emoticElement.setSelected(false);
					ClipArt clipArt = new ClipArt(mContext, emoticElement.getDrawableId());
					LayoutParams aParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// Offsets go 0, 30, 60 and so on up to 210 px. The ninth clip art (list size
					// 8) wraps back to 0 and lands on top of the first.
					aParam.leftMargin = aParam.topMargin = 30 * (allClipElements.size() % 8);
					elementEmojis.addView(clipArt, aParam);
					allClipElements.add(clipArt);
				}
				// Cleared after every flag has been reset, so the next opening of the grid starts
				// with nothing ticked.
				selectedElements.clear();
				emoticonsControls.setVisibility(View.INVISIBLE);
			}
		});
		ImageView imFace = (ImageView) findViewById(R.id.imFace);
		// Opens the emoticon panel with an empty selection. All eight adapters are refreshed
		// because ticked flags could have been set in any category.
		imFace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// hide all views
				if (horizontalListView.getVisibility() == View.VISIBLE)
					horizontalListView.setVisibility(View.INVISIBLE);

				if (textArea.getVisibility() == View.VISIBLE)
					textArea.setVisibility(View.INVISIBLE);

				if (cropContent.getVisibility() == View.VISIBLE)
					cropContent.setVisibility(View.INVISIBLE);

				if (textOptionsAll.getVisibility() == View.VISIBLE)
					textOptionsAll.setVisibility(View.INVISIBLE);

				if (emoticonsControls.getVisibility() == View.INVISIBLE)
					emoticonsControls.setVisibility(View.VISIBLE);

				for (EmoticElement emoticElement : selectedElements) {
					emoticElement.setSelected(false);
				}
				selectedElements.clear();

				adapterFaces.notifyDataSetChanged();
				adapterFood.notifyDataSetChanged();
				adapterAnimals.notifyDataSetChanged();
				adapterTravel.notifyDataSetChanged();
				adapterObj.notifyDataSetChanged();
				adapterNature.notifyDataSetChanged();
				adapterActivity.notifyDataSetChanged();
				adapterComic.notifyDataSetChanged();

				numero.setText("0");
				selectedEmotiNum = 0;
			}
		});

		ImageView imTextAdd = (ImageView) findViewById(R.id.imTextAdd);
		// Shows the text controls. Unlike the other toolbar buttons, it leaves textOptionsAll as
		// it is.
		imTextAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// hide all views
				if (horizontalListView.getVisibility() == View.VISIBLE)
					horizontalListView.setVisibility(View.INVISIBLE);

				if (emoticonsControls.getVisibility() == View.VISIBLE)
					emoticonsControls.setVisibility(View.INVISIBLE);

				if (cropContent.getVisibility() == View.VISIBLE)
					cropContent.setVisibility(View.INVISIBLE);

				if (textArea.getVisibility() == View.INVISIBLE)
					textArea.setVisibility(View.VISIBLE);

				activateDrawing = false;
			}
		});

		ImageView imEffects = (ImageView) findViewById(R.id.imEffects);
		// Shows the effects strip and hides every other panel. The effect is applied only when an
		// item in the strip is tapped.
		imEffects.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (emoticonsControls.getVisibility() == View.VISIBLE)
					emoticonsControls.setVisibility(View.INVISIBLE);

				if (textArea.getVisibility() == View.VISIBLE)
					textArea.setVisibility(View.INVISIBLE);

				if (cropContent.getVisibility() == View.VISIBLE)
					cropContent.setVisibility(View.INVISIBLE);

				if (textOptionsAll.getVisibility() == View.VISIBLE)
					textOptionsAll.setVisibility(View.INVISIBLE);

				if (horizontalListView.getVisibility() == View.INVISIBLE)
					horizontalListView.setVisibility(View.VISIBLE);

				activateDrawing = false;
			}
		});

		ImageView imCrop = (ImageView) findViewById(R.id.imCrop);
		// Opens the crop panel for the first active tile. The crop view always gets the tile's
		// original image, so a new crop starts from the full photo and not from an earlier crop or
		// effect.
		imCrop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (horizontalListView.getVisibility() == View.VISIBLE)
					horizontalListView.setVisibility(View.INVISIBLE);

				if (emoticonsControls.getVisibility() == View.VISIBLE)
					emoticonsControls.setVisibility(View.INVISIBLE);

				if (textArea.getVisibility() == View.VISIBLE)
					textArea.setVisibility(View.INVISIBLE);

				if (textOptionsAll.getVisibility() == View.VISIBLE)
					textOptionsAll.setVisibility(View.INVISIBLE);

				// Reset before the search so that a tile chosen earlier is not reused when nothing
				// is active now.
				selectedCollage = null;
				for (CollageView collage : collageElements) {
					if (collage.isActive()) {
						selectedCollage = collage;
						break;
					}
				}

				if (selectedCollage != null) {
					if (cropContent.getVisibility() == View.INVISIBLE)
						cropContent.setVisibility(View.VISIBLE);
					cropImageView.setImageBitmap(selectedCollage
							.getOriginalImage());
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.select_img, Toast.LENGTH_SHORT).show();
				}

			}
		});

		// initialize first tab of horizontal lists

		
		List<EffectContainer> effectos = ListGenerator.generateMainElements();
		final EffectsListAdapter adapter = new EffectsListAdapter(effectos,
				getApplicationContext());
		horizontalListView.setAdapter(adapter);
		// Applies the tapped effect to the first active tile, or shows a toast when no tile is
		// active.
		horizontalListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parentView,
							View childView, int position, long id) {
						final EffectContainer actual = (EffectContainer) parentView
								.getItemAtPosition(position);

						selectedCollage = null;
						for (CollageView collage : collageElements) {
							if (collage.isActive()) {
								selectedCollage = collage;
								break;
							}
						}

						if (selectedCollage != null) {
							showSpinner();
							// Filtering runs off the UI thread so large bitmaps do not block
							// touches. The result is applied back on the UI thread, because views
							// may only be changed there. Each run keeps its own collage and
							// result, so an effect tapped before it ends changes neither.
							final CollageView target = selectedCollage;
							// The bitmap work runs on a fresh thread for each tap; showSpinner is
							// called before the thread starts and closeSpinner after the result is
							// set.
							Thread runner = new Thread(new Runnable() {

								@Override
								public void run() {
									Bitmap modifiedBitmap = null;

									// Effects start from the cropped bitmap when one exists,
									// otherwise from the original. Because of this, a new effect
									// replaces the previous one instead of stacking on it.
									Bitmap imageToUse = null;
									if (target.getCroppedBitmap() != null)
										imageToUse = target
												.getCroppedBitmap();
									else
										imageToUse = target
												.getOriginalImage();

									// Ids 30 to 39 each pass a fixed style number to
									// BitmapFilter.changeStyle. Id 40 restores the original, and
									// 41 to 43 run the jhlabs filters on packed ARGB ints. Any
									// other id leaves the result null, and null is what the tile
									// then receives.
									switch (actual.getEffectId()) {
									case 30:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 10);
										break;
									case 31:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 13);
										break;
									case 32:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 19);
										break;
									case 33:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 8);
										break;
									case 34:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 14);
										break;
									case 35:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 1);
										break;
									case 36:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 5);
										break;
									case 37:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 9);
										break;
									case 38:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 17);
										break;
									case 39:
										modifiedBitmap = BitmapFilter
												.changeStyle(imageToUse, 16);
										break;

									// Because export prefers the modified image over the cropped
									// one, choosing this entry makes the export show the uncropped
									// original even when a crop exists.
									case 40:
										modifiedBitmap = target
												.getOriginalImage();
										break;

									case 41:
										//
										// EDGE FILTER
										// 

										int[] pixInts = AndroidUtils
												.bitmapToIntArray(imageToUse);

										EdgeFilter edgeFilt = new EdgeFilter();
										int[] destPixels = edgeFilt.filter(
												pixInts, imageToUse.getWidth(),
												imageToUse.getHeight());
										modifiedBitmap = Bitmap.createBitmap(
												destPixels,
												imageToUse.getWidth(),
												imageToUse.getHeight(),
												Bitmap.Config.ARGB_8888);

										break;

									case 42:

										// 
										// EMBOSS FILTER
										// 

										int[] pixIntsEmboss = AndroidUtils
												.bitmapToIntArray(imageToUse);

										EmbossFilter embs = new EmbossFilter();
										int[] destPixelsEmboss = embs.filter(
												pixIntsEmboss,
												imageToUse.getWidth(),
												imageToUse.getHeight());
										modifiedBitmap = Bitmap.createBitmap(
												destPixelsEmboss,
												imageToUse.getWidth(),
												imageToUse.getHeight(),
												Bitmap.Config.ARGB_8888);
										break;

									case 43:

										//
										// POSTERIZE FILTER
										// 

										int[] pixIntsPost = AndroidUtils
												.bitmapToIntArray(imageToUse);

										PosterizeFilter pf = new PosterizeFilter();
										int[] destPixelsPost = pf.filter(
												pixIntsPost,
												imageToUse.getWidth(),
												imageToUse.getHeight());
										modifiedBitmap = Bitmap.createBitmap(
												destPixelsPost,
												imageToUse.getWidth(),
												imageToUse.getHeight(),
												Bitmap.Config.ARGB_8888);

										break;

									}

									// A final copy is needed so the UI-thread runnable can capture
									// the value computed on this thread.
									final Bitmap result = modifiedBitmap;
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											target
													.setModifiedImage(result);
											closeSpinner();
										}
									});
								}
							});

							runner.start();

						} else {
							Toast.makeText(getApplicationContext(),
									R.string.select_img, Toast.LENGTH_SHORT)
									.show();
						}
					}

				});

	}

	/**
	 * Handles only request 200 with RESULT_OK. The picker returns the chosen file paths in the
	 * "all_path" string array extra, and each path that decodes becomes one centred tile.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 200) {
			if (resultCode == RESULT_OK) {

				String[] all_path = intent.getStringArrayExtra("all_path");

				if (all_path != null) {
					for (String string : all_path) {

						WindowManager wm = getWindowManager();
						Display display = wm.getDefaultDisplay();
						Point size = new Point();
						display.getSize(size);
						int screenWidth = size.x;

						// Returns null when the file cannot be decoded; such paths are skipped.
						Bitmap myBitmap = scalePicIfNeeded(string);

						if (myBitmap != null) {

							Double imageWidth = (double) myBitmap.getWidth();
							Double imageHeight = (double) myBitmap.getHeight();

							// Divides by 1.5 until the width is at most half the screen. For
							// example, on a 1080 px screen (half is 540) an 800 px wide bitmap
							// becomes 533.3 after one pass.
							while (imageWidth > screenWidth / 2) {
								if (imageWidth > screenWidth / 2) {
									imageHeight = imageHeight / 1.5;
									imageWidth = imageWidth / 1.5;
								}
							}

							// Each tile gets its own layout params, its own touch listener and its
							// own original bitmap.
							CollageView imageView = new CollageView(
									getApplicationContext());
							imageView.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));

							LayoutParams aParam = (LayoutParams) imageView
									.getLayoutParams();
							// Only the width is fixed. Adjusting view bounds with a wrap-content
							// height lets the height follow the bitmap's aspect ratio.
							aParam.width = imageWidth.intValue();
							aParam.addRule(RelativeLayout.CENTER_IN_PARENT,
									RelativeLayout.TRUE);
							imageView.setLayoutParams(aParam);
							imageView.setAdjustViewBounds(true);
							imageView.setImageBitmap(myBitmap);
							// The original is kept apart from the displayed bitmap, so crops and
							// the restore effect can always start from it.
							imageView.setOriginalImage(myBitmap);
							imageView.setOnTouchListener(new MultiTouchListener());

							collageElements.add(imageView);
							elementArea.addView(imageView);
						}
					}
				}

			}
		}

	}

	// show spinner
	private void showSpinner() {
		progreso.setVisibility(View.VISIBLE);
	}

	// close/hide spinner
	private void closeSpinner() {
		progreso.setVisibility(View.INVISIBLE);
	}

	
	// scale image if it is too big

	private Bitmap scalePicIfNeeded(String filePath) {

		Bitmap myBitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions and allocates no pixels; the flag is turned
		// off again before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int width = options.outWidth;
		int height = options.outHeight;
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Turns off density scaling so the decoded size depends only on the file and the sample
		// factor.
		options.inScaled = false;

		// if image is too big, we reduce the size of the sample
		if (height > 2000 || width > 2000) {
			options.inSampleSize = 2;
		}

		if (height > 3000 || width > 3000) {
			options.inSampleSize = 3;
		}

		if (height > 4000 || width > 4000) {
			options.inSampleSize = 4;
		}
		myBitmap = BitmapFactory.decodeFile(filePath, options);

		// After subsampling, anything still larger than 800 on either side is fitted inside an
		// 800x800 box.
		if (myBitmap != null
				&& (myBitmap.getHeight() > 800 || myBitmap.getWidth() > 800)) {
			myBitmap = resize(myBitmap, 800, 800);
		}

		return myBitmap;
	}

	/** scale bitmap image */
	private static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
		// Fits the bitmap inside maxWidth x maxHeight and keeps its aspect ratio. For 1008x756 in
		// 800x800 the bitmap ratio is 1.333 and the box ratio is 1, so the width stays 800 and the
		// height becomes 800/1.333 = 600. A 756x1008 bitmap becomes 600x800. If either bound is
		// not positive, the input is returned unchanged.
		if (maxHeight > 0 && maxWidth > 0) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float ratioBitmap = (float) width / (float) height;
			float ratioMax = (float) maxWidth / (float) maxHeight;

			int finalWidth = maxWidth;
			int finalHeight = maxHeight;
			if (ratioMax > ratioBitmap) {
				finalWidth = (int) ((float) maxHeight * ratioBitmap);
			} else {
				finalHeight = (int) ((float) maxWidth / ratioBitmap);
			}
			bitmap = Bitmap
					.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
			return bitmap;
		} else {
			return bitmap;
		}
	}

	
	// hide text and effects panels

	private static void discartViews() {
		// Closes only the text controls and the effects strip; the emoticon, crop and text-entry
		// panels stay as they are.
		if (textArea.getVisibility() == View.VISIBLE)
			textArea.setVisibility(View.INVISIBLE);

		if (horizontalListView.getVisibility() == View.VISIBLE)
			horizontalListView.setVisibility(View.INVISIBLE);

	}

	// deactivate all elements

	private static void discardActiveElements() {
		// Clears the active state everywhere: tiles get the white border, labels lose their
		// background, the remove button is hidden, and every clip art is disabled.
		for (CollageView collageElement : collageElements) {
			collageElement.setBackgroundResource(R.drawable.border_white);
			collageElement.setActive(false);
		}

		for (TextoElement textElement : textoElements) {
			textElement.setActiveElement(false);
			textElement.getTextview().setBackgroundColor(Color.TRANSPARENT);
		}
		btnRemoveActive.setVisibility(View.INVISIBLE);

		disableallEmojis();
	}

	private static void disableallEmojis() {

		// Only ClipArt children are disabled; text labels in the same layout are skipped.
		for (int i = 0; i < elementEmojis.getChildCount(); i++) {
			if (elementEmojis.getChildAt(i) instanceof ClipArt) {
				((ClipArt) elementEmojis.getChildAt(i)).disableAll();
			}
		}

	}

	// generate final Bitmap with all modifications and items included 
	private Bitmap generateFinalImage() {

		// Output size is the photo area's size times the quality factor. For example, a 720x1000
		// area at quality 2 gives 1080x1500 with ratio 1.5 and a 9 px border; at quality 1 it
		// stays 720x1000 with ratio 1 and a 7 px border.
		int finalWidth = elementArea.getWidth();
		int finalHeight = elementArea.getHeight();

		// check image quality mode
		int borderSize = 7;
		if (imageQuality == 3) {
			finalWidth = finalWidth + finalWidth;
			finalHeight = finalHeight + finalHeight;
			borderSize = 11;
		}
		if (imageQuality == 2) {
			finalWidth = finalWidth + finalWidth / 2;
			finalHeight = finalHeight + finalHeight / 2;
			borderSize = 9;
		}

		// Width and height are multiplied by the same factor, so one ratio converts every
		// on-screen position and size to output pixels.
		float ratio = ((float) finalWidth / (float) elementArea.getWidth());
		Bitmap finalBitmap = Bitmap.createBitmap(finalWidth, finalHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);

		// first draw background color if exists
		if (selectedBackColor != -100) {
			// A newly created ARGB_8888 bitmap starts fully transparent, so adding the colour onto
			// it gives the plain background colour.
			canvas.drawColor(selectedBackColor, PorterDuff.Mode.ADD);
		} else {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}

		// draw all item photos
		discardActiveElements();
		// Children are drawn in layout order. Touching a tile calls bringToFront, which moves it
		// to the end, so the last touched tile is drawn on top here as well.
		for (int i = 0; i < elementArea.getChildCount(); i++) {
			CollageView collage = (CollageView) elementArea.getChildAt(i);
			float scale = collage.getScaleX();

			Bitmap selectedBit = null;
			// Source priority is effect result, then crop, then original.
			if (collage.getModifiedImage() != null) {
				selectedBit = collage.getModifiedImage();
			} else if (collage.getCroppedBitmap() != null) {
				selectedBit = collage.getCroppedBitmap();
			} else {
				selectedBit = collage.getOriginalImage();
			}

			// Output size is the laid-out size times the pinch scale times the ratio. For example,
			// a 400 px tile at scale 1.2 and ratio 1.5 becomes 720 px.
			Float scaledW = collage.getMeasuredWidth() * scale * ratio;
			Float scaledH = collage.getMeasuredHeight() * scale * ratio;

			// finals matrix and paddings for position and scale
			Matrix matr = new Matrix();

			selectedBit = Bitmap.createScaledBitmap(selectedBit,
					scaledW.intValue(), scaledH.intValue(), false);

			// Mapping an empty rectangle at the origin through the view's matrix gives where the
			// tile's top-left corner ends up after its translation, scale about the pivot and
			// rotation. Adding the layout position to that gives its place in the parent.
			RectF rectf = new RectF();
			Matrix m = collage.getMatrix();
			m.mapRect(rectf);

			Float lft = (collage.getLeft() + rectf.left) * ratio;
			Float top = (collage.getTop() + rectf.top) * ratio;

			// Rotation is applied about the bitmap's own corner first, then the result is moved to
			// the mapped corner.
			matr.postRotate(collage.getRotation());
			matr.postTranslate(lft, top);

			// The border adds twice borderSize to each side length. At quality 2, for example, a
			// 720x540 tile becomes 738x558, placed with the same top-left corner.
			if (selectedColor != -100) {
				// add border in the selected color
				Bitmap bitImage = addBorder(selectedBit, borderSize,
						selectedColor);
				canvas.drawBitmap(bitImage, matr, null);
			} else {
				canvas.drawBitmap(selectedBit, matr, null);
			}
			matr.reset();

		}

		// now draw all text fields
		for (TextoElement textElement : textoElements) {
			// The drawing cache holds the label at its laid-out size, without the view's scale or
			// rotation, so both are applied here by hand as they are for tiles.
			textElement.getTextview().buildDrawingCache();

			float scale = textElement.getTextview().getScaleX();
			Bitmap selectedBit = textElement.getTextview().getDrawingCache();

			Float scaledW = selectedBit.getWidth() * scale * ratio;
			Float scaledH = selectedBit.getHeight() * scale * ratio;

			// finals matrix and paddings for position and scale
			Matrix matr = new Matrix();

			selectedBit = Bitmap.createScaledBitmap(selectedBit,
					scaledW.intValue(), scaledH.intValue(), false);

			RectF rectf = new RectF();
			Matrix m = textElement.getTextview().getMatrix();
			m.mapRect(rectf);

			Float lft = (textElement.getTextview().getLeft() + rectf.left)
					* ratio;
			Float top = (textElement.getTextview().getTop() + rectf.top)
					* ratio;

			matr.postRotate(textElement.getTextview().getRotation());
			matr.postTranslate(lft, top);

			canvas.drawBitmap(selectedBit, matr, null);
			matr.reset();
			// Frees the cache built above so each save starts from a new rendering.
			textElement.getTextview().destroyDrawingCache();
		}

		// now draw all emoticons
		for (ClipArt clipEl : allClipElements) {
			// Only clip art whose isActive is true is drawn.
			if (clipEl.isActive()) {

				// Returns the vertical offset first and the horizontal offset second, which is why
				// the top below uses index 0 and the left uses index 1.
				int[] offsetEmoticon = getBitmapOffset(clipEl.getImageView(),
						true);
				clipEl.getImageView().buildDrawingCache();

				Double factorSize = 1.0;
				Bitmap selectedBit = clipEl.getImageView().getDrawingCache();

				Double scaledH = factorSize * selectedBit.getWidth() * ratio;
				Double scaledV = factorSize * selectedBit.getHeight() * ratio;
				// The emoticon is drawn as a square whose side is the smaller scaled dimension.
				// For example, a 120x100 cache at ratio 1.5 gives 180x150, so the side is 150.
				Double minDimension = scaledH > scaledV ? scaledV : scaledH;

				// for rotation we need a square Bitmap

				Matrix matr = new Matrix();
				// draw emoticon in correct position
				Bitmap bitmapOrg = BitmapFactory.decodeResource(this
						.getResources(), clipEl.getDrawableImg());
				Bitmap resizedEmoti = Bitmap.createScaledBitmap(bitmapOrg,
						minDimension.intValue(), minDimension.intValue(),
						false);
				Bitmap resizedBitmap = Bitmap.createBitmap(resizedEmoti, 0, 0,
						resizedEmoti.getWidth(), resizedEmoti.getHeight(),
						null, true);

				// For a 150 px square, half is 75. Adding half to the corner gives the centre, and
				// the next three matrix steps move the centre to the origin, rotate about it by
				// the clip art's angle, and move it back to its place.
				float half = resizedBitmap.getWidth() / 2;
				float emotTop = (clipEl.getTop() + offsetEmoticon[0]) * ratio;
				float emotLeft = (clipEl.getLeft() + offsetEmoticon[1]) * ratio;

				emotTop += half;
				emotLeft += half;

				matr.postTranslate(-half, -half);
				matr.postRotate(clipEl.getDegreesCoco());
				matr.postTranslate(emotLeft, emotTop);

				canvas.drawBitmap(resizedBitmap, matr, null);
				matr.reset();
				clipEl.getImageView().destroyDrawingCache();

			}

		}
		return finalBitmap;
	}

	/**
	 * This pads the bitmap by borderSize on every side, filled with borderColor, and draws the
	 * image in the middle.
	 */
	private Bitmap addBorder(Bitmap bmp, int borderSize, int borderColor) {
		// For example, a 200x100 bitmap with a 9 px border becomes 218x118, and the photo is drawn
		// at (9, 9).
		Bitmap bmpWithBorder = Bitmap.createBitmap(
				bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize
						* 2, bmp.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawColor(borderColor);
		canvas.drawBitmap(bmp, borderSize, borderSize, null);
		return bmpWithBorder;
	}

	/**
	 * Reads the translation from the image matrix (index 2 is the x translation, index 5 the y
	 * translation in the 3x3 value array) and returns [y, x]. With includeLayout, padding and
	 * margins are added too, which requires the view's layout params to be MarginLayoutParams.
	 */
	public static int[] getBitmapOffset(ImageView img, Boolean includeLayout) {
		int[] offset = new int[2];
		float[] values = new float[9];

		Matrix m = img.getImageMatrix();
		m.getValues(values);

		offset[0] = (int) values[5];
		offset[1] = (int) values[2];

		if (includeLayout) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) img
					.getLayoutParams();
			int paddT = img.getPaddingTop();
			int paddL = img.getPaddingLeft();

			offset[0] += paddT + lp.topMargin;
			offset[1] += paddL + lp.leftMargin;
		}

		return offset;
	}

	/*********************************************************
	 * 
	 * 
	 *                  SAVE AND SHARE TAB
	 * 
	 * 
	 * *******************************************************/

	private void initializeShareSave() {
		// Builds a new dialog on every press, so its buttons always act on the current fields.
		Button showDialogShareSave = (Button) findViewById(R.id.btnDone);
		changeTypeFace(mContext, showDialogShareSave);
		showDialogShareSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				final Dialog shareAndSaveDialog = new Dialog(MainActivity.this);
				shareAndSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				shareAndSaveDialog.setContentView(R.layout.save_options);

				TextView txtSaveShare = (TextView) shareAndSaveDialog
						.findViewById(R.id.txtSaveShare);
				TextView txtImageQuality = (TextView) shareAndSaveDialog
						.findViewById(R.id.txtImageQuality);
				TextView txtBorderColor = (TextView) shareAndSaveDialog
						.findViewById(R.id.txtBorderColor);
				TextView txtBackColor = (TextView) shareAndSaveDialog
						.findViewById(R.id.txtBackColor);

				changeTypeFace(mContext, txtBackColor);
				changeTypeFace(mContext, txtSaveShare);
				changeTypeFace(mContext, txtBorderColor);
				changeTypeFace(mContext, txtImageQuality);

				final Button btnImageQuality = (Button) shareAndSaveDialog
						.findViewById(R.id.btnImageQuality);
				changeTypeFace(mContext, btnImageQuality);

				// The label shows the current quality before any press.
				if (imageQuality == 2)
					btnImageQuality.setText(R.string.medium);

				if (imageQuality == 3)
					btnImageQuality.setText(R.string.high);

				if (imageQuality == 1)
					btnImageQuality.setText(R.string.low);

				// Each press sets the label to the next level first and then advances the value: 1
				// becomes 2, 2 becomes 3, and 3 wraps to 1. At 2, for example, the label turns to
				// high and the value becomes 3.
				btnImageQuality.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (imageQuality == 2)
							btnImageQuality.setText(R.string.high);
						if (imageQuality == 3)
							btnImageQuality.setText(R.string.low);
						if (imageQuality == 1)
							btnImageQuality.setText(R.string.medium);

						if (imageQuality == 3) {
							imageQuality = 1;
						} else {
							imageQuality++;
						}
					}
				});

				final ImageView btnBorderColor = (ImageView) shareAndSaveDialog
						.findViewById(R.id.btnBorderColor);
				// Opening the dialog resets the border to white and the background to black, so
				// picks from an earlier opening are not kept.
				selectedColor = Color.WHITE;
				btnBorderColor.setImageResource(R.drawable.border_black);
				btnBorderColor.setBackgroundColor(selectedColor);

				btnBorderColor.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final Dialog listCustomDialog = new Dialog(
								MainActivity.this);
						listCustomDialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						listCustomDialog.setContentView(R.layout.color_picker);

						GridView grid = (GridView) listCustomDialog
								.findViewById(R.id.gridView1);
						List<Integer> colors = ListGenerator
								.generarListaColors();
						// -100 is inserted at position 0 as the "none" choice.
						colors.add(0, -100);
						grid.setAdapter(new ColorsListAdapter(colors,
								getApplicationContext()));

						grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parentView,
									View childView, int position, long id) {

								Integer clickedElement = (Integer) parentView
										.getItemAtPosition(position);

								// The Integer is unboxed for the comparison with an int, so this
								// compares values, not references.
								if (clickedElement == -100) {

									// For "none" only the icon changes; the button's background
									// keeps the previous colour.
									btnBorderColor.setImageResource(R.drawable.repeating);
								} else {

									btnBorderColor
											.setImageResource(R.drawable.border_black);
									btnBorderColor
											.setBackgroundColor(clickedElement);
								}

								// Stored even when it is -100, which makes generateFinalImage skip
								// the border.
								selectedColor = clickedElement;
								listCustomDialog.dismiss();
							}

						});

						listCustomDialog.show();
					}
				});

				final ImageView btnBackColor = (ImageView) shareAndSaveDialog
						.findViewById(R.id.btnBackColor);
				selectedBackColor = Color.BLACK;
				btnBackColor.setBackgroundColor(selectedBackColor);

				btnBackColor.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final Dialog listCustomDialog = new Dialog(
								MainActivity.this);
						listCustomDialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						listCustomDialog.setContentView(R.layout.color_picker);

						GridView grid = (GridView) listCustomDialog
								.findViewById(R.id.gridView1);
						List<Integer> colors = ListGenerator
								.generarListaColors();
						colors.add(0, -100);
						grid.setAdapter(new ColorsListAdapter(colors,
								getApplicationContext()));

						grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parentView,
									View childView, int position, long id) {

								Integer clickedElement = (Integer) parentView
										.getItemAtPosition(position);

								// -100 here makes generateFinalImage clear the canvas instead of
								// filling it with a colour.
								if (clickedElement == -100) {
									btnBackColor.setImageResource(R.drawable.repeating);
								} else {
									btnBackColor
											.setImageResource(R.drawable.border_black);
									btnBackColor
											.setBackgroundColor(clickedElement);
								}

								selectedBackColor = clickedElement;
								listCustomDialog.dismiss();
							}

						});

						listCustomDialog.show();
					}
				});

				// save button
				Button btnSaveImage = (Button) shareAndSaveDialog
						.findViewById(R.id.btnSave);
				changeTypeFace(mContext, btnSaveImage);
				btnSaveImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Saving from the dialog shows a toast; sharing saves without one.
						saveImageToLocal(true);

					}
				});

				// share button
				Button btnShareImage = (Button) shareAndSaveDialog
						.findViewById(R.id.btnShare);
				changeTypeFace(mContext, btnShareImage);
				btnShareImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						createShareIntent("image/*", "Hello", false);

					}
				});

				shareAndSaveDialog.show();

			}

		});
	}

	
	//share present photocollager
	private void createShareIntent(final String mimeType,
			final String dialogTitle, boolean showToast) {

		// The collage is saved first so mediaF points at the new file. If saving fails, mediaF
		// stays null and nothing is shared.
		mediaF = null;
		saveImageToLocal(showToast);
		if (mediaF == null)
			return;

		final Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType(mimeType);
		// The authority is the package name plus ".provider", so a FileProvider with that
		// authority has to be declared for this call to succeed.
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(this, getPackageName() + ".provider", mediaF));
		// Lets the app chosen in the chooser read the content URI without storage permission of
		// its own.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		startActivity(Intent.createChooser(shareIntent,
				getString(R.string.share_to)));

	}

	//save present photocollager
	private void saveImageToLocal(boolean showToast) {
		// Returns null when the Pictures subfolder cannot be created; in that case only a log line
		// is written.
		File file = getOutputMediaFile(MEDIA_TYPE_IMAGE);
		if (file == null) {
			Log.d(TAG,
					"Error creating media file, check storage permissions");
		} else {

			FileOutputStream outStream;
			try {
				// The image is rendered before the stream is opened, so a failure while rendering
				// creates no file.
				finalImage = generateFinalImage();
				outStream = new FileOutputStream(file);

				// JPEG at quality 100.
				finalImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				outStream.flush();
				outStream.close();

				if (showToast)
					Toast.makeText(getApplicationContext(), R.string.img_saved,
							Toast.LENGTH_LONG).show();

				// Set only after the write succeeds. Any exception above goes to the catch and
				// leaves mediaF unchanged.
				mediaF = file;
				galleryAddPic();

			} catch (Exception e) {
				Log.d(TAG, "File not found: " + e.getMessage());
			}

		}
	}

	//add pic to gallery
	private void galleryAddPic() {
		// Asks the media scanner to index the new file so it shows up in gallery apps.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(mediaF);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	
	// create file for saving image

	static File getOutputMediaFile(int type) {
		// Files go into a folder named after TAG inside the public Pictures directory.
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				TAG);
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(TAG, "failed to create directory");
				return null;
			}
		}

		// The name has one-second resolution, so two saves in the same second get the same name,
		// and FileOutputStream then overwrites the earlier file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {

			mediaFile = null;
		}

		return mediaFile;
	}

	/**
	 * Hides the keyboard of whatever view has focus, and does nothing when nothing is focused.
	 */
	private void hideKeyboard(View vi) {
		// hide the keyboard of the focused view, if any
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/*********************************************************
	 * 
	 * 
	 *               TEXT AND MOVE ELEMENTS TAB
	 * 
	 * 
	 * *******************************************************/

	private void initializeTextMove() {

		
		// color list for text
		HorizontialListView listaColoresTexto = (HorizontialListView) findViewById(R.id.listViewTextColors);
		// Colours tapped in this strip go to the first active label; if no label is active, a
		// toast asks the user to select or create one.
		List<Integer> colores = ListGenerator.generarListaColors();
		listaColoresTexto.setAdapter(new ColorsListAdapter(colores,
				getApplicationContext()));

		listaColoresTexto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView,
					int position, long id) {

				Integer clickedElement = (Integer) parentView
						.getItemAtPosition(position);

				if (!changeColorToActive(clickedElement)) {
					Toast.makeText(mContext, R.string.select_create,
							Toast.LENGTH_SHORT).show();
				}

			}

		});

		// Must exist before any touch, because the touch listener and discardActiveElements
		// iterate it.
		textoElements = new ArrayList<TextoElement>();

		// initialize text dialog
		ImageButton showTextDialog = (ImageButton) findViewById(R.id.btnShowDialogText);
		// Reuses the same text panel each time and sets its listeners again on every opening. The
		// set-listener calls replace the earlier listeners, while text watchers pile up, which is
		// why the watcher is removed separately.
		showTextDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Clears other highlights so the new label will be the only active element.
				discardActiveElements();

				final ViewGroup textOptionsAll = (ViewGroup) findViewById(R.id.textOptionsAll);
				final TextView pt = (TextView) findViewById(R.id.txtPreviewText);

				final EditText et = (EditText) findViewById(R.id.editTextA);
				et.setText("");
				et.setHint(R.string.type_here);

				// The watcher of an earlier opening is replaced, not stacked.
				et.removeTextChangedListener(previewWatcher);
				previewWatcher = new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

						// The preview mirrors the typed text and falls back to the placeholder
						// string when the field is empty.
						pt.setText(s);
						if (s.length() == 0)
							pt.setText(R.string.preview_txt);
					}

				};
				et.addTextChangedListener(previewWatcher);

				//generate text fonts list
				
				ListView lisitaTextos = (ListView) findViewById(R.id.listview_txt);
				List<String> listaFonts = ListGenerator.generateListaFonts();
				GridAdapter gridAdapter = new GridAdapter(
						getApplicationContext(), listaFonts);
				lisitaTextos.setAdapter(gridAdapter);

				lisitaTextos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parentView,
							View childView, int position, long id) {
						String item = (String) parentView
								.getItemAtPosition(position);
						// Font names map to asset files, for example an item "X" loads
						// fonts/X.ttf.
						String fontName = "fonts/" + item + ".ttf";
						Typeface myTypeface = Typeface.createFromAsset(
								mContext.getAssets(), fontName);
						pt.setTypeface(myTypeface);

						hideKeyboard(textOptionsAll);

					}

				});

				Button btnCloseDialog = (Button) findViewById(R.id.btnCloseDialog);
				changeTypeFace(mContext, btnCloseDialog);
				btnCloseDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						textOptionsAll.setVisibility(View.INVISIBLE);
					}

				});

				Button btnAcceptDialog = (Button) findViewById(R.id.btnAcceptDialog);
				changeTypeFace(mContext, btnAcceptDialog);
				btnAcceptDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String textVal = et.getText().toString();

						// Empty text adds nothing, but the panel still closes and the keyboard is
						// hidden.
						if (!textVal.isEmpty()) {
							TextView tv = new TextView(mContext);
							tv.setText(textVal);
							tv.setTextColor(Color.WHITE);
							tv.setTextSize(28);
							// The new label takes whatever font was last applied to the preview.
							tv.setTypeface(pt.getTypeface());

							tv.setLayoutParams(new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));

							LayoutParams aParam = (LayoutParams) tv
									.getLayoutParams();
							aParam.addRule(RelativeLayout.CENTER_IN_PARENT,
									RelativeLayout.TRUE);
							tv.setLayoutParams(aParam);

							tv.setOnTouchListener(new MultiTouchListener());
							tv.setBackgroundResource(R.drawable.border_yellow);

							// Labels go into elementEmojis, which keeps them out of the photo loop
							// in generateFinalImage.
							elementEmojis.addView(tv);

							TextoElement actualTextElement = new TextoElement();
							actualTextElement.setTextview(tv);
							// Starts active with the yellow border, so a colour tapped next
							// applies to this label.
							actualTextElement.setActiveElement(true);
							actualTextElement.setVisible(true);

							textoElements.add(actualTextElement);
						}

						hideKeyboard(textOptionsAll);

						textOptionsAll.setVisibility(View.INVISIBLE);
					}

				});

				textOptionsAll.setVisibility(View.VISIBLE);
			}

		});

	}

	
	// change color to active element (text)

	private boolean changeColorToActive(Integer clickedElement) {

		// Colours only the first active label. The return value tells the caller whether any label
		// was active.
		for (TextoElement textElement : textoElements) {
			if (textElement.isActiveElement()) {
				textElement.getTextview().setTextColor(clickedElement);
				return true;
			}
		}
		return false;
	}

	/**
	 * One instance is attached per tile or label, so the pointer and pivot state belong to that
	 * view. Drags move the view, two-finger gestures scale and rotate it, and scale is clamped to
	 * the range from 0.5 to 10.
	 */
	private static class MultiTouchListener implements View.OnTouchListener {
		public boolean isRotateEnabled = true;
		public boolean isTranslateEnabled = true;
		public boolean isScaleEnabled = true;
		public float minimumScale = 0.5f;
		public float maximumScale = 10.0f;

		private static final int INVALID_POINTER_ID = -1;
		/**
		 * Id of the finger that drives single-finger dragging, or -1 when no finger is down.
		 */
		private int mActivePointerId = INVALID_POINTER_ID;
		private float mPrevX;
		private float mPrevY;
		private ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The scale detector sees every event first, so the isInProgress check below reflects
			// the current gesture.
			mScaleGestureDetector.onTouchEvent(v, event);

			if (!isTranslateEnabled) {
				return true;
			}

			int action = event.getAction();
			// ANDing the raw action with its masked form leaves only the masked value, because the
			// masked bits are a subset of the raw ones. For example, pointer 1 going up gives
			// 0x106 & 0x6 = 6, which is ACTION_POINTER_UP.
			switch (action & event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				mPrevX = event.getX();
				mPrevY = event.getY();
				mActivePointerId = event.getPointerId(0);

				// A touch-down makes this view the single active element: everything else is
				// cleared, this view gets the yellow border and comes to the front, and the remove
				// button appears.
				discardActiveElements();
				v.setBackgroundResource(R.drawable.border_yellow);
				// This also moves the view to the end of its parent's children, which sets the
				// draw order used at export.
				v.bringToFront();

				btnRemoveActive.setVisibility(View.VISIBLE);

				if (v instanceof CollageView) {
					((CollageView) v).setActive(true);
				}

				if (v instanceof TextView) {

					for (TextoElement textElement : textoElements) {
						// A label is found by comparing its TextView with the touched view, and
						// the matching element is flagged active.
						if (textElement.getTextview().equals(v)) {
							textElement.setActiveElement(true);
						}
					}
				}

				break;

			}

			case MotionEvent.ACTION_MOVE: {
				int pointerIndex = event.findPointerIndex(mActivePointerId);
				// findPointerIndex returns -1 once the tracked finger is no longer part of the
				// event, and that case is skipped.
				if (pointerIndex != -1) {

					float currentX = event.getX(pointerIndex);
					float currentY = event.getY(pointerIndex);

					// During a pinch, translation comes from the focus shift in onScale, so a
					// plain drag step here would move the view twice.
					if (!mScaleGestureDetector.isInProgress()) {
						// mPrevX and mPrevY are not updated on move. Event coordinates are local
						// to the view, which moves with the finger, so each delta is measured
						// against the touch-down point and drops back toward zero as the view
						// catches up.
						adjustTranslation(v, currentX - mPrevX, currentY
								- mPrevY);
					}
				}
				break;
			}

			case MotionEvent.ACTION_UP:
				mActivePointerId = INVALID_POINTER_ID;
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// Extracts the index of the lifted finger from the high bits of the action.
				int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

				int pointerId = event.getPointerId(pointerIndex);
				if (pointerId == mActivePointerId) {
					// If the tracking finger lifts, tracking moves to the other finger: index 1
					// when index 0 lifted, otherwise index 0. The stored start point is reset to
					// that finger so the view does not jump.
					int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					mPrevX = event.getX(newPointerIndex);
					mPrevY = event.getY(newPointerIndex);
					mActivePointerId = event.getPointerId(newPointerIndex);
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				mActivePointerId = INVALID_POINTER_ID;
				break;
			}
			return true;
		}

		private class ScaleGestureListener extends
				ScaleGestureDetector.SimpleOnScaleGestureListener {
			private float mPivotX;
			private float mPivotY;
			private Vector2D mPrevSpanVector = new Vector2D();

			/**
			 * Records the focus point and the span vector at the start of the pinch; onScale
			 * measures movement and rotation against these.
			 */
			@Override
			public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
				mPivotX = detector.getFocusX();
				mPivotY = detector.getFocusY();
				mPrevSpanVector.set(detector.getCurrentSpanVector());
				return true;
			}

			@Override
			public boolean onScale(View view, ScaleGestureDetector detector) {
				TransformInfo info = new TransformInfo();
				info.deltaScale = isScaleEnabled ? detector.getScaleFactor()
						: 1.0f;
				// The angle between the starting and current span vectors gives the rotation, so
				// turning two fingers by 15 degrees adds about 15 degrees to the view.
				info.deltaAngle = isRotateEnabled ? Vector2D.getAngle(
						mPrevSpanVector, detector.getCurrentSpanVector()) : 0.0f;
				info.deltaX = isTranslateEnabled ? detector.getFocusX()
						- mPivotX : 0.0f;
				info.deltaY = isTranslateEnabled ? detector.getFocusY()
						- mPivotY : 0.0f;
				info.pivotX = mPivotX;
				info.pivotY = mPivotY;
				info.minimumScale = minimumScale;
				info.maximumScale = maximumScale;
				move(view, info);
				return false;
			}
		}

		/**
		 * Sets the pivot first, so the scale and rotation happen around the pinch focus, then
		 * applies translation, clamped scale and rotation. For example, scale 9 times a factor of
		 * 1.5 gives 13.5, which is clamped to 10.
		 */
		private static void move(View view, TransformInfo info) {
			computeRenderOffset(view, info.pivotX, info.pivotY);
			adjustTranslation(view, info.deltaX, info.deltaY);

			float scale = view.getScaleX() * info.deltaScale;
			scale = Math.max(info.minimumScale,
					Math.min(info.maximumScale, scale));
			view.setScaleX(scale);
			view.setScaleY(scale);

			float rotation = adjustAngle(view.getRotation() + info.deltaAngle);
			view.setRotation(rotation);
		}

		private static void adjustTranslation(View view, float deltaX,
				float deltaY) {
			// Maps the delta through the view's matrix, which turns a step in the view's own
			// coordinates into parent coordinates. mapVectors ignores translation, so only scale
			// and rotation affect it; at scale 2, for example, a 10 px local step moves the view
			// 20 px.
			float[] deltaVector = { deltaX, deltaY };
			view.getMatrix().mapVectors(deltaVector);
			view.setTranslationX(view.getTranslationX() + deltaVector[0]);
			view.setTranslationY(view.getTranslationY() + deltaVector[1]);
		}

		private static void computeRenderOffset(View view, float pivotX,
				float pivotY) {
			// Changing the pivot alone would make a scaled or rotated view jump. The method
			// measures where the local origin lands before and after the change and subtracts the
			// difference from the translation. It returns early when the pivot is already in
			// place.
			if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
				return;
			}

			float[] prevPoint = { 0.0f, 0.0f };
			view.getMatrix().mapPoints(prevPoint);

			view.setPivotX(pivotX);
			view.setPivotY(pivotY);

			float[] currPoint = { 0.0f, 0.0f };
			view.getMatrix().mapPoints(currPoint);

			float offsetX = currPoint[0] - prevPoint[0];
			float offsetY = currPoint[1] - prevPoint[1];

			view.setTranslationX(view.getTranslationX() - offsetX);
			view.setTranslationY(view.getTranslationY() - offsetY);
		}

		private static float adjustAngle(float degrees) {
			// Makes one correction of 360, for example 190 becomes -170 and -200 becomes 160,
			// which keeps the angle between -180 and 180 when the previous angle was already in
			// that range and one step is added.
			if (degrees > 180.0f) {
				degrees -= 360.0f;
			} else if (degrees < -180.0f) {
				degrees += 360.0f;
			}
			return degrees;
		}

		/**
		 * Carries one pinch step from onScale to move: the deltas, the pivot and the scale limits.
		 */
		private class TransformInfo {
			public float deltaX;
			public float deltaY;
			public float deltaScale;
			public float deltaAngle;
			public float pivotX;
			public float pivotY;
			public float minimumScale;
			public float maximumScale;
		}
	}


	
	/*********************************************************
	 * 
	 * 
	 *                 UTILS
	 * 
	 * 
	 * *******************************************************/

	@Override
	public void onBackPressed() {

		// Back closes the first open panel in a fixed order: emoticons, then crop, then text
		// entry. If none of these is open, it asks before finishing; the text controls and effects
		// strip are not checked.
		final ViewGroup emoticonsControls = (ViewGroup) findViewById(R.id.emoticonsControls);
		final ViewGroup textOptionsAll = (ViewGroup) findViewById(R.id.textOptionsAll);

		if (emoticonsControls.getVisibility() == View.VISIBLE) {
			emoticonsControls.setVisibility(View.INVISIBLE);
		} else {
			if (cropContent.getVisibility() == View.VISIBLE) {
				cropContent.setVisibility(View.INVISIBLE);
			} else {
				if (textOptionsAll.getVisibility() == View.VISIBLE) {
					textOptionsAll.setVisibility(View.INVISIBLE);
				} else {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							mContext);
					builder.setTitle(R.string.are_you_sure_title);
					// The dialog cannot be dismissed without pressing yes or no.
					builder.setMessage(R.string.are_you_sure)
							.setCancelable(false)
							.setPositiveButton(R.string.yes,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											finish();
										}
									})
							.setNegativeButton(R.string.no,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			}

		}

	}

	/**
	 * Loads the shared font asset on every call and applies it.
	 */
	public static void changeTypeFace(Context mContext,
			TextView tv) {

		Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/CabinSketch.ttf");
		tv.setTypeface(myTypeface);
	}
	

	/**
	 * Button is a TextView subclass, so Java picks this more specific overload for Button
	 * arguments. It does the same work as the TextView version.
	 */
	public static void changeTypeFace(Context mContext,
			Button tv) {

		Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/CabinSketch.ttf");
		tv.setTypeface(myTypeface);
	}



	/*********************************************************
	 * 
	 * 
	 *                   CROP TAB
	 * 
	 * 
	 * *******************************************************/

	private void initializeCrop() {
		
		// This local variable looks up the same view id as the static field, so both refer to the
		// same panel.
		final ViewGroup cropContent = (ViewGroup) findViewById(R.id.cropImageContent);
		cropImageView = (CropImageView) findViewById(R.id.cropImageViewAA);
		cropImageView.setFrameColor(getResources().getColor(R.color.somecolor));
		cropImageView.setHandleColor(getResources().getColor(
				R.color.somecolor));
		cropImageView.setGuideColor(getResources().getColor(R.color.somecolor));

		// change text font

		TextView cropTitle = (TextView) findViewById(R.id.txtCropTitle);
		changeTypeFace( this, cropTitle);

		// crop list elements

		HorizontialListView listaCrop = (HorizontialListView) findViewById(R.id.listViewCropAA);
		final List<EffectContainer> listaEffectosCrop = ListGenerator
				.generarListaCrop();
		final EffectsListAdapterCrop adaptadorEfectosCrop = new EffectsListAdapterCrop(
				listaEffectosCrop, getApplicationContext());
		listaCrop.setAdapter(adaptadorEfectosCrop);

		Button cropButton = (Button) findViewById(R.id.btnCropImageAA);
		cropButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Works on the tile recorded when the crop panel was opened. Afterwards the tile
				// shows the yellow border again, but its active flag stays cleared by
				// discardActiveElements.
				selectedCollage.setCroppedBitmap(cropImageView.getCroppedBitmap());
				discardActiveElements();
				selectedCollage.setBackgroundResource(R.drawable.border_yellow);
				cropContent.setVisibility(View.INVISIBLE);
			}
		});
		changeTypeFace( this, cropButton);

		listaCrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parentView, View childView,
					int position, long id) {

				EffectContainer clickedElement = (EffectContainer) parentView
						.getItemAtPosition(position);

				// Keeps a single highlighted entry: every entry is cleared, then only the first
				// one whose id matches is selected.
				for (EffectContainer effectContainer : listaEffectosCrop) {
					effectContainer.setSelected(false);
				}

				for (EffectContainer effectContainer : listaEffectosCrop) {
					if (effectContainer.getEffectId() == clickedElement
							.getEffectId()) {
						effectContainer.setSelected(true);
						break;
					}
				}

				// change crop
				switch (clickedElement.getEffectId()) {
				case 1:
					cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
					break;
				case 2:
					cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
					break;
				case 3:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
					break;
				case 4:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
					break;
				case 5:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
					break;
				case 6:
					cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
					break;
				case 7:
					cropImageView.setCropMode(CropImageView.CropMode.FREE);
					break;
				case 10:
					// cancel crop
					cropContent.setVisibility(View.INVISIBLE);
					break;

				}

				// Redraws the strip so the new highlight is shown.
				adaptadorEfectosCrop.notifyDataSetChanged();

			}

		});
	}

}
