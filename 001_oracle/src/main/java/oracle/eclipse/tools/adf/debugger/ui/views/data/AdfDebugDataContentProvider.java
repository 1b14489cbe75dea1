/*
 * Builds the child rows of the ADF debugger data view from values read in the debugged program. A
 * decorated entry's children come from two places: the result of running its evaluation command
 * through the DebuggerEvaluator, and child data already stored on the entry. Every raw
 * DebuggeeData is wrapped in an AdfDebuggeeDataDecorator, and that decorator's flags are copied
 * into display attributes. Subclasses supply their own columns and use LocatableEntry for rows
 * that carry a URL and an icon.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfViewDebugUtils;
import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.Context;
import oracle.ide.model.AdfDataTypeColumn;
import oracle.ide.model.Attributes;
import oracle.ide.model.DataColumn;
import oracle.ide.model.DefaultElement;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

abstract class AdfDebugDataContentProvider extends DefaultDataContentProvider {
    /**
     * Command children come first, then stored children. For an AdfDebuggeeDataDecorator,
     * getChildrenData returns null exactly when a command exists and the entry is not deferred, so
     * for that class one call yields only one of the two sources.
     */
    protected List<Element> getAdfDebuggeeDataChildren(AdfDebuggeeDataDecorator entry, DebuggerEvaluator evaluator) {
        List<Element> children = new ArrayList<Element>();

        String debugDetailCommand = entry.getEvaluationCommand();
        // A deferred entry skips the command here; the decorator's getLongLabel evaluates its
        // value lazily instead.
        if (debugDetailCommand != null && !entry.isDelayEvaluation()) {
            DebuggeeData context = entry.getEvaluationContext();
            children.addAll(evaluateChildrenData(evaluator, debugDetailCommand, context));
        }

        List<? extends DebuggeeData> dcList = entry.getChildrenData();
        if (dcList != null) {
            for (DebuggeeData data : dcList) {
                children.add(getDataDecorator(data, evaluator));
            }
        } else {
            return children;
        }
        return children;
    }


    /**
     * Returns an empty list when the evaluation yields null or the result has no children, so
     * callers never receive null.
     */
    private List<Element> evaluateChildrenData(DebuggerEvaluator evaluator, String command,
                                               DebuggeeData context) {
        List<Element> children = new ArrayList<Element>();

        DebuggeeData debuggeeData = evaluateDebuggeeData(evaluator, command, context);

        if (debuggeeData != null) {
            // When the result wraps its payload in an mDebugData field, the children are read from
            // that inner object instead of from the wrapper.
            DebuggeeData debugData = debuggeeData.getField("mDebugData");
            if (debugData != null)
                debuggeeData = debugData;
            List cc = debuggeeData.getChildren();
            if (cc != null) {
                for (DebuggeeData data : debuggeeData.getChildren()) {
                    children.add(getDataDecorator(data, evaluator));
                }
            } else {
                return children;
            }
        }
        return children;
    }

    /**
     * Maps the decorator's flags onto display attributes: changed when an original value exists or
     * the updated flag is set, current selection for the current row, and deferred for lazily
     * evaluated values. One row can carry several of these at once.
     */
    private AdfDebuggeeDataDecorator getDataDecorator(DebuggeeData data, DebuggerEvaluator evaluator) {
        AdfDebuggeeDataDecorator debuggeeData = new AdfDebuggeeDataDecorator(data, evaluator);

        Attributes debuggeeDataAttributes = debuggeeData.getAttributes();
        if (debuggeeData.isChanged())
            debuggeeDataAttributes.set(AdfDebuggerElementAttributes.CHANGED_VALUE);

        if (debuggeeData.isCurrentRow())
            debuggeeDataAttributes.set(AdfDebuggerElementAttributes.CURRENT_SELECTION);

        if (debuggeeData.isDelayEvaluation())
            debuggeeDataAttributes.set(AdfDebuggerElementAttributes.DEFERRED_VALUE);

        return debuggeeData;
    }

    protected DebuggeeData evaluateDebuggeeData(DebuggerEvaluator evaluator, String expression,
                                                DebuggeeData context) {

        // Runs before every evaluation, so the ADF view debug helper class is loaded through this
        // evaluator before the expression is evaluated.
        AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);

        return evaluator.evaluate(expression, context);

    }

    /**
     * The default adds no columns; ADDITIONAL_COLUMNS below holds the single data type column for
     * subclasses that return it.
     */
    public List<DataColumn> getAdditionalColumns(Element structureElement, Context context,
                                                 DebuggerEvaluator evaluator) {
        return Collections.EMPTY_LIST;
    }

    private static final DataColumn DATA_TYPE_COLUMN = new AdfDataTypeColumn();
    protected static final List<DataColumn> ADDITIONAL_COLUMNS = Collections
        .singletonList(DATA_TYPE_COLUMN);


    /**
     * A simple row with a name, an optional value, an icon looked up by name and a URL for
     * navigation.
     */
    protected class LocatableEntry extends DefaultElement implements Locatable {

        public LocatableEntry() {
            super();
        }

        public LocatableEntry(String name, String iconName, URL url) {
            this(name, null, iconName, url);
        }

        public LocatableEntry(String name, String value, String iconName, URL url) {
            super();
            this._name = name;
            this._value = value;
            this._iconName = iconName;
            this._url = url;
        }

        public void setShortLabel(String name) {
            this._name = name;
        }

        public String getShortLabel() {
            return this._name;
        }


        /**
         * Shows the value when one was given; with no value it falls back to the inherited long
         * label.
         */
        public String getLongLabel() {
            return _value != null ? _value : super.getLongLabel();
        }

        public void setURL(URL url) {
            this._url = url;
        }

        public URL getURL() {
            return _url;
        }

        public void setValue(String value) {
            this._value = value;
        }

        public Image getIcon() {
            return OracleIcons.getIcon(_iconName);
        }

        private String _name;
        private String _value;
        private String _iconName;
        private URL _url;
    }

}
