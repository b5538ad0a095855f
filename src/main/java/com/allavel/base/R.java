package com.allavel.base;

public final class R {
    private R() {
        // Prevent instantiation
    }

    public static final class id {
        private id() {
            // Prevent instantiation
        }

        public static int tvLoadingText = 2131296522;
    }

    public static final class layout {
        private layout() {
            // Prevent instantiation
        }

        public static int dialog_loading = 2131492907;
    }
}
