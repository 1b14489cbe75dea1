/*
 * Models one init-param list item of the security access controller. It adds a ParamLabel string
 * property, labelled "label", whose default comes from ResourcesDefaultValueProvider configured
 * with path param-value and attribute system-property.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ResourcesDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface ISecurityAccessControllerInitParam extends IListItemInitParam
{
    ElementType TYPE = new ElementType( ISecurityAccessControllerInitParam.class );

    // *** ParamLabel ***

    @Label( standard = "label" )
    @Service( impl = ResourcesDefaultValueProvider.class, params =
    {
        @Service.Param( name = "path", value = "param-value" ),
        @Service.Param( name = "attribute", value = "system-property" )
    } )
    ValueProperty PROP_PARAM_LABEL = new ValueProperty( TYPE, "ParamLabel" );

    /**
     * Accessors for PROP_PARAM_LABEL: the getter returns Sapphire's Value wrapper rather than a
     * bare String.
     */
    Value<String> getParamLabel();
    void setParamLabel( String value );
}
