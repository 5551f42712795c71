/*
 * Supplies Typeface objects two ways: loadTypeface caches one per file path in a static Hashtable
 * shared by all callers, and getDigitTypeface picks one of three bundled fonts by a weight code.
 */
package com.android.util;

import android.content.res.Resources;
import android.graphics.Typeface;

import com.huawei.deskclock.R;

import java.io.File;
import java.util.Hashtable;

public class TypefaceUtils {

    private static Hashtable typefaceCache = new Hashtable();

    /**
     * 加载 资源信息
     *
     * @param resource 资源信息
     * @return Typeface
     */
    public synchronized static Typeface loadTypeface(String resource) {

        // The first lookup decides a path's entry for good: a missing file caches the fallback
        // family under that path, so a file created later is never read; a null path makes
        // Hashtable throw.
        if (!typefaceCache.containsKey(resource)) {
            File file = new File(resource);
            if (!file.exists()) {
                Typeface hcl = Typeface.create("HwChinese-light", Typeface.NORMAL);
                typefaceCache.put(resource, hcl);
            } else {
                Typeface t1 = Typeface.createFromFile(resource);
                typefaceCache.put(resource, t1);
            }
        }
        return (Typeface) typefaceCache.get(resource);
    }

    /**
     * 获取HwDigitTypeface
     *
     * @param resources resources
     * @param type      int
     * @return Typeface
     */
    public static Typeface getDigitTypeface(Resources resources, int type) {
        if (resources == null) {
            Logger.warn("TypeFaces", "getHwDigitTypeface -> resources is null");
            return Typeface.DEFAULT;
        }
        int fontId;
        // Codes 0, 1 and 2 select bold, medium and regular; other codes return Typeface.DEFAULT.
        switch (type) {
            case 0:
                fontId = R.font.hwdigit_bold;
                break;
            case 1:
                fontId = R.font.hwdigit_medium;
                break;
            case 2:
                fontId = R.font.hwdigit_regular;
                break;
            default:
                return Typeface.DEFAULT;
        }
        return resources.getFont(fontId);
    }
}
