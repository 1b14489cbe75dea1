package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.Arrays;
import java.util.List;

import oracle.binding.meta.Definition;

import org.eclipse.jface.viewers.Viewer;

/**
 * Shows the definitions of the given definition types, and the definitions that hold other
 * definitions (data controls, structures and accessors) so the ones of those types can be reached;
 * elements that are not definitions are always shown.
 */
public class FilterByDefinitionType extends DtrtAdaptingFilter {
  private static final List<Integer> CONTAINER_TYPES = Arrays.asList(Definition.TYPE_DATACONTROL,
    Definition.TYPE_STRUCTURE, Definition.TYPE_ACCESSOR);

  private final List<Integer> definitionTypes;

  public FilterByDefinitionType(Integer[] definitionTypes) {
    this.definitionTypes = Arrays.asList(definitionTypes);
  }

  @Override
  public boolean select(Viewer viewer, Object parentElement, Object element) {
    Object adapted = adapt(element);
    if (adapted instanceof Definition) {
      int type = ((Definition) adapted).getDefinitionType();
      return definitionTypes.contains(type) || CONTAINER_TYPES.contains(type);
    }
    return true;
  }
}
