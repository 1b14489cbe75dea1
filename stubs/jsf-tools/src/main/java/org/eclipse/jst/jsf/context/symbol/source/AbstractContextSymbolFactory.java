/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol.source;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

/**
 * Makes the symbols that tags of a page declare. Subclasses are contributed to the extension point
 * org.eclipse.jst.jsf.common.contextSymbolFactory.
 */
public abstract class AbstractContextSymbolFactory {
    /**
     * @param symbolName the name of the symbol
     * @param scope the scope mask
     * @param context the context the symbol is declared in
     * @param problems receives problems found
     * @param additionalInfo extra information, or null
     * @return the symbol, or null if this factory does not support the context
     */
    public final ISymbol create(String symbolName, int scope, IAdaptable context, List problems,
        IAdditionalContextSymbolInfo additionalInfo) {
        if (!supports(context)) {
            return null;
        }
        return internalCreate(symbolName, scope, context, problems, additionalInfo);
    }

    /**
     * @param symbolName the name
     * @param scope the scope mask
     * @param context the context
     * @param problems receives problems
     * @return the symbol or null; none by default
     */
    protected ISymbol internalCreate(String symbolName, int scope, IAdaptable context, List problems) {
        return null;
    }

    /**
     * @param symbolName the name
     * @param scope the scope mask
     * @param context the context
     * @param problems receives problems
     * @param additionalInfo extra information
     * @return the symbol or null
     */
    protected ISymbol internalCreate(String symbolName, int scope, IAdaptable context, List problems,
        IAdditionalContextSymbolInfo additionalInfo) {
        return internalCreate(symbolName, scope, context, problems);
    }

    /**
     * @param context a context
     * @return true if this factory can make symbols for it
     */
    public abstract boolean supports(IAdaptable context);
}
