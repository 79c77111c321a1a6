package uk.co.ixrerix.glok.text

import java.awt.GraphicsEnvironment
import java.util.Locale

/**
 * Returns the names of all fonts, e.g. "Helvetica", "Times New Roman" etc.
 * This function does not find font *files*.
 */
fun allFontFamilies(): List<String> {
    val ge = GraphicsEnvironment.getLocalGraphicsEnvironment()
    return ge.getAvailableFontFamilyNames(Locale.getDefault()).sorted()
}
