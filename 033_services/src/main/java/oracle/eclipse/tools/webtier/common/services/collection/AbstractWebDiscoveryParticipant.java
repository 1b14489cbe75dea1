package oracle.eclipse.tools.webtier.common.services.collection;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;

/**
 * An abstract base class that is a base for all Web text technology participants during discovery.
 * 
 * Most Web technology participant implementations will extend this class in order to process
 * JSP files. 
 *
 */
abstract public class AbstractWebDiscoveryParticipant implements IDiscoveryParticipant 
{
    // ------------------------------------
    // Static fields
	// ------------------------------------
	private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";
	private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";
	
	private static final Set<String> CONTENT_TYPE;
	protected static final ICollectionFilter JSP_FILTER;
	
	static 
	{
	    // Two entries with load factor 1.0 fill the set exactly, with no rehash; insertion order
	    // is kept.
	    Set<String> set = new  LinkedHashSet<String>(2, 1.0f);
	    set.add(CTYPE_JSPSOURCE);
	    set.add(CTYPE_JSPFRAGMENTSOURCE);
	    CONTENT_TYPE = Collections.unmodifiableSet(set);
	    JSP_FILTER = new ContentTypeCollectionFilter(CONTENT_TYPE);
	}

    // ------------------------------------
    // Instance fields
    // ------------------------------------
    private final String _id;
    private final InjectableDependencies _dependencies;
    
    private boolean _wasInitForFileCalled = false;
    
    
    // ------------------------------------
    // Instance methods
    // ------------------------------------

    public AbstractWebDiscoveryParticipant(String id, InjectableDependencies dependencies)
    {
        _id = id;
        _dependencies = dependencies;
    }
    
    protected InjectableDependencies getDependencies()
    {
        return _dependencies;
    }

