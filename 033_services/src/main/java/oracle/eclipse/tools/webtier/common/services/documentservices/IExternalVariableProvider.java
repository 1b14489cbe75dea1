package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.webtier.common.services.variables.ExternalVariable;

/**
 * 
 * This service should be implemented by technology extensions which want to provide
 * externally defined variables.
 * 
 */
public interface IExternalVariableProvider extends IDocumentService {
	/**
	 * @return The external Variables.
	 */
	List<ExternalVariable> getExternalVariables();

}
