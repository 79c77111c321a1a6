/*
 * Builder functions for common controls: each creates the control from its arguments, runs the
 * optional `block` on it as receiver (e.g. to add items or set properties), and returns the same
 * control, so calls can nest inside another builder's block.
 */
package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.BorderPane
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.HBox
import uk.co.ixrerix.glok.control.Label
import uk.co.ixrerix.glok.control.Pane
import uk.co.ixrerix.glok.control.PropertyRadioButton
import uk.co.ixrerix.glok.control.ToggleButton
import uk.co.ixrerix.glok.control.ToggleGroup
import uk.co.ixrerix.glok.control.VBox
import uk.co.ixrerix.glok.property.Property

fun label(text: String, block: Label.() -> Unit = {}) = Label(text).apply(block)

fun button(text: String, block: Button.() -> Unit = {}) = Button(text).apply(block)

fun toggleButton(text: String, block: ToggleButton.() -> Unit = {}) = ToggleButton(text).apply(block)

/**
 * The property, value and text go straight to the PropertyRadioButton constructor; V is inferred
 * from both property and value, so they must agree.
 */
fun <V> propertyRadioButton(property: Property<V>, value: V, text: String, block: PropertyRadioButton<V>.() -> Unit = {}) =
    PropertyRadioButton(property, value, text).apply(block)

fun toggleGroup(block: ToggleGroup.() -> Unit = {}) = ToggleGroup().apply(block)

fun hBox(block: HBox.() -> Unit = {}) = HBox().apply(block)

fun vBox(block: VBox.() -> Unit = {}) = VBox().apply(block)

fun pane(block: Pane.() -> Unit = {}) = Pane().apply(block)

fun borderPane(block: BorderPane.() -> Unit = {}) = BorderPane().apply(block)
