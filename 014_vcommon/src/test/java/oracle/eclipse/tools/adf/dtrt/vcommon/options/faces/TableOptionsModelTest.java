/*
 * Checks that a column offers the components of the named definition its value binding names, and
 * that a read-only table narrows them to the components marked read.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class TableOptionsModelTest
{
  @Test
  void componentsOfTheBoundDefinitionNarrowToReadOnesWhenTheTableIsReadOnly()
  {
    ITableOptionsModelElement table = ITableOptionsModelElement.TYPE.instantiate();
    INamedDefinitionModelElement def = table.getNamedDefs().insert();
    def.setFullName("model.Employee");
    IComponentModelElement input = def.getAvailableComponents().insert();
    input.setId("inputText");
    IComponentModelElement output = def.getAvailableComponents().insert();
    output.setId("outputText");
    output.setRead(true);
    IValueBindingModelElement column = table.getColumns().insert();
    // The binding equals the definition's full name, so the column's choices come from that
    // definition's two components.
    column.setValueBinding("model.Employee");

    assertEquals(Set.of("inputText", "outputText"), new TreeSet<String>(column.getComponentToUse().possibleValues()));
    table.setReadOnly(true);
    // Only outputText was marked read, so it alone remains once the table is read-only.
    assertEquals(Set.of("outputText"), new TreeSet<String>(column.getComponentToUse().possibleValues()));
  }
}
