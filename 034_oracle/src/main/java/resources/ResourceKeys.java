/*
 * Builds dotted resource-bundle base names by joining the package name of this class, as returned
 * by ObjectUtil.getPackageName, with a fixed file name, and also exposes the class itself.
 */
package resources;

import oracle.eclipse.tools.common.services.util.ObjectUtil;

@SuppressWarnings("javadoc")
public class ResourceKeys {

	/**
	 * Each constant is only the final segment of a base name, written without a leading dot; its
	 * getter prepends the package name and a dot, so coreBaseName() returns that prefix followed
	 * by ".core-resources".
	 */
	private static final String RSRC_FILE_NAME = "resources";
	private static final String ACTION_RSRC_FILE_NAME = "action-resources";
	private static final String CORE_RSRC_FILE_NAME = "core-resources";
	private static final String HTML_RSRC_FILE_NAME = "html-resources";
	private static final String CONFIG_RSRC_FILE_NAME = "config-resources";
	private static final String MYFACES_FILE_NAME = "myfaces-resources";
	private static final String CONVERTER_FILE_NAME = "converter-resources";
	private static final String FACET_FILE_NAME = "facet-resources";

	/**
	 * Recomputes the name on each call with no caching; all eight name getters follow this pattern
	 * and differ only in the suffix constant.
	 */
	public static String baseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + RSRC_FILE_NAME;
	}

	public static String actionBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + ACTION_RSRC_FILE_NAME;
	}

	public static String coreBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + CORE_RSRC_FILE_NAME;
	}

	public static String htmlBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + HTML_RSRC_FILE_NAME;
	}

	public static String configBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + CONFIG_RSRC_FILE_NAME;
	}

	public static String myfacesBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + MYFACES_FILE_NAME;
	}

	public static String converterBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + CONVERTER_FILE_NAME;
	}

	public static String facetBaseName() {
		return ObjectUtil.getPackageName(ResourceKeys.class.getName()) + "." + FACET_FILE_NAME;
	}

	/**
	 * Returns the same class whose name feeds every base name above.
	 */
	public static Class<?> baseClass() {
		return ResourceKeys.class;
	}
}
