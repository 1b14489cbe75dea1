/*
 * Lets a persist-def child reach the view object that owns it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

public interface IPDefViewObjectChild
{
  PDefViewObject getViewObject();
}
