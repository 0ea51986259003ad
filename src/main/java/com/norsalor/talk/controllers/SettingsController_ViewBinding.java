/*
 * Wires a SettingsController to the views of its already-inflated layout using the Butter Knife
 * binding pattern. The constructor looks up each required view by id, stores it in the matching
 * controller field, and attaches a click handler to the version row; unbind reverses all of this.
 * The binding keeps a handle to the controller and to the one clicked view so that unbind can
 * clear both. Construction must come first, and unbind may run only once: a second call finds
 * target null and throws.
 */
package com.norsalor.talk.controllers;

import android.view.View;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norsalor.talk.R;
import com.yarolegovich.mp.MaterialChoicePreference;
import com.yarolegovich.mp.MaterialEditTextPreference;
import com.yarolegovich.mp.MaterialPreferenceCategory;
import com.yarolegovich.mp.MaterialPreferenceScreen;
import com.yarolegovich.mp.MaterialStandardPreference;
import com.yarolegovich.mp.MaterialSwitchPreference;

public class SettingsController_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SettingsController target;

  /**
   * Kept only so that unbind can detach the click listener installed here; the other views need no
   * handle because only their controller fields are cleared.
   */
  private View view7f090287;

  /**
   * source must be the root of the inflated settings layout. Every lookup is required, so a
   * missing id or a view of a different class stops binding with an exception naming the quoted
   * field, and fields assigned earlier stay set.
   */
  public SettingsController_ViewBinding(final SettingsController target, View source) {
    this.target = target;

    View view;
    target.settingsScreen = Utils.findRequiredViewAsType(source, R.id.settings_screen, "field 'settingsScreen'", MaterialPreferenceScreen.class);
    target.proxyChoice = Utils.findRequiredViewAsType(source, R.id.settings_proxy_choice, "field 'proxyChoice'", MaterialChoicePreference.class);
    target.proxyPortEditText = Utils.findRequiredViewAsType(source, R.id.settings_proxy_port_edit, "field 'proxyPortEditText'", MaterialEditTextPreference.class);
    target.licenceButton = Utils.findRequiredViewAsType(source, R.id.settings_licence, "field 'licenceButton'", MaterialStandardPreference.class);
    target.privacyButton = Utils.findRequiredViewAsType(source, R.id.settings_privacy, "field 'privacyButton'", MaterialStandardPreference.class);
    target.sourceCodeButton = Utils.findRequiredViewAsType(source, R.id.settings_source_code, "field 'sourceCodeButton'", MaterialStandardPreference.class);
    // This view is fetched untyped first because it serves two bindings, the versionInfo field and
    // the sendLogs click handler, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.settings_version, "field 'versionInfo' and method 'sendLogs'");
    target.versionInfo = Utils.castView(view, R.id.settings_version, "field 'versionInfo'", MaterialStandardPreference.class);
    view7f090287 = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so a quick double tap calls sendLogs once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final target parameter rather than the field, so clearing the
        // field in unbind does not affect this handler; only removing the listener stops it.
        target.sendLogs();
      }
    });
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImageView'", SimpleDraweeView.class);
    target.displayNameTextView = Utils.findRequiredViewAsType(source, R.id.display_name_text, "field 'displayNameTextView'", EmojiTextView.class);
    target.baseUrlTextView = Utils.findRequiredViewAsType(source, R.id.base_url_text, "field 'baseUrlTextView'", TextView.class);
    target.settingsCallSound = Utils.findRequiredViewAsType(source, R.id.settings_call_sound, "field 'settingsCallSound'", MaterialStandardPreference.class);
    target.settingsMessageSound = Utils.findRequiredViewAsType(source, R.id.settings_message_sound, "field 'settingsMessageSound'", MaterialStandardPreference.class);
    target.removeAccountButton = Utils.findRequiredViewAsType(source, R.id.settings_remove_account, "field 'removeAccountButton'", MaterialStandardPreference.class);
    target.switchAccountButton = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'switchAccountButton'", MaterialStandardPreference.class);
    target.reauthorizeButton = Utils.findRequiredViewAsType(source, R.id.settings_reauthorize, "field 'reauthorizeButton'", MaterialStandardPreference.class);
    target.addAccountButton = Utils.findRequiredViewAsType(source, R.id.settings_add_account, "field 'addAccountButton'", MaterialStandardPreference.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'messageView'", MaterialPreferenceCategory.class);
    target.certificateSetup = Utils.findRequiredViewAsType(source, R.id.settings_client_cert, "field 'certificateSetup'", MaterialStandardPreference.class);
    target.shouldVibrateSwitchPreference = Utils.findRequiredViewAsType(source, R.id.settings_always_vibrate, "field 'shouldVibrateSwitchPreference'", MaterialSwitchPreference.class);
    target.incognitoKeyboardSwitchPreference = Utils.findRequiredViewAsType(source, R.id.settings_incognito_keyboard, "field 'incognitoKeyboardSwitchPreference'", MaterialSwitchPreference.class);
    target.screenSecuritySwitchPreference = Utils.findRequiredViewAsType(source, R.id.settings_screen_security, "field 'screenSecuritySwitchPreference'", MaterialSwitchPreference.class);
    target.linkPreviewsSwitchPreference = Utils.findRequiredViewAsType(source, R.id.settings_link_previews, "field 'linkPreviewsSwitchPreference'", MaterialSwitchPreference.class);
    target.screenLockSwitchPreference = Utils.findRequiredViewAsType(source, R.id.settings_screen_lock, "field 'screenLockSwitchPreference'", MaterialSwitchPreference.class);
    target.screenLockTimeoutChoicePreference = Utils.findRequiredViewAsType(source, R.id.settings_screen_lock_timeout, "field 'screenLockTimeoutChoicePreference'", MaterialChoicePreference.class);
    target.phoneBookIntegrationPreference = Utils.findRequiredViewAsType(source, R.id.settings_phone_book_integration, "field 'phoneBookIntegrationPreference'", MaterialSwitchPreference.class);
    target.readPrivacyPreference = Utils.findRequiredViewAsType(source, R.id.settings_read_privacy, "field 'readPrivacyPreference'", MaterialSwitchPreference.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsController target = this.target;
    // Guards against a second call, which would otherwise call setOnClickListener on an
    // already-null view handle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard trips on any later call even if a step below
    // throws.
    this.target = null;

    target.settingsScreen = null;
    target.proxyChoice = null;
    target.proxyPortEditText = null;
    target.licenceButton = null;
    target.privacyButton = null;
    target.sourceCodeButton = null;
    target.versionInfo = null;
    target.avatarImageView = null;
    target.displayNameTextView = null;
    target.baseUrlTextView = null;
    target.settingsCallSound = null;
    target.settingsMessageSound = null;
    target.removeAccountButton = null;
    target.switchAccountButton = null;
    target.reauthorizeButton = null;
    target.addAccountButton = null;
    target.messageView = null;
    target.certificateSetup = null;
    target.shouldVibrateSwitchPreference = null;
    target.incognitoKeyboardSwitchPreference = null;
    target.screenSecuritySwitchPreference = null;
    target.linkPreviewsSwitchPreference = null;
    target.screenLockSwitchPreference = null;
    target.screenLockTimeoutChoicePreference = null;
    target.phoneBookIntegrationPreference = null;
    target.readPrivacyPreference = null;
    target.messageText = null;

    // Removing the listener drops the view's reference to the anonymous listener, which references
    // the controller, so the view no longer keeps the controller reachable.
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
