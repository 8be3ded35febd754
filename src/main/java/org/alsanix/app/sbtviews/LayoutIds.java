/*
 * Holds one fixed integer identifier as a compile-time constant.
 */
package org.alsanix.app.sbtviews;

public final class LayoutIds {

	public static final int ID = 2131296258;
}
