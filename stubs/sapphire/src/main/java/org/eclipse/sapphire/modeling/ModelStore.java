/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import org.eclipse.core.resources.IProject;

/** Where an older-style model keeps its bytes. */
public abstract class ModelStore
{
    public void open() throws ResourceStoreException
    {
    }

    public abstract byte[] getContents();

    public abstract void setContents( byte[] contents );

    public void save() throws ResourceStoreException
    {
    }

    public void validateEdit()
    {
    }

    public IProject getEclipseProject()
    {
        return this instanceof IEclipseFileModelStore && ( (IEclipseFileModelStore) this ).getEclipseFile() != null ? ( (IEclipseFileModelStore) this ).getEclipseFile().getProject() : null;
    }

    public <A> A adapt( final Class<A> adapterType )
    {
        return adapterType.isInstance( this ) ? adapterType.cast( this ) : null;
    }

    public void dispose()
    {
    }
}
