package uk.co.ixrerix.glok.theme.dsl

import uk.co.ixrerix.glok.scene.Border
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.ImageView
import uk.co.ixrerix.glok.scene.NamedImages
import uk.co.ixrerix.glok.scene.PlainBackground
import uk.co.ixrerix.glok.scene.PlainBorder
import uk.co.ixrerix.glok.scene.RoundedBackground
import uk.co.ixrerix.glok.theme.ChildSelector
import uk.co.ixrerix.glok.theme.PerNode
import uk.co.ixrerix.glok.theme.Rule
import uk.co.ixrerix.glok.theme.Selector
import uk.co.ixrerix.glok.theme.Theme

/**
 * Builds the rules of a [Theme]. Each RuleDSL adds one rule (for [selector]) to the theme, e.g.
 *
 *     RuleDSL(theme, "button").invoke {
 *         padding(4, 2)
 *         ":hover" { backgroundColor(Color.WHITE) }
 *         child("image_view") { tint(Color.BLACK) }
 *     }
 */
class RuleDSL(val theme: Theme, val selector: Selector) {

    /**
     * The selector string is parsed once, here, rather than on each use.
     */
    constructor(theme: Theme, selector: String) : this(theme, Selector.parse(selector))

    /**
     * The rule is created as soon as this RuleDSL is, so an outer rule is always created before
     * the rules nested inside its block.
     */
    private val rule = theme.createRule(selector)

    operator fun invoke(block: RuleDSL.() -> Unit) = block()

    /**
     * A rule for the nodes matched by this rule's selector, refined by [this] (e.g. ":hover").
     */
    operator fun String.invoke(block: RuleDSL.() -> Unit) = RuleDSL(theme, Selector.parse(this, selector)).block()

    /**
     * A rule for the children of the nodes matched by this rule's selector.
     */
    fun child(selector: String, block: RuleDSL.() -> Unit) = RuleDSL(theme, ChildSelector(this.selector, Selector.parse(selector))).block()

    /**
     * Runs an existing [Rule] against a fresh RuleDSL for the child selector, so one Rule can be
     * reused under several parents.
     */
    fun child(selector: String, rule: Rule) = rule(RuleDSL(theme, ChildSelector(this.selector, Selector.parse(selector))))

    /**
     * Sets the stylable property called [name].
     */
    fun set(name: String, value: Any?) {
        rule.settings[name] = value
    }

    /**
     * Numbers of any type are stored as Float, so padding(4) and padding(4.0) give the same
     * setting.
     */
    fun padding(all: Number) = set("padding", Edges(all.toFloat()))
    /**
     * Two values follow the parameter names, e.g. padding(4, 2) gives 4 top and bottom and 2 left
     * and right.
     */
    fun padding(topBottom: Number, leftRight: Number) = set("padding", Edges(topBottom.toFloat(), leftRight.toFloat()))
    fun padding(top: Number, right: Number, bottom: Number, left: Number) =
        set("padding", Edges(top.toFloat(), right.toFloat(), bottom.toFloat(), left.toFloat()))

    fun borderSize(all: Number) = set("borderSize", Edges(all.toFloat()))
    fun border(border: Border) = set("border", border)
    fun plainBorder() = border(PlainBorder)
    fun borderColor(color: Color) = set("borderColor", color)
    fun backgroundColor(color: Color) = set("backgroundColor", color)
    /**
     * plainBackground and roundedBackground both write the "background" setting, separately from
     * backgroundColor.
     */
    fun plainBackground() = set("background", PlainBackground)
    fun roundedBackground(radius: Number) = set("background", RoundedBackground(radius.toFloat()))
    /**
     * Each node gets an [ImageView] of its own, showing the image called [name].
     */
    fun graphic(images: NamedImages, name: String) = set("graphic", PerNode { ImageView(images[name]) })
    fun textColor(color: Color) = set("textColor", color)
    fun tint(color: Color) = set("tint", color)
    fun graphicTextGap(gap: Number) = set("graphicTextGap", gap.toFloat())
    fun focusTraversable(value: Boolean) = set("focusTraversable", value)
    fun focusAcceptable(value: Boolean) = set("focusAcceptable", value)
}

/**
 * Either selector, e.g. `(":hover" or ":selected") { ... }`.
 */
infix fun String.or(other: String) = "$this,$other"
