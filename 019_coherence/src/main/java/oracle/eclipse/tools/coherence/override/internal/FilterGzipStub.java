/*
 * Holds the five properties of a gzip filter (buffer length, filter class, filter name, level,
 * strategy) as cached Value objects and leaves storage to subclasses through abstract read and
 * write hooks. Getters fill the cache on first use by forcing a refresh. Setters normalize the
 * input, compare it with the current text, and only then write and re-read. refreshProperty is the
 * single place that rebuilds a cached Value and decides whether listeners are told. Every read,
 * write and refresh holds the model's monitor, and removal hands the storage work to doRemove
 * before informing the parent.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IFilterGzip;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElement;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;

public abstract class FilterGzipStub extends ModelElement implements IFilterGzip {

	/**
	 * Each of the five cached fields stays null until its property is first read; refreshProperty
	 * treats null as "not loaded".
	 */
	private Value<java.lang.Integer> bufferLength = null;
	private Value<org.eclipse.sapphire.modeling.java.JavaTypeName> filterClass = null;
	private Value<java.lang.String> filterName = null;
	private Value<oracle.eclipse.tools.coherence.override.FilterLevel> level = null;
	private Value<oracle.eclipse.tools.coherence.override.FilterStrategy> strategy = null;

	public FilterGzipStub(IModelParticle parent, ModelProperty parentProperty) {
		super(TYPE, parent, parentProperty);
	}

	/**
	 * Returns the stored text of the buffer length; refreshProperty wraps whatever comes back,
	 * including null, in a Value after encodeKeywords.
	 */
	protected abstract String readBufferLength();

	public Value<java.lang.Integer> getBufferLength() {
		synchronized (this.model) {
			// The refresh must be forced here, because refreshProperty skips a property whose
			// field is still null unless force is true.
			if (this.bufferLength == null) {
				refresh(PROP_BUFFER_LENGTH, true);
			}
			return this.bufferLength;
		}
	}

	public void setBufferLength(String value) {
		synchronized (this.model) {
			// An empty string is turned into null, so "" and null both clear the value.
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_BUFFER_LENGTH.decodeKeywords(value);
			// The forced refresh makes sure bufferLength is non-null before getText is called on
			// it, and that it matches what is stored now.
			refresh(PROP_BUFFER_LENGTH, true);
			// The comparison uses the raw text from getText(false). Setting "1024" when "1024" is
			// already stored skips validateEdit, the write and any notification.
			if (!equal(this.bufferLength.getText(false), value)) {
				validateEdit();
				writeBufferLength(value);
				// The non-forced refresh re-reads what was just written; the field is already
				// loaded, so it is rebuilt and listeners hear about the change.
				refresh(PROP_BUFFER_LENGTH, false);
			}
		}
	}

	protected abstract void writeBufferLength(String value);
	
	public void setBufferLength(java.lang.Integer value) {
		// The typed overload encodes through the serialization service and then takes the string
		// path above; a null argument stays null and clears the value.
		setBufferLength( value != null ? this.service(org.eclipse.sapphire.modeling.serialization.ValueSerializationService.class).encode(PROP_BUFFER_LENGTH, value) : null );
	}
	
	protected abstract String readFilterClass();

	public Value<org.eclipse.sapphire.modeling.java.JavaTypeName> getFilterClass() {
		synchronized (this.model) {
			if (this.filterClass == null) {
				refresh(PROP_FILTER_CLASS, true);
			}
			return this.filterClass;
		}
	}

	/**
	 * Filter class follows the same normalize, compare, validate, write and refresh steps as
	 * buffer length.
	 */
	public void setFilterClass(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_FILTER_CLASS.decodeKeywords(value);
			refresh(PROP_FILTER_CLASS, true);
			if (!equal(this.filterClass.getText(false), value)) {
				validateEdit();
				writeFilterClass(value);
				refresh(PROP_FILTER_CLASS, false);
			}
		}
	}

	protected abstract void writeFilterClass(String value);
	
	public void setFilterClass(org.eclipse.sapphire.modeling.java.JavaTypeName value) {
		setFilterClass( value != null ? this.service(org.eclipse.sapphire.modeling.serialization.ValueSerializationService.class).encode(PROP_FILTER_CLASS, value) : null );
	}	

	protected abstract String readFilterName();

	public Value<java.lang.String> getFilterName() {
		synchronized (this.model) {
			if (this.filterName == null) {
				refresh(PROP_FILTER_NAME, true);
			}
			return this.filterName;
		}
	}

	/**
	 * Filter name has only this string setter and no typed overload.
	 */
	public void setFilterName(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_FILTER_NAME.decodeKeywords(value);
			refresh(PROP_FILTER_NAME, true);
			if (!equal(this.filterName.getText(false), value)) {
				validateEdit();
				writeFilterName(value);
				refresh(PROP_FILTER_NAME, false);
			}
		}
	}

	protected abstract void writeFilterName(String value);
	
	protected abstract String readLevel();

	public Value<oracle.eclipse.tools.coherence.override.FilterLevel> getLevel() {
		synchronized (this.model) {
			if (this.level == null) {
				refresh(PROP_LEVEL, true);
			}
			return this.level;
		}
	}

	public void setLevel(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_LEVEL.decodeKeywords(value);
			refresh(PROP_LEVEL, true);
			if (!equal(this.level.getText(false), value)) {
				validateEdit();
				writeLevel(value);
				refresh(PROP_LEVEL, false);
			}
		}
	}

	protected abstract void writeLevel(String value);
	
	public void setLevel(oracle.eclipse.tools.coherence.override.FilterLevel value) {
		setLevel( value != null ? this.service(org.eclipse.sapphire.modeling.serialization.ValueSerializationService.class).encode(PROP_LEVEL, value) : null );
	}
	
	protected abstract String readStrategy();

	public Value<oracle.eclipse.tools.coherence.override.FilterStrategy> getStrategy() {
		synchronized (this.model) {
			if (this.strategy == null) {
				refresh(PROP_STRATEGY, true);
			}
			return this.strategy;
		}
	}

	public void setStrategy(String value) {
		synchronized (this.model) {
			if (value != null && value.equals("")) {
				value = null;
			}
			value = PROP_STRATEGY.decodeKeywords(value);
			refresh(PROP_STRATEGY, true);
			if (!equal(this.strategy.getText(false), value)) {
				validateEdit();
				writeStrategy(value);
				refresh(PROP_STRATEGY, false);
			}
		}
	}

	protected abstract void writeStrategy(String value);
	
	public void setStrategy(oracle.eclipse.tools.coherence.override.FilterStrategy value) {
		setStrategy( value != null ? this.service(org.eclipse.sapphire.modeling.serialization.ValueSerializationService.class).encode(PROP_STRATEGY, value) : null );
	}	

	/**
	 * Rebuilds the cached Value for one property from its read hook, and only does so when that
	 * property is loaded or the refresh is forced.
	 */
	protected void refreshProperty(ModelProperty property, boolean force) {
		synchronized (this.model) {
			// The property is refined for this element so the identity checks against the PROP_
			// constants below can match.
			property = property.refine(this);
			if (property == PROP_BUFFER_LENGTH) {
				// A property nobody has read yet is not loaded by a non-forced refresh.
				if (this.bufferLength != null || force) {
					Value<java.lang.Integer> oldValue = this.bufferLength;
					String val = readBufferLength();
					// The stored text passes through encodeKeywords, mirroring the decodeKeywords
					// step the setters apply before writing.
					this.bufferLength = new Value<java.lang.Integer>(this, PROP_BUFFER_LENGTH, PROP_BUFFER_LENGTH.encodeKeywords(val));
					this.bufferLength.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_BUFFER_LENGTH);
					// When oldValue is null this is the first load, so no listener is notified.
					if (oldValue != null) {
						// If the new Value equals the old one, the old instance is kept, so the
						// identity test below reads as unchanged and callers holding it still have
						// the current object.
						if (this.bufferLength.equals(oldValue)) {
							this.bufferLength = oldValue;
						}
						// Listeners hear about the property when its value changed or when its
						// enabled status changed, even if the value stayed the same.
						if (this.bufferLength != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_BUFFER_LENGTH);
						}
					}
				}
			}
			else if (property == PROP_FILTER_CLASS) {
				// Same steps as the buffer length branch, applied to filter class.
				if (this.filterClass != null || force) {
					Value<org.eclipse.sapphire.modeling.java.JavaTypeName> oldValue = this.filterClass;
					String val = readFilterClass();
					this.filterClass = new Value<org.eclipse.sapphire.modeling.java.JavaTypeName>(this, PROP_FILTER_CLASS, PROP_FILTER_CLASS.encodeKeywords(val));
					this.filterClass.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FILTER_CLASS);
					if (oldValue != null) {
						if (this.filterClass.equals(oldValue)) {
							this.filterClass = oldValue;
						}
						if (this.filterClass != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_FILTER_CLASS);
						}
					}
				}
			}
			else if (property == PROP_FILTER_NAME) {
				if (this.filterName != null || force) {
					Value<java.lang.String> oldValue = this.filterName;
					String val = readFilterName();
					this.filterName = new Value<java.lang.String>(this, PROP_FILTER_NAME, PROP_FILTER_NAME.encodeKeywords(val));
					this.filterName.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_FILTER_NAME);
					if (oldValue != null) {
						if (this.filterName.equals(oldValue)) {
							this.filterName = oldValue;
						}
						if (this.filterName != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_FILTER_NAME);
						}
					}
				}
			}
			else if (property == PROP_LEVEL) {
				// Same steps again for level; strategy below follows the same pattern.
				if (this.level != null || force) {
					Value<oracle.eclipse.tools.coherence.override.FilterLevel> oldValue = this.level;
					String val = readLevel();
					this.level = new Value<oracle.eclipse.tools.coherence.override.FilterLevel>(this, PROP_LEVEL, PROP_LEVEL.encodeKeywords(val));
					this.level.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_LEVEL);
					if (oldValue != null) {
						if (this.level.equals(oldValue)) {
							this.level = oldValue;
						}
						if (this.level != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_LEVEL);
						}
					}
				}
			}
			else if (property == PROP_STRATEGY) {
				if (this.strategy != null || force) {
					Value<oracle.eclipse.tools.coherence.override.FilterStrategy> oldValue = this.strategy;
					String val = readStrategy();
					this.strategy = new Value<oracle.eclipse.tools.coherence.override.FilterStrategy>(this, PROP_STRATEGY, PROP_STRATEGY.encodeKeywords(val));
					this.strategy.init();
					boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus(PROP_STRATEGY);
					if (oldValue != null) {
						if (this.strategy.equals(oldValue)) {
							this.strategy = oldValue;
						}
						if (this.strategy != oldValue || propertyEnabledStatusChanged) {
							notifyPropertyChangeListeners(PROP_STRATEGY);
						}
					}
				}
			}
		}
	}

	@Override
	public void remove() {
		// The edit check and the storage removal run under the model lock, and validateEdit comes
		// first so a refused edit removes nothing.
		synchronized (this.model) {
			validateEdit();
			doRemove();
		}
		// The parent is notified after the lock is released. A list parent gets a removal event;
		// any other parent is treated as an element and refreshes the property that held this one.
		IModelParticle parent = getParent();
		if (parent != null) {
			if (parent instanceof ModelElementList<?>) {
				((ModelElementList<?>)parent).handleElementRemovedEvent();
			}
			else {
				((IModelElement)parent).refresh(getParentProperty());
			}
		}
	}
	
	/**
	 * Subclasses delete the backing storage here. It is called with the model lock held, after
	 * validateEdit.
	 */
	protected abstract void doRemove();

}
