/*
 * Shows a modal, resizable dialog in which the user creates or edits a URL connection made of a
 * name, a URL and optional credentials, then returns the result as a new URLConnection. The
 * constructor used decides the mode: only the create constructor stores a name validator, and
 * isEditing treats a null validator as edit mode. createDialogArea builds the widgets and copies
 * values from the given connection. Key releases, URI changes and authentication changes all lead
 * to validate, which checks the fields in order, caches their trimmed values and enables OK only
 * when no error remains. getURLConnection then builds the connection from those cached values, not
 * from the widgets.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.net.URI;
import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection.ISecurity;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection.SecurityType;
import oracle.eclipse.tools.adf.dtrt.util.URLConnection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for URL connection configuration
 */
public class URLConnectionDialog extends TitleAreaDialog {

  /**
   * Applied in configureShell as the shell's minimum size in pixels, so the dialog cannot be
   * shrunk below 425 by 390.
   */
  public static final int MIN_WIDTH = 425;
  public static final int MIN_HEIGHT = 390;

  private Text nameText;
  private URIBrowserComposite urlBrowser;
  /**
   * Last status reported by the URL browser's change callback; while it is still null, validate
   * only checks that the URL is non-empty.
   */
  private IStatus uriStatus;
  private Group securityGroup;
  private ComboViewer authenticationTypeViewer;
  private Text userNameText;
  private Text passwordText;
  private Text realmText;
  private IConnectionNameValidator connectionNameValidator;
  /**
   * Connection whose values seed the widgets; in create mode only its name is used, and only if
   * the validator accepts it.
   */
  private IURLConnection currentConnection;
  /**
   * The name, URL and credential fields hold the trimmed values captured by validate, and
   * securityType is also set by the authentication handler; getURLConnection reads these instead
   * of the widgets.
   */
  private String name;
  private String url;
  private SecurityType securityType;
  private String userName, password, realm;
  /**
   * Null means no schemas were given, in which case the URL browser receives http, https and file.
   */
  private String [] schemas;

  /**
   * Supplied in create mode; a non-OK status from it becomes the dialog's error message and keeps
   * OK disabled.
   */
  public static interface IConnectionNameValidator { 
    IStatus isUniqueConnectionName(String connectionName);
  }
  
  public static interface IMobileConnectionNameValidator { 
    IStatus isUniqueMobileConnectionName(String connectionName);
  }
  
  /**
   * Drops references to the widgets, validator, connection and schemas without disposing any
   * widget; the cached name, URL and credentials remain, so getURLConnection still works
   * afterwards.
   */
  public void dispose() {
    connectionNameValidator = null;
    nameText = null;
    urlBrowser = null;
    uriStatus = null;
    securityGroup = null;
    authenticationTypeViewer = null;
    userNameText = null;
    passwordText = null;
    realmText = null;
    currentConnection = null;
    this.schemas = null;
  }
  
  /**
   * URLConnectionDialog constructor when used as a connection configuration dialog.  When used in this mode, the
   * name of the connection is user specified.
   *
   * @param shell The parent shell
   * @param connectionNameValidator A validator for URL connection names
   * @param currentURLConnection The URL connection
   * @param schemas Schemas to show in the connection browser
   */
  public URLConnectionDialog(Shell shell, IConnectionNameValidator connectionNameValidator, 
    IURLConnection currentURLConnection, String ...schemas ) {

    super(shell);
    @SuppressWarnings("deprecation")
    int shellStyle = SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.RESIZE | SWT.TITLE | SWT.BORDER | getDefaultOrientation();
    this.setShellStyle(shellStyle);

    assert connectionNameValidator != null;
    this.connectionNameValidator = connectionNameValidator;
    this.currentConnection = currentURLConnection;    
    // An empty varargs array is turned into null so createDialogArea needs a single check before
    // falling back to the default schemes.
    this.schemas = (schemas == null || schemas.length == 0) ? null : schemas;
  }
  
