package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IFileSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IURISource;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.common.services.ui.webservice.ImportWsdlFileSystemWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 *  The main composite of the WSDL selection page.
 */
public class WsdlSelectionComposite extends Composite
{
    /**
   *  Bean property name identifying the validation status of the page
   */
    public static final String STATUS = "STATUS";

    /**
     * Bean property name identifying whether the wsdl is local or remote
     */
    public static final String WSDL_TYPE = "WSDL_TYPE";

    /**
     * Bean property name identifying the wsdl URI
     */
    public static final String WSDL_URI = "WSDL_URI";

    /**
     * The status of the page
     */
    private IStatus status;

    /**
     * The type of selected wsdl
     */
    private WsdlType wsdlType;

    /**
     * The URI of the wsdl
     */
    private URI wsdlURI;

    /**
     * The validator used to validate the selected file wsdl
     */
    private IWsdlModelValidator validator;

    /**
     *  The DataControls' project
     */
    private IProject project;

    /**
     * The stack layout is used to switch displayed composite according 
     * to the type of selected fileSources (local or remote)
     */
    private StackLayout stackLayout;

    /**
     *  The composite containing the <code>localComposite</code> and
     *  <code>remoteComposite</code>
     */
    private Composite stackComposite;

    /**
     * The composite containing the local fileSources selection controls
     */
    private Composite localComposite;

    /**
     * The composite containing the remote fileSources input area
     */
    private Composite remoteComposite;

    /**
     * The button used to select the remote fileSources type
     */
    private Button remoteButton;

    /**
     * The text field used to input the remote fileSources URL
     */
    private Text urlText;

    /**
     * Group containing the table of all suitable local wsdl files in workspace
     */
    private TableOfWsdFilesLocationGroup tableOfFilesLocationGroup;

    /**
     * The list of all possible fileSources used to define a DataControl
     */
    private Collection<? extends IStructureSource> structureSources;

    private Button importWsdl;
    /**
     * Used to handle the listener registration
     */
    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * The selected fileSources of the DataControl
     */
    private IStructureSource currentStructureSource;

    /**
     * The selected fileSources of the DataControl if local
     */
    private IFileSource selectedFileSource;

    /**
     * Set by setCancelled; once true, getSource returns null.
     */
    private boolean cancelled;

    /*
     * Performs special processing when this widget is disposed.
     */
    @Override
    public void dispose()
    {
        // Stop listeners
        if (tableOfFilesLocationGroup != null)
        {
            // Disposes the group first; the remaining fields are nulled so nothing is left holding
            // the listeners, project or sources.
            tableOfFilesLocationGroup.dispose();
            tableOfFilesLocationGroup = null;
        }
        stackLayout = null;
        status = null;
        stackComposite = null;
        importWsdl = null;
        localComposite = null;
        project = null;
        remoteButton = null;
        remoteComposite = null;
        if (structureSources != null)
        {
            // Clears the collection passed in by the caller, so the caller's own collection is
            // emptied as well.
            structureSources.clear();
            structureSources = null;
        }
        currentStructureSource = null;
        selectedFileSource = null;
        // Any addListener or removeListener call after disposal throws a NullPointerException.
        support = null;
        urlText = null;
        validator = null;
        wsdlType = null;
        wsdlURI = null;
        super.dispose();
    }

    /**
     * Sole constructor
     * 
     * @param dialog
     * @param parent 
     * @param style 
     * @param project
     * @param structureSources 
     * @param currentStructureSource
     * @param validator
     */
    public WsdlSelectionComposite(Dialog dialog, Composite parent, int style, IProject project,
            Collection<? extends IStructureSource> structureSources, IStructureSource currentStructureSource,
            IWsdlModelValidator validator)
    {
        super(parent, style);

        this.validator = validator;

        //Must set the layout for the page to be visible
        GridData data = new GridData(GridData.FILL_BOTH);
        data.horizontalIndent = 0;
        data.verticalIndent = 0;
        setLayoutData(data);

        this.project = project;
        this.structureSources = structureSources;
        this.currentStructureSource = currentStructureSource;

        //	Do minimal layout
        GridLayout layout = new GridLayout();

        setLayout(layout);
        // The UI must exist before initialize, which reads remoteButton and urlText.
        createMainComposite(this, dialog);
        //	Update the UI
        initialize();
    }

