/*
 * Gathers the implicit variables from every composed IImplicitVariableProvider into one list
 * without duplicates and caches that list in the provider. The first call builds the list; later
 * calls return the same list object.
 */
package oracle.eclipse.tools.application.common.services.documentservices.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.TechComposingDocumentService;

public final class ImplicitVariableProvider extends
        TechComposingDocumentService<IImplicitVariableProvider> implements
        IImplicitVariableProvider
{

    private List<Variable> _implicitVariables;

    public ImplicitVariableProvider(final IDocument doc)
    {
        super(doc);
    }

    @Override
    public List<Variable> getImplicitVariables()
    {
        // Once built, the list is never rebuilt, so providers that change after the first call are
        // not seen.
        if (_implicitVariables != null)
        {
            return _implicitVariables;
        }

        List<Variable> implicitVariables = new ArrayList<Variable>();

        final List<IImplicitVariableProvider> providers = createComposedServiceList(IImplicitVariableProvider.class);
        for (final IImplicitVariableProvider provider : providers)
        {
            final List<Variable> iVars = provider.getImplicitVariables();
            // Duplicates are found with contains, that is by equals, and the first occurrence
            // keeps its place. For example, providers returning [a, b] and [b, c] yield [a, b, c].
            for (final Variable iVar : iVars)
            {
                if (!implicitVariables.contains(iVar))
                {
                    implicitVariables.add(iVar);
                }
            }
        }
        _implicitVariables = implicitVariables;
        return _implicitVariables;
    }

}
