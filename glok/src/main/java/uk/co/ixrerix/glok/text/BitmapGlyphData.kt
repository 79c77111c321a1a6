package uk.co.ixrerix.glok.text

/**
 * The position of a glyph on a texture. These are points, not pixels (divide by [PointsToPixels.pointsToPixels])
 */
data class BitmapGlyphData(

    /**
     * The left of the glyph (from the left of the image), having been shifted to deal with italics
     * (see [FontDescription.slant]) increasing the [width] to compensate for the shift.
     * [extraBoundsLeft] tells how much the [left] has been shifted.
     */
    val left: Float,

    /**
     * Distance (measured down from the top of the [BitmapFont]) of the baseline of this glyph (used for descenders etc.).
     */
    val baseline: Float,

    /**
     * The width of the glyph.
     */
    val width: Float,

    /**
     *  The distance to the next glyph.
     */
    val advance: Float,

    /**
     * When italics are used the [left] is shifted down to deal with the *slant*.
     * This value is what does not fit onto the image.
     */
    val extraBoundsLeft: Float,
)
