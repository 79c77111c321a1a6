/*
 * Builds a colour picker whose single source of truth is colorProperty. A 2D field, a channel
 * slider, an alpha slider, six numeric spinners and a hex text field are each bidirectionally
 * bound to it through converters, so editing any one control updates all the others. Each
 * converter's forwards turns a control's value into a new Color, filling the untouched channels
 * from the current color, and backwards pulls that control's channel out of a Color.
 * opaqueColorProperty mirrors color without its alpha and drives the gradient backgrounds and the
 * opaque swatch. The basis string picks which channel the vertical slider edits while the field
 * edits the other two; changeBasis tears down and rebuilds those three bindings on each change,
 * and the latest basis is kept in companion state for the next picker.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.collections.asObservableList
import uk.co.ixrerix.glok.property.BidirectionalBind
import uk.co.ixrerix.glok.property.StylableProperty
import uk.co.ixrerix.glok.property.boilerplate.IntUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.colorProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableFloatProperty
import uk.co.ixrerix.glok.property.functions.blue
import uk.co.ixrerix.glok.property.functions.blueOnly
import uk.co.ixrerix.glok.property.functions.brightness
import uk.co.ixrerix.glok.property.functions.contrasting
import uk.co.ixrerix.glok.property.functions.green
import uk.co.ixrerix.glok.property.functions.greenOnly
import uk.co.ixrerix.glok.property.functions.hue
import uk.co.ixrerix.glok.property.functions.plus
import uk.co.ixrerix.glok.property.functions.red
import uk.co.ixrerix.glok.property.functions.redOnly
import uk.co.ixrerix.glok.property.functions.saturation
import uk.co.ixrerix.glok.property.functions.withBlue
import uk.co.ixrerix.glok.property.functions.withGreen
import uk.co.ixrerix.glok.property.functions.withRed
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.BrightnessColorFieldBackground
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.ColorFieldBackground
import uk.co.ixrerix.glok.scene.CompoundBackground
import uk.co.ixrerix.glok.scene.HSVGradientBackground
import uk.co.ixrerix.glok.scene.HueColorFieldBackground
import uk.co.ixrerix.glok.scene.Orientation
import uk.co.ixrerix.glok.scene.PlainBackground
import uk.co.ixrerix.glok.scene.PlainBorder
import uk.co.ixrerix.glok.scene.RepeatedBackground
import uk.co.ixrerix.glok.scene.RoundedBorder
import uk.co.ixrerix.glok.scene.SaturationColorFieldBackground
import uk.co.ixrerix.glok.scene.dsl.colorSlider
import uk.co.ixrerix.glok.scene.dsl.hBox
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.padding
import uk.co.ixrerix.glok.scene.dsl.pane
import uk.co.ixrerix.glok.scene.dsl.propertyRadioButton
import uk.co.ixrerix.glok.scene.dsl.slider2d
import uk.co.ixrerix.glok.scene.dsl.spacer
import uk.co.ixrerix.glok.scene.dsl.spacing
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.scene.dsl.textField
import uk.co.ixrerix.glok.scene.dsl.vBox
import uk.co.ixrerix.glok.theme.Tantalum
import uk.co.ixrerix.glok.util.Converter
import uk.co.ixrerix.glok.util.clamp
import uk.co.ixrerix.glok.util.noDecimalPlaces

/**
 * initialColor is kept as a field because the "Current" swatches read it once, at build time;
 * editAlpha only seeds editAlphaProperty.
 */
