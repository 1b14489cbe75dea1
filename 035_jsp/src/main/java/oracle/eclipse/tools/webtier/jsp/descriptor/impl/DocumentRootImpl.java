package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.BodyContentType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.descriptor.ExampleType;
import oracle.eclipse.tools.webtier.jsp.descriptor.InitParamType;
import oracle.eclipse.tools.webtier.jsp.descriptor.JspVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerType;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ParamValueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RequiredType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RtexprvalueType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ShortNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TeiClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TlibVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.UriType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ValidatorType;
import oracle.eclipse.tools.webtier.jsp.descriptor.VariableType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Document root whose single-valued features are all stored in the "mixed" feature map rather than
 * in fields of their own. Only the two namespace maps have fields. The feature IDs used in the
 * switches below (0 for mixed, 1 and 2 for the maps, 3 to 34 for the rest) must stay in step with
 * the feature order of DOCUMENT_ROOT in DescriptorPackage. If that order changes, every numbered
 * case here reads or writes the wrong feature.
 */
public class DocumentRootImpl extends BoundEObjectImpl implements DocumentRoot
{
	protected EMap<String, String> xMLNSPrefixMap;
	protected EMap<String, String> xSISchemaLocation;
	
	/**
	 * Protected, so instances are expected to come from the package's factory rather than direct
	 * construction.
	 */
	protected DocumentRootImpl()
	{
	}

	/**
	 * Ties this class to the DOCUMENT_ROOT metaclass. Feature lookups by index, such as index 0 in
	 * getMixed, are resolved against that metaclass.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DescriptorPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Every typed getter and setter below goes through this map. Index 0 is the mixed feature and
	 * must match case 0 in the reflective switches.
	 */
	public FeatureMap getMixed()
	{
		// The map is fetched from the binding adapter inherited from BoundEObjectImpl, not from a
		// field of this class.
		return (FeatureMap) _adapter.getFeature(eClass().getEStructuralFeature(
				0));
	}

	/**
	 * Created lazily on first access, so eIsSet must test the field instead of calling this
	 * getter. The 1 passed in is this feature's ID and must match case 1 below.
	 */
	public EMap<String, String> getXMLNSPrefixMap()
	{
		if (xMLNSPrefixMap == null)
		{
			xMLNSPrefixMap = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Created lazily, like the prefix map. The 2 passed in is this feature's ID and must match
	 * case 2 below.
	 */
	public EMap<String, String> getXSISchemaLocation()
	{
		if (xSISchemaLocation == null)
		{
			xSISchemaLocation = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					2);
		}
		return xSISchemaLocation;
	}

	public AttributeType getAttribute()
	{
		// The true argument asks the map to resolve a proxy before returning it. The result is
		// null when no such entry exists.
		return (AttributeType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE, true);
	}

	/**
	 * Adds without sending its own notification. The notification is chained onto msgs for the
	 * caller to dispatch, as eInverseRemove expects.
	 */
	public NotificationChain basicSetAttribute(AttributeType newAttribute,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE,
				newAttribute, msgs);
	}

