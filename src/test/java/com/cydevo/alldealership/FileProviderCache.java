package com.cydevo.alldealership;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps its path roots in a static cache, while Robolectric gives every test its own external files
 * folder: tests that make a FileProvider uri clear the cache first, as a fresh process would have it.
 */
public final class FileProviderCache {

    private FileProviderCache() {
    }

    public static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
