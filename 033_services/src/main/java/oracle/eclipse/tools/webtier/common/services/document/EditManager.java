package oracle.eclipse.tools.webtier.common.services.document;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;

/**
 * A class the allows for editing XML Document. This class should be used to encapsulate
 * editing any content related to an IFile. Users of this class should call the
 * <code>startEdit</code> method prior to editing any content and subsequently call
 * the <code>endEdit</code> method to commit the edit to the content of the file.
 * <p>
 * All edits are made on DOM representation of the file. The DOM document must be rewritten
 * to the IFile prior to commit. This class manages this rewriting.
 */
public class EditManager {

	public static enum EditType {
		/**
		 * Indicate that an edit is a merge type of edit.
		 */
		MERGE,
		/**
		 * Indicate that an edit is of some other type
		 */
		OTHER
	}
	
	/**
	 * Shared by all edits. Every access is guarded by synchronizing on the list itself.
	 */
	private static List<IEditListener> _listeners = new ArrayList<IEditListener>(); 
	
	/**
	 * A convenience method for adding a IEditListener.  The listener will be informed
	 * on start and end events for all <code>EditManager</code> edits.
	 * 
	 * @param listener a non null IEditListener
	 */
	public static void addGlobalEditListener( IEditListener listener ) {
		assert listener != null;
		
		synchronized ( _listeners ) {
			// Adding the same listener twice has no effect, so it is notified once per event.
			if ( ! _listeners.contains( listener ) ) {
				_listeners.add( listener );
			}
		}
	}

	/**
	 * Removing a listener that is not registered does nothing.
	 */
	public static void removeGlobalEditListener( IEditListener listener ) {
		synchronized ( _listeners ) {
			_listeners.remove( listener );
		}
	}
	
	/**
	 * Starts the edit process by properly initializing the environment for editing the
	 * content of a given IDocument.  Utilize the properties of the returned EditContext
	 * to perform content edits.  This EditContext is only valid between a startEdit/endEdit
	 * pair.  The behavior is undefined if calls to <code>endEdit</code> are not balanced. 
	 * 
	 * <p>
	 * The boolean argument is used to determine whether the source for 
	 * given IDocument should be commited after the edit.  
	 * 
	 * <p>
	 * If a IDocument should not be commited use a <code>false</code>
	 * argument.  <code>editStarted</code> on the IEditListener will be called with the given 
	 * IFile.
	 * 
	 * @param iFile an IFile
	 * @param commit a boolean that determines if the IDocument should be commited
	 * @return an EditContext instance
	 */
	public static EditContext startEdit( final IFile iFile, 
										 final boolean commit ) {
		
		// Uses a shared-read model request. The provider is released before the EditContext is
		// returned.
		return startEdit( new StructuredModelXMLDocumentProvider( StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_READ ), iFile, commit );
	}
	
	/**
	 * Starts the edit process by properly initializing the environment for editing the
	 * content of a given IDocument.  Utilize the properties of the returned EditContext
	 * to perform content edits.  This EditContext is only valid between a startEdit/endEdit
	 * pair.  The behavior is undefined if calls to <code>endEdit</code> are not balanced. 
	 * 
	 * <p>
	 * The boolean argument is used to determine whether the source for 
	 * given IDocument should be commited after the edit.  
	 * 
	 * <p>
	 * If a IDocument should not be commited use a <code>false</code>
	 * argument.  <code>editStarted</code> on the IEditListener will be called with the given 
	 * IFile.
	 * 
	 * @param docProvider the provider used to obtain the DOM document
	 * @param iFile an IFile
	 * @param commit a boolean that determines if the IDocument should be commited
	 * @return an EditContext instance, or null if the file has no IDOMDocument
	 */
	public static EditContext startEdit( StructuredModelXMLDocumentProvider docProvider,
										 final IFile iFile, 
										 final boolean commit ) {
		
		assert iFile != null : "Must provide an IDocument";
		
		IWorkspace workspace = iFile.getWorkspace();
		
		// Log when the file cannot be edited
		if ( workspace != null )
		{
			// A failed validateEdit is only logged, and the edit still proceeds.
			IStatus status = workspace.validateEdit( new IFile[]{ iFile }, null );

			if ( ! status.isOK() )
			{
				LoggingService.logError( "oracle.eclipse.tools.webtier.common.services", status.getMessage() );
			}
		}
		
		// Listeners are notified before the document is read, so they hear of the start even when
		// null is returned below.
		notifyListenersOfStartEdit( iFile );
		
		IDOMDocument iDOMDocument;
		try {
	        Document xmlDocument = docProvider.getXMLDocument( iFile );
	        
	        // Files whose model is not a structured DOM yield null, so callers must check the
	        // result before calling endEdit.
	        if ( !( xmlDocument instanceof IDOMDocument ) ) {
	        	notifyListenersOfEndEdit( iFile );
	        	return null;
	        }
	        
	        iDOMDocument = (IDOMDocument) xmlDocument;
        } finally {
        	docProvider.release();
        }
		
        
        // The XMerge starts with an empty MultiTextEdit. Edits are only collected here and reach
        // the document in endEdit.
        XMerge merge = XMerge.create( iDOMDocument );
        
		return new EditContext( iFile, iDOMDocument, merge, commit );
	}
	
