package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;

/**
 * The editor of tree (hierarchical) bindings: id, type, data control and iterator of the root
 * collection. The node definitions are edited in the page definition source.
 */
public class TreeBindingEditor extends BaseCtrlValueBindingEditor<ICtrlHier> {

    public TreeBindingEditor(ICtrlHier eObj, IPageDefinitionContext editorContext) {
        super(eObj, editorContext);
        addValidationFeature(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS);
    }
}
