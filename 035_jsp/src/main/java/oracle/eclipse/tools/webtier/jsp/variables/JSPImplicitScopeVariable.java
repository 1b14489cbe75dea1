package oracle.eclipse.tools.webtier.jsp.variables;

import oracle.eclipse.tools.application.common.services.javatypes.JavaTypeIntrospector;
import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.PopulatedMapJavaDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.jst.jsf.context.symbol.IMapTypeDescriptor;

/**
 * An implicit scope map of a JSP page (pageScope, requestScope, ...): a java.util.Map whose
 * entries are the ones the map descriptor's source holds.
 */
public class JSPImplicitScopeVariable extends ImplicitVariable
{
    private static final long serialVersionUID = 1L;

    public JSPImplicitScopeVariable(String name, IMapTypeDescriptor typeDesc, Project project, SCOPE scope)
    {
        super(name, new PopulatedMapJavaDataType(new JavaTypeIntrospector(project), project, typeDesc), scope,
                ResolutionTime.PAGE_COMPILE);
    }
}
