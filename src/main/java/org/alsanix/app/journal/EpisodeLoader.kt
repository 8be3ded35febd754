/*
 * Runs the session's episode selection on the IO scheduler and reports the outcome to a
 * LoadCallback on the Android main thread, keeping the subscription in the shared
 * AppConstants.disposables collection.
 */
package org.alsanix.app.journal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.alsanix.app.common.AppConstants
import org.alsanix.app.common.MeditationSessionManager
import org.alsanix.app.sbtapi.model.content.Episode
import io.reactivex.Single

class EpisodeLoader {

    fun loadEpisode(episode: Episode, session: MeditationSessionManager, callback: LoadCallback) {
        // Success passes no argument, so onSuccess receives its default null result.
        addDisposable(Single.fromCallable { session.selectEpisode(episode) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onSuccess() }) { callback.onError() })
    }

    private fun addDisposable(disposable: Disposable) {
        AppConstants.disposables.add(disposable)
    }
}
