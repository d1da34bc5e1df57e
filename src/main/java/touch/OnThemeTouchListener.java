package touch;

public interface OnThemeTouchListener {
    // icon: the tapped icon's type (IconTypeResolver); theme: the theme's number.
    void onThemeSelected(int icon, int theme);
}
