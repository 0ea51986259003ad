/*
 * Shows a bottom-sheet menu for one conversation, unwrapped with Parceler from the KEY_ROOM
 * argument. prepareMenu builds (string resource, operation code) pairs from the conversation's
 * favourite state, the user's moderation right, its type, its public and password flags, and its
 * leave and delete permissions. A RecyclerView shows one row per pair. A click routes on the code:
 * rename and password changes push EntryMenuController, and share link opens the system share
 * chooser. Leave and delete enqueue a WorkManager job, info posts an event carrying the
 * conversation, and any other code pushes OperationsMenuController. The share, info, leave and
 * delete branches each post a BottomSheetLockEvent for the screen that opened the sheet.
 */
package com.norsalor.talk.controllers.bottomsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.events.BottomSheetLockEvent;
import com.norsalor.talk.jobs.DeleteConversationWorker;
import com.norsalor.talk.jobs.LeaveConversationWorker;
import com.norsalor.talk.models.database.UserEntity;
import com.norsalor.talk.models.json.conversations.Conversation;
import com.norsalor.talk.utils.ApiUtils;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.database.user.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The conversation menu: the items that apply to the conversation and the user's rights. Items
 * that need text go on to the entry menu, the others to the operations menu or a worker.
 */
public class CallMenuController extends BaseController {
    @Inject
    EventBus eventBus;

    @Inject
    UserUtils userUtils;

    /**
     * Unwrapped once in the constructor and wrapped again into every Bundle a click sends on.
     */
    final Conversation conversation;
    /**
     * Each entry is {string resource id, operation code}. Rows show item[0] and clicks pass
     * item[1].
     */
    final List<int[]> menuItems = new ArrayList<>();
    RecyclerView recyclerView;

    public CallMenuController(Bundle args) {
        super(args);
        conversation = Parcels.unwrap(args.getParcelable(BundleKeys.KEY_ROOM));
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.controller_call_menu, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        // Injection must come before eventBus and userUtils are used by clicks.
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        ((TextView) view.findViewById(R.id.menu_title)).setText(conversation.getDisplayName());
        // Fills menuItems before the adapter that reads its size is attached.
        prepareMenu();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rv_item_menu, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                int[] item = menuItems.get(position);
                ((TextView) holder.itemView).setText(item[0]);
                holder.itemView.setOnClickListener(v -> onItemClick(item[1]));
            }

