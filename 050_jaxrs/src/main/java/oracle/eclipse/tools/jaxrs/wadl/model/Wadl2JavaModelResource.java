/*
 * Keeps an element's property values in memory as a map from property name to text. Each binding
 * that createBinding makes reads and writes the map entry under its own property's name.
 * setSelection can put starting values into the same map, and any property without an entry reads
 * as null.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Holds an {@link IWadl2JavaModel} in memory. The workbench selection the wizard starts from
 * gives the first values: the selected resource's project, and a selected .wadl file as the
 * description.
 */
public final class Wadl2JavaModelResource extends Resource
{
    /**
     * The element type given by the caller and returned by type(); the value map does not depend
     * on it.
     */
    private final ElementType type;
    /**
     * Keys are property names such as "Project" or "Wadl", and values are their text. Every
     * binding made by createBinding shares this one map.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    public Wadl2JavaModelResource( final ElementType type, final Resource parent )
    {
        super( parent );
        this.type = type;
    }

    public ElementType type()
    {
        return this.type;
    }

    public void setSelection( final IStructuredSelection selection )
    {
        // Only the first selected element is used, and a null or empty selection leaves the map
        // unchanged.
        final Object first = selection == null ? null : selection.getFirstElement();
        IResource resource = null;
        if( first instanceof IResource )
        {
            resource = (IResource) first;
        }
        else if( first instanceof IAdaptable )
        {
            // Elements that are not resources may still adapt to one; getAdapter returns null when
            // they do not, and then nothing is stored.
            resource = ( (IAdaptable) first ).getAdapter( IResource.class );
        }
        // The workspace root has no project, so selecting it stores nothing.
        if( resource != null && resource.getProject() != null )
        {
            this.values.put( IWadl2JavaModel.PROP_PROJECT.name(), resource.getProject().getName() );
            // The extension check ignores case, so "API.WADL" matches too; folders and projects
            // only set the project.
            if( resource.getType() == IResource.FILE && "wadl".equalsIgnoreCase( resource.getFileExtension() ) ) //$NON-NLS-1$
            {
                // The path is relative to the project stored above, e.g. "res/shop.wadl" for
                // /proj/res/shop.wadl.
                this.values.put( IWadl2JavaModel.PROP_WADL.name(), resource.getProjectRelativePath().toString() );
                this.values.put( IWadl2JavaModel.PROP_WADL_LOCATION.name(), WadlLocation.LOCAL.name() );
            }
        }
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final String name = property.name();
        // Each binding captures only its property name, so values put in by setSelection are seen
        // by read whether the binding was made before or after.
        return new ValuePropertyBinding()
        {
            @Override
            public String read()
            {
                return Wadl2JavaModelResource.this.values.get( name );
            }

            @Override
            public void write( final String value )
            {
                Wadl2JavaModelResource.this.values.put( name, value );
            }
        };
    }
}
