/*
 * Shows a sticker chosen by its attribute code and builds a sticker ShareHelper for the view to
 * share. loadContent stores the attributes and looks up the description and image resource in
 * StickerCatalog. share later reads those stored attributes on defaultScheduler, so loadContent
 * must come first. checkRateDialog asks RatingHelper whether the user qualifies for a
 * share-sticker rating prompt.
 */
package org.alsanix.app.presenter;

import android.content.Context;
import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.alsanix.app.common.util.RatingHelper;
import org.alsanix.app.common.util.ShareHelper;
import org.alsanix.app.common.util.StickerCatalog;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.sbtapi.model.user.RatingsResponse;

public class StickerSharePresenterImpl extends BasePresenter<StickerShareView> implements StickerSharePresenter {

    /**
     * Null until loadContent runs, and executeShare reads its code.
     */
    private Attributes attrs;

    public StickerSharePresenterImpl(Context context) {
        super(context, null);
    }

    private ShareHelper executeShare() {
        ShareHelper helper = ShareHelper.create(ShareHelper.ShareType.STICKER, context);
        helper.setStickerName(attrs.getCode());
        return helper;
    }

    @Override
    public void checkRateDialog() {
        final RatingHelper rateHelper = RatingHelper.create(context, this.isIndependentFlow);
        rateHelper.configure(RatingHelper.RatingType.SHARE_STICKER,
                dataService,
                tokenRepository.load().getAuthorization(),
                this.getUserId(),
                defaultScheduler);
        // The dialog appears only when the user is eligible and a view is still attached. The
        // status callback's response is ignored.
        rateHelper.checkEligibility(new RatingHelper.RatingCallback() {
            @Override
            public void isEligible(boolean eligible) {
                if (eligible) {
                    if (isViewAttached()) {
                        rateHelper.showRatingDialog();
                    }
                }
            }

            @Override
            public void statusCallback(RatingsResponse response) {

            }
        });
    }

    @Override
    public void loadContent(Attributes attrs) {
        this.attrs = attrs;
        // Without an attached view the attributes are still stored, so a later share works, but
        // the sticker is not shown until loadContent runs again.
        if (isViewAttached()) {
            getView().showSticker(
                    StickerCatalog.descriptionFor(attrs.getCode()),
                    StickerCatalog.imageResFor(attrs.getCode())
            );
        }
    }

    @Override
    public void share() {

        Log.d("SHARE", "SHARE");
        // The helper is built on defaultScheduler and handed to the view on the main thread.
        // Without an attached view the result is dropped.
        addDisposable(Single.fromCallable(this::executeShare)
                .subscribeOn(defaultScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        helper -> {
                            if (isViewAttached()) {
                                getView().showShare(helper);
                            }
                        }
                ));

    }


}
