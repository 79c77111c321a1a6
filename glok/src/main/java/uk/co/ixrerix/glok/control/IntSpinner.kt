package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.IntProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty
import uk.co.ixrerix.glok.util.Converter

/**
 * A spinner of whole numbers from [min] to [max]. The arrows (and the Up/Down keys) change the value by
 * [smallStep], Page Up/Down by [largeStep], staying within the bounds.
 */
class IntSpinner(initialValue: Int = 0) : SpinnerBase<Int, IntProperty>() {

    override val valueProperty by intProperty(initialValue)
    override var value by valueProperty

    override val smallStepProperty by intProperty(1)
    override var smallStep by smallStepProperty

    override val largeStepProperty by intProperty(10)
    override var largeStep by largeStepProperty

    val minProperty by intProperty(0)
    var min by minProperty

    val maxProperty by intProperty(Int.MAX_VALUE)
    var max by maxProperty

    override val converter = object : Converter<Int, String> {
        override fun forwards(value: Int) = value.toString()
        // Surrounding spaces are ignored. Other text that is not an integer makes toInt throw
        // NumberFormatException.
        override fun backwards(value: String) = value.trim().toInt()
    }

    init {
        initialise()
    }

    override fun adjustment(direction: Int, byLargeStep: Boolean): Int {
        val step = if (byLargeStep) largeStep else smallStep
        // The sum is done in Long, so it cannot wrap before clamping. For example, value
        // Int.MAX_VALUE - 5 plus 10 is coerced to max instead of going negative.
        return (value.toLong() + direction * step).coerceIn(min.toLong(), max.toLong()).toInt()
    }

    /**
     * Both bounds are inclusive.
     */
    override fun isValid(newValue: Int) = newValue in min..max
}
