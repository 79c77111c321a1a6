/*
 * Draws a quarter of a circle or ring with a soft edge, one quad of two triangles per call, where
 * each vertex carries a screen position and a local coordinate measured from the corner at (x1,
 * y1).
 */
package uk.co.ixrerix.glok.backend.gl

import uk.co.ixrerix.glok.scene.Color

class StrokeCircleProgram : ShaderProgram(VERTEX, FRAGMENT, 2 + 2) {

    companion object {

        private val VERTEX = """#version 120

uniform mat3 viewMatrix;
attribute vec2 position;
attribute vec2 uv;

varying vec2 local;

void main() {
    local = uv;
    gl_Position = vec4( viewMatrix * vec3(position, 1.0), 1.0);
}
"""

        private val FRAGMENT = """#version 120

varying vec2 local;

uniform vec4 color;
uniform float radius;
uniform float innerRadius;

void main() {
    float dist2 = local.x * local.x + local.y * local.y;
    float alpha = clamp(1.0 - (dist2 - radius * radius), 0.0, 1.0) *
        clamp(dist2 - innerRadius * innerRadius, 0.0, 1.0);
    
    gl_FragColor = vec4( color.xyz, color.w * alpha );
}"""
    }

    fun setup(color: Color, radius: Float, innerRadius: Float = 0f) {
        OpenGL.reportError()
        enablePositionUV()
        OpenGL.reportError()
        setUniform(colorLocation, color)
        OpenGL.reportError()
        setUniform(radiusLocation, radius)
        OpenGL.reportError()
        setUniform(innerRadiusLocation, innerRadius)
        OpenGL.reportError()
    }

    private val colorLocation = getUniformLocation("color")
    private val radiusLocation = getUniformLocation("radius")
    private val innerRadiusLocation = getUniformLocation("innerRadius")

    fun setupAndStroke(radius: Float, innerRadius: Float, color: Color, x1: Float, y1: Float, x2: Float, y2: Float) {
        setup(color, radius, innerRadius)

        // Local coordinates run from (0, 0) at (x1, y1) to (radius, radius) at (x2, y2), so the
        // circle is centred on that first corner. With radius 10 and innerRadius 8, local (9, 0)
        // gives dist2 81, so both fragment terms are 1 and the pixel is opaque; at (10.5, 0) dist2
        // is 110.25 and the outer term clamps to 0.
        requiredTriangles(2)
        GLBackend.floatBuffer.apply {
            put(x1).put(y1).put(0f).put(0f)
            put(x2).put(y1).put(radius).put(0f)
            put(x2).put(y2).put(radius).put(radius)

            put(x1).put(y1).put(0f).put(0f)
            put(x1).put(y2).put(0f).put(radius)
            put(x2).put(y2).put(radius).put(radius)
        }
        OpenGL.reportError()
    }
}
