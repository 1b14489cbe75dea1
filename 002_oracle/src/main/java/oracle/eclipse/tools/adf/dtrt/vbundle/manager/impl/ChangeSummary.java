/*
 * Holds an immutable snapshot of the element changes recorded under one manager id and index.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;

final class ChangeSummary implements IChangeSummary {

    private final String managerId;

    private final int index;

    private final Collection<ElementChange> changes;

    /**
     * The assertions require a non-null id, a nonzero index and at least one change, and they are
     * checked only when assertions are enabled.
     */
    ChangeSummary(String managerId, int index, Collection<ElementChange> changes) {
        assert managerId != null;
        assert index != 0;
        assert changes != null;
        assert !changes. isEmpty();
        this. managerId = managerId;
        this. index = index;
        // The changes are copied into a new list before being wrapped, so later edits to the
        // caller's collection do not appear here.
        this. changes = Collections. unmodifiableCollection(new ArrayList<ElementChange>(changes));
    }

    @Override
    public Collection<? extends ElementChange> getChanges() {
        return changes;
    }

    String getManagerId() {
        return managerId;
    }

    int getIndex() {
        return index;
    }
}
