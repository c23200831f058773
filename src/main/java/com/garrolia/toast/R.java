package com.garrolia.toast;

public final class R {

    public static final class layout {
        public static final int webview_popup = 2130903050;
    }

    public static final class string {
        public static final int app_name = 2131165228;
        public static final int hello = 2131165238;
    }

    public static final class id {
        public static final int popupWindow = 2131296361;
    }
}
