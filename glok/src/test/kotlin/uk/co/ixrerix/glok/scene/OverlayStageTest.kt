/*
 * Sends mouse input straight to a RegularStage and checks how dialogs, popup menus and tooltips
 * shown over it as overlay stages are placed, moved, resized, focused and removed. JUnit builds
 * each test its own main stage and closes it afterwards. The root region counts the presses that
 * reach it, which shows whether an overlay let a press through. Input goes through click, which
 * sends move, press, move and release in that order and then runs a frame.
 */
package uk.co.ixrerix.glok.scene

import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.application.GlokTimer
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.scene.dsl.menuItem
import uk.co.ixrerix.glok.scene.dsl.popupMenu
import uk.co.ixrerix.glok.theme.Theme
import uk.co.ixrerix.glok.theme.dsl.RuleDSL

/**
 * Drives a real window's input (as GLFW would) into dialogs, popup menus and tooltips drawn over its scene.
 * Run under xvfb-run where there is no display.
 */
class OverlayStageTest {

    private val beneath = Region()
    private var pressesBeneath = 0
    /**
     * The window_decoration rule gives decorations a 4 wide border, so a dialog with 200 wide
     * content is 208 wide.
     */
    private val mainStage = RegularStage().apply {
        scene = Scene(beneath, 400f, 300f).apply {
            theme = Theme().also { RuleDSL(it, "window_decoration").invoke { borderSize(4) } }
        }
        beneath.onMousePressed { pressesBeneath++ }
    }

    @AfterEach
    fun closeWindow() = mainStage.close()

    /**
     * The press and release land on the same point unless toX and toY are given, in which case the
     * mouse is dragged there while held; coordinates are truncated to whole pixels.
     */
    private fun click(x: Float, y: Float, toX: Float = x, toY: Float = y) {
        mainStage.mouseMove(x.toInt(), y.toInt())
        mainStage.mouseButton(0, true, 0)
        mainStage.mouseMove(toX.toInt(), toY.toInt())
        mainStage.mouseButton(0, false, 0)
        mainStage.frame()
    }

    /**
     * The frame lets the dialog be laid out before a test reads its size and position.
     */
    private fun dialog() =
        Dialog().apply {
            title = "Hello"
            content = Region().apply { overridePrefWidth = 200f; overridePrefHeight = 100f }
            show(mainStage)
            mainStage.frame()
        }

    @Test
    fun dialogOpensCentredMovesResizesAndCloses() {
        val dialog = dialog()
        var closed = false
        dialog.stage.onClosed = ActionEventHandler { closed = true }
        val scene = dialog.stage.scene!!
        val decoration = scene.root
        val (width, height) = scene.width to scene.height
        assertEquals(208f, width)
        // Centred on the 400 by 300 scene: with width 208, x is (400 - 208) / 2 = 96.
        assertEquals((400f - width) / 2 to (300f - height) / 2, decoration.sceneX to decoration.sceneY)

        // Dragging the title bar moves the dialog.
        val (x, y) = decoration.sceneX to decoration.sceneY
        // The press lands 8 below the decoration's top, on the title bar; a drag of 30 across and
        // 20 down moves the dialog by the same amount.
        click(x + 50, y + 8, x + 80, y + 28)
        assertEquals(x + 30 to y + 20, decoration.sceneX to decoration.sceneY)

        // Dragging the right border makes it wider.
        click(x + 30 + width - 2, y + 60, x + 30 + width + 38, y + 60)
        assertEquals(width + 40 to height, scene.width to scene.height)
        assertEquals(x + 30, decoration.sceneX)

        var closeButton: Button? = null
        // Searches the decoration's descendants for the button labelled X; a later match replaces
        // an earlier one.
        decoration.forEachDescending { if (it is Button && it.text == "X") closeButton = it }
        closeButton!!.let { click(it.sceneX + it.width / 2, it.sceneY + it.height / 2) }
        assertTrue(closed)
        assertFalse(mainStage.overlayStages.contains(dialog.stage))
    }

