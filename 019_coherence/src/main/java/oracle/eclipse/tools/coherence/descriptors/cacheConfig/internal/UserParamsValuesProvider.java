package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;

public class UserParamsValuesProvider extends PossibleValuesService
{

	private FilteredListener<PropertyContentEvent> listener;

	@Override
	protected void initPossibleValuesService()
	{
		ICoherenceCacheConfig config= (ICoherenceCacheConfig) context( Element.class ).root();

		listener = new FilteredListener<PropertyContentEvent>()
		{
			@Override
			protected void handleTypedEvent( PropertyContentEvent event )
			{
				refresh();
			}
		};
		// The path pattern covers the properties of every scheme in the list, so editing any
		// "...Param" value recomputes the set.
		config.attach( listener, "CachingSchemes/*" );
	}

	@Override
	public void dispose()
	{
		super.dispose();

		// The null check, together with the reset below, makes a repeated dispose skip the detach.
		if ( listener != null )
		{
			ICoherenceCacheConfig config= (ICoherenceCacheConfig) context( Element.class ).root();

			config.detach( listener, "CachingSchemes/*" );
			listener = null;
		}
	}

	@Override
	protected void compute( Set<String> values )
	{
		ICoherenceCacheConfig config= (ICoherenceCacheConfig) context( Element.class ).root();

		for ( ICachingScheme scheme : config.getCachingSchemes() )
		{
			ElementType type= scheme.type();

			for ( PropertyDef property : type.properties() )
			{
				if ( property.name().endsWith( "Param" ) )
				{
					Object obj= scheme.property( property );

					// Only value properties carry text, so other property kinds ending in "Param"
					// are skipped. Null text is dropped, and the Set keeps one entry when two
					// schemes share a name.
					if ( obj instanceof Value< ? > )
					{
						String text= ( (Value< ? >) obj ).text();

						if ( text != null )
						{
							values.add( text );
						}
					}
				}
			}
		}
	}

}
