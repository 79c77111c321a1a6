/*
 * Implements the backend with GLFW windows and OpenGL. A hidden 1×1 share window is created the
 * first time it is needed, and every later window's context shares its objects, so textures and
 * the one vertex buffer work in any window. Each drawing call picks a shader program, writes
 * vertices into floatBuffer and leaves uploading to the program. Only one program is tracked at a
 * time in currentShader, and each method ends it before using another. drawFrame sets the
 * viewport, view matrix and clip state for one window, runs the caller's drawing and swaps
 * buffers; transform and clip nest by saving and restoring viewMatrix and clipRect.
 */
package uk.co.ixrerix.glok.backend.gl

import org.joml.Matrix3x2f
import org.lwjgl.BufferUtils
import org.lwjgl.glfw.GLFW
import org.lwjgl.opengl.GL
import org.lwjgl.opengl.GL11.*
import org.lwjgl.opengl.GL15.*
import org.lwjgl.opengl.GL20.*
import org.lwjgl.system.MemoryStack
import org.lwjgl.system.MemoryUtil
import uk.co.ixrerix.glok.backend.Backend
import uk.co.ixrerix.glok.backend.Texture
import uk.co.ixrerix.glok.backend.TextureBatch
import uk.co.ixrerix.glok.backend.Window
import uk.co.ixrerix.glok.scene.Color
import uk.co.ixrerix.glok.scene.MousePointer
import uk.co.ixrerix.glok.util.GlokException
import uk.co.ixrerix.glok.util.Matrix
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The [Backend] which draws with OpenGL (GLSL 120 shaders), in GLFW windows.
 * All windows share one set of textures, shader programs and one vertex buffer.
 */
object GLBackend : Backend {

    /**
     * Holds the program last put in use, or null. Each drawing method reads it to end that program
     * before switching to its own.
     */
    var currentShader: ShaderProgram? = null

    /**
     * Vertex data is collected here, and uploaded to [vertexBuffer] when a [ShaderProgram] flushes.
     */
    val floatBuffer: FloatBuffer = BufferUtils.createFloatBuffer(6 * 6 * 1000)

    /**
     * Created lazily because glGenBuffers needs a current context; createWindow first touches it
     * after making the new window current.
     */
    val vertexBuffer by lazy { VertexBuffer() }

    override val resources by lazy { GLJarResources("uk/co/ixrerix/glok") }

    /**
     * A hidden window, created first and never closed, whose context all the others share.
     */
    private var shareWindow: GLWindow? = null

    /**
     * Each program is compiled on first use, when some window's context is already current.
     */
    private val colorProgram by lazy { ColorProgram() }
    private val textureProgram by lazy { TextureProgram() }
    private val tintedTextureProgram by lazy { TintedTextureProgram() }
    private val strokeCircleProgram by lazy { StrokeCircleProgram() }

    /**
     * Maps window coordinates to normalised device coordinates. drawFrame resets it each frame,
     * and transform multiplies it in place.
     */
    private val viewMatrix = Matrix3x2f()
    /**
     * Framebuffer pixels per window unit. For example, an 800-wide window with a 1600-wide
     * framebuffer gives 2. It scales clip rectangles for glScissor.
     */
    private var pixelScaleX = 1f
    private var pixelScaleY = 1f
    /**
     * Needed because glScissor measures y from the bottom of the framebuffer.
     */
    private var framebufferHeight = 0
    /**
     * The current clip as left, top, right and bottom in window coordinates, or null when nothing
     * is clipped.
     */
    private var clipRect: FloatArray? = null

    /**
     * OpenGL.begin runs only once, before the first GLFW window. The share window is made current
     * and given capabilities, so textures can be made before any visible window exists.
     */
    private fun shared(): GLWindow = shareWindow ?: run {
        OpenGL.begin()
        GLWindow(1, 1, MemoryUtil.NULL).also {
            shareWindow = it
            it.makeCurrent()
            GL.createCapabilities()
        }
    }