class CustomColorPicker(
        val initialColor: Color = Color.WHITE,
        editAlpha: Boolean = false
) : Region() {

    /**
     * Every control writes through this property. The converters read color at the moment they
     * convert, so each edit replaces one channel and keeps the rest.
     */
    val colorProperty by colorProperty(initialColor)
    var color by colorProperty

    /**
     * Starts TRANSPARENT; alphaBind in init ties it to colorProperty with the alpha dropped. It
     * feeds the slider and field backgrounds and the opaque swatch, so those stay fully opaque
     * whatever the alpha.
     */
    val opaqueColorProperty by colorProperty(Color.TRANSPARENT)
    var opaqueColor by opaqueColorProperty

    /**
     * Shows or hides the alpha slider column and the translucent swatches. It also switches the
     * text field between RGBA and RGB hex and sets the field's width.
     */
    val editAlphaProperty by booleanProperty(editAlpha)
    var editAlpha by editAlphaProperty

    /**
     * Matched in changeBasis against "R", "G", "B", "H", "S" and "V", and set by the radio
     * buttons. It starts from the shared initialBasis.
     */
    val basisProperty by stringProperty(initialBasis)
    var basis by basisProperty

    /**
     * Side length of the square colour field. The channel slider and alpha slider tracks take the
     * same height, so the columns line up.
     */
    val colorFieldSizeProperty by stylableFloatProperty(256f)
    var colorFieldSize by colorFieldSizeProperty

    val swatchSizeProperty by stylableFloatProperty(50f)
    var swatchSize by swatchSizeProperty

    val showLabelsProperty by stylableBooleanProperty(true)
    var showLabels by showLabelsProperty

    val showCurrentColorProperty by stylableBooleanProperty(true)
    var showCurrentColor by showCurrentColorProperty

    /**
     * Calls super first, then registers the four stylable sizes and flags, so styles can set them
     * alongside the inherited ones.
     */
    override fun listStylableProperties(list: MutableList<StylableProperty<*>>) {
        super.listStylableProperties(list)
        list.add(colorFieldSizeProperty)
        list.add(swatchSizeProperty)
        list.add(showLabelsProperty)
        list.add(showCurrentColorProperty)
    }

    /**
     * The only child. build fills it during init, and the size and layout overrides below measure
     * the picker from it.
     */
    private val hBox = HBox()
    /**
     * Assigned inside build's DSL blocks and read by changeBasis, so build must run before any
     * basis change.
     */
    private lateinit var channelSlider: ColorSlider
    internal lateinit var alphaSlider: ColorSlider
    private lateinit var colorField: Slider2d

    private lateinit var xLabel: Label
    private lateinit var yLabel: Label
    private lateinit var zLabel: Label

    /**
     * Tiled behind the alpha slider and the translucent swatches so that partial transparency is
     * visible.
     */
    private val checkeredBackground = RepeatedBackground(Tantalum.icons["checkered"], false)

    override val children = listOf(hBox).asObservableList()

    // ///////////////////////////////////////////////////////////////////
    // Colors in each format
    // ///////////////////////////////////////////////////////////////////

    private val contrastColorProperty = colorProperty.contrasting(Color.BLACK, Color.WHITE)

    /**
     * Maps a 0..255 spinner value to red. forwards divides by 255 and clamps: 128 gives about
     * 0.502 and 300 clamps to 1, while green, blue and alpha come from color. backwards multiplies
     * back, so a red of 0.5 shows as 127.5 before formatting.
     */
    private val red255Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) = Color(clamp(value / 255f), color.green, color.blue, color.alpha)
        override fun backwards(value: Color) = value.red * 255f
    }

    /**
     * Same 0..255 scaling as red255Converter, applied to the green channel.
     */
    private val green255Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) = Color(color.red, clamp(value / 255f), color.blue, color.alpha)
        override fun backwards(value: Color) = value.green * 255f
    }

    private val blue255Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) = Color(color.red, color.green, clamp(value / 255f), color.alpha)
        override fun backwards(value: Color) = value.blue * 255f
    }

    /**
     * Maps a 0..359 spinner value (degrees) to a hue ratio. For example, 180 gives 0.5, and 359
     * gives 359/360, as a ratio of 1 is hue 0 again. Saturation, value and alpha come from the
     * current colour.
     */
    private val hue359Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv( value / 360f, hsv[1], hsv[2], alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[0] * 360f
    }

    /**
     * Maps a 0..100 spinner value to saturation, so 50 gives 0.5, with hue, value and alpha taken
     * from color. Unlike the RGB spinners there is no clamp here; only the spinner max of 100
     * bounds it.
     */
    private val saturation100Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv( hsv[0], value / 100f, hsv[2], alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[1] * 100f
    }

    /**
     * Same as saturation100Converter, but for the value component, hsv[2].
     */
    private val value100Converter = object : Converter<Float, Color> {
        override fun forwards(value: Float) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv( hsv[0], hsv[1], value / 100f, alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[2] * 100f
    }

    /**
     * The ratio converters for the field and the sliders work directly in 0..1. The ratio is
     * clamped and placed into one channel: 0.25 on red with color (0, 1, 1, 1) gives (0.25, 1, 1,
     * 1).
     */
    private val redConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) = Color(clamp(value.toFloat()), color.green, color.blue, color.alpha)
        override fun backwards(value: Color) = value.red.toDouble()
    }

    private val greenConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) = Color(color.red, clamp(value.toFloat()), color.blue, color.alpha)
        override fun backwards(value: Color) = value.green.toDouble()
    }

    private val blueConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) = Color(color.red, color.green, clamp(value.toFloat()), color.alpha)
        override fun backwards(value: Color) = value.blue.toDouble()
    }

    /**
     * Drives the alpha slider through aRatioBind. RGB is kept from color, so dragging the slider
     * changes only the transparency.
     */
    private val alphaConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) = Color(color.red, color.green, color.blue, clamp(value.toFloat()))
        override fun backwards(value: Color) = value.alpha.toDouble()
    }

    /**
     * Hue is capped at 0.999 rather than 1. This keeps the top of the slider or the right edge of
     * the field at the end of the hue range, instead of jumping back to hue 0 (see
     * hue359Converter).
     */
    private val hueConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv(clamp(value.toFloat(), 0f, 0.999f), hsv[1], hsv[2], alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[0].toDouble()
    }

    /**
     * Passes the ratio straight to Color.hsv without clamping, keeping hue, value and alpha from
     * color.
     */
    private val saturationConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv( hsv[0], value.toFloat(), hsv[2], alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[1].toDouble()
    }

    private val valueConverter = object : Converter<Double, Color> {
        override fun forwards(value: Double) : Color {
            val hsv = color.toHSV()
            val alpha = color.alpha
            return Color.hsv( hsv[0], hsv[1], value.toFloat(), alpha)
        }
        override fun backwards(value: Color) = value.toHSV()[2].toDouble()
    }

    /**
     * backwards picks the hex form from editAlpha at the moment of formatting. forwards falls back
     * to the current color when Color.find returns null, so text that cannot be parsed leaves the
     * colour unchanged.
     */
    private val colorStringConverter = object : Converter<String, Color> {
        override fun backwards(value: Color) = if (editAlpha) value.toHashRGBA() else value.toHashRGB()
        override fun forwards(value: String) = Color.find(value) ?: color
    }

    // ///////////////////////////////////////////////////////////////////

    private var xRatioBind: BidirectionalBind? = null
    /**
     * These three bindings are replaced on every basis change. They are nullable because they
     * exist only after the first changeBasis.
     */
    private var yRatioBind: BidirectionalBind? = null
    private var zRatioBind: BidirectionalBind? = null
    /**
     * Both are created once in init and never rebound, since alpha does not depend on the basis.
     */
    private val alphaBind: BidirectionalBind
    private val aRatioBind: BidirectionalBind

    /**
     * Order matters here. build assigns the lateinit controls, changeBasis then binds them, and
     * the basis listeners come last, so the first changeBasis is a direct call rather than a
     * change event.
     */
    init {
        section = true
        build(hBox)
        claimChildren()

        changeBasis()

        // The alpha slider's track gradient runs from TRANSPARENT to opaqueColor, as set up in
        // build.
        aRatioBind = alphaSlider.ratioProperty.bidirectionalBind(colorProperty, alphaConverter)

        // The opaque color keeps the RGB of color, and passes changes back keeping color's alpha.
        alphaBind = opaqueColorProperty.bidirectionalBind(colorProperty, object : Converter<Color, Color> {
            override fun forwards(value: Color) = Color(value.red, value.green, value.blue, color.alpha)
            override fun backwards(value: Color) = value.opaque()
        })

        // addListener rebuilds the bindings on any change. The change listener copies the new
        // basis into the companion's initialBasis, which every picker shares, so the next picker
        // opens on the same basis.
        basisProperty.addListener { changeBasis() }
        basisProperty.addChangeListener { _, _, basis -> initialBasis = basis }

    }

    /**
     * Unbinds the previous basis's three bindings before making new ones; without this the field
     * and slider ratios would stay bound to the old channels as well. The slider's from/to colours
     * are unbound too, because only the R, G and B cases bind them, while H, S and V set the track
     * background directly. A basis outside the six cases leaves the field and channel slider
     * unbound, with the labels and backgrounds unchanged.
     */
    private fun changeBasis() {

        channelSlider.fromColorProperty.unbind()
        channelSlider.toColorProperty.unbind()

        xRatioBind?.unbind()
        yRatioBind?.unbind()
        zRatioBind?.unbind()
        when (basis) {
            "R" -> {
                // Red goes on the slider, blue across the field and green up it. The field
                // background is rebuilt from the current red, so it shows the blue/green mixes at
                // that red.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, blueConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, greenConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, redConverter)

                xLabel.text = "B"
                yLabel.text = "G"
                zLabel.text = "R"
                // restoreGradientBackground undoes any HSV track background left by an earlier H,
                // S or V basis, so the from/to gradient bound next is what appears.
                channelSlider.restoreGradientBackground()
                channelSlider.fromColorProperty.bindTo(opaqueColorProperty.withRed(0f))
                channelSlider.toColorProperty.bindTo(opaqueColorProperty.withRed(1f))
                colorField.track.background = ColorFieldBackground(
                        Color(0f, 1f, 0f).withRed(opaqueColorProperty.red()),
                        Color(0f, 1f, 1f).withRed(opaqueColorProperty.red()),
                        opaqueColorProperty.redOnly(),
                        Color(0f, 0f, 1f).withRed(opaqueColorProperty.red()))
            }
            "G" -> {
                // Green goes on the slider, blue across the field and red up it; otherwise the
                // same as the R case.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, blueConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, redConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, greenConverter)

                xLabel.text = "B"
                yLabel.text = "R"
                zLabel.text = "G"
                channelSlider.restoreGradientBackground()
                channelSlider.fromColorProperty.bindTo(opaqueColorProperty.withGreen(0f))
                channelSlider.toColorProperty.bindTo(opaqueColorProperty.withGreen(1f))
                colorField.track.background = ColorFieldBackground(
                        Color(1f, 0f, 0f).withGreen(opaqueColorProperty.green()),
                        Color(1f, 0f, 1f).withGreen(opaqueColorProperty.green()),
                        opaqueColorProperty.greenOnly(),
                        Color(0f, 0f, 1f).withGreen(opaqueColorProperty.green()))
            }
            "B" -> {
                // Blue goes on the slider, red across the field and green up it; otherwise the
                // same as the R case.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, redConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, greenConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, blueConverter)

                xLabel.text = "R"
                yLabel.text = "G"
                zLabel.text = "B"
                channelSlider.restoreGradientBackground()
                channelSlider.fromColorProperty.bindTo(opaqueColorProperty.withBlue(0f))
                channelSlider.toColorProperty.bindTo(opaqueColorProperty.withBlue(1f))
                colorField.track.background = ColorFieldBackground(
                        Color(0f, 1f, 0f).withBlue(opaqueColorProperty.blue()),
                        Color(1f, 1f, 0f).withBlue(opaqueColorProperty.blue()),
                        opaqueColorProperty.blueOnly(),
                        Color(1f, 0f, 0f).withBlue(opaqueColorProperty.blue()))
            }
            "H" -> {
                // Hue goes on the slider, saturation across the field and value up it. The field
                // background follows the current hue.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, saturationConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, valueConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, hueConverter)

                xLabel.text = "S"
                yLabel.text = "V"
                zLabel.text = "H"
                // A fixed gradient that takes no property, so the hue strip does not change with
                // the current colour, unlike the S and V strips.
                channelSlider.track.background = HSVGradientBackground(
                        Orientation.VERTICAL,
                        0f, 1f,
                        1f, 1f,
                        1f, 1f,
                        1f, 1f)
                colorField.track.background = HueColorFieldBackground(opaqueColorProperty.hue())
            }
            "S" -> {
                // Saturation goes on the slider, hue across the field and value up it. The slider
                // gradient is built from opaqueColorProperty, so it follows the current hue and
                // value.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, hueConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, valueConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, saturationConverter)

                xLabel.text = "H"
                yLabel.text = "V"
                zLabel.text = "S"
                channelSlider.track.background = HSVGradientBackground.forSaturation(Orientation.VERTICAL, opaqueColorProperty, 0f, 1f)
                colorField.track.background = SaturationColorFieldBackground(opaqueColorProperty.saturation())
            }
            "V" -> {
                // Value goes on the slider, hue across the field and saturation up it; the field
                // background follows the current brightness.
                xRatioBind = colorField.ratioXProperty.bidirectionalBind(colorProperty, hueConverter)
                yRatioBind = colorField.ratioYProperty.bidirectionalBind(colorProperty, saturationConverter)
                zRatioBind = channelSlider.ratioProperty.bidirectionalBind(colorProperty, valueConverter)

                xLabel.text = "H"
                yLabel.text = "S"
                zLabel.text = "V"
                channelSlider.track.background = HSVGradientBackground.forValue(Orientation.VERTICAL, opaqueColorProperty, 0f, 1f)
                colorField.track.background = BrightnessColorFieldBackground(opaqueColorProperty.brightness())
            }
        }
    }

    /**
     * Adds four columns to root: the field with its y and x labels, the channel slider with the z
     * label, the alpha slider, and finally the swatches, spinners and hex field. Each lateinit
     * control is assigned from inside its own DSL block.
     */
    private fun build(root: HBox) {
        root.padding(0, 10, 0, 0)

        root.unaryPlus(vBox {

            alignment = Alignment.TOP_CENTER

            +hBox {
                alignment = Alignment.CENTER_LEFT

                +label("") {
                    // The label texts start empty here and are filled in by changeBasis.
                    yLabel = this
                    styles.add("fixed_width")
                    visibleProperty bindTo showLabelsProperty
                }
                +slider2d {
                    colorField = this
                    // Both track dimensions are bound to colorFieldSize, so restyling that one
                    // value resizes the field as a square.
                    track.overridePrefHeightProperty bindCastTo colorFieldSizeProperty
                    track.overridePrefWidthProperty bindCastTo colorFieldSizeProperty
                    thumb.border = RoundedBorder(6f)
                    // The thumb outline switches between black and white against the current
                    // colour so it stays visible.
                    thumb.borderColorProperty bindTo contrastColorProperty
                }

            }
            +label("") {
                xLabel = this
                styles.add("fixed_width")
                visibleProperty bindTo showLabelsProperty
            }
        })

        root.unaryPlus(vBox {

            alignment = Alignment.TOP_CENTER

            +colorSlider {
                channelSlider = this
                orientation = Orientation.VERTICAL
                thumb.border = RoundedBorder(6f)
                track.overridePrefHeightProperty bindCastTo colorFieldSizeProperty
                thumb.borderColorProperty bindTo contrastColorProperty
            }
            +label("") {
                zLabel = this
                styles.add("fixed_width")
                visibleProperty bindTo showLabelsProperty
            }
        })

        root.unaryPlus(vBox {

            alignment = Alignment.TOP_CENTER
            // The whole alpha column hides when editAlpha is false.
            visibleProperty bindTo editAlphaProperty

            +colorSlider {
                alphaSlider = this
                fromColor = Color.TRANSPARENT
                toColorProperty bindTo opaqueColorProperty
                orientation = Orientation.VERTICAL
                track.overridePrefHeightProperty bindCastTo colorFieldSizeProperty
                // The checkered tiles are combined with the track's existing gradient background,
                // so the TRANSPARENT end shows the pattern.
                track.background = CompoundBackground(checkeredBackground, track.background)
                thumb.border = PlainBorder
                thumb.borderColorProperty bindTo contrastColorProperty
            }
            +label("A") {
                styles.add("fixed_width")
                visibleProperty bindTo showLabelsProperty
                alignment = Alignment.CENTER_CENTER
            }
        })

        root.unaryPlus(vBox {

            // Minimum height is the field size plus 6, the same 6 used as the top padding of the
            // swatch block below.
            overrideMinHeightProperty bindCastTo colorFieldSizeProperty + 6f

            +vBox {
                padding(6f, 0, 0, 8f)

                +vBox {

                    +hBox {
                        alignment = Alignment.CENTER_LEFT
                        +pane {
                            style(".swatch")
                            overridePrefWidthProperty bindCastTo swatchSizeProperty
                            overridePrefHeightProperty bindCastTo swatchSizeProperty
                            overrideMinWidthProperty bindCastTo swatchSizeProperty
                            overrideMinHeightProperty bindCastTo swatchSizeProperty
                            background = PlainBackground
                            // The top row shows the live colour: this swatch without alpha, and
                            // the next one with alpha over the checkered tiles.
                            backgroundColorProperty bindTo opaqueColorProperty
                        }

                        +pane {
                            visibleProperty bindTo editAlphaProperty
                            style(".swatch")
                            overridePrefWidthProperty bindCastTo swatchSizeProperty
                            overridePrefHeightProperty bindCastTo swatchSizeProperty
                            overrideMinWidthProperty bindCastTo swatchSizeProperty
                            overrideMinHeightProperty bindCastTo swatchSizeProperty
                            background = CompoundBackground(checkeredBackground, PlainBackground)
                            backgroundColorProperty bindTo colorProperty
                        }


                        +label("New") {
                            padding(0, 0, 0, 12f)
                            // Tied to showCurrentColor rather than showLabels, so "New" appears
                            // only when the Current row does.
                            visibleProperty bindTo showCurrentColorProperty
                        }
                    }
                    +hBox {

                        alignment = Alignment.CENTER_LEFT
                        // The bottom row is set once from initialColor and never bound, so it
                        // keeps showing the colour the picker opened with.
                        visibleProperty bindTo showCurrentColorProperty

                        +pane {
                            styles.add(".swatch")
                            overridePrefWidthProperty bindCastTo swatchSizeProperty
                            overridePrefHeightProperty bindCastTo swatchSizeProperty
                            background = PlainBackground
                            backgroundColor = initialColor.opaque()
                        }

                        +pane {
                            visibleProperty bindTo editAlphaProperty
                            styles.add(".swatch")
                            overridePrefWidthProperty bindCastTo swatchSizeProperty
                            overridePrefHeightProperty bindCastTo swatchSizeProperty
                            background = CompoundBackground(checkeredBackground, PlainBackground)
                            backgroundColor = initialColor
                        }

                        +label("Current") {
                            padding(0, 0, 0, 12f)
                        }
                    }
                }
            }

            +hBox {
                alignment = Alignment.CENTER_LEFT
                padding(12, 0, 12, 8f)
                spacing(12)

                +vBox {
                    // Each row pairs a radio button that sets basis with the spinner for the same
                    // channel.
                    spacing(2)
                    +hBox {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "H", "H") { styles.add("fixed_width") }
                        +createChannelSpinner("H")
                    }

                    +hBox {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "S", "S") { styles.add("fixed_width") }
                        +createChannelSpinner("S")
                    }

                    +hBox {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "V", "V") { styles.add("fixed_width") }
                        +createChannelSpinner("V")
                    }
                }
                +vBox {
                    spacing(2)
                    +hBox() {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "R", "R") { styles.add("fixed_width") }
                        +createChannelSpinner("R")
                    }
                    +hBox {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "G", "G") { styles.add("fixed_width") }
                        +createChannelSpinner("G")
                    }
                    +hBox {
                        spacing(4)
                        +propertyRadioButton(basisProperty, "B", "B") { styles.add("fixed_width") }
                        +createChannelSpinner("B")
                    }
                }
            }

            +spacer()

            +hBox {
                padding(0, 0, 2, 8f)
                +textField {
                    styles.add("fixed_width")
                    // Uses 9 columns when alpha is edited and 7 otherwise, following the same
                    // editAlpha flag that colorStringConverter uses to choose RGBA or RGB hex.
                    prefColumnCountProperty bindTo IntUnaryFunction(editAlphaProperty) { if (it) 9 else 7 }
                    textProperty.bidirectionalBind(colorProperty, colorStringConverter)
                }
            }
        })
    }

    /**
     * Makes the spinner for one channel and binds it to colorProperty, so all six spinners follow
     * every other control. The maxima match the converters' scales: 359 for hue degrees, 100 for
     * saturation and value percentages, and 255 for RGB. A channel outside the six names still
     * gets a 0..255 spinner but no converter, so that spinner stays unbound.
     */
    private fun createChannelSpinner(channel: String): FloatSpinner {
        val spinner = FloatSpinner(0f)
        val max: Float = when (channel) {
            "H" -> 359f
            "S", "V" -> 100f
            else -> 255f
        }
        spinner.max = max
        spinner.format = noDecimalPlaces
        spinner.editor.prefColumnCount = 3

        // Only hue cycles, since its scale wraps around: 360 degrees is hue 0 again.
        if (channel == "H") {
            spinner.cycle = true
        }

        val converter: Converter<Float, Color>? = when (channel) {
            "R" -> red255Converter
            "G" -> green255Converter
            "B" -> blue255Converter
            "H" -> hue359Converter
            "S" -> saturation100Converter
            "V" -> value100Converter
            else -> null
        }

        if (converter != null) {
            spinner.valueProperty.bidirectionalBind(colorProperty, converter)
        }
        return spinner
    }

    /**
     * Preferred and minimum sizes add the surround on each axis to the inner hBox's sizes, whereas
     * the maximum sizes use the hBox's values alone.
     */
    override fun nodePrefWidth() = surroundX() + hBox.evalPrefWidth()

    override fun nodePrefHeight() = surroundY() + hBox.evalPrefHeight()

    override fun nodeMinWidth() = surroundX() + hBox.evalMinWidth()

    override fun nodeMinHeight() = surroundY() + hBox.evalMinHeight()

    override fun nodeMaxWidth() = hBox.evalMaxWidth()

    override fun nodeMaxHeight() = hBox.evalMaxHeight()

    override fun layoutChildren() {
        // The hBox fills the area inside the surround, offset by the surround's left and top
        // parts.
        setChildBounds(hBox, surroundLeft(), surroundTop(), this.width - surroundX(), this.height - surroundY())
    }

    /**
     * Shared by every CustomColorPicker: each new picker's basis starts from here, and each basis
     * change in any picker writes back to it.
     */
    companion object {
        val initialBasisProperty by stringProperty("H")
        var initialBasis by initialBasisProperty
    }

}
