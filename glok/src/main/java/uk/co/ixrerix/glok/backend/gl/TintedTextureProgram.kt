/*
 * Uses the same batching and quad layout as the plain texture program, but the fragment color is
 * the sampled texel multiplied by the tint uniform. setup binds the texture, enables the position
 * and uv layout and uploads the tint, and must run before any draw.
 */
package uk.co.ixrerix.glok.backend.gl

import uk.co.ixrerix.glok.backend.Texture
import uk.co.ixrerix.glok.scene.Color

class TintedTextureProgram : ShaderProgram(VERTEX, FRAGMENT, 2 + 2) {

    fun setup(texture: Texture, tint: Color) {
        texture.bind()
        enablePositionUV()
        setUniform(tintLocation, tint)
        OpenGL.reportError()
    }

    private val tintLocation = getUniformLocation("tint")

    fun draw(left: Float, bottom: Float, right: Float, top: Float, tLeft: Float, tBottom: Float, tRight: Float, tTop: Float) {

        requiredTriangles(2)

        // Two triangles meet on the right-top to left-bottom diagonal; each corner carries its own
        // texture coordinate.
        GLBackend.floatBuffer.apply {
            put(left).put(bottom).put(tLeft).put(tBottom)
            put(right).put(bottom).put(tRight).put(tBottom)
            put(right).put(top).put(tRight).put(tTop)

            put(right).put(top).put(tRight).put(tTop)
            put(left).put(top).put(tLeft).put(tTop)
            put(left).put(bottom).put(tLeft).put(tBottom)
        }

    }

    companion object {

        private val VERTEX = """#version 120

attribute vec2 position;
attribute vec2 uv;

uniform mat3 viewMatrix;

varying vec2 textureCoord;

void main() {
    textureCoord = uv;

    gl_Position = vec4( viewMatrix * vec3(position, 1.0), 1.0);
}
"""

        /**
         * Multiplication is per channel: a white tint leaves the texel unchanged, while tint (1,
         * 0, 0, 0.5) keeps only red and halves the alpha.
         */
        private val FRAGMENT = """#version 120

varying vec2 textureCoord;

uniform sampler2D texImage;
uniform vec4 tint;

void main() {
    gl_FragColor = tint * texture2D(texImage, textureCoord);
}
"""
    }
}
