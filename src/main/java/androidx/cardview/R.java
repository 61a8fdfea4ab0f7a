package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130968756;
        public static final int cardCornerRadius = 2130968757;
        public static final int cardElevation = 2130968758;
        public static final int cardMaxElevation = 2130968760;
        public static final int cardPreventCornerOverlap = 2130968761;
        public static final int cardUseCompatPadding = 2130968762;
        public static final int cardViewStyle = 2130968763;
        public static final int contentPadding = 2130968871;
        public static final int contentPaddingBottom = 2130968872;
        public static final int contentPaddingLeft = 2130968873;
        public static final int contentPaddingRight = 2130968874;
        public static final int contentPaddingTop = 2130968875;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099753;
        public static final int cardview_light_background = 2131099754;
        public static final int cardview_shadow_end_color = 2131099755;
        public static final int cardview_shadow_start_color = 2131099756;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165283;
        public static final int cardview_default_elevation = 2131165284;
        public static final int cardview_default_radius = 2131165285;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2132017185;
        public static final int CardView = 2132017403;
        public static final int CardView_Dark = 2132017404;
        public static final int CardView_Light = 2132017405;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130968756;
            iArr[3] = 2130968757;
            iArr[4] = 2130968758;
            iArr[5] = 2130968760;
            iArr[6] = 2130968761;
            iArr[7] = 2130968762;
            iArr[8] = 2130968871;
            iArr[9] = 2130968872;
            iArr[10] = 2130968873;
            iArr[11] = 2130968874;
            iArr[12] = 2130968875;
            CardView = iArr;
        }

        private styleable() {
        }
    }

}
