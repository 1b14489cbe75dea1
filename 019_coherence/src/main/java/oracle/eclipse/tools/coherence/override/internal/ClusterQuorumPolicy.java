/*
 * Models a cluster-quorum-policy XML element that lives under its parent element. It exposes five
 * text-backed values (class factory name, class name, instance options, method name, options) and
 * two element lists (init params and timeout survivor quorums). Each getter loads its property
 * lazily through a forced refreshProperty. Each setter writes through a per-property custom
 * binding and then refreshes without force, which rebuilds the cached Value and notifies
 * listeners. All state is guarded by the shared model monitor. Init params sit under an
 * init-params wrapper element, while timeout survivor quorums are direct children of the policy
 * element.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.override.ClusterQuorumPolicyOptions;
import oracle.eclipse.tools.coherence.override.IClusterQuorumPolicy;
import oracle.eclipse.tools.coherence.override.IInitParam;
import oracle.eclipse.tools.coherence.override.ITimeoutSurvivorQuorum;
import oracle.eclipse.tools.coherence.override.InstanceOptions;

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

public final class ClusterQuorumPolicy extends ModelElementForXml implements IClusterQuorumPolicy {

	/**
	 * Fallback lookup used by getXmlNode for properties without a custom binding; paths are
	 * relative to the cluster-quorum-policy element, and only init params is registered, so any
	 * other unmapped property resolves to null.
	 */
	private static final Map<ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH = new HashMap<ModelProperty, XmlPath>();

	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER;
	private static final XmlPath PATH_INIT_PARAMS;
	static
	{
		// The resolver must exist before the path is built, because the XmlPath constructor takes
		// it to resolve the init-params name.
		NAMESPACE_RESOLVER = new StandardXmlNamespaceResolver( ClusterQuorumPolicy.TYPE );
		PATH_INIT_PARAMS = new XmlPath("init-params", NAMESPACE_RESOLVER );
		MAP_PROP_TO_XML_PATH.put(IClusterQuorumPolicy.PROP_INIT_PARAMS, PATH_INIT_PARAMS );
	}
	
	/**
	 * The XML element is not captured here; getXmlElement resolves it from the parent on each
	 * call, so the element may not exist until something asks to create it.
	 */
	public ClusterQuorumPolicy(IModelParticle parent, ModelProperty parentProperty) {
		super(TYPE, parent, parentProperty, null);
	}

	/**
	 * A null cached field means the property has not been loaded yet; refreshProperty only
	 * rebuilds a value that is already loaded or is being forced. Bindings are created on the
	 * first read, write or node lookup and are reused afterwards.
	 */
	private Value<JavaTypeName> classFactoryName = null;
	private OverrideValuePropertyCustomBinding classFactoryNameBinding = null;
	private Value<JavaTypeName> className = null;
	private OverrideValuePropertyCustomBinding classNameBinding = null;
	private ModelElementList<IInitParam> initParams = null;
	private Value<InstanceOptions> instanceOptions = null;
	private InstanceChoiceBinding instanceOptionsBinding = null;
	private Value<String> methodName = null;
	private OverrideValuePropertyCustomBinding methodNameBinding = null;
	private Value<ClusterQuorumPolicyOptions> options = null;
	private ClusterQuorumPolicyOptionsCustomBinding optionsBinding = null;
	private ModelElementList<ITimeoutSurvivorQuorum> timeoutSurvivorQuorums = null;

	/**
	 * The first call forces a read through the binding, so the result is non-null after the
	 * refresh.
	 */
	public Value<JavaTypeName> getClassFactoryName() {
		synchronized (this.model) {
			if (this.classFactoryName == null) {
				refresh(PROP_CLASS_FACTORY_NAME, true);
			}
			return this.classFactoryName;
		}
	}

	public void setClassFactoryName(String value) {
		synchronized (this.model) {
			// Mapping "" to null makes an empty string and an absent value compare and write
			// identically.
			if ((value != null) && (value.equals(""))) {
				value = null;
			}
			value = PROP_CLASS_FACTORY_NAME.decodeKeywords(value);

			// The forced refresh guarantees classFactoryName is non-null and current before it is
			// compared below; without it the comparison would dereference null on a never-read
			// property.
			refresh(PROP_CLASS_FACTORY_NAME, true);
			// Compares raw text rather than the typed value, so setting the same text again (for
			// example "a.B" over "a.B") skips validateEdit, the write and any notification.
			if (!equal(this.classFactoryName.getText(false), value)) {
				validateEdit();
				if (this.classFactoryNameBinding == null) {
					this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
					this.classFactoryNameBinding.init(this, PROP_CLASS_FACTORY_NAME, (PROP_CLASS_FACTORY_NAME
							.getAnnotation(ValuePropertyCustomBinding.class)).params());
				}
				this.classFactoryNameBinding.write(value);
				// A non-forced refresh suffices here because the field was loaded above; it
				// re-reads the written text and fires listeners if the Value changed.
				refresh(PROP_CLASS_FACTORY_NAME, false);
			}
		}
	}

	/**
	 * Encodes the typed name to text with the serialization service and reuses the string setter;
	 * null clears the value.
	 */
	public void setClassFactoryName(JavaTypeName value) {
		setClassFactoryName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_FACTORY_NAME, value) : null);
	}

	public Value<JavaTypeName> getClassName() {
		synchronized (this.model) {
			if (this.className == null) {
				refresh(PROP_CLASS_NAME, true);
			}
			return this.className;
		}
	}

	/**
	 * Follows the same normalise, decode, compare, write, refresh sequence as setClassFactoryName,
	 * using its own binding.
	 */
	public void setClassName(String value) {
		synchronized (this.model) {
			if ((value != null) && (value.equals(""))) {
				value = null;
			}
			value = PROP_CLASS_NAME.decodeKeywords(value);

			refresh(PROP_CLASS_NAME, true);
			if (!equal(this.className.getText(false), value)) {
				validateEdit();
				if (this.classNameBinding == null) {
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init(this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				this.classNameBinding.write(value);
				refresh(PROP_CLASS_NAME, false);
			}
		}
	}

	/**
	 * Typed overload that encodes the value and delegates to the string setter; null clears it.
	 */
	public void setClassName(JavaTypeName value) {
		setClassName(value != null ? service(ValueSerializationService.class).encode(PROP_CLASS_NAME, value) : null);
	}

	/**
	 * The first call creates the list and its XML controller; later calls return the same list
	 * instance.
	 */
	public ModelElementList<IInitParam> getInitParams() {
		synchronized (this.model) {
			if (this.initParams == null) {
				refresh(PROP_INIT_PARAMS, true);
			}
			return this.initParams;
		}
	}

	public Value<InstanceOptions> getInstanceOptions() {
		synchronized (this.model) {
			if (this.instanceOptions == null) {
				refresh(PROP_INSTANCE_OPTIONS, true);
			}
			return this.instanceOptions;
		}
	}

	/**
	 * Same write sequence as the other setters, but the binding is an InstanceChoiceBinding, so
	 * read and write go through that binding's own mapping.
	 */
	public void setInstanceOptions(String value) {
		synchronized (this.model) {
			if ((value != null) && (value.equals(""))) {
				value = null;
			}
			value = PROP_INSTANCE_OPTIONS.decodeKeywords(value);

			refresh(PROP_INSTANCE_OPTIONS, true);
			if (!equal(this.instanceOptions.getText(false), value)) {
				validateEdit();
				if (this.instanceOptionsBinding == null) {
					this.instanceOptionsBinding = new InstanceChoiceBinding();
					this.instanceOptionsBinding.init(this, PROP_INSTANCE_OPTIONS, (PROP_INSTANCE_OPTIONS
							.getAnnotation(ValuePropertyCustomBinding.class)).params());
				}
				this.instanceOptionsBinding.write(value);
				refresh(PROP_INSTANCE_OPTIONS, false);
			}
		}
	}

	/**
	 * Encodes the enum-like option to text before delegating; null clears the choice.
	 */
	public void setInstanceOptions(InstanceOptions value) {
		setInstanceOptions(value != null ? service(ValueSerializationService.class).encode(
				PROP_INSTANCE_OPTIONS, value) : null);
	}

	public Value<String> getMethodName() {
		synchronized (this.model) {
			if (this.methodName == null) {
				refresh(PROP_METHOD_NAME, true);
			}
			return this.methodName;
		}
	}

	/**
	 * Same write sequence as the other setters; there is no typed overload because the value is
	 * already a String.
	 */
	public void setMethodName(String value) {
		synchronized (this.model) {
			if ((value != null) && (value.equals(""))) {
				value = null;
			}
			value = PROP_METHOD_NAME.decodeKeywords(value);

			refresh(PROP_METHOD_NAME, true);
			if (!equal(this.methodName.getText(false), value)) {
				validateEdit();
				if (this.methodNameBinding == null) {
					this.methodNameBinding = new OverrideValuePropertyCustomBinding();
					this.methodNameBinding.init(this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				this.methodNameBinding.write(value);
				refresh(PROP_METHOD_NAME, false);
			}
		}
	}

	public Value<ClusterQuorumPolicyOptions> getOptions() {
		synchronized (this.model) {
			if (this.options == null) {
				refresh(PROP_OPTIONS, true);
			}
			return this.options;
		}
	}

	/**
	 * Same write sequence, with writes handled by ClusterQuorumPolicyOptionsCustomBinding.
	 */
	public void setOptions(String value) {
		synchronized (this.model) {
			if ((value != null) && (value.equals(""))) {
				value = null;
			}
			value = PROP_OPTIONS.decodeKeywords(value);

			refresh(PROP_OPTIONS, true);
			if (!equal(this.options.getText(false), value)) {
				validateEdit();
				if (this.optionsBinding == null) {
					this.optionsBinding = new ClusterQuorumPolicyOptionsCustomBinding();
					this.optionsBinding.init(this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				this.optionsBinding.write(value);
				refresh(PROP_OPTIONS, false);
			}
		}
	}

	/**
	 * Encodes the typed option to text and delegates; null clears it.
	 */
	public void setOptions(ClusterQuorumPolicyOptions value) {
		setOptions(value != null ? service(ValueSerializationService.class).encode(PROP_OPTIONS, value) : null);
	}

	/**
	 * Lazily builds the list through a forced refresh on the first call.
	 */
	public ModelElementList<ITimeoutSurvivorQuorum> getTimeoutSurvivorQuorums() {
		synchronized (this.model) {
			if (this.timeoutSurvivorQuorums == null) {
				refresh(PROP_TIMEOUT_SURVIVOR_QUORUMS, true);
			}
			return this.timeoutSurvivorQuorums;
		}
	}

	/**
	 * Dispatches on identity after refine(this), so a property with no matching branch is ignored.
	 * For values, a fresh Value is built from the binding text with keywords encoded. If it equals
	 * the old one, the old instance is kept, so listeners are notified only when the value really
	 * changed or the enabled status flipped. The initial load (oldValue null) never notifies.
	 */
	protected void refreshProperty(ModelProperty property, boolean force) {
		synchronized (this.model) {
			property = property.refine(this);
			if (property == PROP_CLASS_FACTORY_NAME) {
				if ((this.classFactoryName != null) || (force)) {
					Value<JavaTypeName> oldValue = this.classFactoryName;
					if (this.classFactoryNameBinding == null) {
						this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
						this.classFactoryNameBinding.init(this, PROP_CLASS_FACTORY_NAME, (PROP_CLASS_FACTORY_NAME
								.getAnnotation(ValuePropertyCustomBinding.class)).params());
					}
					String val = this.classFactoryNameBinding.read();
					this.classFactoryName = new Value(this, PROP_CLASS_FACTORY_NAME, PROP_CLASS_FACTORY_NAME.encodeKeywords(val));
					this.classFactoryName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_FACTORY_NAME);
					if (oldValue != null) {
						// Reusing the equal old instance keeps identity stable; for example,
						// re-reading unchanged text "x.Y" restores oldValue, and the != check
						// below then stays false.
						if (this.classFactoryName.equals(oldValue)) {
							this.classFactoryName = oldValue;
						}
						if ((this.classFactoryName != oldValue) || (propertyEnabledStatusChanged)) {
							notifyPropertyChangeListeners(PROP_CLASS_FACTORY_NAME);
						}
					}
				}
			}
			else if (property == PROP_CLASS_NAME) {
				if ((this.className != null) || (force)) {
					Value<JavaTypeName> oldValue = this.className;
					if (this.classNameBinding == null) {
						this.classNameBinding = new OverrideValuePropertyCustomBinding();
						this.classNameBinding.init(this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class)
								.params());
					}
					String val = this.classNameBinding.read();
					this.className = new Value(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
					this.className.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);
					if (oldValue != null) {
						if (this.className.equals(oldValue)) {
							this.className = oldValue;
						}
						if ((this.className != oldValue) || (propertyEnabledStatusChanged)) {
							notifyPropertyChangeListeners(PROP_CLASS_NAME);
						}
					}
				}
			}
			else if (property == PROP_INIT_PARAMS) {
				// Enabled status is refreshed even when the list is not loaded, so a change in
				// enablement can still be reported once the list exists.
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);
				// The list is only constructed on a forced refresh; a non-forced refresh of an
				// unloaded list does nothing beyond the enabled-status check.
				if ((this.initParams == null) && (force)) {
					this.initParams = new ModelElementList(this, PROP_INIT_PARAMS);

					// Only one child element type is allowed, so the controller recognises and
					// creates only init-param elements.
					final Map<ModelElementType, String> typeToElementName = Collections.<ModelElementType, String> singletonMap(IInitParam.TYPE, "init-param");
					ModelElementListControllerForXml<IInitParam> controller = new ModelElementListControllerForXml<IInitParam>(typeToElementName.values()) {

						protected IInitParam wrap(XmlElement element) {
							return new InitParam(getList(), PROP_INIT_PARAMS, element);
						}

						public IInitParam createNewElement(ModelElementType type) {
							// validateEdit runs before any XML is touched. Passing true creates
							// the policy element and its init-params wrapper when they are
							// missing, so adding the first entry builds the whole chain.
							validateEdit();
							String elementName = typeToElementName.get(type);
							return wrap(getParentXmlElement(true).addChildElement(elementName));
						}
						
						// Returns null when the policy element is absent and creation is not
						// requested; otherwise it resolves, or creates, the init-params wrapper
						// beneath it.
						protected XmlElement getParentXmlElement( final boolean createIfNecessary ) 
						{
							XmlElement parent = ClusterQuorumPolicy.this.getXmlElement( createIfNecessary );
							
							if( parent != null )
							{
								parent = (XmlElement) parent.getChildNode( PATH_INIT_PARAMS, createIfNecessary );
							}
							
							return parent;
						}
						
						// After an entry is removed, an init-params wrapper left with no content
						// is deleted, so no empty wrapper remains in the document.
						public void handleElementRemovedEvent() 
						{
							final XmlElement base = ClusterQuorumPolicy.this.getXmlElement( false );
							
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
					// The controller is initialised before the list receives it, so the list's
					// first refresh can already read through the controller.
					controller.init(this, PROP_INIT_PARAMS, this.initParams, new String[0]);
					this.initParams.init(controller);
				}
				if (this.initParams != null) {
					// The list refresh reports whether it already notified listeners; a separate
					// notification is sent only for an enablement change, which avoids firing
					// twice.
					boolean notified = this.initParams.refresh();
					if ((!notified) && (propertyEnabledStatusChanged)) {
						notifyPropertyChangeListeners(PROP_INIT_PARAMS);
					}
				}
			}
			else if (property == PROP_INSTANCE_OPTIONS) {
				if ((this.instanceOptions != null) || (force)) {
					Value<InstanceOptions> oldValue = this.instanceOptions;
					if (this.instanceOptionsBinding == null) {
						this.instanceOptionsBinding = new InstanceChoiceBinding();
						this.instanceOptionsBinding.init(this, PROP_INSTANCE_OPTIONS, (PROP_INSTANCE_OPTIONS
								.getAnnotation(ValuePropertyCustomBinding.class)).params());
					}
					String val = this.instanceOptionsBinding.read();
					this.instanceOptions = new Value(this, PROP_INSTANCE_OPTIONS, PROP_INSTANCE_OPTIONS.encodeKeywords(val));
					this.instanceOptions.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INSTANCE_OPTIONS);
					if (oldValue != null) {
						if (this.instanceOptions.equals(oldValue)) {
							this.instanceOptions = oldValue;
						}
						if ((this.instanceOptions != oldValue) || (propertyEnabledStatusChanged)) {
							notifyPropertyChangeListeners(PROP_INSTANCE_OPTIONS);
						}
					}
				}
			}
			else if (property == PROP_METHOD_NAME) {
				if ((this.methodName != null) || (force)) {
					Value<String> oldValue = this.methodName;
					if (this.methodNameBinding == null) {
						this.methodNameBinding = new OverrideValuePropertyCustomBinding();
						this.methodNameBinding.init(this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class)
								.params());
					}
					String val = this.methodNameBinding.read();
					this.methodName = new Value(this, PROP_METHOD_NAME, PROP_METHOD_NAME.encodeKeywords(val));
					this.methodName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_METHOD_NAME);
					if (oldValue != null) {
						if (this.methodName.equals(oldValue)) {
							this.methodName = oldValue;
						}
						if ((this.methodName != oldValue) || (propertyEnabledStatusChanged)) {
							notifyPropertyChangeListeners(PROP_METHOD_NAME);
						}
					}
				}
			}
			else if (property == PROP_OPTIONS) {
				if ((this.options != null) || (force)) {
					Value<ClusterQuorumPolicyOptions> oldValue = this.options;
					if (this.optionsBinding == null) {
						this.optionsBinding = new ClusterQuorumPolicyOptionsCustomBinding();
						this.optionsBinding.init(this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class)
								.params());
					}
					String val = this.optionsBinding.read();
					this.options = new Value(this, PROP_OPTIONS, PROP_OPTIONS.encodeKeywords(val));
					this.options.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_OPTIONS);
					if (oldValue != null) {
						if (this.options.equals(oldValue)) {
							this.options = oldValue;
						}
						if ((this.options != oldValue) || (propertyEnabledStatusChanged)) {
							notifyPropertyChangeListeners(PROP_OPTIONS);
						}
					}
				}
			}
			else if (property == PROP_TIMEOUT_SURVIVOR_QUORUMS) {
				// Same enabled-status-first ordering as the init params branch.
				boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_TIMEOUT_SURVIVOR_QUORUMS);
				if ((this.timeoutSurvivorQuorums == null) && (force)) {
					this.timeoutSurvivorQuorums = new ModelElementList(this, PROP_TIMEOUT_SURVIVOR_QUORUMS);

					// Only timeout-survivor-quorum children are recognised and created.
					final Map<ModelElementType, String> typeToElementName = Collections.<ModelElementType, String> singletonMap(ITimeoutSurvivorQuorum.TYPE,
							"timeout-survivor-quorum");
					ModelElementListControllerForXml<ITimeoutSurvivorQuorum> controller = new ModelElementListControllerForXml<ITimeoutSurvivorQuorum>(
							typeToElementName.values()) {

						protected ITimeoutSurvivorQuorum wrap(XmlElement element) {
							return new TimeoutSurvivorQuorum(getList(), PROP_TIMEOUT_SURVIVOR_QUORUMS, element);
						}

						public ITimeoutSurvivorQuorum createNewElement(ModelElementType type) {
							validateEdit();
							String elementName = typeToElementName.get(type);
							return wrap(getParentXmlElement(true).addChildElement(elementName));
						}
						
						// There is no wrapper element here, so entries attach directly to the
						// policy element, and no removal cleanup is overridden.
						protected XmlElement getParentXmlElement( final boolean createIfNecessary )
						{
							return ClusterQuorumPolicy.this.getXmlElement( createIfNecessary );
						}
					};
					// As with init params, the controller is set up before being handed to the
					// list.
					controller.init(this, PROP_TIMEOUT_SURVIVOR_QUORUMS, this.timeoutSurvivorQuorums, new String[0]);
					this.timeoutSurvivorQuorums.init(controller);
				}
				if (this.timeoutSurvivorQuorums != null) {
					boolean notified = this.timeoutSurvivorQuorums.refresh();
					if ((!notified) && (propertyEnabledStatusChanged)) {
						notifyPropertyChangeListeners(PROP_TIMEOUT_SURVIVOR_QUORUMS);
					}
				}
			}
		}
	}

	/**
	 * Resolution goes through the parent; with createIfNecessary false it returns null if either
	 * the parent's element or the cluster-quorum-policy child is missing, and with true it creates
	 * whatever is absent.
	 */
	public XmlElement getXmlElement(boolean createIfNecessary) {
		synchronized (this.model) {
			XmlElement root = ((IModelElementForXml) getParent()).getXmlElement(createIfNecessary);
			if (root != null) {
				root = root.getChildElement("cluster-quorum-policy", createIfNecessary);
			}
			return root;
		}
	}

	/**
	 * Returns the XML node that backs a property without creating anything. Bound values delegate
	 * to their binding, building it if needed, so the answer matches where reads and writes
	 * actually go.
	 */
	public XmlNode getXmlNode(ModelProperty property) {
		synchronized (this.model) {
			property = property.refine(this);
			if (property == PROP_CLASS_FACTORY_NAME) {
				if (this.classFactoryNameBinding == null) {
					this.classFactoryNameBinding = new OverrideValuePropertyCustomBinding();
					this.classFactoryNameBinding.init(this, PROP_CLASS_FACTORY_NAME, (PROP_CLASS_FACTORY_NAME
							.getAnnotation(ValuePropertyCustomBinding.class)).params());
				}
				return this.classFactoryNameBinding.getXmlNode();
			}
			if (property == PROP_CLASS_NAME) {
				if (this.classNameBinding == null) {
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding.init(this, PROP_CLASS_NAME, PROP_CLASS_NAME.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				return this.classNameBinding.getXmlNode();
			}
			if (property == PROP_INSTANCE_OPTIONS) {
				if (this.instanceOptionsBinding == null) {
					this.instanceOptionsBinding = new InstanceChoiceBinding();
					this.instanceOptionsBinding.init(this, PROP_INSTANCE_OPTIONS, (PROP_INSTANCE_OPTIONS
							.getAnnotation(ValuePropertyCustomBinding.class)).params());
				}
				return this.instanceOptionsBinding.getXmlNode();
			}
			if (property == PROP_METHOD_NAME) {
				if (this.methodNameBinding == null) {
					this.methodNameBinding = new OverrideValuePropertyCustomBinding();
					this.methodNameBinding.init(this, PROP_METHOD_NAME, PROP_METHOD_NAME.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				return this.methodNameBinding.getXmlNode();
			}
			if (property == PROP_OPTIONS) {
				if (this.optionsBinding == null) {
					this.optionsBinding = new ClusterQuorumPolicyOptionsCustomBinding();
					this.optionsBinding.init(this, PROP_OPTIONS, PROP_OPTIONS.getAnnotation(ValuePropertyCustomBinding.class)
							.params());
				}
				return this.optionsBinding.getXmlNode();
			}

			// Properties without a binding use MAP_PROP_TO_XML_PATH. Init params resolves to its
			// wrapper, while timeout survivor quorums and any unmapped property fall through to
			// null, as does everything when the policy element is absent.
			XmlElement el = getXmlElement(false);
			if (el != null) {
				XmlPath path = MAP_PROP_TO_XML_PATH.get(property);
				if (path != null) {
					return el.getChildNode(path, false);
				}
			}
			
			return null;
		}
	}

}
