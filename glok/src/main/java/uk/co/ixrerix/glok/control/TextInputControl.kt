/*
 * Shared base for text-input controls: it holds stylable font, colour, indentation and caret-image
 * properties, a read-only flag and a blinking caret. A timer callback flips caretVisible and
 * requests a redraw, while focus changes restart or stop that timer. Helpers measure and draw text
 * using the indentation's columns, draw one line with a highlighted range, and pop up an edit
 * context menu. Subclasses supply the selection state.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Commands
import uk.co.ixrerix.glok.application.GlokSettings
import uk.co.ixrerix.glok.application.GlokTimer
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableColorProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFontProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOptionalImageProperty
import uk.co.ixrerix.glok.property.boilerplate.indentationProperty
import uk.co.ixrerix.glok.property.functions.times
import uk.co.ixrerix.glok.property.functions.pixelsPerEm
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.popupMenu
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.text.Indentation

sealed class TextInputControl : Region(), HasReadOnly {

    val fontProperty by stylableFontProperty(Font.defaultFont)
    var font by fontProperty
    /**
     * Converts em units to pixels from the current font, so em-based sizes follow font changes.
     */
    override fun Number.em(): ObservableOptionalFloat = pixelsPerEm(fontProperty) * this.toFloat()

    val textColorProperty by stylableColorProperty(Color.BLACK)
    var textColor by textColorProperty

    val caretColorProperty by stylableColorProperty(Color.BLACK)
    var caretColor by caretColorProperty

    val highlightColorProperty by stylableColorProperty(Color.LIGHT_BLUE)
    var highlightColor by highlightColorProperty

    val highlightTextColorProperty by stylableColorProperty(Color.LIGHT_BLUE)
    var highlightTextColor by highlightTextColorProperty

    override val readOnlyProperty by booleanProperty(false)
    override var readOnly by readOnlyProperty

    val indentationProperty by indentationProperty(GlokSettings.indentation)
    var indentation by indentationProperty

    val caretImageProperty by stylableOptionalImageProperty(null)
    var caretImage by caretImageProperty

    /**
     * Read by subclasses when painting the caret; resetBlink forces it back to true so the caret
     * shows at once.
     */
    protected var caretVisible = true

    protected val blinkTimer = GlokTimer(500.0, true) {
        caretVisible = !caretVisible
        requestRedraw()
    }

    init {
        // A font change alters text sizes, so it needs a layout pass; the colour and indentation
        // properties below only need a redraw.
        fontProperty.addListener(requestLayoutListener)
        // Adds or removes the :read_only pseudo-style, so stylesheets can target read-only
        // controls.
        readOnlyProperty.addChangeListener { _, _, isReadOnly -> pseudoStyleIf(isReadOnly, ":read_only") }
        // Gaining focus shows the caret and starts blinking; losing focus stops the timer, so an
        // unfocused control gets no blink redraws.
        focusedProperty.addChangeListener { _, _, focused ->
            if (focused) resetBlink() else blinkTimer.stop()
        }
        listOf<Property<*>>(
            textColorProperty, highlightColorProperty, highlightTextColorProperty,
            indentationProperty
        ).forEach { it.addListener(requestRedrawListener) }
    }

    /**
     * Fired when text is selected or deselected.
     */
    abstract val textSelectedProperty: ObservableBoolean

    /**
     * True iff there is selected text (i.e. we have a 'selection')
     */
    abstract val textSelected: Boolean

    protected fun resetBlink() {
        caretVisible = true
        blinkTimer.start()
    }

    /**
     * Uses [Indentation] instead of [Font.widthOf]
     */
    protected fun widthOf(text: String): Float {
        // Passes the indentation's columns, as drawText does, so measured widths match what is
        // drawn.
        return font.widthOfOrZero(text, indentation.columns)
    }

    protected fun drawText(text: String, x: Float, y: Float, color: Color) {
        font.drawTopLeft(text, color, x, y, indentation.columns)
    }

    /**
     * Needs 0 <= start <= end <= text.length, or substring throws. With "hello", start 1 and end
     * 3, "h" is drawn plainly, "el" is highlighted at x plus the width of "h", and "lo" starts at
     * x plus the width of "hel".
     */
    protected fun drawLineText(x: Float, y: Float, text: String, start: Int, end: Int) {

        val before = text.substring(0, start)
        val selected = text.substring(start, end)
        val upToEnd = text.substring(0, end)
        val after = text.substring(end)
        val startX = x + widthOf(before)
        // Measuring the whole prefix up to end, rather than adding the widths of the pieces, puts
        // each piece where drawing the full prefix would.
        val endX = x + widthOf(upToEnd)

        drawText(before, x, y, textColor)
        drawText(selected, startX, y, highlightTextColor)
        drawText(after, endX, y, textColor)
    }

    protected fun showContextMenu(event: MouseEvent, commands: Commands, canChange: Boolean) {
        val menu = popupMenu {
            commands.build {
                // When canChange is false, only Copy, Select All and Select None are offered.
                if (canChange) {
                    +menuItem(TextAreaActions.UNDO)
                    +menuItem(TextAreaActions.REDO)
                    +Separator()
                    +menuItem(TextAreaActions.CUT)
                }
                +menuItem(TextAreaActions.COPY)
                if (canChange) {
                    +menuItem(TextAreaActions.PASTE)
                    +menuItem(TextAreaActions.DUPLICATE)
                }
                +menuItem(TextAreaActions.SELECT_ALL)
                +menuItem(TextAreaActions.SELECT_NONE)
            }
        }
        // The control must be in a scene that has a stage, or the !! throws.
        menu.show(event.sceneX, event.sceneY, scene!!.stage!!)
    }

}
