/*
 * Wires the app's object graph at application scope and hands out the child scopes that Android
 * entry points use. A builder takes an application-context module and an optional Modules
 * instance, and the constructor then fills a set of memoised providers keyed by integer ids. A
 * nested SwitchingProvider resolves each id into shared preferences, the database, the file and
 * link repositories or a worker factory. Activity, fragment, view, service and ViewModel scopes
 * each hold a reference to this root and read its providers to inject fields or build ViewModels.
 * WorkManager reaches the workers through a factory that looks up a per-class assisted factory by
 * fully qualified class name.
 */
package app.thenote;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.thenote.background.BcReferrer;
import app.thenote.background.BcReferrer_MembersInjector;
import app.thenote.background.fcm.FcmService;
import app.thenote.background.fcm.FcmService_MembersInjector;
import app.thenote.background.workers.WorkerCopyToDownloads;
import app.thenote.background.workers.WorkerCopyToDownloads_AssistedFactory;
import app.thenote.background.workers.WorkerDownloadThumbs;
import app.thenote.background.workers.WorkerDownloadThumbs_AssistedFactory;
import app.thenote.background.workers.WorkerFcmRegister;
import app.thenote.background.workers.WorkerFcmRegister_AssistedFactory;
import app.thenote.background.workers.WorkerInstallAuthorized;
import app.thenote.background.workers.WorkerInstallAuthorized_AssistedFactory;
import app.thenote.background.workers.WorkerInstallCampaign;
import app.thenote.background.workers.WorkerInstallCampaign_AssistedFactory;
import app.thenote.background.workers.WorkerInstallFcmStatus;
import app.thenote.background.workers.WorkerInstallFcmStatus_AssistedFactory;
import app.thenote.background.workers.WorkerInstallGpService;
import app.thenote.background.workers.WorkerInstallGpService_AssistedFactory;
import app.thenote.background.workers.WorkerInstallInit;
import app.thenote.background.workers.WorkerInstallInit_AssistedFactory;
import app.thenote.background.workers.WorkerRate;
import app.thenote.background.workers.WorkerRate_AssistedFactory;
import app.thenote.background.workers.WorkerSignOut;
import app.thenote.background.workers.WorkerSignOut_AssistedFactory;
import app.thenote.background.workers.WorkerSyncAuthors;
import app.thenote.background.workers.WorkerSyncAuthors_AssistedFactory;
import app.thenote.background.workers.WorkerSyncAvas;
import app.thenote.background.workers.WorkerSyncAvas_AssistedFactory;
import app.thenote.background.workers.WorkerSyncNotes;
import app.thenote.background.workers.WorkerSyncNotes_AssistedFactory;
import app.thenote.background.workers.WorkerSyncProfile;
import app.thenote.background.workers.WorkerSyncProfile_AssistedFactory;
import app.thenote.repositiries.AppSharedPref;
import app.thenote.repositiries.Modules;
import app.thenote.repositiries.Modules_ProvideOkHttpClientDefaultFactory;
import app.thenote.repositiries.Modules_ProvideSharedPreferencesFactory;
import app.thenote.repositiries.Modules_ProvideSyApiFactory;
import app.thenote.repositiries.Modules_ProvidesDatabaseFactory;
import app.thenote.repositiries.Modules_ProvidesRepositoryFilesFactory;
import app.thenote.repositiries.Modules_ProvidesRepositoryLinksFactory;
import app.thenote.repositiries.RepositoryFiles;
import app.thenote.repositiries.RepositoryLinks;
import app.thenote.repositiries.api.AppApi;
import app.thenote.repositiries.db.AppDb;
import app.thenote.ui.ActMain;
import app.thenote.ui.ActMain_MembersInjector;
import app.thenote.ui.bottomsheets.BsConfirmDownloadFile;
import app.thenote.ui.bottomsheets.BsConfirmDownloadFile_MembersInjector;
import app.thenote.ui.bottomsheets.BsConfirmReSignIn;
import app.thenote.ui.bottomsheets.BsConfirmReSignIn_MembersInjector;
import app.thenote.ui.bottomsheets.BsConfirmSignOut;
import app.thenote.ui.bottomsheets.BsConfirmSignOut_MembersInjector;
import app.thenote.ui.bottomsheets.BsEditLink;
import app.thenote.ui.bottomsheets.BsEditLink_MembersInjector;
import app.thenote.ui.bottomsheets.BsFindNote;
import app.thenote.ui.bottomsheets.BsFindNote_MembersInjector;
import app.thenote.ui.bottomsheets.BsMenuMain;
import app.thenote.ui.bottomsheets.BsMenuMain_MembersInjector;
import app.thenote.ui.bottomsheets.BsMenuNote;
import app.thenote.ui.bottomsheets.BsMenuNote_MembersInjector;
import app.thenote.ui.bottomsheets.BsProfile;
import app.thenote.ui.bottomsheets.BsProfile_MembersInjector;
import app.thenote.ui.fragments.FrImageViewerLight;
import app.thenote.ui.fragments.FrImageViewerLight_MembersInjector;
import app.thenote.ui.fragments.FrImagesViewer;
import app.thenote.ui.fragments.FrItemImageViewing;
import app.thenote.ui.fragments.FrItemImageViewing_MembersInjector;
import app.thenote.ui.fragments.FrItemOnBoarding;
import app.thenote.ui.fragments.FrNoteEdit;
import app.thenote.ui.fragments.FrNoteEdit_MembersInjector;
import app.thenote.ui.fragments.FrNoteView;
import app.thenote.ui.fragments.FrNoteView_MembersInjector;
import app.thenote.ui.fragments.FrOnBoarding;
import app.thenote.ui.fragments.FrSearch;
import app.thenote.ui.fragments.FrSearch_MembersInjector;
import app.thenote.ui.fragments.FrStorage;
import app.thenote.ui.fragments.FrStorage_MembersInjector;
import app.thenote.ui.fragments.FrTrash;
import app.thenote.ui.fragments.FrTrash_MembersInjector;
import app.thenote.ui.viewmodels.VmActMainCommon;
import app.thenote.ui.viewmodels.VmActMainCommon_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmActMainNoteEdit;
import app.thenote.ui.viewmodels.VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmFrNoteView;
import app.thenote.ui.viewmodels.VmFrNoteView_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmFrSearch;
import app.thenote.ui.viewmodels.VmFrSearch_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmFrStorage;
import app.thenote.ui.viewmodels.VmFrStorage_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmFrTrash;
import app.thenote.ui.viewmodels.VmFrTrash_HiltModules_KeyModule_ProvideFactory;
import app.thenote.ui.viewmodels.VmRvPosition;
import app.thenote.ui.viewmodels.VmRvPosition_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root scope. All nested scopes and worker factories keep a reference to this one instance, so
 * each binding stored in a DoubleCheck provider below has one value per application process for as
 * long as this instance lives.
 */
