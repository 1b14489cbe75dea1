package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import org.eclipse.emf.ecore.EObject;

/**
 * This interface decorates an original model object to provide attributes
 * Each interface defines the set of attributes it provides.
 * The implementation determines what to do with a 'get' request when
 * the model object doesn't have the corresponding value.
 * 
 * DecoratingObject only provide the entry point to the original model object.
 * 
 *
 */

public interface DecoratingObject extends EObject {

	/**
	 * This is the method to access the original model object 
	 */
	public Object getDecoratedObject();
	
	/**
	 * This is the method to set the original model object 
	 */
	public void setDecoratedObject(Object object);
}