    override fun createWindow(width: Int, height: Int): GLWindow {
        // Passing the share window's handle makes the new context share its objects. Capabilities
        // are then created for the new context, and the shared vertex buffer is bound in it.
        val window = GLWindow(width, height, shared().handle)
        window.makeCurrent()
        GL.createCapabilities()
        vertexBuffer.bind()
        return window
    }

    override fun waitEvents(seconds: Double) {
        // Makes sure the share window exists, and with it the setup done by OpenGL.begin, before
        // waiting.
        shared()
        GLFW.glfwWaitEventsTimeout(seconds)
    }

    override fun wake() {
        if (shareWindow != null) GLFW.glfwPostEmptyEvent()
    }

    private val cursors = mutableMapOf<MousePointer, Long>()

    override fun setMousePointer(window: Window, pointer: MousePointer) {
        // One standard cursor is created per pointer shape, on its first request, and then reused.
        val cursor = cursors.getOrPut(pointer) {
            GLFW.glfwCreateStandardCursor(
                when (pointer) {
                    MousePointer.ARROW -> GLFW.GLFW_ARROW_CURSOR
                    MousePointer.RESIZE_EW -> GLFW.GLFW_RESIZE_EW_CURSOR
                    MousePointer.RESIZE_NS -> GLFW.GLFW_RESIZE_NS_CURSOR
                    MousePointer.RESIZE_NWSE -> GLFW.GLFW_RESIZE_NWSE_CURSOR
                    MousePointer.RESIZE_NESW -> GLFW.GLFW_RESIZE_NESW_CURSOR
                    MousePointer.RESIZE_ALL -> GLFW.GLFW_RESIZE_ALL_CURSOR
                }
            )
        }
        // The cast accepts only GLWindow; any other Window type throws a ClassCastException.
        GLFW.glfwSetCursor((window as GLWindow).handle, cursor)
    }

    /**
     * Goes through the share window's handle, so no visible window is needed. A null reply from
     * GLFW becomes "".
     */
    override var clipboard: String
        get() = GLFW.glfwGetClipboardString(shared().handle) ?: ""
        set(text) = GLFW.glfwSetClipboardString(shared().handle, text)

