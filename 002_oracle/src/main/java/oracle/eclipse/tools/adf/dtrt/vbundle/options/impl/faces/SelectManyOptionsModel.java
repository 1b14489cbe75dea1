/*
 * Holds the select many choices for one base data source. The candidate child attributes are
 * filtered once, at construction. The base attribute defaults lazily to the first candidate.
 * Display attributes live in an internal list that callers can only replace, never edit directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;

public class SelectManyOptionsModel implements ISelectManyOptionsModel {

    private final IDataControlObject _baseDataSource;
    /**
     * Fixed at construction, so later changes to the data source's children are not reflected
     * here.
     */
    private final List<? extends IDataControlChild> _childAttributes;
    private final List<IDataControlChild> _displayAttributes = new ArrayList<IDataControlChild>();

    private IDataControlObject _baseAttribute;

    public SelectManyOptionsModel(IDataControlObject dataControlObj) {
        this._baseDataSource = dataControlObj;
        this._childAttributes = getChildAttributes(dataControlObj);
    }

    public IDataControlObject getBaseDataSource() {
        return this._baseDataSource;
    }

    public IDataControlObject getBaseAttribute() {
        // If no base attribute is set, the first candidate is used on read. Setting null brings
        // this default back on the next read; with no candidates the result stays null.
        if (this._baseAttribute == null) {
            this._baseAttribute = this._childAttributes.isEmpty() ? null : this._childAttributes.get(0);
        }
        return this._baseAttribute;
    }

    public void setBaseAttribute(IDataControlObject attr) {
        this._baseAttribute = attr;
    }

    public List<? extends IDataControlChild> getDisplayAttributes() {
        // Returns a read-only view, so changes go only through setDisplayAttributes.
        return Collections.unmodifiableList(_displayAttributes);
    }

    public void setDisplayAttributes(List<? extends IDataControlChild> displayAttrs) {
        // Replaces the list contents rather than appending. A null or empty argument leaves the
        // list empty.
        this._displayAttributes.clear();
        if (displayAttrs != null && !displayAttrs.isEmpty()) {
            for (IDataControlChild attr : displayAttrs) {
                _displayAttributes.add(attr);
            }
        }
    }

    public List<? extends IDataControlChild> getChildAttributes() {
        return this._childAttributes;
    }

    private List<? extends IDataControlChild> getChildAttributes(IDataControlObject dcObject) {
        List<IDataControlChild> list = new ArrayList<IDataControlChild>();
        // Keeps only DataControlChild instances whose decorated NamedDefinition has definition
        // type 30, in the children's order.
        for (IDataControlChild child : dcObject.getChildren()) {
            if (child instanceof DataControlChild) {
                Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
                if (decoratedObject instanceof NamedDefinition &&
                    ((NamedDefinition)decoratedObject).getDefinitionType() ==
                    30) {
                    list.add(child);
                }
            }
        }
        return Collections.unmodifiableList(list);
    }

}
