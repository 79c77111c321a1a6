package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.colorProperty
import uk.co.ixrerix.glok.property.boilerplate.doubleProperty
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.GradientBackground
import uk.co.ixrerix.glok.scene.dsl.style

/**
 * A slider whose track shows a gradient from [fromColor] (at ratio 0) to [toColor] (at ratio 1).
 */
class ColorSlider : SliderBase() {

    val ratioProperty by doubleProperty(0.0)
    /**
     * The slider's ratio is backed by this property, so it can be bound and listened to.
     */
    override var ratio by ratioProperty

    val fromColorProperty by colorProperty(Color.BLACK)
    var fromColor by fromColorProperty

    val toColorProperty by colorProperty(Color.WHITE)
    var toColor by toColorProperty

    /**
     * The gradient shares the slider's orientationProperty and is bound to its colours. It
     * therefore follows later changes to orientation, fromColor and toColor.
     */
    private val gradientBackground = GradientBackground(orientationProperty, fromColor, toColor).apply {
        fromColorProperty.bindTo(this@ColorSlider.fromColorProperty)
        toColorProperty.bindTo(this@ColorSlider.toColorProperty)
    }

    init {
        style("color_slider")
        restoreGradientBackground()
        // The ratio and both end colours change how the track is drawn, so each change asks for a
        // redraw.
        ratioProperty.addListener(requestRedrawListener)
        fromColorProperty.addListener(requestRedrawListener)
        toColorProperty.addListener(requestRedrawListener)
    }

    /**
     * Shows the gradient on the track again, after its background was replaced.
     */
    fun restoreGradientBackground() {
        // This puts back the same bound gradient object, so its colours still follow fromColor and
        // toColor.
        track.background = gradientBackground
    }
}
