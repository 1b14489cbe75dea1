/* Stand-in for the tag metadata of the vendor's AMX tag library, which the tree lacks (the smallest the
 * callers use): the text attributes that the project's code names are of the string runtime type. */
package org.eclipse.jst.jsf.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;

/** The metadata model of the tag library http://xmlns.oracle.com/adf/mf/amx. */
public class AmxTagMetaDataSource implements IMetaDataModelManager.ModelSource {
    private static final String URI = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$
    /** Tag and attribute pairs. */
    private static final String[][] TEXTS = { { "outputText", "value" }, { "commandButton", "text" }, { "goLink", "text" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    public Model getModel(String domainId, String modelId, IProject project) {
        if (!"TagLibraryDomain".equals(domainId) || !URI.equals(modelId)) { //$NON-NLS-1$
            return null;
        }
        MetadataFactory f = MetadataFactory.eINSTANCE;
        Model model = f.createModel();
        model.setId(URI);
        for (String[] text : TEXTS) {
            Entity t = f.createEntity();
            t.setId(text[0]);
            t.setType("tag"); //$NON-NLS-1$
            Entity attribute = f.createEntity();
            attribute.setId(text[1]);
            Trait type = f.createTrait();
            type.setId("attribute-value-runtime-type"); //$NON-NLS-1$
            SimpleAnyType value = XMLTypeFactory.eINSTANCE.createSimpleAnyType();
            value.setRawValue("org.eclipse.jst.jsf.core.attributevalues.StringType"); //$NON-NLS-1$
            type.setValue(value);
            attribute.getTraits().add(type);
            t.getChildEntities().add(attribute);
            model.getChildEntities().add(t);
        }
        return model;
    }
}
