/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.java;

/** A fully qualified Java type name. */
public class JavaTypeName implements Comparable<JavaTypeName>
{
    private final String name;

    public JavaTypeName( final String name )
    {
        if( name == null || name.trim().length() == 0 ) throw new IllegalArgumentException();
        final String n = name.trim();
        for( String part : n.split( "[.$]" ) )
        {
            if( part.length() == 0 || ! Character.isJavaIdentifierStart( part.charAt( 0 ) ) ) throw new IllegalArgumentException( name );
            for( char ch : part.toCharArray() ) if( ! Character.isJavaIdentifierPart( ch ) ) throw new IllegalArgumentException( name );
        }
        this.name = n;
    }

    public String qualified()
    {
        return this.name;
    }

    public String simple()
    {
        final int i = Math.max( this.name.lastIndexOf( '.' ), this.name.lastIndexOf( '$' ) );
        return this.name.substring( i + 1 );
    }

    public String pkg()
    {
        final int i = this.name.lastIndexOf( '.' );
        return i < 0 ? null : this.name.substring( 0, i );
    }

    @Override
    public int compareTo( final JavaTypeName other )
    {
        return this.name.compareTo( other.name );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof JavaTypeName && ( (JavaTypeName) obj ).name.equals( this.name );
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
