/*
 * Starts and stops GLFW and checks OpenGL's error flag. begin must succeed before any GLFW window
 * is created, and it routes GLFW errors to System.err. end terminates GLFW and drops that
 * callback.
 */
package uk.co.ixrerix.glok.backend.gl

import org.lwjgl.glfw.GLFW
import org.lwjgl.glfw.GLFWErrorCallback
import org.lwjgl.opengl.GL11

import uk.co.ixrerix.glok.util.ignoreErrors
import uk.co.ixrerix.glok.util.log

object OpenGL {

    internal fun begin() {
        log.info("Starting OpenGL")

        if (!GLFW.glfwInit()) {
            throw IllegalStateException("Unable to initialize GLFW");
        }

        GLFWErrorCallback.createPrint(System.err).set();
    }

    fun end() {
        log.info("Ending OpenGL")
        ignoreErrors { GLFW.glfwTerminate() }
        ignoreErrors { GLFW.glfwSetErrorCallback(null)?.free() }
    }

    /**
     * glGetError returns and clears one flag, so each call logs at most one pending error and
     * returns true if it did.
     */
    fun reportError() : Boolean {
        val error = GL11.glGetError()
        if (error != GL11.GL_NO_ERROR) {
            log.severe( "GL Error $error" )
            return true
        }
        return false
    }

    /**
     * Like reportError, but the code goes to action instead of the log, so an empty action
     * discards it.
     */
    fun onError( action: (Int) -> Unit ) {
        val error = GL11.glGetError()
        if (error != GL11.GL_NO_ERROR) {
            action( error )
        }
    }

}
