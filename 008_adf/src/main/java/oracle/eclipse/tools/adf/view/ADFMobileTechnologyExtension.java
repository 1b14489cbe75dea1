/*
 * Serves the ADF Mobile technology for one project. It supplies per-document services for AMX
 * pages and fragments, Java type introspection, XLIFF localization, storage of variable data and
 * an application class loader. The constructor builds the three helpers this class owns (a JDT
 * introspector, a localizer set to the xlf extension and a class-loader manager), and close
 * disposes them. Localization calls are forwarded to the localizer, while getAppService hands out
 * the extension itself as discovery store and localizer. The first getAppClassLoader call runs
 * reset in a workspace job and waits for it; hasClass builds on that loader.
 */
package oracle.eclipse.tools.adf.view;

import java.beans.Introspector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.common.JRFVersion;
import oracle.eclipse.tools.adf.common.technology.ADFCommonTechnologyExtension;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMetadata;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.view.document.AdfMobileBinder;
import oracle.eclipse.tools.adf.view.jsp.document.AmxOutputTextFieldGenerator;
import oracle.eclipse.tools.adf.view.jsp.document.ControlCaseOutcomeProvider;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;
import oracle.eclipse.tools.adf.view.util.Messages;
import oracle.eclipse.tools.adf.view.variables.amx.XliffDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.appservices.IBundleResource;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentLocalizationContext;
import oracle.eclipse.tools.application.common.services.javatypes.JDTDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.FieldsGenerator;
import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.dependency.model.internal.ITechnologyDiscoveryStore;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.services.project.technology.TechnologyDocumentServiceAdapterFactory;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.common.services.util.INavigationCaseProvider;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.javawebapp.app.JavaWebAppLocalizerService;
import oracle.eclipse.tools.webtier.javawebapp.app.WebAppClassLoaderManager;
import oracle.eclipse.tools.webtier.javawebapp.document.AbstractJavaAppDocumentLocalizationContext;
import oracle.eclipse.tools.webtier.jsf.jsp.document.FacesJSPUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * ADF Mobile technology extension for common facet and model generation
 * 
 */
