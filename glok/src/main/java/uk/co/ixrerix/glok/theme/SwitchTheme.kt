/*
 * Styles a switch as a knob icon drawn over a rounded image_view track. The knob's place comes
 * from uneven padding on the track. The state blocks move that padding and recolour the track,
 * knob and text.
 */
package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.scene.NoBorder
import uk.co.ixrerix.glok.theme.dsl.RuleDSL

internal object SwitchTheme : Rule {

    override fun invoke(rule: RuleDSL) = rule {

        val switchRadius = 10f
        // This amount of padding sits on one side of the track when off and on the opposite side
        // when selected, so the knob shifts by 18 between the two states.
        val switchPadding = 18

        graphic(Tantalum.smallIcons, "switch_knob")
        padding(4, 2)

        textColor(Tantalum.fontColor)

        border(NoBorder)
        borderSize(1f)
        graphicTextGap(6f)

        focusTraversable(true)
        focusAcceptable(true)

        child("image_view") {
            borderSize(2)
            padding(0, switchPadding, 0, 0)
            roundedBackground(switchRadius)
            backgroundColor(Tantalum.fontColor2)
            tint(Tantalum.background2Color)
        }
        ":selected" {
            child("image_view") {
                backgroundColor(Tantalum.accentColor)
                padding(0, 0, 0, switchPadding)
            }
        }
        ":indeterminate" {
            child("image_view") {
                // Integer division splits the padding evenly, 18 / 2 = 9 on each side, so the knob
                // sits midway between the off and selected positions.
                padding(0, switchPadding / 2, 0, switchPadding / 2)
            }
        }
        ":disabled" {
            focusTraversable(false)
            focusAcceptable(false)

            textColor(Tantalum.fontColor2)
            child("image_view") {
                backgroundColor(Tantalum.fontColor2.opacity(0.5f))
                tint(Tantalum.background2Color.opacity(0.5f))
            }
        }
    }

}
