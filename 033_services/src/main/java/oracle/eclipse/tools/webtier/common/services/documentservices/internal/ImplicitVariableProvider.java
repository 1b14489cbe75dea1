/*
 * Gathers a document's implicit variables from each provider in the composed service list and
 * merges them without duplicates. The result is cached in the instance, so later calls return the
 * same list object without asking the providers again.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;
import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * Internal Clients SHOULD NOT use this class directly.
 */
public final class ImplicitVariableProvider extends
		TechComposingDocumentService<IImplicitVariableProvider> implements IImplicitVariableProvider
{
	/**
	 * Null until the first getImplicitVariables call; it is never cleared afterwards, so the list
	 * built first is returned for the life of this instance.
	 */
	private List<Variable> _implicitVariables;
	
	public ImplicitVariableProvider(IDocument doc)
	{
		super(doc);
	}
	
	public List<Variable> getImplicitVariables()
	{
		if(_implicitVariables != null)
		{
			return _implicitVariables;
		}
		List<Variable> implicitVariables = new ArrayList<Variable>();
		List<IImplicitVariableProvider> providers = createComposedServiceList(IImplicitVariableProvider.class);
		for(IImplicitVariableProvider provider : providers)
		{
			List<Variable> iVars = provider.getImplicitVariables();
			for(Variable iVar: iVars)
			{
				// Duplicates are found through Variable.equals via contains: the first provider to
				// report an equal variable wins, and first-seen order is kept. Each check scans
				// the whole list built so far.
				if(!implicitVariables.contains(iVar))
				{
					implicitVariables.add(iVar);
				}
			}
		}
		_implicitVariables = implicitVariables;
		return _implicitVariables;
	}
}
