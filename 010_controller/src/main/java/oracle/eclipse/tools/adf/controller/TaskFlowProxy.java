/*
 * Wraps one task flow model, loaded from a file, from a project's default unbounded config, or
 * given directly, and exposes it through three context proxy interfaces. When the model could not
 * be loaded, most getters fall back to null, false or an empty collection instead of failing.
 * Equality and hashing rest on the model's adapted file plus its task flow id, so separately built
 * proxies for the same file and id collapse to one entry in a set. The static provider constant
 * builds proxies for mobile task flow files. It also turns the managed beans of a project's mobile
 * unbounded config into ManagedBeanImpl objects carrying scope, class and property data.
 */
package oracle.eclipse.tools.adf.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IInputParameterDefinition;
import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.IManagedProperty;
import oracle.eclipse.tools.adf.controller.model.IMethodCall;
import oracle.eclipse.tools.adf.controller.model.IParentAction;
import oracle.eclipse.tools.adf.controller.model.IRouter;
import oracle.eclipse.tools.adf.controller.model.ISavePointRestore;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;
import oracle.eclipse.tools.adf.controller.model.IUrlView;
import oracle.eclipse.tools.adf.controller.model.ManagedBeanScopeEnum;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanImpl;
import oracle.eclipse.tools.adf.dtrt.util.ManagedBeanObjectImpl;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeName;

