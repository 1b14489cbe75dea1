/*
 * Turns an integer action id into the literal of the matching ActionOptions entry, for display as
 * a string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;

import org.eclipse.core.databinding.conversion.Converter;

public class ActionIdToActionOptionConverter
  extends Converter
{
  
  public ActionIdToActionOptionConverter()
  {
    super(Integer.class, String.class);
  }

  @Override
  public Object convert(Object fromObject)
  {
    if (fromObject instanceof Integer)
    {
      int actonId = (Integer) fromObject;
      ActionOptions option = ActionOptions.get(actonId);
      if (option != null)
      {
        return option.getLiteral();
      }
    }
    // Non-Integer input, null included, and ids with no ActionOptions entry both convert to null.
    return null;
  }
}
