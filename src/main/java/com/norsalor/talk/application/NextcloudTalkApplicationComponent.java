/*
 * Declares the app's single Dagger component. It is scoped @Singleton and built from six modules:
 * bus, context, database, REST, user and arbitrary storage. Each inject method fills the @Inject
 * fields of the instance passed in through that type's members injector, such as the one that sets
 * appPreferences and okHttpClient on NextcloudTalkApplication. Callers get the component from the
 * shared application and call inject(this), as BrowserFileItem does in its constructor and the
 * controllers do in onViewBound. Those fields stay null until that call, so it must come before
 * their first use. Bindings scoped @Singleton are created once per component and shared by every
 * type injected here.
 */
package com.norsalor.talk.application;

import com.norsalor.talk.activities.BaseActivity;
import com.norsalor.talk.activities.MagicCallActivity;
import com.norsalor.talk.activities.MainActivity;
import com.norsalor.talk.adapters.messages.MagicIncomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicOutcomingTextMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicPreviewMessageViewHolder;
import com.norsalor.talk.adapters.messages.MagicSystemMessageViewHolder;
import com.norsalor.talk.components.filebrowser.adapters.items.BrowserFileItem;
import com.norsalor.talk.components.filebrowser.controllers.BrowserController;
import com.norsalor.talk.controllers.AccountVerificationController;
import com.norsalor.talk.controllers.CallController;
import com.norsalor.talk.controllers.CallNotificationController;
import com.norsalor.talk.controllers.ChatController;
import com.norsalor.talk.controllers.ContactsController;
import com.norsalor.talk.controllers.ConversationInfoController;
import com.norsalor.talk.controllers.ConversationsListController;
import com.norsalor.talk.controllers.LockedController;
import com.norsalor.talk.controllers.RingtoneSelectionController;
import com.norsalor.talk.controllers.ServerSelectionController;
import com.norsalor.talk.controllers.SettingsController;
import com.norsalor.talk.controllers.SwitchAccountController;
import com.norsalor.talk.controllers.WebViewLoginController;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.controllers.bottomsheet.CallMenuController;
import com.norsalor.talk.controllers.bottomsheet.EntryMenuController;
import com.norsalor.talk.controllers.bottomsheet.OperationsMenuController;
import com.norsalor.talk.jobs.AccountRemovalWorker;
import com.norsalor.talk.jobs.AddParticipantsToConversation;
import com.norsalor.talk.jobs.CapabilitiesWorker;
import com.norsalor.talk.jobs.ContactAddressBookWorker;
import com.norsalor.talk.jobs.DeleteConversationWorker;
import com.norsalor.talk.jobs.LeaveConversationWorker;
import com.norsalor.talk.jobs.NotificationWorker;
import com.norsalor.talk.jobs.ShareOperationWorker;
import com.norsalor.talk.jobs.SignalingSettingsWorker;
import com.norsalor.talk.jobs.UploadAndShareFilesWorker;
import com.norsalor.talk.jobs.WebsocketConnectionsWorker;
import com.norsalor.talk.presenters.MentionAutocompletePresenter;
import com.norsalor.talk.receivers.PackageReplacedReceiver;
import com.norsalor.talk.services.firebase.MagicFirebaseMessagingService;
import com.norsalor.talk.utils.PushUtils;
import com.norsalor.talk.utils.database.arbitrarystorage.ArbitraryStorageModule;
import com.norsalor.talk.utils.database.user.UserModule;
import com.norsalor.talk.utils.power.PowerManagerUtils;
import com.norsalor.talk.utils.preferences.MagicUserInputModule;
import com.norsalor.talk.utils.preferences.preferencestorage.DatabaseStorageModule;
import com.norsalor.talk.webrtc.MagicPeerConnectionWrapper;
import com.norsalor.talk.webrtc.MagicWebSocketInstance;
import com.norsalor.talk.webrtc.WebSocketConnectionHelper;

import com.norsalor.talk.dagger.modules.BusModule;
import com.norsalor.talk.dagger.modules.ContextModule;
import com.norsalor.talk.dagger.modules.DatabaseModule;
import com.norsalor.talk.dagger.modules.RestModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's one component: the modules it is built from and every type whose fields it fills.
 */
