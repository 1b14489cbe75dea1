/*
 * Describes an eviction-policy class scheme whose single ClassScheme element property holds either
 * a reference to a named scheme or an inline instance definition. The XML element present under
 * this node decides which of the two types is created, and InstanceGroupElementBinding carries out
 * that mapping between XML and model.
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

public interface IEvictionPolicyClassScheme extends IClassScheme
{
    ElementType TYPE = new ElementType( IEvictionPolicyClassScheme.class );
    
    /**
     * The empty path binds the children directly under this scheme's own element. The possible
     * types restrict the value to exactly the two mapped types.
     */
    @Type ( 
            base = IModelElementBase.class,
            possible = { IClassSchemeRefName.class, IEvictionPolicyClassSchemeInstance.class }
    )
    @CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
    @Label ( standard = "class scheme" )
    @XmlElementBinding ( 
            path = "", 
            mappings = 
            {
                @XmlElementBinding.Mapping ( element = "scheme-ref", type = IClassSchemeRefName.class ),
                @XmlElementBinding.Mapping ( element = "$$instance", type = IEvictionPolicyClassSchemeInstance.class )
            }
    )
    ElementProperty PROP_CLASS_SCHEME = new ElementProperty( TYPE, "ClassScheme" );

    /**
     * Redeclares the inherited accessor for this interface's property, so callers get the base
     * type and must test which of the two possible types is present.
     */
    @Override
    ElementHandle<IModelElementBase> getClassScheme();
}
