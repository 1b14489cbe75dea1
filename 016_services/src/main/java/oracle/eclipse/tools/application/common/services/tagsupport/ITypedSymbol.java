package oracle.eclipse.tools.application.common.services.tagsupport;

import oracle.eclipse.tools.application.common.services.variables.DataType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

/**
 * Declares typed access to assorted symbols.
 */
public interface ITypedSymbol extends ISymbol
{
    /**
     * @return the data type of the symbol
     */
    public DataType getDataType();

    /**
     * @return a DOM node adaptable.
     */
    public IAdaptable getDOMNode();

}
