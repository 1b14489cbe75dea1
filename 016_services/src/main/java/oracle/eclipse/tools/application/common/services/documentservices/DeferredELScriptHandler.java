/*
 * Script handler for deferred EL, delimited by "#{" and "}" and identified as
 * "deferred-expression". All other behaviour comes from AbstractScriptHandler with the model
 * context passed to the constructor.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import org.eclipse.jst.jsf.context.IModelContext;

public class DeferredELScriptHandler extends AbstractScriptHandler
{
    public static final String DEFERRED_EXPRESSION = "deferred-expression"; //$NON-NLS-1$
    private static final String SCRIPT_PREFIX = "#{"; //$NON-NLS-1$
    private static final String SCRIPT_SUFFIX = "}"; //$NON-NLS-1$

    public DeferredELScriptHandler(IModelContext context)
    {
        super(context);
    }

    @Override
    public String getScriptPrefix()
    {
        return SCRIPT_PREFIX;
    }

    @Override
    public String getScriptSuffix()
    {
        return SCRIPT_SUFFIX;
    }

    public String getScriptId()
    {
        return DEFERRED_EXPRESSION;
    }
}
