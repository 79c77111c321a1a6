package uk.co.ixrerix.glok.scene

class NinePatchBorder(val ninePatch: NinePatch) : Border {

    /**
     * @param x,y The draw location in Scene/Stage coordinates (y increases upwards).
     * x & y come from the [node]'s position.
     * By default, x,y are not modified (+ margin, - padding etc).
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        // The centre is skipped, so only the frame is drawn around the node's content.
        ninePatch.draw(x, y, width, height, false)
    }

}
