/*
 * Defines horizontal and vertical alignments and their nine combinations, with a lookup from a
 * pair back to its combined entry.
 */
package uk.co.ixrerix.glok.scene

enum class HAlignment { LEFT, CENTER, RIGHT }

enum class VAlignment { TOP, CENTER, BOTTOM }

/**
 * A horizontal and vertical alignment together.
 */
enum class Alignment(val hAlignment: HAlignment, val vAlignment: VAlignment) {
    TOP_LEFT(HAlignment.LEFT, VAlignment.TOP),
    TOP_CENTER(HAlignment.CENTER, VAlignment.TOP),
    TOP_RIGHT(HAlignment.RIGHT, VAlignment.TOP),
    CENTER_LEFT(HAlignment.LEFT, VAlignment.CENTER),
    CENTER_CENTER(HAlignment.CENTER, VAlignment.CENTER),
    CENTER_RIGHT(HAlignment.RIGHT, VAlignment.CENTER),
    BOTTOM_LEFT(HAlignment.LEFT, VAlignment.BOTTOM),
    BOTTOM_CENTER(HAlignment.CENTER, VAlignment.BOTTOM),
    BOTTOM_RIGHT(HAlignment.RIGHT, VAlignment.BOTTOM);

    companion object {
        /**
         * Every HAlignment and VAlignment pair has exactly one entry, so first always finds a
         * match. For example, (RIGHT, TOP) gives TOP_RIGHT.
         */
        fun value(hAlignment: HAlignment, vAlignment: VAlignment) =
            entries.first { it.hAlignment == hAlignment && it.vAlignment == vAlignment }
    }
}
