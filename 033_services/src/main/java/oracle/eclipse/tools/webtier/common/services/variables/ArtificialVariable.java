package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * Represents a Variable that was not found in the source directly, but which inferred by an Extension
 */
public class ArtificialVariable extends Variable
{

    private static final long serialVersionUID = -6573934284326842778L;

    /**
     * Constructor
     * @param variableName
     * @param dataType
     * @param definitionLocation
     * @param resourceOffset
     */
    public ArtificialVariable (String variableName, DataType dataType, ResourceLocation definitionLocation,
            ResourceLocation resourceOffset)
    {
        // Public callers always get request scope and PAGE_RUN_OR_COMPILE resolution; only
        // subclasses can choose another scope or resolution time.
        this (variableName, dataType, SCOPE.REQUEST_SCOPE, ResolutionTime.PAGE_RUN_OR_COMPILE, definitionLocation,
                resourceOffset);

    }

    /**
     * Constructor
     * @param variableName
     * @param dataType
     * @param scope
     * @param resolutionTime
     * @param definitionLocation
     * @param resourceOffset
     */
    protected ArtificialVariable (String variableName, DataType dataType, SCOPE scope,
            ResolutionTime resolutionTime,
            ResourceLocation definitionLocation, ResourceLocation resourceOffset)
    {
        super (variableName, dataType, scope, resolutionTime, definitionLocation, resourceOffset);

        // The assert runs only when assertions are enabled and rejects any scope other than page,
        // request, session, application or none.
        assert scope == SCOPE.PAGE_SCOPE || scope == SCOPE.REQUEST_SCOPE
                || scope == SCOPE.SESSION_SCOPE || scope == SCOPE.APPLICATION_SCOPE
                || scope == SCOPE.NONE_SCOPE;
        // Every artificial variable is marked non-scriptable right after construction, whatever
        // scope it was given.
        this.setScriptable (false);
    }

}
