/*
 * Backs an EMF document-root object whose element and string features are all kept as entries in
 * one mixed feature map, reached through the inherited _adapter. The two namespace maps are the
 * exception: they are ordinary EcoreEMaps held in fields and built on first use. Each typed getter
 * reads its entry from the mixed map with proxy resolution, and each setter replaces it through
 * FeatureMap.Internal.set. The basicSet variants add their change to a caller's NotificationChain
 * instead of dispatching it. The reflective methods eGet, eSet, eUnset and eIsSet switch on
 * DescriptorPackage feature IDs and forward each ID to the matching typed accessor. eInverseRemove
 * does the same for detached children, and any ID a switch does not name goes to the superclass.
 */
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
 * in fields of their own. Only the two namespace maps have fields.
 */
public class DocumentRootImpl extends BoundEObjectImpl implements DocumentRoot
{
	/**
	 * Stays null until its getter first runs, and eIsSet reports false for both a null field and
	 * an empty map.
	 */
	protected EMap<String, String> xMLNSPrefixMap;
	/**
	 * Follows the same lazy rule as the prefix map, but eUnset for this feature goes through the
	 * getter, so unsetting it creates an empty map if none existed yet.
	 */
	protected EMap<String, String> xSISchemaLocation;
	
	/**
	 * The constructor is protected, so only this package and subclasses can create instances.
	 * Nothing is set up here: both map fields start null, and the mixed map is fetched on demand.
	 */
	protected DocumentRootImpl()
	{
	}

	/**
	 * Ties this class to the DOCUMENT_ROOT metaclass. Feature lookups by ID, such as the one in
	 * getMixed, are resolved against that metaclass.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return DescriptorPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Every typed getter and setter below goes through this map.
	 */
	public FeatureMap getMixed()
	{
		// The MIXED feature is looked up on eClass() by its ID and passed to the inherited
		// _adapter. The result is cast to FeatureMap, so any other kind of object stored there
		// fails with ClassCastException.
		return (FeatureMap) _adapter.getFeature(eClass().getEStructuralFeature(
				DescriptorPackage.DOCUMENT_ROOT__MIXED));
	}

	/**
	 * Created lazily on first access, so eIsSet must test the field instead of calling this
	 * getter.
	 */
	public EMap<String, String> getXMLNSPrefixMap()
	{
		if (xMLNSPrefixMap == null)
		{
			// Entries are EStringToStringMapEntryImpl objects of the ESTRING_TO_STRING_MAP_ENTRY
			// class. Passing this object and the feature ID makes the entries contained by this
			// root, and changes are reported under DOCUMENT_ROOT__XMLNS_PREFIX_MAP.
			xMLNSPrefixMap = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		// Every later call returns this same instance, so callers may keep and edit the returned
		// map directly.
		return xMLNSPrefixMap;
	}

	/**
	 * Created lazily, like the prefix map.
	 */
	public EMap<String, String> getXSISchemaLocation()
	{
		if (xSISchemaLocation == null)
		{
			// Built exactly like the prefix map but tagged with
			// DOCUMENT_ROOT__XSI_SCHEMA_LOCATION, so changes to the two maps carry different
			// feature IDs.
			xSISchemaLocation = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	/**
	 * Resolve is passed as true, so a proxy held in the mixed map is resolved before the cast.
	 * Every element getter below repeats this form with its own feature literal.
	 */
	public AttributeType getAttribute()
	{
		return (AttributeType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE, true);
	}

	/**
	 * eInverseRemove calls this with null when the child is detached. The change is only added to
	 * msgs, and whoever started the chain must dispatch it, so this call alone sends nothing to
	 * listeners.
	 */
	public NotificationChain basicSetAttribute(AttributeType newAttribute,
			NotificationChain msgs)
	{
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE,
				newAttribute, msgs);
	}

	/**
	 * Unlike basicSetAttribute, FeatureMap.Internal.set makes the change and notifies in one step.
	 * eUnset passes null here, after which eIsSet reports unset once the getter returns null.
	 */
	public void setAttribute(AttributeType newAttribute)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__ATTRIBUTE,
				newAttribute);
	}

