/*
 * Draws one lifecycle phase as a rounded box in a draw2d diagram: a before-phase toggle icon, the
 * phase name and an after-phase toggle icon in a three-column grid, plus four anchors for
 * connections. Releasing the mouse on a toggle runs updateBeforePhaseBreakpoint or
 * updateAfterPhaseBreakpoint, which create, change or delete an IAdfLifecyclePhaseBreakpoint
 * through AdfDebugModel and the Eclipse breakpoint manager. They then store it with setData.
 * paintFigure reads that stored breakpoint, plus the hit and selection flags set by callers, and
 * picks the icons, the hit background and the outline width on each repaint.
 */
package oracle.eclipse.tools.adf.debugger.ui.diagram;

import java.util.HashMap;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.lifecycle.IAdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramStyleSheets;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.KeyEvent;
import org.eclipse.draw2d.KeyListener;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Represents a lifecycle phase with its before/after phase breakpoint toggles.
 */
public class LifecyclePhaseFigure extends Figure {
    /**
     * Public mutable statics, so any code holding the class can swap these colours for every
     * instance.
     */
    public static Color backgroundColor = new Color(null, 204, 255, 255);
    public static Color hightlightColor = new Color(null, 255, 255, 0);
    private static final Color phaseBackgroundColor = new Color(null, 255, 255, 204);

    public FixedAnchor topInAnchor;
    public FixedAnchor bottomOutAnchor;
    public FixedAnchor leftInAnchor;
    public FixedAnchor rightOutAnchor;
    /**
     * Both toggles are plain draw2d Labels whose icon is replaced in paintFigure to show the
     * checked, disabled or stopped state.
     */
    Label beforePhaseBreapointCheckBox = null;
    Label afterPhaseBreapointCheckBox = null;
    boolean isSelected = false;
    /**
     * Set together with isStopBeforePhase through setBreakpointHit; while true, paintFigure draws
     * the hit background and marks one toggle as stopped.
     */
    boolean isBreakpointHit = false;

    boolean isBreakpointEnabled = false;

    /**
     * The breakpoint shown by the toggles, or null when this phase has none; only setData assigns
     * it.
     */
    private IAdfLifecyclePhaseBreakpoint adfLifecyclePhaseBreakpoint = null;

    /**
     * Chooses which toggle gets the stopped icon while isBreakpointHit is true: the before toggle
     * when true, the after toggle otherwise.
     */
    private boolean isStopBeforePhase = false;

    public LifecyclePhaseFigure(String phaseName) {
        this(phaseName, false);
    }

    public LifecyclePhaseFigure(final String phaseName,
                                boolean isJsfLifecycle) {

        // Three columns hold the before toggle, the phase name and the after toggle, in the order
        // they are added below.
        GridLayout gl = new GridLayout(3, false);

        gl.marginWidth = 7;
        gl.marginHeight = 8;
        setLayoutManager(gl);

        beforePhaseBreapointCheckBox =
                new Label(OracleIcons.getIcon("/breakpoint/UNCHECKED"));
        add(beforePhaseBreapointCheckBox);


        // Only mouseReleased acts, so one click toggles exactly once; the pressed and double-click
        // callbacks are empty.
        beforePhaseBreapointCheckBox.addMouseListener(new MouseListener() {
            public void mouseDoubleClicked(MouseEvent me) {
            }

            public void mousePressed(MouseEvent me) {
            }

            public void mouseReleased(MouseEvent me) {
                updateBeforePhaseBreakpoint(phaseName);
            }
        });
        GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.LEFT;
        gridData.verticalAlignment = SWT.CENTER;
        gl.setConstraint(beforePhaseBreapointCheckBox, gridData);


        Label label = new Label(phaseName);
        label.setForegroundColor(NodeDiagramStyleSheets.HEADER_LABEL_COLOR);

        label.setFont(NodeDiagramStyleSheets.getChildLabelFont());
        add(label);

        gridData = new GridData();
        gridData.horizontalAlignment = SWT.LEFT;
        gridData.verticalAlignment = SWT.CENTER;
        // Fixing the name column at 150 pixels keeps the toggle columns aligned across phases
        // whose names differ in length.
        gridData.widthHint = 150;
        gl.setConstraint(label, gridData);


        afterPhaseBreapointCheckBox =
                new Label(OracleIcons.getIcon("/breakpoint/UNCHECKED"));
        gridData = new GridData();
        gridData.horizontalAlignment = 3;
        gridData.verticalAlignment = SWT.CENTER;
        gl.setConstraint(afterPhaseBreapointCheckBox, gridData);
        add(afterPhaseBreapointCheckBox);

        afterPhaseBreapointCheckBox.addMouseListener(new MouseListener() {
            public void mouseDoubleClicked(MouseEvent me) {
            }

            public void mousePressed(MouseEvent me) {
            }

            public void mouseReleased(MouseEvent me) {
                updateAfterPhaseBreakpoint(phaseName);
            }
        });

        //init the anchor
        leftInAnchor = new FixedAnchor(this);
        // Each anchor gets a point on a 0..2 grid: left x=0, right x=2, top y=0, bottom y=2, with
        // 1 on the other axis.
        leftInAnchor.point = new Point(0, 1);

        rightOutAnchor = new FixedAnchor(this);
        rightOutAnchor.point = new Point(2, 1);

        topInAnchor = new FixedAnchor(this);
        topInAnchor.point = new Point(1, 0);

        bottomOutAnchor = new FixedAnchor(this);
        bottomOutAnchor.point = new Point(1, 2);

        addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent ke) {
            }

