/*
 * Collects the XML element names and meta-comment keys shared by the bindings, such as
 * control-flow-rule, from-activity-id and the wildcard-rule comment.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

public interface ElementNames 
{
    public static final String DEFAULT_ID = "*";
    public static final String FROM_ACTIVITY_ID = "from-activity-id";
    public static final String CONTROL_FLOW_RULE = "control-flow-rule";
    public static final String ID_SUFFIX_COMMENT = "id-suffix";
    public static final String WILDCARD_COMMENT = "wildcard-rule";
}
