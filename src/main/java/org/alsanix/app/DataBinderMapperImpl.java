/*
 * Maps layout ids to binding objects for those layouts, and maps back again. getDataBinder turns
 * an incoming layout id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one tag string expected for that layout before
 * constructing the matching binding class, and ids missing from the table yield null. getLayoutId
 * works in the other direction, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric Br id into its property name through InnerBrLookup. All
 * three tables are filled in static initialisers and only read afterwards, and the layout tables
 * must list the same 51 layouts and tag strings.
 */
package org.alsanix.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.alsanix.app.databinding.ActivityJourneysJournalBindingImpl;
import org.alsanix.app.databinding.BottomsheetAboutAuthorBindingImpl;
import org.alsanix.app.databinding.ViewCompleteDayBindingImpl;
import org.alsanix.app.databinding.ComicDialogBindingImpl;
import org.alsanix.app.databinding.ViewJourneyComicBindingImpl;
import org.alsanix.app.databinding.ViewComicItemBindingImpl;
import org.alsanix.app.databinding.ViewComicThumbItemBindingImpl;
import org.alsanix.app.databinding.ComicThumbnailListBindingImpl;
import org.alsanix.app.databinding.DialogConfirmBindingImpl;
import org.alsanix.app.databinding.DialogPowerUpProgressBindingImpl;
import org.alsanix.app.databinding.EpisodePlayerBindingImpl;
import org.alsanix.app.databinding.FragmentJournalDetailsBindingImpl;
import org.alsanix.app.databinding.FragmentJournalEntriesBindingImpl;
import org.alsanix.app.databinding.FragmentJournalEntryBindingImpl;
import org.alsanix.app.databinding.FragmentJourneysTocBindingImpl;
import org.alsanix.app.databinding.FragmentSearchBindingImpl;
import org.alsanix.app.databinding.FragmentJournalListBindingImpl;
import org.alsanix.app.databinding.JournalEntryItemBindingImpl;
import org.alsanix.app.databinding.JournalIntroBindingImpl;
import org.alsanix.app.databinding.FragmentJournalUpgradeBindingImpl;
import org.alsanix.app.databinding.ViewJourneyDayImageBindingImpl;
import org.alsanix.app.databinding.ViewJourneyDayJournalItemBindingImpl;
import org.alsanix.app.databinding.ViewJourneyMagazineBindingImpl;
import org.alsanix.app.databinding.ViewJourneyDayTextItemBindingImpl;
import org.alsanix.app.databinding.ActivityJourneysDayBindingImpl;
import org.alsanix.app.databinding.JourneysListBindingImpl;
import org.alsanix.app.databinding.JourneysUpsellBindingImpl;
import org.alsanix.app.databinding.JourneysViewPagerBindingImpl;
import org.alsanix.app.databinding.LayoutPremiumBindingImpl;
import org.alsanix.app.databinding.MagazineDetailsBindingImpl;
import org.alsanix.app.databinding.MagazineImageItemBindingImpl;
import org.alsanix.app.databinding.MagazineThumbnailsBindingImpl;
import org.alsanix.app.databinding.ViewAudioPlayerMiniBindingImpl;
import org.alsanix.app.databinding.PaywallBindingImpl;
import org.alsanix.app.databinding.PlayerItemBindingImpl;
import org.alsanix.app.databinding.FragmentPowerUpNewBindingImpl;
import org.alsanix.app.databinding.ProgressScreenBindingImpl;
import org.alsanix.app.databinding.SearchEpisodeItemBindingImpl;
import org.alsanix.app.databinding.SeriesListFragmentBindingImpl;
import org.alsanix.app.databinding.ViewTocItemBindingImpl;
import org.alsanix.app.databinding.VideoPlayerBinding;
import org.alsanix.app.databinding.VideoPlayerBindingImpl;
import org.alsanix.app.databinding.ViewEssentialsUpsellBindingImpl;
import org.alsanix.app.databinding.ViewJournalItemBindingImpl;
import org.alsanix.app.databinding.ViewJournalItemHeaderBindingImpl;
import org.alsanix.app.databinding.ViewJournalTextBindingImpl;
import org.alsanix.app.databinding.ViewJourneyDayVariationItemBindingImpl;
import org.alsanix.app.databinding.ViewJourneysItemBindingImpl;
import org.alsanix.app.databinding.ViewMagazineItemsBindingImpl;
import org.alsanix.app.databinding.ViewMoreBindingImpl;
import org.alsanix.app.databinding.ViewPagerJournalItemBindingImpl;

