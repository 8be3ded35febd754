package org.alsanix.app;

import e.a.b.b.c_2;
import e.a.b.c.c.a;

import org.alsanix.app.view.activity.journeys_journal.JourneysJournalFragmentComponent;
import org.alsanix.app.view.fragment.CheckInFragmentInjector;
import org.alsanix.app.view.fragment.journal.JournalAddEditInjector;
import org.alsanix.app.view.fragment.journal.JournalListInjector;
import org.alsanix.app.view.fragment.journal.JournalDetailsInjector;
import org.alsanix.app.view.fragment.journeys.FragmentInjector;
import org.alsanix.app.view.fragment.search.SearchFragmentInjector;

public abstract class AbstractFragmentMarker implements c_2, a.b_2, e.a.c.a, JourneysJournalFragmentComponent , CheckInFragmentInjector , JournalAddEditInjector , JournalListInjector , JournalDetailsInjector , FragmentInjector , SearchFragmentInjector {}
