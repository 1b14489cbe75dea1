package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.MethodReturnDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;

import org.junit.jupiter.api.Test;

/**
 * The bean structure a method returns is bound under the method's return, after the bind path of
 * the structure that holds the method when it has one.
 */
class BeanDCDefinitionLoaderTest {
    @Test
    void returnedStructureWithoutBindPath() {
        BeanDCStructureDef empDef = new BeanDCStructureDef(null, "Emp");
        empDef.addAttribute(new AttributeDef("name", empDef, "java.lang.String", false, false));
        BeanDCStructureDef emp = new BeanDCStructureDef(null, new JUDTAdapterDataControl(), empDef);
        BeanDCStructureDef dept = new BeanDCStructureDef(null, "Dept");
        MethodDef find = new MethodDef("find", dept, "Emp");
        find.setReturnType(new MethodReturnDef("Emp", emp, find, false));
        dept.addMethod(find);

        BeanDCDefinitionLoader.addMethodsDefs(new BeanDCStructureDef(null, "Dept"), dept, null);

        AttributeDef name = (AttributeDef) emp.getAttributeDefinitions().iterator().next();
        assertEquals("find.return", name.getBindPath());
    }
}
