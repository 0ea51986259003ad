/*
 * Browses the account's WebDAV files so that chosen ones can be shared into a conversation.
 * fetchPath records the folder, cancels any listing still running, and runs list on an io thread.
 * list sends a depth-1 PROPFIND and turns each response element of the XML reply into a
 * BrowserFileItem; the result then replaces items on the main thread for FilesAdapter. Tapping a
 * folder fetches it, tapping a file toggles its path in selectedPaths, and back walks up one
 * folder at a time until the root. The share menu item, shown while anything is selected, hands
 * the paths to ShareOperationWorker and closes the browser.
 */
package com.norsalor.talk.components.filebrowser.controllers;

import android.content.Context;
import android.os.Bundle;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.components.filebrowser.adapters.items.BrowserFileItem;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.jobs.ShareOperationWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account's files over WebDAV: folders to walk into (and back out of), files to select and
 * share into the conversation.
 */
public class BrowserController extends BaseController {
    /**
     * Asks only for the resource type (a collection marks a folder), the content type and the file
     * id; list reads the first two.
     */
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\"?><d:propfind xmlns:d=\"DAV:\" "
        + "xmlns:oc=\"http://owncloud.org/ns\"><d:prop><d:resourcetype/><d:getcontenttype/><oc:fileid/></d:prop></d:propfind>";

    @Inject
    UserUtils userUtils;

    @Inject
    Context context;

    @Inject
    OkHttpClient okHttpClient;

    final UserEntity activeUser;
    final String roomToken;
    /**
     * Always the folder last asked for, set before its listing returns; handleBack derives the
     * parent from it.
     */
    String currentPath = "/";
    final List<BrowserFileItem> items = new ArrayList<>();
    /**
     * Stores paths rather than items, so a selection survives moving between folders. Insertion
     * order is the order the worker receives, and each path is held once.
     */
    final Set<String> selectedPaths = new LinkedHashSet<>();
    RecyclerView recyclerView;
    private TextView pathText;
    private View progressBar;
    private MenuItem shareMenuItem;
    /**
     * The listing in flight. It is disposed before the next starts and on destroy, so a slow reply
     * for a folder already left cannot overwrite the current one.
     */
    private Disposable listing;

