/*
 * Supplies the lazy-loading and change-notifying logic for a service element with four text
 * properties and a filter-name list, while a subclass does the actual storage through abstract
 * read, write, list-init and remove hooks. A getter fills its field on first use through the
 * inherited refresh. A setter normalizes the input, forces a re-read, and writes only on a real
 * difference, after which a second refresh lets refreshProperty rebuild the Value and fire
 * listeners. All paths synchronize on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterName;
import oracle.eclipse.tools.coherence.override.IServiceRemote;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

public abstract class ServiceRemoteStub extends ModelElement implements IServiceRemote
{

	/**
	 * A null field means "not read yet". refreshProperty is the only place that stores a loaded
	 * wrapper.
	 */
	private Value<String> initiatorConfig;
	private Value<String> serializer;
	private Value<String> serviceComponent;
	private Value<String> serviceType;
	/**
	 * Null until forced into existence through initUseFilters. After that the same list instance
	 * is reused.
	 */
	private ModelElementList<IFilterName> useFilters;

	public ServiceRemoteStub(final IModelParticle parent, final ModelProperty parentProperty)
	{
		super(IServiceRemote.TYPE, parent, parentProperty);

		// Nothing is read at construction time. Each property loads independently on first access.
		this.initiatorConfig = null;
		this.serializer = null;
		this.serviceComponent = null;
		this.serviceType = null;
		this.useFilters = null;
	}

	/**
	 * The subclass returns raw text here. It is keyword-encoded before it is wrapped.
	 */
	protected abstract String readInitiatorConfig();

	public Value<String> getInitiatorConfig()
	{
		// The lock is the model shared by all its elements, not this object.
		synchronized (this.model)
		{
			if (this.initiatorConfig == null)
			{
				refresh(IServiceRemote.PROP_INITIATOR_CONFIG, true);
			}

			return this.initiatorConfig;
		}
	}

	public void setInitiatorConfig(String value)
	{
		synchronized (this.model)
		{
			// Blank input counts as no value, so the write hook receives null instead of "".
			if (value != null && value.equals(""))
			{
				value = null;
			}

			value = IServiceRemote.PROP_INITIATOR_CONFIG.decodeKeywords(value);
			// The forced read guarantees the field is non-null and current before getText is
			// called on it below.
			refresh(IServiceRemote.PROP_INITIATOR_CONFIG, true);

			// Example: stored "x" and input "x" write nothing and fire nothing. Stored "x" and
			// input "y" validate, write "y", then refresh.
			if (!equal(this.initiatorConfig.getText(false), value))
			{
				// The write happens only if validateEdit lets the edit through.
				validateEdit();
				writeInitiatorConfig(value);
				// The field is loaded, so this unforced refresh re-reads the value just written
				// and notifies on a change.
				refresh(IServiceRemote.PROP_INITIATOR_CONFIG, false);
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
				refresh(IServiceRemote.PROP_SERIALIZER, true);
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

			value = IServiceRemote.PROP_SERIALIZER.decodeKeywords(value);
			refresh(IServiceRemote.PROP_SERIALIZER, true);

			if (!equal(this.serializer.getText(false), value))
			{
				validateEdit();
				writeSerializer(value);
				refresh(IServiceRemote.PROP_SERIALIZER, false);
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
				refresh(IServiceRemote.PROP_SERVICE_COMPONENT, true);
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

			value = IServiceRemote.PROP_SERVICE_COMPONENT.decodeKeywords(value);
			refresh(IServiceRemote.PROP_SERVICE_COMPONENT, true);

			if (!equal(this.serviceComponent.getText(false), value))
			{
				validateEdit();
				writeServiceComponent(value);
				refresh(IServiceRemote.PROP_SERVICE_COMPONENT, false);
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
				refresh(IServiceRemote.PROP_SERVICE_TYPE, true);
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

			value = IServiceRemote.PROP_SERVICE_TYPE.decodeKeywords(value);
			refresh(IServiceRemote.PROP_SERVICE_TYPE, true);

			if (!equal(this.serviceType.getText(false), value))
			{
				validateEdit();
				writeServiceType(value);
				refresh(IServiceRemote.PROP_SERVICE_TYPE, false);
			}
		}
	}

	protected abstract void writeServiceType(String value);

	/**
	 * Forces creation of the list the first time it is requested.
	 */
	public ModelElementList<IFilterName> getUseFilters()
	{
		synchronized (this.model)
		{
			if (this.useFilters == null)
			{
				refresh(IServiceRemote.PROP_USE_FILTERS, true);
			}

			return this.useFilters;
		}
	}

	/**
	 * Invoked only when a forced refresh finds no list yet.
	 */
	protected abstract ModelElementList<IFilterName> initUseFilters();

	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized (this.model)
		{
			// The refined property is what the branches below compare by identity.
			property = property.refine(this);

			if (property == IServiceRemote.PROP_INITIATOR_CONFIG)
			{
				// Refreshing a property that was never loaded is a no-op unless forced.
				if (this.initiatorConfig != null || force)
				{
					final Value<String> oldValue = this.initiatorConfig;
					final String val = readInitiatorConfig();

					this.initiatorConfig = new Value<String>(this,
							IServiceRemote.PROP_INITIATOR_CONFIG,
							IServiceRemote.PROP_INITIATOR_CONFIG.encodeKeywords(val));

					this.initiatorConfig.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemote.PROP_INITIATOR_CONFIG);

					// No notification on the initial load, since there was no earlier value to
					// differ from.
					if (oldValue != null)
					{
						// Keeping the old instance when equal makes the identity test below mean
						// "value changed".
						if (this.initiatorConfig.equals(oldValue))
						{
							this.initiatorConfig = oldValue;
						}

						// Fires for a new value, a new enabled status, or both, but only once.
						if (this.initiatorConfig != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemote.PROP_INITIATOR_CONFIG);
						}
					}
				}
			}
			else if (property == IServiceRemote.PROP_SERIALIZER)
			{
				if (this.serializer != null || force)
				{
					final Value<String> oldValue = this.serializer;
					final String val = readSerializer();

					this.serializer = new Value<String>(this,
							IServiceRemote.PROP_SERIALIZER,
							IServiceRemote.PROP_SERIALIZER.encodeKeywords(val));

					this.serializer.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemote.PROP_SERIALIZER);

					if (oldValue != null)
					{
						if (this.serializer.equals(oldValue))
						{
							this.serializer = oldValue;
						}

						if (this.serializer != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemote.PROP_SERIALIZER);
						}
					}
				}
			}
			else if (property == IServiceRemote.PROP_SERVICE_COMPONENT)
			{
				if (this.serviceComponent != null || force)
				{
					final Value<String> oldValue = this.serviceComponent;
					final String val = readServiceComponent();

					this.serviceComponent = new Value<String>(this,
							IServiceRemote.PROP_SERVICE_COMPONENT,
							IServiceRemote.PROP_SERVICE_COMPONENT.encodeKeywords(val));

					this.serviceComponent.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemote.PROP_SERVICE_COMPONENT);

					if (oldValue != null)
					{
						if (this.serviceComponent.equals(oldValue))
						{
							this.serviceComponent = oldValue;
						}

						if (this.serviceComponent != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemote.PROP_SERVICE_COMPONENT);
						}
					}
				}
			}
			else if (property == IServiceRemote.PROP_SERVICE_TYPE)
			{
				if (this.serviceType != null || force)
				{
					final Value<String> oldValue = this.serviceType;
					final String val = readServiceType();

					this.serviceType = new Value<String>(this,
							IServiceRemote.PROP_SERVICE_TYPE,
							IServiceRemote.PROP_SERVICE_TYPE.encodeKeywords(val));

					this.serviceType.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemote.PROP_SERVICE_TYPE);

					if (oldValue != null)
					{
						if (this.serviceType.equals(oldValue))
						{
							this.serviceType = oldValue;
						}

						if (this.serviceType != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(IServiceRemote.PROP_SERVICE_TYPE);
						}
					}
				}
			}
			else if (property == IServiceRemote.PROP_USE_FILTERS)
			{
				// The enabled status is refreshed first, whether or not the list exists.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(IServiceRemote.PROP_USE_FILTERS);

				if (this.useFilters == null && force)
				{
					this.useFilters = initUseFilters();
				}

				if (this.useFilters != null)
				{
					// If the list's own refresh already notified, a further notification here
					// would duplicate it.
					final boolean notified = this.useFilters.refresh();

					if (!notified && propertyEnabledStatusChanged)
					{
						notifyPropertyChangeListeners(IServiceRemote.PROP_USE_FILTERS);
					}
				}
			}
		}
	}

	public void remove()
	{
		synchronized (this.model)
		{
			// The removal is validated first, and doRemove runs under the model lock.
			validateEdit();
			doRemove();
		}

		// The parent is updated outside the lock, once this element is gone.
		final IModelParticle parent = getParent();

		if (parent != null)
		{
			// A list parent receives a removal event. An element parent re-reads the property this
			// element belonged to.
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
