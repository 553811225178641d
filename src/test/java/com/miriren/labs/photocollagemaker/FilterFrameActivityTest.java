/*
 * Follows one photo through the single-image editor: it is opened from the start screen, answered
 * with a solid green 300 x 200 photo, filtered, framed and saved. The pixel at (150, 100) is the
 * centre of the photo, and (2, 100) lies near the left edge, where the first frame paints.
 */
package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilterFrameActivityTest {

    private static Bitmap shown(ImageView view) {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so this returns what the editor
        // last showed.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void onePhotoIsFilteredFramedAndSaved() throws Exception {
        FilterFrameActivity editor = AppFlow.openFromStart(R.id.btnStart, FilterFrameActivity.class);
        assertEquals(Action.ACTION_PICK, shadowOf(editor).peekNextStartedActivityForResult().intent.getAction());
        AppFlow.pickOne(editor, AppFlow.photo("single", 300, 200, Color.GREEN, Color.GREEN));
        ImageView photo = editor.findViewById(R.id.imgPhoto);
        assertEquals(Color.GREEN, shown(photo).getPixel(150, 100));

        AdapterView<?> filters = editor.findViewById(R.id.listViewFilters);
        filters.performItemClick(null, 13, 13); // invert
        // Inverting green, (0, 255, 0), gives magenta, (255, 0, 255).
        assertEquals(Color.MAGENTA, shown(photo).getPixel(150, 100));
        filters.performItemClick(null, 0, 0); // none
        // Back to green: filters start from the original, so choosing none undoes the earlier
        // filter.
        assertEquals(Color.GREEN, shown(photo).getPixel(150, 100));

        AdapterView<?> frames = editor.findViewById(R.id.listViewFrames);
        frames.performItemClick(null, 1, 1);
        // The frame colours the edge but leaves the centre as it was.
        assertEquals(Color.rgb(220, 30, 30), shown(photo).getPixel(2, 100));
        assertEquals(Color.GREEN, shown(photo).getPixel(150, 100));

        editor.findViewById(R.id.btnSaveFilter).performClick();
        assertEquals(editor.getString(R.string.img_saved), ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoCollage");
        // Takes the first file in the folder, so the test expects the folder to hold only the file
        // just saved.
        Bitmap jpeg = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        int edge = jpeg.getPixel(2, 100);
        int centre = jpeg.getPixel(150, 100);
        // JPEG compression shifts colours, so the edge is checked by range, strong red and weak
        // green, and only compared against the centre.
        assertTrue(Color.red(edge) > 180 && Color.green(edge) < 80);
        assertNotEquals(Color.red(edge), Color.red(centre));
    }
}
