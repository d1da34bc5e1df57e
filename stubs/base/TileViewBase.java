// Stand-in for the library base class of the tile views: they add nothing, so it holds nothing.
package base;

public class TileViewBase {
}
