/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** A path through a model, written as slash-separated property names. */
public final class ModelPath
{
    private final String path;

    public ModelPath( final String path )
    {
        this.path = path;
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof ModelPath && ( (ModelPath) obj ).path.equals( this.path );
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path;
    }
}
