/*
 * Declares the Sapphire element for one workspace project as a module: its name, plus a list of
 * dependency elements that each name another module.
 */
package oracle.eclipse.tools.weblogic.appmodel;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * A workspace project as a module of applications, and the modules it depends on.
 */
public interface IModule extends Element
{
    ElementType TYPE = new ElementType( IModule.class );

    @Label( standard = "name" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    Value<String> getName();
    void setName( String value );

    @Label( standard = "dependencies" )
    @Type( base = IModuleDependency.class )
    ListProperty PROP_DEPENDENCIES = new ListProperty( TYPE, "Dependencies" ); //$NON-NLS-1$

    /**
     * WorkspaceModelFactory fills this list from the project's references and writes it back as
     * references when the model's resource is saved.
     */
    ElementList<IModuleDependency> getDependencies();
}
