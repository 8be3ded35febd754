package org.alsanix.app.sbtviews.svg;

/**
 * The listener the episode holders give their SVG requests: the same work as
 * {@link SvgSoftwareLayerSetter}, under the name those holders use.
 */
public class SvgDrawableTranscoder extends SvgSoftwareLayerSetter {
}
