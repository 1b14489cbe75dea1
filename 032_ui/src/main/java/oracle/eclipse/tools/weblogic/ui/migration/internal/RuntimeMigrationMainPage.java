/*
 * Builds the first wizard page, which shows the projects to migrate, a note and a target runtime
 * section, all backed by a shared IDataModel. The constructor registers the page as a listener on
 * the model and starts it incomplete, with a warning if any workspace project is closed.
 * createControl lays out the projects panel, the note and the server group in that order. Every
 * model change rechecks whether a runtime has been selected, which decides whether the wizard can
 * move on.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import java.util.Set;

import oracle.eclipse.tools.common.ui.systemresources.FontKey;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.widgets.ProjectsDisplayPanel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

public class RuntimeMigrationMainPage extends WizardPage implements IDataModelListener
{

    private IDataModel model;
    
    /**
     * Constructor for RuntimeMigrationMainPage.
     * 
     * @param workbench
     * @param selection
     * @param model
     */
    public RuntimeMigrationMainPage( IWorkbench workbench, IStructuredSelection selection, IDataModel model )
    {
        super( "runtime-migration-main-page" );
        // The listener is registered before the field is assigned. propertyChanged takes the model
        // from the event, so it does not depend on the field.
        model.addListener(this);
        // The page stays incomplete until the model reports a selected runtime.
        setPageComplete(false);

        // Page title
        setTitle( RuntimeMigrationResources.SelectProjects );
        setMessage( RuntimeMigrationResources.AllProjects );

        // Check if any project is closed
        final IWorkspace workspace = ResourcesPlugin.getWorkspace( );
        final IProject[] allProjects = workspace.getRoot( ).getProjects( );

        // One closed project is enough to replace the default message with the closed-projects
        // warning. The loop stops at the first one found.
        for( IProject project : allProjects )
        {
            if( !project.isOpen( ) )
            {
                setMessage( RuntimeMigrationResources.ClosedProjects, IMessageProvider.WARNING );
                break;
            }
        }

        this.model = model;
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
     */
    public void createControl( Composite parent )
    {
        Composite composite = new Composite( parent, SWT.NONE );
        GridLayout layout = new GridLayout( 1, false );
        composite.setLayout( layout );

        createPageContent( composite );

        setControl( composite );
    }

    private void createPageContent( Composite parent )
    {
        addProjectsPanel( parent );
        addNote(parent);
        addServerPanel(parent);
    }

    private void addProjectsPanel( Composite parent )
    {
        Label projectsLabel = new Label(parent, SWT.NONE);
        projectsLabel.setText(RuntimeMigrationResources.ProjectsLabel);
        
        ProjectsDisplayPanel projectsPanel = new ProjectsDisplayPanel( parent, SWT.NONE );
        projectsPanel.setLayout(new GridLayout(1, false));
        projectsPanel.setLayoutData(new GridData(GridData.FILL_BOTH));
        projectsPanel.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
                
        // The panel shows the model's PROJECTS property, read as a raw Set under a literal key.
        projectsPanel.setProjects((Set)model.getProperty( "IRuntimeMigrationDataModelProperties.PROJECTS" ));
    }

    private void addServerPanel( Composite parent )
    {
    	Group serverInfo = new Group( parent, SWT.NONE );
    	GridLayout layout = new GridLayout(1, false);
    	serverInfo.setLayout( layout );
    	serverInfo.setLayoutData( new GridData( GridData.FILL_HORIZONTAL) );
    	serverInfo.setText( RuntimeMigrationResources.targetRuntimeSection );

    	// The server controls share the page's model, which is where propertyChanged looks for
    	// SELECTED_RUNTIME.
    	new RuntimeMigrationServerPage(serverInfo, SWT.NONE, model);
    }
    
    // Note Area
    private void addNote(Composite parent)
    {
        Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayoutData( SwtUtil.gdhfill( ) );
        // Two columns put the bold label beside the text.
        composite.setLayout( new GridLayout( 2, false ) );
        
        Label noticeLabel = new Label(composite, SWT.NONE);
        FontData labelFontData = new FontData("Arial", 10, SWT.BOLD);
        noticeLabel.setFont(new FontKey(labelFontData).getFont()); 
        noticeLabel.setText(RuntimeMigrationMainPage.Resources.noteLabel); 
        noticeLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        
        Label noticeText = new Label(composite, SWT.WRAP);
        // A width hint of 300 pixels makes the wrapping label break its lines instead of widening
        // the page.
        noticeText.setLayoutData(SwtUtil.gdwhint(SwtUtil.gdhfill(), 300));
        noticeText.setText(RuntimeMigrationMainPage.Resources.noteText); 
    }

    public void propertyChanged( DataModelEvent event )
    {
    	// Any property change recomputes completeness. The page is complete only once
    	// SELECTED_RUNTIME is set in the event's model.
    	this.setPageComplete( event.getDataModel().isPropertySet("IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME") );
    }

    private static final class Resources extends NLS
    {
        public static String noteLabel;
        public static String noteText;
        
        static
        {
            // NLS fills noteLabel and noteText from the properties bundle named after
            // RuntimeMigrationMainPage, matching keys to field names.
            initializeMessages(RuntimeMigrationMainPage.class.getName(), Resources.class);
        }
    }

}