    override fun createTexture(name: String, width: Int, height: Int, pixels: ByteBuffer): Texture {
        // Uploading needs a current context. If there is none, the share window's context is used,
        // and because contexts share objects the texture can be drawn in every window.
        if (GLFW.glfwGetCurrentContext() == MemoryUtil.NULL) shared().makeCurrent()
        val texture = GLTexture(name, width, height)
        texture.bind()
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        // Tells OpenGL that the pixel rows carry no padding between them.
        glPixelStorei(GL_UNPACK_ALIGNMENT, 1)
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, pixels)
        // Reports any OpenGL error raised by the upload.
        OpenGL.reportError()
        return texture
    }

    override fun drawFrame(window: Window, clearColor: Color, block: () -> Unit) {
        window as GLWindow
        // Another window's frame may have left its own context current, so this window is made
        // current and the shared buffer bound here again.
        window.makeCurrent()
        vertexBuffer.bind()
        // The framebuffer can be larger than the window on dense screens. For example, an 800×600
        // window with a 1600×1200 framebuffer gives scales of 2. max(1, …) avoids dividing by a
        // size of 0.
        MemoryStack.stackPush().use { stack ->
            val fbWidth = stack.mallocInt(1)
            val fbHeight = stack.mallocInt(1)
            GLFW.glfwGetFramebufferSize(window.handle, fbWidth, fbHeight)
            glViewport(0, 0, fbWidth[0], fbHeight[0])
            framebufferHeight = fbHeight[0]
            pixelScaleX = fbWidth[0] / max(1, window.width).toFloat()
            pixelScaleY = fbHeight[0] / max(1, window.height).toFloat()
        }
        // From window coordinates (y down) to OpenGL normalised device coordinates.
        viewMatrix.set(2f / max(1, window.width), 0f, 0f, -2f / max(1, window.height), -1f, 1f)
        // Each frame starts unclipped; no clip carries over from an earlier frame.
        glDisable(GL_SCISSOR_TEST)
        clipRect = null
        // Standard alpha blending, so translucent colours and textures mix with what is already
        // drawn beneath them.
        glEnable(GL_BLEND)
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
        glClearColor(clearColor.red, clearColor.green, clearColor.blue, clearColor.alpha)
        glClear(GL_COLOR_BUFFER_BIT)
        // The finally ends whatever program the block left in use, even when the block throws; in
        // that case the flip below is skipped.
        try {
            block()
        } finally {
            currentShader?.unuse()
        }
        window.flip()
    }

    /**
     * Two triangles in one colour: (x,y),(x+w,y),(x+w,y+h) and (x,y),(x+w,y+h),(x,y+h).
     */
    override fun fillRect(x: Float, y: Float, width: Float, height: Float, color: Color) {
        gradient(
            floatArrayOf(x, y, x + width, y, x + width, y + height, x, y, x + width, y + height, x, y + height),
            Array(6) { color }
        )
    }

    /**
     * The corners are drawn as triangle fans, 8 triangles per corner.
     */
    override fun fillRoundedRect(x: Float, y: Float, width: Float, height: Float, radius: Float, color: Color) {
        // The radius is capped at half the shorter side. For example, a 100×20 rectangle with
        // radius 15 gets r 10, so the corners meet.
        val r = min(radius, min(width, height) / 2)
        val points = mutableListOf<Float>()
        // The corners run clockwise on screen, with y pointing down: top right, bottom right,
        // bottom left, then top left. Each starts a quarter turn after the one before, so the 36
        // points outline the shape in order.
        for ((cx, cy, start) in listOf(
            Triple(x + width - r, y + r, -PI / 2), Triple(x + width - r, y + height - r, 0.0),
            Triple(x + r, y + height - r, PI / 2), Triple(x + r, y + r, PI)
        )) {
            // Each corner gets 9 points from start to start + π/2 in steps of π/16, making 8
            // slices. The straight edges are the gaps between one corner's last point and the next
            // corner's first.
            for (i in 0..8) {
                val angle = start + i * PI / 16
                points.add(cx + r * cos(angle).toFloat())
                points.add(cy + r * sin(angle).toFloat())
            }
        }
        val centerX = x + width / 2
        val centerY = y + height / 2
        // points holds 2 floats per point, and each point yields one fan triangle of 6 floats, so
        // the array needs points.size × 3 floats.
        val triangles = FloatArray(points.size * 3)
        val count = points.size / 2
        for (i in 0 until count) {
            // Wrapping to point 0 closes the shape: the last triangle spans from the top-left
            // corner's end to the top-right corner's start.
            val j = (i + 1) % count
            floatArrayOf(centerX, centerY, points[i * 2], points[i * 2 + 1], points[j * 2], points[j * 2 + 1])
                .copyInto(triangles, i * 6)
        }
        // Three vertices per triangle, all in the one colour.
        gradient(triangles, Array(count * 3) { color })
    }

    override fun strokeRoundedRect(x: Float, y: Float, width: Float, height: Float, radius: Float, thickness: Float, color: Color) {
        // The straight edges are bars of the given thickness, inset by r at each end. The corners
        // are quarter rings running from radius r in to r − thickness.
        val r = min(radius, min(width, height) / 2)
        fillRect(x + r, y, width - 2 * r, thickness, color)
        fillRect(x + r, y + height - thickness, width - 2 * r, thickness, color)
        fillRect(x, y + r, thickness, height - 2 * r, color)
        fillRect(x + width - thickness, y + r, thickness, height - 2 * r, color)
        // dx and dy point from each corner's centre towards the corner itself; −1,−1 is the top
        // left.
        strokeQuarter(x + r, y + r, -1, -1, r, r - thickness, color)
        strokeQuarter(x + width - r, y + r, 1, -1, r, r - thickness, color)
        strokeQuarter(x + width - r, y + height - r, 1, 1, r, r - thickness, color)
        strokeQuarter(x + r, y + height - r, -1, 1, r, r - thickness, color)
    }

    /**
     * A quarter of a ring. The quarter is a square, with (0,0) of its local coordinates at the centre.
     */
    private fun strokeQuarter(centerX: Float, centerY: Float, dx: Int, dy: Int, radius: Float, innerRadius: Float, color: Color) {
        // Each quarter switches to the ring program and leaves it at once, so the four corners
        // mean four program switches.
        currentShader?.unuse()
        strokeCircleProgram.use(viewMatrix)
        // Covers the square between the centre and the centre plus (dx,dy)·radius. For example,
        // centre (10,10) with dx −1 and radius 5 spans x from 5 to 10.
        strokeCircleProgram.setupAndStroke(radius, innerRadius, color, centerX, centerY, centerX + dx * radius, centerY + dy * radius)
        strokeCircleProgram.unuse()
    }

    override fun gradient(triangles: FloatArray, colors: Array<Color>) {
        // The colour program stays in use across consecutive fills, so a run of fills only appends
        // vertices.
        if (currentShader !== colorProgram) {
            currentShader?.unuse()
            colorProgram.use(viewMatrix)
            colorProgram.setup()
        }
        colorProgram.triangles(triangles, colors)
    }

    override fun batch(texture: Texture, tint: Color?, modelMatrix: Matrix?, block: TextureBatch.() -> Unit) {
        currentShader?.unuse()
        // A model matrix is applied after the view matrix, on a copy, so viewMatrix itself stays
        // unchanged.
        val matrix = if (modelMatrix == null) viewMatrix else Matrix3x2f(viewMatrix).mul(modelMatrix)
        val program = if (tint == null) textureProgram else tintedTextureProgram
        program.use(matrix)
        if (tint == null) textureProgram.setup(texture) else tintedTextureProgram.setup(texture, tint)
        val textureWidth = texture.width.toFloat()
        val textureHeight = texture.height.toFloat()
        object : TextureBatch {
            override fun draw(
                srcX: Float, srcY: Float, srcWidth: Float, srcHeight: Float,
                destX: Float, destY: Float, destWidth: Float, destHeight: Float
            ) {
                // Turns the source rectangle from texture pixels into 0..1 texture coordinates.
                // For example, srcX 32 in a 128-wide texture gives 0.25.
                val left = srcX / textureWidth
                val top = srcY / textureHeight
                val right = (srcX + srcWidth) / textureWidth
                val bottom = (srcY + srcHeight) / textureHeight
                if (tint == null) {
                    // The destination is passed as its bottom-left then top-right corner, with the
                    // matching texture corners, bottom then top.
                    textureProgram.draw(destX, destY + destHeight, destX + destWidth, destY, left, bottom, right, top)
                } else {
                    tintedTextureProgram.draw(destX, destY + destHeight, destX + destWidth, destY, left, bottom, right, top)
                }
            }
        }.block()
        // Ends the program once the block is done, so the batch never stays in use for later
        // drawing.
        program.unuse()
    }

    override fun transform(matrix: Matrix, block: () -> Unit) {
        // Each program takes the view matrix when it is next used.
        currentShader?.unuse()
        // The saved copy is restored in finally, so nested transforms compose and unwind even when
        // the block throws.
        val previous = Matrix3x2f(viewMatrix)
        viewMatrix.mul(matrix)
        try {
            block()
        } finally {
            // The program is ended again before the matrix is restored, so drawing after the block
            // uses a program afresh with the outer matrix.
            currentShader?.unuse()
            viewMatrix.set(previous)
        }
    }

    override fun clip(x: Float, y: Float, width: Float, height: Float, block: () -> Unit) {
        // Pending vertices are flushed before the scissor changes, because they were written under
        // the old clip.
        currentShader?.flush()
        val previous = clipRect
        // Nested clips intersect. For example, an outer clip of 0..100 and an inner one at x 50
        // with width 100 leave left 50 and right 100.
        val rect = if (previous == null) {
            floatArrayOf(x, y, x + width, y + height)
        } else {
            floatArrayOf(max(x, previous[0]), max(y, previous[1]), min(x + width, previous[2]), min(y + height, previous[3]))
        }
        setClip(rect)
        try {
            block()
        } finally {
            currentShader?.flush()
            setClip(previous)
        }
    }

    /**
     * Scales the clip to framebuffer pixels and flips y, since glScissor counts from the bottom.
     * For example, framebufferHeight 600 and bottom 200 give a scissor y of 400. max(0, …) keeps
     * an empty intersection at zero size.
     */
    private fun setClip(rect: FloatArray?) {
        clipRect = rect
        if (rect == null) {
            glDisable(GL_SCISSOR_TEST)
        } else {
            glEnable(GL_SCISSOR_TEST)
            val left = (rect[0] * pixelScaleX).roundToInt()
            val top = (rect[1] * pixelScaleY).roundToInt()
            val right = (rect[2] * pixelScaleX).roundToInt()
            val bottom = (rect[3] * pixelScaleY).roundToInt()
            glScissor(left, framebufferHeight - bottom, max(0, right - left), max(0, bottom - top))
        }
    }
}

