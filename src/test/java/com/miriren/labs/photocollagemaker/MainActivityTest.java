/*
 * Robolectric tests that drive the collage screen, MainActivity, through its buttons, lists,
 * dialogs and touch events, then check the views it creates and the JPEGs it saves. setUp opens a
 * fresh screen for every test and keeps its two layers: photos land in elementsArea, and text and
 * clip art in elementsEmojis, each newly added one last. The helpers perform the user's steps in
 * the order the screen needs them: a photo is touched to make it active before a filter or crop,
 * and the Done dialog is opened before saving. Each save is read back from the PhotoCollage folder
 * under public Pictures and deleted, so the next save again finds exactly one file.
 */
package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miriren.labs.photocollagemaker.collagelib.CollageView;
import com.miriren.labs.photocollagemaker.list.ClipArt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    /**
     * Photo layer: addPhoto and the tests take the newest picked photo to be its last child.
     */
    private RelativeLayout area;
    /**
     * Text and clip-art layer; the helpers likewise treat its last child as the one just added.
     */
    private RelativeLayout emojis;

    @Before
    public void setUp() {
        main = AppFlow.openCollage();
        area = main.findViewById(R.id.elementsArea);
        emojis = main.findViewById(R.id.elementsEmojis);
    }

    /**
     * Relies on AppFlow.pick appending one CollageView to area, which is then its last child.
     */
    private CollageView addPhoto() throws IOException {
        AppFlow.pick(main, AppFlow.photo("photo"));
        return (CollageView) area.getChildAt(area.getChildCount() - 1);
    }

    /**
     * Clicks by position with no item view, passing the position as the id too, and ends with
     * AppFlow.idle before the caller checks anything.
     */
    private void clickItem(int listId, int position) {
        AdapterView<?> list = main.findViewById(listId);
        list.performItemClick(null, position, position);
        AppFlow.idle();
    }

    @Test
    public void pickedPhotosBecomeCollageViewsNoWiderThanHalfTheScreen() throws IOException {
        // Three rows are offered, the middle one a path with no file behind it; all three are
        // ticked below, yet only two views must appear, so the unreadable one is skipped without
        // stopping the other two.
        AppFlow.mediaRows(AppFlow.photo("one"), "/no/such/photo.jpg", AppFlow.photo("two"));
        // The screen must have asked for a result with ACTION_MULTIPLE_PICK; the same request
        // starts the picker here and is handed back with the picker's result code and data, as the
        // system would.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Action.ACTION_MULTIPLE_PICK, request.getAction());
        Activity picker = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(request)).setup().get();
        GridView grid = picker.findViewById(R.id.gridGallery);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.btnGalleryOk).performClick();
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.idle();

        assertEquals(2, area.getChildCount());
        Point screen = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(screen);
        for (int i = 0; i < 2; i++) {
            View photo = area.getChildAt(i);
            assertTrue(photo instanceof CollageView);
            // Each photo has a positive width of at most half the screen width, e.g. at most 240
            // on a 480-pixel-wide screen.
            assertTrue(photo.getWidth() > 0 && photo.getWidth() <= screen.x / 2);
        }
    }

    @Test
    public void largePickedPhotosAreSampledThenFittedInto800Pixels() throws IOException {
        // A 2400 by 1200 picture keeps its 2:1 shape: fitted to 800 pixels wide, its height is
        // 1200 * 800 / 2400 = 400.
        AppFlow.pick(main, AppFlow.photo("big", 2400, 1200, Color.RED, Color.BLUE));
        Bitmap original = ((CollageView) area.getChildAt(0)).getOriginalImage();
        assertEquals(800, original.getWidth());
        assertEquals(400, original.getHeight());
    }

    @Test
    public void touchSelectsDragMovesAndRemoveDeletes() throws IOException {
        CollageView photo = addPhoto();
        View remove = main.findViewById(R.id.btnRemoveActive);
        assertEquals(View.INVISIBLE, remove.getVisibility());

        // Down at (10,10) makes the photo active and shows the remove button; the move to (30,40)
        // then shifts it by the finger's offset, (20,30), through its translation rather than its
        // layout position.
        AppFlow.touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(photo.isActive());
        assertEquals(View.VISIBLE, remove.getVisibility());
        AppFlow.touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        AppFlow.touch(photo, MotionEvent.ACTION_UP, 30, 40);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(30f, photo.getTranslationY(), 0.01f);

        remove.performClick();
        assertEquals(0, area.getChildCount());
    }

    /** Taps a filter and waits for its thread to hand the result back. */
    private void applyFilter(int position) throws InterruptedException {
        clickItem(R.id.listViewImgEffects, position);
        View spinner = main.findViewById(R.id.progressBar1);
        // Polls at most 200 times, 20 ms apart (about 4 s), while the progress bar shows; when the
        // limit runs out it returns without failing, so a filter that never ends shows up in the
        // caller's next assertion.
        for (int i = 0; i < 200 && spinner.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            AppFlow.idle();
        }
    }

    @Test
    public void filterChangesTheActivePhotoOnly() throws Exception {
        CollageView photo = addPhoto();
        main.findViewById(R.id.imEffects).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.listViewImgEffects).getVisibility());
        // With no photo active, the filter list only shows the select_img toast.
        clickItem(R.id.listViewImgEffects, 3);
        assertEquals(main.getString(R.string.select_img), ShadowToast.getTextOfLatestToast());

        AppFlow.touch(photo, MotionEvent.ACTION_DOWN, 5, 5);
        applyFilter(3);
        assertNotNull(photo.getModifiedImage());
        // The photo is red at (10,10); after the filter at position 3 it is cyan there, each RGB
        // channel flipped, while the original bitmap stays red, so the filter writes a separate
        // modified image.
        int before = photo.getOriginalImage().getPixel(10, 10);
        int after = photo.getModifiedImage().getPixel(10, 10);
        assertEquals(Color.RED, before);
        assertEquals(Color.CYAN, after);
    }

    @Test
    public void cropCutsTheActivePhotoToFourThreeAndDropsAnEarlierFilter() throws Exception {
        CollageView photo = addPhoto();
        AppFlow.touch(photo, MotionEvent.ACTION_DOWN, 5, 5);
        applyFilter(3);
        // The filter applied above leaves a modified image, which the crop below must discard.
        main.findViewById(R.id.imCrop).performClick();
        View panel = main.findViewById(R.id.cropImageContent);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickItem(R.id.listViewCropAA, 0); // closes without cropping
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertNull(photo.getCroppedBitmap());

        main.findViewById(R.id.imCrop).performClick();
        // The entry at position 4 and then the crop button cut a 4:3 region, here 320 by 240; the
        // photo then draws that cropped bitmap itself, and the panel closes.
        clickItem(R.id.listViewCropAA, 4);
        main.findViewById(R.id.btnCropImageAA).performClick();

        Bitmap cropped = photo.getCroppedBitmap();
        assertEquals(320, cropped.getWidth());
        assertEquals(240, cropped.getHeight());
        assertNull(photo.getModifiedImage());
        assertSame(cropped, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(View.INVISIBLE, panel.getVisibility());
    }

    /**
     * Opens the text panel and dialog, types the text and accepts, then returns the layer's last
     * child. It gives null only when the layer holds no child at all, so empty text reads as null
     * only while nothing else has been placed there.
     */
    private TextView addText(String text) {
        main.findViewById(R.id.imTextAdd).performClick();
        main.findViewById(R.id.btnShowDialogText).performClick();
        ((EditText) main.findViewById(R.id.editTextA)).setText(text);
        main.findViewById(R.id.btnAcceptDialog).performClick();
        AppFlow.idle();
        return emojis.getChildCount() == 0 ? null : (TextView) emojis.getChildAt(emojis.getChildCount() - 1);
    }

    /**
     * Builds one event carrying both pointers, ids 0 and 1, at the given positions. The other
     * obtain arguments are zero for the times, meta and button state, device, edge flags, source
     * and flags, with a precision of 1 on both axes.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = { { x0, y0 }, { x1, y1 } };
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchScalesAndTurnsThePhoto() throws IOException {
        CollageView photo = addPhoto();
        // The first finger goes down alone; the next event marks pointer index 1 going down, that
        // index shifted into the action by ACTION_POINTER_INDEX_SHIFT, giving a span of 40 along
        // x.
        AppFlow.touch(photo, MotionEvent.ACTION_DOWN, 20, 50);
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN
                | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 50, 60, 50));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 20, 50, 100, 50));
        // The span grew from 40 to 80 in the same direction: scale 80 / 40 = 2, and no turn.
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(0f, photo.getRotation(), 0.01f);

        // The span keeps its length and turns a quarter: the scale stays, the photo turns.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 20, 50, 20, 90));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);

        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 20, 50, 20, 1050));
        // A span of 1000 is 25 times the starting 40, yet the scale reads 10, so the screen holds
        // the scale at 10 here.
        assertEquals(10f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void acceptedTextIsPlacedRecolouredAndRemovedEmptyTextIsNot() {
        // An empty string places no text; the colour list then has no text to colour and shows
        // select_create.
        assertEquals(null, addText(""));
        clickItem(R.id.listViewTextColors, 5);
        assertEquals(main.getString(R.string.select_create), ShadowToast.getTextOfLatestToast());

        TextView text = addText("Hola");
        assertEquals("Hola", text.getText().toString());
        // New text starts white, and colour item 5 makes it red. It is also the active item, since
        // the remove button then deletes it.
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        clickItem(R.id.listViewTextColors, 5);
        assertEquals(Color.RED, text.getCurrentTextColor());

        main.findViewById(R.id.btnRemoveActive).performClick();
        assertEquals(0, emojis.getChildCount());
    }

    /**
     * Returns whichever dialog was shown last, expected to be the Done dialog that the button
     * opens.
     */
    private Dialog openDone() {
        main.findViewById(R.id.btnDone).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Saves from the Done dialog and reads the one JPEG written, then removes it. */
    private static Bitmap save(Dialog done) {
        // The save must leave exactly one .jpg in PhotoCollage; deleting it keeps that true for
        // the next save in the same test.
        done.findViewById(R.id.btnSave).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollage");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        saved[0].delete();
        return jpeg;
    }

    @Test
    public void saveWritesAJpegOfTheChosenQualitySize() throws IOException {
        addPhoto();
        Bitmap medium = save(openDone());
        // The default Done dialog saves at 3/2 of the area's width, e.g. 720 for a 480-wide area,
        // and the red photo must show in the saved picture.
        assertEquals(area.getWidth() * 3 / 2, medium.getWidth());
        assertTrue(AppFlow.count(medium, Color.RED) > 1000);

        Dialog done = openDone();
        // One press switches to double size in both directions.
        done.findViewById(R.id.btnImageQuality).performClick();
        Bitmap high = save(done);
        assertEquals(area.getWidth() * 2, high.getWidth());
        assertEquals(area.getHeight() * 2, high.getHeight());

        done = openDone();
        // The choice carries over to a new Done dialog: one more press from double gives the
        // area's own width, so the presses cycle 3/2, 2, 1.
        done.findViewById(R.id.btnImageQuality).performClick();
        assertEquals(area.getWidth(), save(done).getWidth());
    }

    /** Picks a colour from the grid that the button opens; returns the grid, as it was shown. */
    private static GridView chooseColour(Dialog done, int button, int position) {
        // The button opens a second dialog holding the colour grid. The grid is clicked only after
        // AppFlow.idle, and is returned so swatch can read its cells as shown.
        done.findViewById(button).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        AppFlow.idle();
        grid.performItemClick(null, position, position);
        return grid;
    }

    /** The centre pixel of the swatch shown at this position. */
    private static int swatch(GridView grid, int position) {
        // The grid holds children only for visible cells, so the position minus the first visible
        // position finds the cell. Drawing that cell and reading its centre pixel gives the colour
        // shown.
        View shown = grid.getChildAt(position - grid.getFirstVisiblePosition());
        Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(drawn));
        return drawn.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void borderAndBackgroundColoursAreDrawnAndNoColourDrawsNoBorder() throws IOException {
        addPhoto();
        Bitmap plain = save(openDone());
        // Saved with no colours chosen, the picture has more than 100 white pixels, and black at
        // (2,2).
        assertTrue(AppFlow.count(plain, Color.WHITE) > 100);
        assertEquals(Color.BLACK, plain.getPixel(2, 2));

        Dialog done = openDone();
        // The border gets position 0, the grid's no-colour entry. The background gets position 4,
        // teal, after which no white remains and teal covers more than half the picture.
        GridView colours = chooseColour(done, R.id.btnBorderColor, 0);
        // Each swatch shows its own colour; position 0 is "no colour".
        assertEquals(Color.parseColor("#008080"), swatch(colours, 4));
        assertEquals(Color.RED, swatch(colours, 6));
        chooseColour(done, R.id.btnBackColor, 4);
        Bitmap coloured = save(done);
        assertEquals(0, AppFlow.count(coloured, Color.WHITE));
        assertTrue(AppFlow.count(coloured, Color.parseColor("#008080")) > coloured.getWidth() * coloured.getHeight() / 2);
    }

    @Test
    public void shareOffersTheSavedFileThroughTheProvider() throws IOException {
        // On a device the public Pictures folder lies in the external storage; the host keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        addPhoto();
        main.findViewById(R.id.btnDone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();

        // Sharing starts a chooser whose wrapped send intent carries a content URI from the app's
        // provider for the saved .jpg.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.miriren.labs.photocollagemaker.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(".jpg"));

        // A save that fails shares nothing, not the earlier file.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollage");
        for (File saved : folder.listFiles()) {
            saved.delete();
        }
        // The folder can be deleted only once it is empty; a plain file then takes its path, so
        // the next save cannot write there and sharing must start nothing.
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(main).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Removes that file so later saves can create the folder again.
        folder.delete();
    }

    @Test
    public void backClosesTheOpenPanelElseAsksBeforeLeaving() {
        // The first back only hides the open emoticon panel; the second asks, and the positive
        // button finishes the screen.
        main.findViewById(R.id.imFace).performClick();
        View panel = main.findViewById(R.id.emoticonsControls);
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertTrue(main.isFinishing());
    }

    /**
     * Opens the emoticon panel, picks its first item and accepts; returns the newest ClipArt.
     */
    private ClipArt placeFirstEmoticon() {
        main.findViewById(R.id.imFace).performClick();
        clickItem(R.id.gridEmoticons, 0);
        main.findViewById(R.id.btnAcceptEmoticons).performClick();
        AppFlow.idle();
        return (ClipArt) emojis.getChildAt(emojis.getChildCount() - 1);
    }

    @Test
    public void clipArtDragsTurnsAndShowsItsHandlesWhenTouched() {
        ClipArt clip = placeFirstEmoticon();
        int left = clip.getLeft();
        int top = clip.getTop();
        // Unlike a photo, a clip moves its layout position: a move of (15,25) from the touch-down
        // adds 15 to its left and 25 to its top.
        AppFlow.touch(clip.getImageView(), MotionEvent.ACTION_DOWN, 100, 100);
        AppFlow.touch(clip.getImageView(), MotionEvent.ACTION_MOVE, 115, 125);
        assertEquals(left + 15, clip.getLeft());
        assertEquals(top + 25, clip.getTop());

        // The turn handle covers the image's bottom-right corner, inside the ClipArt.
        View image = clip.getImageView();
        // Child 2 of the ClipArt is the turn handle.
        View turn = clip.getChildAt(2);
        assertTrue(turn.getLeft() < image.getRight() && image.getRight() < turn.getRight());
        assertTrue(turn.getTop() < image.getBottom() && image.getBottom() < turn.getBottom());
        assertTrue(turn.getRight() <= clip.getWidth() && turn.getBottom() <= clip.getHeight());

        int[] at = new int[2];
        clip.getLocationOnScreen(at);
        // This is the image centre in screen coordinates. The handle is touched 50 px to the right
        // of it and moved to 50 px below it, a quarter turn, so the clip reports 90 degrees and
        // turns its image by the same amount.
        float centreX = at[0] + image.getLeft() + image.getWidth() / 2f;
        float centreY = at[1] + image.getTop() + image.getHeight() / 2f;
        AppFlow.touch(turn, MotionEvent.ACTION_DOWN, centreX + 50, centreY);
        AppFlow.touch(turn, MotionEvent.ACTION_MOVE, centreX, centreY + 50);
        assertEquals(90f, clip.getDegreesCoco(), 0.01f);
        assertEquals(90f, clip.getImageView().getRotation(), 0.01f);

        // Clicking the area hides the handles; touching the image shows them again.
        area.performClick();
        assertEquals(View.INVISIBLE, turn.getVisibility());
        AppFlow.touch(clip.getImageView(), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(View.VISIBLE, turn.getVisibility());
    }

    @Test
    public void reopeningTheEmoticonPanelForgetsEarlierAndPlacedPicks() {
        main.findViewById(R.id.imFace).performClick();
        // A pick dropped with back must not carry over: after reopening and placing, the count
        // reads 1 and one clip appears. Placing again adds only one more, so picks already placed
        // are cleared as well.
        clickItem(R.id.gridEmoticons, 0);
        main.onBackPressed();
        placeFirstEmoticon();
        assertEquals("1", ((TextView) main.findViewById(R.id.txtSelectedNum)).getText().toString());
        assertEquals(1, emojis.getChildCount());
        placeFirstEmoticon();
        assertEquals(2, emojis.getChildCount());
    }

    @Test
    public void chosenEmoticonsArePlacedSavedAndDeleted() {
        main.findViewById(R.id.imFace).performClick();
        // Two picks in one visit show a count of 2, and accepting places both clips together.
        clickItem(R.id.gridEmoticons, 0);
        clickItem(R.id.gridEmoticons, 1);
        assertEquals("2", ((TextView) main.findViewById(R.id.txtSelectedNum)).getText().toString());
        main.findViewById(R.id.btnAcceptEmoticons).performClick();
        AppFlow.idle();

        assertEquals(2, emojis.getChildCount());
        ClipArt first = (ClipArt) emojis.getChildAt(0);
        ClipArt second = (ClipArt) emojis.getChildAt(1);
        // Each emoticon resource's pixel at (24,24) serves as its colour, so each resource must be
        // at least 25 pixels on a side. The two colours must differ for the counts below to tell
        // the clips apart.
        int firstColor = BitmapFactory.decodeResource(main.getResources(), first.getDrawableImg()).getPixel(24, 24);
        int secondColor = BitmapFactory.decodeResource(main.getResources(), second.getDrawableImg()).getPixel(24, 24);
        assertNotEquals(firstColor, secondColor);

        Bitmap jpeg = save(openDone());
        assertTrue(AppFlow.count(jpeg, firstColor) > 500);
        assertTrue(AppFlow.count(jpeg, secondColor) > 500);

        ((View) first.getChildAt(1)).performClick();
        // Clicking the first clip's child 1 leaves it inactive and takes it out of the saved
        // picture, while the second clip stays.
        assertFalse(first.isActive());
        jpeg = save(openDone());
        assertEquals(0, AppFlow.count(jpeg, firstColor));
        assertTrue(AppFlow.count(jpeg, secondColor) > 500);
    }
}
