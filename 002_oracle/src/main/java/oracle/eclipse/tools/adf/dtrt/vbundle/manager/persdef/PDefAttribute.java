/*
 * Represents a PDefAttribute element; all its behavior comes from BaseAttribute, and this class
 * only supplies the XML tag.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

public final class PDefAttribute extends BaseAttribute
{
  public static final String ELEMENT_TAG = "PDefAttribute";
  
  public PDefAttribute(PDefViewObject persistDefObject)
  {
    super(persistDefObject);
  }
  
  @Override
  public String getXMLElementTag()
  {
    return ELEMENT_TAG;
  }

}
