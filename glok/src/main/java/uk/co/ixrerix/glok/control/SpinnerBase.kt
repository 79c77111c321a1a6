/*
 * A spinner control: a text editor plus up and down buttons, where typed text is parsed by a
 * converter into a typed value and value changes are formatted back into the editor. Buttons,
 * scroll wheel and key commands all go through adjust, which first commits the pending editor text
 * and then asks the subclass's adjustment for the new value. A shared updating flag stops
 * updateText and updateValue from re-entering each other, since each writes what the other listens
 * to. Subclasses supply the value and step properties, converter, isValid and adjustment;
 * initialise is not run by the constructor and reads those members, so it is run once they exist.
 */
package uk.co.ixrerix.glok.control

import kotlin.math.sign
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.action.Commands
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.ObservableOptionalFloat
import uk.co.ixrerix.glok.property.boilerplate.StylableBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableSpinnerArrowPositionsProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableSpinnerArrowPositionsProperty
import uk.co.ixrerix.glok.property.functions.pixelsPerEm
import uk.co.ixrerix.glok.property.functions.times
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.dsl.pseudoStyle
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.util.Converter
import uk.co.ixrerix.glok.util.max
import uk.co.ixrerix.glok.util.maxPrefHeight
import uk.co.ixrerix.glok.util.totalMinWidth
import uk.co.ixrerix.glok.util.totalPrefWidth

/**
 * V is the edited value type and P the property type that holds the value and both step sizes.
 */
abstract class SpinnerBase<V, P : Property<V>> : Region(), HasReadOnly {

    override val readOnlyProperty: BooleanProperty by booleanProperty(false)
    override var readOnly by readOnlyProperty

    val autoUpdateProperty: StylableBooleanProperty by stylableBooleanProperty(false)
    var autoUpdate by autoUpdateProperty

    val spinnerArrowPositionsProperty: StylableSpinnerArrowPositionsProperty by
        stylableSpinnerArrowPositionsProperty(SpinnerArrowPositions.RIGHT_VERTICAL)
    var spinnerArrowPositions by spinnerArrowPositionsProperty

    protected val upButton: Button
    protected val downButton: Button

    val editor: TextField

    /**
     * Set while updateText or updateValue is running, so the change each one makes does not bounce
     * back into the other.
     */
    private var updating = false

    final override val children: ObservableList<Node>

    private val commands: Commands

    init {
        upButton = Button("+").apply {
            styles.add(".spin_up")
            styles.remove("button")
            onAction {
                if (!readOnly) {
                    adjust(1)
                }
            }
        }

        downButton = Button("-").apply {
            styles.add(".spin_down")
            styles.remove("button")
            onAction {
                if (!readOnly) {
                    adjust(-1)
                }
            }
        }

        editor = TextField("").apply {
            styles.add(".spin_field")
            expectDigits = true
        }

        // Editor first, then the up and down buttons; the horizontal size sums over this list in
        // that order.
        children = listOf(editor, upButton, downButton).asObservableList()

        commands = Commands().apply {
            // The handlers are added to this Commands, rather than to SpinnerActions, which is shared.
            with(SpinnerActions) { with(this@apply) {

                // Disabled while autoUpdate is on, because every text change already commits the
                // value.
                SET_VALUE {
                    if (!readOnly) {
                        updateValue()
                    }
                }
                .disable(autoUpdateProperty)

                // Keyboard commands pass byLargeStep explicitly, so the small and large variants
                // differ only in that flag.
                DECREMENT {
                    if (!readOnly) {
                        adjust(-1, false)
                    }
                }
                INCREMENT {
                    if (!readOnly) {
                        adjust(1, false)
                    }
                }
                LARGE_DECREMENT {
                    if (!readOnly) {
                        adjust(-1, true)
                    }
                }
                LARGE_INCREMENT {
                    if (!readOnly) {
                        adjust(1, true)
                    }
                }
            } }

            attachTo(this@SpinnerBase)
        }

        styles.add("spinner")

        // Only the starting arrow-position style is added here; later changes are handled by the
        // listener below.
        pseudoStyles.add(spinnerArrowPositions.pseudoStyle)

        readOnlyProperty.addChangeListener { _, _, isReadOnly ->
            if (isReadOnly) {
                pseudoStyles.add(":read_only")
            } else {
                pseudoStyles.remove(":read_only")
            }
        }

        // The old style is removed before the new one is added, so exactly one arrow-position
        // pseudo style is present; layout is requested because sizes and child placement depend on
        // the positions.
        spinnerArrowPositionsProperty.addChangeListener { _, old, positions ->
            pseudoStyles.remove(old.pseudoStyle)
            pseudoStyles.add(positions.pseudoStyle)
            requestLayout()
        }

        // Update the value whenever the text changes, if autoUpdate is set.
        editor.textProperty.addListener {
            if (autoUpdate) {
                updateValue()
            }
        }

        // Update the value when the spinner loses focus.
        focusedProperty.addChangeListener { _, _, isFocused ->
            if (!isFocused) {
                updateValue()
            }
        }

        onScrolled { scrolledEvent ->
            if (focused && ! readOnly) {
                // The direction is the negated sign of deltaY: deltaY 3.0 gives -1 (decrement),
                // deltaY -2.0 gives +1, and 0.0 gives 0; Control selects the large step. The event
                // is consumed even when unfocused or read-only.
                adjust(-sign(scrolledEvent.deltaY).toInt(), scrolledEvent.isControlDown)
            }
            scrolledEvent.consume()
        }

        onKeyTyped { keyEvent ->

            if (!readOnly) {
                // Typed keys reach the editor only when editable, whereas key presses below are
                // always forwarded so the editor still receives them.
                editor.findEventHandler(keyEvent.eventType)?.handle(keyEvent)
            }
        }

        // Forward key presses to the editor.
        onKeyPressed { keyEvent ->
            editor.findEventHandler(keyEvent.eventType)?.handle(keyEvent)
        }
    }

