package oracle.eclipse.tools.webtier.ui.internal;

import org.eclipse.ui.IEditorPart;

/**
 * An editor of web tier pages whose models follow the design-time locale (see WebtierUIStartup).
 */
public interface WebtierEditorPart extends IEditorPart
{
    IModelHandles getModel();
}
