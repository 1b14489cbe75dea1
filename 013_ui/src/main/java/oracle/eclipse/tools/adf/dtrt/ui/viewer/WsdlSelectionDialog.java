package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.net.MalformedURLException;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog that show all local and remote wsdls available to the web service data
 * control.
 */
public class WsdlSelectionDialog extends TitleAreaDialog {
    /** Current context. */
    private IDataControlContext context;

    /**
     * Reference to the context data control entry whose wsdl selection you want
     * to revise.
     */
    private IDescribable wsdlDataControlDescribable;

    /** WSDL selection dialog graphical composite. */
    private WsdlSelectionDialogPage wsdlComposite;

    /** Current dialog selected source. */
    private IStructure.IStructureSource currentStructureSource;

    /** Helper implemented by client to do WsdlSelectionDialog specific work. */
    private WsdlSelectionDialogPage.IWsdlModelHelper helper;

    /**
     * Constructor.
     * 
     * @param parentShell
     *            the parent shell
     * @param context
     *            current context
     * @param dataControlType
     *            generic typed data control
     * @param currentStructureSource
     *            the current source of wsdl for the currentDataControl.
     * @param helper
     *            a helper to perform WsdlSelectionDialog specific job
     */
    public WsdlSelectionDialog(final Shell parentShell,
            final IDataControlContext context,
            final IDescribable dataControlType,
            IStructure.IStructureSource currentStructureSource,
            WsdlSelectionDialogPage.IWsdlModelHelper helper) {
        // The context, the data control describable and the helper must be non-null; the page
        // reads all three while building its controls. The current source may be null.
        super(parentShell);

        assert context != null;
        assert dataControlType != null;
        assert helper != null;

        this.context = context;
        this.wsdlDataControlDescribable = dataControlType;
        this.currentStructureSource = currentStructureSource;
        this.helper = helper;
    }

    /**
     * Releases references and the page composite; the page is created only once the dialog area is
     * built, so it may still be null here.
     */
    public void dispose() {
        this.context = null;
        this.currentStructureSource = null;
        this.helper = null;

        if (this.wsdlComposite != null) {
            this.wsdlComposite.dispose();
            this.wsdlComposite = null;
        }
    }

    @Override
    public Control createDialogArea(Composite parent) {
        // The page is built on each call and reads the initial source, so the remote field or
        // table row starts from the current source.
        this.wsdlComposite = new WsdlSelectionDialogPage(this,
                                                         currentStructureSource,
                                                         helper);
        wsdlComposite.createControl(parent);

        return wsdlComposite.getControl();
    }

    /**
     * @return The current selected wsdl resource source if any, null otherwise.
     */
    public IStructure.IStructureSource getSource() {
        // Null before the dialog area exists, after dispose, and whenever the page reports no
        // source.
        return wsdlComposite != null ? wsdlComposite.getSource() : null;
    }

    /**
     * 
     * @return current context
     */
    IDataControlContext getContext() {
        return context;
    }

    IDescribable getWsdlDataControlDescribable() {
        return wsdlDataControlDescribable;
    }

    @Override
    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);

        // set the title and message.
        setTitle(Messages.wsdl_location_page_description);
        setMessage(Messages.wsdl_location_page_message);

        return contents;
    }

    @Override
    protected void configureShell(Shell shell) {
        // Minimum and initial size are both 525 by 500, set before the superclass configures the
        // shell.
        shell.setMinimumSize(525, 500);
        shell.setSize(525, 500);

        super.configureShell(shell);

        shell.setText(Messages.wsdl_location_page_title);

    }

    @Override
    protected boolean isResizable() {
        return true;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);

        // Starts with OK disabled; CANCEL_STATUS is not OK, so OK is enabled only after the page
        // reports a valid selection.
        updateButtons(Status.CANCEL_STATUS);
    }

    /**
     * Updates the buttons based on the status.
     * 
     * @param status
     */
    public void updateButtons(IStatus status) {
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            // A null status counts as acceptable and enables OK. The button may not exist yet
            // during early page callbacks.
            okButton.setEnabled(status == null || status.isOK());
        }
    }

    @Override
    protected void okPressed() {
        IStatus status;
        IStructure.IStructureSource source = getSource();

        // Only URI sources are checked here; file sources are validated on the page as they are
        // selected.
        if (source instanceof IStructure.IURISource) {
            IStructure.IURISource uriSource = (IStructure.IURISource)source;

            try {
                // Any non-OK status, including a warning, blocks the normal OK path below.
                status = helper.validate(uriSource.getURI().toURL());
            } catch (MalformedURLException e) {
                status =
                        new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.ui", //$NON-NLS-1$
                                   NLS.bind(Messages.wsdl_model_factory_uri_syntax_error,
                                            uriSource.getURI()));
            }

            if (!status.isOK()) {
                MessageDialog.openError(getShell(), Messages.wsdl_validation_title,
                                        status.getMessage());

                // A failed check closes the dialog with CANCEL instead of keeping it open, so
                // callers see no selection.
                setReturnCode(CANCEL);
                close();
                return;
            }
        }

        super.okPressed();
    }
}
