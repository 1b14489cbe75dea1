/*
 * Creates bind-edit contexts for JSP and Facelet documents. isFactoryFor accepts only the two
 * document type names below. Only the overload that takes an EObject, a feature, accepted
 * signatures and a tab advisor builds a context; the variable-source overload throws.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContextFactory;
import oracle.eclipse.tools.xml.edit.ui.provider.BindEditDialogCreationStrategyFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Creates the JSP & Facelets el-binding context instance
 */
public class JspElBindingContextFactory implements IElBindingContextFactory
{
  private static final String JSP_DOCUMENT = "jsp.JSPDocument"; //$NON-NLS-1$

  private static final String FACELET_DOCUMENT = "jsf.FaceletDocument"; //$NON-NLS-1$


  /* (non-Javadoc)
   * @see oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContextFactory#isFactoryFor(java.lang.String)
   */
  public boolean isFactoryFor(final String actionHandlerClassName)
  {
    // Any other name, including null, is rejected.
    if (! JSP_DOCUMENT.equals(actionHandlerClassName) && 
        ! FACELET_DOCUMENT.equals(actionHandlerClassName))
    {
      return false;
    }

    return true;
  }

  @Override
  public IElBindingContext getContext(IDocument document, boolean acceptsEarlyBoundVariables,
      boolean acceptsLateBoundVariables, boolean acceptsJspVariables, IFile variableSource)
  {
    // Contexts based on a variable source file are not provided by this factory.
    throw new UnsupportedOperationException();
  }

  @Override
  public IElBindingContext getContext(IDocument document, boolean acceptsEarlyBoundVariables,
      boolean acceptsLateBoundVariables, boolean acceptsJspVariables, EObject eObject,
      EStructuralFeature eFeature, List<String> acceptedSigs,
      BindEditDialogCreationStrategyFactory.BindDialogTabAdvisor tabAdvisor)
  {
    // The primitive flags are boxed into the Boolean parameters, so none of them reaches the
    // context as null.
    return new JspElBindingContext(eObject, eFeature, document, acceptedSigs,
        acceptsEarlyBoundVariables, acceptsLateBoundVariables, acceptsJspVariables, tabAdvisor);
  }
}
