/*
 * Empty base element type; Query's Terms property is typed to it and accepts the CustomQueryTerms
 * and SavedQueryTerms subtypes.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "query terms" )
public interface QueryTerms extends Element
{

    ElementType TYPE = new ElementType( QueryTerms.class );

}
