/*
 * Abstract base for a property of a model object that reads, caches, validates, sets and announces
 * the property's value. getValue casts the object to the object type and serves the value from an
 * identity-keyed cache when caching is on; otherwise, or on a cache miss, it calls the subclass's
 * doGetValue and stores the result. setValue marks the object as being set, reads the old value
 * and lets a CommandImpl collect extra commands before and after doSetValue. It then drops the
 * cached entry so the next read goes back to the model, and notifies listeners when old and new
 * differ. Stale notifications are suppressed for objects in the middle of a set, and listener
 * exceptions are logged instead of propagated.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public abstract class BaseObjectProperty<O extends IObject>
implements IObjectProperty {

	/**
	 * The anonymous descriptor returns the constructor's label and asks getToolTipText on every
	 * call, so subclasses change the tooltip by overriding that method.
	 */
	private BaseDescriptor descriptor;

	private TypedListenerList<IObjectPropertyListener> listeners = new TypedListenerList<IObjectPropertyListener>();

	/**
	 * Keys are compared by identity, so two equal but distinct objects get separate entries. A
	 * cached null is a real entry, told apart from a missing one with containsKey. Every access
	 * locks on this map.
	 */
	private final Map<IObject, Object> valueMap = new IdentityHashMap<IObject, Object>();

	/**
	 * This is a list rather than a set, so one object may appear more than once when setValue
	 * nests for it. Each setValue removes a single occurrence, so the object stays marked until
	 * the outermost set finishes.
	 */
	private final List<IObject> objectsBeingSet = new LinkedList<IObject>();

	protected BaseObjectProperty(final String label) {
		super();
		this.descriptor = new BaseDescriptor() {
			@Override
			public String getLabel() {
				return label;
			}

			public String getToolTipText() {
				return BaseObjectProperty.this.getToolTipText();
			}
		};
	}

	@Override
	public final void addListener(final IObjectPropertyListener listener) {
		if (listener != null) {
			this.listeners.add(listener);
		}
	}

	@Override
	public final void removeListener(final IObjectPropertyListener listener) {
		if (listener != null) {
			this.listeners.remove(listener);
		}
	}

	/**
	 * The subclass hook runs while the cached value is still present; only afterwards is the entry
	 * removed and its value disposed.
	 */
	protected final void handleDispose(final IObject object) {
		if (object != null) {
			doHandleDispose(object);
			unsetCachedValue(true, object);
		}
	}

	protected void doHandleDispose(final IObject object) {
		// do nothing
	}

	/**
	 * The loop walks a copy of the entry set because the inner unsetCachedValue removes entries
	 * from valueMap. The inner lock on the same map is reentrant. Returns the objects whose
	 * entries were removed; a null predicate removes nothing.
	 */
	protected final List<IObject> unsetCachedValue(final boolean disposeDisposableValue,
			final IPredicate<Map.Entry<IObject, ?>> predicate) {
		if (predicate != null) {
			synchronized (this.valueMap) {
				final List<IObject> objects = new LinkedList<IObject>();
				for (final Map.Entry<IObject, ?> entry : new ArrayList<Map.Entry<IObject, ?>>(valueMap.entrySet())) {
					if (predicate.test(entry)) {
						final IObject object = entry.getKey();
						unsetCachedValue(disposeDisposableValue, object);
						objects.add(object);
					}
				}
				return objects;
			}
		}
		return new ArrayList<IObject>(0);
	}

	protected final void unsetCachedValue(final IObject object) {
		unsetCachedValue(false, object);
	}

	/**
	 * A value is disposed only when the caller asks for it and disposeDisposableValue() also
	 * agrees. handleUnsetCachedValue runs outside the lock, and it runs even when no entry
	 * existed.
	 */
	protected void unsetCachedValue(final boolean disposeDisposableValue, final IObject object) {
		if (object != null) {
			synchronized (this.valueMap) {
				final Object value = this.valueMap.remove(object);
				if (disposeDisposableValue && disposeDisposableValue()) {
					// For a multi-valued property holding a collection, each IDisposable element
					// is disposed, not the collection itself. A non-collection value falls through
					// to the single-value branch.
					if (this.isMultiValued() && value instanceof Collection<?>) {
						for (final Object element : (Collection<?>)value) {
							if (element instanceof IDisposable) {
								((IDisposable)element).dispose();
							}
						}
					}
					else if (value instanceof IDisposable) {
						((IDisposable)value).dispose();
					}
				}
			}
			handleUnsetCachedValue(object);
		}
	}

	protected boolean disposeDisposableValue() {
		return true;
	}

	protected void handleUnsetCachedValue(final IObject object) {
		// do nothing
	}

	/**
	 * When overridden to return false, getValue calls doGetValue on every read and never fills
	 * valueMap.
	 */
	protected boolean isCacheValues() {
		return true;
	}

	public abstract Class<O> getObjectType();

	@Override
	public final BaseDescriptor getDescriptor() {
		return this.descriptor;
	}

	protected String getToolTipText() {
		return null;
	}

	@Override
	public final boolean isPropertyOf(final IObject object) {
		// isInstance is false for null, so a null object is never a property owner.
		return getObjectType().isInstance(object);
	}

	@Override
	public boolean isMultiValued() {
		if (getMultiValueHandler() != null) {
			return true;
		}
		return false;
	}

	@Override
	public IMultiValueHandler getMultiValueHandler() {
		return null;
	}

	@Override
	public boolean isRequired(final IOEPEContext context, final IObject object) {
		return false;
	}

	@Override
	public boolean isReadOnly(final IOEPEContext context, final IObject object) {
		return false;
	}

	/**
	 * The checks run in order: null object, then wrong type, then subclass validation into a
	 * MultiStatus. An exception during validation becomes an error entry. A status without
	 * problems is replaced by the shared OK_STATUS.
	 */
	@Override
	public final IStatus validateCurrentValue(final IOEPEContext context, final IObject object) {
		if (object == null) {
			return DTRTUtil.createErrorStatus(Messages.nullObject);
		}
		else if (!isPropertyOf(object)) {
			return DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidObjectType, DTRTUtil.getLabel(this), object.getClass()));
		}
		else {
			final MultiStatus multiStatus = ObjectPropertyUtil.createValidationMultiStatus(object, this);
			try {
				validateCurrentValue(multiStatus, context, getObjectType().cast(object));
			}
			catch (Exception e) {
				multiStatus.add(DTRTUtil.createErrorStatus(e));
			}
			return multiStatus.isOK() ? Status.OK_STATUS : multiStatus;
		}
	}

	/**
	 * The current value is read through getValue, so it may come from the cache.
	 */
	protected void validateCurrentValue(final MultiStatus multiStatus, final IOEPEContext context, final O object) throws Exception {
		validateValue(multiStatus, context, object, getValue(context, object));
	}

	@Override
	public final IStatus validateValue(final IOEPEContext context, final IObject object, final Object value) {
		final MultiStatus multiStatus = ObjectPropertyUtil.createValidationMultiStatus(object, this);
		try {
			validateValue(multiStatus, context, object, value);
		}
		catch (Exception e) {
			multiStatus.add(DTRTUtil.createErrorStatus(e));
		}
		return multiStatus.isOK() ? Status.OK_STATUS : multiStatus;
	}

	protected void validateValue(final MultiStatus multiStatus, final IOEPEContext context, final IObject object,
			final Object value) throws Exception {
		ObjectPropertyUtil.validateValue(multiStatus, context, object, this, value);
	}

	@Override
	public List<?> getPossibleValues(final IOEPEContext context, final IObject object) {
		return Collections.emptyList();
	}

	@Override
	public boolean isValueRestrictedToPossibleValues() {
		return true;
	}

	@Override
	public final Object getDefaultValue(final IOEPEContext context, final IObject object) {
		// A disposed or wrong-type object becomes null, but doGetDefaultValue is still called with
		// that null while the context is alive, so overrides must accept a null object.
		final O castedObject = DTRTObjectUtil.isNotDisposed(object) && isPropertyOf(object) ? getObjectType().cast(object) : null;
		return DTRTUtil.isNotDisposed(context) ? doGetDefaultValue(context, castedObject) : null;
	}

	@Override
	public final boolean isDefaultValue(final IOEPEContext context, final IObject object, final Object value) {
		final Object defaultValue = getDefaultValue(context, object);
		return DTRTUtil.equals(defaultValue, value);
	}

	/**
	 * Primitive wrapper types take the type default from ObjectPropertyUtil. Otherwise a
	 * restricted property uses its first possible value: with possible values [A, B] the default
	 * is A. With the default empty list the result is null.
	 */
	protected Object doGetDefaultValue(final IOEPEContext context, final O object) {
		if (JavaUtil.isPrimitiveWrapperClass(getType())) {
			return ObjectPropertyUtil.getDefaultValue(getType());
		}
		else if (isValueRestrictedToPossibleValues()) {
			final List<?> possibleValues = getPossibleValues(context, object);
			if (!possibleValues.isEmpty()) {
				return possibleValues.get(0);
			}
		}
		return null;
	}

	@Override
	public final Object getValue(final IOEPEContext context, final IObject object) {
		// Disposed or wrong-type objects yield null, and nothing is cached for them.
		if (DTRTObjectUtil.isNotDisposed(object) && isPropertyOf(object)) {
			final O castedObject = getObjectType().cast(object);
			boolean cachedValue = false;
			Object value = null;
			if (isCacheValues()) {
				synchronized (this.valueMap) {
					if (this.valueMap.containsKey(object)) {
						cachedValue = true;
						value = this.valueMap.get(object);
					}
				}
				// doGetValue runs outside the lock, so two threads may both compute the value; the
				// later put wins.
				if (!cachedValue) {
					value = doGetValue(context, castedObject);
					synchronized (this.valueMap) {
						this.valueMap.put(object, value);
					}
				}
			}
			else {
				value = doGetValue(context, castedObject);
			}
			// Multi-valued values must be collections and others instances of getType(); null
			// always passes.
			assert (value == null) || (isMultiValued() ? (value instanceof Collection<?>) : getType().isInstance(value))
			: this+ " - "+ getType() + " - " + value.getClass() +" - " + value;
			handleGet(context, castedObject, value, cachedValue);
			return value;
		}
		else {
			return null;
		}
	}

	protected abstract Object doGetValue(IOEPEContext context, O object);

	protected void handleGet(final IOEPEContext context, final O object, final Object value, final boolean fromCache) {
		// do nothing
	}

	@Override
	public final void setValue(final IContextCommand command, final IObject object, final Object value) throws Exception {
		// A disposed command, or a disposed or deleted object, raises IllegalAccessException
		// instead of setting anything.
		if (DTRTUtil.isNotDisposed(command)) {
			if (DTRTObjectUtil.isNotDisposed(object) && !object.isDeleted()) {
				try {
					synchronized (this.objectsBeingSet) {
						// The object is marked first so that notifyStale calls caused by model
						// changes during doSetValue are ignored for this object.
						this.objectsBeingSet.add(object);
					}
					final IOEPEExecutableContext context = command.getCommandStack();
					final Object oldValue = getValue(context, object);
					final O castedObject = getObjectType().cast(object);
					// Before and after commands are added only when the command is a CommandImpl
					// with no last operation recorded.
					if (command instanceof CommandImpl && command.getLastOperation() == null) {
						addBeforeCommands(context, (CommandImpl)command, castedObject, oldValue, value);
					}
					doSetValue(command, castedObject, value);
					// Dropping the entry after doSetValue makes the getValue call in the
					// notification read the model again instead of the cached old value.
					unsetCachedValue(object);
					if (command instanceof CommandImpl && command.getLastOperation() == null) {
						addAfterCommands(context, (CommandImpl)command, castedObject, oldValue, value);
					}
					handleSet(command, castedObject, oldValue, value);
					// The comparison uses the requested value, but listeners receive the value
					// re-read from the model, which may differ from the requested one.
					if (!DTRTUtil.equals(oldValue, value)) {
						notifySet(context, object, oldValue, getValue(context, object));
					}
				}
				finally {
					// Unmarking runs even when the set throws, and removes only the first
					// identical occurrence.
					synchronized (this.objectsBeingSet) {
						for (final Iterator<?> i = this.objectsBeingSet.iterator();i.hasNext();) {
							if (i.next() == object) {
								i.remove();
								break;
							}
						}
					}
				}
			}
			else {
				throw new IllegalAccessException("Invalid object: "+ object);
			}
		}
		else {
			throw new IllegalAccessException("Invalid command: "+ command);
		}
	}

	private boolean isObjectBeingSet(final IObject object) {
		if (object != null) {
			synchronized (this.objectsBeingSet) {
				for (final Iterator<?> i = this.objectsBeingSet.iterator();i.hasNext();) {
					if (i.next() == object) {
						return true;
					}
				}
			}
		}
		return false;
	}

	protected abstract void doSetValue(IContextCommand command, O object, Object value) throws Exception;

	protected void addBeforeCommands(final IOEPEExecutableContext context, final CommandImpl command, final O object, final Object oldValue, final Object newValue) {
		// do nothing by default, could be implemented by sub class
	}

	protected void addAfterCommands(final IOEPEExecutableContext context, final CommandImpl command, final O object, final Object oldValue, final Object newValue) {
		// do nothing by default, could be implemented by sub class
	}

	protected void handleSet(final IContextCommand command, final O object, final Object oldValue, final Object newValue) {
		// do nothing by default, could be implemented by sub class
	}

	/**
	 * A listener's exception is logged, and the remaining listeners are still called.
	 */
	private void notifySet(final IOEPEExecutableContext context, final IObject object, final Object oldValue, final Object newValue) {
		for (final IObjectPropertyListener listener : this.listeners) {
			try {
				listener.handleSet(context, object, this, oldValue, newValue);
			}
			catch (Exception e) {
				//protect a possible general corruption on the listener that never should happens
				DTRTvCommonBundle.log(e);
			}
		}
	}

	/**
	 * A null or empty collection is ignored.
	 */
	public final void notifyStale(final Collection<? extends IObject> objects) {
		if (objects != null && !objects.isEmpty()) {
			for (final IObject object : objects) {
				notifyStale(object);
			}
		}
	}

	public final void notifyStale(final IObject object) {
		if (DTRTObjectUtil.isNotDisposed(object) && !isObjectBeingSet(object)) {
			for (final IObjectPropertyListener listener : this.listeners) {
				try {
					listener.handleStale(object, this);
				}
				catch (Exception e) {
					//protect a possible general corruption on the listener that never should happens
					DTRTvCommonBundle.log(e);
				}
			}
		}
	}

	/**
	 * Only multi-valued properties may report element operations. Listeners get an unmodifiable
	 * view of the index-to-element map.
	 */
	protected void notifyMultiValueOperation(final MultiValueOperation operation, final IOEPEExecutableContext context, final IObject object, Map<Integer, ?> indexElementMap) {
		if (!isMultiValued()) {
			throw new IllegalStateException("The object property "+ this + " is not a multi-valued property");
		}
		indexElementMap = Collections.unmodifiableMap(indexElementMap);
		for (final IObjectPropertyListener listener : this.listeners) {
			try {
				listener.handleMultiValueOperation(operation, context, object, this, indexElementMap);
			}
			catch (Exception e) {
				//protect a possible general corruption on the listener that never should happens
				DTRTvCommonBundle.log(e);
			}
		}
	}

	@Override
	public IDescriptor toValueDescriptor(final Object value) {
		return ObjectPropertyUtil.getValueDescriptor(value);
	}

	@Override
	public final Object toValue(final Object template, final Object external) {
		// A template of the property's type routes to doToValue; a null or foreign template uses
		// the one-argument toValue.
		return template != null && getType().isInstance(template) ? doToValue(template, external) : toValue(external);
	}

	protected Object doToValue(final Object template, final Object external) {
		return toValue(external);
	}

	protected Object toValue(final Object external) {
		// For String properties an empty string becomes null ("" → null, "a" → "a"); other types
		// pass through unchanged.
		return String.class == getType() && external instanceof String && ((String)external).isEmpty() ? null : external;
	}

	@Override
	public boolean isMultilineWidget() {
		return false;
	}

	@Override
	public String toString() {
		// getSimpleName is empty for anonymous classes, so the name is then derived from the full
		// class name.
		String className = getClass().getSimpleName();
		if (DTRTUtil.isEmpty(className)) {
			className = JavaUtil.toSimpleName(getClass().getName());
		}
		final StringBuilder builder = new StringBuilder(className);
		builder.append(" [descriptor=");
		builder.append(this.descriptor);
		builder.append("]");
		return builder.toString();
	}

}
