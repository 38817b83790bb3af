/*
 * Feeds a CursorWheelLayout. The wheel calls getCount and then getView once for each index when
 * setAdapter runs, and getItem turns a hovered index back into its MenuItemData.
 */
package host.stjin.cucumbersandwich.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import host.stjin.cucumbersandwich.data.MenuItemData
import host.stjin.cucumbersandwich.databinding.WheelMenuItemBinding
import host.stjin.cucumbersandwich.widget.CursorWheelLayout

/** One text item per [MenuItemData], its text placed in the item by [gravity]. */
class SimpleTextAdapter(
    private val context: Context,
    private val menuItems: List<MenuItemData>,
    private val gravity: Int
) : CursorWheelLayout.CycleWheelAdapter() {

    override fun getCount(): Int = menuItems.size

    override fun getView(parent: View, position: Int): View {
        // The wheel passes itself as parent. Inflating with attachToRoot false builds layout
        // params for that parent and leaves the adding to the wheel, which puts the item below its
        // XML children.
        val binding = WheelMenuItemBinding.inflate(LayoutInflater.from(context), parent as? ViewGroup, false)
        binding.wheelMenuItemTv.text = menuItems[position].mTitle
        binding.wheelMenuItemTv.gravity = gravity
        return binding.root
    }

    override fun getItem(position: Int): MenuItemData = menuItems[position]
}
