/*
 * Turns a resource bundle's dotted keys into a tree for a JFace viewer. When a bundle is asked for
 * its children, all its keys are sorted and split on dots. Each segment becomes a TreeExpandedNode
 * under a synthetic root, and a node is reused when the same segment already exists at that level.
 * A node gets a value only when its full dotted prefix is itself a key in the bundle. The tree is
 * rebuilt on each request for a bundle's children; the nodes then answer children and parent
 * queries themselves.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.webtier.ui.resource.IKeyValuePair;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ResourceExpandedTreeContentProvider implements
    ITreeContentProvider
  {
    /**
     * SEPARATOR joins segments back into a full key; REGEX_SEPARATOR escapes the dot because
     * String.split takes a regular expression, where a bare dot would match every character.
     */
    private static final String SEPARATOR = ".";
    private static final String REGEX_SEPARATOR = "\\."; 
  
    public Object[] getChildren(Object parentElement)
      {
        if (parentElement instanceof IResourceBundleExt)  {
          return childrenFromResourceBundleExt((IResourceBundleExt)parentElement);
        }
        if (parentElement instanceof TreeExpandedNode) {
          return childrenFromExpandedNode((TreeExpandedNode)parentElement);
        }
        return null;
      }

    private Object[] childrenFromResourceBundleExt(IResourceBundleExt bundleExt) 
      {
        List<Object> children = new ArrayList<Object>();
        Enumeration<String> keys = bundleExt.getKeys();
        List<String> myKeys = new ArrayList<String>();
        while (keys.hasMoreElements()) {
          myKeys.add(keys.nextElement());
        }
        // Nodes are created while walking this sorted list, so siblings appear in the order of
        // their first key in it.
        Collections.sort(myKeys);
        // The root only holds the top level, with empty key and full key; it is never returned to
        // the viewer.
        TreeExpandedNode root = new TreeExpandedNode("", "");
        
        for (String key :myKeys) {                 
          insertKey(key, root, bundleExt);
        }      
        
        for (TreeExpandedNode node : root.getChildren()) {
          // Top-level nodes drop their link to the synthetic root, so getParent reports null for
          // them instead of exposing the holder.
          node.setParent(null);
          children.add(node);  
        }     
        return children.toArray(new Object[children.size()]);      
      
      }
    
    private void insertKey(String key, TreeExpandedNode parent, IResourceBundleExt bundleExt)  {
      
      // Example: key "a.b.c" gives segments a, b and c with full keys "a", "a.b" and "a.b.c", and
      // each step descends into the node found or made for the previous one. String.split drops
      // trailing empty parts, so "a." is treated as "a".
      String [] keyParts = key.split(REGEX_SEPARATOR);
      StringBuilder fullKey = new StringBuilder();
      for (String keyPart: keyParts) {
        if (fullKey.length()!= 0){
          fullKey.append(SEPARATOR);
        }
        fullKey.append(keyPart);
        parent = insertNode(parent,keyPart, fullKey.toString(),bundleExt);        
      }      
     
    }
    
    private TreeExpandedNode insertNode(TreeExpandedNode parent, String keyPart, String fullKey, IResourceBundleExt bundleExt) {
      TreeExpandedNode child;      
      
      // Matching by segment alone is enough because all children of one parent share the same
      // prefix.
      for (Iterator iterator = parent.getChildren().iterator() ; iterator.hasNext();) {
        child=(TreeExpandedNode) iterator.next();
        if (child.getKey().equals(keyPart)) {
          return child;
        }
      }            
      // The value is looked up only when a node is first created; a node found by the loop above
      // keeps the value it got then.
      String value = getValueFromBundle(bundleExt, fullKey);
      TreeExpandedNode newChild = value == null ? new TreeExpandedNode(keyPart, fullKey): new TreeExpandedNode(keyPart, fullKey, value);
      parent.addChild(newChild);      
      return newChild;       
      
    }
    
    private String getValueFromBundle(IResourceBundleExt bundleExt, String key ) {
      String value = null;
      try {
        // A missing key throws MissingResourceException, which is swallowed, so intermediate
        // segments such as "a" in "a.b" become nodes without a value.
        value = bundleExt.getString(key);
      } catch (MissingResourceException e) {
          //Do nothing
      }  
      return value;             
      
    }
    
    private Object[] childrenFromExpandedNode(TreeExpandedNode node) {
      List<Object> children = new ArrayList<Object>();
      children.addAll(node.getChildren());            
      return children.toArray(new Object[children.size()]); 
        
    }
  
    
    
    public Object getParent(Object element)
      {
        // Bundles are roots and have no parent.
        if (element instanceof IResourceBundleExt)   
          return null;
        
        if (element instanceof TreeExpandedNode) {
          return ((TreeExpandedNode)element).getParent();
        }
        
        return null;
      }

    public boolean hasChildren(Object element)
      {
        if (element instanceof IResourceBundleExt) 
          {
          IResourceBundleExt bundleExt = (IResourceBundleExt)element;
          // For a bundle this only checks that at least one key exists; it does not build the
          // tree.
          return bundleExt.getKeys().hasMoreElements();
          }
        if (element instanceof TreeExpandedNode)  {
          TreeExpandedNode treeNode = (TreeExpandedNode)element;
          if(treeNode.getChildren().size() >0) {
            return true;
          }
          return false;
        }
        return false;
      }

    public Object[] getElements(Object inputElement)
      {
        if (inputElement instanceof IResourceBundleExt) {
          // The bundle itself is the viewer input, so the top level shows its first-level nodes
          // directly.
          return getChildren(inputElement);
        }
        
        return null;
      }

    public void dispose()
      {
      // No-op
      }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
      // No-op
      }
    
    /**
     * A node of the expanded key tree. Parent links are set through addChild or cleared by the
     * provider. Equality and hash code depend on the full key alone, so two nodes with the same
     * full key are equal whatever their values or positions.
     */
    public static final class TreeExpandedNode implements IKeyValuePair{
      
      /**
       * Only the last part of the key e.g: "cuba" in "Anchor.Jux.cuba" .
       */
      private final String _key;
      
      /**
       * The key of the terminate node in the resource bundle e.g: "Anchor.Jux.cuba" .
       */
      private final String _fullKey;
      
      /**
       * Null means this tree node is not a leaf 
       */
      private String _value;
      
      /**
       * Null means this tree node is ROOT
       */
      private TreeExpandedNode _parent;
      
      /**
       * An empty List means this tree node has not any children 
       */
      private List<TreeExpandedNode> _children = new ArrayList<TreeExpandedNode>();
      
      public TreeExpandedNode(final String key, String fullKey, String value) {
        this._key = key;
        this._fullKey = fullKey;
        this._value = value;
      }
      
      public TreeExpandedNode(final String key, String fullKey) {
        this._key = key;
        this._fullKey = fullKey;
      }
      
      public String getKey() {
        return _key;
      }
      
      public String getFullKey() {
        return _fullKey;
      }
      
      public String getValue() {
        return _value;
      }
      
      public boolean hasValue() {
        if (_value != null) {
          return true;
        }
        return false;
      }
      
      public void addChild(TreeExpandedNode child) {
        
        // Adding a child also sets its parent to this node, which keeps parent links and child
        // lists in step.
        _children.add(child);
        child.setParent(this);  
      }
      
      public List<TreeExpandedNode> getChildren() {
        // Callers get a read-only view, so addChild stays the only way to change the children.
        return Collections.unmodifiableList(_children);
      }
      
      public boolean hasChildren(){
        if (_children.size() > 0) {
          return true;
        }
        return false;
      }
      
      private void setParent(TreeExpandedNode _parent) {
        this._parent = _parent;
      }
      
      public TreeExpandedNode getParent() {
        return _parent;        
      }
      
      public boolean hasParent() {
        if (_parent != null) {
          return true;
        }
        return false;
      }    
      
      @Override
      public String toString() {
        return super.toString() + " key: \"" + getKey() + "\"" + ", full key: \""
                + getFullKey() + "\"" + (hasValue() ? ", value: \"" + getValue() + "\"" : "");
      }
      
      @Override
      public boolean equals(Object obj)
        {
          if (this == obj)
            {
              return true;
            }
          if (!(obj instanceof TreeExpandedNode))
            {
              return false;
            }
          TreeExpandedNode otherNode = (TreeExpandedNode) obj;

          // Null full keys on both sides count as equal; the identity test before equals only
          // short-cuts the same string instance.
          if (getFullKey() == null && otherNode.getFullKey() == null
          || getFullKey() != null
          && (getFullKey() == otherNode.getFullKey() || getFullKey()
          .equals(otherNode.getFullKey())))
            {
              return true;
            }

          return false;
        }
      
      @Override
      public int hashCode()
        {
          return getFullKey() == null ? 0 : getFullKey().hashCode();
        }

      /**
       * A node's resource key is its full dotted key, e.g. "a.b.c", not its last segment.
       */
      public String getResourceKey()
        {
          return getFullKey();
        }      
      
    }

    
  }