public final class DaggerApp_HiltComponents_SingletonC extends App_HiltComponents.SingletonC {
  /**
   * Supplies the provide methods for preferences, repositories, the database and the API client.
   * The builder substitutes a new Modules() when none is set, so this field is never null after
   * construction.
   */
  private final Modules modules;

  /**
   * Source of the application Context passed to every module method that needs one, and of the
   * Application given to the ViewModel factory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference passed into every nested builder, scope and SwitchingProvider so they can reach
   * the shared providers through one named field.
   */
  private final DaggerApp_HiltComponents_SingletonC singletonC = this;

  /**
   * Built by SwitchingProvider id 0 and wrapped in DoubleCheck, so every injection site in every
   * scope receives the same AppSharedPref object.
   */
  private Provider<AppSharedPref> provideSharedPreferencesProvider;

  /**
   * Id 1 and cached with DoubleCheck. Building it first pulls AppSharedPref through
   * provideSharedPreferencesProvider, so the two share one preferences object.
   */
  private Provider<RepositoryFiles> providesRepositoryFilesProvider;

  /**
   * Assisted-factory providers use SingleCheck rather than DoubleCheck. That caches the first
   * result without DoubleCheck's lock, which is acceptable here because each factory only holds
   * the root reference and building an extra one is harmless.
   */
  private Provider<WorkerCopyToDownloads_AssistedFactory> workerCopyToDownloads_AssistedFactoryProvider;

  /**
   * Cached AppDb from id 4. Every ViewModel and every worker that takes a database receives this
   * same instance.
   */
  private Provider<AppDb> providesDatabaseProvider;

  private Provider<WorkerDownloadThumbs_AssistedFactory> workerDownloadThumbs_AssistedFactoryProvider;

  private Provider<WorkerFcmRegister_AssistedFactory> workerFcmRegister_AssistedFactoryProvider;

  private Provider<WorkerInstallAuthorized_AssistedFactory> workerInstallAuthorized_AssistedFactoryProvider;

  private Provider<WorkerInstallCampaign_AssistedFactory> workerInstallCampaign_AssistedFactoryProvider;

  private Provider<WorkerInstallFcmStatus_AssistedFactory> workerInstallFcmStatus_AssistedFactoryProvider;

  private Provider<WorkerInstallGpService_AssistedFactory> workerInstallGpService_AssistedFactoryProvider;

  private Provider<WorkerInstallInit_AssistedFactory> workerInstallInit_AssistedFactoryProvider;

  private Provider<WorkerRate_AssistedFactory> workerRate_AssistedFactoryProvider;

  private Provider<WorkerSignOut_AssistedFactory> workerSignOut_AssistedFactoryProvider;

  private Provider<WorkerSyncAuthors_AssistedFactory> workerSyncAuthors_AssistedFactoryProvider;

  private Provider<WorkerSyncAvas_AssistedFactory> workerSyncAvas_AssistedFactoryProvider;

  private Provider<WorkerSyncNotes_AssistedFactory> workerSyncNotes_AssistedFactoryProvider;

  private Provider<WorkerSyncProfile_AssistedFactory> workerSyncProfile_AssistedFactoryProvider;

