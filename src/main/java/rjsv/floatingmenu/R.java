package rjsv.floatingmenu;

public final class R {
    private R() {}

    public static final class attr {
        public static final int anchored = 2130903092;
        public static final int animationType = 2130903096;
        public static final int dispositionEndAngle = 2130903396;
        public static final int dispositionStartAngle = 2130903397;
        public static final int subActionButtonRadius = 2130904036;

        private attr() {}
    }

    public static final class drawable {
        public static final int defaultimage = 2131165338;

        private drawable() {}
    }

    public static final class string {
        public static final int app_name = 2131755036;

        private string() {}
    }

    public static final class styleable {
        /**
         Attributes that can be used with a FloatingMenuButton.
         @see #FloatingMenuButton_anchored
         @see #FloatingMenuButton_animationType
         @see #FloatingMenuButton_dispositionEndAngle
         @see #FloatingMenuButton_dispositionStartAngle
         @see #FloatingMenuButton_subActionButtonRadius
         */
        public static final int[] FloatingMenuButton;
        public static final int FloatingMenuButton_anchored;
        public static final int FloatingMenuButton_animationType;
        public static final int FloatingMenuButton_dispositionEndAngle;
        public static final int FloatingMenuButton_dispositionStartAngle;
        public static final int FloatingMenuButton_subActionButtonRadius;

        static {
            FloatingMenuButton_anchored = 0;
            FloatingMenuButton_animationType = 1;
            FloatingMenuButton_dispositionEndAngle = 2;
            FloatingMenuButton_dispositionStartAngle = 3;
            FloatingMenuButton_subActionButtonRadius = 4;
            FloatingMenuButton = new int[]{2130903092, 2130903096, 2130903396, 2130903397, 2130904036};
        }

        private styleable() {}
    }
}
