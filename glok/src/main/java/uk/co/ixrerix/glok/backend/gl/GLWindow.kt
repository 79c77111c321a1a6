/*
 * Wraps one GLFW window, created hidden and, when shareWith is non-zero, sharing GL objects with
 * that window's context. GLFW callbacks are turned into calls on whatever WindowListener is set at
 * the time. Most properties read and write GLFW state directly, while width and height are cached
 * and refreshed only by the size callback. Use follows this order: construct, then makeCurrent or
 * show before any GL call, then closeNow, which destroys the window. A companion list shared by
 * all instances tracks the handles of windows that are still open.
 */
package uk.co.ixrerix.glok.backend.gl

import java.nio.IntBuffer

import org.lwjgl.BufferUtils
import org.lwjgl.glfw.Callbacks
import org.lwjgl.glfw.GLFW
import org.lwjgl.system.MemoryStack
import org.lwjgl.system.MemoryUtil

import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.WindowListener
import uk.co.ixrerix.glok.util.log

class GLWindow(
    initialWidth: Int,
    initialHeight: Int,
    shareWith: Long

) : Window {

    /**
     * This is the GLFW window pointer as a Long, assigned once in init and passed to every GLFW
     * call here.
     */
    internal val handle: Long

    /**
     * Set only by closeNow, and read only by toString.
     */
    private var closed = false

    override var windowListener: WindowListener? = null

    /**
     * Updated by the size callback, so after resize() this value lags until GLFW reports the
     * change.
     */
    var width = initialWidth
        private set

    var height = initialHeight
        private set

    override var title: String = ""
        set(v) {
            field = v
            GLFW.glfwSetWindowTitle(handle, v)
        }

    /**
     * Reused by size() and position() so that no buffer is allocated per call; results are read
     * back at index 0.
     */
    private val xBuffer: IntBuffer = BufferUtils.createIntBuffer(1)
    private val yBuffer: IntBuffer = BufferUtils.createIntBuffer(1)

    override var resizable: Boolean
        get() = GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_RESIZABLE) == GLFW.GLFW_TRUE
        set(v) {
            GLFW.glfwSetWindowAttrib(handle, GLFW.GLFW_RESIZABLE, if (v) GLFW.GLFW_TRUE else GLFW.GLFW_FALSE)
        }

    override var maximized: Boolean
        get() = GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_MAXIMIZED) == GLFW.GLFW_TRUE
        set(v) {
            log.info("maximised = $v")
            if (v) {
                GLFW.glfwMaximizeWindow(handle)
            } else {
                GLFW.glfwRestoreWindow(handle)
            }
        }

    override var minimized: Boolean
        get() = GLFW.glfwGetWindowAttrib(handle, GLFW.GLFW_ICONIFIED) == GLFW.GLFW_TRUE
        set(v) {
            log.info("minimised = $v")
            if (v) {
                GLFW.glfwIconifyWindow(handle)
            } else {
                GLFW.glfwRestoreWindow(handle)
            }
        }

    /**
     * Reads true only when the cursor mode is GLFW_CURSOR_NORMAL, so a disabled cursor also reads
     * false.
     */
    var mouseVisible: Boolean
        get() = GLFW.glfwGetInputMode(handle, GLFW.GLFW_CURSOR) == GLFW.GLFW_CURSOR_NORMAL
        set(v) {
            log.info("mouseVisible = $v")
            GLFW.glfwSetInputMode(handle, GLFW.GLFW_CURSOR, if (v) GLFW.GLFW_CURSOR_NORMAL else GLFW.GLFW_CURSOR_HIDDEN)
        }

    override var shouldClose: Boolean
        get() = GLFW.glfwWindowShouldClose(handle)
        set(v) {
            GLFW.glfwSetWindowShouldClose(handle, v)
        }

    init {

        // The hint persists for later windows as well, and it makes this window start hidden until
        // show().
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE)

        // MemoryUtil.NULL for the monitor makes the window windowed rather than full screen.
        handle = GLFW.glfwCreateWindow(initialWidth, initialHeight, "", MemoryUtil.NULL, shareWith)
        openWindowHandles.add(handle)

        // Each callback reads windowListener when the event fires, so a listener set after
        // construction still receives events; events that arrive while it is null are dropped.
        GLFW.glfwSetWindowCloseCallback(handle) {
            windowListener?.close()
        }
        // The size is fetched from GLFW again instead of taking w and h, then cached before the
        // listener is told.
        GLFW.glfwSetWindowSizeCallback(handle) { window, w, h ->
            MemoryStack.stackPush().use { stack ->
                val pWidth = stack.mallocInt(1) // int*
                val pHeight = stack.mallocInt(1) // int*
                GLFW.glfwGetWindowSize(handle, pWidth, pHeight)
                width = pWidth.get()
                height = pHeight.get()

                windowListener?.resize(width, height)
            }
        }
        GLFW.glfwSetWindowIconifyCallback(handle) { window, minimized ->
            windowListener?.minimize(minimized)
        }
        GLFW.glfwSetWindowFocusCallback(handle) { window, focused ->
            windowListener?.focus(focused)
        }

        // Codes missing from glToGlokKeyMapping become Key.UNKNOWN; action, scancode and mods are
        // passed through as raw GLFW values.
        GLFW.glfwSetKeyCallback(handle) { window, key, scancode, action, mods ->
            windowListener?.let {
                val glokKey = glToGlokKeyMapping[key] ?: Key.UNKNOWN
                it.key(glokKey, action, scancode, mods)
            }
        }
        GLFW.glfwSetCharCallback(handle) { window, codepoint ->
            windowListener?.typed(codepoint)
        }
        // Only GLFW_PRESS counts as pressed, so a release arrives as false.
        GLFW.glfwSetMouseButtonCallback(handle) { window, button, action, mods ->
            windowListener?.mouseButton(button, action == GLFW.GLFW_PRESS, mods)
        }
        GLFW.glfwSetCursorEnterCallback(handle) { window, entered ->
            windowListener?.mouseEnterExit(entered)
        }
        // Cursor coordinates are truncated toward zero, so 10.9 becomes 10.
        GLFW.glfwSetCursorPosCallback(handle) { window, xpos, ypos ->
            windowListener?.mouseMove(xpos.toInt(), ypos.toInt())
        }
        // GLFW's offsets are positive for scrolling up (or left); glok's are positive for scrolling down (or right).
        GLFW.glfwSetScrollCallback(handle) { window, xoffset, yoffset ->
            windowListener?.scroll(-xoffset.toFloat(), -yoffset.toFloat())
        }

    }

    /**
     * Binds this window's context to the calling thread; later GL calls and OpenGL.reportError act
     * on whichever context is current.
     */
    fun makeCurrent() {
        GLFW.glfwMakeContextCurrent(handle)
    }

    // ==================================================================================
    // All code after this point must only be run IF there is a current OpenGL context.
    // See makeCurrent(). Also note some code deliberately does NOT meet this criteria.
    // ==================================================================================


    override fun show() {
        // The context is made current first, and any earlier close request is cleared, so a window
        // hidden after a close request can be shown again without closing at once.
        makeCurrent()
        GLFW.glfwSetWindowShouldClose(handle, false)
        GLFW.glfwShowWindow(handle)
        GLFW.glfwFocusWindow(handle)
        OpenGL.reportError()
    }

    override fun hide() {
        GLFW.glfwHideWindow(handle)
        OpenGL.reportError()
    }

    override fun moveTo(x: Int, y: Int) {
        // An error already pending is logged first, and any error left by the move is read and
        // discarded, so a later reportError does not log it.
        OpenGL.reportError()
        GLFW.glfwSetWindowPos(handle, x, y)
        OpenGL.onError { }
        // Ignore errors.
    }

    override fun resize(width: Int, height: Int) {
        GLFW.glfwSetWindowSize(handle, width, height)
        OpenGL.reportError()
    }

    override fun size(): Pair<Int, Int> {
        // Unlike the cached width and height, this asks GLFW for the current size.
        GLFW.glfwGetWindowSize(handle, xBuffer, yBuffer)
        return Pair(xBuffer[0], yBuffer[0])
    }

    override fun position(): Pair<Int, Int> {
        GLFW.glfwGetWindowPos(handle, xBuffer, yBuffer)
        return Pair(xBuffer[0], yBuffer[0])
    }

    fun flip() {
        GLFW.glfwSwapBuffers(handle)
        OpenGL.reportError()
    }

    override fun closeNow() {
        closed = true
        openWindowHandles.remove(handle)

        // Releases the callback objects registered in init before the window is destroyed.
        Callbacks.glfwFreeCallbacks(handle)
        GLFW.glfwDestroyWindow(handle)
    }

    override fun toString() = "GLWindow #$handle${if (closed) " CLOSED" else ""}"

    companion object {
        /**
         * Only add in init and remove in closeNow touch this list.
         */
        private val openWindowHandles = mutableListOf<Long>()
    }

}
