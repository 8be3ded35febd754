/*
 * Combines Hilt's activity component contract with the listed per-activity injector interfaces in
 * one abstract type. One component object can then inject each of those activities. It also
 * exposes the entry points Hilt uses for default view-model factories and for building fragment
 * components, and fragment injection starts from the activity component through that builder.
 */
package org.alsanix.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.alsanix.app.view.activity.MainActivityInjector;
import org.alsanix.app.view.activity.journal.JournalActivityInjector;
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivityInjector;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivityComponent;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCActivityComponent;
import org.alsanix.app.view.activity.power_up.PowerUpActivityInjector;
import org.alsanix.app.view.activity.splash.SplashActivityInjector;

public abstract class AbstractActivityMarker implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, DevelopModeActivityInjector, MainActivityInjector , JournalActivityInjector , JourneysDayActivityInjector , JourneysJournalActivityComponent , JourneysTOCActivityComponent , PowerUpActivityInjector , SplashActivityInjector {}
