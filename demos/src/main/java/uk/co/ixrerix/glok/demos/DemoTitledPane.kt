/*
 * Builds and shows an 800 by 500 window that puts two columns of titled panes side by side in a
 * split pane. The left column's two panes have no link between them. The right column creates
 * three panes inside one toggleGroup block so that they are coordinated. The whole scene is built
 * inside start before primaryStage.show is called, and main hands the class to launch.
 */
package uk.co.ixrerix.glok.demos

import uk.co.ixrerix.glok.application.Application
import uk.co.ixrerix.glok.application.launch
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.dsl.scene
import uk.co.ixrerix.glok.scene.dsl.splitPane
import uk.co.ixrerix.glok.scene.dsl.textArea
import uk.co.ixrerix.glok.scene.dsl.titledPane
import uk.co.ixrerix.glok.scene.dsl.toggleGroup
import uk.co.ixrerix.glok.scene.dsl.vBox

class DemoTitledPane : Application() {

    override fun start(primaryStage: Stage) {

        primaryStage.title = "TitledPane Demo"

        scene(primaryStage, 800, 500) {

            root = demoPanel {
                name = "DemoTitledPane"
                // ABOUT is the explanatory text attached to this demo panel, defined in the
                // companion object below.
                about = ABOUT

                content = splitPane {

                    +vBox {
                        fillWidth = true

                        +titledPane("Hello") {
                            content = textArea("The TitledPanes on the left\n are independent of each other.") {
                                // readOnly stops the explanatory text from being edited.
                                readOnly = true
                            }
                        }

                        +titledPane("World") {
                            content = textArea("You can open one, both, or neither.") {
                                readOnly = true
                            }
                        }
                    }

                    +vBox {
                        // All three accordionPane calls sit inside this block, so they share one
                        // group; the ABOUT text describes expanding one as contracting the others.
                        toggleGroup {
                            +accordionPane("A") {
                                // Only A sets expanded, so the column opens with A showing and B
                                // and C left at their default state.
                                expanded = true
                                content = textArea("When A is expanded,\nB and C are contracted") {
                                    readOnly = true
                                }
                            }

                            +accordionPane("B") {

                                content = textArea("When B is expanded,\nA and C are contracted") {
                                    readOnly = true
                                }
                            }

                            +accordionPane("C") {
                                content = textArea("When C is expanded,\nA and B are contracted") {
                                    readOnly = true
                                }
                            }
                        }
                    }
                }
            }
        }

        primaryStage.show()
    }

    companion object {

        /**
         * trimIndent drops the blank first line after the opening quotes; these lines already
         * start at column zero, so no indentation is removed.
         */
        val ABOUT = """
Demonstrates the use of [TitledPane]s.

There are two columns. The first column, each [TitledPane] is independent.

In the second column, the [TitlePane]s are coordinated via a [ToggleGroup].
When one [TitledPane] is expanded, the other automatically contract.

We use the method [accordionPane] in the second column.
It does the same as [titledPane] (it creates a [TitledPane]),
but in addition, it sets to [TitledPane]'s toggle group.
Also, [expanded = false] by default when using [accordionPane].

FYI, the name [accordionPane] is taken from JavaFX, which has a
separate `AccordionPane` class. Glok only has one [TitledPane] class, which
fulfils both roles."""
            .trimIndent()


        @JvmStatic
        fun main(vararg args: String) {
            launch(DemoTitledPane::class)
        }
    }
}
