/* Stand-in for the Huawei framework preference android.preference.TextArrowPreference: a row with a title, a summary, a detail text at its end and an arrow. */
package android.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.huawei.deskclock.R;

public class TextArrowPreference extends Preference {
    private CharSequence detail;
    private boolean hideArrow;

    public TextArrowPreference(Context context) {
        this(context, null);
    }

    public TextArrowPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.text_arrow_preference);
    }

    public void setDetail(CharSequence detail) {
        if (!TextUtils.equals(this.detail, detail)) {
            this.detail = detail;
            notifyChanged();
        }
    }

    public void setHideArrow(boolean hideArrow) {
        if (this.hideArrow != hideArrow) {
            this.hideArrow = hideArrow;
            notifyChanged();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView detailView = view.findViewById(R.id.text_arrow_detail);
        detailView.setText(detail);
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.iv_arrow_right).setVisibility(hideArrow ? View.GONE : View.VISIBLE);
    }
}
