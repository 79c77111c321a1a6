package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.FormGrid
import uk.co.ixrerix.glok.control.FormRow
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.ScrollableBar
import uk.co.ixrerix.glok.control.SplitPane
import uk.co.ixrerix.glok.control.TitledPane
import uk.co.ixrerix.glok.control.ToolBar
import uk.co.ixrerix.glok.scene.Orientation

/**
 * Horizontal unless another orientation is given.
 */
fun splitPane(orientation: Orientation = Orientation.HORIZONTAL, block: SplitPane.() -> Unit = {}) =
    SplitPane(orientation).apply(block)

fun formGrid(block: FormGrid.() -> Unit = {}) = FormGrid().apply(block)

/**
 * A [FormRow], e.g. `form += row { left = label("Name") ; right = textField() }`.
 */
fun row(block: FormRow.() -> Unit = {}) = FormRow().apply(block)

/**
 * Builds a ScrollableBar.
 */
fun scrollPaneWithButtons(block: ScrollableBar.() -> Unit = {}) = ScrollableBar().apply(block)

/**
 * The title is set through the constructor, so block sees it already in place.
 */
fun titledPane(title: String, block: TitledPane.() -> Unit = {}) = TitledPane(title).apply(block)

fun toolBar(block: ToolBar.() -> Unit = {}) = ToolBar().apply(block)

/**
 * An empty node which takes the space left over in a row (or column),
 * e.g. `toolBar { +button("Back") ; +spacer() ; +button("Help") }` puts Help at the far right.
 */
fun spacer() = Region().apply { growPriority = 1f }
