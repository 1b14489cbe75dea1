/*
 * Builds the WSDL chooser shown inside WsdlSelectionDialog. The user picks either a row in a table
 * of local WSDL structure sources, loaded from the dialog's context, or a remote http/https URI
 * typed into a URI browser control. An import link copies an outside WSDL into the project's wsdls
 * folder and then selects it. The handlers share two fields, wsdlType and currentSelection: they
 * update them and report validation results back to the dialog through setErrorMessage and
 * updateButtons. getSource turns the recorded selection into a structure source when the dialog
 * closes. createControl must run before any handler fires, because the handlers use the radio
 * buttons, the table viewer and the URI control that it creates.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.URIBrowserComposite;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.common.services.webservices.WsdlValidator;
import oracle.eclipse.tools.common.util.fileio.FileUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * WSDL selection page.
 */
public class WsdlSelectionDialogPage extends DialogPage {
    /**
     * Indent to align description controls beyond the radio buttons for the
     * shown content.
     */
    private static final int HROIZONTAL_INDENT = 20;

    /**
     * Project-relative folder that imported WSDLs are copied into; copyWSDLLocally resolves the
     * target as this folder of the context project plus the chosen file name.
     */
    static final String WSDL_FOLDER_NAME = "wsdls";

    /**
     * Client-supplied operations: this page calls copyWSDL for imports whose source is not a local
     * file and hands the helper to the import dialog, while the owning dialog calls validate on OK
     * for URI sources.
     */
    public interface IWsdlModelHelper {
        /**
         * Validate a wsdl from a specific location.
         * 
         * @param url
         *            URL of the wsdl (local or remote) to be validated.
         * @return The validation status.
         */
        IStatus validate(URL url);

        /**
         * Check if a filename given by the user is valid.
         * 
         * @param fileName
         *            the filename to be checked
         * @return true if wsdl filename is valid, false otherwise
         */

        boolean isValidWSDLFileName(String fileName);

        /**
         * Copies WSDL into a IFile in destination.
         * 
         * @param src
         *            URL representing the source
         * @param dst
         *            Destination at project level
         * @return A completion status for the operation
         */
        IStatus copyWSDL(URL src, IFile dst);

    }



    /** Type of wsdl: remote or local. */
    public enum WsdlType {
        /** A remote located WSDL. */
        REMOTE,
        /** A local resource WSDL. */
        LOCAL
    }

    /** Type of wsdl at user selection. */
    private WsdlType wsdlType;

    /** Helper to do Wsdl model factory work. */
    private IWsdlModelHelper helper;

    /** WSDL structure source set. */
    private Collection<? extends IStructure.IStructureSource> structureSources;

    /** The current structure source. */
    private IStructure.IStructureSource currentStructureSource;

    /** Whether or not the dialog was cancelled. */
    private boolean cancelled;

    /** Toolkit to add the import wsdl button. */
    private FormToolkit toolkit;

    /** Current selection in the WSDL dialog. */
    private IStructuredSelection currentSelection;

    /** Container WSDL dialog. */
    private WsdlSelectionDialog dialog;

    /** Table viewer reference to add a current composite and access it later. */
    private TableViewer tableViewer;

    /** Radio button for choosing local wsdl. */
    private Button localWSDLButton;

    /** Radio button for choosing remote wsdl. */
    private Button remoteWSDLButton;

    /** Text field to contain the remote wsdl URI. */
    private URIBrowserComposite remoteURLControl;


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.DialogPage#dispose()
     */
    @Override
    public void dispose() {
        // The toolkit was created to build the import hyperlink, so it is released here together
        // with the page.
        if (toolkit != null) {
            toolkit.dispose();
            toolkit = null;
        }

        if (this.structureSources != null) {
            this.structureSources.clear();
            this.structureSources = null;
        }

        if (remoteURLControl != null) {
            remoteURLControl.dispose();
            remoteURLControl = null;
        }

        // Drops every reference so a disposed page holds no widgets, dialog or helper;
        // super.dispose then releases the DialogPage's own resources.
        currentStructureSource = null;
        helper = null;
        wsdlType = null;
        dialog = null;
        tableViewer = null;
        localWSDLButton = null;
        remoteWSDLButton = null;
        remoteURLControl = null;
        super.dispose();
    }

