package oracle.eclipse.tools.application.common.services.collection;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.TraceOptions;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.AbstractSimpleDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Common superclass for WebArtifactDiscoveryParticipants
 * 
 */
public abstract class AbstractWebDiscoveryParticipant extends
		AbstractSimpleDiscoveryParticipant implements IDiscoveryParticipant
{
	private static final String		CTYPE_JSPSOURCE					= "org.eclipse.jst.jsp.core.jspsource";
	private static final String		CTYPE_JSPFRAGMENTSOURCE			= "org.eclipse.jst.jsp.core.jspfragmentsource";
	private static final Set<String>	CONTENT_TYPE;
	static
	{
		// Initial capacity 2 with load factor 1.0 holds exactly the two JSP content types without
		// a resize, and insertion order is kept.
		Set<String> cTypes = new LinkedHashSet<String>( 2, 1.0f );
		cTypes.add( CTYPE_JSPSOURCE );
		cTypes.add( CTYPE_JSPFRAGMENTSOURCE );
		CONTENT_TYPE = Collections.unmodifiableSet( cTypes );
	}

	/**
	 * Only JSP and JSP fragment content types get past doPreDiscoverInit, so only those resources
	 * are ever discovered here.
	 */
	protected static final ICollectionFilter	JSP_FILTER	= new ContentTypeCollectionFilter( CONTENT_TYPE );

	private final String						_id;
	private final InjectableDependencies		_dependencies;
	/**
	 * Set by the base initForFile. doPreDiscoverInit resets it first and throws if an override
	 * returned true without calling the base implementation.
	 */
	private boolean								_wasInitForFileCalled	= false;

	public AbstractWebDiscoveryParticipant( String id,
			InjectableDependencies dependencies )
	{
		_id = id;
		_dependencies = dependencies;
	}

	protected InjectableDependencies getDependencies()
	{
		return _dependencies;
	}

	public final void discover( IResourceDiscoveryContext context,
			IProgressMonitor monitor )
	{
		// When the dependencies are already marked initialized, the JSP filter and initForFile are
		// skipped and the file already held in them is used.
		if ( !getDependencies().isInitialized() )
		{
			if ( !doPreDiscoverInit( context ) )
				return;
		}

		IFile file = this.getDependencies().getFile();
		IVisitableDOMModel model = null;
		try
		{
			long start = 0;
			String className = null;
			if ( TraceOptions.APPXRAY_PERF )
			{
				// only care about diff, okay for this to be wrapped around
				start = System.nanoTime();
			}

			// May return null. That case is logged below instead of being passed to doDiscover.
			model = StructuredModelFactory.getVisitableModelForRead( file );

			// className is assigned only here, so when the model is null the later trace line
			// prints null as the class name.
			if ( TraceOptions.APPXRAY_PERF && model != null )
			{
				className = getClass().getSimpleName();
				TraceOptions.log( className + " get structured model ("
						+ file.getName() + ") time ns, "
						+ ( System.nanoTime() - start ) );
				start = System.nanoTime();
			}

			if ( model == null )
			{
				LoggingService.logError( Activator.getDefault(),
						"Unable to discover from null model." );
			}
			else
			{
				doDiscover( model );
			}

			if ( TraceOptions.APPXRAY_PERF )
			{
				TraceOptions.log( className + " process the model ("
						+ file.getName() + ") time ns, "
						+ ( System.nanoTime() - start ) );
			}
		}
		catch ( CoreException e )
		{
			LoggingService.logException( Activator.getDefault(), e );
		}
		catch ( IOException e )
		{
			LoggingService.logException( Activator.getDefault(), e );
		}
		finally
		{
			// The dependencies are cleared, which forces per-file init on the next call, whether or
			// not a model was obtained.
			if ( model != null )
			{
				model.dispose();
			}
			getDependencies().clear();
		}

	}

	/**
	 * Returns false for non-JSP contexts or when initForFile finds no document. Throws
	 * IllegalStateException when an initForFile override never reached the base implementation.
	 */
	private boolean doPreDiscoverInit( IResourceDiscoveryContext context )
			throws IllegalStateException
	{
		// Assume failure
		_wasInitForFileCalled = false;

		if ( !JSP_FILTER.match( context ) )
		{
			return false;
		}

		// Reached only after JSP_FILTER matched; the matched resource is treated as a file.
		IFile file = (IFile) context.getResource();

		if ( !initForFile( file ) )
		{
			return false;
		}

		if ( !_wasInitForFileCalled )
		{
			throw new IllegalStateException(
					"AbstractWebDiscoveryParticipant must get called" );
		}

		// Mark the dependencies injected in initForFile() as initialized
		getDependencies().setInitialized();

		return true;
	}

	/**
	 * Subtypes may override this method to process a model.
	 * 
	 * @param model
	 *            The model to process.
	 * @return The visitor used to process the model.
	 */
	protected IStructuredXMLModelVisitor doDiscover( IVisitableDOMModel model )
	{
		// A new visitor is created for every model, so visitor state never carries over between
		// files.
		IStructuredXMLModelVisitor visitor = createVisitor();

		model.accept( visitor );

		return visitor;
	}

	/**
	 * Subtypes must override this method to create a visitor to process a model
	 * 
	 * @return An {@link IStructuredXMLModelVisitor} implementation.
	 */
	protected abstract IStructuredXMLModelVisitor createVisitor();

	/**
	 * Always runs the per-file init, even when the dependencies are already initialized. It does
	 * not dispose the model, which the caller owns, and clears the dependencies afterwards.
	 */
	@Override
	public final void discoverFromExistingModel( IResourceDiscoveryContext context,
			IVisitableDOMModel model, IProgressMonitor monitor )
	{
		if ( doPreDiscoverInit( context ) )
		{
			try
			{
				doDiscover( model );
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
	public final void startDiscovery( IDiscoveryContext context,
			IProgressMonitor monitor )
	{
		doStartDiscovery( context );
	}

	/**
	 * Subtypes may override this method to perform initialization prior to
	 * discovery.
	 * 
	 * @param context
	 *            The discovery context.
	 */
	protected void doStartDiscovery( IDiscoveryContext context )
	{
	}

	/**
	 * This is typically where subtypes should redirect to their own
	 * initialization code based on file type (e.g. xml, jsf)
	 * 
	 * @param file
	 *            The file on which discovery will be called
	 * @return True if a document could be obtained for the file
	 */
	protected boolean initForFile( IFile file )
	{
		// Must stay before the early return so doPreDiscoverInit can tell this method ran.
		// Overrides must call super.
		_wasInitForFileCalled = true;
		getDependencies().setFile( file );

		// With no IDocument adapter this returns false, but the file has already been stored in
		// the dependencies.
		IDocument document = file.getAdapter( IDocument.class );
		if ( document != null )
		{
			getDependencies().setDocument( document );
			return true;
		}

		return false;
	}

	@Override
	public IStatus stopDiscovery( IProgressMonitor monitor )
	{
		return doStopDiscovery()

		;
	}

	/**
	 * Subtypes can override this method to perform cleanup.
	 * 
	 * @return The status of the stopped discovery
	 */
	protected IStatus doStopDiscovery()
	{
		return Status.OK_STATUS;
	}

	/**
	 * Small class to facilitate dependency injection into structured document discovery participants.
	 * 
	 * 
	 */
	public static class InjectableDependencies
	{

		private IFile		_file;
		private IDocument	_document;
		private boolean		_debugEnabled;
		private boolean		_isInitialized;

		public InjectableDependencies()
		{
			// Default ctor
		}

		public void setInitialized()
		{
			_isInitialized = true;
		}

		protected boolean isInitialized()
		{
			return _isInitialized;
		}

		/**
		 * document must not be null. This constructor does not mark the dependencies initialized,
		 * so discover still runs the per-file init.
		 */
		public InjectableDependencies( IDocument document )
		{
			this();
			_document = document;
			_file = document.getFile();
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

		public final void setFile( IFile file )
		{
			_file = file;
		}

		public final IDocument getDocument()
		{
			return _document;
		}

		public final void setDocument( IDocument document )
		{
			_document = document;
		}

		public void setDebugEnabled( boolean debugEnabled )
		{
			_debugEnabled = debugEnabled;
		}

		public boolean isDebugEnabled()
		{
			return _debugEnabled;
		}

	}

}
