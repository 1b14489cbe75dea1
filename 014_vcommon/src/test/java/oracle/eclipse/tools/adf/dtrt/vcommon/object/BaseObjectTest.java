/*
 * Exercises the base object layer through two minimal subclasses. A root decorates its own name
 * and exposes a mutable child list, and a folder child registers itself with its parent and
 * reports a fixed compare category. The tests cover URI building and disposal, the sort order of
 * folders, and the equality and hashing of a disposed type value.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;

import org.junit.jupiter.api.Test;

class BaseObjectTest
{
  /**
   * The root has no parent, and getId returns the decorated name, which the expected URI below
   * shows as the only path segment.
   */
  static final class Root extends BaseObjectDecorator<String> implements IStructuredTypeObject<IStructuredTypeChild<?>>
  {
    final List<IStructuredTypeChild<?>> children = new ArrayList<IStructuredTypeChild<?>>();

    Root(String name)
    {
      super(name, name);
    }

    public IStructuredTypeObject<?> getParent()
    {
      return null;
    }

    public List<? extends IStructuredTypeChild<?>> getChildren()
    {
      return children;
    }

    public BaseDescriptor getTypeDescriptor()
    {
      return new BasicDescriptor("Root", null, null);
    }

    @Override
    public String getId()
    {
      return getDecoratedObject();
    }
  }

  static final class Folder extends StructuredTypeChildFolder<Root, IStructuredTypeChild<?>>
  {
    /**
     * This is returned as the compare category; in the sort test a folder with a higher value
     * comes first.
     */
    final int category;

    Folder(Root parent, String label, int category)
    {
      super(parent, label, true);
      this.category = category;
      // Each folder adds itself to its parent in the constructor, so getChildren sees every folder
      // built on that root.
      parent.children.add(this);
    }

    @Override
    protected int getCompareCategory()
    {
      return category;
    }
  }

  @Test
  void childURIsExtendTheParentURIWithTheirEncodedSegment()
  {
    Root root = new Root("Page Def");
    Folder bindings = new Folder(root, "Bindings & Executables", 0);

    // Spaces are encoded as '+' and the ampersand as %26, so "Bindings & Executables" becomes
    // Bindings+%26+Executables under the root segment.
    assertEquals("oepe-object:/Page+Def", root.getURI().toString());
    assertEquals("oepe-object:/Page+Def/Bindings+%26+Executables", bindings.getURI().toString());
    assertTrue(bindings.isOrdered());
    assertEquals(IStructuredTypeChild.StructuredTypeChildKind.CONTAINER, bindings.getKind());

    root.dispose();
    // Once disposed, the root no longer has a URI.
    assertNull(root.getURI());
  }

  @Test
  void higherCategoriesSortFirstThenLabels()
  {
    Root root = new Root("p");
    Folder b = new Folder(root, "b", 0);
    Folder a = new Folder(root, "a", 0);
    Folder z = new Folder(root, "z", 20);
    List<Folder> folders = new ArrayList<Folder>(List.of(b, a, z));
    // With b(0), a(0) and z(20), z sorts first for its higher category, then a before b by label.
    Collections.sort(folders);
    assertEquals(List.of(z, a, b), folders);
  }

  @Test
  void aDisposedNameOnlyTypeValueHashesLikeAnEqualLiveOne()
  {
    // This value has only a name and a kind; after dispose it must still equal, and hash like, a
    // fresh value with the same two.
    TypeValue disposed = new TypeValue(null, "a.B", TypeValue.ElementKind.CLASS);
    disposed.dispose();
    TypeValue live = new TypeValue(null, "a.B", TypeValue.ElementKind.CLASS);

    assertEquals(live, disposed);
    assertEquals(live.hashCode(), disposed.hashCode());
  }
}
