/*
 * Provides the JSP technology extension of a project: it answers app-service lookups (localizer,
 * version, data types, class loader) and creates per-document services (implicit variables,
 * binder, content provider, variables cache, version) for JSP documents. The constructor builds a
 * localizer, the introspector and the class loader manager, and close disposes all three before
 * the superclass closes. Project-level version lookups report the extension's own version, while
 * the per-document version provider first reads the version attribute of a jsp:root element and
 * falls back to the project-level answer. Localization contexts are created through the adapter
 * factory, cached under one key for all their interface types, and persisted by load and store
 * through a LocalizationSerializer.
 */
package oracle.eclipse.tools.webtier.jsp.technology;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.appservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.documentservices.internal.IDocumentLocalizationContextWorkingCopy;
import oracle.eclipse.tools.application.common.services.javatypes.JDTDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.ArtificialVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.model.internal.ITechnologyDiscoveryStore;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.HashingComparator;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.document.IVisitableDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.services.project.technology.TechnologyDocumentServiceAdapterFactory;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.javawebapp.app.WebAppClassLoaderManager;
import oracle.eclipse.tools.webtier.javawebapp.document.AbstractJavaAppDocumentLocalizationContext;
import oracle.eclipse.tools.webtier.javawebapp.document.LocalizationSerializer;
import oracle.eclipse.tools.webtier.jsp.document.JSPBinder;
import oracle.eclipse.tools.webtier.jsp.document.JSPExpressionFieldGenerator;
import oracle.eclipse.tools.webtier.jsp.document.JSPGetPropertyFieldGenerator;
import oracle.eclipse.tools.webtier.jsp.variables.DefaultImplicitImmediateVariableProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

/**
 * JSP AbstractTechnologyExtension
 *
 */
@SuppressWarnings("restriction")
public class JSPTechnologyExtension extends AbstractTechnologyExtension implements ITechnologyDiscoveryStore, IDatatypeProvider, IAppClassLoaderProvider{

  /**
   * Identifier of this technology; the same literal "jsp" is what
   * JSPDocumentLocalizationContext.compareTo matches against owner ids.
   */
  public static final String ID = "jsp";

  /**
   * Namespace ids this extension answers version queries for; both version providers return null
   * for any id outside this set.
   */
  private final Set<String> _supportedURIs;
  
  /**
   * Localizer handed out for IAppLocalizer lookups and passed to every
   * JSPDocumentLocalizationContext the adapter factory creates.
   */
  private JspAppLocalizer _appLocalizer;

  /** The Java types of the pages' variables (useBean, scriptlet declarations, implicit objects). */
  private final JDTDataTypeIntrospector _introspector;

  /** The class loader of the web application's classes and libraries, owned by this extension. */
  private final WebAppClassLoaderManager _clManager;
  
  public JSPTechnologyExtension(Project project, ITechnologyDescriptor techDescriptor) {
    super(project, techDescriptor);
    // Needs the superclass constructor to have run first, since the technology identifier comes
    // from the descriptor it stores.
    _appLocalizer = new JspAppLocalizer(getTechExtDescriptor().getTechnologyIdentifier(), project);
    _supportedURIs = initializeUris();
    _introspector = new JDTDataTypeIntrospector(project.getEclipseProject());
    _clManager = new WebAppClassLoaderManager(project.getEclipseProject());
  }

  public void close() {
    // Disposes the three helpers this extension created in its constructor, then lets the
    // superclass release its own resources.
    _appLocalizer.dispose();
    _introspector.dispose();
    _clManager.dispose();
    super.close();
  }

/**
 * Builds the two accepted ids: the short name "JSP" and the JSP page namespace URI.
 */
private Set<String> initializeUris() {
    Set<String> uris = new HashSet<String>();
    uris.add("JSP");
    uris.add("http://java.sun.com/jsp/Page");
    return uris;
  }

@SuppressWarnings("unchecked")
  @Override
  public <T extends IAppService> T getAppService(Class<T> serviceType) {
    // Each service type is matched by identity of the Class object, so only these exact interfaces
    // reach this extension's own services, and everything else falls through to the superclass.
    if (serviceType == IAppLocalizer.class) {
      return (T)_appLocalizer;
    }
    
    // This extension itself serves as the discovery store, which load and store use for
    // persistence, and as the data type provider of the pages' variables.
    if (serviceType == ITechnologyDiscoveryStore.class || serviceType == IDatatypeProvider.class
        || serviceType == IAppClassLoaderProvider.class)
       return (T)this;
    
    if (serviceType == IVersionProvider.class){
      // A new anonymous provider is created on every lookup; it carries no state and reads the
      // extension's current version on each call.
      return (T)new IVersionProvider() {
        @Override
        public IVersion getVersion(String nsId) {
          if (_supportedURIs.contains(nsId)) {
            return getJSPVersion(JSPTechnologyExtension.this.getVersion());
          }
          return null;
        }
      };
    }
    return super.getAppService(serviceType);
  }
  
