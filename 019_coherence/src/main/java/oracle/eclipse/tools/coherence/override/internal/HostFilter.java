/*
 * Binds a host-filter XML element to two model properties: a class name, read and written through
 * a custom value binding, and a list of init parameters held under an init-params child element.
 * Getters load each property lazily with a forced refresh. refreshProperty then rebuilds the
 * cached Value or list and notifies listeners only when the content or the enabled status changed.
 * Every read and write locks on the shared model object, so the cached fields stay in step with
 * the XML. getXmlNode maps a property to its backing node, and remove detaches the element and
 * tells the parent to update.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IHostFilter;
import oracle.eclipse.tools.coherence.override.IInitParam;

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

public final class HostFilter 
    
    extends ModelElementForXml
    
    implements IHostFilter
    
{
    /**
     * Property-to-path lookup used by getXmlNode. Only the init-params list is mapped here,
     * because the class name node comes from its binding instead.
     */
    private static final Map<ModelProperty,XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
    /**
     * Resolver tied to IHostFilter.TYPE, used to qualify the element name in the path below.
     */
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( IHostFilter.TYPE );
    
    /**
     * Container element for every init-param child. It is created on demand when the first
     * parameter is added, and removed again once it is left empty.
     */
    private static final XmlPath PATH_INIT_PARAMS = new XmlPath( "init-params", NAMESPACE_RESOLVER );
    
    static
    {
        MAP_PROP_TO_XML_PATH.put( PROP_INIT_PARAMS, PATH_INIT_PARAMS );
    }

    /**
     * Cached class name. Null means it has not been loaded yet, which the getter uses as its cue
     * to force a refresh.
     */
    private Value<JavaTypeName> className;
    /**
     * Binding that does the actual read and write of the class name. It is created lazily, in the
     * same way, by setClassName, refreshProperty and getXmlNode, so whichever of them runs first
     * initializes it.
     */
    private OverrideValuePropertyCustomBinding classNameBinding;
    
    /**
     * Cached init-param list. It is created once, on the first forced refresh, and then reused;
     * later refreshes only update its contents.
     */
    private ModelElementList<IInitParam> initParams;
    
    /**
     * Wraps an existing XML element. The fields start empty so nothing is read from the XML until
     * a getter asks, and the element is registered with the XML store so its DOM node maps back to
     * this object.
     */
    public HostFilter( final IModelParticle parent,
                        final ModelProperty parentProperty,
                        final XmlElement element )
    {
        super( TYPE, parent, parentProperty, element );
        
        this.className = null;
        this.classNameBinding = null;
        
        this.initParams = null;

        ( (ModelStoreForXml) getModel().getModelStore() ).registerModelElement( element.getDomNode(), this );
    }

    @Override
    public Value<JavaTypeName> getClassName()
    {
        // Locking on the model serializes this lazy load with setters and refreshes that may
        // replace the field.
        synchronized( this.model )
        {
            if( this.className == null )
            {
                refresh( PROP_CLASS_NAME, true );
            }
            
            return this.className;
        }
    }

    @Override
    public void setClassName( String value )
    {
        synchronized( this.model )
        {
            // An empty string is treated as clearing the value, so "" and null both end up
            // removing the text.
            if( value != null && value.equals( "" ) )
            {
                value = null;
            }
            
            // Keywords are decoded before the comparison, so the check below compares against the
            // stored form.
            value = PROP_CLASS_NAME.decodeKeywords( value );
            
            // The forced refresh makes sure className is loaded and current, so setting an
            // unchanged value causes no edit validation and no write.
            refresh( PROP_CLASS_NAME, true );
            
            if( ! equal( this.className.getText( false ), value ) )
            {
                // Edit validation runs only when a real change is about to be written.
                validateEdit();
                
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                this.classNameBinding.write( value );
                
                // A non-forced refresh re-reads the newly written text. Because it differs from
                // the cached value, listeners are notified.
                refresh( PROP_CLASS_NAME, false );
            }
        }
    }
    
    /**
     * Typed overload: encodes the type name to text through the serialization service and
     * delegates. A null type therefore clears the value, just as an empty string does.
     */
    public void setClassName( final JavaTypeName value )
    {
        setClassName( value != null ? service( ValueSerializationService.class ).encode( PROP_CLASS_NAME, value ) : null );
    }
    
    @Override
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
    
    protected void refreshProperty( ModelProperty property,
            final boolean force )
    {
        synchronized( this.model )
        {
            // Refining may substitute a variant of the property specific to this element, so the
            // comparisons below use identity against the refined constants.
            property = property.refine( this );
            
            if (property == PROP_CLASS_NAME) {
              // Without force, an unloaded class name stays unloaded, since there is no cached
              // value to keep in sync.
              if (this.className != null || force) {
                Value<JavaTypeName> oldValue = this.className;
                
                if (this.classNameBinding == null) {
                  this.classNameBinding = new OverrideValuePropertyCustomBinding();
                  this.classNameBinding.init(this, PROP_CLASS_NAME, (PROP_CLASS_NAME
                      .getAnnotation(ValuePropertyCustomBinding.class)).params());
                }
                
                String val = this.classNameBinding.read();
                
                // Keywords are re-encoded for the cached value, mirroring the decode done in
                // setClassName.
                this.className = new Value<JavaTypeName>(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
                this.className.init();

                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);

                // On the first load there is no old value, so no event fires. After that, a new
                // Value equal to the old one is discarded and the old instance kept, so the
                // identity test below fires only on a real change or an enabled-status flip.
                if (oldValue != null) {
                  if (this.className.equals(oldValue)) {
                    this.className = oldValue;
                  }

                  if (this.className != oldValue || propertyEnabledStatusChanged) {
                    notifyPropertyChangeListeners(PROP_CLASS_NAME);
                  }
                }
              }
            } else if( property == PROP_INIT_PARAMS ) {
              // Unlike the class name branch, the enabled status is refreshed on every call,
              // whether or not the list exists yet.
              boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
              // The list and its controller are built only on a forced refresh. A non-forced
              // refresh before that point only updates the enabled status.
              if (this.initParams == null && force) {
                this.initParams = new ModelElementList<IInitParam>(this, PROP_INIT_PARAMS);

                // Single-entry map, so the controller treats only init-param children as list
                // members and names every new element init-param.
                final Map<ModelElementType, String> typeToElementName = Collections
                    .<ModelElementType, String> singletonMap(IInitParam.TYPE, "init-param");

                ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(
                    typeToElementName.values()) {
                  @Override
                  protected IInitParam wrap(XmlElement element) {
                    // Each matching XML child is wrapped in a new InitParam whose parent is the
                    // list itself.
                    return new InitParam(getList(), HostFilter.PROP_INIT_PARAMS, element);
                  }

                  @Override
                  public IInitParam createNewElement(ModelElementType type) {
                    validateEdit();

                    final String elementName = typeToElementName.get(type);
                    // Passing true creates this filter's element and the init-params container if
                    // either is absent, so adding the first parameter builds the whole path.
                    final XmlElement parentXmlElement = getParentXmlElement(true);

                    return wrap(parentXmlElement.addChildElement(elementName));
                  }

                  // Returns null when createIfNecessary is false and either the filter element or
                  // the container is missing.
                  protected XmlElement getParentXmlElement(boolean createIfNecessary) {
                    XmlElement parent = HostFilter.this.getXmlElement(createIfNecessary);

                    if (parent != null) {
                      parent = (XmlElement) parent.getChildNode(HostFilter.PATH_INIT_PARAMS, createIfNecessary);
                    }

                    return parent;
                  }

                  public void handleElementRemovedEvent() {
                    final XmlElement base = HostFilter.this.getXmlElement(false);

                    if (base != null) {
                      final XmlElement parent = (XmlElement) base.getChildNode(HostFilter.PATH_INIT_PARAMS, false);

                      // After a removal, an init-params container left with no children is
                      // deleted, so the XML does not keep an empty wrapper.
                      if (parent != null && parent.isEmpty()) {
                        base.removeChildNode(HostFilter.PATH_INIT_PARAMS);
                      }
                    }
                  }
                };

                // The controller is bound to this element and property before the list is
                // initialized with it.
                controller.init(this, PROP_INIT_PARAMS, this.initParams, new String[0]);
                this.initParams.init(controller);
              }

              if (this.initParams != null) {
                // We assume that if the controller notifies the list listeners that the list has
                // been refreshed it means that property refresh event has been dispatched. If that
                // is not the case we need to dispatch the event now.

                final boolean notified = this.initParams.refresh();

                if (!notified)
                {
                  // If the list refresh sent no notification, we check if the enabled status of
                  // the property has indeed changed. If so, we send PROPERTY_CHANGED event manually.

                  if (propertyEnabledStatusChanged) {
                    notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                  }
                }
              }
            }
          }
        }
    
    /**
     * Deletes the backing XML element if it exists. Then, outside the model lock, it lets the
     * parent react: a containing list handles the removal, and any other parent element refreshes
     * the property that held this filter.
     */
    public void remove()
    {
        synchronized( this.model )
        {
            final XmlElement element = getXmlElement( false );
            
            if( element != null )
            {
                // Edit validation is needed only when there is an element to delete.
                validateEdit();
                element.remove();
            }
        }
        
        final IModelParticle parent = getParent();
        
        if( parent != null )
        {
            if( parent instanceof ModelElementList<?> )
            {
                ( (ModelElementList<?>) parent ).handleElementRemovedEvent();
            }
            else
            {
                ( (IModelElement) parent ).refresh( getParentProperty() );
            }
        }
    }

    /**
     * The class name node comes from its binding. Other properties are looked up in the path map
     * relative to this element without creating anything, so a missing element or an unmapped
     * property returns null.
     */
    public XmlNode getXmlNode( ModelProperty property )
    {
        synchronized( this.model )
        {
            property = property.refine( this );
            
            if( property == PROP_CLASS_NAME )
            {
                if( this.classNameBinding == null )
                {
                    this.classNameBinding = new OverrideValuePropertyCustomBinding();
                    this.classNameBinding.init( this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
                }
                
                return this.classNameBinding.getXmlNode();
            }
            else
            {
                final XmlElement element = getXmlElement( false );
                
                if( element != null )
                {
                    final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
                    
                    if( path != null )
                    {
                        return element.getChildNode( path, false );
                    }
                }
                
                return null;
            }
        }
    }
}
