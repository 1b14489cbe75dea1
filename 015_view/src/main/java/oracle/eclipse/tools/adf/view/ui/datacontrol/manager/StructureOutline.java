/*
 * Outline tree for the structures page, listing the structures loaded in the data control context.
 * Its content provider groups the structures and labels the ungrouped ones with the
 * loaded-structures text. This outline listens to that provider: each time the tree asks whether a
 * structure has children, those children are validated and the results are pushed to the editor's
 * validation map. Selections coming into the tree are first mapped to the context's own instance
 * of the structure object.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import java.util.Collection;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.LayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.NotifyingTreeContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.StructureLayoutContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

class StructureOutline extends DCMBaseOutline
    implements NotifyingTreeContentProvider.ITreeContentProviderListener {
    public StructureOutline( StructurePage editorPage, String identifier ) {
        super( editorPage, identifier );
    }
    protected LayoutContentProvider doCreateContentProvider() {
        StructureLayoutContentProvider contentProvider =
             new StructureLayoutContentProvider();
        
        // Registering this outline as a listener is what makes handleHasChildren run, and so
        // validates children whenever the tree asks whether a node has any.
        contentProvider.getContentProvider().addListener( this );
        contentProvider.setUncategorizedFolderLabel( Messages.loadedStructures );
        return contentProvider;
    }
    protected void createActions() {
        super.createActions();
        expandAction.setToolTipText( Messages.expandToStructures );
    }
    protected void updateActions( ISelection currentSelection ) {
    }
    protected Collection<? extends IObject> getObjects() {
        IDataControlContext context = getContext();
        return( context.getLoadedStructures() );
    }
    public void handleGetChildren( Object parent ) {
    }
    /**
     * Only the direct children of the structure are validated, with no progress monitor, and the
     * result goes to the editor's validation map; parents of other types are skipped.
     */
    public void handleHasChildren( Object parent ) {
        if ( parent instanceof IStructureObject ) {
            Map<IObject, IStatus> validationMap =
                   DTRTObjectUtil.validate(
                       getContext(), ( ( IStructureObject ) parent ).getChildren(), null
                    );
            getEditorPage().getEditor().updateValidationMap( validationMap );
        }
    }
    /**
     * Maps the selected structure object to the instance known by the context
     * before selecting it in the tree.
     */
    protected ISelection toTreeSelection(
        TreeViewer treeViewer, ISelection selection
    ) {
        Object element = DTRTUIUtil.getFirstElement( selection );
        if( element instanceof IStructureObject ) {
            IStructureObject structureObject = getContext().getStructureObject
                ( ( IStructureObject ) element );
            // The comparison is by identity, so a distinct copy that the context resolves to its
            // own instance is replaced; when the context returns the very same object, the
            // selection is kept as given.
            if( structureObject != element ) {
                // The selected object is a duplicate: replace it with the original
                selection = new StructuredSelection( structureObject );
            }
        }
        return super.toTreeSelection( treeViewer, selection );
    }
}
