/*
 * Builds the details page for a selected structure object out of sections that the caller adds one
 * at a time. When a structure list section is added, choosing a structure in it moves the editor's
 * selection to that structure. When a data control list section is added, its selection events are
 * forwarded to the editor unchanged. Object editors for the page come from the context, with a
 * basic structure editor as the fallback.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicStructureObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.IDetailPageSection;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

final class StructureObjectDetailsPage
            extends ObjectDetailsSectionPage<IDataControlContext> {
        public StructureObjectDetailsPage( EditorPage<IDataControlContext>
                editorPage
        ) {
            super( editorPage );
        }
        /**
         * Ignores selections whose first element is not a structure object, so picking another
         * kind of item in the list leaves the editor selection as it is.
         */
        private void handleStructureSelection( ISelection selection ) {
            Object element = DTRTUIUtil.getFirstElement( selection );
            if ( element instanceof IStructureObject ) {
                getEditorPage().getEditor().setSelection ( selection );
            }
        }
        /**
         * The section is handed to the superclass first; only the two list section types get a
         * listener, and any other section is added with none.
         */
        public void addDetailPageSection( IDetailPageSection detailPageSection ) {
            super.addDetailPageSection ( detailPageSection );
            if ( detailPageSection instanceof 
                DetailsPageSectionUtil.StructureListSection ) {
                detailPageSection.addSelectionChangedListener
                        ( new ISelectionChangedListener() {
                            public void selectionChanged
                                ( SelectionChangedEvent event ) {
                                handleStructureSelection( event.getSelection() );
                            }
                         } );
            } else if ( detailPageSection instanceof
                DetailsPageSectionUtil.DataControlListSection ) {
                detailPageSection.addSelectionChangedListener
                    ( new ISelectionChangedListener() {
                        public void selectionChanged
                            ( SelectionChangedEvent event ) {
                            // Unlike the structure list, data control selections are passed on
                            // whole, without checking the type of the selected element.
                            getEditorPage().getEditor()
                                .selectionChanged( event );
                        }
                     } );
            }
        }
        /**
         * Returns null for anything other than a structure object; a structure object the
         * context has no editor for gets the basic one.
         */
        protected IUIObjectEditor createCustomizedObjectEditor
                ( IObject object
        ) {
            if ( !( object instanceof IStructureObject ) ) {
                return null;
            }
            // The cast on the next line holds because non-structure objects already returned null
            // at the check above.
            IUIObjectEditor editor = getEditorPage().getContext().createObjectEditor( IUIObjectEditor.class, object );
            return ( editor != null ) ? editor : new BasicStructureObjectEditor( ( IStructureObject ) object );
        }
    }
