/*
 * Supplies the deferred EL delimiters #{ and } through the prefix and suffix overrides, and names
 * this script kind "deferred-expression" through getScriptId. The model context is only handed on
 * to AbstractScriptHandler.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import org.eclipse.jst.jsf.context.IModelContext;

public class DeferredELScriptHandler extends AbstractScriptHandler {
	
	/**
	 * Public so callers can compare a script id against this kind without holding a handler
	 * instance.
	 */
	public final static String DEFERRED_EXPRESSION = "deferred-expression";
	private final static String SCRIPT_PREFIX = "#{";
	private final static String SCRIPT_SUFFIX = "}";

	/**
	 * @param modelContext
	 */
	public DeferredELScriptHandler(IModelContext modelContext) {
		super(modelContext);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.common.services.documentservices.AbstractScriptHandler#getScriptPrefix()
	 */
	@Override
	public String getScriptPrefix() {
		return SCRIPT_PREFIX;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.webtier.common.services.documentservices.AbstractScriptHandler#getScriptSuffix()
	 */
	@Override
	public String getScriptSuffix() {
		return SCRIPT_SUFFIX;
	}

	/**
	 * @return the id of the script kind handled
	 */
	public String getScriptId() {
		return DEFERRED_EXPRESSION;
	}

}
