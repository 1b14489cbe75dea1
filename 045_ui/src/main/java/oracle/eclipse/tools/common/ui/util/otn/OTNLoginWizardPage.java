/*
 * Wizard page that collects a user name and password, prefilled from a node of the Eclipse secure
 * storage, and can save them back there. The constructor loads the stored account. createControl
 * binds two text fields and a checkbox to the userName, password and remember fields through
 * listeners, and validate decides page completion from those fields. The wizard reads the result
 * through the getters and calls persistLoginInfo to store or erase the account according to the
 * checkbox.
 */
package oracle.eclipse.tools.common.ui.util.otn;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;
import org.eclipse.equinox.security.storage.StorageException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the account used to download from the vendor's network; the account can be
 * remembered in the secure storage.
 */
public class OTNLoginWizardPage extends WizardPage
{
    /**
     * Path of the secure-storage node shared by the constructor and persistLoginInfo; both must
     * use the same path for a saved account to reappear.
     */
    private static final String NODE = "oracle.eclipse.tools.common.ui/otn"; //$NON-NLS-1$
    private static final String USER = "user"; //$NON-NLS-1$
    private static final String PASSWORD = "password"; //$NON-NLS-1$

    private Text userText;
    private Text passwordText;
    private Button rememberButton;
    private String userName = ""; //$NON-NLS-1$
    private String password = ""; //$NON-NLS-1$
    private boolean remember;

    public OTNLoginWizardPage()
    {
        super( "otnLogin" ); //$NON-NLS-1$
        setTitle( "Account" ); //$NON-NLS-1$
        setDescription( "Enter the account to download with." ); //$NON-NLS-1$
        final ISecurePreferences node = SecurePreferencesFactory.getDefault().node( NODE );
        try
        {
            this.userName = node.get( USER, "" ); //$NON-NLS-1$
            this.password = node.get( PASSWORD, "" ); //$NON-NLS-1$
            // The checkbox starts checked only when a user name was stored; if reading fails, the
            // fields keep what was read so far and remember stays false.
            this.remember = this.userName.length() > 0;
        }
        catch( StorageException e )
        {
            LoggingService.logException( "oracle.eclipse.tools.common.ui", e ); //$NON-NLS-1$
        }
    }

    public void createControl( final Composite parent )
    {
        final Composite c = new Composite( parent, SWT.NONE );
        c.setLayout( SwtUtil.glayout( 2 ) );
        new Label( c, SWT.NONE ).setText( "User name:" ); //$NON-NLS-1$
        this.userText = new Text( c, SWT.BORDER );
        this.userText.setLayoutData( SwtUtil.gdhfill() );
        // The stored value is set before the listener is added, so prefilling does not run
        // validate.
        this.userText.setText( this.userName );
        this.userText.addModifyListener( e -> {
            // The user name is trimmed but the password is kept as typed, spaces included.
            this.userName = this.userText.getText().trim();
            setPageComplete( validate() );
        } );
        new Label( c, SWT.NONE ).setText( "Password:" ); //$NON-NLS-1$
        this.passwordText = new Text( c, SWT.BORDER | SWT.PASSWORD );
        this.passwordText.setLayoutData( SwtUtil.gdhfill() );
        this.passwordText.setText( this.password );
        this.passwordText.addModifyListener( e -> {
            this.password = this.passwordText.getText();
            setPageComplete( validate() );
        } );
        this.rememberButton = new Button( c, SWT.CHECK );
        this.rememberButton.setText( "Remember the account" ); //$NON-NLS-1$
        this.rememberButton.setSelection( this.remember );
        this.rememberButton.setLayoutData( SwtUtil.hspan( SwtUtil.gdhfill(), 2 ) );
        this.rememberButton.addListener( SWT.Selection, e -> this.remember = this.rememberButton.getSelection() );
        setControl( c );
        // Completion reflects the prefilled values at once, but the error from an empty field is
        // cleared so a fresh page opens without one; the first edit brings it back.
        setPageComplete( validate() );
        setErrorMessage( null );
    }

    /** True when both a user name and a password were given. */
    public boolean validate()
    {
        // The user name is checked first, so with both fields empty only its message shows.
        if( this.userName.length() == 0 )
        {
            setErrorMessage( "Enter the user name." ); //$NON-NLS-1$
            return false;
        }
        if( this.password.length() == 0 )
        {
            setErrorMessage( "Enter the password." ); //$NON-NLS-1$
            return false;
        }
        setErrorMessage( null );
        return true;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public String getPassword()
    {
        return this.password;
    }

    /** Saves the account in the secure storage when asked to remember it, else forgets it. */
    public void persistLoginInfo()
    {
        final ISecurePreferences node = SecurePreferencesFactory.getDefault().node( NODE );
        try
        {
            if( this.remember )
            {
                // The third argument asks the storage to encrypt the password but not the user
                // name.
                node.put( USER, this.userName, false );
                node.put( PASSWORD, this.password, true );
            }
            else
            {
                node.remove( USER );
                node.remove( PASSWORD );
            }
            // flush writes the node to its persistent store now; any failure here is logged and
            // not rethrown, so the caller carries on even when saving fails.
            node.flush();
        }
        catch( Exception e )
        {
            LoggingService.logException( "oracle.eclipse.tools.common.ui", e ); //$NON-NLS-1$
        }
    }
}
