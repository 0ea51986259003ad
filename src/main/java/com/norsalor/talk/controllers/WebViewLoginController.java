/*
 * Loads the server's login-flow page in a WebView and waits for the page to navigate to the app's
 * own login scheme, which carries the server URL, user name and app token. The constructor reads
 * the base URL and the password-update flag from the arguments Bundle, and onViewBound configures
 * the WebView and starts the load. When a scheme URL arrives, parseLoginData turns it into
 * LoginData. For a password update with a current user, only the token is stored and the
 * conversation list becomes root. Otherwise the three values are pushed on to
 * AccountVerificationController. Certificate errors pass if the trust manager already accepts the
 * certificate, or after the user confirms it.
 */
package com.norsalor.talk.controllers;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.LoginData;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;
import com.norsalor.talk.utils.ssl.MagicTrustManager;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.URLDecoder;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.inject.Inject;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * The server's web login in a WebView; the page hands the app server, user and app token as
 * nc://login/server:…&user:…&password:….
 */
public class WebViewLoginController extends BaseController {
    /**
     * Argument keys. Both constructors go through the Bundle, which lets Conductor recreate the
     * controller from its args.
     */
    static final String KEY_BASE_URL = "KEY_BASE_URL";
    static final String KEY_IS_PASSWORD_UPDATE = "KEY_IS_PASSWORD_UPDATE";
    private static final String PROTOCOL_SUFFIX = "://";
    /**
     * Splits a field name from its value within each &-separated part, e.g. user:abc gives the key
     * user and the value abc.
     */
    private static final String LOGIN_URL_DATA_KEY_VALUE_SEPARATOR = ":";

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    @Inject
    ReactiveEntityStore<Persistable> dataStore;

    @Inject
    MagicTrustManager magicTrustManager;

    @Inject
    EventBus eventBus;

    @Inject
    CookieManager cookieManager;

    String baseUrl;
    boolean isPasswordUpdate;

    WebView webView;
    private ProgressBar progressBar;

    public WebViewLoginController(Bundle args) {
        super(args);
        baseUrl = args.getString(KEY_BASE_URL);
        isPasswordUpdate = args.getBoolean(KEY_IS_PASSWORD_UPDATE);
    }

    /**
     * Routes through bundle(), so the fields are assigned in one place only: the Bundle
     * constructor.
     */
    public WebViewLoginController(String baseUrl, boolean isPasswordUpdate) {
        this(bundle(baseUrl, isPasswordUpdate));
    }

