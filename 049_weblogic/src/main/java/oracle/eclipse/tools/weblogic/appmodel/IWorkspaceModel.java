package oracle.eclipse.tools.weblogic.appmodel;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * The workspace's open projects as modules, with the project references as dependencies.
 */
public interface IWorkspaceModel extends Element
{
    ElementType TYPE = new ElementType( IWorkspaceModel.class );

    @Type( base = IModule.class )
    ListProperty PROP_MODULES = new ListProperty( TYPE, "Modules" ); //$NON-NLS-1$

    ElementList<IModule> getModules();

    /**
     * The module of the named project, or null.
     */
    @DelegateImplementation( WorkspaceModelFactory.class )
    IModule getModule( String name );
}
