/*
 * Entry screen that sends the user to one of two editors once storage read and write permissions
 * are granted. Each start button records its choice in the static CAME_FROM and then calls
 * verifyStoragePermissions. That method either opens the matching activity at once or requests the
 * permissions. If it requests them, onRequestPermissionsResult later reads CAME_FROM to open the
 * same screen. onCreate also initializes the ad SDK and calls checkSplash, which allows the splash
 * ad at most once per 48 hours using a stored timestamp.
 */
package com.miriren.labs.photocollagemaker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class StartActivity extends Activity {

	/**
	 * Static, so its value outlives this activity instance and is shared across the process. 0
	 * means no button was tapped, 1 the first button, 2 the second. It must be set before
	 * verifyStoragePermissions runs, because the permission callback depends on it.
	 */
	public static int CAME_FROM = 0;

	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_image);

		// Reset on each creation so that a choice from an earlier visit does not carry over.
		CAME_FROM = 0;

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

		checkSplash();

		Button theStartButton = (Button) this.findViewById(R.id.btnStart);
		theStartButton.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v) {
				CAME_FROM = 1;
				verifyStoragePermissions(StartActivity.this);
			}
		});

		Button theStartButton2 = (Button) this.findViewById(R.id.btnStart2);
		theStartButton2.setOnClickListener(new Button.OnClickListener()
		{
			public void onClick(View v)
			{
				CAME_FROM = 2;
				verifyStoragePermissions(StartActivity.this);
			}
		});
	}

	/**
	 * Opens the screen for CAME_FROM directly when both permissions are already held. Otherwise it
	 * asks for both and leaves navigation to onRequestPermissionsResult. If CAME_FROM is still 0
	 * and the permissions are held, nothing starts.
	 */
	public void verifyStoragePermissions(Activity activity) {

		// Check if we have write and read permissions
		int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

		if (permission1 != PackageManager.PERMISSION_GRANTED
				|| permission2 != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,	REQUEST_EXTERNAL_STORAGE);

		} else {

			if(StartActivity.CAME_FROM == 1) {
				Intent intent = new Intent(this, FilterFrameActivity.class);
				startActivity(intent);
			}

			if(StartActivity.CAME_FROM == 2) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch( requestCode )
		{
			case REQUEST_EXTERNAL_STORAGE:
			{
				// Only the first result is tested, which is the read permission given the order of
				// PERMISSIONS_STORAGE. If it is denied, nothing opens and the user can tap a
				// button again.
				if( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
				{
					// In this callback, any value other than 1 leads to MainActivity.
					if(CAME_FROM == 1) {
						Intent intent = new Intent(this, FilterFrameActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * Decodes the file at path with sample size 2 when either side exceeds 2600 px, and 3 when
	 * either side exceeds 4600 px. The first pass reads only the dimensions and allocates no
	 * pixels. For example, a 3000x2000 image gets sample size 2 and decodes to about 1500x1000.
	 * Returns null when the file cannot be decoded.
	 */
	public static Bitmap scalePicIfNeeded(String path){
		Bitmap bitmapToShow1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path,options);

		int currentWidth = options.outWidth;
		int currentHeight = options.outHeight;

		// Must be reset to false, otherwise the second decode would again return no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;

		if(currentHeight > 2600 || currentWidth > 2600)
			options.inSampleSize = 2;

		if(currentHeight > 4600 || currentWidth > 4600)
			options.inSampleSize = 3;

		bitmapToShow1 = BitmapFactory.decodeFile(path,options);

		return bitmapToShow1;
	}

	/**
	 * Allows the splash ad at most once per 48 hours, since 48*60*60*1000 is 172,800,000 ms. If
	 * the stored time (0 when never set) is older than that window, the current time is saved and
	 * the splash stays enabled. Otherwise the splash is disabled for this launch.
	 */
	private void checkSplash(){
		SharedPreferences sharedPref = this.getSharedPreferences("PhotoCollagePlanet", Context.MODE_PRIVATE);
		long displayedTime = sharedPref.getLong("displayedTime", 0);

		if(displayedTime < (System.currentTimeMillis() - (48*60*60*1000))){
			sharedPref.edit().putLong("displayedTime", System.currentTimeMillis()).apply();

		}else{
			StartAppAd.disableSplash();
		}
	}

}
