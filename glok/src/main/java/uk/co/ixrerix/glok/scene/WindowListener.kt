package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.event.Key

/**
 * Told of everything that happens to a [uk.co.ixrerix.glok.backend.Window].
 * Positions and sizes are in screen coordinates.
 * [key]'s action is 0 for a release, 1 for a press and 2 for a repeat; `mods` holds the modifier bits
 * (1 shift, 2 control, 4 alt, 8 super).
 */
interface WindowListener {
    /**
     * Called when the window is asked to close.
     */
    fun close()
    fun resize(width: Int, height: Int)
    /**
     * True when the window is minimized, false when it is restored.
     */
    fun minimize(minimized: Boolean)
    fun focus(focused: Boolean)
    fun key(key: Key, action: Int, scancode: Int, mods: Int)
    /**
     * Takes an Int rather than a Char, so code points above 0xFFFF arrive whole.
     */
    fun typed(codepoint: Int)
    /**
     * mods uses the same bits as in key. pressed is false for a release.
     */
    fun mouseButton(button: Int, pressed: Boolean, mods: Int)
    fun mouseEnterExit(entered: Boolean)
    fun mouseMove(x: Int, y: Int)
    fun scroll(dx: Float, dy: Float)
}
