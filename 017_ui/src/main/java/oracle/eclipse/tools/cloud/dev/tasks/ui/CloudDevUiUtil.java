/*
 * Finds or creates the CloudDev task repository for a cloud project, keyed by the repository URL
 * and the user of the project's profile, so that callers share one registered repository per URL
 * and user.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.tasks.ui.settings.CloudDevSetting;
import oracle.eclipse.tools.cloud.profile.ICloudProfile;

import org.eclipse.mylyn.commons.net.AuthenticationCredentials;
import org.eclipse.mylyn.commons.net.AuthenticationType;
import org.eclipse.mylyn.tasks.core.IRepositoryManager;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUi;

public class CloudDevUiUtil {

	/**
	 * Returns the repository with this URL and the profile user, and creates and registers one if
	 * there is none. As the settings page does, the new one keeps its connection and project, which
	 * its settings page shows.
	 */
	public static TaskRepository getTaskRepoitory( String url, 
			 									   CloudProject cp ) {
		
		TaskRepository taskRepository = null;
		
		IRepositoryManager repoMgr = TasksUi.getRepositoryManager();
		for ( TaskRepository repo : repoMgr.getAllRepositories() ) {
			// The match needs a non-null repository user name equal to the profile user, so a
			// repository with the same URL but another user, or no user, is not reused.
			String connectionUser = cp.getProfile().getUser().content();
			if ( repo.getUrl().equals( url ) 
					&& repo.getUserName() != null && repo.getUserName().equals( connectionUser ) ) {
				taskRepository = repo;
				break;
			}
		}
		
		if ( taskRepository == null ) {
			 taskRepository = new TaskRepository( "CloudDev", url ); //$NON-NLS-1$

			 // For example, connection "dev1" and project "shop" give the label "dev1 [shop]".
			 String label 
			 	= cp.getProfile().getConnectionName().content() + " [" + cp.getProject().getName() + "]";
			 
			 taskRepository.setRepositoryLabel( label );
		     taskRepository.setProperty( "category", "org.eclipse.mylyn.category.tasks" ); //$NON-NLS-1$ //$NON-NLS-2$
		     taskRepository.setProperty( CloudDevSetting.PROP_CONNECTION.name(), cp.getProfile().getConnectionName().content() );
		     taskRepository.setProperty( CloudDevSetting.PROP_PROJECT.name(), cp.getProject().getName() );
		         
		     ICloudProfile cloudProfile = cp.getProfile();
		     
	         AuthenticationCredentials webCredentials 
	         	= new AuthenticationCredentials( cloudProfile.getUser().content(), 
	         									 cloudProfile.getPassword().content() );
		     
		     // Both the HTTP and the repository credentials get the profile's user and password,
		     // and passing true asks Mylyn to store the password, whereas applyTo on the settings
		     // page sets only the HTTP credentials.
		     taskRepository.setCredentials( AuthenticationType.HTTP, webCredentials, true );
		     taskRepository.setCredentials( AuthenticationType.REPOSITORY, webCredentials, true );
		     
		     // Once registered, this repository is found by the loop above on the next call with
		     // the same URL and user.
		     repoMgr.addRepository( taskRepository );
		     
	    }
		
		return taskRepository;
	}
}
