package oracle.eclipse.tools.application.common.services.insight;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Insight provider related to XML document content - called from XML content assist
 * to find names of variable that may be referenced at current point in document
 */
public interface IInsightProvider extends IAppService {

	/**
	 * Generates insight context from current document context. The same insight context
	 * should be presented to other methods of this class. 
	 *
	 * @param proj - OEPE project
	 * @param document - document
	 * @param node - contextNode
	 * @return insight context
	 * 
	 */
	public IInsightContext getContext(Project proj,IDocument document, IDOMNode node);

	/**
	 * Returns variables that may be referenced at current point in document
	 * @param context - context related to current point of document to search in
	 * @param prefixFilter - begin of name of requested variables
	 * @return set of variables whose names begin with requested prefix
	 */
	public Set<IDisplayable> getProperties(IInsightContext context,List<String> prefixFilter);


	/**
	 * Returns IDisplayable for the processes type
	 * @param - dt- DataType object to represent
	 *
	 * @return - IDisplayable representation for the processes DataType
	 */
	public IDisplayable getDisplayableForType(DataType dt);
	
}
