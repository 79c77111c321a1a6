/*
 * Loads an image from a base path into a new OpenGL texture. The bytes are read from a URL and
 * copied into a direct ByteBuffer. STBImage then decodes them into RGBA pixels, which are uploaded
 * to a GLTexture that is left bound to GL_TEXTURE_2D. A GL context must be current, because
 * GLTexture creates its handle when it is constructed and the upload acts on the bound texture.
 */
package uk.co.ixrerix.glok.backend.gl

import java.io.File
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer

import org.lwjgl.opengl.GL11
import org.lwjgl.stb.STBImage
import org.lwjgl.system.MemoryStack
import org.lwjgl.system.MemoryUtil

import uk.co.ixrerix.glok.backend.Resources
import uk.co.ixrerix.glok.util.GlokException

class GLJarResources(val path: String) : Resources {

    override fun loadTexture(name: String): GLTexture {
        val full = "$path/$name"

        // Looks on the classpath first, then falls back to the resources folder relative to
        // the working directory, which exists when running from a source checkout rather than a
        // jar.
        var url: URL? = this.javaClass.classLoader.getResource(full)
        if (url == null) {
            val file = File("glok/src/main/resources/$full")
            if (file.exists()) {
                url = file.toURI().toURL()
            }
        }

        // If the resource is in neither place, the load ends with GlokException, and a failure to
        // open the stream is turned into one as well.
        url ?: throw GlokException("Jar resource '$full' not found")
        val stream = try {
            url.openStream()
        } catch (e: Exception) {
            throw GlokException("Jar resource not available: $full")
        }
        stream.use { stream ->

            val pixels = stream.readAllBytes()
            // STBImage reads native memory, so the bytes are copied into a direct buffer; flip
            // then sets the limit to the byte count and the position back to 0, so the whole file
            // is decoded.
            val inputBuffer = ByteBuffer.allocateDirect(pixels.size)
            for (i in pixels) inputBuffer.put(i)
            inputBuffer.flip()

            // The frame holds the three int out-parameters that STBImage fills, and it is popped
            // when the block exits, including when a failed decode throws.
            MemoryStack.stackPush().use { stack ->
                val cWidth = stack.mallocInt(1) // int*
                val cHeight = stack.mallocInt(1) // int*
                val cChannels = stack.mallocInt(1) // int*

                // use STBImage to load the texture
                val buffer = STBImage.stbi_load_from_memory(inputBuffer, cWidth, cHeight, cChannels, 4)
                OpenGL.reportError()
                // A null buffer means the bytes could not be decoded. Because 4 channels were
                // requested, a non-null buffer holds width*height*4 RGBA bytes whatever the file's
                // own channel count, which matches the GL_RGBA upload.
                if (buffer == null) {
                    throw IOException("Failed to load texture : $full")
                }

                val width = cWidth.get()
                val height = cHeight.get()

                val result = GLTexture(name, width, height)
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, result.handle)
                // Setting the min filter to GL_NEAREST means level 0 alone makes the texture
                // complete; the default filter would also need mipmaps.
                GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST)
                GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer)

                MemoryUtil.memFree(buffer)
                return result
            }
        }
    }
}
