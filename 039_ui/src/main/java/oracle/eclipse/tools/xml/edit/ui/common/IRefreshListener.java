/*
 * Callback run on the UI thread after the dependency model changes.
 */
package oracle.eclipse.tools.xml.edit.ui.common;

public interface IRefreshListener {

    public void refresh();
}
