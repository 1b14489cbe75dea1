package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;

/**
 * Declares the summary provider interface.
 * <p>
 * The implementers of this interface provide a list of summaries.
 */
public interface ISummaryProvider {

	/**
	 * Each entry is one summary line.
	 */
	List<String> getSummaries();
	
}
