package galrero.aplications.com.button.view;

import galrero.aplications.com.button.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class ThemeScrollView extends ScrollView {

    public ThemeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The lock panel is a child of the scrolled column, so its top is the scroll position.
    public void scrollToLockPanel() {
        smoothScrollTo(0, findViewById(R.id.lock_panel).getTop());
    }
}
