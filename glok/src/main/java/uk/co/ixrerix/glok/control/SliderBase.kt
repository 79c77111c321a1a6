/*
 * Provides the shared behaviour of slider controls whose value is a ratio from 0 to 1, stored by
 * subclasses through the abstract ratio. Key actions, mouse presses and drags, and scroll events
 * all end in writes to ratio, and each is skipped while readOnly is set. Layout stretches the
 * track over the content area and centres the thumb on the point of the track's inner span that
 * the ratio maps to, with vertical sliders inverted so that 1 sits at the top. Pseudo-styles
 * follow orientation, hover, pressed and read-only state.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.action.Commands
import uk.co.ixrerix.glok.collections.ObservableList
import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleDoubleProperty
import uk.co.ixrerix.glok.property.boilerplate.StylableOrientationProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOrientationProperty
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.dsl.pseudoStyle
import uk.co.ixrerix.glok.scene.dsl.pseudoStyleIf
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.clamp
import kotlin.math.sign

abstract class SliderBase : Region(), HasReadOnly {

    override val readOnlyProperty: BooleanProperty by booleanProperty(false)
    override var readOnly: Boolean by readOnlyProperty

    val orientationProperty: StylableOrientationProperty by stylableOrientationProperty(Orientation.HORIZONTAL)
    var orientation: Orientation by orientationProperty
    val isHorizontal: Boolean
        get() = orientation == Orientation.HORIZONTAL
    val isVertical: Boolean
        get() = orientation == Orientation.VERTICAL

    /**
     * The ratio of the whole range to increase / decrease the ratio by when the arrow keys
     * or the mouse wheel are used.
     */
    protected val smallRatioStepProperty = SimpleDoubleProperty(0.1)
    protected var smallRatioStep: Double by smallRatioStepProperty

    /**
     * Used by the page keys and by scrolling with Control held; its default equals the small step,
     * so both step sizes match until a subclass changes one.
     */
    protected val largeRatioStepProperty = SimpleDoubleProperty(0.1)
    protected var largeRatioStep: Double by largeRatioStepProperty

    /**
     * Every input handler writes this value and layoutChildren reads it to place the thumb, so
     * subclasses decide how it maps to their own value.
     */
    protected abstract var ratio: Double

    val thumb: Region = Region().apply { style(".thumb") }

    val track: Region = Region().apply { style(".track") }

    override val children: ObservableList<Node> = listOf(track, thumb).asObservableList()

    /**
     * The direction multiplies the step and the sum is clamped to [0, 1]. For example, ratio 0.95,
     * direction 1 and step 0.1 give 1.05, which clamps to 1.0.
     */
    protected fun adjustment(direction: Int, byLargeStep: Boolean): Double {
        val delta = direction * (if (byLargeStep) largeRatioStep else smallRatioStep)
        return clamp(ratio + delta, 0.0, 1.0)
    }

    protected fun adjust(direction: Int, byLargeStep: Boolean = false) {
        ratio = adjustment(direction, byLargeStep)
    }

    object SliderActions : Actions() {
        val MINIMUM = define("minimum", "Minimum", Key.HOME.noMods())
        val MAXIMUM = define("maximum", "Maximum", Key.END.noMods())

        /**
         * Down and Left both decrement, whatever the orientation, so arrow keys act the same on
         * horizontal and vertical sliders.
         */
        val DECREMENT = define("down", "Down", Key.DOWN.noMods()) {
            add(Key.LEFT.noMods())
        }
        val INCREMENT = define("up", "Up", Key.UP.noMods()) {
            add(Key.RIGHT.noMods())
        }
        val ADD = define("page_up", "Page Up", Key.PAGE_UP.noMods()) {
            add(Key.UP.control(), Key.RIGHT.control())
        }
        val SUBTRACT = define("page_down", "Page Down", Key.PAGE_DOWN.noMods()) {
            add(Key.DOWN.control(), Key.LEFT.control())
        }
    }

    /**
     * Each handler checks readOnly when it runs, not when it is registered, so toggling readOnly
     * later takes effect at once.
     */
    private val commands = Commands(null).apply {
        invoke(SliderActions.MINIMUM) { if (!readOnly) ratio = 0.0 }
        invoke(SliderActions.MAXIMUM) { if (!readOnly) ratio = 1.0 }
        invoke(SliderActions.DECREMENT) { if (!readOnly) adjust(-1) }
        invoke(SliderActions.INCREMENT) { if (!readOnly) adjust(1) }
        invoke(SliderActions.SUBTRACT) { if (!readOnly) adjust(-1, true) }
        invoke(SliderActions.ADD) { if (!readOnly) adjust(1, true) }
    }.apply { attachTo(this@SliderBase) }

    init {
        pseudoStyle(orientation.pseudoStyle)
        claimChildren()

        readOnlyProperty.addChangeListener { _, _, isReadOnly -> pseudoStyleIf(isReadOnly, ":read_only") }

        // The old orientation's pseudo-style is swapped for the new one, and layout is requested
        // because the thumb moves along the other axis.
        orientationProperty.addChangeListener { _, old, new ->
            pseudoStyles.remove(old.pseudoStyle)
            pseudoStyles.add(new.pseudoStyle)
            requestLayout()
        }

        onMouseEntered {
            if (!readOnly) pseudoStyles.add(":hover")
        }
        onMouseExited {
            pseudoStyles.remove(":hover")
        }
        // A press moves the thumb straight to the pointer rather than stepping. It also focuses
        // the first node towards the root that accepts focus. Capturing the event lets later drags
        // keep updating even outside the slider.
        onMousePressed { event ->
            if (!readOnly) {
                firstToRoot { it.focusAcceptable }?.requestFocus()
                ratio = clamp(ratioForMouse(event).toDouble(), 0.0, 1.0)
                pseudoStyles.add(":armed")
                event.capture()
            }
        }
        onMouseDragged { event ->
            if (!readOnly) ratio = clamp(ratioForMouse(event).toDouble(), 0.0, 1.0)
        }
        // ":armed" is removed even when readOnly, so a press that began before readOnly was set
        // still clears.
        onMouseReleased {
            pseudoStyles.remove(":armed")
        }
        // Scrolling with positive deltaY steps down, and negative deltaY steps up. A zero deltaY
        // gives direction 0 and leaves the ratio unchanged.
        onScrolled { event ->
            if (!readOnly) adjust(-sign(event.deltaY).toInt(), event.isControlDown)
        }
    }


    /**
     * The ratio (between 0 and 1) for the position of the thumb when the mouse is at the specified position.
     */
    private fun ratioForMouse(event: MouseEvent): Float {
        // The pointer offset is measured inside the track's borders. With track sceneX 100, left
        // border 2, total horizontal border 4 and width 204, a pointer at 202 gives (202 − 100 −
        // 2) / 200 = 0.5.
        return if (isHorizontal) {
            (event.sceneX - track.sceneX - track.borderSize.left) / (track.width - track.borderSize.x)
        } else {
            1 - (event.sceneY - track.sceneY - track.borderSize.top) / (track.height - track.borderSize.y)
        }
    }

    /**
     * Only the track's preferred size is counted, so the thumb does not widen the slider.
     */
    override fun nodePrefWidth(): Float {
        return surroundX() + track.evalPrefWidth()
    }

    override fun nodePrefHeight(): Float {
        return surroundY() + track.evalPrefHeight()
    }

    override fun layoutChildren() {
        val availableX = width - surroundX()
        val availableY = height - surroundY()

        val thumbWidth = thumb.evalPrefWidth()
        val thumbHeight = thumb.evalPrefHeight()

        val x = surroundLeft()
        val y = surroundTop()
        // The thumb is centred on the ratio point, so at either end half of it extends past the
        // track's inner edge.
        setChildBounds(track, x, y, availableX, availableY)

        if (isHorizontal) {
            // With ratio 0.5 and an inner width of 200, the position is 100, and the thumb's left
            // edge sits half its width before that point.
            val position = (ratio * (track.width - track.borderSize.x)).toFloat()
            setChildBounds(
                thumb,
                x + track.borderSize.left + position - thumbWidth / 2,
                y + (availableY - thumbHeight) / 2,
                thumbWidth, thumbHeight
            )
        } else {
            val position = ((1 - ratio) * (track.height - track.borderSize.y)).toFloat()
            setChildBounds(
                thumb,
                x + (availableX - thumbWidth) / 2,
                y + track.borderSize.top + position - thumbHeight / 2,
                thumbWidth, thumbHeight
            )
        }
    }

    override fun drawChildren() {
        // The children are laid out again before every draw.
        layoutChildren()
        super.drawChildren()
    }

}
