package com.privalio.constants;

import com.renrinex.R;

/** Fixed values of the app's screens. */
public final class Codes {

    private Codes() {
    }

    /** Web screens opened from the app: their title, subtitle and page on the member host. */
    public enum Screen {
        FIND_ID_PASSWORD(R.string.find_id_password_title, "", "https://www.company.example/member/find_id_password");

        private final int title;
        private final String subtitle;
        private final String url;

        Screen(int title, String subtitle, String url) {
            this.title = title;
            this.subtitle = subtitle;
            this.url = url;
        }

        public int getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
