package oracle.adfdt.model.datacontrols;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.GenericAttr;
import oracle.binding.meta.DefinitionContainer;

import org.junit.jupiter.api.Test;

/**
 * A structure loaded lazily from a bean structure: its attribute definitions come from the bean's
 * attributes, with their types and bind paths under the structure's bind path.
 */
class AdapterLazyStructureTest {
    @Test
    void attributesComeFromTheBean() {
        BeanStructure bean = new BeanStructure();
        GenericAttr name = new GenericAttr();
        name.setName("name");
        name.setType("java.lang.String");
        bean.addAttribute(name);
        AdapterLazyStructure structure = new AdapterLazyStructure(null, null, bean);
        structure.setBindPath("Dept");

        DefinitionContainer attributes = structure.getAttributeDefinitions();
        List<AttributeDef> defs = new ArrayList<AttributeDef>();
        for (Object o : attributes) {
            defs.add((AttributeDef) o);
        }
        assertEquals(1, defs.size());
        assertEquals("name", defs.get(0).getName());
        assertEquals("java.lang.String", defs.get(0).getJavaTypeString());
        assertEquals("Dept.name", defs.get(0).getBindPath());
        // a second read does not load the attributes again
        assertEquals(1, countOf(structure.getAttributeDefinitions()));
    }

    private static int countOf(DefinitionContainer c) {
        int n = 0;
        for (Object o : c) {
            n++;
        }
        return n;
    }
}
