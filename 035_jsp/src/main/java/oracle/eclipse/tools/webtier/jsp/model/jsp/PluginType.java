/*
 * Models a plugin element: a nested ParamsType, a fallback Body, an AlignType, an archive string
 * list, a PlugInType1 type, and the remaining attributes as plain strings, each with a getter and
 * setter.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.List;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;

public interface PluginType extends AbstractJSPTag
{

	ParamsType getParams();

	void setParams(ParamsType value);

	Body getFallback();

	void setFallback(Body value);

	AlignType getAlign();

	void setAlign(AlignType value);

	/**
	 * Unlike the lists in Body, archive is a plain java.util.List that has its own setter.
	 */
	List<String> getArchive();

	void setArchive(List<String> value);

	String getCode();

	void setCode(String value);

	String getCodebase();

	void setCodebase(String value);

	String getHeight();

	void setHeight(String value);

	String getHspace();

	void setHspace(String value);

	String getIepluginurl();

	void setIepluginurl(String value);

	String getJreversion();

	void setJreversion(String value);

	String getName();

	void setName(String value);

	String getNspluginurl();

	void setNspluginurl(String value);

	PlugInType1 getType();

	void setType(PlugInType1 value);

	String getVspace();

	void setVspace(String value);

	String getWidth();

	void setWidth(String value);

} // PluginType
