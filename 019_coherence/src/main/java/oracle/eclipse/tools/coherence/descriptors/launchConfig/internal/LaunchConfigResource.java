/*
 * Adapts a CoherenceModel to Sapphire's resource interface, so launch elements read and write
 * model values directly. createBinding picks a binding by the kind of property definition. Value
 * properties map to model entries by property name. List properties yield system property
 * resources. Any other property gets one nested resource over the same model. System property
 * resources and the nested child are created lazily and cached, so repeated reads return the same
 * instances.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ISystemProperty;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.modeling.ElementPropertyBinding;

/**
 * Resource of the launch configuration model: each value property is the model's value under the
 * property's name, the JMX child shares this model, and the system properties list shows every
 * system property the model knows, read-only.
 */
public class LaunchConfigResource extends Resource
{
    private final CoherenceModel model;
    /**
     * Cache of system property resources keyed by property name. Entries are added on first read
     * and never removed, so a name keeps its resource across list reads.
     */
    private final Map<String, SystemPropertyResource> systemProperties = new HashMap<String, SystemPropertyResource>();
    /**
     * Nested resource created on the first element-property read. It is a single field, so every
     * element property of this resource shares it.
     */
    private LaunchConfigResource child;

    public LaunchConfigResource( final CoherenceModel model )
    {
        this( null, model );
    }

    /**
     * Used only to build the nested child. The child keeps this resource as its parent and shares
     * the same model.
     */
    private LaunchConfigResource( final Resource parent, final CoherenceModel model )
    {
        super( parent );
        this.model = model;
    }

    public CoherenceModel getCoherenceModel()
    {
        return this.model;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef def = property.definition();
        // For value properties, the definition name is the key into the model.
        final String name = def.name();

        if( def instanceof ValueProperty )
        {
            return new ValuePropertyBinding()
            {
                @Override
                public String read()
                {
                    // Each read goes to the model and nothing is cached here, so a model change
                    // shows on the next read.
                    return LaunchConfigResource.this.model.getValue( name );
                }

                @Override
                public void write( final String value )
                {
                    LaunchConfigResource.this.model.setValue( name, value );
                }
            };
        }

        if( def instanceof ListProperty )
        {
            return new ListPropertyBinding()
            {
                @Override
                public List<Resource> read()
                {
                    // A new list is built on every read, in the order the model returns its system
                    // property names.
                    final List<Resource> list = new ArrayList<Resource>();

                    for( String systemProperty : LaunchConfigResource.this.model.getSystemProperties() )
                    {
                        SystemPropertyResource r = LaunchConfigResource.this.systemProperties.get( systemProperty );

                        // The first time a name appears, its resource is created and cached. Later
                        // reads reuse it.
                        if( r == null )
                        {
                            r = new SystemPropertyResource( LaunchConfigResource.this.model, systemProperty );
                            LaunchConfigResource.this.systemProperties.put( systemProperty, r );
                        }

                        list.add( r );
                    }

                    return list;
                }

                @Override
                public ElementType type( final Resource resource )
                {
                    // Every entry is typed as a system property, whatever resource is passed.
                    return ISystemProperty.TYPE;
                }

                @Override
                public Resource insert( final ElementType type, final int position )
                {
                    // The list only mirrors the model, so insert, remove and move all throw. It
                    // cannot be edited through Sapphire.
                    throw new UnsupportedOperationException();
                }

                @Override
                public void remove( final Resource resource )
                {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void move( final Resource resource, final int position )
                {
                    throw new UnsupportedOperationException();
                }
            };
        }

        // Any property that is neither a value nor a list property ends up here and is treated as
        // an element property.
        return new ElementPropertyBinding()
        {
            @Override
            public Resource read()
            {
                if( LaunchConfigResource.this.child == null )
                {
                    LaunchConfigResource.this.child = new LaunchConfigResource( LaunchConfigResource.this, LaunchConfigResource.this.model );
                }

                return LaunchConfigResource.this.child;
            }

            @Override
            public ElementType type( final Resource resource )
            {
                // Returns the property's declared element type, ignoring the resource argument.
                return def.getType();
            }

            @Override
            public Resource create( final ElementType type )
            {
                // Creating returns the shared child, so an element property always has the same
                // resource behind it.
                return read();
            }

            // Removal does nothing. The child stays, and the next read returns the same resource.
            @Override
            public void remove()
            {
            }
        };
    }
}
