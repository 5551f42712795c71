/* Stand-in for the Huawei widget huawei.android.widget.HwToolbar: the page toolbar, a platform Toolbar that pages set as their action bar. Split (ActionBarEx.setDynamicSplitToolbar), its action items show their titles under their icons, as on the split bar. */
package huawei.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ActionMenuView;
import android.widget.Toolbar;

import com.android.internal.view.menu.ActionMenuItemView;

public class HwToolbar extends Toolbar {
    boolean split;

    public HwToolbar(Context context) {
        super(context);
    }

    public HwToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Split, each action item shows its title, under its icon. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionMenuView) {
                ActionMenuView menu = (ActionMenuView) getChildAt(i);
                for (int j = 0; j < menu.getChildCount(); j++) {
                    if (menu.getChildAt(j) instanceof ActionMenuItemView) {
                        ActionMenuItemView item = (ActionMenuItemView) menu.getChildAt(j);
                        item.setExpandedFormat(split);
                        Drawable icon = item.getCompoundDrawables()[0];
                        if (split && icon != null) {
                            item.setCompoundDrawables(null, icon, null, null);
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
