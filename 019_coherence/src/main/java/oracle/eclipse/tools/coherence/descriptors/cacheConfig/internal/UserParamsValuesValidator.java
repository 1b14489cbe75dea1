/*
 * Validates an init-param's value against the caching-scheme property that the param's name is
 * bound to. A scheme property "FooParam" whose text equals the param name points at the property
 * "Foo". The value is written into a scheme of that type inside a throwaway config, and that
 * property's own validation is returned. When a "FooUnit" property exists, the value is first
 * split into a number and a unit. A listener on the param name triggers revalidation whenever the
 * name changes.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICacheMappingInitParam;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class UserParamsValuesValidator extends ValidationService
{

	private FilteredListener<PropertyContentEvent> listener;

	@Override
	protected void initValidationService()
	{
		super.initValidationService();

		this.listener = new FilteredListener<PropertyContentEvent>()
		{
			@Override
			protected void handleTypedEvent( final PropertyContentEvent event )
			{
				refresh();
			}
		};

		// Listening on the name means that renaming the param rechecks this value against another
		// scheme property. Outside an init-param context, no listener is attached.
		ICacheMappingInitParam param= context( ICacheMappingInitParam.class );

		if ( param != null )
		{
			param.getParamName().attach( this.listener );
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();

		ICacheMappingInitParam param= context( ICacheMappingInitParam.class );

		// Skips the detach when the param element has already been disposed.
		if ( param != null && !param.disposed() )
		{
			param.getParamName().detach( this.listener );
		}
	}

	@Override
	protected Status compute()
	{
		Value< ? > element= (Value< ? >) context( Value.class );
		String content= element.text();

		// Null or empty content is reported OK without any lookup.
		if ( content != null && content.length() > 0 )
		{
			ICacheMappingInitParam param= context( ICacheMappingInitParam.class );
			String name= param.getParamName().text();

			return validate( name, content );
		}

		return Status.createOkStatus();
	}

	/**
	 * Scans the schemes in order and returns the status for the first scheme that has both a
	 * matching "...Param" property and its target property. If no scheme matches, the result is
	 * OK.
	 */
	private Status validate( final String name, final String value )
	{
		Element descriptor= context( Element.class );
		descriptor= descriptor.root();

		if ( descriptor instanceof ICoherenceCacheConfig )
		{
			ICoherenceCacheConfig config= (ICoherenceCacheConfig) descriptor;

			for ( ICachingScheme scheme : config.getCachingSchemes() )
			{
				ElementType type= scheme.type();
				String paramName= null;

				for ( PropertyDef property : type.properties() )
				{
					if ( !property.name().endsWith( "Param" ) )
					{
						continue;
					}

					Object obj= scheme.property( property );

					if ( !( obj instanceof Value< ? > ) )
					{
						continue;
					}

					Value< ? > text= (Value< ? >) obj;

					// Within a scheme, only the first matching "...Param" property is taken, and a
					// null name matches nothing.
					if ( name != null && name.equals( text.text() ) )
					{
						paramName= property.name();
						break;
					}
				}

				// Strips the five-character suffix: for example, "FooParam" (8 chars) becomes
				// substring(0, 3), which is "Foo".
				if ( paramName != null )
				{
					// getting associated property name
					paramName= paramName.substring( 0, paramName.length() - "Param".length() );

					for ( PropertyDef property : type.properties() )
					{
						if ( property.name().equals( paramName ) )
						{
							// A sibling property named name + "Unit" means the value is a number
							// followed by a unit.
							PropertyDef unitProperty= getUnitProperty( type, paramName );

							if ( unitProperty != null )
							{
								// Splits the raw text so that each half is written to its own
								// property and validated there.
								NumberWithUnit nu= NumberWithUnit.parse( value );

								// A scratch config gives the value the target property's own
								// validation without touching the edited model. It is disposed
								// before returning.
								ICoherenceCacheConfig newConfig=
									(ICoherenceCacheConfig) ICoherenceCacheConfig.TYPE.instantiate();
								Element newElement= newConfig.getCachingSchemes().insert( property.getModelElementType() );

								newElement.resource().binding( (ValueProperty) property ).write( nu.getNumber() );
								newElement.resource().binding( (ValueProperty) unitProperty ).write( nu.getUnit() );

								// Refreshes so that the values read back reflect the writes made
								// directly through the resource bindings.
								newElement.property( property ).refresh();
								newElement.property( unitProperty ).refresh();

								Value< ? > newValue= newElement.property( (ValueProperty) property );
								Value< ? > newUnitValue= newElement.property( (ValueProperty) unitProperty );

								// Merges both validations into one status, so a bad number alone
								// or a bad unit alone fails the check.
								final Status.CompositeStatusFactory factory= Status.factoryForComposite();
								factory.merge( newValue.validation() );
								factory.merge( newUnitValue.validation() );

								Status status= factory.create();
								newConfig.dispose();

								return status;
							}
							else if ( property instanceof ValueProperty )
							{
								// Without a unit property, only a value property is checked, and
								// the whole text is written as is.
								ICoherenceCacheConfig newConfig=
									(ICoherenceCacheConfig) ICoherenceCacheConfig.TYPE.instantiate();
								Element newElement= newConfig.getCachingSchemes().insert( property.getModelElementType() );

								newElement.resource().binding( (ValueProperty) property ).write( value );

								newElement.property( property ).refresh();

								Value< ? > newValue= newElement.property( (ValueProperty) property );

								Status status= newValue.validation();
								newConfig.dispose();

								return status;
							}
						}
					}
				}
			}
		}

		return Status.createOkStatus();
	}

	private PropertyDef getUnitProperty( final ElementType type, final String name )
	{
		String unitName= name + "Unit";

		for ( PropertyDef property : type.properties() )
		{
			if ( property.name().equals( unitName ) )
			{
				return property;
			}
		}

		return null;
	}

}
