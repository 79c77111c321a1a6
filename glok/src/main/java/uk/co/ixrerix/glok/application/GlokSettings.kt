package uk.co.ixrerix.glok.application

import uk.co.ixrerix.glok.text.Indentation

/**
 * Settings shared by the whole application.
 */
object GlokSettings {

    /**
     * Fonts are rasterised this much larger than their size (and drawn scaled back down),
     * for screens with more pixels per inch.
     */
    var globalScale = 1f

    /**
     * The default [Indentation] of text.
     */
    var indentation = Indentation.spacesIndentation(4)
}
