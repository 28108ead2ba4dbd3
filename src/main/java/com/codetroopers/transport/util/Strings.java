package com.codetroopers.transport.util;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class Strings {

    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * The text without its accents, for example "Hôtel de Ville" gives "Hotel de Ville". Case is
     * kept. null gives null.
     */
    public static String removeAccents(String text) {
        if (text == null) {
            return null;
        }
        return COMBINING_MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
    }

    /**
     * True for null and for a value whose text is empty or only white space.
     */
    public static boolean isBlank(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }

    /**
     * The text with its first letter upper-cased, the rest unchanged. null and "" are returned as is.
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
