package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds nothing to EObject apart from the type parameter T.
 */
public interface GenericWrapper<T> extends EObject {

	/** utility interface for wrappers of model objects **/

} // GenericWrapper
