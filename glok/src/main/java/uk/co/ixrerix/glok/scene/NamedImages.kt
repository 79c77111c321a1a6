package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.Resources
import uk.co.ixrerix.glok.backend.Texture
import uk.co.ixrerix.glok.util.GlokException

/**
 * Parts of one texture, looked up by name, e.g. `Tantalum.icons["add"]`.
 */
class NamedImages(
    val resources: Resources,
    private val textureName: String
) {
    /**
     * The texture is loaded on first access, not when this object is created.
     */
    val texture: Texture by lazy {
        resources.loadTexture(textureName)
    }

    private val areas = mutableMapOf<String, FloatArray>()
    private val images = mutableMapOf<String, Image>()

    /**
     * The image called [name] is the area of the texture at (x,y) (from its top left), of the given size.
     */
    fun set(name: String, x: Float, y: Float, width: Float, height: Float) {
        areas[name] = floatArrayOf(x, y, width, height)
        // The cached image is dropped so the next get builds it from the new area.
        images.remove(name)
    }

    /**
     * One Image is cached per name until set replaces its area. An unknown name throws every time
     * and caches nothing.
     */
    operator fun get(name: String): Image = images.getOrPut(name) {
        val area = areas[name] ?: throw GlokException("No image '$name' in $textureName")
        texture.partialImage(area[0], area[1], area[2], area[3])
    }
}
