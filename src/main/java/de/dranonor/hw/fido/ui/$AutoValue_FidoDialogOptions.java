/*
 * Holds one set of dialog options: a title, an optional timeout in seconds and a screenshot flag,
 * kept in final fields. Equality, hashing and the string form are built field by field from these
 * three values. The nested Builder collects the values through chained setters, checks that the
 * flag was set, and then constructs the parcelable AutoValue_FidoDialogOptions subclass.
 */
package de.dranonor.hw.fido.ui;

abstract class $AutoValue_FidoDialogOptions extends FidoDialogOptions {

    private final String title;

    /**
     * Boxed so it may be null; equals and hashCode both treat null as a value of its own.
     */
    private final Long timeoutSeconds;

    private final boolean preventScreenshots;

    $AutoValue_FidoDialogOptions(
            String title,
            Long timeoutSeconds,
            boolean preventScreenshots) {
        this.title = title;
        this.timeoutSeconds = timeoutSeconds;
        this.preventScreenshots = preventScreenshots;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @Override
    public boolean getPreventScreenshots() {
        return preventScreenshots;
    }

    @Override
    public String toString() {
        return "FidoDialogOptions{"
                + "title=" + title + ", "
                + "timeoutSeconds=" + timeoutSeconds + ", "
                + "preventScreenshots=" + preventScreenshots
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other side through its getters, so any FidoDialogOptions subclass holding the
        // same three values compares equal.
        if (o instanceof FidoDialogOptions) {
            FidoDialogOptions that = (FidoDialogOptions) o;
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.timeoutSeconds == null) ? (that.getTimeoutSeconds() == null) : this.timeoutSeconds.equals(that.getTimeoutSeconds()))
                    && (this.preventScreenshots == that.getPreventScreenshots());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before mixing in each field, so field order matters; a null field
        // adds 0 and the flag adds 1231 for true or 1237 for false, the same values
        // Boolean.hashCode uses.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (title == null) ? 0 : title.hashCode();
        h$ *= 1000003;
        h$ ^= (timeoutSeconds == null) ? 0 : timeoutSeconds.hashCode();
        h$ *= 1000003;
        h$ ^= preventScreenshots ? 1231 : 1237;
        return h$;
    }

    static final class Builder extends FidoDialogOptions.Builder {
        private String title;
        private Long timeoutSeconds;
        /**
         * Boxed so build can tell a flag that was never set (null) from one set to false.
         */
        private Boolean preventScreenshots;
        @Override
        public FidoDialogOptions.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        @Override
        public FidoDialogOptions.Builder setTimeoutSeconds(Long timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }
        @Override
        public FidoDialogOptions.Builder setPreventScreenshots(boolean preventScreenshots) {
            this.preventScreenshots = preventScreenshots;
            return this;
        }
        @Override
        public FidoDialogOptions build() {
            // Appends the name of each unset required property so one exception can list them all;
            // only the flag is checked, and title and timeout may stay null.
            String missing = "";
            if (this.preventScreenshots == null) {
                missing += " preventScreenshots";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FidoDialogOptions(
                    this.title,
                    this.timeoutSeconds,
                    this.preventScreenshots);
        }
    }

}
