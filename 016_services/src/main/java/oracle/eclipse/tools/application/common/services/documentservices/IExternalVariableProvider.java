package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Document service that reports the external variables a document refers to; implementations
 * return an empty list rather than null.
 */
public interface IExternalVariableProvider extends IDocumentService {

	/**
	 * Returns a list of external variables used by a document
	 * 
	 * @return a list of external variables no null
	 */
	public List<ExternalVariable> getExternalVariables();
}
