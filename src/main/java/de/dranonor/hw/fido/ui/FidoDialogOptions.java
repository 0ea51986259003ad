/*
 * Public type for the dialog options, made of abstract getters and an abstract builder. The static
 * builder() method returns the concrete builder from $AutoValue_FidoDialogOptions.
 */
package de.dranonor.hw.fido.ui;

import android.os.Parcelable;

public abstract class FidoDialogOptions implements Parcelable {
    public abstract String getTitle();

    public abstract Long getTimeoutSeconds();

    public abstract boolean getPreventScreenshots();

    public static FidoDialogOptions.Builder builder() {
        // Presetting the flag to false means build() does not throw on a builder obtained here,
        // even if the caller never sets the flag.
        return new $AutoValue_FidoDialogOptions.Builder()
                .setPreventScreenshots(false);
    }

    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setTimeoutSeconds(Long timeoutSeconds);

        public abstract Builder setPreventScreenshots(boolean preventScreenshots);

        public abstract FidoDialogOptions build();
    }
}
