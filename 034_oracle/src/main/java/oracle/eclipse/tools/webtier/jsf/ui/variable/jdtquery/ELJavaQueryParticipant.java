/*
 * Adds matches to JDT Java searches. search sends element queries on methods to handleMethod and
 * on types to handleType, and both report Match objects straight to the requestor. handleMethod
 * asks the dependency model for referrers of the declaring type and keeps property references
 * named after the method or its bean property. handleType scans the variables cache of each
 * accessible workspace project and reports where each variable of exactly that type is defined.
 * The progress monitor is never used, and estimateTicks asks for no ticks.
 */
package oracle.eclipse.tools.webtier.jsf.ui.variable.jdtquery;

import java.beans.Introspector;
import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.IProjectVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.TypePropertyReference;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
 * whose data type is the searched Java type, and the EL references to the searched method.
 */
public class ELJavaQueryParticipant implements IQueryParticipant
{

    @Override
    public void search(ISearchRequestor requestor, QuerySpecification querySpecification,
            IProgressMonitor monitor) throws CoreException
    {

        // Only element queries are answered. Pattern queries and element kinds other than TYPE and
        // METHOD add no matches.
        if (querySpecification instanceof ElementQuerySpecification)
        {
            IJavaElement element = ((ElementQuerySpecification) querySpecification).getElement();
            
            if(element.getElementType() == IJavaElement.METHOD)
            {
                IMethod method = (IMethod) element;
                handleMethod(method, requestor);
            }
            else if(element.getElementType() == IJavaElement.TYPE)
            {
                IType type = (IType) element;
                handleType(type, requestor);
            }
        }
    }

    /**
     * Reports the EL property references (#{bean.name}) collected in the workspace's pages whose
     * owning type is the method's declaring type and whose property is the method's bean property
     * (getName/isName/setName give "name") or the method itself (#{bean.save}).
     */
    private void handleMethod(IMethod element, ISearchRequestor requestor)
    {
        String methodName = element.getElementName();
        // The regex removes one leading get, set or is only when an uppercase letter follows, and
        // decapitalize then lowercases the first letter. "getFirstName" gives "firstName" and
        // "isValid" gives "valid", while "issue" and "save" stay as they are. decapitalize leaves
        // a name starting with two capitals alone, so "getURL" gives "URL".
        String prop = Introspector.decapitalize(methodName.replaceFirst("^(get|set|is)(?=[A-Z])", "")); //$NON-NLS-1$ //$NON-NLS-2$
        // A type with no workspace resource, such as one from a jar, gets an artifact with no
        // location.
        IResource typeFile = element.getDeclaringType().getResource();
        // the type as the model's type references locate it
        IArtifact type = new TypeArtifact(element.getDeclaringType().getFullyQualifiedName(),
                                          typeFile == null ? null : new ResourceLocation(typeFile, null), null, null);
        // Each reference returned points at this type artifact; its owner is the artifact doing
        // the referring.
        for (IArtifactReference ref : DependencyModelManager.getInstance().getModel().queryReferers(type))
        {
            IArtifact owner = ref.getOwner();
            // Both names are tried because accessors show up in EL as the property name, while
            // action methods keep their own name. Owners of any other artifact kind are skipped.
            if (owner instanceof TypePropertyReference && (prop.equals(owner.getName()) || methodName.equals(owner.getName())))
            {
                ResourceLocation location = owner.getLocation();
                // The match spans the referring artifact's source range inside its resource.
                requestor.reportMatch(new Match(location.getResource(), location.getRange().getOffset(),
                                                location.getRange().getLength()));
            }
        }
    }

    private void handleType(IType element, ISearchRequestor requestor)
    {
        // Matching is plain string equality with each variable's data type name, so subtypes and
        // other spellings of the name are not found.
        String fullyQualifiedName = element.getFullyQualifiedName();
        
        for (IProject proj : ResourcesPlugin.getWorkspace().getRoot().getProjects())
        {
            // Closed projects are skipped, and so is any project for which the controller has no
            // variables cache.
            if (proj.isAccessible())
            {
                IProjectVariablesCache projectCache = VariablesController.getInstance().getProjectCache(proj);
                if (projectCache != null)
                {
                    List<Variable> variables = projectCache.getVariables();
                    for (Variable var : variables)
                    {
                        DataType type = var.getType();
                        // A variable with no data type can never match.
                        if (type != null)
                        {
                            String name = type.getName();
                            if (fullyQualifiedName.equals(name))
                            {
                                // report the variable's definition as a match
                                ResourceLocation definitionLocation = var.getDefinitionLocation();                            
                                Match match = new Match(definitionLocation.getResource(),
                                                        definitionLocation.getRange().getOffset(),
                                                        definitionLocation.getRange().getLength());
                                requestor.reportMatch(match);
                            }
                        }
                    }
                }
            }
        }
        
    }

    /**
     * Zero is returned whatever the query, which fits search never touching its monitor.
     */
    @Override
    public int estimateTicks(QuerySpecification specification)
    {
        //not sure how tick is used, always zero
        return 0;
    }

    @Override
    public IMatchPresentation getUIParticipant()
    {

        return null;
    }

}
