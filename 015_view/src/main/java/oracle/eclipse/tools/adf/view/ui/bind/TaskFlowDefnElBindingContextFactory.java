/*
 * Hands out TaskFlowDefnElBindingContext instances when the bind dialog is launched by one
 * specific action handler class. isFactoryFor matches the handler class name exactly. The
 * five-argument getContext passes its arguments straight to the context constructor, while the
 * overload that takes an EMF object, feature, signatures and tab advisor throws.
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

public class TaskFlowDefnElBindingContextFactory implements IElBindingContextFactory {

  /**
   * Compared with exact, case-sensitive string equality; a null name gives false.
   */
  private static final String ACTION_HANDLER_CLASS = "oracle.eclipse.tools.adf.controller.ui.actionhandler.LaunchValueBindDialogActionHandler";

  /**
   * {@inheritDoc}
   * 
   */
  public boolean isFactoryFor(String actionHandlerClassName) {
    return ACTION_HANDLER_CLASS.equals(actionHandlerClassName);
  }

  /**
   * {@inheritDoc}
   * 
   */
  public IElBindingContext getContext(final IDocument document,
      final boolean acceptsEarlyBoundVariables,
      final boolean acceptsLateBoundVariables, final boolean acceptsJspVariables,
      final IFile variableSource) {
    return new TaskFlowDefnElBindingContext(document, acceptsEarlyBoundVariables,
        acceptsLateBoundVariables, acceptsJspVariables, variableSource);
  }

  /**
   * {@inheritDoc}
   * 
   */
  public IElBindingContext getContext(final IDocument document,
      final boolean acceptsEarlyBoundVariables,
      final boolean acceptsLateBoundVariables,
      final boolean acceptsJspVariables, final EObject eObject,
      final EStructuralFeature eFeature, final List<String> acceptedSigs,
      final BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor) {
    // Callers reaching this factory must use the five-argument overload, because this one throws
    // UnsupportedOperationException on every call.
    throw new UnsupportedOperationException();
  }

}
