/*
 * Binds a server factory model element to its XML: an "init-params" child holding "init-param"
 * entries, and a class-name value that is read and written through an
 * OverrideValuePropertyCustomBinding. Each getter builds its property state on first use by
 * calling refresh with force, which reaches refreshProperty; the setter writes through the binding
 * and then refreshes again so listeners learn of the change. Property state is read and changed
 * while holding the model's lock. The constructor registers this element with the XML model store
 * against its DOM node.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.IServerFactory;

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

public final class ServerFactory extends ModelElementForXml implements IServerFactory {
	
    /**
     * Used by getXmlNode; only PROP_INIT_PARAMS is entered, because the class name's node comes
     * from its binding instead.
     */
    private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH;
    private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
    private static final XmlPath PATH_INIT_PARAMS;
    
    /**
     * Stays null until a forced refresh builds it.
     */
    private ModelElementList<IInitParam> initParams;
    private Value<JavaTypeName> serverFactoryClassName;
	  
    /**
     * Created on first need by the setter, refreshProperty or getXmlNode, each initialising it
     * from the property's ValuePropertyCustomBinding annotation parameters.
     */
    private OverrideValuePropertyCustomBinding serverFactoryClassNameBinding;

    static {
    	MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty,XmlPath>();
        NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(TYPE);
        PATH_INIT_PARAMS = new XmlPath("init-params", NAMESPACE_RESOLVER);
        MAP_PROP_TO_XML_PATH.put(PROP_INIT_PARAMS, PATH_INIT_PARAMS);
    }

    public ServerFactory(IModelParticle parent, ModelProperty parentProperty, XmlElement element) {
        // Registration lets the store map the DOM node back to this element.
        super(TYPE, parent, parentProperty, element);
        ((ModelStoreForXml) (Object) getModel().getModelStore()).registerModelElement(element.getDomNode(), this);
    }
    
    public ModelElementList<IInitParam> getInitParams() {
        synchronized (model) {
            if (initParams == null) {
                refresh(PROP_INIT_PARAMS, true);
            }
            return initParams;
        }
    }
    
    public Value<JavaTypeName> getServerFactoryClassName() {
        synchronized (model) {
            if (serverFactoryClassName == null) {
                refresh(PROP_SERVER_FACTORY_CLASS_NAME, true);
            }
            return serverFactoryClassName;
        }
    }

    public void setServerFactoryClassName(String value) {
        synchronized (model) {
            // An empty string is treated the same as null.
            if (value != null && value.equals("")) {
                value = null;
            }
            value = PROP_SERVER_FACTORY_CLASS_NAME.decodeKeywords(value);
            // A forced refresh guarantees serverFactoryClassName is non-null before its text is
            // compared.
            refresh(PROP_SERVER_FACTORY_CLASS_NAME, true);
            
            // Writing only happens when the text differs; setting the current text again skips
            // validateEdit and leaves the XML untouched.
            if (!equal(serverFactoryClassName.getText(false), value)) {
                validateEdit();
                if (serverFactoryClassNameBinding == null) {
                    serverFactoryClassNameBinding = new OverrideValuePropertyCustomBinding();
                    serverFactoryClassNameBinding.init(
                            this, PROP_SERVER_FACTORY_CLASS_NAME, PROP_SERVER_FACTORY_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                serverFactoryClassNameBinding.write(value);
                // A non-forced refresh rereads the written text and notifies listeners if the
                // value or its enabled status changed.
                refresh(PROP_SERVER_FACTORY_CLASS_NAME, false);
            }
        }
    }
    
    public void setServerFactoryClassName(JavaTypeName value) {
        // A typed name is encoded to text via ValueSerializationService before delegating; null
        // passes through as null.
        setServerFactoryClassName(value != null ? ((ValueSerializationService) (Object) service(ValueSerializationService.class)).encode(PROP_SERVER_FACTORY_CLASS_NAME, value) : null);
    }
    
    protected void refreshProperty(ModelProperty property, boolean force) {
        synchronized (model) {
            // Refining turns the property into this element's variant so the identity comparisons
            // below can match.
            property = property.refine(this);
            if (property == PROP_INIT_PARAMS) {
                // Enabled status is computed before the list exists so a status change alone can
                // still notify listeners further down.
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
                // The list is built only on a forced refresh; an unforced refresh of a list never
                // read only updates enabled status.
                if (initParams == null && force) {
                    initParams = new ModelElementList(this, PROP_INIT_PARAMS);
                    // The controller treats only "init-param" children as list items.
                    Map<ModelElementType, String> typeToElementName = Collections.singletonMap(IInitParam.TYPE, "init-param");
                    ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(typeToElementName.values()) {
                        protected IInitParam wrap(XmlElement element) {
                            return new InitParam(getList(), ServerFactory.PROP_INIT_PARAMS, element);
                        }
                        
                        public IInitParam createNewElement(ModelElementType type) {
                            validateEdit();
                            String elementName = typeToElementName.get(type);
                            // Creates the init-params element if needed, then appends a new
                            // "init-param" child and wraps it.
                            return wrap(getParentXmlElement(true).addChildElement(elementName));
                        }
                        
                        protected XmlElement getParentXmlElement(boolean createIfNecessary) {
                            XmlElement parent = ServerFactory.this.getXmlElement(createIfNecessary);
                            if (parent != null) {
                                parent = (XmlElement) parent.getChildNode(PATH_INIT_PARAMS, createIfNecessary);
                            }
                            return parent;
                        }
                        
                        // After an item is removed, an init-params element left empty is removed
                        // as well, so no empty wrapper stays in the XML.
                        public void handleElementRemovedEvent() {
                            XmlElement base = ServerFactory.this.getXmlElement(false);
                            if (base != null) {
                                XmlElement parent = (XmlElement) base.getChildNode(PATH_INIT_PARAMS, false);
                                if(parent != null){
                                    if (parent.isEmpty()) {
                                        base.removeChildNode(PATH_INIT_PARAMS);
                                    }
                                }
                            }
                        }
                    };
                    // The controller is bound to the list before the list is initialised with it.
                    controller.init(this, PROP_INIT_PARAMS, initParams, new String[0]);
                    initParams.init(controller);
                }
                if (initParams != null) {
                    boolean notified = initParams.refresh();
                    // Notifies only when the list refresh sent no event itself but enabled status
                    // changed, so one change never produces two events.
                    if (!notified && propertyEnabledStatusChanged) {
                        notifyPropertyChangeListeners(PROP_INIT_PARAMS);
                    }
                }
            } else if (property == PROP_SERVER_FACTORY_CLASS_NAME && (serverFactoryClassName != null || force)) {
                Value<JavaTypeName> oldValue = serverFactoryClassName;
                if (serverFactoryClassNameBinding == null) {
                    serverFactoryClassNameBinding = new OverrideValuePropertyCustomBinding();
                    serverFactoryClassNameBinding.init(
                            this, PROP_SERVER_FACTORY_CLASS_NAME, PROP_SERVER_FACTORY_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                String val = serverFactoryClassNameBinding.read();
                // Keywords are encoded on the raw text read from the binding before the value is
                // wrapped.
                serverFactoryClassName = new Value<JavaTypeName>(this, PROP_SERVER_FACTORY_CLASS_NAME, PROP_SERVER_FACTORY_CLASS_NAME.encodeKeywords(val));
                serverFactoryClassName.init();
                boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_SERVER_FACTORY_CLASS_NAME);
                // On first load oldValue is null, so no event is sent.
                if (oldValue != null) {
                    // An equal new value is swapped for the old instance, so callers keep the same
                    // object and only an enabled-status change then triggers an event.
                    if (serverFactoryClassName.equals(oldValue)) {
                        serverFactoryClassName = oldValue;
                    }
                    if (serverFactoryClassName != oldValue || propertyEnabledStatusChanged) {
                        notifyPropertyChangeListeners(PROP_SERVER_FACTORY_CLASS_NAME);
                    }
                }
            }
        }
    }
    
    public void remove() {
        synchronized (model) {
            // Passing false ensures removal never creates XML; with no element the XML step is
            // skipped but the parent is still told.
            XmlElement element = getXmlElement(false);
            if (element != null) {
                validateEdit();
                element.remove();
            }
        }
        // A list parent gets handleElementRemovedEvent, which may drop an emptied wrapper; any
        // other parent refreshes the property that holds this element.
        IModelParticle parent = getParent();
        if (parent != null) {
            if (parent instanceof ModelElementList<?>) {
                ((ModelElementList<?>) parent).handleElementRemovedEvent();
            } else {
                ((IModelElement) parent).refresh(getParentProperty());
            }
        }
    }

	public XmlNode getXmlNode(ModelProperty property) {
        synchronized (model) {
            property = property.refine(this);
            // The class name's node is whatever the binding points at, so it is created here if no
            // earlier call made it.
            if(property == PROP_SERVER_FACTORY_CLASS_NAME) {
                if (serverFactoryClassNameBinding == null) {
                    serverFactoryClassNameBinding = new OverrideValuePropertyCustomBinding();
                    serverFactoryClassNameBinding.init(
                        this, PROP_SERVER_FACTORY_CLASS_NAME, PROP_SERVER_FACTORY_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
                }
                return serverFactoryClassNameBinding.getXmlNode();
            } else {
                XmlElement xmlElement = getXmlElement(false);
                if (xmlElement != null) {
                    // Other properties use the static path map; a property with no entry, or a
                    // missing element, returns null.
                    XmlPath path = MAP_PROP_TO_XML_PATH.get(property);
                    if(path != null){
                        return xmlElement.getChildNode(path, false);
                    }
                }
                return null;
            }
        }	}

}
