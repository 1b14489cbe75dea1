package oracle.eclipse.tools.application.common.services.document;

import java.io.IOException;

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
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentRewriteSession;
import org.eclipse.jface.text.DocumentRewriteSessionType;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension4;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;

/**
 * A facade for requests for editing resources. This manager facade is
 * essentially a convenience for utilizing the content mutation and merge
 * features offered by the data structures in
 * {@link oracle.eclipse.tools.application.common.services.document} package.
 * 
 * There are two kinds of edit operations - Merge and Other.
 * 
 * 
 */
public class EditManager {

	public enum EditType {
		MERGE, OTHER
	}

	/**
	 * Given an {@link EditContext} corresponding to the file being edited,
	 * applies the context on top of the document and commits the contents if
	 * asked to
	 * 
	 * @param ctx
	 *            the context corresponding to the Document being managed
	 * @return status of the commit operation
	 * @throws CoreException
	 *             when an error occurs during commit
	 * @throws IOException
	 *             when an error occurs when writing to document
	 * @throws BadLocationException
	 * @throws NullPointerException
	 *             when the DocumentRewriter whitin IDocument context is not
	 *             proper.
	 */
	public static IStatus endEdit(EditContext ctx)
			throws BadLocationException, CoreException, IOException {
		assert ctx != null : "Must provide a EditContext"; //$NON-NLS-1$
		IStatus status = Status.OK_STATUS;
		ITextFileBuffer buffer = null;
		IFile resource = ctx.getFile();
		IPath path = resource.getFullPath();
		DocumentRewriteSession session = null;
		boolean fileConnected = false;
		IDocument doc = null;
		ISchedulingRule rule = null;
		try {
			assert resource != null : "Expected a non-null resource for an IDocument"; //$NON-NLS-1$

			// An undefined rewriter has no edits to apply, so the method returns before validating
			// or connecting any buffer.
			if (!ctx.getDocumentRewriter().isDefined()) {
				/*
				 * failed to compute a document merge point, we can't have any
				 * modifications, return immediately
				 */
				return Status.OK_STATUS;
			}

			IWorkspace workspace = resource.getWorkspace();
			if (workspace != null) {
				// Gives the workspace a chance to make a read-only file writable, using the UI
				// context for any prompt.
				status = workspace.validateEdit(new IFile[] { resource },
						ctx.getUIContext());
				// if errors in validating the read only status, return as error
				if (!status.isOK()) {
					LoggingService.logError("oracle.eclipse.tools.application.common.services", //$NON-NLS-1$
							status.getMessage());
					// Reported as CANCEL with EDIT_ABORTED rather than ERROR, so callers can tell
					// an aborted edit apart from a failure.
					status = new Status(IStatus.CANCEL, "oracle.eclipse.tools.application.common.services", //$NON-NLS-1$
							EDIT_ABORTED, NLS.bind(
							"The file ''{0}'' is read-only and cannot be modified.\nThe operation has been aborted.", //$NON-NLS-1$
							resource.getFullPath()), null);
					return status;
				}
			}

			FileBuffers.getTextFileBufferManager().connect(path,
					LocationKind.IFILE, new NullProgressMonitor());
			// Set right after connect so the finally block disconnects only a buffer that was
			// actually connected.
			fileConnected = true;
			buffer = FileBuffers.getTextFileBufferManager()
					.getTextFileBuffer(path, LocationKind.IFILE);
			rule = buffer.computeCommitRule();
			// Holding the commit rule keeps other jobs from changing the file while the edit is
			// applied and committed.
			Job.getJobManager().beginRule(rule, new NullProgressMonitor());
			doc = buffer.getDocument();

			// A new rewrite session is started only when none is active, and only then stopped in
			// finally, so an outer session is left alone.
			if (doc instanceof IDocumentExtension4
					&& ((IDocumentExtension4) doc).getActiveRewriteSession() == null) {
				session = ((IDocumentExtension4) doc).startRewriteSession(DocumentRewriteSessionType.UNRESTRICTED);
			}

			// get the text edit for this rewriter and apply it
			((XMerge) ctx.getDocumentRewriter()).textEdit().apply(doc);

			if (ctx.shouldCommit()) {
				// With overwrite false, the commit does not force-write over a file changed on
				// disk since the buffer was read.
				buffer.commit(null, false);
			}

			// Formatting runs after the commit on the file itself, across the region covered by
			// the merged text edit.
			if (ctx.shouldFormat()) {
				FormatProcessorXML formatProcessor = new FormatProcessorXML();
				formatProcessor.formatFile(resource,
						ctx.getDocumentRewriter().getOffset(), ctx
								.getDocumentRewriter().getLength());
			}

			return Status.OK_STATUS;
		} finally {
			// Cleanup order: stop the session, then disconnect the buffer, then release the rule
			// taken after connecting.
			if (session != null) {
				((IDocumentExtension4) doc).stopRewriteSession(session);
			}

			if (fileConnected) {
				FileBuffers.getTextFileBufferManager().disconnect(path,
						LocationKind.IFILE, new NullProgressMonitor());
			}

			if (rule != null) {
				Job.getJobManager().endRule(rule);
			}

		}
	}

	/**
	 * Obtains the DOM document for the file being edited and creates the edit
	 * context for it
	 * 
	 * @param docProvider
	 *            the model provider
	 * @param iFile
	 *            the file being edited
	 * @param uiContext
	 *            the uiContext of the editor(usually)
	 * @param commit
	 *            whether the edit result should be committed to disk
	 * @return an EditContext instance containing the relevant information for
	 *         edit operations, or null if the file has no DOM document.
	 */
	public static EditContext startEdit(
			final StructuredModelXMLDocumentProvider docProvider,
			final IFile iFile, final Object uiContext, final boolean commit) {
		assert iFile != null : "Must provide an IDocument"; //$NON-NLS-1$
		IDOMDocument iDOMDocument;
		try {
			Document xmlDocument = docProvider.getXMLDocument(iFile);
			if (xmlDocument instanceof IDOMDocument){
				iDOMDocument = (IDOMDocument) xmlDocument;
			} else {
				//TODO: WRITE STATUS
				return null;
			}
		} finally {
			// The provider is released even when the document is not an IDOMDocument and null is
			// returned.
			docProvider.release();
		}
		XMerge merge = XMerge.create(iDOMDocument);
		return new EditContext(iFile, iDOMDocument, merge, uiContext, commit);
	}

	/**
	 * Status code carried by the CANCEL status when workspace validation refuses the edit.
	 */
	public static final int EDIT_ABORTED = -2147467260;
}
