/*
 * Provides the description, name, type and value properties of an init param on top of abstract
 * read and write hooks that subclasses implement against storage. Each getter builds its Value
 * lazily through a forced refresh. Each setter turns "" into null, decodes keywords and refreshes,
 * then compares text. When the text differs, it calls validateEdit, the write hook and a
 * non-forced refresh. refreshProperty rebuilds a Value from the read hook, keeps the old instance
 * when equal and notifies listeners on change. remove performs the removal under the model lock
 * and then notifies the parent.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IConfigurableCacheFactoryInitParam;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

public abstract class ConfigurableCacheFactoryInitParamStub extends ModelElement
	implements IConfigurableCacheFactoryInitParam
{
	/**
	 * Each of the four fields is null until first requested, and non-forced refreshes skip fields
	 * that are still null.
	 */
	private Value<String> description;
	private Value<String> paramName;
	private Value<JavaTypeName> paramType;
	private Value<IPath> paramValue;

	public ConfigurableCacheFactoryInitParamStub(IModelParticle parent,
		ModelProperty parentProperty)
	{
		super(TYPE, parent, parentProperty);
		this.description = null;
		this.paramName = null;
		this.paramType = null;
		this.paramValue = null;
	}

	protected abstract String readDescription();

	public Value<String> getDescription()
	{
		synchronized (this.model)
		{
			if (this.description == null)
			{
				// Force makes refreshProperty build the value even though the field is null.
				refresh(PROP_DESCRIPTION, true);
			}
			return this.description;
		}
	}

	public void setDescription(String value)
	{
		synchronized (this.model)
		{
			// Clearing and passing "" are treated alike.
			if ((value != null) && (value.equals("")))
			{
				value = null;
			}

			value = PROP_DESCRIPTION.decodeKeywords(value);

			// Ensures the field exists and reflects storage before the comparison.
			refresh(PROP_DESCRIPTION, true);

			// If the stored text is "abc" and value is "abc", no write, refresh or notification
			// happens.
			boolean didRefresh = !equal(this.description.getText(false), value);

			if (didRefresh)
			{
				validateEdit();
				writeDescription(value);
				// Rereads through readDescription, which notifies listeners if the stored value
				// changed.
				refresh(PROP_DESCRIPTION, false);
			}
		}
	}

	protected abstract void writeDescription(String value);

	protected abstract String readParamName();

	public Value<String> getParamName()
	{
		synchronized (this.model)
		{
			if (this.paramName == null)
			{
				refresh(PROP_PARAM_NAME, true);
			}
			return this.paramName;
		}
	}

	public void setParamName(String value)
	{
		synchronized (this.model)
		{
			if ((value != null) && (value.equals("")))
			{
				value = null;
			}

			value = PROP_PARAM_NAME.decodeKeywords(value);

			refresh(PROP_PARAM_NAME, true);

			boolean didRefresh = !equal(this.paramName.getText(false), value);

			if (didRefresh)
			{
				validateEdit();
				writeParamName(value);
				refresh(PROP_PARAM_NAME, false);
			}
		}
	}

	protected abstract void writeParamName(String value);

	protected abstract String readParamType();

	public Value<JavaTypeName> getParamType()
	{
		synchronized (this.model)
		{
			if (this.paramType == null)
			{
				refresh(PROP_PARAM_TYPE, true);
			}
			return this.paramType;
		}
	}

	public void setParamType(String value)
	{
		synchronized (this.model)
		{
			if ((value != null) && (value.equals("")))
			{
				value = null;
			}

			value = PROP_PARAM_TYPE.decodeKeywords(value);

			refresh(PROP_PARAM_TYPE, true);

			boolean didRefresh = !equal(this.paramType.getText(false), value);

			if (didRefresh)
			{
				validateEdit();
				writeParamType(value);
				refresh(PROP_PARAM_TYPE, false);
			}
		}
	}

	protected abstract void writeParamType(String value);

	public void setParamType(JavaTypeName value)
	{
		// Encodes the typed value to text and delegates to the string setter; null clears it.
		setParamType(value != null ? this.<ValueSerializationService>service(ValueSerializationService.class).encode(
				PROP_PARAM_TYPE, value) : null);
	}

	protected abstract String readParamValue();

	public Value<IPath> getParamValue()
	{
		synchronized (this.model)
		{
			if (this.paramValue == null)
			{
				refresh(PROP_PARAM_VALUE, true);
			}
			return this.paramValue;
		}
	}

	public void setParamValue(String value)
	{
		synchronized (this.model)
		{
			if ((value != null) && (value.equals("")))
			{
				value = null;
			}

			value = PROP_PARAM_VALUE.decodeKeywords(value);

			refresh(PROP_PARAM_VALUE, true);

			boolean didRefresh = !equal(this.paramValue.getText(false), value);

			if (didRefresh)
			{
				validateEdit();
				writeParamValue(value);
				refresh(PROP_PARAM_VALUE, false);
			}
		}
	}

	protected abstract void writeParamValue(String value);

	public void setParamValue(IPath value)
	{
		// Same encoding route as setParamType, for a path value.
		setParamValue(value != null ? this.<ValueSerializationService>service(ValueSerializationService.class).encode(
				PROP_PARAM_VALUE, value) : null);
	}

	@Override
	protected void refreshProperty(final ModelProperty property, boolean force)
	{
		synchronized (this.model)
		{
			// The property is refined before the identity comparisons below.
			ModelProperty prop = property.refine(this);

			if (prop == PROP_DESCRIPTION)
			{
				// A field that was never read is left unbuilt unless forced.
				if (this.description != null || force)
				{
					Value<String> oldValue = this.description;
					String val = readDescription();
					this.description = new Value<String>(this, PROP_DESCRIPTION,
						PROP_DESCRIPTION.encodeKeywords(val));

					this.description.init();

					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_DESCRIPTION);

					// There is no notification on the first build, since nothing was shown before.
					if (oldValue != null)
					{
						// An equal old instance is reused so the identity test below signals only
						// real changes.
						if (this.description.equals(oldValue))
						{
							this.description = oldValue;
						}

						// Notifies when the value changed or when the property became enabled or
						// disabled.
						if (this.description != oldValue
							|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_DESCRIPTION);
						}
					}
				}
			}
			else if (prop == PROP_PARAM_NAME)
			{
				// The next three branches follow the description branch, each with its own field,
				// read hook and property.
				if (this.paramName != null || force)
				{
					Value<String> oldValue = this.paramName;
					String val = readParamName();
					this.paramName = new Value<String>(this, PROP_PARAM_NAME,
						PROP_PARAM_NAME.encodeKeywords(val));

					this.paramName.init();

					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_NAME);

					if (oldValue != null)
					{
						if (this.paramName.equals(oldValue))
						{
							this.paramName = oldValue;
						}

						if (this.paramName != oldValue
							|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_PARAM_NAME);
						}
					}
				}
			}
			else if (prop == PROP_PARAM_TYPE)
			{
				if (this.paramType != null || force)
				{
					Value<JavaTypeName> oldValue = this.paramType;
					String val = readParamType();
					this.paramType = new Value<JavaTypeName>(this, PROP_PARAM_TYPE,
						PROP_PARAM_TYPE.encodeKeywords(val));

					this.paramType.init();

					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_TYPE);

					if (oldValue != null)
					{
						if (this.paramType.equals(oldValue))
						{
							this.paramType = oldValue;
						}

						if (this.paramType != oldValue
							|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_PARAM_TYPE);
						}
					}
				}
			}
			else if (prop == PROP_PARAM_VALUE)
			{
				if (this.paramValue != null || force)
				{
					Value<IPath> oldValue = this.paramValue;
					String val = readParamValue();
					this.paramValue = new Value<IPath>(this, PROP_PARAM_VALUE,
						PROP_PARAM_VALUE.encodeKeywords(val));

					this.paramValue.init();

					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_PARAM_VALUE);

					if (oldValue != null)
					{
						if (this.paramValue.equals(oldValue))
						{
							this.paramValue = oldValue;
						}

						if (this.paramValue != oldValue
							|| propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_PARAM_VALUE);
						}
					}
				}
			}
		}
	}

	/**
	 * Validation and removal run under the model lock; the parent is told afterwards, outside the
	 * lock.
	 */
	public void remove()
	{
		synchronized (this.model)
		{
			validateEdit();
			doRemove();
		}

		IModelParticle parent = getParent();

		if (parent != null)
		{
			// A list parent gets a removal event, and any other parent refreshes the property that
			// held this element.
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

	/**
	 * Subclasses delete the backing storage here; remove has already called validateEdit.
	 */
	protected abstract void doRemove();
}
