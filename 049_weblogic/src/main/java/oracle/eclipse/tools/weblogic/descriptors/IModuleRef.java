/*
 * Models one module reference inside a class loader node, naming the module by a required module
 * URI.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A module placed in a class loader of the class loader structure (module-ref).
 */
public interface IModuleRef

    extends Element, IRemovable

{
    ElementType TYPE = new ElementType( IModuleRef.class );

    // *** ModuleUri ***

    @Label( standard = "module URI" )
    @XmlBinding( path = "module-uri" )
    @Required

    ValueProperty PROP_MODULE_URI = new ValueProperty( TYPE, "ModuleUri" ); //$NON-NLS-1$

    Value<String> getModuleUri();
    void setModuleUri( String value );

    /**
     * Required by IRemovable; as with IClassLoaderStructure, the body comes from
     * WebLogicDescriptorUtil.
     */
    @DelegateImplementation( WebLogicDescriptorUtil.class )

    void remove();
}
