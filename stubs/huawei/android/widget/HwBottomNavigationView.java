/* Stand-in for the Huawei platform widget huawei.android.widget.HwBottomNavigationView: the same bar as the
   UI-kit stand-in, under the platform's member names. */
package huawei.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;

public class HwBottomNavigationView
        extends com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView {
    public interface BottemNavListener {
        void onBottemNavItemSelected(MenuItem item, int position);

        void onBottemNavItemReselected(MenuItem item, int position);

        void onBottemNavItemUnselected(MenuItem item, int position);
    }

    public HwBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMenu(CharSequence title, Drawable icon) {
        addMenu(title, icon, false);
    }

    public void setBottemNavListener(BottemNavListener navListener) {
        setBottomNavListener(new BottomNavListener() {
            @Override
            public void onBottomNavItemSelected(MenuItem item, int position) {
                navListener.onBottemNavItemSelected(item, position);
            }

            @Override
            public void onBottomNavItemReselected(MenuItem item, int position) {
                navListener.onBottemNavItemReselected(item, position);
            }

            @Override
            public void onBottomNavItemUnselected(MenuItem item, int position) {
                navListener.onBottemNavItemUnselected(item, position);
            }
        });
    }
}
