package com.codetroopers.transport.util;

public class ColorUtils {

    private static final String WHITE = "#ffffff";

    /**
     * Gives the colour a line is drawn with on a light background: the default colour (the line's
     * background colour), unless it is white, in which case the given colour (the line's text
     * colour) replaces it.
     */
    public static String replaceDefaultColor(String color, String defaultColor) {
        if (defaultColor == null || WHITE.equalsIgnoreCase(defaultColor)) {
            return color;
        }
        return defaultColor;
    }
}