@Singleton
@Component(modules = {
    BusModule.class,
    ContextModule.class,
    DatabaseModule.class,
    RestModule.class,
    UserModule.class,
    ArbitraryStorageModule.class,
})
public interface NextcloudTalkApplicationComponent {
    void inject(PushUtils pushUtils);

    void inject(MagicCallActivity magicCallActivity);

    void inject(ContactAddressBookWorker contactAddressBookWorker);

    void inject(MagicFirebaseMessagingService magicFirebaseMessagingService);

    void inject(UploadAndShareFilesWorker uploadAndShareFilesWorker);

    void inject(MainActivity mainActivity);

    void inject(MagicIncomingTextMessageViewHolder magicIncomingTextMessageViewHolder);

    void inject(SignalingSettingsWorker signalingSettingsWorker);

    void inject(MagicOutcomingTextMessageViewHolder magicOutcomingTextMessageViewHolder);

    // BrowserFileItem calls this from its constructor, so every item built while a folder is
    // listed goes through the component on that background thread.
    void inject(BrowserFileItem browserFileItem);

    void inject(ConversationInfoController conversationInfoController);

    void inject(MagicPeerConnectionWrapper magicPeerConnectionWrapper);

    // ArbitraryStorageModule and UserModule appear twice: here, as types whose instances get their
    // fields filled, and in the component's module list at the top.
    void inject(ArbitraryStorageModule arbitraryStorageModule);

    void inject(MentionAutocompletePresenter mentionAutocompletePresenter);

    void inject(UserModule userModule);

    void inject(MagicWebSocketInstance magicWebSocketInstance);

    void inject(DeleteConversationWorker deleteConversationWorker);

    void inject(SettingsController settingsController);

    void inject(ServerSelectionController serverSelectionController);

    void inject(ChatController chatController);

    void inject(OperationsMenuController operationsMenuController);

    void inject(ConversationsListController conversationsListController);

    void inject(ContactsController contactsController);

    // Fills the application's appPreferences and okHttpClient, the two setters of its members
    // injector.
    void inject(NextcloudTalkApplication nextcloudTalkApplication);

    void inject(RingtoneSelectionController ringtoneSelectionController);

    void inject(SwitchAccountController switchAccountController);

    // BrowserController calls this first in onViewBound, so okHttpClient is set before
    // fetchPath("/") starts the first listing.
    void inject(BrowserController browserController);

    void inject(WebSocketConnectionHelper webSocketConnectionHelper);

    void inject(WebsocketConnectionsWorker websocketConnectionsWorker);

    void inject(EntryMenuController entryMenuController);

    void inject(DatabaseStorageModule databaseStorageModule);

    // CallController injects first in onViewBound because joinRoomAndCall may register it with
    // eventBus, which must already be set.
    void inject(CallController callController);

    void inject(MagicPreviewMessageViewHolder magicPreviewMessageViewHolder);

    void inject(AccountRemovalWorker accountRemovalWorker);

    void inject(WebViewLoginController webViewLoginController);

    void inject(MagicSystemMessageViewHolder magicSystemMessageViewHolder);

    void inject(AddParticipantsToConversation addParticipantsToConversation);

    // AccountVerificationController injects before it asks userUtils whether the same username and
    // server are already stored.
    void inject(AccountVerificationController accountVerificationController);

    void inject(ShareOperationWorker shareOperationWorker);

    void inject(PackageReplacedReceiver packageReplacedReceiver);

    void inject(CallMenuController callMenuController);

    void inject(CapabilitiesWorker capabilitiesWorker);

    void inject(NotificationWorker notificationWorker);

    // Dagger injects by the declared parameter type, so an instance passed as BaseController gets
    // only the fields that BaseController and its supertypes declare. A subclass calling
    // inject(this) uses its own static type and picks its own overload instead; CallController and
    // ChatController each have one here.
    void inject(BaseController baseController);

    void inject(LockedController lockedController);

    void inject(PowerManagerUtils powerManagerUtils);

    void inject(CallNotificationController callNotificationController);

    void inject(LeaveConversationWorker leaveConversationWorker);

    // DatabaseStorageModule and MagicUserInputModule are filled here as ordinary instances, and
    // neither is in the component's module list.
    void inject(MagicUserInputModule magicUserInputModule);

    // The same rule as for BaseController applies: an activity coming in through this overload
    // gets only the fields declared on BaseActivity and above. MainActivity and MagicCallActivity
    // have overloads of their own.
    void inject(BaseActivity baseActivity);
}
