/*
 * Builders for popup menus and their items, in the same create, apply block and return style.
 */
package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.MenuItem
import uk.co.ixrerix.glok.control.PopupMenu

fun popupMenu(block: PopupMenu.() -> Unit = {}) = PopupMenu().apply(block)

fun menuItem(text: String, block: MenuItem.() -> Unit = {}) = MenuItem(text).apply(block)
