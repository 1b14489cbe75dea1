package oracle.eclipse.tools.common.services.documentservices;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

/**
 * A base for document services that combine what each technology extension of the document's
 * project contributes for the service type.
 */
public abstract class TechComposingDocumentService<SERVICE_TYPE extends IDocumentService> extends AbstractDocumentService
{
    protected TechComposingDocumentService( final IDocument document )
    {
        super( document );
    }

    /** The services of the type from every technology extension, in extension order. */
    @SuppressWarnings( "unchecked" )
    protected final List<SERVICE_TYPE> createComposedServiceList( final Class<SERVICE_TYPE> serviceType )
    {
        final List<SERVICE_TYPE> result = new ArrayList<SERVICE_TYPE>();
        final Project project = getDocument().getProject();
        if( project != null )
        {
            for( ITechnologyExtension ext : project.getTechnologyExtensions() )
            {
                final IDocumentService service = ext.getDocumentService( serviceType, getDocument() );
                if( serviceType.isInstance( service ) )
                {
                    result.add( (SERVICE_TYPE) service );
                }
            }
        }
        return result;
    }
}
