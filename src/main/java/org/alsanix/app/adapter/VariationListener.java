/*
 * Callbacks for variation cells: a pick and a premium-status check.
 */
package org.alsanix.app.adapter;

import org.alsanix.app.sbtapi.model.content.Variation;

public interface VariationListener {
    void onVariationSelected(Variation variation);

    boolean hasPremiumSubscription();
}
