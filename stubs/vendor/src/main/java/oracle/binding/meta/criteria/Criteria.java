/* Stand-in for the vendor's data binding API (Criteria): a named filter made of rows. */
package oracle.binding.meta.criteria;

import java.util.List;

import oracle.binding.meta.NamedDefinition;

public interface Criteria extends NamedDefinition {
	List<CriteriaRow> getRows();

	void addRow(CriteriaRow row);

	boolean removeRow(CriteriaRow row);

	boolean supportsNestedViewCriteria();

	SimpleRow createSimpleRow(String name);

	NestedCriteriaRow createNestedCriteriaRow(String name, Criteria criteria);

	void validate() throws IllegalArgumentException;
}
