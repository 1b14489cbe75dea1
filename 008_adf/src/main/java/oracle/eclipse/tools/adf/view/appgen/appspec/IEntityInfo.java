/*
 * Read-only view of one JPA entity within its JPA project: its name, table, primary key column,
 * named queries and persistent attributes. Each is offered either as the JPA objects themselves or
 * as plain strings and name/type pairs.
 */
package oracle.eclipse.tools.adf.view.appgen.appspec;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.Entity;
import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.jpt.jpa.core.context.PersistentAttribute;

public interface IEntityInfo {
  public JpaProject getJpaProject();

  public Entity getEntity();

  public String getName();

  public String getPrimaryKeyColumnName();

  public String getTableName();

  public ListIterator<? extends NamedQuery> getNamedQueryObjects();

  public List<String> getNamedQueryStrings();

  public Iterator<PersistentAttribute> getPersistentAttributes();

  public List<? extends IAttribute> getPersistentAttributeInfo();

  /**
   * Plain name and type-name pair for one persistent attribute.
   */
  public static interface IAttribute {
    public String getName();

    public String getTypeName();
  }
}