    abstract val valueProperty: P
    abstract var value: V
    abstract val smallStepProperty: P
    abstract var smallStep: V
    abstract val largeStepProperty: P
    abstract var largeStep: V

    protected abstract val converter: Converter<V, String>

    /**
     * Returns ems as pixel units. 1.em() is the font size used in the editor.
     */
    override fun Number.em(): ObservableOptionalFloat = pixelsPerEm(editor.fontProperty) * toFloat()

    /**
     * Computes, but does not store, the new value from the current value, a direction of +1, -1 or
     * 0, and the choice of step size.
     */
    abstract fun adjustment(direction: Int, byLargeStep: Boolean): V

    /**
     * Committing the text first makes typed input the base of the step: typing 7 and pressing up
     * gives 7 plus the small step, not the old value plus the step. Setting value then refreshes
     * the editor through the listener added in initialise.
     */
    open fun adjust(direction: Int, byLargeStep: Boolean = false) {
        updateValue()
        value = adjustment(direction, byLargeStep)
    }

    abstract fun isValid(newValue: V): Boolean

    /**
     * Call this when the [value] changes
     */
    protected fun updateText() {
        // When updateValue sets value, the value listener calls back here and this guard returns
        // early, so the text being typed is not reformatted; likewise, writing editor.text here
        // does not re-enter updateValue through the autoUpdate text listener.
        if (updating) return
        try {
            updating = true
            editor.text = converter.forwards(value)
            // Text produced from the value counts as valid, clearing any :invalid mark left by an
            // earlier bad parse.
            pseudoStyles.remove(":invalid")
        } finally {
            updating = false
        }
    }

    /**
     * Call this when the [editor]'s text changes
     */
    protected fun updateValue() {
        if (updating) return
        try {
            updating = true
            // backwards may throw on unparsable text; the catch below then marks the field invalid
            // and leaves value unchanged.
            val newValue = converter.backwards(editor.text)
            val isValid = isValid(newValue)
            if (isValid) {
                value = newValue
            }
            // When isValid rejects the parsed value, value keeps its previous content and the
            // field is marked :invalid.
            pseudoStyleIf(!isValid, ":invalid")

        } catch (e: Exception) {
            // Invalid value!
            pseudoStyle(":invalid")
        } finally {
            updating = false
        }
    }

    /**
     * Parents the three children, shows the current value, links the value to the text and ties
     * every child to readOnly.
     */
    protected open fun initialise() {

        // Ensure initial text is set

        upButton.parent = this
        downButton.parent = this
        editor.parent = this
        editor.text = converter.forwards(value)
        fakeFocus(editor)


        // Added after the initial text is written, so later value changes, including those from
        // adjust, are reformatted into the editor.
        valueProperty.addListener {
            updateText()
        }

        // Binding disables the buttons and editor while read-only; the button and command handlers
        // also check readOnly themselves.
        downButton.disabledProperty.bindTo(readOnlyProperty)
        upButton.disabledProperty.bindTo(readOnlyProperty)
        editor.readOnlyProperty.bindTo(readOnlyProperty)
    }

    /**
     * With vertical arrows the buttons share one column, so only the wider one counts: editor 80,
     * up 12, down 14 gives 94, while horizontal sums all three to 106, each plus surroundX.
     */
    override fun nodeMinWidth(): Float {
        val editorWidth = editor.evalMinWidth()

        return surroundX() + if (spinnerArrowPositions.isVertical) {
            editorWidth + max(upButton.evalMinWidth(), downButton.evalMinWidth())

        } else { // HORIZONTAL
            children.totalMinWidth()
        }
    }

