package com.cydevo.alldealership.helpers;

import java.util.Collection;

// Null and empty checks for lists and strings.
public class ListUtils {

    /**
     * @return {@code true} if the list is not null and has items.
     */
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * @return {@code true} if the text is not null and not blank.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }
}
