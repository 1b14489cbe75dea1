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

/**
 * Cell editor with a text field and a toolbar button that opens a dialog; the text is bound to the
 * model value.
 */
public class TextDialogCellEditor  extends CellEditor {
	final private DialogCreationStrategy _strategy;
	
	final private IObservableValue _modelObservable;
	
	private Composite _editor;

	private Text _text;

	// the ToolBar with the dotted-box.
	private ToolBar _toolBar;

	private boolean _inBindDialog= false;

	public TextDialogCellEditor(Composite parent, DialogCreationStrategy strategy, IObservableValue modelObservable)
	{
		this(parent, SWT.NONE, strategy, modelObservable);
	}

	public TextDialogCellEditor(Composite parent, int style, DialogCreationStrategy strategy, IObservableValue modelObservable)
	{
		super(parent, style);
		_strategy= strategy;
		_modelObservable= modelObservable;
		// Runs after super, because the CellEditor constructor calls createControl, which creates
		// _toolBar and _text, both used here.
		createToolItem();
	}

	protected Control createControl(Composite parent)
	{
		// create composite
		_editor= DialogWidgetAdapter.INSTANCE.createComposite(parent, SWT.NONE);
		GridLayout layout= new GridLayout(2, false);
		layout.marginHeight= 0;
		layout.verticalSpacing= 0;
		layout.marginWidth= 0;
		layout.horizontalSpacing= 0;
		_editor.setLayout(layout);
		GridData data= new GridData(SWT.FILL, SWT.CENTER, true, false);
		_editor.setLayoutData(data);

		_text= DialogWidgetAdapter.INSTANCE.createText(_editor, null, SWT.SINGLE);
		GridData gd= new GridData(SWT.FILL, SWT.FILL, true, false);
		gd.widthHint= 100;
		_text.setLayoutData(gd);
		_text.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e)
			{
				TextDialogCellEditor.this.focusLost();
			}

		});

		_toolBar= DialogWidgetAdapter.INSTANCE.createToolBar(_editor, SWT.FLAT);

		GridLayout layout2= new GridLayout(1, true);
		layout2.marginHeight= 1;
		layout2.verticalSpacing= 1;
		layout2.marginWidth= 1;
		layout2.horizontalSpacing= 1;
		_toolBar.setLayout(layout2);
		_toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		_toolBar.setBackground(parent.getBackground());
		return _editor;
	}

	/**
	 * Focus loss is handled by the listener on the text field instead.
	 */
	protected boolean dependsOnExternalFocusListener()
	{
		return false;
	}


	protected void focusLost()
	{
		// While the dialog is open the text loses focus; the flag stops that from applying the
		// value and closing the editor.
		if (!_inBindDialog && isActivated())
		{
			fireApplyEditorValue();
			deactivate();
		}
	}

	private void createToolItem()
	{
        ToolItem toolItem= _strategy.createToolItem(_toolBar, FormsWidgetAdapter.INSTANCE);
		toolItem.addSelectionListener(new SelectionAdapter(){
			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e)
			{
				_inBindDialog= true;
				// openDialog is assumed to block; if it returned at once, the flag would be
				// cleared while the dialog was still open.
				_strategy.openDialog(_editor, _modelObservable);
				_inBindDialog= false;
			}
		});
        DataBindingContext dataBindingContext = new DataBindingContext();
		IObservableValue target = SWTObservables.observeText(_text, SWT.Modify);
		// Every edit to the text updates the model straight away, not only when the value is
		// applied.
		dataBindingContext.bindValue(target, _modelObservable, new EMFUpdateValueStrategy(), null);   	
	}
	
	@Override
	protected Object doGetValue()
	{
		return _text.getText();
	}

	@Override
	protected void doSetFocus()
	{
		if (_text != null)
		{
			_text.selectAll();
			_text.setFocus();
		}
	}

	@Override
	protected void doSetValue(Object value)
	{
		// A value that is not a String causes a ClassCastException.
		_text.setText((String)value);
	}
}