	/**
	 * Replaces any existing attribute entry in the mixed map and notifies at once. A null value
	 * removes the entry.
	 */
	public void setAttribute(AttributeType newAttribute)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE,
				newAttribute);
	}

	public BodyContentType getBodyContent()
	{
		return (BodyContentType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__BODY_CONTENT, true);
	}

	public NotificationChain basicSetBodyContent(BodyContentType newBodyContent,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						DescriptorPackage.Literals.DOCUMENT_ROOT__BODY_CONTENT,
						newBodyContent, msgs);
	}

	public void setBodyContent(BodyContentType newBodyContent)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__BODY_CONTENT,
				newBodyContent);
	}

	/**
	 * The default for the declare feature, used by eUnset and eIsSet. Changing it changes what
	 * counts as unset.
	 */
	protected static final String DECLARE_EDEFAULT = null;

	/**
	 * A plain String value kept in the mixed map. It has no basicSet variant because it is not a
	 * contained object.
	 */
	public String getDeclare()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DECLARE, true);
	}

	public void setDeclare(String newDeclare)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DECLARE, newDeclare);
	}

	public DescriptionType getDescription()
	{
		return (DescriptionType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DESCRIPTION, true);
	}

	public NotificationChain basicSetDescription(DescriptionType newDescription,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						DescriptorPackage.Literals.DOCUMENT_ROOT__DESCRIPTION,
						newDescription, msgs);
	}

	public void setDescription(DescriptionType newDescription)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DESCRIPTION,
				newDescription);
	}

	/**
	 * A null default, so eIsSet treats any non-null display name as set.
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	public String getDisplayName()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME, true);
	}

	public void setDisplayName(String newDisplayName)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DISPLAY_NAME,
				newDisplayName);
	}

	public ExampleType getExample()
	{
		return (ExampleType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__EXAMPLE, true);
	}

	public NotificationChain basicSetExample(ExampleType newExample,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__EXAMPLE, newExample,
				msgs);
	}

	public void setExample(ExampleType newExample)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__EXAMPLE, newExample);
	}

	public InitParamType getInitParam()
	{
		return (InitParamType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__INIT_PARAM, true);
	}

	public NotificationChain basicSetInitParam(InitParamType newInitParam,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__INIT_PARAM,
				newInitParam, msgs);
	}

	public void setInitParam(InitParamType newInitParam)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__INIT_PARAM,
				newInitParam);
	}

	public JspVersionType getJspVersion()
	{
		return (JspVersionType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__JSP_VERSION, true);
	}

	public NotificationChain basicSetJspVersion(JspVersionType newJspVersion,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						DescriptorPackage.Literals.DOCUMENT_ROOT__JSP_VERSION,
						newJspVersion, msgs);
	}

	public void setJspVersion(JspVersionType newJspVersion)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__JSP_VERSION,
				newJspVersion);
	}

	protected static final String LARGE_ICON_EDEFAULT = null;

	public String getLargeIcon()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LARGE_ICON, true);
	}

	public void setLargeIcon(String newLargeIcon)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LARGE_ICON,
				newLargeIcon);
	}

	public ListenerType getListener()
	{
		return (ListenerType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER, true);
	}

	public NotificationChain basicSetListener(ListenerType newListener,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER,
				newListener, msgs);
	}

	public void setListener(ListenerType newListener)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER,
				newListener);
	}

	public ListenerClassType getListenerClass()
	{
		return (ListenerClassType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER_CLASS, true);
	}

	public NotificationChain basicSetListenerClass(
			ListenerClassType newListenerClass, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER_CLASS,
				newListenerClass, msgs);
	}

	public void setListenerClass(ListenerClassType newListenerClass)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__LISTENER_CLASS,
				newListenerClass);
	}

	public NameType getName()
	{
		return (NameType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME, true);
	}

	public NotificationChain basicSetName(NameType newName,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME, newName, msgs);
	}

	public void setName(NameType newName)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME, newName);
	}

	/**
	 * A null default, shared with eUnset case 15 and eIsSet case 15.
	 */
	protected static final String NAME_FROM_ATTRIBUTE_EDEFAULT = null;

	public String getNameFromAttribute()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE,
				true);
	}

	public void setNameFromAttribute(String newNameFromAttribute)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE,
				newNameFromAttribute);
	}

	protected static final String NAME_GIVEN_EDEFAULT = null;

	public String getNameGiven()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_GIVEN, true);
	}

	public void setNameGiven(String newNameGiven)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_GIVEN,
				newNameGiven);
	}

	public ParamNameType getParamName()
	{
		return (ParamNameType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_NAME, true);
	}

	public NotificationChain basicSetParamName(ParamNameType newParamName,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_NAME,
				newParamName, msgs);
	}

	public void setParamName(ParamNameType newParamName)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_NAME,
				newParamName);
	}

	public ParamValueType getParamValue()
	{
		return (ParamValueType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_VALUE, true);
	}

	public NotificationChain basicSetParamValue(ParamValueType newParamValue,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_VALUE,
				newParamValue, msgs);
	}

	public void setParamValue(ParamValueType newParamValue)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__PARAM_VALUE,
				newParamValue);
	}

	public RequiredType getRequired()
	{
		return (RequiredType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__REQUIRED, true);
	}

	public NotificationChain basicSetRequired(RequiredType newRequired,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__REQUIRED,
				newRequired, msgs);
	}

	public void setRequired(RequiredType newRequired)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__REQUIRED,
				newRequired);
	}

	public RtexprvalueType getRtexprvalue()
	{
		return (RtexprvalueType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__RTEXPRVALUE, true);
	}

	public NotificationChain basicSetRtexprvalue(
			RtexprvalueType newRtexprvalue, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__RTEXPRVALUE,
				newRtexprvalue, msgs);
	}

	public void setRtexprvalue(RtexprvalueType newRtexprvalue)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__RTEXPRVALUE,
				newRtexprvalue);
	}

	protected static final String SCOPE_EDEFAULT = null;

	public String getScope()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SCOPE, true);
	}

	public void setScope(String newScope)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SCOPE, newScope);
	}

	public ShortNameType getShortName()
	{
		return (ShortNameType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SHORT_NAME, true);
	}

	public NotificationChain basicSetShortName(ShortNameType newShortName,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SHORT_NAME,
				newShortName, msgs);
	}

	public void setShortName(ShortNameType newShortName)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SHORT_NAME,
				newShortName);
	}

	protected static final String SMALL_ICON_EDEFAULT = null;

	public String getSmallIcon()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SMALL_ICON, true);
	}

	public void setSmallIcon(String newSmallIcon)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__SMALL_ICON,
				newSmallIcon);
	}

	/**
	 * Like the other typed getters, this returns null when the root holds a different element.
	 * Only one root element is normally present at a time.
	 */
	public TagType getTag()
	{
		return (TagType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG, true);
	}

	/**
	 * Contained-object variant used during inverse removal. A null newTag clears the entry and
	 * adds its notification to msgs.
	 */
	public NotificationChain basicSetTag(TagType newTag, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG, newTag, msgs);
	}

	public void setTag(TagType newTag)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG, newTag);
	}

	public TagClassType getTagClass()
	{
		return (TagClassType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG_CLASS, true);
	}

	public NotificationChain basicSetTagClass(TagClassType newTagClass,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG_CLASS,
				newTagClass, msgs);
	}

	public void setTagClass(TagClassType newTagClass)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG_CLASS,
				newTagClass);
	}

	public TaglibType getTaglib()
	{
		return (TaglibType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAGLIB, true);
	}

	public NotificationChain basicSetTaglib(TaglibType newTaglib,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAGLIB, newTaglib,
				msgs);
	}

	public void setTaglib(TaglibType newTaglib)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAGLIB, newTaglib);
	}

	public TeiClassType getTeiClass()
	{
		return (TeiClassType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TEI_CLASS, true);
	}

	public NotificationChain basicSetTeiClass(TeiClassType newTeiClass,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TEI_CLASS,
				newTeiClass, msgs);
	}

	public void setTeiClass(TeiClassType newTeiClass)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TEI_CLASS,
				newTeiClass);
	}

	public TlibVersionType getTlibVersion()
	{
		return (TlibVersionType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TLIB_VERSION, true);
	}

	public NotificationChain basicSetTlibVersion(
			TlibVersionType newTlibVersion, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TLIB_VERSION,
				newTlibVersion, msgs);
	}

	public void setTlibVersion(TlibVersionType newTlibVersion)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TLIB_VERSION,
				newTlibVersion);
	}

	protected static final String TYPE_EDEFAULT = null;

	public String getType()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TYPE, true);
	}

	public void setType(String newType)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TYPE, newType);
	}

	public UriType getUri()
	{
		return (UriType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__URI, true);
	}

	public NotificationChain basicSetUri(UriType newUri, NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__URI, newUri, msgs);
	}

	public void setUri(UriType newUri)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__URI, newUri);
	}

	public ValidatorType getValidator()
	{
		return (ValidatorType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VALIDATOR, true);
	}

	public NotificationChain basicSetValidator(ValidatorType newValidator,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VALIDATOR,
				newValidator, msgs);
	}

	public void setValidator(ValidatorType newValidator)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VALIDATOR,
				newValidator);
	}

	protected static final String VALIDATOR_CLASS_EDEFAULT = null;

	public String getValidatorClass()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VALIDATOR_CLASS, true);
	}

	public void setValidatorClass(String newValidatorClass)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VALIDATOR_CLASS,
				newValidatorClass);
	}

	public VariableType getVariable()
	{
		return (VariableType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VARIABLE, true);
	}

	public NotificationChain basicSetVariable(VariableType newVariable,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VARIABLE, newVariable,
				msgs);
	}

	public void setVariable(VariableType newVariable)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VARIABLE, newVariable);
	}

	protected static final String VARIABLE_CLASS_EDEFAULT = null;

	public String getVariableClass()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VARIABLE_CLASS, true);
	}

	public void setVariableClass(String newVariableClass)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__VARIABLE_CLASS,
				newVariableClass);
	}

	/**
	 * Called when a contained child is taken away from this root. Only containment features have a
	 * case. The String features (5, 7, 11, 15, 16, 21, 23, 29, 32, 34) and unknown IDs go to the
	 * superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
		case 0:
			// The child sits inside the mixed map itself, so it is removed from there directly
			// rather than through a typed setter.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(
					otherEnd, msgs);
		case 2:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(
					otherEnd, msgs);
		case 3:
			// Passing null clears the attribute entry within the mixed map and chains its
			// notification onto msgs, which the caller must dispatch.
			return basicSetAttribute(null, msgs);
		case 4:
			return basicSetBodyContent(null, msgs);
		case 6:
			return basicSetDescription(null, msgs);
		case 8:
			return basicSetExample(null, msgs);
		case 9:
			return basicSetInitParam(null, msgs);
		case 10:
			return basicSetJspVersion(null, msgs);
		case 12:
			return basicSetListener(null, msgs);
		case 13:
			return basicSetListenerClass(null, msgs);
		case 14:
			return basicSetName(null, msgs);
		case 17:
			return basicSetParamName(null, msgs);
		case 18:
			return basicSetParamValue(null, msgs);
		case 19:
			return basicSetRequired(null, msgs);
		case 20:
			return basicSetRtexprvalue(null, msgs);
		case 22:
			return basicSetShortName(null, msgs);
		case 24:
			return basicSetTag(null, msgs);
		case 25:
			return basicSetTagClass(null, msgs);
		case 26:
			return basicSetTaglib(null, msgs);
		case 27:
			return basicSetTeiClass(null, msgs);
		case 28:
			return basicSetTlibVersion(null, msgs);
		case 30:
			return basicSetUri(null, msgs);
		case 31:
			return basicSetValidator(null, msgs);
		case 33:
			return basicSetVariable(null, msgs);
		default:
			// IDs with no containment case, and any ID beyond 34, go to the superclass unchanged.
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Reflective read by feature ID. Unknown IDs fall through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
		case 0:
			// Callers asking for the core type get the live FeatureMap. Everyone else gets its
			// wrapper view.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			// Without coreType, a plain java.util.Map view of the entries is returned instead of
			// the EMap.
			if (coreType)
				return getXMLNSPrefixMap();
			else
				return getXMLNSPrefixMap().map();
		case 2:
			if (coreType)
				return getXSISchemaLocation();
			else
				return getXSISchemaLocation().map();
		case 3:
			return getAttribute();
		case 4:
			return getBodyContent();
		case 5:
			return getDeclare();
		case 6:
			return getDescription();
		case 7:
			return getDisplayName();
		case 8:
			return getExample();
		case 9:
			return getInitParam();
		case 10:
			return getJspVersion();
		case 11:
			return getLargeIcon();
		case 12:
			return getListener();
		case 13:
			return getListenerClass();
		case 14:
			return getName();
		case 15:
			return getNameFromAttribute();
		case 16:
			return getNameGiven();
		case 17:
			return getParamName();
		case 18:
			return getParamValue();
		case 19:
			return getRequired();
		case 20:
			return getRtexprvalue();
		case 21:
			return getScope();
		case 22:
			return getShortName();
		case 23:
			return getSmallIcon();
		case 24:
			return getTag();
		case 25:
			return getTagClass();
		case 26:
			return getTaglib();
		case 27:
			return getTeiClass();
		case 28:
			return getTlibVersion();
		case 29:
			return getType();
		case 30:
			return getUri();
		case 31:
			return getValidator();
		case 32:
			return getValidatorClass();
		case 33:
			return getVariable();
		case 34:
			return getVariableClass();
		}
		// IDs beyond 34 belong to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write by feature ID. Each cast throws ClassCastException if the value has the
	 * wrong type, and nothing is written in that case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case 2:
			((EStructuralFeature.Setting) getXSISchemaLocation())
					.set(newValue);
			return;
		case 3:
			setAttribute((AttributeType) newValue);
			return;
		case 4:
			setBodyContent((BodyContentType) newValue);
			return;
		case 5:
			setDeclare((String) newValue);
			return;
		case 6:
			setDescription((DescriptionType) newValue);
			return;
		case 7:
			setDisplayName((String) newValue);
			return;
		case 8:
			setExample((ExampleType) newValue);
			return;
		case 9:
			setInitParam((InitParamType) newValue);
			return;
		case 10:
			setJspVersion((JspVersionType) newValue);
			return;
		case 11:
			setLargeIcon((String) newValue);
			return;
		case 12:
			setListener((ListenerType) newValue);
			return;
		case 13:
			setListenerClass((ListenerClassType) newValue);
			return;
		case 14:
			setName((NameType) newValue);
			return;
		case 15:
			setNameFromAttribute((String) newValue);
			return;
		case 16:
			setNameGiven((String) newValue);
			return;
		case 17:
			setParamName((ParamNameType) newValue);
			return;
		case 18:
			setParamValue((ParamValueType) newValue);
			return;
		case 19:
			setRequired((RequiredType) newValue);
			return;
		case 20:
			setRtexprvalue((RtexprvalueType) newValue);
			return;
		case 21:
			setScope((String) newValue);
			return;
		case 22:
			setShortName((ShortNameType) newValue);
			return;
		case 23:
			setSmallIcon((String) newValue);
			return;
		case 24:
			setTag((TagType) newValue);
			return;
		case 25:
			setTagClass((TagClassType) newValue);
			return;
		case 26:
			setTaglib((TaglibType) newValue);
			return;
		case 27:
			setTeiClass((TeiClassType) newValue);
			return;
		case 28:
			setTlibVersion((TlibVersionType) newValue);
			return;
		case 29:
			setType((String) newValue);
			return;
		case 30:
			setUri((UriType) newValue);
			return;
		case 31:
			setValidator((ValidatorType) newValue);
			return;
		case 32:
			setValidatorClass((String) newValue);
			return;
		case 33:
			setVariable((VariableType) newValue);
			return;
		case 34:
			setVariableClass((String) newValue);
			return;
		}
		// IDs beyond 34 belong to the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a feature to its default. Containment features become null, and String features take
	 * their EDEFAULT, which is null.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
		case 0:
			// Clearing mixed also drops every typed feature stored in it, not just free text.
			getMixed().clear();
			return;
		case 1:
			// Calling the getter here creates the map if it is missing, then empties it.
			getXMLNSPrefixMap().clear();
			return;
		case 2:
			getXSISchemaLocation().clear();
			return;
		case 3:
			setAttribute((AttributeType) null);
			return;
		case 4:
			setBodyContent((BodyContentType) null);
			return;
		case 5:
			setDeclare(DECLARE_EDEFAULT);
			return;
		case 6:
			setDescription((DescriptionType) null);
			return;
		case 7:
			setDisplayName(DISPLAY_NAME_EDEFAULT);
			return;
		case 8:
			setExample((ExampleType) null);
			return;
		case 9:
			setInitParam((InitParamType) null);
			return;
		case 10:
			setJspVersion((JspVersionType) null);
			return;
		case 11:
			setLargeIcon(LARGE_ICON_EDEFAULT);
			return;
		case 12:
			setListener((ListenerType) null);
			return;
		case 13:
			setListenerClass((ListenerClassType) null);
			return;
		case 14:
			setName((NameType) null);
			return;
		case 15:
			setNameFromAttribute(NAME_FROM_ATTRIBUTE_EDEFAULT);
			return;
		case 16:
			setNameGiven(NAME_GIVEN_EDEFAULT);
			return;
		case 17:
			setParamName((ParamNameType) null);
			return;
		case 18:
			setParamValue((ParamValueType) null);
			return;
		case 19:
			setRequired((RequiredType) null);
			return;
		case 20:
			setRtexprvalue((RtexprvalueType) null);
			return;
		case 21:
			setScope(SCOPE_EDEFAULT);
			return;
		case 22:
			setShortName((ShortNameType) null);
			return;
		case 23:
			setSmallIcon(SMALL_ICON_EDEFAULT);
			return;
		case 24:
			setTag((TagType) null);
			return;
		case 25:
			setTagClass((TagClassType) null);
			return;
		case 26:
			setTaglib((TaglibType) null);
			return;
		case 27:
			setTeiClass((TeiClassType) null);
			return;
		case 28:
			setTlibVersion((TlibVersionType) null);
			return;
		case 29:
			setType(TYPE_EDEFAULT);
			return;
		case 30:
			setUri((UriType) null);
			return;
		case 31:
			setValidator((ValidatorType) null);
			return;
		case 32:
			setValidatorClass(VALIDATOR_CLASS_EDEFAULT);
			return;
		case 33:
			setVariable((VariableType) null);
			return;
		case 34:
			setVariableClass(VARIABLE_CLASS_EDEFAULT);
			return;
		}
		// IDs beyond 34 belong to the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default. The maps are tested through their fields
	 * rather than their getters, so that asking does not create an empty map as a side effect.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
		// Any entry in the feature map counts as set, including plain text or comments held
		// alongside the elements.
		case 0:
			return !getMixed().isEmpty();
		case 1:
			// A map that was never created counts as unset, the same as an empty one.
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case 2:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case 3:
			// Calls the getter, which may resolve a proxy, then reports whether anything is
			// present.
			return getAttribute() != null;
		case 4:
			return getBodyContent() != null;
		case 5:
			// Every String default here is null, so this comes down to a non-null check. The
			// equals branch only matters if a default is ever given a value.
			return DECLARE_EDEFAULT == null ? getDeclare() != null
					: !DECLARE_EDEFAULT.equals(getDeclare());
		case 6:
			return getDescription() != null;
		case 7:
			return DISPLAY_NAME_EDEFAULT == null ? getDisplayName() != null
					: !DISPLAY_NAME_EDEFAULT.equals(getDisplayName());
		case 8:
			return getExample() != null;
		case 9:
			return getInitParam() != null;
		case 10:
			return getJspVersion() != null;
		case 11:
			return LARGE_ICON_EDEFAULT == null ? getLargeIcon() != null
					: !LARGE_ICON_EDEFAULT.equals(getLargeIcon());
		case 12:
			return getListener() != null;
		case 13:
			return getListenerClass() != null;
		case 14:
			return getName() != null;
		case 15:
			return NAME_FROM_ATTRIBUTE_EDEFAULT == null ? getNameFromAttribute() != null
					: !NAME_FROM_ATTRIBUTE_EDEFAULT
							.equals(getNameFromAttribute());
		case 16:
			return NAME_GIVEN_EDEFAULT == null ? getNameGiven() != null
					: !NAME_GIVEN_EDEFAULT.equals(getNameGiven());
		case 17:
			return getParamName() != null;
		case 18:
			return getParamValue() != null;
		case 19:
			return getRequired() != null;
		case 20:
			return getRtexprvalue() != null;
		case 21:
			return SCOPE_EDEFAULT == null ? getScope() != null
					: !SCOPE_EDEFAULT.equals(getScope());
		case 22:
			return getShortName() != null;
		case 23:
			return SMALL_ICON_EDEFAULT == null ? getSmallIcon() != null
					: !SMALL_ICON_EDEFAULT.equals(getSmallIcon());
		case 24:
			return getTag() != null;
		case 25:
			return getTagClass() != null;
		case 26:
			return getTaglib() != null;
		case 27:
			return getTeiClass() != null;
		case 28:
			return getTlibVersion() != null;
		case 29:
			return TYPE_EDEFAULT == null ? getType() != null
					: !TYPE_EDEFAULT.equals(getType());
		case 30:
			return getUri() != null;
		case 31:
			return getValidator() != null;
		case 32:
			return VALIDATOR_CLASS_EDEFAULT == null ? getValidatorClass() != null
					: !VALIDATOR_CLASS_EDEFAULT.equals(getValidatorClass());
		case 33:
			return getVariable() != null;
		case 34:
			return VARIABLE_CLASS_EDEFAULT == null ? getVariableClass() != null
					: !VARIABLE_CLASS_EDEFAULT.equals(getVariableClass());
		}
		// IDs beyond 34 belong to the superclass.
		return super.eIsSet(featureID);
	}
}
