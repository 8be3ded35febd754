/*
 * Shows stickers in a two-column grid and opens a sticker dialog when a visible one is tapped.
 * onCreateView installs an empty StickerAdapter, creates a StickersPresenter, attaches this
 * fragment as its view and asks it to load. Results return through showStickers or showError. If
 * presenter setup throws, the failure goes to Crashlytics and the activity goes back.
 * onDestroyView detaches the presenter when one was created.
 */
package org.alsanix.app.view.fragment.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.AlertHelper;
import org.alsanix.app.common.util.DeepLinks;
import org.alsanix.app.adapter.StickerAdapter;
import org.alsanix.app.adapter.StickerListener;
import org.alsanix.app.mvp.PresenterFactory;
import org.alsanix.app.mvp.progress.StickersPresenter;
import org.alsanix.app.mvp.progress.StickersView;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.view.dialog.StickerDialogActivity;
import org.alsanix.app.view.fragment.BaseFragment;

public class StickersFragment extends BaseFragment implements StickersView, StickerListener {

  @BindView(R.id.rv_stickers_content)
  RecyclerView rvStickersContent;

  StickersPresenter presenter;

  /**
   * Taps on stickers that are not visible are ignored. A visible sticker opens
   * StickerDialogActivity with extras built from the sticker and the current pendingAction.
   */
  @Override
  public void onStickerSelected(Attributes sticker) {

    if (sticker.isVisible()) {
      final Bundle extras = DeepLinks.createStickerBundle(sticker, pendingAction);
      DeepLinks.startActivityFromFragment(this, StickerDialogActivity.class, shouldShowToolbar(), 0, extras);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_stickers;
  }

  @Override
  protected void setupViews() {
    // pendingAction is the screen label that onStickerSelected packs into the dialog extras.
    pendingAction = "Stickers Screen";
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // rvStickersContent must already be bound when super.onCreateView returns. The adapter is
    // installed here, before loading starts, so showStickers can cast it and fill it.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    rvStickersContent.setLayoutManager(gridLayoutManager);
    rvStickersContent.setAdapter(new StickerAdapter(this));

    try {
      presenter = PresenterFactory.newPresenter(StickersPresenter.class, getContext());
      presenter.attachView(this);
      presenter.loadContent();
    } catch (Exception e) {
      // A failure after a state restore is reported generically
      if (savedInstanceState != null) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("Error while try to restore the app."));
      } else {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      // Execution continues after going back, so the toolbar title is still set and the view is
      // still returned.
      getActivity().onBackPressed();
    }

    activity.showTitleResWithBack(R.string.stickers_toolbar_title, false);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // presenter stays null when PresenterFactory threw, in which case there is nothing to detach.
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public void showError(String message) {
    AlertHelper.showErrorAlertText(message, getActivity());
  }

  @Override
  public void showStickers(List<Attributes> result) {
    // The cast holds because onCreateView sets a StickerAdapter before asking the presenter to
    // load.
    StickerAdapter adapter = (StickerAdapter) rvStickersContent.getAdapter();
    adapter.setStickers(result);
  }

}