public class ADFMobileTechnologyExtension extends ADFCommonTechnologyExtension
    implements IDatatypeProvider, IAppLocalizer, ITechnologyDiscoveryStore, IAppClassLoaderProvider
{
    /** Identifier */
    public static final String ID = "adf.mobile";
    /** The document type AMX Document */
    public static final String AMX_DOCUMENT_TYPE = "mobile.AMXDocument";
    /** The document type AMX Fragment Document */
    public static final String AMX_FRAGMENT_DOCUMENT_TYPE = "mobile.AMXFragmentDocument";
    /** xlf file extension */
    private static final String XLF_FILE_EXTENSION = "xlf";
    /** The introspector for the introspection of classes */
    private final JDTDataTypeIntrospector _introspector;
    /** The localizer to resolve localizations of base names */
    private final IAppLocalizer _appLocalizer;
    /** Debug Option */
    private static final boolean DEBUG_CLASSLOADER =
        Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.adf.view/debug/classloader"));
    /** Debug Option */
    private static final boolean DEBUG_CLASSLOADER_CALL =
        Boolean.valueOf(Platform.getDebugOption("oracle.eclipse.tools.adf.view/debug/classloader/fetch"));
    /**
     * Holds the project's class loader: get returns the current loader, and invalidate discards it
     * and returns the update event that reset passes back and initClassloader waits on.
     */
    private final WebAppClassLoaderManager _clManager;

    /**
     * Constructor for ADF Mobile technology extension to instantiate the introspector, localizer service and class path manager
     * 
     * @param project
     *            - current {@link Project} under focus
     * @param techDescriptor
     */
    public ADFMobileTechnologyExtension(Project project, ITechnologyDescriptor techDescriptor)
    {
        super(project, techDescriptor);
        // Introspector and class-loader manager work on the project's Eclipse project; both are
        // assigned unconditionally, so neither is null after construction.
        _introspector = new JDTDataTypeIntrospector(project.getEclipseProject());
        // Created as a JavaWebAppLocalizerService, so the cast that follows, which switches bundle
        // lookup to the xlf extension, cannot fail; the rest of the class sees it only as
        // IAppLocalizer.
        _appLocalizer = new JavaWebAppLocalizerService(project);
        _clManager = new WebAppClassLoaderManager(project.getEclipseProject());
        // Set the file extension for localization
        ((JavaWebAppLocalizerService)_appLocalizer).setFileExtension(XLF_FILE_EXTENSION);
    }

    /**
     * Initialize the class loader
     */
    private void initClassloader()
    {
        // The job runs reset and waits on its event; the calling thread then blocks in join until
        // the job ends.
        Job job = new WorkspaceJob(Messages.initializeMAFClassloader)
        {

            @Override
            public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
            {
                // Initializes the classloader
                IAppClassLoaderProvider.IUpdateEvent ev = reset();
                // Waits up to 60000 ms, one minute, for the signal; the result is not checked, so
                // the flag is set as soon as the wait returns.
                ev.waitForSignal(60000);
                classLoaderInitialized = true;
                return Status.OK_STATUS;
            }
        };
        // Schedule the classloader for execution
        job.schedule();
        try
        {
            // If the join is interrupted the exception is dropped and the caller goes on, with
            // classLoaderInitialized possibly still false, so the next getAppClassLoader call
            // schedules another job.
            job.join();
        }
        catch (InterruptedException e)
        {
            // we wait for the classloader, so this shouldn't happen
        }
    }

    /**
     * Becomes true only after an accessible view content folder is found; a failed lookup leaves
     * it false, so the next IWebRootResolver request searches again.
     */
    private boolean webRootInitialized = false;

    /**
     * Folder found by the first successful lookup, reused by every later IWebRootResolver request.
     */
    private IContainer webRoot;

    /**
     * Whether the class loader has been initialized.
     */
    private boolean classLoaderInitialized;

    public JRFVersion getJRFVersion()
    {
        // Mobile Projects do not contain adf
        return null;
    }

    public String getVersion()
    {
        // Taken from the project's OEPE metadata through OEPEMetadataUtil rather than from any JRF
        // setting.
        return OEPEMetadataUtil.getMobileRuntimeVersion(getProject().getEclipseProject());
    }

    public boolean isAssemblyProject()
    {
        // An ADF mobile project is an assembly project if its metadata declares a mobile assembly.
        IMetadata metadata = getMetadata();
        if (metadata != null)
        {
            if (metadata.getMobileAssembly() != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-null only when metadata loads and declares no mobile assembly; the assembly project is
     * then looked up through DTRTApplicationUtil. A project that declares an assembly itself, or
     * has no metadata, gets null.
     */
    public IProject getCurrentAssemblyProject()
    {
        // getMetadata calls loadMetadata on every call; this class keeps no copy.
        IMetadata metadata = getMetadata();
        if (metadata != null)
        {
            return (metadata.getMobileAssembly() == null) ? DTRTApplicationUtil.getAssemblyProject(getProject().getEclipseProject())
                : null;
        }
        return null;
    }

    /**
     * Get Metadata from metadata file
     * 
     * @return IMetadata
     */
    private IMetadata getMetadata()
    {
        // Load the metadata
        return OEPEMetadataUtil.loadMetadata(getProject().getEclipseProject());
    }

    /**
     * Implementation of IFileVariablesCacheProvider.
     */
    public static class AMXFileVariablesCacheProvider implements IFileVariablesCacheProvider
    {
        /**
         * The AMX document
         */
        private final IDocument document;

        /**
         * The constructor of the cache provider.
         * 
         * @param document
         */
        public AMXFileVariablesCacheProvider(IDocument document)
        {
            // One provider per document; it keeps no cache itself and asks the shared
            // VariablesController each time.
            this.document = document;
        }

        public IDocument getDocument()
        {
            // returns the document
            return document;
        }

        /**
         * The cache is keyed by the document's file, and useWorkingCopy is passed through
         * unchanged.
         */
        public IFileVariablesCache getCache(boolean useWorkingCopy)
        {
            // returns the variables cache for the given document
            return VariablesController.getInstance().getFileCache(document.getFile(), useWorkingCopy);
        }
    }

    /**
     * Service types are matched with equals on the exact class, not on subtypes. Cache providers
     * and binders are given only to AMX pages and fragments; content and navigation case providers
     * to any document; every other request goes to the superclass.
     */
    @Override
    public IDocumentService getDocumentService(Class<? extends IDocumentService> serviceType, IDocument forDocument)
    {
        // returns the cache provider for the document
        if (IFileVariablesCacheProvider.class.equals(serviceType)
            && (forDocument.getDocumentType().equals(AMX_DOCUMENT_TYPE) || forDocument.getDocumentType().equals(
                AMX_FRAGMENT_DOCUMENT_TYPE)))
        {
            return new AMXFileVariablesCacheProvider(forDocument);
        }
        else if (IDocumentBinder.class.equals(serviceType) && (forDocument.getDocumentType().equals(AMX_DOCUMENT_TYPE)))
        {
            // Pages and fragments get the same binder type; this branch and the next differ only
            // in the document type tested.
            return new AdfMobileBinder(forDocument);
        }
        else if (IDocumentBinder.class.equals(serviceType) && (forDocument.getDocumentType().equals(AMX_FRAGMENT_DOCUMENT_TYPE)))
        {
            return new AdfMobileBinder(forDocument);
        }
        else if (IDocumentContentProvider.class.equals(serviceType))
        {
            // No document type test here: any document asked for a content provider gets the AMX
            // one.
            return new DocumentContentProviderForAdfMobile(forDocument);
        }
        else if (INavigationCaseProvider.class.equals(serviceType))
        {
            // Create outcome
            return new ControlCaseOutcomeProvider(forDocument);
        }
        // Includes cache provider or binder requests for documents that are neither AMX pages nor
        // fragments.
        return super.getDocumentService(serviceType, forDocument);
    }

    /**
     * The raw Collections.EMPTY_MAP means no additional fields are added to the introspected type.
     */
    @Override
    public DataType getDataType(String typeName, Set<String> importedTypeNames)
    {
        // Delegates to getDataType with empty map
        return getDataType(typeName, importedTypeNames, Collections.EMPTY_MAP);
    }

    /**
     * additionalFields is a raw Map handed straight to the introspector.
     */
    public DataType getDataType(String typeName, Set<String> importedTypeNames, Map additionalFields)
    {
        // returns the datatype introspected
        return getIntrospector().introspect(typeName, importedTypeNames, additionalFields);
    }

    public IDataTypeIntrospector getIntrospector()
    {
        // returns introspector
        return _introspector;
    }

    public void close()
    {
        // The superclass is closed first, then the helpers this class created. The localizer is
        // disposed here because dispose on this class is refused to outside callers.
        super.close();
        // disposes appLocalizer
        if (_appLocalizer != null)
        {
            _appLocalizer.dispose();
        }
        // disposes introspector
        _introspector.dispose();
        if (_clManager != null)
        {
            _clManager.dispose();
        }
    }

    /**
     * The content provider for ADF Mobile
     */
    private static final class DocumentContentProviderForAdfMobile extends AbstractDocumentService implements
        IDocumentContentProvider
    {
        /**
         * Constructor
         * 
         * @param doc
         */
        public DocumentContentProviderForAdfMobile(IDocument doc)
        {
            super(doc);
        }

        public int getPriority()
        {
            // Fixed priority 30 for this content provider.
            return 30;
        }

        public List<EnumVarGenerator> getEnumVarGenerators(ValueReference valRef)
        {
            // Enum generator
            return Collections.emptyList();
        }

        /**
         * Yields at most one generator, an AmxOutputTextFieldGenerator, and only when the
         * reference is visible, the file is an AMX page or fragment and the reference's type
         * reports no fields at the file. Example: a visible reference whose type has 0 fields
         * gives one generator; a type with 3 fields gives an empty list.
         */
        public List<FieldsGenerator> getFieldGenerators(ValueReference valueRef)
        {
            // outputText generator for references without fields
            List<FieldsGenerator> results = new ArrayList<FieldsGenerator>();
            IFile file = getDocument().getFile();
            // Get the file and check
            if (isVisibleRef(valueRef) && AMXPageUtil.isAmxPageOrFragment(file))
            {
                FilePositionContext modelContext = new FilePositionContext(file);
                // Type and field count are both resolved against a context for the whole file, not
                // a position inside it.
                DataType obj = valueRef.getType(modelContext);
                if (obj.getNumFields(modelContext) <= 0)
                {
                    results.add(new AmxOutputTextFieldGenerator(getDocument()));
                }
            }
            return results;
        }

        /**
         * Checks whether the value reference is visible
         * 
         * @param valRef
         * @return
         */
        private boolean isVisibleRef(ValueReference valRef)
        {
            // Visible when FacesJSPUtil accepts the reference, or when its variable is in ADF
            // backing bean, page or view scope; any other scope that FacesJSPUtil rejects is not
            // visible.
            Variable.SCOPE scope = valRef.getVariable().getScope();
            if (FacesJSPUtil.isVisibleValueRef(valRef) || (scope == Variable.SCOPE.ADF_BACKING_BEAN_SCOPE)
                || (scope == Variable.SCOPE.ADF_PAGE_SCOPE) || (scope == Variable.SCOPE.ADF_VIEW_SCOPE))
            {
                return true;
            }
            return false;
        }

    }

    @SuppressWarnings("unchecked")
    public <T extends IAppService> T getAppService(Class<T> serviceType)
    {
        // The extension itself serves as its discovery store, backing load and store below, and
        // as the localizer of its XLIFF bundles.
        if (serviceType == ITechnologyDiscoveryStore.class || serviceType == IAppLocalizer.class)
        {
            return (T)this;
        }
        if (serviceType == IWebRootResolver.class)
        {
            IProject eclipseProject = getProject().getEclipseProject();
            // Looked up lazily once; when no accessible view content folder exists, null is
            // returned and nothing is cached, so the search repeats on the next request.
            if (!webRootInitialized)
            {
                IFolder root = AdfMobileWebRootResolver.findViewContentFolder(eclipseProject);
                if (root == null || !root.isAccessible())
                    return null;
                webRoot = root;
                webRootInitialized = true;
            }
            // A new resolver per call, each wrapping the same cached folder.
            return (T)new AdfMobileWebRootResolver(webRoot);
        }
        // Any other service type is left to the superclass.
        return super.getAppService(serviceType);
    }

    /**
     * The localization context of the AMX pages: the locales and XLIFF bundles of this extension's
     * localizer.
     */
    @Override
    protected TechnologyDocumentServiceAdapterFactory getServiceAdapterFactory()
    {
        return new TechnologyDocumentServiceAdapterFactory()
        {
            @Override
            protected IDocumentService doCreateAdapter(Class<? extends IDocumentService> adapterType, IDocument document)
            {
                // Only localization contexts are adapted; any other adapter type yields null.
                if (adapterType != IDocumentLocalizationContext.class)
                {
                    return null;
                }
                // Built on the shared _appLocalizer and this technology's identifier, so pages see
                // the same locales and bundles as the extension's IAppLocalizer methods.
                return new AbstractJavaAppDocumentLocalizationContext(document, getTechExtDescriptor().getTechnologyIdentifier(), _appLocalizer)
                {
                    public int compareTo(IDocumentLocalizationContext other)
                    {
                        // Gives the same answer against every other context, the value of
                        // useMeAfter(), whatever that context is.
                        return useMeAfter();
                    }
                };
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer#addListener(oracle.eclipse.tools.application.common.services.appservices
     * .IAppLocalizer.IAppLocalizationChangeListener)
     */
    public void addListener(IAppLocalizationChangeListener listener)
    {
        // Listeners are registered on the wrapped localizer directly, so they hear its changes,
        // not events raised by this class.
        _appLocalizer.addListener(listener);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer#dispose()
     */
    public void dispose()
    {
        // the owner of the localizer will dispose it later on
        throw new UnsupportedOperationException(
            "Clients should never dispose the java web app localizer.  The localizer will be disposed on technology extension disposal");
    }

    public Set<String> getAllBaseNames()
    {
        // all base names
        return _appLocalizer.getAllBaseNames();
    }

    public Set<String> getAllBaseNames(boolean includeJarFiles)
    {
        // all base names including jar files
        return _appLocalizer.getAllBaseNames(includeJarFiles);
    }

    /**
     * Forwarded to the wrapped localizer like the other IAppLocalizer methods.
     */
    public Set<ParentAndResource> getAllBaseNamesWithParents(boolean includeJarFiles)
    {
        return _appLocalizer.getAllBaseNamesWithParents(includeJarFiles);
    }

    public Collection<Locale> getAvailableLocales(String baseName)
    {
        // available locales associated with base name
        return _appLocalizer.getAvailableLocales(baseName);
    }

    public Collection<IFile> getBundleFiles(String baseName)
    {
        // Bundle files associated with the base name
        return _appLocalizer.getBundleFiles(baseName);
    }

    public String getDefaultBaseName()
    {
        // Default base name
        return _appLocalizer.getDefaultBaseName();
    }

    public ITechnologyExtensionIdentifier getOwner()
    {
        // owner
        return _appLocalizer.getOwner();
    }

    public void removeListener(IAppLocalizationChangeListener listener)
    {
        // removes the listener
        _appLocalizer.removeListener(listener);
    }

    public IBundleResource resolveBundle(String baseName, Locale locale)
    {
        // resolves the bundle
        return _appLocalizer.resolveBundle(baseName, locale);
    }

    public Locale resolveLocale(List<Locale> preferredLocale)
    {
        // resolve the locale based on the local available
        return _appLocalizer.resolveLocale(preferredLocale);
    }

    @Override
    public IStatus load(int saveNumber)
    {
        // load the variable data
        XliffDiscoveryParticipant.XliffTransUnitsNameCache.getInstance().load(getProject().getEclipseProject(), saveNumber);
        // The XLIFF trans-unit name cache is loaded first, then the variable data; only the
        // VariablesController status is returned.
        return VariablesController.getInstance().load(getProject().getEclipseProject(), saveNumber);
    }

    @Override
    public IStatus store(int saveNumber, int prevSaveNumber)
    {
        // store the variable data
        XliffDiscoveryParticipant.XliffTransUnitsNameCache.getInstance()
            .store(getProject().getEclipseProject(), saveNumber, prevSaveNumber);
        // Same order as load; saveNumber and prevSaveNumber reach both stores unchanged, and only
        // the variables status is returned.
        return VariablesController.getInstance().store(getProject().getEclipseProject(), saveNumber, prevSaveNumber);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider#getAppClassLoader()
     */
    public IClassLoader getAppClassLoader()
    {
        // Initializes the classloader
        if (!classLoaderInitialized)
        {
            // The first call blocks until the reset job has finished or its join was interrupted.
            initClassloader();
        }

        try
        {
            // Tracing prints only when the debug/classloader/fetch option is set to true.
            if (DEBUG_CLASSLOADER_CALL)
            {
                System.out.println("> Call to getClassLoader() in " + getProject().getEclipseProject().getName());
            }
            // get may throw CoreException; that exception is logged and null is returned.
            IClassLoader loader = _clManager.get();
            if (loader == null)
            {
                // A null loader is raised as an AssertionError, an Error that the CoreException
                // handler below does not catch.
                throw new AssertionError("Invariant: Class loader must never be null");
            }
            return loader;
        }
        catch (CoreException e)
        {
            LoggingService.logException(ADFPlugin.getDefault(), e);
        }

        // Reached only after a CoreException was logged.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider#reset()
     */
    public IUpdateEvent reset()
    {
        // Tracing prints only when the debug/classloader option is set to true.
        if (DEBUG_CLASSLOADER)
        {
            System.out.println(">>> Invalidating classloader in " + getProject().getEclipseProject().getName());
        }

        // The manager's loader is discarded and its update event returned, so initClassloader can
        // wait for the new loader.
        IUpdateEvent event = _clManager.invalidate();
        // Flushes all cached java.beans bean info, which could otherwise keep describing classes
        // from the discarded loader.
        Introspector.flushCaches();
        return event;
    }

    /**
     * Check for existence of a project's class
     */
    public boolean hasClass(String fullyQualifiedClassName)
    {
        IClassLoader classLoader = null;

        // Returns true only when loadClass succeeds. A null loader, ClassNotFoundException or
        // NoClassDefFoundError gives false; any other exception propagates after the finally
        // block.
        try
        {
            classLoader = getAppClassLoader();
            if (classLoader == null)
            {
                return false;
            }
            // The finally below closes the loader on every path that obtained one, including a
            // successful load.
            classLoader.loadClass(fullyQualifiedClassName);
        }
        catch (ClassNotFoundException cnfe)
        {
            return false;
        }
        catch (NoClassDefFoundError ncfe)
        {
            return false;
        }
        finally
        {
            // Closes the loader only if getAppClassLoader returned one.
            if (classLoader != null)
            {
                classLoader.close();
            }
        }
        return true;
    }

}
