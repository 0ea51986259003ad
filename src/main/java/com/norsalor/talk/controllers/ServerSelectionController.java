/*
 * Lets the user type a server address, checks the server's status, and on success goes on to the
 * web login for that address. The Done key and the next button both start checkServerAndProceed.
 * It normalizes the address, queries the status on the io scheduler, handles the result on the
 * main thread and reports problems as an error on the text field. At most one status query is
 * kept: a new check and onDestroy both dispose it first. Device accounts that AccountUtils finds
 * can instead be imported through a dialog that opens AccountVerificationController. A client
 * certificate alias can be picked and is kept as a temporary preference.
 */
package com.norsalor.talk.controllers;

import android.accounts.Account;
import android.os.Bundle;
import android.security.KeyChain;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.ImportAccount;
import com.norsalor.talk.models.json.generic.Status;
import com.norsalor.talk.utils.AccountUtils;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * The first screen without an account: checks the typed server address and goes on to its login.
 */
public class ServerSelectionController extends BaseController {
    /**
     * The address the user types. Its text is trimmed and normalized anew on each check.
     */
    ExtendedEditText serverEntry;
    TextFieldBoxes textFieldBoxes;
    ProgressBar progressBar;
    TextView providersTextView;
    TextView certTextView;
    Button btn_next;

    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    /**
     * The status request in flight. It is kept so a newer check or onDestroy can cancel it before
     * its result arrives.
     */
    private Disposable statusQueryDisposable;

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_server_selection, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        serverEntry.setHint(R.string.nc_server_url);
        serverEntry.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returns false so the editor action is not consumed and its default handling still runs
        // after the check starts.
        serverEntry.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkServerAndProceed();
            }
            return false;
        });
        btn_next.setOnClickListener(v -> checkServerAndProceed());
        // The spinner stays hidden until a check is running.
        progressBar.setVisibility(View.INVISIBLE);
        setCertTextView();
        // AccountUtils looks these up against the app's existing users. An empty result hides the
        // import link entirely.
        List<Account> importable = AccountUtils.findAccounts(getApplicationContext(), userUtils.getUsers());
        if (importable.isEmpty()) {
            providersTextView.setVisibility(View.INVISIBLE);
        } else {
            providersTextView.setText(R.string.nc_import_accounts_from);
            providersTextView.setOnClickListener(v -> chooseAccountToImport(importable));
        }
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_app_product_name);
    }

    private void chooseAccountToImport(List<Account> accounts) {
        // The names array is parallel to accounts, so the dialog's index `which` selects the
        // matching Account.
        String[] names = new String[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = accounts.get(i).name;
        }
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.nc_import_accounts_from)
            .setItems(names, (dialog, which) -> {
                // The base URL, username and token read from the chosen account go to the
                // verification screen, which takes the place of the web login step.
                ImportAccount importAccount = AccountUtils.getInformationFromAccount(getApplicationContext(), accounts.get(which));
                Bundle args = new Bundle();
                args.putString(AccountVerificationController.KEY_BASE_URL, importAccount.getBaseUrl());
                args.putString(AccountVerificationController.KEY_USERNAME, importAccount.getUsername());
                args.putString(AccountVerificationController.KEY_TOKEN, importAccount.getToken());
                getRouter().pushController(RouterTransaction.with(new AccountVerificationController(args))
                    .pushChangeHandler(new HorizontalChangeHandler())
                    .popChangeHandler(new HorizontalChangeHandler()));
            })
            .show();
    }

    void onCertClick() {
        if (getActivity() != null) {
            // Offers RSA and EC keys only. A null alias, as when the picker is cancelled, clears
            // the temporary alias. The callback may run off the UI thread and after the controller
            // has left its activity, hence the second activity check and runOnUiThread.
            KeyChain.choosePrivateKeyAlias(getActivity(), alias -> {
                if (alias != null) {
                    appPreferences.setTemporaryClientCertAlias(alias);
                } else {
                    appPreferences.removeTemporaryClientCertAlias();
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(this::setCertTextView);
                }
            }, new String[]{"RSA", "EC"}, null, null, -1, null);
        }
    }

    private void setCertTextView() {
        // An empty or missing alias shows the setup text, and a stored one shows the change text.
        certTextView.setText(TextUtils.isEmpty(appPreferences.getTemporaryClientCertAlias())
            ? R.string.nc_client_cert_setup : R.string.nc_client_cert_change);
    }

    /**
     * Asks the server's status; a server that is installed, not in maintenance and needs no
     * upgrade goes on to the web login, anything else shows its error on the field.
     */
    private void checkServerAndProceed() {
        // Cancels an earlier check so that only the newest address's result can change the screen.
        dispose();
        String url = serverEntry.getText().toString().trim();
        // An empty entry shows the error and returns before the field is disabled, so no idle
        // reset is needed.
        if (TextUtils.isEmpty(url)) {
            textFieldBoxes.setError(getResources().getString(R.string.nc_server_empty_error), true);
            return;
        }
        textFieldBoxes.removeError();
        // The field stays disabled and the spinner visible until a result or error calls showIdle.
        serverEntry.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // Only one trailing slash is stripped: "host/" becomes "host", while "host//" becomes
        // "host/".
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String queryUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "https://" + url;
        statusQueryDisposable = ncApi.getServerStatus(ApiUtils.getUrlForServerStatus(queryUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Status status) -> {
                String productName = getResources().getString(R.string.nc_app_product_name);
                // The checks run in order: first a healthy server, then not installed, then needs
                // upgrade, and maintenance last. For example, an installed server in maintenance
                // that also needs an upgrade shows the upgrade error.
                if (status.isInstalled() && !status.isMaintenance() && !status.isNeedsUpgrade()) {
                    getRouter().pushController(RouterTransaction.with(new WebViewLoginController(queryUrl, false))
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
                } else if (!status.isInstalled()) {
                    textFieldBoxes.setError(String.format(
                        getResources().getString(R.string.nc_server_not_installed), productName), true);
                } else if (status.isNeedsUpgrade()) {
                    textFieldBoxes.setError(getResources().getString(R.string.nc_server_db_upgrade_needed), true);
                } else {
                    textFieldBoxes.setError(getResources().getString(R.string.nc_server_maintenance), true);
                }
                // Runs after the login push as well, so the field is usable again when the user
                // comes back.
                showIdle();
            }, throwable -> {
                // Only touches the views while the controller is attached to an activity. The
                // field stays disabled otherwise.
                if (getActivity() != null && isAttached()) {
                    textFieldBoxes.setError(getResources().getString(R.string.nc_server_connect_error), true);
                    showIdle();
                }
            });
    }

    private void showIdle() {
        progressBar.setVisibility(View.INVISIBLE);
        serverEntry.setEnabled(true);
    }

    private void dispose() {
        // Clearing the reference afterwards means repeated calls, from a new check or onDestroy,
        // do nothing more.
        if (statusQueryDisposable != null && !statusQueryDisposable.isDisposed()) {
            statusQueryDisposable.dispose();
        }
        statusQueryDisposable = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a query still in flight when the controller is destroyed.
        dispose();
    }
}
