/*
 * Supplies the selectManyCheckbox element name; all other behavior is inherited from the
 * select-many pattern.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

public final class SelectManyCheckboxPattern extends BaseSelectManyPattern {
    private static final String _LN = "selectManyCheckbox";

    @Override
    protected String getLocalName() {
        return _LN;
    }

}
