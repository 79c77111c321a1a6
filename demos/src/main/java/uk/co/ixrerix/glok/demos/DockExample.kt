/*
 * A demo application whose window holds a Harbour around a text area showing ABOUT, with a tool
 * bar above it. The harbour's docks come from an OnDemandDockFactory keyed by "places" and
 * "nodeInspector". Each tool bar button is a PropertyToggleButton bound to the factory's visible
 * property for one of those ids. Setting the "places" property before the stage is shown opens
 * that dock in the first frame.
 */
package uk.co.ixrerix.glok.demos

import uk.co.ixrerix.glok.application.Application
import uk.co.ixrerix.glok.application.launch
import uk.co.ixrerix.glok.control.PropertyToggleButton
import uk.co.ixrerix.glok.dock.Harbour
import uk.co.ixrerix.glok.dock.OnDemandDockFactory
import uk.co.ixrerix.glok.dock.inspector.NodeInspectorDock
import uk.co.ixrerix.glok.dock.places.PlacesDock
import uk.co.ixrerix.glok.scene.Side
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.dsl.borderPane
import uk.co.ixrerix.glok.scene.dsl.scene
import uk.co.ixrerix.glok.scene.dsl.textArea
import uk.co.ixrerix.glok.scene.dsl.toolBar

/**
 * A [Harbour] around some content, offering the Places and Node-inspector docks through an [OnDemandDockFactory] :
 * each dock is made when it is first shown, by its button in the tool bar.
 */
class DockExample : Application() {

    override fun start(primaryStage: Stage) {
        primaryStage.title = "Dock Example"

        val harbour = Harbour(textArea(ABOUT))
        // The map's keys are the ids that visibleProperty is asked for below. Each lambda receives
        // the harbour and builds its dock. The inspector is given RIGHT as its default side, while
        // the places dock keeps Dock's LEFT.
        val docks = OnDemandDockFactory(harbour, mapOf(
            "places" to { harbour -> PlacesDock(harbour) },
            "nodeInspector" to { harbour -> NodeInspectorDock(harbour).apply { defaultSide = Side.RIGHT } }
        ))

        scene(primaryStage, 900, 600) {
            root = borderPane {
                top = toolBar {
                    +PropertyToggleButton(docks.visibleProperty("places")!!, "Places")
                    +PropertyToggleButton(docks.visibleProperty("nodeInspector")!!, "Node Inspector")
                }
                center = harbour
            }
        }
        // This opens the Places dock from the start. HarbourTest shows that setting such a
        // property to true is what makes the dock.
        docks.visibleProperty("places")!!.value = true
        primaryStage.show()
    }

    companion object {
        /**
         * trimIndent strips the shared indentation and the empty first line left by the opening
         * quotes.
         */
        val ABOUT = """
            The content of the window, in a Harbour.
            The tool bar's buttons show the Places and Node Inspector docks, which are made when first shown.
            A dock's button, on the side of the harbour, opens and closes it;
            drag the button to another side to move the dock there.""".trimIndent()

        @JvmStatic
        fun main(vararg args: String) {
            launch(DockExample::class)
        }
    }
}
