/*
 * Supplies the binding context for the managed bean action handler. It claims that handler id and
 * builds a TaskFlowDefnElBindingContext from the document, the three variable-kind flags and the
 * bindable file.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContextFactory;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class ManagedBeanDefnElBindingContextFactory implements IElBindingContextFactory
{
	@Override
	public boolean isFactoryFor(String actionHandlerClassName) {
		// Calling equals on the literal makes a null class name return false instead of throwing.
		return "managed.bean.action.handler".equals(actionHandlerClassName); //$NON-NLS-1$
	}

	@Override
	public IElBindingContext getContext(IDocument document, boolean acceptsEarlyBoundVariables, boolean acceptsLateBoundVariables, boolean acceptsJspVariables, IFile bindableFile) {
		return new TaskFlowDefnElBindingContext(document, acceptsEarlyBoundVariables, acceptsLateBoundVariables, acceptsJspVariables, bindableFile);
	}

	@Override
	public IElBindingContext getContext(IDocument document, boolean acceptsEarlyBoundVariables, boolean acceptsLateBoundVariables, boolean acceptsJspVariables, EObject attr, EStructuralFeature feature, List<String> acceptedDataTypeSignatures, BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor) {
		// Only the file-based overload is supported; callers that pass an attribute, a feature and
		// signatures get UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
