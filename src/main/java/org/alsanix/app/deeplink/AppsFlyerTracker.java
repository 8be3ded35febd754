package org.alsanix.app.deeplink;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import org.alsanix.app.common.util.DeepLinks;

/**
 * Starts AppsFlyer attribution and hands on the deep links it delivers (the af_dp of an app
 * open or of a first install, else the link that opened the app) to {@link DeepLinks} and to the screens
 * that listen for them.
 */
public class AppsFlyerTracker implements AppsFlyerConversionListener {
    /**
     * PublishSubject does not replay, so a subscriber only gets links sent after it subscribes.
     */
    private final PublishSubject<String> deepLinkSubject = PublishSubject.create();

    public AppsFlyerTracker(Context context) {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", this, context);
        AppsFlyerLib.getInstance().start(context);
    }

    public Observable<String> getDeepLinkSubject() {
        return deepLinkSubject;
    }

    private void onDeepLink(Object link) {
        // A null link (no af_dp and no link) is dropped. Any other value goes first to DeepLinks,
        // then to subscribers, as its toString().
        if (link != null) {
            DeepLinks.setDeepLink(link.toString());
            deepLinkSubject.onNext(link.toString());
        }
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // Boolean.TRUE.equals counts a missing or non-Boolean is_first_launch as not a first
        // launch, so only that case forwards af_dp.
        if (Boolean.TRUE.equals(data.get("is_first_launch"))) {
            onDeepLink(data.get("af_dp"));
        }
    }

    @Override
    public void onConversionDataFail(String error) {
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        // an AppsFlyer link's af_dp, else the link itself (an sbtapp: link that opened the app)
        onDeepLink(data.containsKey("af_dp") ? data.get("af_dp") : data.get("link"));
    }

    @Override
    public void onAttributionFailure(String error) {
    }
}
