/*
 * Styles a separator by giving its .line child a thin, plain border in the stroke colour.
 */
package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.theme.dsl.RuleDSL

internal object SeparatorTheme : Rule {

    override fun invoke(rule: RuleDSL) = rule {

        child(".line") {
            borderSize(0.5)
            plainBorder()
            borderColor(Tantalum.strokeColor)
        }
    }
}