  /**
   * Delegates to the JDT introspector, which resolves the type name against the project's Java
   * model for the given namespace ids.
   */
  public DataType getDataType(String type, Set<String> nsIds) {
    return _introspector.introspect(type, nsIds);
  }

  @SuppressWarnings("rawtypes")
  public DataType getDataType(String type, Set<String> nsIds, Map env) {
    return _introspector.introspect(type, nsIds, env);
  }

  public IDataTypeIntrospector getIntrospector() {
    return _introspector;
  }

  /**
   * Callers must cope with null: a CoreException from the manager is logged and swallowed rather
   * than rethrown.
   */
  public IClassLoader getAppClassLoader() {
    try {
      return _clManager.get();
    } catch (CoreException e) {
      LoggingService.logException(Activator.getDefault(), e);
      return null;
    }
  }

  /**
   * Invalidating the manager drops the current loader, and flushing the java.beans Introspector
   * caches discards BeanInfo computed for classes of that loader so later bean lookups see the
   * reloaded classes.
   */
  public IUpdateEvent reset() {
    IUpdateEvent event = _clManager.invalidate();
    java.beans.Introspector.flushCaches();
    return event;
  }

  /**
   * Returns false when no loader can be obtained or the class is not found; a NoClassDefFoundError
   * still counts as present.
   */
  public boolean hasClass(String fullyQualifiedClassName) {
    IClassLoader classLoader = getAppClassLoader();
    if (classLoader == null) {
      return false;
    }
    try {
      classLoader.loadClass(fullyQualifiedClassName);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    } catch (NoClassDefFoundError e) {
      // the class is there, a class it extends is not (JSTL 1.2's IndexedValueExpression without javax.el)
      return true;
    } finally {
      // Runs on every path, including the early NoClassDefFoundError return, so each call closes
      // the loader it obtained.
      classLoader.close();
    }
  }

  /**
   * Turns a version string such as "2.1" into an IVersion through the shared version factory of
   * the services plugin.
   */
  private IVersion getJSPVersion(String jspVersion) {
    return Activator.getDefault().getVersionFactory().getVersion(jspVersion);
  }

  @Override
  public IDocumentService getDocumentService(
      Class<? extends IDocumentService> serviceType, IDocument forDocument) {
    
    // Implicit variables and content providers are served for any document, whereas the binder and
    // the variables cache provider are restricted to documents whose type is "jsp.JSPDocument".
    if (IImplicitVariableProvider.class.equals(serviceType)){
      return new ImplicitVariableProviderForJSP(forDocument);
    }
            
    if (IDocumentBinder.class.equals(serviceType) && forDocument.getDocumentType().equals("jsp.JSPDocument"))
    {

    	return new JSPBinder(forDocument);
    	
    }
    
    if (IDocumentContentProvider.class.equals(serviceType)){
        return new DocumentContentProviderForJSP(forDocument);
    }
    
    if (IFileVariablesCacheProvider.class.equals(serviceType) && forDocument.getDocumentType().equals("jsp.JSPDocument"))
        return new JSPFileVariablesCacheProvider(forDocument);
    
    // This is the document-level IVersionProvider, distinct from the app-level one imported at the
    // top; the two are told apart only by package.
    if(oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider.class.equals(serviceType)){
        return new VersionProviderForJSP(forDocument);
    }
     
    return super.getDocumentService(serviceType, forDocument);
  }   
      