	private static void notifyListenersOfStartEdit( IFile iFile ) {
		List<IEditListener> listenersCopy = null;
		
		synchronized ( _listeners ) {
			// Iterating over a copy lets listeners be removed during notification, and the lock is
			// not held while calling out.
			listenersCopy = new ArrayList<IEditListener>( _listeners );
		}
		
		for ( IEditListener listener : listenersCopy ) {
			try {
				listener.editStarted( iFile );
			} catch ( Throwable t ) {
				removeGlobalEditListener( listener );
				LoggingService.logError( "oracle.eclipse.tools.webtier.common.services", 
						"removing bad IEditListener: " + t.getLocalizedMessage() );
				LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", t );
			}
		}
	}

	private static void notifyListenersOfEndEdit( IFile iFile ) {
		List<IEditListener> listenersCopy = null;
		
		synchronized ( _listeners ) {
			listenersCopy = new ArrayList<IEditListener>( _listeners );
		}
		
		for ( IEditListener listener : listenersCopy ) {
			try {
				listener.editEnded( iFile );
			} catch ( Throwable t ) {
				removeGlobalEditListener( listener );
				LoggingService.logError( "oracle.eclipse.tools.webtier.common.services", 
						"removing bad IEditListener: " + t.getLocalizedMessage() );
				LoggingService.logException( "oracle.eclipse.tools.webtier.common.services", t );
			}
		}
	}

	/**
     * Commits all the changes in the given edit context - if the edit is still valid.
     * Must be called if startEdit has been called. Otherwise the behavior is undefined.
	 * 
	 * @param ctx an EditContext instance
	 * @throws IOException 
	 * @throws CoreException 
	 * @throws BadLocationException 
	 */
	public static void endEdit( EditContext ctx ) throws BadLocationException, CoreException, IOException {
		
		assert ctx != null : "Must provide a EditContext";
		ITextFileBuffer buffer = null;
		IFile resource = ctx.getFile();
		IPath path = resource.getFullPath();
		DocumentRewriteSession session = null;
		IDocument doc = null;
		ISchedulingRule rule = null;

		try {
			assert resource != null : "Expected a non-null resource for an IDocument";
            
            // Connecting keeps the file buffer alive for this method. It is balanced by the
            // disconnect in the finally block.
            FileBuffers.getTextFileBufferManager().connect(path, LocationKind.IFILE, new NullProgressMonitor() );
            
            buffer = FileBuffers.getTextFileBufferManager().getTextFileBuffer( path, LocationKind.IFILE);
            rule = buffer.computeCommitRule();
            // Holding the commit rule keeps other jobs from changing the file while the edits are
            // applied and committed.
            Job.getJobManager().beginRule(rule, new NullProgressMonitor());
            doc = buffer.getDocument();
            
            // To handle batched up changes.
            if (doc instanceof IDocumentExtension4) {
                // A rewrite session is started only when none is active, and only a session
                // started here is stopped in the finally block.
                if (((IDocumentExtension4)doc).getActiveRewriteSession() == null) {
                    session = ((IDocumentExtension4)doc).startRewriteSession( DocumentRewriteSessionType.UNRESTRICTED );
                }
            }
            
            // All collected inserts are applied together as one MultiTextEdit.
            ctx.getDocumentRewriter().textEdit().apply( doc );
            
			if ( ctx.shouldCommit() ) {
				// overwrite is false: the file is not overwritten if it is out of sync with the
				// buffer.
				buffer.commit( null, false );
			}
			
			if ( ctx.shouldFormat() ) {
	            FormatProcessorXML formatProcessor = new FormatProcessorXML();
		        // Only the range spanned by the collected edits is formatted, and this happens
		        // after any commit above.
		        formatProcessor.formatFile( resource, ctx.getDocumentRewriter().getOffset(), ctx.getDocumentRewriter().getLength() );
			}
		}
		finally {
			// Cleanup order is: stop the session, disconnect the buffer, release the rule, then
			// notify listeners.
			if ( session != null ) {
                ( (IDocumentExtension4)doc ).stopRewriteSession( session );
			}
			FileBuffers.getTextFileBufferManager().disconnect( path, LocationKind.IFILE, new NullProgressMonitor() );
			if( rule != null ) {
				Job.getJobManager().endRule( rule );
			}
			
			// Listeners hear of the end even when applying or committing threw.
			notifyListenersOfEndEdit( ctx.getFile() );
		}
	}
}
