/*
 * Checks that getVarDefinitions reports only the variables a scriptlet declares at its top level,
 * each with its type, name and character offset. The declaration "inner" inside the if block must
 * not appear, and "int a, b" must yield two definitions with the same type.
 */
package oracle.eclipse.tools.webtier.jsp.variables;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JDTCodeVarAnalyzerTest
{
  @Test
  void scriptletDeclaresOnlyItsTopLevelVariables()
  {
    String source = "java.util.List items = null; int a, b = 2; if (a > 0) { String inner = \"\"; }";
    List<String> found = new ArrayList<String>();
    for (Object o : new JDTCodeVarAnalyzer().getVarDefinitions(source))
    {
      JDTCodeVarAnalyzer.VarDefinition def = (JDTCodeVarAnalyzer.VarDefinition)o;
      found.add(def.getType() + " " + def.getName() + "@" + def.getOffset());
    }
    // The expected offsets come from indexOf. "a," is searched because a bare "a" first occurs at
    // index 1 inside "java", not at the variable.
    assertEquals(List.of("java.util.List items@" + source.indexOf("items"), "int a@" + source.indexOf("a,"),
        "int b@" + source.indexOf("b =")), found);
  }
}
