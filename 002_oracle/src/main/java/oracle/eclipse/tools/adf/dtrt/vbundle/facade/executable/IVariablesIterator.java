/*
 * An iterator binding that lists variable names as strings and exposes a structured type object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

import org.eclipse.emf.common.util.EList;

public interface IVariablesIterator extends IteratorBinding {
	public EList<String> getVariableNames();
	
	public IStructuredTypeObject<?> getStructuredTypeObject();
}
