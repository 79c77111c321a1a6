package uk.co.ixrerix.glok.scene

/**
 * Draws the background of a node. [size] is the thickness of the node's border.
 */
interface Background {
    /**
     * size lets an implementation keep its drawing inside the border, as PlainBackground does.
     */
    fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges)

    /**
     * As above, given the node's background colour. Backgrounds which use it override this.
     */
    fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) = draw(x, y, width, height, size)
}

/**
 * Draws the border of a node. [size] is the thickness of each side.
 */
interface Border {
    /**
     * size gives each side's thickness. Implementations may draw nothing when no colour is passed.
     */
    fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges)

    /**
     * As above, given the node's border colour. Borders which use it override this.
     */
    fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) = draw(x, y, width, height, size)
}
