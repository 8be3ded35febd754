package org.alsanix.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.common.collect.a1;
import com.google.common.collect.g1;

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
import org.alsanix.app.journal.JournalHelper;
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
  private final e.a.b.c.e.a applicationModule;

  private volatile Object seriesRepositoryProvider = new e.b.d_2();

  private volatile Object contentRepositoryProvider = new e.b.d_2();

  private volatile Object journalRepositoryProvider = new e.b.d_2();

  private volatile Object journeysActivityMapperProvider = new e.b.d_2();

  private volatile Object itemMapperProvider = new e.b.d_2();

  private volatile Object firebaseDataSourceProvider = new e.b.d_2();

  private volatile Object authProvider = new e.b.d_2();

  private volatile Object configProvider = new e.b.d_2();

  private volatile Object applicationContextProvider = new e.b.d_2();

  private volatile Object premiumCacheProvider = new e.b.d_2();

  private volatile Object progressRepositoryProvider = new e.b.d_2();

  private volatile Object disposablesProvider = new e.b.d_2();

  private volatile Object journeysRepositoryProvider = new e.b.d_2();

  private volatile Object imageMapperProvider = new e.b.d_2();

  private volatile Object journeysMapperProvider = new e.b.d_2();

  private volatile Object journeysDaysMapperProvider = new e.b.d_2();

  private ApplicationComponent(e.a.b.c.e.a applicationModuleParam) {

    this.applicationModule = applicationModuleParam;
  }

  public static ApplicationComponent.Builder builder() {
    return new ApplicationComponent.Builder();
  }

  private org.alsanix.app.api.ApiClientFactory getJournalHelper() {
    return new org.alsanix.app.api.ApiClientFactory(getWorkManager());
  }

  private i.b_2 getWorkManager() {
    return org.alsanix.app.provider.TokenMapperFactory.provideTokenMapper(getAnalytics2());
  }

  private org.alsanix.app.deeplink.AppLaunchTracker getProgressRepository() {
    Object local = progressRepositoryProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = progressRepositoryProvider;
        if (local instanceof e.b.d_2) {
          local = ConfigRepositoryFactory.provideConfigRepository(e.a.b.c.e.c_2.a(applicationModule), getFirebaseDataSource(), getAuthManager());
          progressRepositoryProvider = e.b.a.b(progressRepositoryProvider, local);
        }
      }
    }
    return (org.alsanix.app.deeplink.AppLaunchTracker) local;
  }

  private g.a.r.a getDisposables() {
    Object local = disposablesProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = disposablesProvider;
        if (local instanceof e.b.d_2) {
          local = DisposableFactory.provideDisposable();
          disposablesProvider = e.b.a.b(disposablesProvider, local);
        }
      }
    }
    return (g.a.r.a) local;
  }

  private ContentListCache getSearchRepository() {
    Object local = contentRepositoryProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = contentRepositoryProvider;
        if (local instanceof e.b.d_2) {
          local = ContentRepositoryFactory.provideContentRepository(e.a.b.c.e.c_2.a(applicationModule));
          contentRepositoryProvider = e.b.a.b(contentRepositoryProvider, local);
        }
      }
    }
    return (ContentListCache) local;
  }

  private org.alsanix.app.journal.CommonPreferences getJournalRepository() {
    Object local = journalRepositoryProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = journalRepositoryProvider;
        if (local instanceof e.b.d_2) {
          local = CommonRepositoryFactory.provideCommonRepository(e.a.b.c.e.c_2.a(applicationModule));
          journalRepositoryProvider = e.b.a.b(journalRepositoryProvider, local);
        }
      }
    }
    return (org.alsanix.app.journal.CommonPreferences) local;
  }

  private FirebaseJourneysActivityMapper getJourneysActivityMapper() {
    Object local = journeysActivityMapperProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = journeysActivityMapperProvider;
        if (local instanceof e.b.d_2) {
          local = JourneysActivityMapperFactory.provideJourneysActivityMapper();
          journeysActivityMapperProvider = e.b.a.b(journeysActivityMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysActivityMapper) local;
  }

  private FirebaseItemMapper getItemMapper() {
    Object local = itemMapperProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = itemMapperProvider;
        if (local instanceof e.b.d_2) {
          local = ItemMapperFactory.provideItemMapper();
          itemMapperProvider = e.b.a.b(itemMapperProvider, local);
        }
      }
    }
    return (FirebaseItemMapper) local;
  }

  private org.alsanix.app.journal.FavoriteCache getSeriesRepository() {
    Object local = seriesRepositoryProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = seriesRepositoryProvider;
        if (local instanceof e.b.d_2) {
          local = FavoriteRepositoryFactory.provideFavoriteRepository(e.a.b.c.e.c_2.a(applicationModule));
          seriesRepositoryProvider = e.b.a.b(seriesRepositoryProvider, local);
        }
      }
    }
    return (org.alsanix.app.journal.FavoriteCache) local;
  }

  private OauthTokenCache getAnalytics2() {
    return new OauthTokenCache(e.a.b.c.e.c_2.a(applicationModule));
  }

  private PremiumCache getPremiumCache() {
    Object local = premiumCacheProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = premiumCacheProvider;
        if (local instanceof e.b.d_2) {
          local = SubscriptionRepositoryFactory.provideSubscriptionRepository(e.a.b.c.e.c_2.a(applicationModule));
          premiumCacheProvider = e.b.a.b(premiumCacheProvider, local);
        }
      }
    }
    return (PremiumCache) local;
  }

  private FirebaseDataSource getFirebaseDataSource() {
    Object local = firebaseDataSourceProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = firebaseDataSourceProvider;
        if (local instanceof e.b.d_2) {
          local = DataStoreFactory.provideDataStore(e.a.b.c.e.c_2.a(applicationModule));
          firebaseDataSourceProvider = e.b.a.b(firebaseDataSourceProvider, local);
        }
      }
    }
    return (FirebaseDataSource) local;
  }

  private RemoteConfigPrefs getAuthManager() {
    Object local = authProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = authProvider;
        if (local instanceof e.b.d_2) {
          local = SharedPreferencesFactory.provideSharedPreferences(e.a.b.c.e.c_2.a(applicationModule));
          authProvider = e.b.a.b(authProvider, local);
        }
      }
    }
    return (RemoteConfigPrefs) local;
  }

  private org.alsanix.app.analytics.AnalyticsTracker getAppConfig2() {
    Object local = configProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = configProvider;
        if (local instanceof e.b.d_2) {
          local = org.alsanix.app.provider.ApiServiceFactory.provideApiService();
          configProvider = e.b.a.b(configProvider, local);
        }
      }
    }
    return (org.alsanix.app.analytics.AnalyticsTracker) local;
  }

  private org.alsanix.app.deeplink.AppsFlyerTracker getPreferences2() {
    Object local = applicationContextProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = applicationContextProvider;
        if (local instanceof e.b.d_2) {
          local = new org.alsanix.app.deeplink.AppsFlyerTracker(e.a.b.c.e.c_2.a(applicationModule));
          applicationContextProvider = e.b.a.b(applicationContextProvider, local);
        }
      }
    }
    return (org.alsanix.app.deeplink.AppsFlyerTracker) local;
  }

  private FirebaseImageMapper getImageMapper() {
    Object local = imageMapperProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = imageMapperProvider;
        if (local instanceof e.b.d_2) {
          local = ImageMapperFactory.provideImageMapper();
          imageMapperProvider = e.b.a.b(imageMapperProvider, local);
        }
      }
    }
    return (FirebaseImageMapper) local;
  }

  private FirebaseJourneysMapper getJourneysMapper() {
    Object local = journeysMapperProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = journeysMapperProvider;
        if (local instanceof e.b.d_2) {
          local = JourneysMapperFactory.provideJourneysMapper(getImageMapper());
          journeysMapperProvider = e.b.a.b(journeysMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysMapper) local;
  }

  private FirebaseJourneysDaysMapper getJourneysDaysMapper() {
    Object local = journeysDaysMapperProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = journeysDaysMapperProvider;
        if (local instanceof e.b.d_2) {
          local = JourneysDaysMapperFactory.provideJourneysDaysMapper(getItemMapper());
          journeysDaysMapperProvider = e.b.a.b(journeysDaysMapperProvider, local);
        }
      }
    }
    return (FirebaseJourneysDaysMapper) local;
  }

  private FirebaseJourneysRepository getJourneysRepository() {
    Object local = journeysRepositoryProvider;
    if (local instanceof e.b.d_2) {
      synchronized (local) {
        local = journeysRepositoryProvider;
        if (local instanceof e.b.d_2) {
          local = new FirebaseJourneysRepository(getJourneysMapper(), getJourneysDaysMapper());
          journeysRepositoryProvider = e.b.a.b(journeysRepositoryProvider, local);
        }
      }
    }
    return (FirebaseJourneysRepository) local;
  }

  @Override
  public void injectApplication(SBTApplication sbtApplication) {
    injectApplication2(sbtApplication);
  }

  private SBTApplication injectApplication2(SBTApplication instance) {
    SBTApplicationFieldInjector.setApplicationHelper(instance, getPreferences2());
    return instance;
  }

  @Override
  public e.a.b.c.b.b_2 b() {
    return new ApplicationComponent.ActivityRetainedComponentBuilder();
  }

  private final class ActivityRetainedComponentBuilder implements e.a.b.c.b.b_2 {
    @Override
    public AbstractBaseMarker build() {
      return new ApplicationComponent.ActivityRetainedComponent();
    }
  }

  private final class ActivityRetainedComponent extends AbstractBaseMarker {
    private volatile Object applicationComponent = new e.b.d_2();

    @Override
    public e.a.b.a a() {
      return (e.a.b.a) getApplicationComponent();
    }

    @Override
    public e.a.b.c.b.a b() {
      return new ApplicationComponent.ActivityRetainedComponent.ActivityComponentBuilder();
    }

    private Object getApplicationComponent() {
      Object local = applicationComponent;
      if (local instanceof e.b.d_2) {
        synchronized (local) {
          local = applicationComponent;
          if (local instanceof e.b.d_2) {
            local = e.a.b.c.d.c_2.a();
            applicationComponent = e.b.a.b(applicationComponent, local);
          }
        }
      }
      return local;
    }

    private final class ActivityComponentBuilder implements e.a.b.c.b.a {
      private Activity activity;

      @Override
      public ApplicationComponent.ActivityRetainedComponent.ActivityComponentBuilder a(
          Activity arg0) {
        this.activity = e.b.e_2.b(arg0);
        return this;
      }

      @Override
      public AbstractActivityMarker build() {
        e.b.e_2.a(activity, Activity.class);
        return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent(activity);
      }
    }

    private final class ViewModelComponentBuilder implements e.a.b.c.b.d_2 {
      private androidx.lifecycle.y savedStateHandle;

      @Override
      public ApplicationComponent.ActivityRetainedComponent.ViewModelComponentBuilder a(
          androidx.lifecycle.y arg0) {
        this.savedStateHandle = e.b.e_2.b(arg0);
        return this;
      }

      @Override
      public AbstractServiceMarker build() {
        e.b.e_2.a(savedStateHandle, androidx.lifecycle.y.class);
        return new ApplicationComponent.ActivityRetainedComponent.ViewModelComponent(savedStateHandle);
      }
    }

    private final class ViewModelComponent extends AbstractServiceMarker {
      private volatile h.a.a<EpisodeSearchViewModel> episodeSearchViewModelProvider;

      private volatile h.a.a<JournalAddEditViewModel> journalAddEditViewModelProvider;

      private volatile h.a.a<JournalDetailsViewModel> journalDetailsViewModelProvider;

      private volatile h.a.a<JournalListViewModel> journalListViewModelProvider;

      private volatile h.a.a<JourneysDayViewModel> journeysDayViewModelProvider;

      private volatile h.a.a<JourneysJournalViewModel> journeysJournalViewModelProvider;

      private volatile h.a.a<JourneysTOCViewModel> tocViewModelProvider;

      private volatile h.a.a<PowerUpActivityViewModel> powerUpViewModelProvider;

      private volatile h.a.a<SeriesListViewModel> seriesListViewModelProvider;

      private ViewModelComponent(androidx.lifecycle.y savedStateHandleParam) {
      }

      private EpisodeSearchViewModel createEpisodeSearchViewModel() {
        return new EpisodeSearchViewModel(getPremiumCache(), getSeriesRepository(), getSearchRepository(), createJournalUseCase(), new EpisodeLoader());
      }

      private JournalActivityRepository createJournalActivityRepository() {
        return new JournalActivityRepository(getJourneysActivityMapper(), createJournalUseCase());
      }

      private JournalAddEditViewModel createJournalAddEditViewModel() {
        return new JournalAddEditViewModel(createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      private JournalDetailsViewModel createJournalDetailsViewModel() {
        return new JournalDetailsViewModel(createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      private JournalListViewModel createJournalListViewModel() {
        return new JournalListViewModel(createJournalUseCaseHelper());
      }

      private JournalRepository createJournalUseCaseHelper() {
        return new JournalRepository(getAnalytics2(), createJournalUseCase(), getJournalHelper());
      }

      private JourneysDayViewModel createJourneysDayViewModel() {
        return new JourneysDayViewModel(getJourneysRepository(), createJournalActivityRepository(), createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase(), getSeriesRepository(), getSearchRepository());
      }

      private JourneysJournalViewModel createJourneysJournalViewModel() {
        return new JourneysJournalViewModel(getJourneysRepository(), createJournalActivityRepository(), createJournalUseCaseHelper(), getPremiumCache(), createJournalUseCase());
      }

      private JourneysTOCViewModel createJourneysTOCViewModel() {
        return new JourneysTOCViewModel(getJourneysRepository(), createJournalActivityRepository(), getDisposables(), getJournalRepository(), getPremiumCache(), createJournalUseCase());
      }

      private PowerUpActivityViewModel createPowerUpViewModel() {
        return new PowerUpActivityViewModel(getFirebaseDataSource(), getAuthManager(), getPremiumCache(), createJournalUseCase());
      }

      private SeriesListViewModel createSeriesListViewModel() {
        return new SeriesListViewModel(createJournalActivityRepository(), getJourneysRepository(), getJournalRepository(), getPremiumCache(), createJournalUseCase());
      }

      private JournalHelper createJournalUseCase() {
        return new JournalHelper(e.a.b.c.e.c_2.a(applicationModule));
      }

      private h.a.a<EpisodeSearchViewModel> getEpisodeSearchViewModelProvider() {
        Object local = episodeSearchViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          episodeSearchViewModelProvider = (h.a.a<EpisodeSearchViewModel>) local;
        }
        return (h.a.a<EpisodeSearchViewModel>) local;
      }

      private h.a.a<JournalAddEditViewModel> getJournalAddEditViewModelProvider() {
        Object local = journalAddEditViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          journalAddEditViewModelProvider = (h.a.a<JournalAddEditViewModel>) local;
        }
        return (h.a.a<JournalAddEditViewModel>) local;
      }

      private h.a.a<JournalDetailsViewModel> getJournalDetailsViewModelProvider() {
        Object local = journalDetailsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          journalDetailsViewModelProvider = (h.a.a<JournalDetailsViewModel>) local;
        }
        return (h.a.a<JournalDetailsViewModel>) local;
      }

      private h.a.a<JournalListViewModel> getJournalListViewModelProvider() {
        Object local = journalListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          journalListViewModelProvider = (h.a.a<JournalListViewModel>) local;
        }
        return (h.a.a<JournalListViewModel>) local;
      }

      private h.a.a<JourneysDayViewModel> getJourneysDayViewModelProvider() {
        Object local = journeysDayViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          journeysDayViewModelProvider = (h.a.a<JourneysDayViewModel>) local;
        }
        return (h.a.a<JourneysDayViewModel>) local;
      }

      private h.a.a<JourneysJournalViewModel> getJourneysJournalViewModelProvider() {
        Object local = journeysJournalViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          journeysJournalViewModelProvider = (h.a.a<JourneysJournalViewModel>) local;
        }
        return (h.a.a<JourneysJournalViewModel>) local;
      }

      private h.a.a<JourneysTOCViewModel> getTocViewModelProvider() {
        Object local = tocViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          tocViewModelProvider = (h.a.a<JourneysTOCViewModel>) local;
        }
        return (h.a.a<JourneysTOCViewModel>) local;
      }

      private h.a.a<PowerUpActivityViewModel> getPowerUpViewModelProvider() {
        Object local = powerUpViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          powerUpViewModelProvider = (h.a.a<PowerUpActivityViewModel>) local;
        }
        return (h.a.a<PowerUpActivityViewModel>) local;
      }

      private h.a.a<SeriesListViewModel> getSeriesListViewModelProvider() {
        Object local = seriesListViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          seriesListViewModelProvider = (h.a.a<SeriesListViewModel>) local;
        }
        return (h.a.a<SeriesListViewModel>) local;
      }

      @Override
      public Map<String, h.a.a<androidx.lifecycle.a0>> a() {
        return a1.<String, h.a.a<androidx.lifecycle.a0>>c(9)
            .c("org.alsanix.app.view.fragment.search.EpisodeSearchViewModel", getEpisodeSearchViewModelProvider())
            .c("org.alsanix.app.view.fragment.journal.JournalAddEditViewModel", getJournalAddEditViewModelProvider())
            .c("org.alsanix.app.view.fragment.journal.JournalDetailsViewModel", getJournalDetailsViewModelProvider())
            .c("org.alsanix.app.view.fragment.journal.JournalListViewModel", getJournalListViewModelProvider())
            .c("org.alsanix.app.view.activity.journeys_day.JourneysDayViewModel", getJourneysDayViewModelProvider())
            .c("org.alsanix.app.view.activity.journeys_journal.JourneysJournalViewModel", getJourneysJournalViewModelProvider())
            .c("org.alsanix.app.view.activity.journeys_toc.JourneysTOCViewModel", getTocViewModelProvider())
            .c("org.alsanix.app.view.activity.power_up.PowerUpActivityViewModel", getPowerUpViewModelProvider())
            .c("org.alsanix.app.view.fragment.journeys.SeriesListViewModel", getSeriesListViewModelProvider())
            .a();
      }

      private final class SwitchingProvider<T> implements h.a.a<T> {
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

            default: throw new AssertionError(id);
          }
        }
      }
    }

    private final class ActivityComponent extends AbstractActivityMarker {
      private final Activity activity;

      private ActivityComponent(Activity activityParam) {

        this.activity = activityParam;
      }

      public Set<String> getViewModelKeys() {
        return g1.C(EpisodeSearchViewModelKeyProvider.provide(),
            JournalAddEditViewModelKeyProvider.provide(), JournalDetailsViewModelKeyProvider.provide(),
            JournalListViewModelKeyProvider.provide(),
            JourneysDayViewModelKeyProvider.provide(),
            JourneysJournalViewModelKeyProvider.provide(),
            new String[]{JourneysTOCViewModelKeyProvider.provide(),
            PowerUpActivityViewModelKeyProvider.provide(),
            SeriesListViewModelKeyProvider.provide()});
      }

      private Set<androidx.lifecycle.c0.b_2> getJournalViewModelKeys() {
        return g1.z(getViewModelFactory());
      }

      private androidx.lifecycle.c0.b_2 getViewModelFactory() {
        return c.m.a.e_2.a(activity, e.a.b.c.e.b_2.a(applicationModule), a1.t());
      }

      @Override
      public e.a.b.c.c.a.c_2 a() {
        return e.a.b.c.c.b_2.a(e.a.b.c.e.b_2.a(applicationModule), getViewModelKeys(), new ViewModelComponentBuilder(), getJournalViewModelKeys(), g1.x());
      }

      @Override
      public void injectJourneysJournalActivity(JourneysJournalActivity arg0) {
        injectJourneysJournalActivity2(arg0);
      }

      @Override
      public void injectJournalActivity(JournalActivity journalActivity) {
        // No members to inject.
      }

      @Override
      public void injectJourneysTOCActivity(JourneysTOCActivity tocActivity) {
        // No members to inject.
      }

      @Override
      public void injectSplashActivity(SplashActivity arg0) {
        injectSplashActivity2(arg0);
      }

      @Override
      public void injectMainActivity(MainActivity arg0) {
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

      @Override
      public void injectDevelopModeActivity(DevelopModeActivity arg0) {
        injectDevelopModeActivity2(arg0);
      }

      @Override
      public e.a.b.c.b.c_2 j() {
        return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponentBuilder();
      }

      private JourneysJournalActivity injectJourneysJournalActivity2(JourneysJournalActivity instance) {
        JourneysJournalActivityFieldInjector.injectDependency(instance, getDisposables());
        return instance;
      }

      private SplashActivity injectSplashActivity2(SplashActivity instance) {
        SplashActivityMembersInjector.injectNavigator(instance, getFirebaseDataSource());
        return instance;
      }

      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjectors.setContentRepository(instance, getPreferences2());
        MainActivityInjectors.setCleanupManager(instance, getAppConfig2());
        return instance;
      }

      private DevelopModeActivity injectDevelopModeActivity2(DevelopModeActivity instance) {
        DevelopModeActivityFieldInjector.setRemoteConfigField(instance, getFirebaseDataSource());
        return instance;
      }

      private final class FragmentComponentBuilder implements e.a.b.c.b.c_2 {
        private Fragment fragment;

        @Override
        public ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponentBuilder a(
            Fragment arg0) {
          this.fragment = e.b.e_2.b(arg0);
          return this;
        }

        @Override
        public AbstractFragmentMarker build() {
          e.b.e_2.a(fragment, Fragment.class);
          return new ApplicationComponent.ActivityRetainedComponent.ActivityComponent.FragmentComponent(fragment);
        }
      }

      private final class FragmentComponent extends AbstractFragmentMarker {
        private final Fragment fragment;

        private FragmentComponent(Fragment fragmentParam) {

          this.fragment = fragmentParam;
        }

        private Set<androidx.lifecycle.c0.b_2> getViewModelKeysFragment() {
          return g1.z(getFragmentViewModelFactory());
        }

        private androidx.lifecycle.c0.b_2 getFragmentViewModelFactory() {
          return c.m.a.f_2.a(fragment, e.a.b.c.e.b_2.a(applicationModule), a1.t());
        }

        @Override
        public e.a.b.c.c.a.c_2 a() {
          return e.a.b.c.c.b_2.a(e.a.b.c.e.b_2.a(applicationModule), ActivityComponent.this.getViewModelKeys(), new ViewModelComponentBuilder(), ActivityComponent.this.getJournalViewModelKeys(), getViewModelKeysFragment());
        }

        @Override
        public void injectJournalDetailsFragment(JournalDetailsFragment journalDetailsFragment) {
          // No members to inject.
        }

        @Override
        public void injectJournalEntriesFragment(JournalEntriesFragment journalEntriesFragment) {
          // No members to inject.
        }

        @Override
        public void injectSeriesListFragment(SeriesListFragment seriesListFragment) {
          // No members to inject.
        }

        @Override
        public void injectJournalListFragment(JournalListFragment journalListFragment) {
          // No members to inject.
        }

        @Override
        public void injectJournalEntryFragment(JournalEntryFragment journalEntryFragment) {
          // No members to inject.
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
          // No members to inject.
        }

        @Override
        public void injectCheckInFragment(CheckInFragment arg0) {
          injectCheckInFragment2(arg0);
        }

        private CheckInFragment injectCheckInFragment2(CheckInFragment instance) {
          org.alsanix.app.view.fragment.CheckInFragmentMembersInjector.injectFragmentField(instance, getProgressRepository());
          return instance;
        }
      }
    }
  }

  public static final class Builder {
    private e.a.b.c.e.a applicationModule;

    private Builder() {
    }

    public Builder applicationModule(e.a.b.c.e.a applicationModule) {
      this.applicationModule = e.b.e_2.b(applicationModule);
      return this;
    }

    public AbstractApplicationInjectorBase build() {
      e.b.e_2.a(applicationModule, e.a.b.c.e.a.class);
      return new org.alsanix.app.ApplicationComponent(applicationModule);
    }
  }
}
