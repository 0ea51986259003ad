/*
 * Injects a MainActivity in two steps. It first sets the three fields it shares with BaseActivity
 * through BaseActivity_MembersInjector's static setters. It then sets the user utilities, the
 * reactive entity store, the SQLCipher database source and the NcApi client from their own
 * providers. Building the injector only stores the seven providers; each injectMembers call pulls
 * one value per field. Each static inject method assigns a single field and can be called on its
 * own.
 */
package com.norsalor.talk.activities;

import android.content.Context;

import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import dagger.MembersInjector;

import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserUtils> userUtilsProvider;

  private final Provider<ReactiveEntityStore<Persistable>> dataStoreProvider;

  private final Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider;

  private final Provider<NcApi> ncApiProvider;

  public MainActivity_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider, Provider<ReactiveEntityStore<Persistable>> dataStoreProvider,
      Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider, Provider<NcApi> ncApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.userUtilsProvider = userUtilsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.sqlCipherDatabaseSourceProvider = sqlCipherDatabaseSourceProvider;
    this.ncApiProvider = ncApiProvider;
  }

  /**
   * The arguments follow the constructor's order: the three base-class providers first, then the
   * four used only by MainActivity.
   */
  public static MembersInjector<MainActivity> create(Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider,
      Provider<UserUtils> userUtilsProvider, Provider<ReactiveEntityStore<Persistable>> dataStoreProvider,
      Provider<SqlCipherDatabaseSource> sqlCipherDatabaseSourceProvider, Provider<NcApi> ncApiProvider) {
    return new MainActivity_MembersInjector(eventBusProvider, appPreferencesProvider, contextProvider, userUtilsProvider, dataStoreProvider, sqlCipherDatabaseSourceProvider, ncApiProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base fields are set through the BaseActivity injector instead of being assigned again here,
    // so the way BaseActivity stores them is defined in one place.
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseActivity_MembersInjector.injectContext(instance, contextProvider.get());
    // The subclass fields are set after the base ones, and each provider's get() runs once per
    // injection in the listed order.
    injectUserUtils(instance, userUtilsProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSqlCipherDatabaseSource(instance, sqlCipherDatabaseSourceProvider.get());
    injectNcApi(instance, ncApiProvider.get());
  }

  public static void injectUserUtils(MainActivity instance, UserUtils userUtils) {
    instance.userUtils = userUtils;
  }

  public static void injectDataStore(MainActivity instance, ReactiveEntityStore<Persistable> dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Takes an already built SQLCipher-backed source, so a caller can set this one field on its own
   * without creating the injector.
   */
  public static void injectSqlCipherDatabaseSource(MainActivity instance,
      SqlCipherDatabaseSource sqlCipherDatabaseSource) {
    instance.sqlCipherDatabaseSource = sqlCipherDatabaseSource;
  }

  public static void injectNcApi(MainActivity instance, NcApi ncApi) {
    instance.ncApi = ncApi;
  }
}
