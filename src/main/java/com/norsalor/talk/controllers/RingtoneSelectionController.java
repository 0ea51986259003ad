/*
 * Lists the device's sounds for one purpose, ringtones for calls or notification sounds for
 * messages, behind a fixed "None" row and a "Default" row, and stores the chosen row as
 * RingtoneSettings JSON in AppPreferences. onViewBound fills the shared ringtones list, and the
 * inner adapter reads it by position. Each row's check mark is recomputed from the stored choice,
 * so a tap stores first and then refreshes the list. A tap also previews the sound through a
 * single MediaPlayer, which the next preview or leaving the screen releases. The static
 * ringtoneName also gives the settings screen its sound summaries.
 */
package com.norsalor.talk.controllers;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalor.talk.R;
import com.norsalor.talk.application.NextcloudTalkApplication;
import com.norsalor.talk.controllers.base.BaseController;
import com.norsalor.talk.models.RingtoneSettings;
import com.norsalor.talk.utils.bundle.BundleKeys;
import com.norsalor.talk.utils.preferences.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The device's ringtones (for calls) or notification sounds (for messages), with "None": a choice
 * plays and is kept as RingtoneSettings JSON.
 */
public class RingtoneSelectionController extends BaseController {
    @Inject
    AppPreferences appPreferences;

    @Inject
    Context context;

    /**
     * Read once from the arguments; it picks the title, the RingtoneManager type, the default URI
     * and which preference is written. A missing key reads as false, which means message sounds.
     */
    final boolean callSounds;
    /**
     * Row order is fixed: "None" at position 0, "Default" at 1, then the device sounds in cursor
     * order. The adapter indexes straight into this list.
     */
    final List<RingtoneSettings> ringtones = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * Holds at most one player. play always releases the previous one before creating another.
     */
    private MediaPlayer mediaPlayer;

    public RingtoneSelectionController(Bundle args) {
        super(args);
        callSounds = args.getBoolean(BundleKeys.KEY_ARE_CALL_SOUNDS);
    }

    @NonNull
    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.recycler_view);
        return recyclerView;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(callSounds ? R.string.nc_settings_call_ringtone
            : R.string.nc_settings_other_notifications_ringtone);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        NextcloudTalkApplication.Companion.getSharedApplication().getComponentApplication().inject(this);
        // The "None" row has a null URI, so choosing it stores a null URI and play returns before
        // creating a player.
        ringtones.add(settings(null, getResources().getString(R.string.nc_ringtone_none)));
        // Points at the system default URI rather than a fixed file, so this row follows whatever
        // default the device has.
        ringtones.add(settings(callSounds ? Settings.System.DEFAULT_RINGTONE_URI : Settings.System.DEFAULT_NOTIFICATION_URI,
            getResources().getString(R.string.nc_ringtone_default)));
        RingtoneManager manager = new RingtoneManager(getActivity());
        manager.setType(callSounds ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
        // A null cursor fails the loop condition at once, leaving only the two fixed rows.
        Cursor cursor = manager.getCursor();
        while (cursor != null && cursor.moveToNext()) {
            // The URI is looked up by the cursor's current row position and the title comes from
            // the title column, so each row pairs a title with its own URI.
            ringtones.add(settings(manager.getRingtoneUri(cursor.getPosition()), cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RingtonesAdapter());
    }

    private static RingtoneSettings settings(Uri uri, String name) {
        RingtoneSettings ringtoneSettings = new RingtoneSettings();
        ringtoneSettings.setRingtoneUri(uri);
        ringtoneSettings.setRingtoneName(name);
        return ringtoneSettings;
    }

    /** The name of a stored choice, or "Default" when none is stored. */
    static String ringtoneName(Context context, String stored) {
        // A null preference means nothing has been chosen yet. It and JSON that LoganSquare cannot
        // parse both give the "Default" label.
        try {
            return stored == null ? context.getString(R.string.nc_ringtone_default)
                : LoganSquare.parse(stored, RingtoneSettings.class).getRingtoneName();
        } catch (IOException e) {
            return context.getString(R.string.nc_ringtone_default);
        }
    }

    private String storedName() {
        return ringtoneName(getActivity(), callSounds ? appPreferences.getCallRingtoneUri() : appPreferences.getMessageRingtoneUri());
    }

    /**
     * If serialization throws, nothing is stored and the list is neither refreshed nor previewed.
     */
    void choose(RingtoneSettings ringtone) {
        try {
            String json = LoganSquare.serialize(ringtone);
            if (callSounds) {
                appPreferences.setCallRingtoneUri(json);
            } else {
                appPreferences.setMessageRingtoneUri(json);
            }
        } catch (IOException e) {
            return;
        }
        // A full refresh is needed because the check mark moves from the old row to the new one.
        // Both rows are found only by comparing names during binding.
        recyclerView.getAdapter().notifyDataSetChanged();
        play(ringtone.getRingtoneUri());
    }

    private void play(Uri uri) {
        // Ends any preview still playing before the next one starts, including when "None" is
        // chosen.
        stop();
        if (uri == null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getActivity(), uri);
            // prepareAsync keeps preparation off the caller. Playback starts from the prepared
            // callback, not from this method.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Leaving the screen stops and releases any preview still playing.
        stop();
    }

    private final class RingtonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_item_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RingtoneSettings ringtone = ringtones.get(position);
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(ringtone.getRingtoneName());
            CheckBox checkBox = holder.itemView.findViewById(R.id.contact_checkbox);
            checkBox.setVisibility(View.VISIBLE);
            // Matches by name, not by URI, so rows with equal titles are all checked. With nothing
            // stored, storedName returns the "Default" string, which is the same resource as the
            // row at position 1, so that row is checked.
            checkBox.setChecked(ringtone.getRingtoneName().equals(storedName()));
            // The captured row object is what gets serialized, URI and name together.
            holder.itemView.setOnClickListener(v -> choose(ringtone));
        }

        @Override
        public int getItemCount() {
            return ringtones.size();
        }
    }
}
