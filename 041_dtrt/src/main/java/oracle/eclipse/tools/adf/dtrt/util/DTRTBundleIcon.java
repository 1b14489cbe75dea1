/*
 * Each constant names a PNG image inside the core bundle by its bundle-relative path. Its key
 * joins the plug-in id and that path, and its bytes are read through a URL. That URL is found in
 * the running bundle on first use and then kept in the constant.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Images of the ADF design-time core bundle.
 */
public enum DTRTBundleIcon implements ImageManager.IImageData {

	ACTION_ADD("icons/dtrt/actionAdd.png"),
	ACTION_BROWSE("icons/dtrt/actionBrowse.png"),
	ACTION_CLEAR("icons/dtrt/actionClear.png"),
	ACTION_CREATE("icons/dtrt/actionCreate.png"),
	ACTION_DELETE("icons/dtrt/actionDelete.png"),
	ACTION_DYNAMIC_BIND("icons/dtrt/actionDynamicBind.png"),
	ACTION_EDIT("icons/dtrt/actionEdit.png"),
	ACTION_EXPAND_ALL("icons/dtrt/actionExpandAll.png"),
	ACTION_EXTERNALIZE("icons/dtrt/actionExternalize.png"),
	ACTION_FILE_CHANGES("icons/dtrt/actionFileChanges.png"),
	ACTION_GOTO_DECLARATION("icons/dtrt/actionGotoDeclaration.png"),
	ACTION_HIDE_OUTLINE("icons/dtrt/actionHideOutline.png"),
	ACTION_IMPORT("icons/dtrt/actionImport.png"),
	ACTION_LAYOUT_FILE("icons/dtrt/actionLayoutFile.png"),
	ACTION_LAYOUT_JAVA("icons/dtrt/actionLayoutJava.png"),
	ACTION_LAYOUT_NONE("icons/dtrt/actionLayoutNone.png"),
	ACTION_MOVE_DOWN("icons/dtrt/actionMoveDown.png"),
	ACTION_MOVE_UP("icons/dtrt/actionMoveUp.png"),
	ACTION_TEST_URI("icons/dtrt/actionTestUri.png"),
	ACTION_WORD_WRAP("icons/dtrt/actionWordWrap.png"),
	BREAKPOINT_AFTER("icons/dtrt/breakpointAfter.png"),
	BREAKPOINT_BEFORE("icons/dtrt/breakpointBefore.png"),
	CLOCK("icons/dtrt/clock.png"),
	DATA_CONTROL_EJB_BEAN("icons/dtrt/dataControlEjbBean.png"),
	DATA_CONTROL_GENERIC("icons/dtrt/dataControlGeneric.png"),
	DATA_CONTROL_JAVA_BEAN("icons/dtrt/dataControlJavaBean.png"),
	ENVIRONMENT_OBJECT("icons/dtrt/environmentObject.png"),
	EXTERNAL_BROWSER("icons/dtrt/externalBrowser.png"),
	IP_AFTER("icons/dtrt/ipAfter.png"),
	IP_BEFORE("icons/dtrt/ipBefore.png"),
	MISSING_IMAGE("icons/dtrt/missingImage.png"),
	MOBILE_FEATURE("icons/dtrt/mobileFeature.png"),
	MOBILE_PAGE("icons/dtrt/mobilePage.png"),
	MOBILE_PAGE_FRAGMENT("icons/dtrt/mobilePageFragment.png"),
	OVERLAY_EDIT("icons/dtrt/overlayEdit.png"),
	OVERLAY_ERROR("icons/dtrt/overlayError.png"),
	OVERLAY_PLUS("icons/dtrt/overlayPlus.png"),
	OVERLAY_WARNING("icons/dtrt/overlayWarning.png"),
	PAGE_DEFINITION("icons/dtrt/pageDefinition.png"),
	RESOURCE_XML("icons/dtrt/resourceXml.png"),
	STRUCTURE("icons/dtrt/structure.png"),
	TASK_FLOW("icons/dtrt/taskFlow.png"),
	WEB_PAGE("icons/dtrt/webPage.png"),
	WSDL("icons/dtrt/wsdl.png");

	/**
	 * Path from the bundle root, used both to build the key and to locate the file.
	 */
	private final String path;
	/**
	 * Cached location. Enum constants are single instances, so every user of a constant shares
	 * this value.
	 */
	private URL url;

	private DTRTBundleIcon(String path) {
		this.path = path;
	}

	/**
	 * The bundle id followed by the path of the image in the bundle.
	 */
	@Override
	public String getKey() {
		// For ACTION_ADD the key is the plug-in id, a slash, then icons/dtrt/actionAdd.png.
		// BaseDescriptor compares images by this key.
		return DTRTUtil.PLUGIN_ID + '/' + this.path;
	}

	@Override
	public byte[] toBytes() {
		// Gives null both when the image cannot be located and when reading fails; a read failure
		// is also logged.
		URL resource = getURL();
		if (resource != null) {
			try {
				return DTRTUtil.read(resource);
			} catch (IOException e) {
				DTRTUtil.log(e);
			}
		}
		return null;
	}

	private URL getURL() {
		// The URL is kept only once it is found. While the bundle is absent or the file is not in
		// it, the lookup runs again on each call.
		if (this.url == null) {
			Bundle bundle = Platform.getBundle(DTRTUtil.PLUGIN_ID);
			if (bundle != null) {
				this.url = FileLocator.find(bundle, new Path(this.path), null);
			}
		}
		return this.url;
	}
}
