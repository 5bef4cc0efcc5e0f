package cn.tormerio.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Host fidelity: Android's BitmapFactory.decodeStream answers null for a null stream (an image that the
 * app's class path lacks); Robolectric's shadow throws instead. Set for every run in robolectric.properties.
 */
@Implements(BitmapFactory.class)
public class AndroidBitmapFactoryShadow extends ShadowBitmapFactory {

	@Implementation
	protected static Bitmap decodeStream(InputStream is) {
		// A null stream yields null, as on a device; any other stream goes to Robolectric's
		// decoder.
		return is == null ? null : ShadowBitmapFactory.decodeStream(is);
	}

	@Implementation
	protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
		// The same null rule applies here, and padding and options are passed on unchanged.
		return is == null ? null : ShadowBitmapFactory.decodeStream(is, outPadding, opts);
	}
}
