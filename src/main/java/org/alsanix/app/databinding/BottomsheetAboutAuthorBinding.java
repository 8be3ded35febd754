/*
 * Holds typed references to the author bottom sheet's bio text, name text and close button, and
 * inflates R.layout.bottomsheet_about_author into a binding through the Android data binding
 * library. Both inflate methods end in ViewDataBinding.inflateInternal, which builds the view tree
 * and returns the concrete subclass whose constructor fills these final fields.
 */
package org.alsanix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.R;

public abstract class BottomsheetAboutAuthorBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorBio;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageButton closeButton;

  protected BottomsheetAboutAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorBio, TextView authorName, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorBio = authorBio;
    this.authorName = authorName;
    this.closeButton = closeButton;
  }

  @NonNull
  public static BottomsheetAboutAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the library's process-wide default component, which may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetAboutAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a dialog or container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_about_author, null, false, component);
  }
}
