/*
 * Event carrying a page editor instance and whether it was opened, closed or activated.
 */
package oracle.eclipse.tools.webtier.ui.internal;

import org.eclipse.jst.pagedesigner.editors.HTMLEditor;

public interface IWPEEvent
{
  public enum EventType {OPENED, CLOSED, ACTIVATED};
  
  public HTMLEditor getWPEInstance();
  
  public EventType getEventType();
}
