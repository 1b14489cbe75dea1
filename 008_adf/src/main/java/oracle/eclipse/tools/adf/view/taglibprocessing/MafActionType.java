package oracle.eclipse.tools.adf.view.taglibprocessing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jst.jsf.metadataprocessors.features.IPossibleValue;
import org.eclipse.jst.jsf.metadataprocessors.features.PossibleValue;

/**
 * In addition to what is provided for JSF pages, there is the "back" action
 * that allows to return to the previous page.
 */
public class MafActionType extends ADFActionType {
    /**
     * The back navigation case from constant
     */
    private final static String BACK = oracle.eclipse.tools.adf.view.internal.Messages.MafActionType_backNavCase;

    /**
     * The back entry uses the same text for its value and its display label.
     */
    private final static PossibleValue BACK_POSSIBLE_VALUE = new PossibleValue(BACK, BACK);

	private final static List<IPossibleValue> BACK_POSSIBLE_VALUE_LIST;

	static {
		BACK_POSSIBLE_VALUE.setAdditionalInformation(oracle.eclipse.tools.adf.view.internal.Messages.MafActionType_backNavCaseDescription);
		List<IPossibleValue> backList = new ArrayList<IPossibleValue>(1);
		backList.add(BACK_POSSIBLE_VALUE);
		// Shared, read-only list returned when there are no other navigation cases; callers must
		// not add to it.
		BACK_POSSIBLE_VALUE_LIST = Collections.unmodifiableList(backList);
	}

    /**{@inheritDoc}*/
	@Override
	public List<IPossibleValue> getPossibleValues() {
		// Calls the ADF lookup directly, so the JSF default values used by the parent class are
		// never offered here, and exceptions are not caught.
		List<IPossibleValue> values = super.getADFPossibleValues();

		if (values.isEmpty())
			return BACK_POSSIBLE_VALUE_LIST;

		// The ADF method returns a new mutable list when it finds cases, so inserting the back
		// entry first is safe here.
		values.add(0, BACK_POSSIBLE_VALUE);
		return values;
	}

	/**{@inheritDoc}*/
	@Override
	public boolean isValidValue(String value) {
		// "back" is always accepted, even when no navigation case defines it.
		if (BACK.equals(value))
			return true;

		return super.isValidValue(value);
	}
}
