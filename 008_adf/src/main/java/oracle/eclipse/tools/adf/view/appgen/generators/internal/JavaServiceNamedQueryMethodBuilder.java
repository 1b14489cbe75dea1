package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;

import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.NamedQuery;

/**
 * Builder class that helps produce named query methods for
 * a Java Bean to insert into an entity template bean
 */
public class JavaServiceNamedQueryMethodBuilder extends AbstractNamedQueryMethodBuilder
{
  public JavaServiceNamedQueryMethodBuilder(EntityTemplateBean entityTB,
                                       NamedQuery         query,
                                       JpaProject         jpaProject) {
    super(entityTB, query, jpaProject);
  }
  
  /**
   * The Java service form of a named query method needs no extra imports of its own. The List
   * import is added by the factory instead.
   */
  @Override
  public List<String> getImports() {
    return Collections.<String>emptyList();
  }

  /**
   * Returns null, so no annotation is emitted on the generated query method.
   */
  public String getAnnotation() {
    return null;
  }
}
