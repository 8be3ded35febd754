package org.alsanix.app.provider;

import android.content.Context;

import org.alsanix.app.journal.ContentListCache;

public final class ContentRepositoryFactory implements e.b.b_2<ContentListCache> {
  public static ContentListCache provideContentRepository(Context context) {
    return e.b.e_2.d(CoreModule.INSTANCE.provideStorage(context));
  }
}
