/*
 * Wraps a CCombo as a JFace cell editor whose list shows the given strings followed by the texts
 * of custom actions. Picking a plain string sets it as the value, while picking an action entry
 * runs that action through invokeAction and sets the string it returns. Focus-loss handling is
 * paused while the action runs. Either way the edit then ends through focusLost, and the value
 * read back is always the combo's text. A bit set of activation flags decides whether the
 * drop-down opens by itself when the editor is activated.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** 
 * Combo box cell editor whose list offers custom actions after the plain items.
 */ 
public class ActionAwareComboBoxCellEditor extends CellEditor {

    /** 
     * The list of cell editor actions to allow for every given cell.
     */ 
    private List<CellEditorAction> _actions;
	
    /** 
     * The list of items to present in the combo for selection. 
     */ 
    private String[] _fItems;
    
    /**
     * Set inside createControl, which the superclass constructor calls before this class's fields
     * are initialised, so this field and the two listener fields must keep having no initialiser
     * or the value would be reset.
     */
    private CCombo _fCombo;
    
    private ModifyListener _modifyListener;

    private FocusListener _focusListener;
    
    /**
     * The plain items only; indexes at or past its length in the combo belong to actions.
     */
    private String[] _stringItems;
    
    /**
     * Bit set of the DROP_DOWN_ON_* flags below; zero means the list never opens by itself.
     */
    private int activationStyle = 0; 
    
    /**
     * This signifies that the drop-down list should open whenever a mouse
     * ActivationEvent is detected.
     */
    public static final int DROP_DOWN_ON_MOUSE_ACTIVATION = 1;
    /**
     * This signifies that the drop-down list should open only when an 
     * ActivationEvent indicating a return or space key was pressed.
     */
    public static final int DROP_DOWN_ON_KEY_ACTIVATION = 1 << 1;
    /**
     * This signifies that the drop-down list should open whenever a programmatic
     * ActivationEvent is detected.
     */
    public static final int DROP_DOWN_ON_PROGRAMMATIC_ACTIVATION = 1 << 2;
    /**
     * This signifies that the drop-down list should open whenever a traversal
     * ActivationEvent is detected.  A traversal can be triggered by a "tab" 
     * activation.
     */
    public static final int DROP_DOWN_ON_TRAVERSE_ACTIVATION = 1 << 3;


    
    /**
     * By the time super returns, createControl has already built the combo, which is why the combo
     * can be filled below.
     */
    public ActionAwareComboBoxCellEditor(Composite parent, String[] items, int style, List<CellEditorAction> customActions) {
        super(parent, style);
        _stringItems = items;
        _actions = customActions;
        
        assert _actions != null;
        assert _stringItems != null;
        
    	_fItems = new String[_stringItems.length + _actions.size()];
    	int i = 0;
        for( i = 0 ; i < _stringItems.length ; i++ ){
        	_fItems[i] = _stringItems[i].toString();
        }
        
        // Here i carries on from the plain items, so with 3 strings and 2 actions the action texts
        // land at indexes 3 and 4.
        for( int j = 0 ; j < _actions.size(); j++ ){
        	_fItems[i++] = _actions.get(j).getText();
        }
        
        _fCombo.setItems(_fItems);
        
        // A read-only combo cannot be typed into, so its list opens on mouse activation by
        // default.
        if ((getStyle() & SWT.READ_ONLY) != 0)
        {
            setActivationStyle(DROP_DOWN_ON_MOUSE_ACTIVATION);
        }
    }
    
    public ActionAwareComboBoxCellEditor(Composite parent, String[] items, int style){
    	this(parent, items, style, Collections.<CellEditorAction>emptyList());
    }

    @Override
    protected Control createControl(Composite parent) {
        _fCombo = new CCombo(parent, getStyle());
        _fCombo.addSelectionListener(new SelectionListener(){

            @Override
            public void widgetDefaultSelected(SelectionEvent e) {
                
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                int index = _fCombo.getSelectionIndex();
                // Maps the combo index back to its source: with 3 strings, index 4 is action 4 - 3
                // = 1.
                if(index < _stringItems.length){
                    setValue(_fItems[index]);
                }else{
                	CellEditorAction action = _actions.get(index - _stringItems.length);
                    try {
                    	// The action may move focus, for example by opening a dialog; without this
                    	// removal focusLost would end the edit before the action's value is set.
                    	_fCombo.removeFocusListener(getFocusListener());
                        String valueToSet = invokeAction(action);
                        // An action that returns null clears the value, except that a read-only
                        // combo with items falls back to its first string.
                        if( valueToSet == null ){
                        	valueToSet = "";
	                    	if ((getStyle() & SWT.READ_ONLY) != 0 )
	                        {
	                            if(_stringItems != null && _stringItems.length > 0)
	                            {
	                                valueToSet = _stringItems[0];
	                            }
	                        }
	                    }
                        setValue(valueToSet);
                    }finally {
                    	_fCombo.addFocusListener(getFocusListener());
                    }
                }
            	// Any selection, plain or action, ends the edit at once.
            	focusLost();
            }
        });
        _fCombo.addFocusListener(getFocusListener());
        
        // Typed-text validation is only wired up when the combo is editable.
        if ( (getStyle() & SWT.READ_ONLY) == 0 ) {
            _fCombo.addModifyListener(getModifyListener());
        }
        return _fCombo;
    }
    
