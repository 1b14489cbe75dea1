/*
 * Models the "authorized-hosts" child element of its parent element with three properties: a list
 * of host addresses, a list of host ranges and an optional single host filter. Each value is built
 * lazily the first time a forced refreshProperty runs for it. Each list gets a controller that
 * wraps every matching child element in a HostAddress or HostRange object and adds new child
 * elements on request. The host filter is cached together with the XML element that backs it, so
 * the wrapper is replaced only when that element changes. Every access is synchronized on the
 * shared model, and getXmlElement creates the parent chain when asked.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IAuthorizedHosts;
import oracle.eclipse.tools.coherence.override.IHostAddress;
import oracle.eclipse.tools.coherence.override.IHostFilter;
import oracle.eclipse.tools.coherence.override.IHostRange;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class AuthorizedHosts 
	extends 	ModelElementForXml 
	implements 	IAuthorizedHosts
{
	// *** MAP_PROP_TO_XML_PATH ***

	private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;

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

	// *** PATH_HOST_FILTER ***

	private static final XmlPath PATH_HOST_FILTER;

	static
	{
		PATH_HOST_FILTER = new XmlPath( "host-filter", NAMESPACE_RESOLVER );
		MAP_PROP_TO_XML_PATH.put( PROP_HOST_FILTER, PATH_HOST_FILTER );
	}

	// *** Host Addresses ***

	private ModelElementList<IHostAddress> hostAddresses = null;

	// *** Host Filter ***

	private IHostFilter hostFilter = null;

	/**
	 * A separate flag is needed because a null hostFilter is a valid cached result meaning there
	 * is no host-filter element; for the lists, by contrast, a null field means not loaded.
	 */
	private boolean hostFilterCached = false;

	/**
	 * The XML element that the current hostFilter wraps, kept so that a refresh can tell whether a
	 * new wrapper is needed.
	 */
	private XmlElement hostFilterElement = null;

	// *** Host Ranges ***

	private ModelElementList<IHostRange> hostRanges = null;

	/**
	 * No XML element is passed in; this element finds its own element under the parent through
	 * getXmlElement.
	 */
	public AuthorizedHosts( final IModelParticle parent, final ModelProperty parentProperty )
	{
		super( TYPE, parent, parentProperty, null );
	}

	public ModelElementList<IHostAddress> getHostAddresses()
	{
		synchronized( this.model )
		{
			if( this.hostAddresses == null )
			{
				refresh( PROP_HOST_ADDRESSES, true );
			}

			return this.hostAddresses;
		}
	}

	public IHostFilter getHostFilter()
	{
		return getHostFilter( false );
	}

	/**
	 * With createIfNecessary false this can return null. With true it checks that editing is
	 * allowed, creates authorized-hosts and its host-filter child when they are missing, and then
	 * forces a refresh so the returned wrapper is bound to the new element.
	 */
	public IHostFilter getHostFilter( final boolean createIfNecessary )
	{
		synchronized( this.model )
		{
			if( ! this.hostFilterCached )
			{
				refresh( PROP_HOST_FILTER, true );
			}

			if( this.hostFilter == null && createIfNecessary )
			{
				validateEdit();

				final XmlElement el = getXmlElement( true );

				el.getChildNode( PATH_HOST_FILTER, true );

				refresh( PROP_HOST_FILTER, true );
			}

			return this.hostFilter;
		}
	}

	public ModelElementList<IHostRange> getHostRanges()
	{
		synchronized( this.model )
		{
			if( this.hostRanges == null )
			{
				refresh( PROP_HOST_RANGES, true );
			}

			return this.hostRanges;
		}
	}


	protected void refreshProperty( ModelProperty property, final boolean force )
	{
		synchronized( this.model )
		{
			property = property.refine( this );

			if( property == PROP_HOST_ADDRESSES )
			{
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_HOST_ADDRESSES );

				// The list and its controller are built once, on the first forced refresh; later
				// refreshes only resync the existing list.
				if( this.hostAddresses == null && force )
				{
					this.hostAddresses = new ModelElementList<IHostAddress>( this, PROP_HOST_ADDRESSES );

					final Map<ModelElementType, String> typeToElementName 
						= Collections.singletonMap( IHostAddress.TYPE, "host-address" );

					// Maps the element type to the "host-address" element name, so the controller
					// picks out those child elements. wrap turns each one into a HostAddress owned
					// by this list.
					final ModelElementListControllerForXml<IHostAddress> controller = new ModelElementListControllerForXml<IHostAddress>( typeToElementName.values() )
					{
						@Override
						protected IHostAddress wrap( final XmlElement element )
						{
							return new HostAddress( getList(), PROP_HOST_ADDRESSES, element );
						}

						// A new entry checks that editing is allowed, creates this
						// authorized-hosts element if it is missing, and appends a child element
						// named for the requested type.
						@Override
						public IHostAddress createNewElement( final ModelElementType type )
						{
							validateEdit();

							final String elementName = typeToElementName.get( type );
							return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
						}

						protected XmlElement getParentXmlElement( final boolean createIfNecessary )
						{
							return AuthorizedHosts.this.getXmlElement( createIfNecessary );
						}
					};

					controller.init( this, PROP_HOST_ADDRESSES, this.hostAddresses, new String[ 0 ] );
					this.hostAddresses.init( controller );
				}

				if( this.hostAddresses != null )
				{
					// The list's refresh reports whether it already notified listeners. The
					// property-level event is fired only when it did not and the enabled status
					// changed, so one refresh never sends two events.
					final boolean notified = this.hostAddresses.refresh();

					if( ! notified && propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_HOST_ADDRESSES );
					}
				}
			}
			else if( property == PROP_HOST_FILTER )
			{
				// An unforced refresh does nothing until the filter has been read once.
				if( this.hostFilterCached || force )
				{
					this.hostFilterCached = true;

					IHostFilter element = null;

					final XmlElement el = getXmlElement( false );
					final XmlNode child = ( el == null ? null : el.getChildNode( PATH_HOST_FILTER, false ) );

					if( child == null )
					{
						this.hostFilterElement = null;
					}
					else if( ! child.equals( this.hostFilterElement ) )
					{
						// A new HostFilter is made only when the child node differs from the one
						// already wrapped; the same node keeps the existing wrapper, so no event
						// fires.
						this.hostFilterElement = (XmlElement) child;
						element = new HostFilter( this, PROP_HOST_FILTER, this.hostFilterElement );
					}
					else
					{
						element = this.hostFilter;
					}

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_HOST_FILTER );

					// When the wrapper changes, including to or from null, the old one is disposed
					// before it is replaced and listeners are notified once.
					if( this.hostFilter != element )
					{
						if( this.hostFilter != null )
						{
							this.hostFilter.dispose();
						}

						this.hostFilter = element;

						notifyPropertyChangeListeners( PROP_HOST_FILTER );
					}
					else if( propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_HOST_FILTER );
					}
				}
			}
			else if( property == PROP_HOST_RANGES )
			{
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_HOST_RANGES );

				if( this.hostRanges == null && force )
				{
					this.hostRanges = new ModelElementList<IHostRange>( this, PROP_HOST_RANGES );

					final Map<ModelElementType, String> typeToElementName = Collections.singletonMap( IHostRange.TYPE, "host-range" );

					final ModelElementListControllerForXml<IHostRange> controller = new ModelElementListControllerForXml<IHostRange>( typeToElementName.values() )
					{
						@Override
						protected IHostRange wrap( final XmlElement element )
						{
							return new HostRange( getList(), PROP_HOST_RANGES, element );
						}

						@Override
						public IHostRange createNewElement( final ModelElementType type )
						{
							validateEdit();

							final String elementName = typeToElementName.get( type );
							return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
						}

						protected XmlElement getParentXmlElement( final boolean createIfNecessary )
						{
							return AuthorizedHosts.this.getXmlElement( createIfNecessary );
						}
					};

					controller.init( this, PROP_HOST_RANGES, this.hostRanges, new String[ 0 ] );
					this.hostRanges.init( controller );
				}

				if( this.hostRanges != null )
				{
					final boolean notified = this.hostRanges.refresh();

					if( ! notified && propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_HOST_RANGES );
					}
				}
			}
		}
	}


	public XmlElement getXmlElement( boolean createIfNecessary )
	{
		synchronized( this.model )
		{
			// Resolves the parent's element first and then its authorized-hosts child. With
			// createIfNecessary false this returns null if either is missing; with true both are
			// created.
			XmlElement root = ( (IModelElementForXml) getParent() ).getXmlElement( createIfNecessary );

			if( root != null )
			{
				root = root.getChildElement( "authorized-hosts", createIfNecessary );
			}

			return root;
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

			// Only the host filter has a registered path, so the two list properties always get
			// null here.
			final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );

			if( path != null )
			{
				return el.getChildNode( path, false );
			}

			return null;
		}
	}

}
