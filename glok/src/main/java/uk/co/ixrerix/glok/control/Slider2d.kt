package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.property.boilerplate.doubleProperty
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.util.clamp

/**
 * A slider in two directions : the thumb is placed at [ratioX] from the left, and [ratioY] from the bottom
 * of the track. The keys change the ratio of the [orientation]'s direction.
 */
class Slider2d : SliderBase() {

    val ratioXProperty by doubleProperty(0.0)
    var ratioX by ratioXProperty

    val ratioYProperty by doubleProperty(0.0)
    var ratioY by ratioYProperty

    override var ratio: Double
        get() = if (isHorizontal) ratioX else ratioY
        set(v) {
            // Only the orientation's axis is routed here, so keys and scrolling from SliderBase
            // move just one of the two ratios.
            if (isHorizontal) ratioX = v else ratioY = v
        }

    init {
        style("slider_2d")
        // A redraw is enough because SliderBase lays the children out again before every draw.
        ratioXProperty.addListener(requestRedrawListener)
        ratioYProperty.addListener(requestRedrawListener)
        // SliderBase sets the ratio of the orientation's direction; this sets both.
        onMousePressed { event -> if (!readOnly) moveTo(event.sceneX, event.sceneY) }
        onMouseDragged { event -> if (!readOnly) moveTo(event.sceneX, event.sceneY) }
    }

    private fun moveTo(sceneX: Float, sceneY: Float) {
        // For example, a track 110 wide with border x of 10 and a left border of 5, pressed 55
        // right of the track's left edge, gives (55 - 5) / 100 = 0.5.
        ratioX = clamp(((sceneX - track.sceneX - track.borderSize.left) / (track.width - track.borderSize.x)).toDouble(), 0.0, 1.0)
        // Flipped so the bottom of the track is 0 and the top is 1, matching layoutChildren.
        ratioY = clamp((1 - (sceneY - track.sceneY - track.borderSize.top) / (track.height - track.borderSize.y)).toDouble(), 0.0, 1.0)
    }

    override fun layoutChildren() {
        val x = surroundLeft()
        val y = surroundTop()
        setChildBounds(track, x, y, width - surroundX(), height - surroundY())
        val thumbWidth = thumb.evalPrefWidth()
        val thumbHeight = thumb.evalPrefHeight()
        setChildBounds(
            thumb,
            x + track.borderSize.left + (ratioX * (track.width - track.borderSize.x)).toFloat() - thumbWidth / 2,
            y + track.borderSize.top + ((1 - ratioY) * (track.height - track.borderSize.y)).toFloat() - thumbHeight / 2,
            thumbWidth, thumbHeight
        )
    }
}
