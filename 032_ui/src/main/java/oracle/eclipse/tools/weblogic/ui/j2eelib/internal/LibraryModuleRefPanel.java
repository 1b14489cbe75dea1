/*
 * Composite form for a library reference: name, specification version, implementation version and
 * an allow-newer check box. Every text edit goes through one shared modify listener, which runs
 * refresh and then notifies registered listeners. refresh enables the spec field only when a name
 * is present, and the impl field only when a spec version is present; a field that becomes
 * disabled is blanked. The browse button fills the fields from a chosen library module, and a
 * verify listener keeps path and wildcard characters out of the name. getLibraryModuleRef builds a
 * new reference from the current text, turning blank version fields into null.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib.internal;

import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdhfill;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.hspan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.util.IListener;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.j2eelib.BrowseLibraryModulesDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class LibraryModuleRefPanel extends Composite
{
    private boolean webOnly;
    private Label nameLabel;
    private Text nameTextField;
    private Text specVersionTextField;
    private Label specVersionLabel;
    private Text implVersionTextField;
    private Label implVersionLabel;
    private Button browseButton;
    private Button newerVersionCheckBox;
    /**
     * Shared by all three text fields and kept in a field, because clearIfDisabled removes and
     * re-adds this same instance.
     */
    private ModifyListener modifyListener;
    /**
     * The copy-on-write list lets a listener add or remove listeners while notifyListeners is
     * looping, without a ConcurrentModificationException.
     */
    private List<IListener> listeners;

    public LibraryModuleRefPanel( final Composite parent, final int style, final boolean webOnly )
    {
        super( parent, style );
        this.webOnly = webOnly;
        this.listeners = new CopyOnWriteArrayList<IListener>();

        // Two columns: the labels and version fields span both, while the name field and browse
        // button share one row.
        final GridLayout layout = new GridLayout( 2, false );
        setLayout( layout );

        this.modifyListener = new ModifyListener()
        {
            public void modifyText( final ModifyEvent e )
            {
                refresh();
                notifyListeners();
            }
        };

        this.nameLabel = new Label( this, SWT.NONE );
        this.nameLabel.setText( Resources.nameLabel );
        this.nameLabel.setLayoutData( hspan( gdhfill(), 2 ) );

        this.nameTextField = new Text( this, SWT.BORDER );
        this.nameTextField.setLayoutData( gdhfill() );
        this.nameTextField.addModifyListener( this.modifyListener );
        // The verify listener runs before the text changes and can trim or veto it; the modify
        // listener only runs after an accepted change.
        this.nameTextField.addVerifyListener( new VerifyListener()
        {
            public void verifyText( final VerifyEvent e )
            {
                verifyNameText( e );
            }
        } );

        this.browseButton = new Button( this, SWT.PUSH );
        this.browseButton.setText( Resources.browseButtonLabel );

        final SelectionListener browseListener = new SelectionAdapter()
        {
            @Override
            public void widgetSelected( final SelectionEvent e )
            {
                performBrowse();
            }
        };

        this.browseButton.addSelectionListener( browseListener );

        this.specVersionLabel = new Label( this, SWT.NONE );
        this.specVersionLabel.setText( Resources.specVersionLabel );
        this.specVersionLabel.setLayoutData( hspan( gdhfill(), 2 ) );

        this.specVersionTextField = new Text( this, SWT.BORDER );
        this.specVersionTextField.setLayoutData( hspan( gdhfill(), 2 ) );
        this.specVersionTextField.addModifyListener( this.modifyListener );

        this.implVersionLabel = new Label( this, SWT.NONE );
        this.implVersionLabel.setText( Resources.implVersionLabel );
        this.implVersionLabel.setLayoutData( hspan( gdhfill(), 2 ) );

        this.implVersionTextField = new Text( this, SWT.BORDER );
        this.implVersionTextField.setLayoutData( hspan( gdhfill(), 2 ) );
        this.implVersionTextField.addModifyListener( this.modifyListener );

        this.newerVersionCheckBox = new Button( this, SWT.CHECK );
        this.newerVersionCheckBox.setText( Resources.allowNewerVersions );
        this.newerVersionCheckBox.setLayoutData( hspan( gdhfill(), 2 ) );

        // The name starts empty, so this first refresh disables both version fields.
        refresh();
    }

    public LibraryModuleRef getLibraryModuleRef()
    {
        final String name = this.nameTextField.getText().trim();
        // A blank field becomes null; non-blank text is passed to the Version constructor.
        final Version specVersion = version( this.specVersionTextField );
        final Version implVersion = version( this.implVersionTextField );
        final boolean allowNewer = this.newerVersionCheckBox.getSelection();

        return new LibraryModuleRef( name, specVersion, implVersion, allowNewer );
    }

    public void setLibraryModuleRef( final LibraryModuleRef ref )
    {
        // Each setText fires the modify listener. The name is set first so the spec field is
        // already enabled when its text arrives; otherwise refresh would blank it. A null version
        // leaves the field's current text in place.
        this.nameTextField.setText( ref.getName() );

        final Version specVersion = ref.getSpecificationVersion();

        if( specVersion != null )
        {
            this.specVersionTextField.setText( specVersion.toString() );
        }

        final Version implVersion = ref.getImplementationVersion();

        if( implVersion != null )
        {
            this.implVersionTextField.setText( implVersion.toString() );
        }

        final boolean allowNewer = ref.getAllowNewerVersions();

        this.newerVersionCheckBox.setSelection( allowNewer );
    }

    /**
     * Only the name is checked; version text is not validated here.
     */
    public boolean isValid()
    {
        if( this.nameTextField.getText().trim().length() > 0 )
        {
            return true;
        }

        return false;
    }

    public void addListener( final IListener listener )
    {
        this.listeners.add( listener );
    }

    public void removeListener( final IListener listener )
    {
        this.listeners.remove( listener );
    }

    private void notifyListeners()
    {
        for( IListener listener : this.listeners )
        {
            try
            {
                // Listeners get a null event map, so they can only react to the fact that
                // something changed.
                listener.handleEvent( null );
            }
            catch( Exception e )
            {
                // A listener that throws is logged, and the remaining listeners still run.
                WlsUiPlugin.log( e );
            }
        }
    }

    private void performBrowse()
    {
        final BrowseLibraryModulesDialog dialog = new BrowseLibraryModulesDialog( getShell(), this.webOnly );

        if( dialog.open() == Window.OK )
        {
            final LibraryModule libmodule = dialog.getLibraryModule();
            final String name = libmodule.getName();
            final Version specVersion = libmodule.getSpecificationVersion();

            // Setting the name first enables the spec field before it is filled, for the same
            // reason as in setLibraryModuleRef. The module supplies no implementation version or
            // allow-newer flag, so those are reset below.
            this.nameTextField.setText( name );

            if( specVersion != null )
            {
                this.specVersionTextField.setText( specVersion.toString() );
            }
            else
            {
                this.specVersionTextField.setText( "" ); //$NON-NLS-1$
            }

            this.implVersionTextField.setText( "" ); //$NON-NLS-1$
            this.newerVersionCheckBox.setSelection( false );

            refresh();
        }
    }

    private void verifyNameText( final VerifyEvent evt )
    {
        // A length of 1 means a typed character. Pastes and deletions (empty text) take this
        // branch; deletions pass through untouched because the loop finds nothing.
        if( evt.text.length() != 1 )
        {
            // This happens during a paste of a multi-character string, not when the user is typing.

            int illegalCharacterPosition = -1;

            for( int i = 0, n = evt.text.length(); i < n; i++ )
            {
                if( isIllegalNameCharacter( evt.text.charAt( i ) ) )
                {
                    illegalCharacterPosition = i;
                    break;
                }
            }

            if( illegalCharacterPosition != -1 )
            {
                // A paste is cut at the first illegal character instead of being rejected; for
                // example, pasting "lib:a" inserts "lib".
                evt.text = evt.text.substring( 0, illegalCharacterPosition );
            }
        }
        else
        {
            // Normal typing.

            if( isIllegalNameCharacter( evt.character ) )
            {
                // Cancels the keystroke, so the character never reaches the field.
                evt.doit = false;
            }
        }
    }

    private static boolean isIllegalNameCharacter( final char ch )
    {
        if( ch == '/' || ch == '\\' || ch == ':' || ch == '*' || ch == '?' || ch == '"' || ch == '<' || ch == '>' || ch == '|' )
        {
            return true;
        }

        return false;
    }

    private void refresh()
    {
        // Enablement cascades: name, then spec, then impl. Each step reads the field above it
        // after that field may have been cleared.
        final boolean specVersionEnabled = this.nameTextField.getText().trim().length() > 0;

        this.specVersionLabel.setEnabled( specVersionEnabled );
        this.specVersionTextField.setEnabled( specVersionEnabled );

        // Cleared before the impl check, so deleting the whole name blanks spec, and the empty
        // spec then disables and blanks impl in the same pass.
        clearIfDisabled( this.specVersionTextField );

        final boolean implVersionEnabled = this.specVersionTextField.getText().trim().length() > 0;

        this.implVersionLabel.setEnabled( implVersionEnabled );
        this.implVersionTextField.setEnabled( implVersionEnabled );

        clearIfDisabled( this.implVersionTextField );
    }

    private void clearIfDisabled( final Text textfield )
    {
        if( !textfield.isEnabled() )
        {
            // Detached during the programmatic clear so the setText does not re-enter refresh and
            // notify listeners from inside refresh.
            textfield.removeModifyListener( this.modifyListener );
            textfield.setText( "" ); //$NON-NLS-1$
            textfield.addModifyListener( this.modifyListener );
        }
    }

    private static Version version( final Text textField )
    {
        final String trimmed = textField.getText().trim();

        if( trimmed.length() == 0 )
        {
            return null;
        }

        return new Version( trimmed );
    }

    /**
     * NLS fills these label strings from a bundle named after the panel class; field names must
     * match its keys.
     */
    private static final class Resources extends NLS
    {
        public static String nameLabel;
        public static String browseButtonLabel;
        public static String specVersionLabel;
        public static String implVersionLabel;
        public static String allowNewerVersions;

        static
        {
            initializeMessages( LibraryModuleRefPanel.class.getName(), Resources.class );
        }
    }
}
