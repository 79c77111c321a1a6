/*
 * Lets a backend texture act as an Image. Its image sizes come from the integer width and height,
 * and partial images wrap the texture. Batched drawing goes through backend.batch with no model
 * matrix, and drawToBatched stretches the whole texture into the given rectangle.
 */
package uk.co.ixrerix.glok.backend

import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.Image
import uk.co.ixrerix.glok.scene.PartialImage

/**
 * An image held by the [backend], ready to draw.
 */
interface Texture : Image {
    val name: String
    val width: Int
    val height: Int

    fun bind()

    override val imageWidth get() = width.toFloat()
    override val imageHeight get() = height.toFloat()

    override fun partialImage(x: Float, y: Float, width: Float, height: Float): Image = PartialImage(this, x, y, width, height)

    override fun batch(tint: Color?, block: (TextureBatch) -> Unit) = backend.batch(this, tint, null) { block(this) }

    override fun drawToBatched(batch: TextureBatch, x: Float, y: Float, width: Float, height: Float) =
        batch.draw(0f, 0f, imageWidth, imageHeight, x, y, width, height)
}
