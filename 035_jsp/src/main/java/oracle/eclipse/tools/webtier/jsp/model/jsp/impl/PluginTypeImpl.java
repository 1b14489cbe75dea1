/*
 * Model object for a plugin tag with nested params and fallback children and many string,
 * enumeration and list attributes. No field is declared. Each getter casts the result of the
 * inherited reflective eGet for its JspPackage feature literal, and each setter hands the new
 * value to eSet under the same literal. A getter and setter pair must therefore name the same
 * literal, or a value written by one will not be seen by the other.
 */
package oracle.eclipse.tools.webtier.jsp.model.jsp.impl;

import java.util.List;

import oracle.eclipse.tools.webtier.jsp.model.jsp.AlignType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.Body;
import oracle.eclipse.tools.webtier.jsp.model.jsp.JspPackage;
import oracle.eclipse.tools.webtier.jsp.model.jsp.ParamsType;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PlugInType1;
import oracle.eclipse.tools.webtier.jsp.model.jsp.PluginType;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl.AbstractJSPTagImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Plugin Type</b></em>'.
 *
 */
public class PluginTypeImpl extends AbstractJSPTagImpl implements PluginType
{

  protected PluginTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return JspPackage.Literals.PLUGIN_TYPE;
  }

  /**
   * Params are held as one ParamsType child, so the individual params are reached through
   * getParams().getParam(). An unset single reference comes back from eGet as null.
   */
  public ParamsType getParams()
  {
    return (ParamsType)eGet(JspPackage.Literals.PLUGIN_TYPE__PARAMS, true);
  }

  public void setParams(ParamsType newParams)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__PARAMS, newParams);
  }

  /**
   * Fallback is typed as Body rather than as a string, so it holds a model node, not raw text.
   */
  public Body getFallback()
  {
    return (Body)eGet(JspPackage.Literals.PLUGIN_TYPE__FALLBACK, true);
  }

  public void setFallback(Body newFallback)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__FALLBACK, newFallback);
  }

  /**
   * Align takes an AlignType value, so only the literals that type defines can be stored, unlike
   * the free-form string attributes below.
   */
  public AlignType getAlign()
  {
    return (AlignType)eGet(JspPackage.Literals.PLUGIN_TYPE__ALIGN, true);
  }

  public void setAlign(AlignType newAlign)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__ALIGN, newAlign);
  }

  /**
   * Archive is a list of strings rather than one string. The cast is unchecked, and setArchive
   * passes the whole list object to eSet.
   */
  public List<String> getArchive()
  {
    return (List<String>)eGet(JspPackage.Literals.PLUGIN_TYPE__ARCHIVE, true);
  }

  public void setArchive(List<String> newArchive)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__ARCHIVE, newArchive);
  }

  public String getCode()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__CODE, true);
  }

  public void setCode(String newCode)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__CODE, newCode);
  }

  public String getCodebase()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__CODEBASE, true);
  }

  public void setCodebase(String newCodebase)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__CODEBASE, newCodebase);
  }

  /**
   * Height, width, hspace and vspace are kept as strings, so no numeric parsing or range check
   * happens here. A value such as "50%" is stored exactly as given.
   */
  public String getHeight()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__HEIGHT, true);
  }

  public void setHeight(String newHeight)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__HEIGHT, newHeight);
  }

  public String getHspace()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__HSPACE, true);
  }

  public void setHspace(String newHspace)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__HSPACE, newHspace);
  }

  /**
   * The plugin URL attributes and jreversion are also free-form strings that are stored without
   * validation.
   */
  public String getIepluginurl()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__IEPLUGINURL, true);
  }

  public void setIepluginurl(String newIepluginurl)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__IEPLUGINURL, newIepluginurl);
  }

  public String getJreversion()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__JREVERSION, true);
  }

  public void setJreversion(String newJreversion)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__JREVERSION, newJreversion);
  }

  public String getName()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__NAME, true);
  }

  public void setName(String newName)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__NAME, newName);
  }

  public String getNspluginurl()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__NSPLUGINURL, true);
  }

  public void setNspluginurl(String newNspluginurl)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__NSPLUGINURL, newNspluginurl);
  }

  /**
   * Type uses the PlugInType1 value type rather than a string, so setType rejects plain text at
   * compile time.
   */
  public PlugInType1 getType()
  {
    return (PlugInType1)eGet(JspPackage.Literals.PLUGIN_TYPE__TYPE, true);
  }

  public void setType(PlugInType1 newType)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__TYPE, newType);
  }

  public String getVspace()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__VSPACE, true);
  }

  public void setVspace(String newVspace)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__VSPACE, newVspace);
  }

  public String getWidth()
  {
    return (String)eGet(JspPackage.Literals.PLUGIN_TYPE__WIDTH, true);
  }

  public void setWidth(String newWidth)
  {
    eSet(JspPackage.Literals.PLUGIN_TYPE__WIDTH, newWidth);
  }

}
