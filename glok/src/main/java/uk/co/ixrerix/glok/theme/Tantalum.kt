/*
 * Builds the default theme once, when the object is first used: a small palette, three icon sets
 * cut from one texture, and a Theme filled with rules. The local rule helper wraps a selector
 * string in a RuleDSL for this theme and runs a block on it; nested ":pseudo" blocks, child blocks
 * and `or` narrow or widen that selector, and set(name, value) gives a setting by property name.
 * Check boxes, switches and separators get their rules from separate Rule objects. Some nodes
 * match several rules, e.g. a tooltip matches the popup_menu rule and its own.
 */
package uk.co.ixrerix.glok.theme

import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.NamedImages
import uk.co.ixrerix.glok.scene.NoBackground
import uk.co.ixrerix.glok.scene.RoundedBorder
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.theme.dsl.RuleDSL
import uk.co.ixrerix.glok.theme.dsl.or

/**
 * The default theme (every [uk.co.ixrerix.glok.scene.Scene] starts with [theme]), its colours, and its
 * named icon sets. The icon art is placeholder art : plain shapes, in one texture.
 */
object Tantalum {

    /**
     * These fields sit above the icon sets and the theme because an object's properties initialise
     * in textual order, and the theme reads them while it is built; moved below it, they would
     * still be null at that point.
     */
    val backgroundColor = Color(0.93f, 0.93f, 0.93f)
    val background2Color = Color(0.99f, 0.99f, 0.99f)
    val fontColor = Color(0.12f, 0.12f, 0.12f)
    val fontColor2 = Color(0.5f, 0.5f, 0.5f)
    val accentColor = Color(0.2f, 0.45f, 0.8f)
    val strokeColor = Color(0.7f, 0.7f, 0.7f)

    /**
     * An icon's position in this list fixes where it sits in the texture, so inserting a name
     * moves every icon after it.
     */
    private val iconNames = listOf(
        "blank", "check_box:selected", "check_box:indeterminate", "switch_knob", "checkered",
        "folder_tinted", "terminal_tinted", "settings_tinted", "add", "remove",
        "visible", "cross_hairs", "root", "refresh"
    )

    /**
     * Each row of the texture holds every icon, in the order of [iconNames], one per 40 pixels.
     */
    private fun iconSet(y: Float, size: Float) = NamedImages(backend.resources, "tantalum_icons.png").apply {
        // Icon i sits at x = i * 40, e.g. "add" (index 8) at 320; the 40 pixel stride fits the
        // largest, 32 pixel, icons. The rows stack: 16 pixel icons at y 0, 24 pixel icons at y 16
        // (0 + 16), and 32 pixel icons at y 40 (16 + 24).
        iconNames.forEachIndexed { i, name -> set(name, i * 40f, y, size, size) }
    }

    /** 16 pixel icons, e.g. for check boxes. */
    val smallIcons = iconSet(0f, 16f)

    /** 24 pixel icons, e.g. for actions. */
    val icons = iconSet(16f, 24f)

    /** 32 pixel icons, e.g. for menu items. */
    val scaledIcons = iconSet(40f, 32f)

