package uk.co.ixrerix.glok.text

/**
 * BOLD_ITALIC is how bold and italic combine; the Font style methods move between these four.
 */
enum class FontStyle { PLAIN, BOLD, ITALIC, BOLD_ITALIC }

/**
 * Identifies a [Font] by its family name, size and style.
 */
data class FontIdentifier(val family: String, val size: Float, val style: FontStyle)

/**
 * Where text is drawn, relative to the y coordinate it is given.
 */
enum class TextVAlignment { TOP, CENTER, BASELINE, BOTTOM }
