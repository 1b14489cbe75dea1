/*
 * Shows a resizable modal dialog that lists the URL connections of the mobile application reached
 * through a mobile feature context and lets the user choose one. The connections are loaded lazily
 * into a cached list, which drops any connection whose name fails id validation, and that same
 * list becomes the sorted table's input. Every selection change passes through handleSelection,
 * which keeps the row only if its URL is non-empty, shows its validation error and recomputes
 * whether OK is enabled. The open-in-browser and edit actions act on that kept selection, and a
 * successful edit runs a modify command, reloads the cache and selects the edited row again.
 * close() releases the toolkit, its colors and the cache, but keeps the chosen connection so
 * getURLConnection can still return it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import oracle.eclipse.tools.adf.dtrt.context.command.IModifyURLConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TableViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

public final class URLConnectionBrowseDialog extends TitleAreaDialog
{
    /**
     * Supplies the mobile application whose connections are listed and creates the modify command;
     * it is nulled in _dispose, so nothing that uses it may run after close.
     */
    private IMobileFeatureContext _mobileFeatureContext;
    /**
     * Null means not loaded yet; otherwise it is either a filtered LinkedList or an immutable
     * empty list, and it is the very object passed to the viewer as input.
     */
    private Collection<IURLConnection> _urlConnections;
    /**
     * Row to preselect when the table is filled; OK stays disabled while the selection has the
     * same name as this connection.
     */
    private IURLConnection _initialURLConnection;
    /**
     * Last selected row with a non-empty URL, or null; _dispose leaves it in place so callers can
     * read it once the dialog has closed.
     */
    private IURLConnection _selectedURLConnection;
    /**
     * Created in createDialogArea and disposed, together with its colors, in _dispose.
     */
    private FormToolkit _toolkit;
    
    public URLConnectionBrowseDialog(Shell shell, IMobileFeatureContext mobileFeatureContext, IURLConnection initialURLConnection)
    {
        super(shell);
        
        // Adds resize and maximize to the dialog trim and makes the dialog block the whole
        // application while open.
        setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.MAX | SWT.APPLICATION_MODAL | getDefaultOrientation());
        _mobileFeatureContext = mobileFeatureContext;
        _initialURLConnection = initialURLConnection;
    }

    private void _dispose()
    {
        _mobileFeatureContext = null;
        
        if(_toolkit != null)
        {
            // The toolkit's color set is disposed explicitly here as well as the toolkit itself.
            _toolkit.getColors().dispose();
            _toolkit.dispose();
            _toolkit = null;
        }
        
        if(_urlConnections != null)
        {
            // Clearing is harmless even when the cache holds the immutable empty list, because
            // clearing an empty list removes nothing.
            _urlConnections.clear();
            _urlConnections = null;
        }
        
        _initialURLConnection = null;
    }

    @Override
    public boolean close()
    {
        // Releases the dialog's own resources first, then lets the superclass close the shell.
        _dispose();
        
        return super.close();
    }

    /**
     * Loads the cache on first use and returns it on later calls; it never returns null.
     */
    private Collection<? extends IURLConnection> _getURLConnections()
    {
        // When there is no mobile application, the cache stays null here and is then replaced by
        // the empty list below, so it is not retried until something clears the cache.
        if(_urlConnections == null && _mobileFeatureContext.getMobileApplication() != null)
        {
            _urlConnections = new LinkedList<IURLConnection>();
            
            for(IURLConnection urlConnection : _mobileFeatureContext.getMobileApplication().getURLConnections())
            {
                // Only connections whose name passes isValidId are listed; the others are left out
                // of the table entirely.
                if(DTRTUtil.isValidId(urlConnection.getName(), false).isOK())
                {
                    _urlConnections.add(urlConnection);
                }
            }
        }
        
        if(_urlConnections == null)
        {
            // An application with no valid connections gives an empty LinkedList instead, so
            // either way the table below receives no rows.
            _urlConnections = Collections.emptyList();
        }
        
        return _urlConnections;
    }
    
    public IURLConnection getURLConnection()
    {
        return _selectedURLConnection;
    }
    
    @Override
    protected Control createDialogArea(Composite parent)
    {
        setTitle(Messages.urlConnectionBrowseDialogTitle);
        setMessage(Messages.urlConnectionBrowseDialogMessage);
        getShell().setText(Messages.urlDialogTitle);
        
        // Kept in a field so close() can dispose the toolkit and its colors.
        _toolkit = DialogColors.createDialogToolkit(parent.getDisplay());
        Composite client = _toolkit.createComposite(parent);
        // Two columns: the table on the left, the action hyperlinks on the right.
        GridLayoutFactory.swtDefaults().numColumns(2).applyTo(client);
        DTRTUIUtil.applyGrabAllGridData(client);
        
        Composite tableComposite = _toolkit.createComposite(client);
        DTRTUIUtil.applyGrabAllGridData(tableComposite);
        // The table's width is split between its columns by weight, 30 for name and 70 for URL, so
        // a 500-pixel table gives roughly 150 and 350.
        TableColumnLayout tableColumnLayout = new TableColumnLayout();
        tableComposite.setLayout(tableColumnLayout);
        
        // Single selection, so only the first element of any selection matters to handleSelection.
        final TableViewer viewer = new TableViewer(tableComposite, SWT.BORDER|SWT.SINGLE|SWT.FULL_SELECTION);
        DTRTUIUtil.applyGrabAllGridData(viewer.getControl());
        viewer.getTable().setHeaderVisible(true);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // The comparator sorts the rows, so row order can differ from the order of the cached
        // list.
        viewer.setComparator(new TableViewerComparator());
        viewer.addDoubleClickListener(new IDoubleClickListener()
            {
                @Override
                public void doubleClick(DoubleClickEvent event)
                {
                    // Updates the kept selection first, so the check below sees the row that was
                    // double-clicked.
                    handleSelection(event.getSelection());
                    // Double-clicking a row that keeps OK disabled (empty URL, validation error,
                    // or same name as the initial connection) does nothing beyond selecting it.
                    if(computeOKEnableState())
                    {
                        okPressed();
                    }
                }
            });
        
        // The context menu offers the same two actions as the hyperlinks; its items are never
        // disabled, but both handlers do nothing when no row is kept.
        Menu menu = new Menu(viewer.getControl());
        viewer.getControl().setMenu(menu);
        
        MenuItem openURLItem = new MenuItem(menu, SWT.PUSH);
        openURLItem.setText(Messages.openURLLabel);
        openURLItem.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.EXTERNAL_BROWSER));
        
        openURLItem.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                openInBrowser();
            }
        });        
        
        MenuItem editURLItem = new MenuItem(menu, SWT.PUSH);
        editURLItem.setText(Messages.editURL);
        editURLItem.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_EDIT));
        
        editURLItem.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                editURLConnection(viewer);
            }
        });
        
        // name column
        TableViewerColumn connectionColumn = new TableViewerColumn(viewer, SWT.NONE);
        connectionColumn.getColumn().setText(Messages.nameColumn);
        connectionColumn.getColumn().setMoveable(true);
        tableColumnLayout.setColumnData(connectionColumn.getColumn(), new ColumnWeightData(30, true));
        connectionColumn.setLabelProvider(new ColumnLabelProvider()
            {
                public String getText(Object element)
                {
                    IURLConnection urlConnection = (IURLConnection)element;
                    
                    return urlConnection.getName();
                }
                
                public Image getImage(Object element)
                {
                    IURLConnection urlConnection = (IURLConnection)element;
                    
                    // Row icon comes from the connection itself, not from a fixed bundle icon.
                    return DTRTUIUtil.getImage(urlConnection);
                }     
            });

        // url column
        TableViewerColumn urlColumn = new TableViewerColumn(viewer, SWT.NONE);
        urlColumn.getColumn().setText(Messages.urlColumn);
        urlColumn.getColumn().setMoveable(true);
        tableColumnLayout.setColumnData(urlColumn.getColumn(), new ColumnWeightData(70, true));
        urlColumn.setLabelProvider(new ColumnLabelProvider()
        {
            public String getText(Object element)
            {
                IURLConnection urlConnection = (IURLConnection)element;
                
                // Shows the URL string as stored, with no parsing, so malformed URLs appear
                // unchanged.
                return urlConnection.getURL();
            }
        });

        Composite buttonsComposite = new Composite(client, SWT.NONE);
        DTRTUIUtil.applyGrabVerticalGridData(buttonsComposite);
        GridLayoutFactory.fillDefaults().applyTo(buttonsComposite);
        
        final ImageHyperlink openInBrowserButton = _toolkit.createImageHyperlink(buttonsComposite, SWT.NONE);
        openInBrowserButton.setToolTipText(Messages.openExternalBrowser);
        openInBrowserButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.EXTERNAL_BROWSER));
        // Both hyperlinks start disabled and are enabled only by the selection listener below once
        // a row with a URL is selected.
        openInBrowserButton.setEnabled(false);
        openInBrowserButton.addHyperlinkListener(new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(HyperlinkEvent e)
                {
                    openInBrowser();
                }
            });
        
        final ImageHyperlink editURLButton = _toolkit.createImageHyperlink(buttonsComposite, SWT.NONE);
        editURLButton.setToolTipText(Messages.editURL);
        editURLButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_EDIT));
        editURLButton.setEnabled(false);
        editURLButton.addHyperlinkListener(new HyperlinkAdapter()
            {
                @Override
                public void linkActivated(HyperlinkEvent e)
                {
                    editURLConnection(viewer);
                }
            });

        // Registered before the input is set, so the programmatic selections made below also
        // update the kept row and the hyperlinks.
        viewer.addSelectionChangedListener(new ISelectionChangedListener()
            {
                @Override
                public void selectionChanged(SelectionChangedEvent event)
                {
                    handleSelection(event.getSelection());

                    // A row with an empty URL leaves _selectedURLConnection null, so both
                    // hyperlinks stay disabled for it.
                    openInBrowserButton.setEnabled(_selectedURLConnection != null);
                    editURLButton.setEnabled(_selectedURLConnection != null);
                }
            });
        
        // This call fills the cache field, which is why the next line can pass the field itself as
        // the viewer's input.
        if(!_getURLConnections().isEmpty())
        {
            viewer.setInput(_urlConnections);
            
            if(_initialURLConnection != null)
            {
                // If the initial connection is not among the listed rows, the viewer selects
                // nothing and the fallback below applies.
                viewer.setSelection(new StructuredSelection(_initialURLConnection));
            }
            
            ISelection selection = viewer.getSelection();
            if(selection == null || selection.isEmpty())
            {
                // if we are still not selected any, let's default select the first one
                // which is non-empty. the reason for this is if user has not selected
                // any, OK button can never be enabled.
                
                for(int i = 0; i < _urlConnections.size(); i++)
                {
                    // Walks rows in the viewer's sorted order (the comparator is set), so the
                    // first row with a non-empty URL gets chosen, not the first in the list. The
                    // loop bound uses the cached list size, which equals the row count because
                    // that same list is the input.
                    Object element = viewer.getElementAt(i);
                    
                    // For example, with sorted rows A (empty URL) and B (with a URL), A is skipped
                    // and B is selected.
                    if(element instanceof IURLConnection)
                    {
                        if(!DTRTUtil.isEmpty(((IURLConnection)element).getURL()))
                        {
                            viewer.setSelection(new StructuredSelection(element));
                            break;
                        }
                    }
                }
            }
        }
        
        return client;
    }
    
    /**
     * Opens the kept row's URL in the workbench's external browser; a malformed URL or any browser
     * failure is reported through the default exception handler.
     */
    private void openInBrowser()
    {
        if(_selectedURLConnection != null)
        {
            try
            {
                // Throws MalformedURLException for strings that are not absolute URLs, which lands
                // in the catch below.
                URL url = new URL(_selectedURLConnection.getURL());
                
                IWebBrowser webBrowser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
                webBrowser.openURL(url);
            }
            catch (Exception exception)
            {
                IStatus status = DTRTUtil.createErrorStatus(
                                                NLS.bind(Messages.unableToOpenURI, _selectedURLConnection.getURL()), 
                                                exception);
                
                UIExceptionHandler.DEFAULT.handleException(new CoreException(status));
            }
        }
    }

    /**
     * Edits the kept row in a child dialog, applies the change through a modify command, then
     * reloads the table and selects the edited connection.
     */
    private void editURLConnection(TableViewer viewer)
    {
        if(_selectedURLConnection != null)
        {
            try
            {
                URLConnectionDialog dialog = new URLConnectionDialog(getShell(), _selectedURLConnection);
                // Centers the child dialog over this shell at 425 by 390 pixels.
                DTRTUIUtil.centerDialog(getShell(), dialog, 425, 390);
                if(dialog.open() == Window.OK)
                {
                    IURLConnection urlConnection = dialog.getURLConnection();
                    IModifyURLConnectionCommand modifyURLConnectionCommand = 
                            _mobileFeatureContext.createCommand(IModifyURLConnectionCommand.class);
                    if(modifyURLConnectionCommand != null)
                    {
                        modifyURLConnectionCommand.setURLConnectionToModify(urlConnection);
                        modifyURLConnectionCommand.setURL(urlConnection.getURL());
                        
                        // Runs the command under a progress dialog tied to this shell.
                        DTRTUIUtil.executeWithProgressMonitorDialog(getShell(), _mobileFeatureContext.setExecuteCommand(modifyURLConnectionCommand));
                        
                        // Drops the cache so the next line reloads and filters the connections
                        // again from the application after the change.
                        if(_urlConnections != null)
                        {
                            _urlConnections.clear();
                            _urlConnections = null;
                        }
                        
                        viewer.setInput(_getURLConnections());
                        viewer.refresh(true);
                        
                        // Selects and reveals the edited connection; if the reloaded list does not
                        // hold an equal element, the selection ends up empty.
                        viewer.setSelection(new StructuredSelection(urlConnection), true);
                    }
                    else
                    {
                        IStatus status = 
                            DTRTUtil.createErrorStatus(NLS.bind(Messages.unableToEditURI, _selectedURLConnection.getName()));
                        
                        UIExceptionHandler.DEFAULT.handleException(new CoreException(status));
                    }
                }
            }
            catch (Exception exception)
            {
                IStatus status = DTRTUtil.createErrorStatus(
                                                NLS.bind(Messages.unableToEditURI, _selectedURLConnection.getName()), 
                                                exception);
                
                UIExceptionHandler.DEFAULT.handleException(new CoreException(status));
            }
        }
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        
        // Dialog builds the button bar after the dialog area, so during createDialogArea the OK
        // button does not exist yet; its initial state is therefore set here.
        getButton(IDialogConstants.OK_ID).setEnabled(computeOKEnableState());
        // When the preselected row has a validation error, focus goes to Cancel instead of the
        // default button.
        if(getErrorMessage() != null)
        {
            getButton(IDialogConstants.CANCEL_ID).setFocus();
        }
    }

    private void handleSelection(ISelection selection)
    {
        // Cleared first, so selecting a row with an empty URL, or nothing at all, drops the
        // previous choice.
        _selectedURLConnection = null;
        
        Object element = DTRTUIUtil.getFirstElement(selection);
        if(element instanceof IURLConnection)
        {
            IURLConnection urlConnection = (IURLConnection)element;
            if(!DTRTUtil.isEmpty(urlConnection.getURL()))
            {
                _selectedURLConnection = (IURLConnection)element;
                
                // Validates before clearing the shown error, then shows only the deepest (leaf)
                // status message of a failed result.
                IStatus status = _selectedURLConnection.validate();
                setErrorMessage(null);
                if(!status.isOK())
                {
                    setErrorMessage(DTRTUtil.getLeafStatus(status).getMessage());
                }
            }
        }
        
        // The button is still null during createDialogArea, so the check is needed for the
        // preselection made there.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if(okButton != null)
            okButton.setEnabled(computeOKEnableState());
    }
    
    /**
     * True only when a row is kept, no error is shown, and there is no initial connection or the
     * kept row's name differs from it; for example, with initial connection "A", selecting "A"
     * gives false and selecting a valid "B" gives true.
     */
    private boolean computeOKEnableState()
    {
        if(_selectedURLConnection != null &&
           getErrorMessage() == null &&
           (_initialURLConnection == null || !DTRTUtil.equals(_selectedURLConnection.getName(), _initialURLConnection.getName())))
        {
            return true;
        }
        
        return false;
    }
}
