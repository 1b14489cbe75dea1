/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.designtime.symbols.FileContextUtil;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;

/** Action attributes: the outcomes of the navigation rules that apply to the page are offered. */
public class ActionType extends ValueTypeBase {
    @Override
    protected boolean isValidLiteral(String value) {
        return value.length() > 0;
    }

    @Override
    protected Collection<String> values() {
        Set<String> outcomes = new LinkedHashSet<String>();
        IFile file = getStructuredDocumentContext() == null ? null
            : FileContextUtil.deriveIFileFromContext(getStructuredDocumentContext());
        if (file == null) {
            return new ArrayList<String>();
        }
        IJSFAppConfigManager manager = JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(file.getProject());
        for (NavigationRuleType rule : manager.getNavigationRulesForPage(file)) {
            for (NavigationCaseType c : rule.getNavigationCase()) {
                if (c.getFromOutcome() != null && c.getFromOutcome().getTextContent() != null) {
                    outcomes.add(c.getFromOutcome().getTextContent());
                }
            }
        }
        return outcomes;
    }
}
