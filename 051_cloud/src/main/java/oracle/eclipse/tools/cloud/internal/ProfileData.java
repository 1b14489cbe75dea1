package oracle.eclipse.tools.cloud.internal;

import oracle.eclipse.tools.weblogic.fetch.RemoteData;

/**
 * Data of a cloud account that its profile holds: always available, read again on every access,
 * so it follows edits of the profile.
 */
public abstract class ProfileData<T> extends RemoteData<T>
{
    protected ProfileData( final String name )
    {
        super( name );
    }

    @Override
    protected abstract T read();

    @Override
    public T content()
    {
        return read();
    }

    @Override
    public boolean available()
    {
        return true;
    }
}
