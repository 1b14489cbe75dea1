package oracle.eclipse.tools.weblogic.syslib;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A module jar of the middleware home's modules folder, by its id (the file name up to the
 * version, such as javax.persistence), newest version first.
 */
public interface IModuleReferenceSystemLibrary extends ISystemLibrary
{
    ElementType TYPE = new ElementType( IModuleReferenceSystemLibrary.class );

    @Label( standard = "module id" )
    @Required
    @XmlBinding( path = "@id" )
    ValueProperty PROP_MODULE_ID = new ValueProperty( TYPE, "ModuleId" ); //$NON-NLS-1$

    Value<String> getModuleId();
    void setModuleId( String value );
}
