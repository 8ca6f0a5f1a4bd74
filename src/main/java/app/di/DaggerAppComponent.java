/*
 * Builds the object graph that fills fields on App, four activities and twelve fragments. The
 * constructor chains application-wide providers into one cached AppSettings, which every
 * subcomponent's inject reads. injectApp gives App a dispatcher keyed by the four activity
 * classes. When an activity is injected, its factory makes a subcomponent whose inject builds a
 * presenter from that AppSettings and a Marker, wraps it in a SingleInstanceFactory and assigns it
 * to a field. MainActivity and ResultActivity subcomponents also install their own class-keyed
 * dispatchers, so their fragments reach fragment subcomponents that share this root component.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ui.barcode.CreateBarcodeFragment;
import app.ui.barcode.CreateViewModel;
import app.contact.create.ContactFragment;
import app.contact.create.ContactPlaceholder;
import app.contact.create.ContactViewModel;
import app.create.email.EmailFragment;
import app.create.email.EmailPlaceholder;
import app.create.email.EmailViewModel;
import app.create.sms.SmsFragment;
import app.create.sms.SmsPlaceholder;
import app.create.sms.SmsViewModel;
import app.create.text.CreateTextFragment;
import app.create.text.CreateTextStub;
import app.create.text.CreateTextViewModel;
import app.create.url.CreateUrlFragment;
import app.create.url.CreateUrlStub;
import app.create.url.CreateUrlViewModel;
import app.databinding.SingleInstanceFactory;
import app.di.module.ApplicationModule;
import app.di.module.ApplicationProvider;
import app.di.module.CacheProvider;
import app.di.module.GsonProvider;
import app.di.module.QrBarProvider;
import app.di.module.ScannerProvider;
import app.edit.EditPresenter;
import app.edit.EmptyEditHolder;
import app.generate.EmptyGenerateHolder;
import app.generate.GenerateCallbacksPresenter;
import app.history.HistoryAdapter;
import app.history.HistoryTabAdapter;
import app.history.ui.HistoryModule;
import app.history.ui.HistoryPresenter;
import app.history.HistoryStub;
import app.main.MainPresenter;
import app.main.MainStub;
import app.marker.Marker;
import app.result.ResultPresenter;
import app.result.ResultStub;
import app.scan.ui.ScanModule;
import app.scan.ui.ScanPresenter;
import app.settings.AppSettings;
import app.settings.SettingsProxy;
import app.settings.SettingsProxyFactory;
import app.settings.store.SettingsStore;
import app.settings.store.SharedPrefsSettingsStore;
import app.settings.store.SharedPrefsSettingsStoreFactory;
import app.settings.ui.SettingsModule;
import app.settings.ui.SettingsPresenter;
import app.ui.browser.BrowserFragment;
import app.ui.browser.BrowserStub;
import app.ui.browser.BrowserViewModel;
import app.util.qr.AppUtils;
import app.wifi.create.EmptyHolder;
import app.wifi.create.WifiFragment;
import app.wifi.create.WifiViewModel;

import com.google.gson.Gson;
import com.smart.scanner.App;
import com.smart.scanner.ui.edit.EditActivity;
import com.smart.scanner.ui.generate.GenerateFragment;
import com.smart.scanner.ui.history.HistoryFragment;
import com.smart.scanner.ui.main.MainActivity;
import com.smart.scanner.ui.result.ResultActivity;
import com.smart.scanner.ui.scan.ScanFragment;
import com.smart.scanner.ui.setting.SettingsFragment;
import com.smart.scanner.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dependency graph that wires the app's activities and fragments to their presenters.
 */
