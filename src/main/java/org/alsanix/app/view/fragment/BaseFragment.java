package org.alsanix.app.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import org.alsanix.app.common.util.AnalyticsTracker;
import org.alsanix.app.common.util.ModularContentManager;
import org.alsanix.app.view.activity.AbstractToolbarActivity;
import org.alsanix.app.view.activity.ToolbarHost;

/**
 * Base of the app's screens shown as fragments: inflates and binds the screen's layout, and logs
 * the screen under its name ({@link #pendingAction}) each time it shows, which also lets the
 * screen's modular content appear.
 */
public abstract class BaseFragment extends Fragment {

    /** The host activity, with its toolbar; null when the host has none of its own. */
    protected AbstractToolbarActivity activity;

    /** The name of the screen, logged and sent as the modular-content trigger when it shows. */
    protected String pendingAction;

    protected boolean checkedFlag;

    @LayoutRes
    protected abstract int getLayoutId();

    /** Names the screen ({@link #pendingAction}); called once, when the fragment is created. */
    protected abstract void setupViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AbstractToolbarActivity) {
            activity = (AbstractToolbarActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPendingAction();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * @return whether the screen runs in a flow of its own (its host shows a back arrow), which
     * the screens it opens and the events it logs carry on.
     */
    protected boolean shouldShowToolbar() {
        FragmentActivity host = getActivity();
        return host instanceof ToolbarHost && ((ToolbarHost) host).isBackEnabled();
    }

    protected void logScreen() {
        if (pendingAction != null) {
            AnalyticsTracker.getInstance().logScreen(pendingAction, getActivity(), null);
        }
    }

    protected void sendPendingAction() {
        FragmentActivity host = getActivity();
        if (pendingAction != null && host != null) {
            logScreen();
            ModularContentManager.create(host.getApplicationContext())
                    .onTrigger(pendingAction, false, shouldShowToolbar(), host);
        }
    }

    /**
     * @return the string resource with its links (HTML {@code <a href>}) kept as clickable spans.
     */
    protected SpannableStringBuilder buildLinkifiedText(@StringRes int stringRes) {
        return new SpannableStringBuilder(getText(stringRes));
    }
}
