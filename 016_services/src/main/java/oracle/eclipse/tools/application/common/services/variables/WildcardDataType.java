package oracle.eclipse.tools.application.common.services.variables;

import oracle.eclipse.tools.application.common.services.techextservices.IDataTypeIntrospector;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.jdt.core.IType;

/**
 * The type of a generic wildcard ("?", "? extends Number", "? super Number"): it has the members
 * of its bound type and shows as the wildcard.
 */
public class WildcardDataType extends JDTDataType
{
    private static final long serialVersionUID = 1L;

    private final String _wildcard;

    WildcardDataType(final IDataTypeIntrospector introspector, final IType type, final String typeName,
            final String wildcard, final DataType componentType, final Project project, final int arrayDimensions)
    {
        super(introspector, type, typeName, componentType, project, false, arrayDimensions);
        _wildcard = wildcard;
    }

    /**
     * @return the wildcard as written, e.g. "? extends java.lang.Number"
     */
    public String getWildcard()
    {
        return _wildcard;
    }

    @Override
    public String getDisplayName(final boolean abbreviated)
    {
        if (_wildcard == null || isArray())
        {
            return super.getDisplayName(abbreviated);
        }
        return _wildcard.replace(getName(), super.getDisplayName(abbreviated));
    }
}
