/*
 * Backs an IJaxrsModel in memory. Each value property reads and writes an entry in one map, keyed
 * by the property's name. The Methods list is read-only and built on demand from the class that
 * Project and Type name. It is cached under the pair of names and read again only when either
 * changes. Each method becomes a child resource with its own map holding its path, HTTP method and
 * Java name.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;
import oracle.eclipse.tools.jaxrs.properties.AnnotationType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Holds an {@link IJaxrsModel} in memory. Its methods are read from the JAX-RS annotations of the
 * resource class named by the Project and Type properties: one entry for each method with an HTTP
 * method or a Path annotation, its path being the class path followed by the method path.
 */
public final class JaxrsModelResource extends Resource
{
    /**
     * Checked in this order for each method; the first one present gives the HTTP method.
     */
    private static final AnnotationType[] HTTP_METHODS = { AnnotationType.Get, AnnotationType.Post,
        AnnotationType.Put, AnnotationType.Delete, AnnotationType.Head };

    /**
     * Holds every value property of the model, keyed by property name; a missing key reads as
     * null.
     */
    private final Map<String, String> values = new HashMap<String, String>();
    /**
     * The "project|type" pair the cached methods were read for; it starts as null, so the first
     * call always reads.
     */
    private String methodsKey;
    private List<Resource> methods = Collections.emptyList();

    public JaxrsModelResource()
    {
        // A null parent makes this the root resource.
        super( null );
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Methods is the only list property; insert, remove and move throw, so the list can only
        // be read.
        if( property.definition() == IJaxrsModel.PROP_METHODS )
        {
            return new ListPropertyBinding()
            {
                @Override
                public List<Resource> read()
                {
                    return methods();
                }

                @Override
                public ElementType type( final Resource resource )
                {
                    return IJaxrsMethod.TYPE;
                }

                @Override
                public Resource insert( final ElementType type, final int position )
                {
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
        // Every other property becomes the map entry of the same name.
        return new MapBinding( this.values, property.name() );
    }

    /**
     * Synchronized so the key and the cached list are updated together. For project "demo" and
     * type "a.Hello" the key is "demo|a.Hello". With neither set the key is "null|null", which
     * still differs from the initial null, so the first read returns an empty list.
     */
    private synchronized List<Resource> methods()
    {
        final String project = this.values.get( IJaxrsModel.PROP_PROJECT.name() );
        final String type = this.values.get( IJaxrsModel.PROP_TYPE.name() );
        final String key = project + '|' + type;
        if( !key.equals( this.methodsKey ) )
        {
            this.methodsKey = key;
            this.methods = read( project, type );
        }
        return this.methods;
    }

    /**
     * Returns an empty list when either name is missing, the project is not accessible or the type
     * is not found. If the Java model fails partway, the entries already added are kept.
     */
    private List<Resource> read( final String projectName, final String typeName )
    {
        final List<Resource> result = new ArrayList<Resource>();
        if( projectName == null || typeName == null )
        {
            return result;
        }
        try
        {
            final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
            if( !project.isAccessible() )
            {
                return result;
            }
            final IJavaProject javaProject = JavaCore.create( project );
            final IType type = javaProject.findType( typeName );
            if( type == null )
            {
                return result;
            }
            // The class-level Path value, or null when the class has none.
            final String classPath = value( type, AnnotationType.Path );
            for( IMethod method : type.getMethods() )
            {
                String httpMethod = null;
                for( AnnotationType a : HTTP_METHODS )
                {
                    if( annotation( method, a ) != null )
                    {
                        // The annotation's simple name is stored as the HTTP method.
                        httpMethod = a.getSimpleName();
                        break;
                    }
                }
                final String path = value( method, AnnotationType.Path );
                // A sub-resource locator has only Path, so its HTTP method is null; methods with
                // neither annotation are skipped.
                if( httpMethod != null || path != null )
                {
                    final Map<String, String> m = new HashMap<String, String>();
                    // A class Path of "/hello/" and a method Path of "{name}" join to
                    // "hello/{name}".
                    m.put( IJaxrsMethod.PROP_PATH.name(), join( classPath, path ) );
                    m.put( IJaxrsMethod.PROP_HTTP_METHOD.name(), httpMethod );
                    m.put( IJaxrsMethod.PROP_NAME.name(), method.getElementName() );
                    result.add( new MethodResource( this, m ) );
                }
            }
        }
        catch( JavaModelException e )
        {
            // the class cannot be read: no methods
        }
        return result;
    }

    /**
     * Compares the annotation name as written in source with both the simple and the qualified
     * name, and returns the first match.
     */
    private static IAnnotation annotation( final IAnnotatable element, final AnnotationType type )
        throws JavaModelException
    {
        for( IAnnotation a : element.getAnnotations() )
        {
            if( a.getElementName().equals( type.getSimpleName() ) || a.getElementName().equals( type.getFullyQualifiedName() ) )
            {
                return a;
            }
        }
        return null;
    }

    /**
     * Gives the value member only when it is a String; any other value, or no annotation, gives
     * null.
     */
    private static String value( final IAnnotatable element, final AnnotationType type ) throws JavaModelException
    {
        final IAnnotation a = annotation( element, type );
        if( a != null )
        {
            for( IMemberValuePair pair : a.getMemberValuePairs() )
            {
                if( "value".equals( pair.getMemberName() ) && pair.getValue() instanceof String ) //$NON-NLS-1$
                {
                    return (String) pair.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Joins path segments with single slashes and without slashes at the ends.
     */
    private static String join( final String... paths )
    {
        // join("/api/", null) gives "api"; all nulls give "". Empty segments from doubled or edge
        // slashes are dropped.
        final StringBuilder result = new StringBuilder();
        for( String path : paths )
        {
            if( path != null )
            {
                for( String segment : path.split( "/" ) ) //$NON-NLS-1$
                {
                    if( segment.length() > 0 )
                    {
                        // The separator is added only once something has been written, so the
                        // result never starts with a slash.
                        result.append( result.length() == 0 ? "" : "/" ).append( segment ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * A child of the model resource for one method; its map is the one read built for that method.
     */
    private static final class MethodResource extends Resource
    {
        private final Map<String, String> values;

        MethodResource( final Resource parent, final Map<String, String> values )
        {
            super( parent );
            this.values = values;
        }

        @Override
        protected PropertyBinding createBinding( final Property property )
        {
            return new MapBinding( this.values, property.name() );
        }
    }

    /**
     * Binds one value property to one named entry of a map shared with its resource; writing null
     * stores null under that name.
     */
    private static final class MapBinding extends ValuePropertyBinding
    {
        private final Map<String, String> values;
        private final String name;

        MapBinding( final Map<String, String> values, final String name )
        {
            this.values = values;
            this.name = name;
        }

        @Override
        public String read()
        {
            return this.values.get( this.name );
        }

        @Override
        public void write( final String value )
        {
            this.values.put( this.name, value );
        }
    }
}
