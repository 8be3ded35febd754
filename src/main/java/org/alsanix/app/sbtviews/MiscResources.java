/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package org.alsanix.app.sbtviews;

public final class MiscResources {

	public static final int RESOURCE = 2131820651;
}
