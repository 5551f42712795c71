/*
 * Builds a context for a view that can carry a material theme overlay. wrap looks up the overlay
 * style in the view's attributes, its default style attribute and its default style resource. It
 * wraps the context with that style unless the context is already wrapped with it. It then
 * reapplies any theme the attributes set explicitly, so that theme still wins over the overlay.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.huawei.deskclock.R;

/**
 * 带有材质主题的覆盖的上下文包装器实用程序类
 */
public class ThemeOverlayUtils {
    private static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};
    private static final int[] OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};

    /**
     * 如果 attrs 包含材质主题覆盖属性，则使用 materialThemeOverlay 主题覆盖返回包装的 Context。
     * <p>若 attrs 中还设置了主题属性，则该主题会再应用到包装后的 Context 的主题上。</p>
     *
     * @param context  需要包装的上下文
     * @param attrs    一组 AttributeSet 来查找 materialThemeOverlay 属性
     * @param defStyle 要解析的样式中 materialThemeOverlay 的默认样式资源 ID
     * @return 返回包装的 Context 或只是 context
     */
    @NonNull
    public static Context wrap(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle, @StyleRes int defStyleRes) {
        int themeOverlayId;

        // The TypedArray is recycled right after the read. A missing overlay yields 0, and wrap
        // then returns the context unchanged.
        TypedArray themeOverlayArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyle, defStyleRes);
        themeOverlayId = themeOverlayArray.getResourceId(0, 0);
        themeOverlayArray.recycle();

        // Comparing the wrapper's theme ID avoids stacking a second wrapper that holds the same
        // overlay.
        boolean alreadyWrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        boolean shouldWrap = themeOverlayId != 0 && !alreadyWrapped;

        if (shouldWrap) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);

            // 主题属性从原始上下文中读取
            TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            // Index 0 holds android.R.attr.theme and index 1 holds R.attr.theme, as ordered in
            // THEME_ATTRS; the second is used only when the first is unset.
            int themeId = themeArray.getResourceId(/* index= */ 0, /* defValue= */ 0);
            int androidThemeId = themeArray.getResourceId(/* index= */ 1, /* defValue= */ 0);
            themeArray.recycle();

            if (themeId == 0) {
                themeId = androidThemeId;
            }
            if (themeId != 0) {
                // force true lets this theme overwrite values the overlay already set.
                wrapper.getTheme().applyStyle(themeId, /* force= */ true);
            }
            return wrapper;
        }

        return context;
    }
}
