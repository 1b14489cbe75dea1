package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.webtier.common.services.documentservices.ITagVariableDiscoveryService;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

public class VariableDiscoveryService extends AbstractDocumentService implements ITagVariableDiscoveryService
{

	public VariableDiscoveryService( IDocument doc )
	{
		super(doc);
	}

	/**
	 * Returns a list of all tag-declared variables in the current
	 * document.
	 *
	 * The service implementation is provided using the Adapter pattern in
	 * WebtierDocumentAdapterFactory.
	 *
	 * @note this service is not document position specific!  That is, it
	 *       finds all tag-declared variables in the document no matter where
	 *       the position context resides.
	 *
	 * @return a list of valid tag-declared variables
	 */
	public List<? extends Variable> getVariables()
	{
		List<Variable> result = new ArrayList<Variable>();
		
		for(ITechnologyExtension techExt : getProject().getTechnologyExtensions())
		{
			if( techExt instanceof oracle.eclipse.tools.webtier.common.services.techextservices.ITagVariableDiscoveryService )
			{
				result.addAll( ((oracle.eclipse.tools.webtier.common.services.techextservices.ITagVariableDiscoveryService) techExt).getTagDeclaredVariables(getDocument()));
			}
		}
		
		return result;
	}
}
