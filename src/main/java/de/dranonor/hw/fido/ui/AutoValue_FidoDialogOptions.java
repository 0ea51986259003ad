/*
 * Adds Android Parcel support to the options. writeToParcel writes, for each nullable field, an
 * int marker (1 for null, 0 for present) followed by the value only when present, and then the
 * flag as 1 or 0. CREATOR.createFromParcel reads the same sequence in the same order, so the two
 * methods must change together.
 */
package de.dranonor.hw.fido.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_FidoDialogOptions extends $AutoValue_FidoDialogOptions {

    AutoValue_FidoDialogOptions(
            String title,
            Long timeoutSeconds,
            boolean preventScreenshots) {
        super(title, timeoutSeconds, preventScreenshots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: title "Key", null timeout and flag true write 0, "Key", 1, 1.
        if (getTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTitle());
        }
        if (getTimeoutSeconds() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(getTimeoutSeconds());
        }
        dest.writeInt(getPreventScreenshots() ? 1 : 0);
    }

    public static final Parcelable.Creator<AutoValue_FidoDialogOptions> CREATOR
            = new Parcelable.Creator<AutoValue_FidoDialogOptions>() {
        @Override
        public AutoValue_FidoDialogOptions createFromParcel(Parcel in) {
            String title = null;
            if (in.readInt() == 0) {
                title = in.readString();
            }
            Long timeoutSeconds = null;
            if (in.readInt() == 0) {
                timeoutSeconds = in.readLong();
            }
            // Any stored int other than 1 is read back as false.
            boolean preventScreenshots = in.readInt() == 1;
            return new AutoValue_FidoDialogOptions(
                    title,
                    timeoutSeconds,
                    preventScreenshots);
        }

        @Override
        public AutoValue_FidoDialogOptions[] newArray(int size) {
            return new AutoValue_FidoDialogOptions[size];
        }
    };

}
