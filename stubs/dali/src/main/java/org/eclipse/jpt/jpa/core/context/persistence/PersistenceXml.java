/*
 * Stand-in for Dali's persistence.xml model (org.eclipse.jpt.jpa.core): parses the file's
 * persistence units.
 */
package org.eclipse.jpt.jpa.core.context.persistence;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PersistenceXml
{
  private final IJavaProject javaProject;

  private final IFile file;

  private Persistence root;

  public PersistenceXml(IJavaProject javaProject, IFile file)
  {
    this.javaProject = javaProject;
    this.file = file;
  }

  /** The persistence element, or null when the file cannot be parsed. */
  public Persistence getRoot()
  {
    if (root == null)
    {
      try (InputStream in = file.getContents())
      {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element persistence = factory.newDocumentBuilder().parse(in).getDocumentElement();
        List<PersistenceUnit> units = new ArrayList<PersistenceUnit>();
        for (Element unit : children(persistence, "persistence-unit")) //$NON-NLS-1$
        {
          List<String> classes = new ArrayList<String>();
          boolean excludeUnlisted = false;
          // Only class and exclude-unlisted-classes children are read. Dali's persistence unit
          // also models mapping-file, jar-file, properties and the other unit elements.
          for (Element child : children(unit, null))
          {
            String name = child.getLocalName();
            String text = child.getTextContent().trim();
            if ("class".equals(name)) //$NON-NLS-1$
            {
              classes.add(text);
            }
            else if ("exclude-unlisted-classes".equals(name)) //$NON-NLS-1$
            {
              excludeUnlisted = text.isEmpty() || Boolean.parseBoolean(text);
            }
          }
          units.add(new PersistenceUnit(javaProject, unit.getAttribute("name"), classes, excludeUnlisted)); //$NON-NLS-1$
        }
        root = new Persistence(units);
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return root;
  }

  private static List<Element> children(Element parent, String localName)
  {
    List<Element> result = new ArrayList<Element>();
    NodeList nodes = parent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++)
    {
      Node node = nodes.item(i);
      if (node instanceof Element && (localName == null || localName.equals(node.getLocalName())))
      {
        result.add((Element) node);
      }
    }
    return result;
  }
}
