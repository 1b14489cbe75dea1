/*
 * Wraps one node of debug data read from the debugged program and presents it as a tree element
 * with a label, value, type and icon. The constructor copies each named field of the remote
 * object, such as mName, mValue, mOrigValue, mChildren and the flag fields, into local state by
 * evaluating it to a string or boolean. Later calls therefore read cached values rather than the
 * remote object. Only a deferred node goes back to the evaluator, and only once, when its long
 * label is first requested. getChildren and getChildrenData decide whether the node's children
 * come from the base class, from its stored child data or, in AdfDebugDataContentProvider, from
 * running its command.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.Iterator;
import java.util.List;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class AdfDebuggeeDataDecorator extends DebuggeeDataDecorator {
    public AdfDebuggeeDataDecorator(DebuggeeData data, DebuggerEvaluator evaluator) {
        // The name becomes the short label, and the icon is looked up only when mIconName
        // evaluates to a non-null string. mDebugObject is handed to the base class as the wrapped
        // object.
        super(DebuggerEvaluatorUtils.evaluateString(data.getField("mName")),
              DebuggerEvaluatorUtils.evaluateString(data.getField("mIconName")) != null ? OracleIcons.getIcon(DebuggerEvaluatorUtils.evaluateString(data.getField("mIconName"))) : null,
              data.getField("mDebugObject"));
        this._evaluator = evaluator;
        this._type = DebuggerEvaluatorUtils.evaluateString(data.getField("mType"));
        this._typeTip = DebuggerEvaluatorUtils.evaluateString(data.getField("mFullType"));
        this._value = DebuggerEvaluatorUtils.evaluateString(data.getField("mValue"));
        this._origValue = DebuggerEvaluatorUtils.evaluateString(data.getField("mOrigValue"));
        // Kept as raw DebuggeeData rather than converted, because mayHaveChildren, getChildren and
        // getChildrenData read its child list later.
        this._childrenData = data.getField("mChildren");
        this._evaluationCommand = DebuggerEvaluatorUtils.evaluateString(data.getField("mEvaluationCommand"));
        this._bCurrentRow = DebuggerEvaluatorUtils.evaluateBoolean(data.getField("bCurrentRow"));
        this._bUpdated = DebuggerEvaluatorUtils.evaluateBoolean(data.getField("bUpdated"));
        this._bDelayEvaluation =
            DebuggerEvaluatorUtils.evaluateBoolean(data.getField("bDelayEvaluation"));
        this._bDisplayDebugObjectAsChildren =
            DebuggerEvaluatorUtils.evaluateBoolean(data.getField("bDisplayDebugObjectAsChildren"));
        this._evaluationContext = data.getField("mEvaluationContext");

        String defObjectType =
            DebuggerEvaluatorUtils.evaluateString(data.getField("mDefObjectType"));
        // Only the values JBO, TF and PD are recognised; any other type leaves the node as built
        // above.
        if (defObjectType != null) {
            String defObjectName =
                DebuggerEvaluatorUtils.evaluateString(data.getField("mDefObjectName"));

            if ("JBO".equals(defObjectType))
                setJboObject(defObjectName);
            else if ("TF".equals(defObjectType))
                setTaskflowObject(defObjectName);
            else if ("PD".equals(defObjectType))
                setPageDefObject(defObjectName);
        }
    }

    private void setJboObject(String defObjectName) { }
    private void setTaskflowObject(String defObjectName) { }
    private void setPageDefObject(String defObjectName) { }

    public void setLongLabel(String value) {
        this._value = value;
    }

    /**
     * True when an original value was recorded or the updated flag is set. Example: value 5 with
     * original 3 gives true, while value 5 with no original and bUpdated false gives false.
     */
    public boolean isChanged() {
        if (this._origValue == null && !this._bUpdated)
            return false;
        else
            return true;
    }

    public boolean isCurrentRow() {
        return this._bCurrentRow;
    }

    public boolean isDelayEvaluation() {
        return this._bDelayEvaluation;
    }

    /**
     * Prefers _shortLabel, then the base label, and returns an empty string rather than null so
     * the caller always gets text.
     */
    public String getShortLabel() {
        String label = _shortLabel;
        if (label == null)
            label = super.getShortLabel();
        if (label == null)
            label = "";
        return label;
    }

    /**
     * For a deferred node, the first call runs the command and caches the result, so later calls
     * do not evaluate again. The node stays deferred, so its children still come from its stored
     * child data. Example: value "5" with original "3" is shown as "5 (was: 3)".
     */
    public String getLongLabel() {
        if (_bDelayEvaluation && !_bEvaluated && _evaluationCommand != null) {
            DebuggeeData valObject = _evaluator.evaluate(_evaluationCommand, _evaluationContext);
            _value = DebuggerEvaluatorUtils.evaluateString(valObject);
            _bEvaluated = true;
        }
        if (_origValue != null) {
            // A null value is shown as the word null, so value null with original 3 reads "null
            // (was: 3)".
            return (_value == null ? "null" : _value) + " (was: " + _origValue + ")";
        } else {
            return _value == null ? "null" : _value;
        }
    }

    /**
     * True whenever mChildren was present, even when its list is empty.
     */
    public boolean mayHaveChildren() {
        if (_childrenData != null)
            return true;
        else
            return false;
    }

    public Image getIcon() {
        if (_iconName != null) {
            return OracleIcons.getIcon(_iconName);
        }
        return super.getIcon();
    }

    public String getType() {
        return this._type;
    }

    public String getTypeTip() {
        return this._typeTip;
    }

    public DebuggeeData getEvaluationContext() {
        return this._evaluationContext;
    }

    public String getEvaluationCommand() {
        return _evaluationCommand;
    }

    /**
     * Returns the base class children only when bDisplayDebugObjectAsChildren is set, the node is
     * deferred or has no command, and the stored child data is missing or empty. Example: display
     * flag set, no command and mChildren with two entries gives no children here, because
     * getChildrenData serves those two entries.
     */
    public Iterator<Element> getChildren() {
        if (_bDisplayDebugObjectAsChildren) {
            if (isDelayEvaluation() || getEvaluationCommand() == null) {
                if (_childrenData != null && _childrenData.getChildren() != null &&
                    _childrenData.getChildren().size() != 0)
                    return NO_CHILDREN.iterator();
                else
                    return super.getChildren();
            } else
                return NO_CHILDREN.iterator();
        } else
            return NO_CHILDREN.iterator();
    }

    /**
     * Returns null when a command exists and the node is not deferred, because
     * AdfDebugDataContentProvider then builds the children by running the command. Otherwise it
     * prefers the stored mChildren list and falls back to the base object's children only when the
     * display flag is set.
     */
    public List<? extends DebuggeeData> getChildrenData() {
        if (!isDelayEvaluation() && getEvaluationCommand() != null)
            return null;
        else {
            if (_childrenData != null)
                return _childrenData.getChildren();
            else if (_bDisplayDebugObjectAsChildren) {
                DebuggeeData debuggeeData = super.asDebuggeeData();
                if (debuggeeData != null)
                    return debuggeeData.getChildren();
                else
                    return null;
            } else
                return null;
        }
    }

    String _iconName = null;
    String _shortLabel = null;
    String _evaluationCommand = null;
    boolean _bCurrentRow = false;
    boolean _bUpdated = false;
    boolean _bDelayEvaluation = false;
    /**
     * Set once the deferred command has run, so getLongLabel evaluates at most once per node.
     */
    boolean _bEvaluated = false;
    boolean _bDisplayDebugObjectAsChildren = false;
    String _type;
    String _typeTip;
    String _value;
    String _origValue;
    DebuggeeData _childrenData;
    DebuggerEvaluator _evaluator;
    DebuggeeData _evaluationContext;
}
