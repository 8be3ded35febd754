/*
 * Binds LearnFragment's three lesson buttons by id and routes each button's clicks, through a
 * debouncing listener, to btnBasicsEvent, btnPracticeEvent or btnWorksEvent. Each view is kept in
 * a field so unbind can detach its listener. unbind clears the fragment's button fields and throws
 * if it is called a second time.
 */
package org.alsanix.app.view.fragment.more;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.alsanix.app.R;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  private View basicsView;

  private View practiceView;

  private View worksView;

  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; a missing id makes findRequiredView
    // throw, and a non-Button view makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_learn_basics, "field 'btnLearnBasics' and method 'btnBasicsEvent'");
    target.btnLearnBasics = Utils.castView(view, R.id.btn_learn_basics, "field 'btnLearnBasics'", Button.class);
    basicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBasicsEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learn_practice, "field 'btnLearnPractice' and method 'btnPracticeEvent'");
    target.btnLearnPractice = Utils.castView(view, R.id.btn_learn_practice, "field 'btnLearnPractice'", Button.class);
    practiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPracticeEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_learn_works, "field 'btnLearnWorks' and method 'btnWorksEvent'");
    target.btnLearnWorks = Utils.castView(view, R.id.btn_learn_works, "field 'btnLearnWorks'", Button.class);
    worksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnWorksEvent();
      }
    });
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's buttons are null, so updateContent must only run while the binding
    // is in place.
    target.btnLearnBasics = null;
    target.btnLearnPractice = null;
    target.btnLearnWorks = null;

    // Clearing the listeners releases their captured reference to the fragment.
    basicsView.setOnClickListener(null);
    basicsView = null;
    practiceView.setOnClickListener(null);
    practiceView = null;
    worksView.setOnClickListener(null);
    worksView = null;
  }
}
