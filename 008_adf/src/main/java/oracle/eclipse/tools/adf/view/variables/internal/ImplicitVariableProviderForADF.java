package oracle.eclipse.tools.adf.view.variables.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * The implicit objects that the ADF runtime adds to the EL of every page of an ADF web project:
 * the ADF Faces and Trinidad request contexts, the controller and binding contexts (also as
 * "data") and the security context.
 */
public class ImplicitVariableProviderForADF extends AbstractDocumentService implements IImplicitVariableProvider
{
  private static final String[][] IMPLICIT_OBJECTS = {
    { "adfFacesContext", "oracle.adf.view.rich.context.AdfFacesContext" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "requestContext", "org.apache.myfaces.trinidad.context.RequestContext" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "controllerContext", "oracle.adf.controller.ControllerContext" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "bindingContext", "oracle.adf.model.BindingContext" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "data", "oracle.adf.model.BindingContext" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "securityContext", "oracle.adf.share.security.SecurityContext" } }; //$NON-NLS-1$ //$NON-NLS-2$

  public ImplicitVariableProviderForADF(final IDocument document)
  {
    super(document);
  }

  public List<Variable> getImplicitVariables()
  {
    final List<Variable> variables = new ArrayList<Variable>();
    final IDatatypeProvider provider = getProject() == null ? null
        : getProject().getAppService(IDatatypeProvider.class);
    for (final String[] object : IMPLICIT_OBJECTS)
    {
      final DataType type = provider == null ? DataType.getUnspecifiedType() : provider.getDataType(object[1], null);
      variables.add(new ImplicitVariable(object[0], type, Variable.SCOPE.REQUEST_SCOPE, ResolutionTime.PAGE_RUN));
    }
    return variables;
  }
}