            public void keyReleased(KeyEvent ke) {
            }
        });

        // With the JSF flag set, both toggles are hidden and the figure keeps its default
        // background; otherwise it gets the pale phase colour.
        if (isJsfLifecycle) {

            afterPhaseBreapointCheckBox.setVisible(false);
            beforePhaseBreapointCheckBox.setVisible(false);

        } else {
            setBackgroundColor(phaseBackgroundColor);
        }
    }

    /**
     * Toggles the after half of the phase breakpoint. If a breakpoint is attached and after is
     * set, after is cleared when before is also set; otherwise the whole breakpoint is deleted and
     * detached. An attached breakpoint without after simply gets it. With none attached, an
     * existing breakpoint for this phase name is re-enabled and reused, or a new one is created,
     * and it is attached with setData.
     */
    private void updateAfterPhaseBreakpoint(final String phaseName) {
        try {

            if (adfLifecyclePhaseBreakpoint != null) {
                if (adfLifecyclePhaseBreakpoint.isAfter()) {
                    if (adfLifecyclePhaseBreakpoint.isBefore()) {
                        adfLifecyclePhaseBreakpoint.setAfter(false);
                        // Only the figure repaints here; the attached breakpoint object stays the
                        // same, so setData is not needed.
                        repaint();
                    } else {
                        adfLifecyclePhaseBreakpoint.delete();
                        setData(null);
                    }
                } else {
                    adfLifecyclePhaseBreakpoint.setAfter(true);
                    repaint();
                }
            } else {
                IAdfLifecyclePhaseBreakpoint breakpoint =
                    findLifecyclePhaseBreakpoint(phaseName);
                if (breakpoint != null) {
                    // A breakpoint found by name may have been disabled elsewhere, so it is
                    // enabled before the after flag is set.
                    breakpoint.setEnabled(true);
                    breakpoint.setAfter(true);
                } else {
                    HashMap attributes = new HashMap();
                    // The booleans mirror updateBeforePhaseBreakpoint, which passes true, false
                    // where this passes false, true; the attributes map starts empty.
                    breakpoint =
                            AdfDebugModel.createLifecyclePhaseBreakpoint(phaseName,
                                                                         false,
                                                                         true,
                                                                         true,
                                                                         attributes);
                }

                setData(breakpoint);
            }
        } catch (Exception e) {
            // Any failure from the breakpoint calls is printed and swallowed, so the figure keeps
            // its previous state and icons.
            e.printStackTrace();
        }
    }

    /**
     * Same decision tree as updateAfterPhaseBreakpoint with before and after swapped: before is
     * cleared when after is also set, and the breakpoint is deleted when before was its only flag.
     */
    private void updateBeforePhaseBreakpoint(final String phaseName) {
        try {
            if (adfLifecyclePhaseBreakpoint != null) {
                if (adfLifecyclePhaseBreakpoint.isBefore()) {
                    if (adfLifecyclePhaseBreakpoint.isAfter()) {
                        adfLifecyclePhaseBreakpoint.setBefore(false);
                        repaint();
                    } else {
                        adfLifecyclePhaseBreakpoint.delete();
                        setData(null);
                    }
                } else {
                    adfLifecyclePhaseBreakpoint.setBefore(true);
                    repaint();
                }
            } else {
                IAdfLifecyclePhaseBreakpoint breakpoint =
                    findLifecyclePhaseBreakpoint(phaseName);
                if (breakpoint != null) {
                    breakpoint.setEnabled(true);
                    breakpoint.setBefore(true);
                } else {
                    HashMap attributes = new HashMap();
                    breakpoint =
                            AdfDebugModel.createLifecyclePhaseBreakpoint(phaseName,
                                                                         true,
                                                                         false,
                                                                         true,
                                                                         attributes);
                }

                setData(breakpoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans every breakpoint registered with the Eclipse breakpoint manager and returns the first
     * ADF lifecycle phase breakpoint whose phase name equals the argument, or null when none
     * match.
     */
    private IAdfLifecyclePhaseBreakpoint findLifecyclePhaseBreakpoint(final String phaseName) {

        IBreakpointManager brkptMge = DebugPlugin.getDefault().getBreakpointManager();

        for (IBreakpoint bp : brkptMge.getBreakpoints()) {
            if (bp instanceof IAdfLifecyclePhaseBreakpoint) {
                IAdfLifecyclePhaseBreakpoint adfBrkpt =
                    (IAdfLifecyclePhaseBreakpoint)bp;

                if (adfBrkpt.getPhaseName().equals(phaseName))
                    return adfBrkpt;

            }

        }
        return null;
    }


    @Override
    protected void paintFigure(Graphics graphics) {
        // The client area is painted first and then covered by the filled bounds below, so
        // children are drawn on top only by the final super.paintFigure call.
        super.paintClientArea(graphics);


        graphics.pushState();

        Rectangle rect = getBounds().getCopy();

        // Fills the whole bounds with the graphics' current background, which pushState preserves
        // until popState.
        graphics.fillRectangle(rect);

        rect = getBounds().getCopy();

        // Each toggle shows CHECKED when its flag is set and the manager's global enablement is
        // on, CHECKED_DISABLED when that enablement is off, and UNCHECKED when its flag is clear.
        if (adfLifecyclePhaseBreakpoint != null) {

            IBreakpointManager breakpointManager =
                DebugPlugin.getDefault().getBreakpointManager();

            Image icon = OracleIcons.getIcon("/breakpoint/UNCHECKED");

            if (adfLifecyclePhaseBreakpoint.isBefore()) {
                icon =
                        breakpointManager.isEnabled() ? OracleIcons.getIcon("/breakpoint/CHECKED") :
                        OracleIcons.getIcon("/breakpoint/CHECKED_DISABLED");
            }
            beforePhaseBreapointCheckBox.setIcon(icon);

            icon = OracleIcons.getIcon("/breakpoint/UNCHECKED");

            if (adfLifecyclePhaseBreakpoint.isAfter()) {
                icon =
                        breakpointManager.isEnabled() ? OracleIcons.getIcon("/breakpoint/CHECKED") :
                        OracleIcons.getIcon("/breakpoint/CHECKED_DISABLED");

            }
            afterPhaseBreapointCheckBox.setIcon(icon);
        } else {
            beforePhaseBreapointCheckBox.setIcon(OracleIcons.getIcon("/breakpoint/UNCHECKED"));
            afterPhaseBreapointCheckBox.setIcon(OracleIcons.getIcon("/breakpoint/UNCHECKED"));
        }


        // The hit background image is stretched from its own size onto the bounds inset by 1
        // pixel, with 3 pixels taken off the width and 2 off the height.
        if (isBreakpointHit) {

            Image centerImage =
                Activator.Images.HEADER_BKGND_CENTER_IMAGE.getImage();
            org.eclipse.swt.graphics.Rectangle imageRect =
                centerImage.getBounds();
            graphics.drawImage(centerImage, 0, 0, imageRect.width,
                               imageRect.height, rect.x + 1, rect.y + 1,
                               rect.width - 3, rect.height - 2);

            // Runs after the icons above are chosen, so the stopped icon always replaces the
            // normal icon on the toggle where execution stopped.
            if (isStopBeforePhase) {
                beforePhaseBreapointCheckBox.setIcon(OracleIcons.getIcon("/breakpoint/CHECKED_IP"));
            } else {
                afterPhaseBreapointCheckBox.setIcon(OracleIcons.getIcon("/breakpoint/CHECKED_IP"));
            }
        }


        // The outline is inset by its own line width so it stays inside the bounds; the extra
        // pixel taken at the bottom keeps it off the bottom edge.
        if (isSelected) {
            graphics.setLineWidth(2);
            rect = rect.expand(new Insets(-2, -2, -2, -3));
        } else {
            graphics.setLineWidth(1);
            rect = rect.expand(new Insets(-1, -1, -1, -2));
        }


        graphics.setForegroundColor(NodeDiagramStyleSheets.ROOT_NODE_OUTLINE_HILITE_COLOR);
        // The 6 by 6 arc gives the rounded corners of the phase box.
        graphics.drawRoundRectangle(rect, 6, 6);


        graphics.popState();

        // Paints the children (toggles and name label) last, so they sit above the fill, hit image
        // and outline.
        super.paintFigure(graphics);
    }

    public void setSelect(boolean isSelected) {
        this.isSelected = isSelected;
        repaint();
    }

    /**
     * Stores the flag and repaints; the second argument is not read.
     */
    public void setEnableBrekpoint(boolean val, boolean isBeforePhase) {

        this.isBreakpointEnabled = val;
        repaint();
    }

    /**
     * Both flags are stored before the repaint so paintFigure sees a consistent pair.
     */
    public void setBreakpointHit(boolean val, boolean isStopBeforePhase) {
        this.isBreakpointHit = val;
        this.isStopBeforePhase = isStopBeforePhase;
        repaint();

    }

    /**
     * Callable from any thread: the field is set at once and the repaint is queued with asyncExec
     * on the default Display, so the toggle icons update on the UI thread.
     */
    public void setData(final IAdfLifecyclePhaseBreakpoint adfBrkpt) {
        this.adfLifecyclePhaseBreakpoint = adfBrkpt;
        // repaint the left and right pin
        Display.getDefault().asyncExec(new Runnable() {
                public void run() {
                    repaint();
                }
            });
    }
}
