/*
 * Shared steps for the Robolectric tests. openFromStart drives StartActivity with storage
 * permissions granted and builds whichever activity it launched. pick and pickOne then answer that
 * activity's pending photo request the way the picker does, with the same extras. photo writes
 * two-colour PNG files to the cache folder, mediaRows makes MediaStore queries return chosen
 * paths, and count measures colours with a tolerance so JPEG output can be checked. answer and
 * touch run the main looper afterward, so posted work has happened before a test asserts.
 */
package com.miriren.labs.photocollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: the app's own way from the start screen to an editor, photos on disk, touches. */
class AppFlow {

    /** Presses a start screen button with storage granted and starts the activity it asks for. */
    static <T extends Activity> T openFromStart(int button, Class<T> editor) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Granted before the click, so the start screen already has storage access when the button
        // is pressed.
        shadowOf(start.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start.findViewById(button).performClick();
        // The launched intent is reused, so the editor gets the same action and extras as in the
        // app, and the assert fails the test if some other screen was started.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(editor.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(editor, next).setup().get();
    }

    static MainActivity openCollage() {
        return openFromStart(R.id.btnStart2, MainActivity.class);
    }

    /** Answers the multiple pick the activity asked for with these paths. */
    static void pick(Activity activity, String... paths) {
        answer(activity, new Intent().putExtra("all_path", paths));
    }

    /** Answers the single pick the activity asked for with this path. */
    static void pickOne(Activity activity, String path) {
        answer(activity, new Intent().putExtra("single_path", path));
    }

    private static void answer(Activity activity, Intent result) {
        // Takes the oldest unanswered startActivityForResult; passing its intent back lets the
        // shadow find the request code it was started with.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        // Runs posted main-thread work so the result has taken effect before the caller checks
        // anything.
        idle();
    }

    /** A PNG file: the left half in one colour, the right half in another. */
    static String photo(String name, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        // After the clip only the right half is repainted: at width 400, columns 0 to 199 keep the
        // left colour and 200 to 399 get the right one.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(right);
        // PNG is lossless, so decoding the file gives back the exact colours.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static String photo(String name) throws IOException {
        // 400 x 240, with a red left half and a blue right half.
        return photo(name, 400, 240, Color.RED, Color.BLUE);
    }

    /** Answers MediaStore's image query with these file paths. */
    static void mediaRows(final String... paths) {
        // The provider answers every query under the MediaStore authority and ignores selection
        // and sort order, so rows come back in the order the paths were given.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor takes the caller's projection columns and each path goes in the first
                // one; the picker asks only for DATA, so column 0 holds the path, and with no
                // paths the cursor is empty.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : paths) {
                    cursor.addRow(new Object[] { path });
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    static void touch(View view, int action, float x, float y) {
        // A single one-pointer event with down time, event time and meta state all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many pixels lie within 40 of the colour on each channel. */
    static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when each of red, green and blue is within 39 of the target, and
                // alpha is ignored; e.g. rgb(220, 30, 30) counts as Color.RED, being off by 35, 30
                // and 30.
                if (Math.abs(Color.red(p) - Color.red(color)) < 40
                        && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    found++;
                }
            }
        }
        return found;
    }
}
