/*
 * Wraps an OpenGL 2D texture whose handle is generated at construction, together with its name and
 * pixel size. toByteArray binds the texture and reads level 0 back as RGBA bytes, leaving no
 * texture bound afterwards. dump prints those bytes as hex, starting from the last row.
 */
package uk.co.ixrerix.glok.backend.gl

import java.nio.ByteBuffer

import org.lwjgl.opengl.GL11

import uk.co.ixrerix.glok.backend.Texture

class GLTexture(
    override val name: String,
    override val width: Int,
    override val height: Int,

    ) : Texture {

    /**
     * This is generated at construction, so a GLTexture can only be built while a GL context is
     * current.
     */
    val handle = GL11.glGenTextures()

    override fun bind() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, handle)
    }

    fun toByteArray(): ByteArray {
        bind()
        val result = ByteArray(width * height * 4)

        val buffer = ByteBuffer.allocateDirect(result.size)
        GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer)
        // This is ByteBuffer.get(ByteArray), which copies the whole readback into result.
        buffer[result]
        unbind()
        return result
    }

    fun dump() {
        val bytes = toByteArray()
        for (y in height - 1 downTo 0) {
            for (x in 0..<width) {
                for (c in 0..3) {
                    print(String.format("%02x", bytes[(x + y * width) * 4 + c].toInt() and 0xff))
                }
                print(" ")
            }
            println()
        }
    }

    companion object {
        fun unbind() {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0)
        }
    }

}
