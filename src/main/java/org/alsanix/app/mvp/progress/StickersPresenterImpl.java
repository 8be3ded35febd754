/*
 * Shows the full sticker catalog with each entry marked visible when the user has a filtered
 * sticker of the same code. The user's stickers are fetched off the main thread with up to three
 * retries.
 */
package org.alsanix.app.mvp.progress;

import android.content.Context;

import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.alsanix.app.R;
import org.alsanix.app.common.AppHelper;
import org.alsanix.app.common.util.StickerCatalog;
import org.alsanix.app.mvp.BasePresenter;
import org.alsanix.app.sbtapi.model.sticker.Attributes;
import org.alsanix.app.sbtapi.model.sticker.Sticker;

public class StickersPresenterImpl extends BasePresenter<StickersView> implements StickersPresenter {

    public StickersPresenterImpl(Context context) {
        super(context, null);
    }

    @Override
    public void loadContent(){

        List<Attributes> stickers = StickerCatalog.loadAttributes();


        addDisposable(
            dataService.getStickers(getUserId(), tokenRepository.load().getAuthorization())
                .subscribeOn(defaultScheduler) /*Observable Scheduler*/
                .retry(3L)
                .observeOn(AndroidSchedulers.mainThread()) /*Observer Scheduler*/
                .subscribe((response) ->{

                    List<Sticker> filtered = StickerCatalog.filterStickers(response.getData(), false);
                    // Every catalog entry is updated, so entries without a matching code are set
                    // invisible. Codes are compared for each pair of catalog entry and filtered
                    // sticker.
                    Stream.of(stickers).forEach(attributes-> attributes.setVisible(Stream.of(filtered).anyMatch(tb -> tb.getAttributes().getCode().equals(attributes.getCode()))));

                    if(isViewAttached())
                        getView().showStickers(stickers);

                }, (error -> {
                    // Errors show the generic message when a view is attached and are always
                    // reported.
                    if(isViewAttached())
                        getView().showError(context.getString(R.string.default_error_message));
                    AppHelper.reportError(error);
                }))
        );

    }
}
