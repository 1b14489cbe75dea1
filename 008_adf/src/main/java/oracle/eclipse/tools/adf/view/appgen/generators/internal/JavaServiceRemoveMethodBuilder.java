/*
 * Builds the Java source body of a remove method for one entity in a generated Java service class:
 * it looks the entity up with em.find and passes the result to em.remove, adding a
 * commitTransaction() call when the service bean has implicit commit. No extra imports are
 * reported.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.appspec.IEntityInfo;
import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.adf.view.appgen.templating.JavaServiceTemplateBean;

/**
 * Builder class that helps produce a "remove" method for
 * a Java Bean to insert into an entity template bean
 */
public class JavaServiceRemoveMethodBuilder extends AbstractRemoveMethodBuilder {
  public JavaServiceRemoveMethodBuilder(JavaServiceTemplateBean javaServiceTB,
                                        IEntityInfo             entityInfo,
                                        EntityTemplateBean      entityTB) {
    super(javaServiceTB, entityInfo, entityTB);
  }

  @Override
  public List<String> getImports() {
    return Collections.<String>emptyList();
  }

  @Override
  public String getImpl() {
    // The body is built only on the first call and cached in _impl, so later changes to the beans
    // do not alter it.
    if (_impl == null) {
      StringBuilder impl = new StringBuilder();
      // The remove method does a find() and then a remove
      String beanField = _entityTB.getSimpleNameAsField();
      String newBeanField = beanField + "PK";
      String primaryKeyName = _entityInfo.getPrimaryKeyColumnName();
      // A null key column name means a compound key, so the statements that build the key object
      // are prepended. For a field dept, that object is named deptPK.
      if (primaryKeyName == null) {
        impl.append(createCompoundPKAndInit(beanField, newBeanField, _entityInfo));
      }
      impl.append(beanField).append(" = em.find(");
      impl.append(_entityTB.getSimpleName());
      impl.append(".class, ").append(derivePKLookup(beanField, newBeanField, _entityInfo, _entityTB));
      impl.append(");\n");
      impl.append("    ").append("    ");
      impl.append("em.remove(").append(beanField).append(");");
      
      // The cast throws ClassCastException if the class template bean is not a
      // JavaServiceTemplateBean.
      JavaServiceTemplateBean javaServiceTB = (JavaServiceTemplateBean)_classTemplateBean;
      if (javaServiceTB.hasImplicitCommit()) {
        impl.append("\n");
        impl.append("    ").append("    ");
        impl.append("commitTransaction();");
      }
      _impl = impl.toString();
    }
    return _impl;
  }
}
