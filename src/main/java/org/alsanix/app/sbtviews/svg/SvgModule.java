// Glide module (declared in the manifest) that lets `as(PictureDrawable.class)` load SVG icons: decoder and transcoder.
package org.alsanix.app.sbtviews.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class SvgModule implements GlideModule {

	/**
	 * No builder option is changed; the module only adds components.
	 */
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
	}

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		// Adds a transcoder that renders the decoded SVG into a Picture inside a PictureDrawable,
		// and appends SvgDecoder for InputStream to SVG. Together they take a stream to a
		// PictureDrawable in two steps.
		registry.register(SVG.class, PictureDrawable.class,
				(svg, options) -> new SimpleResource<>(new PictureDrawable(svg.get().renderToPicture())))
				.append(InputStream.class, SVG.class, new SvgDecoder());
	}
}
