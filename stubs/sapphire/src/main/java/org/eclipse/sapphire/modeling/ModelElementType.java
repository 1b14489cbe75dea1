/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.lang.reflect.Constructor;

import org.eclipse.sapphire.ElementType;

/** The type of an older-style element interface; its implementation class sits in the "internal" package, named without the leading I. */
public class ModelElementType extends ElementType
{
    public ModelElementType( final Class<?> cls )
    {
        super( cls );
    }

    public static ModelElementType getModelElementType( final Class<?> cls )
    {
        final ElementType type = ElementType.read( cls );
        return type instanceof ModelElementType ? (ModelElementType) type : null;
    }

    public Class<?> getImplClass()
    {
        final Class<?> cls = getModelElementClass();
        final String pkg = cls.getPackage().getName();
        final String simple = cls.getSimpleName().replaceFirst( "^I(?=[A-Z])", "" );
        for( String name : new String[] { pkg + ".internal." + simple, pkg + "." + simple, pkg + ".internal." + simple + "Impl" } )
        {
            try
            {
                return Class.forName( name, true, cls.getClassLoader() );
            }
            catch( ClassNotFoundException e )
            {
                // try the next name
            }
        }
        return null;
    }

    @SuppressWarnings( "unchecked" )
    public <T extends IModelElement> T instantiate( final IModelParticle parent, final ModelProperty property, final Object... extra )
    {
        final Class<?> impl = getImplClass();
        if( impl == null ) throw new IllegalStateException( "No implementation for " + this );
        for( Constructor<?> c : impl.getConstructors() )
        {
            if( c.getParameterCount() == 2 + extra.length )
            {
                try
                {
                    final Object[] args = new Object[ 2 + extra.length ];
                    args[ 0 ] = parent;
                    args[ 1 ] = property;
                    System.arraycopy( extra, 0, args, 2, extra.length );
                    return (T) c.newInstance( args );
                }
                catch( IllegalArgumentException e )
                {
                    // another constructor
                }
                catch( Exception e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
        throw new IllegalStateException( "No constructor for " + this );
    }
}
