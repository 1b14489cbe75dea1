/*
 * Adds a check box to the deployment editor section that edits the server attribute
 * "start_as_wlx". The box is first set from that attribute read through a fresh working copy, with
 * false when it is unset. Each click runs an undoable command on the editor's server working copy.
 * That command records the previous value before writing the new one. The check box is created
 * before the inherited controls are added.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

public class Wls103DeploymentEditorSection extends ServerDeploymentEditorSection
{
    private Button startAsWlxButton;
    
    @Override
    protected void createControls( final FormToolkit toolkit )
    {
        this.startAsWlxButton = toolkit.createButton( this.composite,
                Resources.getString( "editorPage.startServerAsWlx" ), //$NON-NLS-1$
                SWT.CHECK );
        this.startAsWlxButton.addSelectionListener( new SelectionListener() 
        { 
            public void widgetDefaultSelected( final SelectionEvent e )
            {
                // Do nothing
            }
            
            public void widgetSelected( final SelectionEvent e )
            {
                // Assumes the editor's server object is a ServerWorkingCopy.
                final ServerWorkingCopy swc = (ServerWorkingCopy) Wls103DeploymentEditorSection.this.server;
                final boolean val = Wls103DeploymentEditorSection.this.startAsWlxButton.getSelection();
                // Running the change as a command rather than writing the attribute directly lets
                // the editor undo it.
                execute(new SetStartServerAsWlxCommand(swc, val));
            }
            
        });
        
        final GridData fullLineStyle = new GridData( GridData.FILL_HORIZONTAL );
        this.startAsWlxButton.setLayoutData( fullLineStyle );
        // The initial state is read from a new working copy of the server, defaulting to false
        // when the attribute is unset.
        final ServerWorkingCopy swc = (ServerWorkingCopy) this.server.createWorkingCopy();
        final boolean startAsWlx = swc.getAttribute( "start_as_wlx", false ); //$NON-NLS-1$
        this.startAsWlxButton.setSelection( startAsWlx );

        super.createControls(toolkit);
    }
    
    /**
     * Undoable edit of "start_as_wlx": execute saves the current value in oldValue and undo writes
     * that saved value back.
     */
    class SetStartServerAsWlxCommand extends ServerCommand {
        ServerWorkingCopy swc;
        protected boolean value, oldValue;
        
        public void execute() {
            // An unset attribute is read here as false, as the check box treats it,
            // so undoing on an unset attribute writes false back.
            oldValue = swc.getAttribute( "start_as_wlx", false ); //$NON-NLS-1$
            swc.setAttribute( "start_as_wlx", value); //$NON-NLS-1$
        }

        public void undo() {
            swc.setAttribute( "start_as_wlx", oldValue); //$NON-NLS-1$
        }
        
        /**
         * The second argument to the super constructor is the command's display name.
         */
        public SetStartServerAsWlxCommand(ServerWorkingCopy server, boolean value) {
            super(server, Resources.getString( "editorPage.editorPage.startServerAsWlx" ) ); //$NON-NLS-1$
            swc = server;
            this.value = value;
        }
    }
}
