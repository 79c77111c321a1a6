/*
 * Builders for value controls. Each takes no arguments, applies `block` to the new control and
 * returns it.
 */
package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.ColorSlider
import uk.co.ixrerix.glok.control.IntSpinner
import uk.co.ixrerix.glok.control.Slider2d

fun intSpinner(block: IntSpinner.() -> Unit = {}) = IntSpinner().apply(block)

fun colorSlider(block: ColorSlider.() -> Unit = {}) = ColorSlider().apply(block)

fun slider2d(block: Slider2d.() -> Unit = {}) = Slider2d().apply(block)
