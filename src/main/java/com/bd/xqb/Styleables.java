package com.bd.xqb;

/**
 * Attribute sets of the app's custom views, read with obtainStyledAttributes.
 */
public final class Styleables {
    public static final class Styleable {
        /** ShareItemLayout: index 0 = shareIcon (reference), 1 = shareText (string). */
        public static final int[] ShareItem = R.styleable.ShareItemLayout;
    }
}
