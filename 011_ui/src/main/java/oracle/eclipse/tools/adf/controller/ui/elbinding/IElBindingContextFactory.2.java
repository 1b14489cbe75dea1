package oracle.eclipse.tools.adf.controller.ui.elbinding;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.IElBindingContext;

import org.eclipse.core.resources.IFile;

/**
 * <p>Implemented by classes that offer {@link IElBindingContext}s for 
 * <code>IActionHandler</code> implementations provided by the component that implements this 
 * interface.
 */
public interface IElBindingContextFactory
{
	/**
	 * Must return true if and only if factory can produce EL Binding Context for this particular
	 * Action Handler implementation class name.
	 * @param actionHandlerClassname name of Action Handler implementation class.
	 * @return true if and only if factory can produce EL Binding Context for this particular 
	 * Action Handler implementation class name.
	 */
	public boolean isFactoryFor( String actionHandlerClassname );
	
	/**
	 * If {@link #isFactoryFor(String) } returns true for the context in which the binding is to be
	 * evaluated, then this method will return the binding context.
	 * @param document Currently active document
	 * @param acceptsEarlyBoundVariables if false this tells the factory that the variable context
	 * is not interested in early-bound variables (i.e. those from parsing the faces-config.xml).
	 * @param acceptsLateBoundVariables if false this tells the factory that the variable context
	 * is not interested in late-bound variables (i.e. those from parsing the pagedefs).
	 * @param acceptsJspVariables if false this tells the factory that the variable context
	 * is not interested in bindings for jsp variables.
	 * @param variableSource file on behalf of which variables are being determined.
	 * @return variable context for the given {@code <action-handler>} element (presumably an JSF/ADF 
	 * Taskflow Method Call activity).
	 */
	public IElBindingContext getContext( IDocument document, boolean acceptsEarlyBoundVariables, 
		boolean acceptsLateBoundVariables, boolean acceptsJspVariables, IFile variableSource );
}
