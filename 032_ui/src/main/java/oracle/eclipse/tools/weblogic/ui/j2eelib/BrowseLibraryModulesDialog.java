/*
 * Modal, resizable dialog that lets the user pick one library module, or several when multi-select
 * is allowed, from a BrowseLibraryModulesPanel. Each selection change checks whether the selection
 * is valid and enables or disables OK. A double-click on a valid selection acts like OK. Only
 * okPressed copies the panel's selection into the dialog, so getLibraryModule and
 * getLibraryModules are read after the dialog closes with OK. A hyperlink under the panel opens
 * the preference page for managing libraries.
 */
package oracle.eclipse.tools.weblogic.ui.j2eelib;

import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdfill;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdhhint;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.gdwhint;
import static oracle.eclipse.tools.common.ui.util.SwtUtil.glayout;

import java.util.Set;

import oracle.eclipse.tools.common.ui.widgets.EnhancedHyperlink;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;

public final class BrowseLibraryModulesDialog extends Dialog {

	/**
	 * Passed unchanged as the panel constructor's last argument.
	 */
	private boolean webOnly;
	/**
	 * True accepts one or more selected modules; false requires exactly one.
	 */
	private boolean allowMultiSelect;
	private BrowseLibraryModulesPanel libModulesPanel;
	/**
	 * Set only in okPressed, so it stays null when the dialog is cancelled.
	 */
	private Set<LibraryModule> libModules;
	
    public BrowseLibraryModulesDialog( final Shell shell, final boolean webOnly ) {
        this( shell, webOnly,false );
    }
    
	public BrowseLibraryModulesDialog
	(
		final Shell shell, 
		final boolean webOnly,
		final boolean allowMultiSelect
	) 
	{
		super( shell );
		
		this.webOnly = webOnly;
		this.allowMultiSelect = allowMultiSelect;
		
		 // Make the dialog resizable
		setShellStyle( getShellStyle() | SWT.RESIZE );
    }
	
	/**
	 * Returns the first element of the stored set; with single selection that is the only chosen
	 * module.
	 */
	public LibraryModule getLibraryModule() {
		return libModules.iterator().next();
    }
	
	public Set<LibraryModule> getLibraryModules() {
	    return libModules;
	}
	
	@Override
	protected Control createDialogArea( final Composite parent ) {
		initializeDialogUnits( parent );
		
		final Composite composite = new Composite( parent, SWT.NONE );
		// Requests a filling cell with width and height hints of 400 each.
		composite.setLayoutData( gdhhint( gdwhint( gdfill(), 400 ), 400 ) );
		composite.setLayout( glayout( 1 ) );
		
		this.libModulesPanel = new BrowseLibraryModulesPanel( composite, SWT.NONE, false, this.webOnly );
		this.libModulesPanel.setLayoutData( gdfill() );
		
		this.libModulesPanel.addSelectionChangedListener( new ISelectionChangedListener() {
			public void selectionChanged( SelectionChangedEvent event ) {
				BrowseLibraryModulesDialog.this.refresh(); 
			}
		});
		
		//OK button handling..
		this.libModulesPanel.addDoubleClickListener( new IDoubleClickListener() {
			public void doubleClick( DoubleClickEvent event ) {
				if ( BrowseLibraryModulesDialog.this.isSelectionValid() ) {
					BrowseLibraryModulesDialog.this.okPressed();
				}
			}			
		} );
			
		// JFace builds the dialog area before the button bar, so at this point getButton still
		// returns null and setOkButtonEnabled takes its waiting branch.
		refresh();
		
		 EnhancedHyperlink link = new EnhancedHyperlink( composite, SWT.NONE );
		 link.setText(Resources.manageLibrariesLinkLabel);
		 link.addHyperlinkListener( new HyperlinkAdapter() {
            public void linkActivated( final HyperlinkEvent e )
            {
                BrowseLibraryModulesDialog.this.handleManageLinkSelected();
            }
        });
		
		return composite;
	}
	
	@Override
	protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        shell.setText( Resources.dialogTitle );
    }
	
	@Override
	protected void okPressed() {
		// The selection is copied before super.okPressed closes the dialog and disposes the panel.
		this.libModules = this.libModulesPanel.getSelection();
		
		super.okPressed();
	}

	private boolean isSelectionValid() {
		final int selectionSize = this.libModulesPanel.getSelection().size();
		// With multi-select off, 0 or 2 selected gives false and 1 gives true; with it on, any
		// count from 1 up is valid.
		return (this.allowMultiSelect && selectionSize >=1 ||
				   !this.allowMultiSelect && selectionSize == 1);
	}
	
	private void refresh() {
		setOkButtonEnabled( this.isSelectionValid() );
	}
	
	private void handleManageLinkSelected() {
		// Opens workbench preferences showing only the page with this id; open() blocks until that
		// dialog closes.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn
		(
			getShell(), 
			"oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage", 
			new String[] { "oracle.eclipse.tools.weblogic.ui.j2eelib.LibraryModulesPreferencePage" }, 
			null
		);
		
		dialog.open();
	}
    
    private void setOkButtonEnabled( final boolean enabled ) {
        // Null until the button bar has been created.
        final Button button = getButton( IDialogConstants.OK_ID );
        if ( button != null ) {
            button.setEnabled( enabled );
        } else {
           // The OK button is not created yet; wait for it and update it on the UI thread.
           final Display display = Display.getCurrent();
           final Thread t = new Thread() {
               @Override
               public void run() {
                   Button b = getButton( IDialogConstants.OK_ID );
                   
                   // Polls every 50 ms until the button exists; an interrupt only leads to another
                   // check.
                   while( b == null ) {
                       try {
                           sleep( 50 );
                       } catch( InterruptedException e ) {
                       }
                       b = getButton( IDialogConstants.OK_ID );
                   }
                   
                   final Button finalButton = b;
                   
                   // SWT widgets may only be touched on the UI thread, so the enable call is
                   // posted with asyncExec instead of running on this thread.
                   display.asyncExec( new Runnable() {
                       public void run() {
                           finalButton.setEnabled( enabled );
                       }
                   });
               }
           };
           
           t.start();  
        }
    }
    
	/**
	 * NLS fills dialogTitle and manageLibrariesLinkLabel from same-named keys in a bundle named
	 * after the outer class.
	 */
	private static final class Resources extends NLS
	{
	    public static String dialogTitle;
	    public static String manageLibrariesLinkLabel;
	    
	    static
        {
            initializeMessages( BrowseLibraryModulesDialog.class.getName(),
                                Resources.class );
        }
	}
}
