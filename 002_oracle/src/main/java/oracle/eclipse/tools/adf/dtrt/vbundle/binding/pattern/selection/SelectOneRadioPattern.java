package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Single-select pattern that emits the selectOneRadio tag.
 */
public final class SelectOneRadioPattern extends BaseSelectOnePattern {
    private static final String _LN = "selectOneRadio";

    @Override
    protected String getLocalName() {
        return _LN;
    }

}
