/*
 * Full-screen host activity built on AppCompatActivity instead of BaseActivity, implementing
 * ToolbarHost with empty toolbar methods. Back pops the fragment back stack, except that it
 * finishes the activity instead of popping the last entry. Activity results are passed to the
 * listener set by setResultListener.
 */
package org.alsanix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.alsanix.app.R;
import org.alsanix.app.common.util.DeepLinks;

public abstract class ModularActivity extends AppCompatActivity implements ToolbarHost {
    private ActivityResultListener resultListener;

    @Override
    public void setTitleRes(int titleRes) {

    }

    @Override
    public void flattenToolbar() {

    }

    @Override
    public void showToolbar() {

    }

    @Override
    public void logout() {
        DeepLinks.restartAppFromSplash(getApplicationContext());
    }

    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public void hideToolbar() {

    }

    @Override
    public void elevateToolbar() {

    }

    @Override
    public boolean isBackEnabled() {
        // Back is always reported as enabled here, whereas AbstractToolbarActivity ties it to
        // flowMode.
        return true;
    }

    @Override
    public void showTitleWithBack(String title, boolean shouldAnimate) {

    }

    @Override
    public void hideBackArrow() {

    }

    @Override
    public void showBackArrow(boolean shouldAnimate) {

    }

    @Override
    public void showTitleResWithBack(int titleRes, boolean shouldAnimate) {

    }

    @Override
    public void setResultListener(ActivityResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultListener != null) {
            resultListener.onActivityResultDelivered(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Never pops the last entry. With 3 entries, back pops to 2; with 1 entry, the activity
        // finishes instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modular);
        // Hides the status bar for this window by setting FLAG_FULLSCREEN under its own mask.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }
}
