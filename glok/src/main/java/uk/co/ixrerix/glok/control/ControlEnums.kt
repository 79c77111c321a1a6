package uk.co.ixrerix.glok.control

/**
 * Where a Labelled's graphic is placed, relative to its text.
 */
enum class ContentDisplay {
    TEXT_ONLY, GRAPHIC_ONLY, LEFT, RIGHT, TOP, BOTTOM;

    /**
     * TEXT_ONLY and GRAPHIC_ONLY are neither horizontal nor vertical.
     */
    fun isHorizontal() = this == LEFT || this == RIGHT
    fun isVertical() = this == TOP || this == BOTTOM
}

/**
 * What a button in a button bar means, which decides its place in the bar.
 */
enum class ButtonMeaning { OK, CANCEL }

/**
 * The standard buttons that a dialog can be closed with.
 */
enum class ButtonType { OK, CANCEL, YES, NO }

/**
 * isVertical tells whether the two arrows are stacked. SPLIT counts as not vertical.
 */
enum class SpinnerArrowPositions(val isVertical: Boolean) {
    LEFT_VERTICAL(true), RIGHT_VERTICAL(true), LEFT_HORIZONTAL(false), RIGHT_HORIZONTAL(false), SPLIT(false);

    /** Set on a spinner whose arrows are placed so, e.g. ":right_vertical". */
    val pseudoStyle get() = ":" + name.lowercase()
}

enum class ScrollBarPolicy { ALWAYS, AS_NEEDED, NEVER }

enum class TabClosingPolicy { NONE, SELECTED_TAB, ALL_TABS }

/**
 * A position within text : a row (line) and a column, both starting at 0.
 * Positions are ordered by row, then column.
 */
data class TextPosition(val row: Int, val column: Int) : Comparable<TextPosition> {
    /**
     * Row is compared first, so (1, 0) comes after (0, 99).
     */
    override fun compareTo(other: TextPosition) = compareValuesBy(this, other, { it.row }, { it.column })
}
