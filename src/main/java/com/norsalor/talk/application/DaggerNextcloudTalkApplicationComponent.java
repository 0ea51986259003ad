/*
 * Builds the app's shared objects and hands them to the activities, controllers, workers, view
 * holders and helpers that ask to have their fields filled in. A Builder gathers module instances,
 * creates defaults for four of them and insists on the context and REST modules. The constructor
 * keeps three modules and calls initialize, which links one provider per shared type into a chain:
 * Android context, then encrypted database source, data store, user and key managers, SSL socket
 * factory, HTTP client, Retrofit and finally NcApi. Most of these providers are wrapped so each
 * object is created lazily on first request and then reused. The public inject overloads hand the
 * target to private methods that set its fields through member-injector helpers, base-class fields
 * before subclass ones.
 */
package com.norsalor.talk.application;

import android.content.Context;

import com.norsalor.talk.activities.BaseActivity;
import com.norsalor.talk.activities.BaseActivity_MembersInjector;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.activities.MainActivity;
import com.norsalor.talk.activities.MainActivity_MembersInjector;
import com.norsalor.talk.adapters.messages.MagicIncomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicIncomingTextMessageViewHolder_MembersInjector;
import com.norsalor.talk.adapters.messages.MagicOutcomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicOutcomingTextMessageViewHolder_MembersInjector;
import com.norsalor.talk.adapters.messages.MagicPreviewMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicPreviewMessageViewHolder_MembersInjector;
import com.norsalor.talk.adapters.messages.MagicSystemMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicSystemMessageViewHolder_MembersInjector;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.components.filebrowser.adapters.items.BrowserFileItem;
import com.norsalor.talk.components.filebrowser.adapters.items.BrowserFileItem_MembersInjector;
import com.norsalor.talk.components.filebrowser.controllers.BrowserController;
import com.norsalor.talk.components.filebrowser.controllers.BrowserController_MembersInjector;
import com.norsalor.talk.controllers.AccountVerificationController;
import com.norsalor.talk.controllers.AccountVerificationController_MembersInjector;
import com.norsalor.talk.controllers.CallController;
import com.norsalor.talk.controllers.CallController_MembersInjector;
import com.norsalor.talk.controllers.CallNotificationController;
import com.norsalor.talk.controllers.CallNotificationController_MembersInjector;
import com.norsalor.talk.controllers.ChatController;
import com.norsalor.talk.controllers.ChatController_MembersInjector;
import com.norsalor.talk.controllers.ContactsController;
import com.norsalor.talk.controllers.ContactsController_MembersInjector;
import com.norsalor.talk.controllers.ConversationInfoController;
import com.norsalor.talk.controllers.ConversationInfoController_MembersInjector;
import com.norsalor.talk.controllers.ConversationsListController;
import com.norsalor.talk.controllers.ConversationsListController_MembersInjector;
import com.norsalor.talk.controllers.LockedController;
import com.norsalor.talk.controllers.LockedController_MembersInjector;
import com.norsalor.talk.controllers.RingtoneSelectionController;
import com.norsalor.talk.controllers.RingtoneSelectionController_MembersInjector;
import com.norsalor.talk.controllers.ServerSelectionController;
import com.norsalor.talk.controllers.ServerSelectionController_MembersInjector;
import com.norsalor.talk.controllers.SettingsController;
import com.norsalor.talk.controllers.SettingsController_MembersInjector;
import com.norsalor.talk.controllers.SwitchAccountController;
import com.norsalor.talk.controllers.SwitchAccountController_MembersInjector;
import com.norsalor.talk.controllers.WebViewLoginController;
import com.norsalor.talk.controllers.WebViewLoginController_MembersInjector;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.controllers.base.BaseController_MembersInjector;
import com.norsalor.talk.controllers.bottomsheet.CallMenuController;
import com.norsalor.talk.controllers.bottomsheet.CallMenuController_MembersInjector;
import com.norsalor.talk.controllers.bottomsheet.EntryMenuController;
import com.norsalor.talk.controllers.bottomsheet.EntryMenuController_MembersInjector;
import com.norsalor.talk.controllers.bottomsheet.OperationsMenuController;
import com.norsalor.talk.controllers.bottomsheet.OperationsMenuController_MembersInjector;
import com.norsalor.talk.dagger.modules.BusModule;
import com.norsalor.talk.dagger.modules.BusModule_ProvideEventBusFactory;
import com.norsalor.talk.dagger.modules.ContextModule;
import com.norsalor.talk.dagger.modules.ContextModule_ProvideContextFactory;
import com.norsalor.talk.dagger.modules.DatabaseModule;
import com.norsalor.talk.dagger.modules.DatabaseModule_ProvideDataStoreFactory;
import com.norsalor.talk.dagger.modules.DatabaseModule_ProvidePreferencesFactory;
import com.norsalor.talk.dagger.modules.DatabaseModule_ProvideSqlCipherDatabaseSourceFactory;
import com.norsalor.talk.dagger.modules.RestModule;
import com.norsalor.talk.dagger.modules.RestModule_ProvideCacheFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideCookieManagerFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideDispatcherFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideHttpClientFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideKeyManagerFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideMagicTrustManagerFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideNcApiFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideProxyFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideRetrofitFactory;
import com.norsalor.talk.dagger.modules.RestModule_ProvideSslSocketFactoryCompatFactory;
import com.norsalor.talk.jobs.AccountRemovalWorker;
import com.norsalor.talk.jobs.AccountRemovalWorker_MembersInjector;
import com.norsalor.talk.jobs.AddParticipantsToConversation;
import com.norsalor.talk.jobs.AddParticipantsToConversation_MembersInjector;
import com.norsalor.talk.jobs.CapabilitiesWorker;
import com.norsalor.talk.jobs.CapabilitiesWorker_MembersInjector;
import com.norsalor.talk.jobs.ContactAddressBookWorker;
import com.norsalor.talk.jobs.ContactAddressBookWorker_MembersInjector;
import com.norsalor.talk.jobs.DeleteConversationWorker;
import com.norsalor.talk.jobs.DeleteConversationWorker_MembersInjector;
import com.norsalor.talk.jobs.LeaveConversationWorker;
import com.norsalor.talk.jobs.LeaveConversationWorker_MembersInjector;
import com.norsalor.talk.jobs.NotificationWorker;
import com.norsalor.talk.jobs.NotificationWorker_MembersInjector;
import com.norsalor.talk.jobs.ShareOperationWorker;
import com.norsalor.talk.jobs.ShareOperationWorker_MembersInjector;
import com.norsalor.talk.jobs.SignalingSettingsWorker;
import com.norsalor.talk.jobs.SignalingSettingsWorker_MembersInjector;
import com.norsalor.talk.jobs.UploadAndShareFilesWorker;
import com.norsalor.talk.jobs.UploadAndShareFilesWorker_MembersInjector;
import com.norsalor.talk.jobs.WebsocketConnectionsWorker;
import com.norsalor.talk.jobs.WebsocketConnectionsWorker_MembersInjector;
import com.norsalor.talk.presenters.MentionAutocompletePresenter;
import com.norsalor.talk.presenters.MentionAutocompletePresenter_MembersInjector;
import com.norsalor.talk.receivers.PackageReplacedReceiver;
import com.norsalor.talk.receivers.PackageReplacedReceiver_MembersInjector;
import com.norsalor.talk.services.firebase.MagicFirebaseMessagingService;
import com.norsalor.talk.services.firebase.MagicFirebaseMessagingService_MembersInjector;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.PushUtils_MembersInjector;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageModule;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageUtils;
import com.norsalor.talk.utils.database.user.UserModule;
import com.norsalor.talk.utils.database.user.UserModule_ProvideUserUtilsFactory;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.power.PowerManagerUtils;
import com.norsalor.talk.utils.power.PowerManagerUtils_MembersInjector;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.preferences.MagicUserInputModule;
import com.norsalor.talk.utils.preferences.MagicUserInputModule_MembersInjector;
import com.norsalor.talk.utils.preferences.preferencestorage.DatabaseStorageModule;
import com.norsalor.talk.utils.preferences.preferencestorage.DatabaseStorageModule_MembersInjector;
import com.norsalor.talk.utils.ssl.MagicKeyManager;
import com.norsalor.talk.utils.ssl.MagicTrustManager;
import com.norsalor.talk.utils.ssl.SSLSocketFactoryCompat;
import com.norsalor.talk.webrtc.MagicPeerConnectionWrapper;
import com.norsalor.talk.webrtc.MagicPeerConnectionWrapper_MembersInjector;
import com.norsalor.talk.webrtc.MagicWebSocketInstance;
import com.norsalor.talk.webrtc.MagicWebSocketInstance_MembersInjector;
import com.norsalor.talk.webrtc.WebSocketConnectionHelper;
import com.norsalor.talk.webrtc.WebSocketConnectionHelper_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;

