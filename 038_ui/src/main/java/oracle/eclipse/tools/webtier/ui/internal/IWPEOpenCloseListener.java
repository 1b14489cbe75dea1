/*
 * Callback invoked with each page editor event it is subscribed to.
 */
package oracle.eclipse.tools.webtier.ui.internal;

public interface IWPEOpenCloseListener
{
  public void notify(IWPEEvent event);
}
