/*
 * Builds and hands out the app's objects for dependency injection: repositories, mappers, caches
 * and view models, delivered to the application, activities and fragments that ask to be injected.
 * Application-wide objects are each created once, on first request, and kept in a volatile field,
 * while every other object is built fresh on each call. Components nest in a fixed order: the
 * Builder needs an ApplicationContextModule, the application component hands out activity-retained
 * components, those hand out activity components, and activity components hand out fragment
 * components and a view-model component builder that needs a SavedStateHandle. View models are
 * reached through a map from class name to provider, and every provider in it ends in one switch
 * that calls the matching create method. Nested components read the outer component's singletons,
 * so one premium cache, for example, is seen by every screen.
 */
package org.alsanix.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;


import java.util.Map;
import java.util.Set;

import org.alsanix.app.common.RemoteConfigPrefs;
import org.alsanix.app.common.util.FirebaseDataSource;
import org.alsanix.app.firebasedata.model.mappers.FirebaseImageMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseItemMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysActivityMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysDaysMapper;
import org.alsanix.app.firebasedata.model.mappers.FirebaseJourneysMapper;
import org.alsanix.app.provider.JourneysActivityMapperFactory;
import org.alsanix.app.provider.JourneysDaysMapperFactory;
import org.alsanix.app.provider.JourneysMapperFactory;
import org.alsanix.app.provider.ConfigRepositoryFactory;
import org.alsanix.app.provider.DataStoreFactory;
import org.alsanix.app.provider.SharedPreferencesFactory;
import org.alsanix.app.provider.DisposableFactory;
import org.alsanix.app.provider.ContentRepositoryFactory;
import org.alsanix.app.provider.FavoriteRepositoryFactory;
import org.alsanix.app.provider.SubscriptionRepositoryFactory;
import org.alsanix.app.provider.ItemMapperFactory;
import org.alsanix.app.provider.ImageMapperFactory;
import org.alsanix.app.provider.CommonRepositoryFactory;
import org.alsanix.app.journal.ContentListCache;
import org.alsanix.app.journal.PremiumCache;
import org.alsanix.app.journal.OauthTokenCache;
import org.alsanix.app.journal.FirebaseJourneysRepository;
import org.alsanix.app.journal.DeviceSessionCache;
import org.alsanix.app.journal.EpisodeLoader;
import org.alsanix.app.journal.JournalActivityRepository;
import org.alsanix.app.journal.JournalRepository;
import org.alsanix.app.view.activity.MainActivity;
import org.alsanix.app.view.activity.MainActivityInjectors;
import org.alsanix.app.view.activity.journal.JournalActivity;
import org.alsanix.app.view.activity.journeys_day.JourneysDayActivity;
import org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel;
import org.alsanix.app.view.activity.journeys_day.JourneysDayViewModelKeyProvider;
import org.alsanix.app.view.activity.journeys_journal.JournalEntriesFragment;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivity;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalActivityFieldInjector;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel;
import org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModelKeyProvider;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCActivity;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel;
import org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModelKeyProvider;
import org.alsanix.app.view.activity.power_up.PowerUpActivity;
import org.alsanix.app.view.activity.power_up.PowerUpActivityViewModel;
import org.alsanix.app.view.activity.power_up.PowerUpActivityViewModelKeyProvider;
import org.alsanix.app.view.activity.splash.SplashActivity;
import org.alsanix.app.view.activity.splash.SplashActivityMembersInjector;
import org.alsanix.app.view.fragment.CheckInFragment;
import org.alsanix.app.view.fragment.journal.JournalAddEditViewModel;
import org.alsanix.app.view.fragment.journal.JournalAddEditViewModelKeyProvider;
import org.alsanix.app.view.fragment.journal.JournalDetailsFragment;
import org.alsanix.app.view.fragment.journal.JournalDetailsViewModel;
import org.alsanix.app.view.fragment.journal.JournalEntryFragment;
import org.alsanix.app.view.fragment.journal.JournalListFragment;
import org.alsanix.app.view.fragment.journal.JournalListViewModel;
import org.alsanix.app.view.fragment.journal.JournalDetailsViewModelKeyProvider;
import org.alsanix.app.view.fragment.journal.JournalListViewModelKeyProvider;
import org.alsanix.app.view.fragment.journeys.SeriesListFragment;
import org.alsanix.app.view.fragment.journeys.SeriesListViewModel;
import org.alsanix.app.view.fragment.journeys.SeriesListViewModelKeyProvider;
import org.alsanix.app.view.fragment.search.EpisodeSearchViewModel;
import org.alsanix.app.view.fragment.search.EpisodeSearchViewModelKeyProvider;
import org.alsanix.app.view.fragment.search.SearchFragment;

