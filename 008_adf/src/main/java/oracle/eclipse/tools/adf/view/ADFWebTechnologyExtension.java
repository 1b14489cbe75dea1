/*
 * Serves the ADF web technology to the tooling framework: getAppService and getDocumentService
 * compare the requested service type against a fixed set of interfaces, and anything unmatched
 * goes to the superclass. The constructor builds a technology-to-facet map and a set of tag
 * library URIs once; the expected-facet service and each version provider read them on every call.
 * The document-level version provider calls back into getAppService, so both levels answer version
 * queries with the same URI set. handleTagLibrary ranks tag library URIs as preferred, not
 * preferred or not handled.
 */
package oracle.eclipse.tools.adf.view;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.common.technology.ADFCommonTechnologyExtension;
import oracle.eclipse.tools.adf.view.document.AdfFaceletBinder;
import oracle.eclipse.tools.adf.view.document.AdfJspBinder;
import oracle.eclipse.tools.adf.view.internal.refactoring.AdfArtifactRefactoringService;
import oracle.eclipse.tools.adf.view.jsp.document.ControlCaseOutcomeProvider;
import oracle.eclipse.tools.adf.view.jsp.document.OutputTextFieldGenerator;
import oracle.eclipse.tools.adf.view.jsp.document.PanelFormLayoutFieldsGenerator;
import oracle.eclipse.tools.adf.view.jsp.document.TableGenerator;
import oracle.eclipse.tools.adf.view.jsp.document.ValueBindableComponentProviderForADF;
import oracle.eclipse.tools.adf.view.variables.internal.ImplicitVariableProviderForADF;
import oracle.eclipse.tools.application.common.services.appservices.IExpectedFacetService;
import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.appservices.TechExtensionVersionProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.TechnologyToFacetMap;
import oracle.eclipse.tools.common.services.refactoring.IArtifactRefactoringService;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.jsf.jsp.document.FacesJSPUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class ADFWebTechnologyExtension extends ADFCommonTechnologyExtension 
                                                implements IPreferredTagLibraryHandler
{
  public final static String ID = "adf.web";
  /**
   * ADFWeb12TechnologyDiscoverer also returns this value as its base facet.
   */
  public final static String FACET_ID = "oracle.adf.web";
  /**
   * Queried on every expected-facet request, so the facet answers reflect the map's current
   * contents.
   */
  private final TechnologyToFacetMap _techToFacetMap;
  /**
   * Passed to each TechExtensionVersionProvider that getAppService creates.
   */
  private final Set<String> _supportedURIs;

  public ADFWebTechnologyExtension(final Project project, 
    final ITechnologyDescriptor techDescriptor)
  {
    super(project, techDescriptor);
    // This reads the descriptor's discoverer through getTechExtDescriptor, so it has to run after
    // super(...) has finished.
    _techToFacetMap  = new TechnologyToFacetMap(project.getEclipseProject(), 
      getTechExtDescriptor().getDiscovererInstance().getTechnologyDiscoveryProvider());
    _supportedURIs = initializeUris();
  }
  
  /**
   * These five URIs also appear in handleTagLibrary, where the first two are preferred and the
   * other three are not preferred.
   */
  private Set<String> initializeUris()
  {
    final Set<String> uris = new HashSet<String>();
    uris.add("http://xmlns.oracle.com/adf/faces/rich");
    uris.add("http://xmlns.oracle.com/dss/adf/faces");
    uris.add("http://xmlns.oracle.com/dss/trinidad/faces");
    uris.add("http://xmlns.oracle.com/dynamic/adf/faces");
    uris.add("http://xmlns.oracle.com/adf/faces/databinding");
    return uris;
  }

  @Override
  public <T extends IAppService> T getAppService(final Class<T> serviceType)
  {
    // Class objects are compared by identity, so only a request for exactly this interface is
    // matched here; any other type falls through to the superclass at the end.
    if (serviceType == IExpectedFacetService.class) {
      // A new anonymous service is built on each request and reads the facet map live instead of
      // caching it.
      return (T) new IExpectedFacetService() {
        @Override
        public Set<IProjectFacetVersion> getExpectedFacetVersion()
        {
          return _techToFacetMap.getExpectedFacets(getTechExtDescriptor()
            .getTechnologyIdentifier());
        }

        @Override
        public boolean hasCorrectFacets()
        {
          // Returns true only if every expected facet is installed at its exact version, and an
          // empty expected set gives true. For example, if A 1.0 and B 2.0 are expected but the
          // project has only A 1.0, the result is true & true & false, which is false. A
          // CoreException on one facet is logged and forces false, and the loop still checks the
          // remaining facets.
          final Set<IProjectFacetVersion> expectedFacets = getExpectedFacetVersion();
          boolean hasFacets = true;
          for(final IProjectFacetVersion expectedFacet : expectedFacets)
          {
            try
            {
              hasFacets &= FacetedProjectFramework.hasProjectFacet(getProject().getEclipseProject(),
                expectedFacet.getProjectFacet().getId(), expectedFacet.getVersionString());
            } catch (final CoreException e)
            {
              LoggingService.logException(ADFPlugin.getDefault(), e);
              hasFacets = false;
            }
          }

          return hasFacets;
        }
      };
    } else if (serviceType == IPreferredTagLibraryHandler.class) {
      // This class itself implements the handler, so the same instance is returned.
      return (T) this;
    } else if (serviceType == IVersionProvider.class)
    {
      // Each call builds a fresh provider over the shared URI set.
      return (T) new TechExtensionVersionProvider(this, _supportedURIs);
    }
    else if (serviceType == IArtifactRefactoringService.class)
    {
      return (T) new AdfArtifactRefactoringService();
    }
    return super.getAppService(serviceType);
  }
  
  
  @Override
  public IDocumentService getDocumentService(
    Class<? extends IDocumentService> serviceType, 
    final IDocument forDocument)
  {
    // The checks run in a fixed order, and only the first matching service type is used.
    if (IImplicitVariableProvider.class.equals(serviceType))
    {
      return new ImplicitVariableProviderForADF(forDocument);
    }
    else if (IDocumentContentProvider.class.equals(serviceType))
    {
      return new DocumentContentProviderForADF(forDocument);
    }
    else if (IValueBindableComponentProvider.class.equals(serviceType))
    {
      return new ValueBindableComponentProviderForADF(forDocument);
    }
    else if (oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider.class.equals(serviceType))
    {
      // Version lookups are delegated to the application-level IVersionProvider, so document and
      // project answers come from the same URI set.
      return new oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider()
      {
        
        @Override
        public IVersion getVersion(final String nsId)
        {
          IVersionProvider appService = getAppService(IVersionProvider.class);
          if (appService != null)
          {
            return appService.getVersion(nsId);
          }
          // Returned when no application-level version provider is available.
          return null;
        }
        
        @Override
        public IDocument getDocument()
        {
          return forDocument;
        }
      };
    }
    else if (INavigationCaseProvider.class.equals(serviceType))
    {
      return new ControlCaseOutcomeProvider(forDocument);
    }
    else if (IDocumentBinder.class.equals(serviceType))
    {
      // Binders exist only for Facelet and JSP documents; for any other document type control
      // falls out of this branch to the superclass call.
      if (forDocument.getDocumentType().equals("jsf.FaceletDocument"))
      {
        return new AdfFaceletBinder(forDocument);
      } else if (forDocument.getDocumentType().equals("jsp.JSPDocument")) 
      {
        return new AdfJspBinder(forDocument);
      }
    }
    // Reached for unmatched service types and for IDocumentBinder requests on documents of other
    // types.
    return super.getDocumentService(serviceType, forDocument);
  }

  /**
   * Offers generator choices for a value reference, but only when the reference is visible and the
   * document is a Faces page or a JSP fragment.
   */
  private static class DocumentContentProviderForADF extends
    AbstractDocumentService implements IDocumentContentProvider
  {
    public DocumentContentProviderForADF(final IDocument doc)
    {
      super(doc);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider
     * #getPriority()
     */
    @Override
    public int getPriority()
    {
      return 20;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider
     * #getEnumVarGenerators
     * (oracle.eclipse.tools.application.common.services.variables.ValueReference)
     */
    @Override
    public List<EnumVarGenerator> getEnumVarGenerators(final ValueReference valRef)
    {
      // The list is empty unless both checks pass, in which case it holds exactly one
      // TableGenerator.
      final List<EnumVarGenerator> results = new ArrayList<EnumVarGenerator>();

      final IFile file = getDocument().getFile();
      if (isVisibleRef(valRef))
      {
        if (FacesJSPUtil.isFacesPage(getDocument()) || JSPUtil.isJSPFragment(file))
        {
          results.add(new TableGenerator(getDocument()));
        }
      }
      return results;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider
     * #getFieldGenerators
     * (oracle.eclipse.tools.application.common.services.variables.ValueReference)
     */
    @Override
    public List<FieldsGenerator> getFieldGenerators(final ValueReference valRef)
    {
      // The list holds at most one generator, and which one depends on whether the referenced type
      // has fields.
      final List<FieldsGenerator> results = new ArrayList<FieldsGenerator>();

      final IFile file = getDocument().getFile();

      if (isVisibleRef(valRef))
      {
        if (FacesJSPUtil.isFacesPage(getDocument()) || JSPUtil.isJSPFragment(file))
        {

          // The type of the value reference is resolved against this file's context.
          final FilePositionContext modelContext = new FilePositionContext(file);

          // For example, a type with three fields gets a PanelFormLayoutFieldsGenerator, while a
          // type with zero fields gets an OutputTextFieldGenerator.
          if (valRef.getType(modelContext).getNumFields(modelContext) > 0)
          {
            results.add(new PanelFormLayoutFieldsGenerator(getDocument()));
          } else
          {

            results.add(new OutputTextFieldGenerator(getDocument()));
          }
        }
      }
      return results;
    }

    /**
     * A reference counts as visible when FacesJSPUtil says it is, or when its variable is in the
     * backing bean, page or view ADF scope, even if FacesJSPUtil would reject it.
     */
    private boolean isVisibleRef(final ValueReference valRef)
    {
      final Variable.SCOPE scope = valRef.getVariable().getScope();
      return FacesJSPUtil.isVisibleValueRef(valRef) || scope == Variable.SCOPE.ADF_BACKING_BEAN_SCOPE ||
             scope == Variable.SCOPE.ADF_PAGE_SCOPE || scope == Variable.SCOPE.ADF_VIEW_SCOPE;
    }
  }

 
  /*
   * (non-Javadoc)
   * 
   * @see
   * oracle.eclipse.tools.application.common.services.techextservices.IPreferredTagLibraryHandler
   * #handleTagLibrary(java.lang.String)
   */
  @Override
  public Preference handleTagLibrary(final String uri)
  {
    // Matching is exact and case-sensitive, and uri must not be null. Two URIs are preferred, nine
    // are not preferred, and any other URI gives NOT_HANDLED; for example, "/webapp/DataTags.tld"
    // gives NOT_PREFERRED.
    if (uri.equals("http://xmlns.oracle.com/adf/faces/rich") 
        || uri.equals("http://xmlns.oracle.com/dss/adf/faces")) 
    {
      return Preference.PREFERRED;
    } else if (uri.equals("http://xmlns.oracle.com/dss/trinidad/faces") 
        || uri.equals("http://xmlns.oracle.com/dynamic/adf/faces")
        || uri.equals("http://xmlns.oracle.com/adf/faces/databinding")
        || uri.equals("http://myfaces.apache.org/trinidad") 
        || uri.equals("http://myfaces.apache.org/trinidad/html")
        || uri.equals("http://xmlns.oracle.com/adf/ui/jsp/adftags")
        || uri.equals("/webapp/DataTags.tld")
        || uri.equals("http://xmlns.oracle.com/adfinternal/faces/rich") 
        || uri.equals("oracle.adf.businesseditor.declcomps")
      )
    {
      return Preference.NOT_PREFERRED;
    }
    
    // Unlisted URIs are left for other handlers to rank.
    return Preference.NOT_HANDLED;
  }
}
