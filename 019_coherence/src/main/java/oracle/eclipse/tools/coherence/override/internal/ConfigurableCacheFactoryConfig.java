/*
 * Keeps the class-name value and the init-param list for the "configurable-cache-factory-config"
 * child of the parent's XML element, as a model element. Both properties are built lazily: a
 * getter forces a refresh while its cached field is null, and refreshProperty reads through the
 * custom binding or list controller to build or update it. Setters turn "" into null and compare
 * the new text with the current text. Only when the text differs do they call validateEdit, write
 * through the binding and refresh without force. Every member locks on the shared model object.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IConfigurableCacheFactoryConfig;
import oracle.eclipse.tools.coherence.override.IConfigurableCacheFactoryInitParam;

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

public final class ConfigurableCacheFactoryConfig extends ModelElementForXml
	implements IConfigurableCacheFactoryConfig
{
	/**
	 * Cached wrapper around the text the binding reads. It stays null until first requested, and
	 * refreshProperty replaces it on every rebuild.
	 */
	private Value<JavaTypeName> className;
	/**
	 * Created on first need by the setter, refreshProperty or getXmlNode, whichever runs first,
	 * and shared by all three afterwards.
	 */
	private OverrideValuePropertyCustomBinding classNameBinding;
	/**
	 * Built once, by the first forced refresh of PROP_INIT_PARAMS; later refreshes reuse it.
	 */
	private ModelElementList<IConfigurableCacheFactoryInitParam> initParams;

	public ConfigurableCacheFactoryConfig(IModelParticle parent, ModelProperty parentProperty)
	{
		super(TYPE, parent, parentProperty, null);
		this.className = null;
		this.classNameBinding = null;
		this.initParams = null;
	}

	public Value<JavaTypeName> getClassName()
	{
		synchronized (this.model)
		{
			if (this.className == null)
			{
				// Forcing is needed here because a non-forced refresh skips a property whose field
				// is still null.
				refresh(PROP_CLASS_NAME, true);
			}

			return this.className;
		}
	}

	public void setClassName(String value)
	{
		synchronized (this.model)
		{
			// An empty string counts as no value, so clearing the field and passing "" have the
			// same effect.
			if ((value != null) && (value.equals("")))
			{
				value = null;
			}

			value = PROP_CLASS_NAME.decodeKeywords(value);

			// Guarantees className is non-null and matches what is stored before its text is
			// compared below.
			refresh(PROP_CLASS_NAME, true);

			// Compares raw text. If the stored text is "a.B" and value is "a.B", nothing is
			// written and no refresh or notification happens.
			final boolean didRefresh = !equal(this.className.getText(false), value);

			if (didRefresh)
			{
				validateEdit();

				if (this.classNameBinding == null)
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding
							.init(this, PROP_CLASS_NAME,
								PROP_CLASS_NAME.getAnnotation(
									ValuePropertyCustomBinding.class).params());
				}

				this.classNameBinding.write(value);

				// A non-forced refresh rereads what the binding now holds and notifies listeners
				// if the value differs.
				refresh(PROP_CLASS_NAME, false);
			}
		}
	}

	public void setClassName(JavaTypeName value)
	{
		// Encodes the typed name to its string form with the serialization service, then uses the
		// string setter; null clears the value.
		setClassName(
			value != null ? this.<ValueSerializationService>service(ValueSerializationService.class).encode(
				PROP_CLASS_NAME, value) : null);
	}

	public ModelElementList<IConfigurableCacheFactoryInitParam> getInitParams()
	{
		synchronized (this.model)
		{
			if (this.initParams == null)
			{
				refresh(PROP_INIT_PARAMS, true);
			}

			return this.initParams;
		}
	}

	protected void refreshProperty(ModelProperty property, boolean force)
	{
		synchronized (this.model)
		{
			property = property.refine(this);

			boolean refreshed = false;

			if (property == PROP_CLASS_NAME)
			{
				// Without force, a property that was never read is left unbuilt.
				if (this.className != null || force)
				{
					final Value<JavaTypeName> oldValue = this.className;

					if (this.classNameBinding == null)
					{
						this.classNameBinding = new OverrideValuePropertyCustomBinding();
						this.classNameBinding
								.init(this, PROP_CLASS_NAME,
									PROP_CLASS_NAME.getAnnotation(
										ValuePropertyCustomBinding.class).params());
					}

					final String val = this.classNameBinding.read();

					this.className = new Value<JavaTypeName>(this, PROP_CLASS_NAME, PROP_CLASS_NAME.encodeKeywords(val));
					this.className.init();

					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_CLASS_NAME);

					// On the first build there is no previous value, so listeners are not
					// notified.
					if (oldValue != null)
					{
						// Keeping the old instance when it is equal lets the identity test below
						// tell "unchanged" from "changed".
						if (this.className.equals(oldValue))
						{
							this.className = oldValue;
						}

						if (this.className != oldValue || propertyEnabledStatusChanged)
						{
							notifyPropertyChangeListeners(PROP_CLASS_NAME);
						}
					}
				}
			}
			else if (property == PROP_INIT_PARAMS)
			{
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_INIT_PARAMS);

				// The list is only created on a forced refresh; a non-forced refresh before that
				// only updates the enabled status.
				if (this.initParams == null && force)
				{
					this.initParams = new ModelElementList<IConfigurableCacheFactoryInitParam>(this, PROP_INIT_PARAMS);

					final ModelElementListController<IConfigurableCacheFactoryInitParam> controller = new ConfigurableCacheFactoryInitParamListController();

					controller.init(this, PROP_INIT_PARAMS, this.initParams,
						PROP_INIT_PARAMS.getAnnotation(ListPropertyCustomBinding.class)
								.params());

					this.initParams.init(controller);
				}

				if (this.initParams != null)
				{
					// Listeners are notified here only when the list reports no refresh but its
					// enabled status changed.
					refreshed = this.initParams.refresh();

					if (!refreshed && propertyEnabledStatusChanged)
					{
						notifyPropertyChangeListeners(PROP_INIT_PARAMS);
					}
				}
			}
		}
	}

	public XmlElement getXmlElement(final boolean createIfNecessary)
	{
		synchronized (this.model)
		{
			// The lookup goes through the parent, and createIfNecessary is passed along so that
			// reads do not create XML. Null comes back if the parent has no element.
			XmlElement element = ((IModelElementForXml) getParent()).getXmlElement(createIfNecessary);

			if (element != null)
			{
				element = element.getChildElement("configurable-cache-factory-config", createIfNecessary);
			}

			return element;
		}
	}

	public XmlNode getXmlNode(ModelProperty property)
	{
		synchronized (this.model)
		{
			property = property.refine(this);

			// Only the class name maps to a node; every other property, init params included,
			// yields null.
			if (property == PROP_CLASS_NAME)
			{
				if (this.classNameBinding == null)
				{
					this.classNameBinding = new OverrideValuePropertyCustomBinding();
					this.classNameBinding
							.init(this, PROP_CLASS_NAME,
								PROP_CLASS_NAME.getAnnotation(
									ValuePropertyCustomBinding.class).params());
				}
				return this.classNameBinding.getXmlNode();
			}

			return null;
		}
	}
}
