/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

/** A file name without folders; base() is the name without its extension. */
public final class FileName implements Comparable<FileName>
{
    private final String name;

    public FileName( final String name )
    {
        if( name == null || name.trim().length() == 0 || name.contains( "/" ) || name.contains( "\\" ) ) throw new IllegalArgumentException( name );
        this.name = name.trim();
    }

    public String base()
    {
        final int dot = this.name.lastIndexOf( '.' );
        return dot <= 0 ? this.name : this.name.substring( 0, dot );
    }

    public String extension()
    {
        final int dot = this.name.lastIndexOf( '.' );
        return dot <= 0 ? null : this.name.substring( dot + 1 );
    }

    @Override
    public int compareTo( final FileName other )
    {
        return this.name.compareTo( other.name );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof FileName && ( (FileName) obj ).name.equals( this.name );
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
