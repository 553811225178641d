/*
 * Checks the picker's two modes, an empty media store and Back, through its grid and its Done
 * button. setUp writes three photo files and lists them as MediaStore rows in the order a, b, c,
 * so grid position i holds paths[i]. Each test reads the result from the shadow activity's result
 * code and intent.
 */
package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {
    private String[] paths;

    @Before
    public void setUp() throws IOException {
        paths = new String[] { AppFlow.photo("a"), AppFlow.photo("b"), AppFlow.photo("c") };
        AppFlow.mediaRows(paths);
    }

    /**
     * Builds the picker with the action the editors send, after checking that the manifest
     * resolves that action to it.
     */
    private Activity open(String action) {
        Intent intent = new Intent(action);
        // The manifest routes the editors' action to the picker.
        assertEquals(CustomGalleryActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CustomGalleryActivity.class, intent).setup().get();
    }

    /**
     * Clicks the grid item at position with no child view; the id passed equals the position, as
     * GalleryAdapter's getItemId gives.
     */
    private static void tap(Activity picker, int position) {
        ((GridView) picker.findViewById(R.id.gridGallery)).performItemClick(null, position, position);
    }

    @Test
    public void multiplePickReturnsTheMarkedPathsInOrderAndASecondTapUnmarks() {
        Activity picker = open(Action.ACTION_MULTIPLE_PICK);
        // The marks go {2}, then {1, 2}, then {0, 1, 2}; the second tap on 1 removes it, leaving
        // {0, 2}.
        tap(picker, 2);
        tap(picker, 1);
        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.btnGalleryOk).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Done returns the marks in list order, so paths[0] comes before paths[2] although c was
        // tapped first.
        assertArrayEquals(new String[] { paths[0], paths[2] },
                shadowOf(picker).getResultIntent().getStringArrayExtra("all_path"));
    }

    @Test
    public void singlePickReturnsTheTappedPathAtOnce() {
        Activity picker = open(Action.ACTION_PICK);
        tap(picker, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(paths[1], shadowOf(picker).getResultIntent().getStringExtra("single_path"));
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void noPhotosGiveAnEmptyGridAndAnEmptyPick() {
        // A provider with no rows makes the query return an empty cursor.
        AppFlow.mediaRows();
        Activity picker = open(Action.ACTION_MULTIPLE_PICK);
        assertEquals(0, ((GridView) picker.findViewById(R.id.gridGallery)).getCount());
        picker.findViewById(R.id.btnGalleryOk).performClick();
        // Done with nothing marked still sends an array, one of length 0.
        assertEquals(0, shadowOf(picker).getResultIntent().getStringArrayExtra("all_path").length);
    }

    @Test
    public void backReturnsCanceled() {
        Activity picker = open(Action.ACTION_MULTIPLE_PICK);
        tap(picker, 0);
        // Back after marking sets no result, so the activity's default RESULT_CANCELED comes back.
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
