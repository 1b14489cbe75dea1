/*
 * Binds the transformation model to its XML element, which is the root element of its own model
 * store. Each property value is cached in a field that stays null until first read. A getter fills
 * that field by forcing refreshProperty, which reads the child element's text and wraps it in a
 * Value. A setter refreshes first, writes the new text only when it differs from the cached text,
 * and then refreshes again so that listeners are told. Each static path is also registered in a
 * map, which getXmlNode uses to find the XML node behind a property. Every access is synchronized
 * on the shared model.
 */
package oracle.eclipse.tools.coherence.override.browse.internal;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.browse.ITransformation;

import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.xml.ModelForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.RootElementController;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class Transformation 
	extends		ModelForXml
	implements ITransformation
{
	// *** MAP_PROP_TO_XML_PATH ***

	private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;

	/**
	 * Static blocks run in textual order, so the map is built before any path is put into it, and
	 * the resolver is built before any path uses it.
	 */
	static
	{
		MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();
	}

	// *** NAMESPACE_RESOLVER ***

	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;

	static
	{
		NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( TYPE );
	}

	// *** PATH_ALGORITHM ***

	private static final XmlPath PATH_ALGORITHM;

	/**
	 * Each path block defines the child element path and also registers it in the map; a property
	 * left out of the map makes getXmlNode return null for it.
	 */
	static
	{
		PATH_ALGORITHM = new XmlPath( "algorithm", NAMESPACE_RESOLVER );
		MAP_PROP_TO_XML_PATH.put( PROP_ALGORITHM, PATH_ALGORITHM );
	}

	// *** PATH_MODE ***

	private static final XmlPath PATH_MODE;

	static
	{
		PATH_MODE = new XmlPath( "mode", NAMESPACE_RESOLVER );
		MAP_PROP_TO_XML_PATH.put( PROP_MODE, PATH_MODE );
	}

	// *** PATH_PADDING ***

	private static final XmlPath PATH_PADDING;

	static
	{
		PATH_PADDING = new XmlPath( "padding", NAMESPACE_RESOLVER );
		MAP_PROP_TO_XML_PATH.put( PROP_PADDING, PATH_PADDING );
	}

	// *** Algorithm ***

	private Value<String> algorithm = null;

	// *** Mode ***

	private Value<String> mode = null;

	// *** Padding ***

	private Value<String> padding = null;
	
	/**
	 * Registers this object with the store as its root model element, so the store is tied to this
	 * transformation.
	 */
	public Transformation( final ModelStoreForXml modelStore )
	{
		super( TYPE, modelStore );

		( (ModelStoreForXml) getModel().getModelStore() ).registerRootModelElement( this );
	}


	/**
	 * Declares "transformation" as the root element name; the other three settings are left null.
	 */
	protected RootElementController createRootElementController()
	{
		return new StandardRootElementController( null, null, null, "transformation" );
	}

	// *** Algorithm ***

	public Value<String> getAlgorithm()
	{
		// A null field means the value has never been read, so a forced refresh loads it; after
		// that the cached Value is returned until the next refresh replaces it.
		synchronized( this.model )
		{
			if( this.algorithm == null )
			{
				refresh( PROP_ALGORITHM, true );
			}

			return this.algorithm;
		}
	}

	public void setAlgorithm( String algorithm )
	{
		synchronized( this.model )
		{
			// An empty string becomes null, so clearing the field is treated the same as having no
			// value.
			if( algorithm != null && algorithm.equals( "" ) )
			{
				algorithm = null;
			}

			algorithm = PROP_ALGORITHM.decodeKeywords( algorithm );

			// A forced refresh makes sure the cached value is loaded and current, so the
			// comparison below is made against the XML as it stands now.
			refresh( PROP_ALGORITHM, true );

			// Equal text means no write at all. For example, setting "RSA" when the element
			// already holds "RSA" leaves the document untouched and fires no event.
			if( ! equal( this.algorithm.getText( false ), algorithm ) )
			{
				validateEdit();

				getXmlElement( true ).setChildNodeText( PATH_ALGORITHM, algorithm, true );

				// The field is no longer null at this point, so this unforced refresh rebuilds the
				// Value from the new XML text and notifies listeners.
				refresh( PROP_ALGORITHM, false );
			}
		}
	}

	// *** Mode ***

	public Value<String> getMode()
	{
		synchronized( this.model )
		{
			if( this.mode == null )
			{
				refresh( PROP_MODE, true );
			}

			return this.mode;
		}
	}

	public void setMode( String mode )
	{
		synchronized( this.model )
		{
			if( mode != null && mode.equals( "" ) )
			{
				mode = null;
			}

			mode = PROP_MODE.decodeKeywords( mode );

			refresh( PROP_MODE, true );

			if( ! equal( this.mode.getText( false ), mode ) )
			{
				validateEdit();

				getXmlElement( true ).setChildNodeText( PATH_MODE, mode, true );

				refresh( PROP_MODE, false );
			}
		}
	}

	// *** Padding ***

	public Value<String> getPadding()
	{
		synchronized( this.model )
		{
			if( this.padding == null )
			{
				refresh( PROP_PADDING, true );
			}

			return this.padding;
		}
	}

	public void setPadding( String padding )
	{
		synchronized( this.model )
		{
			if( padding != null && padding.equals( "" ) )
			{
				padding = null;
			}

			padding = PROP_PADDING.decodeKeywords( padding );

			refresh( PROP_PADDING, true );

			if( ! equal( this.padding.getText( false ), padding ) )
			{
				validateEdit();

				getXmlElement( true ).setChildNodeText( PATH_PADDING, padding, true );

				refresh( PROP_PADDING, false );
			}
		}
	}


	protected void refreshProperty( ModelProperty property, boolean force )
	{
		synchronized( this.model )
		{
			property = property.refine( this );

			// Each branch reloads only when the value is already cached or the refresh is forced.
			// A missing element gives null text, which is then keyword-encoded and wrapped in a
			// new Value.
			if( property == PROP_ALGORITHM )
			{
				if( this.algorithm != null || force )
				{
					final Value<String> oldValue = this.algorithm;
					final XmlElement element = getXmlElement( false );
					final String val = ( element == null ? null : element.getChildNodeText( PATH_ALGORITHM, false ) );

					this.algorithm = new Value<String>( this, PROP_ALGORITHM, PROP_ALGORITHM.encodeKeywords( val ) );
					this.algorithm.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_ALGORITHM );

					// On the first load there is no old value, so no listener is notified.
					if( oldValue != null )
					{
						// If the new Value equals the old one, the old instance is kept. This
						// makes the identity check below fail, so an unchanged value fires an
						// event only when its enabled status changed.
						if( this.algorithm.equals( oldValue ) )
						{
							this.algorithm = oldValue;
						}

						if( this.algorithm != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_ALGORITHM );
						}
					}
				}
			}
			else if( property == PROP_MODE )
			{
				if( this.mode != null || force )
				{
					final Value<String> oldValue = this.mode;
					final XmlElement element = getXmlElement( false );
					final String val = ( element == null ? null : element.getChildNodeText( PATH_MODE, false ) );

					this.mode = new Value<String>( this, PROP_MODE, PROP_MODE.encodeKeywords( val ) );
					this.mode.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MODE );

					if( oldValue != null )
					{
						if( this.mode.equals( oldValue ) )
						{
							this.mode = oldValue;
						}

						if( this.mode != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_MODE );
						}
					}
				}
			}
			else if( property == PROP_PADDING )
			{
				if( this.padding != null || force )
				{
					final Value<String> oldValue = this.padding;
					final XmlElement element = getXmlElement( false );
					final String val = ( element == null ? null : element.getChildNodeText( PATH_PADDING, false ) );

					this.padding = new Value<String>( this, PROP_PADDING, PROP_PADDING.encodeKeywords( val ) );
					this.padding.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_PADDING );

					if( oldValue != null )
					{
						if( this.padding.equals( oldValue ) )
						{
							this.padding = oldValue;
						}

						if( this.padding != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_PADDING );
						}
					}
				}
			}
		}
	}


	public XmlNode getXmlNode( ModelProperty property )
	{
		synchronized( this.model )
		{
			property = property.refine( this );

			final XmlElement el = getXmlElement( false );

			if( el == null )
			{
				return null;
			}

			// Properties that have no registered path get null here, and so does a transformation
			// whose element does not exist.
			final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );

			if( path != null )
			{
				return el.getChildNode( path, false );
			}

			return null;
		}
	}

}