public final class ApplicationComponent extends AbstractApplicationInjectorBase {
  /**
   * Supplies the application Context and Application to the factory calls below; it is set once in
   * the constructor and read by every nested component through the outer instance.
   */
  private final ApplicationContextModule applicationModule;

  /**
   * Each singleton field starts as its own MemoizedSentinel and is replaced by the built object on
   * first request. Because every field gets a distinct sentinel, first-time creation locks only
   * that field's sentinel, so building one singleton does not block an unrelated one. The volatile
   * modifier lets other threads see the stored object without taking the lock.
   */
  private volatile Object seriesRepositoryProvider = new MemoizedSentinel();

  private volatile Object contentRepositoryProvider = new MemoizedSentinel();

  private volatile Object journalRepositoryProvider = new MemoizedSentinel();

  private volatile Object journeysActivityMapperProvider = new MemoizedSentinel();

  private volatile Object itemMapperProvider = new MemoizedSentinel();

  /**
   * Holds the one FirebaseDataSource shared by SplashActivity, DevelopModeActivity,
   * PowerUpActivityViewModel and the AppLaunchTracker built in getProgressRepository.
   */
  private volatile Object firebaseDataSourceProvider = new MemoizedSentinel();

  private volatile Object authProvider = new MemoizedSentinel();

  private volatile Object configProvider = new MemoizedSentinel();

  /**
   * Holds the single AppsFlyerTracker that is injected into both the application and MainActivity.
   */
  private volatile Object applicationContextProvider = new MemoizedSentinel();

  /**
   * Holds the one PremiumCache passed to eight of the nine view models; JournalListViewModel is
   * the only one that does not take it.
   */
  private volatile Object premiumCacheProvider = new MemoizedSentinel();

  private volatile Object progressRepositoryProvider = new MemoizedSentinel();

  /**
   * Holds the one CompositeDisposable injected into JourneysJournalActivity and passed to every
   * JourneysTOCViewModel.
   */
  private volatile Object disposablesProvider = new MemoizedSentinel();

  /**
   * Holds the one FirebaseJourneysRepository shared by the day, journal, table-of-contents and
   * series-list view models.
   */
  private volatile Object journeysRepositoryProvider = new MemoizedSentinel();

  private volatile Object imageMapperProvider = new MemoizedSentinel();

  private volatile Object journeysMapperProvider = new MemoizedSentinel();

  private volatile Object journeysDaysMapperProvider = new MemoizedSentinel();

  /**
   * Private, so the only way in is Builder.build, which rejects a missing module before this runs.
   */
  private ApplicationComponent(ApplicationContextModule applicationModuleParam) {

    this.applicationModule = applicationModuleParam;
  }

  /**
   * Callers must call applicationContextModule before build, or build throws.
   */
  public static ApplicationComponent.Builder builder() {
    return new ApplicationComponent.Builder();
  }

  /**
   * Not cached: every call builds a new ApiClientFactory around a new Authenticator from
   * getWorkManager, so each JournalRepository gets its own chain.
   */
  private org.alsanix.app.api.ApiClientFactory getDeviceSessionCache() {
    return new org.alsanix.app.api.ApiClientFactory(getWorkManager());
  }

  /**
   * Each call creates a fresh OauthTokenCache through getAnalytics2 and passes it to
   * TokenMapperFactory, so the Authenticator returned is never shared between callers.
   */
  private okhttp3.Authenticator getWorkManager() {
    return org.alsanix.app.provider.TokenMapperFactory.provideTokenMapper(getAnalytics2());
  }

