/*
 * Shows a modal, resizable dialog listing the resolved sources of a structure child's LOV as a
 * fully expanded tree and lets the user pick one by double-click. The constructor reads the LOV
 * from the structure's customization, and its name feeds the title and message; the tree takes its
 * nodes from ResolvedLOVContentProvider. Double-clicking a structure object other than the
 * dialog's own structure records it as the selection and closes the dialog, and getSelection
 * returns it afterwards.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.CustomizedStructureObjectLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class ResolvedLOVDialog extends TitleAreaDialog {

    private TreeViewer resolvedSourcesTreeViewer;
    private StructureObjectCustomization.LOV lov;
    private IStructureChild structure;
    private Collection<? extends ResolvedLOV> resolvedLOVs;
    private ISelection doubleClickSelection;

    public ResolvedLOVDialog(Shell parentShell, IStructureChild structure, Collection<? extends ResolvedLOV> resolvedLOVs) {
        super(parentShell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.MAX | SWT.RESIZE | getDefaultOrientation());
        this.structure = structure;
        this.resolvedLOVs = resolvedLOVs;
        // Requires an existing customization with an LOV: if getCustomization returns null the
        // chained call throws NullPointerException, and the assert only catches a missing LOV when
        // assertions are enabled.
        this.lov = StructureUtil.getCustomization(structure).getLOV();
        assert this.lov != null;
    }

    public void dispose() {
        this.structure = null;
        this.resolvedLOVs = null;
        this.lov = null;
        this.resolvedSourcesTreeViewer = null;
        this.doubleClickSelection = null;
    }

    public ISelection getSelection() {
        // Null unless the dialog was closed by double-clicking a valid source; closing with OK
        // leaves it null.
        return doubleClickSelection;
    }

    @Override
    protected void configureShell(Shell shell) {
        // Fixed 500 by 400 starting size; SWT.RESIZE from the constructor lets the user change it.
        shell.setSize(500, 400);
        super.configureShell(shell);
    }

    @Override
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        GridDataFactory.fillDefaults().applyTo(composite);
        DTRTUIUtil.applyGrabAllGridData(composite);
        setTitle(NLS.bind(Messages.showSourcesDialogTitle, lov.getName()));
        setMessage(NLS.bind(Messages.showSourcesDialogMessage, lov.getName(), DTRTUtil.getLabel(structure)));
        resolvedSourcesTreeViewer = new TreeViewer(composite);
        DTRTUIUtil.applyGrabAllGridData(resolvedSourcesTreeViewer.getControl());
        ColumnViewerToolTipSupport.enableFor(resolvedSourcesTreeViewer);
        resolvedSourcesTreeViewer.setContentProvider(new ResolvedLOVContentProvider());
        resolvedSourcesTreeViewer.setLabelProvider(new CustomizedStructureObjectLabelProvider());
        resolvedSourcesTreeViewer.setComparator(new DTRTViewerComparator());
        // Setting the input makes the content provider build the tree from the resolved LOVs;
        // expandAll runs after that so every level starts open.
        resolvedSourcesTreeViewer.setInput(resolvedLOVs);
        resolvedSourcesTreeViewer.addDoubleClickListener(new IDoubleClickListener() {

            public void doubleClick(DoubleClickEvent event) {
                Object object = DTRTUIUtil.getFirstElement(event.getSelection());
                IStructureObject structureObject = ResolvedLOVContentProvider.getStructureObject(object);
                // Double-clicking the dialog's own structure, or a node with no structure object
                // behind it, leaves the dialog open.
                if (structureObject != null && !structureObject.equals(structure)) {
                    doubleClickSelection = new StructuredSelection(structureObject);
                    close();
                }
            }
        });
        resolvedSourcesTreeViewer.expandAll();
        return composite;
    }

    protected void createButtonsForButtonBar(Composite parent) {
        // Only an OK button is offered, so besides closing the window the only ways out are OK or
        // a double-click.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }

}
