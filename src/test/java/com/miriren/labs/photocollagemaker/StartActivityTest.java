package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashIsRecordedOnceEvery48Hours() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PhotoCollagePlanet", Context.MODE_PRIVATE);
        Robolectric.buildActivity(StartActivity.class).setup();
        long first = prefs.getLong("displayedTime", 0);
        assertNotEquals(0, first);

        long hour = 60 * 60 * 1000L;
        long recent = System.currentTimeMillis() - 47 * hour;
        prefs.edit().putLong("displayedTime", recent).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertEquals(recent, prefs.getLong("displayedTime", 0));

        long old = System.currentTimeMillis() - 49 * hour;
        prefs.edit().putLong("displayedTime", old).commit();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(prefs.getLong("displayedTime", 0) > old + 48 * hour);
    }
}