  /**
   * Passes this extension as the discovery store so the serializer can restore localization state
   * saved under the given save number.
   */
  public IStatus load(int saveNumber)
  {
    LocalizationSerializer ls = new LocalizationSerializer(getProject().getEclipseProject(), 
          this);
    return ls.load(saveNumber);
  }
  
  public IStatus store(int saveNumber, int prevSaveNumber)
  {
    LocalizationSerializer ls = new LocalizationSerializer(getProject().getEclipseProject(), 
        this);

    // Persists every cached localization context adapter; the hashing comparator below makes
    // contexts and working copies share one cache entry.
    return ls.store(getCachedAdapters(IDocumentLocalizationContext.class), saveNumber, prevSaveNumber);
  }
  
  // IDocumentServiceAdapter for IDocumentContentProvider for jsp
  private static class DocumentContentProviderForJSP extends AbstractDocumentService implements IDocumentContentProvider
  {
    public DocumentContentProviderForJSP(IDocument doc)
    {
      super(doc);
    }
    
    /**
     * Fixed priority of this provider relative to other document content providers.
     */
    public int getPriority()
    {
      return 2;
    }

    /**
     * JSP contributes no enumerated-value generators, so this is always an empty immutable list.
     */
    public List<EnumVarGenerator> getEnumVarGenerators(ValueReference valRef)
    {
      return Collections.emptyList();
    }

    /**
     * Offers a field generator only when the referenced type has at most one field; for example a
     * type with three fields yields an empty list, while a one-field type yields a getProperty
     * generator for artificial variables and an expression generator for all others.
     */
    public List<FieldsGenerator> getFieldGenerators(ValueReference valRef)
    {
      List<FieldsGenerator> ret = new ArrayList<FieldsGenerator>();
      // The field count is evaluated in the context of the document's file, so the same type can
      // resolve differently per file.
      FilePositionContext modelContext = new FilePositionContext(getDocument().getFile());
      if (valRef.getType(modelContext).getNumFields(modelContext) <= 1)
      {
        if (valRef.getVariable() instanceof ArtificialVariable)
        {
          ret.add(new JSPGetPropertyFieldGenerator(this.getDocument()));
        }
        else 
        {
          ret.add(new JSPExpressionFieldGenerator(this.getDocument()));
        }  
      }
      return ret;
    }

  }

  @Override
  protected TechnologyDocumentServiceAdapterFactory getServiceAdapterFactory()
  {
    return new TechnologyDocumentServiceAdapterFactory() {

      @Override
      protected IDocumentService doCreateAdapter(
          Class<? extends IDocumentService> adapterType, IDocument document)
      {
        // Both the read-only and the working-copy interface get the same kind of context object,
        // built with this extension's identifier and localizer; every other adapter type yields
        // null.
        if (adapterType == IDocumentLocalizationContext.class ||
            adapterType == IDocumentLocalizationContextWorkingCopy.class)
        {
          return new JSPDocumentLocalizationContext(document, 
              getTechExtDescriptor().getTechnologyIdentifier(), 
              getAppService(IAppLocalizer.class)
          );
        }
        return null;
      }
      
      public HashingComparator getHashingComparator(Class<? extends IDocumentService> adapterType)
      {
        // Makes every class assignable to IDocumentLocalizationContext compare equal and hash
        // alike, so a lookup by any of those interfaces finds the single cached context for a
        // document instead of creating another one.
        return new HashingComparator()
        {
            public boolean equals(Object obj, Object obj2) {
              if (obj instanceof Class && obj2 instanceof Class) {
                if (IDocumentLocalizationContext.class.isAssignableFrom((Class<?>)obj) &&
                    IDocumentLocalizationContext.class.isAssignableFrom((Class<?>)obj2)) {
                  return true;
                }
              }
              // Pairs that are not both localization context classes fall back to the default
              // comparison.
              return super.equals(obj, obj2);
            }

            public int hashCode(Class<?> adapterType) {
              if (IDocumentLocalizationContext.class.isAssignableFrom(adapterType)) {
                return IDocumentLocalizationContext.class.hashCode();
              }
              // Default implementation
              return super.hashCode(adapterType);
            }      
        };
      }
    };
  }
  
  // IDocumentServiceAdapter for IImplicitVariableProvider for JSP Technology
  private static class ImplicitVariableProviderForJSP extends AbstractDocumentService implements IImplicitVariableProvider
  {

