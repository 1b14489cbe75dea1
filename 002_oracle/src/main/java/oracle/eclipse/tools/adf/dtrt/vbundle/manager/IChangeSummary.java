package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.util.Collection;

/**
 * Provides information about the changes tracked by {@link IDTRTManager}
 */
public interface IChangeSummary
{
  /**
   * Each element describes one tracked change.
   */
  Collection<? extends IElementChange> getChanges();
}
