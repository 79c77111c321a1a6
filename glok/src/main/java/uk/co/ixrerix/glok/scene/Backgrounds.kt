package uk.co.ixrerix.glok.scene

import uk.co.ixrerix.glok.backend.backend

/**
 * Fills the area inside the border with [color].
 * `PlainBackground` on its own (the companion object) fills with the node's background colour.
 */
class PlainBackground(val color: Color) : Background {
    /**
     * An instance always uses its own color. The colour overload from Background falls back to
     * this, so the node's colour is ignored.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) =
        backend.fillRect(x + size.left, y + size.top, width - size.x, height - size.y, color)

    companion object : Background {
        // Given no colour, the companion draws nothing.
        override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {}
        // Builds a new PlainBackground on each draw, with the node's colour.
        override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) =
            PlainBackground(color).draw(x, y, width, height, size)
    }
}

/**
 * Fills the area inside the border with the node's background colour, with rounded corners.
 */
class RoundedBackground(val radius: Float) : Background {
    /**
     * Without a colour there is nothing to fill with, so this draws nothing.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {}
    override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) =
        backend.fillRoundedRect(x + size.left, y + size.top, width - size.x, height - size.y, radius, color)
}

/**
 * Draws each of [backgrounds], in order.
 */
class CompoundBackground(vararg val backgrounds: Background) : Background {
    /**
     * Later backgrounds are drawn over earlier ones. Each overload forwards to the same overload,
     * so the colour reaches every part only when given.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        for (background in backgrounds) background.draw(x, y, width, height, size)
    }

    override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) {
        for (background in backgrounds) background.draw(x, y, width, height, color, size)
    }
}

/**
 * Each side of the border is a rectangle of [color].
 * `PlainBorder` on its own (the companion object) uses the node's border colour.
 */
class PlainBorder(val color: Color) : Border {
    /**
     * Top and bottom strips span the full width. The sides start at y + size.top, below the top
     * strip, so the top corners are not painted twice with translucent colours.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {
        backend.fillRect(x, y, width, size.top, color)
        backend.fillRect(x, y + height - size.bottom, width, size.bottom, color)
        backend.fillRect(x, y + size.top, size.left, height - size.y, color)
        backend.fillRect(x + width - size.right, y + size.top, size.right, height - size.y, color)
    }

    companion object : Border {
        override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {}
        override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) =
            PlainBorder(color).draw(x, y, width, height, size)
    }
}

/**
 * A border of the node's border colour, with rounded corners. Its thickness is the left size of the border.
 */
class RoundedBorder(val radius: Float) : Border {
    override fun draw(x: Float, y: Float, width: Float, height: Float, size: Edges) {}
    /**
     * Only size.left sets the stroke width. The stroke covers the whole rectangle, not inset by
     * the border.
     */
    override fun draw(x: Float, y: Float, width: Float, height: Float, color: Color, size: Edges) =
        backend.strokeRoundedRect(x, y, width, height, radius, size.left, color)
}