public final class DaggerAppComponent implements FactoryRegistry {
  /**
   * Providers must be created in dependency order, because each constructor argument is read from
   * a field at this moment. Moving cacheProvider above repositoryProvider, for example, would pass
   * null into SettingsProxyFactory. The four activity injector providers come first because they
   * capture only this and need no other field.
   */
  public DaggerAppComponent(ApplicationModule applicationModuleParam, Application application) {
    this.appModule = applicationModuleParam;
    // Each get builds a new factory bound to this component. Nothing is cached for these four
    // activity providers, so every injection gets its own factory object.
    this.splashActivityInjector = new Provider<Object>() {
      @Override
      public Object get() {
        return new SplashActivitySubcomponentFactory(DaggerAppComponent.this);
      }
    };
    this.editActivityInjector = new Provider<Object>() {
      @Override
      public Object get() {
        return new EditActivitySubcomponentFactory(DaggerAppComponent.this);
      }
    };
    this.mainActivityInjector = new Provider<Object>() {
      @Override
      public Object get() {
        return new MainActivitySubcomponentFactory(DaggerAppComponent.this);
      }
    };
    this.resultActivityInjector = new Provider<Object>() {
      @Override
      public Object get() {
        return new ResultActivitySubcomponentFactory(DaggerAppComponent.this);
      }
    };
    AppUtils.checkNotNullOrThrow(application, "instance cannot be null");
    // Wraps the exact Application passed in; it is the source for contextProvider and is not read
    // anywhere else in this class.
    this.applicationInstance = InstanceFactory.create(application);
    // DoubleCheck memoizes. The first get runs ApplicationProvider, and every later get returns
    // that same Context for the life of this component.
    this.contextProvider = DoubleCheck.provider(new ApplicationProvider(applicationModuleParam, applicationInstance));
    // Not wrapped in DoubleCheck, so each get goes back to QrBarProvider. In this class only
    // serviceProvider reads it.
    this.stringProvider = new QrBarProvider(applicationModuleParam);
    // Also uncached here. Its result reaches the rest of the graph only through
    // repositoryProvider, and DoubleCheck asks that delegate for a value once.
    this.serviceProvider = new SharedPrefsSettingsStoreFactory(contextProvider, stringProvider);
    this.repositoryProvider = DoubleCheck.provider(new ScannerProvider(applicationModuleParam, serviceProvider));
    this.gsonProvider = DoubleCheck.provider(new GsonProvider(applicationModuleParam));
    // Combines the cached Context, SettingsStore and Gson. Because all three inputs are
    // DoubleCheck providers, the SettingsProxy is built from one shared set of them.
    this.cacheProvider = DoubleCheck.provider(new SettingsProxyFactory(contextProvider, repositoryProvider, gsonProvider));
    // Top of the chain. Every subcomponent's inject calls viewModelFactory.get(), and DoubleCheck
    // makes that the same AppSettings instance on each call, so all screens injected from one
    // component share it.
    this.viewModelFactory = DoubleCheck.provider(new CacheProvider(applicationModuleParam, cacheProvider));
  }

