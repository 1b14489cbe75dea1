/*
 * Provides a minimal ADFDesignTimeContext for building creator info configurations outside any
 * open page. Only getDefaultLocale and launchBindingEditor return values. Every other method
 * throws UnsupportedOperationException, so code that needs a view document, page definition,
 * application or environment setup fails when given this context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.Locale;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class QueryADFContext implements ADFDesignTimeContext {

    /**
     * There is no view document here, so callers get UnsupportedOperationException rather than
     * null.
     */
    public Document getViewDocument() {
        throw new UnsupportedOperationException();
    }

    public Locale getDefaultLocale() {
        // The JVM default locale, read again on each call.
        return Locale.getDefault();
    }

    public PageDefinition findOrCreatePageDefinition(PageDefinitionUsage pdUsage) {
        throw new UnsupportedOperationException();
    }

    public PageDefinition findPageDefinition() {
        throw new UnsupportedOperationException();
    }

    public PageDefinition findAndCachePageDefinition() {
        throw new UnsupportedOperationException();
    }

    public PageDefinition findOrCreatePageDefinition() {
        throw new UnsupportedOperationException();
    }

    public PageDefinitionUsage findOrCreatePageDefinitionUsage(Application application) {
        throw new UnsupportedOperationException();
    }

    public Application findOrCreateApplication() {
        throw new UnsupportedOperationException();
    }

    public DocumentFragment parseDocumentFragment(Map namespaces,
                                                  String text) {
        // No parsing is attempted; the namespaces and text are ignored.
        throw new UnsupportedOperationException();
    }


    public void prepareAppendElement(Element root, Element subtree) {
        throw new UnsupportedOperationException();
    }

    public String generateUniqueIdForView(String baseId) {
        throw new UnsupportedOperationException();
    }

    public void setupEnvironmentForView() {
        throw new UnsupportedOperationException();

    }

    public void setupApplication(Application application) {
        throw new UnsupportedOperationException();
    }

    public void setupEnvironmentForADFModelController() {
        throw new UnsupportedOperationException();
    }

    public void setupEnvironmentForDataControl(DataControl control) {
        throw new UnsupportedOperationException();
    }


    public String getNormalizedPagePath() {
        throw new UnsupportedOperationException();
    }


    public boolean launchBindingEditor(ControlBinding binding) {        
        // Reports that no editor was launched and opens nothing.
        return false;
    }

    public Object getEnvironmentContext() {
        throw new UnsupportedOperationException();
    }
}
