/*
 * Builds a small resource tree by hand and hands it to the resource template through a data model.
 * The root holds class Items, and its method getItem is marked as a sub-resource method returning
 * Item, with one String parameter id. The test checks that the generated source calls
 * Item.getInstance with that parameter.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.jupiter.api.Test;

class RestResourceTemplateTest
{
    /** A root resource's sub-resource locator returns the item class it declares, made from its own parameters. */
    @Test
    void subResourceLocatorOfARootResourceReturnsItsItem() throws Exception
    {
        Node.MethodNode locator = new Node.MethodNode("getItem");
        locator.setReturnType("Item");
        locator.setIsSubResourceMethod(true);
        Node.ParamNode id = new Node.ParamNode("id");
        id.setDataType("String");
        locator.addNode(id);
        Node.ClassNode items = new Node.ClassNode("Items");
        items.addNode(locator);
        Node.RootNode tree = new Node.RootNode("rootResource");
        tree.addNode(items);
        IDataModel model = DataModelFactory.createDataModel(new RESTServiceDataModelProvider());
        // The tree reaches the template only through this property, and the template model on the
        // next line is built from the data model.
        model.setProperty("RestService.treeRootObject", tree);
        String source = RestResourceTemplate.create(null).generate(new RESTServiceTemplateModel(model));
        // The whole generated source is the failure message, so a failed check shows what was
        // produced.
        assertTrue(source.contains("return Item.getInstance(id);"), source);
    }
}
