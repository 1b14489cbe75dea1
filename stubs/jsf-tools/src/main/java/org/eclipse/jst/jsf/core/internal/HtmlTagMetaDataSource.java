/* Stand-in for the JSF tools' tag metadata (the smallest the callers use): the default prefixes of the JSF HTML and
 * core libraries are h and f; the HTML library is a JSF component library, the value attribute of the JSF HTML output and command tags is of the string runtime type,
 * that of the data table and input text of the value (any object) runtime type. */
package org.eclipse.jst.jsf.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;

/** The metadata models of the tag libraries http://java.sun.com/jsf/html and http://java.sun.com/jsf/core. */
public class HtmlTagMetaDataSource implements IMetaDataModelManager.ModelSource {
    private static final String URI = "http://java.sun.com/jsf/html"; //$NON-NLS-1$
    private static final String CORE_URI = "http://java.sun.com/jsf/core"; //$NON-NLS-1$
    private static final String[] TAGS = { "outputText", "outputLabel", "outputFormat", "commandButton", "commandLink", "dataTable", "inputText" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

    public Model getModel(String domainId, String modelId, IProject project) {
        if (!"TagLibraryDomain".equals(domainId) || !URI.equals(modelId) && !CORE_URI.equals(modelId)) { //$NON-NLS-1$
            return null;
        }
        MetadataFactory f = MetadataFactory.eINSTANCE;
        Model model = f.createModel();
        model.setId(modelId);
        model.getTraits().add(trait("default-prefix", URI.equals(modelId) ? "h" : "f")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (CORE_URI.equals(modelId)) {
            return model;
        }
        model.getTraits().add(trait("is-jsf-component-library", "true")); //$NON-NLS-1$ //$NON-NLS-2$
        for (String tag : TAGS) {
            Entity t = f.createEntity();
            t.setId(tag);
            t.setType("tag"); //$NON-NLS-1$
            Entity value = f.createEntity();
            value.setId("value"); //$NON-NLS-1$
            Trait type = trait("attribute-value-runtime-type", "org.eclipse.jst.jsf.core.attributevalues." //$NON-NLS-1$ //$NON-NLS-2$
                + (tag.equals("dataTable") || tag.equals("inputText") ? "ValueType" : "StringType")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            value.getTraits().add(type);
            t.getChildEntities().add(value);
            model.getChildEntities().add(t);
        }
        return model;
    }

    static Trait trait(String id, String value) {
        Trait trait = MetadataFactory.eINSTANCE.createTrait();
        trait.setId(id);
        SimpleAnyType text = XMLTypeFactory.eINSTANCE.createSimpleAnyType();
        text.setRawValue(value);
        trait.setValue(text);
        return trait;
    }
}
