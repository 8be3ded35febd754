package org.alsanix.app.settings;

import android.content.Context;

import org.alsanix.app.mvp.BasePresenter;

/**
 * Reads the stored learn lesson flags and passes them to the learn screen.
 */
public class LearnStatusPresenter extends BasePresenter<LearnView> implements LearnPresenter
{
    /**
     * The default constructor that provides a convenience for single parameters.
     *
     * @param context common application context
     */
    public LearnStatusPresenter(Context context)
    {
        super(context, null);
    }

    @Override
    public void loadContent()
    {
        // A lesson counts as done when its key merely exists in the repository; the stored value
        // is never read.
        boolean learnLessonOne = commonRepository.contains("LEARN_BASIC");
        boolean learnLessonTwo = commonRepository.contains("LEARN_HOW");
        boolean learnLessonThree = commonRepository.contains("LEARN_PRACTICE");

        // The flags are read even with no view attached and are then dropped, so calling this
        // early has no lasting effect.
        if (isViewAttached())
            getView().updateContent(learnLessonOne, learnLessonThree, learnLessonTwo);
    }
}
