package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.Texture
import uk.co.ixrerix.glok.backend.TextureBatch

/**
 * Something that can be drawn, at its natural size or stretched.
 */
interface Image {
    val imageWidth: Float
    val imageHeight: Float

    /**
     * The part of this image starting at (x,y) (from its top left), of the given size.
     */
    fun partialImage(x: Float, y: Float, width: Float, height: Float): Image

    /**
     * Draw this image (or parts of it) within [block], using the batch it is given. See [drawBatched].
     */
    fun batch(tint: Color?, block: (TextureBatch) -> Unit)

    /**
     * This must be called inside batch. The image is stretched to width by height at (x, y).
     */
    fun drawToBatched(batch: TextureBatch, x: Float, y: Float, width: Float, height: Float)

    /**
     * This draws at the natural size, with no stretching.
     */
    fun drawBatched(batch: TextureBatch, x: Float, y: Float) = drawToBatched(batch, x, y, imageWidth, imageHeight)

    /**
     * Each call opens its own batch. When drawing many images from one texture, call batch once
     * and drawToBatched inside it.
     */
    fun draw(x: Float, y: Float, width: Float = imageWidth, height: Float = imageHeight, tint: Color? = null) =
        batch(tint) { drawToBatched(it, x, y, width, height) }
}

/**
 * Part of a [Texture]. See [Image.partialImage].
 */
class PartialImage(val texture: Texture, val srcX: Float, val srcY: Float, override val imageWidth: Float, override val imageHeight: Float) :
    Image {

    /**
     * Offsets are relative to this part, so they add up. A part at (10, 0) then (5, 5) gives srcX
     * 15 and srcY 5. Sizes are not limited to this part.
     */
    override fun partialImage(x: Float, y: Float, width: Float, height: Float): Image =
        PartialImage(texture, srcX + x, srcY + y, width, height)

    override fun batch(tint: Color?, block: (TextureBatch) -> Unit) = texture.batch(tint, block)

    /**
     * The source is always the whole of this part. Only the destination size scales it.
     */
    override fun drawToBatched(batch: TextureBatch, x: Float, y: Float, width: Float, height: Float) =
        batch.draw(srcX, srcY, imageWidth, imageHeight, x, y, width, height)
}
