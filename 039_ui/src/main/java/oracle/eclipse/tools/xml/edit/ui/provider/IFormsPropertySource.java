package oracle.eclipse.tools.xml.edit.ui.provider;

import java.util.List;

/**
 * Provides a lightweight interface for the Forms tab to a model's properties.
 */
public interface IFormsPropertySource
{
  /**
   * @return descriptors list of descriptors for the editable properties
   */
  List<IFormsPropertyDescriptor> getFormsPropertyDescriptors();
  
  /**
   * Releases whatever the source holds; call it once the Forms tab no longer uses the source.
   */
  void dispose();
}
