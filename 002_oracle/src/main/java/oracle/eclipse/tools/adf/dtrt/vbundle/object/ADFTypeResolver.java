/*
 * Classifies ADF binding metadata: it tests whether a definition is a collection, and whether a
 * data-control child wraps an accessor, an attribute or a simple attribute. The definition checks
 * use anonymous DtrtSwitch subclasses that override only the typed doSwitch cases they care about.
 * A null switch result means no overridden case produced a value, and it is turned into false. The
 * class keeps no state, so the shared INSTANCE can serve every caller.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.DtrtSwitch;

public class ADFTypeResolver {

  public static final ADFTypeResolver INSTANCE = new ADFTypeResolver();

  public boolean isSimpleCollection(Definition def) {
    Boolean result = new DtrtSwitch<Boolean>() {
      @Override
      protected Boolean doSwitch(AccessorDefinition obj) {
        // Only a collection accessor whose Java type string is known counts here. Unlike
        // isCollection, the scalar-collection flag alone is not enough.
        if (obj.getJavaTypeString() != null && obj.isCollection()) {

          return true;
        }
        return false;
      }

    }.doSwitch(def);
    if (result != null) {
      return result;
    }

    return false;
  }

  public boolean isAccessor(IDataControlObject dataControlObject) {
    // Only DataControlChild exposes the decorated binding definition, so any other
    // IDataControlObject, including null, is answered false.
    if (dataControlObject instanceof DataControlChild) {
      Object decoratedObject = ((DataControlChild)dataControlObject).getDecoratedObject();
      if (decoratedObject instanceof AccessorDefinition) {
        return true;
      }
    }
    return false;
  }

  public boolean isAttribute(IDataControlObject dataControlObject) {
    if (dataControlObject instanceof DataControlChild) {
      Object decoratedObject = ((DataControlChild)dataControlObject).getDecoratedObject();
      if (decoratedObject instanceof AttributeDefinition) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isSimpleTypeAttribute(IDataControlObject dataControlObject) {
    if (dataControlObject instanceof DataControlChild) {
      Object decoratedObject = ((DataControlChild)dataControlObject).getDecoratedObject();
      // An attribute definition whose definition type differs from TYPE_ATTRIBUTE is still an
      // attribute for isAttribute, but it is rejected here.
      if (decoratedObject instanceof AttributeDefinition) {
        // 30 is the attribute definition type
        if (((AttributeDefinition)decoratedObject).getDefinitionType() == Definition.TYPE_ATTRIBUTE) {
          return true;
        }
        return false;
      }
    }
    return false;
  }

  public boolean isCollection(Object obj) {
    Boolean result = new DtrtSwitch<Boolean>() {
      @Override
      protected Boolean doSwitch(IteratorBinding obj) {
        // An iterator binding has no collection flag of its own. The cast to Object picks the
        // general doSwitch overload rather than a typed one, so its named definition goes through
        // the switch again. A missing definition means false.
        NamedDefinition namedDefinition = obj.getNamedDefinition();
        if (namedDefinition != null)
          return doSwitch((Object) namedDefinition);
        else
          return false;
      }

      @Override
      protected Boolean doSwitch(AccessorDefinition obj) {
        if (obj != null && (obj.isCollection() || obj.isScalarCollection())) {
          return true;
        }
        return false;
      }
      
      @Override
      protected Boolean doSwitch(AttributeDefinition obj) {
          // An attribute counts as a collection only when it is the element member of a scalar
          // collection. For example, name "element" with full name "Emp.element" passes, while the
          // same name with full name "element" fails the suffix test.
          if (obj != null && "element".equals(obj.getName()) && obj.getFullName() != null && obj.getFullName().endsWith(".element")) {
              return true;
          }
          return false;
      }
      
    }.doSwitch(obj);
    // The result is null when obj matched none of the three cases, for example a plain String, so
    // it is reported as not a collection.
    if (result != null) {
      return result;
    }

    return false;
  }
}
