/*
 * Helpers for layout, formatting and numeric bounds. The Node size helpers reduce a collection
 * through the generic sumOf, defaultMaxOf and defaultMinOf, each giving 0f for an empty
 * collection. Clamping, min/max and memory-size formatting stand alone, and the top-level clamp
 * overloads forward to the extension versions. Float, Double and Matrix values are formatted
 * through the shared two-decimal FixedFormat.
 */
package uk.co.ixrerix.glok.util

import uk.co.ixrerix.glok.scene.Node

val noDecimalPlaces = FixedFormat.places(0)

/**
 * Runs [action], and ignores any exception thrown.
 * A stack trace of the exception is printed to the console.
 */
fun ignoreErrors(action: () -> Any?) {
    // Only Exception subclasses are caught, so an Error thrown by action still propagates;
    // action's result is discarded.
    try {
        action()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Adds selector results in iteration order into a Float accumulator, so an empty iterable gives
 * 0f.
 */
inline fun <T> Iterable<T>.sumOf(selector: ((T) -> Float)): Float {
    var sum = 0f
    this.forEach { sum += selector(it) }
    return sum
}

/**
 * The default is returned only for an empty iterable and is otherwise never compared, so selected
 * values -3 and -1 with default 0 give -1.
 */
fun <T> Iterable<T>.defaultMaxOf(defaultValue: Float, selector: ((T) -> Float)): Float {
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        return defaultValue
    }
    var max = selector(iterator.next())
    while (iterator.hasNext()) {
        max = maxOf(max, selector((iterator.next())))
    }
    return max
}

/**
 * Mirrors defaultMaxOf: the default applies only when there is nothing to iterate.
 */
fun <T> Iterable<T>.defaultMinOf(defaultValue: Float, selector: ((T) -> Float)): Float {
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        return defaultValue
    }
    var min = selector(iterator.next())
    while (iterator.hasNext()) {
        min = minOf(min, selector((iterator.next())))
    }
    return min
}

fun Iterable<Node>.totalMinWidth() = sumOf { it.evalMinWidth() }
fun Iterable<Node>.totalPrefWidth() = sumOf { it.evalPrefWidth() }
fun Iterable<Node>.totalMaxWidth() = sumOf { it.evalMaxWidth() }

fun Iterable<Node>.totalMinHeight() = sumOf { it.evalMinHeight() }
fun Iterable<Node>.totalPrefHeight() = sumOf { it.evalPrefHeight() }
fun Iterable<Node>.totalMaxHeight() = sumOf { it.evalMaxHeight() }

fun Iterable<Node>.maxMinWidth() = defaultMaxOf(0f) { it.evalMinWidth() }
fun Iterable<Node>.maxPrefWidth() = defaultMaxOf(0f) { it.evalPrefWidth() }
fun Iterable<Node>.maxMaxWidth() = defaultMaxOf(0f) { it.evalMaxWidth() }

fun Iterable<Node>.maxMinHeight() = defaultMaxOf(0f) { it.evalMinHeight() }
fun Iterable<Node>.maxPrefHeight() = defaultMaxOf(0f) { it.evalPrefHeight() }
fun Iterable<Node>.maxMaxHeight() = defaultMaxOf(0f) { it.evalMaxHeight() }

/**
 * An empty collection gives 0f here, not an unbounded value.
 */
fun Iterable<Node>.minMaxWidth() = defaultMinOf(0f) { it.evalMaxWidth() }
fun Iterable<Node>.minMaxHeight() = defaultMinOf(0f) { it.evalMaxHeight() }

val max2DecimalPlaces = FixedFormat.places(2)

fun Double.max2DPs() = max2DecimalPlaces.format(this.toFloat())

fun Float.max2DPs() = max2DecimalPlaces.format(this)

/**
 * Prints the first two rows of the affine matrix, the first row being m00, m10, m20, each through
 * max2DPs.
 */
fun Matrix.max2DPs() = "[ ${m00.max2DPs()} , ${m10.max2DPs()} , ${m20.max2DPs()}\n" +
        "${m01.max2DPs()} , ${m11.max2DPs()} , ${m21.max2DPs()} ]"

/**
 * When max is below min, low values still become min and high values pass unchanged, e.g.
 * 5.0.clamp(7.0, 3.0) gives 7.0 and 5.0.clamp(0.0, -1.0) gives 5.0.
 */
