/*
 * Runs a window showing a markdown file rendered in a MarkdownFileView beside a text area holding
 * the same file's raw text. The view's file property drives the flow: each change to it reloads
 * the text area, so the Back and Forward buttons also refresh the source. Edits reach the view
 * only when Save writes the text area to the view's current file and asks the view to refresh.
 * Toolbar controls bind to the view's navigation, column and source-visibility state.
 */
package uk.co.ixrerix.glok.text.markdown

import java.io.File

import uk.co.ixrerix.glok.application.Application
import uk.co.ixrerix.glok.application.launch
import uk.co.ixrerix.glok.control.NodeInspector
import uk.co.ixrerix.glok.control.StyledTextArea
import uk.co.ixrerix.glok.property.boilerplate.BooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.functions.not
import uk.co.ixrerix.glok.scene.Stage
import uk.co.ixrerix.glok.scene.dsl.borderPane
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.intSpinner
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.scene
import uk.co.ixrerix.glok.scene.dsl.spacer
import uk.co.ixrerix.glok.scene.dsl.splitPane
import uk.co.ixrerix.glok.scene.dsl.styledTextArea
import uk.co.ixrerix.glok.scene.dsl.toggleButton
import uk.co.ixrerix.glok.scene.dsl.toolBar

class MarkdownFileViewTester : Application() {

    /**
     * Starts false, so the source pane stays hidden until the toggle is pressed; the toggle and
     * the text area's visibility both follow this property.
     */
    val showSourceProperty: BooleanProperty by booleanProperty(false)

    val sourceTextArea: StyledTextArea = styledTextArea {
        visibleProperty.bindTo(showSourceProperty)
    }

    val markdownView = MarkdownFileView()

    override fun start(primaryStage: Stage) {

        // Registered before the first file is assigned, so the initial file also fills the text
        // area.
        markdownView.fileProperty.addChangeListener { _, _, file ->
            sourceTextArea.text = file.readText()
        }
        // Exactly one argument is taken as the file path; zero or several arguments fall back to a
        // fixed default file.
        markdownView.file = if (rawArguments.size == 1) File(rawArguments[0])
        else File("/home/user/projects/featureful/build/dokka/jekyll/index.md")

        primaryStage.title = "Markdown View Tester"
        primaryStage.scene = scene(primaryStage, 1000, 800) {
            root = borderPane {
                top = toolBar {
                    +button("Back") {
                        // Negated binding: the button is disabled whenever the view reports no
                        // earlier page.
                        disabledProperty.bindTo(!markdownView.canGoBackProperty)
                        onAction { markdownView.back() }
                    }
                    +button("Forward") {
                        disabledProperty.bindTo(!markdownView.canGoForwardProperty)
                        onAction { markdownView.forward() }
                    }
                    +button("Save") {
                        onAction { onSave() }
                    }
                    +toggleButton("Show Source") {
                        selectedProperty.bidirectionalBind(showSourceProperty)
                    }
                    +spacer()
                    +label("Columns : ")
                    +intSpinner {
                        editor.prefColumnCount = 3
                        // Bidirectional, so the spinner starts at the view's column count and each
                        // spinner change sets it.
                        valueProperty.bidirectionalBind(markdownView.columnsProperty)
                    }
                    +spacer()
                    +button("Inspect") {
                        onAction {
                            NodeInspector.showDialog(markdownView, primaryStage)
                        }
                    }
                }
                center = splitPane {
                    +sourceTextArea
                    +markdownView
                }
            }
        }
        primaryStage.show()
    }

    fun onSave() {
        // Overwrites whichever file is currently shown, which after navigation may not be the
        // starting one.
        markdownView.file.writeText(sourceTextArea.text)
        markdownView.refresh()
    }

    companion object {
        @JvmStatic
        fun main(vararg args: String) {
            launch(MarkdownFileViewTester::class.java, args)
        }
    }
}
