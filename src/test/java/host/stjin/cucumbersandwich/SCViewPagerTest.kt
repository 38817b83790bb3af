/*
 * Adds a position animation for an extra view to the main menu's pager and checks the view's
 * translation on three pages and halfway through a drag, with each expected value worked out from
 * the three positions given.
 */
package host.stjin.cucumbersandwich

import android.view.View
import host.stjin.cucumbersandwich.scviewpager.SCPositionAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewAnimation
import host.stjin.cucumbersandwich.scviewpager.SCViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main menu's own four-page pager moving one more view, with a start and two page moves. */
@RunWith(RobolectricTestRunner::class)
class SCViewPagerTest {
    @Test
    fun aViewIsAtItsStartPlusEarlierPagesInFullPlusTheOffsetOfTheCurrentOne() {
        val activity = startApp()
        val pager = activity.screen.view<SCViewPager>(R.id.viewpager_mainmenu_activity)
        val view = View(activity)
        pager.addAnimation(SCViewAnimation(view).apply {
            startToPosition(10, 20)
            // Page 0's offset is applied as the pager moves from page 0 to 1, and page 1's as it
            // moves from 1 to 2.
            addPageAnimation(SCPositionAnimation(0, -100, 30))
            addPageAnimation(SCPositionAnimation(1, -40, -60))
        })
        fun assertAt(x: Float, y: Float) {
            assertEquals(x, view.translationX, 0.01f)
            assertEquals(y, view.translationY, 0.01f)
        }

        pager.currentItem = 2
        activity.frames()
        // Page 2 has passed both offsets: 10 - 100 - 40 = -130 and 20 + 30 - 60 = -10.
        assertAt(-130f, -10f)
        pager.currentItem = 1
        activity.frames()
        // Page 1 has passed only page 0's offset: 10 - 100 = -90 and 20 + 30 = 50.
        assertAt(-90f, 50f)
        pager.currentItem = 0
        activity.frames()
        assertAt(10f, 20f)
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width / 2f)
        // Half a width dragged from page 0 applies half of page 0's offset: 10 - 50 = -40 and 20 +
        // 15 = 35.
        assertAt(-40f, 35f)
    }
}
