package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend

/**
 * Fills the area inside the border with copies of [image] at its natural size, from the top left.
 * When [tinted], the image is multiplied by the node's background colour.
 */
class RepeatedBackground(val image: Image, val tinted: Boolean) : Background {

    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) =
        draw(x, y, width, height, Color.WHITE, size)

    /**
     * Drawing stops when the borders leave no area, for example when size.left plus size.right is
     * at least the width.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) {
        val left = x + size.left
        val top = y + size.top
        val right = x + width - size.right
        val bottom = y + height - size.bottom
        if (right <= left || bottom <= top) return
        // The tiles in the last row and column may run past the area, and the clip trims them. All
        // tiles share one batch, tinted only when asked.
        backend.clip(left, top, right - left, bottom - top) {
            image.batch(if (tinted) color else null) { batch ->
                var tileY = top
                while (tileY < bottom) {
                    var tileX = left
                    while (tileX < right) {
                        image.drawBatched(batch, tileX, tileY)
                        tileX += image.imageWidth
                    }
                    tileY += image.imageHeight
                }
            }
        }
    }
}
