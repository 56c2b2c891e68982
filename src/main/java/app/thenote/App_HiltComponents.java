/*
 * Declares the Dagger component tree that Hilt uses for the app. SingletonC is the root, with
 * subcomponents for the activity-retained, activity, fragment, view, view-with-fragment,
 * view-model and service levels. Each parent installs a small builder module whose subcomponents
 * attribute makes the child its subcomponent. That module's @Binds method exposes the child's
 * Builder under Hilt's builder interface, which is how Hilt creates the child from the parent. The
 * injector interfaces a component implements decide which app classes it can member-inject, and
 * its module list decides which bindings it adds; children see all of their ancestors' bindings,
 * but not the reverse.
 */
package app.thenote;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import app.thenote.background.BcReferrer_GeneratedInjector;
import app.thenote.background.fcm.FcmService_GeneratedInjector;
import app.thenote.background.workers.WorkerCopyToDownloads_HiltModule;
import app.thenote.background.workers.WorkerDownloadThumbs_HiltModule;
import app.thenote.background.workers.WorkerFcmRegister_HiltModule;
import app.thenote.background.workers.WorkerInstallAuthorized_HiltModule;
import app.thenote.background.workers.WorkerInstallCampaign_HiltModule;
import app.thenote.background.workers.WorkerInstallFcmStatus_HiltModule;
import app.thenote.background.workers.WorkerInstallGpService_HiltModule;
import app.thenote.background.workers.WorkerInstallInit_HiltModule;
import app.thenote.background.workers.WorkerRate_HiltModule;
import app.thenote.background.workers.WorkerSignOut_HiltModule;
import app.thenote.background.workers.WorkerSyncAuthors_HiltModule;
import app.thenote.background.workers.WorkerSyncAvas_HiltModule;
import app.thenote.background.workers.WorkerSyncNotes_HiltModule;
import app.thenote.background.workers.WorkerSyncProfile_HiltModule;
import app.thenote.repositiries.Modules;
import app.thenote.ui.ActMain_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsConfirmDownloadFile_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsConfirmReSignIn_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsConfirmSignOut_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsEditLink_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsFindNote_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsMenuMain_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsMenuNote_GeneratedInjector;
import app.thenote.ui.bottomsheets.BsProfile_GeneratedInjector;
import app.thenote.ui.fragments.FrImageViewerLight_GeneratedInjector;
import app.thenote.ui.fragments.FrImagesViewer_GeneratedInjector;
import app.thenote.ui.fragments.FrItemImageViewing_GeneratedInjector;
import app.thenote.ui.fragments.FrItemOnBoarding_GeneratedInjector;
import app.thenote.ui.fragments.FrNoteEdit_GeneratedInjector;
import app.thenote.ui.fragments.FrNoteView_GeneratedInjector;
import app.thenote.ui.fragments.FrOnBoarding_GeneratedInjector;
import app.thenote.ui.fragments.FrSearch_GeneratedInjector;
import app.thenote.ui.fragments.FrStorage_GeneratedInjector;
import app.thenote.ui.fragments.FrTrash_GeneratedInjector;
import app.thenote.ui.viewmodels.VmActMainCommon_HiltModules;
import app.thenote.ui.viewmodels.VmActMainNoteEdit_HiltModules;
import app.thenote.ui.viewmodels.VmFrNoteView_HiltModules;
import app.thenote.ui.viewmodels.VmFrSearch_HiltModules;
import app.thenote.ui.viewmodels.VmFrStorage_HiltModules;
import app.thenote.ui.viewmodels.VmFrTrash_HiltModules;
import app.thenote.ui.viewmodels.VmRvPosition_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/** A set of Dagger components for Hilt. */
public final class App_HiltComponents {
  /**
   * The private constructor keeps the class from being created from outside, since it only groups
   * the nested component and module types.
   */
  private App_HiltComponents() {
  }

