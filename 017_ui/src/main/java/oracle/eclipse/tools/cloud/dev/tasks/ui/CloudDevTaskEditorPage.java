/*
 * Builds the Mylyn task editor page for CloudDev tasks and keeps the product, component and
 * milestone fields consistent with each other. The inner attribute editor factory records each
 * editor it creates in attributeEditorMap, keyed by attribute. The ProductSelectionListener,
 * attached to the model in createModel, reacts to a product change by reloading component and
 * milestone options from the repository configuration and then refreshing the matching editors
 * through that map. createParts empties the map before the parts, and so the editors, are built
 * again.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import com.tasktop.c2c.server.tasks.domain.Component;
import com.tasktop.c2c.server.tasks.domain.Milestone;
import com.tasktop.c2c.server.tasks.domain.Product;
import com.tasktop.c2c.server.tasks.domain.RepositoryConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.cloud.dev.tasks.CloudDevAttribute;
import oracle.eclipse.tools.cloud.dev.tasks.CloudDevRepositoryConnector;
import oracle.eclipse.tools.cloud.dev.tasks.CloudDevTasksConnectorBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.mylyn.internal.tasks.ui.editors.CheckboxMultiSelectAttributeEditor;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.RepositoryStatus;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskDataModel;
import org.eclipse.mylyn.tasks.core.data.TaskDataModelEvent;
import org.eclipse.mylyn.tasks.core.data.TaskDataModelListener;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.mylyn.tasks.ui.editors.AbstractAttributeEditor;
import org.eclipse.mylyn.tasks.ui.editors.AbstractTaskEditorPage;
import org.eclipse.mylyn.tasks.ui.editors.AttributeEditorFactory;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditor;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditorInput;
import org.eclipse.mylyn.tasks.ui.editors.TaskEditorPartDescriptor;
import org.eclipse.ui.services.IServiceLocator;

@SuppressWarnings("restriction")
public class CloudDevTaskEditorPage extends AbstractTaskEditorPage {

    private ProductSelectionListener productListener;
    /**
     * Filled only by the inner factory's createEditor and read by refresh, so an attribute with no
     * entry is simply not redrawn.
     */
    private final Map<TaskAttribute, AbstractAttributeEditor> attributeEditorMap;

    public CloudDevTaskEditorPage( TaskEditor editor ) {
        super( editor, "CloudDev" ); //$NON-NLS-1$
        // These flags add Mylyn's private section and submit button to the page.
        this.setNeedsPrivateSection( true );
        this.setNeedsSubmitButton( true );
        attributeEditorMap = new HashMap<TaskAttribute, AbstractAttributeEditor>();
    }

    @Override
    protected Set<TaskEditorPartDescriptor> createPartDescriptors() {
        final Set<TaskEditorPartDescriptor> descriptors = super.createPartDescriptors();
        return descriptors;
    }

    /**
     * Mylyn builds the page's attribute editors with this factory, which is how each editor ends
     * up in attributeEditorMap.
     */
    protected AttributeEditorFactory createAttributeEditorFactory() {
        return new CloudDevAttributeEditorFactory(
                this.getModel(), this.getTaskRepository(), this.getEditorSite() );
    }

    @Override
    protected void createParts() {
        // Without this, editors from an earlier build would stay mapped to their attributes and
        // keep receiving refreshes.
        this.attributeEditorMap.clear();
        
        super.createParts();
    }

    @Override
    protected TaskDataModel createModel( final TaskEditorInput input ) throws CoreException {
        try {
            final TaskDataModel model = super.createModel( input );
            
            // A new listener is attached to each model created here, and because it reads
            // getModel() when it fires, it works on whichever model the page holds at that moment.
            this.productListener = new ProductSelectionListener();
            model.addModelListener( this.productListener );
            return model;
        } catch( final CoreException ce ) {
            // When task data cannot be loaded, a synchronization of the task is started and the
            // failure is rethrown with the original severity but a "synchronizing in progress"
            // message, so the editor reports that message instead of the original error.
            final AbstractRepositoryConnector connector 
                = TasksUi.getRepositoryManager().getRepositoryConnector( input.getTask().getConnectorKind() );
            TasksUiInternal.synchronizeTask( connector, input.getTask(), true, null );

            throw new CoreException( new Status(
                    ce.getStatus().getSeverity(), 
                    "oracle.eclipse.tools.cloud.dev.tasks.ui", 
                    "Task data synchronizing in progress.." ) );
        }
    }

    /**
     * Removing first makes the stored key this attribute instance, because HashMap.put on an equal
     * key that is already present keeps the old key object and only swaps the editor.
     */
    private void addToAttributeEditorMap( final TaskAttribute attribute, final AbstractAttributeEditor editor ) {
        if( this.attributeEditorMap.containsKey( attribute ) ) {
            this.attributeEditorMap.remove( attribute );
        }
        
        this.attributeEditorMap.put( attribute, editor );
    }

    private void refresh( final TaskAttribute attribute ) {
        
        final AbstractAttributeEditor editor = this.attributeEditorMap.get( attribute );
        
        if( editor != null ) {
            // Editors that do not support refresh throw UnsupportedOperationException, which is
            // ignored, and such an editor keeps showing what it showed before.
            try {
                editor.refresh();
            }
            catch( final UnsupportedOperationException e ) {
            }
        }
    }

    private class CloudDevAttributeEditorFactory extends AttributeEditorFactory {

		public CloudDevAttributeEditorFactory( final TaskDataModel model, 
                                               final TaskRepository taskRepository,
                                               final IServiceLocator serviceLocator ) {
            super( model, taskRepository, serviceLocator );
        }

        @Override
        public AbstractAttributeEditor createEditor( final String type, final TaskAttribute taskAttribute ) {
            AbstractAttributeEditor retval;
            
            // The cc and keywords attribute types both get a checkbox multi-select editor bound to
            // the page model, and every other type falls back to Mylyn's default editor for that
            // type.
            if( "cloud.dev.cc".equals( type ) ) { //$NON-NLS-1$
                retval = new CheckboxMultiSelectAttributeEditor( CloudDevTaskEditorPage.this.getModel(), taskAttribute );
            }
            else if( "cloud.dev.keywords".equals( type ) ) { //$NON-NLS-1$
                retval = new CheckboxMultiSelectAttributeEditor( CloudDevTaskEditorPage.this.getModel(), taskAttribute );
            } 
            else {
                retval = super.createEditor( type, taskAttribute );
            }
            
            // Editors of every type are recorded, custom and default alike.
            addToAttributeEditorMap( taskAttribute, retval );
            return retval;
        }
    }

    private class ProductSelectionListener extends TaskDataModelListener {

        @Override
        public void attributeChanged( final TaskDataModelEvent event ) {
        	
            final TaskAttribute taskAttribute = event.getTaskAttribute();
            
            // Only changes to the product attribute matter here, and an event without an attribute
            // is ignored.
            if( taskAttribute != null && taskAttribute.getId().equals( "task.common.product" ) ) { //$NON-NLS-1$
            
                final TaskRepository repository = CloudDevTaskEditorPage.this.getModel().getTaskRepository();
            	RepositoryConfiguration repositoryConfiguration = null;
            	// The configuration is fetched only when the connector is a
            	// CloudDevRepositoryConnector. On a CoreException the editor shows a
            	// repository-not-found error and neither the options nor the values change.
            	final AbstractRepositoryConnector connector = TasksUi.getRepositoryConnector( repository.getConnectorKind() );
                if ( connector instanceof CloudDevRepositoryConnector ) {
                    try {
                        repositoryConfiguration = ((CloudDevRepositoryConnector)connector).getRepositoryConfiguration( repository, false, null );
                    } catch ( final CoreException e ) {
                        final RepositoryStatus status = RepositoryStatus.createNotFoundError( repository.getRepositoryUrl(), CloudDevTasksConnectorBundle.ID );
                        getTaskEditor().setMessage( status.getMessage(), IMessageProvider.ERROR  );
                        return;
                    }
                }

                final TaskAttribute root = taskAttribute.getTaskData().getRoot();
                // The selected product name is matched against the configuration, and when no
                // product matches, the component and milestone attributes are left untouched.
                final Product product = getProduct( repositoryConfiguration, taskAttribute.getValue() );
                
                if( product != null ) {
                    
                    final TaskAttribute componentAttribute = root.getAttribute( CloudDevAttribute.COMPONENT.getTaskName() );
                    
                    if( componentAttribute != null ) {
                        
                        // Old options are cleared first so that only the new product's components
                        // remain, and each option uses the component name as both its key and its
                        // label.
                        componentAttribute.clearOptions();
                        
                        for( final Component component : repositoryConfiguration.getComponents( product ) ) {
                            componentAttribute.putOption( component.getName(), component.getName() );
                        }
                        
                        // The value is replaced only when the product defines a default component,
                        // and otherwise the previous value stays even if it is no longer among the
                        // options.
                        if( product.getDefaultComponent() != null ) {
                            componentAttribute.setValue( product.getDefaultComponent().getName() );
                        }
                        
                        // Changing the attribute does not redraw its editor, so the editor
                        // recorded for this attribute is refreshed to show the new options.
                        refresh( componentAttribute );
                    }
                    
                    final TaskAttribute milestoneAttribute = root.getAttribute( CloudDevAttribute.MILESTONE.getTaskName() );
                    
                    if( milestoneAttribute != null ) {
                        
                        // Milestones follow the same steps as components, with each option keyed
                        // and labelled by the milestone value.
                        milestoneAttribute.clearOptions();
                        
                        for( final Milestone milestone : repositoryConfiguration.getMilestones( product ) ) {
                            milestoneAttribute.putOption( milestone.getValue(), milestone.getValue() );
                        }
                        
                        if( product.getDefaultMilestone() != null ) {
                            milestoneAttribute.setValue( product.getDefaultMilestone().getValue() );
                        }
                        
                        refresh( milestoneAttribute );
                    }
                }
            }
        }
    }

    /**
     * Searches linearly for an exact, case-sensitive name match, and the first match wins. For
     * example, "Web" against products ["Core", "Web"] returns the second, while "web" or a null
     * value returns null.
     */
    private Product getProduct( final RepositoryConfiguration repositoryConfiguration, final String value ) {
        
        if( value != null ) {
            
            for( final Product product : repositoryConfiguration.getProducts() ) {
                
                if( value.equals( product.getName() ) ) {
                    return product;
                }
            }
        }
        
        return null;
    }
    
}
