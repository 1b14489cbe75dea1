package oracle.eclipse.tools.adf.controller.ui.elbinding;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.bindedit.IElBindingContext;

import org.eclipse.core.resources.IFile;

/**
 * Defines an EL Binding Context Factory whose responsability is to instantiate an EL Binding Context
 * specific to a type of action handler
 * 
 */
public interface IElBindingContextFactory
{
    /**
     * Returns whether this factory is instantiating an EL binding context for the provided action 
     * handler class name 
     * 
     * @param actionHandlerClassName
     * 
     * @return whether this factory is instantiating an EL binding context for the provided action 
     *         handler class name
     */
    public boolean isFactoryFor(String actionHandlerClassName);
    
    /**
     * Instantiate the IElBindingContext being managed by this factory.
     * 
     * @param document in which the source or target of EL is being defined
     * @param acceptsEarlyBoundVariables indicates whether early bound variables are acceptable as source 
     * @param acceptsLateBoundVariables indicates whether late bound variables are acceptable as source 
     * @param acceptsJspVariables indicates whether JSP variables are acceptable as source 
     * @param variableSource 
     * 
     * @return IElBindingContext
     */
    public IElBindingContext getContext(IDocument document, boolean acceptsEarlyBoundVariables,
        boolean acceptsLateBoundVariables, boolean acceptsJspVariables, IFile variableSource);
}
