package oracle.eclipse.tools.application.common.services.documentservices.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.documentservices.ITagVariableDiscoveryService;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

/**
 * A document service to list of all variables that have been declared anywhere in the document.
 *
 */
public class VariableDiscoveryService extends AbstractDocumentService
	   implements ITagVariableDiscoveryService 
{
    /**
     * @param doc
     *            The document that the variables are declared in.
     */
    public VariableDiscoveryService (final IDocument doc)
    {
        super(doc);
    }

    public List<? extends Variable> getVariables()
    {
        // get all the declared variables through the technology extensions
        List<Variable> result = new ArrayList<Variable>();
        // Only technology extensions that also implement the tech-extension discovery interface
        // add anything; a project with none gives an empty list.
        for (ITechnologyExtension techExt : getProject().getTechnologyExtensions())
        {
            if (techExt instanceof oracle.eclipse.tools.application.common.services.techextservices.ITagVariableDiscoveryService)
            {
                // No duplicates are removed, so a variable declared by two extensions shows up
                // twice.
                result.addAll( ((oracle.eclipse.tools.application.common.services.techextservices.ITagVariableDiscoveryService)techExt).getTagDeclaredVariables(getDocument()) );
            }
        }
        return result;
    }

}
