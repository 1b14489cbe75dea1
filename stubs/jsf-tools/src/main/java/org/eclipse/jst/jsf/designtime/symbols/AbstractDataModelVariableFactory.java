/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.designtime.symbols;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jst.jsf.common.internal.types.ValueType;
import org.eclipse.jst.jsf.context.symbol.ERuntimeSource;
import org.eclipse.jst.jsf.context.symbol.ISymbol;

/** Makes the row variable of a data table-like tag from the type of its value expression. */
public abstract class AbstractDataModelVariableFactory {
    private final JSFSymbolFactory symbolFactory = new JSFSymbolFactory();

    /** @return the symbol factory used */
    public final JSFSymbolFactory getSymbolFactory() {
        return symbolFactory;
    }

    /**
     * Arrays and lists of a known element type (a List&lt;Dept&gt;) give their element type, other values give themselves.
     *
     * @param symbolName the variable name
     * @param valueType the type of the value expression
     * @param javaProject the project
     * @return the symbol
     */
    public ISymbol createFromType(String symbolName, ValueType valueType, IJavaProject javaProject) {
        String sig = valueType.getSignature();
        if (org.eclipse.jdt.core.Signature.getArrayCount(sig) > 0) {
            return symbolFactory.createJavaComponentSymbol(symbolName,
                symbolFactory.createTypeDescriptorFromSignature(org.eclipse.jdt.core.Signature.getElementType(sig), javaProject),
                getVariableSourceName());
        }
        if (valueType.isInstanceOf("Ljava.util.List;") && valueType.getTypeArguments().length == 1) { //$NON-NLS-1$
            return symbolFactory.createFromList(symbolName, valueType, ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL,
                getVariableSourceName(), javaProject);
        }
        if (valueType.isInstanceOf("Ljava.util.List;") || !valueType.isInstanceOf("Ljava.lang.Object;")) { //$NON-NLS-1$ //$NON-NLS-2$
            return symbolFactory.createDefaultSymbol(symbolName, ERuntimeSource.TAG_INSTANTIATED_SYMBOL_LITERAL,
                getVariableSourceName());
        }
        return symbolFactory.createJavaComponentSymbol(symbolName, valueType, getVariableSourceName(), javaProject);
    }

    /** @return the name of what makes the variable, used as its description */
    protected abstract String getVariableSourceName();
}
