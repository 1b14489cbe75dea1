/*
 * Page that hosts a subclass-created BaseOutline inside the outline view. The constructor hands
 * the form toolkit to the outline. init installs the editor's selection helper for this outline as
 * the site's selection provider. createControl builds the outline and replays any existing
 * selection, and setActionBars fills the toolbar plus undo/redo actions bound to the editor's undo
 * context. After dispose the outline is null, getControl returns null and isDisposed is true.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectionHelper;

import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.operations.UndoRedoActionGroup;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;

/**
 * Base implementation for an editor page based outline view
 */
public abstract class OutlineView<T extends IOEPEExecutableContext> extends Page {
    private BaseOutline<T> outline;

    private UndoRedoActionGroup undoRedoActionGroup;

    /**
     * createOutline runs inside the constructor, before subclass field initializers, so it must
     * not depend on them.
     */
    public OutlineView(EditorPage<T> editorPage, FormToolkit toolkit) {
        outline = createOutline();
        outline.setToolkit(toolkit);
    }

    /**
     * Create the outline
     * @return outline
     */
    protected abstract BaseOutline<T> createOutline();

    @Override
    public void dispose() {
        if (getSite() != null) {
            getSite().setSelectionProvider(null);
        }
        if (undoRedoActionGroup != null) {
            undoRedoActionGroup.dispose();
            undoRedoActionGroup = null;
        }
        if (outline != null) {
            outline.dispose();
            outline = null;
        }
        super.dispose();
    }

    /**
     * Return <code>true</code> if the view is disposed.
     * @return disposed state
     */
    public final boolean isDisposed() {
        if (outline == null) {
            return true;
        }
        return false;
    }

    /**
     * Return the outline
     * @return outline
     */
    public final BaseOutline<T> getOutline() {
        return outline;
    }


    /**
     * The helper comes from the editor's selection handler, looked up for this outline, so
     * selections made in this view reach the editor's selection handling.
     */
    final SelectionHelper getSelectionHelper() {
        return outline.getEditorPage().getEditor().getSelectionHandler().getSelectionHelper(outline);
    }

    @Override
    public final void init(IPageSite pageSite) {
        super.init(pageSite);

        /**
         * Defines the user selectable things in outline view (e.g. which object is selected in tree viewer).
         */
        pageSite.setSelectionProvider(getSelectionHelper());
    }

    @Override
    public final void createControl(Composite parent) {
        outline.createControl(parent);

        getOutline().getEditorPage().applyEditorHelpContext(getControl());

        // An outline that already holds a selection when its control is built gets it replayed
        // through selectionChanged so dependent state matches; an empty selection is skipped, and
        // getSelection must not return null.
        ISelection selection = outline.getSelection();
        if (!selection.isEmpty()) {
            outline.selectionChanged(new SelectionChangedEvent(outline.getSelectionHelper(), selection));
        }
    }

    @Override
    public final Control getControl() {
        return outline != null ? outline.getControl() : null;
    }

    /**
     * Set actionbars (e.g. tool bar and undo/redo actions) for outline.
     * @param actionBars action bars
     */
    public final void setActionBars(IActionBars actionBars) {
        outline.fillToolBar(actionBars);
        IUndoContext undoContext = outline.getEditorPage().getEditor().getUndoContext();
        // One group is created and reused, but it must fill the bars again on every call because
        // OutlinePage clears the toolbar whenever the page changes; the true argument asks the
        // group to prune the undo history.
        if (undoRedoActionGroup == null) {
            undoRedoActionGroup = new UndoRedoActionGroup(outline.getEditorPage().getSite(), undoContext, true);
        }
        undoRedoActionGroup.fillActionBars(actionBars);
    }

    @Override
    public final void setFocus() {
        outline.setFocus();
    }
}