	public final void discover(IResourceDiscoveryContext context, IProgressMonitor monitor)
	{
        // Setup is skipped when the dependencies are already initialised; that state is cleared
        // below once discovery of the file ends.
        if (getDependencies().isInitialized() || doPreDiscoverInit(context))
        {
            final IFile file = getDependencies().getFile();
            
            IVisitableDOMModel model = null;
            
            try
            {
            	long start = 0L;
            	String cname = null;
            	if (TraceOptions.APPXRAY_PERF)
                {
            	    start = System.nanoTime();
                }

                // The model is opened for reading and must be disposed, which the finally block
                // does.
                model = StructuredModelFactory.getVisitableModelForRead(file);
                
                if (TraceOptions.APPXRAY_PERF && model!= null)
                {
                    cname = this.getClass().getSimpleName();
                    long time = (System.nanoTime()-start);
                    TraceOptions.log(cname + " get structured model (" + file.getName() + ") time ns, " + String.valueOf(time));
                    
                    start = System.nanoTime();
                }
                
                if (model == null)
                {
                    LoggingService.logError(Activator.getDefault(), "Unable to discover from null model.");
                }
                else
                {
                    // do the discovery work...
                    doDiscover(model);
                }

                if (TraceOptions.APPXRAY_PERF)
                {
                    long time = (System.nanoTime()-start);
                    TraceOptions.log(cname + " process the model (" + file.getName() + ") time ns, " + String.valueOf(time));
                }
            }
            catch (final OperationCanceledException e)
            {
                // Cancellation is logged, not rethrown, so the caller never sees it.
                LoggingService.logException(Activator.getDefault(), e);
            }
            catch (final CoreException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
            catch (final IOException e)
            {
                LoggingService.logException(Activator.getDefault(), e);
            }
            finally
            {
                // Per-file state is reset whether or not a model was obtained.
                if (model != null)
                {
                    model.dispose();
                }
                                        
                // Reset the per-file state now that the file has been processed
                getDependencies().clear();
            }
        }
	}

	private boolean doPreDiscoverInit(IResourceDiscoveryContext context) throws IllegalStateException
	{
	    // Reset our validation
	    _wasInitForFileCalled = false;

	    // Only JSP and JSP fragment sources are handled; any other resource is skipped without
	    // error.
	    if (!JSP_FILTER.match(context))
	    {
	        return false;
	    }
	    
        final IFile file = (IFile) context.getResource();

        if (!initForFile(file))
        {
            return false;
        }
        
		// Make sure we were initialized
		if (!_wasInitForFileCalled)
		{
			// Thrown when a subclass overrides initForFile, returns true, and never calls the base
			// method.
			throw new IllegalStateException("AbstractWebDiscoveryParticipant must get called"); 
		}

		// mark this object as having read the file ...
		getDependencies().setInitialized();
		return true;
	}

    /**
     * Override this method to do the final work of visiting the XML document for this specific technology
     * participant.
     * 
     * @param model
     *          The {@link IVisitableDOMModel} that was opened in order to discover the
     *          text dependencies.
     */
    protected IStructuredXMLModelVisitor doDiscover(final IVisitableDOMModel model)
    {
        IStructuredXMLModelVisitor visitor = createVisitor();
        model.accept(visitor);
        return visitor;
    }
    
    /**
     * Override this method to create the {@link IStructuredXMLModelVisitor} to use for visiting the 
     * XML document.
     * 
     * @return an instance of an {@link IStructuredXMLModelVisitor} to use when walking the 
     * XML structure of the document being processed.
     */
    abstract protected IStructuredXMLModelVisitor createVisitor();

    @Override
    public final void discoverFromExistingModel(final IResourceDiscoveryContext context,
            final IVisitableDOMModel model)
    {
        // Unlike discover, this always repeats setup and never disposes the model; the caller owns
        // the model. Per-file state is cleared afterwards.
        if (doPreDiscoverInit(context))
        {
            try
            {
                doDiscover(model);
            }
            finally
            {
                getDependencies().clear();
            }
        }
    }

    public final String getID()
    {
        return _id;
    }
    
    
    @Override
    public final void startDiscovery(IDiscoveryContext context)
    {
        doStartDiscovery(context);

    }
    
    /**
     * Override to do processing when this participant instance first starts its discovery work
     * of new documents
     * 
     * @param context
     *          The {@link IDiscoveryContext} to use in order to find new content types for
     *          document discovery.
     */
    protected void doStartDiscovery(IDiscoveryContext context)
    {
        // Do nothing by default...
    }
    
    /**
     * Perform initialization of this instance for the given file.  This method should get
     * called before "discover" is called for this instance.
     * 
     * @param file
     *          The {@link IFile} instance for the file currently being processed
     * @return True or false depending on whether technology-specific discovery work is to be performed
     * for the given file.
     */
    protected boolean initForFile(IFile file)
    {
		// Records that the base setup ran; doPreDiscoverInit checks this flag after an override
		// returns.
		_wasInitForFileCalled = true;
		
        // The file is stored even when no document adapter exists and false is returned.
        getDependencies().setFile(file);
        
        final IDocument document = file.getAdapter(IDocument.class);
        if (document != null)
        {
            getDependencies().setDocument(document);
            return true;
        }
        
        return false;
    }
    
    @Override
    public IStatus stopDiscovery()
    {
        return doStopDiscovery();
    }
    
    /**
     * This instance method should be overridden in order to perform any processing when this
     * technology participant is stopping the discovery process.
     * 
     * @return An instance of {@link IStatus} indicating the success/failure of this call.
     */
    protected IStatus doStopDiscovery()
    {
        return Status.OK_STATUS;
    }

	/**
	 * <p>
	 * This class is meant to contain all of the injected services that this
	 * technology participant will be using when doing discovery work.
	 * </p>
	 * 
	 */
    public static class InjectableDependencies
	{
		private IFile _file;
        private IDocument _document;
        private boolean _debugEnabled;
		
		private boolean _isInitialized;
		
        public InjectableDependencies()
        {
            // default constructor
        }
        
		public void setInitialized()
        {
            _isInitialized = true;
        }

        protected boolean isInitialized()
        {
            return _isInitialized;
        }

        public InjectableDependencies(IDocument document)
        {
            this();
            this._document = document;
            // document must not be null; the file is taken from it.
            this._file = document.getFile();
        }

        public void clear() 
        {
			_file = null;
            _document = null;
			_isInitialized = false;
		}

        public final IFile getFile()
        {
            return _file;
        }

        public final void setFile(IFile file)
        {
            this._file = file;
        }

        public final IDocument getDocument()
        {
            return _document;
        }

        public final void setDocument(IDocument document)
        {
            this._document = document;
        }
        
        public void setDebugEnabled(boolean debugEnabled)
        {
            _debugEnabled = debugEnabled;
        }
        
        public boolean isDebugEnabled()
        {
            return _debugEnabled;
        }
	}
    
}
