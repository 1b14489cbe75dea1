/*
 * Reads one component property's name, value and expression from a debuggee snapshot, lazily. Each
 * getter calls _init while the snapshot is held. _init caches the three fields by short label and
 * clears the snapshot, so the debuggee is read only once.
 */
package oracle.adf.share.dt.debug;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;

public class PropertyInfo {
    public PropertyInfo(DebuggeeData propertyInfo) {
        _propertyInfo = propertyInfo;
    }

    public String getName() {
        if (_propertyInfo != null) {
            _init();
        }
        return _name;
    }

    /**
     * Returns the raw value field without evaluating it, unlike the two string getters.
     */
    public DebuggeeData getValueData() {
        if (_propertyInfo != null) {
            _init();
        }
        return _value;
    }

    public String getExpression() {
        if (_propertyInfo != null) {
            _init();
        }
        return _expression;
    }
    
    private void _init() {
        for (DebuggeeData f : _propertyInfo.getDeclaredFields()) {
            String name = f.getShortLabel();
            if ("name".equals(name)) {
                _name = DebuggerEvaluatorUtils.evaluateString(f);
            } else         
            if ("value".equals(name)) {
                _value = f;
            } else     
            if ("expression".equals(name)) {
                _expression = DebuggerEvaluatorUtils.evaluateString(f);
            }
        }
        // Without this step, the fields would be read again on every getter call.
        _propertyInfo = null;
    }

    private DebuggeeData _propertyInfo;
    private String _name;
    private DebuggeeData _value;
    private String _expression;
}
