/*
 * Wraps a linked GLSL program and batches triangles for it in the shared GLBackend float buffer,
 * drawing them with one glDrawArrays call per flush. The constructor links the two sources, then
 * the property initializers below query locations from the linked program. A subclass makes the
 * program current with use, sets its uniforms and attribute layout, then calls requiredTriangles
 * or requiredVertices before putting that many vertices' floats into GLBackend.floatBuffer.
 * Pending vertices reach the screen only when flush runs, directly or through unuse,
 * requiredTriangles or requiredVertices.
 */
package uk.co.ixrerix.glok.backend.gl

import org.joml.Matrix3f
import org.joml.Matrix3x2f
import org.joml.Matrix4f
import org.lwjgl.opengl.GL11.*
import org.lwjgl.opengl.GL20.*
import org.lwjgl.system.MemoryStack
import uk.co.ixrerix.glok.backend.Vector2
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.util.log

abstract class ShaderProgram(vertex: String, fragment: String, val floatsPerVertex: Int) {

    private val handle = glCreateProgram()

    protected val floatsPerTriangle = floatsPerVertex * 3

    /**
     * An exception from compiling or linking is logged rather than rethrown, so construction still
     * completes even when the program is unusable.
     */
    init {
        try {
            val vertexShader = Shader(ShaderType.VERTEX_SHADER, vertex)
            val fragmentShader = Shader(ShaderType.FRAGMENT_SHADER, fragment)

            glAttachShader(handle, vertexShader.handle)
            glAttachShader(handle, fragmentShader.handle)

            glLinkProgram(handle)
            checkStatus()

            // Deleting the shader objects here is allowed because the linked program keeps its own
            // executable; attached shaders are only flagged and freed once the program itself is
            // deleted.
            vertexShader.delete()
            fragmentShader.delete()
        } catch (e: Exception) {
            log.severe(e)
        }
    }

    /**
     * These run after the init block because Kotlin initializes properties and init blocks in
     * declaration order, so lookups see the linked program; -1 means no such active attribute or
     * uniform, and only position and viewMatrix warn.
     */
    val positionLocation = getAttributeLocation("position")
    val uvLocation = getAttributeLocation("uv", warn = false)
    val uLocation = getAttributeLocation("u", warn = false)

    val viewMatrixLocation = getUniformLocation("viewMatrix")
    val modelMatrixLocation = getUniformLocation("modelMatrix", warn = false)


    open fun printLocations() {
        log.info("position : ${positionLocation}")
        log.info("uv       : ${uvLocation}")
        log.info("u        : ${uLocation}")
        log.info("")
        log.info("view     : $viewMatrixLocation")
        log.info("model    : $modelMatrixLocation")
    }

    /**
     * Switching from another program flushes that program's pending vertices through unuse;
     * calling use again on the current program skips the flush and only re-issues glUseProgram and
     * the view matrix.
     */
    fun use(viewMatrix: Matrix3x2f) {

        val existingShader = GLBackend.currentShader
        if (existingShader != this) {
            if (existingShader != null) {
                existingShader.unuse()
            }
        }

        glUseProgram(handle)
        GLBackend.currentShader = this

        setUniform(viewMatrixLocation, viewMatrix)
    }

    /**
     * A null model matrix uploads the identity, so positions pass through unchanged.
     */
    fun setModelMatrix(modelMatrix: Matrix3x2f?) {
        setUniform(modelMatrixLocation, modelMatrix ?: identity)
    }

    fun unuse() {
        flush()
        glUseProgram(0)
        GLBackend.currentShader = null
    }

    protected fun enablePosition() {
        vertexAttribute(positionLocation, 2, 0, 0)
        glEnableVertexAttribArray(positionLocation)
    }

    protected fun enablePositionNormal(normalLocation : Int) {
        // Stride 16 bytes is four floats per vertex: x and y at byte offset 0, then the two
        // second-attribute floats at offset 8.
        vertexAttribute(positionLocation, 2, 16, 0)
        vertexAttribute(normalLocation, 2, 16, 8)
        glEnableVertexAttribArray(positionLocation)
        glEnableVertexAttribArray(normalLocation)
    }

    protected fun enablePositionUV() {
        vertexAttribute(positionLocation, 2, 16, 0)
        vertexAttribute(uvLocation, 2, 16, 8)
        glEnableVertexAttribArray(positionLocation)
        glEnableVertexAttribArray(uvLocation)
    }

    /**
     * Stride 12 bytes is three floats per vertex: x, y, then the single u value at byte offset 8.
     */
    protected fun enablePositionU() {
        vertexAttribute(positionLocation, 2, 12, 0)
        vertexAttribute(uLocation, 1, 12, 8)
        glEnableVertexAttribArray(positionLocation)
        glEnableVertexAttribArray(uLocation)
    }

    protected fun disablePosition() {
        glDisableVertexAttribArray(positionLocation)
    }

    protected fun disablePositionNormal(normalLocation : Int) {
        glDisableVertexAttribArray(positionLocation)
        glDisableVertexAttribArray(normalLocation)
    }

