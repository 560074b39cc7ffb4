// Stand-in for the Fragmentation library: global settings installed once through builder().
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    /** Stack view mode that shows no stack view. */
    public static final int NONE = 0;

    private static volatile Fragmentation instance;

    private final ExceptionHandler handler;

    private Fragmentation(FragmentationBuilder builder) {
        handler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    static Fragmentation getDefault() {
        return instance;
    }

    ExceptionHandler getHandler() {
        return handler;
    }

    /** No stack view is drawn here, so the mode and the debug flag are accepted and not used. */
    public static class FragmentationBuilder {
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
