package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.datamodel.TransactionType;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;

import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.NamedQuery;

/**
 * Named query method builder for session beans.  Depending on the transaction
 * type, the method is marked as NOT_SUPPORTED or the class interceptors are
 * excluded.
 */
public class SessionBeanNamedQueryMethodBuilder extends AbstractNamedQueryMethodBuilder
{
    private TransactionType transactionType;
    public SessionBeanNamedQueryMethodBuilder(EntityTemplateBean entityTB, NamedQuery query, TransactionType transactionType, JpaProject jpaProject)
    {
        super(entityTB, query, jpaProject);
        this.transactionType = transactionType;
    }

    @Override
    public List<String> getImports()
    {
        List<String> imports = new ArrayList<String>();
        // The imports must cover exactly the annotation returned by getAnnotation, so both
        // switches must change together.
        switch (transactionType) 
        {
        case CONTAINER_IMPLICIT:
            // add for any of the annotated methods
            imports.add("javax.ejb.TransactionAttribute"); //$NON-NLS-1$
            imports.add("javax.ejb.TransactionAttributeType"); //$NON-NLS-1$
            break;
        case BEAN_IMPLICIT:
        case BEAN_EXPLICIT:
            imports.add("javax.interceptor.ExcludeClassInterceptors"); //$NON-NLS-1$
            break;
        default:
            break;
        }
        return imports;
    }

    public String getAnnotation()
    {
        switch (transactionType) 
        {
        case CONTAINER_IMPLICIT:
            return "@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)"; //$NON-NLS-1$
        case BEAN_IMPLICIT:
        case BEAN_EXPLICIT:
            return "@ExcludeClassInterceptors"; //$NON-NLS-1$
        default:
            // A null annotation means the method is generated without one.
            return null;
        }
    }
}