    /**
     * The minimum height equals the preferred height, so the spinner is never asked to be shorter
     * than its preferred size.
     */
    override fun nodeMinHeight(): Float {
        return nodePrefHeight()
    }

    override fun nodePrefWidth(): Float {
        val editorWidth = editor.evalPrefWidth()

        return surroundX() + if (spinnerArrowPositions.isVertical) {
            editorWidth + max(upButton.evalPrefWidth(), downButton.evalPrefWidth())

        } else { // HORIZONTAL
            children.totalPrefWidth()
        }
    }

    /**
     * Vertical arrows stack, so the height is the larger of the editor and the two buttons
     * combined; horizontally it is the tallest child.
     */
    override fun nodePrefHeight(): Float {
        val editorHeight = editor.evalPrefHeight()

        return surroundY() + if (spinnerArrowPositions.isVertical) {
            max(
                editorHeight,
                upButton.evalPrefHeight() + downButton.evalPrefHeight()
            )

        } else { // HORIZONTAL
            children.maxPrefHeight()
        }
    }

    override fun layoutChildren() {
        val upWidth = upButton.evalPrefWidth()
        val downWidth = downButton.evalPrefWidth()
        val arrowWidth = max(upWidth, downWidth)

        val availableX = width - surroundX()
        val availableY = height - surroundY()

        var x = surroundLeft()
        val y = surroundTop()

        // The editor takes whatever width the arrows leave: width 120, surroundX 4 and arrows of
        // 14 and 12 give 102 when vertical and 90 when horizontal.
        val editorWidth = if (spinnerArrowPositions.isVertical) {
            availableX - arrowWidth
        } else {
            availableX - upWidth - downWidth
        }

        val editorHeight = editor.evalPrefHeight()
        // The editor keeps its preferred height and is centred vertically; only RIGHT_VERTICAL
        // stretches it to the full available height.
        val editorY = y + ((availableY - editorHeight) / 2)

        when (spinnerArrowPositions) {
            SpinnerArrowPositions.SPLIT -> {
                setChildBounds(upButton, x, y, upWidth, availableY)
                x += upWidth
                setChildBounds(editor, x, editorY, editorWidth, editorHeight)
                x += editorWidth
                setChildBounds(downButton, x, y, downWidth, availableY)
            }
            SpinnerArrowPositions.LEFT_HORIZONTAL -> {
                setChildBounds(upButton, x, y, upWidth, availableY)
                x += upWidth
                setChildBounds(downButton, x, y, downWidth, availableY)
                x += downWidth
                setChildBounds(editor, x, editorY, editorWidth, editorHeight)
            }
            SpinnerArrowPositions.LEFT_VERTICAL -> {
                // Stacked arrows each get half of availableY, with the down button starting at the
                // midpoint.
                setChildBounds(upButton, x, y, arrowWidth, availableY / 2)
                setChildBounds(downButton, x, y + availableY / 2, arrowWidth, availableY / 2)
                x += arrowWidth
                setChildBounds(editor, x, editorY, editorWidth, editorHeight)
            }
            SpinnerArrowPositions.RIGHT_HORIZONTAL -> {
                setChildBounds(editor, x, editorY, editorWidth, editorHeight)
                x += editorWidth
                setChildBounds(upButton, x, y, upWidth, availableY)
                x += upWidth
                setChildBounds(downButton, x, y, downWidth, availableY)
            }
            SpinnerArrowPositions.RIGHT_VERTICAL -> {
                setChildBounds(editor, x, y, editorWidth, availableY)
                x += editorWidth
                setChildBounds(upButton, x, y, arrowWidth, availableY / 2)
                setChildBounds(downButton, x, y + availableY / 2, arrowWidth, availableY / 2)
            }
            else -> {}
        }
    }

    override fun toString() = super.toString() + " = $value"

    /**
     * One shared set of action ids, labels and default keys; each spinner attaches its own
     * handlers through its Commands.
     */
    object SpinnerActions : Actions(null) {
        val SET_VALUE = define("set_value", "Set Value", Key.ENTER.noMods())
        val MINIMUM = define("minimum", "Minimum", Key.HOME.control())
        val MAXIMUM = define("maximum", "Maximum", Key.END.control())

        val DECREMENT = define("decrement", "Decrement", Key.DOWN.noMods())
        val INCREMENT = define("increment", "Increment", Key.UP.noMods())

        /**
         * The block adds a second binding, so both Page Down and Ctrl+Down trigger a large
         * decrement.
         */
        val LARGE_DECREMENT = define("largeDecrement", "Large Decrement", Key.PAGE_DOWN.noMods()) {
            add(Key.DOWN.control())
        }
        val LARGE_INCREMENT = define("largeIncrement", "Large Increment", Key.PAGE_UP.noMods()) {
            add(Key.UP.control())
        }
    }
}
