package oracle.eclipse.tools.application.common.services.el;

import java.util.List;

import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.designtime.resolver.ISymbolContextResolver;
import org.eclipse.jst.jsf.designtime.resolver.StructuredDocumentSymbolResolverFactory;

/**
 * Utility class for EL expressions.
 *
 */
public class ELUtil {
    /**
     * Given a model context, an object name (var), and a list of properties
     * (props), find the object's symbol and the property symbol following that.
     * The returned symbol is the one with that property, and as such, it may
     * have additional typing information.
     *
     * @param context
     * @param var
     * @param props
     * @return the property's symbol, null if there's no symbol
     */
	public static ISymbol getSymbol(final IModelContext context,
			final String var, final List<String> props) {
		// A new resolver is asked for on each call; nothing is kept between calls.
		ISymbolContextResolver symbolContextResolver = StructuredDocumentSymbolResolverFactory
				.getInstance().getSymbolContextResolver(context);
		String modelObjectName = var;
		ISymbol variable = symbolContextResolver.getVariable(modelObjectName);
		if (variable != null) {
			ISymbol curObjSymbol = variable;
			// Each property is looked up on the symbol found by the last step, so for var "a" and
			// props [b, c] the result is the symbol for a.b.c.
			for (String prop : props) {
				curObjSymbol = symbolContextResolver.getProperty(
						curObjSymbol, prop);
				if (curObjSymbol == null) {
					// Once a property is missing the chain stops and null is returned, not the
					// last symbol found.
					break;
				}
			}
			return curObjSymbol;
		} else {
			return null;
		}
	}
	

	/**
	 * This gets the symbol for the variable without going any deeper in search.
	 * 
	 * @param context
	 * @param var
	 * @return the variable's symbol, null if there's no symbol
	 */
	public static ISymbol getVariable(final IModelContext context,
			final String var)
	{
		final ISymbolContextResolver symbolContextResolver = StructuredDocumentSymbolResolverFactory
				.getInstance().getSymbolContextResolver(context);
		
		return symbolContextResolver.getVariable(var);
	}

}
