/* Stand-in for the Huawei platform class huawei.android.widget.ActionBarEx: puts the start (android:id/icon1) and end (android:id/icon2) buttons on a toolbar. The stand-in has no split bar: the menu stays on the toolbar, split showing titles under icons. */
package huawei.android.widget;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

public final class ActionBarEx {
    private ActionBarEx() {
    }

    /** The start button is the toolbar's navigation button, given the id icon1. */
    public static void setStartIcon(ActionBar actionBar, Toolbar toolbar, boolean show, Drawable icon,
            View.OnClickListener listener) {
        Drawable shown = icon != null ? icon : toolbar.getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        toolbar.setNavigationIcon(show ? shown : null);
        toolbar.setNavigationOnClickListener(listener);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == shown) {
                child.setId(android.R.id.icon1);
            }
        }
    }

    public static void setEndIcon(ActionBar actionBar, Toolbar toolbar, boolean show, Drawable icon,
            View.OnClickListener listener) {
        ImageButton button = toolbar.findViewById(android.R.id.icon2);
        if (button == null) {
            button = new ImageButton(toolbar.getContext(), null, android.R.attr.borderlessButtonStyle);
            button.setId(android.R.id.icon2);
            toolbar.addView(button, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
        button.setImageDrawable(icon != null ? icon : toolbar.getContext().getDrawable(android.R.drawable.checkbox_on_background));
        button.setOnClickListener(listener);
        button.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void setDynamicSplitToolbar(Toolbar toolbar, boolean split) {
        if (toolbar instanceof HwToolbar) {
            ((HwToolbar) toolbar).split = split;
        }
    }

    public static void setSplitBackgroundDrawable(Toolbar toolbar, Drawable drawable) {
    }
}