/**
 * Mapper for the layouts of the org.alsanix.app package; each override below is a stateless lookup
 * over static tables, so one instance can serve any number of callers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 51 in alphabetical order of layout name. Zero is
   * deliberately unused: SparseIntArray.get returns 0 for an absent key, and getDataBinder treats
   * any value not above zero as "not one of these layouts".
   */
  final static int LAYOUT_ACTIVITYJOURNEYSDAY = 1;
  final static int LAYOUT_ACTIVITYJOURNEYSJOURNAL = 2;
  final static int LAYOUT_ACTIVITYMEDIAPLAYER = 3;
  final static int LAYOUT_ACTIVITYPLAYERJOURNEYS = 4;
  final static int LAYOUT_BOTTOMSHEETABOUTAUTHOR = 5;
  final static int LAYOUT_COMICJOURNEYDIALOG = 6;
  final static int LAYOUT_DIALOGMEDIACONFIRMEXIT = 7;
  final static int LAYOUT_DIALOGPOWERUPPROGRESS = 8;
  final static int LAYOUT_FRAGMENTJOURNALDETAILS = 9;
  final static int LAYOUT_FRAGMENTJOURNALENTRIES = 10;
  final static int LAYOUT_FRAGMENTJOURNALENTRY = 11;
  final static int LAYOUT_FRAGMENTJOURNALLIST = 12;
  final static int LAYOUT_FRAGMENTJOURNALUPGRADE = 13;
  final static int LAYOUT_FRAGMENTJOURNEYSLIST = 14;
  final static int LAYOUT_FRAGMENTJOURNEYSMAIN = 15;
  final static int LAYOUT_FRAGMENTJOURNEYSTOC = 16;
  final static int LAYOUT_FRAGMENTPOWERUPNEW = 17;
  final static int LAYOUT_FRAGMENTPROGRESS = 18;
  final static int LAYOUT_FRAGMENTPROMOTION = 19;
  final static int LAYOUT_FRAGMENTSEARCH = 20;
  final static int LAYOUT_FRAGMENTSERIESLIST = 21;
  final static int LAYOUT_JOURNEYDETAILSDIALOG = 22;
  final static int LAYOUT_LAYOUTPREMIUM = 23;
  final static int LAYOUT_SEARCHEPISODEITEM = 24;
  final static int LAYOUT_VIEWADDJOURNAL = 25;
  final static int LAYOUT_VIEWAUDIOPLAYERMINI = 26;
  final static int LAYOUT_VIEWCOMICITEM = 27;
  final static int LAYOUT_VIEWCOMICTHUMBITEM = 28;
  final static int LAYOUT_VIEWCOMICTHUMBNAIL = 29;
  final static int LAYOUT_VIEWCOMPLETEDAY = 30;
  final static int LAYOUT_VIEWDAYAUDIOMINIITEM = 31;
  final static int LAYOUT_VIEWDAYVIDEOITEM = 32;
  final static int LAYOUT_VIEWESSENTIALSUPSELL = 33;
  final static int LAYOUT_VIEWJOURNALENTRYITEM = 34;
  final static int LAYOUT_VIEWJOURNALITEM = 35;
  final static int LAYOUT_VIEWJOURNALITEMHEADER = 36;
  final static int LAYOUT_VIEWJOURNALTEXT = 37;
  final static int LAYOUT_VIEWJOURNEYCOMIC = 38;
  final static int LAYOUT_VIEWJOURNEYDAYIMAGE = 39;
  final static int LAYOUT_VIEWJOURNEYDAYJOURNALITEM = 40;
  final static int LAYOUT_VIEWJOURNEYDAYTEXTITEM = 41;
  final static int LAYOUT_VIEWJOURNEYDAYVARIATIONITEM = 42;
  final static int LAYOUT_VIEWJOURNEYMAGAZINE = 43;
  final static int LAYOUT_VIEWJOURNEYSITEM = 44;
  final static int LAYOUT_VIEWJOURNEYSUPSELL = 45;
  final static int LAYOUT_VIEWMAGAZINEITEMS = 46;
  final static int LAYOUT_VIEWMAGAZINETHUMBITEM = 47;
  final static int LAYOUT_VIEWMAGAZINETHUMBNAIL = 48;
  final static int LAYOUT_VIEWMORE = 49;
  final static int LAYOUT_VIEWPAGERJOURNALITEM = 50;
  /**
   * The highest number, 51, equals the count of layouts handled, which is also the initial
   * capacity given to both lookup tables; adding a layout means a new constant, a lookup entry, a
   * switch case and a tag entry in InnerLayoutIdLookup.
   */
  final static int LAYOUT_VIEWTOCITEM = 51;

  /**
   * Translates a layout id under org.alsanix.app.R.layout into the internal number above, so the
   * switch in getDataBinder can branch on small constants instead of on layout ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put pairs one layout id with its internal constant; a layout id absent from this block
    // is never bound here, even if a case for its constant exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.activity_journeys_day, LAYOUT_ACTIVITYJOURNEYSDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.activity_journeys_journal, LAYOUT_ACTIVITYJOURNEYSJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.activity_media_player, LAYOUT_ACTIVITYMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.activity_player_journeys, LAYOUT_ACTIVITYPLAYERJOURNEYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.bottomsheet_about_author, LAYOUT_BOTTOMSHEETABOUTAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.comic_journey_dialog, LAYOUT_COMICJOURNEYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.dialog_media_confirm_exit, LAYOUT_DIALOGMEDIACONFIRMEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.dialog_power_up_progress, LAYOUT_DIALOGPOWERUPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journal_details, LAYOUT_FRAGMENTJOURNALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journal_entries, LAYOUT_FRAGMENTJOURNALENTRIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journal_entry, LAYOUT_FRAGMENTJOURNALENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journal_list, LAYOUT_FRAGMENTJOURNALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journal_upgrade, LAYOUT_FRAGMENTJOURNALUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journeys_list, LAYOUT_FRAGMENTJOURNEYSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journeys_main, LAYOUT_FRAGMENTJOURNEYSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_journeys_toc, LAYOUT_FRAGMENTJOURNEYSTOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_power_up_new, LAYOUT_FRAGMENTPOWERUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_progress, LAYOUT_FRAGMENTPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_promotion, LAYOUT_FRAGMENTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.fragment_series_list, LAYOUT_FRAGMENTSERIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.journeydetails_dialog, LAYOUT_JOURNEYDETAILSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.layout_premium, LAYOUT_LAYOUTPREMIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.search_episode_item, LAYOUT_SEARCHEPISODEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_add_journal, LAYOUT_VIEWADDJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_audio_player_mini, LAYOUT_VIEWAUDIOPLAYERMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_comic_item, LAYOUT_VIEWCOMICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_comic_thumb_item, LAYOUT_VIEWCOMICTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_comic_thumbnail, LAYOUT_VIEWCOMICTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_complete_day, LAYOUT_VIEWCOMPLETEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_day_audio_mini_item, LAYOUT_VIEWDAYAUDIOMINIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_day_video_item, LAYOUT_VIEWDAYVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_essentials_upsell, LAYOUT_VIEWESSENTIALSUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journal_entry_item, LAYOUT_VIEWJOURNALENTRYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journal_item, LAYOUT_VIEWJOURNALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journal_item_header, LAYOUT_VIEWJOURNALITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journal_text, LAYOUT_VIEWJOURNALTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_comic, LAYOUT_VIEWJOURNEYCOMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_day_image, LAYOUT_VIEWJOURNEYDAYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_day_journal_item, LAYOUT_VIEWJOURNEYDAYJOURNALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_day_text_item, LAYOUT_VIEWJOURNEYDAYTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_day_variation_item, LAYOUT_VIEWJOURNEYDAYVARIATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journey_magazine, LAYOUT_VIEWJOURNEYMAGAZINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journeys_item, LAYOUT_VIEWJOURNEYSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_journeys_upsell, LAYOUT_VIEWJOURNEYSUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_magazine_items, LAYOUT_VIEWMAGAZINEITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_magazine_thumb_item, LAYOUT_VIEWMAGAZINETHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_magazine_thumbnail, LAYOUT_VIEWMAGAZINETHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_more, LAYOUT_VIEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_pager_journal_item, LAYOUT_VIEWPAGERJOURNALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(org.alsanix.app.R.layout.view_toc_item, LAYOUT_VIEWTOCITEM);
  }

  /**
   * Builds the binding for a single root view. For layoutId equal to the fragment_search layout,
   * the lookup yields 20, the tag must equal "layout/fragment_search_0", and a
   * FragmentSearchBindingImpl is returned; a layout id not in the table skips everything and
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Because absent keys come back as 0, this one call both translates the id and tells whether
    // this mapper knows the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from unrelated
      // layouts never have their tag inspected.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding, so this
      // fails fast with an unchecked exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one string of the form "layout/<name>_0" and
      // either constructs the binding with the same component and view or throws; no case falls
      // through to the next.
      switch(localizedLayoutId) {
        // Example: a view tagged "layout/activity_journeys_day_0" yields an
        // ActivityJourneysDayBindingImpl, while the same view tagged with any other string, even a
        // different "_1" suffix, reaches the throw below.
        case  LAYOUT_ACTIVITYJOURNEYSDAY: {
          if ("layout/activity_journeys_day_0".equals(tag)) {
            return new ActivityJourneysDayBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the view actually came
          // from when the ids and tags disagree.
          throw new IllegalArgumentException("The tag for activity_journeys_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOURNEYSJOURNAL: {
          if ("layout/activity_journeys_journal_0".equals(tag)) {
            return new ActivityJourneysJournalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_journeys_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPLAYER: {
          if ("layout/activity_media_player_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_player is invalid. Received: " + tag);
        }
        // The binding class name need not follow the layout name: activity_player_journeys is
        // bound by EpisodePlayerBindingImpl, so renaming one side does not rename the other.
        case  LAYOUT_ACTIVITYPLAYERJOURNEYS: {
          if ("layout/activity_player_journeys_0".equals(tag)) {
            return new EpisodePlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_journeys is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETABOUTAUTHOR: {
          if ("layout/bottomsheet_about_author_0".equals(tag)) {
            return new BottomsheetAboutAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_about_author is invalid. Received: " + tag);
        }
        // comic_journey_dialog is bound by ComicDialogBindingImpl; code that inflates this layout
        // receives that class.
        case  LAYOUT_COMICJOURNEYDIALOG: {
          if ("layout/comic_journey_dialog_0".equals(tag)) {
            return new ComicDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comic_journey_dialog is invalid. Received: " + tag);
        }
        // dialog_media_confirm_exit is bound by DialogConfirmBindingImpl rather than a class
        // carrying the layout's full name.
        case  LAYOUT_DIALOGMEDIACONFIRMEXIT: {
          if ("layout/dialog_media_confirm_exit_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_confirm_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOWERUPPROGRESS: {
          if ("layout/dialog_power_up_progress_0".equals(tag)) {
            return new DialogPowerUpProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_power_up_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALDETAILS: {
          if ("layout/fragment_journal_details_0".equals(tag)) {
            return new FragmentJournalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALENTRIES: {
          if ("layout/fragment_journal_entries_0".equals(tag)) {
            return new FragmentJournalEntriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_entries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALENTRY: {
          if ("layout/fragment_journal_entry_0".equals(tag)) {
            return new FragmentJournalEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALLIST: {
          if ("layout/fragment_journal_list_0".equals(tag)) {
            return new FragmentJournalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNALUPGRADE: {
          if ("layout/fragment_journal_upgrade_0".equals(tag)) {
            return new FragmentJournalUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journal_upgrade is invalid. Received: " + tag);
        }
        // fragment_journeys_list yields JourneysListBindingImpl, and the next case binds
        // fragment_journeys_main to JourneysViewPagerBindingImpl.
        case  LAYOUT_FRAGMENTJOURNEYSLIST: {
          if ("layout/fragment_journeys_list_0".equals(tag)) {
            return new JourneysListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journeys_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEYSMAIN: {
          if ("layout/fragment_journeys_main_0".equals(tag)) {
            return new JourneysViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journeys_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOURNEYSTOC: {
          if ("layout/fragment_journeys_toc_0".equals(tag)) {
            return new FragmentJourneysTocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_journeys_toc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERUPNEW: {
          if ("layout/fragment_power_up_new_0".equals(tag)) {
            return new FragmentPowerUpNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_up_new is invalid. Received: " + tag);
        }
        // fragment_progress yields ProgressScreenBindingImpl; a caller casting to a class named
        // after the layout would not match.
        case  LAYOUT_FRAGMENTPROGRESS: {
          if ("layout/fragment_progress_0".equals(tag)) {
            return new ProgressScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_progress is invalid. Received: " + tag);
        }
        // fragment_promotion yields PaywallBindingImpl, another case where the binding name
        // differs from the layout name.
        case  LAYOUT_FRAGMENTPROMOTION: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new PaywallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // fragment_series_list yields SeriesListFragmentBindingImpl, with the word order reversed
        // relative to the layout name.
        case  LAYOUT_FRAGMENTSERIESLIST: {
          if ("layout/fragment_series_list_0".equals(tag)) {
            return new SeriesListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_list is invalid. Received: " + tag);
        }
        // journeydetails_dialog yields MagazineDetailsBindingImpl.
        case  LAYOUT_JOURNEYDETAILSDIALOG: {
          if ("layout/journeydetails_dialog_0".equals(tag)) {
            return new MagazineDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for journeydetails_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPREMIUM: {
          if ("layout/layout_premium_0".equals(tag)) {
            return new LayoutPremiumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_premium is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEPISODEITEM: {
          if ("layout/search_episode_item_0".equals(tag)) {
            return new SearchEpisodeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_episode_item is invalid. Received: " + tag);
        }
        // view_add_journal yields JournalIntroBindingImpl.
        case  LAYOUT_VIEWADDJOURNAL: {
          if ("layout/view_add_journal_0".equals(tag)) {
            return new JournalIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_journal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAUDIOPLAYERMINI: {
          if ("layout/view_audio_player_mini_0".equals(tag)) {
            return new ViewAudioPlayerMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_audio_player_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMICITEM: {
          if ("layout/view_comic_item_0".equals(tag)) {
            return new ViewComicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMICTHUMBITEM: {
          if ("layout/view_comic_thumb_item_0".equals(tag)) {
            return new ViewComicThumbItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comic_thumb_item is invalid. Received: " + tag);
        }
        // view_comic_thumbnail yields ComicThumbnailListBindingImpl, while the neighbouring
        // view_comic_thumb_item keeps a matching ViewComicThumbItemBindingImpl.
        case  LAYOUT_VIEWCOMICTHUMBNAIL: {
          if ("layout/view_comic_thumbnail_0".equals(tag)) {
            return new ComicThumbnailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comic_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMPLETEDAY: {
          if ("layout/view_complete_day_0".equals(tag)) {
            return new ViewCompleteDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_complete_day is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDAYAUDIOMINIITEM: {
          if ("layout/view_day_audio_mini_item_0".equals(tag)) {
            return new VideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_day_audio_mini_item is invalid. Received: " + tag);
        }
        // view_day_video_item yields PlayerItemBindingImpl.
        case  LAYOUT_VIEWDAYVIDEOITEM: {
          if ("layout/view_day_video_item_0".equals(tag)) {
            return new PlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_day_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWESSENTIALSUPSELL: {
          if ("layout/view_essentials_upsell_0".equals(tag)) {
            return new ViewEssentialsUpsellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_essentials_upsell is invalid. Received: " + tag);
        }
        // view_journal_entry_item yields JournalEntryItemBindingImpl, dropping the leading "View"
        // used by most item layouts here.
        case  LAYOUT_VIEWJOURNALENTRYITEM: {
          if ("layout/view_journal_entry_item_0".equals(tag)) {
            return new JournalEntryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journal_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNALITEM: {
          if ("layout/view_journal_item_0".equals(tag)) {
            return new ViewJournalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNALITEMHEADER: {
          if ("layout/view_journal_item_header_0".equals(tag)) {
            return new ViewJournalItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journal_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNALTEXT: {
          if ("layout/view_journal_text_0".equals(tag)) {
            return new ViewJournalTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journal_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYCOMIC: {
          if ("layout/view_journey_comic_0".equals(tag)) {
            return new ViewJourneyComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYDAYIMAGE: {
          if ("layout/view_journey_day_image_0".equals(tag)) {
            return new ViewJourneyDayImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_day_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYDAYJOURNALITEM: {
          if ("layout/view_journey_day_journal_item_0".equals(tag)) {
            return new ViewJourneyDayJournalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_day_journal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYDAYTEXTITEM: {
          if ("layout/view_journey_day_text_item_0".equals(tag)) {
            return new ViewJourneyDayTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_day_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYDAYVARIATIONITEM: {
          if ("layout/view_journey_day_variation_item_0".equals(tag)) {
            return new ViewJourneyDayVariationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_day_variation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYMAGAZINE: {
          if ("layout/view_journey_magazine_0".equals(tag)) {
            return new ViewJourneyMagazineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journey_magazine is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJOURNEYSITEM: {
          if ("layout/view_journeys_item_0".equals(tag)) {
            return new ViewJourneysItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journeys_item is invalid. Received: " + tag);
        }
        // view_journeys_upsell yields JourneysUpsellBindingImpl, whereas view_essentials_upsell
        // above keeps the ViewEssentialsUpsellBindingImpl pattern.
        case  LAYOUT_VIEWJOURNEYSUPSELL: {
          if ("layout/view_journeys_upsell_0".equals(tag)) {
            return new JourneysUpsellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_journeys_upsell is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAGAZINEITEMS: {
          if ("layout/view_magazine_items_0".equals(tag)) {
            return new ViewMagazineItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_magazine_items is invalid. Received: " + tag);
        }
        // view_magazine_thumb_item yields MagazineImageItemBindingImpl, and the following case
        // binds view_magazine_thumbnail to MagazineThumbnailsBindingImpl.
        case  LAYOUT_VIEWMAGAZINETHUMBITEM: {
          if ("layout/view_magazine_thumb_item_0".equals(tag)) {
            return new MagazineImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_magazine_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAGAZINETHUMBNAIL: {
          if ("layout/view_magazine_thumbnail_0".equals(tag)) {
            return new MagazineThumbnailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_magazine_thumbnail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMORE: {
          if ("layout/view_more_0".equals(tag)) {
            return new ViewMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERJOURNALITEM: {
          if ("layout/view_pager_journal_item_0".equals(tag)) {
            return new ViewPagerJournalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pager_journal_item is invalid. Received: " + tag);
        }
        // Constant 51 is the last case; each of the 51 lookup entries has a case in this switch,
        // so a known layout always returns a binding or throws.
        case  LAYOUT_VIEWTOCITEM: {
          if ("layout/view_toc_item_0".equals(tag)) {
            return new ViewTocItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toc_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; null signals that this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * Variant for a layout that inflates into several root views. Only the first view's tag is
   * examined, and in every path through the shown body the result is null once the checks pass.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which keeps the index access
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: 0 means the layout is not one of the 51 listed,
    // and then no tag is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view carries the tag checked here; the remaining array elements are not
      // inspected.
      final Object tag = views[0].getTag();
      // As in the single-view path, a known layout whose first view lacks a tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a tag string back to the layout id it came from, using the same "layout/<name>_0"
   * strings that getDataBinder compares against. For "layout/view_more_0" it returns the view_more
   * layout id; for null or any unlisted string it returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss yields a null Integer; the ternary maps it to 0 so auto-unboxing never sees null.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a Br id, for example 3 gives "episode" and 9 gives "viewModel".
   * Ids outside 0 to 9 return null, since SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one relies on; here exactly one, the mapper from the data
   * binding baseAdapters library, so callers that gather dependencies can also consult its tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the Br id names; as a nested static class it is initialised on first access, which
   * happens only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 equals the number of entries below, ids 0 through 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is the name "_all", kept apart from the property names, which take ids 1 to 9 in
      // alphabetical order.
      sKeys.put(0, "_all");
      // Each id must agree with the number the binding classes use for the same property, or
      // convertBrIdToString would report the wrong name.
      sKeys.put(1, "article");
      sKeys.put(2, "dayVariation");
      sKeys.put(3, "episode");
      sKeys.put(4, "item");
      sKeys.put(5, "journey");
      sKeys.put(6, "listener");
      sKeys.put(7, "presenter");
      sKeys.put(8, "video");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to layout id. Being a separate holder class, it
   * is initialised only on the first getLayoutId call that gets past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 51 entries, one per layout, matching both the constants and INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Every key must equal, character for character, the string tested in the corresponding
      // switch case, so that getLayoutId(tag) followed by getDataBinder with the same view finds
      // the same layout.
      sKeys.put("layout/activity_journeys_day_0", org.alsanix.app.R.layout.activity_journeys_day);
      sKeys.put("layout/activity_journeys_journal_0", org.alsanix.app.R.layout.activity_journeys_journal);
      sKeys.put("layout/activity_media_player_0", org.alsanix.app.R.layout.activity_media_player);
      sKeys.put("layout/activity_player_journeys_0", org.alsanix.app.R.layout.activity_player_journeys);
      sKeys.put("layout/bottomsheet_about_author_0", org.alsanix.app.R.layout.bottomsheet_about_author);
      sKeys.put("layout/comic_journey_dialog_0", org.alsanix.app.R.layout.comic_journey_dialog);
      sKeys.put("layout/dialog_media_confirm_exit_0", org.alsanix.app.R.layout.dialog_media_confirm_exit);
      sKeys.put("layout/dialog_power_up_progress_0", org.alsanix.app.R.layout.dialog_power_up_progress);
      sKeys.put("layout/fragment_journal_details_0", org.alsanix.app.R.layout.fragment_journal_details);
      sKeys.put("layout/fragment_journal_entries_0", org.alsanix.app.R.layout.fragment_journal_entries);
      sKeys.put("layout/fragment_journal_entry_0", org.alsanix.app.R.layout.fragment_journal_entry);
      sKeys.put("layout/fragment_journal_list_0", org.alsanix.app.R.layout.fragment_journal_list);
      sKeys.put("layout/fragment_journal_upgrade_0", org.alsanix.app.R.layout.fragment_journal_upgrade);
      sKeys.put("layout/fragment_journeys_list_0", org.alsanix.app.R.layout.fragment_journeys_list);
      sKeys.put("layout/fragment_journeys_main_0", org.alsanix.app.R.layout.fragment_journeys_main);
      sKeys.put("layout/fragment_journeys_toc_0", org.alsanix.app.R.layout.fragment_journeys_toc);
      sKeys.put("layout/fragment_power_up_new_0", org.alsanix.app.R.layout.fragment_power_up_new);
      sKeys.put("layout/fragment_progress_0", org.alsanix.app.R.layout.fragment_progress);
      sKeys.put("layout/fragment_promotion_0", org.alsanix.app.R.layout.fragment_promotion);
      sKeys.put("layout/fragment_search_0", org.alsanix.app.R.layout.fragment_search);
      sKeys.put("layout/fragment_series_list_0", org.alsanix.app.R.layout.fragment_series_list);
      sKeys.put("layout/journeydetails_dialog_0", org.alsanix.app.R.layout.journeydetails_dialog);
      sKeys.put("layout/layout_premium_0", org.alsanix.app.R.layout.layout_premium);
      sKeys.put("layout/search_episode_item_0", org.alsanix.app.R.layout.search_episode_item);
      sKeys.put("layout/view_add_journal_0", org.alsanix.app.R.layout.view_add_journal);
      sKeys.put("layout/view_audio_player_mini_0", org.alsanix.app.R.layout.view_audio_player_mini);
      sKeys.put("layout/view_comic_item_0", org.alsanix.app.R.layout.view_comic_item);
      sKeys.put("layout/view_comic_thumb_item_0", org.alsanix.app.R.layout.view_comic_thumb_item);
      sKeys.put("layout/view_comic_thumbnail_0", org.alsanix.app.R.layout.view_comic_thumbnail);
      sKeys.put("layout/view_complete_day_0", org.alsanix.app.R.layout.view_complete_day);
      sKeys.put("layout/view_day_audio_mini_item_0", org.alsanix.app.R.layout.view_day_audio_mini_item);
      sKeys.put("layout/view_day_video_item_0", org.alsanix.app.R.layout.view_day_video_item);
      sKeys.put("layout/view_essentials_upsell_0", org.alsanix.app.R.layout.view_essentials_upsell);
      sKeys.put("layout/view_journal_entry_item_0", org.alsanix.app.R.layout.view_journal_entry_item);
      sKeys.put("layout/view_journal_item_0", org.alsanix.app.R.layout.view_journal_item);
      sKeys.put("layout/view_journal_item_header_0", org.alsanix.app.R.layout.view_journal_item_header);
      sKeys.put("layout/view_journal_text_0", org.alsanix.app.R.layout.view_journal_text);
      sKeys.put("layout/view_journey_comic_0", org.alsanix.app.R.layout.view_journey_comic);
      sKeys.put("layout/view_journey_day_image_0", org.alsanix.app.R.layout.view_journey_day_image);
      sKeys.put("layout/view_journey_day_journal_item_0", org.alsanix.app.R.layout.view_journey_day_journal_item);
      sKeys.put("layout/view_journey_day_text_item_0", org.alsanix.app.R.layout.view_journey_day_text_item);
      sKeys.put("layout/view_journey_day_variation_item_0", org.alsanix.app.R.layout.view_journey_day_variation_item);
      sKeys.put("layout/view_journey_magazine_0", org.alsanix.app.R.layout.view_journey_magazine);
      sKeys.put("layout/view_journeys_item_0", org.alsanix.app.R.layout.view_journeys_item);
      sKeys.put("layout/view_journeys_upsell_0", org.alsanix.app.R.layout.view_journeys_upsell);
      sKeys.put("layout/view_magazine_items_0", org.alsanix.app.R.layout.view_magazine_items);
      sKeys.put("layout/view_magazine_thumb_item_0", org.alsanix.app.R.layout.view_magazine_thumb_item);
      sKeys.put("layout/view_magazine_thumbnail_0", org.alsanix.app.R.layout.view_magazine_thumbnail);
      sKeys.put("layout/view_more_0", org.alsanix.app.R.layout.view_more);
      sKeys.put("layout/view_pager_journal_item_0", org.alsanix.app.R.layout.view_pager_journal_item);
      // The last entry closes the set of 51; a tag without an entry here makes getLayoutId return
      // 0 even if getDataBinder would accept it.
      sKeys.put("layout/view_toc_item_0", org.alsanix.app.R.layout.view_toc_item);
    }
  }
}
