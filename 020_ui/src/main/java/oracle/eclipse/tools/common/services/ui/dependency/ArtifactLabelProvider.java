/*
 * Resolves the image, text and description shown for artifacts, artifact categories, artifact type
 * filters and artifact references from four maps of contributed labels, loaded once per provider
 * instance. getImage and getText first pass the element through adaptToKnownType, then branch on
 * its runtime type and look up its label by type, category id or filter id. For artifacts and
 * references, a label's icon or text provider, when set, is preferred over the static value and is
 * handed the static label as its default. Unmatched elements yield null, except an artifact
 * without a label, whose text falls back to its name.
 */
package oracle.eclipse.tools.common.services.ui.dependency;

import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactTypeFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactCategory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader.ArtifactCategoryLabel;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader.ArtifactFilterLabel;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader.ArtifactLabel;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactLabelProviderExtensionReader.ArtifactReferenceLabel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Provides a workbench label provider for {@link IArtifact} artifacts, artifact categories,
 * artifact type filters and artifact references, via contributed labels.
 * 
 * An artifact label provides a static image, label and description for an artifact type.
 * If it also defines an {@link ArtifactIconProvider} or an {@link ArtifactTextProvider},
 * these are used in preference to the static image and label values.
 */
public class ArtifactLabelProvider extends BaseLabelProvider implements ILabelProvider {

  /**
   * Artifact labels keyed by the artifact's type string; used by getImage, getText and
   * getDescriptionText.
   */
  private final Map<String, ArtifactLabel> labels = ArtifactLabelProviderExtensionReader.getArtifactLabels();
  private final Map<String, ArtifactCategoryLabel> cLabels = ArtifactLabelProviderExtensionReader.getCategoryLabels();
  private final Map<String, ArtifactFilterLabel> fLabels = ArtifactLabelProviderExtensionReader.getFilterLabels();
  /**
   * Reference labels keyed by reference type; only getText reads this map, since getImage has no
   * reference branch.
   */
  private final Map<String, ArtifactReferenceLabel> rLabels = ArtifactLabelProviderExtensionReader.getReferenceLabels();

  @Override
  public Image getImage(Object element) {
    Object newElement = adaptToKnownType(element);

    if (newElement instanceof IArtifact) {
      ArtifactLabel label = this.labels.get(((IArtifact) newElement).getType());
      // An artifact type with no contributed label gets no image, while getText falls back to the
      // artifact's name for the same case.
      if (label == null) {
        return null;
      }
      ArtifactIconProvider iconProvider = label.getIconProvider();
      // The icon provider is asked per artifact, so instances of one type can show different
      // images; the static image is used only when no provider is set.
      if (iconProvider != null) {
        return iconProvider.getImage((IArtifact) newElement);
      }
      return label.getImage();
    } else if (newElement instanceof IArtifactCategory) {
      ArtifactCategoryLabel label = this.cLabels.get(((IArtifactCategory) newElement).getCategoryId());
      return (label == null ? null : label.getImage());
    } else if (newElement instanceof ArtifactTypeFilter) {
      ArtifactFilterLabel label = this.fLabels.get(((ArtifactTypeFilter) newElement).getId());
      return (label == null ? null : label.getImage());
    }
    return null;
  }

  @Override
  public String getText(Object element) {
    Object newElement = adaptToKnownType(element);

    if (newElement instanceof IArtifact) {
      ArtifactLabel label = this.labels.get(((IArtifact) newElement).getType());
      if (label == null) {
        // a type nobody labels shows the artifact's name
        return ((IArtifact) newElement).getName();
      }
      ArtifactTextProvider textProvider = label.getLabelTextProvider();
      if (textProvider != null) {
        // The provider receives the static label as its default text, and whatever it returns is
        // used as is, including null.
        return textProvider.getText((IArtifact) newElement, label.getLabel());
      }
      return label.getLabel();
    } else if (newElement instanceof IArtifactCategory) {
      ArtifactCategoryLabel label = this.cLabels.get(((IArtifactCategory) newElement).getCategoryId());
      return (label == null ? null : label.getLabel());
    } else if (newElement instanceof ArtifactTypeFilter) {
      ArtifactFilterLabel label = this.fLabels.get(((ArtifactTypeFilter) newElement).getId());
      return (label == null ? null : label.getLabel());
    } else if (newElement instanceof IArtifactReference) {
      ArtifactReferenceLabel label = this.rLabels.get(((IArtifactReference) newElement).getType());
      if (label == null) {
        return null;
      }
      ArtifactReferenceTextProvider textProvider = label.getLabelTextProvider();
      if (textProvider != null) {
        return textProvider.getText((IArtifactReference) newElement, label.getLabel());
      }
      return label.getLabel();
    }
    return null;
  }

  /**
   * Works on the artifact as given, without adapting it, and needs a non-null artifact because its
   * type is read first. Uses the label's description text provider if it has one, else the static
   * description; returns null when the type has no label.
   */
  public String getDescriptionText(IArtifact artifact) {
    ArtifactLabel label = this.labels.get(artifact.getType());
    if (label == null) {
      return null;
    }
    ArtifactTextProvider textProvider = label.getDescriptionTextProvider();
    if (textProvider != null) {
      return textProvider.getText(artifact, label.getDescription());
    }
    return label.getDescription();
  }

  /**
   * An element that adapts to none of the three types, or is not adaptable at all, comes back
   * unchanged; that is how a plain IArtifactReference reaches the reference branch of getText.
   */
  private Object adaptToKnownType(Object element) {
    // Elements already of a handled type, and resources, are returned without adaptation; a
    // resource that implements none of the other types then falls through both callers to null.
    if (element instanceof IResource ||
        element instanceof IArtifact ||
        element instanceof IArtifactCategory ||
        element instanceof ArtifactTypeFilter) {
      return element;
    }

    if (element instanceof IAdaptable) {
      // The order matters: an element adaptable to several types is treated as an artifact first,
      // then as a category, then as a filter, and the first non-null adapter wins.
      Object adaptedElement = ((IAdaptable) element).getAdapter(IArtifact.class);
      if (adaptedElement == null) {
        adaptedElement = ((IAdaptable) element).getAdapter(IArtifactCategory.class);
        if (adaptedElement == null) {
          adaptedElement = ((IAdaptable) element).getAdapter(ArtifactTypeFilter.class);
        }
      }

      if (adaptedElement != null) {
        return adaptedElement;
      }
    }

    return element;
  }
}
