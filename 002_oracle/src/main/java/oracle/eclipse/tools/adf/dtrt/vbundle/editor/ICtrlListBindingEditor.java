package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;

/**
 * The editor of list bindings without a list of values of the model: id, type, data control,
 * iterator and the bound (target) attributes, as for attribute value bindings.
 */
public class ICtrlListBindingEditor extends AttributeValueBindingEditor {

    public ICtrlListBindingEditor(ICtrlList eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
    }
}
