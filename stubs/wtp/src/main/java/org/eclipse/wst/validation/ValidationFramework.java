/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.wst.validation.internal.ReporterImpl;
import org.eclipse.wst.validation.internal.ValidatorMutable;
import org.eclipse.wst.validation.internal.model.FilterGroup;
import org.eclipse.wst.validation.internal.model.FilterRule;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * Runs the registered validators over the files of projects and turns the messages they report into
 * problem markers on the files.
 */
public final class ValidationFramework {
	public static final String EXTENSION_POINT = "org.eclipse.wst.validation.validatorV2";
	public static final String MARKER = "org.eclipse.wst.validation.problemmarker";
	private static final String PLUGIN = "org.eclipse.wst.validation";
	private static ValidationFramework instance;

	private List<ValidatorMutable> validators;
	private boolean suspended;

	public static synchronized ValidationFramework getDefault() {
		if (instance == null) {
			instance = new ValidationFramework();
		}
		return instance;
	}

	private synchronized List<ValidatorMutable> validators() {
		if (validators == null) {
			validators = new ArrayList<>();
			IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(PLUGIN);
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
				if (!"validator".equals(e.getName())) {
					continue;
				}
				ValidatorMutable v = new ValidatorMutable(e);
				String ex = prefs.get("exclude." + v.getId(), "");
				if (!ex.isEmpty()) {
					List<FilterRule> rules = new ArrayList<>();
					for (String name : ex.split(",")) {
						rules.add(FilterRule.createFile(name, true, FilterRule.FILE_TYPE_FILE));
					}
					v.add(FilterGroup.create(true, rules.toArray(new FilterRule[0])));
				}
				v.setBuildValidation(prefs.getBoolean("build." + v.getId(), true));
				v.setManualValidation(prefs.getBoolean("manual." + v.getId(), true));
				validators.add(v);
			}
			suspended = prefs.getBoolean("suspend", false);
		}
		return validators;
	}

	public MutableWorkspaceSettings getWorkspaceSettings() throws java.lang.reflect.InvocationTargetException {
		return new MutableWorkspaceSettings(validators().toArray(new IMutableValidator[0]), suspended);
	}

	/** Keeps the settings; when asked, the exclude rules and switches are kept in the preferences. */
	public void applyChanges(MutableWorkspaceSettings settings, boolean persist) {
		suspended = settings.getSuspend();
		if (!persist) {
			return;
		}
		IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode(PLUGIN);
		prefs.putBoolean("suspend", suspended);
		for (IMutableValidator m : settings.getValidators()) {
			ValidatorMutable v = (ValidatorMutable) m;
			List<String> names = new ArrayList<>();
			for (FilterGroup g : v.getGroups()) {
				if (g.isExclude()) {
					for (FilterRule r : g.getRules()) {
						if (r.getType() == FilterRule.FILE_TYPE_FILE && !names.contains(r.getPattern())) {
							names.add(r.getPattern());
						}
					}
				}
			}
			prefs.put("exclude." + v.getId(), String.join(",", names));
			prefs.putBoolean("build." + v.getId(), v.isBuildValidation());
			prefs.putBoolean("manual." + v.getId(), v.isManualValidation());
		}
		try {
			prefs.flush();
		} catch (Exception e) {
			Platform.getLog(ValidationFramework.class).error(e.getMessage(), e);
		}
	}

	public boolean isSuspended() { return suspended; }

	/** Validates every file of the projects. */
	public void validate(IProject[] projects, boolean validateProject, boolean build, IProgressMonitor monitor) throws CoreException {
		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		for (IProject p : projects) {
			if (!p.isAccessible()) {
				continue;
			}
			List<IFile> files = new ArrayList<>();
			p.accept(r -> {
				if (r instanceof IFile && !r.isDerived() && !r.isTeamPrivateMember()) {
					files.add((IFile) r);
				}
				return !r.getName().startsWith(".") || r instanceof IProject;
			});
			validate(p, files, build, pm);
		}
	}

	/** Runs the validators that look at the files, each replacing only the markers it made before. */
	public void validate(IProject project, List<IFile> files, boolean build, IProgressMonitor monitor) {
		if (suspended) {
			return;
		}
		// one validation of the project at a time, so a build's and a Validate's do not interleave their markers
		try {
			org.eclipse.core.resources.ResourcesPlugin.getWorkspace().run(m -> run(project, files, build, m), project,
					org.eclipse.core.resources.IWorkspace.AVOID_UPDATE, monitor);
		} catch (CoreException e) {
			Platform.getLog(ValidationFramework.class).log(e.getStatus());
		}
	}

	private void run(IProject project, List<IFile> files, boolean build, IProgressMonitor monitor) {
		ValidationState state = new ValidationState();
		for (ValidatorMutable v : validators()) {
			if (monitor.isCanceled() || !(build ? v.isBuildValidation() : v.isManualValidation())) {
				continue;
			}
			List<IFile> mine = new ArrayList<>();
			for (IFile f : files) {
				if (f.exists() && !inOutputFolder(f) && v.shouldValidate(f)) {
					mine.add(f);
				}
			}
			if (mine.isEmpty()) {
				continue;
			}
			try {
				Object validator = v.createValidator();
				for (IFile f : mine) {
					for (IMarker m : f.findMarkers(v.getMarkerId() != null ? v.getMarkerId() : MARKER, true, IResource.DEPTH_ZERO)) {
						if (v.getId().equals(m.getAttribute("ValidationId", null))) {
							m.delete();
						}
					}
				}
				if (validator instanceof AbstractValidator) {
					AbstractValidator a = (AbstractValidator) validator;
					a.validationStarting(project, state, monitor);
					for (IFile f : mine) {
						ValidationResult r = a.validate(f, IResourceDelta.CHANGED, state, monitor);
						if (r != null && r.getReporter() != null) {
							mark(v, f, r.getReporter().getMessages());
						}
					}
					a.validationFinishing(project, state, monitor);
				} else if (validator instanceof IValidator) {
					final String[] uris = mine.stream().map(f -> f.getFullPath().toString()).toArray(String[]::new);
					ReporterImpl reporter = new ReporterImpl(monitor);
					((IValidator) validator).validate(new IValidationContext() {
						public String[] getURIs() { return uris; }
						public Object loadModel(String name) { return null; }
						public Object loadModel(String name, Object[] parms) { return null; }
					}, reporter);
					((IValidator) validator).cleanup(reporter);
					for (IFile f : mine) {
						List<IMessage> l = new ArrayList<>();
						for (IMessage m : reporter.getMessages()) {
							if (f.equals(m.getTargetObject()) || (m.getTargetObject() == null && mine.size() == 1)) {
								l.add(m);
							}
						}
						mark(v, f, l);
					}
				}
			} catch (Exception e) {
				Platform.getLog(ValidationFramework.class).error("Validator " + v.getId() + " failed", e);
			}
		}
	}

	/** Whether the file is a copy in an output folder (build/classes) of its Java project, other than the project itself: those are not validated. */
	static boolean inOutputFolder(IFile file) {
		org.eclipse.jdt.core.IJavaProject jp = org.eclipse.jdt.core.JavaCore.create(file.getProject());
		try {
			if (!jp.exists()) {
				return false;
			}
			if (jp.getOutputLocation().segmentCount() > 1 && jp.getOutputLocation().isPrefixOf(file.getFullPath())) {
				return true;
			}
			for (org.eclipse.jdt.core.IClasspathEntry e : jp.getRawClasspath()) {
				if (e.getOutputLocation() != null && e.getOutputLocation().segmentCount() > 1 && e.getOutputLocation().isPrefixOf(file.getFullPath())) {
					return true;
				}
			}
		} catch (org.eclipse.jdt.core.JavaModelException e) {
			return false;
		}
		return false;
	}

	private static void mark(ValidatorMutable v, IFile file, List<IMessage> messages) throws CoreException {
		for (IMessage m : messages) {
			IResource target = m.getTargetObject() instanceof IResource ? (IResource) m.getTargetObject() : file;
			IMarker marker = target.createMarker(v.getMarkerId() != null ? v.getMarkerId() : MARKER);
			marker.setAttribute(IMarker.MESSAGE, m.getText());
			marker.setAttribute(IMarker.SEVERITY, (m.getSeverity() & IMessage.HIGH_SEVERITY) != 0 ? IMarker.SEVERITY_ERROR
					: (m.getSeverity() & IMessage.NORMAL_SEVERITY) != 0 ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO);
			if (m.getLineNumber() > 0) {
				marker.setAttribute(IMarker.LINE_NUMBER, m.getLineNumber());
			}
			if (m.getOffset() >= 0 && m.getLength() >= 0) {
				marker.setAttribute(IMarker.CHAR_START, m.getOffset());
				marker.setAttribute(IMarker.CHAR_END, m.getOffset() + m.getLength());
			}
			marker.setAttribute("ValidationId", v.getId());
			for (java.util.Map.Entry<String, Object> a : m.getAttributes().entrySet()) {
				marker.setAttribute(a.getKey(), a.getValue());
			}
		}
	}
}
