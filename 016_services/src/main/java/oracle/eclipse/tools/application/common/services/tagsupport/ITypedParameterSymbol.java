package oracle.eclipse.tools.application.common.services.tagsupport;

import org.eclipse.jst.jsf.context.symbol.ISymbol;

/**
 * A typed symbol standing for a parameter.
 */
public interface ITypedParameterSymbol extends ITypedSymbol
{
    /**
     * @return the path to the callee of this parameter.
     */
    public String getPathToCallee();
    
    /**
     * @return the actual symbol that this is referencing.
     */
    public ISymbol getActualSymbol();
}
