/*
 * Specialises IndirectObservableValue to java.io.File. It passes parentProperty, defaultValue and
 * getObservable straight to that base class and adds the ObservableFile interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableFile<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: File,
    getObservable: (P) -> ObservableValue<File>,
) : IndirectObservableValue<P, File>(parentProperty, defaultValue, getObservable), ObservableFile
