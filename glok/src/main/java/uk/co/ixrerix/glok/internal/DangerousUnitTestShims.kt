package uk.co.ixrerix.glok.internal

import uk.co.ixrerix.glok.scene.Scene
import uk.co.ixrerix.glok.text.BitmapFont
import uk.co.ixrerix.glok.text.FontIdentifier
import uk.co.ixrerix.glok.text.createBitmapFont

/**
 * Provide hooks into parts of the system, that normal code should leave well alone!
 */
object DangerousUnitTestShims {

    /**
     * Run [Scene.layout] only, without [Scene.restyle].
     */
    fun layout(scene: Scene) = scene.layout()

    /**
     * Run [Scene.restyle] only, without [Scene.layout].
     */
    fun restyle(scene: Scene) = scene.restyle()

    /**
     * Calls the imported one-argument builder overload, not itself, so there is no recursion.
     */
    fun createBitmapFont(identifier: FontIdentifier, paddingX: Int, paddingY: Int, maxTextureWidth: Int): BitmapFont {
        return createBitmapFont(identifier) {
            padding(paddingX, paddingY)
            // Needs "this." because the Int parameter shadows the builder's maxTextureWidth
            // function.
            this.maxTextureWidth(maxTextureWidth)
        }
    }
}
