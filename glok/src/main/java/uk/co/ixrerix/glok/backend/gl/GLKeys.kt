/*
 * Builds the lookup from GLFW key codes to glok keys. It starts from a table of named keys, where
 * both Enter keys map to one key, then adds letters, digits and function keys by counting up from
 * the first GLFW code of each run.
 */
package uk.co.ixrerix.glok.backend.gl

import org.lwjgl.glfw.GLFW.*
import uk.co.ixrerix.glok.event.Key

/**
 * GLFW's key codes, and the [Key] each stands for.
 */
val glToGlokKeyMapping: Map<Int, Key> = mutableMapOf(
    GLFW_KEY_SPACE to Key.SPACE, GLFW_KEY_ESCAPE to Key.ESCAPE, GLFW_KEY_ENTER to Key.ENTER, GLFW_KEY_KP_ENTER to Key.ENTER,
    GLFW_KEY_TAB to Key.TAB, GLFW_KEY_BACKSPACE to Key.BACKSPACE, GLFW_KEY_INSERT to Key.INSERT, GLFW_KEY_DELETE to Key.DELETE,
    GLFW_KEY_LEFT to Key.LEFT, GLFW_KEY_RIGHT to Key.RIGHT, GLFW_KEY_UP to Key.UP, GLFW_KEY_DOWN to Key.DOWN,
    GLFW_KEY_PAGE_UP to Key.PAGE_UP, GLFW_KEY_PAGE_DOWN to Key.PAGE_DOWN, GLFW_KEY_HOME to Key.HOME, GLFW_KEY_END to Key.END
).apply {
    // For example, i = 2 gives GLFW_KEY_A + 2 and Key.valueOf("C"). valueOf throws if Key has no
    // constant of that exact name, so the map would fail to build.
    for (i in 0 until 26) put(GLFW_KEY_A + i, Key.valueOf(('A' + i).toString()))
    for (i in 0 until 10) put(GLFW_KEY_0 + i, Key.valueOf("DIGIT_$i"))
    // i runs 0 to 11, so the names are F1 to F12.
    for (i in 0 until 12) put(GLFW_KEY_F1 + i, Key.valueOf("F${i + 1}"))
}
