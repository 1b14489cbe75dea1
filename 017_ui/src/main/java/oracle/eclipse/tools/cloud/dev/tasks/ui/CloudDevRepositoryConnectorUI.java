/*
 * Connects the "CloudDev" connector kind to Mylyn's UI by supplying the repository settings page,
 * a Sapphire wizard for creating or editing queries, and Mylyn's standard new-task wizard. Query
 * editing goes through an EditQueryOp model that holds the repository and the query being edited
 * before the wizard is built around it.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.CustomQueryTerms;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.EditQueryOp;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITaskMapping;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.AbstractRepositoryConnectorUi;
import org.eclipse.mylyn.tasks.ui.wizards.ITaskRepositoryPage;
import org.eclipse.mylyn.tasks.ui.wizards.NewTaskWizard;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;

public class CloudDevRepositoryConnectorUI extends AbstractRepositoryConnectorUi {
	
	@Override
	public String getConnectorKind()
	{
		return "CloudDev"; //$NON-NLS-1$
	}

	@Override
	public boolean hasSearchPage()
	{
		System.out.println( "TODO CloudDevRepositoryConnectorUI.hasSearchPage" ); //$NON-NLS-1$
		return false;
	}
	
	@Override
	public ITaskRepositoryPage getSettingsPage( TaskRepository taskRepository ) {
		return new CloudDevSettingsPage( taskRepository );
	}
	
	@Override
	public IWizard getQueryWizard(TaskRepository taskRepository, IRepositoryQuery mq) {
		// The wizard edits this model rather than the Mylyn query directly, so the repository and
		// the query must be set on it before the wizard is created.
		EditQueryOp query = EditQueryOp.TYPE.instantiate();
		query.setTaskRepository( taskRepository );
		query.setTaskRepositoryQuery( mq );
		
		// A null query means a new one is being created, so the terms element is created up front
		// as CustomQueryTerms for the wizard to fill in, and for an existing query this step is
		// skipped.
		if ( mq == null ) {
			query.getTerms().content( true, CustomQueryTerms.TYPE );
		}
		
		// The wizard's pages come from the "EditQueryWizard" definition, which is loaded relative
		// to EditQueryOp.
		return new SapphireWizard<EditQueryOp>( query, DefinitionLoader.context( EditQueryOp.class ).sdef( "EditQueryWizard" ).wizard() );
	}

	@Override
	public IWizard getNewTaskWizard( TaskRepository taskRepository, 
									 ITaskMapping selection ) {
		return new NewTaskWizard( taskRepository, selection );
	}

	
}
