package oracle.eclipse.tools.webtier.jsf.ui.variable.jdtquery;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IProjectVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.ui.search.ElementQuerySpecification;
import org.eclipse.jdt.ui.search.IMatchPresentation;
import org.eclipse.jdt.ui.search.IQueryParticipant;
import org.eclipse.jdt.ui.search.ISearchRequestor;
import org.eclipse.jdt.ui.search.QuerySpecification;
import org.eclipse.search.ui.text.Match;

/**
 * Java query participant that reports the definition locations of project variables
 * whose data type is the searched Java type.
 */
public class ELJavaQueryParticipant implements IQueryParticipant
{

    @Override
    public void search(ISearchRequestor requestor, QuerySpecification querySpecification,
            IProgressMonitor monitor) throws CoreException
    {

        // Only element queries are answered. Pattern queries and element kinds other than TYPE add
        // no matches.
        if (querySpecification instanceof ElementQuerySpecification)
        {
            IJavaElement element = ((ElementQuerySpecification) querySpecification).getElement();
            
            if(element.getElementType() == IJavaElement.METHOD)
            {
                IMethod method = (IMethod) element;
                handleMethod(method);
            }
            else if(element.getElementType() == IJavaElement.TYPE)
            {
                IType type = (IType) element;
                handleType(type, requestor);
            }
        }
    }

    private void handleMethod(IMethod element)
    {

        
    }

    private void handleType(IType element, ISearchRequestor requestor)
    {
        String fullyQualifiedName = element.getFullyQualifiedName();
        
        // Scans every accessible project in the workspace, not only the searched type's project,
        // so matches can come from unrelated projects. Closed projects are skipped.
        for (IProject proj : ResourcesPlugin.getWorkspace().getRoot().getProjects())
        {
            if (proj.isAccessible())
            {
                IProjectVariablesCache projectCache = VariablesController.getInstance().getProjectCache(proj);
                if (projectCache != null)
                {
                    List<Variable> variables = projectCache.getVariables();
                    for (Variable var : variables)
                    {
                        DataType type = var.getType();
                        if (type != null)
                        {
                            String name = type.getName();
                            // An exact string match. IType.getFullyQualifiedName joins member
                            // types with '$', as in "a.b.Outer$Inner", so a variable's data type
                            // name must use the same form to match.
                            if (fullyQualifiedName.equals(name))
                            {
                                // report the variable's definition as a match
                                ResourceLocation definitionLocation = var.getDefinitionLocation();                            
                                // The match points at the variable's definition resource rather
                                // than at the Java file. The long range values are cast to int
                                // because Match takes ints.
                                Match match = new Match(definitionLocation.getResource(),
                                                        (int) definitionLocation.getRange().getOffset(),
                                                        (int) definitionLocation.getRange().getLength());
                                requestor.reportMatch(match);
                            }
                        }
                    }
                }
            }
        }
        
    }

    @Override
    public int estimateTicks(QuerySpecification specification)
    {
        //not sure how tick is used, always zero
        return 0;
    }

    /**
     * Returning null leaves the display of reported matches to the search view's default handling.
     */
    @Override
    public IMatchPresentation getUIParticipant()
    {

        return null;
    }

}
