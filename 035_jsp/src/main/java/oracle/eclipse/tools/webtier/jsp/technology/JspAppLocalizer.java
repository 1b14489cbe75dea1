/*
 * Plugs JSP projects into the shared Java application localizer by giving it a JspLocalizer that
 * has no resource bundle names and picks locales from user preferences.
 */
package oracle.eclipse.tools.webtier.jsp.technology;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.webtier.common.services.webapp.JavaLocalizer;
import oracle.eclipse.tools.webtier.javawebapp.app.AbstractJavaAppLocalizer;

/**
 * 
 * Localizer for JSP Proj
 */
public class JspAppLocalizer extends AbstractJavaAppLocalizer {

  protected JspAppLocalizer(ITechnologyExtensionIdentifier id, Project project) {
    super(id, new JspLocalizer(project));
  }

  public static class JspLocalizer extends JavaLocalizer {

    public JspLocalizer(Project project) {
      super(project);

    }

    @Override
    public Collection<String> getBaseNames() {
      // Reports no bundle base names, and the next method gives no default name either.
      return Collections.EMPTY_LIST;
    }

    @Override
    public String getDefaultBaseName() {
      return null;
    }

    @Override
    public Locale resolveLocale(List<Locale> userPreferredLocales) {
      // The list must not be null; for [fr_FR, en_US] this returns fr_FR, and an empty list falls
      // back to the JVM default locale.
      if (!userPreferredLocales.isEmpty()) {
        return userPreferredLocales.get(0);
      }
      return Locale.getDefault();
    }

  }

  public int compareTo(IAppLocalizer other) {

    // The other localizer is ignored; the result comes only from the inherited useMeAfter.
    return useMeAfter();
  }
}