    /**
     * Returns the page data model validation status 
     * 
     * @return
     */
    public IStatus getStatus()
    {
        return status;
    }

    /**
     * Returns the WSDL type
     * 
     * @return
     */
    private WsdlType getWsdlType()
    {
        // The radio button is the source of truth; the wsdlType field only backs the change
        // notification.
        if (remoteButton.getSelection())
        {
            return WsdlType.REMOTE;
        }

        return WsdlType.LOCAL;
    }

    /**
     * Returns the WSDL URI
     * 
     * @return
     */
    private URI getWsdlUri()
    {
        return wsdlURI;
    }

    public IStructureSource getSource()
    {
        if (!cancelled)
        {
            URI uri = getWsdlUri();
            // Workspace URIs become file sources; any other URI, or a null one, becomes a URI
            // source.
            IResource resource = DTRTUtil.toResource(uri);

            return resource instanceof IFile ? StructureSourceFactory
                    .createFileSource((IFile)resource)
                    : StructureSourceFactory.createURISource(uri, DTRTBundleIcon.WSDL);
        }
        return null;
    }

    /**
     * Add a listener to this wizard page. The listener can listen
     * <ul>
     *    <li/> to the WSDL type (property <b>"WSDL_TYPE"</b>)
     *    <li/> to the WSDL URI (property <b>"WSDL_URI"</b>)
     *    <li/> to the page data model validation status (property <b>"STATUS"</b>)
     * </ul>
     * 
     * @param propertyName   The name of the property. Can be <b>"STATUS"</b>, <b>"WSDL_TYPE"</b> or <b>"WSDL_URI"</b>
     * @param listener the listener to add for the given property
     * 
     */
    public void addListener(String propertyName, PropertyChangeListener listener)
    {
        support.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Remove the given listener, for the given property, from the listeners list.
     * 
     * 
     * @param propertyName  Name of the property
     * @param listener the listener to remove for the given property
     * 
     */
    public void removeListener(String propertyName, PropertyChangeListener listener)
    {
        support.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Creates all UI
     * 
     * @param parent
     * @param dialog
     */
    private void createMainComposite(Composite parent, Dialog dialog)
    {
        createLocationSelectionComposite(parent);

        // Separator to avoid confusion between radio buttons and stacked composite content
        new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL)
                .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        stackComposite = new Composite(parent, SWT.NONE);

        GridData data = new GridData(GridData.FILL_BOTH);
        // Size hints keep the stacked area from collapsing to the smaller child before a type is
        // chosen.
        data.heightHint = 250;
        data.widthHint = 450;

        stackComposite.setLayoutData(data);

        stackLayout = new StackLayout();
        stackComposite.setLayout(stackLayout);

        createLocalComposite(stackComposite, dialog);
        createRemoteComposite(stackComposite);

    }

    /**
     * Create UI to allow user to select local/remote fileSource
     * @param parent
     */
    private void createLocationSelectionComposite(Composite parent)
    {
        final Composite selectionComposite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.horizontalSpacing = 10;
        GridData gridData = new GridData();
        selectionComposite.setLayout(gridLayout);
        selectionComposite.setLayoutData(gridData);

        Label locationLabel = new Label(selectionComposite, SWT.NONE);
        locationLabel.setText(Messages.wsdl_location_page_with_remote_choice_wsdl_location);

        final Button localButton = new Button(selectionComposite, SWT.RADIO);
        localButton.setText(Messages.wsdl_location_page_with_remote_choice_local);
        localButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                updateWsdlType();
            }
        });

        remoteButton = new Button(selectionComposite, SWT.RADIO);
        remoteButton.setText(Messages.wsdl_location_page_with_remote_choice_remote);
        remoteButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                updateWsdlType();
            }
        });

        // The starting radio choice follows the kind of the current source: URI sources start
        // remote, everything else starts local.
        if (currentStructureSource instanceof IURISource)
        {
            remoteButton.setSelection(true);
        }
        else
        {
            localButton.setSelection(true);
        }
    }

    /**
     * Create UI to let user select a local wsdl file
     * 
     * @param parent the parent composite
     */
    private void createLocalComposite(Composite parent, Dialog dialog)
    {
        localComposite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.horizontalSpacing = 5;

        gridLayout.marginTop = 10;
        gridLayout.marginBottom = 10;
        localComposite.setLayout(gridLayout);

        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.verticalAlignment = GridData.FILL;
        localComposite.setLayoutData(gridData);

        tableOfFilesLocationGroup = new TableOfWsdFilesLocationGroup(dialog, project, structureSources,
                currentStructureSource);
        tableOfFilesLocationGroup.createControl(localComposite);

        tableOfFilesLocationGroup
                .addWsdlSelectionChangedListener(new TableOfWsdFilesLocationGroup.IFileSelectionChangedListener()
                {

                    @Override
                    public boolean fileSelectionChanged(IStructuredSelection selection)
                    {
                        // Only the first element counts; anything that is not an IFileSource
                        // clears the selection.
                        selectedFileSource = selection != null
                                && selection.getFirstElement() instanceof IFileSource ? (IFileSource)selection
                                .getFirstElement()
                                : null;

                        updateWsdl(selectedFileSource);

                        return true;
                    }
                });

    }

    /**
     * Create UI to allow user to enter WSDL remote location
     * @param parent
     */
    private void createRemoteComposite(Composite parent)
    {
        remoteComposite = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(3, false);

        remoteComposite.setLayout(gridLayout);
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;

        remoteComposite.setLayoutData(gridData);

        Label urlLabel = new Label(remoteComposite, SWT.NONE);
        urlLabel.setText(Messages.wsdl_location_page_with_remote_choice_url);

        urlText = new Text(remoteComposite, SWT.SINGLE | SWT.BORDER);
        urlText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
               // Null is fine here because in remote mode updateWsdl reads urlText and ignores the
               // argument.
               updateWsdl(null);
                // status is never null here because updateWsdl always validates, which sets it.
                if(status.isOK())
                {
                // The import button is enabled while the URL is valid and disabled otherwise.
                if(importWsdl!=null)
                {
                	importWsdl.setEnabled(true);
                	importWsdl.setGrayed(false);
                }
                }
                else if(importWsdl!=null)
                {
                	importWsdl.setEnabled(false);
                	importWsdl.setGrayed(true);
                }
            }
        });

        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        urlText.setLayoutData(gridData);

        importWsdl = new Button(remoteComposite, SWT.PUSH);
        ImageDescriptor importImage = ImportWsdlFileSystemWizard.Images.DESC_WSDL_IMPORT;
        final Image importImg = importImage.createImage();
        importWsdl.setImage(importImg);
        importWsdl.addDisposeListener(new DisposeListener()
        {
            public void widgetDisposed(DisposeEvent e)
            {
                importImg.dispose();
            }
        });
        importWsdl.setEnabled(false);
        importWsdl.setGrayed(true);
        importWsdl.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                IFile importFile = handleImport();
	            	if (importFile != null && importFile.exists())
	            	{
	            		// Setting the text fires the modify listener, which validates the new URI;
	            		// setOKStatus then forces the status to OK.
	            		urlText.setText(importFile.getLocationURI().toString());
                    setOKStatus();
	            	}
            }
        });


        if (currentStructureSource instanceof IURISource)
        {
            // Done last, after importWsdl exists, because setting the text fires the modify
            // listener, which uses the button.
            urlText.setText(((IURISource)currentStructureSource).getURI().toString());
        }

    }

    /**
     *  Initialize the UI
     */
    private void initialize()
    {
        // Sets the type and top control first; updateWsdl(null) then sets the URI for the remote
        // case.
        updateWsdlType();

        updateWsdl(null);
    }

    /**
     * Updates the model according to the wsdl type and updates the page information.
     */
    private void updateWsdlType()
    {
        WsdlType type = WsdlType.LOCAL;

        if (remoteButton.getSelection())
        {
            type = WsdlType.REMOTE;
        }

        setWsdlType(type);

        updateWsdl(selectedFileSource);

        updateTopControl();

        validate();
    }

    /**
     * Updates the model according to the wsdl and updates the page information.
     * @param fileSource 
     */
    private void updateWsdl(IFileSource fileSource)
    {
        // A bad remote URL leaves the URI null; validate reports the reason.
        WsdlType type = getWsdlType();

        URI uri = null;

        if (type == WsdlType.REMOTE)
        {
            try
            {
                uri = getURI(urlText.getText());
            }
            catch (Exception ex)
            {
            }
        }
        else if (type == WsdlType.LOCAL)
        {
            if (fileSource != null)
            {

                IFile wsdl = fileSource.getFile();
                if (wsdl != null)
                {
                    uri = DTRTUtil.toPlatformResourceURI(wsdl);
                }
            }
        }

        setWsdlUri(uri);

        validate();
    }

    /**
     * Updates the displayed composite and page UI according
     * to the wsdl type(local/remote).
     */
    private void updateTopControl()
    {
        WsdlType type = getWsdlType();

        Composite composite = localComposite;

        if (type == WsdlType.REMOTE)
        {
            composite = remoteComposite;
        }

        stackLayout.topControl = composite;
        stackComposite.layout();
    }

    /**
     *  Validates the wsdl contents and updates the status with the result.
     */
    private void validate()
    {
        WsdlType type = getWsdlType();

        if (type == WsdlType.REMOTE)
        {
            validateRemoteWsdl();
        }
        else if (type == WsdlType.LOCAL)
        {
            // Checks the stored selection, not the argument given to updateWsdl, so both always
            // refer to the field.
            validateLocalWsdl(selectedFileSource);
        }
    }

    /**
     * Validates the selected local wsdl file.
     * @param fileSource 
     */
    private void validateLocalWsdl(IFileSource fileSource)
    {
        IFile wsdl = fileSource != null ? fileSource.getFile() : null;

        if (wsdl == null)
        {
            // An error with no message: a missing selection blocks the page without showing text.
            setErrorStatus();
        }
        else if (!wsdl.exists())
        {
            setErrorStatus(NLS.bind(Messages.wsdl_model_factory_file_does_not_exist, wsdl
                    .getProjectRelativePath()));
        }
        else
        {
            // Pass the URL of the file converted from the file's "platform resource URI" to the
            // validator.
            try
            {
                // The platform resource URI is turned into a URL for the validator; a
                // MalformedURLException is reported with the file name.
                setStatus(validator.validate(DTRTUtil.toPlatformResourceURI(wsdl).toURL()));
            }
            catch (MalformedURLException e)
            {
                setErrorStatus(NLS.bind(Messages.wsdl_model_factory_uri_syntax_error, wsdl
                        .getName()));
            }
        }
    }

    /**
     * Validates the syntax of the remote wsdl URL.
     */
    private void validateRemoteWsdl()
    {
        String url = urlText.getText();

        // An empty URL is an error with no message, so the page is not finished but no complaint
        // is shown.
        if ((url == null) || "".equals(url))
        {
            setErrorStatus();
        }
        else
        {
            try
            {
                // Only the syntax is checked; nothing is fetched.
                getURI(url);

                setOKStatus();
            }
            catch (MalformedURLException mue)
            {
                setErrorStatus(NLS.bind(
                        Messages.wsdl_location_page_with_remote_choice_not_valid_url, url), mue);
            }
            catch (URISyntaxException use)
            {
                setErrorStatus(NLS.bind(Messages.wsdl_model_factory_uri_syntax_error, use
                        .getInput()), use);
            }
        }
    }

    /**
     * Updates the status with an error.
     */
    private void setErrorStatus()
    {
        setErrorStatus(null);
    }

    /**
     * Updates the status with an error message.
     * 
     * @param msg an error message
     */
    private void setErrorStatus(String msg)
    {
        setErrorStatus(msg, null);
    }

    /**
     * Updates the status with an error exception.
     * 
     * @param msg an error message
     * @param t   an error exception
     */
    private void setErrorStatus(String msg, Throwable t)
    {
        setStatus(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.ui", msg, t));
    }

    /**
     * Updates the status to an <code>OK</code> status.
     */
    private void setOKStatus()
    {
        setStatus(Status.OK_STATUS);
    }

    /**
     * Updates the page status and fire the status change notification.
     * 
     * @param status the new status
     */
    private void setStatus(IStatus status)
    {
        IStatus oldValue = this.status;

        this.status = status;

        // PropertyChangeSupport fires nothing when the old and new values are equal, and OK_STATUS
        // is a single shared instance, so repeated OK results send no event.
        support.firePropertyChange(STATUS, oldValue, status);
    }

    /**
     * Updates the wsdl type and fire the type change notification.
     * 
     * @param wsdlType The wsdl type
     */
    private void setWsdlType(WsdlType wsdlType)
    {
        final WsdlType oldValue = this.wsdlType;

        this.wsdlType = wsdlType;

        support.firePropertyChange(WSDL_TYPE, oldValue, this.wsdlType);
    }

    /**
     * Updates the wsdl URI and fire the wsdl change notification.
     * 
     * @param wsdlUri
     */
    private void setWsdlUri(URI wsdlUri)
    {
        final URI oldValue = this.wsdlURI;

        wsdlURI = wsdlUri;

        support.firePropertyChange(WSDL_URI, oldValue, wsdlURI);
    }

    /**
     * Returns the file created by the import wizard, or null when the URL cannot be parsed.
     */
    private IFile handleImport()
    {
        try
        {
	            URI textURI = getURI(urlText.getText());
	            ImportWsdlFileSystemWizard importWsdl = new ImportWsdlFileSystemWizard(project,textURI);
	    importWsdl.init(DTRTUIBundle.getActivatorInstance().getWorkbench(),
	        new StructuredSelection(new Object[] { project }));
	    openWizard(importWsdl);
            // Read after the wizard closes, whether it finished or was cancelled.
            return importWsdl.getNewFile();
        }
        catch (MalformedURLException | URISyntaxException e)
        {
        }
        return null;
    }


    /**
     * Parses through URL and then URI, so the text must pass both: a missing protocol fails in
     * URL, and illegal characters fail in toURI.
     */
    private static URI getURI(String urlText) throws MalformedURLException,
            URISyntaxException
    {
        URL url = new URL(urlText);
        return url.toURI();
    }

    
    protected void openWizard(IWizard wizard)
    {
        WizardDialog dialog = new WizardDialog(getShell(), wizard);
        dialog.create();

        // Applied after create, when the shell exists.
        dialog.getShell().setMinimumSize(300, 400);
        dialog.open();
    }

    /**
     * A wsdl type : local or remote
     */
    public enum WsdlType
    {
        REMOTE, LOCAL
    };

    /**
     * A wsdl validation protocol
     */
    public interface IWsdlModelValidator
    {
        /**
         * Validates the wsdl at the given URL
         * 
         * @param url  the URL of the wsdl
         * @return an IStatus for the validation
         */
        IStatus validate(URL url);
    }

    public void setCancelled()
    {
        cancelled = true;
    }
}
