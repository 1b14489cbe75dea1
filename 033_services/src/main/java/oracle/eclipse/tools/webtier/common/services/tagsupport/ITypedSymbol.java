package oracle.eclipse.tools.webtier.common.services.tagsupport;

import oracle.eclipse.tools.webtier.common.services.variables.DataType;

import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public interface ITypedSymbol extends ISymbol
{
  /**
   * The symbol's data type. Use it to resolve what the symbol refers to.
   */
  public DataType getDataType();
  
  /**
   * Get the actual dom node for the symbol
   * 
   * @return dom node or null if the symbol does not correspond to a node
   */
  public IDOMNode getDOMNode();

}
