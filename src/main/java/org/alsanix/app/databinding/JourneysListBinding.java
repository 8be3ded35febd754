/*
 * Abstract data-binding class for the journeys list layout. It exposes a description text view,
 * the list's RecyclerView and a loading indicator as final fields. A subclass finds the views and
 * passes them to the constructor.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class JourneysListBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final RecyclerView journeysListView;

  @NonNull
  public final AVLoadingIndicatorView progressBar;

  /**
   * The subclass supplies the views it found, together with the count of observed fields that goes
   * to ViewDataBinding.
   */
  protected JourneysListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentDescription, RecyclerView journeysListView, AVLoadingIndicatorView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDescription = contentDescription;
    this.journeysListView = journeysListView;
    this.progressBar = progressBar;
  }
}
