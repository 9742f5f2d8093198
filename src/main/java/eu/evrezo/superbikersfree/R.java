package eu.evrezo.superbikersfree;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher=2131165302;
        public static int splash=2131165318;
        public static int webview_close=2131165322;

        private drawable() {
        }
    }

    public static final class id {
        public static int mainLayout=2131230847;
        public static int progressRound=2131230865;
        public static int splashscreen=2131230894;

        private id() {
        }
    }

    public static final class layout {
        public static int play=2131427378;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher=2131492864;
        public static int ic_launcher_round=2131492865;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int datas_zip=2131558400;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name=2131623964;

        private string() {
        }
    }

}
