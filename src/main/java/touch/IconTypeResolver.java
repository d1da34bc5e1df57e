package touch;

/**
 * Icon types: 0 back, 1 home, 2 recents (ActionBarViewTheme reports them so). Their ordinal
 * indexes LookupTable.table.
 */
public final class IconTypeResolver {

    public static int ordinal(int icon) {
        return icon;
    }
}