    /**
     * Created once and reused so the same instance can be removed and added again around action
     * runs.
     */
    private FocusListener getFocusListener(){
        if(_focusListener == null){
            _focusListener = new FocusAdapter() {
                @Override
                public void focusLost(FocusEvent e) {
                	ActionAwareComboBoxCellEditor.this.focusLost();
                }
            };
        }
        return _focusListener;
    }

    /**
     * The editor adds its own focus listener to the combo, so it does not need the viewer's
     * external one.
     */
    @Override
    protected boolean dependsOnExternalFocusListener() {
        return false;
    }

    /**
     * Returns the text rather than an index, so both picked and typed values come back as strings.
     */
    @Override
    protected Object doGetValue() {
        return _fCombo.getText();
    }

    @Override
    protected void doSetFocus() {
        _fCombo.setFocus();
    }
    
    @Override
    protected void doSetValue(Object value) {
        boolean stringSelected = false;
        // Every item is checked, so with duplicate strings the last match stays selected.
        for(int i = 0 ; i < _stringItems.length ; i++){
            if(_stringItems[i].equals(value)){
                _fCombo.select(i);
                stringSelected = true;
            }
        }
        if(stringSelected){
            return;
        }
        // Values that match no plain item, such as action results, are shown as free text.
        if(value != null){
            _fCombo.setText(value.toString());
        }else{
            _fCombo.deselectAll();
        }
    }
    
    @Override
    public void activate(ColumnViewerEditorActivationEvent activationEvent)
    {
        // The superclass handles activation first; this method only adds the optional drop-down
        // opening.
        super.activate(activationEvent);
        if (activationStyle != 0)
        {
            boolean dropDown = false;
            // Each eventType code pairs with one flag bit: codes 2 and 3 with the mouse flag, 1
            // with key, 4 with programmatic and 5 with traversal.
            if ((activationEvent.eventType == 2 
                    || activationEvent.eventType == 3) 
                    && (this.activationStyle & DROP_DOWN_ON_MOUSE_ACTIVATION) != 0)
            {
                dropDown = true;
            }
            else if (activationEvent.eventType == 1 
                    && (this.activationStyle & DROP_DOWN_ON_KEY_ACTIVATION) != 0)
            {
                dropDown = true;
            }
            else if (activationEvent.eventType == 4 
                    && (this.activationStyle & DROP_DOWN_ON_PROGRAMMATIC_ACTIVATION) != 0)
            {
                dropDown = true;
            }
            else if (activationEvent.eventType == 5 
                    && (this.activationStyle & DROP_DOWN_ON_TRAVERSE_ACTIVATION) != 0)
            {
                dropDown = true;
            }
            
            if (dropDown)
            {
                // Opening the list is deferred to a later pass of the event loop, after activation
                // has finished.
                this.getControl().getDisplay().asyncExec(new Runnable()
                {
                    public void run()
                    {
                        ((CCombo) getControl()).setListVisible(true);
                    }
                });
            }
        }
    }
    
    private ModifyListener getModifyListener() {
        if (_modifyListener == null) {
            _modifyListener = new ModifyListener(){        
                @Override
                public void modifyText(ModifyEvent e) {
                	ActionAwareComboBoxCellEditor.this.editOccured(e);
                }
            };
        }
        return _modifyListener;
    }
    
    /**
     * Runs on each text change of an editable combo; it validates the text and reports the old and
     * new validity to the editor's listeners.
     */
    protected void editOccured(ModifyEvent e) {
        String value = _fCombo.getText();
        if (value == null) {
            value = "";//$NON-NLS-1$
        }
        Object typedValue = value;
        boolean oldValidState = isValueValid();
        boolean newValidState = isCorrect(typedValue);
        // The error message is treated as a MessageFormat pattern, with the typed text filling its
        // first argument.
        if (!newValidState) {
            // try to insert the current value into the error message.
            setErrorMessage(MessageFormat.format(getErrorMessage(),
                    new Object[] { value }));
        }
        valueChanged(oldValidState, newValidState);
        
    }

    public void setActivationStyle(int activationStyle)
    {
        this.activationStyle = activationStyle;
    }

    @Override
    public LayoutData getLayoutData() {
        LayoutData layoutData = super.getLayoutData();
        
        // Without a live combo there is no font to measure, so a fixed 60 pixels is used.
        if (_fCombo == null || _fCombo.isDisposed())
        {
            layoutData.minimumWidth = 60;
        }
        else
        {
            // get the average char width ...
            GC gc = new GC(_fCombo);
            // Room for about ten average characters plus padding: an average width of 7 gives 7 *
            // 10 + 10 = 80.
            layoutData.minimumWidth = (gc.getFontMetrics()
                    .getAverageCharWidth() * 10) + 10;
            gc.dispose();
        }
        return layoutData;
    }
    
    /**
     * Returns whatever the action gives back for the input that getInputForAction builds.
     */
    protected String invokeAction(CellEditorAction action){
    	return action.runAndGetValue(getInputForAction(action));
    }
    
	/**
	 * Hook for subclasses to pass data to an action; by default the action gets null.
	 */
	protected Map<String, Object> getInputForAction(CellEditorAction action) {
		return null;
	}
}
