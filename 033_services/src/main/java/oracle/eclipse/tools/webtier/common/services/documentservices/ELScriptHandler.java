/*
 * Supplies the EL delimiters ${ and } through the prefix and suffix overrides, and names this
 * script kind "el-expression" through getScriptId. The model context is only handed on to
 * AbstractScriptHandler.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import org.eclipse.jst.jsf.context.IModelContext;

public class ELScriptHandler extends AbstractScriptHandler {

	public final static String EL_EXPRESSION = "el-expression";
	/**
	 * Only this prefix differs from DeferredELScriptHandler, which uses #{ with the same closing
	 * brace.
	 */
	private final static String SCRIPT_PREFIX = "${";
	private final static String SCRIPT_SUFFIX = "}";

	/**
	 * @param modelContext
	 */
	public ELScriptHandler(IModelContext modelContext) {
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
		return EL_EXPRESSION;
	}

}
