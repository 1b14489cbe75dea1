/*
 * Parameter symbol that keeps the symbol it refers to and a path to its callee that can be set
 * later. It inherits component-symbol forwarding but is built with no delegate.
 */
package oracle.eclipse.tools.application.common.services.tagsupport;

import org.eclipse.jst.jsf.context.symbol.ISymbol;

public class TypedParameterComponentSymbolDelegate extends
        TypedComponentSymbolDelegate implements ITypedParameterSymbol
{
    private ISymbol actualSymbol;
    /**
     * Stays null until setPathToCallee is called.
     */
    private String pathToCallee;

    public TypedParameterComponentSymbolDelegate(ISymbol actualSymbol)
    {
        // The actual symbol is kept apart here and is not what the inherited accessors forward to.
        super();
        this.actualSymbol = actualSymbol;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.application.common.services.tagsupport.ITypedParameterSymbol#getPathToCallee()
     */
    public String getPathToCallee()
    {
        return pathToCallee;
    }
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.application.common.services.tagsupport.ITypedParameterSymbol#getActualSymbol()
     */
    public ISymbol getActualSymbol()
    {
        return actualSymbol;
    }
    
    public void setPathToCallee(String pathToCallee)
    {
        this.pathToCallee = pathToCallee;
    }
}
