/*
 * No-op implementation of IManagerListener, so a listener can extend it and override only the
 * callbacks it needs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

public class ManagerAdapter implements IManagerListener
{

  @Override
  public void handleReversibleExternalChange(IDTRTManager contextManager)
  {
  }

  @Override
  public void handleStructureLoading(IDTRTManager contextManager)
  {
  }

  @Override
  public void handleStructureChange(IDTRTManager contextManager)
  {
  }

}
