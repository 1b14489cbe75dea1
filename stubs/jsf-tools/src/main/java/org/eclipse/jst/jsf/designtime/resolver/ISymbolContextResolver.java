/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.resolver;

import java.util.List;

import org.eclipse.jst.jsf.context.resolver.IDocumentContextResolver;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

/** Resolves EL variables and properties at a context. */
public interface ISymbolContextResolver extends IDocumentContextResolver {
    /**
     * @param name a variable name
     * @return its symbol, or null
     */
    ISymbol getVariable(String name);

    /** @return every variable visible at the context */
    List<ISymbol> getAllVariables();

    /**
     * @param symbol a symbol
     * @param propertyName a property of it
     * @return the property's symbol, or null
     */
    ISymbol getProperty(ISymbol symbol, String propertyName);
}
