package com.allavel.lhcontrol1;

public final class R {
    private R() {
        // Prevent instantiation
    }

    public static final class color {
        private color() {
            // Prevent instantiation
        }

        public static int black = 2131034144;
        public static int purple_200 = 2131034232;
        public static int purple_500 = 2131034233;
        public static int purple_700 = 2131034234;
        public static int teal_200 = 2131034247;
        public static int teal_700 = 2131034248;
        public static int white = 2131034261;
    }

    public static final class drawable {
        private drawable() {
            // Prevent instantiation
        }

        public static int add_sb = 2131165275;
        public static int bg_loading_dialog = 2131165278;
        public static int ds = 2131165285;
        public static int fs = 2131165286;
        public static int home = 2131165287;
        public static int huoqupeijianicon = 2131165288;
        public static int ic_accessory = 2131165289;
        public static int ic_add = 2131165290;
        public static int ic_air_conditioner = 2131165291;
        public static int ic_arrow_right = 2131165292;
        public static int ic_auto_match = 2131165293;
        public static int ic_device_default = 2131165300;
        public static int ic_fan = 2131165301;
        public static int ic_home = 2131165302;
        public static int ic_launcher_background = 2131165303;
        public static int ic_launcher_foreground = 2131165304;
        public static int ic_more = 2131165305;
        public static int ic_news = 2131165309;
        public static int ic_tv = 2131165310;
        public static int info_bg = 2131165311;
        public static int kt = 2131165312;
        public static int lg1 = 2131165313;
        public static int more = 2131165316;
        public static int news = 2131165320;
        public static int page_bg = 2131165334;
        public static int shoudongpipei = 2131165335;
        public static int sousuo = 2131165336;
        public static int transparent_32dp = 2131165353;
        public static int zidongpipei = 2131165357;
    }

    public static final class font {
        private font() {
            // Prevent instantiation
        }

        public static int douyin_sans = 2131230720;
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

    public static final class mipmap {
        private mipmap() {
            // Prevent instantiation
        }

        public static int mdpi = 2131558402;
        public static int xhdpi = 2131558403;
        public static int xxhdpi = 2131558404;
        public static int xxxhdpi = 2131558405;
    }

    public static final class string {
        private string() {
            // Prevent instantiation
        }

        public static int app_name = 2131689512;
    }

    public static final class style {
        private style() {
            // Prevent instantiation
        }

        public static int Theme_Lhcontrol1 = 2131755369;
        public static int Theme_Lhcontrol1_NoActionBar = 2131755370;
    }

    public static final class xml {
        private xml() {
            // Prevent instantiation
        }

        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int network_security_config = 2131886082;
    }
}
