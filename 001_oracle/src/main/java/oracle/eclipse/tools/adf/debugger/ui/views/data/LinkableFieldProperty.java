package oracle.eclipse.tools.adf.debugger.ui.views.data;

/**
 * Captures Java field name to be returned as a clickable value.  
 * Also how the string value resulting from field value will be treated and the action taken on a click 
 *
 */
class LinkableFieldProperty {
	/**
	 * Name of the field read from the matched object to build the link text.
	 */
	String fieldName;
	ClickableValue.TYPE type;
	LinkableFieldProperty(String name, ClickableValue.TYPE type) {
		fieldName = name; this.type = type;
	}
}
