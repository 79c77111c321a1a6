package uk.co.ixrerix.glok.scene

enum class Orientation {
    HORIZONTAL, VERTICAL;

    /** Set on nodes laid out in this orientation, e.g. ":horizontal". */
    val pseudoStyle get() = ":" + name.lowercase()
}

/**
 * Used by OverlayStage.show to choose which side of a node a stage appears on.
 */
enum class Side {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * [Orientation.HORIZONTAL] for the left and right sides, otherwise [Orientation.VERTICAL].
     */
    fun lrToHorizontal() = if (this == LEFT || this == RIGHT) Orientation.HORIZONTAL else Orientation.VERTICAL

    /**
     * [Orientation.VERTICAL] for the left and right sides, otherwise [Orientation.HORIZONTAL].
     */
    fun lrToVertical() = if (this == LEFT || this == RIGHT) Orientation.VERTICAL else Orientation.HORIZONTAL
}
