package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds one EClass field per model type of this package. Each stays null until
 * createPackageContents fills it.
 */
public class EiPackageImpl extends EPackageImpl implements EiPackage {
	/**
	 * Null until createPackageContents runs; the same holds for every EClass field below.
	 */
	private EClass actResTypeEClass = null;

	private EClass actSetActEClass = null;

	private EClass actionEClass = null;

	private EClass actionSetEClass = null;

	private EClass actionSetsEClass = null;

	private EClass actionsEClass = null;

	private EClass alertEClass = null;

	private EClass associationEClass = null;

	private EClass associationsEClass = null;

	private EClass dataSourceEClass = null;

	private EClass dataSrcInstEClass = null;

	private EClass executionEClass = null;

	private EClass executionCategoryEClass = null;

	private EClass executionCategoriesEClass = null;

	private EClass executionShareEClass = null;

	private EClass fileInfoEClass = null;

	private EClass globalSettingEClass = null;

	private EClass hierarchyEClass = null;

	private EClass instanceActSetEClass = null;

	private EClass instancePoliciesEClass = null;

	private EClass instanceTypesEClass = null;

	private EClass labelEClass = null;

	private EClass labelsEClass = null;

	private EClass linkEClass = null;

	private EClass linkageEClass = null;

	private EClass linksEClass = null;

	private EClass linksScorecardEClass = null;

	private EClass mTemplateCatGroupEClass = null;

	private EClass mTemplateSetEClass = null;

	private EClass mTemplateValueEClass = null;

	private EClass mTemplateValuesEClass = null;

	private EClass perspectiveEClass = null;

	private EClass policyGroupEClass = null;

	private EClass principalEClass = null;

	private EClass resourceIDEClass = null;

	private EClass resourcePoliciesEClass = null;

	private EClass resourceUserPoliciesEClass = null;

	private EClass resrcInstPolEClass = null;

	private EClass resrcInstUserPolEClass = null;

	private EClass resrcPolEClass = null;

	private EClass resrcUserPolEClass = null;

	private EClass scheduleActionTimeEClass = null;

	private EClass scorecardEClass = null;

	private EClass scorecardCategoryEClass = null;

	private EClass securityConfEClass = null;

	private EClass tValEClass = null;

	private EClass targetEClass = null;

	private EClass targetSetEClass = null;

	private EClass userAttributeEClass = null;

	private EClass valueEClass = null;

	private EClass valuesEClass = null;

	private EClass webResourceEClass = null;

	private EClass zoneEClass = null;

	private EClass zoneSetEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by
	 * the package namespace URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private EiPackageImpl() {
		super("http:///com/ibm/lwp/bpm/emf/ei.ecore", EiFactory.eINSTANCE);
	}

