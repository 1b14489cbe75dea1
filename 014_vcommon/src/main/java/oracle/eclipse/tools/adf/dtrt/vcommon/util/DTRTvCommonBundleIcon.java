package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.io.IOException;
import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;

/**
 * Images available to the ADF DTRT vCommon plug-in.
 */
public enum DTRTvCommonBundleIcon implements ImageManager.IImageData {

	// Toolbar icons

	BINDING_GENERIC("icons/dtrt/binding-generic.png"),
	EXECUTABLE_GENERIC("icons/dtrt/executable-generic.png"),

	// Bindings icons

	ITERATOR_BINDING("icons/dtrt/iteratorbinding.png"), 
	ACTION_BINDING("icons/dtrt/actionbinding.png"),
	ATTRIBUTE_BINDING("icons/dtrt/attributebinding.png"),
	BINDING_CONTEXT("icons/dtrt/bindingcontext.png"),
	BUTTON_BINDING("icons/dtrt/buttonbinding.png"),
	DATA_BINDING("icons/dtrt/databinding.png"),
	DATA_BINDINGS_REGISTRY("icons/dtrt/data-bindings-registry.png"),
	/**
	 * The file name carries an "-unsupported" suffix, so this constant and TASK_FLOW_BINDING load
	 * a different image than their names suggest.
	 */
	GRAPH_BINDING("icons/dtrt/graphbinding-unsupported.png"),
	LIST_BINDING("icons/dtrt/listbinding.png"),
	TABLE_BINDING("icons/dtrt/tablebinding.png"),
	TASK_FLOW_BINDING("icons/dtrt/task_flow_binding-unsupported.png"),
	TREE_BINDING("icons/dtrt/treebinding.png"),
	UNSUPPORTED_BINDING("icons/dtrt/unknownbinding.png"),

	// Bindings classes icons

	ACTION("icons/dtrt/action.png"),
	ACCESSOR_ATTRIBUTE("icons/dtrt/accessorattribute.png"),
	ACCESSOR_ATTRIBUTE_SINGULAR("icons/dtrt/accessor-single.png"),
	ATTRIBUTE_SM("icons/dtrt/attribute_sm.png"),
	ATTRIBUTE_SM_KEY("icons/dtrt/key.png"),
	COLLECTION("icons/dtrt/collection.png"),
	CONSTRUCTOR("icons/dtrt/constructor.png"),
	METHOD("icons/dtrt/method.png"),
	METHOD_BINDING("icons/dtrt/methodbinding.png"),
	OPERATION_SM("icons/dtrt/operation_sm.png"),
	PARAMETER("icons/dtrt/parameter.png"),
	RETURN_VALUE("icons/dtrt/return-value.png"),
	/**
	 * VARIABLE shares parameter.png with PARAMETER, so both have the same path and therefore the
	 * same key from getKey.
	 */
	VARIABLE("icons/dtrt/parameter.png"),

	// Miscellaneous icons
	LINKED_NODE("icons/dtrt/linkedNode.png"), 
	LINK("icons/databinding/link.png"),
	
	PUBLIC_METHOD("icons/dtrt/publicmethod.gif"),

	// Wizard banner

	CREATE_DATA_BINDING_BANNER("icons/wizards/create-data-binding.gif"),
	DVT_GAUGE_BANNER("icons/wizards/dvt-gauge-banner.png"),
	DVT_GRAPH_BANNER("icons/wizards/dvt-graphs-banner.png"),

	// Data binding type icons
	DATABINDING_NUMBER_ICON("icons/databinding/number.png"),
	DATABINDING_STRING_ICON("icons/databinding/string.png"),
	DATABINDING_NUMERIC_AS_STRING("icons/databinding/numeric-as-string.png"),
	MANAGED_BEAN_GROUP("icons/databinding/managedBeanGroup.gif"),
	
	ALL_QUERIABLE_ATTRIBUTES("icons/dtrt/all-queriable-attributes.png"),
;

	private final String path;

	/**
	 * Constructor that takes the image location relative to the bundle.
	 * 
	 * @param path
	 *            - Relative location of the image.
	 */
	private DTRTvCommonBundleIcon(String path) {
		this.path = path;
	}

	/**
	 * The key is the unique identifier of the icon, consisting of a prefix and
	 * the path relative to the bundle containing the icon.
	 * 
	 * @return The key for the given icon.
	 */
	@Override
	public String getKey() {
		// The prefix is joined to the path with no separator, so ACTION gives
		// "oracle.eclipse.tools.adf.dtrt.vcommonicons/dtrt/action.png"; keys stay unique only
		// while paths differ.
		return "oracle.eclipse.tools.adf.dtrt.vcommon" + this.path;
	}

	/**
	 * Reads the image and returns the byte array.
	 * 
	 * @return Byte array representing the image.
	 * @see ImageManager.IImageData#toBytes()
	 */
	@Override
	public byte[] toBytes() {
		try {
			return DTRTUtil.read(getURL());
		} catch (IOException e) {
			// A read failure is logged and turned into a null result, so callers of toBytes must
			// handle null rather than an exception.
			DTRTvCommonBundle.log(e);
			return null;
		}
	}

	/** The URL of the resource, so we can create InputStream to it. */
	private URL url;

	/**
	 * Return the URL to the resource represented by the path. The image is
	 * contained in a resource within the bundle, and we use this to construct
	 * it.
	 * 
	 * @return URL referencing the image resource.
	 */
	private URL getURL() {
		// The URL is resolved lazily once per constant and cached; a null result is not cached and
		// is looked up again on the next call.
		if (this.url == null) {
			this.url = DTRTvCommonBundle.getResourceURL(this.path);
		}
		return this.url;
	}
}
