/*
 * Styles a check box through the rule DSL. A base block sets the icon, padding, text colour,
 * border and focus flags. Blocks for hover, selected, indeterminate and disabled then swap the
 * icon, or recolour the text and the image_view child.
 */
package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.scene.NoBorder
import uk.co.ixrerix.glok.theme.dsl.RuleDSL
import uk.co.ixrerix.glok.theme.dsl.or

internal object CheckBoxTheme : Rule {

    override fun invoke(rule: RuleDSL) = rule {
        graphic(Tantalum.smallIcons, "blank")
        padding(4, 2)

        textColor(Tantalum.fontColor)

        border(NoBorder)
        borderSize(1f)
        graphicTextGap(6f)

        focusTraversable(true)
        focusAcceptable(true)

        // The image_view child first takes the shared CheckBoxImage rule, and the state blocks
        // below only adjust its border, background and tint.
        child("image_view", CheckBoxImage)

        (":hover" or ":selected") {
            textColor(Tantalum.fontColor)

            child("image_view") {
                borderColor(Tantalum.fontColor)
            }
        }
        ":selected" {
            graphic(Tantalum.smallIcons, "check_box:selected")
        }
        ":indeterminate" {
            graphic(Tantalum.smallIcons, "check_box:indeterminate")
            child("image_view") {
                backgroundColor(Tantalum.fontColor2.opacity(0.2f))
                tint(Tantalum.fontColor)
            }
        }
        ":disabled" {
            focusTraversable(false)
            focusAcceptable(false)

            textColor(Tantalum.fontColor2)
            child("image_view") {
                borderColor(Tantalum.fontColor2)
                tint(Tantalum.fontColor2)
            }
        }
    }

}
