/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelListener {
	void propertyChanged(DataModelEvent event);
}
