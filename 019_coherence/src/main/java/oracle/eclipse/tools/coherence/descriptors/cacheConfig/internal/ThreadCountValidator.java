/*
 * Reports an error when thread-count-max is below thread-count-min. It reads the IThreadCountRange
 * context, or the IProxyScheme context when that is absent. A listener on both bound properties
 * reruns the check whenever either one changes, and dispose detaches it.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IProxyScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IThreadCountRange;

import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class ThreadCountValidator extends ValidationService
{

	/**
	 * The listener is kept so dispose can detach the same instance it attached.
	 */
	private Listener listener;

	@Override
	protected void initValidationService()
	{
		super.initValidationService();

		final IThreadCountRange cachingScheme = context( IThreadCountRange.class );

		Listener l = new Listener()
		{

			public void handle( Event event )
			{
				refresh();
			}
		};

		this.listener = l;

		cachingScheme.getThreadCountMax().attach( l );
		cachingScheme.getThreadCountMin().attach( l );

	}

	@Override
	public void dispose()
	{
		final IThreadCountRange cachingScheme = context( IThreadCountRange.class );

		// Detaching is skipped once the context element is disposed.
		if ( this.listener != null && ! cachingScheme.disposed() )
		{
			cachingScheme.getThreadCountMax().detach( this.listener );
			cachingScheme.getThreadCountMin().detach( this.listener );
		}

		this.listener = null;
		super.dispose();
	}

	@Override
	protected Status compute()
	{
		// When max is unset, no comparison happens at all. When only min is unset, it counts as 0.
		int max = Integer.MAX_VALUE;
		int min = 0;

		final IThreadCountRange cachingScheme = context( IThreadCountRange.class );

		if ( cachingScheme != null )
		{
			if ( cachingScheme.getThreadCountMax().content() != null )
			{
				max = cachingScheme.getThreadCountMax().content();

				if ( cachingScheme.getThreadCountMin() != null
					&& cachingScheme.getThreadCountMin().content() != null )
				{
					min = cachingScheme.getThreadCountMin().content();
				}

				// Equal values pass. For example, max 4 with min 4 is OK, while max 4 with min 8
				// is an error.
				if ( max < min )
				{
					return Status.createErrorStatus( "thread-count-max must be greater than thread-count-min" );
				}
			}
		}
		else
		{
			// This branch repeats the same rule for a proxy scheme when the context offers no
			// IThreadCountRange.
			final IProxyScheme proxyScheme = context( IProxyScheme.class );

			if ( proxyScheme.getThreadCountMax().content() != null )
			{
				max = proxyScheme.getThreadCountMax().content();

				if ( proxyScheme.getThreadCountMin() != null
					&& proxyScheme.getThreadCountMin().content() != null )
				{
					min = proxyScheme.getThreadCountMin().content();
				}

				if ( max < min )
				{
					return Status.createErrorStatus( "thread-count-max must be greater than thread-count-min" );
				}
			}
		}

		return Status.createOkStatus();
	}

}
