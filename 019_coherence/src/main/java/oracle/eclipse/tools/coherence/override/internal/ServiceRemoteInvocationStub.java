/*
 * Backs a model element with five properties: four text values and a list of filter names. Stored
 * text comes from abstract hooks that a subclass supplies (read*, write*, initUseFilters,
 * doRemove). Each getter loads its field lazily through the inherited refresh. Each setter
 * normalizes the input, forces a fresh read, and writes only when the text really differs. It then
 * refreshes again so that refreshProperty can swap in a new Value and notify listeners. Every
 * access locks the shared model object, so elements of one model never interleave reads and
 * writes.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceRemoteInvocation;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

public abstract class ServiceRemoteInvocationStub extends ModelElement implements IServiceRemoteInvocation
{

	/**
	 * Cached Value wrappers, one per text property. A null field means the property has not been
	 * loaded yet, and only refreshProperty assigns a non-null one.
	 */
	private Value<String> initiatorConfig;
	private Value<String> serializer;
	private Value<String> serviceComponent;
	private Value<String> serviceType;
	/**
	 * Created on the first forced refresh by initUseFilters, then kept and refreshed in place
	 * rather than rebuilt.
	 */
	private ModelElementList<IFilterName> useFilters;

	public ServiceRemoteInvocationStub(final IModelParticle parent, final ModelProperty parentProperty)
	{
		super(IServiceRemoteInvocation.TYPE, parent, parentProperty);

		// Every cache starts empty, so the first getter call triggers the load from the subclass.
		this.initiatorConfig = null;
		this.serializer = null;
		this.serviceComponent = null;
		this.serviceType = null;
		this.useFilters = null;
	}

	/**
	 * Returns the raw stored text. refreshProperty passes it through encodeKeywords before
	 * wrapping it in a Value.
	 */
	protected abstract String readInitiatorConfig();

	public Value<String> getInitiatorConfig()
	{
		// Locks the model, not this element, so getters, setters and refreshes across one model
		// run one at a time.
		synchronized (this.model)
		{
			// Loads the value only on first use. Later calls return the cached wrapper until a
			// refresh replaces it.
			if (this.initiatorConfig == null)
			{
				refresh(IServiceRemoteInvocation.PROP_INITIATOR_CONFIG, true);
			}

			return this.initiatorConfig;
		}
	}

	public void setInitiatorConfig(String value)
	{
		synchronized (this.model)
		{
			// An empty string and an absent value are treated alike, so clearing the field hands
			// null to the write hook.
			if (value != null && value.equals(""))
			{
				value = null;
			}

			// The input is decoded before the comparison below, so the check and the write both
			// use the decoded text.
			value = IServiceRemoteInvocation.PROP_INITIATOR_CONFIG.decodeKeywords(value);
			// The refresh is forced so the comparison sees the currently stored text, even if the
			// field was never loaded or the source changed underneath.
			refresh(IServiceRemoteInvocation.PROP_INITIATOR_CONFIG, true);

			// Example: stored text "a" and input "a" skip validateEdit, the write and any
			// notification. Input "" when nothing is stored becomes null and is also skipped.
			if (!equal(this.initiatorConfig.getText(false), value))
			{
				// Runs before the write, so an edit that validateEdit rejects leaves the stored
				// text untouched.
				validateEdit();
				writeInitiatorConfig(value);
				// No force is needed here because the field is already loaded. This re-read picks
				// up the written text and notifies listeners if it changed.
				refresh(IServiceRemoteInvocation.PROP_INITIATOR_CONFIG, false);
			}
		}
	}

	protected abstract void writeInitiatorConfig(String value);

	protected abstract String readSerializer();

	public Value<String> getSerializer()
	{
		synchronized (this.model)
		{
			if (this.serializer == null)
			{
				refresh(IServiceRemoteInvocation.PROP_SERIALIZER, true);
			}

			return this.serializer;
		}
	}

	public void setSerializer(String value)
	{
		synchronized (this.model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}

			value = IServiceRemoteInvocation.PROP_SERIALIZER.decodeKeywords(value);
			refresh(IServiceRemoteInvocation.PROP_SERIALIZER, true);

			if (!equal(this.serializer.getText(false), value))
			{
				validateEdit();
				writeSerializer(value);
				refresh(IServiceRemoteInvocation.PROP_SERIALIZER, false);
			}
		}
	}

	protected abstract void writeSerializer(String value);

	protected abstract String readServiceComponent();

	public Value<String> getServiceComponent()
	{
		synchronized (this.model)
		{
			if (this.serviceComponent == null)
			{
				refresh(IServiceRemoteInvocation.PROP_SERVICE_COMPONENT, true);
			}

			return this.serviceComponent;
		}
	}

	public void setServiceComponent(String value)
	{
		synchronized (this.model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}

			value = IServiceRemoteInvocation.PROP_SERVICE_COMPONENT.decodeKeywords(value);
			refresh(IServiceRemoteInvocation.PROP_SERVICE_COMPONENT, true);

			if (!equal(this.serviceComponent.getText(false), value))
			{
				validateEdit();
				writeServiceComponent(value);
				refresh(IServiceRemoteInvocation.PROP_SERVICE_COMPONENT, false);
			}
		}
	}

	protected abstract void writeServiceComponent(String value);

	protected abstract String readServiceType();

	public Value<String> getServiceType()
	{
		synchronized (this.model)
		{
			if (this.serviceType == null)
			{
				refresh(IServiceRemoteInvocation.PROP_SERVICE_TYPE, true);
			}

			return this.serviceType;
		}
	}

	public void setServiceType(String value)
	{
		synchronized (this.model)
		{
			if (value != null && value.equals(""))
			{
				value = null;
			}

			value = IServiceRemoteInvocation.PROP_SERVICE_TYPE.decodeKeywords(value);
			refresh(IServiceRemoteInvocation.PROP_SERVICE_TYPE, true);

			if (!equal(this.serviceType.getText(false), value))
			{
				validateEdit();
				writeServiceType(value);
				refresh(IServiceRemoteInvocation.PROP_SERVICE_TYPE, false);
			}
		}
	}

	protected abstract void writeServiceType(String value);

	/**
	 * The list is created lazily like the text values, but its contents are kept current by the
	 * list's own refresh.
	 */
	public ModelElementList<IFilterName> getUseFilters()
	{
		synchronized (this.model)
		{
			if (this.useFilters == null)
			{
				refresh(IServiceRemoteInvocation.PROP_USE_FILTERS, true);
			}

			return this.useFilters;
		}
	}

	/**
	 * Called only once the list is needed and the field is still null. The returned list is then
	 * cached.
	 */
	protected abstract ModelElementList<IFilterName> initUseFilters();

	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized (this.model)
		{
			// The property is refined for this element before the identity checks against the
			// PROP_ constants.
			property = property.refine(this);

			if (property == IServiceRemoteInvocation.PROP_INITIATOR_CONFIG)
			{
				// An unloaded property is only read when forced, so a plain refresh does not load
				// values nobody has asked for.
				if (this.initiatorConfig != null || force)
				{
					final Value<String> oldValue = this.initiatorConfig;
					final String val = readInitiatorConfig();

					this.initiatorConfig = new Value<String>(this,
							IServiceRemoteInvocation.PROP_INITIATOR_CONFIG,
							IServiceRemoteInvocation.PROP_INITIATOR_CONFIG.encodeKeywords(val));

					this.initiatorConfig.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemoteInvocation.PROP_INITIATOR_CONFIG);

					// The first load has no previous wrapper, so it never notifies listeners.
					if (oldValue != null)
					{
						// An equal new wrapper is dropped in favour of the old instance. Identity
						// then means "unchanged", and callers holding the old Value still hold the
						// current one.
						if (this.initiatorConfig.equals(oldValue))
						{
							this.initiatorConfig = oldValue;
						}

						// Listeners hear about either a changed value or a change in enabled
						// status, and get one notification even when both change.
						if (this.initiatorConfig != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemoteInvocation.PROP_INITIATOR_CONFIG);
						}
					}
				}
			}
			else if (property == IServiceRemoteInvocation.PROP_SERIALIZER)
			{
				if (this.serializer != null || force)
				{
					final Value<String> oldValue = this.serializer;
					final String val = readSerializer();

					this.serializer = new Value<String>(this,
							IServiceRemoteInvocation.PROP_SERIALIZER,
							IServiceRemoteInvocation.PROP_SERIALIZER.encodeKeywords(val));

					this.serializer.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemoteInvocation.PROP_SERIALIZER);

					if (oldValue != null)
					{
						if (this.serializer.equals(oldValue))
						{
							this.serializer = oldValue;
						}

						if (this.serializer != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemoteInvocation.PROP_SERIALIZER);
						}
					}
				}
			}
			else if (property == IServiceRemoteInvocation.PROP_SERVICE_COMPONENT)
			{
				if (this.serviceComponent != null || force)
				{
					final Value<String> oldValue = this.serviceComponent;
					final String val = readServiceComponent();

					this.serviceComponent = new Value<String>(this,
							IServiceRemoteInvocation.PROP_SERVICE_COMPONENT,
							IServiceRemoteInvocation.PROP_SERVICE_COMPONENT.encodeKeywords(val));

					this.serviceComponent.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemoteInvocation.PROP_SERVICE_COMPONENT);

					if (oldValue != null)
					{
						if (this.serviceComponent.equals(oldValue))
						{
							this.serviceComponent = oldValue;
						}

						if (this.serviceComponent != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemoteInvocation.PROP_SERVICE_COMPONENT);
						}
					}
				}
			}
			else if (property == IServiceRemoteInvocation.PROP_SERVICE_TYPE)
			{
				if (this.serviceType != null || force)
				{
					final Value<String> oldValue = this.serviceType;
					final String val = readServiceType();

					this.serviceType = new Value<String>(this,
							IServiceRemoteInvocation.PROP_SERVICE_TYPE,
							IServiceRemoteInvocation.PROP_SERVICE_TYPE.encodeKeywords(val));

					this.serviceType.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemoteInvocation.PROP_SERVICE_TYPE);

					if (oldValue != null)
					{
						if (this.serviceType.equals(oldValue))
						{
							this.serviceType = oldValue;
						}

						if (this.serviceType != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemoteInvocation.PROP_SERVICE_TYPE);
						}
					}
				}
			}
			else if (property == IServiceRemoteInvocation.PROP_USE_FILTERS)
			{
				// The enabled status is refreshed even when the list is unloaded and not forced.
				// In that case nothing else happens.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemoteInvocation.PROP_USE_FILTERS);

				if (this.useFilters == null && force)
				{
					this.useFilters = initUseFilters();
				}

				if (this.useFilters != null)
				{
					// The list reports whether it already notified listeners itself. This branch
					// then adds a notification only for an enabled-status change, so listeners are
					// never told twice.
					final boolean notified = this.useFilters.refresh();

					if (!notified && propertyEnabledStatusChanged)
					{
						notifyPropertyChangeListeners(IServiceRemoteInvocation.PROP_USE_FILTERS);
					}
				}
			}
		}
	}

	public void remove()
	{
		synchronized (this.model)
		{
			// validateEdit is checked before doRemove, so a rejected edit removes nothing.
			validateEdit();
			doRemove();
		}

		// The parent is told after the model lock is released.
		final IModelParticle parent = getParent();

		if (parent != null)
		{
			// A list parent handles the removal through handleElementRemovedEvent. Any other
			// parent is cast to IModelElement and refreshes the property that held this element.
			if (parent instanceof ModelElementList)
			{
				((ModelElementList<?>) parent).handleElementRemovedEvent();
			}
			else
			{
				((IModelElement) parent).refresh(getParentProperty());
			}
		}
	}

	protected abstract void doRemove();

}