    private static Bundle bundle(String baseUrl, boolean isPasswordUpdate) {
        Bundle args = new Bundle();
        args.putString(KEY_BASE_URL, baseUrl);
        args.putBoolean(KEY_IS_PASSWORD_UPDATE, isPasswordUpdate);
        return args;
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_web_view_login, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webview);
        // JavaScript is enabled for the login page, and the ApiUtils user agent is sent on the
        // WebView's requests.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString(ApiUtils.getUserAgent());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs beginning with the login scheme plus :// are taken. Returning true
                // keeps the WebView from trying to open them, while any other URL returns false
                // and loads normally.
                if (url.startsWith(getResources().getString(R.string.nc_talk_login_scheme) + PROTOCOL_SUFFIX)) {
                    parseAndLoginFromWebView(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // getCertificate() may be null, so the X509 form is read only when present. With
                // no certificate, the last branch cancels the load.
                X509Certificate certificate = error.getCertificate() == null ? null : error.getCertificate().getX509Certificate();
                // A certificate already accepted by the trust manager passes without asking.
                if (certificate != null && magicTrustManager.isCertAccepted(certificate)) {
                    handler.proceed();
                } else if (certificate != null && getActivity() != null) {
                    new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.nc_certificate_dialog_title)
                        .setMessage(R.string.nc_certificate_dialog_text)
                        .setPositiveButton(R.string.nc_yes, (dialog, which) -> {
                            // The certificate is stored before proceeding, so later errors for it
                            // pass through the first branch with no dialog.
                            magicTrustManager.addCertInTrustStore(certificate);
                            handler.proceed();
                        })
                        .setNegativeButton(R.string.nc_no, (dialog, which) -> handler.cancel())
                        .show();
                } else {
                    handler.cancel();
                }
            }
        });
        // The extra header map is sent with this load of the login-flow URL built from baseUrl.
        webView.loadUrl(ApiUtils.getUrlForLoginFlow(baseUrl), Collections.singletonMap("OCS-APIREQUEST", "true"));
    }

    private void parseAndLoginFromWebView(String dataString) {
        // The prefix is the same scheme and :// that shouldOverrideUrlLoading matched, followed by
        // login/. Only the text after it is parsed.
        LoginData loginData = parseLoginData(getResources().getString(R.string.nc_talk_login_scheme) + PROTOCOL_SUFFIX + "login/", dataString);
        // null means a field was missing, empty or undecodable. After the toast, the user stays on
        // the login page.
        if (loginData == null) {
            Toast.makeText(getActivity(), R.string.nc_login_data_incomplete, Toast.LENGTH_LONG).show();
            return;
        }
        UserEntity currentUser = userUtils.getCurrentUser();
        // A password update needs a current user. If there is none, the flow falls through to the
        // new-account path below.
        if (isPasswordUpdate && currentUser != null) {
            // Only the token, a true flag and the current user's id are passed, with null for
            // every other argument. blockingFirst waits for the write before the screen changes.
            userUtils.createOrUpdateUser(null, loginData.getToken(), null, null, null, true, null,
                currentUser.getId(), null, null, null).blockingFirst();
            // setRoot clears the back stack, so Back does not reopen the login page.
            getRouter().setRoot(RouterTransaction.with(new ConversationsListController())
                .pushChangeHandler(new HorizontalChangeHandler()));
            return;
        }
        // For a new login, the parsed values are pushed to AccountVerificationController, and Back
        // returns to this page.
        Bundle args = new Bundle();
        args.putString(AccountVerificationController.KEY_BASE_URL, loginData.getServerUrl());
        args.putString(AccountVerificationController.KEY_USERNAME, loginData.getUsername());
        args.putString(AccountVerificationController.KEY_TOKEN, loginData.getToken());
        getRouter().pushController(RouterTransaction.with(new AccountVerificationController(args))
            .pushChangeHandler(new HorizontalChangeHandler())
            .popChangeHandler(new HorizontalChangeHandler()));
    }

    /**
     * Reads server, user and password from the hand-over; null when any of them is missing.
     */
    static LoginData parseLoginData(String prefix, String dataString) {
        // Only the length is checked. The first prefix.length() characters are then dropped
        // without being compared.
        if (dataString.length() < prefix.length()) {
            return null;
        }
        LoginData loginData = new LoginData();
        for (String value : dataString.substring(prefix.length()).split("&")) {
            try {
                if (value.startsWith("user" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR)) {
                    loginData.setUsername(decode(value.substring(("user" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR).length())));
                } else if (value.startsWith("password" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR)) {
                    loginData.setToken(decode(value.substring(("password" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR).length())));
                } else if (value.startsWith("server" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR)) {
                    loginData.setServerUrl(decode(value.substring(("server" + LOGIN_URL_DATA_KEY_VALUE_SEPARATOR).length())));
                }
            } catch (UnsupportedEncodingException e) {
                // Thrown only for an unknown charset name. Every Java runtime supports UTF-8.
                return null;
            }
        }
        // A present but empty value, such as a bare user:, counts as missing.
        if (isEmpty(loginData.getServerUrl()) || isEmpty(loginData.getUsername()) || isEmpty(loginData.getToken())) {
            return null;
        }
        return loginData;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        // URLDecoder turns a literal + into a space. Escaping it as %2B first keeps it, so a+b
        // stays a+b while a%20b still becomes "a b".
        return URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
    }
}
