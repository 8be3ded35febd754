/*
 * Records which learn page was opened by writing a marker string to commonRepository. The key is
 * chosen by matching the page file name exactly, and the stored value equals its key.
 */
package org.alsanix.app.settings;

import android.content.Context;

import org.alsanix.app.mvp.BasePresenter;

public class LearnPresenter2 extends BasePresenter implements LearnActions {

    public LearnPresenter2(Context context ){

        super(context, null);
    }

    @Override
    public void validateLearn(String path) {

        // Only these three exact names write anything; any other path, including null, is ignored
        // because equals is called on the literal.
        if( "LearnBasics.html".equals( path )) commonRepository.putString("LEARN_BASIC", "LEARN_BASIC");
        else if( "LearnPractice.html".equals( path )) commonRepository.putString("LEARN_PRACTICE", "LEARN_PRACTICE");
        else if( "LearnWorks.html".equals( path )) commonRepository.putString("LEARN_HOW", "LEARN_HOW");
    }
}
