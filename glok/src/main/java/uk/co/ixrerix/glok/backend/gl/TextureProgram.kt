/*
 * Draws textured rectangles in batches, writing a position and texture coordinate for each vertex
 * and outputting the sampled texel unchanged. setup enables the attribute layout and binds the
 * texture, and must come before draw.
 */
package uk.co.ixrerix.glok.backend.gl

import uk.co.ixrerix.glok.backend.Texture

class TextureProgram : ShaderProgram(VERTEX, FRAGMENT, 2 + 2) {

    fun setup(texture: Texture) {
        enablePositionUV()
        texture.bind()
    }

    fun draw(left: Float, bottom: Float, right: Float, top: Float, tLeft: Float, tBottom: Float, tRight: Float, tTop: Float) {

        requiredTriangles(2)

        // The quad is split along the right-top to left-bottom diagonal into two triangles, each
        // corner repeating its own texture coordinate, so tLeft to tRight maps across left to
        // right.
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

        private val FRAGMENT = """#version 120

varying vec2 textureCoord;

uniform sampler2D texImage;

void main() {
    gl_FragColor = texture2D(texImage, textureCoord);
}
"""
    }
}
