package uk.co.ixrerix.glok.backend

import uk.co.ixrerix.glok.scene.WindowListener

/**
 * A window of the operating system. See [Backend.createWindow].
 * Sizes and positions are in screen coordinates.
 */
interface Window {
    var windowListener: WindowListener?
    var title: String
    var resizable: Boolean
    var maximized: Boolean
    var minimized: Boolean
    var shouldClose: Boolean

    fun show()
    fun hide()
    fun moveTo(x: Int, y: Int)
    fun resize(width: Int, height: Int)
    /**
     * Both are in screen coordinates, which can differ from framebuffer pixels.
     */
    fun size(): Pair<Int, Int>
    fun position(): Pair<Int, Int>
    fun closeNow()
}
