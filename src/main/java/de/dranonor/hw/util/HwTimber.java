package de.dranonor.hw.util;

/**
 * Logging of the hardware-key library: a configuration may hand in a tree that gets its log lines.
 */
public final class HwTimber {
    private HwTimber() {
    }

    public abstract static class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }
}
