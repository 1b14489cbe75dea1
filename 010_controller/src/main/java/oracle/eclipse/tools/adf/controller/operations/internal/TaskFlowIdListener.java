/*
 * Marks a new task flow's id as user-modified once it no longer matches the file name, so later
 * file name changes stop being copied into it.
 */
package oracle.eclipse.tools.adf.controller.operations.internal;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public class TaskFlowIdListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {

		String taskFlowId = ((Value<String>) event.property()).text();
		Value<Boolean> userIdObj = ((Value<Boolean>) event.property().element().property("UserModifiedId"));

		// Once the flag is true this check is skipped. Example: file flow1.xml becomes flow1, and
		// an id of flow2 then sets the flag.
		if (userIdObj.content() == false) {
			CreateWorkspaceFileOp op = (CreateWorkspaceFileOp) event.property().element();
			String fileName = op.getFile().text();

			if (fileName != null && fileName.endsWith(".xml")) {
				fileName = fileName.substring(0, fileName.length() - 4);
			}

			if (taskFlowId != null && fileName != null && !taskFlowId.equals(fileName)) {

				// The id no longer follows the file name, so treat it as set by the user
				((Value<Boolean>) event.property().element().property("UserModifiedId")).write(true);
			}
		}
	}
}
