/*
 * Records the post-session check-in. Selected emotions are held in the session manager and echoed
 * to the view. logPostFinitoData writes the ratings and emotion codes into the logged session and
 * then updates it. After the update, analytics are logged only when the session holds post-session
 * data, and an attached view is told the data was logged.
 */
package org.alsanix.app.breather;

import android.content.Context;

import java.util.List;

import org.alsanix.app.common.InvalidSessionException;
import org.alsanix.app.common.MeditationSessionManager;
import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.content.Emotion;
import org.alsanix.app.sbtapi.model.logged_sessions.LoggedSession;

public class PostSessionPresenter extends BasePresenter<PostSessionView> implements PostSessionContract {

    public PostSessionPresenter(Context context) throws InvalidSessionException {
        super(context, MeditationSessionManager.getInstance());
    }

    @Override
    public void logPostFinitoData(int status, int mentally) {
        updateSession(new PresenterCallback() {
            @Override
            public void beforeExecute() {
                // The fields are set in beforeExecute so the update request carries the ratings
                // along with the codes of the selected emotions.
                LoggedSession loggedSession = session.getRequestBody().getLoggedSession();
                loggedSession.setPostMentalStatus(mentally);
                loggedSession.setPostPhysicalStatus(status);
                loggedSession.setPostTags(session.getPostEmotionCodes());
            }

            @Override
            public void onFinish() {
                if (session.hasPostSessionData()) {
                    AnalyticsTracker.getInstance().logPostCheckin();
                }

                if (isViewAttached()) {
                    getView().dataLogged();
                }
            }
        });
    }

    @Override
    public void removeSelectedEmotions(Emotion t) {
        // After removal, the view is refreshed from the session's list rather than from the
        // argument.
        session.removePostSelectedEmotion(t);

        if (isViewAttached()) {
            getView().showSelectedEmotions(session.getPostSelectedEmotionList());
        }
    }

    @Override
    public void setSelectedEmotions(List<Emotion> emotions) {
        session.setPostSelectedEmotions(emotions);

        if (isViewAttached()) {
            getView().showSelectedEmotions(emotions);
        }
    }
}
