/*
 * Draws one artifact node in the dependency diagram as a three-column row: an optional left
 * expander, the labelled icon, and an optional right expander. Clicking an expander flips the node
 * model's expanded flag and asks the node part to add or remove the nodes on that side.
 * paintFigure reads those flags back to choose the plus or minus icons, and draws the focal
 * background and a selection-weighted outline. When the node has errors, this figure creates an
 * overlay image and owns it until destroy() releases it.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.figures;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode;
import oracle.eclipse.tools.common.services.ui.dependency.editor.parts.ArtifactNodePart;
import oracle.eclipse.tools.common.services.ui.dependency.util.OverlayImageDescriptor;
import oracle.eclipse.tools.common.services.util.StringUtil;
import oracle.eclipse.tools.common.ui.diagram.figures.INodeFigure;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramStyleSheets;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class ArtifactNodeFigure extends Figure implements INodeFigure
{
    /**
     * Longest label text before truncation, so long names don't widen the node box.
     */
    private static final int MAX_LENGTH = 24; 
    private boolean _selected;
    private boolean _hasFocus;
    
    private Label _nodeLabel;
    private Label _rightExpander;
    private Label _leftExpander;
    private ArtifactNodePart _nodePart;
    private ArtifactNode _node;

    // save the decorated image so we can dispose
    private Image _errorImage = null;
    
    public ArtifactNodeFigure(ArtifactNodePart nodePart, ArtifactNode node)
    {
        this._nodePart = nodePart;
        this._node = node;

        // Three columns match the children added below in order: left expander, label, right
        // expander. When an expander is left out, the remaining children fill the columns from the
        // left.
        GridLayout gl = new GridLayout(3, false);
        gl.marginWidth = 7;
        setLayoutManager(gl);
        ArtifactLabelProvider lp = new ArtifactLabelProvider();
        
        IArtifact artifact = node.getArtifact();
        
        Image image = lp.getImage(artifact);
        // Artifacts the label provider has no image for get the generic artifact icon.
        if (image == null)
          image = Activator.Images.GENERIC_ARTIFACT.getImage();          
        
        //decorate with error images to show user these have errors.
        if (node.hasError())
        {
          // The overlay wraps the base image into a new Image. That image is stored so destroy()
          // can dispose of it.
          OverlayImageDescriptor imageDescriptor = new OverlayImageDescriptor(image, 1);
          image = imageDescriptor.createImage();
          _errorImage = image;
        }
        
        String text = lp.getText(artifact);
        //guard against super long names
        text = StringUtil.truncate(text, MAX_LENGTH);
        
        _nodeLabel = new Label(text, image);
        _nodeLabel.setFont(NodeDiagramStyleSheets.getChildLabelFont());
        _nodeLabel.setForegroundColor(NodeDiagramStyleSheets.CHILD_LABEL_COLOR);
        String desc = lp.getDescriptionText(artifact);
        // A tooltip is attached only when the provider supplies a description.
        if (desc != null)
        {
          Label tooltip = new Label(desc);
          tooltip.setBorder(TOOL_TIP_BORDER);
          
          _nodeLabel.setToolTip(tooltip);
        }
        
        // Add the expander for the left/referers/parents/to if the node has showLeftExpander && hasReferers
        if (node.isShowLeftExpander() && _nodePart.hasReferers())
        {
            // Children are laid out in the order they are added, so the left expander must be
            // added before the label to appear on its left.
            _leftExpander = new Label();
            add(_leftExpander);
        }
        
        // Add the label next, then the expander for the right/referrees/children/from
        add(_nodeLabel, new GridData(GridData.GRAB_HORIZONTAL));
        
        // Add the expander for the right/referrees/children/from if the node has showRightExpander and hasReferrees
        if (node.isShowRightExpander() && _nodePart.hasReferences())
        {
            _rightExpander = new Label();
            add(_rightExpander);
        }        
        
        // Listeners are wired only after the expanders exist, since addListeners skips any
        // expander that was not created.
        addListeners();
    }
    
    private void addListeners()
    {
        if (_leftExpander != null)
        {
            _leftExpander.addMouseListener( new MouseListener()
            {
                public void mouseDoubleClicked(MouseEvent me)
                {
                }
                
                public void mousePressed(MouseEvent me)
                {
                    // Each press toggles the flag and then adds or removes the nodes to match, so
                    // the flag and the diagram stay in step. Consuming the event keeps the press
                    // from reaching other listeners.
                    if (_node.isLeftExpanded())
                    {
                        _node.setLeftExpanded(false);
                        _nodePart.removeReferers();
                    }
                    else
                    {
                        _node.setLeftExpanded(true);
                        _nodePart.addReferers();
                    }
                    me.consume();
                }

                public void mouseReleased(MouseEvent me)
                {
                }
            });
        }
        
        if (_rightExpander != null)
        {
            _rightExpander.addMouseListener( new MouseListener()
            {
                public void mouseDoubleClicked(MouseEvent me)
                {
                }
                
                public void mousePressed(MouseEvent me)
                {
                    // Same toggle as the left side, applied to the node's references.
                    if (_node.isRightExpanded())
                    {
                        _node.setRightExpanded(false);
                        _nodePart.removeReferences();
                    }
                    else
                    {
                        _node.setRightExpanded(true);
                        _nodePart.addReferences();
                    }
                    me.consume();
                }

                public void mouseReleased(MouseEvent me)
                {
                }              
            });
        }
    }

    protected void paintFigure(Graphics graphics)
    {
        // Icons are reset on every paint rather than in the listeners, so they always follow the
        // current model flags, whatever changed them.
        if (_leftExpander != null)
        {
            if (_node.isLeftExpanded())
            {
                _leftExpander.setIcon(Activator.Images.MINUS_ICON_IMAGE.getImage());
            }
            else
            {
                _leftExpander.setIcon(Activator.Images.PLUS_ICON_IMAGE.getImage());
            }
        }
        
        if (_rightExpander != null)
        {
            if (_node.isRightExpanded())
            {
                _rightExpander.setIcon(Activator.Images.MINUS_ICON_IMAGE.getImage());
            }
            else
            {
                _rightExpander.setIcon(Activator.Images.PLUS_ICON_IMAGE.getImage());
            }
        }

        super.paintClientArea(graphics);

        graphics.pushState();
        // A copy is taken because expand() below changes the rectangle in place, and changing the
        // live bounds would move the figure.
        Rectangle rect = getBounds().getCopy();

        if (_node.isFocal())
        {          
            Image centerImage = Activator.Images.HEADER_BKGND_CENTER_IMAGE.getImage();
            org.eclipse.swt.graphics.Rectangle imageRect = centerImage.getBounds();
            // The background image is stretched into the bounds, inset by 1 px on the top and left
            // and 2 px on the right and bottom. For example, bounds of 100x30 at (10,10) are
            // filled at (11,11) with a size of 97x28.
            graphics.drawImage(centerImage, 
                               0, 0, imageRect.width, imageRect.height, 
                               rect.x + 1, rect.y + 1, rect.width - 3, rect.height - 2);
        }

        if (_selected)
        {
            graphics.setLineWidth(2);
            // Negative insets shrink the box. A 100x30 rectangle becomes 95x26 when selected and,
            // in the branch below, 97x28 when not, so the thicker line stays inside the bounds.
            rect.expand(new Insets(-2, -2, -2, -3));
        }
        else
        {
            graphics.setLineWidth(1);
            rect.expand(new Insets(-1, -1, -1, -2));
        }
        graphics.setForegroundColor(NodeDiagramStyleSheets.ROOT_NODE_OUTLINE_HILITE_COLOR);
        graphics.drawRoundRectangle(rect, 6, 6);

        graphics.popState();
        super.paintFigure(graphics);
    }

    /**
     * Repaint so the outline width changes at once.
     */
    public void setSelected(boolean b)
    {
        _selected = b;
        repaint();
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void setFocus(boolean b)
    {
        // Only stored and reported. The painting here doesn't read it.
        this._hasFocus = b;
        repaint();
    }

    public boolean hasFocus()
    {
        return _hasFocus;
    }
    
    /**
     * Releases the error overlay image. Setting the field to null makes a second call do nothing.
     */
    public void destroy()
    {
      if (_errorImage != null)
      {
        _errorImage.dispose();
        _errorImage = null;
      }
    }
}
