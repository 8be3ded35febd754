/*
 * Holds the add icon, a rounded add button and the ConstraintLayout that contains them for the
 * add-journal view, with no binding variables.
 */
package org.alsanix.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.alsanix.app.sbtviews.RoundedButton;

public abstract class ViewAddJournalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addIcon;
    @NonNull
    public final ConstraintLayout journalLayoutContainer;
    @NonNull
    public final RoundedButton addButton;

    /**
     * No static inflate method is declared, so instances come only from a subclass constructor
     * given views that have already been found.
     */
    protected ViewAddJournalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView addIcon
        , ConstraintLayout journalLayoutContainer
        , RoundedButton addButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addIcon = addIcon;
        this.journalLayoutContainer = journalLayoutContainer;
        this.addButton = addButton;
    }
}