    protected fun disablePositionUV() {
        glDisableVertexAttribArray(positionLocation)
        glDisableVertexAttribArray(uvLocation)
    }


    /**
     * Returns -1 when the linked program has no active attribute of that name.
     */
    fun getAttributeLocation(name: CharSequence, warn: Boolean = true): Int {
        val result = glGetAttribLocation(handle, name)
        if (warn && result < 0) {
            log.warn("Uniform $name not found in ${this::class.java.simpleName}")
        }
        return result
    }

    fun getUniformLocation(name: CharSequence, warn: Boolean = true): Int {
        val result = glGetUniformLocation(handle, name)
        if (warn && result < 0) {
            log.warn("Uniform $name not found in ${this::class.java.simpleName}")
        }
        return result
    }

    fun enableVertexAttribute(index: Int) {
        glEnableVertexAttribArray(index)
    }

    fun disableVertexAttribute(index: Int) {
        glDisableVertexAttribArray(index)
    }

    fun vertexAttribute(index: Int, size: Int, stride: Int, offset: Long) {
        glVertexAttribPointer(index, size, GL_FLOAT, false, stride, offset)
    }

    fun setUniform(location: Int, value: Int) {
        glUniform1i(location, value)
    }

    fun setUniform(location: Int, value: Float) {
        glUniform1f(location, value)
    }

    fun setUniform(location: Int, value: Vector2) {
        MemoryStack.stackPush().use { stack ->
            stack.mallocFloat(8).apply {
                put(value.x).put(value.y)
                flip()
                glUniform2fv(location, this)
            }
        }
    }

    fun setUniform(location: Int, value: Matrix4f) {
        MemoryStack.stackPush().use { stack ->
            stack.mallocFloat(16).apply {
                // Writing with an explicit index fills the buffer from index 0 without moving its
                // position, so no flip is needed before the upload.
                value.get(0, this)
                glUniformMatrix4fv(location, false, this)
            }
        }
    }

    fun setUniform(location: Int, value: Matrix3f) {
        MemoryStack.stackPush().use { stack ->
            stack.mallocFloat(9).apply {
                value.get(0, this)
                glUniformMatrix3fv(location, false, this)
            }
        }
    }

    fun setUniform(location: Int, value: Matrix3x2f) {
        MemoryStack.stackPush().use { stack ->
            // Expand the 3x2 affine matrix into a full 3x3 matrix.
            stack.mallocFloat(9).apply {
                put(value.m00).put(value.m01).put(0f)
                put(value.m10).put(value.m11).put(0f)
                put(value.m20).put(value.m21).put(1f)

                // Limits the buffer to the nine floats written and rewinds it, so exactly one
                // matrix is read.
                flip()

                glUniformMatrix3fv(location, false, this)
            }
        }
    }

    fun setUniform(location: Int, value: Color) {
        glUniform4f(location, value.red, value.green, value.blue, value.alpha)
    }

    private var vertexCount = 0

    /**
     * With 4 floats per vertex, 2 triangles need 24 floats; if only 20 remain, the pending batch
     * is drawn and the buffer emptied first. The caller must then put exactly the counted floats,
     * or draw count and buffer contents disagree.
     */
    protected fun requiredTriangles(triangles: Int) {
        if (GLBackend.floatBuffer.remaining() < triangles * floatsPerTriangle) {
            flush()
        }

        vertexCount += triangles * 3
    }

    protected fun requiredVertices(vertices: Int) {
        if (GLBackend.floatBuffer.remaining() < vertices * floatsPerVertex) {
            flush()
        }

        vertexCount += vertices
    }

    /**
     * Does nothing when no vertices are pending; otherwise the written floats are uploaded to the
     * shared vertex buffer, drawn as vertexCount vertices, and the buffer is cleared so the next
     * batch starts at index 0.
     */
    fun flush() {
        if (vertexCount > 0) {

            GLBackend.floatBuffer.flip()
            GLBackend.vertexBuffer.bind()
            glEnableClientState(GL_VERTEX_ARRAY)
            GLBackend.vertexBuffer.uploadData(GLBackend.floatBuffer)
            glDrawArrays(GL_TRIANGLES, 0, vertexCount)
            glDisableClientState(GL_VERTEX_ARRAY)
            GLBackend.floatBuffer.clear()

            vertexCount = 0
        }
    }

    /**
     * Throws with the driver's info log when linking failed; the init block catches and logs it.
     */
    fun checkStatus() {
        val status = glGetProgrami(handle, GL_LINK_STATUS)
        if (status != GL_TRUE) {
            throw (RuntimeException(glGetProgramInfoLog(handle)))
        }
    }


    fun delete() {
        glDeleteProgram(handle)
    }

    override fun toString() = this::class.java.simpleName

    companion object {

        /**
         * JOML's no-argument Matrix3x2f is the identity; it is shared by every program, so it must
         * not be modified.
         */
        val identity = Matrix3x2f()
        val white = Color.WHITE
    }
}
