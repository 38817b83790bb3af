package rm.com.clocks;

public final class R {
    private R() {}

    public static final class styleable {
        private styleable() {}

        public static final int[] ClockImageView = { 2130968807, 2130969079, 2130969086, 2130969105, 2130969127, 2130969338, 2130969423, 2130969667 };
        public static final int ClockImageView_clockColor = 0;
        public static final int ClockImageView_frameWidth = 1;
        public static final int ClockImageView_hasFrame = 2;
        public static final int ClockImageView_hours = 3;
        public static final int ClockImageView_indeterminateSpeed = 4;
        public static final int ClockImageView_minutes = 5;
        public static final int ClockImageView_pointerWidth = 6;
        public static final int ClockImageView_timeSetDuration = 7;
    }

    public static final class attr {
        private attr() {}

        public static final int clockColor = 2130968807;
        public static final int frameWidth = 2130969079;
        public static final int hasFrame = 2130969086;
        public static final int hours = 2130969105;
        public static final int indeterminateSpeed = 2130969127;
        public static final int minutes = 2130969338;
        public static final int pointerWidth = 2130969423;
        public static final int timeSetDuration = 2130969667;
    }

    public static final class id {
        private id() {}

        public static final int bold = 2131296388;
        public static final int light = 2131296614;
        public static final int regular = 2131296730;
        public static final int thin = 2131296836;
    }
}
