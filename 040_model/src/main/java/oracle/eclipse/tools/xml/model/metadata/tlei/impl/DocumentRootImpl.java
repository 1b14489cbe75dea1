package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getAttribute <em>Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getAttrOrder <em>Attr Order</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getCategory <em>Category</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getCssProperty <em>Css Property</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getCssUri <em>Css Uri</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDeclare <em>Declare</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDefaultBundle <em>Default Bundle</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDefaultPaletteVisible <em>Default Palette Visible</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDefaultPrefix <em>Default Prefix</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDefaultSelfEnded <em>Default Self Ended</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDefaultTagIcon <em>Default Tag Icon</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDescriptionVar <em>Description Var</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDisallowEmpty <em>Disallow Empty</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getEditorClass <em>Editor Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getEditorParam <em>Editor Param</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getElementClass <em>Element Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getElementParam <em>Element Param</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getEnumeration <em>Enumeration</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getGlobalAttrGroup <em>Global Attr Group</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getGlobalAttribute <em>Global Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getHelpId <em>Help Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getInherit <em>Inherit</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getInheritTlei <em>Inherit Tlei</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getNameFromAttribute <em>Name From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getNameGiven <em>Name Given</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getNoRendering <em>No Rendering</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getPaletteVisible <em>Palette Visible</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getRenderingLabel <em>Rendering Label</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getRenderingTemplate <em>Rendering Template</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getRenderingTemplateUri <em>Rendering Template Uri</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getScopeFromAttribute <em>Scope From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getScopeGiven <em>Scope Given</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getSmallIcon <em>Small Icon</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getSubType <em>Sub Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getSubTypeVariation <em>Sub Type Variation</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getTag <em>Tag</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getTagEditUri <em>Tag Edit Uri</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getTaglibIcon <em>Taglib Icon</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getTlei <em>Tlei</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getTypeFromAttribute <em>Type From Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getUniqueId <em>Unique Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getValueType <em>Value Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getVariable <em>Variable</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getVariableType <em>Variable Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getVariationMapperClass <em>Variation Mapper Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.DocumentRootImpl#getViewClass <em>View Class</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The default value of the '{@link #getAttrOrder() <em>Attr Order</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttrOrder()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTR_ORDER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCategory() <em>Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategory()
	 * @generated
	 * @ordered
	 */
	protected static final String CATEGORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCssProperty() <em>Css Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCssProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String CSS_PROPERTY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCssUri() <em>Css Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCssUri()
	 * @generated
	 * @ordered
	 */
	protected static final String CSS_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDeclare() <em>Declare</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeclare()
	 * @generated
	 * @ordered
	 */
	protected static final String DECLARE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultBundle() <em>Default Bundle</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultBundle()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_BUNDLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultPaletteVisible() <em>Default Palette Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultPaletteVisible()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_PALETTE_VISIBLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultPrefix() <em>Default Prefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultPrefix()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_PREFIX_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultSelfEnded() <em>Default Self Ended</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultSelfEnded()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_SELF_ENDED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDefaultTagIcon() <em>Default Tag Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDefaultTagIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String DEFAULT_TAG_ICON_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescriptionVar() <em>Description Var</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescriptionVar()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_VAR_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDisallowEmpty() <em>Disallow Empty</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisallowEmpty()
	 * @generated
	 * @ordered
	 */
	protected static final String DISALLOW_EMPTY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEditorClass() <em>Editor Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEditorClass()
	 * @generated
	 * @ordered
	 */
	protected static final String EDITOR_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getElementClass() <em>Element Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElementClass()
	 * @generated
	 * @ordered
	 */
	protected static final String ELEMENT_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHelpId() <em>Help Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHelpId()
	 * @generated
	 * @ordered
	 */
	protected static final String HELP_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInheritTlei() <em>Inherit Tlei</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInheritTlei()
	 * @generated
	 * @ordered
	 */
	protected static final String INHERIT_TLEI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getNameFromAttribute() <em>Name From Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNameFromAttribute()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_FROM_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getNameGiven() <em>Name Given</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNameGiven()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_GIVEN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getNoRendering() <em>No Rendering</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNoRendering()
	 * @generated
	 * @ordered
	 */
	protected static final String NO_RENDERING_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPaletteVisible() <em>Palette Visible</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPaletteVisible()
	 * @generated
	 * @ordered
	 */
	protected static final String PALETTE_VISIBLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRenderingLabel() <em>Rendering Label</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRenderingLabel()
	 * @generated
	 * @ordered
	 */
	protected static final String RENDERING_LABEL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRenderingTemplate() <em>Rendering Template</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRenderingTemplate()
	 * @generated
	 * @ordered
	 */
	protected static final String RENDERING_TEMPLATE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRenderingTemplateUri() <em>Rendering Template Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRenderingTemplateUri()
	 * @generated
	 * @ordered
	 */
	protected static final String RENDERING_TEMPLATE_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getScopeFromAttribute() <em>Scope From Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeFromAttribute()
	 * @generated
	 * @ordered
	 */
	protected static final String SCOPE_FROM_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getScopeGiven() <em>Scope Given</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScopeGiven()
	 * @generated
	 * @ordered
	 */
	protected static final String SCOPE_GIVEN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSmallIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String SMALL_ICON_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSubType() <em>Sub Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubType()
	 * @generated
	 * @ordered
	 */
	protected static final String SUB_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSubTypeVariation() <em>Sub Type Variation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubTypeVariation()
	 * @generated
	 * @ordered
	 */
	protected static final String SUB_TYPE_VARIATION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTagEditUri() <em>Tag Edit Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTagEditUri()
	 * @generated
	 * @ordered
	 */
	protected static final String TAG_EDIT_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTaglibIcon() <em>Taglib Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTaglibIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String TAGLIB_ICON_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeFromAttribute() <em>Type From Attribute</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeFromAttribute()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_FROM_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUniqueId()
	 * @generated
	 * @ordered
	 */
	protected static final String UNIQUE_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValueType()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVariableType() <em>Variable Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariableType()
	 * @generated
	 * @ordered
	 */
	protected static final String VARIABLE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getVariationMapperClass() <em>Variation Mapper Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariationMapperClass()
	 * @generated
	 * @ordered
	 */
	protected static final String VARIATION_MAPPER_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getViewClass() <em>View Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getViewClass()
	 * @generated
	 * @ordered
	 */
	protected static final String VIEW_CLASS_EDEFAULT = null;

	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TleiPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, TleiPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public AttributeType getAttribute() {
		return (AttributeType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE, true);
	}

	public NotificationChain basicSetAttribute(AttributeType newAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE, newAttribute, msgs);
	}

	public void setAttribute(AttributeType newAttribute) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE, newAttribute);
	}

	public String getAttrOrder() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__ATTR_ORDER, true);
	}

	public void setAttrOrder(String newAttrOrder) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__ATTR_ORDER, newAttrOrder);
	}

	public String getCategory() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__CATEGORY, true);
	}

	public void setCategory(String newCategory) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__CATEGORY, newCategory);
	}

	public String getCssProperty() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__CSS_PROPERTY, true);
	}

	public void setCssProperty(String newCssProperty) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__CSS_PROPERTY, newCssProperty);
	}

	public String getCssUri() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__CSS_URI, true);
	}

	public void setCssUri(String newCssUri) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__CSS_URI, newCssUri);
	}

	public String getDeclare() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DECLARE, true);
	}

	public void setDeclare(String newDeclare) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DECLARE, newDeclare);
	}

	public String getDefaultBundle() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_BUNDLE, true);
	}

	public void setDefaultBundle(String newDefaultBundle) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_BUNDLE, newDefaultBundle);
	}

	public String getDefaultPaletteVisible() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE, true);
	}

	public void setDefaultPaletteVisible(String newDefaultPaletteVisible) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE, newDefaultPaletteVisible);
	}

	public String getDefaultPrefix() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_PREFIX, true);
	}

	public void setDefaultPrefix(String newDefaultPrefix) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_PREFIX, newDefaultPrefix);
	}

	public String getDefaultSelfEnded() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_SELF_ENDED, true);
	}

	public void setDefaultSelfEnded(String newDefaultSelfEnded) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_SELF_ENDED, newDefaultSelfEnded);
	}

	public String getDefaultTagIcon() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_TAG_ICON, true);
	}

	public void setDefaultTagIcon(String newDefaultTagIcon) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DEFAULT_TAG_ICON, newDefaultTagIcon);
	}

	public DescriptionType getDescription() {
		return (DescriptionType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, true);
	}

	public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, newDescription, msgs);
	}

	public void setDescription(DescriptionType newDescription) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, newDescription);
	}

	public String getDescriptionVar() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DESCRIPTION_VAR, true);
	}

	public void setDescriptionVar(String newDescriptionVar) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DESCRIPTION_VAR, newDescriptionVar);
	}

	public String getDisallowEmpty() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DISALLOW_EMPTY, true);
	}

	public void setDisallowEmpty(String newDisallowEmpty) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DISALLOW_EMPTY, newDisallowEmpty);
	}

	public DisplayNameType getDisplayName() {
		return (DisplayNameType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, true);
	}

	public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName, msgs);
	}

	public void setDisplayName(DisplayNameType newDisplayName) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, newDisplayName);
	}

	public String getEditorClass() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__EDITOR_CLASS, true);
	}

	public void setEditorClass(String newEditorClass) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__EDITOR_CLASS, newEditorClass);
	}

	public EditorParamType getEditorParam() {
		return (EditorParamType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, true);
	}

	public NotificationChain basicSetEditorParam(EditorParamType newEditorParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, newEditorParam, msgs);
	}

	public void setEditorParam(EditorParamType newEditorParam) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__EDITOR_PARAM, newEditorParam);
	}

	public String getElementClass() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__ELEMENT_CLASS, true);
	}

	public void setElementClass(String newElementClass) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__ELEMENT_CLASS, newElementClass);
	}

	public ElementParamType getElementParam() {
		return (ElementParamType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__ELEMENT_PARAM, true);
	}

	public NotificationChain basicSetElementParam(ElementParamType newElementParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__ELEMENT_PARAM, newElementParam, msgs);
	}

	public void setElementParam(ElementParamType newElementParam) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__ELEMENT_PARAM, newElementParam);
	}

	public EnumerationType getEnumeration() {
		return (EnumerationType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__ENUMERATION, true);
	}

	public NotificationChain basicSetEnumeration(EnumerationType newEnumeration, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__ENUMERATION, newEnumeration, msgs);
	}

	public void setEnumeration(EnumerationType newEnumeration) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__ENUMERATION, newEnumeration);
	}

	public FormatType getFormat() {
		return (FormatType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__FORMAT, true);
	}

	public NotificationChain basicSetFormat(FormatType newFormat, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__FORMAT, newFormat, msgs);
	}

	public void setFormat(FormatType newFormat) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__FORMAT, newFormat);
	}

	public GlobalAttrGroupType getGlobalAttrGroup() {
		return (GlobalAttrGroupType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP, true);
	}

	public NotificationChain basicSetGlobalAttrGroup(GlobalAttrGroupType newGlobalAttrGroup, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP, newGlobalAttrGroup, msgs);
	}

	public void setGlobalAttrGroup(GlobalAttrGroupType newGlobalAttrGroup) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP, newGlobalAttrGroup);
	}

	public GlobalAttributeType getGlobalAttribute() {
		return (GlobalAttributeType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE, true);
	}

	public NotificationChain basicSetGlobalAttribute(GlobalAttributeType newGlobalAttribute, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE, newGlobalAttribute, msgs);
	}

	public void setGlobalAttribute(GlobalAttributeType newGlobalAttribute) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE, newGlobalAttribute);
	}

	public String getHelpId() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__HELP_ID, true);
	}

	public void setHelpId(String newHelpId) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__HELP_ID, newHelpId);
	}

	public InheritType getInherit() {
		return (InheritType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__INHERIT, true);
	}

	public NotificationChain basicSetInherit(InheritType newInherit, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__INHERIT, newInherit, msgs);
	}

	public void setInherit(InheritType newInherit) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__INHERIT, newInherit);
	}

	public String getInheritTlei() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__INHERIT_TLEI, true);
	}

	public void setInheritTlei(String newInheritTlei) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__INHERIT_TLEI, newInheritTlei);
	}

	public String getNameFromAttribute() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE, true);
	}

	public void setNameFromAttribute(String newNameFromAttribute) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE, newNameFromAttribute);
	}

	public String getNameGiven() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__NAME_GIVEN, true);
	}

	public void setNameGiven(String newNameGiven) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__NAME_GIVEN, newNameGiven);
	}

	public String getNoRendering() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__NO_RENDERING, true);
	}

	public void setNoRendering(String newNoRendering) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__NO_RENDERING, newNoRendering);
	}

	public String getPaletteVisible() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__PALETTE_VISIBLE, true);
	}

	public void setPaletteVisible(String newPaletteVisible) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__PALETTE_VISIBLE, newPaletteVisible);
	}

	public PropertyType getProperty() {
		return (PropertyType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__PROPERTY, true);
	}

	public NotificationChain basicSetProperty(PropertyType newProperty, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__PROPERTY, newProperty, msgs);
	}

	public void setProperty(PropertyType newProperty) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__PROPERTY, newProperty);
	}

	public String getRenderingLabel() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_LABEL, true);
	}

	public void setRenderingLabel(String newRenderingLabel) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_LABEL, newRenderingLabel);
	}

	public String getRenderingTemplate() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_TEMPLATE, true);
	}

	public void setRenderingTemplate(String newRenderingTemplate) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_TEMPLATE, newRenderingTemplate);
	}

	public String getRenderingTemplateUri() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI, true);
	}

	public void setRenderingTemplateUri(String newRenderingTemplateUri) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI, newRenderingTemplateUri);
	}

	public String getScopeFromAttribute() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE, true);
	}

	public void setScopeFromAttribute(String newScopeFromAttribute) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE, newScopeFromAttribute);
	}

	public String getScopeGiven() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__SCOPE_GIVEN, true);
	}

	public void setScopeGiven(String newScopeGiven) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__SCOPE_GIVEN, newScopeGiven);
	}

	public String getSmallIcon() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__SMALL_ICON, true);
	}

	public void setSmallIcon(String newSmallIcon) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__SMALL_ICON, newSmallIcon);
	}

	public String getSubType() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__SUB_TYPE, true);
	}

	public void setSubType(String newSubType) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__SUB_TYPE, newSubType);
	}

	public String getSubTypeVariation() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__SUB_TYPE_VARIATION, true);
	}

	public void setSubTypeVariation(String newSubTypeVariation) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__SUB_TYPE_VARIATION, newSubTypeVariation);
	}

	public TagType getTag() {
		return (TagType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__TAG, true);
	}

	public NotificationChain basicSetTag(TagType newTag, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__TAG, newTag, msgs);
	}

	public void setTag(TagType newTag) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__TAG, newTag);
	}

	public String getTagEditUri() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__TAG_EDIT_URI, true);
	}

	public void setTagEditUri(String newTagEditUri) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__TAG_EDIT_URI, newTagEditUri);
	}

	public String getTaglibIcon() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__TAGLIB_ICON, true);
	}

	public void setTaglibIcon(String newTaglibIcon) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__TAGLIB_ICON, newTaglibIcon);
	}

	public TleiType getTlei() {
		return (TleiType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__TLEI, true);
	}

	public NotificationChain basicSetTlei(TleiType newTlei, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__TLEI, newTlei, msgs);
	}

	public void setTlei(TleiType newTlei) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__TLEI, newTlei);
	}

	public String getTypeFromAttribute() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE, true);
	}

	public void setTypeFromAttribute(String newTypeFromAttribute) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE, newTypeFromAttribute);
	}

	public String getUniqueId() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__UNIQUE_ID, true);
	}

	public void setUniqueId(String newUniqueId) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__UNIQUE_ID, newUniqueId);
	}

	public String getValueType() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__VALUE_TYPE, true);
	}

	public void setValueType(String newValueType) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__VALUE_TYPE, newValueType);
	}

	public VariableType getVariable() {
		return (VariableType)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__VARIABLE, true);
	}

	public NotificationChain basicSetVariable(VariableType newVariable, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(TleiPackage.Literals.DOCUMENT_ROOT__VARIABLE, newVariable, msgs);
	}

	public void setVariable(VariableType newVariable) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__VARIABLE, newVariable);
	}

	public String getVariableType() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__VARIABLE_TYPE, true);
	}

	public void setVariableType(String newVariableType) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__VARIABLE_TYPE, newVariableType);
	}

	public String getVariationMapperClass() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS, true);
	}

	public void setVariationMapperClass(String newVariationMapperClass) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS, newVariationMapperClass);
	}

	public String getViewClass() {
		return (String)getMixed().get(TleiPackage.Literals.DOCUMENT_ROOT__VIEW_CLASS, true);
	}

	public void setViewClass(String newViewClass) {
		((FeatureMap.Internal)getMixed()).set(TleiPackage.Literals.DOCUMENT_ROOT__VIEW_CLASS, newViewClass);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TleiPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case TleiPackage.DOCUMENT_ROOT__ATTRIBUTE:
				return basicSetAttribute(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__DISPLAY_NAME:
				return basicSetDisplayName(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__EDITOR_PARAM:
				return basicSetEditorParam(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_PARAM:
				return basicSetElementParam(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__ENUMERATION:
				return basicSetEnumeration(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__FORMAT:
				return basicSetFormat(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP:
				return basicSetGlobalAttrGroup(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE:
				return basicSetGlobalAttribute(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__INHERIT:
				return basicSetInherit(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__PROPERTY:
				return basicSetProperty(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__TAG:
				return basicSetTag(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__TLEI:
				return basicSetTlei(null, msgs);
			case TleiPackage.DOCUMENT_ROOT__VARIABLE:
				return basicSetVariable(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TleiPackage.DOCUMENT_ROOT__MIXED:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case TleiPackage.DOCUMENT_ROOT__ATTRIBUTE:
				return getAttribute();
			case TleiPackage.DOCUMENT_ROOT__ATTR_ORDER:
				return getAttrOrder();
			case TleiPackage.DOCUMENT_ROOT__CATEGORY:
				return getCategory();
			case TleiPackage.DOCUMENT_ROOT__CSS_PROPERTY:
				return getCssProperty();
			case TleiPackage.DOCUMENT_ROOT__CSS_URI:
				return getCssUri();
			case TleiPackage.DOCUMENT_ROOT__DECLARE:
				return getDeclare();
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
				return getDefaultBundle();
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE:
				return getDefaultPaletteVisible();
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PREFIX:
				return getDefaultPrefix();
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_SELF_ENDED:
				return getDefaultSelfEnded();
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_TAG_ICON:
				return getDefaultTagIcon();
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION:
				return getDescription();
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION_VAR:
				return getDescriptionVar();
			case TleiPackage.DOCUMENT_ROOT__DISALLOW_EMPTY:
				return getDisallowEmpty();
			case TleiPackage.DOCUMENT_ROOT__DISPLAY_NAME:
				return getDisplayName();
			case TleiPackage.DOCUMENT_ROOT__EDITOR_CLASS:
				return getEditorClass();
			case TleiPackage.DOCUMENT_ROOT__EDITOR_PARAM:
				return getEditorParam();
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_CLASS:
				return getElementClass();
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_PARAM:
				return getElementParam();
			case TleiPackage.DOCUMENT_ROOT__ENUMERATION:
				return getEnumeration();
			case TleiPackage.DOCUMENT_ROOT__FORMAT:
				return getFormat();
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP:
				return getGlobalAttrGroup();
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE:
				return getGlobalAttribute();
			case TleiPackage.DOCUMENT_ROOT__HELP_ID:
				return getHelpId();
			case TleiPackage.DOCUMENT_ROOT__INHERIT:
				return getInherit();
			case TleiPackage.DOCUMENT_ROOT__INHERIT_TLEI:
				return getInheritTlei();
			case TleiPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
				return getNameFromAttribute();
			case TleiPackage.DOCUMENT_ROOT__NAME_GIVEN:
				return getNameGiven();
			case TleiPackage.DOCUMENT_ROOT__NO_RENDERING:
				return getNoRendering();
			case TleiPackage.DOCUMENT_ROOT__PALETTE_VISIBLE:
				return getPaletteVisible();
			case TleiPackage.DOCUMENT_ROOT__PROPERTY:
				return getProperty();
			case TleiPackage.DOCUMENT_ROOT__RENDERING_LABEL:
				return getRenderingLabel();
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE:
				return getRenderingTemplate();
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI:
				return getRenderingTemplateUri();
			case TleiPackage.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE:
				return getScopeFromAttribute();
			case TleiPackage.DOCUMENT_ROOT__SCOPE_GIVEN:
				return getScopeGiven();
			case TleiPackage.DOCUMENT_ROOT__SMALL_ICON:
				return getSmallIcon();
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE:
				return getSubType();
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE_VARIATION:
				return getSubTypeVariation();
			case TleiPackage.DOCUMENT_ROOT__TAG:
				return getTag();
			case TleiPackage.DOCUMENT_ROOT__TAG_EDIT_URI:
				return getTagEditUri();
			case TleiPackage.DOCUMENT_ROOT__TAGLIB_ICON:
				return getTaglibIcon();
			case TleiPackage.DOCUMENT_ROOT__TLEI:
				return getTlei();
			case TleiPackage.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE:
				return getTypeFromAttribute();
			case TleiPackage.DOCUMENT_ROOT__UNIQUE_ID:
				return getUniqueId();
			case TleiPackage.DOCUMENT_ROOT__VALUE_TYPE:
				return getValueType();
			case TleiPackage.DOCUMENT_ROOT__VARIABLE:
				return getVariable();
			case TleiPackage.DOCUMENT_ROOT__VARIABLE_TYPE:
				return getVariableType();
			case TleiPackage.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS:
				return getVariationMapperClass();
			case TleiPackage.DOCUMENT_ROOT__VIEW_CLASS:
				return getViewClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TleiPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__ATTRIBUTE:
				setAttribute((AttributeType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__ATTR_ORDER:
				setAttrOrder((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__CATEGORY:
				setCategory((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__CSS_PROPERTY:
				setCssProperty((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__CSS_URI:
				setCssUri((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DECLARE:
				setDeclare((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
				setDefaultBundle((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE:
				setDefaultPaletteVisible((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PREFIX:
				setDefaultPrefix((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_SELF_ENDED:
				setDefaultSelfEnded((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_TAG_ICON:
				setDefaultTagIcon((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION:
				setDescription((DescriptionType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION_VAR:
				setDescriptionVar((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DISALLOW_EMPTY:
				setDisallowEmpty((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__DISPLAY_NAME:
				setDisplayName((DisplayNameType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__EDITOR_CLASS:
				setEditorClass((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__EDITOR_PARAM:
				setEditorParam((EditorParamType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_CLASS:
				setElementClass((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_PARAM:
				setElementParam((ElementParamType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__ENUMERATION:
				setEnumeration((EnumerationType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__FORMAT:
				setFormat((FormatType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP:
				setGlobalAttrGroup((GlobalAttrGroupType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE:
				setGlobalAttribute((GlobalAttributeType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__HELP_ID:
				setHelpId((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__INHERIT:
				setInherit((InheritType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__INHERIT_TLEI:
				setInheritTlei((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
				setNameFromAttribute((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__NAME_GIVEN:
				setNameGiven((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__NO_RENDERING:
				setNoRendering((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__PALETTE_VISIBLE:
				setPaletteVisible((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__PROPERTY:
				setProperty((PropertyType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_LABEL:
				setRenderingLabel((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE:
				setRenderingTemplate((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI:
				setRenderingTemplateUri((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE:
				setScopeFromAttribute((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__SCOPE_GIVEN:
				setScopeGiven((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__SMALL_ICON:
				setSmallIcon((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE:
				setSubType((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE_VARIATION:
				setSubTypeVariation((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAG:
				setTag((TagType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAG_EDIT_URI:
				setTagEditUri((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAGLIB_ICON:
				setTaglibIcon((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__TLEI:
				setTlei((TleiType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE:
				setTypeFromAttribute((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__UNIQUE_ID:
				setUniqueId((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__VALUE_TYPE:
				setValueType((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIABLE:
				setVariable((VariableType)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIABLE_TYPE:
				setVariableType((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS:
				setVariationMapperClass((String)newValue);
				return;
			case TleiPackage.DOCUMENT_ROOT__VIEW_CLASS:
				setViewClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TleiPackage.DOCUMENT_ROOT__MIXED:
				getMixed().clear();
				return;
			case TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case TleiPackage.DOCUMENT_ROOT__ATTRIBUTE:
				setAttribute((AttributeType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__ATTR_ORDER:
				setAttrOrder(ATTR_ORDER_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__CATEGORY:
				setCategory(CATEGORY_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__CSS_PROPERTY:
				setCssProperty(CSS_PROPERTY_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__CSS_URI:
				setCssUri(CSS_URI_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DECLARE:
				setDeclare(DECLARE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
				setDefaultBundle(DEFAULT_BUNDLE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE:
				setDefaultPaletteVisible(DEFAULT_PALETTE_VISIBLE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PREFIX:
				setDefaultPrefix(DEFAULT_PREFIX_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_SELF_ENDED:
				setDefaultSelfEnded(DEFAULT_SELF_ENDED_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_TAG_ICON:
				setDefaultTagIcon(DEFAULT_TAG_ICON_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION:
				setDescription((DescriptionType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION_VAR:
				setDescriptionVar(DESCRIPTION_VAR_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DISALLOW_EMPTY:
				setDisallowEmpty(DISALLOW_EMPTY_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__DISPLAY_NAME:
				setDisplayName((DisplayNameType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__EDITOR_CLASS:
				setEditorClass(EDITOR_CLASS_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__EDITOR_PARAM:
				setEditorParam((EditorParamType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_CLASS:
				setElementClass(ELEMENT_CLASS_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_PARAM:
				setElementParam((ElementParamType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__ENUMERATION:
				setEnumeration((EnumerationType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__FORMAT:
				setFormat((FormatType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP:
				setGlobalAttrGroup((GlobalAttrGroupType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE:
				setGlobalAttribute((GlobalAttributeType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__HELP_ID:
				setHelpId(HELP_ID_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__INHERIT:
				setInherit((InheritType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__INHERIT_TLEI:
				setInheritTlei(INHERIT_TLEI_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
				setNameFromAttribute(NAME_FROM_ATTRIBUTE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__NAME_GIVEN:
				setNameGiven(NAME_GIVEN_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__NO_RENDERING:
				setNoRendering(NO_RENDERING_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__PALETTE_VISIBLE:
				setPaletteVisible(PALETTE_VISIBLE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__PROPERTY:
				setProperty((PropertyType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_LABEL:
				setRenderingLabel(RENDERING_LABEL_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE:
				setRenderingTemplate(RENDERING_TEMPLATE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI:
				setRenderingTemplateUri(RENDERING_TEMPLATE_URI_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE:
				setScopeFromAttribute(SCOPE_FROM_ATTRIBUTE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__SCOPE_GIVEN:
				setScopeGiven(SCOPE_GIVEN_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__SMALL_ICON:
				setSmallIcon(SMALL_ICON_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE:
				setSubType(SUB_TYPE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE_VARIATION:
				setSubTypeVariation(SUB_TYPE_VARIATION_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAG:
				setTag((TagType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAG_EDIT_URI:
				setTagEditUri(TAG_EDIT_URI_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__TAGLIB_ICON:
				setTaglibIcon(TAGLIB_ICON_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__TLEI:
				setTlei((TleiType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE:
				setTypeFromAttribute(TYPE_FROM_ATTRIBUTE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__UNIQUE_ID:
				setUniqueId(UNIQUE_ID_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__VALUE_TYPE:
				setValueType(VALUE_TYPE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIABLE:
				setVariable((VariableType)null);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIABLE_TYPE:
				setVariableType(VARIABLE_TYPE_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS:
				setVariationMapperClass(VARIATION_MAPPER_CLASS_EDEFAULT);
				return;
			case TleiPackage.DOCUMENT_ROOT__VIEW_CLASS:
				setViewClass(VIEW_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TleiPackage.DOCUMENT_ROOT__MIXED:
				return mixed != null && !mixed.isEmpty();
			case TleiPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case TleiPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case TleiPackage.DOCUMENT_ROOT__ATTRIBUTE:
				return getAttribute() != null;
			case TleiPackage.DOCUMENT_ROOT__ATTR_ORDER:
				return ATTR_ORDER_EDEFAULT == null ? getAttrOrder() != null : !ATTR_ORDER_EDEFAULT.equals(getAttrOrder());
			case TleiPackage.DOCUMENT_ROOT__CATEGORY:
				return CATEGORY_EDEFAULT == null ? getCategory() != null : !CATEGORY_EDEFAULT.equals(getCategory());
			case TleiPackage.DOCUMENT_ROOT__CSS_PROPERTY:
				return CSS_PROPERTY_EDEFAULT == null ? getCssProperty() != null : !CSS_PROPERTY_EDEFAULT.equals(getCssProperty());
			case TleiPackage.DOCUMENT_ROOT__CSS_URI:
				return CSS_URI_EDEFAULT == null ? getCssUri() != null : !CSS_URI_EDEFAULT.equals(getCssUri());
			case TleiPackage.DOCUMENT_ROOT__DECLARE:
				return DECLARE_EDEFAULT == null ? getDeclare() != null : !DECLARE_EDEFAULT.equals(getDeclare());
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_BUNDLE:
				return DEFAULT_BUNDLE_EDEFAULT == null ? getDefaultBundle() != null : !DEFAULT_BUNDLE_EDEFAULT.equals(getDefaultBundle());
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PALETTE_VISIBLE:
				return DEFAULT_PALETTE_VISIBLE_EDEFAULT == null ? getDefaultPaletteVisible() != null : !DEFAULT_PALETTE_VISIBLE_EDEFAULT.equals(getDefaultPaletteVisible());
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_PREFIX:
				return DEFAULT_PREFIX_EDEFAULT == null ? getDefaultPrefix() != null : !DEFAULT_PREFIX_EDEFAULT.equals(getDefaultPrefix());
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_SELF_ENDED:
				return DEFAULT_SELF_ENDED_EDEFAULT == null ? getDefaultSelfEnded() != null : !DEFAULT_SELF_ENDED_EDEFAULT.equals(getDefaultSelfEnded());
			case TleiPackage.DOCUMENT_ROOT__DEFAULT_TAG_ICON:
				return DEFAULT_TAG_ICON_EDEFAULT == null ? getDefaultTagIcon() != null : !DEFAULT_TAG_ICON_EDEFAULT.equals(getDefaultTagIcon());
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION:
				return getDescription() != null;
			case TleiPackage.DOCUMENT_ROOT__DESCRIPTION_VAR:
				return DESCRIPTION_VAR_EDEFAULT == null ? getDescriptionVar() != null : !DESCRIPTION_VAR_EDEFAULT.equals(getDescriptionVar());
			case TleiPackage.DOCUMENT_ROOT__DISALLOW_EMPTY:
				return DISALLOW_EMPTY_EDEFAULT == null ? getDisallowEmpty() != null : !DISALLOW_EMPTY_EDEFAULT.equals(getDisallowEmpty());
			case TleiPackage.DOCUMENT_ROOT__DISPLAY_NAME:
				return getDisplayName() != null;
			case TleiPackage.DOCUMENT_ROOT__EDITOR_CLASS:
				return EDITOR_CLASS_EDEFAULT == null ? getEditorClass() != null : !EDITOR_CLASS_EDEFAULT.equals(getEditorClass());
			case TleiPackage.DOCUMENT_ROOT__EDITOR_PARAM:
				return getEditorParam() != null;
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_CLASS:
				return ELEMENT_CLASS_EDEFAULT == null ? getElementClass() != null : !ELEMENT_CLASS_EDEFAULT.equals(getElementClass());
			case TleiPackage.DOCUMENT_ROOT__ELEMENT_PARAM:
				return getElementParam() != null;
			case TleiPackage.DOCUMENT_ROOT__ENUMERATION:
				return getEnumeration() != null;
			case TleiPackage.DOCUMENT_ROOT__FORMAT:
				return getFormat() != null;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTR_GROUP:
				return getGlobalAttrGroup() != null;
			case TleiPackage.DOCUMENT_ROOT__GLOBAL_ATTRIBUTE:
				return getGlobalAttribute() != null;
			case TleiPackage.DOCUMENT_ROOT__HELP_ID:
				return HELP_ID_EDEFAULT == null ? getHelpId() != null : !HELP_ID_EDEFAULT.equals(getHelpId());
			case TleiPackage.DOCUMENT_ROOT__INHERIT:
				return getInherit() != null;
			case TleiPackage.DOCUMENT_ROOT__INHERIT_TLEI:
				return INHERIT_TLEI_EDEFAULT == null ? getInheritTlei() != null : !INHERIT_TLEI_EDEFAULT.equals(getInheritTlei());
			case TleiPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
				return NAME_FROM_ATTRIBUTE_EDEFAULT == null ? getNameFromAttribute() != null : !NAME_FROM_ATTRIBUTE_EDEFAULT.equals(getNameFromAttribute());
			case TleiPackage.DOCUMENT_ROOT__NAME_GIVEN:
				return NAME_GIVEN_EDEFAULT == null ? getNameGiven() != null : !NAME_GIVEN_EDEFAULT.equals(getNameGiven());
			case TleiPackage.DOCUMENT_ROOT__NO_RENDERING:
				return NO_RENDERING_EDEFAULT == null ? getNoRendering() != null : !NO_RENDERING_EDEFAULT.equals(getNoRendering());
			case TleiPackage.DOCUMENT_ROOT__PALETTE_VISIBLE:
				return PALETTE_VISIBLE_EDEFAULT == null ? getPaletteVisible() != null : !PALETTE_VISIBLE_EDEFAULT.equals(getPaletteVisible());
			case TleiPackage.DOCUMENT_ROOT__PROPERTY:
				return getProperty() != null;
			case TleiPackage.DOCUMENT_ROOT__RENDERING_LABEL:
				return RENDERING_LABEL_EDEFAULT == null ? getRenderingLabel() != null : !RENDERING_LABEL_EDEFAULT.equals(getRenderingLabel());
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE:
				return RENDERING_TEMPLATE_EDEFAULT == null ? getRenderingTemplate() != null : !RENDERING_TEMPLATE_EDEFAULT.equals(getRenderingTemplate());
			case TleiPackage.DOCUMENT_ROOT__RENDERING_TEMPLATE_URI:
				return RENDERING_TEMPLATE_URI_EDEFAULT == null ? getRenderingTemplateUri() != null : !RENDERING_TEMPLATE_URI_EDEFAULT.equals(getRenderingTemplateUri());
			case TleiPackage.DOCUMENT_ROOT__SCOPE_FROM_ATTRIBUTE:
				return SCOPE_FROM_ATTRIBUTE_EDEFAULT == null ? getScopeFromAttribute() != null : !SCOPE_FROM_ATTRIBUTE_EDEFAULT.equals(getScopeFromAttribute());
			case TleiPackage.DOCUMENT_ROOT__SCOPE_GIVEN:
				return SCOPE_GIVEN_EDEFAULT == null ? getScopeGiven() != null : !SCOPE_GIVEN_EDEFAULT.equals(getScopeGiven());
			case TleiPackage.DOCUMENT_ROOT__SMALL_ICON:
				return SMALL_ICON_EDEFAULT == null ? getSmallIcon() != null : !SMALL_ICON_EDEFAULT.equals(getSmallIcon());
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE:
				return SUB_TYPE_EDEFAULT == null ? getSubType() != null : !SUB_TYPE_EDEFAULT.equals(getSubType());
			case TleiPackage.DOCUMENT_ROOT__SUB_TYPE_VARIATION:
				return SUB_TYPE_VARIATION_EDEFAULT == null ? getSubTypeVariation() != null : !SUB_TYPE_VARIATION_EDEFAULT.equals(getSubTypeVariation());
			case TleiPackage.DOCUMENT_ROOT__TAG:
				return getTag() != null;
			case TleiPackage.DOCUMENT_ROOT__TAG_EDIT_URI:
				return TAG_EDIT_URI_EDEFAULT == null ? getTagEditUri() != null : !TAG_EDIT_URI_EDEFAULT.equals(getTagEditUri());
			case TleiPackage.DOCUMENT_ROOT__TAGLIB_ICON:
				return TAGLIB_ICON_EDEFAULT == null ? getTaglibIcon() != null : !TAGLIB_ICON_EDEFAULT.equals(getTaglibIcon());
			case TleiPackage.DOCUMENT_ROOT__TLEI:
				return getTlei() != null;
			case TleiPackage.DOCUMENT_ROOT__TYPE_FROM_ATTRIBUTE:
				return TYPE_FROM_ATTRIBUTE_EDEFAULT == null ? getTypeFromAttribute() != null : !TYPE_FROM_ATTRIBUTE_EDEFAULT.equals(getTypeFromAttribute());
			case TleiPackage.DOCUMENT_ROOT__UNIQUE_ID:
				return UNIQUE_ID_EDEFAULT == null ? getUniqueId() != null : !UNIQUE_ID_EDEFAULT.equals(getUniqueId());
			case TleiPackage.DOCUMENT_ROOT__VALUE_TYPE:
				return VALUE_TYPE_EDEFAULT == null ? getValueType() != null : !VALUE_TYPE_EDEFAULT.equals(getValueType());
			case TleiPackage.DOCUMENT_ROOT__VARIABLE:
				return getVariable() != null;
			case TleiPackage.DOCUMENT_ROOT__VARIABLE_TYPE:
				return VARIABLE_TYPE_EDEFAULT == null ? getVariableType() != null : !VARIABLE_TYPE_EDEFAULT.equals(getVariableType());
			case TleiPackage.DOCUMENT_ROOT__VARIATION_MAPPER_CLASS:
				return VARIATION_MAPPER_CLASS_EDEFAULT == null ? getVariationMapperClass() != null : !VARIATION_MAPPER_CLASS_EDEFAULT.equals(getVariationMapperClass());
			case TleiPackage.DOCUMENT_ROOT__VIEW_CLASS:
				return VIEW_CLASS_EDEFAULT == null ? getViewClass() != null : !VIEW_CLASS_EDEFAULT.equals(getViewClass());
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
