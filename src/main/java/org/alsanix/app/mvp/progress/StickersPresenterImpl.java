package org.alsanix.app.mvp.progress;

import android.content.Context;

import d.b.a.g_2;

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
            dataService.k(getUserId(), tokenRepository.d().getAuthorization())
                .n(defaultScheduler) /*Observable Scheduler*/
                .i(3L)
                .h(g.a.q.b.a.a()) /*Observer Scheduler*/
                .l((response) ->{

                    List<Sticker> filtered = StickerCatalog.filterStickers(response.getData(), false);
                    g_2.C(stickers).s(attributes-> attributes.setVisible(g_2.C(filtered).a(tb -> tb.getAttributes().getCode().equals(attributes.getCode()))));

                    if(isViewAttached())
                        getView().showStickers(stickers);

                }, (error -> {
                    if(isViewAttached())
                        getView().showError(context.getString(R.string.default_error_message));
                    AppHelper.reportError(error);
                }))
        );

    }
}
