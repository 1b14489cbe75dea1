/*
 * Backs a security callback handler held in XML as a model element with two properties: a class
 * name, read and written through a custom binding, and a list of init-param children kept under an
 * init-params element. The getters fill their cached fields lazily by calling refresh, which lands
 * in refreshProperty; refreshProperty rebuilds the state and notifies listeners only when
 * something actually changed. Every access locks on the model. Removal deletes the XML element and
 * then asks the parent list or parent element to update itself.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ISecurityCallbackHandler;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class SecurityCallbackHandler extends ModelElementForXml 
				implements ISecurityCallbackHandler
{
	/**
	 * Lets getXmlNode find the XML node for properties other than the class name; the static block
	 * registers only init params.
	 */
	private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER =
			new StandardXmlNamespaceResolver( TYPE );

	// elements
	private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "init-params", NAMESPACE_RESOLVER );
	
	static
	{
		MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
	}
	
	/**
	 * Stays null until first read or a forced refresh, so the getters and refreshProperty treat
	 * null as "never loaded".
	 */
	private Value<JavaTypeName> className = null;
	/**
	 * Created lazily, with identical init, by whichever of setClassName, refreshProperty or
	 * getXmlNode needs it first.
	 */
	private OverrideValuePropertyCustomBinding classNameBinding = null;
	private ModelElementList<IInitParam> initParams = null;
	
	public SecurityCallbackHandler( final IModelParticle parent, 
			final ModelProperty parentProperty, final XmlElement element )
	{
		// Registers the DOM node with the XML store so this element can later be found from its
		// node.
		super( TYPE, parent, parentProperty, element );

		( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
	}

	public Value<JavaTypeName> getClassName()
	{
		synchronized( this.model )
		{
			if( this.className == null )
			{
				refresh( PROP_CLASS_NAME, true );
			}

			return this.className;
		}
	}

	public void setClassName( String value )
	{
		synchronized( this.model )
		{
			// An empty string is turned into null, so clearing the text removes the value instead
			// of writing an empty one.
			if( value != null && value.equals( "" ) )
			{
				value = null;
			}
	
			value = PROP_CLASS_NAME.decodeKeywords( value );
			
			// A forced refresh guarantees className is non-null before the comparison below
			// dereferences it, even on a first call.
			refresh( PROP_CLASS_NAME, true );
			
			// Writes happen only on a real change: if the text is "a.B" and "a.B" is set again,
			// nothing is validated or written.
			if( ! equal( this.className.getText( false ), value ) )
			{
				validateEdit();
				
				if( this.classNameBinding == null )
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init( this, PROP_CLASS_NAME,
						PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.classNameBinding.write( value );
				// A non-forced refresh rereads the value just written and notifies listeners
				// through refreshProperty.
				refresh( PROP_CLASS_NAME, false );
			}
		}
	}


	/**
	 * The type name is encoded to text by the serialization service; null passes straight through
	 * and clears the value.
	 */
	public void setClassName( final JavaTypeName value )
	{
		setClassName
		( 
				value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null 
		);
	}

	public ModelElementList<IInitParam> getInitParams()
	{
		synchronized( this.model )
		{
			if( this.initParams == null )
			{
				refresh( PROP_INIT_PARAMS, true );
			}

			return this.initParams;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void refreshProperty( ModelProperty property, final boolean force )
	{
		synchronized( this.model )
		{
			property = property.refine( this );
			
			if( property == PROP_CLASS_NAME )
			{
				// When nothing has been read yet and the refresh is not forced, this is skipped,
				// since no one holds the value.
				if( this.className != null || force )
				{
					final Value<JavaTypeName> oldValue = this.className;
					
					if( this.classNameBinding == null )
					{
						this.classNameBinding = new OverrideValuePropertyCustomBinding();
						this.classNameBinding.init( this, PROP_CLASS_NAME,
							PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.classNameBinding.read();
					this.className = new Value<JavaTypeName>( this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords( val ) );
					this.className.init();
							
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_CLASS_NAME);
					
					// On the first load oldValue is null, so no listeners are notified.
					if( oldValue != null )
					{
						// An equal new value is swapped back for the old instance, so the identity
						// test below sees no change.
						if( this.className.equals( oldValue ) )
						{
							this.className = oldValue;
						}
						
						if( this.className != oldValue || propertyEnabledStatusChanged )
						{
							notifyPropertyChangeListeners( PROP_CLASS_NAME );
						}
					}
				}
			}
			else if( property == PROP_INIT_PARAMS )
			{
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_INIT_PARAMS);
				
				// The list and its controller are built only once, on the first forced refresh.
				if( this.initParams == null && force )
				{
					this.initParams = new ModelElementList<IInitParam>( this, PROP_INIT_PARAMS );
					final Map<ModelElementType,String> typeToElementName = 
							Collections.<ModelElementType,String>singletonMap
							( 
									IInitParam.TYPE, "init-param" 
							);
					
					final ModelElementListControllerForXml<IInitParam> controller = 
							new ModelElementListControllerForXml<IInitParam>( typeToElementName.values() )
					{
						@Override
						protected IInitParam wrap( final XmlElement element )
						{
							return new InitParam( getList(), PROP_INIT_PARAMS, element );
						}

						@SuppressWarnings({ "unchecked" })
						public IInitParam createNewElement( final ModelElementType type )
						{
							validateEdit();
							
							// The map has a single entry, so any type other than IInitParam.TYPE
							// gives a null element name.
							final String elementName = typeToElementName.get( type );
							return wrap( getParentXmlElement( true ).addChildElement( elementName ) );
						}
						
						// With createIfNecessary true, this creates both this element and its
						// init-params wrapper if they are absent.
						protected XmlElement getParentXmlElement( final boolean createIfNecessary )
						{
							XmlElement parent = SecurityCallbackHandler.this.getXmlElement( createIfNecessary );
							
							if( parent != null )
							{
								parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
							}
							
							return parent;
						}
						
						// Drops the init-params wrapper once its last child has gone, so no empty
						// element is left in the XML.
						public void handleElementRemovedEvent()
						{
							final XmlElement base = SecurityCallbackHandler.this.getXmlElement( false );
							
							if( base != null )
							{
								final XmlElement parent = (XmlElement) base.getChildNode( PATH_INIT_PARAMS, false );
							
								if( parent != null && parent.isEmpty() )
								{
									base.removeChildNode( PATH_INIT_PARAMS );
								}
							}
						}
					};
					
					controller.init( this, PROP_INIT_PARAMS, initParams, new String[0] );
					this.initParams.init( controller );
				}
				
				if( this.initParams != null )
				{
					// refresh reports whether it already notified, so a change in enabled status
					// alone triggers one notification rather than two.
					final boolean notified = this.initParams.refresh();
	
					if( ! notified && propertyEnabledStatusChanged )
					{
						notifyPropertyChangeListeners( PROP_INIT_PARAMS );
					}
				}
			}
		}
	}
	
	public void remove()
	{
		synchronized( this.model )
		{
			XmlElement element = getXmlElement( false );
			
			if( element != null )
			{
				validateEdit();
				element.remove();
			}
		}
		
		// The parent is notified after the lock has been released.
		IModelParticle parent = getParent();
		
		if( parent != null )
		{
			// A list parent handles the removal itself; an element parent rereads the property
			// that held this element.
			if( parent instanceof ModelElementList )
			{
				( (ModelElementList<?>) parent ).handleElementRemovedEvent();
			}
			else
			{
				( (IModelElement) parent ).refresh(getParentProperty());
			}
		}
	}

	public XmlNode getXmlNode(ModelProperty property)
	{
		synchronized( this.model )
		{
			property = property.refine( this );
	
			if( property == PROP_CLASS_NAME )
			{
				if( this.classNameBinding == null )
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init( this, PROP_CLASS_NAME,
						PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// The class name's node comes from the binding, not from the path map.
				return this.classNameBinding.getXmlNode();
			}
			else
			{
				XmlElement el = getXmlElement( false );
				
				if( el != null )
				{
					// A property missing from the map yields null.
					final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
			
					if( path != null )
					{
						return el.getChildNode( path, false );
					}
				}
				
				return null;
			}
		}
	}

}
