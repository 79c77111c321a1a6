/*
 * Wraps one DecimalFormat whose pattern is built from the number of places; Float values are
 * widened to Double before formatting.
 */
package uk.co.ixrerix.glok.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats numbers with at most [places] decimal places (no trailing zeros).
 */
class FixedFormat private constructor(val places: Int) {

    /**
     * For places 2 the pattern is "0.##", so 3.14159 gives "3.14" and 2.5 gives "2.5"; for places
     * 0 it is "0", and HALF_UP turns 2.5 into "3". Locale.ROOT keeps '.' as the separator whatever
     * the default locale.
     */
    private val decimalFormat = DecimalFormat("0" + (if (places > 0) "." + "#".repeat(places) else ""), DecimalFormatSymbols(Locale.ROOT)).apply {
        roundingMode = RoundingMode.HALF_UP
    }

    fun format(value: Float): String = decimalFormat.format(value.toDouble())
    fun format(value: Double): String = decimalFormat.format(value)

    companion object {
        fun places(places: Int) = FixedFormat(places)
    }
}