public final class TaskFlowProxy
		implements ITaskFlowContext.ITaskFlowProxy, IWebPageContext.ITaskFlowProxy, IMobileFeatureContext.ITaskFlowProxy {
	/**
	 * Null when the factory rejected or failed to read the file, which is why every accessor
	 * checks it first.
	 */
	private ITaskFlow model;

	/**
	 * 
	 * @param file
	 *            The task flow file
	 */
	public TaskFlowProxy(IFile file) {
		// createTaskFlow yields null unless the file is one of the five bounded, unbounded,
		// template or mobile task flow types, and logs resource store errors rather than throwing.
		model = TaskFlowFactory.createTaskFlow(file);
	}

	public TaskFlowProxy(ITaskFlow model) {
		this.model = model;
	}

	public TaskFlowProxy(IProject project) {
		// Mobile projects resolve to adfc-mobile-config.xml directly under web content, other
		// projects to WEB-INF/adfc-config.xml; the file is null when no web content folder is
		// found.
		IFile file = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(project);
		model = TaskFlowFactory.createTaskFlow(file);
	}

	public IFile getTaskFlowFile() {
		if (model != null) {
			// This adapted file is one of the two values that equals and hashCode compare.
			return model.adapt(IFile.class);
		}

		return null;
	}

	@Override
	public String getTaskFlowId() {
		if (model != null) {
			return model.getTaskFlowId().content();
		}

		return null;
	}

	public List<?> getActivities() {
		if (model != null) {
			return model.getActivities();
		}

		return null;
	}

	/**
	 * Any non-IActivity argument, including null, is rejected with IllegalArgumentException rather
	 * than a cast failure.
	 */
	public String getActivityId(Object activity) throws IllegalArgumentException {
		if ((activity instanceof IActivity) == false) {
			throw new IllegalArgumentException();
		}

		IActivity tfActivity = (IActivity) activity;
		return tfActivity.getActivityId().content();
	}

	public String getActivityType(Object activity) {
		// A non-null argument that is not an IActivity fails here with ClassCastException; only
		// null reaches the final return null.
		IActivity tfActivity = (IActivity) activity;

		// Checks run in this order, so an activity matching several types gets the first name,
		// e.g. an IRouter yields "router".
		if (tfActivity instanceof IMethodCall) {
			return "method-call";
		} else if (tfActivity instanceof IParentAction) {
			return "parent-action";
		} else if (tfActivity instanceof IRouter) {
			return "router";
		} else if (tfActivity instanceof ISavePointRestore) {
			return "save-point-restore";
		} else if (tfActivity instanceof ITaskFlowCall) {
			return "task-flow-call";
		} else if (tfActivity instanceof ITaskFlowReturn) {
			return "task-flow-return";
		} else if (tfActivity instanceof IUrlView) {
			return "url-view";
		} else if (tfActivity instanceof IADFView) {
			return "view";
		} else if (tfActivity != null) {
			// Fall back to the qualified name of the element type
			// if the activity type is not one of the above
			return tfActivity.type().getQualifiedName();
		}

		return null;

	}

	public boolean usesPageFragments() {
		if (model != null) {
			return model.isUsePageFragments().content();
		}

		return false;
	}

	@Override
	public Set<? extends IFile> getAMXPageViewActivityFiles() {
		// The set drops duplicates, so views sharing one page file contribute it once; views whose
		// page file cannot be resolved are skipped.
		Set<IFile> viewActivityFiles = new HashSet<IFile>();

		if (model != null) {
			for (IActivity activity : model.getActivities()) {
				if (activity instanceof IADFView) {
					IFile pageFile = TaskFlowUtil.getViewPageFile((IADFView) activity);
					if ((pageFile != null) && (viewActivityFiles.contains(pageFile) == false)) {
						viewActivityFiles.add(pageFile);
					}
				}
			}
		}

		return Collections.unmodifiableSet(viewActivityFiles);
	}

	@Override
	public Set<? extends IMobileFeatureContext.ITaskFlowProxy> getCalledTaskFlowProxies() {
		// Each task flow call is resolved to a (file, id) pair, its model is loaded, and the
		// result is wrapped in a new proxy. Calls to the same file and id therefore end up as one
		// element.
		Set<IMobileFeatureContext.ITaskFlowProxy> taskFlowActivities = new HashSet<IMobileFeatureContext.ITaskFlowProxy>();

		if (model != null) {
			for (IActivity activity : model.getActivities()) {
				if (activity instanceof ITaskFlowCall) {
					Pair<IFile, String> taskFlow = TaskFlowUtil.getTaskFlowCallFile((ITaskFlowCall) activity);

					if (taskFlow != null) {
						ITaskFlow taskFlowCall = TaskFlowFactory.createTaskFlow(taskFlow.getFirst());
						if (taskFlowCall == null) {
							// A called file that does not load as a task flow is skipped instead
							// of adding a proxy with no model.
							continue;
						}
						// The id must be set before the proxy enters the HashSet, because the
						// proxy's hash and equality are computed from this id.
						taskFlowCall.setTaskFlowId(taskFlow.getSecond());

						IMobileFeatureContext.ITaskFlowProxy taskFlowProxy = new TaskFlowProxy(taskFlowCall);
						if (taskFlowActivities.contains(taskFlowProxy) == false) {
							taskFlowActivities.add(taskFlowProxy);
						}
					}
				}
			}
		}

		return Collections.unmodifiableSet(taskFlowActivities);
	}

	/**
	 * Parameter identity is its name plus the enclosing TaskFlowProxy, so same-named parameters of
	 * different task flows are never equal.
	 */
	private class ParameterProxy implements IWebPageContext.IParameterProxy {
		private IInputParameterDefinition parameter;

		public ParameterProxy(IInputParameterDefinition parameter) {
			this.parameter = parameter;
		}

		public String getName() {
			if (parameter != null) {
				return parameter.getName().content();
			}

			return null;
		}

		@Override
		public String getDefaultValue() {
			if (parameter != null) {
				return parameter.getValue().content();
			}

			return null;
		}

		public boolean isRequired() {
			if (parameter != null) {
				return parameter.isRequired().content();
			}

			return false;
		}

		private TaskFlowProxy getOuterType() {
			return TaskFlowProxy.this;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Mixes in the outer proxy's hash to match equals; with prime 31 the result is
			// 31*(31*1 + outerHash) + nameHash.
			result = (prime * result) + getOuterType().hashCode();
			result = (prime * result) + ((getName() == null) ? 0 : getName().hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if ((obj == null) || (getClass() != obj.getClass())) {
				return false;
			} else {
				final ParameterProxy other = (ParameterProxy) obj;
				if (DTRTUtil.equals(getName(), other.getName()) && DTRTUtil.equals(getOuterType(), other.getOuterType())) {
					return true;
				}

				return false;
			}
		}

	}

	public List<IWebPageContext.IParameterProxy> getParameters() {
		if (model != null) {
			// Builds a fresh wrapper per call, so callers get equal but not identical
			// ParameterProxy objects each time.
			List<IWebPageContext.IParameterProxy> parameters = new ArrayList<IWebPageContext.IParameterProxy>();

			for (IInputParameterDefinition parameter : model.getInputParameters()) {
				parameters.add(new ParameterProxy(parameter));
			}

			return Collections.unmodifiableList(parameters);
		}

		// Unlike getActivities, which returns null without a model, this returns an empty list.
		return Collections.emptyList();
	}

	/**
	 * Stateless anonymous provider shared by every caller through DefaultTaskFlowProxyProvider.
	 */
	public static final IMobileFeatureContext.ITaskFlowProvider MOBILE_TASK_FLOW_PROVIDER = new IMobileFeatureContext.ITaskFlowProvider() {
		// Returns null for a missing value, missing content or any enum constant not listed, and
		// the bean loop treats null as a reason to skip the bean.
		private Variable.SCOPE toScope(Value<ManagedBeanScopeEnum> scopeValue) {
			if (scopeValue != null) {
				ManagedBeanScopeEnum managedBeanScope = scopeValue.content();

				if (managedBeanScope != null) {
					switch (managedBeanScope) {
						case BACKING_BEAN :
							return Variable.SCOPE.ADF_BACKING_BEAN_SCOPE;

						case REQUEST :
							return Variable.SCOPE.REQUEST_SCOPE;

						case VIEW :
							return Variable.SCOPE.ADF_VIEW_SCOPE;

						case PAGEFLOW :
							return Variable.SCOPE.ADF_PAGE_SCOPE;

						case SESSION :
							return Variable.SCOPE.SESSION_SCOPE;

						case APPLICATION :
							return Variable.SCOPE.APPLICATION_SCOPE;

						default :
							break;
					}
				}
			}

			return null;
		}

		// Returns the qualified class name with the workspace path of its resource, or a null path
		// when no resource is found. Returns null outright when the reference, its name or its
		// resolved target type is missing.
		private Pair<String, IPath> toQualifiedNameAndPath(ReferenceValue<JavaTypeName, JavaType> classReference) {
			if (classReference != null) {
				JavaTypeName javaTypeName = classReference.content();

				if (javaTypeName != null) {
					String qualifiedName = javaTypeName.qualified();

					if (DTRTUtil.isEmpty(qualifiedName) == false) {
						JavaType javaType = classReference.target();

						if (javaType != null) {
							IResource resource = null;
							Object artifact = javaType.artifact();

							// Asks a Java element for its resource first, then falls back to the
							// IAdaptable adapter only if that gave nothing.
							if (artifact instanceof IJavaElement) {
								resource = ((IJavaElement) artifact).getResource();
							}

							if ((resource == null) && (artifact instanceof IAdaptable)) {
								resource = ((IAdaptable) artifact).getAdapter(IResource.class);
							}

							return resource != null ? new Pair<String, IPath>(qualifiedName, resource.getFullPath())
									: new Pair<String, IPath>(qualifiedName, null);
						}
					}
				}
			}

			return null;
		}

		// Only a default config whose type is UnboundedMobile is read; any other project yields an
		// empty list.
		public List<? extends ManagedBeanImpl> getMobileUnboundedTaskFlowManagedBeans(IProject project) {
			IFile file = TaskFlowFactory.getDefaultUnboundedTaskFlowFile(project);
			TaskFlowType taskFlowType = TaskFlowUtil.getTaskFlowType(file);

			if (TaskFlowType.UnboundedMobile == taskFlowType) {
				ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(file);

				if (taskFlow != null) {
					List<IManagedBean> managedBeans = taskFlow.getManagedBeans();

					if (managedBeans != null && !managedBeans.isEmpty()) {
						List<ManagedBeanImpl> list = new ArrayList<ManagedBeanImpl>(managedBeans.size());

						for (IManagedBean managedBean : managedBeans) {
							// A bean is kept only if its scope maps, its name is non-empty and its
							// class resolves; beans failing any check are silently dropped.
							Variable.SCOPE scope = toScope(managedBean.getManagedBeanScope());

							if (scope != null) {
								Value<String> name = managedBean.getManagedBeanName();

								if (name != null && !name.empty()) {
									Pair<String, IPath> javaInfo = toQualifiedNameAndPath(managedBean.getManagedBeanClass());

									if (javaInfo != null) {
										// The bean is added before its setters run; the list holds
										// the same object, so the later setters still show up in
										// the result.
										ManagedBeanImpl managedBeanImpl = new ManagedBeanImpl(name.content());
										list.add(managedBeanImpl);
										managedBeanImpl.setScope(scope);
										managedBeanImpl.setClassName(javaInfo.getFirst());
										managedBeanImpl.setJavaFilePath(javaInfo.getSecond());

										List<IManagedProperty> properties = managedBean.getManagedProperties();

										if (properties != null && !properties.isEmpty()) {
											// One delegator collects every property of this bean.
											// It is attached to the bean only once at least one
											// property has a non-empty name.
											ManagedBeanObjectImpl.BasicComputeChildrenDelegator childrenDelegator = new ManagedBeanObjectImpl.BasicComputeChildrenDelegator();

											for (IManagedProperty property : properties) {
												// Reuses the bean-level name variable, which is no
												// longer needed for the bean at this point.
												name = property.getPropertyName();

												if (name != null && !name.empty()) {
													managedBeanImpl.setComputeChildrenDelegator(childrenDelegator);

													javaInfo = toQualifiedNameAndPath(property.getPropertyClass());

													// A property whose class cannot be resolved is still
													// recorded, with a null class name.
													if (javaInfo != null) {
														childrenDelegator.addProperty(managedBeanImpl, javaInfo.getFirst(),
																name.content());
													} else {
														childrenDelegator.addProperty(managedBeanImpl, null, name.content());
													}
												}
											}
										}
									}
								}
							}
						}

						// An empty list is returned instead when every bean failed the filters.
						if (!list.isEmpty()) {
							return Collections.unmodifiableList(list);
						}
					}
				}
			}

			return Collections.emptyList();
		}

		// Yields at most one proxy, and only for bounded or unbounded mobile files; null or
		// non-mobile files give an empty list.
		public List<? extends IMobileFeatureContext.ITaskFlowProxy> getMobileTaskFlows(IFile file) {
			if (file != null) {
				TaskFlowType taskFlowType = TaskFlowUtil.getTaskFlowType(file);

				if (taskFlowType == TaskFlowType.BoundedMobile || taskFlowType == TaskFlowType.UnboundedMobile) {
					return Collections.singletonList(new TaskFlowProxy(file));
				}
			}

			return Collections.emptyList();
		}

		public IMobileFeatureContext.ITaskFlowProxy getMobileTaskFlow(IFile file, String taskFlowId) {
			// Since getMobileTaskFlows gives at most one proxy, this returns it only when its id
			// matches taskFlowId, otherwise null.
			for (IMobileFeatureContext.ITaskFlowProxy taskFlow : getMobileTaskFlows(file)) {
				if (DTRTUtil.equals(taskFlowId, taskFlow.getTaskFlowId())) {
					return taskFlow;
				}
			}

			return null;
		}
	};

	/**
	 * Uses the same two values as equals, recomputed through the model on each call; a proxy with
	 * no model hashes from two nulls as 31*(31*1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((getTaskFlowFile() == null) ? 0 : getTaskFlowFile().hashCode());
		result = (prime * result) + ((getTaskFlowId() == null) ? 0 : getTaskFlowId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		} else {
			final TaskFlowProxy other = (TaskFlowProxy) obj;
			if (DTRTUtil.equals(getTaskFlowFile(), other.getTaskFlowFile())
					&& DTRTUtil.equals(getTaskFlowId(), other.getTaskFlowId())) {
				return true;
			}

			return false;
		}
	}

	@Override
	public String toString() {
		// A proxy without a model prints as "TaskFlowProxy [file=null, id=null]" because
		// StringBuilder writes null as the text "null".
		StringBuilder builder = new StringBuilder();
		builder.append("TaskFlowProxy [file=");
		builder.append(getTaskFlowFile());
		builder.append(", id=");
		builder.append(getTaskFlowId());
		builder.append("]");
		return builder.toString();
	}
}
