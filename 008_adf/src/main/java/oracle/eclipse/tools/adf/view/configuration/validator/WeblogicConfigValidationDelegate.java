/*
 * Registers the checks run on a project's WEB-INF/weblogic.xml and decides when they apply. A
 * static initializer builds one shared, unmodifiable validator list from the problem catalogue;
 * every default-constructed delegate wraps that same list in a CompositeValidate. Validation runs
 * only when isEnabled accepts the resource: it must be a file, the project must have the
 * oracle.adf.web facet at version 11.1.1 or later, and the file must sit at WEB-INF/weblogic.xml
 * under the web root.
 */
package oracle.eclipse.tools.adf.view.configuration.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.WeblogicExpressionBuilderFactory;
import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.application.common.services.document.validator.Validate;
import oracle.eclipse.tools.application.common.services.document.validator.ValidateRequiredBlock;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.common.services.confvalidation.ProblemCatalogueInstance;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

public class WeblogicConfigValidationDelegate extends AbstractAdfValidationDelegate
{
  /**
   * Shared by all instances built with the default constructor; it is empty when no extension
   * registry is available.
   */
  private static final List<Validate> VALIDATORS;

  static
  {
    // get the problem catalogue and create the validator instances
    List<Validate> validates = Collections.emptyList();
    // Without an extension registry the catalogue is not consulted, and the delegate ends up with
    // no checks at all.
    if (null != Platform.getExtensionRegistry())
    {
      validates = createValidates(ProblemCatalogueInstance.getInstance());
    }
    VALIDATORS = Collections.unmodifiableList(validates);
  }

  /**
   * Builds one check: a required-block validation reporting "missingWebappDomainSharedLibrary"
   * when the ADF domain shared-library reference is absent.
   */
  protected static List<Validate> createValidates(ProblemCatalogue catalogue)
  {
    final WeblogicExpressionBuilderFactory factory = new WeblogicExpressionBuilderFactory();
    final List<Validate> validates = new ArrayList<Validate>();
    validates.add(new ValidateRequiredBlock(factory.createADFDomainWebAppLibRefPresent(),
        getIndex(catalogue,"missingWebappDomainSharedLibrary")));
    return validates;
  }

  private static ProblemCatalogueIndex getIndex(ProblemCatalogue catalogue, String id)
  {
    // Every problem this delegate reports is looked up in the "adfWeblogicXml" catalogue group.
    return catalogue.getIndex("adfWeblogicXml", id);
  }

  /**
   * default constructor
   */
  public WeblogicConfigValidationDelegate()
  {
    super(new CompositeValidate(VALIDATORS));
  }

  /**
   * Takes the composite validator, component query and XML document provider explicitly instead of
   * the shared VALIDATORS list.
   */
  public WeblogicConfigValidationDelegate(CompositeValidate validator, AbstractVirtualComponentQuery vcQuery, StructuredModelXMLDocumentProvider xmlDocumentProvider)
  {
    super(validator, vcQuery, xmlDocumentProvider);
  }

  @Override
  public boolean isEnabled(ValidationContext context)
  {
    final IResource resource = context.getResource();
    // Folders and projects are rejected before the cast on the next branch, so the IFile cast
    // cannot fail.
    if (resource.getType() == IResource.FILE && context.isMinimumFacetInstalled("oracle.adf.web", "11.1.1"))
    {
      final IFile file = (IFile) resource;
      return isWeblogicConfigFile(file);
    }
    return false;
  }

  private boolean isWeblogicConfigFile(IFile file)
  {
    // The path is relative to the web root, so a weblogic.xml anywhere else is ignored.
    return isInWebRoot(file, new Path("WEB-INF/weblogic.xml"));
  }
}
