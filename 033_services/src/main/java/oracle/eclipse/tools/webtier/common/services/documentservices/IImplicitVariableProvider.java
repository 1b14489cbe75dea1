package oracle.eclipse.tools.webtier.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * The Interface IImplicitVariableProvider.
 */
public interface IImplicitVariableProvider  extends IDocumentService {
	/**
	 * @return The implicit Variables.
	 */
	List<Variable> getImplicitVariables();
}
