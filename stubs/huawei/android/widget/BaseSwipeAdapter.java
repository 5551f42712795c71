/* Stand-in for the Huawei widget huawei.android.widget.BaseSwipeAdapter: a list adapter whose rows are SwipeLayouts, built once and then refilled. */
package huawei.android.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    /** The id of the SwipeLayout inside the row view. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Creates a row view. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Binds the item at the position into the row view. */
    public abstract void fillValues(int position, View view);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? generateView(position, parent) : convertView;
        if (view != null) {
            fillValues(position, view);
        }
        return view;
    }
}
