/*
 * Holds one menu item's title as the read-only mTitle property.
 */
package host.stjin.cucumbersandwich.data

class MenuItemData(
    val mTitle: String
)
