/*
 * Combines Hilt's fragment component contract and its fragment view-model factory entry point with
 * the listed fragment injector interfaces in one abstract type. One fragment-scope component
 * object can then inject each of those fragments. It is the fragment-level counterpart of the
 * activity-scope type.
 */
package org.alsanix.app;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import org.alsanix.app.view.activity.journeys_journal.JourneysJournalFragmentComponent;
import org.alsanix.app.view.fragment.CheckInFragmentInjector;
import org.alsanix.app.view.fragment.journal.JournalAddEditInjector;
import org.alsanix.app.view.fragment.journal.JournalListInjector;
import org.alsanix.app.view.fragment.journal.JournalDetailsInjector;
import org.alsanix.app.view.fragment.journeys.FragmentInjector;
import org.alsanix.app.view.fragment.search.SearchFragmentInjector;

public abstract class AbstractFragmentMarker implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, JourneysJournalFragmentComponent , CheckInFragmentInjector , JournalAddEditInjector , JournalListInjector , JournalDetailsInjector , FragmentInjector , SearchFragmentInjector {}
