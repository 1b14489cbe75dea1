/*
 * Edits the settings of a CloudDev task repository through a Sapphire form bound to a
 * CloudDevSetting model that holds a label, a connection name and a project name. createControl
 * fills the model from the repository being edited, if there is one, and revalidates whenever a
 * validation changes. isPageComplete combines the model's validation with a check that the derived
 * repository URL exists and is not already registered for the same user. On finish, applyTo writes
 * the model into the repository and copies the user and password of the named connection's profile
 * as HTTP credentials.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import com.tasktop.c2c.server.cloud.domain.ServiceType;
import com.tasktop.c2c.server.profile.domain.project.ProjectService;

import java.util.List;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.DevServiceDesc;
import oracle.eclipse.tools.cloud.dev.tasks.ui.settings.CloudDevSetting;
import oracle.eclipse.tools.cloud.profile.ICloudProfile;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.mylyn.commons.net.AuthenticationCredentials;
import org.eclipse.mylyn.commons.net.AuthenticationType;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.mylyn.tasks.ui.wizards.ITaskRepositoryPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyValidationEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.swt.widgets.Composite;

public class CloudDevSettingsPage extends WizardPage
    implements ITaskRepositoryPage, IAdaptable {

    /**
     * NLS binds each static field to the message with the same key in the bundle named after
     * CloudDevSettingsPage.
     */
    private static final class Resources extends NLS {

        public static String pageTitle;

        public static String pageDescription;

        public static String repositoryAlreadyExists;

        static {
            initializeMessages( CloudDevSettingsPage.class.getName(), Resources.class );
        }
    }

    /**
     * Null when the page creates a new repository, and otherwise the repository whose properties
     * prefill the form.
     */
    private TaskRepository taskRepository;
    private CloudDevSetting setting;
    /**
     * Stays null for a new repository, and then isUniqueUrl checks every URL against the
     * registered repositories.
     */
    private String originalUrl;
    
    public CloudDevSettingsPage( TaskRepository taskRepository ) {
        super( "CloudDevSettingsPage" );
        setTitle( Resources.pageTitle );
        setDescription( Resources.pageDescription );
        this.taskRepository = taskRepository;
    }

    @Override
    public void createControl( Composite parent ) {	
    	
    	// A fresh model is created each time the control is built, and applyTo and isPageComplete
    	// read it, so createControl has to run before either of them.
    	setting = CloudDevSetting.TYPE.instantiate();
    	
    	if ( this.taskRepository != null ) {
    		String label = taskRepository.getProperty( "label" );
    		if ( label != null ) {
    			setting.setLabel( label );
    		}
    		
    		originalUrl = taskRepository.getUrl();
    		
    		// The connection and project names are stored as repository properties keyed by the
    		// model property names, which are the same keys applyTo writes.
    		setting.setConnection( taskRepository.getProperty( CloudDevSetting.PROP_CONNECTION.name() ) );
    		setting.setProject( taskRepository.getProperty( CloudDevSetting.PROP_PROJECT.name() ) );
    	}
    	
        // Listens on every property: each validation change reruns isPageComplete for its side
        // effect on the page message, then asks the wizard container to refresh its buttons, which
        // reads isPageComplete again. SWT widgets may only be touched on the display thread, which
        // is why the work is passed to that thread.
        setting.attach( new FilteredListener<PropertyValidationEvent>() {

            @Override
            protected void handleTypedEvent( PropertyValidationEvent event) {
            	
            	SwtUtil.runOnDisplayThread(
            			new Runnable() {
            				@Override
            				public void run() {
			                	CloudDevSettingsPage.this.isPageComplete();
			                	
			                    // The page may not be attached to a wizard yet, and in that case
			                    // only the message is updated.
			                    if( getWizard() != null ) {
			                        getWizard().getContainer().updateButtons();
			                    }
            				}
            			}
            	);
            }
            
        }, "*" ); //$NON-NLS-1$

        final SapphireForm form
            = new SapphireForm(  parent,
            					 setting,
            					 DefinitionLoader.context( getClass() ).sdef( "SettingPage" ).form( "Setting" ) );

        setControl( form );        
    }

    public Object getAdapter( final Class adapter )
    {
        return null;
    }    

    public void applyTo( final TaskRepository repository ) {
        repository.setRepositoryLabel( this.setting.getLabel().content() );
        // This category places the repository among Mylyn's task repositories.
        repository.setProperty( "category", "org.eclipse.mylyn.category.tasks" ); //$NON-NLS-1$ //$NON-NLS-2$

        repository.setProperty( CloudDevSetting.PROP_CONNECTION.name(), 
                				this.setting.getConnection().content() );
        
        repository.setProperty( CloudDevSetting.PROP_PROJECT.name(), 
                				this.setting.getProject().content() );

        // Credentials come from the profile of the connection named in the model at finish time,
        // not from a field on this page, and passing true asks Mylyn to store the password.
        CloudConnection cc 
            = OracleCloudTools.connection( this.setting.getConnection().content() );
        ICloudProfile profile = cc.profile();
        AuthenticationCredentials webCredentials 
                = new AuthenticationCredentials( profile.getUser().content(), profile.getPassword().content() );
            repository.setCredentials( AuthenticationType.HTTP, webCredentials, true );
    }
    
    /**
     * Uses the first dev service of the connection and the first TASKS service of the project.
     * Returns null if the project has no TASKS service.
     * Throws IllegalStateException if the connection has no dev service.
     */
    public String getRepositoryUrl() {

        CloudConnection cc 
            = OracleCloudTools.connection( this.setting.getConnection().content() );

        for( Object svc : cc.services().content() ) {
            if( svc instanceof DevServiceDesc ) {
                DevServiceDesc devSvc = (DevServiceDesc)svc;
                // The project is resolved by the name held in the model, through the first dev
                // service the loop reaches. For example, with services [other, dev1, dev2] only
                // dev1 is asked.
                CloudProject cp
                    = devSvc.project( this.setting.getProject().content() );
                
                List<ProjectService> tasksServices
                    = cp.getProject().getProjectServicesOfType( ServiceType.TASKS );
                
                if( tasksServices.isEmpty() ) {
                    return null;
                }
                
                ProjectService bts 
                    = tasksServices.get( 0 );
                
                return bts.getUrl();
            }
        }
        
        throw new IllegalStateException();
    }
    
    public void performFinish( final TaskRepository repository ) {
        // Finishing only applies the model, and preFinish always lets finish go ahead.
        applyTo( repository );
    }

    public boolean preFinish( final TaskRepository repository ) {
        return true;
    }

    @Override
    public boolean isPageComplete() {
        // Model validation comes first: an error or a warning becomes the page message and the URL
        // checks below are skipped, so a repository URL is looked up only when the model validates
        // cleanly.
        Status status = this.setting.validation();
        
        if( status.severity() == Status.Severity.ERROR ) {
            setMessage( status.message(), ERROR );
        }
        else if( status.severity() == Status.Severity.WARNING ) {
            setMessage( status.message(), WARNING );
        }
        else {
            setMessage(null, NONE);
            
            CloudConnection cc 
            	= OracleCloudTools.connection( this.setting.getConnection().content() );
            String user = cc.profile().getUser().content();
            
            String url = getRepositoryUrl();
            
            // When the project has no TASKS service there is no URL to register, so the page stays
            // incomplete while the message stays cleared.
            if( url == null ) {
                return false;
            }
            
            // Uniqueness is per URL and user, so the same URL may be registered again for a
            // different user.
            if( ! isUniqueUrl( url, user ) ) {
                setMessage(Resources.repositoryAlreadyExists, ERROR);
                return false;
            }
        }
        
        return status.ok();
    }
    
    /**
     * Returns false as soon as a registered repository has the same URL and a non-null user name
     * equal to user, and a repository with no user name never counts as a duplicate. For example,
     * if (U, "ann") is registered, checking (U, "bob") is unique, while (U, "ann") is not unless U
     * is originalUrl.
     */
    protected boolean isUniqueUrl(String urlString, String user) {
    	// the repository being edited may keep its original URL
        if ( ! urlString.equals(originalUrl) ) {
	    	List<TaskRepository> repositories = TasksUi.getRepositoryManager().getAllRepositories();
	        for (TaskRepository repository : repositories) {
	            String repoUrl = repository.getRepositoryUrl();
	            String repoUser = repository.getUserName();
	            if ( repoUrl.equals( urlString ) && repoUser != null && repoUser.equals( user ) ) {
	            	return false;
	            }
	        }
        }
        
        return true;
    }    
}
