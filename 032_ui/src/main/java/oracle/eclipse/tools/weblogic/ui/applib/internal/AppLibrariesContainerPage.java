/*
 * Wizard page that adds a classpath container for the application libraries of a chosen EAR
 * project. setSelection parses an existing container path into a container id and a project,
 * createControl fills a read-only combo with the workspace's EAR projects and preselects that
 * project, and getSelection joins the id and the chosen project name back into a container entry.
 * setSelection has to run before createControl for its project to be preselected.
 */
package oracle.eclipse.tools.weblogic.ui.applib.internal;

import oracle.eclipse.tools.weblogic.WlsEarUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPage;
import org.eclipse.jdt.ui.wizards.IClasspathContainerPageExtension;
import org.eclipse.jdt.ui.wizards.NewElementWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class AppLibrariesContainerPage extends NewElementWizardPage implements IClasspathContainerPage, IClasspathContainerPageExtension
{
    /**
     * First segment of the container path, either taken from an edited entry or set to the default
     * id.
     */
    private String containerId;
    /**
     * EAR project named by an edited entry; null when a new entry is being created.
     */
    private IProject earProject;
    private Label earProjectsLabel;
    private Combo earProjectsCombo;
    
    public AppLibrariesContainerPage()
    {
        super( Resources.title );

        setTitle( Resources.title );
        setDescription( Resources.description );
        setImageDescriptor( JavaPluginImages.DESC_WIZBAN_ADD_LIBRARY );
    }
    
    public void initialize( final IJavaProject jproject, final IClasspathEntry[] cp ) {}

    /**
     * Joins the id and project name, so id "oracle.eclipse.tools.weblogic.lib.application" with
     * project "MyEar" gives the path "oracle.eclipse.tools.weblogic.lib.application/MyEar".
     */
    public IClasspathEntry getSelection()
    {
        final int sel = this.earProjectsCombo.getSelectionIndex();
        final String pjname = this.earProjectsCombo.getItem(sel).trim();
        final IPath containerPath = new Path(this.containerId).append(pjname);
        return JavaCore.newContainerEntry(containerPath);
    }

    /**
     * Only a two-segment path is read as id plus project name; a null entry or any other segment
     * count falls back to the default id and no project.
     */
    public void setSelection( final IClasspathEntry cpe )
    {
        if (cpe != null)
        {
            final IPath path = cpe.getPath();
            if (path.segmentCount() == 2)
            {
                this.containerId = path.segment(0);
                final String pjname = path.segment(1);
                this.earProject = ResourcesPlugin.getWorkspace().getRoot().getProject(pjname);
                return;
            }
        }
        
        this.containerId = "oracle.eclipse.tools.weblogic.lib.application";
        this.earProject = null;
    }

    public void createControl( final Composite parent )
    {
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new GridLayout( 1, false ) );
        
        this.earProjectsLabel = new Label( composite, SWT.NONE );
        this.earProjectsLabel.setText(Resources.earListLabel);
        
        this.earProjectsCombo = new Combo( composite, SWT.DROP_DOWN | SWT.READ_ONLY );

        final GridData gd = new GridData();
        gd.widthHint = 150;
        this.earProjectsCombo.setLayoutData( gd );

        // i tracks the combo index of the project being added, so the matching project can be
        // selected by position.
        int i = 0; 
        for( final IProject project : WlsEarUtil.findEarProjects() )
        {
            final String pjname = project.getName();
            this.earProjectsCombo.add( pjname );
            if( this.earProject != null && this.earProject.getName().equals( pjname ) )
                this.earProjectsCombo.select( i );
            i++;
        }
        
        // For a new entry the first EAR project is picked; if an edited entry names a project not
        // in the list, nothing is selected.
        if( this.earProject == null && this.earProjectsCombo.getItemCount() > 0 )
            this.earProjectsCombo.select(0);         
                
        setControl(composite);
    }
    
    /**
     * Lets the wizard finish only when some EAR project is selected in the combo.
     */
    @Override
    public boolean finish()
    {
        if (this.earProjectsCombo.getSelectionIndex() != -1)
        {
            return true;
        }
        return false;
    }

    /**
     * Message fields are filled from the bundle named after the page class when this class is
     * loaded.
     */
    private static final class Resources extends NLS
    {
        public static String title;
        public static String description;
        public static String earListLabel;

        static
        {
            initializeMessages( AppLibrariesContainerPage.class.getName(), Resources.class );
        }
    }
}
