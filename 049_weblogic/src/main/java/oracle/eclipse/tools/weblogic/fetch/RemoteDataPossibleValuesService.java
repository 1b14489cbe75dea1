package oracle.eclipse.tools.weblogic.fetch;

import java.util.Set;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PossibleValuesService;

/**
 * Possible values computed from remote data: until the data is fetched there are none, and a
 * finished fetch refreshes the values.
 */
public abstract class RemoteDataPossibleValuesService<T> extends PossibleValuesService
{
    private RemoteData<T> attached;

    private final FilteredListener<RemoteData.ContentEvent> listener = new FilteredListener<RemoteData.ContentEvent>()
    {
        @Override
        protected void handleTypedEvent( final RemoteData.ContentEvent event )
        {
            refresh();
        }
    };

    /**
     * The remote data to take the values from; null when there is none.
     */
    protected abstract RemoteData<T> remote();

    protected abstract void compute( RemoteData<T> data, Set<String> values );

    @Override
    protected final void compute( final Set<String> values )
    {
        final RemoteData<T> data = remote();
        if( data != this.attached )
        {
            if( this.attached != null )
            {
                this.attached.detach( this.listener );
            }
            this.attached = data;
            if( data != null )
            {
                data.attach( this.listener );
            }
        }
        if( data == null )
        {
            return;
        }
        if( data.available() )
        {
            compute( data, values );
        }
        else
        {
            data.fetch();
        }
    }

    @Override
    public void dispose()
    {
        if( this.attached != null )
        {
            this.attached.detach( this.listener );
            this.attached = null;
        }
        super.dispose();
    }
}
