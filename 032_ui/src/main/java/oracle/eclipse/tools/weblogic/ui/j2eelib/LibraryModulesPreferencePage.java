/*
 * Adds a workbench preference page whose only content is a panel for browsing library modules. The
 * constructor drops the Restore Defaults and Apply buttons, so the page saves no values of its
 * own. createContents links the page to its help context, then builds a one-column, margin-free
 * composite that holds the panel. The panel fills the composite with a fixed height hint, and init
 * does nothing.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdfill;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class LibraryModulesPreferencePage

    extends PreferencePage
    implements IWorkbenchPreferencePage
    
{
    //--------------------------- Constants ---------------------------------

    public static final String ID 
        = "oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage"; //$NON-NLS-1$
    private static final String HELP_CONTEXT_ID 
        = "oracle.eclipse.tools.weblogic.ui.j2eelib.library_modules_preferences_context"; //$NON-NLS-1$

    //--------------------------- Instance Data -----------------------------
    
    private BrowseLibraryModulesPanel libModulesPanel;
    
    
    //--------------------------- Construction Code -------------------------
    
    public LibraryModulesPreferencePage()
    {
        // Must run before the page controls are built, which is why it sits in the constructor.
        noDefaultAndApplyButton();
    }
    
    public void init( final IWorkbench workbench )
    {
    }

    
    //--------------------------- Overrides ---------------------------------
    
    @Override
    protected Control createContents( final Composite parent )
    {
    	final IWorkbenchHelpSystem help
    		= PlatformUI.getWorkbench().getHelpSystem();
    	help.setHelp( parent, HELP_CONTEXT_ID );
    	
    	// Sets up the font metrics that dialog unit conversions on this page depend on.
    	initializeDialogUnits( parent );
    	
        final Composite composite = new Composite( parent, SWT.NONE );
        final GridLayout layout = new GridLayout( 1, false );
        // Zero margins let the panel reach the edges of the page area.
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        composite.setLayout( layout );
        
        this.libModulesPanel
            = new BrowseLibraryModulesPanel( composite, SWT.NONE, true, false );
        
        final GridData gd = gdfill();
        // A 500-pixel height hint gives the page a tall preferred size instead of the panel's
        // computed one.
        gd.heightHint = 500;
        this.libModulesPanel.setLayoutData( gd );
        
    	return composite;
    }
    
}
