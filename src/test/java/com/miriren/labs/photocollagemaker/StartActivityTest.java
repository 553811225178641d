/*
 * Robolectric tests for the start screen, StartActivity. They check how often it records the
 * splash time in its preferences, how scalePicIfNeeded reduces a picture file, and how the collage
 * button goes through the storage permission request before opening MainActivity.
 */
package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashIsRecordedOnceEvery48Hours() {
        // Reads the same preferences file and key the screen writes; a value of 0 means nothing
        // was recorded.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PhotoCollagePlanet", Context.MODE_PRIVATE);
        Robolectric.buildActivity(StartActivity.class).setup();
        long first = prefs.getLong("displayedTime", 0);
        assertNotEquals(0, first);

        long hour = 60 * 60 * 1000L;
        // A record 47 hours old is kept as it is. One 49 hours old is replaced at the next start
        // by a time later than old + 48 h, that is, within the last hour.
        long recent = System.currentTimeMillis() - 47 * hour;
        prefs.edit().putLong("displayedTime", recent).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(recent, prefs.getLong("displayedTime", 0));

        long old = System.currentTimeMillis() - 49 * hour;
        prefs.edit().putLong("displayedTime", old).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(prefs.getLong("displayedTime", 0) > old + 48 * hour);
    }

    @Test
    public void scalePicIfNeededHalvesLargePhotosAndReturnsNullForUnreadableOnes() throws IOException {
        // A 3000 by 2000 picture is halved to 1500 by 1000, the small photo keeps its 400 width,
        // and a missing file gives null rather than throwing.
        Bitmap large = StartActivity.scalePicIfNeeded(AppFlow.photo("large", 3000, 2000, Color.RED, Color.BLUE));
        assertEquals(1500, large.getWidth());
        assertEquals(1000, large.getHeight());
        assertEquals(400, StartActivity.scalePicIfNeeded(AppFlow.photo("small")).getWidth());
        assertNull(StartActivity.scalePicIfNeeded("/no/such/photo.jpg"));
    }

    @Test
    public void collageButtonWithoutStorageAsksForBothAndTheGrantOpensTheCollage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without storage permission the button asks for both read and write. A denial starts
        // nothing, and a grant passed back with the same request code starts MainActivity.
        start.findViewById(R.id.btnStart2).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertArrayEquals(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE }, request.requestedPermissions);
        shadowOf(start).clearNextStartedActivities(); // the system's permission dialog

        int denied = PackageManager.PERMISSION_DENIED;
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { denied, denied });
        assertNull(shadowOf(start).getNextStartedActivity());

        int granted = PackageManager.PERMISSION_GRANTED;
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { granted, granted });
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
