/*
 * Supplies each document with a value-bindable component built from the JSTL core "out" tag. The
 * constructor wraps the document's EStoreFactory adapter in a private Factory. Each request,
 * whatever component type is asked for, creates an unbound model object for that tag and pairs it
 * with its "value" and "id" features. When the store factory cannot create the tag, the result is
 * null.
 */
package oracle.eclipse.tools.webtier.jstl.document;

import oracle.eclipse.tools.application.common.services.documentservices.IValueBindableComponentProvider;
import oracle.eclipse.tools.application.common.services.techextservices.IValueBindableComponent;
import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;
import oracle.eclipse.tools.common.services.document.AbstractDocumentService;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.w3c.dom.Node;

/**
 * Implements the IValueBindableComponentProvider interface for JSTL.
 */
public class ValueBindableComponentProviderForJSTL extends AbstractDocumentService implements
        IValueBindableComponentProvider {
    private Factory _factory;

    public ValueBindableComponentProviderForJSTL(IDocument doc) {
        super(doc);
        // The adapter is cast without a check and fetched once, so every later call uses the
        // factory the document gave at construction.
        _factory = new Factory((EStoreFactory<Node>) doc.getAdapter(EStoreFactory.class));
    }

    @Override
    public IValueBindableComponent getValueBindableComponent(ComponentGenerationInfo.ComponentType type) {
        // The requested type is ignored: each call builds a fresh "out" component with "value" as
        // its bindable attribute.
        return _factory.getValueBindingComponent("out", "value");
    }

    private static class Factory {
        EStoreFactory<Node> _esFactory;

        public Factory(EStoreFactory<Node> esFactory) {
            _esFactory = esFactory;
        }

        public IValueBindableComponent getValueBindingComponent(String compName, String attributeName) {
            // The element is created in the JSTL core namespace without being tied to a DOM node;
            // null means the factory has no model for that tag.
            EObject comp = _esFactory.createUnboundEObject("http://java.sun.com/jsp/jstl/core", compName);
            if (comp == null) {
                return null;
            }
            else {
                // getEStructuralFeature returns null when the class lacks the named feature, so
                // either feature may reach the component as null.
                EStructuralFeature valueAttr = comp.eClass().getEStructuralFeature(attributeName);
                EStructuralFeature idAttr = comp.eClass().getEStructuralFeature("id");
                return new ValueBindableComponent(comp, valueAttr, idAttr);
            }
        }
    }

}
