/*
 * Editor page of the data control manager that shows the structures loaded in the data control
 * context. It supplies an outline block and a separate outline view, each holding its own
 * StructureOutline told apart by identifier. It validates every loaded structure into the editor's
 * validation map. The page refuses delete and accepts editor selections only when their first
 * element is a structure object.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineView;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

class StructurePage extends EditorPage<IDataControlContext> {
    public StructurePage( DataControlManager editor ) {
        super( editor, ID, Messages.structureObjects );
    }
    protected String getDialogSettingsSectionName() {
        return "DataControlManagerDialogSettings"; //$NON-NLS-1$
    }
    protected Image getPageImage() {
        return DTRTUIUtil.getImage
            ( ImageManager.getInstance().getImageData( DTRTBundleIcon.STRUCTURE ) );
    }
    protected void applyEditorHelpContext( Control control ) {
        HelpContext.DATA_CONTROL_MANAGER.apply( control );
    }
    protected OutlineBlock<IDataControlContext> createOutlineBlock() {
        return new StructureOutlineBlock( this );
    }
    protected OutlineView<IDataControlContext> createOutlineView
        ( FormToolkit toolkit
    ) {
        return new OutlineView<IDataControlContext>( this, toolkit ) {
            // The outline view gets its own StructureOutline instance, separate from the one in
            // the outline block, and identified with the ".OutlineView" suffix.
            protected StructureOutline createOutline() {
                return new StructureOutline
                    ( StructurePage.this, StructureOutline.class.getSimpleName() + 
                        ".OutlineView" 
                    );
            }
        };
    }
    /**
     * Validates the loaded structures themselves under the given monitor; their children are
     * validated later, one parent at a time, by StructureOutline.handleHasChildren.
     */
    protected void validateObjects( IProgressMonitor monitor ) {
        Map<IObject, IStatus> mappings =
                  DTRTObjectUtil.validate( getContext(), getContext().getLoadedStructures(),
                          monitor
                   );
        getEditor().updateValidationMap( mappings );
    }
    public boolean canHandleDelete() {
        return false;
    }
    protected boolean canHandleEditorSelection
        ( ISelection selection, ICommand command
    ) {
        // The command is not consulted; a null first element fails the instanceof test, so it is
        // refused too.
        return DTRTUIUtil.getFirstElement( selection ) instanceof IStructureObject;
    }
    /**
     * Passed to the superclass as this page's identifier.
     */
    static final String ID = "Structure Control Objects";
}
