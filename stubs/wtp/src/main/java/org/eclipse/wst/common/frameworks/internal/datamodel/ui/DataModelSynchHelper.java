/* Stand-in for the Web Tools Platform data model UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.frameworks.internal.datamodel.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/** Keeps controls and data model properties in step, both ways. */
public class DataModelSynchHelper implements IDataModelListener {
	protected final IDataModel dataModel;
	private final java.util.Map<String, Control> controls = new java.util.HashMap<>();
	private boolean updating;

	public DataModelSynchHelper(IDataModel model) {
		this.dataModel = model;
		model.addListener(this);
	}

	public IDataModel getDataModel() { return dataModel; }

	private void enable(String property, Control[] dependents) {
		boolean on = dataModel.isPropertyEnabled(property);
		if (dependents != null) {
			for (Control c : dependents) {
				c.setEnabled(on);
			}
		}
	}

	public void synchCheckbox(final Button button, final String property, Control[] dependents) {
		controls.put(property, button);
		button.setSelection(dataModel.getBooleanProperty(property));
		button.addListener(SWT.Selection, e -> set(property, button.getSelection()));
		enable(property, dependents);
	}

	/** A radio button on a boolean property. */
	public void synchRadio(Button button, String property, Control[] dependents) {
		synchCheckbox(button, property, dependents);
	}

	/** Shows the model's value of the property in its control again. */
	public void synchUIWithModel(String property, int flag) {
		propertyChanged(new DataModelEvent(dataModel, property, flag == DataModelEvent.VALUE_CHG ? flag : DataModelEvent.VALID_VALUES_CHG));
	}

	public void synchText(final Text text, final String property, Control[] dependents) {
		controls.put(property, text);
		text.setText(dataModel.getStringProperty(property));
		text.addListener(SWT.Modify, e -> set(property, text.getText()));
		enable(property, dependents);
	}

	public void synchCombo(final Combo combo, final String property, Control[] dependents) {
		controls.put(property, combo);
		fill(combo, property);
		combo.addListener(SWT.Selection, e -> {
			DataModelPropertyDescriptor[] d = dataModel.getValidPropertyDescriptors(property);
			int i = combo.getSelectionIndex();
			set(property, i >= 0 && i < d.length ? d[i].getPropertyValue() : combo.getText());
		});
		enable(property, dependents);
	}

	private void fill(Combo combo, String property) {
		combo.removeAll();
		Object value = dataModel.getProperty(property);
		for (DataModelPropertyDescriptor d : dataModel.getValidPropertyDescriptors(property)) {
			combo.add(d.getPropertyDescription());
			if (value != null && value.equals(d.getPropertyValue())) {
				combo.select(combo.getItemCount() - 1);
			}
		}
	}

	private void set(String property, Object value) {
		if (!updating) {
			updating = true;
			try {
				dataModel.setProperty(property, value);
			} finally {
				updating = false;
			}
		}
	}

	/**
	 * This stub updates the control on whatever thread fires the event, whereas the real helper
	 * hands the update to the SWT display thread when the event comes from another thread.
	 */
	public void propertyChanged(DataModelEvent event) {
		Control c = controls.get(event.getPropertyName());
		if (updating || c == null || c.isDisposed()) {
			return;
		}
		updating = true;
		try {
			if (event.getFlag() == DataModelEvent.ENABLE_CHG || !dataModel.isProperty(event.getPropertyName())) {
				c.setEnabled(event.isPropertyEnabled());
			} else if (c instanceof Button) {
				((Button) c).setSelection(dataModel.getBooleanProperty(event.getPropertyName()));
			} else if (c instanceof Text) {
				((Text) c).setText(dataModel.getStringProperty(event.getPropertyName()));
			} else if (c instanceof Combo) {
				fill((Combo) c, event.getPropertyName());
			}
		} finally {
			updating = false;
		}
	}

	public void dispose() {
		dataModel.removeListener(this);
		controls.clear();
	}
}
