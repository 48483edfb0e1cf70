/*
 * Caches string resources by id in a process-wide LruCache, clearing it whenever the context's
 * locale differs from the last one seen. getString checks the locale first, then either reads the
 * cache or loads the resource and stores it. The format helpers build on getString and format with
 * the cached locale. One static lock guards both the cache and currentLocale.
 */
package app.resources;

import android.content.Context;

import android.util.LruCache;

import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LocalizedStrings {
    /**
     * When false, lookups still read the cache but store nothing new.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static final Object lock = new Object();
    public static Locale currentLocale;
    /**
     * LruCache's default sizeOf counts each entry as 1, so this limit is a number of strings, not
     * bytes.
     */
    public static int maxCacheSize = 512 * 1024;
    public static LruCache cache = new LruCache(maxCacheSize);

    public static void putCachedString(int resId, String s) {
        if (!enabled.get())
            return;
        // TextUtils.isEmpty also covers null. Empty strings are never stored, so they are loaded
        // from resources again on every call.
        if (TextUtils.isEmpty(s))
            return;
        synchronized (lock) {
            cache.put(resId, s);
        }
    }

    public static void updateLocale(Context context) {
        Locale newLocale = context.getResources().getConfiguration().locale;
        synchronized (lock) {
            // Drop every cached string once the locale changes
            if (!newLocale.equals(currentLocale)) {
                cache.trimToSize(-1);
                currentLocale = newLocale;
            }
        }
    }

    public static String getString(Context context, int resId) {
        updateLocale(context);
        // putCachedString takes the same lock again. Java monitors are reentrant, so this does not
        // deadlock.
        synchronized (lock) {
            String s = (String) cache.get(resId);
            if (s == null) {
                s = context.getString(resId);
                putCachedString(resId, s);
            }
            return s;
        }
    }

    public static String getFormattedString(Context context, int resId, Object... formatArgs) {
        String format = LocalizedStrings.getString(context, resId);
        // currentLocale has just been set from this context's configuration by the getString call
        // above.
        return String.format(currentLocale, format, formatArgs);
    }

    /**
     * The string resId, with each further argument a string resource id whose (cached) text is
     * put into the format; with no arguments it is the plain cached string.
     */
    public static String getStrings(Context context, int resId, int... formatArgIds) {
        if (formatArgIds.length == 0) {
            return LocalizedStrings.getString(context, resId);
        }
        Object[] formatArgs = new Object[formatArgIds.length];
        for (int i = 0; i < formatArgIds.length; i++) {
            formatArgs[i] = LocalizedStrings.getString(context, formatArgIds[i]);
        }
        return LocalizedStrings.getFormattedString(context, resId, formatArgs);
    }

    /** Sets the cache's maximum size (remote config "string_resource_cache_size"). */
    public static void setMaxCacheSize(long size) {
        synchronized (lock) {
            // resize evicts the least recently used entries right away when the new size is
            // smaller.
            maxCacheSize = (int) size;
            cache.resize(maxCacheSize);
        }
    }
}
