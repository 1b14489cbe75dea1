/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.internal.datamodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * A data model: the provider names its properties, gives defaults, enablement, valid values and
 * validation; the model keeps the values set, its nested models and listeners.
 */
public final class DataModelImpl implements IDataModel, IDataModelListener {
	private final IDataModelProvider provider;
	private final Set<String> names = new LinkedHashSet<>();
	private final Map<String, Object> values = new HashMap<>();
	private final Map<String, IDataModel> nested = new LinkedHashMap<>();
	private final List<IDataModelListener> listeners = new CopyOnWriteArrayList<>();

	@SuppressWarnings("unchecked")
	public DataModelImpl(IDataModelProvider provider) {
		this.provider = provider;
		provider.setDataModel(this);
		Set<String> n = provider.getPropertyNames();
		if (n != null) {
			names.addAll(n);
		}
		provider.init();
	}

	private IDataModel owner(String name) {
		if (names.contains(name)) {
			return this;
		}
		for (IDataModel m : nested.values()) {
			if (m.isProperty(name)) {
				return m;
			}
		}
		throw new IllegalArgumentException("No property " + name + " in data model " + getID());
	}

	public String getID() { return provider.getID(); }
	public IDataModelOperation getDefaultOperation() { return provider.getDefaultOperation(); }
	public Collection<String> getBaseProperties() { return new ArrayList<>(names); }

	public Collection<String> getAllProperties() {
		Set<String> all = new LinkedHashSet<>(names);
		for (IDataModel m : nested.values()) {
			all.addAll(m.getAllProperties());
		}
		return all;
	}

	public boolean isBaseProperty(String name) { return names.contains(name); }
	public boolean isProperty(String name) { return getAllProperties().contains(name); }
	public boolean isNestedProperty(String name) { return !names.contains(name) && isProperty(name); }

	public Object getProperty(String name) {
		IDataModel o = owner(name);
		if (o != this) {
			return o.getProperty(name);
		}
		return values.containsKey(name) ? values.get(name) : provider.getDefaultProperty(name);
	}

	public void setProperty(String name, Object value) {
		IDataModel o = owner(name);
		if (o != this) {
			o.setProperty(name, value);
			return;
		}
		Object old = getProperty(name);
		if (values.containsKey(name) && value != null && value.equals(old)) {
			// the same value again: nothing changes
			return;
		}
		if (value == null) {
			values.remove(name);
		} else {
			values.put(name, value);
		}
		if (provider.propertySet(name, value) && (old == null ? value != null : !old.equals(value))) {
			notifyPropertyChange(name, VALUE_CHG);
		}
	}

	/**
	 * A stored value that is not a Boolean reads as false in this stub, whereas the real model
	 * casts it and throws ClassCastException; an unset property with no default reads as false in
	 * both.
	 */
	public boolean getBooleanProperty(String name) { Object v = getProperty(name); return v instanceof Boolean && (Boolean) v; }
	public void setBooleanProperty(String name, boolean value) { setProperty(name, value); }
	/**
	 * A stored value that is not an Integer gives -1 in this stub, whereas the real model casts it
	 * and throws ClassCastException; null gives -1 in both.
	 */
	public int getIntProperty(String name) { Object v = getProperty(name); return v instanceof Integer ? (Integer) v : -1; }
	public void setIntProperty(String name, int value) { setProperty(name, value); }
	/**
	 * A stored value that is not a String comes back through toString() in this stub, whereas the
	 * real model casts it to String and throws on other types; null reads as the empty string in
	 * both.
	 */
	public String getStringProperty(String name) { Object v = getProperty(name); return v == null ? "" : v.toString(); }
	public void setStringProperty(String name, String value) { setProperty(name, value); }

	public boolean isPropertySet(String name) {
		IDataModel o = owner(name);
		return o != this ? o.isPropertySet(name) : values.containsKey(name);
	}

	public boolean isPropertyEnabled(String name) {
		IDataModel o = owner(name);
		return o != this ? o.isPropertyEnabled(name) : provider.isPropertyEnabled(name);
	}

	public IStatus validateProperty(String name) {
		IDataModel o = owner(name);
		IStatus s = o != this ? o.validateProperty(name) : provider.validate(name);
		return s == null ? Status.OK_STATUS : s;
	}

	public boolean isPropertyValid(String name) { return validateProperty(name).isOK(); }
	public boolean isValid() { return validate(true).getSeverity() != IStatus.ERROR; }
	public IStatus validate() { return validate(true); }

	/** The first error of the base properties, then the nested models; else the worst warning, else OK. */
	public IStatus validate(boolean stopAtFirstFailure) {
		IStatus worst = Status.OK_STATUS;
		for (String n : names) {
			IStatus s = validateProperty(n);
			if (s.getSeverity() == IStatus.ERROR && stopAtFirstFailure) {
				return s;
			}
			if (s.getSeverity() > worst.getSeverity()) {
				worst = s;
			}
		}
		for (IDataModel m : nested.values()) {
			IStatus s = m.validate(stopAtFirstFailure);
			if (s.getSeverity() == IStatus.ERROR && stopAtFirstFailure) {
				return s;
			}
			if (s.getSeverity() > worst.getSeverity()) {
				worst = s;
			}
		}
		return worst;
	}

	public DataModelPropertyDescriptor getPropertyDescriptor(String name) {
		IDataModel o = owner(name);
		return o != this ? o.getPropertyDescriptor(name) : provider.getPropertyDescriptor(name);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String name) {
		IDataModel o = owner(name);
		DataModelPropertyDescriptor[] d = o != this ? o.getValidPropertyDescriptors(name) : provider.getValidPropertyDescriptors(name);
		return d == null ? new DataModelPropertyDescriptor[0] : d;
	}

	public boolean addNestedModel(String name, IDataModel dataModel) {
		if (nested.containsKey(name)) {
			return false;
		}
		nested.put(name, dataModel);
		dataModel.addListener(this);
		return true;
	}

	public IDataModel removeNestedModel(String name) {
		IDataModel m = nested.remove(name);
		if (m != null) {
			m.removeListener(this);
		}
		return m;
	}

	public boolean isNestedModel(String name) { return nested.containsKey(name); }
	public IDataModel getNestedModel(String name) { return nested.get(name); }
	public Collection<IDataModel> getNestedModels() { return new ArrayList<>(nested.values()); }
	public Collection<String> getNestedModelNames() { return new ArrayList<>(nested.keySet()); }
	public void addListener(IDataModelListener l) { if (!listeners.contains(l)) { listeners.add(l); } }
	public void removeListener(IDataModelListener l) { listeners.remove(l); }

	public void notifyPropertyChange(String name, int eventType) {
		if (eventType == DEFAULT_CHG && isPropertySet(name)) {
			return;
		}
		DataModelEvent e = new DataModelEvent(this, name, eventType == DEFAULT_CHG ? VALUE_CHG : eventType);
		for (IDataModelListener l : listeners) {
			l.propertyChanged(e);
		}
	}

	/** Passes on the events of the nested models. */
	public void propertyChanged(DataModelEvent event) {
		for (IDataModelListener l : listeners) {
			l.propertyChanged(event);
		}
	}

	public void dispose() {
		provider.dispose();
		listeners.clear();
	}

	public String toString() { return getID() + values; }
}
