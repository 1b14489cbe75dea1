package oracle.eclipse.tools.application.common.services.document;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * An structure which can be used for providing information to the EditManager
 * about the file to be edited.
 */
public class EditContext {

	private IFile _iFile;

	private IDOMDocument _iDOMDocument;

	private AbstractMerge _rewriter;

	private Object _uiContext;

	private boolean _commit;

	/**
	 * Formatting is off unless setFormat(true) is called after construction; no constructor
	 * argument sets it.
	 */
	private boolean _format = false;

	/**
	 * The rewriter is typed as XMerge here because endEdit casts it back to XMerge to get its text
	 * edit.
	 */
	public EditContext( final IFile iDocument , final IDOMDocument iDOMDocument , final XMerge rewriter , final Object uiContext , final boolean commit ) {
		_iDOMDocument = iDOMDocument;
		_iFile = iDocument;
		_rewriter = rewriter;
		_uiContext = uiContext;
		_commit = commit;
	}

	/**
	 * Returns the resource corresponding to the given context
	 * 
	 * @return an IFile resource instance
	 */
	public IFile getFile() {
		return _iFile;
	}

	/**
	 * Returns the merge content generator for the given position in the file
	 * 
	 * @return the content generator instance
	 */
	public AbstractMerge getDocumentRewriter() {
		return _rewriter;
	}

	/**
	 * the model produced by edit: whether to be committed to disk
	 * 
	 * @return
	 */
	public boolean shouldCommit() {
		return _commit;
	}

	/**
	 * Returns the document to be updated
	 * 
	 * @return an IDOMDocument instance
	 */
	public IDOMDocument getDOMDocument() {
		return _iDOMDocument;
	}

	/**
	 * Returns the UI context (if any) to be used for performing the edit
	 * operation
	 * 
	 * @return the context, defaults to null
	 */
	public Object getUIContext() {
		return _uiContext;
	}

	public boolean shouldFormat() {
		return _format;
	}

	public void setFormat( final boolean format ) {
		_format = format;
	}

}
