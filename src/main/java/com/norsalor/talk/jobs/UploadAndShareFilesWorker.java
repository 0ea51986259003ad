/*
 * Runs as a WorkManager job that reads an account id, a conversation token and a list of content
 * addresses from its input data. For each address it reads the whole file into memory, uploads it
 * over WebDAV into the attachment folder named by a string resource, then asks the server to share
 * that path into the conversation. The injected fields are set only at the start of doWork, so
 * they are null before it runs. Files are handled one at a time, and the first error stops the
 * loop with a failed result; files already uploaded and shared stay that way.
 */
package com.norsalor.talk.jobs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norsalor.talk.R;
import com.norsalor.talk.api.NcApi;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads files of the device into the account's attachment folder and shares each into the
 * conversation.
 */
public class UploadAndShareFilesWorker extends Worker {
    @Inject
    NcApi ncApi;

    @Inject
    UserUtils userUtils;

    @Inject
    AppPreferences appPreferences;

    public UploadAndShareFilesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        UserEntity user = userUtils.getUserWithId(getInputData().getLong(BundleKeys.KEY_INTERNAL_USER_ID, -1));
        String roomToken = getInputData().getString(BundleKeys.KEY_ROOM_TOKEN);
        String[] uris = getInputData().getStringArray(BundleKeys.KEY_FILE_PATHS);
        // A missing account id reads as -1. If the user lookup or either of the other two inputs
        // comes back null, the job fails before any network call.
        if (user == null || roomToken == null || uris == null) {
            return Result.failure();
        }
        String credentials = ApiUtils.getCredentials(user.getUsername(), user.getToken());
        String folder = getApplicationContext().getString(R.string.nc_talk_attachment_folder);
        try {
            for (String uriString : uris) {
                Uri uri = Uri.parse(uriString);
                // The upload path is relative to the account's files, so folder "F" and display
                // name "a.jpg" give "F/a.jpg". The same string goes to the share call, so the
                // share points at the uploaded file.
                String path = folder + "/" + fileName(uri);
                String type = getApplicationContext().getContentResolver().getType(uri);
                // A provider that reports no type gets the generic binary type, so MediaType.parse
                // always receives a value.
                RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), read(uri));
                // blockingSingle waits on the worker thread, so the share is requested only after
                // its upload has answered. Request errors surface as runtime exceptions and land
                // in the catch below.
                ncApi.uploadFile(credentials, ApiUtils.getUrlForWebDav(user.getBaseUrl(), user.getUserId(), path), body)
                    .blockingSingle();
                ncApi.createRemoteShare(credentials, ApiUtils.getUrlForShares(user.getBaseUrl()), path, roomToken, "10")
                    .blockingSingle();
            }
        } catch (IOException | RuntimeException e) {
            // IOException comes from reading the file, RuntimeException from the blocking calls or
            // the content resolver. Returning failure rather than retry means WorkManager does not
            // run the job again.
            return Result.failure();
        }
        return Result.success();
    }

    /**
     * Prefers the provider's display name. Falls back to the address's last path segment when
     * there is no cursor, no row or no such column, or when the query throws.
     */
    private String fileName(Uri uri) {
        try (Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (RuntimeException notQueryable) {
            // a file:// address has no provider to ask
        }
        return uri.getLastPathSegment();
    }

    /**
     * Copies the stream in 8192-byte chunks and returns every byte at once, so the whole file must
     * fit in memory.
     */
    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = getApplicationContext().getContentResolver().openInputStream(uri);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; a return of 0 writes
            // nothing and reads again.
            for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
