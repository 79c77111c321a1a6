package uk.co.ixrerix.glok.scene

/**
 * Draws nothing; use it where a Border is required but none should appear.
 */
object NoBorder : Border {

    /**
     * @param x,y The draw location in Scene/Stage coordinates (y increases upwards).
     * x & y come from the [node]'s position.
     * By default, x,y are not modified (+ margin, - padding etc).
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {}

    override fun toString() = "NoBorder"

}
