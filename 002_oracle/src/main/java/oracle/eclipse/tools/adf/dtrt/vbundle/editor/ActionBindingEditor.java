package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;

/**
 * The editor of action bindings (operations of a data collection): the common action binding
 * fields of {@link BaseActionBindingEditor}.
 */
public class ActionBindingEditor extends BaseActionBindingEditor<ICtrlAction> {

    public ActionBindingEditor(ICtrlAction eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
    }
}
