/*
 * Fills a BaseActivity's event bus, preferences and context fields from three providers, with one
 * get() per field each time injectMembers runs. The static inject methods set the same fields
 * without holding these providers, so subclass injectors can reuse them.
 */
package com.norsalor.talk.activities;

import android.content.Context;

import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  public BaseActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor; it only wraps
   * the three providers and calls none of them.
   */
  public static MembersInjector<BaseActivity> create(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider) {
    return new BaseActivity_MembersInjector(eventBusProvider, appPreferencesProvider, contextProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The providers are asked for values only here, on every injection, in bus, preferences,
    // context order. Whether each call returns a fresh or a shared object depends on the provider.
    injectEventBus(instance, eventBusProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAppPreferences(BaseActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectContext(BaseActivity instance, Context context) {
    instance.context = context;
  }
}
