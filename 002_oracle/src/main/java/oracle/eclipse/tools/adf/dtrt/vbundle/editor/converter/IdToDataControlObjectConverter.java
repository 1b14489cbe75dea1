/*
 * Resolves a string id to the matching attribute child of the iterator that the shared lookup
 * currently tracks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.converter;

import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;

import org.eclipse.core.databinding.conversion.Converter;

public class IdToDataControlObjectConverter extends Converter {
  private DataControlObjectLookup lookup;
  
  public IdToDataControlObjectConverter(DataControlObjectLookup lookup) {
    super(String.class, DataControlChild.class);
    this.lookup = lookup;
  }

  public Object convert(Object fromObject) {
    // Null is handled here. findChild also returns null when no iterator is found or no attribute
    // child has the id.
    if (fromObject != null) {
      return lookup.findChild(((String)fromObject));
    } else {
      return null;
    }
  }

}
