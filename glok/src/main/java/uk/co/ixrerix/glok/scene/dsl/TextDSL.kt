/*
 * Builders for text controls. The single-line and multi-line fields start with `text`, empty by
 * default. The block runs on the new control.
 */
package uk.co.ixrerix.glok.scene.dsl

import uk.co.ixrerix.glok.control.StyledTextArea
import uk.co.ixrerix.glok.control.TextArea
import uk.co.ixrerix.glok.control.TextField

fun textField(text: String = "", block: TextField.() -> Unit = {}) = TextField(text).apply(block)

fun textArea(text: String = "", block: TextArea.() -> Unit = {}) = TextArea(text).apply(block)

fun styledTextArea(block: StyledTextArea.() -> Unit = {}) = StyledTextArea().apply(block)
