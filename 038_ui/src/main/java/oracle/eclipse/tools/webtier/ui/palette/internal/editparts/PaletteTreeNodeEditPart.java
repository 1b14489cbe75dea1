/*
 * Builds and drives one node of a palette tree. The figure is an icon area, holding a spacer and a
 * selectable label, plus an inner content area where child figures go. The label, icon, read-only
 * flag, tooltip and children all come from the ModelAdapter given to setModelAdapter. While the
 * part is active it listens to that adapter and refreshes its children or visuals on each change.
 * Children are listed only while the node is expanded, and existing child parts are reused where
 * possible. getNext and getPrevious step through the visible nodes in depth-first order.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.editparts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.webtier.ui.palette.internal.figure.InteractorHelper;
import oracle.eclipse.tools.webtier.ui.palette.internal.figure.SelectableContainerFigure;
import oracle.eclipse.tools.webtier.ui.palette.internal.figure.TreeNodeContentFigure;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapterListener;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteItem;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.ui.palette.editparts.PaletteEditPart;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.design.editpolicies.SelectionHandlesEditPolicyImpl;

public class PaletteTreeNodeEditPart extends PaletteEditPart implements
    ModelAdapterListener
{

  /**
   * MarginBorder takes top, left, bottom and right, so tooltip text gets 2 pixels on the left and
   * 1 below.
   */
  private static final Border TOOLTIP_BORDER = new MarginBorder(0, 2, 1, 0);

  /**
   * Largest gap, in milliseconds, between two presses on the label for them to count as a double
   * click.
   */
  private static final int MOUSE_CLICK_INTERVAL = 800;

  public PaletteTreeNodeEditPart()
  {
    // No palette entry is passed to PaletteEditPart; the model is set on this part separately.
    super(null);
  }

  public void activate()
  {
    // The listener is added to the adapter, so the adapter must already be set when the part is
    // activated; otherwise this part never hears of changes.
    addModelAdapterListener(getModel(), this);
    super.activate();
  }

  /**
   * Counts removeNotify calls. Only the first is forwarded to the superclass, and nothing in this
   * class resets the count.
   */
  int removeNotifyCount = 0;

  public void removeNotify()
  {
    removeNotifyCount++;
    if (removeNotifyCount == 1)
    {
      super.removeNotify();
    }
  }

  public void deactivate()
  {
    removeModelAdapterListener(getModel(), this);
    super.deactivate();
  }

  public void createEditPolicies()
  {
    SelectionHandlesEditPolicyImpl policy = new SelectionHandlesEditPolicyImpl();
    // The policy is installed under the role key "Selection Feedback".
    installEditPolicy("Selection Feedback", policy); //$NON-NLS-1$
  }

  public void propertyChanged(Object object, String property)
  {
    // "CHILDREN_PROPERTY" refreshes only the children and "DETAIL_PROPERTY" only the visuals. Any
    // other name refreshes both, and a null property throws NullPointerException.
    if (property.equals("CHILDREN_PROPERTY")) //$NON-NLS-1$
    {
      refreshChildren();
    }
    else if (property.equals("DETAIL_PROPERTY")) //$NON-NLS-1$
    {
      refreshVisuals();
    }
    else
    {
      refreshChildren();
      refreshVisuals();
    }
  }

  public IFigure createFigure()
  {
    // contentFigure must exist before createFigureContent adds to its icon area.
    createContentFigure();
    createFigureContent();

    return contentFigure;
  }

  protected void createContentFigure()
  {
    contentFigure = new TreeNodeContentFigure();
  }

  protected void createFigureContent()
  {
    // An invisible 3 by 3 rectangle that leaves a small gap before the label.
    RectangleFigure space = new RectangleFigure();
    space.setVisible(false);
    space.setPreferredSize(new Dimension(3, 3));
    contentFigure.getIconArea().add(space);

    labelHolder = new SelectableContainerFigure();
    contentFigure.getIconArea().add(labelHolder);
    _label = new Label("Node"); //$NON-NLS-1$
    _label.setForegroundColor(ColorConstants.black);
    labelHolder.add(_label);
    // The parent must already be set and must be an AbstractGraphicalEditPart with a figure,
    // because the label copies that figure's font.
    AbstractGraphicalEditPart parentEditPart = (AbstractGraphicalEditPart)getParent();
    _label.setFont(parentEditPart.getFigure().getFont());
    _label.addMouseListener(new MouseListener()
    {
      //Need to keep track of two previous times.
      long t1 = 0, t2 = 0;
      boolean running = false;
      boolean pressTriggered = false;

      // The running flag keeps executeAction from being entered again while it is still running.
      // Only double clicks detected in mousePressed run the action; the native event is ignored.
      public void mouseDoubleClicked(MouseEvent me)
      {

        if (!running && pressTriggered)
        {
          running = true;
          executeAction();
          running = false;
          return;
        }
      }

      public void mousePressed(MouseEvent me)
      {
        // t1 holds the previous press time. Presses at 1000 and 1500 ms differ by 500, which is
        // under 800, so they count as a double click; presses at 1000 and 1900 differ by 900 and
        // do not.
        t2 = System.currentTimeMillis();
        if (t2 - t1 < MOUSE_CLICK_INTERVAL)
        {
          pressTriggered = true;
          mouseDoubleClicked(me);
          pressTriggered = false;
        }
        // t1 moves on with every press, so presses at 1000, 1500 and 2000 ms run the action twice.
        t1 = t2;

      }

      public void mouseReleased(MouseEvent me)
      {
      }

    });
    // The tooltip is null when the adapter gives no text, so the label then has no tooltip.
    _label.setToolTip(getToolTipFigure());
    // Links the expand/collapse interactor to the inner content area; setExpanded acts through
    // this helper.
    interactorHelper = new InteractorHelper(this, contentFigure.getInteractor(),
        contentFigure.getInnerContentArea());
  }

  public void executeAction()
  {
    Object model = getModel();
    boolean isPaletteItem = model instanceof PaletteItem;
  }

  public EditPart getNext()
  {
    return getNext(true);
  }

  /**
   * Under another tree node, the order is: the first child (if stepping in and expanded), then the
   * next sibling, then the parent's own successor. Example: A has children B and C. B goes to C. C
   * has no next sibling, so A.getNext(false) gives A's next sibling.
   */
  public EditPart getNext(boolean stepIntoChildNode)
  {

    if (this.getParent() instanceof PaletteTreeNodeEditPart)
    {
      // visit childs
      if (stepIntoChildNode && isExpanded() && children != null && children.size() > 0)
      {
        PaletteTreeNodeEditPart firstChild = (PaletteTreeNodeEditPart)children.get(0);
        return firstChild;
      }
      PaletteTreeNodeEditPart parent = (PaletteTreeNodeEditPart)this.getParent();
      PaletteTreeNodeEditPart next = parent.getNextFor(this);
      if (next != null)
      {
        return next;
      }
      // false stops the parent from stepping back into its own children, which would loop back to
      // this node.
      return parent.getNext(false);
    }

    // At a node whose parent is not a tree node, the first child is taken, when stepping in is
    // allowed, whether or not the node is expanded. After that comes the next sibling, and finally
    // the parent.
    if (stepIntoChildNode && children != null && children.size() > 0)
    {
      PaletteTreeNodeEditPart firstChild = (PaletteTreeNodeEditPart)children.get(0);
      return firstChild;
    }

    // Identity search for this part among its parent's children; the last child falls through to
    // return the parent.
    List<?> c = this.getParent().getChildren();
    for (int i = 0; i < c.size(); i++)
    {
      EditPart item = (EditPart)c.get(i);
      if (item == this && i != c.size() - 1)
      {
        return (EditPart)c.get(i + 1);
      }
    }

    return this.getParent();
  }

  /**
   * Returns the child just after part, matched by identity. Returns null when part is the last
   * child or is not a child. Each child is cast to PaletteTreeNodeEditPart as it is visited.
   */
  public PaletteTreeNodeEditPart getNextFor(PaletteTreeNodeEditPart part)
  {
    List<?> childs = children;
    for (int i = 0; i < childs.size(); i++)
    {
      PaletteTreeNodeEditPart item = (PaletteTreeNodeEditPart)childs.get(i);
      if (item == part && i != childs.size() - 1)
      {
        return (PaletteTreeNodeEditPart)childs.get(i + 1);
      }
    }
    return null;
  }

  public EditPart getPrevious()
  {

    // Under a tree node, the order is: the previous sibling, or that sibling's last direct child
    // when it is expanded and has children. Otherwise the parent is returned.
    if (this.getParent() instanceof PaletteTreeNodeEditPart)
    {
      PaletteTreeNodeEditPart parent = (PaletteTreeNodeEditPart)this.getParent();
      PaletteTreeNodeEditPart prev = parent.getPreviousFor(this);
      if (prev != null)
      {
        if (prev.isExpanded() && prev.getChildren().size() > 0)
        {
          return (PaletteTreeNodeEditPart)prev.getChildren().get(prev.getChildren().size() - 1);
        }
        return prev;
      }
      // When the first child's parent is a root whose tree hides the root node, the node stays on
      // itself, since the root shows no label to move to.
      if( parent instanceof PaletteTreeRootEditPart) {
        PaletteTreeRootEditPart root = (PaletteTreeRootEditPart) parent;
        PaletteTree tree = (PaletteTree) root.getModel(); 
        if( tree.isHideRootNode()) {
          return this;
        }
        
      }
      return parent;
    }

    // Under a parent that is not a tree node, the previous sibling is returned, or null for the
    // first child.
    List<?> childs = this.getParent().getChildren();
    for (int i = 0; i < childs.size(); i++)
    {
      EditPart item = (EditPart)childs.get(i);
      if (item == this && i != 0)
      {
        return (EditPart)childs.get(i - 1);
      }
    }

    return null;
  }

  private PaletteTreeNodeEditPart getPreviousFor(PaletteTreeNodeEditPart part)
  {
    List<?> childs = children;
    for (int i = 0; i < childs.size(); i++)
    {
      PaletteTreeNodeEditPart item = (PaletteTreeNodeEditPart)childs.get(i);
      if (item == part && i != 0)
      {
        return (PaletteTreeNodeEditPart)childs.get(i - 1);
      }
    }
    return null;
  }

  /**
   * Child edit parts place their figures in the inner content area, below this node's icon area.
   */
  public IFigure getContentPane()
  {
    return contentFigure.getInnerContentArea();
  }

  /**
   * Selection wins over read-only: a selected read-only node is black, an unselected read-only
   * node is gray, and every other node is black.
   */
  public Color computeLabelColor()
  {
    Color color = ColorConstants.black;
    if (isSelected)
    {
      color = ColorConstants.black;
    }
    else if (isReadOnly)
    {
      color = ColorConstants.gray;
    }
    return color;
  }

  public void refreshVisuals()
  {
    ModelAdapter adapter = getModelAdapter();
    if (adapter != null)
    {
      // Boolean.TRUE.equals makes a null or non-Boolean value count as not read-only. The flag is
      // read before the color is computed so that the color uses the new value.
      isReadOnly = Boolean.TRUE.equals(adapter.getProperty(getModel(),
          "READONLY_PROPERTY")); //$NON-NLS-1$
      _label.setForegroundColor(computeLabelColor());
      String strLabel = (String)adapter.getProperty(getModel(), "LABEL_PROPERTY"); //$NON-NLS-1$
      _label.setText(strLabel);
      _label.setIcon((Image)adapter.getProperty(getModel(), "IMAGE_PROPERTY")); //$NON-NLS-1$
      _label.setToolTip(getToolTipFigure());
    }
    else
    {
      // With no adapter, the label shows the model's class name instead.
      _label.setText(getModel().getClass().getName());
    }
  }

  protected IFigure getToolTipFigure()
  {
    return createToolTip();
  }

  /**
   * Rebuilt on every call; null for a null or empty message.
   */
  protected IFigure createToolTip()
  {
    String message = getToolTipText();
    if (message == null || message.length() == 0)
    {
      return null;
    }

    FlowPage fp = new FlowPage()
    {
      public Dimension getPreferredSize(int w, int h)
      {
        // Lays the text out unwrapped first. For example, a width of 800 is over 500, so the text
        // is laid out again at 500 wide and grows taller; a width of 300 is kept as it is.
        Dimension d = super.getPreferredSize(-1, -1);
        if (d.width > 500)
        {
          d = super.getPreferredSize(500, -1);
        }
        return d;
      }
    };
    fp.setOpaque(true);
    fp.setBorder(TOOLTIP_BORDER);
    TextFlow tf = new TextFlow();
    tf.setText(message);
    fp.add(tf);
    return fp;
  }

  /**
   * Matches model children to child parts by position. An equal model keeps its part. A model of
   * the same class rebinds the part at that position with setModel. Otherwise a part is looked up
   * by model and moved, or created. Parts past the model count are removed. Example: parts for a
   * and b with new models [c], where c has the same class as a: the part for a is rebound to c,
   * and the part for b is removed.
   */
  private void _refreshChildren()
  {

    Map<Object, EditPart> modelToEditPart = new HashMap<Object, EditPart>();
    List<?> childs = getChildren();

    int i;
    //Build the map from model->editpart for quick reference
    for (i = 0; i < childs.size(); i++)
    {
      EditPart editPart = (EditPart)childs.get(i);
      modelToEditPart.put(editPart.getModel(), editPart);
    }

    List<?> modelObjects = getModelChildren();

    //For each model child, extract its EditPart from the map
    //and reorder the appropriate edit part
    //If there is no EditPart, create and initialize a new one
    for (i = 0; i < modelObjects.size(); i++)
    {
      Object model = modelObjects.get(i);

      //Check to see if the EditPart at this position can be reused:
      //only if its model has the same class as the new model
      if (i < childs.size())
      {
        EditPart editPart = (EditPart)childs.get(i);
        Object editPartModel = editPart.getModel();

        //The model object is already mapped to the proper EditPart
        if (editPartModel == model)
        {
          continue;
        }
        
        
        Class modelClazz = model.getClass();
        Class oldClazz = editPartModel.getClass();
        //The new model has the same class as the old one, reuse this edit part
        if( modelClazz == oldClazz) {
          // Dropping the old model from the map stops a later lookup of that model from finding
          // the rebound part.
          modelToEditPart.remove(editPartModel);
          // Only while this part is active is the child deactivated around the model swap, then
          // reactivated and refreshed with the new model.
          if (isActive())
            editPart.deactivate();
          editPart.setModel(model);
          if (isActive())
          {
            editPart.activate();
            editPart.refresh();
          }
          continue;
        }
        
      }

      //Use the model as a key to try and find the appropriate EditPart
      EditPart editPart = modelToEditPart.get(model);

      //If there is an EditPart for the given Model, reorder it
      if (editPart != null)
      {
        reorderChild(editPart, i);
      }
      else
      {
        //There is no existing EditPart for this model
        //We need to create one and do some additional initialization
        editPart = createChild(model);

        //This method call will initialize and activate the new EditPart
        addChild(editPart, i);
      }
    }

    //Remove trash childs
    List trash = new ArrayList();

    for (; i < childs.size(); i++)
    {
      trash.add(childs.get(i));
    }

    for (i = 0; i < trash.size(); i++)
    {
      EditPart ep = (EditPart)trash.get(i);
      removeChild(ep);
      // GEF's removeChild clears the child's parent; it is set back to this node afterwards.
      ep.setParent(this);
    }
  }

  public void refreshChildren()
  {
    boolean reuseChildren = true;
    if (reuseChildren)
    {
      _refreshChildren();
    }
    else
    {
      super.refreshChildren();
    }

    // The toggle is shown whenever the adapter reports children, whether or not the node is
    // expanded, because hasChildren ignores the expansion state.
    contentFigure.getInteractor().setVisible(hasChildren());
  }

  public List<?> getModelChildren()
  {
    // A collapsed node reports no model children, so a refresh removes its child parts; expanding
    // and refreshing creates them again.
    return (contentFigure.getInteractor().isExpanded() ? getModelChildrenHelper()
        : Collections.EMPTY_LIST);
  }

  protected List<?> getModelChildrenHelper()
  {
    List<?> result = null;
    ModelAdapter adapter = getModelAdapter();
    if (adapter != null)
    {
      result = (List<?>)adapter.getProperty(getModel(),
          "CHILDREN_PROPERTY"); //$NON-NLS-1$
    }
    // A missing adapter or a null property both give an empty list.
    return result != null ? result : Collections.EMPTY_LIST;
  }

  protected boolean hasChildren()
  {
    if ((getModelChildrenHelper()).size() > 0)
    {
      return true;
    }
    return false;
  }

  public ModelAdapter getModelAdapter()
  {
    return modelAdapter;
  }

  public void setModelAdapter(ModelAdapter modelAdapter)
  {
    this.modelAdapter = modelAdapter;
  }

  /**
   * Registers on the adapter itself, so every change the adapter reports reaches propertyChanged.
   * Does nothing when no adapter is set.
   */
  protected void addModelAdapterListener(Object modelObject, ModelAdapterListener listener)
  {
    ModelAdapter adapter = getModelAdapter();
    if (adapter != null)
    {
      adapter.addListener(listener);
    }
  }

  protected void removeModelAdapterListener(Object modelObject, ModelAdapterListener listener)
  {
    ModelAdapter adapter = getModelAdapter();
    if (adapter != null)
    {
      adapter.removeListener(listener);
    }
  }

  /**
   * Highlights the label holder, recolors the label and clears the palette viewer's active tool.
   */
  public void addFeedback()
  {
    labelHolder.setSelected(true);
    isSelected = true;
    _label.setForegroundColor(computeLabelColor());
    getPaletteViewer().setActiveTool(null);
  }

  public void removeFeedback()
  {
    isSelected = false;
    labelHolder.setSelected(isSelected);
    _label.setForegroundColor(computeLabelColor());
  }

  public boolean isExpanded()
  {
    return contentFigure.getInteractor().isExpanded();
  }

  public void setExpanded(boolean expanded)
  {
    interactorHelper.setExpanded(expanded);
  }

  @SuppressWarnings("restriction")
  public void setSelected(int value)
  {
    super.setSelected(value);
    // Only primary selection shows feedback; any other value, including plain SELECTED, removes
    // it.
    if (value == org.eclipse.gef.EditPart.SELECTED_PRIMARY)
      this.addFeedback();
    else
      this.removeFeedback();
  }

  /**
   * Unlike refreshVisuals, this requires a model adapter. Because createFigureContent reaches it
   * through getToolTipFigure, the adapter must be set before the figure is created.
   */
  protected String getToolTipText()
  {
    ModelAdapter adapter = getModelAdapter();
    String toolTip = (String)adapter.getProperty(getModel(), "TOOLTIP_PROPERTY"); //$NON-NLS-1$
    return toolTip;
  }

  public String toString()
  {
    if (_label != null)
    {
      return "PaletteTreeNodeEditPart: " + _label.getText(); //$NON-NLS-1$
    }
    return super.toString();
  }

  private ModelAdapter modelAdapter;

  private Label _label;

  private SelectableContainerFigure labelHolder;

  /**
   * Created in createFigure; most methods dereference it, so they require the figure to exist.
   */
  private TreeNodeContentFigure contentFigure;

  private InteractorHelper interactorHelper;

  /**
   * Set and cleared by addFeedback and removeFeedback, and read by computeLabelColor.
   */
  private boolean isSelected = false;

  private boolean isReadOnly = false;
}
