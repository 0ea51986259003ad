/*
 * Works only when the phone book integration is on and a current account exists. It reads every
 * device phone number together with its raw contact and sends all numbers to the account's server
 * in one request. For each number the server matched, it writes a data row carrying the matched id
 * under the app's own mime type. deleteAll removes rows by that same mime type, so mimeType ties
 * the writer and the remover together.
 */
package com.norsalor.talk.jobs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Asks the server which of the device contacts' phone numbers belong to its users and keeps a
 * linked entry (the user's id) on each such contact; turning the integration off removes them.
 */
public class ContactAddressBookWorker extends Worker {
    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    public ContactAddressBookWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * doWork and deleteAll both use this string, so the rows written here are exactly the rows
     * deleteAll finds.
     */
    static String mimeType(Context context) {
        return context.getString(R.string.nc_phone_book_integration_chat_mimetype);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        UserEntity user = userUtils.getCurrentUser();
        // Returns success rather than failure, so a disabled integration or a missing account ends
        // the work quietly, with nothing to retry.
        if (!appPreferences.isPhoneBookIntegrationEnabled() || user == null) {
            return Result.success();
        }
        // Keyed by the number text as the device stores it. A number shared by several raw
        // contacts keeps only the raw contact read last.
        Map<String, Long> rawContactsByNumber = new HashMap<>();
        try (Cursor phones = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.RAW_CONTACT_ID}, null, null, null)) {
            // A null cursor leaves the map empty, which ends the work below without any request.
            while (phones != null && phones.moveToNext()) {
                rawContactsByNumber.put(phones.getString(0), phones.getLong(1));
            }
        }
        if (rawContactsByNumber.isEmpty()) {
            return Result.success();
        }
        try {
            // The device locale's country code, such as "DE", goes along with the number list. The
            // reply maps a sent number to the id it matched.
            Map<String, String> matches = ncApi.searchContactsByPhoneNumber(ApiUtils.getCredentials(user.getUsername(),
                user.getToken()), ApiUtils.getUrlForSearchByNumber(user.getBaseUrl()), Locale.getDefault().getCountry(),
                new ArrayList<>(rawContactsByNumber.keySet())).blockingSingle().getOcs().getMap();
            for (Map.Entry<String, String> match : matches.entrySet()) {
                Long rawContactId = rawContactsByNumber.get(match.getKey());
                // A number in the reply that the device did not send is skipped.
                if (rawContactId == null) {
                    continue;
                }
                // Deleting the contact's old linked row before inserting keeps at most one such
                // row per raw contact, so repeat runs replace rows rather than add them.
                getApplicationContext().getContentResolver().delete(ContactsContract.Data.CONTENT_URI,
                    ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{String.valueOf(rawContactId), mimeType(getApplicationContext())});
                ContentValues link = new ContentValues();
                link.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                link.put(ContactsContract.Data.MIMETYPE, mimeType(getApplicationContext()));
                link.put(ContactsContract.Data.DATA1, match.getValue());
                // The label is a string resource filled with the product name.
                link.put(ContactsContract.Data.DATA2, getApplicationContext().getString(R.string.nc_phone_book_integration_chat_via,
                    getApplicationContext().getString(R.string.nc_app_product_name)));
                getApplicationContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, link);
            }
        } catch (RuntimeException e) {
            // Retry: rows already written stay, and the next run replaces them through the delete
            // step above.
            return Result.retry();
        }
        return Result.success();
    }

    /** Removes every linked entry that the integration made. */
    public static void deleteAll(Context context) {
        // Matches on mime type alone, so the linked rows of every raw contact go.
        context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.MIMETYPE + "=?",
            new String[]{mimeType(context)});
    }
}
