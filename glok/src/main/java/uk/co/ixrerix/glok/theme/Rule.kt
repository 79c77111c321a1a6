package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.theme.dsl.RuleDSL

/**
 * A reusable part of a theme, e.g. the rules for check boxes :
 *
 *     object CheckBoxTheme : Rule {
 *         override fun invoke(rule: RuleDSL) = rule { padding(4, 2) }
 *     }
 */
interface Rule {
    /**
     * Adds this part's settings through the RuleDSL made for its selector, as Tantalum does with
     * "check_box".
     */
    operator fun invoke(rule: RuleDSL)
}
