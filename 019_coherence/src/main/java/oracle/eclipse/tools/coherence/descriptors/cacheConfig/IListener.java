/*
 * Declares a listener as a class scheme whose class-scheme content is either a scheme reference or
 * an inline instance. It redeclares the inherited ClassScheme accessor for those two types.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.internal.InstanceGroupElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public interface IListener extends IClassScheme
{
    ElementType TYPE = new ElementType( IListener.class );

    // *** ClassScheme ***

    @Type( base = IModelElementBase.class, possible = { IClassSchemeRefName.class, IListenerClassSchemeInstance.class } )
    @CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
    @Label( standard = "class scheme" )
    @XmlElementBinding( path = "", mappings = {
        @XmlElementBinding.Mapping( element = "scheme-ref", type = IClassSchemeRefName.class ),
        @XmlElementBinding.Mapping( element = "$$instance", type = IListenerClassSchemeInstance.class ) } )
    ElementProperty PROP_CLASS_SCHEME = new ElementProperty( TYPE, "ClassScheme" );

    /**
     * Overrides the inherited getter for this property. InstanceGroupElementBinding with path ""
     * reads the scheme-ref or $$instance child directly under the listener element and yields
     * IClassSchemeRefName or IListenerClassSchemeInstance.
     */
    @Override
    ElementHandle<IModelElementBase> getClassScheme();
}