  /**
   * Installs the application-level dispatcher. Only the four activity classes are keyed here, so
   * App's injector has no entry for any fragment class. Fragment factories are registered by the
   * MainActivity and ResultActivity subcomponents instead.
   */
  @Override
  public void injectApp(App app) {
    // Four entries are put below, matching the expected size passed here.
    HashMap injectorFactories = AppUtils.newLinkedHashMap(4);
    injectorFactories.put(EditActivity.class, editActivityInjector);
    injectorFactories.put(MainActivity.class, mainActivityInjector);
    injectorFactories.put(ResultActivity.class, resultActivityInjector);
    injectorFactories.put(SplashActivity.class, splashActivityInjector);
    // With four entries just added, isEmpty is false, so the unmodifiable view is taken and no
    // later caller can add keys to App's map.
    Map classKeyedFactories = injectorFactories.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectorFactories);
    // No string-keyed injectors are used; every lookup goes by class.
    Map stringKeyedFactories = Collections.emptyMap();
    // Writes straight into App's field. An activity that asks App for its injector before this
    // call does not get this dispatcher.
    app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
  }

  public final DaggerAppComponent component = this;

  /**
   * The four activity providers are reused as-is by injectApp, MainActivitySubcomponent and
   * ResultActivitySubcomponent. Any activity class can therefore be dispatched from any of those
   * three injectors.
   */
  public Provider<Object> splashActivityInjector;

  public Provider<Object> editActivityInjector;

  public Provider<Object> mainActivityInjector;

  public Provider<Object> resultActivityInjector;

  public Provider<Application> applicationInstance;

  public Provider<Context> contextProvider;

  public Provider<String> stringProvider;

  public Provider<SharedPrefsSettingsStore> serviceProvider;

  public Provider<SettingsStore> repositoryProvider;

  public Provider<Gson> gsonProvider;

  public Provider<SettingsProxy> cacheProvider;

  /**
   * Yields the shared AppSettings that every presenter and view model built below takes as its
   * first constructor argument.
   */
  public Provider<AppSettings> viewModelFactory;

  /**
   * Passed to AppUtils.createAdapter on each injection to obtain the Marker. It is also the module
   * the cached providers in the constructor were built from.
   */
  public final ApplicationModule appModule;

  /**
   * Entry point: call application(...) on the returned scope, then build.
   */
  public static FactoryRegistry.Scope builder() {
    return new Builder();
  }

  /**
   * Holds only the Application. build creates a fresh ApplicationModule on each call, so two
   * builds give two separate graphs, each with its own DoubleCheck-cached Context, SettingsStore,
   * Gson, SettingsProxy and AppSettings.
   */
  public static final class Builder implements FactoryRegistry.Scope {
    public Application application;

    /**
     * Stores the value as given, null included, and returns this for chaining. The check is
     * deferred to build.
     */
    @Override
    public Scope application(Application application) {
      this.application = application;
      return this;
    }

    @Override
    public FactoryRegistry build() {
      // Fails with IllegalStateException whose message starts with android.app.Application. For
      // example, builder().build() with no application(...) call ends here.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(new ApplicationModule(), application);
    }

    public Builder() {
    }
  }

  /**
   * A new instance comes from editActivityInjector.get(). Each create call pairs the activity with
   * a new EmptyEditHolder.
   */
  public static final class EditActivitySubcomponentFactory implements AndroidInjector.Factory<EditActivity> {
    public final DaggerAppComponent component;

    public EditActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(EditActivity editActivity) {
      return new DaggerAppComponent.EditActivitySubcomponent(component, new EmptyEditHolder(), editActivity);
    }
  }

  public static final class EditActivitySubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final EmptyEditHolder module;

    public EditActivitySubcomponent(DaggerAppComponent component, EmptyEditHolder module, EditActivity editActivity) {
      this.component = component;
      this.module = module;
    }

    /**
     * Reads the shared AppSettings and a Marker, then builds a new EditPresenter for this activity
     * instance. The presenter is assigned, wrapped, to the activity's viewModelFactory, so each
     * EditActivity gets its own presenter over the common settings.
     */
    @Override
    public void inject(Object instance) {
      EditActivity editActivity = (EditActivity) instance;
      EmptyEditHolder emptyEditHolderModule = module;
      AppSettings adapterPesenter = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      // throw null raises NullPointerException. The factory always passes a new EmptyEditHolder,
      // so this triggers only when the public constructor is handed null. It runs after
      // AppSettings and Marker are obtained, so those calls still happen first.
      if (emptyEditHolderModule == null) {
        throw null;
      }
      EditPresenter editPresent = new EditPresenter(adapterPesenter, marker);
      AppUtils.checkNonNullProvided(editPresent);
      SingleInstanceFactory<EditPresenter> viewModelFactory = new SingleInstanceFactory<>(editPresent);
      AppUtils.checkNonNullProvided(viewModelFactory);
      editActivity.viewModelFactory = viewModelFactory;
    }
  }

  /**
   * A new instance comes from mainActivityInjector.get(). Each MainActivity therefore gets its own
   * subcomponent and, with it, its own eleven fragment factory providers.
   */
  public static final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    public final DaggerAppComponent component;

    public MainActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(MainActivity mainActivity) {
      return new MainActivitySubcomponent(component, new MainStub(), mainActivity);
    }
  }

  /**
   * Parent for the eleven fragments hosted by MainActivity. It stores itself in subcomponent so
   * the anonymous providers can pass it to each fragment factory as the parent.
   */
  public static final class MainActivitySubcomponent implements AndroidInjector {
    public final MainActivitySubcomponent subcomponent;

    public final DaggerAppComponent component;

    public final MainStub module;

    public MainActivitySubcomponent(DaggerAppComponent component, MainStub module, MainActivity mainActivity) {
      this.subcomponent = this;
      this.component = component;
      this.module = module;
      // Each of these eleven providers builds a new fragment factory on every get, bound to the
      // root component and to this subcomponent. Factory class names differ from the fragments
      // they serve: contactFactory yields PreviewFragmentSubcomponentFactory, which creates
      // injectors for ContactFragment.
      this.createBarcodeFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new ImportFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.contactFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new PreviewFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.emailFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new ShareFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.smsFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new CropFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.createTextFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new ExportFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.createUrlFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new FilterFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.wifiFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new SearchFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.generateFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new GenerateFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.historyFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new HistoryFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.scanFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new ScanFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
      this.settingsFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new SettingsFragmentSubcomponentFactory(DaggerAppComponent.MainActivitySubcomponent.this.component, DaggerAppComponent.MainActivitySubcomponent.this.subcomponent);
        }
      };
    }

    public Provider<Object> createBarcodeFactory;

    public Provider<Object> contactFactory;

    public Provider<Object> emailFactory;

    public Provider<Object> smsFactory;

    public Provider<Object> createTextFactory;

    public Provider<Object> createUrlFactory;

    public Provider<Object> wifiFactory;

    public Provider<Object> generateFactory;

    public Provider<Object> historyFactory;

    public Provider<Object> scanFactory;

    public Provider<Object> settingsFactory;

    /**
     * Sets two fields on the activity. androidInjector becomes a dispatcher over fifteen class
     * keys, and viewModelFactory wraps a new MainPresenter. The dispatcher is assigned first, so
     * it is in place even if presenter construction later throws.
     */
    @Override
    public void inject(Object instance) {
      MainActivity mainActivity = (MainActivity) instance;
      // Fifteen is the four activity providers from the root component plus the eleven fragment
      // providers of this subcomponent.
      HashMap injectorFactories = AppUtils.newLinkedHashMap(15);
      injectorFactories.put(EditActivity.class, component.editActivityInjector);
      injectorFactories.put(MainActivity.class, component.mainActivityInjector);
      injectorFactories.put(ResultActivity.class, component.resultActivityInjector);
      injectorFactories.put(SplashActivity.class, component.splashActivityInjector);
      // The pairings are CreateBarcodeFragment to ImportFragmentSubcomponentFactory, EmailFragment
      // to Share, SmsFragment to Crop, CreateTextFragment to Export, CreateUrlFragment to Filter
      // and WifiFragment to Search; the remaining keys use factories with matching names.
      injectorFactories.put(CreateBarcodeFragment.class, this.createBarcodeFactory);
      injectorFactories.put(ContactFragment.class, this.contactFactory);
      injectorFactories.put(EmailFragment.class, this.emailFactory);
      injectorFactories.put(SmsFragment.class, this.smsFactory);
      injectorFactories.put(CreateTextFragment.class, this.createTextFactory);
      injectorFactories.put(CreateUrlFragment.class, this.createUrlFactory);
      injectorFactories.put(WifiFragment.class, wifiFactory);
      injectorFactories.put(GenerateFragment.class, this.generateFactory);
      injectorFactories.put(HistoryFragment.class, historyFactory);
      injectorFactories.put(ScanFragment.class, scanFactory);
      injectorFactories.put(SettingsFragment.class, this.settingsFactory);
      // BrowserFragment is not among these keys. Only ResultActivitySubcomponent registers it, so
      // this dispatcher has no factory for that class.
      Map classKeyedFactories = injectorFactories.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectorFactories);
      Map stringKeyedFactories = Collections.emptyMap();
      mainActivity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
      MainStub mainPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      // Checked only after the dispatcher was assigned, so a null module still leaves
      // androidInjector set on the activity while viewModelFactory stays unassigned.
      if (mainPresenterModule == null) {
        throw null;
      }
      MainPresenter mainPresenter = new MainPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(mainPresenter);
      SingleInstanceFactory<MainPresenter> viewModelFactory = new SingleInstanceFactory<>(mainPresenter);
      AppUtils.checkNonNullProvided(viewModelFactory);
      mainActivity.viewModelFactory = viewModelFactory;
    }
  }

  /**
   * Fragment factories take the MainActivitySubcomponent as parent. SettingsFragment gets a new
   * SettingsModule on each create.
   */
  public static final class SettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<SettingsFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public SettingsFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(SettingsFragment settingsFragment) {
      return new DaggerAppComponent.SettingsFragmentSubcomponent(component, parent, new SettingsModule(), settingsFragment);
    }
  }

  public static final class SettingsFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final SettingsModule module;

    public SettingsFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, SettingsModule module, SettingsFragment settingsFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new SettingsPresenter from the shared AppSettings and a Marker. It is assigned,
     * wrapped, to the fragment's factory field rather than a viewModelFactory field.
     */
    @Override
    public void inject(Object instance) {
      SettingsFragment settingsFragment = (SettingsFragment) instance;
      SettingsModule settingsModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      // A null module throws NullPointerException here, after AppSettings and Marker were already
      // obtained.
      if (settingsModule == null) {
        throw null;
      }
      SettingsPresenter settingsPresenter = new SettingsPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(settingsPresenter);
      SingleInstanceFactory<SettingsPresenter> factory = new SingleInstanceFactory<>(settingsPresenter);
      AppUtils.checkNonNullProvided(factory);
      settingsFragment.factory = factory;
    }
  }

  /**
   * Pairs each ScanFragment with a new ScanModule.
   */
  public static final class ScanFragmentSubcomponentFactory implements AndroidInjector.Factory<ScanFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public ScanFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(ScanFragment scanFragment) {
      return new DaggerAppComponent.ScanFragmentSubcomponent(component, parent, new ScanModule(), scanFragment);
    }
  }

  /**
   * Injects ScanFragment. It assigns the fragment's factory field, not a field named
   * viewModelFactory.
   */
  public static final class ScanFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final ScanModule module;

    public ScanFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, ScanModule module, ScanFragment scanFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Follows the same sequence as the other fragment injectors: shared AppSettings, a Marker, the
     * module null check, then a new ScanPresenter for each injected fragment.
     */
    @Override
    public void inject(Object instance) {
      ScanFragment scanFragment = (ScanFragment) instance;
      ScanModule scanPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (scanPresenterModule == null) {
        throw null;
      }
      ScanPresenter scanPresenter = new ScanPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(scanPresenter);
      SingleInstanceFactory<ScanPresenter> factory = new SingleInstanceFactory<>(scanPresenter);
      AppUtils.checkNonNullProvided(factory);
      scanFragment.factory = factory;
    }
  }

  /**
   * Pairs each HistoryFragment with a new HistoryStub.
   */
  public static final class HistoryFragmentSubcomponentFactory implements AndroidInjector.Factory<HistoryFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public HistoryFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(HistoryFragment historyFragment) {
      return new DaggerAppComponent.HistoryFragmentSubcomponent(component, parent, new HistoryStub(), historyFragment);
    }
  }

  public static final class HistoryFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final HistoryStub module;

    public HistoryFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, HistoryStub module, HistoryFragment historyFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Sets two fields in order: adapter gets a new HistoryAdapter, then viewModelFactory gets a
     * wrapped presenter. The module is null-checked before each of the two steps.
     */
    @Override
    public void inject(Object instance) {
      HistoryFragment historyFragment = (HistoryFragment) instance;
      // Failing here throws NullPointerException before adapter is assigned, so the fragment is
      // left with neither field set.
      if (module == null) {
        throw null;
      }
      HistoryAdapter historyAdapter = new HistoryAdapter();
      AppUtils.checkNonNullProvided(historyAdapter);
      historyFragment.adapter = historyAdapter;
      HistoryStub historyPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (historyPresenterModule == null) {
        throw null;
      }
      // Fully qualified because the imported HistoryPresenter is app.history.ui.HistoryPresenter,
      // which SplashActivitySubcomponent builds instead.
      app.history.HistoryPresenter historyPresenter = new app.history.HistoryPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(historyPresenter);
      SingleInstanceFactory<app.history.HistoryPresenter> factory = new SingleInstanceFactory<>(historyPresenter);
      AppUtils.checkNonNullProvided(factory);
      historyFragment.viewModelFactory = factory;
    }
  }

  /**
   * Pairs each GenerateFragment with a new EmptyGenerateHolder and passes that fragment on to the
   * subcomponent.
   */
  public static final class GenerateFragmentSubcomponentFactory implements AndroidInjector.Factory<GenerateFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public GenerateFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(GenerateFragment generateFragment) {
      return new DaggerAppComponent.GenerateFragmentSubcomponent(component, parent, new EmptyGenerateHolder(), generateFragment);
    }
  }

  /**
   * Unlike the other fragment subcomponents, this one keeps the fragment it was created for,
   * because inject needs it for a fragment manager.
   */
  public static final class GenerateFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final EmptyGenerateHolder module;

    public final GenerateFragment generateFragment;

    public GenerateFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, EmptyGenerateHolder module, GenerateFragment generateFragment) {
      this.component = component;
      this.module = module;
      this.generateFragment = generateFragment;
    }

    /**
     * Sets pagerAdapter first, then storeOwner. If the module is null, neither is set.
     */
    @Override
    public void inject(Object instance) {
      GenerateFragment generateFragment = (GenerateFragment) instance;
      EmptyGenerateHolder emptyGenerateHolderModule = module;
      // The child fragment manager comes from the fragment stored at create time, while both
      // fields below are written on the instance passed to inject. dagger.android's dispatcher
      // passes the same fragment to create and to inject, so the two match in that path.
      Fragment fragment = this.generateFragment;
      if (emptyGenerateHolderModule == null) {
        throw null;
      }
      // getChildFragmentManager throws IllegalStateException when the fragment has no host yet.
      // This inject must therefore run once the fragment is attached, for example from onAttach.
      HistoryTabAdapter historyTabAdapter = new HistoryTabAdapter(fragment.getChildFragmentManager());
      AppUtils.checkNonNullProvided(historyTabAdapter);
      generateFragment.pagerAdapter = historyTabAdapter;
      // The module is read and checked again for the presenter step; it is still the same instance
      // checked above.
      EmptyGenerateHolder emptyGenerateHolderModule2 = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (emptyGenerateHolderModule2 == null) {
        throw null;
      }
      GenerateCallbacksPresenter generateCallbacksPresenter = new GenerateCallbacksPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(generateCallbacksPresenter);
      SingleInstanceFactory<GenerateCallbacksPresenter> factory = new SingleInstanceFactory<>(generateCallbacksPresenter);
      AppUtils.checkNonNullProvided(factory);
      // The wrapped presenter goes to storeOwner, a field name used by no other injected class
      // here.
      generateFragment.storeOwner = factory;
    }
  }

  /**
   * Serves WifiFragment, pairing each one with a new EmptyHolder.
   */
  public static final class SearchFragmentSubcomponentFactory implements AndroidInjector.Factory<WifiFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public SearchFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(WifiFragment wifiFragment) {
      return new DaggerAppComponent.SearchFragmentSubcomponent(component, parent, new EmptyHolder(), wifiFragment);
    }
  }

  public static final class SearchFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final EmptyHolder module;

    public SearchFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, EmptyHolder module, WifiFragment wifiFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new WifiViewModel from the shared AppSettings and a Marker. It is assigned,
     * wrapped, to the fragment's factory field.
     */
    @Override
    public void inject(Object instance) {
      WifiFragment wifiFragment = (WifiFragment) instance;
      EmptyHolder emptyHolderModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (emptyHolderModule == null) {
        throw null;
      }
      WifiViewModel wifiSearchPresenter = new WifiViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(wifiSearchPresenter);
      SingleInstanceFactory<WifiViewModel> factory = new SingleInstanceFactory<>(wifiSearchPresenter);
      AppUtils.checkNonNullProvided(factory);
      wifiFragment.factory = factory;
    }
  }

  /**
   * Serves CreateUrlFragment, pairing each one with a new CreateUrlStub.
   */
  public static final class FilterFragmentSubcomponentFactory implements AndroidInjector.Factory<CreateUrlFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public FilterFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(CreateUrlFragment createUrlFragment) {
      return new DaggerAppComponent.FilterFragmentSubcomponent(component, parent, new CreateUrlStub(), createUrlFragment);
    }
  }

  public static final class FilterFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final CreateUrlStub module;

    public FilterFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, CreateUrlStub module, CreateUrlFragment createUrlFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new CreateUrlViewModel per injection and assigns it, wrapped, to the factory field.
     */
    @Override
    public void inject(Object instance) {
      CreateUrlFragment createUrlFragment = (CreateUrlFragment) instance;
      CreateUrlStub createUrlPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (createUrlPresenterModule == null) {
        throw null;
      }
      CreateUrlViewModel createUrlPresenter = new CreateUrlViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(createUrlPresenter);
      SingleInstanceFactory<CreateUrlViewModel> factory = new SingleInstanceFactory<>(createUrlPresenter);
      AppUtils.checkNonNullProvided(factory);
      createUrlFragment.factory = factory;
    }
  }

  /**
   * Serves CreateTextFragment, pairing each one with a new CreateTextStub.
   */
  public static final class ExportFragmentSubcomponentFactory implements AndroidInjector.Factory<CreateTextFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public ExportFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(CreateTextFragment createTextFragment) {
      return new DaggerAppComponent.ExportFragmentSubcomponent(component, parent, new CreateTextStub(), createTextFragment);
    }
  }

  public static final class ExportFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final CreateTextStub module;

    public ExportFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, CreateTextStub module, CreateTextFragment createTextFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new CreateTextViewModel per injection and assigns it, wrapped, to the factory
     * field.
     */
    @Override
    public void inject(Object instance) {
      CreateTextFragment createTextFragment = (CreateTextFragment) instance;
      CreateTextStub createTextPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (createTextPresenterModule == null) {
        throw null;
      }
      CreateTextViewModel createTextPresenter = new CreateTextViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(createTextPresenter);
      SingleInstanceFactory<CreateTextViewModel> factory = new SingleInstanceFactory<>(createTextPresenter);
      AppUtils.checkNonNullProvided(factory);
      createTextFragment.factory = factory;
    }
  }

  /**
   * Serves SmsFragment, pairing each one with a new SmsPlaceholder.
   */
  public static final class CropFragmentSubcomponentFactory implements AndroidInjector.Factory<SmsFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public CropFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(SmsFragment smsFragment) {
      return new DaggerAppComponent.CropFragmentSubcomponent(component, parent, new SmsPlaceholder(), smsFragment);
    }
  }

  public static final class CropFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final SmsPlaceholder module;

    public CropFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, SmsPlaceholder module, SmsFragment smsFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new SmsViewModel and assigns it to viewModelFactory. WifiFragment,
     * CreateUrlFragment and CreateTextFragment use a field named factory instead, so the target
     * field differs by fragment.
     */
    @Override
    public void inject(Object instance) {
      SmsFragment smsFragment = (SmsFragment) instance;
      SmsPlaceholder smsCreatePresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (smsCreatePresenterModule == null) {
        throw null;
      }
      SmsViewModel smsCreatePresenter = new SmsViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(smsCreatePresenter);
      SingleInstanceFactory<SmsViewModel> factory = new SingleInstanceFactory<>(smsCreatePresenter);
      AppUtils.checkNonNullProvided(factory);
      smsFragment.viewModelFactory = factory;
    }
  }

  /**
   * Serves EmailFragment, pairing each one with a new EmailPlaceholder.
   */
  public static final class ShareFragmentSubcomponentFactory implements AndroidInjector.Factory<EmailFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public ShareFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(EmailFragment emailFragment) {
      return new DaggerAppComponent.ShareFragmentSubcomponent(component, parent, new EmailPlaceholder(), emailFragment);
    }
  }

  public static final class ShareFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final EmailPlaceholder module;

    public ShareFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, EmailPlaceholder module, EmailFragment emailFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new EmailViewModel per injection and assigns it, wrapped, to viewModelFactory.
     */
    @Override
    public void inject(Object instance) {
      EmailFragment emailFragment = (EmailFragment) instance;
      EmailPlaceholder emailCreatePresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (emailCreatePresenterModule == null) {
        throw null;
      }
      EmailViewModel emailCreatePresenter = new EmailViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(emailCreatePresenter);
      SingleInstanceFactory<EmailViewModel> factory = new SingleInstanceFactory<>(emailCreatePresenter);
      AppUtils.checkNonNullProvided(factory);
      emailFragment.viewModelFactory = factory;
    }
  }

  /**
   * Serves ContactFragment, pairing each one with a new ContactPlaceholder.
   */
  public static final class PreviewFragmentSubcomponentFactory implements AndroidInjector.Factory<ContactFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public PreviewFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(ContactFragment contactFragment) {
      return new DaggerAppComponent.PreviewFragmentSubcomponent(component, parent, new ContactPlaceholder(), contactFragment);
    }
  }

  public static final class PreviewFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final ContactPlaceholder module;

    public PreviewFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, ContactPlaceholder module, ContactFragment contactFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new ContactViewModel per injection and assigns it, wrapped, to viewModelFactory.
     */
    @Override
    public void inject(Object instance) {
      ContactFragment contactFragment = (ContactFragment) instance;
      ContactPlaceholder contactCreatePresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (contactCreatePresenterModule == null) {
        throw null;
      }
      ContactViewModel contactCreatePresenter = new ContactViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(contactCreatePresenter);
      SingleInstanceFactory<ContactViewModel> factory = new SingleInstanceFactory<>(contactCreatePresenter);
      AppUtils.checkNonNullProvided(factory);
      contactFragment.viewModelFactory = factory;
    }
  }

  /**
   * Creates the injector for CreateBarcodeFragment. The module is app.ui.barcode.ResultStub, a
   * different class from the app.result.ResultStub used by ResultActivity.
   */
  public static final class ImportFragmentSubcomponentFactory implements AndroidInjector.Factory<CreateBarcodeFragment> {
    public final DaggerAppComponent component;

    public final MainActivitySubcomponent parent;

    public ImportFragmentSubcomponentFactory(DaggerAppComponent component, MainActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(CreateBarcodeFragment createBarcodeFragment) {
      return new DaggerAppComponent.ImportFragmentSubcomponent(component, parent, new app.ui.barcode.ResultStub(), createBarcodeFragment);
    }
  }

  public static final class ImportFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final app.ui.barcode.ResultStub module;

    public ImportFragmentSubcomponent(DaggerAppComponent component, MainActivitySubcomponent parent, app.ui.barcode.ResultStub module, CreateBarcodeFragment createBarcodeFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new CreateViewModel from the shared AppSettings and a Marker and assigns it,
     * wrapped, to the fragment's factory field.
     */
    @Override
    public void inject(Object instance) {
      CreateBarcodeFragment createBarcodeFragment = (CreateBarcodeFragment) instance;
      app.ui.barcode.ResultStub barcodePresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (barcodePresenterModule == null) {
        throw null;
      }
      CreateViewModel barcodePresenter = new CreateViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(barcodePresenter);
      SingleInstanceFactory<CreateViewModel> factory = new SingleInstanceFactory<>(barcodePresenter);
      AppUtils.checkNonNullProvided(factory);
      createBarcodeFragment.factory = factory;
    }
  }

  /**
   * Injects SplashActivity with HistoryModule and app.history.ui.HistoryPresenter. Unlike
   * MainActivity and ResultActivity, it sets no androidInjector, so no fragment factories are
   * registered for it.
   */
  public static final class SplashActivitySubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final HistoryModule module;

    public SplashActivitySubcomponent(DaggerAppComponent component, HistoryModule module, SplashActivity splashActivity) {
      this.component = component;
      this.module = module;
    }

    /**
     * Same sequence as the other injectors, ending with the wrapped presenter in the activity's
     * factory field.
     */
    @Override
    public void inject(Object instance) {
      SplashActivity splashActivity = (SplashActivity) instance;
      HistoryModule splashPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (splashPresenterModule == null) {
        throw null;
      }
      HistoryPresenter resultAdapterPres = new HistoryPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(resultAdapterPres);
      SingleInstanceFactory<HistoryPresenter> factory = new SingleInstanceFactory<>(resultAdapterPres);
      AppUtils.checkNonNullProvided(factory);
      splashActivity.factory = factory;
    }
  }

  /**
   * A new instance comes from splashActivityInjector.get(). Each create pairs the activity with a
   * new HistoryModule.
   */
  public static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
    public final DaggerAppComponent component;

    public SplashActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(SplashActivity splashActivity) {
      return new DaggerAppComponent.SplashActivitySubcomponent(component, new HistoryModule(), splashActivity);
    }
  }

  /**
   * Child of ResultActivitySubcomponent rather than MainActivitySubcomponent. It serves
   * BrowserFragment, pairing each one with a new BrowserStub.
   */
  public static final class ResultFragmentSubcomponentFactory implements AndroidInjector.Factory<BrowserFragment> {
    public final DaggerAppComponent component;

    public final ResultActivitySubcomponent parent;

    public ResultFragmentSubcomponentFactory(DaggerAppComponent component, ResultActivitySubcomponent parent) {
      this.component = component;
      this.parent = parent;
    }

    @Override
    public AndroidInjector create(BrowserFragment browserFragment) {
      return new DaggerAppComponent.ResultFragmentSubcomponent(component, parent, new BrowserStub(), browserFragment);
    }
  }

  public static final class ResultFragmentSubcomponent implements AndroidInjector {
    public final DaggerAppComponent component;

    public final BrowserStub module;

    public ResultFragmentSubcomponent(DaggerAppComponent component, ResultActivitySubcomponent parent, BrowserStub module, BrowserFragment browserFragment) {
      this.component = component;
      this.module = module;
    }

    /**
     * Builds a new BrowserViewModel per injection and assigns it, wrapped, to the fragment's
     * factory field.
     */
    @Override
    public void inject(Object instance) {
      BrowserFragment browserFragment = (BrowserFragment) instance;
      BrowserStub webofPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      if (webofPresenterModule == null) {
        throw null;
      }
      BrowserViewModel webofPresenter = new BrowserViewModel(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(webofPresenter);
      SingleInstanceFactory<BrowserViewModel> factory = new SingleInstanceFactory<>(webofPresenter);
      AppUtils.checkNonNullProvided(factory);
      browserFragment.factory = factory;
    }
  }

  /**
   * Uses app.result.ResultStub, which is imported by its simple name here.
   */
  public static final class ResultActivitySubcomponentFactory implements AndroidInjector.Factory<ResultActivity> {
    public final DaggerAppComponent component;

    public ResultActivitySubcomponentFactory(DaggerAppComponent component) {
      this.component = component;
    }

    @Override
    public AndroidInjector create(ResultActivity resultActivity) {
      return new DaggerAppComponent.ResultActivitySubcomponent(component, new ResultStub(), resultActivity);
    }
  }

  /**
   * Parent for BrowserFragment. It stores itself in subcomponent so browserFragmentFactory can
   * pass it to ResultFragmentSubcomponentFactory.
   */
  public static final class ResultActivitySubcomponent implements AndroidInjector {
    public final ResultActivitySubcomponent subcomponent;

    public final DaggerAppComponent component;

    public final ResultStub module;

    public ResultActivitySubcomponent(DaggerAppComponent component, ResultStub module, ResultActivity resultActivity) {
      this.subcomponent = this;
      this.component = component;
      this.module = module;
      // Builds a new ResultFragmentSubcomponentFactory on every get, bound to the root component
      // and this subcomponent.
      this.browserFragmentFactory = new Provider<Object>() {
        @Override
        public Object get() {
          return new ResultFragmentSubcomponentFactory(DaggerAppComponent.ResultActivitySubcomponent.this.component, DaggerAppComponent.ResultActivitySubcomponent.this.subcomponent);
        }
      };
    }

    public Provider<Object> browserFragmentFactory;

    /**
     * Sets androidInjector to a dispatcher over five class keys, then viewModelFactory to a
     * wrapped ResultPresenter. The dispatcher is assigned first, so it survives a later
     * null-module failure.
     */
    @Override
    public void inject(Object instance) {
      ResultActivity resultActivity = (ResultActivity) instance;
      // Five is the four activity providers from the root component plus browserFragmentFactory.
      // None of MainActivity's eleven fragment classes appear here.
      HashMap injectorFactories = AppUtils.newLinkedHashMap(5);
      injectorFactories.put(EditActivity.class, component.editActivityInjector);
      injectorFactories.put(MainActivity.class, component.mainActivityInjector);
      injectorFactories.put(ResultActivity.class, component.resultActivityInjector);
      injectorFactories.put(SplashActivity.class, component.splashActivityInjector);
      injectorFactories.put(BrowserFragment.class, this.browserFragmentFactory);
      Map classKeyedFactories = injectorFactories.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(injectorFactories);
      Map stringKeyedFactories = Collections.emptyMap();
      resultActivity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
      ResultStub resultPresenterModule = module;
      AppSettings appSettingsRepository = component.viewModelFactory.get();
      Marker marker = AppUtils.createAdapter(component.appModule);
      // Throws NullPointerException after androidInjector is already set; the factory always
      // passes a new ResultStub, so only direct constructor calls with null reach this.
      if (resultPresenterModule == null) {
        throw null;
      }
      ResultPresenter resultPresenter = new ResultPresenter(appSettingsRepository, marker);
      AppUtils.checkNonNullProvided(resultPresenter);
      SingleInstanceFactory<ResultPresenter> factory = new SingleInstanceFactory<>(resultPresenter);
      AppUtils.checkNonNullProvided(factory);
      resultActivity.viewModelFactory = factory;
    }
  }
}
