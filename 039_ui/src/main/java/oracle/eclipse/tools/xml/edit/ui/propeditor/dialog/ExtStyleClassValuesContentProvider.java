/*
 * Supplies the possible style class values for the attribute behind an EMF observable value, as a
 * sorted array. getElements takes the observed object's EClass and the observable's value type as
 * the feature, asks the inherited getPossibleValues for them in the context of the document's
 * file, sorts the list and copies it into an ExtStyleClassPossibleValue array; it returns null
 * whenever any step has nothing to work with.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.css.ExtStyleClassPossibleValue;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.propeditor.StyleClassPossibleValue;

import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValues;

public class ExtStyleClassValuesContentProvider extends StyleClassValuesContentProvider
{
    public ExtStyleClassValuesContentProvider(IDocument iDocument)
    {
        super(iDocument);
    }

    @Override
    public Object[] getElements(final Object inputElement)
    {
        if (getDocument() == null)
        {
            return null;
        }

        // check first to see if we can figure out the possible values
        // the model may not be set yet, which is ok
        if (inputElement instanceof EObjectObservableValue)
        {
            EObjectObservableValue userModel = (EObjectObservableValue) inputElement;
            final EClass eClass = ((EObject) userModel.getObserved()).eClass();
            final EStructuralFeature feature = (EStructuralFeature) userModel.getValueType();
            final IPossibleValues values = getPossibleValues(getDocument().getFile(), eClass, feature);
            if (values == null)
            {
                return null;
            }

            final List<StyleClassPossibleValue> possibleValues = values.getPossibleValues();
            // Sorting happens in place on the list returned by getPossibleValues; copying into an
            // ExtStyleClassPossibleValue array requires every entry to be of that subtype,
            // otherwise toArray throws ArrayStoreException.
            Collections.sort(possibleValues);
            final ExtStyleClassPossibleValue[] classes = new ExtStyleClassPossibleValue[possibleValues.size()];
            return possibleValues.toArray(classes);
        }
        return null;
    }
}