    /**
     * Constructor.
     * 
     * @param dialog
     *            the parent dialog
     * @param currentStructureSource
     *            the source currently selected (may be empty input)
     * @param helper
     *            an helper to do wsdl model factory work
     */
    public WsdlSelectionDialogPage(final WsdlSelectionDialog dialog,
            final IStructure.IStructureSource currentStructureSource,
            final IWsdlModelHelper helper) {
        // The page title reuses the description message, which the owning dialog also sets as its
        // title area text.
        super(Messages.wsdl_location_page_description);

        // Only references are stored; no widgets exist until createControl, and the dialog is
        // later asked for the context and data-control entry that feed the table.
        this.dialog = dialog;
        this.helper = helper;
        this.currentStructureSource = currentStructureSource;
    }

    /**
     * 
     * @return URI of the current selection (local or remote)
     */
    private URI getWsdlUri() {
        // have had current selection?
        if ((currentSelection != null)
            && (currentSelection.getFirstElement() != null)) {
            // The selected element is read according to the mode: remote selections hold the
            // IURISource built by setRemoteURLCurrentSelection, and local selections hold an
            // IFileSource table row; with no mode chosen yet this falls through to null.
            if (wsdlType == WsdlType.REMOTE) {
                try {
                    // Any exception here, including a ClassCastException when the element is not a
                    // URI source, yields null instead of propagating.
                    return ((IStructure.IURISource)currentSelection.getFirstElement()).getURI();
                } catch (Exception e) {
                    return null;
                }
            } else if (wsdlType == WsdlType.LOCAL) {
                IStructure.IFileSource fileSource =
                    (IStructure.IFileSource)currentSelection.getFirstElement();

                if (fileSource != null) {
                    IFile wsdl = fileSource.getFile();

                    if (wsdl != null) {
                        // Local files are turned into platform resource URIs so that getSource can
                        // resolve them back to the same workspace IFile.
                        return DTRTUtil.toPlatformResourceURI(wsdl);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the structure source for input value if cancelled then returns
     * null.
     * 
     * @return The structure source
     */
    public IStructure.IStructureSource getSource() {
        // The URI is resolved back to a workspace resource: when it is an IFile a file source is
        // built, otherwise a URI source with the WSDL icon. For example a selected table row comes
        // back as a file source, while an http URI typed in the remote field becomes a URI source.
        if (!cancelled) {
            URI uri = getWsdlUri();
            IResource resource = DTRTUtil.toResource(uri);

            return resource instanceof IFile ? StructureSourceFactory.createFileSource((IFile)resource) : StructureSourceFactory.createURISource(uri,
                                                                                                                                                 DTRTBundleIcon.WSDL);
        }

        return null;
    }

    /**
     * Lays the page out top to bottom: the local radio button (selected at first), the table
     * group, an empty spacer label, the remote radio button and the remote URI group, and then
     * restores any earlier file selection.
     */
    @Override
    public void createControl(Composite parent) {
        Composite client = new Composite(parent, SWT.NONE);
        // One-column grid with 15-pixel margins, so each radio button and group takes a full row.
        GridLayoutFactory.swtDefaults().margins(15, 15).applyTo(client);
        DTRTUIUtil.applyGrabAllGridData(client);

        this.localWSDLButton = new Button(client, SWT.RADIO);
        localWSDLButton.setText(Messages.wsdl_location_page_with_remote_choice_local);
        localWSDLButton.setSelection(true);
        // Choosing the local radio switches the mode and at once revalidates whatever row is
        // selected in the table.
        localWSDLButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                updateWsdlType(WsdlType.LOCAL);
            }
        });

        // add the local wsdl table selection group.
        createAvailableWSDLsTableViewer(client);

        // add vertical space
        new Label(client, SWT.NONE);
        
        this.remoteWSDLButton = new Button(client, SWT.RADIO);
        remoteWSDLButton.setText(Messages.wsdl_location_page_with_remote_choice_remote);
        // Choosing the remote radio only asks the URI control to validate its text; the mode
        // switch happens later in notifyURIChanged, and only when the URI is valid.
        remoteWSDLButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                handleRemoteURL();
            }
        });

