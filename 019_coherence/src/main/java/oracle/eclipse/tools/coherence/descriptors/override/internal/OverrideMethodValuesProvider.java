/*
 * Tells the inherited method-values lookup which factory value and which class-name property apply
 * to the element in context, choosing by the element's interface. Factories fall back to the
 * parent's answer, while unmatched elements get no class-name property.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.IMBean;
import oracle.eclipse.tools.coherence.descriptors.override.ISerializerGeneric;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;

/** 
 * A method value provider that can understand the overrides and descriptors.
 */
public final class OverrideMethodValuesProvider extends MethodValuesProvider
{   
    @Override
    protected Value<?> getFactory()
    {
        final Element elem = context( Element.class );
        
        // The serializer test comes first, so an element implementing both interfaces yields the
        // class factory name rather than the MBean factory.
        if (elem instanceof ISerializerGeneric)
        {
            // classFactoryName
            return ((ISerializerGeneric) elem).getClassFactoryName();
        }
        else if (elem instanceof IMBean)
        {
            // mbeanFactory
            return ((IMBean) elem).getMbeanFactory(); 
        }
        
        return super.getFactory();
    }
 
    @Override
    protected ValueProperty getValueProperty( final Element elem )
    {
        // Stays null, and is returned as null, when the element is neither an instance base nor a
        // generic serializer.
        ValueProperty property = null;
        
        if (elem instanceof IInstanceBase)
        {
            property = ((IInstanceBase) elem).getClassName().definition();
        }
        else if (elem instanceof ISerializerGeneric)
        {
            property = ((ISerializerGeneric) elem).getClassName().definition();
        }
        
        return property;
    }
}
