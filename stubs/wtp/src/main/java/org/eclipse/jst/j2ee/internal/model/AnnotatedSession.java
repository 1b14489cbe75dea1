/* Stand-in for the Web Tools Platform Java EE models: a session bean declared by a @Stateless, @Stateful or @Singleton class, read through JDT. */
package org.eclipse.jst.j2ee.internal.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.jst.javaee.ejb.SessionType;

final class AnnotatedSession implements SessionBean {
	private final IType type;
	private final IAnnotation annotation;

	private AnnotatedSession(IType type, IAnnotation annotation) {
		this.type = type;
		this.annotation = annotation;
	}

	/** Adds the annotated session bean classes of the project's source folders that are not listed yet. */
	static void addAll(IJavaProject project, List<SessionBean> sessions) {
		try {
			for (IPackageFragmentRoot root : project.getPackageFragmentRoots()) {
				if (root.getKind() != IPackageFragmentRoot.K_SOURCE) {
					continue;
				}
				for (IJavaElement e : root.getChildren()) {
					for (ICompilationUnit cu : ((IPackageFragment) e).getCompilationUnits()) {
						for (IType t : cu.getTypes()) {
							IAnnotation a = find(t, "Stateless", "Stateful", "Singleton");
							if (a != null && sessions.stream().noneMatch(s -> t.getFullyQualifiedName().equals(s.getEjbClass()))) {
								sessions.add(new AnnotatedSession(t, a));
							}
						}
					}
				}
			}
		} catch (JavaModelException e) {
			// an unreadable project lists the descriptor's beans only
		}
	}

	private static IAnnotation find(IAnnotatable element, String... names) throws JavaModelException {
		for (IAnnotation a : element.getAnnotations()) {
			String n = a.getElementName();
			for (String name : names) {
				if (n.equals(name) || n.equals("javax.ejb." + name)) {
					return a;
				}
			}
		}
		return null;
	}

	private String member(String name) {
		try {
			for (IMemberValuePair p : annotation.getMemberValuePairs()) {
				if (p.getMemberName().equals(name) && p.getValue() instanceof String) {
					return (String) p.getValue();
				}
			}
		} catch (JavaModelException e) {
			// read as unset
		}
		return null;
	}

	/** The interfaces named by the class's @Local/@Remote, or implemented interfaces carrying that annotation. */
	private List<String> interfaces(String kind) {
		List<String> names = new ArrayList<>();
		try {
			IAnnotation onClass = find(type, kind);
			for (IMemberValuePair p : onClass == null ? new IMemberValuePair[0] : onClass.getMemberValuePairs()) {
				for (Object v : p.getValue() instanceof Object[] ? (Object[]) p.getValue() : new Object[] { p.getValue() }) {
					names.add(resolve((String) v));
				}
			}
			for (String i : type.getSuperInterfaceNames()) {
				IType it = type.getJavaProject().findType(resolve(i));
				if (it != null && find(it, kind) != null) {
					names.add(it.getFullyQualifiedName());
				}
			}
		} catch (JavaModelException e) {
			// read as none
		}
		return names;
	}

	private String resolve(String name) throws JavaModelException {
		String[][] r = type.resolveType(name);
		return r == null ? name : r[0][0].isEmpty() ? r[0][1] : r[0][0] + "." + r[0][1];
	}

	public String getEjbName() {
		String name = member("name");
		return name == null || name.isEmpty() ? type.getElementName() : name;
	}

	public String getEjbClass() { return type.getFullyQualifiedName(); }
	public String getMappedName() { return member("mappedName"); }
	public List<String> getBusinessLocals() { return interfaces("Local"); }
	public List<String> getBusinessRemotes() { return interfaces("Remote"); }
	public SessionType getSessionType() { return SessionType.get(annotation.getElementName().replace("javax.ejb.", "")); }
}