/**
 * The one buffer of vertex data, which every [ShaderProgram] draws from.
 */
class VertexBuffer {
    /**
     * The buffer is generated on construction, so a context must already be current.
     */
    private val handle = glGenBuffers()

    fun bind() {
        glBindBuffer(GL_ARRAY_BUFFER, handle)
    }

    /**
     * Replaces the whole contents on each upload. GL_STREAM_DRAW hints that the data is used only
     * a few times.
     */
    fun uploadData(data: FloatBuffer) {
        glBufferData(GL_ARRAY_BUFFER, data, GL_STREAM_DRAW)
    }
}

/**
 * Pairs each shader stage with the OpenGL constant that glCreateShader takes.
 */
enum class ShaderType(val glType: Int) {
    VERTEX_SHADER(GL_VERTEX_SHADER), FRAGMENT_SHADER(GL_FRAGMENT_SHADER)
}

/**
 * A compiled shader, ready to be attached to a [ShaderProgram].
 */
class Shader(type: ShaderType, source: String) {
    val handle = glCreateShader(type.glType)

    /**
     * The shader compiles on construction, and a failure throws GlokException carrying the info
     * log.
     */
    init {
        glShaderSource(handle, source)
        glCompileShader(handle)
        if (glGetShaderi(handle, GL_COMPILE_STATUS) != GL_TRUE) {
            throw GlokException("$type failed to compile : ${glGetShaderInfoLog(handle)}")
        }
    }

