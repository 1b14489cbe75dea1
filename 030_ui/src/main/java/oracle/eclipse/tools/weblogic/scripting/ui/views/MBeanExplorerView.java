/*
 * An Eclipse Common Navigator view that adds no behaviour of its own.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.views;

import org.eclipse.ui.navigator.CommonNavigator;

public class MBeanExplorerView extends CommonNavigator 
{
    public MBeanExplorerView() 
    {
        super();
    }
}
