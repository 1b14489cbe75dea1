/*
 * Query terms that point at an existing query through a single required reference string, chosen
 * from values supplied by SavedQueryPossibleValuesService.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal.QueryServices;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;

@Label( standard = "saved" )
public interface SavedQueryTerms extends QueryTerms
{

    ElementType TYPE = new ElementType( SavedQueryTerms.class );

    // Reference

    @Label( standard = "&reference" )
    @Required
    @Service( impl = QueryServices.SavedQueryPossibleValuesService.class )
    ValueProperty PROP_REFERENCE = new ValueProperty( TYPE, "Reference" );

    Value<String> getReference();
    void setReference( String reference );

}
