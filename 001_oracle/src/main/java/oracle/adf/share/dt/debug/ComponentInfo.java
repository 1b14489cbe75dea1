/*
 * Models one UI component of a debugged page as a tree that is read lazily. Every getter follows
 * the same pattern: while the raw snapshot is still held, it calls _init. That method walks the
 * snapshot's declared fields once, matches each field by its short label and caches the value. It
 * then drops the snapshot, so later calls only return the cache. Child and special-child entries
 * become further ComponentInfo wrappers, so the debuggee tree is read one level at a time as
 * callers walk down it.
 */
package oracle.adf.share.dt.debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.runner.DebuggeeData;

/**
 * Wraps a debuggee component snapshot and reads its declared fields lazily, on the first getter
 * call that finds the snapshot still set. Converter and validators are filled by that read too.
 */
public class ComponentInfo {
    public ComponentInfo(DebuggeeData component) {
        _component = component;
    }

    public String getComponentClass() {
        if (_component != null) {
            _init();
        }
        return _componentClass;
    }

    public String getRendererType() {
        if (_component != null) {
            _init();
        }
        return _rendererType;
    }

    /**
     * Returns null if the snapshot had no children field at all, and an empty list if the field
     * was there but had no child data.
     */
    public List<ComponentInfo> getComponents() {
        if (_component != null) {
            _init();
        }
        return _children;
    }

    public List<ComponentInfo> getSpecialComponents() {
        if (_component != null) {
            _init();
        }
        return _specialChildren;
    }

    public List<PropertyInfo> getProperties() {
        if (_component != null) {
            _init();
        }
        return _properties;
    }

    public DebuggeeData getConverter() {
        if (_component != null) {
            _init();
        }
        return _converter;
    }

    /**
     * Unlike the other lists, this is the child list exactly as the snapshot returns it, not a
     * wrapped read-only copy. It stays null when there is no validators field.
     */
    public List<? extends DebuggeeData> getValidators() {
        if (_component != null) {
            _init();
        }
        return _validators;
    }

    /**
     * Returns the snapshot's component field, not the snapshot that was given to the constructor.
     */
    public DebuggeeData getComponent() {
        if (_component != null) {
            _init();
        }
        return _instance;
    }

    public String getDisplayHint() {
        if (_component != null) {
            _init();
        }
        return _displayHint;
    }

    /**
     * This is false both when the field reads false and when the snapshot has no such field.
     */
    public boolean containsPageTemplate() {
        if (_component != null) {
            _init();
        }
        return _containsPageTemplate;
    }

    /**
     * Fields whose labels are not matched here are skipped, and if a label occurs twice the later
     * field wins. This must run only while _component is set, since it dereferences it.
     */
    private void _init() {
        for (DebuggeeData f : _component.getDeclaredFields()) {
            String name = f.getShortLabel();
            if ("componentClass".equals(name)) {
                _componentClass = DebuggerEvaluatorUtils.evaluateString(f);
            } else         
            if ("rendererType".equals(name)) {
                _rendererType = DebuggerEvaluatorUtils.evaluateString(f);
            } else         
            if ("children".equals(name)) {
                List<? extends DebuggeeData> fChildren = f.getChildren();
                if (fChildren != null) {
                    ArrayList<ComponentInfo> children = new ArrayList<>();
                    // Each child gets its own wrapper that has read nothing yet. For example, a
                    // children field with three entries gives three unread ComponentInfo objects.
                    for (DebuggeeData child : fChildren) {
                        children.add(new ComponentInfo(child));
                    }
                    _children = Collections.unmodifiableList(children);
                }else {
                    _children = Collections.emptyList();
                }
            } else         
            if ("specialChildren".equals(name)) {
                List<? extends DebuggeeData> fChildren = f.getChildren();
                if (fChildren != null) {
                    ArrayList<ComponentInfo> children = new ArrayList<>();
                    for (DebuggeeData child : fChildren) {
                        children.add(new ComponentInfo(child));
                    }
                    _specialChildren = Collections.unmodifiableList(children);
                }else {
                    _specialChildren = Collections.emptyList();
                }
            } else         
            if ("properties".equals(name)) {
                // The list is built even when the field has no child data, so that case yields an
                // empty read-only list rather than null.
                ArrayList<PropertyInfo> properties = new ArrayList<>();
                List<? extends DebuggeeData> fProperties = f.getChildren();
                if (fProperties != null) {
                    for (DebuggeeData prop : fProperties) {
                        properties.add(new PropertyInfo(prop));
                    }
                }
                _properties = Collections.unmodifiableList(properties);
            } else         
            if ("component".equals(name)) {
                _instance = f;
            } else         
            if ("converter".equals(name)) {
                _converter = f;
            } else        
            if ("validators".equals(name)) {
                if (f != null) {
                    _validators =  f.getChildren();
                }else {
                    _validators =  Collections.emptyList();
                }
            } else        
            if ("displayHint".equals(name)) {
                _displayHint = DebuggerEvaluatorUtils.evaluateString(f);
            } else        
            if ("containsPageTemplate".equals(name)) {
                _containsPageTemplate = DebuggerEvaluatorUtils.evaluateBoolean(f);
            }
        }
        
        // Clearing the snapshot is what makes every getter skip _init from now on. Without it, all
        // fields would be read again on each call.
        _component = null;
    }

    /**
     * The raw snapshot, held only until the first read.
     */
    private DebuggeeData              _component;
    private DebuggeeData              _instance;
    private String                    _componentClass;
    private String                    _rendererType;
    private List<ComponentInfo>       _children;
    private List<ComponentInfo>       _specialChildren;
    private List<PropertyInfo>        _properties;
    private String                    _displayHint;
    private boolean                   _containsPageTemplate;
    private DebuggeeData              _converter;
    private List<? extends DebuggeeData>      _validators;
}