    @Test
    fun popupMenuItemRunsItsActionAndHides() {
        var cut = 0
        val cutItem = menuItem("Cut") { onAction { cut++ } }
        val menu = popupMenu { +cutItem }
        menu.show(50f, 60f, mainStage)
        mainStage.frame()
        assertEquals(50f to 60f, menu.sceneX to menu.sceneY)
        click(cutItem.sceneX + 2, cutItem.sceneY + 2)
        assertEquals(1, cut)
        // Running the item's action also hides the menu, which removes its stage from the
        // overlays.
        assertTrue(mainStage.overlayStages.isEmpty())

        // A press outside the menu hides it, and goes on to the scene beneath.
        menu.show(50f, 60f, mainStage)
        // (10, 10) lies outside the menu at (50, 60), so this press hides the menu and still
        // reaches beneath, which makes pressesBeneath 1.
        click(10f, 10f)
        assertTrue(mainStage.overlayStages.isEmpty())
        assertEquals(1 to 1, cut to pressesBeneath)
    }

    @Test
    fun modalDialogKeepsClicksFromTheStageBeneath() {
        val dialog = dialog()
        // While the modal dialog is shown, the press at (10, 10) never reaches the region beneath.
        click(10f, 10f)
        assertEquals(0, pressesBeneath)
        dialog.close()
        click(10f, 10f)
        assertEquals(1, pressesBeneath)
    }

    @Test
    fun tooltipShowsAfterHoveringAndHidesWhenTheMouseLeaves() {
        beneath.tooltip = Tooltip("Help")
        mainStage.frame()
        mainStage.mouseMove(10, 10)
        // GlokTimer.runDue runs the timers now due, so the tooltip appears only if its delay has
        // passed within the 600 ms sleep.
        Thread.sleep(600)
        GlokTimer.runDue()
        val tooltipStage = mainStage.overlayStages.single()
        assertEquals(StageType.POPUP, tooltipStage.stageType)
        // The mouse leaving the window hides the tooltip.
        mainStage.mouseEnterExit(false)
        assertTrue(mainStage.overlayStages.isEmpty())
    }

    @Test
    fun hiddenStageShownAgainIsPlacedAfreshInFront() {
        fun overlay() = OverlayStage(mainStage, StageType.POPUP_MENU).apply {
            scene = Scene(Region().apply { overridePrefWidth = 50f; overridePrefHeight = 40f })
        }
        val first = overlay()
        val second = overlay()
        first.show(10f, 20f)
        first.hide()
        second.show(100f, 100f)
        // Showing a hidden stage at a position places it there, moves it to the end of
        // overlayStages and gives it the focus, which the stage shown in between loses.
        first.show(200f, 150f)
        assertEquals(200f to 150f, first.scene!!.root.let { it.sceneX to it.sceneY })
        assertTrue(mainStage.overlayStages.last() === first && first.focused && !second.focused)
        // show() keeps the position, but still brings the stage to the front.
        first.hide()
        second.focused = true
        first.show()
        assertEquals(200f to 150f, first.scene!!.root.let { it.sceneX to it.sceneY })
        assertTrue(mainStage.overlayStages.last() === first && first.focused)
    }

    @Test
    fun decorationWrapsTheSceneAStageAlreadyHas() {
        val stage = OverlayStage(mainStage, StageType.POPUP)
        val client = Region()
        val scene = Scene(client)
        stage.scene = scene
        // A decoration built for a stage that already has a scene becomes the root and takes the
        // old root inside it; a root set afterwards goes inside the decoration too.
        val decoration = WindowDecoration(stage)
        assertTrue(scene.root === decoration && client.parent === decoration)
        val other = Region()
        scene.root = other
        assertTrue(scene.root === decoration && other.parent === decoration)
    }
}
