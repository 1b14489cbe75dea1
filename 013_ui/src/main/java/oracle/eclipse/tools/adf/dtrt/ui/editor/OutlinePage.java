/*
 * Content outline page for a multi-page editor that shows one outline view per editor page in a
 * page book, or a label when a page has none. Views are created lazily the first time their page
 * id is shown and then cached by that id. Switching to a different page id clears the shared
 * toolbar and lets the new view refill it. The page registers itself as the site's selection
 * provider but holds no selection, and after dispose isDisposed reports true.
 */
package oracle.eclipse.tools.adf.dtrt.ui.editor;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

final class OutlinePage<T extends IOEPEExecutableContext> extends Page implements IContentOutlinePage {
    /**
     * Created in createControl, so addOutline may only be called after the control exists.
     */
    private Map<String, OutlineView<T>> outlineViews;
    private CommonEditor<? extends IOEPEExecutableContext> editor;
    private FormToolkit toolkit;
    private Composite pageBookComposite;
    private PageBook pageBook;
    private Label noOutlineLabel;
    /**
     * Page id shown most recently; getOutlineView compares against it to decide whether the
     * toolbar has to be rebuilt.
     */
    private String currentEditorPageId;

    public OutlinePage(CommonEditor<? extends IOEPEExecutableContext> editor, FormToolkit toolkit) {
        this.editor = editor;
        this.toolkit = toolkit;
    }

    @Override
    public void dispose() {
        if (getSite() != null) {
            getSite().setSelectionProvider(null);
        }
        if (outlineViews != null) {
            outlineViews.clear();
            outlineViews = null;
        }
        if (pageBookComposite != null) {
            pageBookComposite.dispose();
            pageBookComposite = null;
        }
        editor = null;
        pageBook = null;
        noOutlineLabel = null;
        toolkit = null;
        super.dispose();
    }

    /**
     * True both before createControl and after dispose, since the composite is null in both
     * states.
     */
    public final boolean isDisposed() {
        if (pageBookComposite == null) {
            return true;
        }
        return false;
    }

    public void addOutline(String editorPageId, OutlineView<T> outlineView) {
        outlineViews.put(editorPageId, outlineView);
    }

    @Override
    public void createControl(Composite parent) {
        pageBookComposite = new Composite(parent, SWT.NONE);
        toolkit.adapt(pageBookComposite);
        DTRTUIUtil.applyGrabAllGridData(pageBookComposite);
        GridLayoutFactory.swtDefaults().applyTo(pageBookComposite);
        pageBook = new PageBook(pageBookComposite, SWT.NONE);
        toolkit.adapt(pageBook);
        DTRTUIUtil.applyGrabAllGridData(pageBook);
        noOutlineLabel = toolkit.createLabel(pageBook, Messages.noOutline);
        outlineViews = new HashMap<String, OutlineView<T>>();
        // The editor's current page is shown at once, if it has one, so the outline is not blank
        // on first display.
        if (editor.getEditorPage() != null) {
            String editorPageId = editor.getEditorPage().getId();
            showOutline(editorPageId);
        }
    }

    /**
     * Does nothing once the page book is disposed; the null-id assert is checked only when
     * assertions are enabled.
     */
    void showOutline(String editorPageId) {
        assert (editorPageId != null);
        if (DTRTUIUtil.isNotDisposed(pageBook)) {
            OutlineView<T> outlineView = getOutlineView(editorPageId);
            // The current id is updated for a page without an outline too, because its toolbar
            // was cleared, so returning to the last page with an outline refills it.
            currentEditorPageId = editorPageId;
            if (outlineView != null) {
                pageBook.showPage(outlineView.getControl());
            } else {
                pageBook.showPage(noOutlineLabel);
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private OutlineView<T> getOutlineView(String editorPageId) {
        // True only when the page id changes; the first call also counts, because
        // currentEditorPageId starts null. Showing the same id twice leaves the toolbar as it is.
        boolean setActionBars = !DTRTUtil.equals(currentEditorPageId, editorPageId);
        if (setActionBars) {
            getSite().getActionBars().getToolBarManager().removeAll();
        }
        OutlineView<T> outlineView = outlineViews.get(editorPageId);
        if (outlineView == null) {
            // A raw cast is needed because the editor's pages are typed with a wildcard context,
            // not with T.
            outlineView = (OutlineView<T>) (OutlineView) editor.getEditorPage(editorPageId).createOutlineView();
            // A null view is not cached, so the editor page is asked again the next time its id is
            // shown.
            if (outlineView != null) {
                outlineView.createControl(pageBook);
                outlineViews.put(editorPageId, outlineView);
            }
        }
        if (outlineView != null && setActionBars) {
            outlineView.setActionBars(getSite().getActionBars());
        }
        // Runs on every call so a cleared toolbar is also redrawn for pages with no outline.
        getSite().getActionBars().updateActionBars();
        return outlineView;
    }

    @Override
    public Control getControl() {
        return pageBookComposite;
    }

    @Override
    public void init(IPageSite pageSite) {
        super.init(pageSite);
        // Registered as the selection provider, but getSelection returns null and listeners are
        // never stored, so this page passes on no selection events.
        pageSite.setSelectionProvider(this);
    }

    @Override
    public void setFocus() {
        if (pageBook != null) {
            pageBook.setFocus();
        }
    }

    @Override
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
    }

    @Override
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    }

    @Override
    public ISelection getSelection() {
        return null;
    }

    @Override
    public void setSelection(ISelection selection) {
    }
}
