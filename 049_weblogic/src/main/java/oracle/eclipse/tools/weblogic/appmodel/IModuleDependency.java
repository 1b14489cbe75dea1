/*
 * Declares the Sapphire element for one entry of a module's dependency list, which holds the
 * referenced module's name.
 */
package oracle.eclipse.tools.weblogic.appmodel;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * A module a module depends on, by name.
 */
public interface IModuleDependency extends Element
{
    ElementType TYPE = new ElementType( IModuleDependency.class );

    @Label( standard = "module" )
    ValueProperty PROP_MODULE = new ValueProperty( TYPE, "Module" ); //$NON-NLS-1$

    /**
     * The name is resolved as a project name; a null value is skipped when references are written
     * back.
     */
    Value<String> getModule();
    void setModule( String value );
}
