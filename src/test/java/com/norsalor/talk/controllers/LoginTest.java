/*
 * Tests signing in: server address errors, the web login handover through to the conversation
 * list, an incomplete handover, importing an account of another app from AccountManager, and
 * refusing an account stored already. submitLoginForm acts as the browser: it posts the
 * credentials with OkHttp and returns the redirect target. pageHandsOver gives that URL to the
 * WebView's client as if the page had navigated there.
 */
package com.norsalor.talk.controllers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.norsalor.talk.AppRun;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = NextcloudTalkApplication.class)
public class LoginTest extends AppRun {

    private ServerSelectionController typeServer(String address) {
        ServerSelectionController selection = (ServerSelectionController) top();
        selection.serverEntry.setText(address);
        // The click does not wait; callers idle or poll for the outcome.
        selection.btn_next.performClick();
        return selection;
    }

    /** What the web login page does when the user submits the form: the server's hand-over URL. */
    private String submitLoginForm(String user, String password) throws IOException {
        // With redirects off, the first response's Location header is returned, not followed; it
        // is null when absent.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        Request request = new Request.Builder().url(baseUrl + "/index.php/login/flow")
            .post(new FormBody.Builder().add("user", user).add("password", password).build()).build();
        try (Response response = browser.newCall(request).execute()) {
            return response.header("Location");
        }
    }

    private void pageHandsOver(WebViewLoginController login, String url) {
        WebView webView = login.webView;
        // The client must claim the URL, which means it took over the handover.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        idle();
    }

    private WebViewLoginController reachWebLogin() {
        startApp();
        typeServer(baseUrl);
        idleUntil("the web login", () -> top() instanceof WebViewLoginController);
        return (WebViewLoginController) top();
    }

    @Test
    public void logInFromStartToConversationList() throws Exception {
        WebViewLoginController login = reachWebLogin();
        // The web view is pointed at the server's login flow page.
        assertEquals(baseUrl + "/index.php/login/flow", shadowOf(login.webView).getLastLoadedUrl());

        pageHandsOver(login, submitLoginForm("alice", "alice-password"));
        // One backstack entry means the login screens were replaced by the list.
        idleUntil("the conversation list", () -> router().getBackstackSize() == 1 && top() instanceof ConversationsListController);
        ConversationsListController list = (ConversationsListController) top();
        idleUntil("the empty list", () -> list.emptyLayoutView.getVisibility() == View.VISIBLE);

        UserEntity user = list.userUtils.getCurrentUser();
        assertEquals("alice", user.getUserId());
        assertEquals("Alice Archer", user.getDisplayName());
        assertEquals(baseUrl, user.getBaseUrl());
        assertTrue(user.getCapabilities().contains("spreed"));
        // The stored token must be one the server maps back to alice.
        assertEquals("alice", server.appTokenUser(user.getToken()));
    }

    @Test
    public void serverSelectionShowsEachError() throws Exception {
        startApp();
        ServerSelectionController selection = typeServer("");
        // The empty-address error is set at once, without waiting.
        assertEquals(activity.getString(R.string.nc_server_empty_error), selection.textFieldBoxes.getErrorText());

        String[] errors = {
            activity.getString(R.string.nc_server_not_installed, activity.getString(R.string.nc_app_product_name)),
            activity.getString(R.string.nc_server_maintenance),
            activity.getString(R.string.nc_server_db_upgrade_needed),
        };
        for (int i = 0; i < errors.length; i++) {
            // Each pass sets one server state: pass 0 not installed; pass 1 installed and in
            // maintenance; pass 2 installed and needing an upgrade. Each pass expects the matching
            // error.
            server.installed = i != 0;
            server.maintenance = i == 1;
            server.needsUpgrade = i == 2;
            typeServer(baseUrl);
            String expected = errors[i];
            // String.valueOf turns a null error text into "null", so the comparison never throws
            // while polling.
            idleUntil(expected, () -> expected.equals(String.valueOf(selection.textFieldBoxes.getErrorText())));
        }

        server.stop();
        // With the server stopped, the connection error is shown and the screen does not advance.
        typeServer(baseUrl);
        idleUntil("the connect error", () -> activity.getString(R.string.nc_server_connect_error)
            .equals(String.valueOf(selection.textFieldBoxes.getErrorText())));
        assertTrue(top() instanceof ServerSelectionController);
    }

    @Test
    public void handOverWithMissingPartsStays() {
        WebViewLoginController login = reachWebLogin();
        // A handover URL with only the server and user parts shows the incomplete-data toast, and
        // the app stays on the web login.
        pageHandsOver(login, "nc://login/server:" + baseUrl + "&user:alice");
        assertEquals(activity.getString(R.string.nc_login_data_incomplete), ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof WebViewLoginController);
    }

    @Test
    public void importAccountOfAnotherApp() {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Bundle data = new Bundle();
        data.putString("oc_base_url", baseUrl);
        accountManager.addAccountExplicitly(new Account("bob@" + baseUrl.substring(7), "com.norsalor.files"),
            "bob-password", data);
        startApp();
        ServerSelectionController selection = (ServerSelectionController) top();
        // The link to existing accounts is shown because a matching account exists.
        assertEquals(View.VISIBLE, selection.providersTextView.getVisibility());
        selection.providersTextView.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the only account added above.
        shadowOf(dialog.getListView()).performItemClick(0);
        idleUntil("the conversation list", () -> top() instanceof ConversationsListController);
        assertEquals("bob", selection.userUtils.getCurrentUser().getUserId());
    }

    @Test
    public void accountStoredTwiceIsRefused() throws Exception {
        WebViewLoginController login = reachWebLogin();
        // alice is stored for the same server beforehand; blockingFirst waits until that is done.
        login.userUtils.createOrUpdateUser("alice", "old", baseUrl, "Alice", null, false, "alice", null, null, null, null)
            .blockingFirst();
        pageHandsOver(login, submitLoginForm("alice", "alice-password"));
        // The verification screen stays on top and shows why it stopped.
        AccountVerificationController verification = (AccountVerificationController) top();
        assertNotNull(verification.getView());
        android.widget.TextView text = verification.getView().findViewById(R.id.progress_text);
        assertEquals(activity.getString(R.string.nc_account_already_exists), text.getText().toString());
        // Still one user: the stored account was not duplicated.
        assertEquals(1, login.userUtils.getUsers().size());
    }
}
