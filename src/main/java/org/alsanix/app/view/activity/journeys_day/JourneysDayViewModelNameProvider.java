package org.alsanix.app.view.activity.journeys_day;

public final class JourneysDayViewModelNameProvider implements e.b.b_2<String> {

    public static String getViewModelName() {
        return e.b.e_2.d(JourneysDayViewModelName.getClassName());
    }
}