    public ImplicitVariableProviderForJSP(IDocument doc)
    {
      super(doc);
    }
    
    public List<Variable> getImplicitVariables()
    {
      // Asks the project for its data type provider so the implicit JSP objects are typed with
      // whichever provider the project resolves.
      return DefaultImplicitImmediateVariableProvider.getInstance().
          getSymbols(getDocument().getFile(), 
              getProject(),
              getProject().getAppService(IDatatypeProvider.class));
    }
  }
  
  public static class JSPDocumentLocalizationContext extends AbstractJavaAppDocumentLocalizationContext
  {
    public JSPDocumentLocalizationContext(IDocument doc, 
                                          ITechnologyExtensionIdentifier id,
                                          IAppLocalizer localizer)
    {
      super(doc, id, localizer);
    }
    
    public int compareTo(IDocumentLocalizationContext other)
    {
      // Contexts owned by the JSP technology are ranked equal to this one; contexts of any other
      // owner are ordered as useMeAfter decides.
      if ("jsp".equals(other.getOwner().getId()))
      {
        return 0;
      }
      return useMeAfter();
    }
  }
  
  private static class JSPFileVariablesCacheProvider implements IFileVariablesCacheProvider
  {
    private final IDocument document;
    
    public JSPFileVariablesCacheProvider(IDocument document)
    {
      this.document = document;
    }

    public IDocument getDocument()
    {
      return document;
    }

    public IFileVariablesCache getCache(boolean useWorkingCopy)
    {
      // Holds no cache itself; each call fetches the shared cache for the document's file, either
      // the working-copy one or the saved one, from the VariablesController singleton.
      return VariablesController.getInstance().getFileCache(document.getFile(),
              useWorkingCopy);
    }
    
  }
 
  /**
   * Declared as an inner class, not static, because it needs the enclosing extension's supported
   * ids, version factory helper and app services.
   */
  private class VersionProviderForJSP implements oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider{
      
      private IDocument _doc;
      public VersionProviderForJSP(IDocument forDocument){
          _doc = forDocument;
      }
      public IDocument getDocument() {
        return _doc;
      }

      @Override
      public IVersion getVersion(String nsId) {
        // For a supported id the document's own declaration wins: a root element jsp:root with
        // version="2.1" gives "2.1", while a missing or empty attribute, or a document without a
        // visitable adapter, falls back to the project-level provider.
        if (_supportedURIs.contains(nsId)) {
          // if we have a document version then use that
          IVisitableDocument doc = _doc.getAdapter(IVisitableDocument.class);
          if (doc != null)
          {
            JSPDocumentVersionVisitor visitor = new JSPDocumentVersionVisitor();
            doc.accept(visitor);
            String version = visitor.getFoundVersion();
            if (version != null)
              return getJSPVersion(version);            
          }          
          // otherwise defer to project version provider
          IVersionProvider vp = getAppService(IVersionProvider.class);
          // This resolves to the anonymous app-level provider above, so the fallback is the
          // version of the extension itself.
          return vp.getVersion(nsId);
        }
        return null;
      }
    }
  /**
   * Records the version attribute of a jsp:root document element; nodes, elements and attributes
   * are ignored and every visit method returns false.
   */
  private static class JSPDocumentVersionVisitor implements IStructuredXMLModelVisitor
  {
    private String _version;
    @Override
    public boolean visit(IDOMNode node)
    {
      return false;
    }

    @Override
    public boolean visit(IDOMElement element)
    {
      return false;
    }

    @Override
    public boolean visit(IDOMDocument document)
    {
      Element root = document.getDocumentElement();
      if (root != null && root.getTagName().equals("jsp:root"))
      {
        _version = root.getAttribute("version");
        // DOM getAttribute returns an empty string when the attribute is absent, so an empty value
        // is turned into null to signal that no version was declared.
        if (_version != null && _version.length() == 0)
          _version = null;
      }
      return false;
    }

    @Override
    public boolean visit(IDOMAttr attribute)
    {
      return false;
    }

    /**
     * Null until a document with a jsp:root element carrying a non-empty version attribute has
     * been visited.
     */
    public String getFoundVersion() { return _version; } 
  }
}
