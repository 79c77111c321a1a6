package uk.co.ixrerix.glok.demos

import uk.co.ixrerix.glok.control.BorderPane
import uk.co.ixrerix.glok.control.TitledPane
import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.control.WrappedRegion
import uk.co.ixrerix.glok.property.boilerplate.optionalNodeProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.dsl.textArea
import uk.co.ixrerix.glok.scene.dsl.titledPane

/**
 * Shows a demo : its [content], below a title bar holding its [name], which opens to show the [about] text.
 */
class DemoPanel : WrappedRegion<BorderPane>(BorderPane()) {

    /**
     * Binding targets below, so the title bar shows whatever name is set, including by demoPanel's
     * block after construction.
     */
    val nameProperty by stringProperty("")
    var name by nameProperty

    val aboutProperty by stringProperty("")
    var about by aboutProperty

    /**
     * The content is the border pane's centre, so setting it replaces what the centre held.
     */
    val contentProperty = inner.centerProperty
    var content by contentProperty

    init {
        styles.add("demo_panel")
        inner.top = titledPane("") {
            titleProperty.bindTo(nameProperty)
            // Contracted at first, so the about text stays hidden until the title bar is opened.
            expanded = false
            content = textArea("") {
                readOnly = true
                textProperty.bindTo(aboutProperty)
            }
        }
    }
}

fun demoPanel(block: DemoPanel.() -> Unit) = DemoPanel().apply(block)

/**
 * A [TitledPane] of this toggle group, so that expanding it contracts the others. Contracted, unless [block] expands it.
 */
fun ToggleGroup.accordionPane(title: String, block: TitledPane.() -> Unit = {}) = TitledPane(title).apply {
    expanded = false
    toggleGroup = this@accordionPane
    // The block runs last, so it can expand the pane or change anything set above.
    block()
}
