/* Stand-in for the Huawei widget huawei.android.widget.HwToolbar: the page toolbar, a platform Toolbar that pages set as their action bar. */
package huawei.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

public class HwToolbar extends Toolbar {
    public HwToolbar(Context context) {
        super(context);
    }

    public HwToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
