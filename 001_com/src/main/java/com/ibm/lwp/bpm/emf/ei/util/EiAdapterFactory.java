package com.ibm.lwp.bpm.emf.ei.util;

import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.Action;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.Links;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Perspective;
import com.ibm.lwp.bpm.emf.ei.PolicyGroup;
import com.ibm.lwp.bpm.emf.ei.Principal;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;
import com.ibm.lwp.bpm.emf.ei.WebResource;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.lwp.bpm.emf.ei.EiPackage
 * @generated
 */
public class EiAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static EiPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EiAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = EiPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EiSwitch modelSwitch =
		new EiSwitch() {
			public Object caseActResType(ActResType object) {
				return createActResTypeAdapter();
			}
			public Object caseActSetAct(ActSetAct object) {
				return createActSetActAdapter();
			}
			public Object caseAction(Action object) {
				return createActionAdapter();
			}
			public Object caseActionSet(ActionSet object) {
				return createActionSetAdapter();
			}
			public Object caseActionSets(ActionSets object) {
				return createActionSetsAdapter();
			}
			public Object caseActions(Actions object) {
				return createActionsAdapter();
			}
			public Object caseAlert(Alert object) {
				return createAlertAdapter();
			}
			public Object caseAssociation(Association object) {
				return createAssociationAdapter();
			}
			public Object caseAssociations(Associations object) {
				return createAssociationsAdapter();
			}
			public Object caseDataSource(DataSource object) {
				return createDataSourceAdapter();
			}
			public Object caseDataSrcInst(DataSrcInst object) {
				return createDataSrcInstAdapter();
			}
			public Object caseExecution(Execution object) {
				return createExecutionAdapter();
			}
			public Object caseExecutionCategory(ExecutionCategory object) {
				return createExecutionCategoryAdapter();
			}
			public Object caseExecutionCategories(ExecutionCategories object) {
				return createExecutionCategoriesAdapter();
			}
			public Object caseExecutionShare(ExecutionShare object) {
				return createExecutionShareAdapter();
			}
			public Object caseFileInfo(FileInfo object) {
				return createFileInfoAdapter();
			}
			public Object caseGlobalSetting(GlobalSetting object) {
				return createGlobalSettingAdapter();
			}
			public Object caseHierarchy(Hierarchy object) {
				return createHierarchyAdapter();
			}
			public Object caseInstanceActSet(InstanceActSet object) {
				return createInstanceActSetAdapter();
			}
			public Object caseInstancePolicies(InstancePolicies object) {
				return createInstancePoliciesAdapter();
			}
			public Object caseInstanceTypes(InstanceTypes object) {
				return createInstanceTypesAdapter();
			}
			public Object caseLabel(Label object) {
				return createLabelAdapter();
			}
			public Object caseLabels(Labels object) {
				return createLabelsAdapter();
			}
			public Object caseLink(Link object) {
				return createLinkAdapter();
			}
			public Object caseLinkage(Linkage object) {
				return createLinkageAdapter();
			}
			public Object caseLinks(Links object) {
				return createLinksAdapter();
			}
			public Object caseLinksScorecard(LinksScorecard object) {
				return createLinksScorecardAdapter();
			}
			public Object caseMTemplateCatGroup(MTemplateCatGroup object) {
				return createMTemplateCatGroupAdapter();
			}
			public Object caseMTemplateSet(MTemplateSet object) {
				return createMTemplateSetAdapter();
			}
			public Object caseMTemplateValue(MTemplateValue object) {
				return createMTemplateValueAdapter();
			}
			public Object caseMTemplateValues(MTemplateValues object) {
				return createMTemplateValuesAdapter();
			}
			public Object casePerspective(Perspective object) {
				return createPerspectiveAdapter();
			}
			public Object casePolicyGroup(PolicyGroup object) {
				return createPolicyGroupAdapter();
			}
			public Object casePrincipal(Principal object) {
				return createPrincipalAdapter();
			}
			public Object caseResourceID(ResourceID object) {
				return createResourceIDAdapter();
			}
			public Object caseResourcePolicies(ResourcePolicies object) {
				return createResourcePoliciesAdapter();
			}
			public Object caseResourceUserPolicies(ResourceUserPolicies object) {
				return createResourceUserPoliciesAdapter();
			}
			public Object caseResrcInstPol(ResrcInstPol object) {
				return createResrcInstPolAdapter();
			}
			public Object caseResrcInstUserPol(ResrcInstUserPol object) {
				return createResrcInstUserPolAdapter();
			}
			public Object caseResrcPol(ResrcPol object) {
				return createResrcPolAdapter();
			}
			public Object caseResrcUserPol(ResrcUserPol object) {
				return createResrcUserPolAdapter();
			}
			public Object caseScheduleActionTime(ScheduleActionTime object) {
				return createScheduleActionTimeAdapter();
			}
			public Object caseScorecard(Scorecard object) {
				return createScorecardAdapter();
			}
			public Object caseScorecardCategory(ScorecardCategory object) {
				return createScorecardCategoryAdapter();
			}
			public Object caseSecurityConf(SecurityConf object) {
				return createSecurityConfAdapter();
			}
			public Object caseTVal(TVal object) {
				return createTValAdapter();
			}
			public Object caseTarget(Target object) {
				return createTargetAdapter();
			}
			public Object caseTargetSet(TargetSet object) {
				return createTargetSetAdapter();
			}
			public Object caseUserAttribute(UserAttribute object) {
				return createUserAttributeAdapter();
			}
			public Object caseValue(Value object) {
				return createValueAdapter();
			}
			public Object caseValues(Values object) {
				return createValuesAdapter();
			}
			public Object caseWebResource(WebResource object) {
				return createWebResourceAdapter();
			}
			public Object caseZone(Zone object) {
				return createZoneAdapter();
			}
			public Object caseZoneSet(ZoneSet object) {
				return createZoneSetAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ActResType <em>Act Res Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ActResType
	 * @generated
	 */
	public Adapter createActResTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct <em>Act Set Act</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct
	 * @generated
	 */
	public Adapter createActSetActAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Action <em>Action</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Action
	 * @generated
	 */
	public Adapter createActionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet
	 * @generated
	 */
	public Adapter createActionSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ActionSets <em>Action Sets</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSets
	 * @generated
	 */
	public Adapter createActionSetsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Actions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Actions
	 * @generated
	 */
	public Adapter createActionsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Alert <em>Alert</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert
	 * @generated
	 */
	public Adapter createAlertAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Association <em>Association</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Association
	 * @generated
	 */
	public Adapter createAssociationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Associations <em>Associations</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Associations
	 * @generated
	 */
	public Adapter createAssociationsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.DataSource <em>Data Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource
	 * @generated
	 */
	public Adapter createDataSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst <em>Data Src Inst</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst
	 * @generated
	 */
	public Adapter createDataSrcInstAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Execution <em>Execution</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution
	 * @generated
	 */
	public Adapter createExecutionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory <em>Execution Category</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory
	 * @generated
	 */
	public Adapter createExecutionCategoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategories <em>Execution Categories</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategories
	 * @generated
	 */
	public Adapter createExecutionCategoriesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare <em>Execution Share</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare
	 * @generated
	 */
	public Adapter createExecutionShareAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.FileInfo <em>File Info</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo
	 * @generated
	 */
	public Adapter createFileInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting <em>Global Setting</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting
	 * @generated
	 */
	public Adapter createGlobalSettingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy <em>Hierarchy</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy
	 * @generated
	 */
	public Adapter createHierarchyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet <em>Instance Act Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet
	 * @generated
	 */
	public Adapter createInstanceActSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.InstancePolicies <em>Instance Policies</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.InstancePolicies
	 * @generated
	 */
	public Adapter createInstancePoliciesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes <em>Instance Types</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes
	 * @generated
	 */
	public Adapter createInstanceTypesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Label <em>Label</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Label
	 * @generated
	 */
	public Adapter createLabelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Labels <em>Labels</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels
	 * @generated
	 */
	public Adapter createLabelsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Link <em>Link</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Link
	 * @generated
	 */
	public Adapter createLinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Linkage <em>Linkage</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Linkage
	 * @generated
	 */
	public Adapter createLinkageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Links <em>Links</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Links
	 * @generated
	 */
	public Adapter createLinksAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.LinksScorecard <em>Links Scorecard</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.LinksScorecard
	 * @generated
	 */
	public Adapter createLinksScorecardAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup <em>MTemplate Cat Group</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup
	 * @generated
	 */
	public Adapter createMTemplateCatGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.MTemplateSet <em>MTemplate Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.MTemplateSet
	 * @generated
	 */
	public Adapter createMTemplateSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.MTemplateValue <em>MTemplate Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.MTemplateValue
	 * @generated
	 */
	public Adapter createMTemplateValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.MTemplateValues <em>MTemplate Values</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.MTemplateValues
	 * @generated
	 */
	public Adapter createMTemplateValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Perspective <em>Perspective</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Perspective
	 * @generated
	 */
	public Adapter createPerspectiveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.PolicyGroup <em>Policy Group</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.PolicyGroup
	 * @generated
	 */
	public Adapter createPolicyGroupAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Principal <em>Principal</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Principal
	 * @generated
	 */
	public Adapter createPrincipalAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResourceID <em>Resource ID</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResourceID
	 * @generated
	 */
	public Adapter createResourceIDAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResourcePolicies <em>Resource Policies</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResourcePolicies
	 * @generated
	 */
	public Adapter createResourcePoliciesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies <em>Resource User Policies</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies
	 * @generated
	 */
	public Adapter createResourceUserPoliciesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResrcInstPol <em>Resrc Inst Pol</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResrcInstPol
	 * @generated
	 */
	public Adapter createResrcInstPolAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol <em>Resrc Inst User Pol</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol
	 * @generated
	 */
	public Adapter createResrcInstUserPolAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResrcPol <em>Resrc Pol</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResrcPol
	 * @generated
	 */
	public Adapter createResrcPolAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ResrcUserPol <em>Resrc User Pol</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ResrcUserPol
	 * @generated
	 */
	public Adapter createResrcUserPolAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ScheduleActionTime <em>Schedule Action Time</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ScheduleActionTime
	 * @generated
	 */
	public Adapter createScheduleActionTimeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Scorecard <em>Scorecard</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Scorecard
	 * @generated
	 */
	public Adapter createScorecardAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ScorecardCategory <em>Scorecard Category</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ScorecardCategory
	 * @generated
	 */
	public Adapter createScorecardCategoryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.SecurityConf <em>Security Conf</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.SecurityConf
	 * @generated
	 */
	public Adapter createSecurityConfAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.TVal <em>TVal</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.TVal
	 * @generated
	 */
	public Adapter createTValAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Target <em>Target</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Target
	 * @generated
	 */
	public Adapter createTargetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.TargetSet <em>Target Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.TargetSet
	 * @generated
	 */
	public Adapter createTargetSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.UserAttribute <em>User Attribute</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.UserAttribute
	 * @generated
	 */
	public Adapter createUserAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Value <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Value
	 * @generated
	 */
	public Adapter createValueAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Values <em>Values</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Values
	 * @generated
	 */
	public Adapter createValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.WebResource <em>Web Resource</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.WebResource
	 * @generated
	 */
	public Adapter createWebResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.Zone <em>Zone</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.Zone
	 * @generated
	 */
	public Adapter createZoneAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.lwp.bpm.emf.ei.ZoneSet <em>Zone Set</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.lwp.bpm.emf.ei.ZoneSet
	 * @generated
	 */
	public Adapter createZoneSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
