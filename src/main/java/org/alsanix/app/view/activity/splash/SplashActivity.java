/*
 * Splash screen that binds its layout and logo view, creates a SplashPresenter through
 * PresenterFactory, attaches itself as the presenter's view, starts the presenter's initialisation
 * and asks the injected FirebaseDataSource to fetch values. The presenter reports back through the
 * SplashView callbacks. Each callback posts its work with runOnUiThread, so it may be called from
 * any thread. When initialisation finishes, the logo pulses, and the end of that animation opens
 * MainActivity and closes the splash. Any exception during setup is recorded in Crashlytics and
 * the app is restarted from the splash.
 */
package org.alsanix.app.view.activity.splash;

import android.animation.Animator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.common.util.FirebaseDataSource;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.splash.SplashPresenter;
import org.alsanix.app.splash.SplashView;
import org.alsanix.app.view.activity.MainActivity;

/**
 * Splash Activity view class.
 * Handles the visual elements of the app's SplashScreen.
 */
public class SplashActivity extends SplashBaseActivity implements SplashView {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the view
     * exists in the layout.
     */
    @BindView(R.id.iv_splash_logo)
    ImageView ivSplashLogo;

    /**
     * Package-private so SplashActivityMembersInjector can assign it. onCreate calls fetchValues
     * on it, so injection, started from SplashBaseActivity during super.onCreate, has to have set
     * it by then.
     */
    FirebaseDataSource appNavigator;
    /**
     * Stays null if presenter creation throws, which is why onStart and onStop check it before
     * use.
     */
    private SplashPresenter splashPresenter;

    // region SplashView implementation
    @Override
    public void closeApp(int messageId) {
        // Shows the message as a long toast and then finishes the activity.
        runOnUiThread(() -> showToastAndFinish(messageId));
    }

    /**
     * Informs this Activity that the initialization process has finished and
     * can close its execution.
     */
    @Override
    public void initializationFinished() {
        // Does not navigate directly; MainActivity is started only when the logo animation ends.
        runOnUiThread(this::playLogoAnimation);
    }

    // region Lifecycle handlers
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        try {
            // Create the Presenter.
            splashPresenter = (SplashPresenter) PresenterFactory.newPresenter(SplashPresenter.class, this);
            splashPresenter.attachView(this);
            splashPresenter.initiate();

            appNavigator.fetchValues();
        } catch (Exception e) {
            // Covers failures from the presenter factory, from initiate and from fetchValues
            // alike.
            FirebaseCrashlytics.getInstance().recordException(e);
            DeepLinks.restartAppFromSplash(getApplicationContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Re-attaches the view after onStop detached it; on the first start this repeats the
        // attach already made in onCreate.
        if (splashPresenter != null)
            splashPresenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (splashPresenter != null)
            splashPresenter.detachView();
    }
    // endregion

    @Override
    public void showError(int messageId) {
        runOnUiThread(() -> showErrorToast(messageId));
    }

    @Override
    public void showMessage(int messageId) {
        runOnUiThread(() -> showMessageToast(messageId));
    }
    // endregion

    // region Helper methods
    private void showErrorToast(int messageId) {
        Toast.makeText(SplashActivity.this, messageId, Toast.LENGTH_LONG).show();
    }

    private void showMessageToast(int messageId) {
        Toast.makeText(SplashActivity.this, messageId, Toast.LENGTH_LONG).show();
    }

    private void showToastAndFinish(int messageId) {
        Toast.makeText(SplashActivity.this, messageId, Toast.LENGTH_LONG).show();
        finish();
    }

    private void playLogoAnimation() {
        // The duration comes from the platform's long animation time resource.
        int duration = getResources().getInteger(android.R.integer.config_longAnimTime);
        YoYo.with(Techniques.Pulse)
                .duration(duration)
                // Anchor the animation at the bottom right corner.
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Do nothing.
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs after the pulse completes; the splash is then closed with
                        // DeepLinks.finishWithTransition.
                        DeepLinks.startActivityWithFlow(
                                SplashActivity.this,
                                MainActivity.class,
                                false,
                                0,
                                false,
                                null);

                        DeepLinks.finishWithTransition(SplashActivity.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Do nothing.
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        // Do nothing.
                    }
                })
                .playOn(ivSplashLogo);
    }
    // endregion

}
