/*
 * Hands out TaskFlowDefMethodElBindingContext instances when the caller's action handler class
 * name matches LaunchBindDialogActionHandler exactly. Only the overload taking a document,
 * signatures and a page definition file is supported.
 */
package oracle.eclipse.tools.adf.view.ui.bind;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IMethodElBindingContextFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Factory which constructs a TaskFlowDefMethodElBindingContext
 *
 */
public class TaskFlowDefMethodElBindingContextFactory implements IMethodElBindingContextFactory {
	
	private static final String ACTION_HANDLER_CLASS = "oracle.eclipse.tools.adf.controller.ui.actionhandler.LaunchBindDialogActionHandler";

	@Override
	public boolean isFactoryFor(String actionHandlerClassName) {
		// The comparison is made on the constant, so a null name returns false; the match is exact
		// and case-sensitive.
		return ACTION_HANDLER_CLASS.equals(actionHandlerClassName);
	}

	@Override
	public IMethodElBindingContext getContext(IDocument document, EObject attr, EStructuralFeature feature, List<String> acceptedMethodSignatures, IFile pagedefFile) {
		// The attribute-and-feature form is not supported and always throws.
		throw new UnsupportedOperationException();
	}

	@Override
	public IMethodElBindingContext getContext(IDocument document, List<String> acceptedMethodSignatures, IFile pagedefFile) {
		// The context resolves its method references in its constructor, so each call repeats that
		// work.
		return new TaskFlowDefMethodElBindingContext(document, acceptedMethodSignatures, pagedefFile);
	}
}
