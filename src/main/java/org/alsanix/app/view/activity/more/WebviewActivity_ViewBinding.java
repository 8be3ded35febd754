/*
 * Sets WebviewActivity's web view field after the base binding runs, and clears it in unbind
 * before the base clears its own fields.
 */
package org.alsanix.app.view.activity.more;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import org.alsanix.app.R;
import org.alsanix.app.view.activity.AbstractToolbarActivity_ViewBinding;

public class WebviewActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks wv_webview or if it is not a WebView.
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWebview = null;

    super.unbind();
  }
}
