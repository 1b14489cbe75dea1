/*
 * Holds this package's localized strings: the static block calls NLS.initializeMessages, which
 * fills each public static String field from the resource bundle named after this class, with keys
 * matching the field names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
    
  /**
   * Used with NLS.bind, which puts the factory class name in place of {0}.
   */
  public static String unableToRegisterDTFactory;
    
  public static String CtrlActionToolTipText;
  public static String CtrlAttrsToolTipText;
  public static String CtrlBoolToolTipText;
  public static String CtrlHierToolTipText;
  public static String CtrlListToolTipText;
  public static String CtrlMethodActionToolTipText;
  public static String InvokeActionToolTipText;
  public static String TaskFlowBindingToolTipText;
  
  public static String AccessorIteratorToolTipText;
  public static String MethodIteratorBindingToolTipText;
  public static String VariablesIteratorToolTipText;
  public static String IteratorBindingToolTipText;

  public static String PageDefinitionLabel;
  public static String PageDefinitionToolTipText;
    
  static {
    // initialize resource bundle
    NLS.initializeMessages(Messages.class.getName(), Messages.class);
  }
}
