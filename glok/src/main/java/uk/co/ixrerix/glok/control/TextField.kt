package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty

/**
 * A line of text, which the user can edit (see [TextEditorBase]). [prefColumnCount] digits fit in its preferred width.
 * Text with more than one line is pasted as one line.
 */
class TextField(text: String = "") : TextEditorBase(text) {

    val prefColumnCountProperty by intProperty(20)
    var prefColumnCount by prefColumnCountProperty

    /**
     * When true, only a number's characters (digits, a sign and a decimal point) can be typed.
     */
    val expectDigitsProperty by booleanProperty(false)
    var expectDigits by expectDigitsProperty

    init {
        styles.add("text_field")
        prefColumnCountProperty.addListener(requestLayoutListener)
    }

    /**
     * Every character must pass, and a comma is allowed too. This only checks typed text; pasting
     * goes through insert.
     */
    override fun accepts(typed: String) = !expectDigits || typed.all { it.isDigit() || it in "+-.," }

    /**
     * Newlines become spaces, so inserting never adds a line. "a\nb" becomes "a b".
     */
    override fun insert(inserted: String) = super.insert(inserted.replace('\n', ' '))

    /**
     * For example, 20 columns with an 8 px widest digit gives 160 + 1.5 plus the surround.
     */
    override fun nodePrefWidth() = surroundX() + prefColumnCount * font.maxWidthOfDigit + CARET_WIDTH
    override fun nodePrefHeight() = surroundY() + lineHeight
}
