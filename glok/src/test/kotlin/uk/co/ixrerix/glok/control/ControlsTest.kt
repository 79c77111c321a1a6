/*
 * Builds scenes around controls, lays them out, and then drives them with simulated mouse and key
 * input. The checks cover button actions, disabled buttons, Enter firing the default button, and
 * where a too-narrow label places its ellipsis. The shown text is read from a private field by
 * reflection. The last check is that a graphic below the text ends at the label's bottom.
 */
package uk.co.ixrerix.glok.control

import uk.co.ixrerix.glok.WindowTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.scene.Edges
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.Scene

/**
 * Fonts need a GL context, so a window is open (run under xvfb-run where there is no display).
 */
class ControlsTest : WindowTest() {

    /**
     * Moves the pointer first so that the press and release land on the node at (x,y), which
     * together make one click.
     */
    private fun Scene.click(x: Float, y: Float) {
        mouseMove(x, y, 0)
        mouseButton(0, true, 0)
        mouseButton(0, false, 0)
    }

    @Test
    fun buttonsActWhenClickedUnlessDisabledAndEnterFiresTheDefaultButton() {
        val actions = mutableListOf<String>()
        val ok = Button("OK").apply { onAction { actions.add("ok") } }
        val other = Button("Other").apply { defaultButton = true; onAction { actions.add("default") } }
        val scene = Scene(HBox().apply { +ok; +other }, 200f, 50f)
        scene.layout()

        // The first click records "ok". Once ok is disabled, the second click records nothing, and
        // Enter fires the default button, giving ["ok","default"].
        scene.click(ok.sceneX + 2, ok.sceneY + 2)
        ok.disabled = true
        scene.click(ok.sceneX + 2, ok.sceneY + 2)
        scene.keyPressed(Key.ENTER, 0)
        assertEquals(listOf("ok", "default"), actions)
    }

    @Test
    fun tooNarrowALabelShowsAnEllipsisOnTheChosenSide() {
        val text = "abcdefghijklmnopqrstuvwxyz"
        val label = Label(text)
        // Half the preferred width guarantees that the text must be shortened.
        val width = label.evalPrefWidth() / 2
        val truncated = Labelled::class.java.getDeclaredField("truncatedText").apply { isAccessible = true }
        for ((side, check) in listOf<Pair<HAlignment, (String) -> Boolean>>(
            HAlignment.LEFT to { it.startsWith("…") && text.endsWith(it.drop(1)) },
            HAlignment.CENTER to { it.first() == 'a' && it.last() == 'z' && it.contains("…") },
            HAlignment.RIGHT to { it.endsWith("…") && text.startsWith(it.dropLast(1)) }
        )) {
            label.ellipsisAlignment = side
            // A new scene per side lays the label out at the narrow width.
            Scene(label, width, 20f).layout()
            val shown = truncated.get(label) as String
            assertTrue(check(shown), "$side : $shown")
            // The shortened text, ellipsis included, must fit the narrow width.
            assertTrue(label.font.widthOf(shown, 1) <= width, "$side : $shown fits")
        }
        // Three times half the preferred width is 1.5 times the preferred width, so nothing is cut
        // and the full text is shown.
        Scene(label, width * 3, 20f).layout()
        assertEquals(text, truncated.get(label))
    }

    @Test
    fun aGraphicBelowItsTextFitsTheLabelsPreferredHeight() {
        val graphic = Region().apply { overridePrefWidth = 10f; overridePrefHeight = 10f }
        val label = Label("Text", graphic).apply {
            contentDisplay = ContentDisplay.BOTTOM; labelPadding = Edges(2f, 0f, 6f, 0f)
        }
        // The scene is exactly as tall as the label's preferred height, so the graphic must end at
        // the label's bottom edge.
        Scene(label, 100f, label.evalPrefHeight()).layout()
        assertEquals(label.sceneY + label.height, graphic.sceneY + graphic.height)
    }
}
