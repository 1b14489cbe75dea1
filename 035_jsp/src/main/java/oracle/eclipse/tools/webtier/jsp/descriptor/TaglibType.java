/*
 * Top-level taglib model: version, short name, URI, display and icon strings, a description, an
 * optional validator, and lists of listeners and tags.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.common.util.EList;

public interface TaglibType extends BoundEObject 
{

	TlibVersionType getTlibVersion();

	void setTlibVersion( TlibVersionType value );  

	JspVersionType getJspVersion();

	void setJspVersion( JspVersionType value );  

	ShortNameType getShortName();

	void setShortName( ShortNameType value );  

	UriType getUri();

	void setUri( UriType value );  

	String getDisplayName();

	void setDisplayName( String value );  

	String getSmallIcon();

	void setSmallIcon( String value );  

	String getLargeIcon();

	void setLargeIcon( String value );  

	DescriptionType getDescription();

	void setDescription( DescriptionType value );  

	ValidatorType getValidator();

	void setValidator( ValidatorType value );  

	/**
	 * Listeners and tags have no setter, so callers change them through the returned lists, in the
	 * order the entries appear.
	 */
	EList<ListenerType> getListener();

	EList<TagType> getTag();

	java.lang.String getId();

	void setId( java.lang.String value );  

}
