package galrero.aplications.com.button.view;

import galrero.aplications.com.button.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import touch.OnThemeTouchListener;

/**
 * Preview of one icon theme: its back, home and recents icons in a row, and a lock mark. The
 * theme's number comes from android:tag in the layout.
 */
public final class ActionBarViewTheme extends LinearLayout implements View.OnClickListener {
    // In icon type order (IconTypeResolver): 0 back, 1 home, 2 recents.
    public final ImageView[] icons = new ImageView[3];
    public final TextView lockMark;
    public final int index;
    public boolean custom;
    public OnThemeTouchListener listener;

    public ActionBarViewTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        index = Integer.parseInt(String.valueOf(getTag()));
        int[] arrays = {R.array.back_icons, R.array.home_icons, R.array.recent_icons};
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            // Item i of each typed array is theme i's icon.
            TypedArray drawables = getResources().obtainTypedArray(arrays[i]);
            ImageView icon = new ImageView(context);
            icon.setImageResource(drawables.getResourceId(index, 0));
            drawables.recycle();
            icon.setPadding(size / 6, size / 6, size / 6, size / 6);
            icon.setTag(i);
            icon.setOnClickListener(this);
            addView(icon, new LayoutParams(0, size, 1));
            icons[i] = icon;
        }
        lockMark = new TextView(context);
        lockMark.setText(R.string.theme_locked);
        lockMark.setVisibility(GONE);
        addView(lockMark);
    }

    @Override
    public void onClick(View icon) {
        listener.onThemeSelected((Integer) icon.getTag(), index);
    }

    public void setOnTouchViewListener(OnThemeTouchListener listener) {
        this.listener = listener;
    }

    // Only themes 6 and up are ever locked (ThemeSelectorActivity).
    public void setIsLockTheme(boolean locked) {
        lockMark.setVisibility(locked && index >= 6 ? VISIBLE : GONE);
    }

    public void setIsCustom(boolean custom) {
        this.custom = custom;
        paint();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        paint();
    }

    // The whole theme's selection does not select its icons.
    @Override
    public void dispatchSetSelected(boolean selected) {
    }

    public void setBackSelected(boolean selected) {
        icons[0].setSelected(selected);
        paint();
    }

    public void setHomeSelected(boolean selected) {
        icons[1].setSelected(selected);
        paint();
    }

    public void setRecentSelected(boolean selected) {
        icons[2].setSelected(selected);
        paint();
    }

    public boolean hasSelection() {
        return isSelected() || icons[0].isSelected() || icons[1].isSelected() || icons[2].isSelected();
    }

    // Back and recents trade places; home stays in the middle and the lock mark last.
    public void flipButtons() {
        View first = getChildAt(0);
        View last = getChildAt(2);
        removeView(first);
        removeView(last);
        addView(last, 0);
        addView(first, 2);
    }

    // A selected theme gets a teal background, a selected icon an orange one; in custom mode the
    // other icons get a grey frame, as each of them can be picked.
    public void paint() {
        setBackgroundColor(isSelected() ? 0xFF80CBC4 : 0);
        for (ImageView icon : icons) {
            icon.setBackgroundColor(icon.isSelected() ? 0xFFFFB74D : custom ? 0x22000000 : 0);
        }
    }
}