	/**
	 * Holds a BodyContentType child object, so eIsSet only asks whether an entry is present, not
	 * what it says.
	 */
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
	 * A null default used when DECLARE is unset. Because it is null, eIsSet reduces to a non-null
	 * check on getDeclare.
	 */
	protected static final String DECLARE_EDEFAULT = null;

	/**
	 * String features have no basicSet variant. A String is not an InternalEObject, so it can
	 * never be detached as a child, and eInverseRemove has no case for these IDs.
	 */
	public String getDeclare()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__DECLARE, true);
	}

	/**
	 * Because DECLARE_EDEFAULT is null, calling this with null has the same effect as eUnset for
	 * DECLARE.
	 */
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

	/**
	 * The returned chain holds the description change alongside whatever msgs already held;
	 * passing null for msgs is left to the map to handle.
	 */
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
	 * Null, so eUnset of DISPLAY_NAME stores null, and the equals branch in eIsSet for this
	 * feature is never taken.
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

	/**
	 * Replacing an existing example goes through the same map entry, so there is at most the value
	 * the map holds for EXAMPLE, read back by getExample.
	 */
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

	/**
	 * Trace: after setJspVersion(v), this returns v from the mixed map, and
	 * eIsSet(DOCUMENT_ROOT__JSP_VERSION) is true until the feature is set to null or unset.
	 */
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

	/**
	 * A null default, so LARGE_ICON is unset exactly when getLargeIcon returns null.
	 */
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

	/**
	 * Element getters and their string counterparts read from one shared map, so
	 * eUnset(DOCUMENT_ROOT__MIXED) also empties this feature.
	 */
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

	/**
	 * Unlike VALIDATOR_CLASS and VARIABLE_CLASS, which are Strings, LISTENER_CLASS holds a
	 * ListenerClassType child object. That is why this one has a basicSet variant and an
	 * eInverseRemove case.
	 */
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

	/**
	 * Returns the NAME element child, not a String. The string-valued name features are
	 * NAME_FROM_ATTRIBUTE and NAME_GIVEN further down.
	 */
	public NameType getName()
	{
		return (NameType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME, true);
	}

	/**
	 * Like the other basicSet methods, this one is reached only with null from eInverseRemove
	 * within this class.
	 */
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
	 * A null default, shared with eUnset case DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE and eIsSet case
	 * DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE.
	 */
	protected static final String NAME_FROM_ATTRIBUTE_EDEFAULT = null;

	public String getNameFromAttribute()
	{
		return (String) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE,
				true);
	}

	/**
	 * Setting null here matches eUnset, because NAME_FROM_ATTRIBUTE_EDEFAULT is null.
	 */
	public void setNameFromAttribute(String newNameFromAttribute)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE,
				newNameFromAttribute);
	}

	/**
	 * A null default, so NAME_GIVEN counts as set for any non-null string.
	 */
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

	/**
	 * Holds a ParamValueType child. Setting it through eSet requires an object of that type, or
	 * the cast there throws.
	 */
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

	/**
	 * Returns a RequiredType child object, not a boolean, so eIsSet only checks that an entry
	 * exists and never reads a true or false value.
	 */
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

	/**
	 * Like REQUIRED, this is a child object rather than a flag, and it is read with proxy
	 * resolution before the cast.
	 */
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

	/**
	 * A null default, so eUnset of SCOPE stores null and eIsSet then reports false.
	 */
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

	/**
	 * A null default, shared by eUnset and eIsSet for SMALL_ICON in the same way as LARGE_ICON.
	 */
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

	public TagType getTag()
	{
		return (TagType) getMixed().get(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TAG, true);
	}

	/**
	 * Used by eInverseRemove with null when the TAG child leaves this root; the change rides in
	 * msgs rather than being sent at once.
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

	/**
	 * Trace: setTaglib(t) followed by eGet(DOCUMENT_ROOT__TAGLIB, true, false) returns t, since
	 * eGet's case simply calls this getter.
	 */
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

	/**
	 * Holds a TeiClassType child object, so it has a basicSet variant and takes part in
	 * eInverseRemove like the other element features.
	 */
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

	/**
	 * eSet for TLIB_VERSION casts newValue to TlibVersionType before calling this, so the mixed
	 * map is never handed a value of another class through that path.
	 */
	public void setTlibVersion(TlibVersionType newTlibVersion)
	{
		((FeatureMap.Internal) getMixed()).set(
				DescriptorPackage.Literals.DOCUMENT_ROOT__TLIB_VERSION,
				newTlibVersion);
	}

	/**
	 * getType returns this model's own String feature, not the metaclass; eClass() gives the
	 * metaclass.
	 */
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

	/**
	 * Returns a UriType child object, not a java.net.URI or a String.
	 */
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

	/**
	 * VALIDATOR_CLASS is a String feature while VALIDATOR holds a ValidatorType child. Passing a
	 * ValidatorType to eSet under this ID fails at the String cast.
	 */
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

	/**
	 * VARIABLE_CLASS is a String, while VARIABLE holds a VariableType child. The two have separate
	 * IDs and separate entries in the mixed map.
	 */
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
	 * case. The String features and unknown IDs go to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs)
	{
		// featureID is the ID of the feature on this root that held otherEnd.
		switch (featureID)
		{
		case DescriptorPackage.DOCUMENT_ROOT__MIXED:
			// For the mixed map itself, the entry that refers to otherEnd is removed from the
			// list, and the change joins msgs.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			// Map entries are contained objects, so a detached entry is removed from the map. This
			// call creates the map first if it was still null.
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(
					otherEnd, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(
					otherEnd, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__ATTRIBUTE:
			// Each single-valued containment feature is cleared by passing null to its basicSet
			// method. The removal is then recorded in msgs for the caller to dispatch, as an
			// inverse update requires.
			return basicSetAttribute(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__BODY_CONTENT:
			return basicSetBodyContent(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__DESCRIPTION:
			return basicSetDescription(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__EXAMPLE:
			return basicSetExample(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__INIT_PARAM:
			return basicSetInitParam(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__JSP_VERSION:
			return basicSetJspVersion(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER:
			return basicSetListener(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER_CLASS:
			return basicSetListenerClass(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__NAME:
			return basicSetName(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_NAME:
			return basicSetParamName(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_VALUE:
			return basicSetParamValue(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__REQUIRED:
			return basicSetRequired(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__RTEXPRVALUE:
			return basicSetRtexprvalue(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__SHORT_NAME:
			return basicSetShortName(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__TAG:
			return basicSetTag(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__TAG_CLASS:
			return basicSetTagClass(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__TAGLIB:
			return basicSetTaglib(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__TEI_CLASS:
			return basicSetTeiClass(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__TLIB_VERSION:
			return basicSetTlibVersion(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__URI:
			return basicSetUri(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR:
			return basicSetValidator(null, msgs);
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE:
			return basicSetVariable(null, msgs);
		default:
			// IDs with no containment case, and any ID beyond DOCUMENT_ROOT__VARIABLE_CLASS, go to
			// the superclass unchanged.
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
		case DescriptorPackage.DOCUMENT_ROOT__MIXED:
			// With coreType true, the FeatureMap itself is returned; otherwise its wrapper from
			// getWrapper() is returned.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			// With coreType true, the EMap of entry objects is returned; otherwise map() gives a
			// java.util.Map view of the same String keys and values.
			if (coreType)
				return getXMLNSPrefixMap();
			else
				return getXMLNSPrefixMap().map();
		case DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			if (coreType)
				return getXSISchemaLocation();
			else
				return getXSISchemaLocation().map();
		// From here on, each case returns the typed getter's value unchanged, already resolved by
		// that getter.
		case DescriptorPackage.DOCUMENT_ROOT__ATTRIBUTE:
			return getAttribute();
		case DescriptorPackage.DOCUMENT_ROOT__BODY_CONTENT:
			return getBodyContent();
		case DescriptorPackage.DOCUMENT_ROOT__DECLARE:
			return getDeclare();
		case DescriptorPackage.DOCUMENT_ROOT__DESCRIPTION:
			return getDescription();
		case DescriptorPackage.DOCUMENT_ROOT__DISPLAY_NAME:
			return getDisplayName();
		case DescriptorPackage.DOCUMENT_ROOT__EXAMPLE:
			return getExample();
		case DescriptorPackage.DOCUMENT_ROOT__INIT_PARAM:
			return getInitParam();
		case DescriptorPackage.DOCUMENT_ROOT__JSP_VERSION:
			return getJspVersion();
		case DescriptorPackage.DOCUMENT_ROOT__LARGE_ICON:
			return getLargeIcon();
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER:
			return getListener();
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER_CLASS:
			return getListenerClass();
		case DescriptorPackage.DOCUMENT_ROOT__NAME:
			return getName();
		case DescriptorPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
			return getNameFromAttribute();
		case DescriptorPackage.DOCUMENT_ROOT__NAME_GIVEN:
			return getNameGiven();
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_NAME:
			return getParamName();
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_VALUE:
			return getParamValue();
		case DescriptorPackage.DOCUMENT_ROOT__REQUIRED:
			return getRequired();
		case DescriptorPackage.DOCUMENT_ROOT__RTEXPRVALUE:
			return getRtexprvalue();
		case DescriptorPackage.DOCUMENT_ROOT__SCOPE:
			return getScope();
		case DescriptorPackage.DOCUMENT_ROOT__SHORT_NAME:
			return getShortName();
		case DescriptorPackage.DOCUMENT_ROOT__SMALL_ICON:
			return getSmallIcon();
		case DescriptorPackage.DOCUMENT_ROOT__TAG:
			return getTag();
		case DescriptorPackage.DOCUMENT_ROOT__TAG_CLASS:
			return getTagClass();
		case DescriptorPackage.DOCUMENT_ROOT__TAGLIB:
			return getTaglib();
		case DescriptorPackage.DOCUMENT_ROOT__TEI_CLASS:
			return getTeiClass();
		case DescriptorPackage.DOCUMENT_ROOT__TLIB_VERSION:
			return getTlibVersion();
		case DescriptorPackage.DOCUMENT_ROOT__TYPE:
			return getType();
		case DescriptorPackage.DOCUMENT_ROOT__URI:
			return getUri();
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR:
			return getValidator();
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR_CLASS:
			return getValidatorClass();
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE:
			return getVariable();
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE_CLASS:
			return getVariableClass();
		}
		// IDs beyond DOCUMENT_ROOT__VARIABLE_CLASS belong to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A newValue of the wrong class for its ID fails with ClassCastException at the cast, before
	 * the mixed map is touched.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		// Replaces the whole mixed map, and with it the value of every typed feature stored there,
		// not just one entry.
		case DescriptorPackage.DOCUMENT_ROOT__MIXED:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		// EcoreEMap implements EStructuralFeature.Setting, so this cast holds for the map the
		// getter builds. The whole new value is handed over through that interface.
		case DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			((EStructuralFeature.Setting) getXSISchemaLocation())
					.set(newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__ATTRIBUTE:
			// Each element case casts newValue and delegates to its setter, which calls
			// FeatureMap.Internal.set and notifies.
			setAttribute((AttributeType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__BODY_CONTENT:
			setBodyContent((BodyContentType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DECLARE:
			// String cases pass the value through as given. Null here has the same effect as
			// eUnset, because each EDEFAULT in this class is null.
			setDeclare((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DESCRIPTION:
			setDescription((DescriptionType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DISPLAY_NAME:
			setDisplayName((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__EXAMPLE:
			setExample((ExampleType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__INIT_PARAM:
			setInitParam((InitParamType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__JSP_VERSION:
			setJspVersion((JspVersionType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LARGE_ICON:
			setLargeIcon((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER:
			setListener((ListenerType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER_CLASS:
			setListenerClass((ListenerClassType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME:
			setName((NameType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
			setNameFromAttribute((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME_GIVEN:
			setNameGiven((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_NAME:
			setParamName((ParamNameType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_VALUE:
			setParamValue((ParamValueType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__REQUIRED:
			setRequired((RequiredType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__RTEXPRVALUE:
			setRtexprvalue((RtexprvalueType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SCOPE:
			setScope((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SHORT_NAME:
			setShortName((ShortNameType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SMALL_ICON:
			setSmallIcon((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAG:
			setTag((TagType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAG_CLASS:
			setTagClass((TagClassType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAGLIB:
			setTaglib((TaglibType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TEI_CLASS:
			setTeiClass((TeiClassType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TLIB_VERSION:
			setTlibVersion((TlibVersionType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TYPE:
			setType((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__URI:
			setUri((UriType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR:
			setValidator((ValidatorType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR_CLASS:
			setValidatorClass((String) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE:
			setVariable((VariableType) newValue);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE_CLASS:
			setVariableClass((String) newValue);
			return;
		}
		// IDs beyond DOCUMENT_ROOT__VARIABLE_CLASS belong to the superclass.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
		case DescriptorPackage.DOCUMENT_ROOT__MIXED:
			// Clearing the mixed map removes every element and string feature at once, since all
			// of them are entries in it.
			getMixed().clear();
			return;
		case DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			// Goes through the getter, so an absent map is created and then cleared; eIsSet still
			// reports false afterwards because the map is empty.
			getXMLNSPrefixMap().clear();
			return;
		case DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			getXSISchemaLocation().clear();
			return;
		case DescriptorPackage.DOCUMENT_ROOT__ATTRIBUTE:
			// Element features are reset to null, the value eIsSet compares against.
			setAttribute((AttributeType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__BODY_CONTENT:
			setBodyContent((BodyContentType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DECLARE:
			// String features are reset to their EDEFAULT, which is null for every one of them
			// here.
			setDeclare(DECLARE_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DESCRIPTION:
			setDescription((DescriptionType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__DISPLAY_NAME:
			setDisplayName(DISPLAY_NAME_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__EXAMPLE:
			setExample((ExampleType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__INIT_PARAM:
			setInitParam((InitParamType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__JSP_VERSION:
			setJspVersion((JspVersionType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LARGE_ICON:
			setLargeIcon(LARGE_ICON_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER:
			setListener((ListenerType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER_CLASS:
			setListenerClass((ListenerClassType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME:
			setName((NameType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
			setNameFromAttribute(NAME_FROM_ATTRIBUTE_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__NAME_GIVEN:
			setNameGiven(NAME_GIVEN_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_NAME:
			setParamName((ParamNameType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_VALUE:
			setParamValue((ParamValueType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__REQUIRED:
			setRequired((RequiredType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__RTEXPRVALUE:
			setRtexprvalue((RtexprvalueType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SCOPE:
			setScope(SCOPE_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SHORT_NAME:
			setShortName((ShortNameType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__SMALL_ICON:
			setSmallIcon(SMALL_ICON_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAG:
			setTag((TagType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAG_CLASS:
			setTagClass((TagClassType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TAGLIB:
			setTaglib((TaglibType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TEI_CLASS:
			setTeiClass((TeiClassType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TLIB_VERSION:
			setTlibVersion((TlibVersionType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__URI:
			setUri((UriType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR:
			setValidator((ValidatorType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR_CLASS:
			setValidatorClass(VALIDATOR_CLASS_EDEFAULT);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE:
			setVariable((VariableType) null);
			return;
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE_CLASS:
			setVariableClass(VARIABLE_CLASS_EDEFAULT);
			return;
		}
		// IDs beyond DOCUMENT_ROOT__VARIABLE_CLASS belong to the superclass.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
		case DescriptorPackage.DOCUMENT_ROOT__MIXED:
			// True as soon as the map holds any entry, of any feature, so setting one typed
			// feature makes MIXED count as set too.
			return !getMixed().isEmpty();
		case DescriptorPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			// A null field or an empty map both give false.
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case DescriptorPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case DescriptorPackage.DOCUMENT_ROOT__ATTRIBUTE:
			// Element features count as set whenever the getter returns non-null.
			return getAttribute() != null;
		case DescriptorPackage.DOCUMENT_ROOT__BODY_CONTENT:
			return getBodyContent() != null;
		case DescriptorPackage.DOCUMENT_ROOT__DECLARE:
			// Because DECLARE_EDEFAULT is null, the first branch is taken. For example,
			// setDeclare("x") makes this true, and eUnset or setDeclare(null) makes it false
			// again.
			return DECLARE_EDEFAULT == null ? getDeclare() != null
					: !DECLARE_EDEFAULT.equals(getDeclare());
		case DescriptorPackage.DOCUMENT_ROOT__DESCRIPTION:
			return getDescription() != null;
		case DescriptorPackage.DOCUMENT_ROOT__DISPLAY_NAME:
			return DISPLAY_NAME_EDEFAULT == null ? getDisplayName() != null
					: !DISPLAY_NAME_EDEFAULT.equals(getDisplayName());
		case DescriptorPackage.DOCUMENT_ROOT__EXAMPLE:
			return getExample() != null;
		case DescriptorPackage.DOCUMENT_ROOT__INIT_PARAM:
			return getInitParam() != null;
		case DescriptorPackage.DOCUMENT_ROOT__JSP_VERSION:
			return getJspVersion() != null;
		case DescriptorPackage.DOCUMENT_ROOT__LARGE_ICON:
			return LARGE_ICON_EDEFAULT == null ? getLargeIcon() != null
					: !LARGE_ICON_EDEFAULT.equals(getLargeIcon());
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER:
			return getListener() != null;
		case DescriptorPackage.DOCUMENT_ROOT__LISTENER_CLASS:
			return getListenerClass() != null;
		case DescriptorPackage.DOCUMENT_ROOT__NAME:
			return getName() != null;
		case DescriptorPackage.DOCUMENT_ROOT__NAME_FROM_ATTRIBUTE:
			// Uses the same null-default rule as DECLARE; the equals branch would run only with a
			// non-null default.
			return NAME_FROM_ATTRIBUTE_EDEFAULT == null ? getNameFromAttribute() != null
					: !NAME_FROM_ATTRIBUTE_EDEFAULT
							.equals(getNameFromAttribute());
		case DescriptorPackage.DOCUMENT_ROOT__NAME_GIVEN:
			return NAME_GIVEN_EDEFAULT == null ? getNameGiven() != null
					: !NAME_GIVEN_EDEFAULT.equals(getNameGiven());
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_NAME:
			return getParamName() != null;
		case DescriptorPackage.DOCUMENT_ROOT__PARAM_VALUE:
			return getParamValue() != null;
		case DescriptorPackage.DOCUMENT_ROOT__REQUIRED:
			return getRequired() != null;
		case DescriptorPackage.DOCUMENT_ROOT__RTEXPRVALUE:
			return getRtexprvalue() != null;
		case DescriptorPackage.DOCUMENT_ROOT__SCOPE:
			// SCOPE follows the same rule: any non-null string read back from the mixed map counts
			// as set.
			return SCOPE_EDEFAULT == null ? getScope() != null
					: !SCOPE_EDEFAULT.equals(getScope());
		case DescriptorPackage.DOCUMENT_ROOT__SHORT_NAME:
			return getShortName() != null;
		case DescriptorPackage.DOCUMENT_ROOT__SMALL_ICON:
			return SMALL_ICON_EDEFAULT == null ? getSmallIcon() != null
					: !SMALL_ICON_EDEFAULT.equals(getSmallIcon());
		case DescriptorPackage.DOCUMENT_ROOT__TAG:
			return getTag() != null;
		case DescriptorPackage.DOCUMENT_ROOT__TAG_CLASS:
			return getTagClass() != null;
		case DescriptorPackage.DOCUMENT_ROOT__TAGLIB:
			return getTaglib() != null;
		case DescriptorPackage.DOCUMENT_ROOT__TEI_CLASS:
			return getTeiClass() != null;
		case DescriptorPackage.DOCUMENT_ROOT__TLIB_VERSION:
			return getTlibVersion() != null;
		case DescriptorPackage.DOCUMENT_ROOT__TYPE:
			return TYPE_EDEFAULT == null ? getType() != null
					: !TYPE_EDEFAULT.equals(getType());
		case DescriptorPackage.DOCUMENT_ROOT__URI:
			return getUri() != null;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR:
			return getValidator() != null;
		case DescriptorPackage.DOCUMENT_ROOT__VALIDATOR_CLASS:
			return VALIDATOR_CLASS_EDEFAULT == null ? getValidatorClass() != null
					: !VALIDATOR_CLASS_EDEFAULT.equals(getValidatorClass());
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE:
			return getVariable() != null;
		case DescriptorPackage.DOCUMENT_ROOT__VARIABLE_CLASS:
			// The value is read back from the mixed map, so a string stored through eSet or
			// setVariableClass is seen here the same way.
			return VARIABLE_CLASS_EDEFAULT == null ? getVariableClass() != null
					: !VARIABLE_CLASS_EDEFAULT.equals(getVariableClass());
		}
		// IDs beyond DOCUMENT_ROOT__VARIABLE_CLASS belong to the superclass.
		return super.eIsSet(featureID);
	}
}
