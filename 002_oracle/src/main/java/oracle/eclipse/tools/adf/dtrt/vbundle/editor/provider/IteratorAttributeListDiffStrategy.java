/*
 * Builds the diff that replaces an iterator's attribute rows. It reads the structured binding held
 * in the given feature of the input, lists its children, and makes one single-value row per
 * simple-type attribute. Every new row is recorded as added and every old row as removed, so the
 * whole list is rebuilt rather than matched item by item. The constructor rejects features whose
 * type is not a structured type object, which keeps the cast in calculate valid.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.ListDiffStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.SimpleListDiff;

import org.eclipse.emf.ecore.EStructuralFeature;

/** <code>IteratorAttributeListDiffStrategy</code> provides the list diff strategy for an
 * IteratorBinding instance.
 *
 */
public class IteratorAttributeListDiffStrategy extends ListDiffStrategy<String> {

  private final IBaseElementObject input;
  private final EStructuralFeature feature;

  public IteratorAttributeListDiffStrategy(IBaseElementObject newInput,
                                           EStructuralFeature feature) {
    super();
    this.input = newInput;
    this.feature = feature;

    // The check runs against the feature's EType instance class, so a mismatch fails at
    // construction instead of later in calculate.
    if (!IStructuredTypeObject.class.isAssignableFrom(feature.getEType().getInstanceClass()))
      throw new IllegalArgumentException("feature must be of type IDataControlObject: " +
                                         feature);

  }

  @Override
  public SimpleListDiff<AttributeRowValue> calculate(List<String> newBaseValue,
                                                     List<AttributeRowValue> oldList) {
    // Exactly one base value is expected, but its content is never read; the rows come from the
    // feature's current value.
    assert(newBaseValue.size() == 1);

    SimpleListDiff<AttributeRowValue> diff = new SimpleListDiff<AttributeRowValue>();
    IStructuredTypeObject targetBinding = (IStructuredTypeObject)input.eGet(feature);

    List<AttributeRowValue> newList = diff.newList(4);

    // With no binding, the returned diff holds no entries at all, so old rows are not marked
    // removed.
    if (targetBinding != null) {

      DataControlObjectContentProvider contentProvider =
        new DataControlObjectContentProvider();
      // Attempt to grab the type that underlies this iterator, so we can enumerate the attributes.
      Object[] elements = contentProvider.getChildren(targetBinding);
      for (int i = 0; i < elements.length; i++) {
        IDataControlObject element = (IDataControlObject)elements[i];

        if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(element)) {
          // The row keeps i, the child's position among all children, while its place in newList
          // counts only simple attributes. With children a (simple), b (not simple) and c
          // (simple), c gets index 2 but is added at position 1.
          AttributeRowValue newValue = new AttributeRowValue(Collections.singletonList(element),
                                                             i);
          newList.add(newValue);
          diff.added(newValue, newList.size() - 1);
        }
      }
      // Removals are recorded after the additions, and each one uses the old row's own position.
      createClearListDiff(diff, oldList);

      return diff;
    }
    return diff;
  }

  private void createClearListDiff(SimpleListDiff<AttributeRowValue> diff,
                                   List<AttributeRowValue> oldList) {
    if (oldList != null) {
      for (int i = 0; i < oldList.size(); i++) {
        diff.removed(oldList.get(i), i);
      }
    }
  }
}
