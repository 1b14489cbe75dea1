package oracle.adfdt.debug.scope;

import oracle.adfdt.debug.common.SimpleElement;
import oracle.adfdt.debug.resources.AdfDebuggerArb;

/**
 * An Element that is intended to represent a collection of
 * ScopeElements.
 */
public class ScopesElement extends SimpleElement
{
  /**
   * Zero-argument constructor that creates an instance of this class. The element
   * uses the FOLDER icon.
   */
  public ScopesElement()
  {
    // The static label constants are set during class initialization, before any constructor runs,
    // so the bundle text is available here.
    super( SHORT_LABEL, LONG_LABEL, TOOL_TIP_TEXT, "FOLDER", null );
  }

  private static final String SHORT_LABEL   = AdfDebuggerArb.SCOPES_SHORT_LABEL;
  private static final String LONG_LABEL    = AdfDebuggerArb.SCOPES_LONG_LABEL;
  private static final String TOOL_TIP_TEXT = AdfDebuggerArb.SCOPES_TOOL_TIP_TEXT;
}
