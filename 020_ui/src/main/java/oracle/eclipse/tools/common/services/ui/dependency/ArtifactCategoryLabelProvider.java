/*
 * Supplies the image and text for artifact category tree nodes by looking up the category id in a
 * map of contributed category labels, read once when the provider is built. Any element that is
 * not an IArtifactCategory, or whose id has no contributed label, gets null for both image and
 * text.
 */
package oracle.eclipse.tools.common.services.ui.dependency;

import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactCategory;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader.ArtifactCategoryLabel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides a workbench label provider for {@link IArtifactCategory} artifact categories
 * via contributed category labels.
 */
public class ArtifactCategoryLabelProvider extends BaseLabelProvider implements ILabelProvider {

  /**
   * Keyed by category id; getImage and getText only read this map and never change it.
   */
  private final Map<String, ArtifactCategoryLabel> labels = ArtifactLabelProviderExtensionReader.getCategoryLabels();

  public ArtifactCategoryLabelProvider() throws CoreException {
    super();
  }

  @Override
  public Image getImage(Object element) {
    if (element instanceof IArtifactCategory) {
      // The lookup goes by getCategoryId, so any category object sharing an id, such as a wrapper
      // around another category, gets the same label.
      ArtifactCategoryLabel label = this.labels.get(((IArtifactCategory) element).getCategoryId());
      return (label == null ? null : label.getImage());
    }
    return null;
  }

  @Override
  public String getText(Object element) {
    if (element instanceof IArtifactCategory) {
      ArtifactCategoryLabel label = this.labels.get(((IArtifactCategory) element).getCategoryId());
      return (label == null ? null : label.getLabel());
    }
    return null;
  }
}
