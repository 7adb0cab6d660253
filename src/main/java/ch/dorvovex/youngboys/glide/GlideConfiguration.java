/*
 * Sets Glide's default decode format when Glide applies this module's options. Devices on API 19
 * or later that are not flagged as low-RAM get ARGB_8888, and all others get RGB_565. No
 * components are registered.
 */
package ch.dorvovex.youngboys.glide;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Initial setup of glide
 */
public class GlideConfiguration implements GlideModule {

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// isLowRamDevice exists only from KitKat on, so the SDK check must come first. The &&
		// short-circuits, so older devices never call it and fall through to RGB_565.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !activityManager.isLowRamDevice()) {
			builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888));
		} else {
			builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
		}
	}

	@Override
	public void registerComponents(final Context context, final Glide glide, final Registry registry) {
	}
}
