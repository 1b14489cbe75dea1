package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

import org.w3c.dom.Node;

/**
 * Custom interface for widget details that the DTRT tooling itself needs to access, kept out of
 * the IWidget interface.
 */
public interface IInternalWidget extends IWidget {

    /**
     * These accessors are for the DTRT tooling's own use, which is why they are kept out of
     * IWidget.
     */
    BindOperationType getBindOperationType();

    Node getNodeToBind();
    
    IViewPageContext.IBindPosition getBindPosition();
}