            @Override
            public int getItemCount() {
                return menuItems.size();
            }
        });
    }

    /** Each item: its text and the operation code it starts. */
    private void prepareMenu() {
        // Example: a moderator in a public group conversation with a password gets rename, make
        // private, change password and clear password. The same conversation without a password
        // gets set password instead of the last two. A one-to-one conversation gets none of these.
        boolean moderator = conversation.canModerate();
        boolean oneToOne = Conversation.ConversationType.ROOM_TYPE_ONE_TO_ONE_CALL.equals(conversation.getType());
        if (conversation.isFavorite()) {
            menuItems.add(new int[]{R.string.nc_remove_from_favorites, OperationsMenuController.OPS_CODE_REMOVE_FAVORITE});
        } else {
            menuItems.add(new int[]{R.string.nc_add_to_favorites, OperationsMenuController.OPS_CODE_ADD_FAVORITE});
        }
        if (moderator && !oneToOne) {
            menuItems.add(new int[]{R.string.nc_rename, OperationsMenuController.OPS_CODE_RENAME_ROOM});
            if (conversation.isPublic()) {
                menuItems.add(new int[]{R.string.nc_make_call_private, OperationsMenuController.OPS_CODE_MAKE_PRIVATE});
                if (conversation.isHasPassword()) {
                    menuItems.add(new int[]{R.string.nc_change_password, OperationsMenuController.OPS_CODE_CHANGE_PASSWORD});
                    menuItems.add(new int[]{R.string.nc_clear_password, OperationsMenuController.OPS_CODE_CLEAR_PASSWORD});
                } else {
                    menuItems.add(new int[]{R.string.nc_set_password, OperationsMenuController.OPS_CODE_SET_PASSWORD});
                }
            } else {
                menuItems.add(new int[]{R.string.nc_make_call_public, OperationsMenuController.OPS_CODE_MAKE_PUBLIC});
            }
        }
        // Share link depends only on the conversation being public, not on moderation.
        if (conversation.isPublic()) {
            menuItems.add(new int[]{R.string.nc_share_link, OperationsMenuController.OPS_CODE_SHARE_LINK});
        }
        // Info is always added. With the favourite toggle, every menu therefore has at least two
        // rows.
        menuItems.add(new int[]{R.string.nc_conversation_menu_conversation_info, OperationsMenuController.OPS_CODE_INFO});
        if (conversation.isCanLeaveConversation()) {
            menuItems.add(new int[]{R.string.nc_leave, OperationsMenuController.OPS_CODE_LEAVE});
        }
        if (conversation.isCanDeleteConversation()) {
            menuItems.add(new int[]{R.string.nc_delete_call, OperationsMenuController.OPS_CODE_DELETE});
        }
    }

    void onItemClick(int operationCode) {
        // Read up front because share link uses its base URL and leave and delete use its id.
        UserEntity user = userUtils.getCurrentUser();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BundleKeys.KEY_ROOM, Parcels.wrap(conversation));
        bundle.putInt(BundleKeys.KEY_OPERATION_CODE, operationCode);
        switch (operationCode) {
            case OperationsMenuController.OPS_CODE_RENAME_ROOM:
            case OperationsMenuController.OPS_CODE_CHANGE_PASSWORD:
            case OperationsMenuController.OPS_CODE_SET_PASSWORD:
                // The pushed controller gets the same Bundle, carrying the conversation and the
                // operation code.
                getRouter().pushController(RouterTransaction.with(new EntryMenuController(bundle))
                    .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
                break;
            case OperationsMenuController.OPS_CODE_SHARE_LINK:
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, ApiUtils.getUrlForConversationLink(user.getBaseUrl(), conversation.getToken()));
                // The chooser title reuses the share-link label.
                getActivity().startActivity(Intent.createChooser(send, getResources().getString(R.string.nc_share_link)));
                // Posted right after the chooser starts, with false and no conversation.
                eventBus.post(new BottomSheetLockEvent(false, null));
                break;
            case OperationsMenuController.OPS_CODE_INFO:
            case OperationsMenuController.OPS_CODE_LEAVE:
            case OperationsMenuController.OPS_CODE_DELETE:
                // Info shares the event post below but enqueues no work. Leave and delete send the
                // room token and the user's internal id as worker input.
                if (operationCode != OperationsMenuController.OPS_CODE_INFO) {
                    Data data = new Data.Builder().putString(BundleKeys.KEY_ROOM_TOKEN, conversation.getToken())
                        .putLong(BundleKeys.KEY_INTERNAL_USER_ID, user.getId()).build();
                    // Leave selects LeaveConversationWorker, and the only other code reaching
                    // here, delete, selects DeleteConversationWorker. WorkManager runs the job in
                    // the background.
                    WorkManager.getInstance(getApplicationContext()).enqueue(new OneTimeWorkRequest.Builder(
                        operationCode == OperationsMenuController.OPS_CODE_LEAVE ? LeaveConversationWorker.class
                            : DeleteConversationWorker.class).setInputData(data).build());
                }
                // Only info passes the conversation and a true final flag. Leave and delete post
                // false, null and false.
                boolean info = operationCode == OperationsMenuController.OPS_CODE_INFO;
                eventBus.post(new BottomSheetLockEvent(false, info ? conversation : null, info));
                break;
            // The codes from prepareMenu that reach here are the two favourite toggles, make
            // private, make public and clear password.
            default:
                getRouter().pushController(RouterTransaction.with(new OperationsMenuController(bundle))
                    .pushChangeHandler(new HorizontalChangeHandler()).popChangeHandler(new HorizontalChangeHandler()));
        }
    }
}
