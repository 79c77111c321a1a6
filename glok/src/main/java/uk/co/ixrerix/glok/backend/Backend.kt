package uk.co.ixrerix.glok.backend

import uk.co.ixrerix.glok.backend.gl.GLBackend
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.MousePointer
import uk.co.ixrerix.glok.util.Matrix
import java.nio.ByteBuffer

/**
 * Everything that glok draws goes through the [backend].
 * Coordinates are in pixels, with (0,0) at the top left of the window, and y increasing downwards.
 */
interface Backend {

    /**
     * Images bundled with glok (icons etc).
     */
    val resources: Resources

    /**
     * A new (hidden) window. Its drawing surface shares textures with all other windows.
     */
    fun createWindow(width: Int, height: Int): Window

    /**
     * Waits (at most [seconds]) for input, and passes it to the windows' listeners.
     */
    fun waitEvents(seconds: Double)

    /**
     * Ends [waitEvents] early. Can be called from any thread.
     */
    fun wake()

    /**
     * The shape of the mouse pointer, while it is over [window].
     */
    fun setMousePointer(window: Window, pointer: MousePointer)

    /**
     * The text on the system clipboard ("" if it holds no text).
     */
    var clipboard: String

    /**
     * A texture of the given size, whose [pixels] are RGBA bytes, row by row from the top.
     */
    fun createTexture(name: String, width: Int, height: Int, pixels: ByteBuffer): Texture

    /**
     * Draws one frame into [window] : clears it to [clearColor], calls [block], and shows the result.
     */
    fun drawFrame(window: Window, clearColor: Color, block: () -> Unit)

    /**
     * In window coordinates, with the origin at the top left.
     */
    fun fillRect(x: Float, y: Float, width: Float, height: Float, color: Color)

    /**
     * The radius is capped at half the shorter side.
     */
    fun fillRoundedRect(x: Float, y: Float, width: Float, height: Float, radius: Float, color: Color)

    /**
     * The outline of a rounded rectangle, drawn inside the rectangle.
     */
    fun strokeRoundedRect(x: Float, y: Float, width: Float, height: Float, radius: Float, thickness: Float, color: Color)

    /**
     * Triangles (x,y pairs, 3 per triangle), each vertex with its own colour, blended across the triangle.
     */
    fun gradient(triangles: FloatArray, colors: Array<Color>)

    /**
     * Draws parts of [texture] (see [TextureBatch]), multiplied by [tint] (if not null),
     * and transformed by [modelMatrix] (if not null).
     */
    fun batch(texture: Texture, tint: Color?, modelMatrix: Matrix?, block: TextureBatch.() -> Unit)

    /**
     * Everything drawn by [block] is transformed by [matrix] (e.g. turned). Clipping rectangles are not.
     */
    fun transform(matrix: Matrix, block: () -> Unit)

    /**
     * Nothing drawn by [block] appears outside the rectangle.
     */
    fun clip(x: Float, y: Float, width: Float, height: Float, block: () -> Unit)
}

/**
 * The running [Backend].
 */
var backend: Backend = GLBackend

/**
 * Draws (parts of) a texture. See [Backend.batch].
 */
interface TextureBatch {

    /**
     * The source rectangle is in texture pixels and the destination in window coordinates.
     * Different sizes scale the image.
     */
    fun draw(
        srcX: Float, srcY: Float, srcWidth: Float, srcHeight: Float,
        destX: Float, destY: Float, destWidth: Float, destHeight: Float
    )

    /**
     * Draws without scaling.
     */
    fun draw(srcX: Float, srcY: Float, width: Float, height: Float, destX: Float, destY: Float) =
        draw(srcX, srcY, width, height, destX, destY, width, height)
}

/**
 * Loads images bundled with glok as textures, by name.
 */
interface Resources {
    fun loadTexture(name: String): Texture
}
