package org.alsanix.app.sbtviews.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Request listener of the SVG image loads: a {@link PictureDrawable} is drawn only on a software
 * layer, so the target ImageView switches to one while it shows a picture.
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target,
								boolean isFirstResource) {
		// On failure the view goes back to no layer, so an error drawable is not drawn on a
		// software layer.
		setLayerType(target, View.LAYER_TYPE_NONE);
		// Returning false lets Glide go on and set the error drawable on the target itself.
		return false;
	}

	@Override
	public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
								   DataSource dataSource, boolean isFirstResource) {
		setLayerType(target, View.LAYER_TYPE_SOFTWARE);
		// Returning false lets Glide go on and set the drawable on the target.
		return false;
	}

	private static void setLayerType(Target<PictureDrawable> target, int layerType) {
		// Targets other than ImageViewTarget are left untouched.
		if (target instanceof ImageViewTarget) {
			ImageView view = ((ImageViewTarget<?>) target).getView();
			view.setLayerType(layerType, null);
		}
	}
}
