/*
 * Declares the contents of a page definition: bindings, executables, control definitions and
 * variables as EMF lists. It also declares lookup of a variable by name, adding a variable, the
 * variables iterator, and clearing a data control cache.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;

import org.eclipse.emf.common.util.EList;

public interface PageDefinition extends IBaseObject, IPageDefinition {
	
	public EList<IBinding> getBindings();
	
	public EList<IExecutable> getExecutables();
	
	public EList<IBinding> getControlDefs();

	public IVariablesIterator getVariablesIterator();

	public EList<IVariable> getVariables();
	
	/**
	 * getRawVariables sits beside getVariables, and the interface does not state how the two lists
	 * differ.
	 */
	public EList<IVariable> getRawVariables();
	
	public IVariable findVariable(String name);
	
	public void addVariable(IVariable variable);

	public IVariablesIterator getOrCreateVariablesIterator();
	
	public void clearDataControlCache();
}
