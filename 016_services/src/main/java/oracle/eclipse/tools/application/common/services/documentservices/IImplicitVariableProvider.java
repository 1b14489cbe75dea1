package oracle.eclipse.tools.application.common.services.documentservices;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocumentService;

/**
 * Interface implement by service which indicates a set of variables in the
 * scope of the document (whether it be an XML file or a code file). These
 * variables do not have any textual representation.
 */
public interface IImplicitVariableProvider extends IDocumentService {

	/**
	 * Returns the variables implicitly in scope for the document; they have no text in the
	 * document to locate.
	 */
	public List<Variable> getImplicitVariables();

}
