package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * Supplies the variables declared by tags in a document; the list element type may be any Variable
 * subtype.
 */
public interface ITagVariableDiscoveryService extends IDocumentService {

	/**
	 * @return The Variables declared through tags in the document.
	 */
	List<? extends Variable> getVariables();
}
