package app.button.listeners;

public final class LookupTable {
    // Icon type ordinal -> ThemeSelectorActivity's case: 1 back, 2 home, 3 recents.
    public static final int[] table = {1, 2, 3};
}