  /**
   * Built on first use from the context, getFirebaseDataSource and getAuthManager, so the first
   * call also creates those two singletons if nothing has asked for them yet; the result is handed
   * to every CheckInFragment.
   */
  private org.alsanix.app.deeplink.AppLaunchTracker getProgressRepository() {
    // Double-checked locking: the unlocked read skips the lock once a real object is stored;
    // inside the lock the field is read again because another thread may have finished creation
    // while this one waited.
    Object local = progressRepositoryProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = progressRepositoryProvider;
        if (local instanceof MemoizedSentinel) {
          local = ConfigRepositoryFactory.provideConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule), getFirebaseDataSource(), getAuthManager());
          // reentrantCheck stores the new object unless a nested call during creation already
          // stored a different one for this field, in which case it throws rather than keep two
          // instances.
          progressRepositoryProvider = DoubleCheck.reentrantCheck(progressRepositoryProvider, local);
        }
      }
    }
    // Only this method writes the field, so a stored value always has this type and the cast
    // holds.
    return (org.alsanix.app.deeplink.AppLaunchTracker) local;
  }

  /**
   * One CompositeDisposable for the whole application; if either holder disposes it, RxJava
   * disposes anything added to it afterwards, which the other holder will also see.
   */
  private CompositeDisposable getDisposables() {
    Object local = disposablesProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = disposablesProvider;
        if (local instanceof MemoizedSentinel) {
          local = DisposableFactory.provideDisposable();
          disposablesProvider = DoubleCheck.reentrantCheck(disposablesProvider, local);
        }
      }
    }
    return (CompositeDisposable) local;
  }

  /**
   * Single ContentListCache built from the application context; EpisodeSearchViewModel and
   * JourneysDayViewModel both receive this same instance.
   */
  private ContentListCache getSearchRepository() {
    Object local = contentRepositoryProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contentRepositoryProvider;
        if (local instanceof MemoizedSentinel) {
          local = ContentRepositoryFactory.provideContentRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          contentRepositoryProvider = DoubleCheck.reentrantCheck(contentRepositoryProvider, local);
        }
      }
    }
    return (ContentListCache) local;
  }

  /**
   * Single CommonPreferences from CommonRepositoryFactory, shared by JourneysTOCViewModel and
   * SeriesListViewModel.
   */
  private org.alsanix.app.journal.CommonPreferences getJournalRepository() {
    Object local = journalRepositoryProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = journalRepositoryProvider;
        if (local instanceof MemoizedSentinel) {
          local = CommonRepositoryFactory.provideCommonRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          journalRepositoryProvider = DoubleCheck.reentrantCheck(journalRepositoryProvider, local);
        }
      }
    }
    return (org.alsanix.app.journal.CommonPreferences) local;
  }

  /**
   * Takes no inputs; cached so that every JournalActivityRepository built below shares one mapper.
   */
  private FirebaseJourneysActivityMapper getJourneysActivityMapper() {
    Object local = journeysActivityMapperProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = journeysActivityMapperProvider;
        if (local instanceof MemoizedSentinel) {
          local = JourneysActivityMapperFactory.provideJourneysActivityMapper();
          journeysActivityMapperProvider = DoubleCheck.reentrantCheck(journeysActivityMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysActivityMapper) local;
  }

  /**
   * Cached input for getJourneysDaysMapper; nothing else in this component reads it.
   */
  private FirebaseItemMapper getItemMapper() {
    Object local = itemMapperProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = itemMapperProvider;
        if (local instanceof MemoizedSentinel) {
          local = ItemMapperFactory.provideItemMapper();
          itemMapperProvider = DoubleCheck.reentrantCheck(itemMapperProvider, local);
        }
      }
    }
    return (FirebaseItemMapper) local;
  }

  /**
   * Single FavoriteCache from FavoriteRepositoryFactory, given to EpisodeSearchViewModel and
   * JourneysDayViewModel.
   */
  private org.alsanix.app.journal.FavoriteCache getSeriesRepository() {
    Object local = seriesRepositoryProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = seriesRepositoryProvider;
        if (local instanceof MemoizedSentinel) {
          local = FavoriteRepositoryFactory.provideFavoriteRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          seriesRepositoryProvider = DoubleCheck.reentrantCheck(seriesRepositoryProvider, local);
        }
      }
    }
    return (org.alsanix.app.journal.FavoriteCache) local;
  }

  /**
   * Not cached: each call makes a new OauthTokenCache on the application context, so a
   * JournalRepository and the Authenticator inside its ApiClientFactory receive two separate
   * instances.
   */
  private OauthTokenCache getAnalytics2() {
    return new OauthTokenCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Built once from the application context by SubscriptionRepositoryFactory and then returned to
   * every view model that asks.
   */
  private PremiumCache getPremiumCache() {
    Object local = premiumCacheProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = premiumCacheProvider;
        if (local instanceof MemoizedSentinel) {
          local = SubscriptionRepositoryFactory.provideSubscriptionRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          premiumCacheProvider = DoubleCheck.reentrantCheck(premiumCacheProvider, local);
        }
      }
    }
    return (PremiumCache) local;
  }

  private FirebaseDataSource getFirebaseDataSource() {
    Object local = firebaseDataSourceProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = firebaseDataSourceProvider;
        if (local instanceof MemoizedSentinel) {
          local = DataStoreFactory.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          firebaseDataSourceProvider = DoubleCheck.reentrantCheck(firebaseDataSourceProvider, local);
        }
      }
    }
    return (FirebaseDataSource) local;
  }

  /**
   * Single RemoteConfigPrefs from SharedPreferencesFactory, read by PowerUpActivityViewModel and
   * used as an input of getProgressRepository.
   */
  private RemoteConfigPrefs getAuthManager() {
    Object local = authProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authProvider;
        if (local instanceof MemoizedSentinel) {
          local = SharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          authProvider = DoubleCheck.reentrantCheck(authProvider, local);
        }
      }
    }
    return (RemoteConfigPrefs) local;
  }

  /**
   * Single AnalyticsTracker from ApiServiceFactory, built with no inputs; only MainActivity
   * receives it.
   */
  private org.alsanix.app.analytics.AnalyticsTracker getAppConfig2() {
    Object local = configProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = configProvider;
        if (local instanceof MemoizedSentinel) {
          local = org.alsanix.app.provider.ApiServiceFactory.provideApiService();
          configProvider = DoubleCheck.reentrantCheck(configProvider, local);
        }
      }
    }
    return (org.alsanix.app.analytics.AnalyticsTracker) local;
  }

  private org.alsanix.app.deeplink.AppsFlyerTracker getPreferences2() {
    Object local = applicationContextProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = applicationContextProvider;
        if (local instanceof MemoizedSentinel) {
          local = new org.alsanix.app.deeplink.AppsFlyerTracker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          applicationContextProvider = DoubleCheck.reentrantCheck(applicationContextProvider, local);
        }
      }
    }
    return (org.alsanix.app.deeplink.AppsFlyerTracker) local;
  }

  /**
   * Cached input for getJourneysMapper only.
   */
  private FirebaseImageMapper getImageMapper() {
    Object local = imageMapperProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = imageMapperProvider;
        if (local instanceof MemoizedSentinel) {
          local = ImageMapperFactory.provideImageMapper();
          imageMapperProvider = DoubleCheck.reentrantCheck(imageMapperProvider, local);
        }
      }
    }
    return (FirebaseImageMapper) local;
  }

  /**
   * Nested creation: while holding this field's lock the first call may also take getImageMapper's
   * lock. Locks are taken outer to inner in the order repository, journeys mapper, image mapper,
   * and never the reverse.
   */
  private FirebaseJourneysMapper getJourneysMapper() {
    Object local = journeysMapperProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = journeysMapperProvider;
        if (local instanceof MemoizedSentinel) {
          local = JourneysMapperFactory.provideJourneysMapper(getImageMapper());
          journeysMapperProvider = DoubleCheck.reentrantCheck(journeysMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysMapper) local;
  }

  /**
   * Same nesting as getJourneysMapper, but through getItemMapper; the two mapper chains share no
   * lock.
   */
  private FirebaseJourneysDaysMapper getJourneysDaysMapper() {
    Object local = journeysDaysMapperProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = journeysDaysMapperProvider;
        if (local instanceof MemoizedSentinel) {
          local = JourneysDaysMapperFactory.provideJourneysDaysMapper(getItemMapper());
          journeysDaysMapperProvider = DoubleCheck.reentrantCheck(journeysDaysMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysDaysMapper) local;
  }

  /**
   * Needs both journey mappers, so the first call can create up to five singletons: this
   * repository, the two journey mappers, the image mapper and the item mapper.
   */
  private FirebaseJourneysRepository getJourneysRepository() {
    Object local = journeysRepositoryProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = journeysRepositoryProvider;
        if (local instanceof MemoizedSentinel) {
          local = new FirebaseJourneysRepository(getJourneysMapper(), getJourneysDaysMapper());
          journeysRepositoryProvider = DoubleCheck.reentrantCheck(journeysRepositoryProvider, local);
        }
      }
    }
    return (FirebaseJourneysRepository) local;
  }

  /**
   * Called with the application instance; its one injected field receives the shared
   * AppsFlyerTracker.
   */
  @Override
  public void injectApplication(SBTApplication sbtApplication) {
    injectApplication2(sbtApplication);
  }

  /**
   * Returns the instance so it can be chained; the public override above ignores the result.
   */
  private SBTApplication injectApplication2(SBTApplication instance) {
    SBTApplicationFieldInjector.setApplicationHelper(instance, getPreferences2());
    return instance;
  }

  /**
   * Each call returns a new builder, and each build on it makes a new retained component with its
   * own lifecycle object.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ApplicationComponent.ActivityRetainedComponentBuilder();
  }

  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public AbstractBaseMarker build() {
      return new ApplicationComponent.ActivityRetainedComponent();
    }
  }

  /**
   * Scope held across configuration changes of an activity; only the lifecycle object is cached
   * here, and everything else comes from the outer singletons or is built fresh.
   */
  private final class ActivityRetainedComponent extends AbstractBaseMarker {
    /**
     * Guarded by a sentinel like the outer singletons, but there is one per retained component
     * instance rather than one per application.
     */
    private volatile Object applicationComponent = new MemoizedSentinel();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call for this retained component, created on
      // the first call.
      return (ActivityRetainedLifecycle) getApplicationComponent();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per activity; it must receive the Activity before build.
      return new ApplicationComponent.ActivityRetainedComponent.ActivityComponentBuilder();
    }

    private Object getApplicationComponent() {
      Object local = applicationComponent;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = applicationComponent;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            applicationComponent = DoubleCheck.reentrantCheck(applicationComponent, local);
          }
        }
      }
      return local;
    }

    private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private Activity activity;

      @Override
      public ApplicationComponent.ActivityRetainedComponent.ActivityComponentBuilder activity(
          Activity arg0) {
        // Rejects null right away with a NullPointerException, so a missing activity is caught
        // where it is passed rather than at build.
        this.activity = Preconditions.checkNotNull(arg0);
        return this;
      }

      @Override
      public AbstractActivityMarker build() {
        // Throws IllegalStateException when activity(...) was never called on this builder.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent(activity);
      }
    }

    /**
     * A fresh one is made by each getHiltInternalFactoryFactory call; its SavedStateHandle must be
     * set before build.
     */
    private final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ApplicationComponent.ActivityRetainedComponent.ViewModelComponentBuilder savedStateHandle(
          SavedStateHandle arg0) {
        // Null is rejected here with a NullPointerException; calling it again replaces the earlier
        // handle.
        this.savedStateHandle = Preconditions.checkNotNull(arg0);
        return this;
      }

      @Override
      public AbstractServiceMarker build() {
        // Throws IllegalStateException if savedStateHandle(...) was never called.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ApplicationComponent.ActivityRetainedComponent.ViewModelComponent(savedStateHandle);
      }
    }

    /**
     * View-model scope: each field below lazily holds a provider for one view model type. The
     * providers are reused, but every get() builds a new view model along with new unscoped
     * helpers.
     */
    private final class ViewModelComponent extends AbstractServiceMarker {
      private volatile Provider<EpisodeSearchViewModel> episodeSearchViewModelProvider;

      private volatile Provider<JournalAddEditViewModel> journalAddEditViewModelProvider;

      private volatile Provider<JournalDetailsViewModel> journalDetailsViewModelProvider;

      private volatile Provider<JournalListViewModel> journalListViewModelProvider;

      private volatile Provider<JourneysDayViewModel> journeysDayViewModelProvider;

      private volatile Provider<JourneysJournalViewModel> journeysJournalViewModelProvider;

      private volatile Provider<JourneysTOCViewModel> tocViewModelProvider;

      private volatile Provider<PowerUpActivityViewModel> powerUpViewModelProvider;

      private volatile Provider<SeriesListViewModel> seriesListViewModelProvider;

      private ViewModelComponent(SavedStateHandle savedStateHandleParam) {
      }

      /**
       * The premium, favorite and content caches are shared singletons; the DeviceSessionCache and
       * EpisodeLoader are new for each view model.
       */
      private EpisodeSearchViewModel createEpisodeSearchViewModel() {
        return new EpisodeSearchViewModel(getPremiumCache(), getSeriesRepository(), getSearchRepository(), createJournalUseCase(), new EpisodeLoader());
      }

      /**
       * New on every call with its own DeviceSessionCache; only the activity mapper is the shared
       * singleton.
       */
      private JournalActivityRepository createJournalActivityRepository() {
        return new JournalActivityRepository(getJourneysActivityMapper(), createJournalUseCase());
      }

      /**
       * createJournalUseCaseHelper and createJournalUseCase each make a DeviceSessionCache, so
       * this view model ends up holding two distinct instances: one directly and one inside its
       * JournalRepository.
       */
      private JournalAddEditViewModel createJournalAddEditViewModel() {
        return new JournalAddEditViewModel(createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * Same arguments as the add-edit view model, and the same two separate DeviceSessionCache
       * instances.
       */
      private JournalDetailsViewModel createJournalDetailsViewModel() {
        return new JournalDetailsViewModel(createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * The only view model here that takes neither the premium cache nor a DeviceSessionCache of
       * its own; its one dependency still holds one inside.
       */
      private JournalListViewModel createJournalListViewModel() {
        return new JournalListViewModel(createJournalUseCaseHelper());
      }

      /**
       * Each call builds a whole new chain: a new OauthTokenCache, a new DeviceSessionCache, and a
       * new ApiClientFactory whose Authenticator wraps a second OauthTokenCache.
       */
      private JournalRepository createJournalUseCaseHelper() {
        return new JournalRepository(getAnalytics2(), createJournalUseCase(), getDeviceSessionCache());
      }

      /**
       * Worked count: createJournalActivityRepository, createJournalUseCaseHelper and the direct
       * createJournalUseCase call each make one DeviceSessionCache, so three separate ones reach
       * this view model, plus two OauthTokenCache instances inside the JournalRepository. The
       * journeys repository, premium cache, favorite cache and content cache are the shared
       * singletons.
       */
      private JourneysDayViewModel createJourneysDayViewModel() {
        return new JourneysDayViewModel(getJourneysRepository(), createJournalActivityRepository(), createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase(), getSeriesRepository(), getSearchRepository());
      }

      /**
       * Same pattern as the day view model minus the favorite and content caches, so it still
       * receives three distinct DeviceSessionCache instances.
       */
      private JourneysJournalViewModel createJourneysJournalViewModel() {
        return new JourneysJournalViewModel(getJourneysRepository(), createJournalActivityRepository(), createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * Receives the application-wide CompositeDisposable, the same object injected into
       * JourneysJournalActivity, along with the shared CommonPreferences.
       */
      private JourneysTOCViewModel createJourneysTOCViewModel() {
        return new JourneysTOCViewModel(getJourneysRepository(), createJournalActivityRepository(), getDisposables(), getJournalRepository(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * Reads the same FirebaseDataSource and RemoteConfigPrefs that feed getProgressRepository.
       */
      private PowerUpActivityViewModel createPowerUpViewModel() {
        return new PowerUpActivityViewModel(getFirebaseDataSource(), getAuthManager(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * Shares the journeys repository and CommonPreferences with the table-of-contents view
       * model, while its activity repository is new.
       */
      private SeriesListViewModel createSeriesListViewModel() {
        return new SeriesListViewModel(createJournalActivityRepository(), getJourneysRepository(), getJournalRepository(), getPremiumCache(), createJournalUseCase());
      }

      /**
       * Not cached: every call, direct or through a helper, creates a new DeviceSessionCache on
       * the application context.
       */
      private DeviceSessionCache createJournalUseCase() {
        return new DeviceSessionCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
      }

      /**
       * Lazy without a lock: two threads racing here may each store a SwitchingProvider, but both
       * carry id 0 and build the same kind of object, so whichever one is kept behaves the same.
       */
      private Provider<EpisodeSearchViewModel> getEpisodeSearchViewModelProvider() {
        Object local = episodeSearchViewModelProvider;
        if (local == null) {
          // The id must match case 0 in SwitchingProvider.get; the other eight getters pair ids 1
          // to 8 with their cases the same way.
          local = new SwitchingProvider<>(0);
          episodeSearchViewModelProvider = (Provider<EpisodeSearchViewModel>) local;
        }
        return (Provider<EpisodeSearchViewModel>) local;
      }

      private Provider<JournalAddEditViewModel> getJournalAddEditViewModelProvider() {
        Object local = journalAddEditViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          journalAddEditViewModelProvider = (Provider<JournalAddEditViewModel>) local;
        }
        return (Provider<JournalAddEditViewModel>) local;
      }

      private Provider<JournalDetailsViewModel> getJournalDetailsViewModelProvider() {
        Object local = journalDetailsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          journalDetailsViewModelProvider = (Provider<JournalDetailsViewModel>) local;
        }
        return (Provider<JournalDetailsViewModel>) local;
      }

      private Provider<JournalListViewModel> getJournalListViewModelProvider() {
        Object local = journalListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          journalListViewModelProvider = (Provider<JournalListViewModel>) local;
        }
        return (Provider<JournalListViewModel>) local;
      }

      private Provider<JourneysDayViewModel> getJourneysDayViewModelProvider() {
        Object local = journeysDayViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          journeysDayViewModelProvider = (Provider<JourneysDayViewModel>) local;
        }
        return (Provider<JourneysDayViewModel>) local;
      }

      private Provider<JourneysJournalViewModel> getJourneysJournalViewModelProvider() {
        Object local = journeysJournalViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          journeysJournalViewModelProvider = (Provider<JourneysJournalViewModel>) local;
        }
        return (Provider<JourneysJournalViewModel>) local;
      }

      private Provider<JourneysTOCViewModel> getTocViewModelProvider() {
        Object local = tocViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          tocViewModelProvider = (Provider<JourneysTOCViewModel>) local;
        }
        return (Provider<JourneysTOCViewModel>) local;
      }

      private Provider<PowerUpActivityViewModel> getPowerUpViewModelProvider() {
        Object local = powerUpViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          powerUpViewModelProvider = (Provider<PowerUpActivityViewModel>) local;
        }
        return (Provider<PowerUpActivityViewModel>) local;
      }

      private Provider<SeriesListViewModel> getSeriesListViewModelProvider() {
        Object local = seriesListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          seriesListViewModelProvider = (Provider<SeriesListViewModel>) local;
        }
        return (Provider<SeriesListViewModel>) local;
      }

      /**
       * Keys are fully qualified class names, and each value is the lazily created
       * SwitchingProvider for that class. A new map is built on each call, but the providers in it
       * are reused. The expected size of nine is only a sizing hint. A repeated key would make
       * build() throw IllegalArgumentException, and adding a view model needs a field, a getter, a
       * switch case and an entry here.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(9)
            .put("org.alsanix.app.view.fragment.search.EpisodeSearchViewModel", (Provider) getEpisodeSearchViewModelProvider())
            .put("org.alsanix.app.view.fragment.journal.JournalAddEditViewModel", (Provider) getJournalAddEditViewModelProvider())
            .put("org.alsanix.app.view.fragment.journal.JournalDetailsViewModel", (Provider) getJournalDetailsViewModelProvider())
            .put("org.alsanix.app.view.fragment.journal.JournalListViewModel", (Provider) getJournalListViewModelProvider())
            .put("org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel", (Provider) getJourneysDayViewModelProvider())
            .put("org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel", (Provider) getJourneysJournalViewModelProvider())
            .put("org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel", (Provider) getTocViewModelProvider())
            .put("org.alsanix.app.view.activity.power_up.PowerUpActivityViewModel", (Provider) getPowerUpViewModelProvider())
            .put("org.alsanix.app.view.fragment.journeys.SeriesListViewModel", (Provider) getSeriesListViewModelProvider())
            .build();
      }

      /**
       * Dispatches on a fixed integer id instead of one Provider class per view model; get() does
       * not remember its result, so each call returns a new instance.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0: return (T) createEpisodeSearchViewModel();

            case 1: return (T) createJournalAddEditViewModel();

            case 2: return (T) createJournalDetailsViewModel();

            case 3: return (T) createJournalListViewModel();

            case 4: return (T) createJourneysDayViewModel();

            case 5: return (T) createJourneysJournalViewModel();

            case 6: return (T) createJourneysTOCViewModel();

            case 7: return (T) createPowerUpViewModel();

            case 8: return (T) createSeriesListViewModel();

            // Any id outside 0 to 8 has no create method; the AssertionError carries the id so the
            // mismatched getter can be found.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Per-activity scope; it keeps the Activity, and its inject methods fill fields from the outer
     * component's singletons.
     */
    private final class ActivityComponent extends AbstractActivityMarker {
      private final Activity activity;

      private ActivityComponent(Activity activityParam) {

        this.activity = activityParam;
      }

      /**
       * ImmutableSet.of takes six elements plus a varargs array, here holding the last three, for
       * nine keys in all. If two providers returned the same string it would silently collapse to
       * one entry. The set is rebuilt on each call.
       */
      public Set<String> getViewModelKeys() {
        return ImmutableSet.of(EpisodeSearchViewModelKeyProvider.provide(),
            JournalAddEditViewModelKeyProvider.provide(), JournalDetailsViewModelKeyProvider.provide(),
            JournalListViewModelKeyProvider.provide(),
            JourneysDayViewModelKeyProvider.provide(),
            JourneysJournalViewModelKeyProvider.provide(),
            new String[]{JourneysTOCViewModelKeyProvider.provide(),
            PowerUpActivityViewModelKeyProvider.provide(),
            SeriesListViewModelKeyProvider.provide()});
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call passes the Application, the key set and a fresh ViewModelComponentBuilder;
        // that builder needs a SavedStateHandle before it can build a ViewModelComponent.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), getViewModelKeys(), new ViewModelComponentBuilder());
      }

      /**
       * Delegates so the activity receives the shared CompositeDisposable.
       */
      @Override
      public void inject(JourneysJournalActivity arg0) {
        injectJourneysJournalActivity2(arg0);
      }

      @Override
      public void injectJournalActivity(JournalActivity journalActivity) {
        // No members to inject.
      }

      @Override
      public void inject(JourneysTOCActivity tocActivity) {
        // No members to inject.
      }

      /**
       * Delegates so the splash screen receives the shared FirebaseDataSource.
       */
      @Override
      public void injectSplashActivity(SplashActivity arg0) {
        injectSplashActivity2(arg0);
      }

      /**
       * Delegates so MainActivity receives the shared AppsFlyerTracker and AnalyticsTracker.
       */
      @Override
      public void inject(MainActivity arg0) {
        injectMainActivity2(arg0);
      }

      @Override
      public void injectPowerUpActivity(PowerUpActivity arg0) {
        // No members to inject.
      }

      @Override
      public void injectJourneysDayActivity(JourneysDayActivity journeysDayActivity) {
        // No members to inject.
      }

      /**
       * Delegates so the activity receives the same FirebaseDataSource as SplashActivity.
       */
      @Override
      public void injectDevelopModeActivity(DevelopModeActivity arg0) {
        injectDevelopModeActivity2(arg0);
      }

      /**
       * A new fragment builder per call; the Fragment must be set before build.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponentBuilder();
      }

      /**
       * Returns the instance for chaining; the override above ignores it.
       */
      private JourneysJournalActivity injectJourneysJournalActivity2(JourneysJournalActivity instance) {
        JourneysJournalActivityFieldInjector.injectDependency(instance, getDisposables());
        return instance;
      }

      private SplashActivity injectSplashActivity2(SplashActivity instance) {
        SplashActivityMembersInjector.injectNavigator(instance, getFirebaseDataSource());
        return instance;
      }

      /**
       * Sets two fields: the AppsFlyerTracker also given to the application, and the single
       * AnalyticsTracker.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjectors.setContentRepository(instance, getPreferences2());
        MainActivityInjectors.setCleanupManager(instance, getAppConfig2());
        return instance;
      }

      /**
       * The same FirebaseDataSource instance given to SplashActivity and PowerUpActivityViewModel.
       */
      private DevelopModeActivity injectDevelopModeActivity2(DevelopModeActivity instance) {
        DevelopModeActivityFieldInjector.setRemoteConfigField(instance, getFirebaseDataSource());
        return instance;
      }

      private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;

        @Override
        public ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponentBuilder fragment(
            Fragment arg0) {
          // Null is rejected at once with a NullPointerException.
          this.fragment = Preconditions.checkNotNull(arg0);
          return this;
        }

        @Override
        public AbstractFragmentMarker build() {
          // Throws IllegalStateException when fragment(...) was never called.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponent(fragment);
        }
      }

      /**
       * Per-fragment scope; it reuses its enclosing activity component's view-model key set rather
       * than keeping its own.
       */
      private final class FragmentComponent extends AbstractFragmentMarker {
        private final Fragment fragment;

        private FragmentComponent(Fragment fragmentParam) {

          this.fragment = fragmentParam;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Same shape as the activity version, so fragments and their activity see the same nine
          // keys; a new ViewModelComponentBuilder is still made on each call.
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule), ActivityComponent.this.getViewModelKeys(), new ViewModelComponentBuilder());
        }

        @Override
        public void inject(JournalDetailsFragment journalDetailsFragment) {
          // No members to inject.
        }

        @Override
        public void inject(JournalEntriesFragment journalEntriesFragment) {
          // No members to inject.
        }

        @Override
        public void inject(SeriesListFragment seriesListFragment) {
          // No members to inject.
        }

        @Override
        public void inject(JournalListFragment journalListFragment) {
          // No members to inject.
        }

        @Override
        public void inject(JournalEntryFragment journalEntryFragment) {
          // No members to inject.
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
          // No members to inject.
        }

        /**
         * The only fragment handled here that has a field to fill.
         */
        @Override
        public void injectCheckInFragment(CheckInFragment arg0) {
          injectCheckInFragment2(arg0);
        }

        private CheckInFragment injectCheckInFragment2(CheckInFragment instance) {
          // Passes the AppLaunchTracker singleton; its first use may also create the
          // FirebaseDataSource and RemoteConfigPrefs.
          org.alsanix.app.view.fragment.CheckInFragmentMembersInjector.injectFragmentField(instance, getProgressRepository());
          return instance;
        }
      }
    }
  }

  /**
   * Collects the one required module; build fails fast when it is missing.
   */
  public static final class Builder {
    private ApplicationContextModule applicationModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationModule) {
      // Null is rejected here with a NullPointerException; calling this twice keeps the last
      // module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AbstractApplicationInjectorBase build() {
      // Throws IllegalStateException if applicationContextModule was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // The declared return type is the abstract base, so callers reach the component only through
      // that type's methods.
      return new org.alsanix.app.ApplicationComponent(applicationModule);
    }
  }
}
