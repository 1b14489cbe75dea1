/*
 * Script handler for immediate EL, delimited by "${" and "}" and identified as "el-expression".
 * All other behaviour comes from AbstractScriptHandler.
 */
package oracle.eclipse.tools.application.common.services.documentservices;

import org.eclipse.jst.jsf.context.IModelContext;

public class ELScriptHandler extends AbstractScriptHandler
{
    public static final String EL_EXPRESSION = "el-expression"; //$NON-NLS-1$
    private static final String SCRIPT_PREFIX = "${"; //$NON-NLS-1$
    private static final String SCRIPT_SUFFIX = "}"; //$NON-NLS-1$

    public ELScriptHandler(IModelContext context)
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
        return EL_EXPRESSION;
    }
}
