/*
 * Maps icon keys to images bundled in the ADF debugger UI plugin and caches each image per key.
 * getIcon builds the path from the key and creates the image on first use. Keys starting with a
 * slash add a breakpoint subfolder to that path.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class OracleIcons {
	public static final String APPLICATION = "APPLICATION";
	public static final String EXCEPTION = "EXCEPTION";
	public static final String IMAGE_FILENODE = "IMAGE_FILENODE";
	
	public static final String ADF_DATA = "ADF_DATA";
	public static final String FOLDER = "FOLDER";
	public static final String ROOT_VIEW_PORT = "ROOT_VIEW_PORT" ;
	public static final String CHILD_VIEW_PORT = "CHILD_VIEW_PORT" ;
	public static final String JSP="JSP";
	public static final String JSFFRAGMENT="JSFFRAGMENT";
	
	/**
	 * The path is lowercased anyway, so these keys resolve the same way as the upper-case ones.
	 */
	public static final String UIMODEL="uimodel";
	public static final String TASK_FLOW_DEFINITION="task-flow";
	/**
	 * Also used by TaskflowActivity as the taskflow ID for an unbounded task flow.
	 */
	public static final String UNBOUNDED_TASK_FLOW="UNBOUNDED_TASK_FLOW";	public static final String PAGE_DEFINITION="page-definition";
	public static final String VALIDATOR="VALIDATOR";
  public static final String BIMM="BIMM";
	
	
	public static final String CHECKED = "/breakpoint/CHECKED";
	public static final String CHECKED_DISABLED = "/breakpoint/CHECKED_DISABLED";
	public static final String UNCHECKED = "/breakpoint/UNCHECKED";	
	public static final String CHECKED_IP = "/breakpoint/CHECKED_IP";
	
	
	public static final String ACTION_BINDING = "/breakpoint/actionbinding";
  public static final String METHOD_BINDING = "/breakpoint/method";
  public static final String ATTR_BINDING = "/breakpoint/attributebinding";
  public static final String ITERATOR_BINDING = "/breakpoint/iteratorbinding";
  public static final String TASKFLOW_BINDING = "/breakpoint/task_flow_binding";
  
  public static final String JSF_LIFECYCLE = "JSF_LIFECYCLE";
  
  /**
   * Example: "APPLICATION" becomes "icons/application.png". A key already ending in ".png" gets no
   * second suffix. A null descriptor is not cached, so that key is looked up again on each call.
   */
  public static Image getIcon(String mIconKey) {
    Image ret = cache.get(mIconKey);
    if(ret!=null)
      return ret;
    String imageFilePath = "icons/"
        + mIconKey.toLowerCase();    
    if (!imageFilePath.endsWith(".png")) {
      imageFilePath += ".png";
    }
    ImageDescriptor desc = AdfDebuggerUiPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.debugger.ui",imageFilePath);
    if(desc==null)
      return null;
    ret = desc.createImage();
    cache.put(mIconKey,ret); 
    return ret;
  }
  /**
   * Keyed by the key as passed, not by the lowercased path, so "JSP" and "jsp" get separate
   * entries.
   */
  private static Map<String,Image> cache = new HashMap<String,Image>();

}
