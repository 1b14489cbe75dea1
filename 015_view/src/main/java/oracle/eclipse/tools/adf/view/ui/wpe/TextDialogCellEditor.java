/*
 * Provides a table cell editor made of a single-line text field and a flat toolbar button that
 * opens a dialog supplied by a DialogCreationStrategy. The text field is bound both ways to the
 * given model observable, so typing updates the model and dialog changes to the model show up in
 * the text. Losing focus applies the value and deactivates the editor, except while the dialog is
 * open, when a flag suppresses that. The composite and text must exist before the toolbar item and
 * binding are made, and the constructor order ensures this.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.propeditor.FormsWidgetAdapter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFUpdateValueStrategy;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class TextDialogCellEditor extends CellEditor {
	private final DialogCreationStrategy _strategy;

	private final IObservableValue _modelObservable;

	private Composite _editor;

	private Text _text;

	private ToolBar _toolBar;

	private boolean _inBindDialog = false;

	public TextDialogCellEditor(Composite parent,
	        DialogCreationStrategy strategy, IObservableValue modelObservable) {
		this(parent, SWT.NONE, strategy, modelObservable);
	}

	public TextDialogCellEditor(Composite parent, int style,
	        DialogCreationStrategy strategy, IObservableValue modelObservable) {
		// The CellEditor constructor builds the control through createControl, so _text and
		// _toolBar already exist when createToolItem runs below.
		super(parent, style);
		this._strategy = strategy;
		this._modelObservable = modelObservable;
		createToolItem();
	}

	@Override
	protected Control createControl(Composite parent) {
		this._editor = DialogWidgetAdapter.INSTANCE.createComposite(parent,
		        SWT.NONE);

		// Two columns with no margins or spacing put the text on the left and the toolbar button
		// on the right, flush against the cell.
		final GridLayout layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.verticalSpacing = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		_editor.setLayout(layout);

		final GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		_editor.setLayoutData(data);

		_text = DialogWidgetAdapter.INSTANCE.createText(_editor, null,
		        SWT.SINGLE);

		final GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false);
		// The text takes the remaining width of the row, with 100 pixels as its preferred width.
		gridData.widthHint = 100;
		_text.setLayoutData(gridData);

		_text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Routes focus loss to this editor's own handler, because
				// dependsOnExternalFocusListener returns false.
				TextDialogCellEditor.this.focusLost();
			}
		});

		_toolBar = DialogWidgetAdapter.INSTANCE.createToolBar(_editor,
		        SWT.FLAT);
		final GridLayout layout1 = new GridLayout(1, true);
		layout1.marginHeight = 1;
		layout1.verticalSpacing = 1;
		layout1.marginWidth = 1;
		layout1.horizontalSpacing = 1;
		_toolBar.setLayout(layout1);
		_toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		_toolBar.setBackground(parent.getBackground());
		return _editor;
	}

	@Override
	protected boolean dependsOnExternalFocusListener() {
		return false;
	}

	/**
	 * if focus lost, we should deactivate the cell editor. but the focus will
	 * get lost when we use dialog to set value in our case. we need fault
	 * tolerance.
	 */
	protected void focusLost() {
		// Opening the dialog moves focus away from the text, and the flag keeps that focus change
		// from committing and closing the editor while the dialog is open.
		if (!this._inBindDialog && isActivated()) {
			fireApplyEditorValue();
			deactivate();
		}
	}

	private void createToolItem() {
		final ToolItem toolItem = _strategy.createToolItem(_toolBar,
		        FormsWidgetAdapter.INSTANCE);
		toolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(final SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(final SelectionEvent e) {
				// The flag is set before openDialog and cleared after it, so focusLost ignores the
				// focus change the dialog causes.
				_inBindDialog = true;
				_strategy.openDialog(_editor, _modelObservable);
				_inBindDialog = false;
			}
		});

		DataBindingContext dataBindingContext = new DataBindingContext();
		IObservableValue target = SWTObservables.observeText(_text, SWT.Modify);
		// Binds the text's Modify events to the model, using EMF conversion from text to model and
		// the default strategy back, so each keystroke is written through.
		dataBindingContext.bindValue(target, _modelObservable,
		        new EMFUpdateValueStrategy(), null);
	}

	@Override
	protected Object doGetValue() {
		return _text.getText();
	}

	@Override
	protected void doSetFocus() {
		if (_text != null) {
			_text.selectAll();
			_text.setFocus();
		}
	}

	@Override
	protected void doSetValue(Object value) {
		// Only String values are accepted here, and any other type fails the cast.
		_text.setText((String) value);
	}
}
