/* Stand-in for the vendor's ADF controller library (TaskFlowId): the id of a task flow, the document that defines it and its
 * id there, as a dynamic region's bean gives it from the text "document#id". */
package oracle.adf.controller;

public final class TaskFlowId implements java.io.Serializable {
	private final String documentName, localTaskFlowId;

	private TaskFlowId(String documentName, String localTaskFlowId) {
		this.documentName = documentName;
		this.localTaskFlowId = localTaskFlowId;
	}

	/** The task flow id of the text "document#id". */
	public static TaskFlowId parse(String text) {
		int hash = text.indexOf('#');
		return new TaskFlowId(text.substring(0, hash), text.substring(hash + 1));
	}

	public String toString() { return documentName + "#" + localTaskFlowId; }
}
