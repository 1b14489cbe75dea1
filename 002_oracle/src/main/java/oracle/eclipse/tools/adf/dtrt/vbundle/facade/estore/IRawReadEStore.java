/*
 * An EStore that can also return a feature value together with its set status, at a list index.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public interface IRawReadEStore extends InternalEObject.EStore {
    ReadResult getRaw(InternalEObject object, EStructuralFeature feature, int index);
}
