package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * This interface is a Vbundle properties file definition of an an anymous sub-structure contained by this element
 * 
 */
public interface IDefinitionContainer extends EObject, IAdaptable {


	
	/**
	 * Emptiness is a stored flag with its own setter, so it is not derived from the contents.
	 */
	public boolean isEmpty();
	public void setEmpty(boolean value);
	

	/**
	 * Looks up a contained definition by name; iterator walks all entries in the container.
	 */
	public IDefinition find(String name);
	public Iterator iterator();
}
