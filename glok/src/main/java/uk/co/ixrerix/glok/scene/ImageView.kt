/*
 * Shows one image at its natural size inside the region's surround; a new image needs a new
 * layout, while a new tint only needs a redraw.
 */
package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.property.boilerplate.imageProperty
import uk.co.ixrerix.glok.property.boilerplate.stylableOptionalColorProperty

/**
 * Shows [image] at its own size, inside the padding and border, multiplied by [tint] (if not null).
 */
class ImageView(image: Image) : Region() {

    val imageProperty by imageProperty(image)
    var image by imageProperty

    val tintProperty by stylableOptionalColorProperty(null)
    var tint by tintProperty

    init {
        styles.add("image_view")
        imageProperty.addListener(requestLayoutListener)
        tintProperty.addListener(requestRedrawListener)
    }

    override fun nodePrefWidth() = surroundX() + image.imageWidth
    override fun nodePrefHeight() = surroundY() + image.imageHeight

    override fun draw() {
        super.draw()
        // Drawn at the content's top left at the image's own size, never stretched to this
        // region's width and height.
        image.draw(sceneX + surroundLeft(), sceneY + surroundTop(), tint = tint)
    }
}