  /**
   * The innermost component, for views attached to a fragment. It installs no modules, so it can
   * only use bindings inherited through FragmentC, ActivityC, ActivityRetainedC and SingletonC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending Hilt's builder type lets ViewWithFragmentCBuilderModule bind this builder under
     * that type, and FragmentC exposes it through the ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The fragment-level child of ActivityC, reached through FragmentCBuilderModule. Every listed
   * fragment and bottom sheet gets its inject method by implementing its injector interface here;
   * a fragment that is not listed cannot be member-injected by this component. The two entry
   * points give fragments the default ViewModel factories and the builder for ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements BsConfirmDownloadFile_GeneratedInjector,
      BsConfirmReSignIn_GeneratedInjector, BsConfirmSignOut_GeneratedInjector,
      BsEditLink_GeneratedInjector, BsFindNote_GeneratedInjector,
      BsMenuMain_GeneratedInjector, BsMenuNote_GeneratedInjector,
      BsProfile_GeneratedInjector, FrImageViewerLight_GeneratedInjector,
      FrImagesViewer_GeneratedInjector, FrItemImageViewing_GeneratedInjector,
      FrItemOnBoarding_GeneratedInjector, FrNoteEdit_GeneratedInjector,
      FrNoteView_GeneratedInjector, FrOnBoarding_GeneratedInjector, FrSearch_GeneratedInjector,
      FrStorage_GeneratedInjector, FrTrash_GeneratedInjector,
      FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // The builder bound as FragmentComponentBuilder, so a fragment's component is always built as
    // a child of the current ActivityC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The child of ActivityC for views attached directly to an activity rather than to a fragment.
   * It has no modules of its own and injects no app classes.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder by ViewCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The child of ActivityRetainedC that supplies ViewModel instances. Each BindsModule contributes
   * one ViewModel for HiltViewModelFactory to create, and its matching KeyModule is installed one
   * level up in ActivityRetainedC. A ViewModel needs both lists to be resolvable by the factory,
   * so the two lists must stay in step.
   */
  @Subcomponent(
      modules = {
          VmActMainCommon_HiltModules.BindsModule.class,
          VmActMainNoteEdit_HiltModules.BindsModule.class,
          VmFrNoteView_HiltModules.BindsModule.class,
          VmFrSearch_HiltModules.BindsModule.class,
          VmFrStorage_HiltModules.BindsModule.class,
          VmFrTrash_HiltModules.BindsModule.class,
          VmRvPosition_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound as ViewModelComponentBuilder, so each ViewModelC built gets the bindings of the
    // ActivityRetainedC that created it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * The activity-level child of ActivityRetainedC, and the component that injects ActMain. It
   * installs the builder modules for FragmentC and ViewC, which makes it their parent; its entry
   * points hand activities their ViewModel factories and the builders for those children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActMain_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound as ActivityComponentBuilder through ActivityCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The child of SingletonC that Hilt keeps across configuration changes. As the parent of both
   * ViewModelC and ActivityC, its bindings are shared by ViewModels and by successive activity
   * instances in the same retained scope. It carries the ViewModel KeyModules that pair with the
   * BindsModules in ViewModelC, and the lifecycle module backs the retained lifecycle entry point.
   */
  @Subcomponent(
      modules = {
          ViewModelCBuilderModule.class,
          ActivityCBuilderModule.class,
          VmActMainCommon_HiltModules.KeyModule.class,
          VmActMainNoteEdit_HiltModules.KeyModule.class,
          VmFrNoteView_HiltModules.KeyModule.class,
          VmFrSearch_HiltModules.KeyModule.class,
          VmFrStorage_HiltModules.KeyModule.class,
          VmFrTrash_HiltModules.KeyModule.class,
          VmRvPosition_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound as ActivityRetainedComponentBuilder through ActivityRetainedCBuilderModule, which
    // SingletonC installs.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The service-level child of SingletonC. It installs no modules and injects only FcmService,
   * through its injector interface.
   */
  @Subcomponent
  public abstract static class ServiceC implements FcmService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder through ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          Modules.class,
          WorkerCopyToDownloads_HiltModule.class,
          WorkerDownloadThumbs_HiltModule.class,
          WorkerFcmRegister_HiltModule.class,
          WorkerInstallAuthorized_HiltModule.class,
          WorkerInstallCampaign_HiltModule.class,
          WorkerInstallFcmStatus_HiltModule.class,
          WorkerInstallGpService_HiltModule.class,
          WorkerInstallInit_HiltModule.class,
          WorkerRate_HiltModule.class,
          WorkerSignOut_HiltModule.class,
          WorkerSyncAuthors_HiltModule.class,
          WorkerSyncAvas_HiltModule.class,
          WorkerSyncNotes_HiltModule.class,
          WorkerSyncProfile_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector, BcReferrer_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * The subcomponents attribute registers ViewWithFragmentC as a child of whichever component
   * installs this module, which here is FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC that component's child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets Hilt's fragment component manager ask for the generic FragmentComponentBuilder and
     * receive FragmentC's builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes ViewC its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder as ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModels are created under the retained scope rather than
   * under an activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder as ViewModelComponentBuilder, the type Hilt's ViewModel factory
     * requests.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which makes ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder as ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedC.Builder as ActivityRetainedComponentBuilder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, which makes ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder as ServiceComponentBuilder, the type Hilt's service component
     * manager asks for.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
