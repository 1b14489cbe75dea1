/*
 * Details page for the data control category. It shows only a wrapped informational label in the
 * form's title color. Selection changes and refresh do nothing, and isStale always returns false,
 * so the form never needs to rebuild it.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Data control category page.
 */
class DataControlCategoryDetailPage extends BaseDetailPage<IPageDefinitionContext> {

    /**
     * Constructor.
     * 
     * @param page Binding page.
     */
    public DataControlCategoryDetailPage(BindingPage page) {
        // The page is attached to the bindings editor page that hosts it.
        super(page);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#createContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    public void createContents(Composite parent) {
        // The superclass prepares the parent composite before the label is added to it.
        super.createContents(parent);

        FormToolkit toolkit = getManagedForm().getToolkit();

        // The SWT.WRAP style lets the long info text break across lines instead of widening the
        // page.
        Label label = toolkit.createLabel(parent, Messages.info, SWT.WRAP);
        // The label grabs the horizontal space so that wrapping follows the available width; the
        // 3-pixel indents keep the text off the section edges.
        GridData layoutData = DTRTUIUtil.applyGrabHorizontallyGridData(label);
        layoutData.horizontalIndent = 3;
        layoutData.verticalIndent = 3;

        // Uses the toolkit's title color so the note stands out from ordinary labels.
        label.setForeground(toolkit.getColors().getColor(FormColors.TITLE));
        label.setText(Messages.info);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPart#selectionChanged(org.eclipse.ui.forms.IFormPart,
     * org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IFormPart part, ISelection selection) {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.IFormPart#setFocus()
     */
    @Override
    public void setFocus() {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.IDetailsPage#isStale()
     */
    @Override
    public boolean isStale() {
        // The content never depends on the selection, so the form has no reason to refresh this
        // page.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.BaseDetailPart#refresh()
     */
    @Override
    public void refresh() {
        // Nothing to do
    }

    /**
     * Message bundle.
     */
    private static class Messages extends NLS {
        public static String info;

        static {
            // NLS fills the info field by name from the bundle named after this class's fully
            // qualified name.
            initializeMessages(DataControlCategoryDetailPage.class.getName(), Messages.class);
        }
    }
}
