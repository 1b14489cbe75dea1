/*
 * A generic attribute that is also a variable object, and whose parent structured type object can
 * be set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject;

public interface IVariable extends GenericAttr, IVariableObject {
	
	public void setParent(IStructuredTypeObject<?> parent);
}
