/*
 * Declares a final TileViewBase subtype with no members of its own.
 */
package tiles;

import base.TileViewBase;

public final class CompactTileView extends TileViewBase {
}
