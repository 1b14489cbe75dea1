/*
 * Turns a data control object into its underlying ADF named definition, using the translator
 * supplied at construction.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;

import org.eclipse.core.databinding.conversion.Converter;

public class DataControlObjectToClassConverter
  extends Converter
{
  private IObjectTranslator translator;
  
  public DataControlObjectToClassConverter(IObjectTranslator translator)
  {
    super(IDataControlObject.class, NamedDefinition.class);
    this.translator = translator; 
  }

  @Override
  public Object convert(Object fromObject)
  {
    // A non-IObject input throws ClassCastException at this cast. A translation that is not a
    // NamedDefinition, including null, converts to null.
    Object dtrtElement = translator.toADFObject((IObject) fromObject);
    if (dtrtElement instanceof NamedDefinition) {
      return dtrtElement;
    }
    return null;
  }
}
