/*
 * Gives dialogs that act on one file a shared form: top, center and bottom rows come from subclass
 * hooks, followed by Cancel and OK buttons. OK is disabled while okDisabledProperty is true, and
 * pressing it calls run(). The stage closes only when run() returns true; otherwise the dialog
 * stays open.
 */
package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.control.FormGrid
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.property.boilerplate.StringProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.formGrid
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.row

abstract class FileOperationDialog(
    val operation: String,
    file: File
) : Dialog() {

    val messageProperty: StringProperty by stringProperty("")
    var message by messageProperty

    abstract val okDisabledProperty: ObservableBoolean

    /**
     * The path is resolved once, at construction, so a later change of working directory doesn't
     * change which file is meant.
     */
    protected val originalFile: File = file.absoluteFile

    /**
     * run the operation, which should return true if it was successful, and false otherwise.
     */
    protected abstract fun run(): Boolean

    /**
     * Returns content, which can be used as the content for the dialog.
     */
    protected fun buildContent(): FormGrid {
        return formGrid {

            // The hooks run in this order, so rows appear top, center, bottom; top must be
            // overridden, while center adds nothing by default.
            top(this)
            center(this)
            bottom(this)

            buttonBar.add(ButtonMeaning.CANCEL) {
                button("Cancel") {
                    cancelButton = true
                    onAction { stage.close() }
                }
            }

            buttonBar.add(ButtonMeaning.OK) {

                button("OK") {
                    defaultButton = true
                    disabledProperty.bindTo(okDisabledProperty)
                    onAction {
                        if (run()) {
                            stage.close()
                        }
                    }
                }
            }
        }
    }

    abstract fun top(form: FormGrid)

    open fun center(form: FormGrid) {
    }

    open fun bottom(form: FormGrid) {
        // By default the bottom row is a label bound to messageProperty, so it updates whenever
        // message is set.
        form += row {
            below = label("") { textProperty.bindTo(messageProperty) }
        }
    }

}