        createRemoteWSDLComposite(client);

        // A previous file source is put back as the table selection and revealed; setSelection
        // fires the viewer's selection listener, which runs the local validation. The OK button
        // does not exist yet at this point, and the dialog disables it when it creates its button
        // bar.
        if (currentStructureSource instanceof IStructure.IFileSource) {
            this.currentSelection =
                    new StructuredSelection(this.currentStructureSource);
            tableViewer.setSelection(currentSelection, true);
        }

        // Registers the client composite as this page's control, which the dialog returns from
        // createDialogArea.
        setControl(client);

    }

    /**
     * Creates the WSDL table viewer and loads it with actual available
     * wsdls.
     * 
     * @param parent
     *            the parent composite
     * @return the control
     */
    private Composite createAvailableWSDLsTableViewer(Composite parent) {
        // add client: select wsdl composite.
        Composite availableWSDLsComposite = new Composite(parent, SWT.NONE);
        // Two columns: the label and the import link share the first row, and the table below
        // spans both.
        GridLayoutFactory.fillDefaults().numColumns(2).spacing(-1, 2)
                         .applyTo(availableWSDLsComposite);
        // Indents the group past the radio button so it reads as that choice's content.
        DTRTUIUtil.applyGrabAllGridData(availableWSDLsComposite).horizontalIndent = HROIZONTAL_INDENT;

        // add available wsdls label group.
        Label wsdlTableLabel = new Label(availableWSDLsComposite, SWT.NONE);
        // The label names the project that the context belongs to.
        wsdlTableLabel.setText(NLS.bind(Messages.wsdl_table_location_group_table_label,
                                        dialog.getContext()
                                              .getProject()
                                              .getName()));

        // create the import button
        toolkit = new FormToolkit(availableWSDLsComposite.getDisplay());
        // The import action is a form hyperlink with an image; its toolkit is kept in a field so
        // that dispose can release it.
        ImageHyperlink importButton =
                toolkit.createImageHyperlink(availableWSDLsComposite,
                                             SWT.CENTER);
        importButton.setBackground(parent.getBackground());
        GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.END;

        importButton.setLayoutData(gridData);
        importButton.setToolTipText(Messages.importButtonTooltip);

        importButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_IMPORT));
        importButton.addHyperlinkListener(new HyperlinkAdapter() {

            @Override
            public void linkActivated(HyperlinkEvent e) {
                // open the wsdl import dialog
                WSDLImportDialog importWSDLDialog =
                        new WSDLImportDialog(getShell(),
                                             dialog.getContext().getProject(),
                                             WsdlSelectionDialogPage.this.helper);

                // Runs only when the import dialog ends with OK and gives a URI. A successful copy
                // reloads the sources with reset set to true so the new file is listed, then
                // selects that file and focuses the table; when the copy fails, the table is left
                // as it was.
                if (importWSDLDialog.open() == Dialog.OK) {
                    URI uri = importWSDLDialog.getURI();
                    String fileName = importWSDLDialog.getFileName();

                    if (uri != null) {
                        assert fileName != null;

                        IFile wsdlFile = copyWSDLLocally(uri, fileName);
                        if (wsdlFile != null) {
                            // refresh table input
                            tableViewer.setInput(getStructureSources(true));
                            tableViewer.refresh();

                            selectSourceStructure(wsdlFile);

                            tableViewer.getTable().setFocus();
                        }
                    }

                }
            }

            // Scans the freshly reloaded sources for the file source whose IFile equals the copied
            // file and selects the first match, which fires the usual local selection handling;
            // with no match the selection stays unchanged.
            private void selectSourceStructure(IFile wsdlFile) {
                for (IStructure.IStructureSource structureSource : getStructureSources(false)) {
                    if (structureSource instanceof IStructure.IFileSource) {
                        IStructure.IFileSource fileSource =
                            (IStructure.IFileSource)structureSource;

                        if ((fileSource.getFile() != null) &&
                            fileSource.getFile()
                                      .equals(wsdlFile)) {
                            tableViewer.setSelection(new StructuredSelection(structureSource));
                            return;
                        }
                    }
                }
            }
        });

        // add the available wsdls table.
        tableViewer =
                new TableViewer(availableWSDLsComposite, SWT.FULL_SELECTION
                                                         | SWT.BORDER | SWT.H_SCROLL
                                                         | SWT.V_SCROLL | SWT.SINGLE);
        Table table = tableViewer.getTable();
        table.setLinesVisible(true);
        // The table spans both columns and asks for an 80-pixel height, while still growing with
        // the dialog.
        GridData gd = DTRTUIUtil.applyGrabAllGridData(table);
        gd.horizontalSpan = 2;
        gd.heightHint = 80;

        TableLayout layout = new TableLayout();
        table.setLayout(layout);
        table.setHeaderVisible(true);

        final int defaultColumnWeight = 1;

        // Both columns get a weight of 20, so the table layout splits the width evenly between the
        // file name and its folder path.
        layout.addColumnData(new ColumnWeightData(20 * defaultColumnWeight));
        final TableColumn fileColumn = new TableColumn(table, SWT.LEFT);
        fileColumn.setText(Messages.wsdl_table_location_group_wsdl_column);
        fileColumn.setAlignment(SWT.LEFT);

        layout.addColumnData(new ColumnWeightData(20 * defaultColumnWeight));
        final TableColumn locationColumn = new TableColumn(table, SWT.LEFT);
        locationColumn.setText(Messages.wsdl_table_location_group_location_column);
        locationColumn.setAlignment(SWT.LEFT);

        // add support to automatic structure sorting.
        tableViewer.setComparator(new TableViewerComparator());
        // A single click and a double-click both go through handleLocalWSDLSelection, which
        // switches the mode to local, so picking a row overrides a remote entry.
        tableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                handleLocalWSDLSelection((IStructuredSelection)event.getSelection());
            }

        });
        tableViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                handleLocalWSDLSelection((IStructuredSelection)event.getSelection());

                // A double click on an empty area, or on a row that does not validate, leaves no
                // usable selection, and the dialog stays open.
                if (validateLocalWSDL().isOK()) {
                    // Closes the dialog directly instead of going through its okPressed, so only
                    // the local check above decides whether the dialog closes.
                    dialog.close();
                }
            }
        });
        // The collection from getStructureSources is used as the table input as it is, one row per
        // source.
        tableViewer.setContentProvider(ArrayContentProvider.getInstance());
        tableViewer.setLabelProvider(new ITableLabelProvider() {
            @Override
            public String getColumnText(Object element, int columnIndex) {
                // Only file sources get text: column 0 shows the file name and column 1 the full
                // workspace path of its parent. For example /proj/wsdls/a.wsdl shows "a.wsdl" and
                // "/proj/wsdls". Other sources get empty cells but still show the icon.
                if (!(element instanceof IStructure.IFileSource)) {
                    return null;
                } else if (columnIndex == 0) {
                    return ((IStructure.IFileSource)element).getFile()
                                                            .getName();
                } else if (columnIndex == 1) {
                    return ((IStructure.IFileSource)element).getFile()
                                                            .getParent()
                                                            .getFullPath()
                                                            .toString();
                }

                return null;
            }

            @Override
            public Image getColumnImage(Object element, int columnIndex) {
                return DTRTUIUtil.getImage(DTRTBundleIcon.WSDL);
            }

            @Override
            public boolean isLabelProperty(Object element, String property) {
                // No property change ever requires a row to be relabeled.
                return false;
            }

            @Override
            public void dispose() {
            }

            @Override
            public void removeListener(ILabelProviderListener listener) {
            }

            @Override
            public void addListener(ILabelProviderListener listener) {
            }
        });

        // load local wsdl files in table.
        tableViewer.setInput(getStructureSources(false));
        // Clears any selection recorded while the input was loaded, so nothing counts as chosen
        // until the user picks a row or createControl restores one.
        currentSelection = null;

        return availableWSDLsComposite;
    }

    /**
     * 
     * @param reset
     *            if true, reload the structure sources collection, so if any
     *            other wsdls has been add locally, it shows up properly
     * @return the structure source set
     */
    private Collection<? extends IStructure.IStructureSource> getStructureSources(boolean reset) {
        // Sources are loaded once from the context for this data-control entry and then cached;
        // reset forces a reload, which is how an imported file becomes visible.
        if ((structureSources == null) || reset) {
            structureSources =
                    dialog.getContext()
                          .getStructureSources(dialog.getWsdlDataControlDescribable());
        }

        return structureSources;
    }

    /**
     * Update the current wsdl selection.
     * 
     * @param selection
     *            the selection of Wsdl
     */
    private void handleLocalWSDLSelection(IStructuredSelection selection) {
        // Mirrors the radio state of updateWsdlType, records the table selection and then
        // validates it, which updates the error message and the OK button.
        wsdlType = WsdlType.LOCAL;
        localWSDLButton.setSelection(true);
        remoteWSDLButton.setSelection(false);

        currentSelection = selection;

        updateStatusForLocalWSDLS();
    }

    /**
     * Creates the remote wsdl text group.
     * 
     * @param parent
     *            the parent composite
     */
    private void createRemoteWSDLComposite(Composite parent) {
        Composite remoteComposite = new Composite(parent, SWT.NONE);
        GridLayoutFactory.swtDefaults().applyTo(remoteComposite);
        GridData compositeGridData =
                DTRTUIUtil.applyGrabHorizontallyGridData(remoteComposite);
        compositeGridData.horizontalIndent = HROIZONTAL_INDENT;

        // A read-only wrapped Text serves as the description label; its height hint is twice the
        // font height, so it shows two lines.
        Text descriptionLabel =
                new Text(remoteComposite, SWT.MULTI | SWT.WRAP);
        descriptionLabel.setEditable(false);
        descriptionLabel.setText(Messages.remoteWSDLLabel);

        final int hieghtHint = DTRTUIUtil.getFontHeight(descriptionLabel) * 2;

        GridDataFactory.swtDefaults().span(2, 2).hint(SWT.DEFAULT, hieghtHint)
                       .grab(true, false).applyTo(descriptionLabel);

        // The URI control accepts only the http and https schemes and shows test and browse
        // buttons on the same row.
        URIBrowserComposite.Options options =
                new URIBrowserComposite.Options(Arrays.asList(new String[] { "http",
                                                                             "https" }));
        options.setShowTestButton(true);
        options.setShowBrowserButton(true);
        options.setShowButtonsOnSameRow(true);

        remoteURLControl =
                new URIBrowserComposite(remoteComposite, SWT.NONE, options) {

                    // The error message is cleared first. A valid URI becomes the remote
                    // selection, which also switches the mode to remote; an invalid one shows its
                    // message and leaves the earlier selection as it was. A null URI disables OK
                    // through CANCEL_STATUS, otherwise OK follows the status; for example an error
                    // status shows its text and disables OK.
                    @Override
                    protected void notifyURIChanged(URI uri, boolean selected,
                                                    IStatus status) {
                        dialog.setErrorMessage(null);

                        if (status.isOK()) {
                            setRemoteURLCurrentSelection(uri != null ? uri.toString()
                                                                     : null);
                        } else {
                            dialog.setErrorMessage(status.getMessage());
                        }

                        dialog.updateButtons((uri != null ? status
                                                          : Status.CANCEL_STATUS));
                    }

                    // Test results are shown only as an information message and never change the
                    // OK button.
                    @Override
                    protected void notifyTestStatus(IStatus testStatus) {
                        dialog.setErrorMessage(null);
                        dialog.setMessage(testStatus.getMessage(),
                                          IMessageProvider.INFORMATION);
                    }

                };
        DTRTUIUtil.applyGrabHorizontallyGridData(remoteURLControl);

        // Puts a previous remote source back into the text field so the user sees the URI they
        // chose before.
        if (this.currentStructureSource instanceof IStructure.IURISource) {
            remoteURLControl.setURIText(((IStructure.IURISource)currentStructureSource).getURI());
        }
    }

    /**
     * Handle remote text URL field by validating it.
     */
    private void handleRemoteURL() {
        remoteURLControl.validate();
    }

    /**
     * Set the current selected remote URL if not null, null otherwise.
     * 
     * @param url
     *            the url to set as current selection or null
     */
    private void setRemoteURLCurrentSelection(String url) {
        // The mode switches to remote before parsing. If the string fails to parse,
        // currentSelection stays null and getWsdlUri yields null.
        updateWsdlType(WsdlType.REMOTE);

        currentSelection = null;

        try {
            if (url != null) {
                IStructure.IURISource uriSource =
                        StructureSourceFactory.createURISource(new URI(url));
                currentSelection =
                        uriSource != null ? new StructuredSelection(uriSource) : null;
            } else {
                this.currentSelection = null;
            }

        } catch (URISyntaxException e) {
        }
    }

    /**
     * Update wsdl selection type.
     * 
     * @param type
     *            wsdl type who changed
     */
    private void updateWsdlType(WsdlType type) {
        // Switching to local revalidates the table selection at once; switching to remote only
        // flips the radios, because the remote status comes from the URI control's callbacks.
        wsdlType = type;

        if (type == WsdlType.LOCAL) {
            localWSDLButton.setSelection(true);
            remoteWSDLButton.setSelection(false);

            updateStatusForLocalWSDLS();
        } else if (type == WsdlType.REMOTE) {
            remoteWSDLButton.setSelection(true);
            localWSDLButton.setSelection(false);
        }
    }

    /**
     * Validate local wsdl source files.
     * 
     * @return The validation status.
     */
    private IStatus validateLocalWSDL() {
        // Returns CANCEL_STATUS when the local radio is off, when nothing is selected or when the
        // first element is not a file source; callers treat that identity as "nothing chosen". The
        // table selection also replaces currentSelection as a side effect.
        if (localWSDLButton.getSelection()) {
            StructuredSelection selection =
                (StructuredSelection)tableViewer.getSelection();

            if (selection != null) {
                currentSelection = selection;

                if (currentSelection.getFirstElement() instanceof IStructure.IFileSource) {
                    IStructure.IFileSource fileSource =
                        (IStructure.IFileSource)currentSelection.getFirstElement();
                    IFile file = fileSource.getFile();

                    if ((file != null) && file.exists()) {
                        // A file with validator errors gives a warning; since a warning is not OK,
                        // the OK button is disabled and the message is shown. A missing file gives
                        // a warning in the same way.
                        if (WsdlValidator.hasErrors(file)) {
                            return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.ui", Messages.wsdl_validation_warning); //$NON-NLS-1$
                        } else {
                            return Status.OK_STATUS;
                        }

                    } else {
                        return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.ui", //$NON-NLS-1$
                                          Messages.wsdl_validation_file_not_found);
                    }
                }
            }
        }

        return Status.CANCEL_STATUS;
    }

    /**
     * Updates status for local wsdl files.
     * 
     */
    private void updateStatusForLocalWSDLS() {
        if (localWSDLButton.getSelection()) {
            final IStatus status = validateLocalWSDL();

            dialog.setErrorMessage(null);

            // CANCEL_STATUS is compared by identity so that an empty selection disables OK
            // silently instead of showing an error.
            if (!status.isOK() && (status != Status.CANCEL_STATUS)) {
                dialog.setErrorMessage(status.getMessage());
            }

            dialog.updateButtons(status);
        }
    }

    /**
     * 
     * @return type of the wsdl.
     */
    public WsdlType getWsdlType() {
        return wsdlType;
    }


    /**
     * Copies a web services wsdl into the project.
     * 
     * @param uri
     *            from source URI
     * @param fileName
     *            target filename
     * @return null if fails, the wsdl local file source, otherwise
     */
    private IFile copyWSDLLocally(final URI uri, final String fileName) {
        // The target IFile is only computed here; the file is created later by one of two paths,
        // chosen by whether the source URI resolves to a java.io.File.
        final IFolder wsdlFolder =
            dialog.getContext().getProject().getFolder(WSDL_FOLDER_NAME);

        // the file where the wsdl file will be copied into.
        final IFile targetFile = wsdlFolder.getFile(fileName);
        final File wsdlSourceFile = getFile(uri);

        if (wsdlSourceFile != null) {
            if (wsdlSourceFile.exists()) {
                // The copy runs as a workspace job, but join blocks until it finishes, so the
                // result can be read right after. An interruption returns null, an ERROR result is
                // shown in the dialog, and any other non-OK result, or a missing source file,
                // returns null without a message.
                Job job =
                    new WorkspaceJob(Messages.copyWSDLJobName) {

                        @Override
                        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
                            final File target =
                                targetFile.getLocation().toFile();

                            try {
                                FileUtil.copy(wsdlSourceFile, target);

                                // The refresh lets the workspace see the new file, so the reload
                                // after import lists it.
                                wsdlFolder.refreshLocal(IResource.DEPTH_INFINITE,
                                                        monitor);
                                return Status.OK_STATUS;
                            } catch (IOException e) {
                                // An I/O failure gives an error status with its reason, which the
                                // caller shows and turns into a null result.
                                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.ui", e.getMessage(), e); //$NON-NLS-1$
                            }
                        }
                    };

                job.schedule();

                try {
                    job.join();
                } catch (InterruptedException e) {
                    return null;
                }

                IStatus status = job.getResult();
                if ((status != null) && status.isOK()) {
                    return targetFile;
                } else if ((status != null) && (status.getSeverity() == IStatus.ERROR)) {
                    dialog.setErrorMessage(status.getMessage());
                }
            }
        } else {
            // Path for sources with no local file, such as http URIs. The one-element array lets
            // the anonymous runnable hand back the helper's status. An empty file and any missing
            // parent folders are created and refreshed first, so the IFile exists before copyWSDL
            // writes to it.
            final IStatus[] status = new IStatus[1];

            IRunnableWithProgress runnable = new IRunnableWithProgress() {

                @Override
                public void run(IProgressMonitor monitor) throws InvocationTargetException,
                                                                 InterruptedException {
                    try {
                        if (!targetFile.exists()) {
                            File file = new File(targetFile.getLocationURI());
                            File dir = file.getParentFile();

                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            file.createNewFile();
                            targetFile.refreshLocal(IResource.DEPTH_ZERO,
                                                    monitor);
                        }

                        // copy wsdl to local
                        status[0] =
                                helper.copyWSDL(uri.toURL(), targetFile);

                    } catch (CoreException | IOException e) {
                        // Core and I/O failures are wrapped as the runnable interface requires;
                        // status[0] then stays null, so the method returns null.
                        throw new InvocationTargetException(e);
                    }
                }
            };

            DTRTUIUtil.runWithProgressMonitorDialog(getShell(), true, false,
                                                    runnable);

            // Only an OK status from the helper counts as success; anything else, or no status at
            // all, gives null.
            if ((status[0] != null) && status[0].isOK()) {
                return targetFile;
            }
        }

        return null;
    }

    /**
     * A file: URI maps straight to a java.io.File; any other URI is resolved as a workspace
     * resource and its file-system location is used. When neither applies, null sends
     * copyWSDLLocally to the helper-based path.
     */
    private File getFile(URI uri) {
        if (uri.getScheme().equals("file")) {
            return new File(uri);
        }

        IResource resource = DTRTUtil.toResource(uri);

        if (resource != null) {
            return ((IFile)resource).getLocation().toFile();
        }

        return null;
    }
}
