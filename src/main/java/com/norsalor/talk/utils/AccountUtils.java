package com.norsalor.talk.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.norsalor.talk.R;
import com.norsalor.talk.models.ImportAccount;
import com.norsalor.talk.models.database.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts that the files app of the same server family keeps on the device, to import.
 */
public class AccountUtils {
    static final String KEY_BASE_URL = "oc_base_url";

    /** The device's accounts of that app that are not stored here yet. */
    public static List<Account> findAccounts(Context context, List<UserEntity> userEntitiesList) {
        List<Account> accountsToImport = new ArrayList<>();
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType(context.getString(R.string.nc_import_account_type))) {
            ImportAccount importAccount = getInformationFromAccount(context, account);
            boolean stored = false;
            for (UserEntity user : userEntitiesList) {
                stored |= importAccount.getUsername().equals(user.getUsername())
                    && importAccount.getBaseUrl().equals(user.getBaseUrl());
            }
            if (!stored) {
                accountsToImport.add(account);
            }
        }
        return accountsToImport;
    }

    /** The account's name is user@server; its server address and app token are kept with it. */
    public static ImportAccount getInformationFromAccount(Context context, Account account) {
        AccountManager accountManager = AccountManager.get(context);
        int lastAt = account.name.lastIndexOf('@');
        String username = lastAt > 0 ? account.name.substring(0, lastAt) : account.name;
        String baseUrl = accountManager.getUserData(account, KEY_BASE_URL);
        return new ImportAccount(username, accountManager.getPassword(account), baseUrl);
    }
}
