package oracle.adfdt.debug.scope;

import java.text.MessageFormat;
import java.util.Iterator;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.adfdt.debug.resources.AdfDebuggerArb;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;

/**
 * A decorator for DebuggeeData that represents a single scope
 * in the ADF scopes element's collection (e.g., the applicationScope).
 */
public class ScopeElement extends DebuggeeDataDecorator
{
  /**
   * Creates a decorator for the given DebuggeeData. The given scope name is
   * used as this element's short label. A label formatted with the given
   * scope size is used as this element's long label. The structure flag is
   * used to determine whether or not this element may have children.
   *
   * @param scopeName The short label for the scope this element represents
   * @param scopeAsDebuggeeData The scope as DebuggeeData
   * @param scopeSize The scope size
   * @param structure If true, this element has no children; otherwise the
   * decorated data decides whether it may have children.
   */
  public ScopeElement(String scopeName, DebuggeeData scopeAsDebuggeeData, int scopeSize, boolean structure)
  {
    super(scopeName, OracleIcons.getIcon("FOLDER"), scopeAsDebuggeeData);

    // Only a size of exactly 1 takes the singular pattern; zero and every other size use the
    // plural one.
    if (scopeSize == 1)
    {
      // MessageFormat substitutes the size into the pattern from the resource bundle.
      mLongLabel = MessageFormat.format(LONG_LABEL_SINGULAR, scopeSize);
    }
    else
    {
      mLongLabel = MessageFormat.format(LONG_LABEL_PLURAL, scopeSize);
    }
    mStructure = structure;
  }

  /**
   * @return The long label of this element, which includes the scope size
   */
  public String getLongLabel()
  {
    return mLongLabel;
  }

  /**
   * Determines whether or not this element may have children.
   *
   * @return false if the structure value set in the constructor is true;
   * otherwise, the result of the decorated data
   */
  public boolean mayHaveChildren()
  {
    // The structure flag overrides the decorated data: a structural scope never reports children.
    if (mStructure)
    {
      return false;
    }

    return super.mayHaveChildren();
  }

  /**
   * @return An empty java.util.Iterator; this element reports no children.
   */
  public Iterator<Element> getChildren()
  {
    // Returns no children even when mayHaveChildren answers true.
    return NO_CHILDREN.iterator();
  }

  /**
   * Read once at class initialization; reading the field first runs AdfDebuggerArb's static block,
   * so the bundle text is already loaded.
   */
  private static final String LONG_LABEL_SINGULAR = AdfDebuggerArb.SCOPE_LONG_LABEL_SINGULAR;
  private static final String LONG_LABEL_PLURAL   = AdfDebuggerArb.SCOPE_LONG_LABEL_PLURAL;

  private String  mLongLabel;
  private boolean mStructure;
}
