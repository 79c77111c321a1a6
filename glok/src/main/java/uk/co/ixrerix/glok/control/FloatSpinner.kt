package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.FloatProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.floatProperty
import uk.co.ixrerix.glok.property.simpleProperty
import uk.co.ixrerix.glok.util.Converter
import uk.co.ixrerix.glok.util.FixedFormat
import uk.co.ixrerix.glok.util.max2DecimalPlaces

/**
 * A spinner of numbers from [min] to [max], shown in the [format]. The arrows (and the Up/Down keys)
 * change the value by [smallStep], Page Up/Down by [largeStep]. A step past one bound stops at it,
 * or, if [cycle], goes to the other bound.
 */
class FloatSpinner(initialValue: Float = 0f) : SpinnerBase<Float, FloatProperty>() {

    /**
     * The value is not clamped here, so an initial value outside [min, max] is kept until the next
     * step.
     */
    override val valueProperty by floatProperty(initialValue)
    override var value by valueProperty

    override val smallStepProperty by floatProperty(1f)
    override var smallStep by smallStepProperty

    override val largeStepProperty by floatProperty(10f)
    override var largeStep by largeStepProperty

    val minProperty by floatProperty(0f)
    var min by minProperty

    val maxProperty by floatProperty(Float.MAX_VALUE)
    var max by maxProperty

    val cycleProperty by booleanProperty(false)
    var cycle by cycleProperty

    val formatProperty by simpleProperty<FixedFormat>(max2DecimalPlaces)
    var format by formatProperty

    override val converter = object : Converter<Float, String> {
        override fun forwards(value: Float) = format.format(value)
        // Surrounding spaces are ignored. Any other text that is not a number makes toFloat throw
        // NumberFormatException.
        override fun backwards(value: String) = value.trim().toFloat()
    }

    init {
        initialise()
        // A new format changes only how the value is shown, so the text is rebuilt while the value
        // stays the same.
        formatProperty.addListener { updateText() }
    }

    override fun adjustment(direction: Int, byLargeStep: Boolean): Float {
        // For example, value 9.5, smallStep 1 and direction -1 give 8.5.
        val newValue = value + direction * if (byLargeStep) largeStep else smallStep
        return when {
            // An overshoot lands on the bound itself, not past it. For example, with max 10, 9.5 +
            // 1 gives 10, or min when cycle is on.
            newValue > max -> if (cycle) min else max
            newValue < min -> if (cycle) max else min
            else -> newValue
        }
    }

    /**
     * Both bounds are inclusive.
     */
    override fun isValid(newValue: Float) = newValue in min..max
}
