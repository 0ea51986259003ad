/*
 * Fills the injectable fields of a WebViewLoginController from seven providers. A caller builds
 * the injector through create or the constructor, which only stores the providers, and then calls
 * injectMembers on each controller instance. That method asks each provider for a value and passes
 * it to a setter, first those in BaseController_MembersInjector and then this class's own static
 * setters. These setters can also be called on their own to set a single field.
 */
package com.norsalor.talk.controllers;

import android.content.Context;

import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicTrustManager;

import dagger.MembersInjector;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.net.CookieManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WebViewLoginController_MembersInjector
    implements MembersInjector<WebViewLoginController> {
  /**
   * Providers are only stored here, and get() is not called until injectMembers runs, so building
   * the injector obtains no dependency.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<ReactiveEntityStore<Persistable>> dataStoreProvider;

  private final Provider<MagicTrustManager> magicTrustManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public WebViewLoginController_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.magicTrustManagerProvider = magicTrustManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order and checks
   * nothing, so a null provider fails only when injectMembers calls get() on it.
   */
  public static MembersInjector<WebViewLoginController> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider,
      Provider<ReactiveEntityStore<Persistable>> dataStoreProvider,
      Provider<MagicTrustManager> magicTrustManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new WebViewLoginController_MembersInjector(appPreferencesProvider, contextProvider, userUtilsProvider, dataStoreProvider, magicTrustManagerProvider, eventBusProvider, cookieManagerProvider);
  }

  /**
   * BaseController_MembersInjector's setters run before this class's own.
   * appPreferencesProvider.get() is called twice, once for
   * BaseController_MembersInjector.injectAppPreferences and once for injectAppPreferences here, so
   * whether both receive the same object depends on how that provider is scoped.
   */
  @Override
  public void injectMembers(WebViewLoginController instance) {
    BaseController_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseController_MembersInjector.injectContext(instance, contextProvider.get());
    injectUserUtils(instance, userUtilsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectMagicTrustManager(instance, magicTrustManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  /**
   * Assigns the field directly from another class, so userUtils in WebViewLoginController cannot
   * be private, and the same holds for each setter below. The value is stored as given, with no
   * null check.
   */
  public static void injectUserUtils(WebViewLoginController instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectAppPreferences(WebViewLoginController instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectDataStore(WebViewLoginController instance,
      ReactiveEntityStore<Persistable> dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectMagicTrustManager(WebViewLoginController instance,
      MagicTrustManager magicTrustManager) {
    instance.magicTrustManager = magicTrustManager;
  }

  public static void injectEventBus(WebViewLoginController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectCookieManager(WebViewLoginController instance,
      CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
