/*
 * Supplies the ViewModel key from JourneysDayViewModelName.getClassName().
 * checkNotNullFromProvides throws if that returns null.
 */
package org.alsanix.app.view.activity.journeys_day;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JourneysDayViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(JourneysDayViewModelName.getClassName());
    }
}
