package uk.co.ixrerix.glok.scene

class NinePatchBackground(val ninePatch: NinePatch) : Background {

    /**
     * @param x,y The draw location in Scene/Stage coordinates (y increases upwards).
     * x & y come from the [node]'s position.
     * By default, x,y are not modified (+ margin, - padding etc).
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        // Draws the whole nine-patch including its centre; the size edges are not used.
        ninePatch.draw(x, y, width, height)
    }
}
