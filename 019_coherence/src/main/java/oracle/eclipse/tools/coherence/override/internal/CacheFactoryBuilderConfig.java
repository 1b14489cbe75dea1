/*
 * Binds a model element to the "cache-factory-builder-config" child of its parent's XML element
 * and exposes a class-name value and a list of init params. Both properties are built lazily: the
 * getters force a refresh, which dispatches to refreshProperty to read the XML and cache the
 * result. The class name is read and written through a custom binding, and init params go through
 * a list controller over "init-params/init-param" elements. Every access synchronizes on the
 * model, and listeners are notified only when a cached value or a property's enabled status
 * actually changes.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ICacheFactoryBuilderConfig;
import oracle.eclipse.tools.coherence.override.IInitParam;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementListControllerForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public final class CacheFactoryBuilderConfig extends ModelElementForXml
  implements ICacheFactoryBuilderConfig
{
  /**
   * Used by getXmlNode for every property except the class name; the static block registers only
   * the init-params path.
   */
  private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();

  private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver(TYPE);

  private static final XmlPath PATH_INIT_PARAMS = new XmlPath("init-params", NAMESPACE_RESOLVER);

  /**
   * Stays null until the first getClassName or forced refresh, so a non-forced refresh skips a
   * value nobody has read.
   */
  private Value<JavaTypeName> className = null;

  /**
   * Created by whichever of setClassName, refreshProperty or getXmlNode runs first, each
   * initializing it from the property's ValuePropertyCustomBinding annotation parameters.
   */
  private OverrideValuePropertyCustomBinding classNameBinding = null;

  private ModelElementList<IInitParam> initParams = null;

  static
  {
    MAP_PROP_TO_XML_PATH.put(PROP_INIT_PARAMS, PATH_INIT_PARAMS);
  }

  public CacheFactoryBuilderConfig(IModelParticle parent, ModelProperty parentProperty)
  {
    super(TYPE, parent, parentProperty, null);
  }

  @Override
  public Value<JavaTypeName> getClassName()
  {
    synchronized (this.model)
    {
      // A forced refresh guarantees the field is non-null on return.
      if (this.className == null)
        refresh(PROP_CLASS_NAME, true);
      return this.className;
    }
  }

  @Override
  public void setClassName(String value)
  {
    synchronized (this.model)
    {
      // An empty string is treated like null, so both clear the value through the binding.
      if ((value != null) && (value.equals("")))
        value = null;
      value = PROP_CLASS_NAME.decodeKeywords(value);
      // Refreshing first ensures className exists and reflects the XML before comparing; an
      // unchanged value skips validateEdit, the write and any notification.
      refresh(PROP_CLASS_NAME, true);
      if (!equal(this.className.getText(false), value))
      {
        validateEdit();
        if (this.classNameBinding == null)
        {
          this.classNameBinding = new OverrideValuePropertyCustomBinding();
          this.classNameBinding.init(this, PROP_CLASS_NAME, (PROP_CLASS_NAME
            .getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        this.classNameBinding.write(value);
        // A non-forced refresh suffices here because className is already set; it rereads the
        // binding and fires the change notification.
        refresh(PROP_CLASS_NAME, false);
      }
    }
  }

  public void setClassName(JavaTypeName value)
  {
    // Null passes through unencoded and clears the value.
    setClassName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_NAME, value) : null);
  }

  @Override
  public ModelElementList<IInitParam> getInitParams()
  {
    synchronized (this.model)
    {
      if (this.initParams == null)
        refresh(PROP_INIT_PARAMS, true);
      return this.initParams;
    }
  }

  protected void refreshProperty(ModelProperty property, boolean force)
  {
    synchronized (this.model)
    {
      // Refining first lets the identity checks below match the PROP_ constants for this element.
      property = property.refine(this);
      if (property == PROP_CLASS_NAME)
      {
        // Without force, a value that was never read stays unbuilt and fires nothing.
        if ((this.className != null) || (force))
        {
          Value<JavaTypeName> oldValue = this.className;
          if (this.classNameBinding == null)
          {
            this.classNameBinding = new OverrideValuePropertyCustomBinding();
            this.classNameBinding.init(this, PROP_CLASS_NAME, (PROP_CLASS_NAME
              .getAnnotation(ValuePropertyCustomBinding.class)).params());
          }
          String val = this.classNameBinding.read();
          this.className = new Value(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
          this.className.init();
          boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);
          // The first build has no previous value and notifies no one.
          if (oldValue != null)
          {
            // keep the previous instance when nothing changed
            if (this.className.equals(oldValue))
              this.className = oldValue;
            if ((this.className != oldValue) || (propertyEnabledStatusChanged))
              notifyPropertyChangeListeners(PROP_CLASS_NAME);
          }
        }
      }
      else if (property == PROP_INIT_PARAMS)
      {
        // Enabled status is refreshed even when the list has not been built yet.
        boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
        // The list and controller are built once, only on a forced refresh.
        if ((this.initParams == null) && (force))
        {
          this.initParams = new ModelElementList(this, PROP_INIT_PARAMS);
          Map<ModelElementType,String> typeToElementName = Collections.singletonMap(IInitParam.TYPE, "init-param");
          ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(
            typeToElementName.values())
          {
            @Override
            protected IInitParam wrap(XmlElement element)
            {
              // Each existing init-param XML element is wrapped as an InitParam entry of this
              // list.
              return new InitParam(getList(), CacheFactoryBuilderConfig.PROP_INIT_PARAMS, element);
            }

            @Override
            public IInitParam createNewElement(ModelElementType type)
            {
              validateEdit();
              String elementName = typeToElementName.get(type);
              // getParentXmlElement(true) creates the init-params wrapper when absent, then a new
              // init-param child is appended to it.
              return wrap(getParentXmlElement(true).addChildElement(elementName));
            }

            protected XmlElement getParentXmlElement(boolean createIfNecessary)
            {
              // With createIfNecessary false this returns null if either this element or its
              // init-params child is missing.
              XmlElement parent = CacheFactoryBuilderConfig.this.getXmlElement(createIfNecessary);
              if (parent != null)
                parent = (XmlElement)parent.getChildNode(CacheFactoryBuilderConfig.PATH_INIT_PARAMS,
                  createIfNecessary);
              return parent;
            }

            public void handleElementRemovedEvent()
            {
              // drop the empty init-params wrapper once its last child is gone
              XmlElement base = CacheFactoryBuilderConfig.this.getXmlElement(false);
              if (base != null)
              {
                XmlElement parent = (XmlElement)base.getChildNode(CacheFactoryBuilderConfig.PATH_INIT_PARAMS,
                  false);
                if ((parent != null) && (parent.isEmpty()))
                  base.removeChildNode(CacheFactoryBuilderConfig.PATH_INIT_PARAMS);
              }
            }
          };
          controller.init(this, PROP_INIT_PARAMS, this.initParams, new String[0]);
          this.initParams.init(controller);
        }
        if (this.initParams != null)
        {
          // refresh reports whether it already notified, which avoids a second notification when
          // only the enabled status changed.
          boolean notified = this.initParams.refresh();
          if ((!notified) && (propertyEnabledStatusChanged))
            notifyPropertyChangeListeners(PROP_INIT_PARAMS);
        }
      }
    }
  }

  @Override
  public XmlElement getXmlElement(boolean createIfNecessary)
  {
    synchronized (this.model)
    {
      // The parent must implement IModelElementForXml. When createIfNecessary is false, the result
      // is null if the parent element or this child element is absent.
      XmlElement root = ((IModelElementForXml)getParent()).getXmlElement(createIfNecessary);
      if (root != null)
        root = root.getChildElement("cache-factory-builder-config", createIfNecessary);
      return root;
    }
  }

  public XmlNode getXmlNode(ModelProperty property)
  {
    synchronized (this.model)
    {
      property = property.refine(this);
      if (property == PROP_CLASS_NAME)
      {
        if (this.classNameBinding == null)
        {
          this.classNameBinding = new OverrideValuePropertyCustomBinding();
          this.classNameBinding.init(this, PROP_CLASS_NAME, (PROP_CLASS_NAME
            .getAnnotation(ValuePropertyCustomBinding.class)).params());
        }
        // The class name's XML node is resolved by its binding, not through the path map.
        return this.classNameBinding.getXmlNode();
      }
      XmlElement el = getXmlElement(false);
      if (el != null)
      {
        // Properties with no mapped path yield null, as does a missing element.
        XmlPath path = MAP_PROP_TO_XML_PATH.get(property);
        if (path != null)
          return el.getChildNode(path, false);
      }
      return null;
    }
  }
}
