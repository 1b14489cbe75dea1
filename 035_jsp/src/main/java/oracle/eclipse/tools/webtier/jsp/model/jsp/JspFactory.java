package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.List;

import oracle.eclipse.tools.webtier.jsp.model.jsp.impl.JspFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage
 */
public interface JspFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 */
	JspFactory eINSTANCE = JspFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Body</em>'.
	 * @return a new object of class '<em>Body</em>'.
	 */
	Body createBody();

	/**
	 * Returns a new object of class '<em>Directive Include Type</em>'.
	 * @return a new object of class '<em>Directive Include Type</em>'.
	 */
	DirectiveIncludeType createDirectiveIncludeType();

	/**
	 * Returns a new object of class '<em>Directive Page Type</em>'.
	 * @return a new object of class '<em>Directive Page Type</em>'.
	 */
	DirectivePageType createDirectivePageType();

	/**
	 * Returns a new object of class '<em>Directive Taglib Type</em>'.
	 * @return a new object of class '<em>Directive Taglib Type</em>'.
	 */
	DirectiveTaglibType createDirectiveTaglibType();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * @return a new object of class '<em>Document Root</em>'.
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Expression Type</em>'.
	 * @return a new object of class '<em>Expression Type</em>'.
	 */
	ExpressionType createExpressionType();

	/**
	 * Returns a new object of class '<em>Forward Type</em>'.
	 * @return a new object of class '<em>Forward Type</em>'.
	 */
	ForwardType createForwardType();

	/**
	 * Returns a new object of class '<em>Get Property Type</em>'.
	 * @return a new object of class '<em>Get Property Type</em>'.
	 */
	GetPropertyType createGetPropertyType();

	/**
	 * Returns a new object of class '<em>Include Type</em>'.
	 * @return a new object of class '<em>Include Type</em>'.
	 */
	IncludeType createIncludeType();

	/**
	 * Returns a new object of class '<em>Params Type</em>'.
	 * @return a new object of class '<em>Params Type</em>'.
	 */
	ParamsType createParamsType();

	/**
	 * Returns a new object of class '<em>Param Type</em>'.
	 * @return a new object of class '<em>Param Type</em>'.
	 */
	ParamType createParamType();

	/**
	 * Returns a new object of class '<em>Plugin Type</em>'.
	 * @return a new object of class '<em>Plugin Type</em>'.
	 */
	PluginType createPluginType();

	/**
	 * Returns a new object of class '<em>Root Type</em>'.
	 * @return a new object of class '<em>Root Type</em>'.
	 */
	RootType createRootType();

	/**
	 * Returns a new object of class '<em>Set Property Type</em>'.
	 * @return a new object of class '<em>Set Property Type</em>'.
	 */
	SetPropertyType createSetPropertyType();

	/**
	 * Returns a new object of class '<em>Use Bean Type</em>'.
	 * @return a new object of class '<em>Use Bean Type</em>'.
	 */
	UseBeanType createUseBeanType();

	/**
	 * Returns the '<em>Align Type</em>' instance denoted by the literal value.
	 * @return the '<em>Align Type</em>' instance.
	 */
	AlignType createAlignType(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Align Type</em>' data type.
	 * @param instanceValue an instance of '<em>Align Type</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertAlignType(AlignType instanceValue);

	/**
	 * Returns the '<em>Bool</em>' instance denoted by the literal value.
	 * @return the '<em>Bool</em>' instance.
	 */
	Bool createBool(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Bool</em>' data type.
	 * @param instanceValue an instance of '<em>Bool</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertBool(Bool instanceValue);

	/**
	 * Returns the '<em>None Buffer Size</em>' instance denoted by the literal value.
	 * @return the '<em>None Buffer Size</em>' instance.
	 */
	NoneBufferSize createNoneBufferSize(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>None Buffer Size</em>' data type.
	 * @param instanceValue an instance of '<em>None Buffer Size</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertNoneBufferSize(NoneBufferSize instanceValue);

	/**
	 * Returns the '<em>Plug In Type1</em>' instance denoted by the literal value.
	 * @return the '<em>Plug In Type1</em>' instance.
	 */
	PlugInType1 createPlugInType1(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Plug In Type1</em>' data type.
	 * @param instanceValue an instance of '<em>Plug In Type1</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertPlugInType1(PlugInType1 instanceValue);

	/**
	 * Returns the '<em>Align Type Object</em>' instance denoted by the literal value.
	 * @return the '<em>Align Type Object</em>' instance.
	 */
	AlignType createAlignTypeObject(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Align Type Object</em>' data type.
	 * @param instanceValue an instance of '<em>Align Type Object</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertAlignTypeObject(AlignType instanceValue);

	/**
	 * Returns the '<em>Archive Type</em>' instance denoted by the literal value.
	 * @return the '<em>Archive Type</em>' instance.
	 */
	List<String> createArchiveType(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Archive Type</em>' data type.
	 * @param instanceValue an instance of '<em>Archive Type</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertArchiveType(List<? extends String> instanceValue);

	/**
	 * Returns the '<em>Bool Object</em>' instance denoted by the literal value.
	 * @return the '<em>Bool Object</em>' instance.
	 */
	Bool createBoolObject(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Bool Object</em>' data type.
	 * @param instanceValue an instance of '<em>Bool Object</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertBoolObject(Bool instanceValue);

	/**
	 * Returns the '<em>Buffer Size</em>' instance denoted by the literal value.
	 * @return the '<em>Buffer Size</em>' instance.
	 */
	String createBufferSize(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Buffer Size</em>' data type.
	 * @param instanceValue an instance of '<em>Buffer Size</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertBufferSize(String instanceValue);

	/**
	 * Returns the '<em>Content Type</em>' instance denoted by the literal value.
	 * @return the '<em>Content Type</em>' instance.
	 */
	String createContentType(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Content Type</em>' data type.
	 * @param instanceValue an instance of '<em>Content Type</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertContentType(String instanceValue);

	/**
	 * Returns the '<em>Explicit Buffer Size</em>' instance denoted by the literal value.
	 * @return the '<em>Explicit Buffer Size</em>' instance.
	 */
	String createExplicitBufferSize(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Explicit Buffer Size</em>' data type.
	 * @param instanceValue an instance of '<em>Explicit Buffer Size</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertExplicitBufferSize(String instanceValue);

	/**
	 * Returns the '<em>Identifier</em>' instance denoted by the literal value.
	 * @return the '<em>Identifier</em>' instance.
	 */
	String createIdentifier(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Identifier</em>' data type.
	 * @param instanceValue an instance of '<em>Identifier</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertIdentifier(String instanceValue);

	/**
	 * Returns the '<em>Import List</em>' instance denoted by the literal value.
	 * @return the '<em>Import List</em>' instance.
	 */
	String createImportList(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Import List</em>' data type.
	 * @param instanceValue an instance of '<em>Import List</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertImportList(String instanceValue);

	/**
	 * Returns the '<em>Length</em>' instance denoted by the literal value.
	 * @return the '<em>Length</em>' instance.
	 */
	String createLength(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Length</em>' data type.
	 * @param instanceValue an instance of '<em>Length</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertLength(String instanceValue);

	/**
	 * Returns the '<em>None Buffer Size Object</em>' instance denoted by the literal value.
	 * @return the '<em>None Buffer Size Object</em>' instance.
	 */
	NoneBufferSize createNoneBufferSizeObject(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>None Buffer Size Object</em>' data type.
	 * @param instanceValue an instance of '<em>None Buffer Size Object</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertNoneBufferSizeObject(NoneBufferSize instanceValue);

	/**
	 * Returns the '<em>Page Encoding</em>' instance denoted by the literal value.
	 * @return the '<em>Page Encoding</em>' instance.
	 */
	String createPageEncoding(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Page Encoding</em>' data type.
	 * @param instanceValue an instance of '<em>Page Encoding</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertPageEncoding(String instanceValue);

	/**
	 * Returns the '<em>Plug In Type Object</em>' instance denoted by the literal value.
	 * @return the '<em>Plug In Type Object</em>' instance.
	 */
	PlugInType1 createPlugInTypeObject(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Plug In Type Object</em>' data type.
	 * @param instanceValue an instance of '<em>Plug In Type Object</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertPlugInTypeObject(PlugInType1 instanceValue);

	/**
	 * Returns the '<em>Relative URL</em>' instance denoted by the literal value.
	 * @return the '<em>Relative URL</em>' instance.
	 */
	String createRelativeURL(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Relative URL</em>' data type.
	 * @param instanceValue an instance of '<em>Relative URL</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertRelativeURL(String instanceValue);

	/**
	 * Returns the '<em>RTE</em>' instance denoted by the literal value.
	 * @return the '<em>RTE</em>' instance.
	 */
	String createRTE(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>RTE</em>' data type.
	 * @param instanceValue an instance of '<em>RTE</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertRTE(String instanceValue);

	/**
	 * Returns the '<em>RTE Relative URL</em>' instance denoted by the literal value.
	 * @return the '<em>RTE Relative URL</em>' instance.
	 */
	String createRTERelativeURL(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>RTE Relative URL</em>' data type.
	 * @param instanceValue an instance of '<em>RTE Relative URL</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertRTERelativeURL(String instanceValue);

	/**
	 * Returns the '<em>Set Prop</em>' instance denoted by the literal value.
	 * @return the '<em>Set Prop</em>' instance.
	 */
	String createSetProp(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Set Prop</em>' data type.
	 * @param instanceValue an instance of '<em>Set Prop</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertSetProp(String instanceValue);

	/**
	 * Returns the '<em>Type Name</em>' instance denoted by the literal value.
	 * @return the '<em>Type Name</em>' instance.
	 */
	String createTypeName(String literal);

	/**
	 * Returns the literal value denoted by the instance of '<em>Type Name</em>' data type.
	 * @param instanceValue an instance of '<em>Type Name</em>' data type.
	 * @return the literal value of the instance.
	 */
	String convertTypeName(String instanceValue);

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	JspPackage getJspPackage();

} //JspFactory
