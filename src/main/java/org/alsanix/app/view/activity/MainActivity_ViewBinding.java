/*
 * ButterKnife binding for MainActivity. The superclass binding sets toolbar first, then the bottom
 * navigation view is looked up by id and must exist in the layout.
 */
package org.alsanix.app.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.alsanix.app.R;

public class MainActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navigation_view, "field 'mainNavigationView'", BottomNavigationView.class);
  }
}
