package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Interface implemented by discovery services associated with tags. This allows
 * items such as templates to discover the variable in the
 * 
 */
public interface ITagVariableDiscoveryService extends IDocumentService {

	/**
	 * Returns the variables discovered for the tag; elements may be any subtype of Variable.
	 */
	public List<? extends Variable> getVariables();
}
