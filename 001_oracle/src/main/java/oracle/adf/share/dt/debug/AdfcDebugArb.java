/*
 * Holds the localized labels and tool tips for ADF controller debugger nodes such as view ports,
 * task flow details and page flow scope. As with AdfContextDebugArb, NLS.initializeMessages fills
 * each public static field from the bundle key of the same name when the class is first used.
 */
package oracle.adf.share.dt.debug;

import org.eclipse.osgi.util.NLS;

/**
 * Provides messages for the nodes displayed as children of the debuggee nodes in the Data Explorer
 * and Inspect views.
 */
public class AdfcDebugArb extends NLS {

  static {
    initializeMessages(AdfcDebugArb.class.getName(), AdfcDebugArb.class);
  }

  public static String ROOT_VIEW_PORT_SHORT_LABEL;
  public static String ROOT_VIEW_PORT_TOOL_TIP_TEXT;
  public static String ROOT_VIEW_PORT_TOOL_TIP_TEXT_WHEN_CURRENT;
  public static String CHILD_VIEW_PORT_SHORT_LABEL;
  /**
   * CHILD_VIEW_PORT_TOOL_TIP_TEXT and its when-current variant are used as MessageFormat patterns
   * with the view port id as argument 0. They may therefore contain {0}, and a single apostrophe
   * in them must be doubled to appear in the output.
   */
  public static String CHILD_VIEW_PORT_TOOL_TIP_TEXT;
  public static String CHILD_VIEW_PORT_TOOL_TIP_TEXT_WHEN_CURRENT;
  /**
   * AdfContextScopesUtils reads this as the label of the page flow scope node.
   */
  public static String PAGE_FLOW_SCOPE_SHORT_LABEL;
  public static String PAGE_FLOW_INPUT_PARAM_LABEL;
  public static String TASK_FLOW_ID_SHORT_LABEL;
  public static String TASK_FLOW_CALL_ACTIVITY_ID_SHORT_LABEL;
  public static String CALLING_VIEW_ACTIVITY_ID_SHORT_LABEL;
  public static String VIEW_REACHED_SHORT_LABEL;
  public static String TRANSACTION_STARTED_SHORT_LABEL;
  public static String TRANSACTION_SHARED_SHORT_LABEL;
  public static String DATA_CONTROL_FRAME_CREATED_SHORT_LABEL;
  public static String DATA_CONTROL_FRAME_SHORT_LABEL;
  public static String TRAIN_MODEL_SHORT_LABEL;
  public static String REMOTE_TASK_FLOW_CALL_SHORT_LABEL;
  public static String RETURN_URL_SHORT_LABEL;
  public static String UNBOUNDED_TASK_FLOW_STACK_ENTRY_SHORT_LABEL;
  public static String UNBOUNDED_TASK_FLOW_STACK_ENTRY_TOOL_TIP_TEXT;
  public static String VIEW_PORT_ID_SHORT_LABEL;
  public static String CLIENT_ID_SHORT_LABEL;
  public static String INITIAL_TASK_FLOW_ID_SHORT_LABEL;
  public static String CURRENT_TASK_FLOW_ID_SHORT_LABEL;
  public static String VIEW_ACTIVITY_ID_SHORT_LABEL;
  public static String SUBMITTED_ACTIVITY_ID_SHORT_LABEL;
  public static String FINAL_ACTIVITY_ID_SHORT_LABEL;
  public static String BOOKMARK_REDIRECT_OUTSTANDING_SHORT_LABEL;
  public static String VIEW_SCOPE_SHORT_LABEL;
  public static String EXCEPTION_SHORT_LABEL;
}
