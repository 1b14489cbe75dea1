package oracle.eclipse.tools.adf.dtrt.vcommon.util;

/**
 * Lookup of the default prefix for a namespace. All APIs are for internal use.
 */
interface DefaultPrefixLookup {
	/**
	 * Get the prefix for the specified namespace.
	 * 
	 * @param namespace the namespace to look up
	 * @return get the default prefix for namespace
	 */
	String getDefaultPrefix(String namespace);
}
