package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

/**
 *  This file holds the extended property names used by the
 *  REST service wizard data model.
 */
public interface IRESTServiceConstants {

	/**
	 * Common prefix for every key below, keeping them apart from other properties in the same data
	 * model.
	 */
	String REST_SERVICE_STRING = "RestService."; //$NON-NLS-1$
	
	//Property Name for the extended property setting.
	String PATTERN_TYPE = REST_SERVICE_STRING + "PatternType"; //$NON-NLS-1$

	String RESOURCE_CLASS_NAME = REST_SERVICE_STRING + "ResourceClassName"; //$NON-NLS-1$

	/**
	 * Each key is the prefix plus a suffix, for example "RestService." + "entityNames" gives
	 * "RestService.entityNames"; suffixes must stay unique.
	 */
	String SUBRESOURCE_CLASS_NAME = REST_SERVICE_STRING
			+ "SubResourceClassName"; //$NON-NLS-1$

	String SRC_FOLDER = REST_SERVICE_STRING + "javasrcFolder"; //$NON-NLS-1$

	String NEWRESOURCE_TYPE = REST_SERVICE_STRING + "newResourceType"; //$NON-NLS-1$

	String ROOT_RESOURCE_TYPE = REST_SERVICE_STRING + "rootResourceType"; //$NON-NLS-1$

	String RESOURCE_SUBRESOURCE_TYPE = REST_SERVICE_STRING
			+ "resourceSubResourceType"; //$NON-NLS-1$

	String RESOURCE_SUBRESOURCE_RESOURCE_URI_TYPE = REST_SERVICE_STRING
			+ "resourceURIType"; //$NON-NLS-1$

	String RESOURCE_SUBRESOURCE_CLIENT_URI_TYPE = REST_SERVICE_STRING
			+ "clientURIType"; //$NON-NLS-1$

	String ENTITY_TYPE = REST_SERVICE_STRING + "entityType"; //$NON-NLS-1$

	String TREE_ROOT_OBJECT = REST_SERVICE_STRING + "treeRootObject"; //$NON-NLS-1$

	String IS_RESOURCE_CLASS_NAME = REST_SERVICE_STRING + "isResourceClass"; //$NON-NLS-1$

	String APPLICATION_CLASS_PACKAGE = REST_SERVICE_STRING
			+ "applicationClassPkg"; //$NON-NLS-1$
	
	String JPA_PROJECT_NAME = REST_SERVICE_STRING + "jpaProject"; //$NON-NLS-1$
	
	String APPLICATION_CLASS = REST_SERVICE_STRING + "applicationClass"; //$NON-NLS-1$
	
	String ENTITY_NAMES = REST_SERVICE_STRING + "entityNames"; //$NON-NLS-1$

	String ENTITY_FACADE_FILE_NAMES = REST_SERVICE_STRING + "entityFileNames"; //$NON-NLS-1$
}