	/**
	 * Specifies whether the package has been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * If the package has already been initialized, the registered package is
	 * returned.
	 * 
	 * <p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static EiPackage init() {
		if (isInited)
			return (EiPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore");

		// Obtain or create and register package
		EiPackageImpl theEiPackage = (EiPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore") instanceof EiPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore")
				: new EiPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theEiPackage.createPackageContents();

		// Initialize created meta-data
		theEiPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEiPackage.freeze();

		return theEiPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActResType <em>Act Res Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Act Res Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActResType
	 * @generated
	 */
	public EClass getActResType() {
		return actResTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActResType#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActResType#getType()
	 * @see #getActResType()
	 * @generated
	 */
	public EAttribute getActResType_Type() {
		return (EAttribute) actResTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct <em>Act Set Act</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Act Set Act</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct
	 * @generated
	 */
	public EClass getActSetAct() {
		return actSetActEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct#getActionName <em>Action Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct#getActionName()
	 * @see #getActSetAct()
	 * @generated
	 */
	public EAttribute getActSetAct_ActionName() {
		return (EAttribute) actSetActEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct#getActSetActName <em>Act Set Act Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Act Set Act Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct#getActSetActName()
	 * @see #getActSetAct()
	 * @generated
	 */
	public EAttribute getActSetAct_ActSetActName() {
		return (EAttribute) actSetActEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Action <em>Action</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action
	 * @generated
	 */
	public EClass getAction() {
		return actionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getOID <em>OID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>OID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getOID()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_OID() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getName()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_Name() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getDescription()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_Description() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Action#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getResourceType()
	 * @see #getAction()
	 * @generated
	 */
	public EReference getAction_ResourceType() {
		return (EReference) actionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet
	 * @generated
	 */
	public EClass getActionSet() {
		return actionSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getName()
	 * @see #getActionSet()
	 * @generated
	 */
	public EAttribute getActionSet_Name() {
		return (EAttribute) actionSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getDescription()
	 * @see #getActionSet()
	 * @generated
	 */
	public EAttribute getActionSet_Description() {
		return (EAttribute) actionSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getActSetAct <em>Act Set Act</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Act Set Act</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getActSetAct()
	 * @see #getActionSet()
	 * @generated
	 */
	public EReference getActionSet_ActSetAct() {
		return (EReference) actionSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActionSets <em>Action Sets</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action Sets</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSets
	 * @generated
	 */
	public EClass getActionSets() {
		return actionSetsEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.ActionSets#getActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSets#getActionSet()
	 * @see #getActionSets()
	 * @generated
	 */
	public EReference getActionSets_ActionSet() {
		return (EReference) actionSetsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Actions <em>Actions</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Actions</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Actions
	 * @generated
	 */
	public EClass getActions() {
		return actionsEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.Actions#getAction <em>Action</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Actions#getAction()
	 * @see #getActions()
	 * @generated
	 */
	public EReference getActions_Action() {
		return (EReference) actionsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Alert <em>Alert</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Alert</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert
	 * @generated
	 */
	public EClass getAlert() {
		return alertEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getAlertType <em>Alert Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Alert Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getAlertType()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_AlertType() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getOwnerID()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_OwnerID() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getMsgKey <em>Msg Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Msg Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getMsgKey()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_MsgKey() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getMsgParameters <em>Msg Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Msg Parameters</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getMsgParameters()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_MsgParameters() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getSubjectKey <em>Subject Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subject Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getSubjectKey()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_SubjectKey() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getSubjectParameters <em>Subject Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subject Parameters</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getSubjectParameters()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_SubjectParameters() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getState <em>State</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>State</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getState()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_State() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getResourceType()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_ResourceType() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Alert#getResourceID <em>Resource ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getResourceID()
	 * @see #getAlert()
	 * @generated
	 */
	public EReference getAlert_ResourceID() {
		return (EReference) alertEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getPendingEmail <em>Pending Email</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pending Email</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getPendingEmail()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_PendingEmail() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Association <em>Association</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Association</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association
	 * @generated
	 */
	public EClass getAssociation() {
		return associationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Association#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association#getType()
	 * @see #getAssociation()
	 * @generated
	 */
	public EAttribute getAssociation_Type() {
		return (EAttribute) associationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Association#getToLink <em>To Link</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>To Link</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association#getToLink()
	 * @see #getAssociation()
	 * @generated
	 */
	public EReference getAssociation_ToLink() {
		return (EReference) associationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Associations <em>Associations</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Associations</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Associations
	 * @generated
	 */
	public EClass getAssociations() {
		return associationsEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.Associations#getAssociation <em>Association</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Association</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Associations#getAssociation()
	 * @see #getAssociations()
	 * @generated
	 */
	public EReference getAssociations_Association() {
		return (EReference) associationsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.DataSource <em>Data Source</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Source</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource
	 * @generated
	 */
	public EClass getDataSource() {
		return dataSourceEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getName()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_Name() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getDescription()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_Description() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getWSDL <em>WSDL</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>WSDL</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getWSDL()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_WSDL() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getHttpConfig <em>Http Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getHttpConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_HttpConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getRequestConfig <em>Request Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Request Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getRequestConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_RequestConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getResponseConfig <em>Response Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Response Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getResponseConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_ResponseConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getSourceAttributes <em>Source Attributes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Attributes</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getSourceAttributes()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_SourceAttributes() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getClassName()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_ClassName() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst <em>Data Src Inst</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Src Inst</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst
	 * @generated
	 */
	public EClass getDataSrcInst() {
		return dataSrcInstEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getDataSourceName <em>Data Source Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst#getDataSourceName()
	 * @see #getDataSrcInst()
	 * @generated
	 */
	public EAttribute getDataSrcInst_DataSourceName() {
		return (EAttribute) dataSrcInstEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getInstanceAttributes <em>Instance Attributes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Instance Attributes</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst#getInstanceAttributes()
	 * @see #getDataSrcInst()
	 * @generated
	 */
	public EAttribute getDataSrcInst_InstanceAttributes() {
		return (EAttribute) dataSrcInstEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Execution <em>Execution</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution
	 * @generated
	 */
	public EClass getExecution() {
		return executionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getName()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Name() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getPerspective <em>Perspective</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Perspective</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getPerspective()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Perspective() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getValueType <em>Value Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getValueType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ValueType() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getRollupType <em>Rollup Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Rollup Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getRollupType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_RollupType() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getSummary <em>Summary</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Summary</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getSummary()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Summary() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getActual <em>Actual</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Actual</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getActual()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Actual() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getActionTime <em>Action Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getActionTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ActionTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedTrend <em>Last Alerted Trend</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Trend</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedTrend()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedTrend() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedStatus <em>Last Alerted Status</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Status</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedStatus()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedStatus() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getMilestone <em>Milestone</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Milestone</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getMilestone()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Milestone() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedMileStone <em>Last Alerted Mile Stone</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Mile Stone</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedMileStone()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedMileStone() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getStartTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_StartTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getCompletionTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_CompletionTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Type() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getHasTarget <em>Has Target</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Has Target</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getHasTarget()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_HasTarget() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getState <em>State</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>State</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getState()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_State() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getToBeDeleted <em>To Be Deleted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>To Be Deleted</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getToBeDeleted()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ToBeDeleted() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getDataSrcInst <em>Data Src Inst</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Data Src Inst</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getDataSrcInst()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_DataSrcInst() {
		return (EReference) executionEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getTargetSet <em>Target Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Target Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getTargetSet()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_TargetSet() {
		return (EReference) executionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getValues <em>Values</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Values</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getValues()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_Values() {
		return (EReference) executionEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.Execution#getExecutionCategories <em>Execution Categories</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Execution Categories</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getExecutionCategories()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_ExecutionCategories() {
		return (EReference) executionEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getAssociations <em>Associations</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Associations</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getAssociations()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_Associations() {
		return (EReference) executionEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory <em>Execution Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Category</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory
	 * @generated
	 */
	public EClass getExecutionCategory() {
		return executionCategoryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getPath <em>Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getPath()
	 * @see #getExecutionCategory()
	 * @generated
	 */
	public EAttribute getExecutionCategory_Path() {
		return (EAttribute) executionCategoryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getOwnerID()
	 * @see #getExecutionCategory()
	 * @generated
	 */
	public EAttribute getExecutionCategory_OwnerID() {
		return (EAttribute) executionCategoryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategories <em>Execution Categories</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Categories</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategories
	 * @generated
	 */
	public EClass getExecutionCategories() {
		return executionCategoriesEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategories#getExecutionCategory <em>Execution Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Execution Category</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategories#getExecutionCategory()
	 * @see #getExecutionCategories()
	 * @generated
	 */
	public EReference getExecutionCategories_ExecutionCategory() {
		return (EReference) executionCategoriesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare <em>Execution Share</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Share</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare
	 * @generated
	 */
	public EClass getExecutionShare() {
		return executionShareEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getName()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_Name() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getOwnerID()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_OwnerID() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getScorecardName <em>Scorecard Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scorecard Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getScorecardName()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_ScorecardName() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.FileInfo <em>File Info</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>File Info</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo
	 * @generated
	 */
	public EClass getFileInfo() {
		return fileInfoEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getFileIndex <em>File Index</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Index</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getFileIndex()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_FileIndex() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getLastFile <em>Last File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last File</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getLastFile()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_LastFile() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTableName()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TableName() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getVersion()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_Version() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getDate <em>Date</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Date</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getDate()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_Date() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getStartTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_StartTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getCompletionTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_CompletionTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetStartTime <em>Target Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetStartTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TargetStartTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetCompletionTime <em>Target Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetCompletionTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TargetCompletionTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting <em>Global Setting</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Global Setting</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting
	 * @generated
	 */
	public EClass getGlobalSetting() {
		return globalSettingEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting#getKey <em>Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting#getKey()
	 * @see #getGlobalSetting()
	 * @generated
	 */
	public EAttribute getGlobalSetting_Key() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting#getValue()
	 * @see #getGlobalSetting()
	 * @generated
	 */
	public EAttribute getGlobalSetting_Value() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy <em>Hierarchy</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Hierarchy</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy
	 * @generated
	 */
	public EClass getHierarchy() {
		return hierarchyEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getHierachyAttribute <em>Hierachy Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Hierachy Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getHierachyAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_HierachyAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getUnitNameAttribute <em>Unit Name Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unit Name Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getUnitNameAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_UnitNameAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLeafUnitNameAttribute <em>Leaf Unit Name Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Leaf Unit Name Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getLeafUnitNameAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_LeafUnitNameAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageSmall <em>Image Small</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Image Small</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageSmall()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ImageSmall() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageLarge <em>Image Large</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Image Large</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageLarge()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ImageLarge() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLabelKey <em>Label Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Label Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getLabelKey()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_LabelKey() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#isIsPrimary <em>Is Primary</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Primary</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#isIsPrimary()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_IsPrimary() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getOrdinal <em>Ordinal</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ordinal</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getOrdinal()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_Ordinal() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getReadFrom <em>Read From</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read From</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getReadFrom()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ReadFrom() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet <em>Instance Act Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Act Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet
	 * @generated
	 */
	public EClass getInstanceActSet() {
		return instanceActSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet#getActionSetName <em>Action Set Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Set Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet#getActionSetName()
	 * @see #getInstanceActSet()
	 * @generated
	 */
	public EAttribute getInstanceActSet_ActionSetName() {
		return (EAttribute) instanceActSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet#getResourceType()
	 * @see #getInstanceActSet()
	 * @generated
	 */
	public EReference getInstanceActSet_ResourceType() {
		return (EReference) instanceActSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstancePolicies <em>Instance Policies</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Policies</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstancePolicies
	 * @generated
	 */
	public EClass getInstancePolicies() {
		return instancePoliciesEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.InstancePolicies#getActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstancePolicies#getActionSet()
	 * @see #getInstancePolicies()
	 * @generated
	 */
	public EReference getInstancePolicies_ActionSet() {
		return (EReference) instancePoliciesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes <em>Instance Types</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Types</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes
	 * @generated
	 */
	public EClass getInstanceTypes() {
		return instanceTypesEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getType()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EAttribute getInstanceTypes_Type() {
		return (EAttribute) instanceTypesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getResource <em>Resource</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getResource()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EReference getInstanceTypes_Resource() {
		return (EReference) instanceTypesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getUser <em>User</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>User</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getUser()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EReference getInstanceTypes_User() {
		return (EReference) instanceTypesEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Label <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Label</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label
	 * @generated
	 */
	public EClass getLabel() {
		return labelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getLocale <em>Locale</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Locale</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getLocale()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_Locale() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getValue()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_Value() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getDefaultValue <em>Default Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getDefaultValue()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_DefaultValue() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Labels <em>Labels</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Labels</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels
	 * @generated
	 */
	public EClass getLabels() {
		return labelsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Labels#getLabelKey <em>Label Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Label Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabelKey()
	 * @see #getLabels()
	 * @generated
	 */
	public EAttribute getLabels_LabelKey() {
		return (EAttribute) labelsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.Labels#getLabel <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Label</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabel()
	 * @see #getLabels()
	 * @generated
	 */
	public EReference getLabels_Label() {
		return (EReference) labelsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Link <em>Link</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Link</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link
	 * @generated
	 */
	public EClass getLink() {
		return linkEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getRelationship <em>Relationship</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relationship</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationship()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_Relationship() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getRelationType <em>Relation Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relation Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationType()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_RelationType() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getStartTime()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_StartTime() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getCompletionTime()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_CompletionTime() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getType()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_Type() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getToBeDeleted <em>To Be Deleted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>To Be Deleted</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getToBeDeleted()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_ToBeDeleted() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Link#getResourceID <em>Resource ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getResourceID()
	 * @see #getLink()
	 * @generated
	 */
	public EReference getLink_ResourceID() {
		return (EReference) linkEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getLink_RollupType() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(7);
	}

	public EClass getLinkage() {
		return linkageEClass;
	}

	public EAttribute getLinkage_Type() {
		return (EAttribute) linkageEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLinkage_Name() {
		return (EAttribute) linkageEClass.getEStructuralFeatures().get(1);
	}

	public EReference getLinkage_Link() {
		return (EReference) linkageEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getLinkage_CompletionTime() {
		return (EAttribute) linkageEClass.getEStructuralFeatures().get(3);
	}

	public EClass getLinks() {
		return linksEClass;
	}

	public EReference getLinks_Link() {
		return (EReference) linksEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLinksScorecard() {
		return linksScorecardEClass;
	}

	public EAttribute getLinksScorecard_Owner() {
		return (EAttribute) linksScorecardEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLinksScorecard_Name() {
		return (EAttribute) linksScorecardEClass.getEStructuralFeatures().get(1);
	}

	public EReference getLinksScorecard_ExecutionLinks() {
		return (EReference) linksScorecardEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMTemplateCatGroup() {
		return mTemplateCatGroupEClass;
	}

	public EAttribute getMTemplateCatGroup_Name() {
		return (EAttribute) mTemplateCatGroupEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMTemplateCatGroup_Description() {
		return (EAttribute) mTemplateCatGroupEClass.getEStructuralFeatures().get(1);
	}

	public EReference getMTemplateCatGroup_Template() {
		return (EReference) mTemplateCatGroupEClass.getEStructuralFeatures().get(2);
	}

	public EClass getMTemplateSet() {
		return mTemplateSetEClass;
	}

	public EAttribute getMTemplateSet_Name() {
		return (EAttribute) mTemplateSetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMTemplateSet_Description() {
		return (EAttribute) mTemplateSetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getMTemplateSet_CategoryName() {
		return (EAttribute) mTemplateSetEClass.getEStructuralFeatures().get(2);
	}

	public EReference getMTemplateSet_ZoneSet() {
		return (EReference) mTemplateSetEClass.getEStructuralFeatures().get(3);
	}

	public EReference getMTemplateSet_TemplateValue() {
		return (EReference) mTemplateSetEClass.getEStructuralFeatures().get(4);
	}

	public EClass getMTemplateValue() {
		return mTemplateValueEClass;
	}

	public EAttribute getMTemplateValue_Ordinal() {
		return (EAttribute) mTemplateValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMTemplateValue_Formula() {
		return (EAttribute) mTemplateValueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMTemplateValues() {
		return mTemplateValuesEClass;
	}

	public EAttribute getMTemplateValues_TimeInterval() {
		return (EAttribute) mTemplateValuesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getMTemplateValues_Value() {
		return (EReference) mTemplateValuesEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPerspective() {
		return perspectiveEClass;
	}

	public EAttribute getPerspective_Name() {
		return (EAttribute) perspectiveEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPerspective_Description() {
		return (EAttribute) perspectiveEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPerspective_ParentName() {
		return (EAttribute) perspectiveEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPolicyGroup() {
		return policyGroupEClass;
	}

	public EReference getPolicyGroup_Resource() {
		return (EReference) policyGroupEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPolicyGroup_ResourceInstance() {
		return (EReference) policyGroupEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPolicyGroup_ResourceUser() {
		return (EReference) policyGroupEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPolicyGroup_ResourceInstanceUser() {
		return (EReference) policyGroupEClass.getEStructuralFeatures().get(3);
	}

	public EClass getPrincipal() {
		return principalEClass;
	}

	public EAttribute getPrincipal_ExtUser() {
		return (EAttribute) principalEClass.getEStructuralFeatures().get(0);
	}

	public EClass getResourceID() {
		return resourceIDEClass;
	}

	public EAttribute getResourceID_Name() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceID_Type() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResourceID_Weight() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getResourceID_Owner() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getResourceID_ScorecardName() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getResourceID_CompletionTime() {
		return (EAttribute) resourceIDEClass.getEStructuralFeatures().get(5);
	}

	public EClass getResourcePolicies() {
		return resourcePoliciesEClass;
	}

	public EReference getResourcePolicies_Policy() {
		return (EReference) resourcePoliciesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getResourceUserPolicies() {
		return resourceUserPoliciesEClass;
	}

	public EReference getResourceUserPolicies_UserPolicy() {
		return (EReference) resourceUserPoliciesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getResrcInstPol() {
		return resrcInstPolEClass;
	}

	public EAttribute getResrcInstPol_ResourceType() {
		return (EAttribute) resrcInstPolEClass.getEStructuralFeatures().get(0);
	}

	public EReference getResrcInstPol_ResourceID() {
		return (EReference) resrcInstPolEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResrcInstPol_ActionSetName() {
		return (EAttribute) resrcInstPolEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getResrcInstPol_StartLevel() {
		return (EAttribute) resrcInstPolEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getResrcInstPol_EndLevel() {
		return (EAttribute) resrcInstPolEClass.getEStructuralFeatures().get(4);
	}

	public EClass getResrcInstUserPol() {
		return resrcInstUserPolEClass;
	}

	public EAttribute getResrcInstUserPol_Operation() {
		return (EAttribute) resrcInstUserPolEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResrcInstUserPol_UserID() {
		return (EAttribute) resrcInstUserPolEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResrcInstUserPol_ActionSetName() {
		return (EAttribute) resrcInstUserPolEClass.getEStructuralFeatures().get(2);
	}

	public EReference getResrcInstUserPol_ResourceID() {
		return (EReference) resrcInstUserPolEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getResrcInstUserPol_ResourceType() {
		return (EAttribute) resrcInstUserPolEClass.getEStructuralFeatures().get(4);
	}

	public EClass getResrcPol() {
		return resrcPolEClass;
	}

	public EAttribute getResrcPol_ResourceType() {
		return (EAttribute) resrcPolEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResrcPol_ActionSetName() {
		return (EAttribute) resrcPolEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResrcPol_StartLevel() {
		return (EAttribute) resrcPolEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getResrcPol_EndLevel() {
		return (EAttribute) resrcPolEClass.getEStructuralFeatures().get(3);
	}

	public EClass getResrcUserPol() {
		return resrcUserPolEClass;
	}

	public EAttribute getResrcUserPol_Operation() {
		return (EAttribute) resrcUserPolEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResrcUserPol_UserID() {
		return (EAttribute) resrcUserPolEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResrcUserPol_ActionSetName() {
		return (EAttribute) resrcUserPolEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getResrcUserPol_ResourceType() {
		return (EAttribute) resrcUserPolEClass.getEStructuralFeatures().get(3);
	}

	public EClass getScheduleActionTime() {
		return scheduleActionTimeEClass;
	}

	public EAttribute getScheduleActionTime_ActionTime() {
		return (EAttribute) scheduleActionTimeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getScheduleActionTime_Status() {
		return (EAttribute) scheduleActionTimeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getScheduleActionTime_CountNUM() {
		return (EAttribute) scheduleActionTimeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getScheduleActionTime_RollUpTime() {
		return (EAttribute) scheduleActionTimeEClass.getEStructuralFeatures().get(3);
	}

	public EClass getScorecard() {
		return scorecardEClass;
	}

	public EAttribute getScorecard_OwnerID() {
		return (EAttribute) scorecardEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getScorecard_Name() {
		return (EAttribute) scorecardEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getScorecard_IsGroup() {
		return (EAttribute) scorecardEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getScorecard_Summary() {
		return (EAttribute) scorecardEClass.getEStructuralFeatures().get(3);
	}

	public EReference getScorecard_Execution() {
		return (EReference) scorecardEClass.getEStructuralFeatures().get(4);
	}

	public EReference getScorecard_ExecutionShare() {
		return (EReference) scorecardEClass.getEStructuralFeatures().get(5);
	}

	public EReference getScorecard_ScorecardLinkages() {
		return (EReference) scorecardEClass.getEStructuralFeatures().get(6);
	}

	public EClass getScorecardCategory() {
		return scorecardCategoryEClass;
	}

	public EAttribute getScorecardCategory_Path() {
		return (EAttribute) scorecardCategoryEClass.getEStructuralFeatures().get(0);
	}

	public EReference getScorecardCategory_Scorecards() {
		return (EReference) scorecardCategoryEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSecurityConf() {
		return securityConfEClass;
	}

	public EAttribute getSecurityConf_Name() {
		return (EAttribute) securityConfEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityConf_Description() {
		return (EAttribute) securityConfEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSecurityConf_ConfAttr() {
		return (EAttribute) securityConfEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getSecurityConf_ConfType() {
		return (EAttribute) securityConfEClass.getEStructuralFeatures().get(3);
	}

	public EClass getTVal() {
		return tValEClass;
	}

	public EAttribute getTVal_Ordinal() {
		return (EAttribute) tValEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTVal_Value() {
		return (EAttribute) tValEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTarget() {
		return targetEClass;
	}

	public EAttribute getTarget_Time() {
		return (EAttribute) targetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTarget_Value() {
		return (EReference) targetEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTargetSet() {
		return targetSetEClass;
	}

	public EReference getTargetSet_Target() {
		return (EReference) targetSetEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTargetSet_Zones() {
		return (EReference) targetSetEClass.getEStructuralFeatures().get(1);
	}

	public EClass getUserAttribute() {
		return userAttributeEClass;
	}

	public EAttribute getUserAttribute_Attribute() {
		return (EAttribute) userAttributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getUserAttribute_LabelKey() {
		return (EAttribute) userAttributeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getUserAttribute_Ordinal() {
		return (EAttribute) userAttributeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getValue() {
		return valueEClass;
	}

	public EAttribute getValue_Time() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getValue_Actual() {
		return (EAttribute) valueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getValues() {
		return valuesEClass;
	}

	public EReference getValues_Value() {
		return (EReference) valuesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWebResource() {
		return webResourceEClass;
	}

	public EAttribute getWebResource_ResourceName() {
		return (EAttribute) webResourceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getWebResource_URL() {
		return (EAttribute) webResourceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getWebResource_Type() {
		return (EAttribute) webResourceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getWebResource_DisplayType() {
		return (EAttribute) webResourceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getWebResource_Favorite() {
		return (EAttribute) webResourceEClass.getEStructuralFeatures().get(4);
	}

	public EReference getWebResource_ResourceID() {
		return (EReference) webResourceEClass.getEStructuralFeatures().get(5);
	}

	public EClass getZone() {
		return zoneEClass;
	}

	public EAttribute getZone_Zone() {
		return (EAttribute) zoneEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getZone_Color() {
		return (EAttribute) zoneEClass.getEStructuralFeatures().get(1);
	}

	public EClass getZoneSet() {
		return zoneSetEClass;
	}

	public EReference getZoneSet_Zone() {
		return (EReference) zoneSetEClass.getEStructuralFeatures().get(0);
	}

	public EiFactory getEiFactory() {
		return (EiFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;


	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// Only the first call builds anything. Every later call returns here, so the EClass fields
		// keep the objects from that first run.
		if (isCreated)
			return;
		// The flag is set before any element is built. If a create call below throws, a later call
		// still returns at once and leaves the contents half built.
		isCreated = true;

		// Create classes and their features
		actResTypeEClass = createEClass(ACT_RES_TYPE);
		// Feature IDs start at 0 within each class and are counted per class, not across the
		// package.
		createEAttribute(actResTypeEClass, ACT_RES_TYPE__TYPE);

		actSetActEClass = createEClass(ACT_SET_ACT);
		createEAttribute(actSetActEClass, ACT_SET_ACT__ACTION_NAME);
		createEAttribute(actSetActEClass, ACT_SET_ACT__ACT_SET_ACT_NAME);

		actionEClass = createEClass(ACTION);
		createEAttribute(actionEClass, ACTION__OID);
		createEAttribute(actionEClass, ACTION__NAME);
		createEAttribute(actionEClass, ACTION__DESCRIPTION);
		createEReference(actionEClass, ACTION__RESOURCE_TYPE);

		actionSetEClass = createEClass(ACTION_SET);
		createEAttribute(actionSetEClass, ACTION_SET__NAME);
		createEAttribute(actionSetEClass, ACTION_SET__DESCRIPTION);
		createEReference(actionSetEClass, ACTION_SET__ACT_SET_ACT);

		actionSetsEClass = createEClass(ACTION_SETS);
		createEReference(actionSetsEClass, ACTION_SETS__ACTION_SET);

		actionsEClass = createEClass(ACTIONS);
		createEReference(actionsEClass, ACTIONS__ACTION);

		alertEClass = createEClass(ALERT);
		createEAttribute(alertEClass, ALERT__ALERT_TYPE);
		createEAttribute(alertEClass, ALERT__OWNER_ID);
		createEAttribute(alertEClass, ALERT__MSG_KEY);
		createEAttribute(alertEClass, ALERT__MSG_PARAMETERS);
		createEAttribute(alertEClass, ALERT__SUBJECT_KEY);
		createEAttribute(alertEClass, ALERT__SUBJECT_PARAMETERS);
		createEAttribute(alertEClass, ALERT__STATE);
		createEAttribute(alertEClass, ALERT__RESOURCE_TYPE);
		// Attributes and references share one feature numbering per class, in call order. Here the
		// single reference takes 8 between attribute 7 and attribute 9, giving Alert ten features.
		createEReference(alertEClass, ALERT__RESOURCE_ID);
		createEAttribute(alertEClass, ALERT__PENDING_EMAIL);

		associationEClass = createEClass(ASSOCIATION);
		createEAttribute(associationEClass, ASSOCIATION__TYPE);
		createEReference(associationEClass, ASSOCIATION__TO_LINK);

		associationsEClass = createEClass(ASSOCIATIONS);
		createEReference(associationsEClass, ASSOCIATIONS__ASSOCIATION);

		dataSourceEClass = createEClass(DATA_SOURCE);
		createEAttribute(dataSourceEClass, DATA_SOURCE__NAME);
		createEAttribute(dataSourceEClass, DATA_SOURCE__DESCRIPTION);
		createEAttribute(dataSourceEClass, DATA_SOURCE__WSDL);
		createEAttribute(dataSourceEClass, DATA_SOURCE__HTTP_CONFIG);
		createEAttribute(dataSourceEClass, DATA_SOURCE__REQUEST_CONFIG);
		createEAttribute(dataSourceEClass, DATA_SOURCE__RESPONSE_CONFIG);
		createEAttribute(dataSourceEClass, DATA_SOURCE__SOURCE_ATTRIBUTES);
		createEAttribute(dataSourceEClass, DATA_SOURCE__CLASS_NAME);

		dataSrcInstEClass = createEClass(DATA_SRC_INST);
		createEAttribute(dataSrcInstEClass, DATA_SRC_INST__DATA_SOURCE_NAME);
		createEAttribute(dataSrcInstEClass, DATA_SRC_INST__INSTANCE_ATTRIBUTES);

		executionEClass = createEClass(EXECUTION);
		createEAttribute(executionEClass, EXECUTION__NAME);
		createEAttribute(executionEClass, EXECUTION__PERSPECTIVE);
		createEAttribute(executionEClass, EXECUTION__VALUE_TYPE);
		createEAttribute(executionEClass, EXECUTION__ROLLUP_TYPE);
		createEAttribute(executionEClass, EXECUTION__SUMMARY);
		createEAttribute(executionEClass, EXECUTION__ACTUAL);
		createEAttribute(executionEClass, EXECUTION__ACTION_TIME);
		createEAttribute(executionEClass, EXECUTION__LAST_ALERTED_TREND);
		createEAttribute(executionEClass, EXECUTION__LAST_ALERTED_STATUS);
		createEAttribute(executionEClass, EXECUTION__MILESTONE);
		createEAttribute(executionEClass, EXECUTION__LAST_ALERTED_MILE_STONE);
		createEAttribute(executionEClass, EXECUTION__START_TIME);
		createEAttribute(executionEClass, EXECUTION__COMPLETION_TIME);
		createEAttribute(executionEClass, EXECUTION__TYPE);
		createEAttribute(executionEClass, EXECUTION__HAS_TARGET);
		createEAttribute(executionEClass, EXECUTION__STATE);
		createEAttribute(executionEClass, EXECUTION__TO_BE_DELETED);
		// Execution numbers its attributes 0 to 16 and its references 17 to 21, 22 features in
		// all. A feature added between them would shift every later ID.
		createEReference(executionEClass, EXECUTION__DATA_SRC_INST);
		createEReference(executionEClass, EXECUTION__TARGET_SET);
		createEReference(executionEClass, EXECUTION__VALUES);
		createEReference(executionEClass, EXECUTION__EXECUTION_CATEGORIES);
		createEReference(executionEClass, EXECUTION__ASSOCIATIONS);

		// The classifier ID is set explicitly and doesn't follow this sequence, which runs in name
		// order. ExecutionCategory gets 50, ExecutionCategories 51 and ExecutionShare 52, yet they
		// sit between Execution (11) and FileInfo (12). A class's ID therefore can't be worked out
		// from its position here, and 53 is the highest ID used.
		executionCategoryEClass = createEClass(EXECUTION_CATEGORY);
		createEAttribute(executionCategoryEClass, EXECUTION_CATEGORY__PATH);
		createEAttribute(executionCategoryEClass, EXECUTION_CATEGORY__OWNER_ID);

		executionCategoriesEClass = createEClass(EXECUTION_CATEGORIES);
		createEReference(executionCategoriesEClass, EXECUTION_CATEGORIES__EXECUTION_CATEGORY);

		executionShareEClass = createEClass(EXECUTION_SHARE);
		createEAttribute(executionShareEClass, EXECUTION_SHARE__NAME);
		createEAttribute(executionShareEClass, EXECUTION_SHARE__OWNER_ID);
		createEAttribute(executionShareEClass, EXECUTION_SHARE__SCORECARD_NAME);

		fileInfoEClass = createEClass(FILE_INFO);
		createEAttribute(fileInfoEClass, FILE_INFO__FILE_INDEX);
		createEAttribute(fileInfoEClass, FILE_INFO__LAST_FILE);
		createEAttribute(fileInfoEClass, FILE_INFO__TABLE_NAME);
		createEAttribute(fileInfoEClass, FILE_INFO__VERSION);
		createEAttribute(fileInfoEClass, FILE_INFO__DATE);
		createEAttribute(fileInfoEClass, FILE_INFO__START_TIME);
		createEAttribute(fileInfoEClass, FILE_INFO__COMPLETION_TIME);
		createEAttribute(fileInfoEClass, FILE_INFO__TARGET_START_TIME);
		createEAttribute(fileInfoEClass, FILE_INFO__TARGET_COMPLETION_TIME);

		globalSettingEClass = createEClass(GLOBAL_SETTING);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__KEY);
		createEAttribute(globalSettingEClass, GLOBAL_SETTING__VALUE);

		hierarchyEClass = createEClass(HIERARCHY);
		createEAttribute(hierarchyEClass, HIERARCHY__HIERACHY_ATTRIBUTE);
		createEAttribute(hierarchyEClass, HIERARCHY__UNIT_NAME_ATTRIBUTE);
		createEAttribute(hierarchyEClass, HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE);
		createEAttribute(hierarchyEClass, HIERARCHY__IMAGE_SMALL);
		createEAttribute(hierarchyEClass, HIERARCHY__IMAGE_LARGE);
		createEAttribute(hierarchyEClass, HIERARCHY__LABEL_KEY);
		createEAttribute(hierarchyEClass, HIERARCHY__IS_PRIMARY);
		createEAttribute(hierarchyEClass, HIERARCHY__ORDINAL);
		createEAttribute(hierarchyEClass, HIERARCHY__READ_FROM);

		instanceActSetEClass = createEClass(INSTANCE_ACT_SET);
		createEAttribute(instanceActSetEClass, INSTANCE_ACT_SET__ACTION_SET_NAME);
		createEReference(instanceActSetEClass, INSTANCE_ACT_SET__RESOURCE_TYPE);

		instancePoliciesEClass = createEClass(INSTANCE_POLICIES);
		createEReference(instancePoliciesEClass, INSTANCE_POLICIES__ACTION_SET);

		instanceTypesEClass = createEClass(INSTANCE_TYPES);
		createEAttribute(instanceTypesEClass, INSTANCE_TYPES__TYPE);
		createEReference(instanceTypesEClass, INSTANCE_TYPES__RESOURCE);
		createEReference(instanceTypesEClass, INSTANCE_TYPES__USER);

		labelEClass = createEClass(LABEL);
		createEAttribute(labelEClass, LABEL__LOCALE);
		createEAttribute(labelEClass, LABEL__VALUE);
		createEAttribute(labelEClass, LABEL__DEFAULT_VALUE);

		labelsEClass = createEClass(LABELS);
		createEAttribute(labelsEClass, LABELS__LABEL_KEY);
		createEReference(labelsEClass, LABELS__LABEL);

		linkEClass = createEClass(LINK);
		createEAttribute(linkEClass, LINK__RELATIONSHIP);
		createEAttribute(linkEClass, LINK__RELATION_TYPE);
		createEAttribute(linkEClass, LINK__START_TIME);
		createEAttribute(linkEClass, LINK__COMPLETION_TIME);
		createEAttribute(linkEClass, LINK__TYPE);
		createEAttribute(linkEClass, LINK__TO_BE_DELETED);
		// The reference takes 6 and the last attribute takes 7. Feature IDs follow call order, not
		// attribute-then-reference grouping.
		createEReference(linkEClass, LINK__RESOURCE_ID);
		createEAttribute(linkEClass, LINK__ROLLUP_TYPE);

		linkageEClass = createEClass(LINKAGE);
		createEAttribute(linkageEClass, LINKAGE__TYPE);
		createEAttribute(linkageEClass, LINKAGE__NAME);
		// The reference at 2 is followed by attribute 3, so IDs can't be split by kind.
		createEReference(linkageEClass, LINKAGE__LINK);
		createEAttribute(linkageEClass, LINKAGE__COMPLETION_TIME);

		linksEClass = createEClass(LINKS);
		createEReference(linksEClass, LINKS__LINK);

		linksScorecardEClass = createEClass(LINKS_SCORECARD);
		createEAttribute(linksScorecardEClass, LINKS_SCORECARD__OWNER);
		createEAttribute(linksScorecardEClass, LINKS_SCORECARD__NAME);
		createEReference(linksScorecardEClass, LINKS_SCORECARD__EXECUTION_LINKS);

		mTemplateCatGroupEClass = createEClass(MTEMPLATE_CAT_GROUP);
		createEAttribute(mTemplateCatGroupEClass, MTEMPLATE_CAT_GROUP__NAME);
		createEAttribute(mTemplateCatGroupEClass, MTEMPLATE_CAT_GROUP__DESCRIPTION);
		createEReference(mTemplateCatGroupEClass, MTEMPLATE_CAT_GROUP__TEMPLATE);

		mTemplateSetEClass = createEClass(MTEMPLATE_SET);
		createEAttribute(mTemplateSetEClass, MTEMPLATE_SET__NAME);
		createEAttribute(mTemplateSetEClass, MTEMPLATE_SET__DESCRIPTION);
		createEAttribute(mTemplateSetEClass, MTEMPLATE_SET__CATEGORY_NAME);
		createEReference(mTemplateSetEClass, MTEMPLATE_SET__ZONE_SET);
		createEReference(mTemplateSetEClass, MTEMPLATE_SET__TEMPLATE_VALUE);

		mTemplateValueEClass = createEClass(MTEMPLATE_VALUE);
		createEAttribute(mTemplateValueEClass, MTEMPLATE_VALUE__ORDINAL);
		createEAttribute(mTemplateValueEClass, MTEMPLATE_VALUE__FORMULA);

		mTemplateValuesEClass = createEClass(MTEMPLATE_VALUES);
		createEAttribute(mTemplateValuesEClass, MTEMPLATE_VALUES__TIME_INTERVAL);
		createEReference(mTemplateValuesEClass, MTEMPLATE_VALUES__VALUE);

		perspectiveEClass = createEClass(PERSPECTIVE);
		createEAttribute(perspectiveEClass, PERSPECTIVE__NAME);
		createEAttribute(perspectiveEClass, PERSPECTIVE__DESCRIPTION);
		createEAttribute(perspectiveEClass, PERSPECTIVE__PARENT_NAME);

		// PolicyGroup has only references, numbered 0 to 3.
		policyGroupEClass = createEClass(POLICY_GROUP);
		createEReference(policyGroupEClass, POLICY_GROUP__RESOURCE);
		createEReference(policyGroupEClass, POLICY_GROUP__RESOURCE_INSTANCE);
		createEReference(policyGroupEClass, POLICY_GROUP__RESOURCE_USER);
		createEReference(policyGroupEClass, POLICY_GROUP__RESOURCE_INSTANCE_USER);

		principalEClass = createEClass(PRINCIPAL);
		createEAttribute(principalEClass, PRINCIPAL__EXT_USER);

		resourceIDEClass = createEClass(RESOURCE_ID);
		createEAttribute(resourceIDEClass, RESOURCE_ID__NAME);
		createEAttribute(resourceIDEClass, RESOURCE_ID__TYPE);
		createEAttribute(resourceIDEClass, RESOURCE_ID__WEIGHT);
		createEAttribute(resourceIDEClass, RESOURCE_ID__OWNER);
		createEAttribute(resourceIDEClass, RESOURCE_ID__SCORECARD_NAME);
		createEAttribute(resourceIDEClass, RESOURCE_ID__COMPLETION_TIME);

		resourcePoliciesEClass = createEClass(RESOURCE_POLICIES);
		createEReference(resourcePoliciesEClass, RESOURCE_POLICIES__POLICY);

		resourceUserPoliciesEClass = createEClass(RESOURCE_USER_POLICIES);
		createEReference(resourceUserPoliciesEClass, RESOURCE_USER_POLICIES__USER_POLICY);

		resrcInstPolEClass = createEClass(RESRC_INST_POL);
		createEAttribute(resrcInstPolEClass, RESRC_INST_POL__RESOURCE_TYPE);
		// In ResrcInstPol the reference takes 1, ahead of attributes 2 to 4.
		createEReference(resrcInstPolEClass, RESRC_INST_POL__RESOURCE_ID);
		createEAttribute(resrcInstPolEClass, RESRC_INST_POL__ACTION_SET_NAME);
		createEAttribute(resrcInstPolEClass, RESRC_INST_POL__START_LEVEL);
		createEAttribute(resrcInstPolEClass, RESRC_INST_POL__END_LEVEL);

		resrcInstUserPolEClass = createEClass(RESRC_INST_USER_POL);
		createEAttribute(resrcInstUserPolEClass, RESRC_INST_USER_POL__OPERATION);
		createEAttribute(resrcInstUserPolEClass, RESRC_INST_USER_POL__USER_ID);
		createEAttribute(resrcInstUserPolEClass, RESRC_INST_USER_POL__ACTION_SET_NAME);
		// ResrcInstUserPol places its reference at 3, between attributes 2 and 4.
		createEReference(resrcInstUserPolEClass, RESRC_INST_USER_POL__RESOURCE_ID);
		createEAttribute(resrcInstUserPolEClass, RESRC_INST_USER_POL__RESOURCE_TYPE);

		resrcPolEClass = createEClass(RESRC_POL);
		createEAttribute(resrcPolEClass, RESRC_POL__RESOURCE_TYPE);
		createEAttribute(resrcPolEClass, RESRC_POL__ACTION_SET_NAME);
		createEAttribute(resrcPolEClass, RESRC_POL__START_LEVEL);
		createEAttribute(resrcPolEClass, RESRC_POL__END_LEVEL);

		resrcUserPolEClass = createEClass(RESRC_USER_POL);
		createEAttribute(resrcUserPolEClass, RESRC_USER_POL__OPERATION);
		createEAttribute(resrcUserPolEClass, RESRC_USER_POL__USER_ID);
		createEAttribute(resrcUserPolEClass, RESRC_USER_POL__ACTION_SET_NAME);
		createEAttribute(resrcUserPolEClass, RESRC_USER_POL__RESOURCE_TYPE);

		scheduleActionTimeEClass = createEClass(SCHEDULE_ACTION_TIME);
		createEAttribute(scheduleActionTimeEClass, SCHEDULE_ACTION_TIME__ACTION_TIME);
		createEAttribute(scheduleActionTimeEClass, SCHEDULE_ACTION_TIME__STATUS);
		createEAttribute(scheduleActionTimeEClass, SCHEDULE_ACTION_TIME__COUNT_NUM);
		createEAttribute(scheduleActionTimeEClass, SCHEDULE_ACTION_TIME__ROLL_UP_TIME);

		scorecardEClass = createEClass(SCORECARD);
		createEAttribute(scorecardEClass, SCORECARD__OWNER_ID);
		createEAttribute(scorecardEClass, SCORECARD__NAME);
		createEAttribute(scorecardEClass, SCORECARD__IS_GROUP);
		createEAttribute(scorecardEClass, SCORECARD__SUMMARY);
		createEReference(scorecardEClass, SCORECARD__EXECUTION);
		createEReference(scorecardEClass, SCORECARD__EXECUTION_SHARE);
		createEReference(scorecardEClass, SCORECARD__SCORECARD_LINKAGES);

		// ScorecardCategory is created after Scorecard but carries ID 53, the highest here, not
		// 40. SecurityConf, which follows it, holds 40.
		scorecardCategoryEClass = createEClass(SCORECARD_CATEGORY);
		createEAttribute(scorecardCategoryEClass, SCORECARD_CATEGORY__PATH);
		createEReference(scorecardCategoryEClass, SCORECARD_CATEGORY__SCORECARDS);

		securityConfEClass = createEClass(SECURITY_CONF);
		createEAttribute(securityConfEClass, SECURITY_CONF__NAME);
		createEAttribute(securityConfEClass, SECURITY_CONF__DESCRIPTION);
		createEAttribute(securityConfEClass, SECURITY_CONF__CONF_ATTR);
		createEAttribute(securityConfEClass, SECURITY_CONF__CONF_TYPE);

		tValEClass = createEClass(TVAL);
		createEAttribute(tValEClass, TVAL__ORDINAL);
		createEAttribute(tValEClass, TVAL__VALUE);

		targetEClass = createEClass(TARGET);
		createEAttribute(targetEClass, TARGET__TIME);
		createEReference(targetEClass, TARGET__VALUE);

		targetSetEClass = createEClass(TARGET_SET);
		createEReference(targetSetEClass, TARGET_SET__TARGET);
		createEReference(targetSetEClass, TARGET_SET__ZONES);

		userAttributeEClass = createEClass(USER_ATTRIBUTE);
		createEAttribute(userAttributeEClass, USER_ATTRIBUTE__ATTRIBUTE);
		createEAttribute(userAttributeEClass, USER_ATTRIBUTE__LABEL_KEY);
		createEAttribute(userAttributeEClass, USER_ATTRIBUTE__ORDINAL);

		valueEClass = createEClass(VALUE);
		createEAttribute(valueEClass, VALUE__TIME);
		createEAttribute(valueEClass, VALUE__ACTUAL);

		valuesEClass = createEClass(VALUES);
		createEReference(valuesEClass, VALUES__VALUE);

		webResourceEClass = createEClass(WEB_RESOURCE);
		createEAttribute(webResourceEClass, WEB_RESOURCE__RESOURCE_NAME);
		createEAttribute(webResourceEClass, WEB_RESOURCE__URL);
		createEAttribute(webResourceEClass, WEB_RESOURCE__TYPE);
		createEAttribute(webResourceEClass, WEB_RESOURCE__DISPLAY_TYPE);
		createEAttribute(webResourceEClass, WEB_RESOURCE__FAVORITE);
		createEReference(webResourceEClass, WEB_RESOURCE__RESOURCE_ID);

		zoneEClass = createEClass(ZONE);
		createEAttribute(zoneEClass, ZONE__ZONE);
		createEAttribute(zoneEClass, ZONE__COLOR);

		zoneSetEClass = createEClass(ZONE_SET);
		createEReference(zoneSetEClass, ZONE_SET__ZONE);

	}

	/**
	 * One static Class slot per model type, named after the type's fully qualified name with each
	 * dot replaced by '$'. Each starts null and is shared by all instances.
	 */
	static Class class$com$ibm$lwp$bpm$emf$ei$ActResType;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActSetAct;
	static Class class$com$ibm$lwp$bpm$emf$ei$Action;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActionSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$ActionSets;
	static Class class$com$ibm$lwp$bpm$emf$ei$Actions;
	static Class class$com$ibm$lwp$bpm$emf$ei$Alert;
	static Class class$com$ibm$lwp$bpm$emf$ei$Association;
	static Class class$com$ibm$lwp$bpm$emf$ei$Associations;
	static Class class$com$ibm$lwp$bpm$emf$ei$DataSource;
	static Class class$com$ibm$lwp$bpm$emf$ei$DataSrcInst;
	static Class class$com$ibm$lwp$bpm$emf$ei$Execution;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories;
	static Class class$com$ibm$lwp$bpm$emf$ei$ExecutionShare;
	static Class class$com$ibm$lwp$bpm$emf$ei$FileInfo;
	static Class class$com$ibm$lwp$bpm$emf$ei$GlobalSetting;
	static Class class$com$ibm$lwp$bpm$emf$ei$Hierarchy;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstanceActSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstancePolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$InstanceTypes;
	static Class class$com$ibm$lwp$bpm$emf$ei$Label;
	static Class class$com$ibm$lwp$bpm$emf$ei$Labels;
	static Class class$com$ibm$lwp$bpm$emf$ei$Link;
	static Class class$com$ibm$lwp$bpm$emf$ei$Linkage;
	static Class class$com$ibm$lwp$bpm$emf$ei$Links;
	static Class class$com$ibm$lwp$bpm$emf$ei$LinksScorecard;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateValue;
	static Class class$com$ibm$lwp$bpm$emf$ei$MTemplateValues;
	static Class class$com$ibm$lwp$bpm$emf$ei$Perspective;
	static Class class$com$ibm$lwp$bpm$emf$ei$PolicyGroup;
	static Class class$com$ibm$lwp$bpm$emf$ei$Principal;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourceID;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol;
	static Class class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime;
	static Class class$com$ibm$lwp$bpm$emf$ei$Scorecard;
	static Class class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory;
	static Class class$com$ibm$lwp$bpm$emf$ei$SecurityConf;
	static Class class$com$ibm$lwp$bpm$emf$ei$TVal;
	static Class class$com$ibm$lwp$bpm$emf$ei$Target;
	static Class class$com$ibm$lwp$bpm$emf$ei$TargetSet;
	static Class class$com$ibm$lwp$bpm$emf$ei$UserAttribute;
	static Class class$com$ibm$lwp$bpm$emf$ei$Value;
	static Class class$com$ibm$lwp$bpm$emf$ei$Values;
	static Class class$com$ibm$lwp$bpm$emf$ei$WebResource;
	static Class class$com$ibm$lwp$bpm$emf$ei$Zone;
	static Class class$com$ibm$lwp$bpm$emf$ei$ZoneSet;

	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc --> Complete the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first. <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) { return; }
		isInitialized = true;

		// Initialize package
		setName("ei");
		setNsPrefix("com.ibm.lwp.bpm.emf.ei");
		setNsURI("http:///com/ibm/lwp/bpm/emf/ei.ecore");

		// Initialize classes and features
		initEClass(actResTypeEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActResType == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActResType = class$("com.ibm.lwp.bpm.emf.ei.ActResType"))
			: class$com$ibm$lwp$bpm$emf$ei$ActResType, "ActResType", false, false, true);
		initEAttribute(getActResType_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActResType == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActResType = class$("com.ibm.lwp.bpm.emf.ei.ActResType"))
			: class$com$ibm$lwp$bpm$emf$ei$ActResType, false, false, true, false, false, true, false, true);

		initEClass(actSetActEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, "ActSetAct", false, false, true);
		initEAttribute(getActSetAct_ActionName(), ecorePackage.getEString(), "actionName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, false, false, true, false, false, true, false, true);
		initEAttribute(getActSetAct_ActSetActName(), ecorePackage.getEString(), "actSetActName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActSetAct == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActSetAct = class$("com.ibm.lwp.bpm.emf.ei.ActSetAct"))
			: class$com$ibm$lwp$bpm$emf$ei$ActSetAct, false, false, true, false, false, true, false, true);

		initEClass(actionEClass,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, "Action", false, false, true);
		initEAttribute(getAction_OID(), ecorePackage.getELong(), "oID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEAttribute(getAction_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEAttribute(getAction_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, false, false, true, false, true);
		initEReference(getAction_ResourceType(), this.getActResType(), null, "resourceType", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Action == null
			? (class$com$ibm$lwp$bpm$emf$ei$Action = class$("com.ibm.lwp.bpm.emf.ei.Action"))
			: class$com$ibm$lwp$bpm$emf$ei$Action, false, false, true, true, false, false, true, false, true);

		initEClass(actionSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, "ActionSet", false, false, true);
		initEAttribute(getActionSet_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, false, false, true, false, true);
		initEAttribute(getActionSet_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, false, false, true, false, true);
		initEReference(getActionSet_ActSetAct(), this.getActSetAct(), null, "actSetAct", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSet = class$("com.ibm.lwp.bpm.emf.ei.ActionSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSet, false, false, true, true, false, false, true, false, true);

		initEClass(actionSetsEClass,
			class$com$ibm$lwp$bpm$emf$ei$ActionSets == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSets = class$("com.ibm.lwp.bpm.emf.ei.ActionSets"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSets, "ActionSets", false, false, true);
		initEReference(getActionSets_ActionSet(), this.getActionSet(), null, "actionSet", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ActionSets == null
			? (class$com$ibm$lwp$bpm$emf$ei$ActionSets = class$("com.ibm.lwp.bpm.emf.ei.ActionSets"))
			: class$com$ibm$lwp$bpm$emf$ei$ActionSets, false, false, true, true, false, false, true, false, true);

		initEClass(actionsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Actions == null
			? (class$com$ibm$lwp$bpm$emf$ei$Actions = class$("com.ibm.lwp.bpm.emf.ei.Actions"))
			: class$com$ibm$lwp$bpm$emf$ei$Actions, "Actions", false, false, true);
		initEReference(getActions_Action(), this.getAction(), null, "action", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Actions == null
			? (class$com$ibm$lwp$bpm$emf$ei$Actions = class$("com.ibm.lwp.bpm.emf.ei.Actions"))
			: class$com$ibm$lwp$bpm$emf$ei$Actions, false, false, true, true, false, false, true, false, true);

		initEClass(alertEClass,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, "Alert", false, false, true);
		initEAttribute(getAlert_AlertType(), ecorePackage.getEInt(), "alertType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_MsgKey(), ecorePackage.getEString(), "msgKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_MsgParameters(), ecorePackage.getEString(), "msgParameters", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_SubjectKey(), ecorePackage.getEString(), "subjectKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_SubjectParameters(), ecorePackage.getEString(), "subjectParameters", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_State(), ecorePackage.getEInt(), "state", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEAttribute(getAlert_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);
		initEReference(getAlert_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, true, false, false, true, false, true);
		initEAttribute(getAlert_PendingEmail(), ecorePackage.getELong(), "pendingEmail", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Alert == null
			? (class$com$ibm$lwp$bpm$emf$ei$Alert = class$("com.ibm.lwp.bpm.emf.ei.Alert"))
			: class$com$ibm$lwp$bpm$emf$ei$Alert, false, false, true, false, false, true, false, true);

		initEClass(associationEClass,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, "Association", false, false, true);
		initEAttribute(getAssociation_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, false, false, true, false, false, true, false, true);
		initEReference(getAssociation_ToLink(), this.getResourceID(), null, "toLink", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Association == null
			? (class$com$ibm$lwp$bpm$emf$ei$Association = class$("com.ibm.lwp.bpm.emf.ei.Association"))
			: class$com$ibm$lwp$bpm$emf$ei$Association, false, false, true, true, false, false, true, false, true);

		initEClass(associationsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Associations == null
			? (class$com$ibm$lwp$bpm$emf$ei$Associations = class$("com.ibm.lwp.bpm.emf.ei.Associations"))
			: class$com$ibm$lwp$bpm$emf$ei$Associations, "Associations", false, false, true);
		initEReference(getAssociations_Association(), this.getAssociation(), null, "association", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Associations == null
			? (class$com$ibm$lwp$bpm$emf$ei$Associations = class$("com.ibm.lwp.bpm.emf.ei.Associations"))
			: class$com$ibm$lwp$bpm$emf$ei$Associations, false, false, true, true, false, false, true, false, true);

		initEClass(dataSourceEClass,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, "DataSource", false, false, true);
		initEAttribute(getDataSource_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_WSDL(), ecorePackage.getEString(), "wSDL", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_HttpConfig(), ecorePackage.getEString(), "httpConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_RequestConfig(), ecorePackage.getEString(), "requestConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_ResponseConfig(), ecorePackage.getEString(), "responseConfig", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_SourceAttributes(), ecorePackage.getEString(), "sourceAttributes", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSource_ClassName(), ecorePackage.getEString(), "className", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSource == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSource = class$("com.ibm.lwp.bpm.emf.ei.DataSource"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSource, false, false, true, false, false, true, false, true);

		initEClass(dataSrcInstEClass,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, "DataSrcInst", false, false, true);
		initEAttribute(getDataSrcInst_DataSourceName(), ecorePackage.getEString(), "dataSourceName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, false, false, true, false, false, true, false, true);
		initEAttribute(getDataSrcInst_InstanceAttributes(), ecorePackage.getEString(), "instanceAttributes", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$DataSrcInst == null
			? (class$com$ibm$lwp$bpm$emf$ei$DataSrcInst = class$("com.ibm.lwp.bpm.emf.ei.DataSrcInst"))
			: class$com$ibm$lwp$bpm$emf$ei$DataSrcInst, false, false, true, false, false, true, false, true);

		initEClass(executionEClass,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, "Execution", false, false, true);
		initEAttribute(getExecution_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Perspective(), ecorePackage.getEString(), "perspective", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ValueType(), ecorePackage.getEInt(), "valueType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_RollupType(), ecorePackage.getEInt(), "rollupType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Summary(), ecorePackage.getEString(), "summary", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Actual(), ecorePackage.getEDouble(), "actual", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ActionTime(), ecorePackage.getEString(), "actionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedTrend(), ecorePackage.getEInt(), "lastAlertedTrend", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedStatus(), ecorePackage.getEInt(), "lastAlertedStatus", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Milestone(), ecorePackage.getEInt(), "milestone", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_LastAlertedMileStone(), ecorePackage.getEString(), "lastAlertedMileStone", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_HasTarget(), ecorePackage.getEInt(), "hasTarget", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_State(), ecorePackage.getEInt(), "state", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEAttribute(getExecution_ToBeDeleted(), ecorePackage.getEInt(), "toBeDeleted", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, false, false, true, false, true);
		initEReference(getExecution_DataSrcInst(), this.getDataSrcInst(), null, "dataSrcInst", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_TargetSet(), this.getTargetSet(), null, "targetSet", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_Values(), this.getValues(), null, "values", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_ExecutionCategories(), this.getExecutionCategories(), null, "executionCategories", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);
		initEReference(getExecution_Associations(), this.getAssociations(), null, "associations", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Execution == null
			? (class$com$ibm$lwp$bpm$emf$ei$Execution = class$("com.ibm.lwp.bpm.emf.ei.Execution"))
			: class$com$ibm$lwp$bpm$emf$ei$Execution, false, false, true, true, false, false, true, false, true);

		initEClass(executionCategoryEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, "executionCategory", false, false, true);
		initEAttribute(getExecutionCategory_Path(), ecorePackage.getEString(), "path", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionCategory_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategory, false, false, true, false, false, true, false, true);

		initEClass(executionCategoriesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategories"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories, "executionCategories", false, false, true);
		initEReference(getExecutionCategories_ExecutionCategory(), this.getExecutionCategory(), null, "executionCategory", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories = class$("com.ibm.lwp.bpm.emf.ei.ExecutionCategories"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionCategories, false, false, true, true, false, false, true, false, true);

		initEClass(executionShareEClass,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, "executionShare", false, false, true);
		initEAttribute(getExecutionShare_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionShare_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);
		initEAttribute(getExecutionShare_ScorecardName(), ecorePackage.getEString(), "scorecardName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ExecutionShare == null
			? (class$com$ibm$lwp$bpm$emf$ei$ExecutionShare = class$("com.ibm.lwp.bpm.emf.ei.ExecutionShare"))
			: class$com$ibm$lwp$bpm$emf$ei$ExecutionShare, false, false, true, false, false, true, false, true);

		initEClass(fileInfoEClass,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, "FileInfo", false, false, true);
		initEAttribute(getFileInfo_FileIndex(), ecorePackage.getEInt(), "fileIndex", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_LastFile(), ecorePackage.getEBoolean(), "lastFile", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TableName(), ecorePackage.getEString(), "tableName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_Version(), ecorePackage.getEString(), "version", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_Date(), ecorePackage.getEString(), "date", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TargetStartTime(), ecorePackage.getEString(), "targetStartTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);
		initEAttribute(getFileInfo_TargetCompletionTime(), ecorePackage.getEString(), "targetCompletionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$FileInfo == null
			? (class$com$ibm$lwp$bpm$emf$ei$FileInfo = class$("com.ibm.lwp.bpm.emf.ei.FileInfo"))
			: class$com$ibm$lwp$bpm$emf$ei$FileInfo, false, false, true, false, false, true, false, true);

		initEClass(globalSettingEClass,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, "GlobalSetting", false, false, true);
		initEAttribute(getGlobalSetting_Key(), ecorePackage.getEString(), "key", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, false, false, true, false, false, true, false, true);
		initEAttribute(getGlobalSetting_Value(), ecorePackage.getEString(), "value", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$GlobalSetting == null
			? (class$com$ibm$lwp$bpm$emf$ei$GlobalSetting = class$("com.ibm.lwp.bpm.emf.ei.GlobalSetting"))
			: class$com$ibm$lwp$bpm$emf$ei$GlobalSetting, false, false, true, false, false, true, false, true);

		initEClass(hierarchyEClass,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, "Hierarchy", false, false, true);
		initEAttribute(getHierarchy_HierachyAttribute(), ecorePackage.getEString(), "hierachyAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_UnitNameAttribute(), ecorePackage.getEString(), "unitNameAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_LeafUnitNameAttribute(), ecorePackage.getEString(), "leafUnitNameAttribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ImageSmall(), ecorePackage.getEString(), "imageSmall", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ImageLarge(), ecorePackage.getEString(), "imageLarge", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_IsPrimary(), ecorePackage.getEInt(), "isPrimary", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);
		initEAttribute(getHierarchy_ReadFrom(), ecorePackage.getEInt(), "readFrom", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Hierarchy == null
			? (class$com$ibm$lwp$bpm$emf$ei$Hierarchy = class$("com.ibm.lwp.bpm.emf.ei.Hierarchy"))
			: class$com$ibm$lwp$bpm$emf$ei$Hierarchy, false, false, true, false, false, true, false, true);

		initEClass(instanceActSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, "InstanceActSet", false, false, true);
		initEAttribute(getInstanceActSet_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, false, false, true, false, false, true, false, true);
		initEReference(getInstanceActSet_ResourceType(), this.getInstanceTypes(), null, "resourceType", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceActSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceActSet = class$("com.ibm.lwp.bpm.emf.ei.InstanceActSet"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceActSet, false, false, true, true, false, false, true, false, true);

		initEClass(instancePoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstancePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstancePolicies = class$("com.ibm.lwp.bpm.emf.ei.InstancePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$InstancePolicies, "InstancePolicies", false, false, true);
		initEReference(getInstancePolicies_ActionSet(), this.getInstanceActSet(), null, "actionSet", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstancePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstancePolicies = class$("com.ibm.lwp.bpm.emf.ei.InstancePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$InstancePolicies, false, false, true, true, false, false, true, false, true);

		initEClass(instanceTypesEClass,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, "InstanceTypes", false, false, true);
		initEAttribute(getInstanceTypes_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, false, false, true, false, true);
		initEReference(getInstanceTypes_Resource(), this.getResrcInstPol(), null, "resource", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, true, false, false, true, false, true);
		initEReference(getInstanceTypes_User(), this.getResrcInstUserPol(), null, "user", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$InstanceTypes == null
			? (class$com$ibm$lwp$bpm$emf$ei$InstanceTypes = class$("com.ibm.lwp.bpm.emf.ei.InstanceTypes"))
			: class$com$ibm$lwp$bpm$emf$ei$InstanceTypes, false, false, true, true, false, false, true, false, true);

		initEClass(labelEClass,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, "Label", false, false, true);
		initEAttribute(getLabel_Locale(), ecorePackage.getEString(), "locale", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);
		initEAttribute(getLabel_Value(), ecorePackage.getEString(), "value", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);
		initEAttribute(getLabel_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Label == null
			? (class$com$ibm$lwp$bpm$emf$ei$Label = class$("com.ibm.lwp.bpm.emf.ei.Label"))
			: class$com$ibm$lwp$bpm$emf$ei$Label, false, false, true, false, false, true, false, true);

		initEClass(labelsEClass,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, "Labels", false, false, true);
		initEAttribute(getLabels_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, false, false, true, false, false, true, false, true);
		initEReference(getLabels_Label(), this.getLabel(), null, "label", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Labels == null
			? (class$com$ibm$lwp$bpm$emf$ei$Labels = class$("com.ibm.lwp.bpm.emf.ei.Labels"))
			: class$com$ibm$lwp$bpm$emf$ei$Labels, false, false, true, true, false, false, true, false, true);

		initEClass(linkEClass,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, "Link", false, false, true);
		initEAttribute(getLink_Relationship(), ecorePackage.getEString(), "relationship", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_RelationType(), ecorePackage.getEInt(), "relationType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_StartTime(), ecorePackage.getEString(), "startTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEAttribute(getLink_ToBeDeleted(), ecorePackage.getEInt(), "toBeDeleted", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);
		initEReference(getLink_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, true, false, false, true, false, true);
		initEAttribute(getLink_RollupType(), ecorePackage.getEInt(), "rollupType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Link == null
			? (class$com$ibm$lwp$bpm$emf$ei$Link = class$("com.ibm.lwp.bpm.emf.ei.Link"))
			: class$com$ibm$lwp$bpm$emf$ei$Link, false, false, true, false, false, true, false, true);

		initEClass(linkageEClass,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, "Linkage", false, false, true);
		initEAttribute(getLinkage_Type(), ecorePackage.getEInt(), "type", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);
		initEAttribute(getLinkage_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);
		initEReference(getLinkage_Link(), this.getLink(), null, "link", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, true, false, false, true, false, true);
		initEAttribute(getLinkage_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Linkage == null
			? (class$com$ibm$lwp$bpm$emf$ei$Linkage = class$("com.ibm.lwp.bpm.emf.ei.Linkage"))
			: class$com$ibm$lwp$bpm$emf$ei$Linkage, false, false, true, false, false, true, false, true);

		initEClass(linksEClass,
			class$com$ibm$lwp$bpm$emf$ei$Links == null
			? (class$com$ibm$lwp$bpm$emf$ei$Links = class$("com.ibm.lwp.bpm.emf.ei.Links"))
			: class$com$ibm$lwp$bpm$emf$ei$Links, "Links", false, false, true);
		initEReference(getLinks_Link(), this.getLink(), null, "link", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Links == null
			? (class$com$ibm$lwp$bpm$emf$ei$Links = class$("com.ibm.lwp.bpm.emf.ei.Links"))
			: class$com$ibm$lwp$bpm$emf$ei$Links, false, false, true, true, false, false, true, false, true);

		initEClass(linksScorecardEClass,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, "LinksScorecard", false, false, true);
		initEAttribute(getLinksScorecard_Owner(), ecorePackage.getEString(), "owner", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, false, false, true, false, true);
		initEAttribute(getLinksScorecard_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, false, false, true, false, true);
		initEReference(getLinksScorecard_ExecutionLinks(), this.getLinkage(), null, "executionLinks", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$LinksScorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$LinksScorecard = class$("com.ibm.lwp.bpm.emf.ei.LinksScorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$LinksScorecard, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateCatGroupEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, "MTemplateCatGroup", false, false, true);
		initEAttribute(getMTemplateCatGroup_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateCatGroup_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateCatGroup_Template(), this.getMTemplateSet(), null, "template", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup = class$("com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateCatGroup, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, "MTemplateSet", false, false, true);
		initEAttribute(getMTemplateSet_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateSet_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateSet_CategoryName(), ecorePackage.getEString(), "categoryName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateSet_ZoneSet(), this.getZoneSet(), null, "zoneSet", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, true, false, false, true, false, true);
		initEReference(getMTemplateSet_TemplateValue(), this.getMTemplateValues(), null, "templateValue", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateSet = class$("com.ibm.lwp.bpm.emf.ei.MTemplateSet"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateSet, false, false, true, true, false, false, true, false, true);

		initEClass(mTemplateValueEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, "MTemplateValue", false, false, true);
		initEAttribute(getMTemplateValue_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, false, false, true, false, false, true, false, true);
		initEAttribute(getMTemplateValue_Formula(), ecorePackage.getEString(), "formula", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValue == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValue = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValue"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValue, false, false, true, false, false, true, false, true);

		initEClass(mTemplateValuesEClass,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, "MTemplateValues", false, false, true);
		initEAttribute(getMTemplateValues_TimeInterval(), ecorePackage.getEInt(), "timeInterval", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, false, false, true, false, false, true, false, true);
		initEReference(getMTemplateValues_Value(), this.getMTemplateValue(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$MTemplateValues == null
			? (class$com$ibm$lwp$bpm$emf$ei$MTemplateValues = class$("com.ibm.lwp.bpm.emf.ei.MTemplateValues"))
			: class$com$ibm$lwp$bpm$emf$ei$MTemplateValues, false, false, true, true, false, false, true, false, true);

		initEClass(perspectiveEClass,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, "Perspective", false, false, true);
		initEAttribute(getPerspective_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);
		initEAttribute(getPerspective_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);
		initEAttribute(getPerspective_ParentName(), ecorePackage.getEString(), "parentName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Perspective == null
			? (class$com$ibm$lwp$bpm$emf$ei$Perspective = class$("com.ibm.lwp.bpm.emf.ei.Perspective"))
			: class$com$ibm$lwp$bpm$emf$ei$Perspective, false, false, true, false, false, true, false, true);

		initEClass(policyGroupEClass,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, "PolicyGroup", false, false, true);
		initEReference(getPolicyGroup_Resource(), this.getResrcPol(), null, "resource", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceInstance(), this.getResrcInstPol(), null, "resourceInstance", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceUser(), this.getResrcUserPol(), null, "resourceUser", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);
		initEReference(getPolicyGroup_ResourceInstanceUser(), this.getResrcInstUserPol(), null, "resourceInstanceUser", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$PolicyGroup == null
			? (class$com$ibm$lwp$bpm$emf$ei$PolicyGroup = class$("com.ibm.lwp.bpm.emf.ei.PolicyGroup"))
			: class$com$ibm$lwp$bpm$emf$ei$PolicyGroup, false, false, true, true, false, false, true, false, true);

		initEClass(principalEClass,
			class$com$ibm$lwp$bpm$emf$ei$Principal == null
			? (class$com$ibm$lwp$bpm$emf$ei$Principal = class$("com.ibm.lwp.bpm.emf.ei.Principal"))
			: class$com$ibm$lwp$bpm$emf$ei$Principal, "Principal", false, false, true);
		initEAttribute(getPrincipal_ExtUser(), ecorePackage.getEString(), "extUser", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Principal == null
			? (class$com$ibm$lwp$bpm$emf$ei$Principal = class$("com.ibm.lwp.bpm.emf.ei.Principal"))
			: class$com$ibm$lwp$bpm$emf$ei$Principal, false, false, true, false, false, true, false, true);

		initEClass(resourceIDEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, "ResourceID", false, false, true);
		initEAttribute(getResourceID_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Weight(), ecorePackage.getEDouble(), "weight", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_Owner(), ecorePackage.getEString(), "owner", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_ScorecardName(), ecorePackage.getEString(), "scorecardName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);
		initEAttribute(getResourceID_CompletionTime(), ecorePackage.getEString(), "completionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceID == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceID = class$("com.ibm.lwp.bpm.emf.ei.ResourceID"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceID, false, false, true, false, false, true, false, true);

		initEClass(resourcePoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourcePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies, "ResourcePolicies", false, false, true);
		initEReference(getResourcePolicies_Policy(), this.getResrcPol(), null, "policy", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourcePolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourcePolicies, false, false, true, true, false, false, true, false, true);

		initEClass(resourceUserPoliciesEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies, "ResourceUserPolicies", false, false, true);
		initEReference(getResourceUserPolicies_UserPolicy(), this.getResrcUserPol(), null, "userPolicy", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies = class$("com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies"))
			: class$com$ibm$lwp$bpm$emf$ei$ResourceUserPolicies, false, false, true, true, false, false, true, false, true);

		initEClass(resrcInstPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, "ResrcInstPol", false, false, true);
		initEAttribute(getResrcInstPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEReference(getResrcInstPol_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_StartLevel(), ecorePackage.getEInt(), "startLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstPol_EndLevel(), ecorePackage.getEInt(), "endLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstPol, false, false, true, false, false, true, false, true);

		initEClass(resrcInstUserPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, "ResrcInstUserPol", false, false, true);
		initEAttribute(getResrcInstUserPol_Operation(), ecorePackage.getEInt(), "operation", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_UserID(), ecorePackage.getEString(), "userID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);
		initEReference(getResrcInstUserPol_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, true, false, false, true, false, true);
		initEAttribute(getResrcInstUserPol_ResourceType(), ecorePackage.getEInt(), "resourceType", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcInstUserPol, false, false, true, false, false, true, false, true);

		initEClass(resrcPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, "ResrcPol", false, false, true);
		initEAttribute(getResrcPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_StartLevel(), ecorePackage.getEInt(), "startLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcPol_EndLevel(), ecorePackage.getEInt(), "endLevel", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcPol, false, false, true, false, false, true, false, true);

		initEClass(resrcUserPolEClass,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, "ResrcUserPol", false, false, true);
		initEAttribute(getResrcUserPol_Operation(), ecorePackage.getEInt(), "operation", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_UserID(), ecorePackage.getEString(), "userID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_ActionSetName(), ecorePackage.getEString(), "actionSetName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);
		initEAttribute(getResrcUserPol_ResourceType(), ecorePackage.getEInt(), "resourceType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol == null
			? (class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol = class$("com.ibm.lwp.bpm.emf.ei.ResrcUserPol"))
			: class$com$ibm$lwp$bpm$emf$ei$ResrcUserPol, false, false, true, false, false, true, false, true);

		initEClass(scheduleActionTimeEClass,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, "ScheduleActionTime", false, false, true);
		initEAttribute(getScheduleActionTime_ActionTime(), ecorePackage.getEString(), "actionTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_Status(), ecorePackage.getEInt(), "status", "-32768", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_CountNUM(), ecorePackage.getELong(), "countNUM", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);
		initEAttribute(getScheduleActionTime_RollUpTime(), ecorePackage.getELong(), "rollUpTime", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime = class$("com.ibm.lwp.bpm.emf.ei.ScheduleActionTime"))
			: class$com$ibm$lwp$bpm$emf$ei$ScheduleActionTime, false, false, true, false, false, true, false, true);

		initEClass(scorecardEClass,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, "Scorecard", false, false, true);
		initEAttribute(getScorecard_OwnerID(), ecorePackage.getEString(), "ownerID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, true, false, true);
		initEAttribute(getScorecard_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEAttribute(getScorecard_IsGroup(), ecorePackage.getEInt(), "isGroup", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEAttribute(getScorecard_Summary(), ecorePackage.getEString(), "summary", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, false, false, false, false, true);
		initEReference(getScorecard_Execution(), this.getExecution(), null, "execution", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);
		initEReference(getScorecard_ExecutionShare(), this.getExecutionShare(), null, "executionShare", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);
		initEReference(getScorecard_ScorecardLinkages(), this.getLinksScorecard(), null, "scorecardLinkages", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Scorecard == null
			? (class$com$ibm$lwp$bpm$emf$ei$Scorecard = class$("com.ibm.lwp.bpm.emf.ei.Scorecard"))
			: class$com$ibm$lwp$bpm$emf$ei$Scorecard, false, false, true, true, false, false, true, false, true);

		initEClass(scorecardCategoryEClass,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, "scorecardCategory", false, false, true);
		initEAttribute(getScorecardCategory_Path(), ecorePackage.getEString(), "path", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, false, false, true, false, false, true, false, true);
		initEReference(getScorecardCategory_Scorecards(), this.getScorecard(), null, "scorecard", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory == null
			? (class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory = class$("com.ibm.lwp.bpm.emf.ei.ScorecardCategory"))
			: class$com$ibm$lwp$bpm$emf$ei$ScorecardCategory, false, false, true, true, false, false, true, false, true);

		initEClass(securityConfEClass,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, "SecurityConf", false, false, true);
		initEAttribute(getSecurityConf_Name(), ecorePackage.getEString(), "name", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_Description(), ecorePackage.getEString(), "description", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_ConfAttr(), ecorePackage.getEString(), "confAttr", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);
		initEAttribute(getSecurityConf_ConfType(), ecorePackage.getEInt(), "confType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$SecurityConf == null
			? (class$com$ibm$lwp$bpm$emf$ei$SecurityConf = class$("com.ibm.lwp.bpm.emf.ei.SecurityConf"))
			: class$com$ibm$lwp$bpm$emf$ei$SecurityConf, false, false, true, false, false, true, false, true);

		initEClass(tValEClass,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, "TVal", false, false, true);
		initEAttribute(getTVal_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, false, false, true, false, false, true, false, true);
		initEAttribute(getTVal_Value(), ecorePackage.getEDouble(), "value", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TVal == null
			? (class$com$ibm$lwp$bpm$emf$ei$TVal = class$("com.ibm.lwp.bpm.emf.ei.TVal"))
			: class$com$ibm$lwp$bpm$emf$ei$TVal, false, false, true, false, false, true, false, true);

		initEClass(targetEClass,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, "Target", false, false, true);
		initEAttribute(getTarget_Time(), ecorePackage.getEString(), "time", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, false, false, true, false, false, true, false, true);
		initEReference(getTarget_Value(), this.getTVal(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Target == null
			? (class$com$ibm$lwp$bpm$emf$ei$Target = class$("com.ibm.lwp.bpm.emf.ei.Target"))
			: class$com$ibm$lwp$bpm$emf$ei$Target, false, false, true, true, false, false, true, false, true);

		initEClass(targetSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, "TargetSet", false, false, true);
		initEReference(getTargetSet_Target(), this.getTarget(), null, "target", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, false, false, true, true, false, false, true, false, true);
		initEReference(getTargetSet_Zones(), this.getZoneSet(), null, "zones", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$TargetSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$TargetSet = class$("com.ibm.lwp.bpm.emf.ei.TargetSet"))
			: class$com$ibm$lwp$bpm$emf$ei$TargetSet, false, false, true, true, false, false, true, false, true);

		initEClass(userAttributeEClass,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, "UserAttribute", false, false, true);
		initEAttribute(getUserAttribute_Attribute(), ecorePackage.getEString(), "attribute", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);
		initEAttribute(getUserAttribute_LabelKey(), ecorePackage.getEString(), "labelKey", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);
		initEAttribute(getUserAttribute_Ordinal(), ecorePackage.getEInt(), "ordinal", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$UserAttribute == null
			? (class$com$ibm$lwp$bpm$emf$ei$UserAttribute = class$("com.ibm.lwp.bpm.emf.ei.UserAttribute"))
			: class$com$ibm$lwp$bpm$emf$ei$UserAttribute, false, false, true, false, false, true, false, true);

		initEClass(valueEClass,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, "Value", false, false, true);
		initEAttribute(getValue_Time(), ecorePackage.getEString(), "time", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, false, false, true, false, false, true, false, true);
		initEAttribute(getValue_Actual(), ecorePackage.getEDouble(), "actual", "1.79769E+308", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Value == null
			? (class$com$ibm$lwp$bpm$emf$ei$Value = class$("com.ibm.lwp.bpm.emf.ei.Value"))
			: class$com$ibm$lwp$bpm$emf$ei$Value, false, false, true, false, false, true, false, true);

		initEClass(valuesEClass,
			class$com$ibm$lwp$bpm$emf$ei$Values == null
			? (class$com$ibm$lwp$bpm$emf$ei$Values = class$("com.ibm.lwp.bpm.emf.ei.Values"))
			: class$com$ibm$lwp$bpm$emf$ei$Values, "Values", false, false, true);
		initEReference(getValues_Value(), this.getValue(), null, "value", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$Values == null
			? (class$com$ibm$lwp$bpm$emf$ei$Values = class$("com.ibm.lwp.bpm.emf.ei.Values"))
			: class$com$ibm$lwp$bpm$emf$ei$Values, false, false, true, true, false, false, true, false, true);

		initEClass(webResourceEClass,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, "WebResource", false, false, true);
		initEAttribute(getWebResource_ResourceName(), ecorePackage.getEString(), "resourceName", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_URL(), ecorePackage.getEString(), "uRL", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_Type(), ecorePackage.getEInt(), "type", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_DisplayType(), ecorePackage.getEInt(), "displayType", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEAttribute(getWebResource_Favorite(), ecorePackage.getEInt(), "favorite", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, false, false, true, false, true);
		initEReference(getWebResource_ResourceID(), this.getResourceID(), null, "resourceID", null, 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$WebResource == null
			? (class$com$ibm$lwp$bpm$emf$ei$WebResource = class$("com.ibm.lwp.bpm.emf.ei.WebResource"))
			: class$com$ibm$lwp$bpm$emf$ei$WebResource, false, false, true, true, false, false, true, false, true);

		initEClass(zoneEClass,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, "Zone", false, false, true);
		initEAttribute(getZone_Zone(), ecorePackage.getEInt(), "zone", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, false, false, true, false, false, true, false, true);
		initEAttribute(getZone_Color(), ecorePackage.getEInt(), "color", "-1", 0, 1,
			class$com$ibm$lwp$bpm$emf$ei$Zone == null
			? (class$com$ibm$lwp$bpm$emf$ei$Zone = class$("com.ibm.lwp.bpm.emf.ei.Zone"))
			: class$com$ibm$lwp$bpm$emf$ei$Zone, false, false, true, false, false, true, false, true);

		initEClass(zoneSetEClass,
			class$com$ibm$lwp$bpm$emf$ei$ZoneSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ZoneSet = class$("com.ibm.lwp.bpm.emf.ei.ZoneSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ZoneSet, "ZoneSet", false, false, true);
		initEReference(getZoneSet_Zone(), this.getZone(), null, "zone", null, 0, -1,
			class$com$ibm$lwp$bpm$emf$ei$ZoneSet == null
			? (class$com$ibm$lwp$bpm$emf$ei$ZoneSet = class$("com.ibm.lwp.bpm.emf.ei.ZoneSet"))
			: class$com$ibm$lwp$bpm$emf$ei$ZoneSet, false, false, true, true, false, false, true, false, true);

		// Create resource
		createResource("http:///com/ibm/lwp/bpm/emf/ei.ecore");
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.
	static Class class$(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException cnf) {
				throw new NoClassDefFoundError().initCause(cnf);
			}
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
