/*
 * Specialises IndirectObservableValue to nullable java.io.File and adds ObservableOptionalFile.
 * The default may be null, and getObservable must yield File? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalFile<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: File?,
    getObservable: (P) -> ObservableValue<File?>
) : IndirectObservableValue<P, File?>(parentProperty, defaultValue, getObservable), ObservableOptionalFile
