package oracle.eclipse.tools.webtier.common.services.document;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Holds the file, its DOM document and the XMerge that collects edits for one startEdit/endEdit
 * pair, plus whether endEdit commits and formats.
 */
public class EditContext {

	private IDOMDocument _iDOMDocument;
	private IFile _iFile;
	private XMerge _rewriter;
	private boolean _commit;
	/**
	 * Off unless setFormat(true) is called before endEdit. The commit flag, by contrast, is fixed
	 * at construction.
	 */
	private boolean _format = false;
	
	/**
	 * Constructs an EditContext object encompassing the environment
	 * needed to properly edit the content of a given DOM document.
	 * <p>
	 * The boolean argument is used to determine whether the source for 
	 * given IDocument should be commited after the edit.  
	 * <p>
	 * If a IDocument should not be commited use a <code>false</code>
	 * argument
	 * 
	 * @param iFile an IFile
	 * @param iDOMDocument
	 * @param commit a boolean for whether to commit after the edit
	 */
	public EditContext( IFile iFile, 
						IDOMDocument iDOMDocument, 
			 		    XMerge rewriter, boolean commit ) {
		_iDOMDocument = iDOMDocument;
		_iFile = iFile;
		_rewriter = rewriter;
		_commit = commit;
	}
	
	/**
	 * Returns the IFile containing the DOM context
	 * being edited
	 * @return an IFile
	 */
	public IFile getFile() {
		return _iFile;
	}
	
	/**
	 * Returns the XMerge instance that collects the text edits
	 * to apply to the file's IDocument.
	 * @return an XMerge instance
	 */
	public XMerge getDocumentRewriter() {
		return _rewriter;
	}
	
	/**
	 * Returns wether the edit should be commited
	 * @return a boolean
	 */
	public boolean shouldCommit() {
		return _commit;
	}
	
	/**
	 * Returns the DOM Document to be edited
	 * @return an IDOMDocument instance
	 */
	public IDOMDocument getDOMDocument() {
		return _iDOMDocument;
	}
	
	/**
	 * Read by endEdit after the edits are applied and after any commit.
	 */
	public boolean shouldFormat() {
		return _format;
	}

	/**
	 * true if you want format in this operation.
	 * False otherwise. (Default is false)
	 * 
	 * @param format
	 */
	public void setFormat( boolean format ) {
		_format = format;
	}	
}
