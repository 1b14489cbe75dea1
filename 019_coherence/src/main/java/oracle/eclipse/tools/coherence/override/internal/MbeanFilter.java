/*
 * Binds an mbean-filter XML child, found under the parent element's XML, to four value properties
 * and one init-param list. Each value is read lazily: a getter forces refreshProperty on first
 * use, which reads text through a binding created on demand, wraps it in a Value, and keeps the
 * previous Value object when equal so listeners hear only real changes. Setters turn "" into null,
 * decode keywords and force a refresh so the current value exists, then write through the binding
 * only when the text differs, and refresh again to load the written text and notify. Every member
 * synchronizes on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IMbeanFilter;
import oracle.eclipse.tools.coherence.override.IMbeanFilterInitParam;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public final class MbeanFilter extends ModelElementForXml implements IMbeanFilter {
	/**
	 * Null until first read or write; after that, only refreshProperty assigns it.
	 */
	private Value<JavaTypeName> classFactoryName = null;
	/**
	 * Each binding is created by whichever of the setter, refreshProperty or getXmlNode needs it
	 * first, always with the params from the property's ValuePropertyCustomBinding annotation.
	 */
	private OverrideValuePropertyCustomBinding classFactoryNameBinding = null;
	private Value<JavaTypeName> className = null;
	private OverrideValuePropertyCustomBinding classNameBinding = null;
	/**
	 * Created only by a forced refresh; until then getXmlNode and unforced refreshes leave it
	 * null.
	 */
	private ModelElementList<IMbeanFilterInitParam> initParams = null;
	private Value<InstanceOptions> instanceOptions = null;
	/**
	 * Instance options are read and written through InstanceChoiceBinding instead of the override
	 * binding used by the other values.
	 */
	private InstanceChoiceBinding instanceOptionsBinding = null;
	private Value<String> methodName = null;
	private OverrideValuePropertyCustomBinding methodNameBinding = null;

	/**
	 * The last constructor argument is null; the XML element is resolved through the getXmlElement
	 * override below.
	 */
	public MbeanFilter(final IModelParticle parent, final ModelProperty parentProperty) {
		super(IMbeanFilter.TYPE, parent, parentProperty, null);
	}

	public Value<JavaTypeName> getClassFactoryName() {
		synchronized(this.model) {
			if(this.classFactoryName == null)
				refresh(IMbeanFilter.PROP_CLASS_FACTORY_NAME, true);
			return this.classFactoryName;
		}
	}

	/**
	 * Example: setClassFactoryName("") becomes null, and if the stored text is already null,
	 * neither validateEdit nor write runs.
	 */
	public void setClassFactoryName(String value) {
		synchronized(this.model) {
			if(value != null && value.equals(""))
				value = null;
			value = IMbeanFilter.PROP_CLASS_FACTORY_NAME.decodeKeywords(value);
			// The forced refresh ensures classFactoryName is non-null before getText is called on
			// the next line.
			refresh(IMbeanFilter.PROP_CLASS_FACTORY_NAME, true);
			if(!equal(this.classFactoryName.getText(false), value)) {
				validateEdit();
				if (this.classFactoryNameBinding == null) {
					this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
					this.classFactoryNameBinding.init(this, IMbeanFilter.PROP_CLASS_FACTORY_NAME, IMbeanFilter.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}

				this.classFactoryNameBinding.write(value);
				// The unforced refresh reloads the written text and notifies listeners, because a
				// cached value now exists.
				refresh(IMbeanFilter.PROP_CLASS_FACTORY_NAME, false);
			}

		}
	}

	public void setClassFactoryName(final JavaTypeName value) {
		// Encodes the type name to text with the serialization service; null clears the value.
		setClassFactoryName((value != null ? service(ValueSerializationService.class).encode(IMbeanFilter.PROP_CLASS_FACTORY_NAME, value) : null));
	}

	public Value<JavaTypeName> getClassName() {
		synchronized(this.model) {
			if(this.className == null)
				refresh(IMbeanFilter.PROP_CLASS_NAME, true);
			return this.className;
		}
	}

	/**
	 * Follows the same normalize, compare, validate, write, refresh order as setClassFactoryName,
	 * for PROP_CLASS_NAME.
	 */
	public void setClassName(String value) {
		synchronized(this.model) {
			if(value != null && value.equals(""))
				value = null;
			value = IMbeanFilter.PROP_CLASS_NAME.decodeKeywords(value);
			refresh(IMbeanFilter.PROP_CLASS_NAME, true);
			if(!equal(this.className.getText(false), value)) {
				validateEdit();
				if (this.classNameBinding == null) {
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init(this, IMbeanFilter.PROP_CLASS_NAME, IMbeanFilter.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}

				this.classNameBinding.write(value);
				refresh(IMbeanFilter.PROP_CLASS_NAME, false);
			}

		}
	}

	public void setClassName(final JavaTypeName value) {
		setClassName((value != null ? service(ValueSerializationService.class).encode(IMbeanFilter.PROP_CLASS_NAME, value) : null));
	}

	/**
	 * The first call builds the list and its MbeanFilterInitParamListController through a forced
	 * refresh.
	 */
	public ModelElementList<IMbeanFilterInitParam> getInitParams() {
		synchronized(this.model) {
			if(this.initParams == null)
				refresh(IMbeanFilter.PROP_INIT_PARAMS, true);
			return this.initParams;
		}
	}

	public Value<InstanceOptions> getInstanceOptions() {
		synchronized(this.model) {
			if(this.instanceOptions == null)
				refresh(IMbeanFilter.PROP_INSTANCE_OPTIONS, true);
			return this.instanceOptions;
		}
	}

	/**
	 * Same order as the other setters, but writes through InstanceChoiceBinding.
	 */
	public void setInstanceOptions(String value) {
		synchronized(this.model) {
			if(value != null && value.equals(""))
				value = null;
			value = IMbeanFilter.PROP_INSTANCE_OPTIONS.decodeKeywords(value);
			refresh(IMbeanFilter.PROP_INSTANCE_OPTIONS, true);
			if(!equal(this.instanceOptions.getText(false), value)) {
				validateEdit();
				if (this.instanceOptionsBinding == null) {
					this.instanceOptionsBinding = new InstanceChoiceBinding();
					this.instanceOptionsBinding.init(this, IMbeanFilter.PROP_INSTANCE_OPTIONS, IMbeanFilter.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}

				this.instanceOptionsBinding.write(value);
				refresh(IMbeanFilter.PROP_INSTANCE_OPTIONS, false);
			}

		}
	}

	public void setInstanceOptions(final InstanceOptions value) {
		setInstanceOptions((value != null ? service(ValueSerializationService.class).encode(IMbeanFilter.PROP_INSTANCE_OPTIONS, value) : null));
	}

	public Value<String> getMethodName() {
		synchronized(this.model) {
			if(this.methodName == null)
				refresh(IMbeanFilter.PROP_METHOD_NAME, true);
			return this.methodName;
		}
	}

	/**
	 * Same order as the other setters, for PROP_METHOD_NAME; unlike the other values it has no
	 * typed overload.
	 */
	public void setMethodName(String value) {
		synchronized(this.model) {
			if(value != null && value.equals(""))
				value = null;
			value = IMbeanFilter.PROP_METHOD_NAME.decodeKeywords(value);
			refresh(IMbeanFilter.PROP_METHOD_NAME, true);
			if(!equal(this.methodName.getText(false), value)) {
				validateEdit();
				if (this.methodNameBinding == null) {
					this.methodNameBinding = new OverrideValuePropertyCustomBinding();
					this.methodNameBinding.init(this, IMbeanFilter.PROP_METHOD_NAME, IMbeanFilter.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}

				this.methodNameBinding.write(value);
				refresh(IMbeanFilter.PROP_METHOD_NAME, false);
			}

		}
	}

	/**
	 * refine resolves the property for this element, and the branches below compare by identity
	 * against the IMbeanFilter constants; a property that matches none is ignored.
	 */
	protected void refreshProperty(ModelProperty property, final boolean force) {
		synchronized(this.model) {
			property = property.refine(this);
			if(property == IMbeanFilter.PROP_CLASS_FACTORY_NAME) {
				// Without force, a value that has never been read is not loaded, so refreshing an
				// unused property costs no binding read.
				if(this.classFactoryName != null || force) {
					final Value<JavaTypeName> oldValue = this.classFactoryName;

					if (this.classFactoryNameBinding == null) {
						this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
						this.classFactoryNameBinding.init(this, IMbeanFilter.PROP_CLASS_FACTORY_NAME, IMbeanFilter.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					final String val = this.classFactoryNameBinding.read();
					// encodeKeywords is applied to the raw text, the reverse of the decodeKeywords
					// call in the setter.
					this.classFactoryName = new Value<JavaTypeName>(this, IMbeanFilter.PROP_CLASS_FACTORY_NAME, IMbeanFilter.PROP_CLASS_FACTORY_NAME.encodeKeywords(val));
					this.classFactoryName.init();
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IMbeanFilter.PROP_CLASS_FACTORY_NAME);
					// A null oldValue means this is the first load, which notifies nobody.
					if(oldValue != null) {
						// Reusing the old object when equal makes the identity test below false,
						// so listeners fire only on a new value or a changed enabled status.
						if(this.classFactoryName.equals(oldValue))
							this.classFactoryName = oldValue;
						if(this.classFactoryName != oldValue || propertyEnabledStatusChanged)
							notifyPropertyChangeListeners(IMbeanFilter.PROP_CLASS_FACTORY_NAME);
					}
				}
			}
			else if(property == IMbeanFilter.PROP_CLASS_NAME) {
				if(this.className != null || force) {
					final Value<JavaTypeName> oldValue = this.className;
					if (this.classNameBinding == null) {
						this.classNameBinding = new OverrideValuePropertyCustomBinding();
						this.classNameBinding.init(this, IMbeanFilter.PROP_CLASS_NAME, IMbeanFilter.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
					}

					final String val = this.classNameBinding.read();
					this.className = new Value<JavaTypeName>(this, IMbeanFilter.PROP_CLASS_NAME, IMbeanFilter.PROP_CLASS_NAME.encodeKeywords(val));
					this.className.init();
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IMbeanFilter.PROP_CLASS_NAME);
					if(oldValue != null) {
						if(this.className.equals(oldValue))
							this.className = oldValue;
						if(this.className != oldValue || propertyEnabledStatusChanged)
							notifyPropertyChangeListeners(IMbeanFilter.PROP_CLASS_NAME);
					}
				}
			}
			else if(property == IMbeanFilter.PROP_INIT_PARAMS) {
				// Enabled status is computed even when the list does not exist yet and no refresh
				// follows.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IMbeanFilter.PROP_INIT_PARAMS);
				if(this.initParams == null && force) {
					this.initParams = new ModelElementList<IMbeanFilterInitParam>(this, IMbeanFilter.PROP_INIT_PARAMS);
					final ModelElementListController<IMbeanFilterInitParam> controller = new MbeanFilterInitParamListController();
					controller.init(this, IMbeanFilter.PROP_INIT_PARAMS, this.initParams, IMbeanFilter.PROP_INIT_PARAMS.getAnnotation(ListPropertyCustomBinding.class).params());
					this.initParams.init(controller);
				}

				if(this.initParams != null) {
					// refresh reports whether it already notified listeners; the enabled-status
					// notice is sent only if it did not, so listeners are not told twice.
					final boolean notified = this.initParams.refresh();
					if(!notified) {
						if(propertyEnabledStatusChanged)
							notifyPropertyChangeListeners(IMbeanFilter.PROP_INIT_PARAMS);
					}
				}
			}
			else if(property == IMbeanFilter.PROP_INSTANCE_OPTIONS) {
				if(this.instanceOptions != null || force) {
					final Value<InstanceOptions> oldValue = this.instanceOptions;
					if (this.instanceOptionsBinding == null) {
						this.instanceOptionsBinding = new InstanceChoiceBinding();
						this.instanceOptionsBinding.init(this, IMbeanFilter.PROP_INSTANCE_OPTIONS, IMbeanFilter.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					final String val = this.instanceOptionsBinding.read();
					this.instanceOptions = new Value<InstanceOptions>(this, IMbeanFilter.PROP_INSTANCE_OPTIONS, IMbeanFilter.PROP_INSTANCE_OPTIONS.encodeKeywords(val));
					this.instanceOptions.init();
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IMbeanFilter.PROP_INSTANCE_OPTIONS);
					if(oldValue != null) {
						if(this.instanceOptions.equals(oldValue))
							this.instanceOptions = oldValue;
						if(this.instanceOptions != oldValue || propertyEnabledStatusChanged)
							notifyPropertyChangeListeners(IMbeanFilter.PROP_INSTANCE_OPTIONS);
					}
				}
			}
			else if(property == IMbeanFilter.PROP_METHOD_NAME) {
				if(this.methodName != null || force) {
					final Value<String> oldValue = this.methodName;

					if (this.methodNameBinding == null) {
						this.methodNameBinding = new OverrideValuePropertyCustomBinding();
						this.methodNameBinding.init(this, IMbeanFilter.PROP_METHOD_NAME, IMbeanFilter.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
					}
					final String val = this.methodNameBinding.read();
					this.methodName = new Value<String>(this, IMbeanFilter.PROP_METHOD_NAME, IMbeanFilter.PROP_METHOD_NAME.encodeKeywords(val));
					this.methodName.init();
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IMbeanFilter.PROP_METHOD_NAME);
					if(oldValue != null) {
						if(this.methodName.equals(oldValue))
							this.methodName = oldValue;
						if(this.methodName != oldValue || propertyEnabledStatusChanged)
							notifyPropertyChangeListeners(IMbeanFilter.PROP_METHOD_NAME);
					}
				}
			}
		}
	}

	@Override
    public XmlElement getXmlElement( final boolean createIfNecessary )
    {
		synchronized(this.model) {
			// The parent must be an IModelElementForXml; with createIfNecessary false, the result
			// is null when the parent's element or the mbean-filter child is missing.
			XmlElement root = ((IModelElementForXml)this.getParent()).getXmlElement(createIfNecessary);
			if (root != null) {
				root = root.getChildElement("mbean-filter", createIfNecessary);
			}
			return root;
		}
	}

	/**
	 * Returns the binding's node for the four value properties, creating the binding if needed,
	 * and null for any other property, including init params.
	 */
	public XmlNode getXmlNode(ModelProperty property) {
		synchronized(this.model) {
			property = property.refine(this);
			if(property == IMbeanFilter.PROP_CLASS_FACTORY_NAME) {

				if (this.classFactoryNameBinding == null) {
					this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
					this.classFactoryNameBinding.init(this, IMbeanFilter.PROP_CLASS_FACTORY_NAME, IMbeanFilter.PROP_CLASS_FACTORY_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return this.classFactoryNameBinding.getXmlNode();
			}
			else if(property == IMbeanFilter.PROP_CLASS_NAME) {
				if (this.classNameBinding == null) {
				this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init(this, IMbeanFilter.PROP_CLASS_NAME, IMbeanFilter.PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}

				return this.classNameBinding.getXmlNode();
			}
			else if(property == IMbeanFilter.PROP_INSTANCE_OPTIONS) {
				if (this.instanceOptionsBinding == null) {
					this.instanceOptionsBinding = new InstanceChoiceBinding();
					this.instanceOptionsBinding.init(this, IMbeanFilter.PROP_INSTANCE_OPTIONS, IMbeanFilter.PROP_INSTANCE_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return this.instanceOptionsBinding.getXmlNode();
			}
			else if(property == IMbeanFilter.PROP_METHOD_NAME) {
				if (this.methodNameBinding == null) {
					this.methodNameBinding = new OverrideValuePropertyCustomBinding();
					this.methodNameBinding.init(this, IMbeanFilter.PROP_METHOD_NAME, IMbeanFilter.PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class).params());
				}
				return this.methodNameBinding.getXmlNode();
			}
			return null;
		}
	}
}
