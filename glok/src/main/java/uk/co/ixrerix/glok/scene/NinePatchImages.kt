/*
 * Keeps nine-patches by name beside one texture, which is loaded from resources only when first
 * read; setting a name again replaces its entry, and unknown names give null.
 */
package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.Resources
import uk.co.ixrerix.glok.backend.Texture

class NinePatchImages(
    val resources: Resources,
    private val textureName: String
) {
    val texture: Texture by lazy {
        resources.loadTexture(textureName)
    }

    private val ninePatchMap = mutableMapOf<String, NinePatch>()

    fun set(name: String, ninePatch: NinePatch) {
        ninePatchMap[name] = ninePatch
    }

    operator fun get(name: String): NinePatch? = ninePatchMap[name]

}