  /**
   * Id 17 and cached with DoubleCheck. In this file only VmActMainNoteEdit uses it.
   */
  private Provider<RepositoryLinks> providesRepositoryLinksProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * context module is present and filled in a default Modules.
   */
  private DaggerApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam,
      Modules modulesParam) {
    this.modules = modulesParam;
    this.applicationContextModule = applicationContextModuleParam;
    // Runs after both module fields are assigned. SwitchingProvider reads singletonC.modules and
    // singletonC.applicationContextModule only when get() is called, but both must be set before
    // any provider is first used.
    initialize(applicationContextModuleParam, modulesParam);

  }

  /**
   * Entry point for creating the root scope. Set the application-context module, optionally set
   * Modules, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module methods again on every invocation and does no caching here, so each worker or
   * ViewModel that asks for AppApi triggers a fresh provideOkHttpClientDefault and provideSyApi
   * call. Whether those return shared objects depends on Modules.
   */
  private AppApi appApi() {
    return Modules_ProvideSyApiFactory.provideSyApi(modules, Modules_ProvideOkHttpClientDefaultFactory.provideOkHttpClientDefault(modules));
  }

  /**
   * Maps worker class names to their assisted-factory providers. HiltWorkerFactory receives the
   * class name from WorkManager, looks it up here and calls create on the factory it finds.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // Sized for exactly 14 entries. A key must equal the worker's fully qualified class name
    // character for character, or WorkManager's request for that worker finds no factory. Adding a
    // worker means adding a provider field, a SwitchingProvider case and an entry here.
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(14).put("app.thenote.background.workers.WorkerCopyToDownloads", (Provider) workerCopyToDownloads_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerDownloadThumbs", (Provider) workerDownloadThumbs_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerFcmRegister", (Provider) workerFcmRegister_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerInstallAuthorized", (Provider) workerInstallAuthorized_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerInstallCampaign", (Provider) workerInstallCampaign_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerInstallFcmStatus", (Provider) workerInstallFcmStatus_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerInstallGpService", (Provider) workerInstallGpService_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerInstallInit", (Provider) workerInstallInit_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerRate", (Provider) workerRate_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerSignOut", (Provider) workerSignOut_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerSyncAuthors", (Provider) workerSyncAuthors_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerSyncAvas", (Provider) workerSyncAvas_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerSyncNotes", (Provider) workerSyncNotes_AssistedFactoryProvider).put("app.thenote.background.workers.WorkerSyncProfile", (Provider) workerSyncProfile_AssistedFactoryProvider).build();
  }

  /**
   * Builds a new map and a new HiltWorkerFactory on each call. The only call site in this file is
   * App injection, so the factory is built once per injection of App.
   */
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Assigns all 18 root providers. Each id must match a case label in SwitchingProvider.get.
   * Because the casts in get() are unchecked, a mismatched id would surface as a
   * ClassCastException at the injection site, not here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final Modules modulesParam) {
    // Wrapping in DoubleCheck gives each of these bindings a single instance even under concurrent
    // first access. Creation is deferred until the first get().
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppSharedPref>(singletonC, 0));
    this.providesRepositoryFilesProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryFiles>(singletonC, 1));
    // Ids are switch keys, not positions. Here 2 is assigned before 4 and 3, and that order is
    // fine because no provider is dereferenced until after initialize returns.
    this.workerCopyToDownloads_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerCopyToDownloads_AssistedFactory>(singletonC, 2));
    // Id 4 is assigned between ids 2 and 3. Any order works, since the lambdas in
    // SwitchingProvider look up sibling fields only at get() time.
    this.providesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDb>(singletonC, 4));
    this.workerDownloadThumbs_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerDownloadThumbs_AssistedFactory>(singletonC, 3));
    this.workerFcmRegister_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerFcmRegister_AssistedFactory>(singletonC, 5));
    this.workerInstallAuthorized_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerInstallAuthorized_AssistedFactory>(singletonC, 6));
    this.workerInstallCampaign_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerInstallCampaign_AssistedFactory>(singletonC, 7));
    this.workerInstallFcmStatus_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerInstallFcmStatus_AssistedFactory>(singletonC, 8));
    this.workerInstallGpService_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerInstallGpService_AssistedFactory>(singletonC, 9));
    this.workerInstallInit_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerInstallInit_AssistedFactory>(singletonC, 10));
    this.workerRate_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerRate_AssistedFactory>(singletonC, 11));
    this.workerSignOut_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerSignOut_AssistedFactory>(singletonC, 12));
    this.workerSyncAuthors_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerSyncAuthors_AssistedFactory>(singletonC, 13));
    this.workerSyncAvas_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerSyncAvas_AssistedFactory>(singletonC, 14));
    this.workerSyncNotes_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerSyncNotes_AssistedFactory>(singletonC, 15));
    this.workerSyncProfile_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerSyncProfile_AssistedFactory>(singletonC, 16));
    // The last of the 18 assignments, and the highest id handled by the root SwitchingProvider. Id
    // 18 or above would reach its default branch and throw AssertionError.
    this.providesRepositoryLinksProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryLinks>(singletonC, 17));
  }

  /**
   * Called by the application class to fill its injected fields. It delegates to injectApp2, which
   * does the work.
   */
  @Override
  public void injectApp(App app) {
    injectApp2(app);
  }

  /**
   * Fills the receiver's preferences field. The root scope serves it directly because a broadcast
   * receiver has no child scope here.
   */
  @Override
  public void injectBcReferrer(BcReferrer bcReferrer) {
    injectBcReferrer2(bcReferrer);
  }

  /**
   * No flags are contributed, so the set is empty. The framework reads this set to decide whether
   * fragment context handling is turned off, and an empty set leaves it at its default.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  /**
   * Returns a new builder on each call. Every retained scope built from it gets its own cached
   * lifecycle while sharing this root's singletons.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  /**
   * A new builder per call. The service instance must be supplied before build or build throws.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Fills the App in three steps. Preferences and RepositoryFiles come from the shared DoubleCheck
   * providers, and the worker factory is built fresh from the 14-entry map.
   */
  private App injectApp2(App instance) {
    App_MembersInjector.injectSp(instance, provideSharedPreferencesProvider.get());
    App_MembersInjector.injectRepoFiles(instance, providesRepositoryFilesProvider.get());
    // Uses the factory built from the assisted-factory map, so WorkManager can construct every
    // worker listed in mapOfStringAndProviderOfWorkerAssistedFactoryOf with constructor arguments.
    App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  /**
   * Injects only the shared AppSharedPref. The same object is handed to every other preferences
   * consumer.
   */
  private BcReferrer injectBcReferrer2(BcReferrer instance) {
    BcReferrer_MembersInjector.injectSp(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the View for a scope nested under a fragment. The four parent references are fixed at
   * construction, and the view must be set before build.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull rejects null immediately, so a missing view fails here and not later inside
      // the scope.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view() was never called. This keeps build from creating
      // a scope without its View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same contract as ViewWithFragmentCBuilder, without a fragment parent: view() must be called
   * with a non-null View before build.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Holds the retained parent and requires the Activity before build. Each built ActivityCImpl
   * shares that retained scope with any other activity scope built from it.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  /**
   * Requires a non-null Fragment before build. The resulting scope reuses the activity and
   * retained parents passed in here.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Requires a SavedStateHandle before build. One of these builders is used to create a
   * ViewModelCImpl each time a ViewModel is requested through the internal factory.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // A missing handle throws here, before any ViewModel provider exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Needs nothing beyond the root, so build can always proceed. Each build makes a separate
   * retained scope with its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  /**
   * The service is required. build throws IllegalStateException if service() was skipped.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * Scope for views inside fragments. It keeps parent references and ignores viewParam, so all it
   * offers is access to those parents.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept for symmetry with the other scopes. Nothing in this class reads it.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * View scope without a fragment parent. It keeps only its parent references, and viewParam is
   * not stored.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Fragment scope. The injectX methods here fill fragment and bottom-sheet fields from the root's
   * cached providers, and ViewModel creation is delegated to the owning activity scope.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Reuses the activity's factory-factory, so a fragment sees the same set of ViewModel keys and
     * the same retained parent as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Builds a child view scope that carries this fragment scope as its parent, along with the
     * activity and retained scopes.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectBsConfirmDownloadFile(BsConfirmDownloadFile bsConfirmDownloadFile) {
      injectBsConfirmDownloadFile2(bsConfirmDownloadFile);
    }

    @Override
    public void injectBsConfirmReSignIn(BsConfirmReSignIn bsConfirmReSignIn) {
      injectBsConfirmReSignIn2(bsConfirmReSignIn);
    }

    @Override
    public void injectBsConfirmSignOut(BsConfirmSignOut bsConfirmSignOut) {
      injectBsConfirmSignOut2(bsConfirmSignOut);
    }

    @Override
    public void injectBsEditLink(BsEditLink bsEditLink) {
      injectBsEditLink2(bsEditLink);
    }

    @Override
    public void injectBsFindNote(BsFindNote bsFindNote) {
      injectBsFindNote2(bsFindNote);
    }

    @Override
    public void injectBsMenuMain(BsMenuMain bsMenuMain) {
      injectBsMenuMain2(bsMenuMain);
    }

    @Override
    public void injectBsMenuNote(BsMenuNote bsMenuNote) {
      injectBsMenuNote2(bsMenuNote);
    }

    @Override
    public void injectBsProfile(BsProfile bsProfile) {
      injectBsProfile2(bsProfile);
    }

    @Override
    public void injectFrImageViewerLight(FrImageViewerLight frImageViewerLight) {
      injectFrImageViewerLight2(frImageViewerLight);
    }

    /**
     * The body is empty, so injection sets nothing on this fragment.
     */
    @Override
    public void injectFrImagesViewer(FrImagesViewer frImagesViewer) {
    }

    @Override
    public void injectFrItemImageViewing(FrItemImageViewing frItemImageViewing) {
      injectFrItemImageViewing2(frItemImageViewing);
    }

    /**
     * The body is empty, so injection sets nothing on this fragment.
     */
    @Override
    public void injectFrItemOnBoarding(FrItemOnBoarding frItemOnBoarding) {
    }

    @Override
    public void injectFrNoteEdit(FrNoteEdit frNoteEdit) {
      injectFrNoteEdit2(frNoteEdit);
    }

    @Override
    public void injectFrNoteView(FrNoteView frNoteView) {
      injectFrNoteView2(frNoteView);
    }

    /**
     * The body is empty, so injection sets nothing on this fragment.
     */
    @Override
    public void injectFrOnBoarding(FrOnBoarding frOnBoarding) {
    }

    @Override
    public void injectFrSearch(FrSearch frSearch) {
      injectFrSearch2(frSearch);
    }

    @Override
    public void injectFrStorage(FrStorage frStorage) {
      injectFrStorage2(frStorage);
    }

    @Override
    public void injectFrTrash(FrTrash frTrash) {
      injectFrTrash2(frTrash);
    }

    /**
     * Sets RepositoryFiles and then preferences. Both come from DoubleCheck providers, so this
     * sheet shares them with the App and every worker.
     */
    private BsConfirmDownloadFile injectBsConfirmDownloadFile2(BsConfirmDownloadFile instance) {
      BsConfirmDownloadFile_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      BsConfirmDownloadFile_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsConfirmReSignIn injectBsConfirmReSignIn2(BsConfirmReSignIn instance) {
      BsConfirmReSignIn_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsConfirmSignOut injectBsConfirmSignOut2(BsConfirmSignOut instance) {
      BsConfirmSignOut_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsEditLink injectBsEditLink2(BsEditLink instance) {
      BsEditLink_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsFindNote injectBsFindNote2(BsFindNote instance) {
      BsFindNote_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsMenuMain injectBsMenuMain2(BsMenuMain instance) {
      BsMenuMain_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsMenuNote injectBsMenuNote2(BsMenuNote instance) {
      BsMenuNote_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private BsProfile injectBsProfile2(BsProfile instance) {
      BsProfile_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives only RepositoryFiles. Its first get() also forces AppSharedPref to be built,
     * because id 1 depends on id 0.
     */
    private FrImageViewerLight injectFrImageViewerLight2(FrImageViewerLight instance) {
      FrImageViewerLight_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      return instance;
    }

    private FrItemImageViewing injectFrItemImageViewing2(FrItemImageViewing instance) {
      FrItemImageViewing_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      return instance;
    }

    private FrNoteEdit injectFrNoteEdit2(FrNoteEdit instance) {
      FrNoteEdit_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives both shared objects. Other fragments in this scope injected the same way hold
     * references to the same instances.
     */
    private FrNoteView injectFrNoteView2(FrNoteView instance) {
      FrNoteView_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      FrNoteView_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private FrSearch injectFrSearch2(FrSearch instance) {
      FrSearch_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      FrSearch_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private FrStorage injectFrStorage2(FrStorage instance) {
      FrStorage_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      FrStorage_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    private FrTrash injectFrTrash2(FrTrash instance) {
      FrTrash_MembersInjector.injectRepoFiles(instance, singletonC.providesRepositoryFilesProvider.get());
      FrTrash_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * ViewModel scope, one per ViewModel request. Its providers are not memoised, so each get()
   * constructs a new ViewModel. Keeping a single instance per owner is left to the caller that
   * stores the result.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The seven fields that follow are filled in initialize with ids 0 to 6, which must match the
     * cases in the nested SwitchingProvider.
     */
    private Provider<VmActMainCommon> vmActMainCommonProvider;

    private Provider<VmActMainNoteEdit> vmActMainNoteEditProvider;

    private Provider<VmFrNoteView> vmFrNoteViewProvider;

    private Provider<VmFrSearch> vmFrSearchProvider;

    private Provider<VmFrStorage> vmFrStorageProvider;

    private Provider<VmFrTrash> vmFrTrashProvider;

    private Provider<VmRvPosition> vmRvPositionProvider;

    private ViewModelCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The handle is passed in but not kept or handed to any ViewModel below. None of the seven
      // constructors take it.
      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Uses plain SwitchingProviders with no DoubleCheck or SingleCheck wrapper, so every call to
      // get() runs the switch and builds a new object.
      this.vmActMainCommonProvider = new SwitchingProvider<VmActMainCommon>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.vmActMainNoteEditProvider = new SwitchingProvider<VmActMainNoteEdit>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.vmFrNoteViewProvider = new SwitchingProvider<VmFrNoteView>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.vmFrSearchProvider = new SwitchingProvider<VmFrSearch>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.vmFrStorageProvider = new SwitchingProvider<VmFrStorage>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.vmFrTrashProvider = new SwitchingProvider<VmFrTrash>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.vmRvPositionProvider = new SwitchingProvider<VmRvPosition>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
    }

    /**
     * Returns a new seven-entry map on each call, keyed by each ViewModel's fully qualified class
     * name. A key that differs from the class name means a request for that ViewModel finds no
     * provider here.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(7).put("app.thenote.ui.viewmodels.VmActMainCommon", ((Provider) vmActMainCommonProvider)).put("app.thenote.ui.viewmodels.VmActMainNoteEdit", ((Provider) vmActMainNoteEditProvider)).put("app.thenote.ui.viewmodels.VmFrNoteView", ((Provider) vmFrNoteViewProvider)).put("app.thenote.ui.viewmodels.VmFrSearch", ((Provider) vmFrSearchProvider)).put("app.thenote.ui.viewmodels.VmFrStorage", ((Provider) vmFrStorageProvider)).put("app.thenote.ui.viewmodels.VmFrTrash", ((Provider) vmFrTrashProvider)).put("app.thenote.ui.viewmodels.VmRvPosition", ((Provider) vmRvPositionProvider)).build();
    }

    /**
     * Resolves ViewModel ids 0 to 6. Each call builds the ViewModel and pulls shared dependencies
     * from the root scope.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatches on the id fixed at construction. For example, id 3 reaches the VmFrSearch
        // case, which reads the cached AppDb and returns a new VmFrSearch.
        switch (id) {
          case 0: // app.thenote.ui.viewmodels.VmActMainCommon 
          // Needs the most dependencies of any ViewModel. It gets the application Context, the
          // shared database, a fresh appApi() result, RepositoryFiles and preferences.
          return (T) new VmActMainCommon(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.providesDatabaseProvider.get(), singletonC.appApi(), singletonC.providesRepositoryFilesProvider.get(), singletonC.provideSharedPreferencesProvider.get());

          case 1: // app.thenote.ui.viewmodels.VmActMainNoteEdit 
          // The one ViewModel that uses RepositoryLinks. Requesting it is the first point, among
          // the ViewModels, where id 17 gets built.
          return (T) new VmActMainNoteEdit(singletonC.providesDatabaseProvider.get(), singletonC.providesRepositoryLinksProvider.get(), singletonC.providesRepositoryFilesProvider.get());

          case 2: // app.thenote.ui.viewmodels.VmFrNoteView 
          return (T) new VmFrNoteView(singletonC.providesDatabaseProvider.get());

          case 3: // app.thenote.ui.viewmodels.VmFrSearch 
          return (T) new VmFrSearch(singletonC.providesDatabaseProvider.get());

          case 4: // app.thenote.ui.viewmodels.VmFrStorage 
          return (T) new VmFrStorage(singletonC.providesDatabaseProvider.get());

          case 5: // app.thenote.ui.viewmodels.VmFrTrash 
          return (T) new VmFrTrash(singletonC.providesDatabaseProvider.get());

          case 6: // app.thenote.ui.viewmodels.VmRvPosition 
          // Takes no arguments, so it depends on nothing in the graph.
          return (T) new VmRvPosition();

          // Reached only if an id outside 0 to 6 was assigned in initialize. The AssertionError
          // carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity scope. Besides injecting ActMain, it supplies the ViewModel key set and factory that
   * fragments also use through delegation.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectActMain(ActMain actMain) {
      injectActMain2(actMain);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the Application, the allowed ViewModel keys and a new ViewModelCBuilder bound to
      // this activity's retained scope. The builder creates a ViewModelCImpl for each ViewModel
      // request.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Collects the seven ViewModel keys. It must list the same seven classes as
      // getHiltViewModelMap, or a ViewModel either fails the key check or has no provider.
      return SetBuilder.<String>newSetBuilder(7).add(VmActMainCommon_HiltModules_KeyModule_ProvideFactory.provide()).add(VmActMainNoteEdit_HiltModules_KeyModule_ProvideFactory.provide()).add(VmFrNoteView_HiltModules_KeyModule_ProvideFactory.provide()).add(VmFrSearch_HiltModules_KeyModule_ProvideFactory.provide()).add(VmFrStorage_HiltModules_KeyModule_ProvideFactory.provide()).add(VmFrTrash_HiltModules_KeyModule_ProvideFactory.provide()).add(VmRvPosition_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call, bound to the retained scope. ViewModels built through it take
      // their singletons from the root.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the shared AppSharedPref. No other field of ActMain is filled by this scope.
     */
    private ActMain injectActMain2(ActMain instance) {
      ActMain_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Service scope. It stores only the root reference. The service instance is accepted and not
   * kept.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }

    @Override
    public void injectFcmService(FcmService fcmService) {
      injectFcmService2(fcmService);
    }

    /**
     * Injects the shared preferences, the same object the App, receivers, UI and workers receive.
     */
    private FcmService injectFcmService2(FcmService instance) {
      FcmService_MembersInjector.injectSp(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Retained scope, created through ActivityRetainedCBuilder. It creates activity scopes and owns
   * one lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes getActivityRetainedLifecycle return one object for the life of this
      // retained scope. Separate retained scopes each get their own.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle and later calls on this scope return the cached
      // object.
      return lifecycleProvider.get();
    }

    /**
     * Handles the single retained-scope binding at id 0. Any other id throws.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // A new lifecycle object, created only on the first call through the DoubleCheck wrapper
          // above.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Each assisted factory is built once by SingleCheck and then called once per worker run. The
   * Context and WorkerParameters come from WorkManager, and all other arguments come from this
   * root.
   */
  private static final class WorkerCopyToDownloads_AssistedFactoryImpl implements WorkerCopyToDownloads_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerCopyToDownloads_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerCopyToDownloads create(Context context, WorkerParameters workerParams) {
      // Needs only RepositoryFiles beyond the runtime arguments. The repository comes from the
      // cache and the worker is new on each create.
      return new WorkerCopyToDownloads(context, workerParams, singletonC.providesRepositoryFilesProvider.get());
    }
  }

  private static final class WorkerDownloadThumbs_AssistedFactoryImpl implements WorkerDownloadThumbs_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerDownloadThumbs_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerDownloadThumbs create(Context context, WorkerParameters workerParams) {
      // Combines the shared preferences, database and files with a new appApi() result. Each
      // worker created here gets whatever the module methods return at that moment.
      return new WorkerDownloadThumbs(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi(), singletonC.providesDatabaseProvider.get(), singletonC.providesRepositoryFilesProvider.get());
    }
  }

  private static final class WorkerFcmRegister_AssistedFactoryImpl implements WorkerFcmRegister_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerFcmRegister_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerFcmRegister create(Context context, WorkerParameters workerParams) {
      // Like most of the install and FCM workers, it takes preferences plus an API client, so each
      // create triggers the two module calls inside appApi.
      return new WorkerFcmRegister(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerInstallAuthorized_AssistedFactoryImpl implements WorkerInstallAuthorized_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerInstallAuthorized_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerInstallAuthorized create(Context context, WorkerParameters workerParams) {
      return new WorkerInstallAuthorized(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerInstallCampaign_AssistedFactoryImpl implements WorkerInstallCampaign_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerInstallCampaign_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerInstallCampaign create(Context context, WorkerParameters workerParams) {
      return new WorkerInstallCampaign(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerInstallFcmStatus_AssistedFactoryImpl implements WorkerInstallFcmStatus_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerInstallFcmStatus_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerInstallFcmStatus create(Context context, WorkerParameters workerParams) {
      return new WorkerInstallFcmStatus(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerInstallGpService_AssistedFactoryImpl implements WorkerInstallGpService_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerInstallGpService_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerInstallGpService create(Context context, WorkerParameters workerParams) {
      return new WorkerInstallGpService(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerInstallInit_AssistedFactoryImpl implements WorkerInstallInit_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerInstallInit_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerInstallInit create(Context context, WorkerParameters workerParams) {
      return new WorkerInstallInit(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerRate_AssistedFactoryImpl implements WorkerRate_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerRate_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerRate create(Context context, WorkerParameters workerParams) {
      return new WorkerRate(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi());
    }
  }

  private static final class WorkerSignOut_AssistedFactoryImpl implements WorkerSignOut_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerSignOut_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerSignOut create(Context context, WorkerParameters workerParams) {
      // Takes only the API client and no preferences, database or file repository.
      return new WorkerSignOut(context, workerParams, singletonC.appApi());
    }
  }

  private static final class WorkerSyncAuthors_AssistedFactoryImpl implements WorkerSyncAuthors_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerSyncAuthors_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerSyncAuthors create(Context context, WorkerParameters workerParams) {
      return new WorkerSyncAuthors(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi(), singletonC.providesDatabaseProvider.get());
    }
  }

  private static final class WorkerSyncAvas_AssistedFactoryImpl implements WorkerSyncAvas_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerSyncAvas_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerSyncAvas create(Context context, WorkerParameters workerParams) {
      // Gets the API client, database and file repository, with no preferences argument.
      return new WorkerSyncAvas(context, workerParams, singletonC.appApi(), singletonC.providesDatabaseProvider.get(), singletonC.providesRepositoryFilesProvider.get());
    }
  }

  private static final class WorkerSyncNotes_AssistedFactoryImpl implements WorkerSyncNotes_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerSyncNotes_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerSyncNotes create(Context context, WorkerParameters workerParams) {
      return new WorkerSyncNotes(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi(), singletonC.providesDatabaseProvider.get(), singletonC.providesRepositoryFilesProvider.get());
    }
  }

  private static final class WorkerSyncProfile_AssistedFactoryImpl implements WorkerSyncProfile_AssistedFactory {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    WorkerSyncProfile_AssistedFactoryImpl(DaggerApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public WorkerSyncProfile create(Context context, WorkerParameters workerParams) {
      return new WorkerSyncProfile(context, workerParams, singletonC.provideSharedPreferencesProvider.get(), singletonC.appApi(), singletonC.providesDatabaseProvider.get());
    }
  }

  /**
   * Resolves root ids 0 to 17 into concrete objects. Caching is done by the DoubleCheck or
   * SingleCheck wrapper installed in initialize, not by this class, so calling get() on it
   * directly would build a new object every time.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApp_HiltComponents_SingletonC singletonC;

    private final int id;

    SwitchingProvider(DaggerApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: the first providesRepositoryFilesProvider.get() runs case 1. That case calls
      // provideSharedPreferencesProvider.get(), which runs case 0 once, and then both results are
      // cached by their DoubleCheck wrappers.
      switch (id) {
        case 0: // app.thenote.repositiries.AppSharedPref 
        // Builds preferences from the application Context. Cases 1 and 4 need the same Context,
        // and nothing here depends on the order in which they are first requested.
        return (T) Modules_ProvideSharedPreferencesFactory.provideSharedPreferences(singletonC.modules, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 1: // app.thenote.repositiries.RepositoryFiles 
        // Depends on id 0 through its provider, not a direct call, so RepositoryFiles and every
        // other consumer share one AppSharedPref.
        return (T) Modules_ProvidesRepositoryFilesFactory.providesRepositoryFiles(singletonC.modules, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.provideSharedPreferencesProvider.get());

        case 2: // app.thenote.background.workers.WorkerCopyToDownloads_AssistedFactory 
        return (T) new WorkerCopyToDownloads_AssistedFactoryImpl(singletonC);

        case 3: // app.thenote.background.workers.WorkerDownloadThumbs_AssistedFactory 
        return (T) new WorkerDownloadThumbs_AssistedFactoryImpl(singletonC);

        case 4: // app.thenote.repositiries.db.AppDb 
        // Builds the database from the application Context alone. DoubleCheck ensures this runs at
        // most once for this root.
        return (T) Modules_ProvidesDatabaseFactory.providesDatabase(singletonC.modules, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 5: // app.thenote.background.workers.WorkerFcmRegister_AssistedFactory 
        return (T) new WorkerFcmRegister_AssistedFactoryImpl(singletonC);

        case 6: // app.thenote.background.workers.WorkerInstallAuthorized_AssistedFactory 
        return (T) new WorkerInstallAuthorized_AssistedFactoryImpl(singletonC);

        case 7: // app.thenote.background.workers.WorkerInstallCampaign_AssistedFactory 
        return (T) new WorkerInstallCampaign_AssistedFactoryImpl(singletonC);

        case 8: // app.thenote.background.workers.WorkerInstallFcmStatus_AssistedFactory 
        return (T) new WorkerInstallFcmStatus_AssistedFactoryImpl(singletonC);

        case 9: // app.thenote.background.workers.WorkerInstallGpService_AssistedFactory 
        return (T) new WorkerInstallGpService_AssistedFactoryImpl(singletonC);

        case 10: // app.thenote.background.workers.WorkerInstallInit_AssistedFactory 
        return (T) new WorkerInstallInit_AssistedFactoryImpl(singletonC);

        case 11: // app.thenote.background.workers.WorkerRate_AssistedFactory 
        return (T) new WorkerRate_AssistedFactoryImpl(singletonC);

        case 12: // app.thenote.background.workers.WorkerSignOut_AssistedFactory 
        return (T) new WorkerSignOut_AssistedFactoryImpl(singletonC);

        case 13: // app.thenote.background.workers.WorkerSyncAuthors_AssistedFactory 
        return (T) new WorkerSyncAuthors_AssistedFactoryImpl(singletonC);

        case 14: // app.thenote.background.workers.WorkerSyncAvas_AssistedFactory 
        return (T) new WorkerSyncAvas_AssistedFactoryImpl(singletonC);

        case 15: // app.thenote.background.workers.WorkerSyncNotes_AssistedFactory 
        return (T) new WorkerSyncNotes_AssistedFactoryImpl(singletonC);

        case 16: // app.thenote.background.workers.WorkerSyncProfile_AssistedFactory 
        return (T) new WorkerSyncProfile_AssistedFactoryImpl(singletonC);

        case 17: // app.thenote.repositiries.RepositoryLinks 
        // Built from Context alone, with no preferences or database, and cached like the other
        // repositories.
        return (T) Modules_ProvidesRepositoryLinksFactory.providesRepositoryLinks(singletonC.modules, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        // Reached only when initialize passes an id with no case. The error reports the offending
        // id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Collects modules before the root is built. Only the application-context module is required,
   * and both setters reject null.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Modules modules;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Accepts the module for API compatibility and checks it for null, then drops it. The root
     * keeps no field for it and its result does not change.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Also checked and then dropped. The worker factory is built from this root's own
     * assisted-factory map, not from this argument.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    public Builder modules(Modules modules) {
      this.modules = Preconditions.checkNotNull(modules);
      return this;
    }

    /**
     * Validates and then builds. A missing context module throws IllegalStateException, and a
     * missing Modules is replaced by a default instance.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // modules() stores only non-null values, so null here means the setter was never called. A
      // new Modules() keeps construction from failing and lets the caller skip that setter.
      if (modules == null) {
        this.modules = new Modules();
      }
      return new DaggerApp_HiltComponents_SingletonC(applicationContextModule, modules);
    }
  }
}
