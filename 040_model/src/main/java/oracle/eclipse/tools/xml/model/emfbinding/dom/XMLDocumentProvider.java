package oracle.eclipse.tools.xml.model.emfbinding.dom;

import org.w3c.dom.Document;

public abstract class XMLDocumentProvider<SOURCETYPE>
{

	
	/**
	 * Last failure recorded by a subclass; null when the latest operation succeeded or cleared it.
	 */
	private Exception _loadProblem;
	

	/**
	 * Retrieves the DOM Document for the specified underlying model
	 * @param source a non-null source
	 * @return a DOM Document or null if the underlying model is invalid in some way
	 */
	public abstract Document getXMLDocument(SOURCETYPE source);
	
	/**
	 * Retrieves the last exception that occurred if the getXMLDocument failed
	 * @return an exception 
	 */
	public Exception getLoadProblem()
	{
		return _loadProblem;
	}
	
	/**
	 * Final so subclasses can only record problems through this one field.
	 */
	protected final void setLoadProblem(Exception e)
	{
		_loadProblem = e;
	}
		
}