    public BrowserController(Bundle args) {
        super(args);
        setHasOptionsMenu(true);
        activeUser = args.getParcelable(BundleKeys.KEY_USER_ENTITY);
        roomToken = args.getString(BundleKeys.KEY_ROOM_TOKEN);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_browser, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection comes before fetchPath because the listing needs okHttpClient.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        pathText = view.findViewById(R.id.path_text);
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new FilesAdapter());
        fetchPath("/");
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nc_share_from_files);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share_files, menu);
        shareMenuItem = menu.findItem(R.id.files_selection_done);
        // The menu can be built after selections already exist, so its visibility is set from the
        // set here as well as on taps.
        shareMenuItem.setVisible(!selectedPaths.isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.files_selection_done) {
            shareSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handleBack() {
        if (!"/".equals(currentPath)) {
            // Cuts after the last '/' before the final character. For "/a/b/" the search starts at
            // index 3, finds '/' at 2 and gives "/a/"; "/a/" gives "/". At the root the router
            // handles back.
            String parent = currentPath.substring(0, currentPath.lastIndexOf('/', currentPath.length() - 2) + 1);
            fetchPath(parent);
            return true;
        }
        return super.handleBack();
    }

    void fetchPath(String path) {
        currentPath = path;
        pathText.setText(path);
        progressBar.setVisibility(View.VISIBLE);
        if (listing != null) {
            listing.dispose();
        }
        // On error only the progress bar goes away; items keep the previous folder's entries.
        listing = Observable.fromCallable(() -> list(path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(found -> {
                items.clear();
                items.addAll(found);
                recyclerView.getAdapter().notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }, throwable -> progressBar.setVisibility(View.GONE));
    }

    /** PROPFIND of the folder (depth 1), its entries without the folder itself. */
    private List<BrowserFileItem> list(String path) throws Exception {
        // Every href carries this prefix in front of the user's own path, e.g.
        // "/remote.php/dav/files/u1/Docs/a.txt" for "/Docs/a.txt".
        String davRoot = "/remote.php/dav/files/" + activeUser.getUserId();
        Request request = new Request.Builder().url(ApiUtils.getUrlForWebDav(activeUser.getBaseUrl(), activeUser.getUserId(), path))
            .method("PROPFIND", RequestBody.create(MediaType.get("application/xml; charset=utf-8"), PROPFIND_BODY))
            .header("Depth", "1")
            .header("Authorization", ApiUtils.getCredentials(activeUser.getUsername(), activeUser.getToken()))
            .build();
        List<BrowserFileItem> found = new ArrayList<>();
        // Both the response and its stream are closed when parsing ends or throws; a throw reaches
        // fetchPath's error handler.
        try (Response response = okHttpClient.newCall(request).execute(); InputStream body = response.body().byteStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces on, getName returns local names, so "d:href" matches "href" whatever
            // prefix the server uses.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(body, "UTF-8");
            String href = null;
            String contentType = null;
            boolean collection = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "response":
                            // Reset at each response, so one entry's collection flag or content
                            // type never carries into the next.
                            href = null;
                            contentType = null;
                            collection = false;
                            break;
                        case "href":
                            // Decoded so that a name like "My%20File" is listed and compared as
                            // "My File".
                            href = URLDecoder.decode(parser.nextText(), "UTF-8");
                            break;
                        case "getcontenttype":
                            contentType = parser.nextText();
                            break;
                        // The empty collection element inside resourcetype marks a folder.
                        case "collection":
                            collection = true;
                            break;
                        default:
                    }
                } else if (event == XmlPullParser.END_TAG && "response".equals(parser.getName()) && href != null) {
                    // Takes the part of the decoded href after the DAV root as the entry's path.
                    String entryPath = href.substring(href.indexOf(davRoot) + davRoot.length());
                    // A depth-1 PROPFIND also answers for the folder itself. That entry has the
                    // requested path and is skipped, as long as both carry the same trailing
                    // slash.
                    if (!entryPath.equals(path)) {
                        found.add(new BrowserFileItem(entryPath, collection, contentType));
                    }
                }
            }
        }
        return found;
    }

    private void onItemClick(BrowserFileItem item) {
        if (item.folder) {
            fetchPath(item.path);
        } else {
            // remove returns false when the path was not selected, so one tap toggles it.
            if (!selectedPaths.remove(item.path)) {
                selectedPaths.add(item.path);
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            // Null until onCreateOptionsMenu has run.
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(!selectedPaths.isEmpty());
            }
        }
    }

    void shareSelected() {
        // The worker gets the paths in selection order, the account's database id and the room
        // token.
        Data data = new Data.Builder()
            .putStringArray(BundleKeys.KEY_FILE_PATHS, selectedPaths.toArray(new String[0]))
            .putLong(BundleKeys.KEY_INTERNAL_USER_ID, activeUser.getId())
            .putString(BundleKeys.KEY_ROOM_TOKEN, roomToken)
            .build();
        WorkManager.getInstance(getApplicationContext())
            .enqueue(new OneTimeWorkRequest.Builder(ShareOperationWorker.class).setInputData(data).build());
        // Closes the browser right after enqueuing; the share's result is not awaited here.
        getRouter().popCurrentController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listing != null) {
            listing.dispose();
        }
    }

    private final class FilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the contact row layout; the anonymous subclass is needed because
            // RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BrowserFileItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(item.folder ? item.displayName + "/" : item.displayName);
            CheckBox checkBox = holder.itemView.findViewById(R.id.contact_checkbox);
            // INVISIBLE rather than GONE keeps folder and file names aligned.
            checkBox.setVisibility(item.folder ? View.INVISIBLE : View.VISIBLE);
            // The checked state comes from selectedPaths, so recycled rows show the right state
            // after notifyDataSetChanged.
            checkBox.setChecked(selectedPaths.contains(item.path));
            holder.itemView.setOnClickListener(v -> onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