import java.net.CookieManager;
import java.net.Proxy;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * One instance of this class owns one set of shared objects, so everything injected through the
 * same component sees the same EventBus, preferences, HTTP client and API; a second component from
 * a second build() call holds its own, separate set.
 */
public final class DaggerNextcloudTalkApplicationComponent
    implements NextcloudTalkApplicationComponent {
  /**
   * Not wrapped in DoubleCheck, so every get() runs the context module's provide method again
   * rather than returning a stored value.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Cached after first use; both the data store provider and MainActivity's injection read this
   * one database source.
   */
  private Provider<SqlCipherDatabaseSource> provideSqlCipherDatabaseSourceProvider;

  /**
   * Cached data store shared by getUserUtils, getArbitraryStorageUtils, the unscoped UserUtils
   * provider and the MainActivity and WebViewLoginController injections.
   */
  private Provider<ReactiveEntityStore<Persistable>> provideDataStoreProvider;

  /**
   * Cached preferences object; besides being injected widely, it is also fed into the proxy, key
   * manager and HTTP client providers, so all of them read the same instance.
   */
  private Provider<AppPreferences> providePreferencesProvider;

  /**
   * A single EventBus per component, so an event posted by one injected object reaches subscribers
   * registered by any other.
   */
  private Provider<EventBus> provideEventBusProvider;

  /**
   * Because the value is cached, the first Proxy built is the one every later get() returns,
   * reflecting the preferences as they stood at that first request.
   */
  private Provider<Proxy> provideProxyProvider;

  /**
   * The same trust manager instance goes to the SSL socket factory, the HTTP client and
   * WebViewLoginController.
   */
  private Provider<MagicTrustManager> provideMagicTrustManagerProvider;

  /**
   * Unscoped; its only consumer in this class is the key manager provider, while injected objects
   * get UserUtils through getUserUtils instead.
   */
  private Provider<UserUtils> provideUserUtilsProvider;

  private Provider<MagicKeyManager> provideKeyManagerProvider;

  /**
   * Combines the cached key manager and trust manager; the HTTP client provider receives it.
   */
  private Provider<SSLSocketFactoryCompat> provideSslSocketFactoryCompatProvider;

  private Provider<Cache> provideCacheProvider;

  /**
   * One cookie manager is shared by the HTTP client provider and three controllers, so they all
   * work on the same cookie store object.
   */
  private Provider<CookieManager> provideCookieManagerProvider;

  private Provider<Dispatcher> provideDispatcherProvider;

  /**
   * Depends on seven other providers; see the trace in initialize for how a first request unfolds.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Top of the REST chain: NcApi is built from Retrofit, which is built from the HTTP client.
   */
  private Provider<NcApi> provideNcApiProvider;

  /**
   * Kept as a field because getUserUtils calls the module directly on every injection, long after
   * the builder is gone.
   */
  private final UserModule userModule;

  /**
   * Needed after construction because every context injection calls the module's provideContext
   * directly instead of going through a provider.
   */
  private final ContextModule contextModule;

  /**
   * Used by getArbitraryStorageUtils on each call; the bus, database and REST modules need no
   * fields since only the providers built in initialize use them.
   */
  private final ArbitraryStorageModule arbitraryStorageModule;

  /**
   * Reachable only through Builder.build(), which has already defaulted or checked every module,
   * so none of the builder's module fields is null here.
   */
  private DaggerNextcloudTalkApplicationComponent(
      Builder builder) {
    this.userModule = builder.userModule;
    this.contextModule = builder.contextModule;
    this.arbitraryStorageModule = builder.arbitraryStorageModule;
    // Must run after the three assignments above only for consistency of the kept fields;
    // initialize itself reads every module straight from the builder.
    initialize(builder);
  }

  /**
   * Entry point: callers chain module setters on the returned Builder and finish with build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call runs the user module's provide method with the shared data store, so
   * every injection of UserUtils goes through the module again while the data store underneath
   * stays the same instance.
   */
  private UserUtils getUserUtils() {
    return UserModule_ProvideUserUtilsFactory.provideUserUtils(
        userModule, provideDataStoreProvider.get());
  }

  /**
   * Same pattern as getUserUtils: the module's provide method runs on every call, fed by the
   * single cached data store.
   */
  private ArbitraryStorageUtils getArbitraryStorageUtils() {
    return ArbitraryStorageModule_ProvideArbitraryStorageUtilsFactory.provideArbitraryStorageUtils(
        arbitraryStorageModule, provideDataStoreProvider.get());
  }

  /**
   * Each factory's create receives the provider fields assigned above it, capturing their current
   * values, so the assignments must stay in dependency order; moving one above its dependency
   * would hand the factory a null provider. Creating the providers builds nothing yet, since
   * objects appear only when get() is first called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the database source and preferences providers both capture it.
    this.provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    // DoubleCheck.provider wraps the factory so the first get() creates the object under a lock
    // and every later get() returns that same object, even across threads.
    this.provideSqlCipherDatabaseSourceProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideSqlCipherDatabaseSourceFactory.create(
                builder.databaseModule, provideContextProvider));
    // Depends on the database source provider, so it must come after it.
    this.provideDataStoreProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDataStoreFactory.create(
                builder.databaseModule, provideSqlCipherDatabaseSourceProvider));
    // Assigned before the proxy, key manager and HTTP client providers, which all capture it.
    this.providePreferencesProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidePreferencesFactory.create(
                builder.databaseModule, provideContextProvider));
    // Has no dependency on other providers, only on the bus module.
    this.provideEventBusProvider =
        DoubleCheck.provider(BusModule_ProvideEventBusFactory.create(builder.busModule));
    this.provideProxyProvider =
        DoubleCheck.provider(
            RestModule_ProvideProxyFactory.create(builder.restModule, providePreferencesProvider));
    this.provideMagicTrustManagerProvider =
        DoubleCheck.provider(
            RestModule_ProvideMagicTrustManagerFactory.create(builder.restModule));
    // Left unwrapped, so each get() on it asks the user module for a UserUtils again; only the key
    // manager provider below uses it.
    this.provideUserUtilsProvider =
        UserModule_ProvideUserUtilsFactory.create(builder.userModule, provideDataStoreProvider);
    // Needs both preferences and the unscoped UserUtils provider, so it follows both.
    this.provideKeyManagerProvider =
        DoubleCheck.provider(
            RestModule_ProvideKeyManagerFactory.create(
                builder.restModule, providePreferencesProvider, provideUserUtilsProvider));
    // Captures the key manager and trust manager providers, which must already be assigned.
    this.provideSslSocketFactoryCompatProvider =
        DoubleCheck.provider(
            RestModule_ProvideSslSocketFactoryCompatFactory.create(
                builder.restModule, provideKeyManagerProvider, provideMagicTrustManagerProvider));
    // Cache, cookie manager and dispatcher depend only on the REST module and must precede the
    // HTTP client provider that captures them.
    this.provideCacheProvider =
        DoubleCheck.provider(RestModule_ProvideCacheFactory.create(builder.restModule));
    this.provideCookieManagerProvider =
        DoubleCheck.provider(
            RestModule_ProvideCookieManagerFactory.create(builder.restModule));
    this.provideDispatcherProvider =
        DoubleCheck.provider(RestModule_ProvideDispatcherFactory.create(builder.restModule));
    // Worked trace: the first provideNcApiProvider.get() runs the NcApi factory, which was given
    // the Retrofit provider; building Retrofit can request the HTTP client, whose factory was
    // given proxy, preferences, trust manager, SSL factory, cache, cookie manager and dispatcher
    // providers, and the SSL factory in turn reaches the key manager. Each cached object made
    // along the way is stored, so a second get() returns at once.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            RestModule_ProvideHttpClientFactory.create(
                builder.restModule,
                provideProxyProvider,
                providePreferencesProvider,
                provideMagicTrustManagerProvider,
                provideSslSocketFactoryCompatProvider,
                provideCacheProvider,
                provideCookieManagerProvider,
                provideDispatcherProvider));
    // Captures the cached HTTP client provider, so the Retrofit instance and direct OkHttpClient
    // injections come from the same client singleton.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RestModule_ProvideRetrofitFactory.create(
                builder.restModule, provideHttpClientProvider));
    // Last in the chain; every NcApi injection below reads this one cached instance.
    this.provideNcApiProvider =
        DoubleCheck.provider(
            RestModule_ProvideNcApiFactory.create(builder.restModule, provideRetrofitProvider));
  }

  /**
   * Each overload only forwards to a private method; the private methods return the instance, but
   * the public overloads discard it because the fields are set on the passed object in place.
   */
  @Override
  public void inject(PushUtils pushUtils) {
    injectPushUtils(pushUtils);
  }

  @Override
  public void inject(MagicCallActivity magicCallActivity) {
    injectMagicCallActivity(magicCallActivity);
  }

  @Override
  public void inject(ContactAddressBookWorker contactAddressBookWorker) {
    injectContactAddressBookWorker(contactAddressBookWorker);
  }

  @Override
  public void inject(MagicFirebaseMessagingService magicFirebaseMessagingService) {
    injectMagicFirebaseMessagingService(magicFirebaseMessagingService);
  }

  @Override
  public void inject(UploadAndShareFilesWorker uploadAndShareFilesWorker) {
    injectUploadAndShareFilesWorker(uploadAndShareFilesWorker);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(MagicIncomingTextMessageViewHolder magicIncomingTextMessageViewHolder) {
    injectMagicIncomingTextMessageViewHolder(magicIncomingTextMessageViewHolder);
  }

  @Override
  public void inject(SignalingSettingsWorker signalingSettingsWorker) {
    injectSignalingSettingsWorker(signalingSettingsWorker);
  }

  @Override
  public void inject(MagicOutcomingTextMessageViewHolder magicOutcomingTextMessageViewHolder) {
    injectMagicOutcomingTextMessageViewHolder(magicOutcomingTextMessageViewHolder);
  }

  @Override
  public void inject(BrowserFileItem browserFileItem) {
    injectBrowserFileItem(browserFileItem);
  }

  @Override
  public void inject(ConversationInfoController conversationInfoController) {
    injectConversationInfoController(conversationInfoController);
  }

  @Override
  public void inject(MagicPeerConnectionWrapper magicPeerConnectionWrapper) {
    injectMagicPeerConnectionWrapper(magicPeerConnectionWrapper);
  }

  /**
   * No fields are injected into an ArbitraryStorageModule, so this call returns without touching
   * the instance.
   */
  @Override
  public void inject(ArbitraryStorageModule arbitraryStorageModule) {
  }

  @Override
  public void inject(MentionAutocompletePresenter mentionAutocompletePresenter) {
    injectMentionAutocompletePresenter(mentionAutocompletePresenter);
  }

  /**
   * Like the ArbitraryStorageModule overload, this sets nothing on the passed UserModule.
   */
  @Override
  public void inject(UserModule userModule) {
  }

  @Override
  public void inject(MagicWebSocketInstance magicWebSocketInstance) {
    injectMagicWebSocketInstance(magicWebSocketInstance);
  }

  @Override
  public void inject(DeleteConversationWorker deleteConversationWorker) {
    injectDeleteConversationWorker(deleteConversationWorker);
  }

  @Override
  public void inject(SettingsController settingsController) {
    injectSettingsController(settingsController);
  }

  @Override
  public void inject(ServerSelectionController serverSelectionController) {
    injectServerSelectionController(serverSelectionController);
  }

  @Override
  public void inject(ChatController chatController) {
    injectChatController(chatController);
  }

  @Override
  public void inject(OperationsMenuController operationsMenuController) {
    injectOperationsMenuController(operationsMenuController);
  }

  @Override
  public void inject(ConversationsListController conversationsListController) {
    injectConversationsListController(conversationsListController);
  }

  @Override
  public void inject(ContactsController contactsController) {
    injectContactsController(contactsController);
  }

  /**
   * Injecting the application requests the cached HTTP client, so the first call here can cause
   * the client and its dependencies to be built.
   */
  @Override
  public void inject(NextcloudTalkApplication nextcloudTalkApplication) {
    injectNextcloudTalkApplication(nextcloudTalkApplication);
  }

  @Override
  public void inject(RingtoneSelectionController ringtoneSelectionController) {
    injectRingtoneSelectionController(ringtoneSelectionController);
  }

  @Override
  public void inject(SwitchAccountController switchAccountController) {
    injectSwitchAccountController(switchAccountController);
  }

  @Override
  public void inject(BrowserController browserController) {
    injectBrowserController(browserController);
  }

  @Override
  public void inject(WebSocketConnectionHelper webSocketConnectionHelper) {
    injectWebSocketConnectionHelper(webSocketConnectionHelper);
  }

  @Override
  public void inject(WebsocketConnectionsWorker websocketConnectionsWorker) {
    injectWebsocketConnectionsWorker(websocketConnectionsWorker);
  }

  @Override
  public void inject(EntryMenuController entryMenuController) {
    injectEntryMenuController(entryMenuController);
  }

  /**
   * The module passed in here receives an ArbitraryStorageUtils and NcApi, unlike the arbitrary
   * storage and user modules, which receive nothing.
   */
  @Override
  public void inject(DatabaseStorageModule databaseStorageModule) {
    injectDatabaseStorageModule(databaseStorageModule);
  }

  @Override
  public void inject(CallController callController) {
    injectCallController(callController);
  }

  @Override
  public void inject(MagicPreviewMessageViewHolder magicPreviewMessageViewHolder) {
    injectMagicPreviewMessageViewHolder(magicPreviewMessageViewHolder);
  }

  @Override
  public void inject(AccountRemovalWorker accountRemovalWorker) {
    injectAccountRemovalWorker(accountRemovalWorker);
  }

  @Override
  public void inject(WebViewLoginController webViewLoginController) {
    injectWebViewLoginController(webViewLoginController);
  }

  @Override
  public void inject(MagicSystemMessageViewHolder magicSystemMessageViewHolder) {
    injectMagicSystemMessageViewHolder(magicSystemMessageViewHolder);
  }

  @Override
  public void inject(AddParticipantsToConversation addParticipantsToConversation) {
    injectAddParticipantsToConversation(addParticipantsToConversation);
  }

  @Override
  public void inject(AccountVerificationController accountVerificationController) {
    injectAccountVerificationController(accountVerificationController);
  }

  @Override
  public void inject(ShareOperationWorker shareOperationWorker) {
    injectShareOperationWorker(shareOperationWorker);
  }

  @Override
  public void inject(PackageReplacedReceiver packageReplacedReceiver) {
    injectPackageReplacedReceiver(packageReplacedReceiver);
  }

  @Override
  public void inject(CallMenuController callMenuController) {
    injectCallMenuController(callMenuController);
  }

  @Override
  public void inject(CapabilitiesWorker capabilitiesWorker) {
    injectCapabilitiesWorker(capabilitiesWorker);
  }

  @Override
  public void inject(NotificationWorker notificationWorker) {
    injectNotificationWorker(notificationWorker);
  }

  @Override
  public void inject(BaseController baseController) {
    injectBaseController(baseController);
  }

  @Override
  public void inject(LockedController lockedController) {
    injectLockedController(lockedController);
  }

  @Override
  public void inject(PowerManagerUtils powerManagerUtils) {
    injectPowerManagerUtils(powerManagerUtils);
  }

  @Override
  public void inject(CallNotificationController callNotificationController) {
    injectCallNotificationController(callNotificationController);
  }

  @Override
  public void inject(LeaveConversationWorker leaveConversationWorker) {
    injectLeaveConversationWorker(leaveConversationWorker);
  }

  @Override
  public void inject(MagicUserInputModule magicUserInputModule) {
    injectMagicUserInputModule(magicUserInputModule);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * PushUtils gets a UserUtils obtained through the user module on this call, plus the shared
   * preferences, EventBus and NcApi.
   */
  private PushUtils injectPushUtils(PushUtils instance) {
    PushUtils_MembersInjector.injectUserUtils(instance, getUserUtils());
    PushUtils_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    PushUtils_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    PushUtils_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    return instance;
  }

  /**
   * MagicCallActivity receives only the fields declared on BaseActivity, set through
   * BaseActivity's injector.
   */
  private MagicCallActivity injectMagicCallActivity(MagicCallActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    // Context is obtained by calling the module method directly on each injection rather than
    // through provideContextProvider.
    BaseActivity_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Worker fields are set in the order NcApi, UserUtils, preferences; none depends on another
   * being set first.
   */
  private ContactAddressBookWorker injectContactAddressBookWorker(
      ContactAddressBookWorker instance) {
    ContactAddressBookWorker_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    ContactAddressBookWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    ContactAddressBookWorker_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The OkHttpClient set here is the cached singleton that the Retrofit provider was built with,
   * so the service holds both Retrofit and the client it was built from.
   */
  private MagicFirebaseMessagingService injectMagicFirebaseMessagingService(
      MagicFirebaseMessagingService instance) {
    MagicFirebaseMessagingService_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    MagicFirebaseMessagingService_MembersInjector.injectRetrofit(
        instance, provideRetrofitProvider.get());
    MagicFirebaseMessagingService_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    MagicFirebaseMessagingService_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  private UploadAndShareFilesWorker injectUploadAndShareFilesWorker(
      UploadAndShareFilesWorker instance) {
    UploadAndShareFilesWorker_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    UploadAndShareFilesWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    UploadAndShareFilesWorker_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Base-class fields first, then MainActivity's own; it is one of two places given the raw data
   * store and the only one given the encrypted database source directly.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    BaseActivity_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    MainActivity_MembersInjector.injectUserUtils(instance, getUserUtils());
    MainActivity_MembersInjector.injectDataStore(instance, provideDataStoreProvider.get());
    MainActivity_MembersInjector.injectSqlCipherDatabaseSource(
        instance, provideSqlCipherDatabaseSourceProvider.get());
    MainActivity_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    return instance;
  }

  /**
   * The incoming text holder receives context, preferences and the shared HTTP client, while the
   * outgoing holder below receives only context.
   */
  private MagicIncomingTextMessageViewHolder injectMagicIncomingTextMessageViewHolder(
      MagicIncomingTextMessageViewHolder instance) {
    MagicIncomingTextMessageViewHolder_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    MagicIncomingTextMessageViewHolder_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    MagicIncomingTextMessageViewHolder_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  private SignalingSettingsWorker injectSignalingSettingsWorker(SignalingSettingsWorker instance) {
    SignalingSettingsWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    SignalingSettingsWorker_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    SignalingSettingsWorker_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Only the context field is set for the outgoing text holder.
   */
  private MagicOutcomingTextMessageViewHolder injectMagicOutcomingTextMessageViewHolder(
      MagicOutcomingTextMessageViewHolder instance) {
    MagicOutcomingTextMessageViewHolder_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * The file item needs nothing but context.
   */
  private BrowserFileItem injectBrowserFileItem(BrowserFileItem instance) {
    BrowserFileItem_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Context is set twice, once through BaseController's injector and once through this
   * controller's own, and both values come from separate calls to the context module.
   */
  private ConversationInfoController injectConversationInfoController(
      ConversationInfoController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ConversationInfoController_MembersInjector.injectSetNcApi(
        instance, provideNcApiProvider.get());
    ConversationInfoController_MembersInjector.injectSetContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ConversationInfoController_MembersInjector.injectSetEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The peer connection wrapper receives only context.
   */
  private MagicPeerConnectionWrapper injectMagicPeerConnectionWrapper(
      MagicPeerConnectionWrapper instance) {
    MagicPeerConnectionWrapper_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * The presenter gets NcApi and a UserUtils; no preferences or EventBus.
   */
  private MentionAutocompletePresenter injectMentionAutocompletePresenter(
      MentionAutocompletePresenter instance) {
    MentionAutocompletePresenter_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    MentionAutocompletePresenter_MembersInjector.injectUserUtils(instance, getUserUtils());
    return instance;
  }

  /**
   * The websocket instance shares the single HTTP client and EventBus with everything else built
   * by this component.
   */
  private MagicWebSocketInstance injectMagicWebSocketInstance(MagicWebSocketInstance instance) {
    MagicWebSocketInstance_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    MagicWebSocketInstance_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    MagicWebSocketInstance_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * This worker gets Retrofit and OkHttpClient rather than NcApi, alongside UserUtils and the
   * EventBus.
   */
  private DeleteConversationWorker injectDeleteConversationWorker(
      DeleteConversationWorker instance) {
    DeleteConversationWorker_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    DeleteConversationWorker_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    DeleteConversationWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    DeleteConversationWorker_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Preferences and context are each set twice, through the base injector and then the subclass
   * injector; both preference calls return the same cached object.
   */
  private SettingsController injectSettingsController(SettingsController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    SettingsController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    SettingsController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    SettingsController_MembersInjector.injectUserUtils(instance, getUserUtils());
    SettingsController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Same base-then-subclass order; the preferences passed twice are the same singleton instance.
   */
  private ServerSelectionController injectServerSelectionController(
      ServerSelectionController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ServerSelectionController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    ServerSelectionController_MembersInjector.injectUserUtils(instance, getUserUtils());
    ServerSelectionController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Context comes from two separate module calls and preferences from the same cached instance
   * twice; the EventBus is set last.
   */
  private ChatController injectChatController(ChatController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ChatController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    ChatController_MembersInjector.injectUserUtils(instance, getUserUtils());
    ChatController_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    ChatController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ChatController_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Base-class fields, then NcApi, UserUtils and EventBus for the operations menu.
   */
  private OperationsMenuController injectOperationsMenuController(
      OperationsMenuController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    OperationsMenuController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    OperationsMenuController_MembersInjector.injectUserUtils(instance, getUserUtils());
    OperationsMenuController_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The subclass injector sets five fields after the two base fields, with preferences and context
   * repeated.
   */
  private ConversationsListController injectConversationsListController(
      ConversationsListController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ConversationsListController_MembersInjector.injectUserUtils(instance, getUserUtils());
    ConversationsListController_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    ConversationsListController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    ConversationsListController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ConversationsListController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Base-class fields first, then UserUtils, EventBus, preferences again and NcApi.
   */
  private ContactsController injectContactsController(ContactsController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    ContactsController_MembersInjector.injectUserUtils(instance, getUserUtils());
    ContactsController_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    ContactsController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    ContactsController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    return instance;
  }

  /**
   * The application receives the shared preferences and HTTP client; asking for the client here
   * can trigger its first creation.
   */
  private NextcloudTalkApplication injectNextcloudTalkApplication(
      NextcloudTalkApplication instance) {
    NextcloudTalkApplication_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    NextcloudTalkApplication_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * Only preferences and context are injected, each through both the base and the subclass
   * injector.
   */
  private RingtoneSelectionController injectRingtoneSelectionController(
      RingtoneSelectionController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    RingtoneSelectionController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    RingtoneSelectionController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * The cookie manager set here is the same object captured by the HTTP client provider, so this
   * controller and the client share one cookie store.
   */
  private SwitchAccountController injectSwitchAccountController(SwitchAccountController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    SwitchAccountController_MembersInjector.injectUserUtils(instance, getUserUtils());
    SwitchAccountController_MembersInjector.injectCookieManager(
        instance, provideCookieManagerProvider.get());
    return instance;
  }

  /**
   * Context is set through both injectors; the HTTP client is the shared cached instance.
   */
  private BrowserController injectBrowserController(BrowserController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    BrowserController_MembersInjector.injectUserUtils(instance, getUserUtils());
    BrowserController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    BrowserController_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * The helper needs only the HTTP client.
   */
  private WebSocketConnectionHelper injectWebSocketConnectionHelper(
      WebSocketConnectionHelper instance) {
    WebSocketConnectionHelper_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * The worker is given only a UserUtils, obtained through the user module on this call.
   */
  private WebsocketConnectionsWorker injectWebsocketConnectionsWorker(
      WebsocketConnectionsWorker instance) {
    WebsocketConnectionsWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    return instance;
  }

  /**
   * The entry menu gets base-class fields, then the EventBus and a UserUtils.
   */
  private EntryMenuController injectEntryMenuController(EntryMenuController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    EntryMenuController_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    EntryMenuController_MembersInjector.injectUserUtils(instance, getUserUtils());
    return instance;
  }

  /**
   * getArbitraryStorageUtils runs the arbitrary storage module again for this injection, over the
   * one cached data store.
   */
  private DatabaseStorageModule injectDatabaseStorageModule(DatabaseStorageModule instance) {
    DatabaseStorageModule_MembersInjector.injectArbitraryStorageUtils(
        instance, getArbitraryStorageUtils());
    DatabaseStorageModule_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    return instance;
  }

  /**
   * The Cache injected here is the same cached instance handed to the HTTP client provider.
   */
  private CallController injectCallController(CallController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    CallController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    CallController_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CallController_MembersInjector.injectUserUtils(instance, getUserUtils());
    CallController_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    CallController_MembersInjector.injectCache(instance, provideCacheProvider.get());
    return instance;
  }

  /**
   * Preview holder receives context and the shared HTTP client.
   */
  private MagicPreviewMessageViewHolder injectMagicPreviewMessageViewHolder(
      MagicPreviewMessageViewHolder instance) {
    MagicPreviewMessageViewHolder_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    MagicPreviewMessageViewHolder_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * This worker gets both storage helpers, each produced by its module on this call, plus Retrofit
   * and the HTTP client.
   */
  private AccountRemovalWorker injectAccountRemovalWorker(AccountRemovalWorker instance) {
    AccountRemovalWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    AccountRemovalWorker_MembersInjector.injectArbitraryStorageUtils(
        instance, getArbitraryStorageUtils());
    AccountRemovalWorker_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    AccountRemovalWorker_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * Besides base fields, this controller gets the raw data store, the trust manager also used by
   * the SSL factory and HTTP client, and the shared cookie manager.
   */
  private WebViewLoginController injectWebViewLoginController(
      WebViewLoginController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    WebViewLoginController_MembersInjector.injectUserUtils(instance, getUserUtils());
    WebViewLoginController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    WebViewLoginController_MembersInjector.injectDataStore(
        instance, provideDataStoreProvider.get());
    WebViewLoginController_MembersInjector.injectMagicTrustManager(
        instance, provideMagicTrustManagerProvider.get());
    WebViewLoginController_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    WebViewLoginController_MembersInjector.injectCookieManager(
        instance, provideCookieManagerProvider.get());
    return instance;
  }

  /**
   * The system message holder gets preferences and context.
   */
  private MagicSystemMessageViewHolder injectMagicSystemMessageViewHolder(
      MagicSystemMessageViewHolder instance) {
    MagicSystemMessageViewHolder_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    MagicSystemMessageViewHolder_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * NcApi, UserUtils and EventBus, in that order.
   */
  private AddParticipantsToConversation injectAddParticipantsToConversation(
      AddParticipantsToConversation instance) {
    AddParticipantsToConversation_MembersInjector.injectNcApi(
        instance, provideNcApiProvider.get());
    AddParticipantsToConversation_MembersInjector.injectUserUtils(instance, getUserUtils());
    AddParticipantsToConversation_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Preferences are injected twice, through the base and subclass injectors, and the cookie
   * manager is the one shared with the HTTP client.
   */
  private AccountVerificationController injectAccountVerificationController(
      AccountVerificationController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    AccountVerificationController_MembersInjector.injectNcApi(
        instance, provideNcApiProvider.get());
    AccountVerificationController_MembersInjector.injectUserUtils(instance, getUserUtils());
    AccountVerificationController_MembersInjector.injectCookieManager(
        instance, provideCookieManagerProvider.get());
    AccountVerificationController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    AccountVerificationController_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The share worker receives a UserUtils and NcApi.
   */
  private ShareOperationWorker injectShareOperationWorker(ShareOperationWorker instance) {
    ShareOperationWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    ShareOperationWorker_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    return instance;
  }

  /**
   * The receiver receives a UserUtils and the shared preferences.
   */
  private PackageReplacedReceiver injectPackageReplacedReceiver(PackageReplacedReceiver instance) {
    PackageReplacedReceiver_MembersInjector.injectUserUtils(instance, getUserUtils());
    PackageReplacedReceiver_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * The call menu gets the two base fields, then EventBus and UserUtils.
   */
  private CallMenuController injectCallMenuController(CallMenuController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    CallMenuController_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CallMenuController_MembersInjector.injectUserUtils(instance, getUserUtils());
    return instance;
  }

  /**
   * This worker takes Retrofit and OkHttpClient rather than NcApi, plus UserUtils and the
   * EventBus.
   */
  private CapabilitiesWorker injectCapabilitiesWorker(CapabilitiesWorker instance) {
    CapabilitiesWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    CapabilitiesWorker_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    CapabilitiesWorker_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    CapabilitiesWorker_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * Preferences, ArbitraryStorageUtils, Retrofit and HTTP client; no UserUtils.
   */
  private NotificationWorker injectNotificationWorker(NotificationWorker instance) {
    NotificationWorker_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    NotificationWorker_MembersInjector.injectArbitraryStorageUtils(
        instance, getArbitraryStorageUtils());
    NotificationWorker_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    NotificationWorker_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    return instance;
  }

  /**
   * Sets only the two fields BaseController declares; subclass-specific injectors are not called
   * here.
   */
  private BaseController injectBaseController(BaseController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Preferences go in through both the base injector and LockedController's own.
   */
  private LockedController injectLockedController(LockedController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    LockedController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Only context is set.
   */
  private PowerManagerUtils injectPowerManagerUtils(PowerManagerUtils instance) {
    PowerManagerUtils_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Base-class fields, then NcApi, preferences, the shared Cache, EventBus and a second context
   * from a separate module call.
   */
  private CallNotificationController injectCallNotificationController(
      CallNotificationController instance) {
    BaseController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    BaseController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    CallNotificationController_MembersInjector.injectNcApi(instance, provideNcApiProvider.get());
    CallNotificationController_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    CallNotificationController_MembersInjector.injectCache(instance, provideCacheProvider.get());
    CallNotificationController_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    CallNotificationController_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Retrofit, HTTP client, UserUtils and EventBus, the same set as DeleteConversationWorker.
   */
  private LeaveConversationWorker injectLeaveConversationWorker(LeaveConversationWorker instance) {
    LeaveConversationWorker_MembersInjector.injectRetrofit(
        instance, provideRetrofitProvider.get());
    LeaveConversationWorker_MembersInjector.injectOkHttpClient(
        instance, provideHttpClientProvider.get());
    LeaveConversationWorker_MembersInjector.injectUserUtils(instance, getUserUtils());
    LeaveConversationWorker_MembersInjector.injectEventBus(
        instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The input module receives only the shared preferences.
   */
  private MagicUserInputModule injectMagicUserInputModule(MagicUserInputModule instance) {
    MagicUserInputModule_MembersInjector.injectAppPreferences(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Identical steps to the MagicCallActivity injection: EventBus, preferences, then context.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectAppPreferences(instance, providePreferencesProvider.get());
    BaseActivity_MembersInjector.injectContext(
        instance, ContextModule_ProvideContextFactory.provideContext(contextModule));
    return instance;
  }

  /**
   * Collects module instances before the component exists; each setter rejects null and replaces
   * any earlier value.
   */
  public static final class Builder {
    /**
     * Left null when not set; build() then fills in a default.
     */
    private BusModule busModule;

    /**
     * No default exists for this module; build() fails if it was never set.
     */
    private ContextModule contextModule;

    private DatabaseModule databaseModule;

    /**
     * Also required: build() fails when it is still null.
     */
    private RestModule restModule;

    private UserModule userModule;

    private ArbitraryStorageModule arbitraryStorageModule;

    /**
     * Private so the only way to get a Builder is the component's static builder() method.
     */
    private Builder() {}

    public Builder busModule(BusModule busModule) {
      // Preconditions.checkNotNull throws a NullPointerException for null, so passing null never
      // silently clears a module.
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder arbitraryStorageModule(ArbitraryStorageModule arbitraryStorageModule) {
      this.arbitraryStorageModule = Preconditions.checkNotNull(arbitraryStorageModule);
      return this;
    }

    /**
     * Example: builder().contextModule(c).restModule(r).build() creates default bus, database,
     * user and arbitrary storage modules and returns a component; leaving out restModule makes
     * checkBuilderRequirement throw an IllegalStateException naming RestModule instead.
     */
    public NextcloudTalkApplicationComponent build() {
      // Bus, database, user and arbitrary storage modules get a fresh default instance when none
      // was supplied.
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      // Context and REST modules have no default and must be supplied
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Checked after the context module, so when both are missing the error names ContextModule.
      Preconditions.checkBuilderRequirement(restModule, RestModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (arbitraryStorageModule == null) {
        this.arbitraryStorageModule = new ArbitraryStorageModule();
      }
      // Calling build() again yields a second component with its own providers and singletons,
      // though it shares the module objects held by this builder.
      return new DaggerNextcloudTalkApplicationComponent(this);
    }
  }
}