  /**
   * URLConnectionDialog constructor when used as a connection editing dialog.  When used in this mode, the
   * name of the URL connection is shown but cannot be edited.
   *
   * @param shell The parent shell
   * @param urlConnectionForEdit The URL connection to be edited
   * @param schemas Schemas to show in the connection browser
   */
  public URLConnectionDialog(Shell shell, IURLConnection urlConnectionForEdit, String ...schemas) {

    super(shell);
    @SuppressWarnings("deprecation")
    int shellStyle = SWT.APPLICATION_MODAL | SWT.CLOSE | SWT.RESIZE | SWT.TITLE | SWT.BORDER | getDefaultOrientation();
    this.setShellStyle(shellStyle);
    // No validator is stored here, and that alone makes isEditing return true for this instance.
    assert urlConnectionForEdit != null;
    this.currentConnection = urlConnectionForEdit;
    this.schemas = (schemas == null || schemas.length == 0) ? null : schemas;
  }

    /**
     * Returns the URL connection definition that is contained by this dialog
     *
     * @return URL connection that is defined in this page
     */
  public IURLConnection getURLConnection() {
    // With NONE the two-argument constructor is used and no credentials are attached; any other
    // type passes the cached user name, password and realm.
    if (securityType != SecurityType.NONE) {
      return new URLConnection(name, url, 
        securityType, userName, password, realm);    	
    }
    else {
      return new URLConnection(name, url);
    }
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.swtDefaults().margins(5, 15).numColumns(2).applyTo(composite);
    DTRTUIUtil.applyGrabAllGridData(composite);

    // One listener is shared by the name, user name, password and realm fields, so every key
    // release re-runs the full validation.
    KeyListener validateListener = new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
    	  validate();
      }
    };

    Label nameLabel = new Label(composite, SWT.NONE);
    nameLabel.setText(Messages.nameLabel);
    nameLabel.setLayoutData(new GridData());

    nameText = new Text(composite, SWT.BORDER);
    nameText.addKeyListener(validateListener);

    GridData gridData = new GridData();
    gridData.grabExcessHorizontalSpace = true;
    gridData.horizontalAlignment = SWT.FILL;
    nameText.setLayoutData(gridData);

    Label urlLabel = new Label(composite, SWT.NONE);
    urlLabel.setText(Messages.urlLabel);
    urlLabel.setLayoutData(new GridData(SWT.DEFAULT, SWT.BOTTOM, false, false));

    // Example: with no schemas given the browser options get the list http, https, file; with
    // schemas {"ftp"} the list is just ftp.
    URIBrowserComposite.Options options = 
      new URIBrowserComposite.Options(schemas != null ? 
        Arrays.asList(schemas)
          : Arrays.asList("http", "https", "file"));
    options.setNumberOfColumns(1);
    options.setShowFileBrowserButton(false);
    options.setShowButtonsOnSameRow(true);
    urlBrowser = new URIBrowserComposite(composite, SWT.NONE, options) {
      // Set while a connection-test result is shown as an informational message, so the next URI
      // change first puts the default mode message back.
      private boolean testStatusSet = false;
      @Override protected void notifyURIChanged(URI uri, boolean selected, IStatus status) {
        if (this.testStatusSet) {
          resetMessage();
          testStatusSet = false;
        }
        // Cached for validate, which reports it only when no name error comes before it.
        uriStatus = status;
        URLConnectionDialog.this.validate();
      }
      @Override protected void notifyTestStatus(IStatus testStatus) {
        testStatusSet = true;
        setMessage(testStatus.getMessage(), IMessageProvider.INFORMATION);
      }
    };
    DTRTUIUtil.applyGrabHorizontallyGridData(urlBrowser);

    // Takes one grid cell after the URL browser; the security group that follows spans both
    // columns.
    @SuppressWarnings("unused")
    Label filler = new Label(composite, SWT.NONE);

    securityGroup = new Group(composite, SWT.FLAT);
    securityGroup.setText(Messages.securityLabel);
    DTRTUIUtil.applyGrabAllGridData(securityGroup).horizontalSpan = 2;
    GridLayoutFactory.swtDefaults().numColumns(2).applyTo(securityGroup);

    Label authenticationTypeLabel = new Label(securityGroup, SWT.NONE);
    authenticationTypeLabel.setText(Messages.authenticationLabel);

    authenticationTypeViewer = new ComboViewer(securityGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
    DTRTUIUtil.applyGrabHorizontallyGridData(authenticationTypeViewer.getControl());

    authenticationTypeViewer.setContentProvider(ArrayContentProvider.getInstance());
    authenticationTypeViewer.setLabelProvider(new DescribableLabelProvider());
    authenticationTypeViewer.setInput(SecurityType.values());
    // NONE is preselected, and the three credential fields below start disabled to match it.
    authenticationTypeViewer.setSelection(new StructuredSelection(SecurityType.NONE));

    Label userNameLabel = new Label(securityGroup, SWT.NONE);
    userNameLabel.setText(Messages.userNameLabel);
    userNameText = new Text(securityGroup, SWT.BORDER);
    DTRTUIUtil.applyGrabHorizontallyGridData(userNameText);
    userNameText.addKeyListener(validateListener);
    userNameText.setEnabled(false);

    Label passwordLabel = new Label(securityGroup, SWT.NONE);
    passwordLabel.setText(Messages.passwordLabel);
    passwordText = new Text(securityGroup, SWT.BORDER | SWT.PASSWORD);
    DTRTUIUtil.applyGrabHorizontallyGridData(passwordText);
    passwordText.addKeyListener(validateListener);
    passwordText.setEnabled(false);

    Label realmLabel = new Label(securityGroup, SWT.NONE);
    realmLabel.setText(Messages.realmLabel);
    realmText = new Text(securityGroup, SWT.BORDER);
    DTRTUIUtil.applyGrabHorizontallyGridData(realmText);
    realmText.setEnabled(false);
    realmText.addKeyListener(validateListener);

    // Copy fields from the currentConnection
    if(currentConnection != null) {
      

      // Edit mode always shows the name read-only; create mode prefills it only when the validator
      // calls it unique, otherwise the field stays empty for a new name.
      if(isEditing() || (connectionNameValidator != null && connectionNameValidator.isUniqueConnectionName(currentConnection.getName()).isOK())) {
        this.name = currentConnection.getName();
        nameText.setText(name);
        nameText.setEditable(!isEditing());
      }
      // Only edit mode copies the URL, selecting it and giving it focus so typing replaces it;
      // create mode puts focus on the name instead.
      if(isEditing()) {
        this.url = currentConnection.getURL();
        urlBrowser.setText(url);
        urlBrowser.selectAll();
        urlBrowser.setFocus();
      }
      else {
        nameText.setFocus();
      }


      ISecurity security = currentConnection.getSecurity();
      // Credentials are copied only in edit mode; for NONE the text fields stay empty and
      // disabled.
      if(isEditing() && security != null) {
        authenticationTypeViewer.setSelection(new StructuredSelection(security.getType()));
        if(security.getType() != SecurityType.NONE) {
          userNameText.setText(security.getUserName());
          userNameText.setEnabled(true);
          passwordText.setText(security.getPassword());
          passwordText.setEnabled(true);
          realmText.setText(security.getRealm());
          realmText.setEnabled(true);
        }
      }
    }

    setTitle(isEditing() ? Messages.editURLDialogTitle : Messages.createURLDialogTitle);
    resetMessage();

    getShell().setText(Messages.urlDialogTitle);

    // Add the listeners
    authenticationTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      // Registered only after the initial selections, so those programmatic setSelection calls do
      // not run the handler, which would clear fields and validate.
      public void selectionChanged(SelectionChangedEvent event) {
    	handleAuthenticationSelection();
      }      
    });

    return composite;
  }
  
  /**
   * Restores the mode's default prompt; used at startup and when a connection-test message gives
   * way to a URI change.
   */
  private void resetMessage()  {
     setMessage(isEditing() ? Messages.editURLDialogMessage :  
         Messages.createURLDialogMessage);
  }
  
  /**
   * Reads the combo's first selected element; a selection that is not structured falls back to
   * NONE.
   */
  private SecurityType getSecurityType() {

    ISelection sel = authenticationTypeViewer.getSelection();

    if(sel != null && sel instanceof IStructuredSelection) {
      StructuredSelection ssel = (StructuredSelection)sel;
      return (SecurityType)ssel.getFirstElement();
    }
    else {
      return SecurityType.NONE;
    }
  }

  /**
   * Switching to NONE disables and empties the three credential fields so no stale values are
   * carried over; any other type only enables them. In both cases the cached securityType is
   * updated before validation.
   */
  private void handleAuthenticationSelection() {
  	
    securityType = getSecurityType();

    if(securityType == SecurityType.NONE) {
      userNameText.setEnabled(false);
      userNameText.setText("");
      passwordText.setEnabled(false);
      passwordText.setText("");
      realmText.setEnabled(false);
      realmText.setText("");
    }
    else {
      userNameText.setEnabled(true);
      passwordText.setEnabled(true);
      realmText.setEnabled(true);
    }

    validate();
  }

  /**
   * Edit mode is inferred only from the missing validator, so the create constructor asserts that
   * its validator is non-null.
   */
  private boolean isEditing()
  {
    if(connectionNameValidator == null) {
      return true;
    }
    return false;
  }

  private void validate() {

    // Clears the previous error first; each later stage runs only while no error is set, so only
    // the first failing check is shown.
    setErrorMessage(null);

    // Name checks apply only in create mode, in order: empty, then id syntax via isValidId, then
    // uniqueness. Example: a blank name yields the field-cannot-be-empty message bound to the
    // connection-name label, and the URL check is skipped.
    if(!isEditing() && nameText != null) {
      this.name = nameText.getText().trim();

      if(DTRTUtil.isEmpty(name)) {
        setErrorMessage(NLS.bind(Messages.fieldCannotBeEmpty, Messages.urlConnectionName));
      }
      else {
        IStatus status;
        status = DTRTUtil.isValidId(name, false);

        if(!status.isOK()) {
          setErrorMessage(status.getMessage());
        }
        else {
          status = this.connectionNameValidator.isUniqueConnectionName(this.name);

          if(!status.isOK()) {
            setErrorMessage(status.getMessage());
          }
        }
      }
    }

    // Validate url
    if(getErrorMessage() == null && urlBrowser != null) {

      this.url = urlBrowser.getText().trim();

      // An empty URL is reported even when the browser's last status was OK.
      if(DTRTUtil.isEmpty(url)) {
        setErrorMessage(NLS.bind(Messages.fieldCannotBeEmpty, Messages.urlConnectionURL));
      }
      else if(uriStatus != null) {
        if(!uriStatus.isOK()) {
          setErrorMessage(uriStatus.getMessage());
        }
      }

      // The URI status is kept until the browser notifies again, so a later validation triggered
      // by a key in another field still reports a URI error.
    }

    // Credentials are cached only after the name and URL pass; for NONE they are stored but not
    // required.
    if(getErrorMessage() == null) {
      this.securityType = getSecurityType();
      this.userName = userNameText.getText().trim();
      this.password = passwordText.getText().trim();
      this.realm = realmText.getText().trim();

      // Realm is never required; user name and password are both needed for any type other than
      // NONE.
      if(securityType != SecurityType.NONE) {
        if(DTRTUtil.isEmpty(userName)) {
          setErrorMessage(NLS.bind(Messages.fieldCannotBeEmpty, Messages.userName));
        }
        else if(DTRTUtil.isEmpty(passwordText.getText())){
          setErrorMessage(NLS.bind(Messages.fieldCannotBeEmpty, Messages.password));
        }
      }
    }

    // getButton returns null until the button bar exists, hence the check; after that, OK is
    // enabled exactly when no error remains.
    Button okButton = getButton(IDialogConstants.OK_ID);

    if(okButton != null) {
      okButton.setEnabled(getErrorMessage() == null);
    }
  }

  @Override
  protected void createButtonsForButtonBar(Composite parent) {
	  
    super.createButtonsForButtonBar(parent);
    // OK starts disabled and becomes enabled only when a validate pass ends without an error.
    getButton(IDialogConstants.OK_ID).setEnabled(false);

  }

  @Override
  protected void configureShell(Shell newShell) {

    // Stops the resizable shell from being made smaller than the two size constants.
    newShell.setMinimumSize(new Point(MIN_WIDTH, MIN_HEIGHT));

    super.configureShell(newShell);
  }
}
