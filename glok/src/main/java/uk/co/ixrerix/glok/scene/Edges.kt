package uk.co.ixrerix.glok.scene

/**
 * Sizes for each of the 4 sides of a rectangle, such as padding or the thickness of a border.
 */
data class Edges(val top: Float, val right: Float, val bottom: Float, val left: Float) {

    constructor(all: Float) : this(all, all, all, all)
    /**
     * Two sizes give top = bottom and left = right, e.g. Edges(1f, 2f) has bottom 1 and left 2.
     */
    constructor(topBottom: Float, leftRight: Float) : this(topBottom, leftRight, topBottom, leftRight)

    /**
     * The total horizontal size ([left] + [right]).
     */
    val x get() = left + right

    /**
     * The total vertical size ([top] + [bottom]).
     */
    val y get() = top + bottom
}
