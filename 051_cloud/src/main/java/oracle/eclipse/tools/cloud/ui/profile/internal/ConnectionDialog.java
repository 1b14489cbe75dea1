/*
 * Dialog that creates a cloud connection or edits the profile of an existing one. createDialogArea
 * builds five labelled text fields, filled from the profile when editing. okPressed validates the
 * fields, creates the connection if it is new, then writes URL, user, password and projects into
 * the profile before closing with OK. On invalid input the dialog stays open and shows an error
 * message in its title area.
 */
package oracle.eclipse.tools.cloud.ui.profile.internal;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.profile.ICloudProfile;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Adds a cloud connection, or edits the profile of one: name (new connections only), URL, user,
 * password and the developer service projects.
 */
public final class ConnectionDialog extends TitleAreaDialog
{
    /**
     * Null means a new connection is being added; set once for the dialog's life.
     */
    private final CloudConnection connection;
    private Text name;
    private Text url;
    private Text user;
    private Text password;
    private Text projects;

    public ConnectionDialog( final Shell shell, final CloudConnection connection )
    {
        super( shell );
        this.connection = connection;
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        // TitleAreaDialog's dialog area is a Composite, so the cast holds.
        final Composite area = (Composite) super.createDialogArea( parent );
        getShell().setText( "Cloud Connection" ); //$NON-NLS-1$
        setTitle( this.connection == null ? "New cloud connection" : "Cloud connection " + this.connection.name() ); //$NON-NLS-1$ //$NON-NLS-2$
        setMessage( "Projects are separated by commas." ); //$NON-NLS-1$
        final Composite c = new Composite( area, SWT.NONE );
        c.setLayout( new GridLayout( 2, false ) );
        c.setLayoutData( new GridData( GridData.FILL_BOTH ) );
        final ICloudProfile p = this.connection == null ? null : this.connection.profile();
        // The name can be typed only for a new connection; the profile's connection name is
        // read-only, and the profile resource ignores writes to it.
        this.name = field( c, "Name:", this.connection == null ? "" : this.connection.name(), SWT.NONE ); //$NON-NLS-1$ //$NON-NLS-2$
        this.name.setEnabled( this.connection == null );
        this.url = field( c, "URL:", p == null ? "http://localhost/" : p.getUrl().text(), SWT.NONE ); //$NON-NLS-1$ //$NON-NLS-2$
        this.user = field( c, "User:", p == null ? "" : p.getUser().text(), SWT.NONE ); //$NON-NLS-1$ //$NON-NLS-2$
        // SWT.PASSWORD masks the typed characters.
        this.password = field( c, "Password:", p == null ? "" : p.getPassword().text(), SWT.PASSWORD ); //$NON-NLS-1$ //$NON-NLS-2$
        this.projects = field( c, "Projects:", p == null ? "" : p.getProjects().text(), SWT.NONE ); //$NON-NLS-1$ //$NON-NLS-2$
        return area;
    }

    private static Text field( final Composite parent, final String label, final String value, final int style )
    {
        new Label( parent, SWT.NONE ).setText( label );
        final Text text = new Text( parent, SWT.BORDER | style );
        text.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
        // SWT's Text.setText rejects null, so an unset profile value shows as empty text.
        text.setText( value == null ? "" : value ); //$NON-NLS-1$
        return text;
    }

    @Override
    protected void okPressed()
    {
        final String n = this.name.getText().trim();
        // A blank name, a name containing '/', a blank URL or a blank user is refused; password
        // and projects may be empty.
        if( n.length() == 0 || n.indexOf( '/' ) >= 0 || this.url.getText().trim().length() == 0
            || this.user.getText().trim().length() == 0 )
        {
            setMessage( "A name without '/', a URL and a user are required.", IMessageProvider.ERROR ); //$NON-NLS-1$
            return;
        }
        // The duplicate check applies only to new connections, since an edited connection keeps
        // its own name.
        if( this.connection == null && OracleCloudTools.connection( n ) != null )
        {
            setMessage( "A connection of that name exists.", IMessageProvider.ERROR ); //$NON-NLS-1$
            return;
        }
        // A new connection gets the trimmed URL and user at creation; the lines below set them
        // again, which also covers the edit case.
        final CloudConnection c = this.connection != null ? this.connection
            : OracleCloudTools.createConnection( n, this.url.getText().trim(), this.user.getText().trim() );
        final ICloudProfile p = c.profile();
        p.setUrl( this.url.getText().trim() );
        p.setUser( this.user.getText().trim() );
        // The password is not trimmed. Empty text stores null, which makes the profile resource
        // remove the key.
        p.setPassword( this.password.getText().length() == 0 ? null : this.password.getText() );
        // Blank projects store null, which DevServiceDesc reads as having no projects.
        p.setProjects( this.projects.getText().trim().length() == 0 ? null : this.projects.getText().trim() );
        // The dialog closes with OK only after the profile is written, so the view's following
        // refresh sees the new values.
        super.okPressed();
    }
}
