/*
 * One page's move for an SCViewAnimation: it is added in full once the pager is past page, and as
 * a fraction of it while the pager is on that page.
 */
package host.stjin.cucumbersandwich.scviewpager;

/**
 * The whole move (in pixels) a view makes while the pager goes from {@code page} to {@code page + 1}.
 */
public class SCPositionAnimation {
    final int page;
    final float xOffset;
    final float yOffset;

    public SCPositionAnimation(int page, Number xOffset, Number yOffset) {
        this.page = page;
        // A null offset means no move on that axis.
        this.xOffset = xOffset == null ? 0f : xOffset.floatValue();
        this.yOffset = yOffset == null ? 0f : yOffset.floatValue();
    }
}
