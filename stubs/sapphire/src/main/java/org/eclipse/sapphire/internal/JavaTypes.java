/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.modeling.annotations.Reference;

/** Resolves references to Java types by name in the element's project. */
public final class JavaTypes
{
    private JavaTypes()
    {
    }

    public static Object resolve( final ReferenceValue<?,?> value )
    {
        final Reference reference = value.definition().getAnnotation( Reference.class );
        final String name = value.text();
        if( name == null || reference == null || reference.target() != JavaType.class ) return null;
        try
        {
            final IProject project = value.element().adapt( IProject.class );
            if( project == null ) return null;
            final IJavaProject javaProject = JavaCore.create( project );
            final IType type = javaProject.findType( name.replace( '$', '.' ) );
            return type == null ? null : new JavaType( type );
        }
        catch( Exception e )
        {
            return null;
        }
    }
}
