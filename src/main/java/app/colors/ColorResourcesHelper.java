/*
 * Resolves a color resource id into a ColorStateList and loads drawables through AppCompat's
 * resource manager. Inflated XML color lists are cached per Resources and Theme pair and per
 * resource id. Each cached entry is checked against the current configuration before it is reused.
 * Lookup and storage both run under the same ResourceCache lock.
 */
package app.colors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import resourcecompat.ColorListInflater;
import resourcecompat.ResourceCache;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class ColorResourcesHelper {
    // Returns the cached list while its recorded configuration still equals the current one.
    // Otherwise it inflates the XML and caches the result, and it falls back to the platform
    // lookup for plain colors or failed inflation.
    public static ColorStateList createColorStateList(Context context, int i) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ResourceCache.CacheKey cacheKey = new ResourceCache.CacheKey(resources, theme);
        Object lock = ResourceCache.cacheLock;
        synchronized (lock) {
            colorStateList = null;
            SparseArray<ResourceCache.CacheEntry> sparseArray = ResourceCache.colorCache.get(cacheKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourceCache.CacheEntry entry = sparseArray.get(i);
                if (entry != null) {
                    // An entry recorded under a different configuration is stale, so it is removed
                    // and the inflation below replaces it.
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        colorStateList = entry.value;
                    } else {
                        sparseArray.remove(i);
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        // One TypedValue per thread is reused for the lookup instead of allocating one per call.
        ThreadLocal<TypedValue> threadLocal = ResourceCache.typedValueHolder;
        TypedValue typedValue = threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(i, typedValue, true);
        // types 28..31 are plain color ints, not XML color lists
        boolean isColorInt = true;
        int i2 = typedValue.type;
        if (i2 < 28 || i2 > 31) {
            isColorInt = false;
        }
        ColorStateList colorStateList2 = null;
        if (!isColorInt) {
            XmlResourceParser xml = resources.getXml(i);
            // Any inflation exception leaves colorStateList2 null, which sends control to the
            // platform fallback; the parser is closed either way.
            try {
                colorStateList2 = ColorListInflater.inflate(resources, xml, theme);
            } catch (Exception unused) {
            } finally {
                xml.close();
            }
        }
        if (colorStateList2 != null) {
            synchronized (lock) {
                WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> weakHashMap = ResourceCache.colorCache;
                SparseArray<ResourceCache.CacheEntry> sparseArray2 = weakHashMap.get(cacheKey);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray<>();
                    weakHashMap.put(cacheKey, sparseArray2);
                }
                // The entry records the configuration at inflation time, which the lookup above
                // compares against the current one.
                sparseArray2.append(i, new ResourceCache.CacheEntry(colorStateList2, cacheKey.resources.getConfiguration()));
            }
            return colorStateList2;
        }
        // From API 23 the theme is passed so theme attributes resolve; older platforms use the
        // call without a theme.
        if (Build.VERSION.SDK_INT >= 23) {
            return ResourceCache.Api23Helper.getColorStateList(resources, i, theme);
        }
        return resources.getColorStateList(i);
    }

    public static Drawable loadDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