    val theme = Theme().apply {
        // Lets most rules be written with a selector string; the root rule below passes a Selector
        // object instead.
        fun rule(selector: String, block: RuleDSL.() -> Unit) = RuleDSL(this, selector).invoke(block)

        RuleDSL(this, RootSelector).invoke { backgroundColor(backgroundColor) }

        rule("label") { textColor(fontColor) }

        // Both button kinds share this block; toggle buttons get their selected look from a
        // separate rule below.
        rule("button" or "toggle_button") {
            padding(4, 10)
            roundedBackground(4)
            backgroundColor(background2Color)
            border(RoundedBorder(4f))
            borderSize(1)
            borderColor(strokeColor)
            textColor(fontColor)
            set("alignment", Alignment.CENTER_CENTER)
            focusTraversable(true)

            ":hover" { backgroundColor(accentColor.opacity(0.15f)) }
            ":armed" { backgroundColor(accentColor.opacity(0.35f)) }
            (":default" or ":focused") { borderColor(accentColor) }
            ":disabled" {
                // Disabled buttons stop being focus targets, grey their text and drop the accent
                // border; this block comes after :default and :focused, so its border colour is
                // the later match when both apply.
                focusTraversable(false)
                textColor(fontColor2)
                borderColor(strokeColor)
            }
        }
        // Selected toggle buttons invert the normal look: an accent fill, with the light
        // background colour as text.
        rule("toggle_button:selected") {
            backgroundColor(accentColor)
            borderColor(accentColor)
            textColor(background2Color)
        }

        rule("radio_button") {
            // The blank 16 pixel icon is only a frame; the radio's circle is drawn by its image
            // view's background and border, whose radius of 8 is half of 16.
            graphic(smallIcons, "blank")
            padding(4, 2)
            textColor(fontColor)
            graphicTextGap(6)
            focusTraversable(true)
            child("image_view") {
                roundedBackground(8)
                backgroundColor(background2Color)
                border(RoundedBorder(8f))
                borderSize(1)
                borderColor(strokeColor)
            }
            (":hover" or ":focused") {
                // A hovered or focused radio button darkens its circle's outline.
                child("image_view") { borderColor(fontColor) }
            }
            ":selected" {
                child("image_view") {
                    backgroundColor(accentColor)
                    borderColor(accentColor)
                }
            }
            ":disabled" {
                focusTraversable(false)
                textColor(fontColor2)
            }
        }

        // Each Rule object is invoked with a RuleDSL already scoped to its selector, since
        // Rule.invoke takes one.
        CheckBoxTheme(RuleDSL(this, "check_box"))
        SwitchTheme(RuleDSL(this, "switch"))
        SeparatorTheme(RuleDSL(this, "separator"))

        // Nodes matched by ".tinted" draw their child image view in the font colour.
        rule(".tinted") { child("image_view") { tint(fontColor) } }

        // The divider goes from the stroke colour to grey on hover, and to the accent colour while
        // armed.
        rule("split_pane") {
            child(".divider") {
                padding(2)
                plainBackground()
                backgroundColor(strokeColor)
                ":hover" { backgroundColor(fontColor2) }
                ":armed" { backgroundColor(accentColor) }
            }
        }

        rule("titled_pane") {
            child(".title") {
                padding(4, 8)
                plainBackground()
                backgroundColor(background2Color)
                plainBorder()
                borderSize(1)
                borderColor(strokeColor)
                textColor(fontColor)
                focusTraversable(true)
                ":hover" { backgroundColor(accentColor.opacity(0.15f)) }
            }
            ":expanded" {
                child(".title") { textColor(accentColor) }
            }
        }

        // Scroll panes and scrollable bars share one look for their bars, thumbs and left/right
        // scroll buttons.
        rule("scroll_pane" or "scrollable_bar") {
            child(".scroll_bar") {
                padding(2)
                plainBackground()
                backgroundColor(backgroundColor)
                child(".thumb") {
                    padding(4)
                    roundedBackground(4)
                    backgroundColor(strokeColor)
                    ":hover" { backgroundColor(fontColor2) }
                    ":armed" { backgroundColor(accentColor) }
                }
            }
            child(".scroll_left" or ".scroll_right") { padding(2, 4) }
        }

        rule("text_field" or "text_area" or "styled_text_area") {
            padding(3, 5)
            plainBackground()
            backgroundColor(background2Color)
            plainBorder()
            borderSize(1)
            borderColor(strokeColor)
            textColor(fontColor)
            set("caretColor", fontColor)
            set("highlightColor", accentColor)
            set("highlightTextColor", background2Color)
            // Text inputs both accept focus and are reached by traversal; focus shows as an accent
            // border, and read-only inputs use the darker base background.
            focusTraversable(true)
            focusAcceptable(true)
            ":focused" { borderColor(accentColor) }
            ":read_only" { backgroundColor(backgroundColor) }
        }

        rule("list_view" or "tree_view") {
            plainBackground()
            backgroundColor(background2Color)
            plainBorder()
            borderSize(1)
            borderColor(strokeColor)
            focusAcceptable(true)
            focusTraversable(true)
            ":focused" { borderColor(accentColor) }
        }
        // Shared row padding; odd list cells are striped with the base background at half opacity.
        rule("list_cell" or "tree_row") {
            padding(2, 6)
            plainBackground()
        }
        rule("list_cell:odd") { backgroundColor(backgroundColor.opacity(0.5f)) }
        rule("list_cell:selected" or "tree_row:selected") { backgroundColor(accentColor.opacity(0.3f)) }
        // A second rule for tree rows adds the expand arrow, whose icon follows the row state: add
        // by default, remove when expanded, blank for leaves.
        rule("tree_row") {
            child(".arrow") {
                graphic(smallIcons, "add")
                padding(0, 4, 0, 0)
                set("background", NoBackground)
                borderSize(0)
                focusTraversable(false)
            }
            ":expanded" { child(".arrow") { graphic(smallIcons, "remove") } }
            ":leaf" { child(".arrow") { graphic(smallIcons, "blank") } }
        }

        rule("tab_bar") {
            set("spacing", 2f)
            plainBackground()
            backgroundColor(backgroundColor)
        }
        // The selected tab takes the lighter background while the others stay on the base one; a
        // focused tab gets the accent border.
        rule("tab") {
            padding(4, 8)
            set("spacing", 6f)
            plainBackground()
            backgroundColor(backgroundColor)
            plainBorder()
            borderSize(1)
            borderColor(strokeColor)
            focusAcceptable(true)
            focusTraversable(true)
            child(".close") { padding(0, 4) }
            ":hover" { backgroundColor(accentColor.opacity(0.15f)) }
            ":selected" { backgroundColor(background2Color) }
            ":focused" { borderColor(accentColor) }
            ":disabled" { child(".label") { textColor(fontColor2) } }
        }

        // Text of even width, so that columns of it line up, e.g. in the colour picker.
        rule("fixed_width") { set("font", PerNode { Font.monospaced(Font.defaultFont.identifier.size) }) }

        // Focus belongs to the spinner itself rather than its field, and the spin buttons never
        // accept focus.
        rule("spinner") {
            focusAcceptable(true)
            focusTraversable(true)
            // The spinner keeps the focus, and passes the keys on to its editor.
            child(".spin_field") {
                focusAcceptable(false)
                focusTraversable(false)
            }
            child(".spin_up" or ".spin_down") {
                padding(0, 5)
                plainBackground()
                backgroundColor(background2Color)
                plainBorder()
                borderSize(1)
                borderColor(strokeColor)
                textColor(fontColor)
                set("alignment", Alignment.CENTER_CENTER)
                focusAcceptable(false)
                ":hover" { backgroundColor(accentColor.opacity(0.15f)) }
                ":armed" { backgroundColor(accentColor.opacity(0.35f)) }
                ":disabled" { textColor(fontColor2) }
            }
            ":invalid" { child(".spin_field") { borderColor(Color.RED) } }
        }

        // Colour sliders and 2D sliders take focus, which shows as an accent border on the track.
        rule("color_slider" or "slider_2d") {
            focusAcceptable(true)
            focusTraversable(true)
            child(".track") {
                padding(8)
                plainBorder()
                borderSize(1)
                borderColor(strokeColor)
            }
            child(".thumb") {
                padding(6)
                borderSize(2)
            }
            ":focused" { child(".track") { borderColor(accentColor) } }
        }

        rule("tool_bar") {
            padding(2, 4)
            plainBackground()
            backgroundColor(background2Color)
            plainBorder()
            borderSize(1)
            borderColor(strokeColor)
        }

        // Grid spacing is given as Float values, by property name.
        rule("form_grid") {
            set("columnSpacing", 10f)
            set("rowSpacing", 6f)
        }

        // Windows are outlined in stroke grey; while the stage has focus, the border and title bar
        // turn accent and the title label turns light.
        rule("window_decoration") {
            plainBorder()
            borderSize(2)
            borderColor(strokeColor)
            child(".title_bar") {
                padding(2, 4)
                plainBackground()
                backgroundColor(strokeColor)
            }
            ":stage_focused" {
                borderColor(accentColor)
                child(".title_bar") {
                    backgroundColor(accentColor)
                    child("label") { textColor(background2Color) }
                }
            }
        }

        rule("dialog") {
            padding(10)
            plainBackground()
            backgroundColor(backgroundColor)
        }
        rule("button_bar") { padding(10, 0, 0, 0) }

        // Popup menus and tooltips share a bordered light box; tooltips also match the rule that
        // follows, which sets their own padding.
        rule("popup_menu" or "tooltip") {
            padding(2)
            plainBackground()
            backgroundColor(background2Color)
            plainBorder()
            borderSize(1)
            borderColor(strokeColor)
        }
        rule("tooltip") { padding(4, 6) }
        // Menu items highlight on hover and grey their text when disabled.
        rule("menu_item") {
            padding(4, 10)
            plainBackground()
            backgroundColor(background2Color)
            textColor(fontColor)
            graphicTextGap(6)
            ":hover" { backgroundColor(accentColor.opacity(0.15f)) }
            ":disabled" { textColor(fontColor2) }
        }
    }
}