    /**
     * Frees the GL shader object; its handle is not valid after this.
     */
    fun delete() {
        glDeleteShader(handle)
    }
}

/**
 * Draws triangles, each vertex with its own colour. Used for plain fills and gradients.
 */
class ColorProgram : ShaderProgram(VERTEX, FRAGMENT, 2 + 4) {

    /**
     * The attribute location is looked up once, from the built program.
     */
    private val colorLocation = getAttributeLocation("color")

    fun setup() {
        // Each vertex is 6 floats, or 24 bytes: the position sits at offset 0 and the RGBA colour
        // at offset 8.
        vertexAttribute(positionLocation, 2, 24, 0)
        vertexAttribute(colorLocation, 4, 24, 8)
        enableVertexAttribute(positionLocation)
        enableVertexAttribute(colorLocation)
    }

    fun triangles(points: FloatArray, colors: Array<Color>) {
        for (i in colors.indices) {
            // Asked for once per triangle, at its first vertex.
            if (i % 3 == 0) requiredTriangles(1)
            val color = colors[i]
            // points holds 2 floats per vertex and colors one entry per vertex, so points needs at
            // least 2 × colors.size floats.
            GLBackend.floatBuffer.put(points[i * 2]).put(points[i * 2 + 1])
                .put(color.red).put(color.green).put(color.blue).put(color.alpha)
        }
    }

    companion object {
        /**
         * Passes the colour through and applies the 3×3 view matrix to the position, with 1 as its
         * third coordinate.
         */
        private const val VERTEX = """#version 120

attribute vec2 position;
attribute vec4 color;

uniform mat3 viewMatrix;

varying vec4 vertexColor;

void main() {
    vertexColor = color;
    gl_Position = vec4( viewMatrix * vec3(position, 1.0), 1.0);
}
"""

        /**
         * Outputs the colour interpolated across the triangle.
         */
        private const val FRAGMENT = """#version 120

varying vec4 vertexColor;

void main() {
    gl_FragColor = vertexColor;
}
"""
    }
}
