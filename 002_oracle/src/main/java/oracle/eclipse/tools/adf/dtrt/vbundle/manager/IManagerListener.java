/*
 * Callbacks for listeners registered through IDTRTManager.addListener; each one receives the
 * manager concerned as its argument.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

public interface IManagerListener
{
  void handleReversibleExternalChange(IDTRTManager contextManager);
  
  void handleStructureLoading(IDTRTManager contextManager);
  
  void handleStructureChange(IDTRTManager contextManager);
}
