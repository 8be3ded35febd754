package org.alsanix.app;

import e.a.b.b.a;
import e.a.b.c.d.f_2;

import org.alsanix.app.view.activity.MainActivityInjector;
import org.alsanix.app.view.activity.journal.JournalActivityInjector;
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivityInjector;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivityComponent;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCActivityComponent;
import org.alsanix.app.view.activity.power_up.PowerUpActivityInjector;
import org.alsanix.app.view.activity.splash.SplashActivityInjector;

public abstract class AbstractActivityMarker implements a, e.a.b.c.c.a.a_2, f_2.a, e.a.c.a, DevelopModeActivityInjector, MainActivityInjector , JournalActivityInjector , JourneysDayActivityInjector , JourneysJournalActivityComponent , JourneysTOCActivityComponent , PowerUpActivityInjector , SplashActivityInjector {}
