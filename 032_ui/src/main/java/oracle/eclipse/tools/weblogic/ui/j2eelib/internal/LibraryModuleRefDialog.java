/*
 * Modal JFace dialog that wraps a LibraryModuleRefPanel to create or edit a library reference. The
 * caller sets the starting reference before open, and createDialogArea copies it into the panel.
 * Panel change events re-run the OK-button check. okPressed reads the edited reference back from
 * the panel, so getLibraryModuleRef returns it after the dialog closes.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal;

import java.util.Map;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.util.IListener;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public final class LibraryModuleRefDialog extends Dialog
{
    /**
     * Holds the caller's reference before open and the panel's rebuilt reference after OK; a
     * cancel leaves it as the caller set it.
     */
    private LibraryModuleRef ref;
    private LibraryModuleRefPanel libModuleRefPanel;
    private final boolean webOnly;
    private Mode mode;

    public enum Mode
    {
        ADD, EDIT
    }

    public LibraryModuleRefDialog( final Shell shell, final boolean webOnly, final Mode mode )
    {
        super( shell );

        this.webOnly = webOnly;
        this.mode = mode;
        setShellStyle( getShellStyle() );
    }

    public LibraryModuleRef getLibraryModuleRef()
    {
        return this.ref;
    }

    public void setLibraryModuleRef( final LibraryModuleRef ref )
    {
        this.ref = ref;
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        // updateButtons needs the OK button, which super.createContents only creates after the
        // dialog area, so the check cannot run any earlier.
        final Control control = super.createContents( parent );

        updateButtons();

        return control;
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        initializeDialogUnits( parent );

        this.libModuleRefPanel = new LibraryModuleRefPanel( parent, SWT.NONE, this.webOnly );
        // Null in ADD mode, which leaves the panel blank.
        if( ref != null )
        {
            this.libModuleRefPanel.setLibraryModuleRef( ref );
        }

        // Fills the dialog area with a width hint of 400, which sets the dialog's starting width.
        this.libModuleRefPanel.setLayoutData( SwtUtil.gdwhint( SwtUtil.gdfill(), 400 ) );
        this.libModuleRefPanel.addListener( new IListener()
        {
            public void handleEvent( final Map<String, Object> event )
            {
                updateButtons();
            }
        } );

        return this.libModuleRefPanel;
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );

        if( this.mode == Mode.ADD )
            shell.setText( Resources.addDialogTitle );
        else
            shell.setText( Resources.editDialogTitle );
    }

    @Override
    protected void okPressed()
    {
        // Must be read before super.okPressed closes the dialog and disposes the panel's widgets.
        this.ref = this.libModuleRefPanel.getLibraryModuleRef();

        super.okPressed();
    }

    private void updateButtons()
    {
        final boolean valid = this.libModuleRefPanel.isValid();

        // OK stays disabled while the panel reports invalid, which is whenever the name is blank.
        getButton( IDialogConstants.OK_ID ).setEnabled( valid );
    }

    private static final class Resources extends NLS
    {
        public static String addDialogTitle;
        public static String editDialogTitle;

        static
        {
            initializeMessages( LibraryModuleRefDialog.class.getName(), Resources.class );
        }
    }
}
