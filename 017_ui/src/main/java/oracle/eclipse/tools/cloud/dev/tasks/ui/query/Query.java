/*
 * Defines the Sapphire model for a Mylyn task query. Its properties are the repository it belongs
 * to, the live IRepositoryQuery object, a required name checked by NameValidationService, and a
 * required terms child that is either custom terms or a saved-query reference. The repository and
 * repository query are transient properties, so they hold live objects in memory alongside the
 * element instead of serialized text. Only the repository query property registers a listener
 * (TaskRepositoryQueryListener).
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal.QueryServices;

import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface Query extends Element
{

    ElementType TYPE = new ElementType( Query.class );

    // Task repository

    @Type( base = TaskRepository.class )
    @Label( standard = "task repository" )
    @Required
    TransientProperty PROP_TASK_REPOSITORY = new TransientProperty( TYPE, "TaskRepository" );

    /**
     * Required, so validation reports an error until a repository is set.
     */
    Transient<TaskRepository> getTaskRepository();
    void setTaskRepository( TaskRepository taskRepository );

    // Task repository query

    @Type( base = IRepositoryQuery.class )
    @Label( standard = "task repository query" )
    @Listeners( QueryServices.TaskRepositoryQueryListener.class )
    TransientProperty PROP_TASK_REPOSITORY_QUERY = new TransientProperty( TYPE, "TaskRepositoryQuery" );

    /**
     * Optional; TaskRepositoryQueryListener is notified when this property changes.
     */
    Transient<IRepositoryQuery> getTaskRepositoryQuery();
    void setTaskRepositoryQuery( IRepositoryQuery taskRepositoryQuery );

    // Name

    @Label( standard = "&name" )
    @Required
    @Service( impl = QueryServices.NameValidationService.class )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * Required, and also checked by NameValidationService beyond the plain non-empty rule.
     */
    Value<String> getName();
    void setName( String name );

    // Terms

    @Type( base = QueryTerms.class, possible = { CustomQueryTerms.class, SavedQueryTerms.class } )
    @Label( standard = "&query terms" )
    @Required
    ElementProperty PROP_TERMS = new ElementProperty( TYPE, "Terms" );

    ElementHandle<QueryTerms> getTerms();

}
