package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.theme.dsl.RuleDSL

/**
 * The box of a check box (its graphic's image view) : a bordered square, whose tint colours the check mark.
 */
internal object CheckBoxImage : Rule {

    override fun invoke(rule: RuleDSL) = rule {
        // The plain background and border keep the box square, where the radio button's are
        // rounded.
        plainBackground()
        backgroundColor(Tantalum.background2Color)
        plainBorder()
        borderSize(1)
        borderColor(Tantalum.strokeColor)
        tint(Tantalum.accentColor)
    }
}