fun Double.clamp(min: Double, max: Double) =
    when {
        this < min -> min
        this > max && max >= min -> max
        else -> this
    }

fun Float.clamp(min: Float, max: Float) =
    when {
        this < min -> min
        this > max && max >= min -> max
        else -> this
    }

fun Double.clamp() = clamp(0.0, 1.0)

fun Float.clamp() = clamp(0f, 1f)

/**
 * Same outcome as the floating-point version, with the inverted-range check placed before the
 * upper bound: 5.clamp(0, 3) is 3, while 5.clamp(0, -1) stays 5.
 */
fun Int.clamp(min: Int, max: Int) =
    when {
        this < min -> min
        max < min -> this
        this > max -> max
        else -> this
    }

fun Long.clamp(min: Long, max: Long) =
    when {
        this < min -> min
        max < min -> this
        this > max -> max
        else -> this
    }

/**
 * Return a list containing the visible non-null elements from [elements]
 */
fun listOfVisible(vararg elements: Node?) =
    elements.filterNotNull().filter { it.visible }

fun Node?.ifVisible() =
    if (this != null && this.visible) this else null

fun List<Node>.ifVisible() =
    filter { it.visible }

fun Boolean.toString(str: String) = if (this) str else ""

/**
 * Finds a common ancestor for 2 nodes, or null in no common ancestor is found.
 * If both nodes are identical, then they are returned (they are their own common ancestor).
 */
fun commonAncestor(a: Node?, b: Node?): Node? {
    // a is listed first so a node can be its own common ancestor; the rest come from a.parent's
    // forEachToRoot, and the first node yielded by b.firstToRoot that is in the list, found by a
    // linear contains search, is returned.
    if (a == null || b == null) return null

    val aAncestors = mutableListOf<Node>(a)

    a.parent?.forEachToRoot { aAncestors.add(it) }
    return b.firstToRoot { aAncestors.contains(it) }
}

/**
 * Ties return a; if either argument is NaN the comparison fails and b is returned.
 */
inline fun min(a: Float, b: Float): Float {
    return if (a <= b) a else b
}

/**
 * Ties return b; with NaN the comparison fails and a is returned.
 */
inline fun max(a: Float, b: Float): Float {
    return if (a <= b) b else a
}

fun <T : Comparable<T>> min(a: T, b: T) = if (a <= b) a else b

fun <T : Comparable<T>> max(a: T, b: T) = if (a <= b) b else a

/**
 * Transforms (x, y) by this matrix, returning the result as a Pair.
 *
 *           m00 m10 m20
 *   i.e.  [ m01 m11 m21 ]
 *           0   0   1
 */
fun Matrix.times(x: Float, y: Float) = Pair(m00 * x + m10 * y + m20, m01 * x + m11 * y + m21)

fun Any.simpleName(): String? {
    return this::class.simpleName
}


private val memorySizes = listOf(
    Pair("TB", 1_000_000_000_000L),
    Pair("GB", 1_000_000_000L),
    Pair("MB", 1_000_000L),
    Pair("kB", 1_000L),
    Pair("bytes", 1L)
)

fun Long.toMemorySize(): String {

    // Units are tried largest first, so the first size the value reaches picks the unit.
    for ((label, size) in memorySizes) {
        // The smallest unit also covers zero and negative values.
        if (this >= size || size == 1L) {

            val whole = this / size
            val remainder = this - whole * size
            // One truncated decimal digit: 1_999_999 gives whole 1, remainder 999_999 and digit 9,
            // so "1.9 MB"; 1_040_000 gives digit 0 and prints "1 MB".
            val remainderDP = (remainder * 10 / size)
            if (remainderDP == 0L) {
                return "$whole $label"
            }
            return "$whole.$remainderDP $label"
        }
    }
    return "Too large"

}

/**
 * Each top-level clamp has the same JVM parameters as the matching extension, which compiles to a
 * static method named clamp, so the JvmName keeps the signatures apart.
 */
@JvmName("clampValue")
fun clamp(value: Int, min: Int, max: Int) = value.clamp(min, max)

@JvmName("clampValue")
fun clamp(value: Float, min: Float, max: Float) = value.clamp(min, max)

@JvmName("clampValue")
fun clamp(value: Double, min: Double, max: Double) = value.clamp(min, max)

@JvmName("clampValue")
fun clamp(value: Float) = value.clamp()
