/*
 * Backs an editable model element with the `outgoing-message-handler` child of its parent's XML
 * element. It exposes six scalar values (growth factor, minimum buffer size and its unit,
 * segments, segment size and its unit) and one list of filter names. Each scalar is read and
 * written through a custom binding created lazily and then reused. Getters return a cached `Value`
 * that `refreshProperty` rebuilds from the binding, notifying listeners only when something
 * changed. Every public method locks the shared model object. The filter list lives as
 * `filter-name` elements under a `use-filters` child, which is created on demand and removed once
 * emptied.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IOutgoingMessageHandler;
import oracle.eclipse.tools.coherence.override.SizeUnit;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class OutgoingMessageHandler extends ModelElementForXml 
        implements IOutgoingMessageHandler 
{
	/**
	 * Fallback lookup used by `getXmlNode` for properties that have no binding; the static block
	 * puts only `PROP_USE_FILTERS` here, so every other unbound property resolves to null.
	 */
	private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH;
	
	/**
	 * Built from this element's `TYPE` and used only to construct `PATH_USE_FILTERS`.
	 */
	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
    
	/**
	 * Path to the wrapper element that holds the `filter-name` children of the filter list.
	 */
	private static final XmlPath PATH_USE_FILTERS;
	
	/**
	 * Each scalar has a cached `Value` and a binding; both stay null until first needed, and the
	 * binding, once created, is shared by the setter, `refreshProperty` and `getXmlNode`.
	 */
	private Value<Integer> growthFactor;
	private OverrideValuePropertyCustomBinding growthFactorBinding;
	private Value<BigDecimal> minBufferSize;
	/**
	 * The size and its unit use separate `NumberWithUnitPropertyCustomBinding` instances, each
	 * initialised with its own property's annotation params.
	 */
	private NumberWithUnitPropertyCustomBinding minBufferSizeBinding;
	private Value<SizeUnit> minBufferSizeUnit;
	private NumberWithUnitPropertyCustomBinding minBufferSizeUnitBinding;
	private Value<BigDecimal> segmentSize;
	private NumberWithUnitPropertyCustomBinding segmentSizeBinding;
	private Value<SizeUnit> segmentSizeUnit;
	private NumberWithUnitPropertyCustomBinding segmentSizeUnitBinding;
	private Value<Integer> segments;
	private OverrideValuePropertyCustomBinding segmentsBinding;
	/**
	 * Stays null until a forced refresh of `PROP_USE_FILTERS` (as `getUseFilters` triggers) builds
	 * the list and its controller.
	 */
	private ModelElementList<IFilterName> useFilters;

	public OutgoingMessageHandler( final IModelParticle parent, final ModelProperty parentProperty )
	{
		super( TYPE, parent, parentProperty, (String) null );
		
		// Starting every cache and binding at null makes each getter's first call force a load, so
		// properties never read are never parsed.
		this.growthFactor = null;
		this.growthFactorBinding = null;
		this.minBufferSize = null;
		this.minBufferSizeBinding = null;
		this.minBufferSizeUnit = null;
		this.minBufferSizeUnitBinding = null;
		this.segmentSize = null;
		this.segmentSizeBinding = null;
		this.segmentSizeUnit = null;
		this.segmentSizeUnitBinding = null;
		this.segments = null;
		this.segmentsBinding = null;
		this.useFilters = null;
	}
	
	/**
	 * Forces a refresh only when nothing is cached; an unforced refresh would skip a null field,
	 * so without `true` this would return null.
	 */
	public Value<Integer> getGrowthFactor()
	{
		synchronized( this.model )
		{
			if( this.growthFactor == null )
			{
				// Builds the value from the binding silently, since `refreshProperty` notifies
				// listeners only when an older value existed.
				refresh( PROP_GROWTH_FACTOR, true );
			}
			
			return this.growthFactor;
		}
	}
	
	/**
	 * Clears the value when given null or an empty string: "" is turned into null first, so both
	 * inputs end up writing null through the binding.
	 */
	public void setGrowthFactor( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			// Keyword text is mapped back to its raw form before comparing, because cached values
			// hold the encoded form and are compared by raw text.
			value = PROP_GROWTH_FACTOR.decodeKeywords( value );
			
			// Reloads from XML first so the comparison below sees the current document and not a
			// stale cache.
			refresh( PROP_GROWTH_FACTOR, true );
			
			// When the text already matches, nothing is validated, written or notified; for
			// example setting "4" while the element holds 4 is a no-op.
			if( ! equal( this.growthFactor.getText( false ), value ) )
			{				
				// Checked only when a write will happen, before the binding is created or touched.
				validateEdit();
				
				if( this.growthFactorBinding == null )
				{					
					this.growthFactorBinding = new OverrideValuePropertyCustomBinding();
					this.growthFactorBinding.init( this, PROP_GROWTH_FACTOR, PROP_GROWTH_FACTOR.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Writes before refreshing; the unforced refresh then runs because the field is
				// non-null, and it notifies listeners if the rebuilt value differs.
				this.growthFactorBinding.write( value );
						
				refresh( PROP_GROWTH_FACTOR, false );
			}
		}
	}

	/**
	 * Typed form: encodes through the serialization service, and null passes through as null so it
	 * clears the value.
	 */
	public void setGrowthFactor( Integer value )
	{
		setGrowthFactor( value != null ? service( ValueSerializationService.class ).encode( PROP_GROWTH_FACTOR, value ) : null );
	}
	/**
	 * Same lazy load as `getGrowthFactor`, here for the minimum buffer size.
	 */
	public Value<BigDecimal> getMinBufferSize()
	{
		synchronized( this.model )
		{
			if( this.minBufferSize == null )
			{
				refresh( PROP_MIN_BUFFER_SIZE, true );
			}
			
			return this.minBufferSize;
		}
	}
	
	/**
	 * Same flow as `setGrowthFactor(String)`, writing through the number-with-unit binding for the
	 * size.
	 */
	public void setMinBufferSize( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			value = PROP_MIN_BUFFER_SIZE.decodeKeywords( value );
			
			refresh( PROP_MIN_BUFFER_SIZE, true );
			
			if( ! equal( this.minBufferSize.getText( false ), value ) )
			{				
				validateEdit();
				
				if( this.minBufferSizeBinding == null )
				{					
					this.minBufferSizeBinding = new NumberWithUnitPropertyCustomBinding();
					this.minBufferSizeBinding.init( this, PROP_MIN_BUFFER_SIZE, PROP_MIN_BUFFER_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.minBufferSizeBinding.write( value );
						
				refresh( PROP_MIN_BUFFER_SIZE, false );
			}
		}
	}

	/**
	 * Encodes the decimal to text for the string setter; null clears.
	 */
	public void setMinBufferSize( BigDecimal value )
	{
		setMinBufferSize( value != null ? service( ValueSerializationService.class ).encode( PROP_MIN_BUFFER_SIZE, value ) : null );
	}
	/**
	 * Unit of the minimum buffer size, loaded lazily like the other scalars.
	 */
	public Value<SizeUnit> getMinBufferSizeUnit()
	{
		synchronized( this.model )
		{
			if( this.minBufferSizeUnit == null )
			{
				refresh( PROP_MIN_BUFFER_SIZE_UNIT, true );
			}
			
			return this.minBufferSizeUnit;
		}
	}
	
	/**
	 * Writes only the unit through its own binding; the size itself is handled by
	 * `setMinBufferSize`.
	 */
	public void setMinBufferSizeUnit( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			value = PROP_MIN_BUFFER_SIZE_UNIT.decodeKeywords( value );
			
			refresh( PROP_MIN_BUFFER_SIZE_UNIT, true );
			
			if( ! equal( this.minBufferSizeUnit.getText( false ), value ) )
			{				
				validateEdit();
				
				if( this.minBufferSizeUnitBinding == null )
				{					
					this.minBufferSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.minBufferSizeUnitBinding.init( this, PROP_MIN_BUFFER_SIZE_UNIT, PROP_MIN_BUFFER_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.minBufferSizeUnitBinding.write( value );
						
				refresh( PROP_MIN_BUFFER_SIZE_UNIT, false );
			}
		}
	}

	/**
	 * Encodes the enum constant to text; null clears.
	 */
	public void setMinBufferSizeUnit( SizeUnit value )
	{
		setMinBufferSizeUnit( value != null ? service( ValueSerializationService.class ).encode( PROP_MIN_BUFFER_SIZE_UNIT, value ) : null );
	}
	/**
	 * Lazy load of the segment count through the override binding.
	 */
	public Value<Integer> getSegments()
	{
		synchronized( this.model )
		{
			if( this.segments == null )
			{
				refresh( PROP_SEGMENTS, true );
			}
			
			return this.segments;
		}
	}
	
	/**
	 * Same flow as `setGrowthFactor(String)`, for the segment count.
	 */
	public void setSegments( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			value = PROP_SEGMENTS.decodeKeywords( value );
			
			refresh( PROP_SEGMENTS, true );
			
			if( ! equal( this.segments.getText( false ), value ) )
			{				
				validateEdit();
				
				if( this.segmentsBinding == null )
				{					
					this.segmentsBinding = new OverrideValuePropertyCustomBinding();
					this.segmentsBinding.init( this, PROP_SEGMENTS, PROP_SEGMENTS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.segmentsBinding.write( value );
						
				refresh( PROP_SEGMENTS, false );
			}
		}
	}

	/**
	 * Encodes the integer to text; null clears.
	 */
	public void setSegments( Integer value )
	{
		setSegments( value != null ? service( ValueSerializationService.class ).encode( PROP_SEGMENTS, value ) : null );
	}
	/**
	 * Lazy load of the segment size through its number-with-unit binding.
	 */
	public Value<BigDecimal> getSegmentSize()
	{
		synchronized( this.model )
		{
			if( this.segmentSize == null )
			{
				refresh( PROP_SEGMENT_SIZE, true );
			}
			
			return this.segmentSize;
		}
	}
	
	/**
	 * Same flow as the other string setters, for the segment size.
	 */
	public void setSegmentSize( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			value = PROP_SEGMENT_SIZE.decodeKeywords( value );
			
			refresh( PROP_SEGMENT_SIZE, true );
			
			if( ! equal( this.segmentSize.getText( false ), value ) )
			{				
				validateEdit();
				
				if( this.segmentSizeBinding == null )
				{					
					this.segmentSizeBinding = new NumberWithUnitPropertyCustomBinding();
					this.segmentSizeBinding.init( this, PROP_SEGMENT_SIZE, PROP_SEGMENT_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.segmentSizeBinding.write( value );
						
				refresh( PROP_SEGMENT_SIZE, false );
			}
		}
	}

	/**
	 * Encodes the decimal to text; null clears.
	 */
	public void setSegmentSize( BigDecimal value )
	{
		setSegmentSize( value != null ? service( ValueSerializationService.class ).encode( PROP_SEGMENT_SIZE, value ) : null );
	}
	/**
	 * Lazy load of the segment size unit.
	 */
	public Value<SizeUnit> getSegmentSizeUnit()
	{
		synchronized( this.model )
		{
			if( this.segmentSizeUnit == null )
			{
				refresh( PROP_SEGMENT_SIZE_UNIT, true );
			}
			
			return this.segmentSizeUnit;
		}
	}
	
	/**
	 * Writes only the unit through its own binding, separate from the size.
	 */
	public void setSegmentSizeUnit( String value )
	{
		synchronized( this.model )
		{
			if(value != null && value.equals(""))
			{
				value = null;
			}
			
			value = PROP_SEGMENT_SIZE_UNIT.decodeKeywords( value );
			
			refresh( PROP_SEGMENT_SIZE_UNIT, true );
			
			if( ! equal( this.segmentSizeUnit.getText( false ), value ) )
			{				
				validateEdit();
				
				if( this.segmentSizeUnitBinding == null )
				{					
					this.segmentSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.segmentSizeUnitBinding.init( this, PROP_SEGMENT_SIZE_UNIT, PROP_SEGMENT_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.segmentSizeUnitBinding.write( value );
						
				refresh( PROP_SEGMENT_SIZE_UNIT, false );
			}
		}
	}

	/**
	 * Encodes the enum constant to text; null clears.
	 */
	public void setSegmentSizeUnit( SizeUnit value )
	{
		setSegmentSizeUnit( value != null ? service( ValueSerializationService.class ).encode( PROP_SEGMENT_SIZE_UNIT, value ) : null );
	}
	/**
	 * The first call builds the list and controller; later calls return the same list instance.
	 */
	public ModelElementList<IFilterName> getUseFilters()
	{
		synchronized( this.model )
		{
			if( this.useFilters == null )
			{
				refresh( PROP_USE_FILTERS, true );
			}
			
			return this.useFilters;
		}
	}
	
	/**
	 * Refines the property against this element so the identity checks below match the constants;
	 * a property that matches none of them is ignored.
	 */
	protected void refreshProperty( ModelProperty property, final boolean force )
	{
		synchronized( this.model )
		{
			property = property.refine( this );
			
			if( property == PROP_GROWTH_FACTOR ) 
			{
				// An unforced refresh leaves a never-loaded property unloaded; only a forced one
				// builds it.
				if(this.growthFactor != null || force)
				{
					final Value<Integer> oldValue = this.growthFactor;
					
					if( this.growthFactorBinding == null )
					{
						this.growthFactorBinding = new OverrideValuePropertyCustomBinding();
						this.growthFactorBinding.init( this, PROP_GROWTH_FACTOR, PROP_GROWTH_FACTOR.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					// Reads the raw text from XML through the binding; the binding is created here
					// if no setter or `getXmlNode` call created it first.
					final String val = this.growthFactorBinding.read();
					
					this.growthFactor = new Value<Integer>( this, PROP_GROWTH_FACTOR, PROP_GROWTH_FACTOR.encodeKeywords( val ) );
					this.growthFactor.init();
					
					// Computed before the comparison so that an enablement change alone still
					// notifies listeners.
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_GROWTH_FACTOR);
					
					// A first load has no old value and fires no event.
					if( oldValue != null )
					{
						// Keeps the old instance when equal, so the identity test below detects
						// only real changes and holders of the old reference stay current.
						if(this.growthFactor.equals( oldValue ) )
						{
							this.growthFactor = oldValue;
						}
						
						if(this.growthFactor != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_GROWTH_FACTOR );
						}
					}
				}
			}
			else if( property == PROP_MIN_BUFFER_SIZE ) 
			{
				// Same refresh sequence as the growth factor, for the minimum buffer size.
				if(this.minBufferSize != null || force)
				{
					final Value<BigDecimal> oldValue = this.minBufferSize;
					
					if( this.minBufferSizeBinding == null )
					{
						this.minBufferSizeBinding = new NumberWithUnitPropertyCustomBinding();
						this.minBufferSizeBinding.init( this, PROP_MIN_BUFFER_SIZE, PROP_MIN_BUFFER_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.minBufferSizeBinding.read();
					
					this.minBufferSize = new Value<BigDecimal>( this, PROP_MIN_BUFFER_SIZE, PROP_MIN_BUFFER_SIZE.encodeKeywords( val ) );
					this.minBufferSize.init();
					
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_MIN_BUFFER_SIZE);
					
					if( oldValue != null )
					{
						if(this.minBufferSize.equals( oldValue ) )
						{
							this.minBufferSize = oldValue;
						}
						
						if(this.minBufferSize != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_MIN_BUFFER_SIZE );
						}
					}
				}
			}
			else if( property == PROP_MIN_BUFFER_SIZE_UNIT ) 
			{
				// Same refresh sequence, for the minimum buffer size unit.
				if(this.minBufferSizeUnit != null || force)
				{
					final Value<SizeUnit> oldValue = this.minBufferSizeUnit;
					
					if( this.minBufferSizeUnitBinding == null )
					{
						this.minBufferSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
						this.minBufferSizeUnitBinding.init( this, PROP_MIN_BUFFER_SIZE_UNIT, PROP_MIN_BUFFER_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.minBufferSizeUnitBinding.read();
					
					this.minBufferSizeUnit = new Value<SizeUnit>( this, PROP_MIN_BUFFER_SIZE_UNIT, PROP_MIN_BUFFER_SIZE_UNIT.encodeKeywords( val ) );
					this.minBufferSizeUnit.init();
					
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_MIN_BUFFER_SIZE_UNIT);
					
					if( oldValue != null )
					{
						if(this.minBufferSizeUnit.equals( oldValue ) )
						{
							this.minBufferSizeUnit = oldValue;
						}
						
						if(this.minBufferSizeUnit != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_MIN_BUFFER_SIZE_UNIT );
						}
					}
				}
			}
			else if( property == PROP_SEGMENTS ) 
			{
				// Same refresh sequence, for the segment count.
				if(this.segments != null || force)
				{
					final Value<Integer> oldValue = this.segments;
					
					if( this.segmentsBinding == null )
					{
						this.segmentsBinding = new OverrideValuePropertyCustomBinding();
						this.segmentsBinding.init( this, PROP_SEGMENTS, PROP_SEGMENTS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.segmentsBinding.read();
					
					this.segments = new Value<Integer>( this, PROP_SEGMENTS, PROP_SEGMENTS.encodeKeywords( val ) );
					this.segments.init();
					
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SEGMENTS);
					
					if( oldValue != null )
					{
						if(this.segments.equals( oldValue ) )
						{
							this.segments = oldValue;
						}
						
						if(this.segments != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_SEGMENTS );
						}
					}
				}
			}
			else if( property == PROP_SEGMENT_SIZE ) 
			{
				// Same refresh sequence, for the segment size.
				if(this.segmentSize != null || force)
				{
					final Value<BigDecimal> oldValue = this.segmentSize;
					
					if( this.segmentSizeBinding == null )
					{
						this.segmentSizeBinding = new NumberWithUnitPropertyCustomBinding();
						this.segmentSizeBinding.init( this, PROP_SEGMENT_SIZE, PROP_SEGMENT_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.segmentSizeBinding.read();
					
					this.segmentSize = new Value<BigDecimal>( this, PROP_SEGMENT_SIZE, PROP_SEGMENT_SIZE.encodeKeywords( val ) );
					this.segmentSize.init();
					
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SEGMENT_SIZE);
					
					if( oldValue != null )
					{
						if(this.segmentSize.equals( oldValue ) )
						{
							this.segmentSize = oldValue;
						}
						
						if(this.segmentSize != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_SEGMENT_SIZE );
						}
					}
				}
			}
			else if( property == PROP_SEGMENT_SIZE_UNIT ) 
			{
				// Same refresh sequence, for the segment size unit.
				if(this.segmentSizeUnit != null || force)
				{
					final Value<SizeUnit> oldValue = this.segmentSizeUnit;
					
					if( this.segmentSizeUnitBinding == null )
					{
						this.segmentSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
						this.segmentSizeUnitBinding.init( this, PROP_SEGMENT_SIZE_UNIT, PROP_SEGMENT_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.segmentSizeUnitBinding.read();
					
					this.segmentSizeUnit = new Value<SizeUnit>( this, PROP_SEGMENT_SIZE_UNIT, PROP_SEGMENT_SIZE_UNIT.encodeKeywords( val ) );
					this.segmentSizeUnit.init();
					
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SEGMENT_SIZE_UNIT);
					
					if( oldValue != null )
					{
						if(this.segmentSizeUnit.equals( oldValue ) )
						{
							this.segmentSizeUnit = oldValue;
						}
						
						if(this.segmentSizeUnit != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_SEGMENT_SIZE_UNIT );
						}
					}
				}
			}
			else if( property == PROP_USE_FILTERS ) 
			{
				// Enablement is recomputed on every refresh of the list, even when the list has
				// not been built yet.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_USE_FILTERS);
				
				// The list and its controller are built once, and only on a forced refresh.
				if( this.useFilters == null && force )
				{
					this.useFilters = new ModelElementList<IFilterName>( this, PROP_USE_FILTERS );
					
					// Maps the one element type in this list to its XML element name;
					// `createNewElement` looks the name up here.
					final Map<ModelElementType,String> typeToElementName = Collections.singletonMap( IFilterName.TYPE, "filter-name" );
					
					final ModelElementListControllerForXml<IFilterName> controller = 
						new ModelElementListControllerForXml<IFilterName>( typeToElementName.values() )
						{
							@Override
							protected IFilterName wrap( final XmlElement element )
							{
								// Wraps an existing `filter-name` XML element as a list item owned
								// by this list.
								return new FilterName( getList(), PROP_USE_FILTERS, element );
							}

							@Override
							public IFilterName createNewElement( final ModelElementType type )
							{
								// Validation comes before any XML is created, so a rejected edit
								// leaves the document unchanged.
								validateEdit();
								
								final String elementName = typeToElementName.get( type );
								
								// Passing `true` creates the handler element and the `use-filters`
								// wrapper if missing, then appends the new child.
								return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
							}
							
							// With `createIfNecessary` false this returns null when either the
							// handler element or the wrapper is absent.
							protected XmlElement getParentXmlElement( final boolean createIfNecessary )
							{
								XmlElement parent = OutgoingMessageHandler.this.getXmlElement( createIfNecessary );
								
								if( parent != null )
								{
									parent = (XmlElement) parent.getChildNode( PATH_USE_FILTERS, createIfNecessary );
								}
								
								return parent;
							}
							
							// After a removal, deletes the `use-filters` wrapper once it has no
							// children left, and leaves it alone when no handler element exists.
							public void handleElementRemovedEvent()
							{
								final XmlElement base = OutgoingMessageHandler.this.getXmlElement( false );
								
								if( base != null )
								{
									final XmlElement parent = (XmlElement) base.getChildNode( PATH_USE_FILTERS, false );
									
									if( parent != null && parent.isEmpty() )
									{
										base.removeChildNode( PATH_USE_FILTERS );
									}
								}
							}
						};
					
					// Passes an empty String array as the last argument, and hands over the
					// freshly created list.
					controller.init( this, PROP_USE_FILTERS, useFilters, new String[0] );
					
					this.useFilters.init( controller );
				}
				
				if( this.useFilters != null )
				{
					// The list's own refresh reports whether it already fired a notification.
					final boolean notified = this.useFilters.refresh();
					
					// Notifies for an enablement change only when the list did not, so listeners
					// get at most one event.
					if( ! notified )
					{
						if(propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners( PROP_USE_FILTERS );
						}
					}
				}
			}
		}
	}
	
	/**
	 * Casts the parent to `IModelElementForXml`, so this element must sit under an XML-backed
	 * parent. With `create` false it returns null when either the parent's element or the
	 * `outgoing-message-handler` child is missing.
	 */
	public XmlElement getXmlElement( boolean create )
	{
		synchronized( this.model )
		{
			XmlElement xml = ( (IModelElementForXml) getParent() ).getXmlElement( create );
			
			if( xml != null )
			{
				xml = xml.getChildElement( "outgoing-message-handler", create );
			}
			
			return xml;
		}
	}
	
	/**
	 * Finds the XML node behind a property without creating anything, so it can return null.
	 * Scalar properties delegate to their bindings, which are created on demand here; others go
	 * through `MAP_PROP_TO_XML_PATH`.
	 */
	public XmlNode getXmlNode( ModelProperty property ) 
	{
		synchronized( this.model )
		{
			property = property.refine( this );
		
			if( property == PROP_GROWTH_FACTOR ) 
			{
				if(this.growthFactorBinding == null)
				{
					this.growthFactorBinding = new OverrideValuePropertyCustomBinding();
					this.growthFactorBinding.init( this, PROP_GROWTH_FACTOR, PROP_GROWTH_FACTOR.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.growthFactorBinding.getXmlNode();
			}
			else if( property == PROP_MIN_BUFFER_SIZE ) 
			{
				if(this.minBufferSizeBinding == null)
				{
					this.minBufferSizeBinding = new NumberWithUnitPropertyCustomBinding();
					this.minBufferSizeBinding.init( this, PROP_MIN_BUFFER_SIZE, PROP_MIN_BUFFER_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.minBufferSizeBinding.getXmlNode();
			}
			else if( property == PROP_MIN_BUFFER_SIZE_UNIT ) 
			{
				if(this.minBufferSizeUnitBinding == null)
				{
					this.minBufferSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.minBufferSizeUnitBinding.init( this, PROP_MIN_BUFFER_SIZE_UNIT, PROP_MIN_BUFFER_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.minBufferSizeUnitBinding.getXmlNode();
			}
			else if( property == PROP_SEGMENTS ) 
			{
				if(this.segmentsBinding == null)
				{
					this.segmentsBinding = new OverrideValuePropertyCustomBinding();
					this.segmentsBinding.init( this, PROP_SEGMENTS, PROP_SEGMENTS.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.segmentsBinding.getXmlNode();
			}
			else if( property == PROP_SEGMENT_SIZE ) 
			{
				if(this.segmentSizeBinding == null)
				{
					this.segmentSizeBinding = new NumberWithUnitPropertyCustomBinding();
					this.segmentSizeBinding.init( this, PROP_SEGMENT_SIZE, PROP_SEGMENT_SIZE.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.segmentSizeBinding.getXmlNode();
			}
			else if( property == PROP_SEGMENT_SIZE_UNIT ) 
			{
				if(this.segmentSizeUnitBinding == null)
				{
					this.segmentSizeUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.segmentSizeUnitBinding.init( this, PROP_SEGMENT_SIZE_UNIT, PROP_SEGMENT_SIZE_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				return this.segmentSizeUnitBinding.getXmlNode();
			}
		
			// Reached for the list property and for any unknown property; an unknown one finds no
			// path and yields null.
			final XmlElement el = getXmlElement( false );
			
			if( el != null )
			{
				final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
				
				if( path != null )
				{
					return el.getChildNode( path, false );
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Order matters: the resolver must exist before the path, and the path before it is put in the
	 * map.
	 */
	static
	{
		MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
		
		NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
		
		PATH_USE_FILTERS = new XmlPath( "use-filters", NAMESPACE_RESOLVER );
		
		MAP_PROP_TO_XML_PATH.put( PROP_USE_FILTERS, PATH_USE_FILTERS );
	}
	
}
