/*
 * Launches two small applications through launch and checks, once each run has ended, what they
 * left in the companion's shared fields. TestApplication shows a bordered red region and passes
 * its arguments back through Platform.runLater from another thread. On its third timer tick it
 * draws the scene and samples three pixels, then closes. KeyCloseApplication closes from a Ctrl+Q
 * action that xdotool sends. The assertions follow launch directly, so they rely on it returning
 * only after the stage has closed.
 */
package uk.co.ixrerix.glok.scene

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL11
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.application.Application
import uk.co.ixrerix.glok.application.GlokTimer
import uk.co.ixrerix.glok.application.Platform
import uk.co.ixrerix.glok.application.launch
import uk.co.ixrerix.glok.backend.backend
import uk.co.ixrerix.glok.backend.gl.GLBackend
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.event.Key
import kotlin.concurrent.thread

class LaunchTest {

    class TestApplication : Application() {
        override fun start(primaryStage: Stage) {
            val region = Region().apply {
                background = PlainBackground
                backgroundColor = Color.RED
                border = PlainBorder
                borderColor = Color.BLUE
                borderSize = Edges(5f)
                padding = Edges(10f)
            }
            primaryStage.title = "Launch test"
            primaryStage.scene = Scene(Row(region), 100f, 80f)
            primaryStage.show()
            // The assignment is queued from a separate thread, so the arguments arrive only if
            // work posted through Platform.runLater runs before launch returns.
            thread { Platform.runLater { arguments = rawArguments } }
            // lateinit lets the timer's own block refer to the timer, so the block can stop it.
            lateinit var ticker: GlokTimer
            ticker = GlokTimer(20.0, true) {
                // Ticks 1 and 2 return early and tick 3 falls through; the timer is stopped there,
                // which is why the test expects exactly 3.
                if (++ticks < 3) return@GlokTimer
                // On the third tick, draws the scene as a frame does, reading the pixels before they are shown.
                backend.drawFrame((primaryStage as RegularStage).window, Color.WHITE) {
                    primaryStage.scene!!.root.drawAll()
                    GLBackend.currentShader?.flush()
                    // GL rows count up from the bottom of the 80 high scene, so y 40 is read from
                    // row 80 - 1 - 40 = 39.
                    pixels = listOf(2 to 40, 20 to 40, 80 to 40).map { (x, y) -> readPixel(x, 80 - 1 - y) }
                }
                ticker.stop()
                primaryStage.close()
            }
            ticker.start()
        }
    }

    /**
     * Ctrl+Q closes the stage from inside GLFW's key callback, which then goes on using the window.
     * xdotool sends the key; should it never arrive, the stage closes after 5 seconds.
     */
    class KeyCloseApplication : Application() {
        override fun start(primaryStage: Stage) {
            val fallback = GlokTimer(5000.0, false) { primaryStage.close() }.apply { start() }
            val root = Region()
            Actions().apply {
                val quit = define("quit", "Quit", Key.Q.control())
                quit {
                    fallback.stop()
                    closedByKey = true
                    primaryStage.close()
                }
                attachTo(root)
            }
            primaryStage.title = "Key close test"
            primaryStage.scene = Scene(root, 100f, 80f)
            primaryStage.show()
            // The name searched for must match the stage title; --sync waits for the window to
            // exist, and %1 names the first window found.
            ProcessBuilder("xdotool", "search", "--sync", "--name", "Key close test", "key", "--window", "%1", "ctrl+q").start()
        }
    }

    companion object {
        /**
         * The applications write these and the tests read them once launch returns.
         */
        var closedByKey = false
        var arguments = listOf<String>()
        var pixels = listOf<Int>()
        var ticks = 0

        /**
         * x and y are window coordinates with y counted from the bottom, and a GL context must be
         * current.
         */
        fun readPixel(x: Int, y: Int): Int {
            val buffer = BufferUtils.createByteBuffer(4)
            GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, buffer)
            // Packs the three bytes into 0xRRGGBB; and 255 undoes the byte's sign, so a blue
            // pixel's bytes 0, 0, 255 fold to 0x0000ff.
            return (0..2).fold(0) { rgb, i -> (rgb shl 8) or (buffer[i].toInt() and 255) }
        }
    }

    @Test
    fun applicationShowsItsScene() {
        launch(TestApplication::class, "one", "two")
        assertEquals(listOf("one", "two"), arguments)
        assertEquals(3, ticks)
        // The border, the background, and the white scene beyond the row's single 50 wide cell.
        assertEquals(listOf(0x0000ff, 0xff0000, 0xffffff), pixels)
    }

    @Test
    fun aKeysActionClosesTheStage() {
        launch(KeyCloseApplication::class)
        assertTrue(closedByKey)
    }
}
