/*
 * Receives the option lists and the under, over and between flags that make up the filter's
 * current state.
 */
package org.alsanix.app.presenter;

import java.util.List;

import org.alsanix.app.sbtapi.model.content.PracticeType;
import org.alsanix.app.sbtapi.model.content.Presenter;

public interface FilterView {

    void showOptions(List<PracticeType> types, List<Presenter> presenters, boolean under, boolean over, boolean between);

}
