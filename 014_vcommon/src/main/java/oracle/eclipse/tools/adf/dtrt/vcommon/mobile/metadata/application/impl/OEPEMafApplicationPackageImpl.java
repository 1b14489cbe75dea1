/*
 * Builds and registers the EMF Ecore metadata for an application XML document: an Application
 * holding optional plugin references and a Plugins container, which in turn holds lists of Cordova
 * and core Cordova plugins, with Plugin and Source as abstract bases. init() is the entry point;
 * it creates the single package instance, loads the common and XMLType packages, then runs
 * createPackageContents, initializePackageContents and freeze in that order before registering the
 * instance under its namespace URI. createPackageContents makes the classes and their features,
 * and initializePackageContents names, types and bounds them and adds the XML mapping annotations.
 * The feature getters read each class's own feature list by position, so they depend on the order
 * of the create calls.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

public class OEPEMafApplicationPackageImpl extends EPackageImpl implements IOEPEMafApplicationPackage {
	/**
	 * Each EClass field stays null until createPackageContents fills it; the class getters return
	 * these fields directly, and the feature getters throw a NullPointerException if called before
	 * then.
	 */
	private EClass applicationEClass = null;
	private EClass cordovaPluginEClass = null;
	private EClass cordovaPluginsEClass = null;
	private EClass coreCordovaPluginEClass = null;
	private EClass coreCordovaPluginsEClass = null;
	private EClass documentRootEClass = null;
	private EClass localSourceEClass = null;
	private EClass pluginEClass = null;
	private EClass pluginsEClass = null;
	private EClass sourceEClass = null;

	/**
	 * Private, so instances come only from init(); passes the namespace URI and the factory to
	 * EPackageImpl.
	 */
	private OEPEMafApplicationPackageImpl() {
		super("http://xmlns.oracle.com/oepe/maf/application/1.0", IOEPEMafApplicationFactory.eINSTANCE);
	}

	/**
	 * Static, so it records across all callers whether init() has already begun; nothing resets
	 * it.
	 */
	private static boolean isInited = false;

	public static IOEPEMafApplicationPackage init() {
		// Later calls skip building and return whatever the global registry holds under the
		// namespace URI.
		if (isInited) {
			return (IOEPEMafApplicationPackage) EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/oepe/maf/application/1.0");
		}

		// Reuses an instance of this class already placed in the registry, otherwise constructs a
		// new one; a descriptor or another package type under the same URI is not reused.
		OEPEMafApplicationPackageImpl theOEPEMafApplicationPackage = (OEPEMafApplicationPackageImpl) (EPackage.Registry.INSTANCE.get("http://xmlns.oracle.com/oepe/maf/application/1.0") instanceof OEPEMafApplicationPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xmlns.oracle.com/oepe/maf/application/1.0") : new OEPEMafApplicationPackageImpl());

		// Set before the other packages are touched, so a nested init() call while they load takes
		// the early-return branch instead of building a second instance.
		isInited = true;

		// Calling eClass() forces the common and XMLType packages to load and register, because
		// initializePackageContents fetches both from the registry by namespace URI and uses their
		// types.
		IOEPEMafCommonPackage.eINSTANCE.eClass();
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come before initialization: initializePackageContents reads features back
		// through the positional getters, which need the lists built here.
		theOEPEMafApplicationPackage.createPackageContents();

		theOEPEMafApplicationPackage.initializePackageContents();

		theOEPEMafApplicationPackage.freeze();

		// Registered last, so the registry receives the package only after it is fully built and
		// frozen.
		EPackage.Registry.INSTANCE.put("http://xmlns.oracle.com/oepe/maf/application/1.0", theOEPEMafApplicationPackage);
		return theOEPEMafApplicationPackage;
	}

	public EClass getApplication() {
		return applicationEClass;
	}

	/**
	 * Index 0 because pluginReferences is the first reference created on Application in
	 * createPackageContents; if that order changes, this cast can fail or return the wrong
	 * feature.
	 */
	public EReference getApplication_PluginReferences() {
		return (EReference) applicationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getApplication_Plugins() {
		return (EReference) applicationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCordovaPlugin() {
		return cordovaPluginEClass;
	}

	public EReference getCordovaPlugin_LocalSource() {
		return (EReference) cordovaPluginEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Indices count only CordovaPlugin's own features; the Plugin attributes it inherits through
	 * its supertype are not in this list, so supportsAndroid sits at 1, after localSource at 0.
	 */
	public EAttribute getCordovaPlugin_SupportsAndroid() {
		return (EAttribute) cordovaPluginEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCordovaPlugin_SupportsIOS() {
		return (EAttribute) cordovaPluginEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getCordovaPlugin_SupportsWindows() {
		return (EAttribute) cordovaPluginEClass.getEStructuralFeatures().get(3);
	}

	public EClass getCordovaPlugins() {
		return cordovaPluginsEClass;
	}

	public EReference getCordovaPlugins_CordovaPlugin() {
		return (EReference) cordovaPluginsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCoreCordovaPlugin() {
		return coreCordovaPluginEClass;
	}

	public EClass getCoreCordovaPlugins() {
		return coreCordovaPluginsEClass;
	}

	public EReference getCoreCordovaPlugins_CoreCordovaPlugin() {
		return (EReference) coreCordovaPluginsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * DocumentRoot's own list holds mixed at 0, the prefix map at 1, the schema-location map at 2
	 * and application at 3, in creation order.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_Application() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EClass getLocalSource() {
		return localSourceEClass;
	}

	public EAttribute getLocalSource_Checksum() {
		return (EAttribute) localSourceEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPlugin() {
		return pluginEClass;
	}

	public EAttribute getPlugin_Description() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPlugin_Notes() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPlugin_Id() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPlugin_Label() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPlugin_Name() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPlugin_PluginId() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * version is the seventh attribute created on Plugin, hence index 6.
	 */
	public EAttribute getPlugin_Version() {
		return (EAttribute) pluginEClass.getEStructuralFeatures().get(6);
	}

	public EClass getPlugins() {
		return pluginsEClass;
	}

	/**
	 * coreCordovaPlugins comes before cordovaPlugins in Plugins' list, matching their creation
	 * order at indices 0 and 1.
	 */
	public EReference getPlugins_CoreCordovaPlugins() {
		return (EReference) pluginsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPlugins_CordovaPlugins() {
		return (EReference) pluginsEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSource() {
		return sourceEClass;
	}

	public EAttribute getSource_Uri() {
		return (EAttribute) sourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the factory passed to the constructor, cast to this package's factory type.
	 */
	public IOEPEMafApplicationFactory getOEPEMafApplicationFactory() {
		return (IOEPEMafApplicationFactory) getEFactoryInstance();
	}

	/**
	 * These per-instance flags make createPackageContents and initializePackageContents each run
	 * at most once, even when called again.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		isCreated = true;

		// Classifier ids follow alphabetical class order.
		applicationEClass = createEClass(APPLICATION);
		createEReference(applicationEClass, APPLICATION__PLUGIN_REFERENCES);
		createEReference(applicationEClass, APPLICATION__PLUGINS);

		// feature ids of subclasses continue after the inherited Plugin features
		cordovaPluginEClass = createEClass(CORDOVA_PLUGIN);
		// The reference comes first and then the three boolean attributes, matching indices 0 to 3
		// used by the CordovaPlugin getters.
		createEReference(cordovaPluginEClass, CORDOVA_PLUGIN__LOCAL_SOURCE);
		createEAttribute(cordovaPluginEClass, CORDOVA_PLUGIN__SUPPORTS_ANDROID);
		createEAttribute(cordovaPluginEClass, CORDOVA_PLUGIN__SUPPORTS_IOS);
		createEAttribute(cordovaPluginEClass, CORDOVA_PLUGIN__SUPPORTS_WINDOWS);

		cordovaPluginsEClass = createEClass(CORDOVA_PLUGINS);
		createEReference(cordovaPluginsEClass, CORDOVA_PLUGINS__CORDOVA_PLUGIN);

		// Created with no features of its own; it gets its content from Plugin once the supertype
		// is set in initializePackageContents.
		coreCordovaPluginEClass = createEClass(CORE_CORDOVA_PLUGIN);

		coreCordovaPluginsEClass = createEClass(CORE_CORDOVA_PLUGINS);
		createEReference(coreCordovaPluginsEClass, CORE_CORDOVA_PLUGINS__CORE_CORDOVA_PLUGIN);

		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__APPLICATION);

		localSourceEClass = createEClass(LOCAL_SOURCE);
		// Source's uri takes SOURCE__URI, so LocalSource's checksum takes the next id,
		// LOCAL_SOURCE__CHECKSUM. It is still at position 0 in LocalSource's own feature list,
		// which is why getLocalSource_Checksum reads get(0).
		createEAttribute(localSourceEClass, LOCAL_SOURCE__CHECKSUM);

		pluginEClass = createEClass(PLUGIN);
		// Seven attributes in the order the Plugin getters index them, from 0 for description to 6
		// for version.
		createEAttribute(pluginEClass, PLUGIN__DESCRIPTION);
		createEAttribute(pluginEClass, PLUGIN__NOTES);
		createEAttribute(pluginEClass, PLUGIN__ID);
		createEAttribute(pluginEClass, PLUGIN__LABEL);
		createEAttribute(pluginEClass, PLUGIN__NAME);
		createEAttribute(pluginEClass, PLUGIN__PLUGIN_ID);
		createEAttribute(pluginEClass, PLUGIN__VERSION);

		pluginsEClass = createEClass(PLUGINS);
		createEReference(pluginsEClass, PLUGINS__CORE_CORDOVA_PLUGINS);
		createEReference(pluginsEClass, PLUGINS__CORDOVA_PLUGINS);

		sourceEClass = createEClass(SOURCE);
		createEAttribute(sourceEClass, SOURCE__URI);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Sets name, prefix and namespace URI; the URI matches the key used for the registry in
		// init().
		setName("application");
		setNsPrefix("oma");
		setNsURI("http://xmlns.oracle.com/oepe/maf/application/1.0");

		// Both dependency packages are looked up here rather than initialized, which is why init()
		// loads them first.
		IOEPEMafCommonPackage theOEPEMafCommonPackage = (IOEPEMafCommonPackage) EPackage.Registry.INSTANCE.getEPackage("http://xmlns.oracle.com/oepe/maf/common/1.0");
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Supertypes are attached before the classes are initialized; CordovaPlugin and
		// CoreCordovaPlugin inherit all seven Plugin attributes, and LocalSource inherits uri from
		// Source.
		cordovaPluginEClass.getESuperTypes().add(this.getPlugin());
		coreCordovaPluginEClass.getESuperTypes().add(this.getPlugin());
		localSourceEClass.getESuperTypes().add(this.getSource());

		initEClass(applicationEClass, IApplication.class, "Application", false, false, true);
		// Bounds 0..1 with containment true: an Application owns at most one PluginReferences
		// object from the common package, and proxies are not resolved for it.
		initEReference(getApplication_PluginReferences(), theOEPEMafCommonPackage.getPluginReferences(), null, "pluginReferences", null, 0, 1, IApplication.class,
				false, false, true, true, false, false, true, false, true);
		initEReference(getApplication_Plugins(), this.getPlugins(), null, "plugins", null, 0, 1, IApplication.class, false, false, true, true,
				false, false, true, false, true);

		initEClass(cordovaPluginEClass, ICordovaPlugin.class, "CordovaPlugin", false, false, true);
		// A lower bound of 1 makes localSource required, the only mandatory reference in this
		// package; the three platform flags that follow are unsettable booleans whose default
		// literal is false.
		initEReference(getCordovaPlugin_LocalSource(), this.getLocalSource(), null, "localSource", null, 1, 1, ICordovaPlugin.class, false, false,
				true, true, false, false, true, false, true);
		initEAttribute(getCordovaPlugin_SupportsAndroid(), theXMLTypePackage.getBoolean(), "supportsAndroid", "false", 0, 1, ICordovaPlugin.class, false,
				false, true, true, false, true, false, true);
		initEAttribute(getCordovaPlugin_SupportsIOS(), theXMLTypePackage.getBoolean(), "supportsIOS", "false", 0, 1, ICordovaPlugin.class, false, false,
				true, true, false, true, false, true);
		initEAttribute(getCordovaPlugin_SupportsWindows(), theXMLTypePackage.getBoolean(), "supportsWindows", "false", 0, 1, ICordovaPlugin.class,
				false, false, true, true, false, true, false, true);

		initEClass(cordovaPluginsEClass, ICordovaPlugins.class, "CordovaPlugins", false, false, true);
		// An upper bound of -1 means unbounded, so CordovaPlugins contains any number of
		// CordovaPlugin objects, zero included.
		initEReference(getCordovaPlugins_CordovaPlugin(), this.getCordovaPlugin(), null, "cordovaPlugin", null, 0, -1, ICordovaPlugins.class, false, false,
				true, true, false, false, true, false, true);

		initEClass(coreCordovaPluginEClass, ICoreCordovaPlugin.class, "CoreCordovaPlugin", false, false, true);

		initEClass(coreCordovaPluginsEClass, ICoreCordovaPlugins.class, "CoreCordovaPlugins", false, false, true);
		initEReference(getCoreCordovaPlugins_CoreCordovaPlugin(), this.getCoreCordovaPlugin(), null, "coreCordovaPlugin", null, 0, -1,
				ICoreCordovaPlugins.class, false, false, true, true, false, false, true, false, true);

		initEClass(documentRootEClass, IDocumentRoot.class, "DocumentRoot", false, false, true);
		// The DocumentRoot features pass null as container class; mixed is a non-unique, unbounded
		// list of feature-map entries, and the two map references are transient containments of
		// string-to-string entries.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false,
				false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false,
				true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true,
				false, true, true, false, false, true, false, true);
		// -2 is EMF's unspecified upper bound; this reference is transient, volatile and derived,
		// so it has no separate stored value.
		initEReference(getDocumentRoot_Application(), this.getApplication(), null, "application", null, 0, -2, null, true, true, true, true, false,
				false, true, true, true);

		initEClass(localSourceEClass, ILocalSource.class, "LocalSource", false, false, true);
		// checksum uses XMLType's integer type and, unlike the platform flags, is not unsettable.
		initEAttribute(getLocalSource_Checksum(), theXMLTypePackage.getInteger(), "checksum", null, 0, 1, ILocalSource.class, false, false, true, false,
				false, true, false, true);

		// Plugin is abstract (the fourth argument is true), so only its subclasses are
		// instantiated; Source below is abstract too.
		initEClass(pluginEClass, IPlugin.class, "Plugin", true, false, true);
		initEAttribute(getPlugin_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, IPlugin.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getPlugin_Notes(), theXMLTypePackage.getString(), "notes", null, 0, 1, IPlugin.class, false, false, true, false, false, true,
				false, true);
		// id is typed by the common package's ComponentId, is required (lower bound 1) and is
		// flagged as the ID attribute, the only one in this package.
		initEAttribute(getPlugin_Id(), theOEPEMafCommonPackage.getComponentId(), "id", null, 1, 1, IPlugin.class, false, false, true, false, true, true,
				false, true);
		initEAttribute(getPlugin_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, IPlugin.class, false, false, true, false, false, true, false,
				true);
		initEAttribute(getPlugin_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, IPlugin.class, false, false, true, false, false, true, false,
				true);
		// pluginId is also required but is a plain NMTOKEN, not an ID.
		initEAttribute(getPlugin_PluginId(), theXMLTypePackage.getNMTOKEN(), "pluginId", null, 1, 1, IPlugin.class, false, false, true, false, false,
				true, false, true);
		initEAttribute(getPlugin_Version(), theXMLTypePackage.getString(), "version", null, 0, 1, IPlugin.class, false, false, true, false, false, true,
				false, true);

		initEClass(pluginsEClass, IPlugins.class, "Plugins", false, false, true);
		initEReference(getPlugins_CoreCordovaPlugins(), this.getCoreCordovaPlugins(), null, "coreCordovaPlugins", null, 0, 1, IPlugins.class, false,
				false, true, true, false, false, true, false, true);
		initEReference(getPlugins_CordovaPlugins(), this.getCordovaPlugins(), null, "cordovaPlugins", null, 0, 1, IPlugins.class, false, false, true,
				true, false, false, true, false, true);

		initEClass(sourceEClass, ISource.class, "Source", true, false, true);
		initEAttribute(getSource_Uri(), theXMLTypePackage.getString(), "uri", null, 1, 1, ISource.class, false, false, true, false, false, true, false,
				true);

		// Puts the package into a resource whose URI is its namespace URI, giving its elements
		// resolvable URIs.
		createResource("http://xmlns.oracle.com/oepe/maf/application/1.0");

		// Annotations come last because they attach to classes and features that must already
		// exist.
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses the ExtendedMetaData source, which EMF's XML support reads
		// to map classes and features to XML element and attribute names.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Each array alternates keys and values; kind elementOnly marks a type whose content is
		// child elements only.
		addAnnotation(applicationEClass, source, new String[] { "name", "Application", "kind", "elementOnly" });
		addAnnotation(getApplication_PluginReferences(), source, new String[] { "kind", "element", "name", "pluginReferences" });
		addAnnotation(getApplication_Plugins(), source, new String[] { "kind", "element", "name", "plugins" });
		addAnnotation(cordovaPluginEClass, source, new String[] { "name", "CordovaPlugin", "kind", "elementOnly" });
		addAnnotation(getCordovaPlugin_LocalSource(), source, new String[] { "kind", "element", "name", "localSource" });
		addAnnotation(getCordovaPlugin_SupportsAndroid(), source, new String[] { "kind", "attribute", "name", "supportsAndroid" });
		addAnnotation(getCordovaPlugin_SupportsIOS(), source, new String[] { "kind", "attribute", "name", "supportsIOS" });
		addAnnotation(getCordovaPlugin_SupportsWindows(), source, new String[] { "kind", "attribute", "name", "supportsWindows" });
		addAnnotation(cordovaPluginsEClass, source, new String[] { "name", "CordovaPlugins", "kind", "elementOnly" });
		// XML names can differ from feature names: the cordovaPlugin feature is read and written
		// as cordova-plugin elements.
		addAnnotation(getCordovaPlugins_CordovaPlugin(), source, new String[] { "kind", "element", "name", "cordova-plugin" });
		addAnnotation(coreCordovaPluginEClass, source, new String[] { "name", "CoreCordovaPlugin", "kind", "elementOnly" });
		addAnnotation(coreCordovaPluginsEClass, source, new String[] { "name", "CoreCordovaPlugins", "kind", "elementOnly" });
		addAnnotation(getCoreCordovaPlugins_CoreCordovaPlugin(), source, new String[] { "kind", "element", "name", "core-cordova-plugin" });
		// The document root is of kind mixed, and its mixed feature is the element wildcard that
		// holds the top-level content.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// ##targetNamespace places the application element in this package's own namespace URI.
		addAnnotation(getDocumentRoot_Application(), source, new String[] { "kind", "element", "name", "application", "namespace", "##targetNamespace" });
		// LocalSource and Source are of kind empty, so they have no child content, only attributes
		// such as checksum and uri.
		addAnnotation(localSourceEClass, source, new String[] { "name", "LocalSource", "kind", "empty" });
		addAnnotation(getLocalSource_Checksum(), source, new String[] { "kind", "attribute", "name", "checksum" });
		addAnnotation(pluginEClass, source, new String[] { "name", "Plugin", "kind", "elementOnly" });
		// description and notes map to child elements, while the remaining Plugin features map to
		// attributes.
		addAnnotation(getPlugin_Description(), source, new String[] { "kind", "element", "name", "description" });
		addAnnotation(getPlugin_Notes(), source, new String[] { "kind", "element", "name", "notes" });
		addAnnotation(getPlugin_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getPlugin_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(getPlugin_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getPlugin_PluginId(), source, new String[] { "kind", "attribute", "name", "pluginId" });
		addAnnotation(getPlugin_Version(), source, new String[] { "kind", "attribute", "name", "version" });
		addAnnotation(pluginsEClass, source, new String[] { "name", "Plugins", "kind", "elementOnly" });
		addAnnotation(getPlugins_CoreCordovaPlugins(), source, new String[] { "kind", "element", "name", "core-cordova-plugins" });
		addAnnotation(getPlugins_CordovaPlugins(), source, new String[] { "kind", "element", "name", "cordova-plugins" });
		addAnnotation(sourceEClass, source, new String[] { "name", "Source", "kind", "empty" });
		addAnnotation(getSource_Uri(), source, new String[] { "kind", "attribute", "name", "uri" });
	}
}
